/*
 * Stores team rows in the `teams` table of a Room database and exposes them to callers as RxJava
 * Flowables. Writes go through an insertion adapter, an update adapter or one of two shared
 * statements, all built once in the constructor, and each write runs in its own transaction. Reads
 * bind an id, then re-run the query whenever the `teams` table changes. Each method opens a child
 * Sentry span when Sentry has an active span. Boolean fields are written as 1 or 0 and read back
 * as true for any nonzero value.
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

import com.welrevex.adabazi.data.local.model.TeamsDB;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TeamsDao_Impl implements TeamsDao {
  /**
   * Database used by all adapters and statements below; every write begins and ends a transaction
   * on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TeamsDB> __insertionAdapterOfTeamsDB;

  private final EntityDeletionOrUpdateAdapter<TeamsDB> __updateAdapterOfTeamsDB;

  /**
   * One compiled statement reused across calls; each use must acquire it and release it
   * afterwards, or the next call cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePAC;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public TeamsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeamsDB = new EntityInsertionAdapter<TeamsDB>(__db) {
      @Override
      protected String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, so a new team with id 0 is inserted without
        // an explicit key. OR ABORT makes a conflicting row fail with an exception instead of
        // overwriting the existing one.
        return "INSERT OR ABORT INTO `teams` (`id`,`name`,`score`,`position`,`counter`,`proverb_state`,`history_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TeamsDB value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getScore());
        final int _tmp;
        // Stored as 1 or 0; the read paths turn any nonzero value back into true.
        _tmp = value.getPosition() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getCounter());
        final int _tmp_1;
        _tmp_1 = value.getProverbState() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, value.getHistoryId());
      }
    };
    this.__updateAdapterOfTeamsDB = new EntityDeletionOrUpdateAdapter<TeamsDB>(__db) {
      @Override
      protected String createQuery() {
        // Every column is rewritten from the object, including `id`, which is set to the same
        // value it is matched on.
        return "UPDATE OR ABORT `teams` SET `id` = ?,`name` = ?,`score` = ?,`position` = ?,`counter` = ?,`proverb_state` = ?,`history_id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TeamsDB value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getScore());
        final int _tmp;
        _tmp = value.getPosition() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getCounter());
        final int _tmp_1;
        _tmp_1 = value.getProverbState() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, value.getHistoryId());
        // Index 8 binds the id again for the WHERE clause, so the row is matched by the object's
        // id; if no row has that id, nothing changes.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfUpdatePAC = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE teams SET position = ? , counter = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE teams SET score = score + ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertList(final List<TeamsDB> teamsList) {
    // The child span is created only under an active span; otherwise iSpan2 stays null and every
    // later span call is skipped.
    ISpan iSpan = Sentry.getSpan();
    ISpan iSpan2 = null;
    if(iSpan != null) {
      iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.TeamsDao" );
    }
    // Room check that this blocking write is not being called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction: if any row aborts, the exception skips
      // setTransactionSuccessful and endTransaction rolls back the rows already written, so the
      // list is stored all-or-nothing. An empty list commits nothing.
      __insertionAdapterOfTeamsDB.insert(teamsList);
      __db.setTransactionSuccessful();
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
    } finally {
      // Runs on success and failure alike, so the transaction is always closed and the span always
      // finished, but the span is marked OK only after a successful write.
      __db.endTransaction();
      if (iSpan2 != null) {
        iSpan2.finish();
      }
    }
  }

  @Override
  public void update(final TeamsDB teamsDB) {
    ISpan iSpan = Sentry.getSpan();
    ISpan iSpan2 = null;
    if(iSpan != null) {
      iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.TeamsDao" );
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the single row whose id matches teamsDB; the count of affected rows is discarded.
      __updateAdapterOfTeamsDB.handle(teamsDB);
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

  @Override
  public void updatePAC(final long id, final boolean position, final int counter) {
    ISpan iSpan = Sentry.getSpan();
    ISpan iSpan2 = null;
    if(iSpan != null) {
      iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.TeamsDao" );
    }
    __db.assertNotSuspendingTransaction();
    // Acquired before the try block; the outer finally returns it even if binding or execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePAC.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = position ? 1 : 0;
    // Bound in the SQL placeholder order (position, counter, id), which differs from the parameter
    // order (id, position, counter).
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, counter);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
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
      __preparedStmtOfUpdatePAC.release(_stmt);
    }
  }

  @Override
  public void update(final long id, final int score) {
    ISpan iSpan = Sentry.getSpan();
    ISpan iSpan2 = null;
    if(iSpan != null) {
      iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.TeamsDao" );
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // score is a delta added to the stored value, not a replacement: a stored 10 with update(id,
    // -4) becomes 6. An id with no row changes nothing.
    _stmt.bindLong(_argIndex, score);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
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
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public Flowable<TeamsDB> getTeam(final long id) {
    final String _sql = "SELECT * FROM teams WHERE id = ?";
    // The bound query is kept for the life of the Flowable and released only in the callable's
    // finalize, because each table change re-runs the same query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Re-runs call() whenever the `teams` table is invalidated; `false` means the query is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"teams"}, new Callable<TeamsDB>() {
      @Override
      public TeamsDB call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        ISpan iSpan2 = null;
        if(iSpan != null) {
          iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.TeamsDao" );
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so column order does not matter; a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
          final int _cursorIndexOfProverbState = CursorUtil.getColumnIndexOrThrow(_cursor, "proverb_state");
          final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
          final TeamsDB _result;
          // Only the first row is read; when no row has this id, call() returns null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final boolean _tmpPosition;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPosition);
            _tmpPosition = _tmp != 0;
            final int _tmpCounter;
            _tmpCounter = _cursor.getInt(_cursorIndexOfCounter);
            final boolean _tmpProverbState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfProverbState);
            _tmpProverbState = _tmp_1 != 0;
            final long _tmpHistoryId;
            _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
            _result = new TeamsDB(_tmpId,_tmpName,_tmpScore,_tmpPosition,_tmpCounter,_tmpProverbState,_tmpHistoryId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Read spans are finished without a status being set, unlike the write paths.
          if (iSpan2 != null) {
            iSpan2.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TeamsDB>> getTeams(final long historyID) {
    final String _sql = "SELECT * FROM teams WHERE history_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, historyID);
    return RxRoom.createFlowable(__db, false, new String[]{"teams"}, new Callable<List<TeamsDB>>() {
      @Override
      public List<TeamsDB> call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        ISpan iSpan2 = null;
        if(iSpan != null) {
          iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.TeamsDao" );
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
          final int _cursorIndexOfProverbState = CursorUtil.getColumnIndexOrThrow(_cursor, "proverb_state");
          final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
          // Presized from the cursor's row count; when no team has this history id, the result is
          // an empty list, not null.
          final List<TeamsDB> _result = new ArrayList<TeamsDB>(_cursor.getCount());
          // Each row is mapped the same way as in getTeam, including the 1/0 to boolean
          // conversion.
          while(_cursor.moveToNext()) {
            final TeamsDB _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final boolean _tmpPosition;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPosition);
            _tmpPosition = _tmp != 0;
            final int _tmpCounter;
            _tmpCounter = _cursor.getInt(_cursorIndexOfCounter);
            final boolean _tmpProverbState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfProverbState);
            _tmpProverbState = _tmp_1 != 0;
            final long _tmpHistoryId;
            _tmpHistoryId = _cursor.getLong(_cursorIndexOfHistoryId);
            _item = new TeamsDB(_tmpId,_tmpName,_tmpScore,_tmpPosition,_tmpCounter,_tmpProverbState,_tmpHistoryId);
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
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, because every column maps to a primitive or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
