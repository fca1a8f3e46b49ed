/*
 * Declares the Room operations on table_work: insert, delete and update of whole Work entities,
 * deletion by uid, and listing of all rows.
 */
package com.velnovex.yinsi.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.velnovex.yinsi.database.bean.Work;

import java.util.List;

@Dao
public interface WorkDao {
    @Insert
    long insertWork(Work entity);

    @Delete
    int deleteWork(Work entity);

    @Update
    int updateWork(Work entity);

    @Query("DELETE FROM table_work WHERE uid = :uid")
    int deleteWorkById(long uid);

    @Query("SELECT * FROM table_work")
    List<Work> getWorkList();

    /**
     * These three lists each filter on one fileType value (0, 1 or 2) and put the highest uid
     * first.
     */
    @Query("SELECT * FROM table_work WHERE fileType = 0 ORDER BY uid DESC")
    List<Work> getWorkVideoList();

    @Query("SELECT * FROM table_work WHERE fileType = 1 ORDER BY uid DESC")
    List<Work> getWorkAudioList();

    @Query("SELECT * FROM table_work WHERE fileType = 2 ORDER BY uid DESC")
    List<Work> getWorkPicList();
}
