/*
 * Stores and reads content_song rows through Room. insertList and setVisibility each write a list
 * of entities in one transaction, and updateVisibilityById changes the visibility value of a
 * single row chosen by id. Flowable queries return all rows, the row count, or one random row with
 * a given score. Each write is wrapped in a transaction and, when a Sentry span is active, in a
 * child span that is marked OK only after success. The queries rerun whenever Room reports that
 * content_song changed, so subscribers see the results of these writes without asking again.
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

import com.welrevex.adabazi.data.local.model.SongDB;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SongDao_Impl implements SongDao {
  // Every adapter, shared statement and query in this class runs against this one database and its
  // transactions.
  private final RoomDatabase roomDatabase;

  private final EntityInsertionAdapter<SongDB> songInsertionAdapter;

  private final EntityDeletionOrUpdateAdapter<SongDB> songUpdateAdapter;

  private final SharedSQLiteStatement updateVisibilityByIdStatement;

  public SongDao_Impl(RoomDatabase roomDatabase) {
    this.roomDatabase = roomDatabase;
    this.songInsertionAdapter = new EntityInsertionAdapter<SongDB>(roomDatabase) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `content_song` (`id`,`content`,`singer`,`score`,`visibility`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SongDB value) {
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        if (value.getSinger() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSinger());
        }
        // score is bound as an integer, and visibility is stored as 1 for true or 0 for false.
        stmt.bindLong(4, value.getScore());
        final int _tmp;
        _tmp = value.getVisibility() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    // This update adapter rewrites all five columns of the row whose id matches, with the id bound
    // again at 6 for the WHERE clause. An entity with no stored row updates nothing.
    this.songUpdateAdapter = new EntityDeletionOrUpdateAdapter<SongDB>(roomDatabase) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `content_song` SET `id` = ?,`content` = ?,`singer` = ?,`score` = ?,`visibility` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SongDB value) {
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        if (value.getSinger() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSinger());
        }
        stmt.bindLong(4, value.getScore());
        final int _tmp;
        _tmp = value.getVisibility() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getId());
      }
    };
    // The statement has two placeholders, visibility first and id second, and updateVisibilityById
    // must bind them in that order.
    this.updateVisibilityByIdStatement = new SharedSQLiteStatement(roomDatabase) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE content_song SET visibility = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // All rows are written in one transaction, so a throw during any insert rolls back the whole
  // list. Duplicate ids within the list collapse through OR REPLACE: ids 5 with "a" and then 5
  // with "b" leave a single row holding "b".
  @Override
  public void insertList(final List<SongDB> contentList) {
    final ISpan _sentry_span;
    final ISpan parent = Sentry.getSpan();
    if (parent != null) {
      _sentry_span = parent.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.SongDao");
    }else {
      _sentry_span = null;
    }
    roomDatabase.assertNotSuspendingTransaction();
    roomDatabase.beginTransaction();
    try {
      songInsertionAdapter.insert(contentList);
      // If insert throws, this line and the OK status are skipped, endTransaction rolls back, and
      // the span still finishes in the finally block.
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

  // Each entity is updated by its id inside one shared transaction, and every column is
  // overwritten, not only visibility. A failure partway through rolls back the earlier updates as
  // well.
  @Override
  public void setVisibility(final List<SongDB> listData) {
    final ISpan _sentry_span;
    final ISpan parent = Sentry.getSpan();
    if (parent != null) {
      _sentry_span = parent.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.SongDao");
    }else {
      _sentry_span = null;
    }
    roomDatabase.assertNotSuspendingTransaction();
    roomDatabase.beginTransaction();
    try {
      songUpdateAdapter.handleMultiple(listData);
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

  // visibility is written exactly as given. Readers map any nonzero value to true, so passing 2
  // reads back as true, while the visibility-0 style filters treat only 0 as false.
  @Override
  public void updateVisibilityById(final int id, final int visibility) {
    final ISpan _sentry_span;
    final ISpan parent = Sentry.getSpan();
    if (parent != null) {
      _sentry_span = parent.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.SongDao");
    }else {
      _sentry_span = null;
    }
    roomDatabase.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateVisibilityByIdStatement.acquire();
    // Indexes follow the placeholder order in the SQL. If the two values were swapped, the call
    // would update the row whose id equals the visibility value.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, visibility);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // Values are bound before the try, and the outer finally always returns the statement for
    // reuse, even when the update throws.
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
      updateVisibilityByIdStatement.release(_stmt);
    }
  }

  // Emits the whole table as a list and reruns after every change to content_song; an empty table
  // emits an empty list.
  @Override
  public Flowable<List<SongDB>> getAll() {
    final String _sql = "SELECT * FROM content_song";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(roomDatabase, false, new String[]{"content_song"}, new Callable<List<SongDB>>() {
      @Override
      public List<SongDB> call() throws Exception {
        final ISpan _sentry_span;
        final ISpan parent = Sentry.getSpan();
        if (parent != null) {
          _sentry_span = parent.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.SongDao");
        }else {
          _sentry_span = null;
        }
        final Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          // The list is presized to the cursor's row count so it does not grow while rows are
          // added.
          final List<SongDB> _result = new ArrayList<SongDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongDB _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpSinger;
            if (_cursor.isNull(_cursorIndexOfSinger)) {
              _tmpSinger = null;
            } else {
              _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
            }
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final boolean _tmpVisibility;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisibility);
            // Any nonzero stored value becomes true.
            _tmpVisibility = _tmp != 0;
            _item = new SongDB(_tmpId,_tmpContent,_tmpSinger,_tmpScore,_tmpVisibility);
            _result.add(_item);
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

  // Emits the number of rows in content_song. COUNT(*) always returns one row, so the null
  // branches cover only a cursor with no row or a NULL value.
  @Override
  public Flowable<Integer> getTotalCount() {
    final String _sql = "SELECT COUNT(*) FROM content_song";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(roomDatabase, false, new String[]{"content_song"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final ISpan _sentry_span;
        final ISpan parent = Sentry.getSpan();
        if (parent != null) {
          _sentry_span = parent.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.SongDao");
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

  // Picks one random row with exactly this score, whatever its visibility, and returns null when
  // no row has that score. The score is bound once here, so each returned Flowable stays tied to
  // that one score across reruns.
  @Override
  public Flowable<SongDB> getItem(final int score) {
    final String _sql = "SELECT * FROM content_song WHERE score = ? ORDER BY RANDOM() LIMIT 1";
    // The query is acquired with one argument slot for the score, reused on every rerun, and
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, score);
    return RxRoom.createFlowable(roomDatabase, false, new String[]{"content_song"}, new Callable<SongDB>() {
      @Override
      public SongDB call() throws Exception {
        final ISpan _sentry_span;
        final ISpan parent = Sentry.getSpan();
        if (parent != null) {
          _sentry_span = parent.startChild("db.sql.room", "com.welrevex.adabazi.data.local.dao.SongDao");
        }else {
          _sentry_span = null;
        }
        final Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final SongDB _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpSinger;
            if (_cursor.isNull(_cursorIndexOfSinger)) {
              _tmpSinger = null;
            } else {
              _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
            }
            final int _tmpScore;
            _tmpScore = _cursor.getInt(_cursorIndexOfScore);
            final boolean _tmpVisibility;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVisibility);
            _tmpVisibility = _tmp != 0;
            _result = new SongDB(_tmpId,_tmpContent,_tmpSinger,_tmpScore,_tmpVisibility);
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

  // No type converters are needed, because every column maps to a long, an int, a String, or a
  // boolean stored as an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
