/*
 * Declares the picture-folder table operations that Room implements: insert a folder bean; rename
 * it, set its file count or cover image, or delete it, each matching rows by folderName; list all
 * folders; and count the rows with a given name.
 */
package com.velnovex.yinsi.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.velnovex.yinsi.database.bean.PicFolderBean;

import java.util.List;

@Dao
public interface PicFolderBeanDao {
    @Insert
    long insertBean(PicFolderBean bean);

    @Query("UPDATE table_pic_folder SET folderName = :newFolder where folderName = :oldFolder")
    void updateFolderName(String oldFolder, String newFolder);

    @Query("UPDATE table_pic_folder SET fileNum = :fileNum where folderName = :folderName")
    void updateFileNum(String folderName, int fileNum);

    @Query("UPDATE table_pic_folder SET coverImg = :coverImg where folderName = :folderName")
    void updateCover(String folderName, String coverImg);

    @Query("DELETE FROM table_pic_folder WHERE folderName = :folderName")
    void delFolderByName(String folderName);

    @Query("SELECT * FROM table_pic_folder")
    List<PicFolderBean> getBeanList();

    /**
     * Returns a row count, so 0 means no folder has that name and 2 means two rows share it.
     */
    @Query("SELECT COUNT(*) FROM table_pic_folder WHERE folderName = :folderName")
    int findFolderByName(String folderName);
}
