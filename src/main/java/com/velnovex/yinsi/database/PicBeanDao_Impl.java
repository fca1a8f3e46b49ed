/*
 * Stores and reads picture records in table_pic as PicBean objects through Room. Inserts and
 * per-row deletes pass a whole bean to adapters built in the constructor. Moving or deleting every
 * picture in a folder reuses shared compiled statements keyed on folderName; each call acquires
 * one, binds it, runs it in a transaction and releases it. getBeanByFolder binds the folder name
 * into a pooled query and copies each cursor row into a fresh PicBean. The boolean selection flag
 * is stored as 1 or 0 and read back with any nonzero value meaning true.
 */
package com.velnovex.yinsi.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velnovex.yinsi.database.bean.PicBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PicBeanDao_Impl implements PicBeanDao {
  // Database handle each method here uses to begin, mark and end its transaction.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PicBean> __insertionAdapterOfPicBean;

  // Deletes match the bean's row by uid only, whatever its other fields hold.
  public final EntityDeletionOrUpdateAdapter<PicBean> __deletionAdapterOfPicBean;

  // Writes every column of a bean back to the row whose uid matches.
  public final EntityDeletionOrUpdateAdapter<PicBean> __updateAdapterOfPicBean;

  // Compiled statements that are reused across calls; each acquire must be paired with a release.
  public final SharedSQLiteStatement __preparedStmtOfUpdateFolder;

  public final SharedSQLiteStatement __preparedStmtOfDelPicByName;

  public PicBeanDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPicBean = new EntityInsertionAdapter<PicBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends a uid of 0 as NULL and writes any other uid as given, so uid 5 is
        // written as 5. OR ABORT makes a constraint clash throw.
        return "INSERT OR ABORT INTO `table_pic` (`uid`,`picName`,`folderName`,`originalPath`,`storageLocation`,`fileSize`,`fileFormat`,`addTime`,`isSelection`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PicBean entity) {
        // Bind positions follow the column list above, 1 through 9; each String field that is null
        // goes in as SQL NULL.
        statement.bindLong(1, entity.getUid());
        if (entity.getPicName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPicName());
        }
        if (entity.getFolderName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFolderName());
        }
        if (entity.getOriginalPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOriginalPath());
        }
        if (entity.getStorageLocation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStorageLocation());
        }
        if (entity.getFileSize() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFileSize());
        }
        if (entity.getFileFormat() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFileFormat());
        }
        if (entity.getAddTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAddTime());
        }
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        final int _tmp = entity.isSelection() ? 1 : 0;
        statement.bindLong(9, _tmp);
      }
    };
    this.__deletionAdapterOfPicBean = new EntityDeletionOrUpdateAdapter<PicBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `table_pic` WHERE `uid` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PicBean entity) {
        statement.bindLong(1, entity.getUid());
      }
    };
    this.__updateAdapterOfPicBean = new EntityDeletionOrUpdateAdapter<PicBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The WHERE uid uses placeholder 10, bound from the same uid as placeholder 1, so the row
        // keeps its key.
        return "UPDATE OR ABORT `table_pic` SET `uid` = ?,`picName` = ?,`folderName` = ?,`originalPath` = ?,`storageLocation` = ?,`fileSize` = ?,`fileFormat` = ?,`addTime` = ?,`isSelection` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PicBean entity) {
        statement.bindLong(1, entity.getUid());
        if (entity.getPicName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPicName());
        }
        if (entity.getFolderName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFolderName());
        }
        if (entity.getOriginalPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOriginalPath());
        }
        if (entity.getStorageLocation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStorageLocation());
        }
        if (entity.getFileSize() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFileSize());
        }
        if (entity.getFileFormat() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFileFormat());
        }
        if (entity.getAddTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAddTime());
        }
        final int _tmp = entity.isSelection() ? 1 : 0;
        statement.bindLong(9, _tmp);
        statement.bindLong(10, entity.getUid());
      }
    };
    this.__preparedStmtOfUpdateFolder = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Moves every picture from one folder name to another in a single statement.
        final String _query = "UPDATE table_pic SET folderName = ? where folderName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelPicByName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM table_pic WHERE folderName = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertBean(final PicBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned rowid comes from the insert. An insert that throws skips
      // setTransactionSuccessful, so endTransaction rolls it back.
      final long _result = __insertionAdapterOfPicBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBean(final PicBean bean) {
    __db.assertNotSuspendingTransaction();
    // handle returns the number of rows deleted for this bean: 1 when a row with its uid exists, 0
    // otherwise.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfPicBean.handle(bean);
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
    // The new name fills SET at index 1 and the old name fills WHERE at index 2, the reverse of
    // the parameter order: updateFolder("A", "B") binds "B" and then "A".
    int _argIndex = 1;
    if (newFolder == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newFolder);
    }
    _argIndex = 2;
    // A null old name binds NULL, which equals nothing in SQL, so no rows move.
    if (oldFolder == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldFolder);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is returned even when execution throws.
      __preparedStmtOfUpdateFolder.release(_stmt);
    }
  }

  @Override
  public void delPicByName(final String folderName) {
    __db.assertNotSuspendingTransaction();
    // Deletes every picture row with this folder name; a null name deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelPicByName.acquire();
    int _argIndex = 1;
    if (folderName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, folderName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelPicByName.release(_stmt);
    }
  }

  @Override
  public List<PicBean> getBeanByFolder(final String folderName) {
    final String _sql = "SELECT * FROM table_pic where folderName = ?";
    // One bind argument holds the folder name. A null name binds NULL, and the query then returns
    // an empty list.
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
      // Column positions are resolved by name before the loop, so a missing column throws rather
      // than mixing up fields.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfPicName = CursorUtil.getColumnIndexOrThrow(_cursor, "picName");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPath");
      final int _cursorIndexOfStorageLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "storageLocation");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "fileFormat");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfIsSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelection");
      final List<PicBean> _result = new ArrayList<PicBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PicBean _item;
        // Each row builds a new bean through the no-argument constructor and setters; NULL text
        // columns become null fields.
        _item = new PicBean();
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        final String _tmpPicName;
        if (_cursor.isNull(_cursorIndexOfPicName)) {
          _tmpPicName = null;
        } else {
          _tmpPicName = _cursor.getString(_cursorIndexOfPicName);
        }
        _item.setPicName(_tmpPicName);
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
        // Any nonzero stored value reads as true: 1 or 2 gives true, and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsSelection);
        _tmpIsSelection = _tmp != 0;
        _item.setSelection(_tmpIsSelection);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the pooled query is released, and both happen even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, because every column is a long, boolean or String that Room binds without converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
