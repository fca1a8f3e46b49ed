/*
 * Declares the Room operations on table_video_folder, which holds one row per video folder:
 * insert, rename, set the file count or cover, delete by name, list all rows, and count rows by
 * name. Every name-based query affects all rows whose folderName is exactly equal.
 */
package com.velnovex.yinsi.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.velnovex.yinsi.database.bean.VideoFolderBean;

import java.util.List;

@Dao
public interface VideoFolderBeanDao {
    @Insert
    long insertBean(VideoFolderBean videoFolderBean);

    @Query("UPDATE table_video_folder SET folderName = :newFolder where folderName = :oldFolder")
    void updateFolderName(String oldFolder, String newFolder);

    @Query("UPDATE table_video_folder SET fileNum = :fileNum where folderName = :folderName")
    void updateFileNum(String folderName, int fileNum);

    @Query("UPDATE table_video_folder SET coverImg = :coverImg where folderName = :folderName")
    void updateCover(String folderName, String coverImg);

    @Query("DELETE FROM table_video_folder WHERE folderName = :folderName")
    void delFolderByName(String folderName);

    @Query("SELECT * FROM table_video_folder")
    List<VideoFolderBean> getBeanList();

    /**
     * Returns how many rows carry the name rather than a yes/no flag; 0 means none.
     */
    @Query("SELECT COUNT(*) FROM table_video_folder WHERE folderName = :folderName")
    int findFolderByName(String folderName);
}
