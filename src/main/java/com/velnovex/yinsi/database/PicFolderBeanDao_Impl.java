/*
 * Stores picture-folder records in table_pic_folder, one row per folder, keyed by a numeric uid
 * but mostly addressed by folderName. The constructor compiles every SQL statement once against
 * the shared RoomDatabase. Each write method then binds its arguments, runs inside its own
 * transaction, and commits only if no exception escapes. Reads go through DBUtil.query and map
 * each cursor row to a PicFolderBean. Name-based statements affect every row with that exact name,
 * so folders that share a name are renamed, recounted or deleted together.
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

import com.velnovex.yinsi.database.bean.PicFolderBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PicFolderBeanDao_Impl implements PicFolderBeanDao {
  // Database that every adapter and statement below is bound to; it also supplies the transaction
  // calls that each method wraps around its work.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PicFolderBean> __insertionAdapterOfPicFolderBean;

  public final EntityDeletionOrUpdateAdapter<PicFolderBean> __deletionAdapterOfPicFolderBean;

  public final EntityDeletionOrUpdateAdapter<PicFolderBean> __updateAdapterOfPicFolderBean;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFolderName;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFileNum;

  public final SharedSQLiteStatement __preparedStmtOfUpdateCover;

  public final SharedSQLiteStatement __preparedStmtOfDelFolderByName;

  public PicFolderBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writes all five columns. A uid of 0 passes through nullif and is stored as NULL, which
    // leaves the key for the database to assign. OR ABORT makes a constraint conflict throw
    // instead of replacing an existing row.
    this.__insertionAdapterOfPicFolderBean = new EntityInsertionAdapter<PicFolderBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `table_pic_folder` (`uid`,`folderName`,`fileNum`,`coverImg`,`coverThumbnailImg`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PicFolderBean value) {
        stmt.bindLong(1, value.getUid());
        // Nullable strings must go through bindNull, because bindString does not accept null; uid
        // and fileNum are primitives and bind directly.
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
    // Matches on uid alone, so no other field of the passed bean affects which row is removed.
    this.__deletionAdapterOfPicFolderBean = new EntityDeletionOrUpdateAdapter<PicFolderBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `table_pic_folder` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PicFolderBean value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    // Binds the uid twice: position 1 rewrites the key column to itself and position 6 selects the
    // row. A bean whose uid matches no row therefore updates nothing.
    this.__updateAdapterOfPicFolderBean = new EntityDeletionOrUpdateAdapter<PicFolderBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `table_pic_folder` SET `uid` = ?,`folderName` = ?,`fileNum` = ?,`coverImg` = ?,`coverThumbnailImg` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PicFolderBean value) {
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
    // Each shared statement is compiled on first acquire and then reused; every acquire must be
    // paired with a release, which each method does in its finally block.
    this.__preparedStmtOfUpdateFolderName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE table_pic_folder SET folderName = ? where folderName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFileNum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE table_pic_folder SET fileNum = ? where folderName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCover = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE table_pic_folder SET coverImg = ? where folderName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelFolderByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_pic_folder WHERE folderName = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertBean(final PicFolderBean bean) {
    // Room guard that rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. If the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfPicFolderBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFolderName(final String oldFolder, final String newFolder) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFolderName.acquire();
    int _argIndex = 1;
    // The SET value is parameter 1 and the WHERE name is parameter 2, following the SQL rather
    // than the argument order. A null oldFolder binds NULL, and folderName = NULL is never true in
    // SQL, so no row is renamed.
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
    // The transaction starts only after binding, and endTransaction runs before release, so the
    // statement returns to the cache only after commit or rollback.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFolderName.release(_stmt);
    }
  }

  @Override
  public void updateFileNum(final String folderName, final int fileNum) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileNum.acquire();
    int _argIndex = 1;
    // fileNum is replaced, not incremented: a call with 5 stores 5 on every row named folderName,
    // whatever the previous count was.
    _stmt.bindLong(_argIndex, fileNum);
    _argIndex = 2;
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
      __preparedStmtOfUpdateFileNum.release(_stmt);
    }
  }

  @Override
  public void updateCover(final String folderName, final String coverImg) {
    __db.assertNotSuspendingTransaction();
    // Changes only coverImg; coverThumbnailImg keeps its stored value.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCover.acquire();
    int _argIndex = 1;
    if (coverImg == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, coverImg);
    }
    _argIndex = 2;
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
      __preparedStmtOfUpdateCover.release(_stmt);
    }
  }

  @Override
  public void delFolderByName(final String folderName) {
    __db.assertNotSuspendingTransaction();
    // Deletes every row with this name. The row count from executeUpdateDelete is dropped, so
    // callers cannot tell whether any row existed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelFolderByName.acquire();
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
      __preparedStmtOfDelFolderByName.release(_stmt);
    }
  }

  @Override
  public List<PicFolderBean> getBeanList() {
    final String _sql = "SELECT * FROM table_pic_folder";
    // Zero bind slots, because this query takes no parameters; release in the finally block
    // returns the pooled query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name, so the column order of SELECT * does not matter; a
      // missing column makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfFileNum = CursorUtil.getColumnIndexOrThrow(_cursor, "fileNum");
      final int _cursorIndexOfCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImg");
      final int _cursorIndexOfCoverThumbnailImg = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnailImg");
      // Presized to the row count; an empty table gives an empty list, not null.
      final List<PicFolderBean> _result = new ArrayList<PicFolderBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        // folderName goes through the constructor and the other columns through setters, so every
        // stored column reaches the bean.
        final PicFolderBean _item = new PicFolderBean(_tmpFolderName);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final int _tmpFileNum;
        _tmpFileNum = _cursor.getInt(_cursorIndexOfFileNum);
        _item.setFileNum(_tmpFileNum);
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
    // COUNT(*) returns one row even when nothing matches, so the fallback of 0 on an empty cursor
    // is only a guard. The result is a count, not a flag: two rows named "A" give 2.
    final String _sql = "SELECT COUNT(*) FROM table_pic_folder WHERE folderName = ?";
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
      final int _result;
      if (_cursor.moveToFirst()) {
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

  // Returns an empty list, because every column maps directly to a long, int or String without a
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
