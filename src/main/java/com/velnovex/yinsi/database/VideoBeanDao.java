/*
 * Declares the Room operations on table_video: insert and delete by entity, plus renaming,
 * deleting and listing videos by their folderName column. Folder-wide calls affect every row whose
 * name matches exactly.
 */
package com.velnovex.yinsi.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.velnovex.yinsi.database.bean.VideoBean;

import java.util.List;

@Dao
public interface VideoBeanDao {
    @Insert
    long insertBean(VideoBean videoBean);

    @Delete
    int deleteBean(VideoBean videoBean);

    @Query("UPDATE table_video SET folderName = :newFolder where folderName = :oldFolder")
    void updateFolder(String oldFolder, String newFolder);

    @Query("DELETE FROM table_video WHERE folderName = :folderName")
    void delVideoByName(String folderName);

    @Query("SELECT * FROM table_video where folderName = :folderName")
    List<VideoBean> getBeanByFolder(String folderName);
}
