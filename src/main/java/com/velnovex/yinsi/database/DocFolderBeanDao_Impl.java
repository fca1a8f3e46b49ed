/*
 * Maps folder records in table_doc_folder to DocFolderBean objects through Room's database handle.
 * Whole-bean writes go through adapters whose SQL and binding are built once in the constructor.
 * Name-keyed updates and deletes reuse shared compiled statements; each method acquires one, binds
 * it, runs it inside a transaction and releases it. Reads bind a pooled query, walk the cursor and
 * close both in a finally block. Every write commits only when setTransactionSuccessful is reached
 * before endTransaction.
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

import com.velnovex.yinsi.database.bean.DocFolderBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocFolderBeanDao_Impl implements DocFolderBeanDao {
  // Database handle shared by every adapter and statement below; each write begins and ends its
  // transaction on it.
  public final RoomDatabase __db;

  // Inserts a whole bean; its SQL and bind order are fixed once per DAO instance.
  public final EntityInsertionAdapter<DocFolderBean> __insertionAdapterOfDocFolderBean;

  // Deletes match a bean's row by uid alone, so the bean's other fields do not affect which row is
  // removed.
  public final EntityDeletionOrUpdateAdapter<DocFolderBean> __deletionAdapterOfDocFolderBean;

  public final EntityDeletionOrUpdateAdapter<DocFolderBean> __updateAdapterOfDocFolderBean;

  // Compiled statements keyed on folderName; each is taken with acquire and given back with
  // release, so later calls reuse the same compiled statement.
  public final SharedSQLiteStatement __preparedStmtOfUpdateFolderName;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFileNum;

  public final SharedSQLiteStatement __preparedStmtOfUpdateCover;

  public final SharedSQLiteStatement __preparedStmtOfDelFolderByName;

  public DocFolderBeanDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocFolderBean = new EntityInsertionAdapter<DocFolderBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL while any other uid is written as given: a bean
        // with uid 0 inserts NULL for the key, one with uid 12 inserts 12. OR ABORT makes a
        // constraint clash throw and undoes only this statement.
        return "INSERT OR ABORT INTO `table_doc_folder` (`uid`,`folderName`,`fileNum`,`coverImg`,`coverThumbnailImg`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DocFolderBean entity) {
        // Bind positions must match the placeholders above: uid 1, folderName 2, fileNum 3,
        // coverImg 4, coverThumbnailImg 5. Null strings are bound as SQL NULL rather than passed
        // to bindString.
        statement.bindLong(1, entity.getUid());
        if (entity.getFolderName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFolderName());
        }
        statement.bindLong(3, entity.getFileNum());
        if (entity.getCoverImg() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCoverImg());
        }
        if (entity.getCoverThumbnailImg() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCoverThumbnailImg());
        }
      }
    };
    this.__deletionAdapterOfDocFolderBean = new EntityDeletionOrUpdateAdapter<DocFolderBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `table_doc_folder` WHERE `uid` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DocFolderBean entity) {
        statement.bindLong(1, entity.getUid());
      }
    };
    this.__updateAdapterOfDocFolderBean = new EntityDeletionOrUpdateAdapter<DocFolderBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SET rewrites uid with its own value and the WHERE clause uses the same uid, so the row
        // is found by its key. A bean with no matching uid changes nothing.
        return "UPDATE OR ABORT `table_doc_folder` SET `uid` = ?,`folderName` = ?,`fileNum` = ?,`coverImg` = ?,`coverThumbnailImg` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DocFolderBean entity) {
        statement.bindLong(1, entity.getUid());
        if (entity.getFolderName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFolderName());
        }
        statement.bindLong(3, entity.getFileNum());
        if (entity.getCoverImg() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCoverImg());
        }
        if (entity.getCoverThumbnailImg() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCoverThumbnailImg());
        }
        // The sixth placeholder is the WHERE key, bound from the same uid as placeholder 1.
        statement.bindLong(6, entity.getUid());
      }
    };
    this.__preparedStmtOfUpdateFolderName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every row whose folderName equals the old name is renamed, so rows sharing that name all
        // change together.
        final String _query = "UPDATE table_doc_folder SET folderName = ? where folderName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFileNum = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE table_doc_folder SET fileNum = ? where folderName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCover = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE table_doc_folder SET coverImg = ? where folderName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelFolderByName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM table_doc_folder WHERE folderName = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertBean(final DocFolderBean bean) {
    // Room's guard that throws if this is called from inside a suspending coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's rowid. If the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfDocFolderBean.insertAndReturnId(bean);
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
    // Placeholder order is the reverse of the parameter order: the new name fills SET at index 1
    // and the old name fills WHERE at index 2. For example, updateFolderName("Work", "Notes")
    // binds "Notes" and then "Work".
    int _argIndex = 1;
    if (newFolder == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newFolder);
    }
    _argIndex = 2;
    // A null old name binds NULL, and folderName = NULL matches no row in SQL, so the update then
    // changes nothing.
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
      // Release runs in finally so the shared statement is returned even if the update throws;
      // _stmt must not be used after this.
      __preparedStmtOfUpdateFolderName.release(_stmt);
    }
  }

  @Override
  public void updateFileNum(final String folderName, final int fileNum) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileNum.acquire();
    int _argIndex = 1;
    // The int count widens to a long for binding, and every row with this folderName gets the same
    // fileNum.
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
  public void delFolderByName(final String folderName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelFolderByName.acquire();
    int _argIndex = 1;
    // With a null name the DELETE removes nothing, because a comparison with NULL is never true in
    // SQL.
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
  public List<DocFolderBean> getBeanList() {
    final String _sql = "SELECT * FROM table_doc_folder";
    // The pooled query takes 0 bind arguments and is released in the finally block after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once before the loop, so a missing column throws
      // instead of being read from the wrong position.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfFileNum = CursorUtil.getColumnIndexOrThrow(_cursor, "fileNum");
      final int _cursorIndexOfCoverImg = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImg");
      final int _cursorIndexOfCoverThumbnailImg = CursorUtil.getColumnIndexOrThrow(_cursor, "coverThumbnailImg");
      // The list is pre-sized to the row count; an empty table yields an empty list, not null.
      final List<DocFolderBean> _result = new ArrayList<DocFolderBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DocFolderBean _item;
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        // The folder name goes through the constructor and the other columns are set afterwards;
        // NULL cover columns stay null on the bean.
        _item = new DocFolderBean(_tmpFolderName);
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setFileNum(_cursor.getInt(_cursorIndexOfFileNum));
        if (_cursor.isNull(_cursorIndexOfCoverImg)) {
          _item.setCoverImg(null);
        } else {
          _item.setCoverImg(_cursor.getString(_cursorIndexOfCoverImg));
        }
        if (_cursor.isNull(_cursorIndexOfCoverThumbnailImg)) {
          _item.setCoverThumbnailImg(null);
        } else {
          _item.setCoverThumbnailImg(_cursor.getString(_cursorIndexOfCoverThumbnailImg));
        }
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
    final String _sql = "SELECT COUNT(*) FROM table_doc_folder WHERE folderName = ?";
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
      // COUNT(*) gives how many rows share the name, not a row id: two rows named "Work" give 2,
      // and none gives 0. A cursor with no row also yields 0.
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

  // No type converters are needed, since every column maps to a long, int or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
