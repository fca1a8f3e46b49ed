/*
 * Declares the picture-table operations that Room implements: insert and delete by entity, plus
 * rename, delete and lookup across a whole folder, matching rows by folderName.
 */
package com.velnovex.yinsi.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.velnovex.yinsi.database.bean.PicBean;

import java.util.List;

@Dao
public interface PicBeanDao {
    @Insert
    long insertBean(PicBean bean);

    /**
     * Returns how many rows were deleted, matched by the bean's uid.
     */
    @Delete
    int deleteBean(PicBean bean);

    @Query("UPDATE table_pic SET folderName = :newFolder where folderName = :oldFolder")
    void updateFolder(String oldFolder, String newFolder);

    @Query("DELETE FROM table_pic WHERE folderName = :folderName")
    void delPicByName(String folderName);

    @Query("SELECT * FROM table_pic where folderName = :folderName")
    List<PicBean> getBeanByFolder(String folderName);
}
