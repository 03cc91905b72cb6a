/*
 * Keeps a list of internet package rows, stored entirely as text in the `internet` table, and
 * serves them as a Flowable ordered by amount. insertList writes a batch in one transaction and
 * replaces rows that conflict with existing ones. deleteList empties the table. getAll re-queries
 * whenever the table changes, so subscribers see every insert or delete. Each write opens a Sentry
 * child span when a span is active and marks it OK only on success.
 */
package com.welrevex.adabazi.data.local.dao.payment;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrevex.adabazi.data.local.model.payment.InternetDB;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class InternetDao_Impl implements InternetDao {
  /**
   * Database shared by the insertion adapter, the delete statement and the getAll query.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InternetDB> __insertionAdapterOfInternetDB;

  private final SharedSQLiteStatement __preparedStmtOfDeleteList;

  public InternetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInternetDB = new EntityInsertionAdapter<InternetDB>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE removes a row that conflicts with the new one and stores the new row, so
        // re-inserting a package overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `internet` (`id`,`title`,`name`,`amount`,`internet_type`,`sim_type`,`operator`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, InternetDB value) {
        // A null field is bound as SQL NULL, because Android's bindString rejects null values; the
        // same pattern applies to all seven columns.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAmount());
        }
        if (value.getInternetType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInternetType());
        }
        if (value.getSimType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSimType());
        }
        if (value.getOperator() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOperator());
        }
      }
    };
    this.__preparedStmtOfDeleteList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row in the table is deleted.
        final String _query = "DELETE FROM internet";
        return _query;
      }
    };
  }

  @Override
  public void insertList(final List<InternetDB> internetList) {
    ISpan iSpan = Sentry.getSpan();
    ISpan iSpan2 = null;
    if(iSpan != null) {
      iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.payment.InternetDao" );
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every row is written in one transaction; an exception skips setTransactionSuccessful, so
      // endTransaction rolls back the whole batch.
      __insertionAdapterOfInternetDB.insert(internetList);
      __db.setTransactionSuccessful();
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
    } finally {
      // Closes the transaction and finishes the span even when the insert throws.
      __db.endTransaction();
      if (iSpan2 != null) {
        iSpan2.finish();
      }
    }
  }

  @Override
  public void deleteList() {
    ISpan iSpan = Sentry.getSpan();
    ISpan iSpan2 = null;
    if(iSpan != null) {
      iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.payment.InternetDao" );
    }
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the try block and released in the outer finally, so
    // a failed delete still returns it.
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

  @Override
  public Flowable<List<InternetDB>> getAll() {
    // Rows are ordered by their amount as a number, cheapest first.
    final String _sql = "SELECT * FROM internet ORDER BY CAST(amount AS INTEGER) ASC";
    // Because amount is stored as text, sorting the text directly would put "100" before "50"; the
    // cast puts 50 first. Text with no leading digits casts to 0 and therefore sorts first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs call() whenever the `internet` table changes, including after deleteList or
    // insertList.
    return RxRoom.createFlowable(__db, false, new String[]{"internet"}, new Callable<List<InternetDB>>() {
      @Override
      public List<InternetDB> call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        ISpan iSpan2 = null;
        if(iSpan != null) {
          iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.payment.InternetDao" );
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfInternetType = CursorUtil.getColumnIndexOrThrow(_cursor, "internet_type");
          final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
          final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
          // Presized from the cursor's row count; an empty table yields an empty list.
          final List<InternetDB> _result = new ArrayList<InternetDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InternetDB _item;
            final String _tmpId;
            // Every column may be NULL on read, and a NULL becomes a null field instead of an
            // empty string.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            final String _tmpInternetType;
            if (_cursor.isNull(_cursorIndexOfInternetType)) {
              _tmpInternetType = null;
            } else {
              _tmpInternetType = _cursor.getString(_cursorIndexOfInternetType);
            }
            final String _tmpSimType;
            if (_cursor.isNull(_cursorIndexOfSimType)) {
              _tmpSimType = null;
            } else {
              _tmpSimType = _cursor.getString(_cursorIndexOfSimType);
            }
            final String _tmpOperator;
            if (_cursor.isNull(_cursorIndexOfOperator)) {
              _tmpOperator = null;
            } else {
              _tmpOperator = _cursor.getString(_cursorIndexOfOperator);
            }
            _item = new InternetDB(_tmpId,_tmpTitle,_tmpName,_tmpAmount,_tmpInternetType,_tmpSimType,_tmpOperator);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is always closed; read spans are finished without setting a status.
          _cursor.close();
          if (iSpan2 != null) {
            iSpan2.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query once the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, because every column is a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
