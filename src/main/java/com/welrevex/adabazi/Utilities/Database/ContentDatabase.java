/*
 * Manages a prebuilt SQLite file that is copied from the app's assets into the files directory and
 * then queried for game history and team sessions, card content pools, songs, a speed round
 * scratch table, categories and purchases, QA and guide text. initializeDatabase compares a
 * version code kept in shared preferences with the build's code. It recopies the asset when the
 * stored code is lower, and otherwise copies only when the file is missing; openDataBase must then
 * open the handle the query methods use. Several methods open and close that handle themselves, so
 * it is closed after they return. Card, song and boom rows carry a visibility flag: draws take a
 * random row at 0 and set it to 1, and reset methods return rows to 0.
 */
package com.welrevex.adabazi.Utilities.Database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.welrevex.adabazi.BuildConfig;
import com.welrevex.adabazi.DataClasses.CategoryDataClass;
import com.welrevex.adabazi.DataClasses.ContentDataClass;
import com.welrevex.adabazi.DataClasses.QADataClass;
import com.welrevex.adabazi.DataClasses.UserDataClass;
import com.welrevex.adabazi.DataClasses.UserProductDataClass;
import com.welrevex.adabazi.Models.GuideContent;
import com.welrevex.adabazi.Models.ItemHistory;
import com.welrevex.adabazi.Models.ItemSession;
import com.welrevex.adabazi.utils.Crypt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentDatabase extends SQLiteOpenHelper {

    /**
     * Used to open the bundled asset in copyDataBase and to build the UserDatabase in
     * setPurchaseCategory.
     */
    private Context context;

    /**
     * Files directory with a trailing slash; the name DatabaseContent is appended to it for the
     * delete, existence check, copy and direct open.
     */
    private String ROOT_DATABASE_PATH;

    /**
     * Handle used by every query and update method. It is null until openDataBase runs and is
     * closed by close(), so any call made after a close needs openDataBase again first.
     */
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Default shared preferences, holding the installed content version code and the
     * REMOVE_ADS_STATE flag written in setPurchaseCategory.
     */
    private SharedPreferences preferences;

    /**
     * Registers the helper under the name DatabaseContent with the build's content version code
     * and fixes the root path from the app's files directory; nothing is opened or copied here.
     */
    public ContentDatabase(Context context) {
        super(context, "DatabaseContent", null, BuildConfig.CONTENT_DATABASE_NEW_VERSION_CODE);
        this.context = context;

        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        ROOT_DATABASE_PATH = context.getFilesDir() + "/";
        Log.d("ROOT_DATABASE_PATH", ROOT_DATABASE_PATH + "");
    }

    /**
     * No table is created here; the schema and seed rows arrive with the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * No migration runs here; a version change is handled by initializeDatabase replacing the
     * whole file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Chooses between a forced refresh and a copy-if-missing. With nothing stored, the default 0
     * is read, so a positive build code takes the refresh path. For example, stored 3 and build 4
     * deletes the old file, copies the asset and stores 4, while stored 4 and build 4 falls
     * through to createDataBase. A copy failure becomes an Error, so the new code is stored only
     * after copyDataBase returns normally.
     */
    public final void initializeDatabase() {
        int contentDBVersion = preferences.getInt("content_database_now_version_code", 0);
        if (contentDBVersion < BuildConfig.CONTENT_DATABASE_NEW_VERSION_CODE) {
            // Deleting first means the copy writes a fresh file, and rows written into the old
            // file since the last copy, such as history, sessions or purchases, go with it.
            new File(ROOT_DATABASE_PATH + "DatabaseContent").delete();

            // Opens the helper's own database before the copy; the returned handle is not kept.
            getReadableDatabase();

            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }

            // Saved with apply, so the write is asynchronous; it is reached only when copyDataBase
            // returned without throwing.
            preferences.edit().putInt("content_database_now_version_code", BuildConfig.CONTENT_DATABASE_NEW_VERSION_CODE).apply();
        } else {
            createDataBase();
        }
    }

    /**
     * Copies the asset only when no file exists at the root path, leaving an existing file and its
     * rows untouched.
     */
    public final void createDataBase() {
        if (!checkDataBase()) {
            this.getReadableDatabase();
            // Closes the helper right after opening it, so the copy runs with no helper connection
            // held; close() also closes sqLiteDatabase if it was already set.
            this.close();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Existence is the only test, so an outdated file still counts as present; version checks live
     * in initializeDatabase.
     */
    private boolean checkDataBase() {
        File dbFile = new File(ROOT_DATABASE_PATH + "DatabaseContent");
        return dbFile.exists();
    }

    /**
     * Streams the asset named database over the target file, replacing earlier content, in
     * 1024-byte chunks. InputStream.read returns -1 at the end of the stream, which ends the loop.
     */
    private void copyDataBase() throws IOException {
        InputStream myInput = context.getAssets().open("database");
        OutputStream myOutput = new FileOutputStream(ROOT_DATABASE_PATH + "DatabaseContent");
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Opens the copied file read-write directly, bypassing the helper, and stores it in
     * sqLiteDatabase. Without the create flag, a missing file makes it throw, so
     * initializeDatabase or createDataBase must have placed the file first.
     */
    public final void openDataBase() throws Exception {

        sqLiteDatabase = SQLiteDatabase.openDatabase(ROOT_DATABASE_PATH + "DatabaseContent",
                null, SQLiteDatabase.OPEN_READWRITE);

    }

    /**
     * Closes both the direct handle and the helper's connection. The field is not cleared, so it
     * still refers to the closed handle until openDataBase replaces it.
     */
    @Override
    public final synchronized void close() {
        if (sqLiteDatabase != null)
            sqLiteDatabase.close();
        super.close();
    }

    /**
     * Deletes every row whose key column equals position; the table and column names are
     * concatenated into the SQL as given.
     */
    public void deleteID(String table, String key, int position) {
        sqLiteDatabase.delete(table, key + " = " + position, null);
    }

    /**
     * Empties the table but keeps its schema; used before the full reloads in
     * setSpeedTempDataFromServer and setCategoryList.
     */
    public void deleteTable(String table) {
        sqLiteDatabase.execSQL("DELETE FROM " + table);
    }

    /**
     * Returns the ID of the last row in the order SQLite returns the unsorted history query, or 0
     * when the table is empty.
     */
    public int getLastIDHistory() {
        int sessionID = 0;
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM history", null);
        if (c.moveToLast()) {
            sessionID = c.getInt(c.getColumnIndexOrThrow("ID"));
        }
        c.close();
        return sessionID;
    }

    /**
     * Adds a game record with state 1, which updateClosedStateHistory later sets to 0 and
     * getRealStateHistory reads back. The new row ID is not returned; getLastIDHistory reads the
     * last row's ID.
     */
    public void insertHistory(int gameType, String name, int countPlayer, int countRound, int boomSecond) {
        ContentValues cv = new ContentValues();
        cv.put("game_type", gameType);
        cv.put("name", name);
        cv.put("count_player", countPlayer);
        cv.put("state", 1);
        cv.put("count_round", countRound);
        cv.put("boom_second_game", boomSecond);
        sqLiteDatabase.insert("history", null, cv);
    }

    /**
     * Adds one team row tied to a history ID, starting at score 0 and proverb_state 0. The pair of
     * history_ID and position is what the later score, state and proverb updates match on.
     */
    public void insertSession(String name, int position, int counter, int sessionState, int historyID) {
        ContentValues cv = new ContentValues();
        cv.put("team_name", name);
        cv.put("score", 0);
        cv.put("position", position);
        cv.put("counter", counter);
        cv.put("session_state", sessionState);
        cv.put("proverb_state", 0);
        cv.put("history_ID", historyID);
        sqLiteDatabase.insert("sessions", null, cv);
    }

    /**
     * Reads count_round for one game, or 0 when the ID is not found.
     */
    public int getTotalCountRound(int historyID) {
        int count = 0;
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM history WHERE ID=" + historyID, null);
        if (c.moveToFirst()) {
            count = c.getInt(c.getColumnIndexOrThrow("count_round"));
        }
        c.close();
        return count;
    }

    /**
     * Builds one ItemHistory per history row with ID, name, player count, state and game type;
     * round count and boom seconds are read by getHistoryData instead. An empty table gives an
     * empty list.
     */
    public List<ItemHistory> getHistoryList() {
        int ID, countPlayer, state, game_type;
        String name;
        List<ItemHistory> list = new ArrayList<>();
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM history", null);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {

                ItemHistory item = new ItemHistory();
                ID = c.getInt(c.getColumnIndexOrThrow("ID"));
                name = c.getString(c.getColumnIndexOrThrow("name"));
                countPlayer = c.getShort(c.getColumnIndexOrThrow("count_player"));
                state = c.getInt(c.getColumnIndexOrThrow("state"));
                game_type = c.getInt(c.getColumnIndexOrThrow("game_type"));

                item.historyID = ID;
                item.name = name;
                item.countPlayer = countPlayer;
                item.state = state;
                item.gameType = game_type;

                list.add(item);
                c.moveToNext();
            }
        }
        c.close();
        return list;
    }

    /**
     * Fills the caller's list in place rather than returning one; it is cleared first, so a game
     * with no sessions leaves it empty.
     */
    public void getSessionList(int idHistory, List<ItemSession> itemSessions) {
        itemSessions.clear();
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM sessions WHERE history_ID = " + idHistory, null);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                ItemSession item = new ItemSession();
                item.sessionID = c.getInt(c.getColumnIndexOrThrow("ID"));
                item.teamName = c.getString(c.getColumnIndexOrThrow("team_name"));
                item.score = c.getInt(c.getColumnIndexOrThrow("score"));
                item.position = c.getInt(c.getColumnIndexOrThrow("position"));
                item.counter = c.getInt(c.getColumnIndexOrThrow("counter"));
                item.sessionState = c.getInt(c.getColumnIndexOrThrow("session_state"));
                item.proverbState = c.getInt(c.getColumnIndexOrThrow("proverb_state"));
                itemSessions.add(item);
                c.moveToNext();
            }
        }
        c.close();
    }

    public void updateHistoryName(int historyID, String name) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        sqLiteDatabase.update("history", cv, "ID = " + historyID, null);
    }

    /**
     * Renames one team by its session row ID, not by history and position.
     */
    public void updateTeamName(String name, int sessionID) {
        ContentValues cv = new ContentValues();
        cv.put("team_name", name);
        sqLiteDatabase.update("sessions", cv, "ID = " + sessionID, null);
    }

    /**
     * Adds getScore to the stored score of the team at position in game idHistory, in a read step
     * and then a write step. For example, a stored 5 with getScore 3 becomes 8, and a negative
     * getScore lowers it. With no matching row, the read gives 0 and the update changes nothing.
     */
    public void updateScore(int getScore, int position, int idHistory) {
        int score = 0;
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM sessions WHERE history_ID = " + idHistory
                + " AND position = " + position, null);
        if (c.moveToFirst()) {
            score = c.getInt(c.getColumnIndexOrThrow("score"));
        }
        c.close();

        ContentValues cv = new ContentValues();
        cv.put("score", score + getScore);
        sqLiteDatabase.update("sessions", cv, "history_ID = " + idHistory
                + " and position = " + position, null);
    }

    /**
     * Ends a team's turn: session_state goes to 0 and counter goes up by one, so a team at counter
     * 2 moves to 3. The counter is read from the first matching row.
     */
    public void updateClosedStateSession(int position, int id) {
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT counter FROM sessions WHERE history_ID = " + id
                + " AND position = " + position, null);
        cursor.moveToFirst();
        int counter = cursor.getInt(cursor.getColumnIndexOrThrow("counter"));
        ContentValues cv = new ContentValues();
        cv.put("session_state", 0);
        cv.put("counter", ++counter);
        sqLiteDatabase.update("sessions", cv, "history_ID = " + id
                + " AND position = " + position, null);
    }

    /**
     * Opens the turn for the team with the lowest counter in the game by setting its session_state
     * to 1. Paired with updateClosedStateSession, this rotates turns. With counters 3, 2 and 2,
     * one of the teams at 2 is chosen, depending on SQLite's order for equal values. Once that
     * team is closed it moves to 3, and the other team at 2 is next.
     */
    public void updateCounterState(int id) {
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM sessions WHERE history_ID = " +
                id + " ORDER BY counter ASC LIMIT 1", null);
        c.moveToFirst();
        int position = c.getInt(c.getColumnIndexOrThrow("position"));

        ContentValues cv = new ContentValues();
        cv.put("session_state", 1);
        sqLiteDatabase.update("sessions", cv, "history_ID = " + id
                + " AND position = " + position, null);
    }

    /**
     * Marks the game finished; getRealStateHistory then returns 0 for it.
     */
    public void updateClosedStateHistory(int id) {
        ContentValues cv = new ContentValues();
        cv.put("state", 0);
        sqLiteDatabase.update("history", cv, "ID = " + id, null);
    }

    /**
     * Returns the counter of the last session row of the game in query order, or 0 when the game
     * has no sessions.
     */
    public int getPositionCounter(int historyID) {
        int count = 0;
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM sessions WHERE history_ID = " + historyID, null);
        if (c.moveToLast()) {
            count = c.getInt(c.getColumnIndexOrThrow("counter"));
        }
        c.close();
        return count;
    }

    /**
     * Returns 1 for a game still open since insertHistory, and 0 once it is closed or when the ID
     * is missing.
     */
    public int getRealStateHistory(int historyID) {
        int state = 0;
        Cursor c = sqLiteDatabase.rawQuery("SELECT state FROM history WHERE ID = " + historyID, null);
        if (c.moveToFirst()) {
            state = c.getInt(c.getColumnIndexOrThrow("state"));
        }
        c.close();
        return state;
    }

    /**
     * Collects every team score of the game and sorts them ascending, so the highest is the last
     * element; scores 4, 9 and 1 give [1, 4, 9]. A game with no sessions gives an empty array.
     */
    public int[] getHighScore(int historyID) {
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM sessions WHERE history_ID = " + historyID, null);
        c.moveToFirst();

        int[] score = new int[c.getCount()];
        for (int i = 0; i < score.length; i++) {
            score[i] = c.getInt(c.getColumnIndexOrThrow("score"));
            c.moveToNext();
        }

        Arrays.sort(score);
        return score;
    }

    /**
     * Maps a score back to a team position using the first matching row. With tied scores, one of
     * the tied teams is returned, and no match returns 0.
     */
    public int getPositionHighScore(int historyID, int getScore) {
        int position = 0;
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM sessions WHERE history_ID = " + historyID +
                " AND score = " + getScore, null);
        if (c.moveToFirst()) {
            position = c.getInt(c.getColumnIndexOrThrow("position"));
        }
        c.close();
        return position;
    }

    /**
     * Counts unseen cards (visibility 0) for one type, score and category across both content
     * tables. UNION also drops rows that are identical in every column, so such a duplicate counts
     * once.
     */
    public int getTotalCount(int type, int score, int category_id) {
        int count = 0;
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM (SELECT * FROM content_freemium UNION SELECT * FROM content_premium) WHERE type=" + type + " AND score=" + score + " AND category_id=" + category_id + " AND visibility=0", null);
        if (c.moveToFirst()) {
            count = c.getCount();
        }
        c.close();
        return count;
    }

    /**
     * Makes every card of one type, score and category visible again in a single table chosen by
     * product: 1 or 2 selects content_premium, 0 selects content_freemium, and any other value
     * changes nothing. It opens and closes the handle itself, and an open failure is only printed.
     */
    public void restartVisibilityContent(int type, int score, int category_id, int product) {
        try {
            openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ContentValues cv = new ContentValues();
        cv.put("visibility", 0);
        if (product == 1 || product == 2)
            sqLiteDatabase.update("content_premium", cv, "type = " + type + " AND score = " + score + " AND category_id = "
                    + category_id, null);
        else if (product == 0)
            sqLiteDatabase.update("content_freemium", cv, "type = " + type + " AND score = " + score + " AND category_id = "
                    + category_id, null);

        close();
    }

    /**
     * Returns the fa_name of the first category row with that category_id, or an empty string when
     * none exists.
     */
    public String getCategoryName(int category_id) {
        String categoryName = "";
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM category WHERE category_id = " + category_id, null);
        if (c.moveToFirst())
            categoryName = c.getString(c.getColumnIndex("fa_name"));
        c.close();

        return categoryName;
    }

    /**
     * Draws one unseen, active card of the given type and score at random from both tables,
     * leaving out category_id 83. Key 1 holds the category id as text. Key 2 holds the decrypted
     * content with U+064A ARABIC LETTER YEH replaced by U+06CC ARABIC LETTER FARSI YEH; if
     * decryption throws, key 2 is absent from the map.
     */
    public Map<Integer, String> getRandomContentData(int type, int score) {
        Map<Integer, String> map = new HashMap<>();
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM (SELECT * FROM content_freemium UNION SELECT * FROM content_premium) WHERE type = " + type + " AND score = " + score +
                " AND visibility = 0 AND category_id NOT IN (83) AND active = 1 ORDER BY RANDOM() LIMIT 1 ", null);
        c.moveToFirst();
        int category_id = c.getInt(c.getColumnIndex("category_id"));
        String content = c.getString(c.getColumnIndex("content"));
        map.put(1, category_id + "");
        try {
            map.put(2, Crypt.Companion.getInstance().decrypt(content).replaceAll("\u064a", "\u06cc"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //update visibility
        ContentValues cv = new ContentValues();
        // The row's product column picks the table to update: 1 marks the ID seen in
        // content_freemium and 2 in content_premium. Any other value marks nothing, so that card
        // stays drawable.
        cv.put("visibility", 1);
        if (c.getInt(c.getColumnIndexOrThrow("product")) == 1)
            sqLiteDatabase.update("content_freemium", cv, "ID = " + c.getInt(c.getColumnIndex("ID")), null);
        else if (c.getInt(c.getColumnIndexOrThrow("product")) == 2)
            sqLiteDatabase.update("content_premium", cv, "ID = " + c.getInt(c.getColumnIndex("ID")), null);
        c.close();

        return map;
    }

    /**
     * Same draw as getRandomContentData but limited to one category and without the category 83
     * exclusion, returning only the text. If decryption throws, the stored encrypted text is
     * returned after the yeh replacement.
     */
    public String getContentData(int type, int score, int category_id) {
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM (SELECT * FROM content_freemium UNION SELECT * FROM content_premium) WHERE type = " + type + " AND score = " + score
                + " AND category_id = " + category_id + " AND visibility = 0  AND active = 1 ORDER BY RANDOM() LIMIT 1 ", null);
        c.moveToFirst();
        String content = c.getString(c.getColumnIndex("content"));
        try {
            content = Crypt.Companion.getInstance().decrypt(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        content = content.replaceAll("\u064a", "\u06cc");

        //update visibility
        ContentValues cv = new ContentValues();
        cv.put("visibility", 1);
        if (c.getInt(c.getColumnIndexOrThrow("product")) == 1)
            sqLiteDatabase.update("content_freemium", cv, "ID = " + c.getInt(c.getColumnIndex("ID")), null);
        else if (c.getInt(c.getColumnIndexOrThrow("product")) == 2)
            sqLiteDatabase.update("content_premium", cv, "ID = " + c.getInt(c.getColumnIndex("ID")), null);
        c.close();

        return content;
    }

    /**
     * Draws one unseen song of the given score and marks it seen by ID. The singer, stored in
     * plain text, goes under key 1, and the decrypted content under key 2; both get the yeh
     * replacement. Unlike the card draws, active is not checked, and a decryption failure leaves
     * key 2 absent.
     */
    public Map<Integer, String> getSongData(int score) {
        Map<Integer, String> map = new HashMap<>();
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM content_song WHERE"
                + " score = " + score + " AND visibility = 0" + " ORDER BY RANDOM() LIMIT 1 ", null);
        c.moveToFirst();
        String content = c.getString(c.getColumnIndex("content"));
        String singer = c.getString(c.getColumnIndexOrThrow("singer"));
        map.put(1, singer.replaceAll("\u064a", "\u06cc"));
        try {
            map.put(2, Crypt.Companion.getInstance().decrypt(content).replaceAll("\u064a", "\u06cc"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //update visibility
        ContentValues cv = new ContentValues();
        cv.put("visibility", 1);
        sqLiteDatabase.update("content_song", cv, "ID = " + c.getInt(c.getColumnIndex("ID")), null);

        c.close();

        return map;
    }

    /**
     * Number of unseen songs for a score; when it reaches 0, restartSongData makes that score's
     * songs drawable again.
     */
    public int getSongCount(int score) {
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM content_song WHERE score = " + score + " AND visibility = 0", null);
        c.moveToFirst();

        return c.getCount();
    }

    /**
     * Resets only the songs of this score that were marked seen.
     */
    public void restartSongData(int score) {
        ContentValues cv = new ContentValues();
        cv.put("visibility", 0);
        sqLiteDatabase.update("content_song", cv, "score = " + score + " AND visibility = 1", null);
    }

    /**
     * Replaces the speed scratch table with the given list, numbering rows by list index, so a
     * list of 5 gives IDs 0 to 4. right1 is not written here, so each row takes that column's
     * default.
     */
    public void setSpeedTempDataFromServer(List<ContentDataClass> list) {

        deleteTable("content_speed_temp");
        ContentValues cv;

        for (int i = 0; i < list.size(); i++) {
            cv = new ContentValues();
            cv.put("ID", i);
            cv.put("content", list.get(i).content);
            cv.put("score", list.get(i).score);
            cv.put("category_id", list.get(i).category_id);
            sqLiteDatabase.insert("content_speed_temp", null, cv);
        }
    }

    public int getTotalSpeedTempCount() {
        int total = 0;
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM content_speed_temp", null);
        total = c.getCount();
        c.close();

        return total;
    }

    /**
     * Counts scratch rows marked right (right1 = 1); together with getTotalSpeedTempCount this
     * gives, for example, 3 right out of 5.
     */
    public int getRightSpeedTempCount() {
        int total = 0;
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM content_speed_temp WHERE right1 = 1", null);
        total = c.getCount();
        c.close();

        return total;
    }

    /**
     * Picks a random row not yet marked right whose ID differs from id. With no candidate, it
     * returns a new ContentDataClass whose fields keep their defaults.
     */
    public ContentDataClass getSpeedTempData(int id) {
        ContentDataClass cdc = new ContentDataClass();
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM content_speed_temp WHERE right1=0 AND ID NOT IN(" + id + ") ORDER BY RANDOM() LIMIT 1", null);
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                cdc.id = c.getInt(c.getColumnIndexOrThrow("ID"));
                cdc.content = c.getString(c.getColumnIndexOrThrow("content"));
                cdc.score = c.getInt(c.getColumnIndexOrThrow("score"));
                cdc.category_id = c.getInt(c.getColumnIndexOrThrow("category_id"));
            }
        }
        c.close();

        return cdc;
    }

    /**
     * Marks RightID as right, then returns a random row still at right1 = 0. Because the update
     * runs first, the marked row cannot be returned. When every row is marked, the returned object
     * keeps default fields.
     */
    public ContentDataClass setRightSpeedData(int RightID) {
        ContentValues cv = new ContentValues();
        cv.put("right1", 1);
        sqLiteDatabase.update("content_speed_temp", cv, "ID=" + RightID, null);

        ContentDataClass cdc = new ContentDataClass();
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM content_speed_temp WHERE right1 = 0 ORDER BY RANDOM() LIMIT 1", null);
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                cdc.id = c.getInt(c.getColumnIndexOrThrow("ID"));
                cdc.content = c.getString(c.getColumnIndexOrThrow("content"));
                cdc.score = c.getInt(c.getColumnIndexOrThrow("score"));
                cdc.category_id = c.getInt(c.getColumnIndexOrThrow("category_id"));
            }
        }
        c.close();

        return cdc;
    }

    /**
     * Marks one row right without drawing the next one.
     */
    public void setRightSpeedDataOnly(int RightID) {
        ContentValues cv = new ContentValues();
        cv.put("right1", 1);
        sqLiteDatabase.update("content_speed_temp", cv, "ID=" + RightID, null);
    }

    /**
     * Returns every scratch row, setting right from right1 equal to 1. It opens the handle at the
     * start and closes it at the end, so any query after it needs openDataBase again.
     */
    public List<ContentDataClass> getSpeedListData() {
        try {
            openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ContentDataClass cdc;
        List<ContentDataClass> list = new ArrayList<>();
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM content_speed_temp", null);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                cdc = new ContentDataClass();
                cdc.id = c.getInt(c.getColumnIndexOrThrow("ID"));
                cdc.content = c.getString(c.getColumnIndexOrThrow("content"));
                cdc.score = c.getInt(c.getColumnIndexOrThrow("score"));
                cdc.category_id = c.getInt(c.getColumnIndexOrThrow("category_id"));
                if (c.getInt(c.getColumnIndexOrThrow("right1")) == 1)
                    cdc.right = true;
                else
                    cdc.right = false;

                list.add(cdc);
                c.moveToNext();
            }
        }
        c.close();
        close();

        return list;
    }

    /**
     * Same as getSpeedListData but filtered to right1 = 1, so right is true for every returned
     * item; it also opens and closes the handle.
     */
    public List<ContentDataClass> getSpeedListDataRight() {
        try {
            openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ContentDataClass cdc;
        List<ContentDataClass> list = new ArrayList<>();
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM content_speed_temp WHERE right1=1", null);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                cdc = new ContentDataClass();
                cdc.id = c.getInt(c.getColumnIndexOrThrow("ID"));
                cdc.content = c.getString(c.getColumnIndexOrThrow("content"));
                cdc.score = c.getInt(c.getColumnIndexOrThrow("score"));
                cdc.category_id = c.getInt(c.getColumnIndexOrThrow("category_id"));
                if (c.getInt(c.getColumnIndexOrThrow("right1")) == 1)
                    cdc.right = true;
                else
                    cdc.right = false;

                list.add(cdc);
                c.moveToNext();
            }
        }
        c.close();
        close();

        return list;
    }

    /**
     * Replaces the whole category table with the given list. action is stored as type_name and
     * recentServer as recent, the columns getSelectCategory reads back. is_purchase is written as
     * received, so a reload overwrites purchases recorded earlier by updatePurchaseCategory.
     */
    public void setCategoryList(List<CategoryDataClass> catList) {

        deleteTable("category");
        ContentValues cv;

        for (int i = 0; i < catList.size(); i++) {
            cv = new ContentValues();
            cv.put("ID", catList.get(i).ID);
            cv.put("design_type", catList.get(i).designType);
            cv.put("fa_name", catList.get(i).faName);
            cv.put("en_name", catList.get(i).enName);
            cv.put("type_name", catList.get(i).action);
            cv.put("type", catList.get(i).type);
            cv.put("score", catList.get(i).score);
            cv.put("category_id", catList.get(i).categoryID);
            cv.put("image", catList.get(i).image);
            cv.put("cover", catList.get(i).cover);
            cv.put("color_code", catList.get(i).colorCode);
            cv.put("consumer", catList.get(i).consumer);
            cv.put("price", catList.get(i).price);
            cv.put("recent", catList.get(i).recentServer);
            cv.put("recent_state", catList.get(i).recentState);
            cv.put("discount_fa_name", catList.get(i).discountFaName);
            cv.put("discount_en_name", catList.get(i).discountEnName);
            cv.put("discount_value", catList.get(i).discountValue);
            cv.put("is_purchase", catList.get(i).is_purchase);

            sqLiteDatabase.insert("category", null, cv);
        }

    }

    /**
     * Applies the user's product list. Four product codes are stored as user options in a newly
     * built UserDatabase under the user's uuid. Every other code is treated as a category row ID
     * and passed to updatePurchaseCategory.
     */
    public void setPurchaseCategory(UserDataClass userDataClass) {

        UserDatabase db = new UserDatabase(context);
        List<UserProductDataClass> userProduct = userDataClass.userProductList;
        for (int i = 0; i < userProduct.size(); i++) {
            // telegram
            if (userProduct.get(i).product == 40) {
                db.setUserOption("telegram", userDataClass.uuid);
            }
            // instagram
            else if (userProduct.get(i).product == 50) {
                db.setUserOption("instagram", userDataClass.uuid);
            }
            // remove ads
            else if (userProduct.get(i).product == 60) {
                db.setUserOption("remove_ads", userDataClass.uuid);
                // Also stores false under REMOVE_ADS_STATE in the default preferences.
                preferences.edit().putBoolean("REMOVE_ADS_STATE", false).apply();
            }
            // boom_status
            else if (userProduct.get(i).product == 100) {
                db.setUserOption("boom_status", userDataClass.uuid);
            } else
                updatePurchaseCategory(userProduct.get(i).product);
        }
    }

    /**
     * Marks the category row with this ID as purchased, then activates premium content matched on
     * that row's category_id; only when it is 50 must score match too. For example, a row with
     * category_id 50 and score 3 activates premium content with category_id 50 and score 3 only,
     * while category_id 12 activates all premium rows of category 12. An unknown ID updates
     * nothing.
     */
    public void updatePurchaseCategory(int categoryID) {
        ContentValues cv = new ContentValues();
        cv.put("is_purchase", 1);
        sqLiteDatabase.update("category", cv, "ID = " + categoryID, null);
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM category WHERE ID = " + categoryID, null);
        if (cursor.moveToFirst()) {
            int category_id = cursor.getInt(cursor.getColumnIndexOrThrow("category_id"));
            int score = cursor.getInt(cursor.getColumnIndexOrThrow("score"));
            ContentValues cv1 = new ContentValues();
            cv1.put("active", 1);
            if (category_id == 50)
                sqLiteDatabase.update("content_premium", cv1, "category_id = " + category_id + " AND score = " + score, null);
            else
                sqLiteDatabase.update("content_premium", cv1, "category_id = " + category_id, null);
        }
        cursor.close();
    }

    /**
     * Row count of any table, 0 when it is empty; the name is concatenated into the SQL as given.
     */
    public int getTotalContent(String table_name) {
        int count = 0;
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM " + table_name, null);
        if (c.moveToFirst())
            count = c.getCount();
        c.close();
        return count;
    }

    /**
     * Appends rows, storing each text encrypted and unseen. Both card tables also get type, score
     * and category; content_song additionally gets singer; any other table gets only content and
     * visibility. If encryption throws, the row is still inserted without a content value.
     */
    public void setNewContentForTable(String tableName, List<ContentDataClass> content) {

        ContentValues cv;

        for (int i = 0; i < content.size(); i++) {
            cv = new ContentValues();
            try {
                cv.put("content", Crypt.Companion.getInstance().encrypt(content.get(i).content));
            } catch (Exception e) {
                e.printStackTrace();
            }
            cv.put("visibility", 0);

            if (tableName.equals("content_freemium") || tableName.equals("content_premium")) {
                cv.put("type", content.get(i).type);
                cv.put("score", content.get(i).score);
                cv.put("category_id", content.get(i).category_id);
            } else if (tableName.equals("content_song")) {
                cv.put("singer", content.get(i).singer);
                cv.put("type", content.get(i).type);
                cv.put("score", content.get(i).score);
                cv.put("category_id", content.get(i).category_id);
            }
            sqLiteDatabase.insert(tableName, null, cv);
        }

    }

    /**
     * Debug helper that logs a table's row count and the decrypted content of its last three rows,
     * walking backwards from the end; it opens and closes the handle itself.
     */
    public void logLastRows(String table_name) {
        try {
            openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int count = 0;
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM " + table_name, null);
        count = c.getCount();
        Log.d("fuck", table_name + " Total Count: " + count);
        c.moveToLast();
        for (int i = 0; i < 3; i++) {
            try {
                Log.d("fuck ", "index " + i + ": " + Crypt.Companion.getInstance().decrypt(c.getString(c.getColumnIndexOrThrow("content"))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            c.moveToPrevious();
        }
        c.close();
        close();
    }

    /**
     * Reads every category row into a CategoryDataClass, filling the same fields setCategoryList
     * writes; recent becomes true only when the column holds 1.
     */
    public List<CategoryDataClass> getSelectCategory() {
        List<CategoryDataClass> list = new ArrayList<>();
        CategoryDataClass cdc;
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM category", null);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                cdc = new CategoryDataClass();
                cdc.ID = c.getInt(c.getColumnIndex("ID"));
                cdc.designType = c.getInt(c.getColumnIndex("design_type"));
                cdc.faName = c.getString(c.getColumnIndex("fa_name"));
                cdc.enName = c.getString(c.getColumnIndex("en_name"));
                cdc.action = c.getString(c.getColumnIndex("type_name"));
                cdc.type = c.getInt(c.getColumnIndex("type"));
                cdc.score = c.getInt(c.getColumnIndex("score"));
                cdc.categoryID = c.getInt(c.getColumnIndex("category_id"));
                cdc.image = c.getString(c.getColumnIndex("image"));
                cdc.cover = c.getString(c.getColumnIndex("cover"));
                cdc.colorCode = c.getString(c.getColumnIndex("color_code"));
                cdc.consumer = c.getInt(c.getColumnIndex("consumer"));
                cdc.price = c.getInt(c.getColumnIndex("price"));
                if (c.getInt(c.getColumnIndex("recent")) == 1)
                    cdc.recent = true;
                else
                    cdc.recent = false;
                cdc.recentState = c.getInt(c.getColumnIndex("recent_state"));
                cdc.discountFaName = c.getString(c.getColumnIndex("discount_fa_name"));
                cdc.discountEnName = c.getString(c.getColumnIndex("discount_en_name"));
                cdc.discountValue = c.getInt(c.getColumnIndex("discount_value"));
                cdc.is_purchase = c.getInt(c.getColumnIndex("is_purchase"));

                // Advancing before the add does not affect this item, since cdc already holds the
                // current row's values.
                c.moveToNext();
                list.add(cdc);
            }
        }
        return list;
    }

    // count category
    public int getTotalCountCategory(int category_id, int score) {
        // Counts active cards in one category across both tables, seen or not. A score of 0 means
        // any score, so (12, 0) counts all active cards of category 12 while (12, 2) counts only
        // those with score 2.
        int count = 0;
        String query = "SELECT * FROM (SELECT * FROM content_freemium UNION SELECT * FROM content_premium) WHERE category_id = " + category_id + " AND active = 1";
        if (score != 0)
            query += " AND score = " + score;
        Cursor c = sqLiteDatabase.rawQuery(query, null);
        if (c.moveToFirst())
            count = c.getCount();
        c.close();
        return count;
    }

    /**
     * Maintenance routine that reads every content value of a table and logs each one beside its
     * encrypt-then-decrypt result, with a separate tag for those whose round trip differs. It then
     * stores the encrypted text in content_encrypt. The i-th row read is written to the row with
     * ID i + 1, and an exception in that loop stops the remaining writes.
     */
    public void getContent(String tableName) {

        try {
            openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<String> contents = new ArrayList<>();
        List<String> encrypted = new ArrayList<>();
        List<Boolean> checks = new ArrayList<>();

        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + tableName, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {

                contents.add(cursor.getString(cursor.getColumnIndex("content")));

                cursor.moveToNext();
            }
        }
        for (int i = 0; i < contents.size(); i++) {
            try {
                encrypted.add(Crypt.Companion.getInstance().encrypt(contents.get(i)));

                if (contents.get(i).compareTo(Crypt.Companion.getInstance().decrypt(encrypted.get(i))) != 0)
                    Log.i("abcbx", contents.get(i) + "                " + Crypt.Companion.getInstance().decrypt(encrypted.get(i)));
                Log.i("bbbb", contents.get(i) + "                " + Crypt.Companion.getInstance().decrypt(encrypted.get(i)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            for (int i = 0; i < contents.size(); i++) {
                ContentValues cv = new ContentValues();
                cv.put("content_encrypt", Crypt.Companion.getInstance().encrypt(contents.get(i)));
                sqLiteDatabase.update(tableName, cv, "ID=" + (i + 1), null);
            }
        } catch (Exception e) {
        }

        close();
    }

    /**
     * Counts content_freemium rows with category_id 70, whatever their visibility or active value;
     * it opens and closes the handle itself.
     */
    public int countCategory70Content() {
        try {
            openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int count = 0;
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM content_freemium WHERE category_id = 70", null);
        count = c.getCount();
        c.close();
        close();

        return count;
    }

    // qa
    public List<QADataClass> getQAList() {
        // Returns every QA row with ID, type, title, question and answer, in query order.
        List<QADataClass> list = new ArrayList<>();
        QADataClass qadc;
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM QA", null);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {

                qadc = new QADataClass();
                qadc.ID = c.getInt(c.getColumnIndex("ID"));
                qadc.type = c.getInt(c.getColumnIndex("type"));
                qadc.title = c.getString(c.getColumnIndex("title"));
                qadc.question = c.getString(c.getColumnIndex("question"));
                qadc.answer = c.getString(c.getColumnIndex("answer"));
                list.add(qadc);

                c.moveToNext();
            }
        }
        return list;
    }

    /**
     * Returns the category rows whose type_name is word and whose category_id is positive, filling
     * only the two names and category_id; it opens and closes the handle itself.
     */
    public List<CategoryDataClass> getWordData() {
        List<CategoryDataClass> list = new ArrayList<>();
        CategoryDataClass cdc;
        try {
            openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM category WHERE type_name = 'word' AND category_id > 0", null);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                cdc = new CategoryDataClass();
                cdc.faName = c.getString(c.getColumnIndex("fa_name"));
                cdc.enName = c.getString(c.getColumnIndex("en_name"));
                cdc.categoryID = c.getInt(c.getColumnIndex("category_id"));
                list.add(cdc);

                c.moveToNext();
            }
        }
        c.close();
        close();

        return list;
    }

    /**
     * Raises recent_state by one for a category_id. The first matching row's value is read and
     * value + 1 is written to all rows with that category_id, so 4 becomes 5 on each. With no
     * matching row, nothing is updated.
     */
    public void setRecentCount(int category_id) {
        int count = 0;
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM category WHERE category_id = " + category_id, null);
        if (c.moveToFirst())
            count = c.getInt(c.getColumnIndexOrThrow("recent_state"));
        c.close();

        ContentValues cv = new ContentValues();
        count++;
        cv.put("recent_state", count);
        sqLiteDatabase.update("category", cv, "category_id = " + category_id, null);
    }

    /**
     * Sets proverb_state to 1 for one team of a game; insertSession starts it at 0.
     */
    public void setExpireProverbTwenty(int id, int position) {
        ContentValues cv = new ContentValues();
        cv.put("proverb_state", 1);
        sqLiteDatabase.update("sessions", cv, "history_ID=" + id + " AND position=" + position, null);
    }

    /**
     * Overwrites design_type for the category row with this ID.
     */
    public void setDesignType(int ID, int type) {
        ContentValues cv = new ContentValues();
        cv.put("design_type", type);
        sqLiteDatabase.update("category", cv, "ID=" + ID, null);
    }

    /**
     * Returns one GuideContent per guide row of the given type, holding only its description; an
     * unknown type gives an empty list.
     */
    public List<GuideContent> getGuideList(int guide_type) {
        List<GuideContent> list = new ArrayList<>();
        GuideContent gc;
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM guide WHERE type = " + guide_type, null);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                gc = new GuideContent();
                gc.description = c.getString(c.getColumnIndexOrThrow("description"));
                list.add(gc);
                c.moveToNext();
            }
        }
        c.close();

        return list;
    }

    /**
     * Returns a random unseen content_boom text, decrypted and yeh-normalized, and marks it seen.
     * If decryption throws, the stored text is returned after the replacement.
     */
    public String getBoomData() {
        String content = null;
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM content_boom WHERE visibility=0 ORDER BY RANDOM() LIMIT 1", null);
        if (c.moveToFirst()) {
            content = c.getString(c.getColumnIndexOrThrow("content"));
            try {
                content = Crypt.Companion.getInstance().decrypt(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
            content = content.replaceAll("\u064a", "\u06cc");

            ContentValues cv = new ContentValues();
            cv.put("visibility", 1);
            sqLiteDatabase.update("content_boom", cv, "ID=" + c.getInt(c.getColumnIndexOrThrow("ID")), null);

            c.moveToNext();
        } else {
            // all items were shown: reset visibility and pick again
            ContentValues cv = new ContentValues();
            cv.put("visibility", 0);
            // SQLiteDatabase.update adds no WHERE clause for an empty string, so every row is
            // reset.
            sqLiteDatabase.update("content_boom", cv, "", null);
            // The recursive call draws from the freshly reset pool with its own cursor; c is still
            // closed below.
            content = getBoomData();
        }

        c.close();
        return content;
    }

    /**
     * Reads round count, player count and boom seconds for one game; when the ID is missing, the
     * returned item keeps its default field values.
     */
    public ItemHistory getHistoryData(int idHistory) {
        ItemHistory itemHistory = new ItemHistory();
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM history WHERE ID=" + idHistory, null);
        if (c.moveToFirst()) {
            itemHistory.countRound = c.getInt(c.getColumnIndexOrThrow("count_round"));
            itemHistory.countPlayer = c.getInt(c.getColumnIndexOrThrow("count_player"));
            itemHistory.boomSecond = c.getInt(c.getColumnIndexOrThrow("boom_second_game"));
        }
        c.close();
        return itemHistory;
    }

    /**
     * Returns the team name at a position in a game, or null when no row matches.
     */
    public String getSessionName(int idHistory, int position) {
        String name = null;
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM sessions WHERE history_ID=" + idHistory
                + " AND position=" + position, null);
        if (c.moveToFirst()) {
            name = c.getString(c.getColumnIndexOrThrow("team_name"));
        }
        c.close();
        return name;
    }
}
