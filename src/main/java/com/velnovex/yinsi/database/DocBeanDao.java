package com.velnovex.yinsi.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.velnovex.yinsi.database.bean.DocBean;

import java.util.List;

/**
 * Rows are matched by name in the rename and delete queries (a document by its folder and name),
 * so every row that shares those names is affected, not just one.
 */
@Dao
public interface DocBeanDao {
  /**
   * Returns the new row id.
   */
  @Insert
  long insertBean(DocBean docBean);

  /**
   * Deletes by uid only and returns the number of rows removed, which is 0 if the uid is absent.
   */
  @Delete
  int deleteBean(DocBean docBean);

  // 更新对应的文件夹
  @Query("UPDATE table_doc SET folderName = :newFolder where folderName = :oldFolder")
  void updateFolder(String oldFolder, String newFolder);

  // 更新对应文件夹里的文件名字
  @Query("UPDATE table_doc SET docName = :newDocName where folderName = :folderName and docName = :oldDocName")
  void updateDocName(String folderName, String oldDocName, String newDocName);

  // 根据对应的文件夹名称删除文件
  @Query("DELETE FROM table_doc WHERE folderName = :folderName")
  void delDocByName(String folderName);

  // 根据对应的文件夹查询文件
  @Query("SELECT * FROM table_doc where folderName = :folderName")
  List<DocBean> getBeanByFolder(String folderName);
}
