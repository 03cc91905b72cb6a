/*
 * Implements the Room data access object for the content_boom table, whose rows hold an id, a
 * nullable content string and a visibility flag. Writes use a batch insert-or-replace adapter, a
 * batch update adapter and two reusable UPDATE statements, and each write runs in its own
 * transaction on the caller's thread. Reads are RxJava Flowables from RxRoom that run the query
 * again whenever content_boom is invalidated. Every operation opens a Sentry child span under the
 * current span, if one exists, and finishes it in a finally block. Visibility is stored as 1 or 0,
 * and reads turn any nonzero value into true.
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

import com.welrevex.adabazi.data.local.model.ContentBoomDB;

import io.reactivex.Flowable;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentBoomDao_Impl implements ContentBoomDao {
  // Database that runs every statement and transaction here; each adapter and shared statement is
  // bound to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContentBoomDB> __insertionAdapterOfContentBoomDB;

  private final EntityDeletionOrUpdateAdapter<ContentBoomDB> __updateAdapterOfContentBoomDB;

  // Compiled once and reused through acquire and release, so calls that overlap in time may get
  // separate statement objects.
  private final SharedSQLiteStatement __preparedStmtOfUpdateVisibilityById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateVisibility;

  public ContentBoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentBoomDB = new EntityInsertionAdapter<ContentBoomDB>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) binds NULL when the entity id is 0, so the insert never stores id 0. OR
        // REPLACE makes a row that breaks a uniqueness constraint replace the existing row instead
        // of aborting the batch.
        return "INSERT OR REPLACE INTO `content_boom` (`id`,`content`,`visibility`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ContentBoomDB value) {
        // Bind positions must follow the column list in createQuery: 1 is id, 2 is content and 3
        // is visibility.
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        final int _tmp;
        // true is stored as 1 and false as 0, which matches the `!= 0` test used when rows are
        // read back.
        _tmp = value.getVisibility() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__updateAdapterOfContentBoomDB = new EntityDeletionOrUpdateAdapter<ContentBoomDB>(__db) {
      @Override
      protected String createQuery() {
        // The id is bound both as the new value and as the WHERE key, so a row's id never changes.
        // A row is changed only when its id already exists in the table.
        return "UPDATE OR ABORT `content_boom` SET `id` = ?,`content` = ?,`visibility` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ContentBoomDB value) {
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        final int _tmp;
        _tmp = value.getVisibility() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Fourth parameter is the WHERE key, bound to the same id as position 1.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfUpdateVisibilityById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter order is visibility first and id second, and updateVisibilityById binds its
        // arguments in that order.
        final String _query = "UPDATE content_boom SET visibility = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateVisibility = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the flag on every row, so afterwards getCountItem counts the whole table and
        // getItem can pick any row.
        final String _query = "UPDATE content_boom SET visibility = 0";
        return _query;
      }
    };
  }

  @Override
  public void insertList(final List<ContentBoomDB> contentList) {
    // Sentry.getSpan() returns null when no transaction is active; every span call below checks
    // for null, so tracing is skipped in that case.
    final io.sentry.ISpan _sentry_tracer = Sentry.getSpan();
    final io.sentry.ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentBoomDao") : null;
    // Throws if called inside a suspending transaction, because this blocking write would run on
    // the wrong thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction. If one row throws, the rows inserted
      // before it are rolled back, and setTransactionSuccessful is never reached.
      __insertionAdapterOfContentBoomDB.insert(contentList);
      __db.setTransactionSuccessful();
      if (_sentry_span != null) {
        _sentry_span.setStatus(SpanStatus.OK);
      }
    } finally {
      // endTransaction commits only when the transaction was marked successful and rolls back
      // otherwise. The span is finished in both cases, but its status is set to OK only on
      // success.
      __db.endTransaction();
      if (_sentry_span != null) {
        _sentry_span.finish();
      }
    }
  }

  @Override
  public void setVisibility(final List<ContentBoomDB> listData) {
    final io.sentry.ISpan _sentry_tracer = Sentry.getSpan();
    final io.sentry.ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentBoomDao") : null;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per entity. An entity whose id is not in the table changes no rows
      // and does not cause an error.
      __updateAdapterOfContentBoomDB.handleMultiple(listData);
      __db.setTransactionSuccessful();
      if (_sentry_span != null) {
        _sentry_span.setStatus(SpanStatus.OK);
      }
    } finally {
      __db.endTransaction();
      if (_sentry_span != null) {
        _sentry_span.finish();
      }
    }
  }

  @Override
  public void updateVisibilityById(final int id, final int visibility) {
    final io.sentry.ISpan _sentry_tracer = Sentry.getSpan();
    final io.sentry.ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentBoomDao") : null;
    __db.assertNotSuspendingTransaction();
    // The statement is returned to the shared pool in the outer finally, even when the transaction
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVisibilityById.acquire();
    int _argIndex = 1;
    // Any int is stored as given. For example, updateVisibilityById(5, 1) runs UPDATE content_boom
    // SET visibility = 1 WHERE id = 5, and a later read maps that 1 to true.
    _stmt.bindLong(_argIndex, visibility);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if (_sentry_span != null) {
          _sentry_span.finish();
        }
      }
    } finally {
      __preparedStmtOfUpdateVisibilityById.release(_stmt);
    }
  }

  @Override
  public void updateVisibility() {
    final io.sentry.ISpan _sentry_tracer = Sentry.getSpan();
    final io.sentry.ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentBoomDao") : null;
    __db.assertNotSuspendingTransaction();
    // This statement has no parameters, so it is executed as soon as it is acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVisibility.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if (_sentry_span != null) {
          _sentry_span.finish();
        }
      }
    } finally {
      __preparedStmtOfUpdateVisibility.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ContentBoomDB>> getAll() {
    final String _sql = "SELECT * FROM content_boom";
    // Zero arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again each time content_boom is invalidated by one of the writes above.
    // false means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"content_boom"}, new Callable<List<ContentBoomDB>>() {
      @Override
      public List<ContentBoomDB> call() throws Exception {
        final io.sentry.ISpan _sentry_tracer_5 = Sentry.getSpan();
        final io.sentry.ISpan _sentry_span_5 = _sentry_tracer_5 != null ? _sentry_tracer_5.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentBoomDao") : null;
        // Passing false runs the query without copying the cursor, and the cursor is closed in the
        // finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the column order of SELECT * does not
          // matter; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          // Sized to the number of cursor rows. An empty table yields an empty list, not null.
          final List<ContentBoomDB> _result = new ArrayList<ContentBoomDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContentBoomDB _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final boolean _tmpVisibility;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisibility);
            // Any nonzero stored value becomes true; only 0 becomes false.
            _tmpVisibility = _tmp != 0;
            _item = new ContentBoomDB(_tmpId,_tmpContent,_tmpVisibility);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span_5 != null) {
            _sentry_span_5.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage-collected, so every
        // emission of the Flowable reuses the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Integer> getTotalCount() {
    // COUNT(*) always returns exactly one row, so this Flowable emits the total row count; for
    // example, three rows give 3.
    final String _sql = "SELECT COUNT(*) FROM content_boom";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"content_boom"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final io.sentry.ISpan _sentry_tracer_6 = Sentry.getSpan();
        final io.sentry.ISpan _sentry_span_6 = _sentry_tracer_6 != null ? _sentry_tracer_6.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentBoomDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The null branches cover an empty cursor or a NULL value in the first column. With
          // COUNT(*) the value is always the count.
          if (_cursor.moveToFirst()) {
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
          if (_sentry_span_6 != null) {
            _sentry_span_6.finish();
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
  public Flowable<Integer> getCountItem() {
    // Counts only rows whose flag is stored as 0. After updateVisibilityById(5, 1), row 5 is no
    // longer counted, and the Flowable emits the new count.
    final String _sql = "SELECT COUNT(*) FROM content_boom WHERE visibility = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"content_boom"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final io.sentry.ISpan _sentry_tracer_7 = Sentry.getSpan();
        final io.sentry.ISpan _sentry_span_7 = _sentry_tracer_7 != null ? _sentry_tracer_7.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentBoomDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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
          if (_sentry_span_7 != null) {
            _sentry_span_7.finish();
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
  public Flowable<ContentBoomDB> getItem() {
    // Picks one random row whose visibility is 0. Because any write invalidates the table, a new
    // random row is picked after each change.
    final String _sql = "SELECT * FROM content_boom WHERE visibility = 0 ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"content_boom"}, new Callable<ContentBoomDB>() {
      @Override
      public ContentBoomDB call() throws Exception {
        final io.sentry.ISpan _sentry_tracer_8 = Sentry.getSpan();
        final io.sentry.ISpan _sentry_span_8 = _sentry_tracer_8 != null ? _sentry_tracer_8.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentBoomDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final ContentBoomDB _result;
          // At most one row can come back because of LIMIT 1. The mapping is the same as in
          // getAll.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final boolean _tmpVisibility;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisibility);
            _tmpVisibility = _tmp != 0;
            _result = new ContentBoomDB(_tmpId,_tmpContent,_tmpVisibility);
          } else {
            // Reached when every row is visible or the table is empty; in that case the callable
            // returns null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentry_span_8 != null) {
            _sentry_span_8.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list because the entity's fields map directly to column types, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
