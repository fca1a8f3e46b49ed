/*
 * Implements WorkDao over the table_work SQLite table through Room's adapters, all tied to one
 * RoomDatabase. The constructor builds an insertion adapter, deletion and update adapters keyed by
 * uid, and a reusable delete-by-uid statement. Insert and update both fill parameters 1 to 5
 * through bindWork. The four list queries all go through queryWorks, which maps each cursor row
 * back to a Work. Every write runs in its own begin, setTransactionSuccessful, end sequence, so a
 * write that throws ends its transaction without being marked successful and is rolled back.
 */
package com.velnovex.yinsi.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velnovex.yinsi.database.bean.Work;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed WorkDao over table_work, in the shape Room 2.4.2 generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkDao_Impl implements WorkDao {
  // Every adapter and statement below is bound to this database, and each DAO method first asserts
  // it is not running inside a suspending transaction.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Work> __insertionAdapterOfWork;

  public final EntityDeletionOrUpdateAdapter<Work> __deletionAdapterOfWork;

  public final EntityDeletionOrUpdateAdapter<Work> __updateAdapterOfWork;

  public final SharedSQLiteStatement __preparedStmtOfDeleteWorkById;

  public WorkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWork = new EntityInsertionAdapter<Work>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `table_work` (`uid`,`fileType`,`name`,`path`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Work value) {
        bindWork(stmt, value);
      }
    };
    this.__deletionAdapterOfWork = new EntityDeletionOrUpdateAdapter<Work>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_work` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Work value) {
        // Only the primary key is bound, so the row is matched by uid alone and the other fields
        // of the passed Work play no part.
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfWork = new EntityDeletionOrUpdateAdapter<Work>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `table_work` SET `uid` = ?,`fileType` = ?,`name` = ?,`path` = ?,`time` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Work value) {
        // bindWork fills the SET list as parameters 1-5, and parameter 6 repeats the uid for the
        // WHERE clause. Both come from the same object, so this update never changes a row's uid.
        bindWork(stmt, value);
        stmt.bindLong(6, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteWorkById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Acquired and released in deleteWorkById, so one compiled statement is reused while no
        // other call holds it.
        final String _query = "DELETE FROM table_work WHERE uid = ?";
        return _query;
      }
    };
  }

  // Parameters 1-5 in column order; insert and update share them.
  public static void bindWork(SupportSQLiteStatement stmt, Work value) {
    stmt.bindLong(1, value.getUid());
    stmt.bindLong(2, value.getFileType());
    // Strings need bindNull when absent. name and path are the only nullable values here, because
    // the other three are primitives.
    if (value.getName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getName());
    }
    if (value.getPath() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getPath());
    }
    stmt.bindLong(5, value.getTime());
  }

  @Override
  public long insertWork(final Work entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, which is the generated key when uid was 0. Nothing here writes
      // that id back into the Work, so the caller must do it if needed.
      final long _result = __insertionAdapterOfWork.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteWork(final Work entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE changed: 0 when no row has that uid, 1
      // otherwise.
      _total +=__deletionAdapterOfWork.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateWork(final Work entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 0 when the uid is not in the table, because then the WHERE clause matches nothing.
      _total +=__updateAdapterOfWork.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteWorkById(final long uid) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts. The finally block releases it after
    // endTransaction, so it becomes reusable even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorkById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      // Number of rows deleted, which is 0 for an unknown uid.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWorkById.release(_stmt);
    }
  }

  @Override
  public List<Work> getWorkList() {
    // No ORDER BY, so rows come back in whatever order SQLite returns them.
    return queryWorks("SELECT * FROM table_work");
  }

  @Override
  public List<Work> getWorkVideoList() {
    // fileType 0 marks video rows, as described on Work. Rows are returned largest uid first.
    return queryWorks("SELECT * FROM table_work WHERE fileType = 0 ORDER BY uid DESC");
  }

  @Override
  public List<Work> getWorkAudioList() {
    return queryWorks("SELECT * FROM table_work WHERE fileType = 1 ORDER BY uid DESC");
  }

  @Override
  public List<Work> getWorkPicList() {
    return queryWorks("SELECT * FROM table_work WHERE fileType = 2 ORDER BY uid DESC");
  }

  // The four list queries take no arguments and read the same columns.
  public final List<Work> queryWorks(final String _sql) {
    // 0 arguments, because every SQL string passed in carries its filter values inline.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
      // column makes this throw instead of reading the wrong data.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is pre-sized to the row count. An empty table gives an empty list, never null.
      final List<Work> _result = new ArrayList<Work>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Work _item = new Work();
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setFileType(_cursor.getInt(_cursorIndexOfFileType));
        // An SQL NULL in name or path stays null on the Work instead of being read as a string.
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setPath(_cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then returns the query object to Room's pool, on both normal and
      // exceptional exit.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every Work column is a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
