/*
 * Stores and reads news rows through Room. insertList and deleteList write inside explicit
 * transactions. getAll and getTotalCount return Flowables that rerun their query whenever the news
 * table changes. All four methods share one RoomDatabase. Each opens a Sentry child span under the
 * current span, when there is one, so the time spent in the database shows up in that trace. The
 * two writes first call assertNotSuspendingTransaction, which Room uses to reject a blocking call
 * made inside a coroutine transaction.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrevex.adabazi.data.local.model.NewsDB;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed access to the `news` table. News text is stored as plain text.
 */
public final class NewsDao_Impl implements NewsDao {
  /**
   * The database that every statement and query here runs against; its invalidation tracker
   * decides when the Flowables emit again.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertList call; it turns each NewsDB into
   * one bound INSERT OR REPLACE.
   */
  private final EntityInsertionAdapter<NewsDB> __insertionAdapterOfNewsDB;

  /**
   * One DELETE statement that Room lends out through acquire and takes back through release, so
   * repeated deleteList calls can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteList;

  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsDB = new EntityInsertionAdapter<NewsDB>(__db) {
      @Override
      protected String createQuery() {
        // The column order fixes the bind indices 1 to 10 used in bind. nullif(?, 0) sends an id
        // of 0 as NULL, so the table assigns the key; any other id meets the existing row with
        // that id, and OR REPLACE overwrites it. Example: a list with ids 0 and 7 adds one new row
        // and replaces row 7.
        return "INSERT OR REPLACE INTO `news` (`id`,`author`,`message`,`place`,`first_action`,`second_action`,`cover`,`color`,`created_at`,`visibility`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NewsDB value) {
        stmt.bindLong(1, value.getId());
        // Nullable text columns bind NULL explicitly, because bindString takes a non-null value;
        // the same pattern covers indices 3 and 5 to 9.
        if (value.getAuthor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuthor());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        stmt.bindLong(4, value.getPlace());
        if (value.getFirstAction() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstAction());
        }
        if (value.getSecondAction() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSecondAction());
        }
        if (value.getCover() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCover());
        }
        if (value.getColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColor());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedAt());
        }
        final int _tmp;
        // The Boolean is stored as 1 or 0. getAll maps it back with != 0, and getTotalCount counts
        // the rows holding 0.
        _tmp = value.getVisibility() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    this.__preparedStmtOfDeleteList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news";
        return _query;
      }
    };
  }

  /**
   * The whole list is written in one transaction; a row with an existing id is replaced.
   */
  @Override
  public void insertList(final List<NewsDB> newsList) {
    // A child span exists only while a Sentry span is active; otherwise iSpan2 stays null and
    // every span call below is skipped.
    ISpan iSpan = Sentry.getSpan();
    ISpan iSpan2 = null;
    if(iSpan != null) {
      iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.NewsDao" );
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert runs one statement per list item inside this transaction. If any item throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole list. An empty
      // list commits with no change.
      __insertionAdapterOfNewsDB.insert(newsList);
      __db.setTransactionSuccessful();
      if (iSpan2 != null) {
        // The status is set to OK only after success; a failed write finishes the span with no
        // status.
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
   * Clears every row; there is no WHERE clause.
   */
  @Override
  public void deleteList() {
    ISpan iSpan = Sentry.getSpan();
    ISpan iSpan2 = null;
    if(iSpan != null) {
      iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.NewsDao" );
    }
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and handed back in the outer finally, so it
    // returns to Room even if begin, execute or end throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteList.acquire();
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
      __preparedStmtOfDeleteList.release(_stmt);
    }
  }

  /**
   * Newest first: rows come highest id first, and again after each change to `news`.
   */
  @Override
  public Flowable<List<NewsDB>> getAll() {
    final String _sql = "SELECT * FROM news ORDER BY id DESC";
    // No bind arguments, since the SQL has no placeholders. This single query object serves every
    // rerun of the Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction. The table list makes any insertList or
    // deleteList trigger a rerun, so subscribers receive a fresh full list after each write.
    return RxRoom.createFlowable(__db, false, new String[]{"news"}, new Callable<List<NewsDB>>() {
      @Override
      public List<NewsDB> call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        ISpan iSpan2 = null;
        if(iSpan != null) {
          iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.NewsDao" );
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so their position in the table does not matter; a missing
          // column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfFirstAction = CursorUtil.getColumnIndexOrThrow(_cursor, "first_action");
          final int _cursorIndexOfSecondAction = CursorUtil.getColumnIndexOrThrow(_cursor, "second_action");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          // Presized to the row count. An empty table yields an empty list, not null.
          final List<NewsDB> _result = new ArrayList<NewsDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsDB _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final int _tmpPlace;
            _tmpPlace = _cursor.getInt(_cursorIndexOfPlace);
            final String _tmpFirstAction;
            if (_cursor.isNull(_cursorIndexOfFirstAction)) {
              _tmpFirstAction = null;
            } else {
              _tmpFirstAction = _cursor.getString(_cursorIndexOfFirstAction);
            }
            final String _tmpSecondAction;
            if (_cursor.isNull(_cursorIndexOfSecondAction)) {
              _tmpSecondAction = null;
            } else {
              _tmpSecondAction = _cursor.getString(_cursorIndexOfSecondAction);
            }
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final boolean _tmpVisibility;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisibility);
            // Any nonzero value reads as visible; for example, a stored 2 becomes true.
            _tmpVisibility = _tmp != 0;
            _item = new NewsDB(_tmpId,_tmpAuthor,_tmpMessage,_tmpPlace,_tmpFirstAction,_tmpSecondAction,_tmpCover,_tmpColor,_tmpCreatedAt,_tmpVisibility);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the span finished on every path, including a mapping error
          // thrown mid-loop.
          _cursor.close();
          if (iSpan2 != null) {
            iSpan2.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when this Callable is garbage-collected, because each
        // rerun needs it until then.
        _statement.release();
      }
    });
  }

  /**
   * Counts only the rows whose visibility is 0, not every news row.
   */
  @Override
  public Flowable<Integer> getTotalCount() {
    // Example: three rows with visibility 0, 1 and 0 emit 2.
    final String _sql = "SELECT COUNT(*) FROM news WHERE visibility = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"news"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        ISpan iSpan2 = null;
        if(iSpan != null) {
          iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.NewsDao" );
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns exactly one row, so the first row holds the count; an empty
          // table gives 0.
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
          if (iSpan2 != null) {
            iSpan2.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Released on collection for the same reason as in getAll.
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed: every column maps to an int or a String, and the Boolean is
   * converted inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
