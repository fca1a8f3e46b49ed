/*
 * Implements DocBeanDao against the table_doc table: each call binds its arguments to a prepared
 * SQL statement and runs it inside a transaction, and the query maps cursor rows back into DocBean
 * objects. Inserts and deletes go through entity adapters built once in the constructor. The three
 * bulk SQL methods reuse shared statements that are acquired before binding and released
 * afterwards. Every write method commits only when setTransactionSuccessful is reached, so an
 * exception leaves the change rolled back.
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

import com.velnovex.yinsi.database.bean.DocBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocBeanDao_Impl implements DocBeanDao {
  // Database to which every adapter and shared statement is tied, and on which each method opens
  // its transaction.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DocBean> __insertionAdapterOfDocBean;

  public final EntityDeletionOrUpdateAdapter<DocBean> __deletionAdapterOfDocBean;

  // Writes every column of the row whose uid matches the bean's uid.
  public final EntityDeletionOrUpdateAdapter<DocBean> __updateAdapterOfDocBean;

  // One reusable statement per bulk SQL method. Each call acquires it, binds and executes it, then
  // releases it in a finally block so the next call can take it again.
  public final SharedSQLiteStatement __preparedStmtOfUpdateFolder;

  public final SharedSQLiteStatement __preparedStmtOfUpdateDocName;

  public final SharedSQLiteStatement __preparedStmtOfDelDocByName;

  // Builds every adapter and shared statement once, so each DAO call reuses the same SQL text from
  // createQuery.
  public DocBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocBean = new EntityInsertionAdapter<DocBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL so SQLite assigns the key itself; for example, a
        // new bean with uid 0 is stored under the next free rowid. A nonzero uid is kept, and OR
        // ABORT makes a duplicate uid throw.
        return "INSERT OR ABORT INTO `table_doc` (`uid`,`docName`,`folderName`,`originalPath`,`storageLocation`,`fileSize`,`fileFormat`,`addTime`,`isSelection`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocBean value) {
        // The uid is bound even when it is 0, because the nullif in the SQL handles that case.
        stmt.bindLong(1, value.getUid());
        // Each nullable String column is bound as SQL NULL when its getter returns null, rather
        // than passing null to bindString.
        if (value.getDocName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDocName());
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
        // The boolean is stored as the integer 1 or 0; getBeanByFolder reads any nonzero value
        // back as true.
        _tmp = value.isSelection() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__deletionAdapterOfDocBean = new EntityDeletionOrUpdateAdapter<DocBean>(__db) {
      @Override
      public String createQuery() {
        // Matches only on uid, so the other fields of the bean passed to deleteBean are ignored.
        return "DELETE FROM `table_doc` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocBean value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfDocBean = new EntityDeletionOrUpdateAdapter<DocBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `table_doc` SET `uid` = ?,`docName` = ?,`folderName` = ?,`originalPath` = ?,`storageLocation` = ?,`fileSize` = ?,`fileFormat` = ?,`addTime` = ?,`isSelection` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocBean value) {
        // The parameter order follows the SET list: 1 is uid and 2 to 9 are the remaining columns.
        stmt.bindLong(1, value.getUid());
        if (value.getDocName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDocName());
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
        // The uid is bound a second time for the WHERE clause; both bindings come from the same
        // getter, so the row keeps its key.
        stmt.bindLong(10, value.getUid());
      }
    };
    this.__preparedStmtOfUpdateFolder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder fills SET and the second fills WHERE; updateFolder binds them in
        // that order, not in the order of its parameters.
        final String _query = "UPDATE table_doc SET folderName = ? where folderName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDocName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE table_doc SET docName = ? where folderName = ? and docName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelDocByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_doc WHERE folderName = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertBean(final DocBean docBean) {
    // Blocking DAO calls are refused while a suspending transaction is open on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row; for a bean with uid 0 this is the key SQLite chose.
      // An abort throws before the commit, and the finally block rolls back.
      final long _result = __insertionAdapterOfDocBean.insertAndReturnId(docBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBean(final DocBean docBean) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, so the result is 1 when the uid exists and 0
      // when it does not.
      _total +=__deletionAdapterOfDocBean.handle(docBean);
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
    // newFolder goes to index 1 because it fills SET. For example, updateFolder("Old", "New")
    // binds 1="New" and 2="Old".
    int _argIndex = 1;
    if (newFolder == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newFolder);
    }
    _argIndex = 2;
    // A null oldFolder yields "folderName = NULL", which SQL never treats as true, so no row is
    // updated.
    if (oldFolder == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldFolder);
    }
    __db.beginTransaction();
    try {
      // Renames the folder on every document row that carries the old name; the count of changed
      // rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, even when execution throws, so it is
      // never left acquired.
      __preparedStmtOfUpdateFolder.release(_stmt);
    }
  }

  @Override
  public void updateDocName(final String folderName, final String oldDocName, final String newDocName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocName.acquire();
    // The binding order is new name, folder, then old name. For example, updateDocName("A",
    // "x.pdf", "y.pdf") binds 1="y.pdf", 2="A" and 3="x.pdf".
    int _argIndex = 1;
    if (newDocName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newDocName);
    }
    _argIndex = 2;
    if (folderName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, folderName);
    }
    _argIndex = 3;
    if (oldDocName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldDocName);
    }
    __db.beginTransaction();
    try {
      // Every row in that folder with the old name is renamed, not only the first one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDocName.release(_stmt);
    }
  }

  @Override
  public void delDocByName(final String folderName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelDocByName.acquire();
    int _argIndex = 1;
    if (folderName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, folderName);
    }
    __db.beginTransaction();
    try {
      // Removes all document rows of the folder; the matching row in table_doc_folder is not
      // touched here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelDocByName.release(_stmt);
    }
  }

  @Override
  public List<DocBean> getBeanByFolder(final String folderName) {
    final String _sql = "SELECT * FROM table_doc where folderName = ?";
    // Takes a pooled query object with one argument slot; it is returned to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderName);
    }
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the query runs, and the cursor comes straight from the
    // database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDocName = CursorUtil.getColumnIndexOrThrow(_cursor, "docName");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPath");
      final int _cursorIndexOfStorageLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "storageLocation");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "fileFormat");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelection");
      // The list is sized from the row count and is empty, not null, when the folder has no
      // documents.
      final List<DocBean> _result = new ArrayList<DocBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DocBean _item;
        _item = new DocBean();
        final long _tmpUid;
        // uid is read without a null check, which matches the integer key column.
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpDocName;
        if (_cursor.isNull(_cursorIndexOfDocName)) {
          _tmpDocName = null;
        } else {
          _tmpDocName = _cursor.getString(_cursorIndexOfDocName);
        }
        _item.setDocName(_tmpDocName);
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
        final boolean _tmpSelection;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelection);
        // Any nonzero stored integer maps to true and only 0 maps to false.
        _tmpSelection = _tmp != 0;
        _item.setSelection(_tmpSelection);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, and both steps run even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that no type converters are needed, because every column here is a String, a long or a
  // boolean stored as an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
