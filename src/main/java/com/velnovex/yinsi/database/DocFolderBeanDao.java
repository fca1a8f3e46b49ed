/*
 * Room DAO for table_doc_folder: it inserts folders, lists them all, counts, deletes and renames
 * folders by name, and sets a folder's file count.
 */
package com.velnovex.yinsi.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.velnovex.yinsi.database.bean.DocFolderBean;

import java.util.List;

@Dao
public interface DocFolderBeanDao {
  /**
   * Uses Room's default abort-on-conflict insert and returns the new row id.
   */
  @Insert
  long insertBean(DocFolderBean docFolderBean);

  // 查询所有的文件夹
  @Query("select * from table_doc_folder")
  List<DocFolderBean> getBeanList();

  // 根据文件夹名查询该文件夹是否存在
  @Query("select count(*) from table_doc_folder where folderName = :folderName")
  int findFolderByName(String folderName);

  // 删除文件夹
  @Query("DELETE FROM table_doc_folder WHERE folderName = :folderName")
  void delFolderByName(String folderName);

  // 更新对应的文件夹名称
  @Query("UPDATE table_doc_folder SET folderName = :newFolder where folderName = :oldFolder")
  void updateFolderName(String oldFolder, String newFolder);

  /**
   * Sets fileNum on every row whose folderName matches; no row changes when that name is absent.
   */
  @Query("UPDATE table_doc_folder SET fileNum = :fileNum where folderName = :folderName")
  void updateFileNum(String folderName, int fileNum);
}
