/*
 * Stores and reads banner rows through Room, wrapping each operation in a Sentry span. Writes use
 * two objects built once in the constructor: an insertion adapter that turns a BannerDB into the
 * six bound values of an upsert, and a shared DELETE statement. Each write runs inside a
 * transaction that the calling method opens and closes itself. The read path returns a Flowable
 * whose Callable reruns one pooled query whenever Room reports a change to the banner table,
 * rebuilding every row from the cursor by column name.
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

import com.welrevex.adabazi.data.local.model.BannerDB;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed access to the `banner` table. A Sentry child span is opened only when a span is
 * already active, and it is marked OK only after a commit.
 */
public final class BannerDao_Impl implements BannerDao {
  /**
   * The Room database that every statement, transaction and change notification here goes through.
   */
  private final RoomDatabase __db;

  /**
   * Holds one upsert statement that insertList reuses for every element of the list.
   */
  private final EntityInsertionAdapter<BannerDB> __insertionAdapterOfBannerDB;

  /**
   * Shared statement: every acquire is paired with a release in a finally block so the next call
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteList;

  public BannerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBannerDB = new EntityInsertionAdapter<BannerDB>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE overwrites a banner whose id is already stored; an id of 0 becomes NULL, so
        // the database picks the key.
        return "INSERT OR REPLACE INTO `banner` (`id`,`action`,`title`,`color`,`cover`,`animation`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BannerDB value) {
        // Parameter positions follow the query's column list: 1 id, 2 action, 3 title, 4 color, 5
        // cover, 6 animation. Reordering either side without the other stores values in the wrong
        // columns.
        stmt.bindLong(1, value.getId());
        // A null text field is bound as SQL NULL instead of being passed to bindString; the other
        // four text columns follow the same pattern.
        if (value.getAction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAction());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor());
        }
        if (value.getCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCover());
        }
        if (value.getAnimation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnimation());
        }
      }
    };
    // Built once and reused by every deleteList call.
    this.__preparedStmtOfDeleteList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM banner";
        return _query;
      }
    };
  }

  /**
   * The whole list is written in one transaction, so a failure part-way leaves the table as it
   * was.
   */
  @Override
  public void insertList(final List<BannerDB> contentList) {
    // Sentry.getSpan gives the currently active span or null; without one, no timing is recorded
    // and the method behaves the same.
    ISpan iSpan = Sentry.getSpan();
    ISpan iSpan2 = null;
    if(iSpan != null) {
      iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.BannerDao" );
    }
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element runs the same upsert. With ids 0, 0 and 5, the first two rows get new keys
      // and the third overwrites any stored row 5.
      __insertionAdapterOfBannerDB.insert(contentList);
      // Without this call endTransaction rolls back, which is what happens when insert throws
      // before reaching it.
      __db.setTransactionSuccessful();
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
    } finally {
      // Sits in finally so the transaction is always closed and the span always finished, even
      // when the insert fails.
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
      iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.BannerDao" );
    }
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // is returned even if beginTransaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteList.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is discarded; an empty table is not an error.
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
   * Emits every banner and emits again after each change to `banner`. An empty table gives an
   * empty list.
   */
  @Override
  public Flowable<List<BannerDB>> getAll() {
    final String _sql = "SELECT * FROM banner";
    // Pooled query with no arguments; it lives as long as the Callable below, not just this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the read is not wrapped in a transaction; the table array names what Room
    // watches, so a write through insertList or deleteList triggers a new run of call.
    return RxRoom.createFlowable(__db, false, new String[]{"banner"}, new Callable<List<BannerDB>>() {
      @Override
      public List<BannerDB> call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        ISpan iSpan2 = null;
        if(iSpan != null) {
          iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.BannerDao" );
        }
        // The null argument means the query runs with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order in which SELECT * returns them does not
          // matter, and a missing column throws instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfAnimation = CursorUtil.getColumnIndexOrThrow(_cursor, "animation");
          // Sized from the row count so the list does not have to grow while it is filled.
          final List<BannerDB> _result = new ArrayList<BannerDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BannerDB _item;
            final long _tmpId;
            // id is read as a long, matching the bindLong used when writing.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpAction;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpAction = null;
            } else {
              _tmpAction = _cursor.getString(_cursorIndexOfAction);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpCover;
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _tmpCover = null;
            } else {
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
            }
            final String _tmpAnimation;
            if (_cursor.isNull(_cursorIndexOfAnimation)) {
              _tmpAnimation = null;
            } else {
              _tmpAnimation = _cursor.getString(_cursorIndexOfAnimation);
            }
            // Constructor arguments must stay in the order id, action, title, color, cover,
            // animation.
            _item = new BannerDB(_tmpId,_tmpAction,_tmpTitle,_tmpColor,_tmpCover,_tmpAnimation);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs whether mapping succeeds or throws. Reads never set an OK status; they only
          // finish the span.
          _cursor.close();
          if (iSpan2 != null) {
            iSpan2.finish();
          }
        }
      }

      // Keeps the query alive for repeated emissions and returns it to the pool only on
      // collection.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed: every column is a long or text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
