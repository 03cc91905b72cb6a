/*
 * Stores and reads omen rows through Room. insertOmen and setVisibility write whole entities
 * through prebuilt adapters, and updateVisibility sets the visibility flag to 0 on every row.
 * Three Flowable queries count the rows, count those with visibility 0, or pick one random row
 * with visibility 0. Each write runs in its own transaction and, when a Sentry span is active,
 * inside a child span that is marked OK only after the work succeeds. The queries rerun whenever
 * Room reports that the omen table changed, so the writes made here push new counts and a new
 * random pick to subscribers.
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

import com.welrevex.adabazi.data.local.model.OmenDB;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OmenDao_Impl implements OmenDao {
  // Every adapter, shared statement and query in this class is built on this one database and runs
  // through its transactions.
  private final RoomDatabase roomDatabase;

  private final EntityInsertionAdapter<OmenDB> omenInsertionAdapter;

  private final EntityDeletionOrUpdateAdapter<OmenDB> omenUpdateAdapter;

  private final SharedSQLiteStatement updateVisibilityStatement;

  public OmenDao_Impl(RoomDatabase roomDatabase) {
    this.roomDatabase = roomDatabase;
    this.omenInsertionAdapter = new EntityInsertionAdapter<OmenDB>(roomDatabase) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `omen` (`id`,`content`,`translation`,`visibility`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OmenDB value) {
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        if (value.getTranslation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTranslation());
        }
        // Visibility is stored as an integer, 1 for true and 0 for false, which is what the
        // "visibility = 0" filters in the queries below match.
        final int _tmp;
        _tmp = value.getVisibility() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    // This update adapter rewrites every column of the row whose id equals the entity's id, which
    // is bound twice: at 1 as the new value and at 5 in the WHERE clause. An entity with no
    // matching row changes nothing.
    this.omenUpdateAdapter = new EntityDeletionOrUpdateAdapter<OmenDB>(roomDatabase) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `omen` SET `id` = ?,`content` = ?,`translation` = ?,`visibility` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OmenDB value) {
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        if (value.getTranslation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTranslation());
        }
        final int _tmp;
        _tmp = value.getVisibility() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getId());
      }
    };
    // A single reusable, parameterless statement that sets visibility to 0 on every row at once.
    this.updateVisibilityStatement = new SharedSQLiteStatement(roomDatabase) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE omen SET visibility = 0";
        return _query;
      }
    };
  }

  // The whole list is inserted in one transaction, so if any insert throws, none of the rows are
  // kept. An empty list just opens and commits an empty transaction.
  @Override
  public void insertOmen(final List<OmenDB> omenList) {
    final ISpan _sentry_span;
    final ISpan parent = Sentry.getSpan();
    // The child span exists only when Sentry already has an active span; otherwise every span call
    // below is skipped.
    if (parent != null) {
      _sentry_span = parent.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.OmenDao");
    }else {
      _sentry_span = null;
    }
    roomDatabase.assertNotSuspendingTransaction();
    roomDatabase.beginTransaction();
    try {
      omenInsertionAdapter.insert(omenList);
      // The transaction is marked successful before endTransaction runs. If insert throws, this
      // line is skipped, endTransaction rolls the work back, and the span finishes without an OK
      // status.
      roomDatabase.setTransactionSuccessful();
      if (_sentry_span != null) {
        _sentry_span.setStatus(SpanStatus.OK);
      }
    } finally {
      roomDatabase.endTransaction();
      if (_sentry_span != null) {
        _sentry_span.finish();
      }
    }
  }

  // This writes every column of omenDB, not only visibility, so any stale content or translation
  // in the passed entity overwrites the stored values.
  @Override
  public void setVisibility(final OmenDB omenDB) {
    final ISpan _sentry_span;
    final ISpan parent = Sentry.getSpan();
    if (parent != null) {
      _sentry_span = parent.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.OmenDao");
    }else {
      _sentry_span = null;
    }
    roomDatabase.assertNotSuspendingTransaction();
    roomDatabase.beginTransaction();
    try {
      omenUpdateAdapter.handle(omenDB);
      roomDatabase.setTransactionSuccessful();
      if (_sentry_span != null) {
        _sentry_span.setStatus(SpanStatus.OK);
      }
    } finally {
      roomDatabase.endTransaction();
      if (_sentry_span != null) {
        _sentry_span.finish();
      }
    }
  }

  @Override
  public void updateVisibility() {
    final ISpan _sentry_span;
    final ISpan parent = Sentry.getSpan();
    if (parent != null) {
      _sentry_span = parent.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.OmenDao");
    }else {
      _sentry_span = null;
    }
    roomDatabase.assertNotSuspendingTransaction();
    // The shared statement is returned in the outer finally, so the next call can reuse it even if
    // this update throws.
    final SupportSQLiteStatement _stmt = updateVisibilityStatement.acquire();
    try {
      roomDatabase.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        roomDatabase.setTransactionSuccessful();
        if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.OK);
        }
      } finally {
        roomDatabase.endTransaction();
        if (_sentry_span != null) {
          _sentry_span.finish();
        }
      }
    } finally {
      updateVisibilityStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<Integer> getTotalCount() {
    final String _sql = "SELECT COUNT(*) FROM omen";
    // The query is acquired once and reused on every rerun of the callable. It is released only in
    // the callable's finalize, once the callable is garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom reruns this callable after any write that invalidates the omen table, and each run
    // emits a new count.
    return RxRoom.createFlowable(roomDatabase, false, new String[]{"omen"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final ISpan _sentry_span;
        final ISpan parent = Sentry.getSpan();
        if (parent != null) {
          _sentry_span = parent.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.OmenDao");
        }else {
          _sentry_span = null;
        }
        final Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns one row, so the result is the row count; the null branches
          // cover a cursor with no row or a NULL value.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts only rows whose visibility is 0. For example, a table of 10 rows where 3 have
  // visibility 0 emits 3.
  @Override
  public Flowable<Integer> getCountItem() {
    final String _sql = "SELECT COUNT(*) FROM omen WHERE visibility = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(roomDatabase, false, new String[]{"omen"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final ISpan _sentry_span;
        final ISpan parent = Sentry.getSpan();
        if (parent != null) {
          _sentry_span = parent.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.OmenDao");
        }else {
          _sentry_span = null;
        }
        final Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<OmenDB> getItem() {
    // ORDER BY RANDOM() LIMIT 1 picks one matching row at random. Since the query reruns on each
    // change to the omen table, every write can produce a different pick.
    final String _sql = "SELECT * FROM omen WHERE visibility = 0 ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(roomDatabase, false, new String[]{"omen"}, new Callable<OmenDB>() {
      @Override
      public OmenDB call() throws Exception {
        final ISpan _sentry_span;
        final ISpan parent = Sentry.getSpan();
        if (parent != null) {
          _sentry_span = parent.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.OmenDao");
        }else {
          _sentry_span = null;
        }
        final Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
          // Column indexes are looked up by name because SELECT * fixes no column order; a missing
          // column makes the lookup throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final OmenDB _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpTranslation;
            if (_cursor.isNull(_cursorIndexOfTranslation)) {
              _tmpTranslation = null;
            } else {
              _tmpTranslation = _cursor.getString(_cursorIndexOfTranslation);
            }
            final boolean _tmpVisibility;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisibility);
            _tmpVisibility = _tmp != 0;
            _result = new OmenDB(_tmpId,_tmpContent,_tmpTranslation,_tmpVisibility);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span != null) {
            _sentry_span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, because every column maps to a long, a String, or a boolean
  // stored as an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
