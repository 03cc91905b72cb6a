/*
 * Keeps the app's local copy of the user row, the product catalogue and the lucky wheel items in
 * one SQLite database. A schema version change drops all three tables and recreates them empty.
 * Methods that read or write a single value open and close the shared connection themselves. Bulk
 * saves and list reads use the connection as it stands, so the caller must call open() before them
 * and close() after. Because the self-opening methods close the shared handle when they return, a
 * caller that uses one in between has to call open() again.
 */
package com.welrevex.adabazi.Utilities.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;

import com.welrevex.adabazi.BuildConfig;
import com.welrevex.adabazi.DataClasses.DataClass;
import com.welrevex.adabazi.DataClasses.LuckyItemDataClass;
import com.welrevex.adabazi.DataClasses.ProductDataClass;
import com.welrevex.adabazi.DataClasses.UserDataClass;
import com.welrevex.adabazi.R;
import com.welrevex.adabazi.Utilities.AppConfiguration;

import java.util.ArrayList;
import java.util.List;

public class UserDatabase extends SQLiteOpenHelper {

    private Context context;

    private SQLiteDatabase sqLiteDatabase;

    public UserDatabase(Context context) {

        // The version comes from the build configuration; raising it triggers onUpgrade.
        super(context, "UserDatabase", null, BuildConfig.CONTENT_DATABASE_NEW_VERSION_CODE);

        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The user table has no key; setUserData keeps it to one row by clearing the table before
        // each insert.
        String user = "CREATE TABLE user (uuid TEXT, username TEXT, boom_count INTEGER, " +
                "coin INTEGER, status INTEGER, telegram INTEGER, instagram INTEGER, " +
                "remove_ads INTEGER, boom_status INTEGER );";

        db.execSQL(user);

        // sku is the primary key, so each product code can be stored only once.
        String product = "CREATE TABLE product (sku TEXT PRIMARY KEY, product_value INTEGER, price INTEGER, " +
                "description TEXT, description_en TEXT, type TEXT, discount INTEGER);";

        db.execSQL(product);

        String luckWheel = "CREATE TABLE lucky_wheel (lucky_id INTEGER, value TEXT, icon TEXT, " +
                "color TEXT, luck INTEGER);";

        db.execSQL(luckWheel);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drops tables instead of migrating them, so all local user, product and wheel data is
        // lost on upgrade; onCreate then rebuilds the empty tables.
        db.execSQL("DROP TABLE IF EXISTS user");

        db.execSQL("DROP TABLE IF EXISTS product");

        db.execSQL("DROP TABLE IF EXISTS lucky_wheel");

        onCreate(db);
    }

    /**
     * Stores the writable handle that every query method uses.
     */
    public void open() {
        sqLiteDatabase = getWritableDatabase();
    }

    @Override
    public void close() {
        // Closes the handle stored by open(), so open() must have run first.
        sqLiteDatabase.close();
    }

    public void delete(String tableName) {

        open();

        sqLiteDatabase.delete(tableName, null, null);

        close();
    }

    public void setUserOption(String option, String uuid) {

        open();

        ContentValues values = new ContentValues();

        // option is used as a column name, so it must be one of the user columns; the flag is set
        // to 1, and a later setUserData insert returns it to NULL.
        values.put(option, 1);

        sqLiteDatabase.update("user", values, "uuid = ?", new String[]{String.valueOf(uuid)});

        close();
    }

    public void setUserData(DataClass dataClass) {

        // Needs open() beforehand. Clearing first means any existing row, including its telegram,
        // instagram, remove_ads and boom_status flags, is replaced by a row that leaves those
        // columns NULL.
        sqLiteDatabase.delete("user", null, null);

        ContentValues values = new ContentValues();

        values.put("uuid", dataClass.userData.uuid);
        values.put("username", dataClass.userData.username);
        values.put("coin", dataClass.userData.coin);
        values.put("boom_count", dataClass.userData.boomCount);
        values.put("status", dataClass.userData.status);

        sqLiteDatabase.insert("user", null, values);
    }

    public UserDataClass getUserData(String uuid) {

        UserDataClass userDataClass = new UserDataClass();

        // Needs open() beforehand; with no matching row the returned object keeps its default
        // field values.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM user WHERE uuid = ?", new String[]{String.valueOf(uuid)});

        if (cursor.moveToFirst()) {

            userDataClass.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            userDataClass.username = cursor.getString(cursor.getColumnIndex("username"));
            userDataClass.coin = cursor.getInt(cursor.getColumnIndex("coin"));
            userDataClass.boomCount = cursor.getInt(cursor.getColumnIndexOrThrow("boom_count"));
            userDataClass.telegram = cursor.getInt(cursor.getColumnIndex("telegram"));
            userDataClass.instagram = cursor.getInt(cursor.getColumnIndex("instagram"));
            userDataClass.remove_ads = cursor.getInt(cursor.getColumnIndex("remove_ads"));
            userDataClass.boomStatus = cursor.getInt(cursor.getColumnIndexOrThrow("boom_status"));
        }

        cursor.close();

        return userDataClass;
    }

    public void updateBoomCount(int value, String uuid) {

        open();

        ContentValues values = new ContentValues();

        values.put("boom_count", value);

        sqLiteDatabase.update("user", values, "uuid = ?", new String[]{String.valueOf(uuid)});

        close();
    }

    public int getCoin(String uuid) {

        open();

        int coin = 0;

        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM user WHERE uuid = ?", new String[]{String.valueOf(uuid)});

        // Returns 0 when no row matches.
        if (cursor.moveToLast())
            coin = cursor.getInt(cursor.getColumnIndexOrThrow("coin"));

        cursor.close();

        close();

        return coin;
    }

    public void setCoin(int updateCoin, String uuid) {

        open();

        ContentValues values = new ContentValues();

        values.put("coin", updateCoin);

        sqLiteDatabase.update("user", values, "uuid = ?", new String[]{String.valueOf(uuid)});

        close();
    }

    public boolean getRemoveAds(String uuid) {

        open();

        // The result is the inverse of the column: remove_ads 1 returns false, while 0, NULL or a
        // missing row returns true.
        boolean removeAds = true;

        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM user WHERE uuid = ?", new String[]{String.valueOf(uuid)});

        if (cursor.moveToFirst()) {

            int remove = cursor.getInt(cursor.getColumnIndex("remove_ads"));

            if (remove == 1)
                removeAds = false;
        }

        cursor.close();

        close();

        return removeAds;
    }

    public void setStoreList(List<ProductDataClass> list) {

        // Needs open() beforehand. The catalogue is replaced wholesale; a duplicate sku in the
        // list makes insert fail for that row, which insert reports by returning -1 instead of
        // throwing.
        sqLiteDatabase.delete("product", null, null);

        for (int i = 0; i < list.size(); i++) {

            ContentValues values = new ContentValues();

            values.put("sku", list.get(i).sku);
            values.put("product_value", list.get(i).productValue);
            values.put("price", list.get(i).price);
            values.put("description", list.get(i).description);
            values.put("description_en", list.get(i).description_en);
            values.put("type", list.get(i).type);
            values.put("discount", list.get(i).discount);

            sqLiteDatabase.insert("product", null, values);
        }
    }

    public List<String> getSKUListServer() {

        List<String> list = new ArrayList<>();

        open();

        // Only products whose type is exactly 'inapp'.
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM product WHERE type='inapp'", null);

        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {

                list.add(c.getString(c.getColumnIndex("sku")));
                c.moveToNext();
            }
        }

        c.close();

        close();

        return list;
    }

    public List<String> getSubsList() {

        List<String> list = new ArrayList<>();

        open();

        // Matches any sku ending in remove_ad, whatever its type.
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM product WHERE sku LIKE '%remove_ad'", null);

        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {

                list.add(c.getString(c.getColumnIndex("sku")));
                c.moveToNext();
            }
        }

        c.close();

        close();

        return list;
    }

    public int SKUListCount() {

        open();

        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM product", null);

        // Counts every product row regardless of type.
        int count = c.getCount();

        c.close();

        close();

        return count;
    }

    public List<ProductDataClass> getRewardStoreList() {

        List<ProductDataClass> list = new ArrayList<>();

        // Needs open() beforehand. On an empty result moveToFirst fails and isAfterLast is already
        // true, so the loop is skipped and an empty list is returned.
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM product WHERE type='reward'", null);

        c.moveToFirst();

        while (!c.isAfterLast()) {

            ProductDataClass store = new ProductDataClass();
            store.sku = c.getString(c.getColumnIndex("sku"));
            // The title is the product value plus the coin string resource, e.g. product_value 500
            // gives 500, a space, then the text of R.string.coin.
            store.title = c.getString(c.getColumnIndex("product_value")) + " " + context.getString(R.string.coin);
            store.price = c.getString(c.getColumnIndex("price"));
            store.description = c.getString(c.getColumnIndex("description"));
            // description_en is copied only when the column holds a value; otherwise the object's
            // default stays.
            if (c.getString(c.getColumnIndex("description_en")) != null)
                store.description_en = c.getString(c.getColumnIndex("description_en"));
            store.type = c.getString(c.getColumnIndex("type"));

            list.add(store);
            c.moveToNext();
        }

        c.close();

        return list;
    }

    public void removeItemFromStoreList(String sku) {

        // Needs open() beforehand; removes at most one row, since sku is the primary key.
        sqLiteDatabase.delete("product", "sku = ?", new String[]{String.valueOf(sku)});
    }

    public List<ProductDataClass> getStoreList() {

        List<ProductDataClass> list = new ArrayList<>();

        // Needs open() beforehand. NOT IN also drops rows whose type is NULL, because the
        // comparison yields NULL, not true.
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM product WHERE type NOT IN ('reward')", null);
        c.moveToFirst();

        for (int i = 0; i < c.getCount(); i++) {

            ProductDataClass store = new ProductDataClass();
            // ID is the row's position in this result, 0 for the first row, not a stored value.
            store.ID = i;
            store.sku = c.getString(c.getColumnIndex("sku"));
            // Unlike the reward list, the title here is the bare product value.
            store.title = c.getString(c.getColumnIndex("product_value"));
            store.description = c.getString(c.getColumnIndex("description"));
            if (c.getString(c.getColumnIndex("description_en")) != null)
                store.description_en = c.getString(c.getColumnIndex("description_en"));
            store.price = c.getString(c.getColumnIndex("price"));
            store.type = c.getString(c.getColumnIndex("type"));
            store.discount = c.getInt(c.getColumnIndex("discount"));

            list.add(store);
            c.moveToNext();
        }

        c.close();

        return list;
    }

    public void saveLuckyWheelList(List<LuckyItemDataClass> list) {

        // Needs open() beforehand; the wheel is replaced wholesale, and a null icon or color
        // leaves that column NULL.
        sqLiteDatabase.delete("lucky_wheel", null, null);

        for (int i = 0; i < list.size(); i++) {

            ContentValues values = new ContentValues();

            values.put("lucky_id", list.get(i).ID);
            values.put("value", list.get(i).topText);
            if (list.get(i).iconServer != null)
                values.put("icon", list.get(i).iconServer);
            if (list.get(i).colorServer != null)
                values.put("color", list.get(i).colorServer);
            values.put("luck", list.get(i).luck);

            sqLiteDatabase.insert("lucky_wheel", null, values);
        }
    }

    public List<LuckyItemDataClass> getLuckyWheelList() {

        List<LuckyItemDataClass> list = new ArrayList<>();

        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM lucky_wheel", null);
        // Needs open() beforehand; an empty table yields an empty list, and the icon column is not
        // read back.
        c.moveToFirst();

        while (!c.isAfterLast()) {

            LuckyItemDataClass lucky = new LuckyItemDataClass();

            lucky.ID = c.getInt(c.getColumnIndex("lucky_id"));
            lucky.topText = AppConfiguration.synchronizeNumber(context, c.getString(c.getColumnIndex("value")));
            if (c.getString(c.getColumnIndex("color")) != null)
                lucky.color = Color.parseColor("#" + c.getString(c.getColumnIndex("color")));
            lucky.luck = c.getInt(c.getColumnIndex("luck"));

            list.add(lucky);
            c.moveToNext();
        }

        c.close();

        return list;
    }

    public boolean isAvailableLuckyList() {

        open();

        boolean available = false;

        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM lucky_wheel", null);

        // Row count reflects how many wheel items are stored.
        if (c.getCount() > 0)
            available = true;

        c.close();

        close();

        return available;
    }
}
