/*
 * Keeps the category table in Room with a list upsert, a full delete, two single-row lookups and a
 * sorted full read. Writes run inside a transaction that the method opens itself, using an
 * insertion adapter and a shared DELETE statement built once in the constructor. Each read binds
 * its arguments into a pooled query up front and hands a Callable to RxRoom. RxRoom reruns that
 * Callable whenever the category table changes, and each run maps the cursor into CategoryDB
 * objects. Every method opens a Sentry child span only when a span is already active, and only the
 * write paths mark it OK, after a commit.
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

import com.welrevex.adabazi.data.local.model.CategoryDB;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed access to the `category` table. id is the primary key; category_id is the content
 * category that content rows point to, and several rows may share it (one per score).
 */
public final class CategoryDao_Impl implements CategoryDao {
  /**
   * The Room database used for every statement, transaction and invalidation in this class.
   */
  private final RoomDatabase __db;

  /**
   * Reusable upsert for CategoryDB rows, driven by insertList.
   */
  private final EntityInsertionAdapter<CategoryDB> __insertionAdapterOfCategoryDB;

  /**
   * Shared DELETE; callers must acquire it and release it in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteList;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryDB = new EntityInsertionAdapter<CategoryDB>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL so the database assigns the key. Any other id replaces
        // the stored row, for example id 12 rewrites row 12 as a whole, so fields that are null in
        // the object become NULL.
        return "INSERT OR REPLACE INTO `category` (`id`,`fa_name`,`en_name`,`design_type`,`category_id`,`score`,`image`,`color_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CategoryDB value) {
        // Positions 1 to 8 follow the column list: id, fa_name, en_name, design_type, category_id,
        // score, image, color_code.
        stmt.bindLong(1, value.getId());
        // Null text is bound as SQL NULL rather than handed to bindString; image and color_code
        // below do the same.
        if (value.getFaName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFaName());
        }
        if (value.getEnName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEnName());
        }
        // The three int fields have no null case and are widened to long for binding.
        stmt.bindLong(4, value.getDesignType());
        stmt.bindLong(5, value.getCategoryId());
        stmt.bindLong(6, value.getScore());
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getColorCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColorCode());
        }
      }
    };
    // Built once and reused by every deleteList call.
    this.__preparedStmtOfDeleteList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM category";
        return _query;
      }
    };
  }

  /**
   * All categories are written in one transaction; a row with an existing id is replaced.
   */
  @Override
  public void insertList(final List<CategoryDB> categoryList) {
    // The child span uses the op "db.sql.room" and the DAO interface name as its description; none
    // is created without an active parent.
    ISpan iSpan = Sentry.getSpan();
    ISpan iSpan2 = null;
    if(iSpan != null) {
      iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.CategoryDao" );
    }
    // Room's check that this blocking write is not issued from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One upsert per element. An empty list runs no statements but still commits an empty
      // transaction.
      __insertionAdapterOfCategoryDB.insert(categoryList);
      // Reached only if every insert succeeded; otherwise endTransaction discards all the rows
      // written so far, and the span keeps no OK status.
      __db.setTransactionSuccessful();
      if (iSpan2 != null) {
        iSpan2.setStatus(SpanStatus.OK);
      }
    } finally {
      // In finally so the transaction is ended and the span finished on both success and failure.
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
      iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.CategoryDao" );
    }
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so a failure in
    // beginTransaction still returns the statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteList.acquire();
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is not used; deleting from an empty table succeeds.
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
   * Callers pass the category_id of a content row, so the first category row holding that
   * category_id is returned. No match gives no emission.
   */
  @Override
  public Flowable<CategoryDB> getCategoryName(final int id) {
    // There is no ORDER BY, so when several rows share the category_id, SQLite picks which one
    // LIMIT 1 keeps. For example, rows (id 4, category_id 2, score 10) and (id 9, category_id 2,
    // score 20) can both be the answer for 2.
    final String _sql = "SELECT * FROM category WHERE category_id = ? LIMIT 1";
    // One argument slot. The id is bound now and stays bound for every rerun of the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to long for the single placeholder at index 1.
    _statement.bindLong(_argIndex, id);
    // call reruns after any write to category, so an updated row shows up without a new
    // subscription.
    return RxRoom.createFlowable(__db, false, new String[]{"category"}, new Callable<CategoryDB>() {
      @Override
      public CategoryDB call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        ISpan iSpan2 = null;
        if(iSpan != null) {
          iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.CategoryDao" );
        }
        // Runs the bound query with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes come from names, so a schema missing any of these eight columns throws
          // here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFaName = CursorUtil.getColumnIndexOrThrow(_cursor, "fa_name");
          final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
          final int _cursorIndexOfDesignType = CursorUtil.getColumnIndexOrThrow(_cursor, "design_type");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "color_code");
          final CategoryDB _result;
          // Only the first row is read. With no row the result is null, which RxRoom does not pass
          // on as an item.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpFaName;
            if (_cursor.isNull(_cursorIndexOfFaName)) {
              _tmpFaName = null;
            } else {
              _tmpFaName = _cursor.getString(_cursorIndexOfFaName);
            }
            final String _tmpEnName;
            if (_cursor.isNull(_cursorIndexOfEnName)) {
              _tmpEnName = null;
            } else {
              _tmpEnName = _cursor.getString(_cursorIndexOfEnName);
            }
            final int _tmpDesignType;
            // Numeric columns are read without a NULL check; only the text columns map NULL to
            // null.
            _tmpDesignType = _cursor.getInt(_cursorIndexOfDesignType);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpColorCode;
            if (_cursor.isNull(_cursorIndexOfColorCode)) {
              _tmpColorCode = null;
            } else {
              _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
            }
            // Argument order must match CategoryDB's constructor: id, fa_name, en_name,
            // design_type, category_id, score, image, color_code.
            _result = new CategoryDB(_tmpId,_tmpFaName,_tmpEnName,_tmpDesignType,_tmpCategoryId,_tmpScore,_tmpImage,_tmpColorCode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor and finishes the span even when mapping throws; no OK status is set
          // on reads.
          _cursor.close();
          if (iSpan2 != null) {
            iSpan2.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is reused by every rerun, so it goes back to the pool only when the
        // Callable itself is collected.
        _statement.release();
      }
    });
  }

  /**
   * Looks up the primary key id. No match gives no emission.
   */
  @Override
  public Flowable<CategoryDB> getCategory(final int id) {
    // Matches the key id, not category_id, so getCategory(2) and getCategoryName(2) can return
    // different rows.
    final String _sql = "SELECT * FROM category WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once; later emissions always look up this same id.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[]{"category"}, new Callable<CategoryDB>() {
      @Override
      public CategoryDB call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        ISpan iSpan2 = null;
        if(iSpan != null) {
          iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.CategoryDao" );
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFaName = CursorUtil.getColumnIndexOrThrow(_cursor, "fa_name");
          final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
          final int _cursorIndexOfDesignType = CursorUtil.getColumnIndexOrThrow(_cursor, "design_type");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "color_code");
          final CategoryDB _result;
          // Any row past the first is ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpFaName;
            if (_cursor.isNull(_cursorIndexOfFaName)) {
              _tmpFaName = null;
            } else {
              _tmpFaName = _cursor.getString(_cursorIndexOfFaName);
            }
            final String _tmpEnName;
            if (_cursor.isNull(_cursorIndexOfEnName)) {
              _tmpEnName = null;
            } else {
              _tmpEnName = _cursor.getString(_cursorIndexOfEnName);
            }
            final int _tmpDesignType;
            _tmpDesignType = _cursor.getInt(_cursorIndexOfDesignType);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpColorCode;
            if (_cursor.isNull(_cursorIndexOfColorCode)) {
              _tmpColorCode = null;
            } else {
              _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
            }
            // Same field mapping as in getCategoryName; both must change together if a column is
            // added.
            _result = new CategoryDB(_tmpId,_tmpFaName,_tmpEnName,_tmpDesignType,_tmpCategoryId,_tmpScore,_tmpImage,_tmpColorCode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cursor closed and span finished whether the lookup found a row or not.
          _cursor.close();
          if (iSpan2 != null) {
            iSpan2.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Held until collection because the Callable reruns the same bound statement.
        _statement.release();
      }
    });
  }

  /**
   * Emits every category sorted by category_id, and again after each change to `category`.
   */
  @Override
  public Flowable<List<CategoryDB>> getAll() {
    // Ascending by category_id: rows with category_id 3, 1, 3 come out as 1, 3, 3, and rows with
    // equal category_id have no set order between them.
    final String _sql = "SELECT * FROM category ORDER BY category_id ASC";
    // No placeholders, so the pooled query needs no bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"category"}, new Callable<List<CategoryDB>>() {
      @Override
      public List<CategoryDB> call() throws Exception {
        ISpan iSpan = Sentry.getSpan();
        ISpan iSpan2 = null;
        if(iSpan != null) {
          iSpan2 = iSpan.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.CategoryDao" );
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFaName = CursorUtil.getColumnIndexOrThrow(_cursor, "fa_name");
          final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
          final int _cursorIndexOfDesignType = CursorUtil.getColumnIndexOrThrow(_cursor, "design_type");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "color_code");
          // Capacity comes from the cursor's row count; an empty table gives an empty list.
          final List<CategoryDB> _result = new ArrayList<CategoryDB>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, including the
          // first.
          while(_cursor.moveToNext()) {
            final CategoryDB _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpFaName;
            if (_cursor.isNull(_cursorIndexOfFaName)) {
              _tmpFaName = null;
            } else {
              _tmpFaName = _cursor.getString(_cursorIndexOfFaName);
            }
            final String _tmpEnName;
            if (_cursor.isNull(_cursorIndexOfEnName)) {
              _tmpEnName = null;
            } else {
              _tmpEnName = _cursor.getString(_cursorIndexOfEnName);
            }
            final int _tmpDesignType;
            _tmpDesignType = _cursor.getInt(_cursorIndexOfDesignType);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpColorCode;
            if (_cursor.isNull(_cursorIndexOfColorCode)) {
              _tmpColorCode = null;
            } else {
              _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
            }
            // Each row becomes a new CategoryDB; the list keeps the SQL order.
            _item = new CategoryDB(_tmpId,_tmpFaName,_tmpEnName,_tmpDesignType,_tmpCategoryId,_tmpScore,_tmpImage,_tmpColorCode);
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
        // Released only when the Callable is collected, since each change to category reruns it.
        _statement.release();
      }
    });
  }

  /**
   * The class needs no type converters: every column is an int or text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
