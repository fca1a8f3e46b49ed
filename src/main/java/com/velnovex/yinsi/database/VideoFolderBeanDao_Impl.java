/*
 * Maps VideoFolderBean objects to and from rows of table_video_folder through Room, using the
 * RoomDatabase passed to the constructor. That constructor sets up entity adapters for insert,
 * delete by uid and full-row update, plus four reusable statements that match rows by folderName.
 * Each write first checks it is not inside a suspending transaction, then binds its arguments and
 * runs one statement in its own transaction. The four folder-name writes release their statement
 * in finally so later calls can reuse it. Reads open a cursor, copy its rows into beans, and close
 * both the cursor and the query in finally.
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

import com.velnovex.yinsi.database.bean.VideoFolderBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoFolderBeanDao_Impl implements VideoFolderBeanDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<VideoFolderBean> __insertionAdapterOfVideoFolderBean;

  public final EntityDeletionOrUpdateAdapter<VideoFolderBean> __deletionAdapterOfVideoFolderBean;

  public final EntityDeletionOrUpdateAdapter<VideoFolderBean> __updateAdapterOfVideoFolderBean;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFolderName;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFileNum;

  public final SharedSQLiteStatement __preparedStmtOfUpdateCover;

  public final SharedSQLiteStatement __preparedStmtOfDelFolderByName;

  public VideoFolderBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoFolderBean = new EntityInsertionAdapter<VideoFolderBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL, so SQLite assigns a new rowid. A bean with uid
        // 0 is stored as a new row, while any other uid is inserted as given. OR ABORT makes a
        // constraint conflict fail the statement.
        return "INSERT OR ABORT INTO `table_video_folder` (`uid`,`folderName`,`fileNum`,`coverImg`,`coverThumbnailImg`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoFolderBean value) {
        stmt.bindLong(1, value.getUid());
        if (value.getFolderName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFolderName());
        }
        stmt.bindLong(3, value.getFileNum());
        if (value.getCoverImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCoverImg());
        }
        if (value.getCoverThumbnailImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCoverThumbnailImg());
        }
      }
    };
    this.__deletionAdapterOfVideoFolderBean = new EntityDeletionOrUpdateAdapter<VideoFolderBean>(__db) {
      @Override
      public String createQuery() {
        // Only the uid is bound, so the bean's other fields play no part in which row is removed.
        return "DELETE FROM `table_video_folder` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoFolderBean value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfVideoFolderBean = new EntityDeletionOrUpdateAdapter<VideoFolderBean>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, and uid is set to its own value. A bean whose uid matches no
        // row changes nothing.
        return "UPDATE OR ABORT `table_video_folder` SET `uid` = ?,`folderName` = ?,`fileNum` = ?,`coverImg` = ?,`coverThumbnailImg` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoFolderBean value) {
        stmt.bindLong(1, value.getUid());
        if (value.getFolderName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFolderName());
        }
        stmt.bindLong(3, value.getFileNum());
        if (value.getCoverImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCoverImg());
        }
        if (value.getCoverThumbnailImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCoverThumbnailImg());
        }
        stmt.bindLong(6, value.getUid());
      }
    };
    // These four statements pick rows by folderName, not uid, so every row with that name is
    // affected. A NULL name compares as unknown in SQL, so it matches no row.
    this.__preparedStmtOfUpdateFolderName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE table_video_folder SET folderName = ? where folderName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFileNum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE table_video_folder SET fileNum = ? where folderName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCover = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE table_video_folder SET coverImg = ? where folderName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelFolderByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_video_folder WHERE folderName = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertBean(final VideoFolderBean bean) {
    // Fails fast if called from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row. If the insert aborts, the exception skips
      // setTransactionSuccessful, and endTransaction rolls the insert back.
      long _result = __insertionAdapterOfVideoFolderBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFolderName(final String oldFolderName, final String newFolderName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFolderName.acquire();
    // If oldFolderName is null, the WHERE clause becomes folderName = NULL and no row is renamed.
    if (newFolderName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newFolderName);
    }
    if (oldFolderName == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, oldFolderName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so the shared compiled
      // statement is never handed out while it is still running.
      __preparedStmtOfUpdateFolderName.release(_stmt);
    }
  }

  @Override
  public void updateFileNum(final String folderName, final int fileNum) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileNum.acquire();
    _stmt.bindLong(1, fileNum);
    if (folderName == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, folderName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFileNum.release(_stmt);
    }
  }

  @Override
  public void updateCover(final String folderName, final String cover) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCover.acquire();
    if (cover == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, cover);
    }
    if (folderName == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, folderName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCover.release(_stmt);
    }
  }

  @Override
  public void delFolderByName(final String folderName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelFolderByName.acquire();
    if (folderName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, folderName);
    }
    __db.beginTransaction();
    try {
      // Removes every row with this name in one statement. For example, two rows named "A" are
      // both deleted by delFolderByName("A").
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelFolderByName.release(_stmt);
    }
  }

  @Override
  public List<VideoFolderBean> getBeanList() {
    final String _sql = "SELECT * FROM table_video_folder";
    // This query has no parameters, hence a bind count of 0. The statement comes from a pool and
    // must be released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. If a column is missing,
      // getColumnIndexOrThrow throws before any row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfFileNum = CursorUtil.getColumnIndexOrThrow(_cursor, "fileNum");
      final int _cursorIndexOfCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImg");
      final int _cursorIndexOfCoverThumbnailImg = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnailImg");
      // The list is sized to the row count. Without ORDER BY, row order is whatever SQLite
      // returns. An empty table gives an empty list, not null.
      final List<VideoFolderBean> _result = new ArrayList<VideoFolderBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoFolderBean _item;
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        // folderName goes through the constructor, while uid, fileNum and both cover paths are set
        // afterwards. SQL NULL text columns become null fields.
        _item = new VideoFolderBean(_tmpFolderName);
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setFileNum(_cursor.getInt(_cursorIndexOfFileNum));
        final String _tmpCoverImg;
        if (_cursor.isNull(_cursorIndexOfCoverImg)) {
          _tmpCoverImg = null;
        } else {
          _tmpCoverImg = _cursor.getString(_cursorIndexOfCoverImg);
        }
        _item.setCoverImg(_tmpCoverImg);
        final String _tmpCoverThumbnailImg;
        if (_cursor.isNull(_cursorIndexOfCoverThumbnailImg)) {
          _tmpCoverThumbnailImg = null;
        } else {
          _tmpCoverThumbnailImg = _cursor.getString(_cursorIndexOfCoverThumbnailImg);
        }
        _item.setCoverThumbnailImg(_tmpCoverThumbnailImg);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int findFolderByName(final String folderName) {
    final String _sql = "SELECT COUNT(*) FROM table_video_folder WHERE folderName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (folderName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, folderName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even when nothing matches, so column 0 holds the count. The
      // fallback 0 covers a cursor that has no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to a plain long, int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
