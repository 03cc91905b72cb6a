/*
 * Keeps the history table in Room with five operations: inserting or replacing one row, deleting
 * one row by key, switching a row's state flag, and reads for one row, the highest-id row and all
 * rows. Writes take their SQL from three objects built once in the constructor: an insertion
 * adapter, a deletion adapter that binds only the key, and a shared UPDATE statement. Each write
 * runs inside its own transaction. Reads give RxRoom a Callable over a pooled query that reruns
 * whenever history changes, so any write through this class makes every open read emit again. The
 * boolean state is stored as 1 or 0 and read back as nonzero means true.
 */
package com.welrevex.adabazi.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrevex.adabazi.data.local.model.HistoryDB;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed access to the `history` table, one row per created game. Its teams point to it
 * through teams.history_id.
 */
public final class HistoryDao_Impl implements HistoryDao {
  /**
   * The Room database every history statement, transaction and invalidation goes through.
   */
  private final RoomDatabase __db;

  /**
   * Upsert used by insertHistory for single rows.
   */
  private final EntityInsertionAdapter<HistoryDB> __insertionAdapterOfHistoryDB;

  /**
   * Delete-by-key statement used by deleteItem.
   */
  private final EntityDeletionOrUpdateAdapter<HistoryDB> __deletionAdapterOfHistoryDB;

  /**
   * Shared UPDATE used by updateState; every acquire is paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryDB = new EntityInsertionAdapter<HistoryDB>(__db) {
      @Override
      protected String createQuery() {
        // The game screens pass the id kept in the LastHistoryID preference; an id of 0 becomes
        // NULL, so the database picks the key.
        return "INSERT OR REPLACE INTO `history` (`id`,`game_type`,`name`,`count_player`,`count_round`,`more_time`,`state`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HistoryDB value) {
        // Positions follow the column list: id, game_type, name, count_player, count_round,
        // more_time, state, created_at.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGameType());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getCountPlayer());
        stmt.bindLong(5, value.getCountRound());
        stmt.bindLong(6, value.getMoreTime());
        final int _tmp;
        // true is bound as 1 and false as 0; the read paths turn any nonzero value back into true.
        _tmp = value.getState() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // created_at is stored as text, and a null value goes in as SQL NULL.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
      }
    };
    // Built once; handle binds each object and runs this DELETE.
    this.__deletionAdapterOfHistoryDB = new EntityDeletionOrUpdateAdapter<HistoryDB>(__db) {
      @Override
      protected String createQuery() {
        // Only the key is matched; the other fields of the passed row are not compared.
        return "DELETE FROM `history` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HistoryDB value) {
        // Only the id is bound, so an object carrying just the right id removes the whole stored
        // row.
        stmt.bindLong(1, value.getId());
      }
    };
    // Two placeholders: the new state first, then the id.
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE history SET state = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertHistory(final HistoryDB history) {
    // A child span "db.sql.room" is opened only when some span is already active.
    ISpan iSpan = Sentry.getSpan();
    ISpan iSpan2 = null;
    if(iSpan != null) {
      iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.HistoryDao" );
    }
    // Room's guard against calling this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id of 0 gets a new key from the database. Any other id replaces that row: SQLite
      // deletes the old row and inserts the new one, so every column takes the object's value and
      // null fields become NULL.
      __insertionAdapterOfHistoryDB.insert(history);
      // Only a successful insert reaches this commit mark; an exception lets endTransaction roll
      // back and leaves the span without OK.
      __db.setTransactionSuccessful();
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
    } finally {
      // Always ends the transaction and finishes the span, whichever way the try block exits.
      __db.endTransaction();
      if (iSpan2 != null) {
        iSpan2.finish();
      }
    }
  }

  @Override
  public void deleteItem(final HistoryDB history) {
    ISpan iSpan = Sentry.getSpan();
    ISpan iSpan2 = null;
    if(iSpan != null) {
      iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.HistoryDao" );
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE for this object's id. An id not in the table deletes nothing and the
      // transaction still commits.
      __deletionAdapterOfHistoryDB.handle(history);
      __db.setTransactionSuccessful();
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (iSpan2 != null) {
        iSpan2.finish();
      }
    }
  }

  /**
   * state is stored as 1 or 0; an unknown id updates nothing.
   */
  @Override
  public void updateState(final long id, final boolean state) {
    ISpan iSpan = Sentry.getSpan();
    ISpan iSpan2 = null;
    if(iSpan != null) {
      iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.HistoryDao" );
    }
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts; the outer finally returns
    // it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Example: updateState(4, true) binds 1 at position 1 and 4 at position 2, running UPDATE
    // history SET state = 1 WHERE id = 4.
    _tmp = state ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The id goes to the second placeholder, following the order in the SQL.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // The row count is ignored.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (iSpan2 != null) {
          iSpan2.setStatus(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if (iSpan2 != null) {
          iSpan2.finish();
        }
      }
    } finally {
      // Released after the transaction has ended, so the shared statement can be reused by the
      // next call.
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  /**
   * Emits the row with this id, and again after each change to `history`. No match gives no
   * emission.
   */
  @Override
  public Flowable<HistoryDB> getHistory(final long id) {
    // Key lookup, so at most one row matches.
    final String _sql = "SELECT * FROM history WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Reruns after any write to history, including writes to other rows, and then emits the same
    // row again.
    return RxRoom.createFlowable(__db, false, new String[]{"history"}, new Callable<HistoryDB>() {
      @Override
      public HistoryDB call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        ISpan iSpan2 = null;
        if(iSpan != null) {
          iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.HistoryDao" );
        }
        // Runs the bound query with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name; a missing column throws rather than mapping the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCountPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "count_player");
          final int _cursorIndexOfCountRound = CursorUtil.getColumnIndexOrThrow(_cursor, "count_round");
          final int _cursorIndexOfMoreTime = CursorUtil.getColumnIndexOrThrow(_cursor, "more_time");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final HistoryDB _result;
          // Only the first row is read; with no match the result is null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            // id is a long, matching the bindLong used by the write paths.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpGameType;
            _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpCountPlayer;
            _tmpCountPlayer = _cursor.getInt(_cursorIndexOfCountPlayer);
            final int _tmpCountRound;
            _tmpCountRound = _cursor.getInt(_cursorIndexOfCountRound);
            final int _tmpMoreTime;
            _tmpMoreTime = _cursor.getInt(_cursorIndexOfMoreTime);
            final boolean _tmpState;
            final int _tmp;
            // The stored int becomes a boolean: 1 gives true, 0 gives false, and 2 would also give
            // true.
            _tmp = _cursor.getInt(_cursorIndexOfState);
            _tmpState = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // Argument order must match HistoryDB's constructor: id, game_type, name,
            // count_player, count_round, more_time, state, created_at.
            _result = new HistoryDB(_tmpId,_tmpGameType,_tmpName,_tmpCountPlayer,_tmpCountRound,_tmpMoreTime,_tmpState,_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor and finishes the span on every exit; reads never set an OK status.
          _cursor.close();
          if (iSpan2 != null) {
            iSpan2.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Kept until the Callable is collected, because each rerun reuses this bound statement.
        _statement.release();
      }
    });
  }

  /**
   * The entry with the highest id; emits nothing while the table is empty.
   */
  @Override
  public Flowable<HistoryDB> getLastItem() {
    // With ids 3, 7 and 5 stored, this returns row 7; after row 7 is deleted, the next emission is
    // row 5.
    final String _sql = "SELECT * FROM history ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches history, so inserting a row with a higher id makes this emit that row.
    return RxRoom.createFlowable(__db, false, new String[]{"history"}, new Callable<HistoryDB>() {
      @Override
      public HistoryDB call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        ISpan iSpan2 = null;
        if(iSpan != null) {
          iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.HistoryDao" );
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCountPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "count_player");
          final int _cursorIndexOfCountRound = CursorUtil.getColumnIndexOrThrow(_cursor, "count_round");
          final int _cursorIndexOfMoreTime = CursorUtil.getColumnIndexOrThrow(_cursor, "more_time");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final HistoryDB _result;
          // LIMIT 1 leaves at most one row to read.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpGameType;
            _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpCountPlayer;
            _tmpCountPlayer = _cursor.getInt(_cursorIndexOfCountPlayer);
            final int _tmpCountRound;
            _tmpCountRound = _cursor.getInt(_cursorIndexOfCountRound);
            final int _tmpMoreTime;
            _tmpMoreTime = _cursor.getInt(_cursorIndexOfMoreTime);
            final boolean _tmpState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfState);
            _tmpState = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // Same mapping as getHistory; a column change must be made in all three readers.
            _result = new HistoryDB(_tmpId,_tmpGameType,_tmpName,_tmpCountPlayer,_tmpCountRound,_tmpMoreTime,_tmpState,_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cursor closed and span finished even if building the row throws.
          _cursor.close();
          if (iSpan2 != null) {
            iSpan2.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Released on collection because the same statement serves every emission.
        _statement.release();
      }
    });
  }

  /**
   * Newest first: rows come highest id first. An empty table gives an empty list.
   */
  @Override
  public Flowable<List<HistoryDB>> getAll() {
    // Rows with ids 3, 7 and 5 come out as 7, 5, 3.
    final String _sql = "SELECT * FROM history ORDER BY id DESC";
    // No arguments to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"history"}, new Callable<List<HistoryDB>>() {
      @Override
      public List<HistoryDB> call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        ISpan iSpan2 = null;
        if(iSpan != null) {
          iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.HistoryDao" );
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "game_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCountPlayer = CursorUtil.getColumnIndexOrThrow(_cursor, "count_player");
          final int _cursorIndexOfCountRound = CursorUtil.getColumnIndexOrThrow(_cursor, "count_round");
          final int _cursorIndexOfMoreTime = CursorUtil.getColumnIndexOrThrow(_cursor, "more_time");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          // Sized from the row count; an empty table gives an empty list.
          final List<HistoryDB> _result = new ArrayList<HistoryDB>(_cursor.getCount());
          // Starts before the first row, so the first call to moveToNext lands on the first row.
          while(_cursor.moveToNext()) {
            final HistoryDB _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpGameType;
            _tmpGameType = _cursor.getInt(_cursorIndexOfGameType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpCountPlayer;
            _tmpCountPlayer = _cursor.getInt(_cursorIndexOfCountPlayer);
            final int _tmpCountRound;
            _tmpCountRound = _cursor.getInt(_cursorIndexOfCountRound);
            final int _tmpMoreTime;
            _tmpMoreTime = _cursor.getInt(_cursorIndexOfMoreTime);
            final boolean _tmpState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfState);
            _tmpState = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // Each row becomes a new HistoryDB, appended in descending id order.
            _item = new HistoryDB(_tmpId,_tmpGameType,_tmpName,_tmpCountPlayer,_tmpCountRound,_tmpMoreTime,_tmpState,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (iSpan2 != null) {
            iSpan2.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Returned to the pool only when the Callable is collected, since it is rerun on each
        // change.
        _statement.release();
      }
    });
  }

  /**
   * No converters are needed: state is turned into 0 or 1 inline, and the other columns are
   * numbers or text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
