/*
 * Reads and writes rows of the content_adabazi table through Room for the ContentAdabaziDao
 * interface. Writes run synchronously inside a transaction: a bulk insert-or-replace, a per-id
 * visibility update, and a per-category reset of visibility to 0. Reads return RxJava Flowables
 * that Room re-runs whenever the table changes. Most reads count or pick only rows whose
 * visibility is exactly 0, and several pick rows at random while leaving out a fixed set of
 * category ids. Each database method opens a Sentry child span when a parent span is active and
 * finishes it once the database work ends.
 */
package com.welrevex.adabazi.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrevex.adabazi.data.local.model.ContentAdabaziDB;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The database, the insertion adapter and the reusable update statement are each created once in
 * the constructor and shared by every call on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentAdabaziDao_Impl implements ContentAdabaziDao {
  // All queries, transactions and statement compilation go through this database. Its invalidation
  // tracking is what makes the Flowables below emit again after a write.
  private final RoomDatabase __db;

  // Built once and reused for every insertList call. It compiles the INSERT text below and binds
  // one entity at a time.
  private final EntityInsertionAdapter<ContentAdabaziDB> __insertionAdapterOfContentAdabaziDB;

  // A compiled statement handed out by acquire and taken back by release. Every acquire in
  // updateVisibilityById is paired with a release in a finally block, so the statement can be
  // handed out again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateVisibilityById;

  public ContentAdabaziDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentAdabaziDB = new EntityInsertionAdapter<ContentAdabaziDB>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL before it reaches SQLite, so id 0 is never
        // written literally. OR REPLACE makes a row that conflicts on a key replace the stored row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `content_adabazi` (`id`,`content`,`score`,`category_id`,`visibility`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentAdabaziDB value) {
        // Placeholder positions must follow the column list above: 1 id, 2 content, 3 score, 4
        // category_id, 5 visibility. Reordering either side silently stores values in the wrong
        // columns.
        stmt.bindLong(1, value.getId());
        // A null content is written as SQL NULL, and the read paths below turn NULL back into a
        // null String.
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        stmt.bindLong(3, value.getScore());
        stmt.bindLong(4, value.getCategoryID());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The reads map any
        // nonzero value back to true.
        _tmp = value.getVisibility() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__preparedStmtOfUpdateVisibilityById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new visibility and the second is the id.
        // updateVisibilityById binds them in that order.
        final String _query = "UPDATE content_adabazi SET visibility = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertList(final List<ContentAdabaziDB> contentList) {
    // When no parent span is active, no span is created, and every later span call is guarded by a
    // null check.
    io.sentry.ISpan _sentry_tracingSpan = null;
    io.sentry.ISpan _sentry_parentSpan = io.sentry.Sentry.getSpan();
    if (_sentry_parentSpan != null) {
      _sentry_tracingSpan = _sentry_parentSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentAdabaziDao");
    }
    // Throws if the current thread is inside a suspending Room transaction, where this blocking
    // call must not run.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so the batch is all-or-nothing. If the third of three
    // entities throws, the first two are rolled back as well. An empty list commits without
    // writing anything.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentAdabaziDB.insert(contentList);
      // Marking the transaction successful must happen before endTransaction, or the inserts are
      // rolled back. The span gets status OK only on this path, when insert did not throw.
      __db.setTransactionSuccessful();
      if(_sentry_tracingSpan!=null) _sentry_tracingSpan.setStatus(io.sentry.SpanStatus.OK);
    } finally {
      // Commits if the transaction was marked successful and rolls back otherwise. The span is
      // finished in both cases.
      __db.endTransaction();
      if(_sentry_tracingSpan!=null) _sentry_tracingSpan.finish();
    }
  }

  @Override
  public void updateVisibilityById(final int id, final int visibility) {
    io.sentry.ISpan _sentry_tracingSpan = null;
    io.sentry.ISpan _sentry_parentSpan = io.sentry.Sentry.getSpan();
    if (_sentry_parentSpan != null) {
      _sentry_tracingSpan = _sentry_parentSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentAdabaziDao");
    }
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVisibilityById.acquire();
    int _argIndex = 1;
    // The int is stored as given, with no 0/1 check. A value such as 2 reads back as true, and the
    // visibility = 0 filters below exclude the row just as they exclude 1.
    _stmt.bindLong(_argIndex, visibility);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // An id that matches no row changes nothing and raises no error. Because the write goes
        // through Room, every Flowable watching content_adabazi re-runs afterwards.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if(_sentry_tracingSpan!=null) _sentry_tracingSpan.setStatus(io.sentry.SpanStatus.OK);
      } finally {
        __db.endTransaction();
        if(_sentry_tracingSpan!=null) _sentry_tracingSpan.finish();
      }
    } finally {
      // Released in the outer finally, so the shared statement is returned even if the transaction
      // or the update throws.
      __preparedStmtOfUpdateVisibilityById.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ContentAdabaziDB>> getAll() {
    final String _sql = "SELECT * FROM content_adabazi";
    // This query object is bound once, when the Flowable is built. It is then executed again on
    // each re-run, so the arguments stay fixed for the Flowable's lifetime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable runs the Callable once on subscription and again after any write to
    // content_adabazi, including insertList and both visibility updates. It does not run the
    // Callable inside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"content_adabazi"}, new Callable<List<ContentAdabaziDB>>() {
      @Override
      public List<ContentAdabaziDB> call() throws Exception {
        io.sentry.ISpan _sentry_tracingSpan = null;
    io.sentry.ISpan _sentry_parentSpan = io.sentry.Sentry.getSpan();
    if (_sentry_parentSpan != null) {
      _sentry_tracingSpan = _sentry_parentSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentAdabaziDao");
    }
        // The rows are read directly from the cursor without first copying it, and no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name rather than by position, because SELECT * column order is
          // not fixed here. A missing column throws instead of returning a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          // The list is presized to the number of rows. An empty table yields an empty list, which
          // is still emitted.
          final List<ContentAdabaziDB> _result = new ArrayList<ContentAdabaziDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContentAdabaziDB _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpCategoryID;
            _tmpCategoryID = _cursor.getInt(_cursorIndexOfCategoryID);
            final boolean _tmpVisibility;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisibility);
            // Any nonzero stored value becomes true. For example, 1 gives true, 0 gives false, and
            // 2 also gives true.
            _tmpVisibility = _tmp != 0;
            _item = new ContentAdabaziDB(_tmpId,_tmpContent,_tmpScore,_tmpCategoryID,_tmpVisibility);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        // The span is finished after the cursor closes, whether the read succeeded or threw. Read
        // spans never have their status set to OK.
        if(_sentry_tracingSpan!=null) _sentry_tracingSpan.finish();
        }
      }
      @Override
      protected void finalize() {
        // The pooled query object goes back to Room only when this Callable is garbage-collected,
        // not when the subscriber unsubscribes.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Integer> getTotalCount() {
    // Counts every row, whatever its visibility, unlike the filtered counts below.
    final String _sql = "SELECT COUNT(*) FROM content_adabazi";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"content_adabazi"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        io.sentry.ISpan _sentry_tracingSpan = null;
    io.sentry.ISpan _sentry_parentSpan = io.sentry.Sentry.getSpan();
    if (_sentry_parentSpan != null) {
      _sentry_tracingSpan = _sentry_parentSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentAdabaziDao");
    }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns exactly one non-null row, so this branch is taken and an empty
          // table emits 0.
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
        if(_sentry_tracingSpan!=null) _sentry_tracingSpan.finish();
        }
      }
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Integer> getCountItem(final int categoryID, final int score) {
    // Counts only rows with visibility exactly 0. For example, categoryID 5 and score 3 counts
    // rows of category 5 with score 3 whose visibility is 0.
    final String _sql = "SELECT COUNT(*) FROM content_adabazi WHERE category_id = ? AND score = ? AND visibility = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, score);
    return RxRoom.createFlowable(__db, false, new String[]{"content_adabazi"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        io.sentry.ISpan _sentry_tracingSpan = null;
    io.sentry.ISpan _sentry_parentSpan = io.sentry.Sentry.getSpan();
    if (_sentry_parentSpan != null) {
      _sentry_tracingSpan = _sentry_parentSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentAdabaziDao");
    }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
        if(_sentry_tracingSpan!=null) _sentry_tracingSpan.finish();
        }
      }
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Integer> getCountRandomItem(final int score) {
    // This category exclusion, together with visibility = 0, is the same pool that getRandomItem
    // draws from for the same score. A positive count therefore means getRandomItem(score) can
    // return a row.
    final String _sql = "SELECT COUNT(*) FROM content_adabazi WHERE category_id NOT IN(40, 50, 60, 69, 83) AND score = ? AND visibility = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, score);
    return RxRoom.createFlowable(__db, false, new String[]{"content_adabazi"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        io.sentry.ISpan _sentry_tracingSpan = null;
    io.sentry.ISpan _sentry_parentSpan = io.sentry.Sentry.getSpan();
    if (_sentry_parentSpan != null) {
      _sentry_tracingSpan = _sentry_parentSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentAdabaziDao");
    }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
        if(_sentry_tracingSpan!=null) _sentry_tracingSpan.finish();
        }
      }
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Integer> getCountSpeedInfinity() {
    // Has no score filter, so it counts the same pool that getSpeedInfinity samples from.
    final String _sql = "SELECT COUNT(*) FROM content_adabazi WHERE category_id NOT IN(40, 50, 60, 69, 83) AND visibility = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"content_adabazi"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        io.sentry.ISpan _sentry_tracingSpan = null;
    io.sentry.ISpan _sentry_parentSpan = io.sentry.Sentry.getSpan();
    if (_sentry_parentSpan != null) {
      _sentry_tracingSpan = _sentry_parentSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentAdabaziDao");
    }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
        if(_sentry_tracingSpan!=null) _sentry_tracingSpan.finish();
        }
      }
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<ContentAdabaziDB> getItem(final int categoryID, final int score) {
    // ORDER BY RANDOM() LIMIT 1 picks one matching row at random. Because the query re-runs on
    // every table write, hiding the picked row with updateVisibilityById makes the Flowable emit a
    // fresh random row from what is left.
    final String _sql = "SELECT * FROM content_adabazi WHERE category_id = ? AND score = ? AND visibility = 0 ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, score);
    return RxRoom.createFlowable(__db, false, new String[]{"content_adabazi"}, new Callable<ContentAdabaziDB>() {
      @Override
      public ContentAdabaziDB call() throws Exception {
        io.sentry.ISpan _sentry_tracingSpan = null;
    io.sentry.ISpan _sentry_parentSpan = io.sentry.Sentry.getSpan();
    if (_sentry_parentSpan != null) {
      _sentry_tracingSpan = _sentry_parentSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentAdabaziDao");
    }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final ContentAdabaziDB _result;
          // If nothing matches, the Callable returns null. Room's Flowable does not emit a null
          // result, so subscribers receive no item rather than null.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpCategoryID;
            _tmpCategoryID = _cursor.getInt(_cursorIndexOfCategoryID);
            final boolean _tmpVisibility;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisibility);
            _tmpVisibility = _tmp != 0;
            _result = new ContentAdabaziDB(_tmpId,_tmpContent,_tmpScore,_tmpCategoryID,_tmpVisibility);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        if(_sentry_tracingSpan!=null) _sentry_tracingSpan.finish();
        }
      }
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<ContentAdabaziDB> getRandomItem(final int score) {
    // Draws from the same pool that getCountRandomItem counts, with one row chosen at random.
    final String _sql = "SELECT * FROM content_adabazi WHERE category_id NOT IN(40, 50, 60, 69, 83) AND score = ? AND visibility = 0 ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, score);
    return RxRoom.createFlowable(__db, false, new String[]{"content_adabazi"}, new Callable<ContentAdabaziDB>() {
      @Override
      public ContentAdabaziDB call() throws Exception {
        io.sentry.ISpan _sentry_tracingSpan = null;
    io.sentry.ISpan _sentry_parentSpan = io.sentry.Sentry.getSpan();
    if (_sentry_parentSpan != null) {
      _sentry_tracingSpan = _sentry_parentSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentAdabaziDao");
    }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same name-based column lookup and row mapping as getItem, so a schema change has
          // to be reflected in each copy.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final ContentAdabaziDB _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpCategoryID;
            _tmpCategoryID = _cursor.getInt(_cursorIndexOfCategoryID);
            final boolean _tmpVisibility;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisibility);
            _tmpVisibility = _tmp != 0;
            _result = new ContentAdabaziDB(_tmpId,_tmpContent,_tmpScore,_tmpCategoryID,_tmpVisibility);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        if(_sentry_tracingSpan!=null) _sentry_tracingSpan.finish();
        }
      }
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ContentAdabaziDB>> getSpeedItems(final int score) {
    // Returns at most 8 random rows, or fewer when the pool is smaller. When nothing matches, it
    // emits an empty list, never null.
    final String _sql = "SELECT * FROM content_adabazi WHERE category_id NOT IN(40, 50, 60, 69, 83) AND score = ? AND visibility = 0 ORDER BY RANDOM() LIMIT 8";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, score);
    return RxRoom.createFlowable(__db, false, new String[]{"content_adabazi"}, new Callable<List<ContentAdabaziDB>>() {
      @Override
      public List<ContentAdabaziDB> call() throws Exception {
        io.sentry.ISpan _sentry_tracingSpan = null;
    io.sentry.ISpan _sentry_parentSpan = io.sentry.Sentry.getSpan();
    if (_sentry_parentSpan != null) {
      _sentry_tracingSpan = _sentry_parentSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentAdabaziDao");
    }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          // Only the LIMIT in the SQL caps the size. With 3 matching rows, the list holds 3
          // entries in random order.
          final List<ContentAdabaziDB> _result = new ArrayList<ContentAdabaziDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContentAdabaziDB _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpCategoryID;
            _tmpCategoryID = _cursor.getInt(_cursorIndexOfCategoryID);
            final boolean _tmpVisibility;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisibility);
            _tmpVisibility = _tmp != 0;
            _item = new ContentAdabaziDB(_tmpId,_tmpContent,_tmpScore,_tmpCategoryID,_tmpVisibility);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        if(_sentry_tracingSpan!=null) _sentry_tracingSpan.finish();
        }
      }
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ContentAdabaziDB>> getSpeedInfinity() {
    // Takes up to 80 random rows of any score from the pool that getCountSpeedInfinity counts.
    final String _sql = "SELECT * FROM content_adabazi WHERE category_id NOT IN(40, 50, 60, 69, 83) AND visibility = 0 ORDER BY RANDOM() LIMIT 80";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"content_adabazi"}, new Callable<List<ContentAdabaziDB>>() {
      @Override
      public List<ContentAdabaziDB> call() throws Exception {
        io.sentry.ISpan _sentry_tracingSpan = null;
    io.sentry.ISpan _sentry_parentSpan = io.sentry.Sentry.getSpan();
    if (_sentry_parentSpan != null) {
      _sentry_tracingSpan = _sentry_parentSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentAdabaziDao");
    }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final List<ContentAdabaziDB> _result = new ArrayList<ContentAdabaziDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContentAdabaziDB _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final int _tmpCategoryID;
            _tmpCategoryID = _cursor.getInt(_cursorIndexOfCategoryID);
            final boolean _tmpVisibility;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisibility);
            _tmpVisibility = _tmp != 0;
            _item = new ContentAdabaziDB(_tmpId,_tmpContent,_tmpScore,_tmpCategoryID,_tmpVisibility);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        if(_sentry_tracingSpan!=null) _sentry_tracingSpan.finish();
        }
      }
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateVisibility(final List<Integer> categoryID) {
    io.sentry.ISpan _sentry_tracingSpan = null;
    io.sentry.ISpan _sentry_parentSpan = io.sentry.Sentry.getSpan();
    if (_sentry_parentSpan != null) {
      _sentry_tracingSpan = _sentry_parentSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.ContentAdabaziDao");
    }
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE content_adabazi SET visibility = 0 WHERE category_id IN (");
    // The placeholder count follows the list size. For example, [3, 7] produces "IN (?,?)" bound
    // to 3 and 7. An empty list produces "IN ()", which SQLite accepts as matching nothing, so no
    // row changes.
    final int _inputSize = categoryID.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled anew on each call, because its text depends on how many
    // placeholders there are. The shared-statement pattern used for the single-row update cannot
    // apply.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : categoryID) {
      // A null element is bound as SQL NULL. NULL never equals a category_id in IN, so that
      // element matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The update runs in its own transaction, so either every listed category is reset or, if it
    // throws, none is.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if(_sentry_tracingSpan!=null) _sentry_tracingSpan.setStatus(io.sentry.SpanStatus.OK);
    } finally {
      __db.endTransaction();
      if(_sentry_tracingSpan!=null) _sentry_tracingSpan.finish();
    }
  }

  // Returns an empty list because this DAO needs no Room type converters. The only non-SQL type,
  // the boolean visibility, is mapped inline as 1 or 0.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
