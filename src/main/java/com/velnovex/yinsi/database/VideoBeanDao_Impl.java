/*
 * Stores one row per video in table_video, each tagged with the folderName it belongs to. The
 * constructor prepares the insert, delete and update adapters and two shared statements against
 * one RoomDatabase. insertBean and deleteBean pass whole beans through the adapters, while
 * updateFolder and delVideoByName act on every row that carries a given folder name. Each write
 * runs in its own transaction and commits only if no exception escapes, and getBeanByFolder reads
 * matching rows back into VideoBean objects. The boolean isSelection is stored as the integer 1 or
 * 0.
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

import com.velnovex.yinsi.database.bean.VideoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoBeanDao_Impl implements VideoBeanDao {
  // Shared database whose transaction calls wrap every write below.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<VideoBean> __insertionAdapterOfVideoBean;

  public final EntityDeletionOrUpdateAdapter<VideoBean> __deletionAdapterOfVideoBean;

  public final EntityDeletionOrUpdateAdapter<VideoBean> __updateAdapterOfVideoBean;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFolder;

  public final SharedSQLiteStatement __preparedStmtOfDelVideoByName;

  public VideoBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif turns a uid of 0 into NULL so the database chooses the key. Any other uid is written
    // as given, and OR ABORT makes a key clash throw.
    this.__insertionAdapterOfVideoBean = new EntityInsertionAdapter<VideoBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `table_video` (`uid`,`videoName`,`folderName`,`originalPath`,`storageLocation`,`fileSize`,`fileFormat`,`addTime`,`isSelection`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoBean value) {
        stmt.bindLong(1, value.getUid());
        if (value.getVideoName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoName());
        }
        if (value.getFolderName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFolderName());
        }
        if (value.getOriginalPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOriginalPath());
        }
        if (value.getStorageLocation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStorageLocation());
        }
        // fileSize and addTime are bound as text, so the bean's strings are stored exactly as they
        // are and read back the same way.
        if (value.getFileSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileSize());
        }
        if (value.getFileFormat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileFormat());
        }
        if (value.getAddTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddTime());
        }
        // SQLite has no boolean type, so true becomes 1 and false becomes 0; getBeanByFolder
        // reverses this mapping.
        final int _tmp;
        _tmp = value.isSelection() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    // Only uid selects the row, so a bean with a matching uid is deleted even if its other fields
    // differ from the stored ones.
    this.__deletionAdapterOfVideoBean = new EntityDeletionOrUpdateAdapter<VideoBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_video` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoBean value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    // Ten parameters: nine for the SET list, and the uid again at position 10 for the WHERE
    // clause.
    this.__updateAdapterOfVideoBean = new EntityDeletionOrUpdateAdapter<VideoBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `table_video` SET `uid` = ?,`videoName` = ?,`folderName` = ?,`originalPath` = ?,`storageLocation` = ?,`fileSize` = ?,`fileFormat` = ?,`addTime` = ?,`isSelection` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoBean value) {
        stmt.bindLong(1, value.getUid());
        if (value.getVideoName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoName());
        }
        if (value.getFolderName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFolderName());
        }
        if (value.getOriginalPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOriginalPath());
        }
        if (value.getStorageLocation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStorageLocation());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileSize());
        }
        if (value.getFileFormat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileFormat());
        }
        if (value.getAddTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddTime());
        }
        final int _tmp;
        _tmp = value.isSelection() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getUid());
      }
    };
    // Compiled on first acquire and reused across calls, with each acquire paired with a release.
    this.__preparedStmtOfUpdateFolder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE table_video SET folderName = ? where folderName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelVideoByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_video WHERE folderName = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertBean(final VideoBean videoBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id on success. A thrown constraint error skips
      // setTransactionSuccessful, so endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfVideoBean.insertAndReturnId(videoBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBean(final VideoBean videoBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted: 1 when the uid exists and 0 when it does not.
      final int _total = __deletionAdapterOfVideoBean.handle(videoBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFolder(final String oldFolder, final String newFolder) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFolder.acquire();
    int _argIndex = 1;
    // The new name is parameter 1 (SET) and the old name is parameter 2 (WHERE), following the SQL
    // rather than the argument order. A null oldFolder matches no rows, because folderName = NULL
    // is never true.
    if (newFolder == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newFolder);
    }
    _argIndex = 2;
    if (oldFolder == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldFolder);
    }
    // Binding happens before the transaction, and endTransaction comes before release, so the
    // cached statement is freed only after commit or rollback.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFolder.release(_stmt);
    }
  }

  @Override
  public void delVideoByName(final String folderName) {
    __db.assertNotSuspendingTransaction();
    // Removes every video row in the folder; only table_video is touched here.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelVideoByName.acquire();
    int _argIndex = 1;
    if (folderName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, folderName);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so the method gives no sign when the folder holds no
      // videos.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelVideoByName.release(_stmt);
    }
  }

  @Override
  public List<VideoBean> getBeanByFolder(final String folderName) {
    final String _sql = "SELECT * FROM table_video where folderName = ?";
    // One bind slot for the folder name, and release in the finally block returns the query object
    // to the pool. A null name binds NULL and matches nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name, so their order in the table does not matter; an absent
      // column makes the lookup throw.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPath");
      final int _cursorIndexOfStorageLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "storageLocation");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "fileFormat");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfIsSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelection");
      // Presized to the row count; no matches give an empty list.
      final List<VideoBean> _result = new ArrayList<VideoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoBean _item;
        // Uses the no-argument constructor and copies every column, including uid, through its
        // setter.
        _item = new VideoBean();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpVideoName;
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null;
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        }
        _item.setVideoName(_tmpVideoName);
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        _item.setFolderName(_tmpFolderName);
        final String _tmpOriginalPath;
        if (_cursor.isNull(_cursorIndexOfOriginalPath)) {
          _tmpOriginalPath = null;
        } else {
          _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
        }
        _item.setOriginalPath(_tmpOriginalPath);
        final String _tmpStorageLocation;
        if (_cursor.isNull(_cursorIndexOfStorageLocation)) {
          _tmpStorageLocation = null;
        } else {
          _tmpStorageLocation = _cursor.getString(_cursorIndexOfStorageLocation);
        }
        _item.setStorageLocation(_tmpStorageLocation);
        final String _tmpFileSize;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        }
        _item.setFileSize(_tmpFileSize);
        final String _tmpFileFormat;
        if (_cursor.isNull(_cursorIndexOfFileFormat)) {
          _tmpFileFormat = null;
        } else {
          _tmpFileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        }
        _item.setFileFormat(_tmpFileFormat);
        final String _tmpAddTime;
        if (_cursor.isNull(_cursorIndexOfAddTime)) {
          _tmpAddTime = null;
        } else {
          _tmpAddTime = _cursor.getString(_cursorIndexOfAddTime);
        }
        _item.setAddTime(_tmpAddTime);
        final boolean _tmpIsSelection;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelection);
        // Any nonzero integer reads as true: 1 gives true and 0 gives false.
        _tmpIsSelection = _tmp != 0;
        _item.setSelection(_tmpIsSelection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, because every column binds as a long or String without a converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
