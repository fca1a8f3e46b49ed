/*
 * Lazily builds a single Room database for Work rows and hands out its WorkDao; getInstance is
 * synchronized, so concurrent first calls create only one instance.
 */
package com.velnovex.yinsi.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.velnovex.yinsi.database.bean.Work;

/**
 * Describe：主要用来管理资源的库
 */
@Database(entities = Work.class, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

  public static AppDatabase instance = null;

  public static synchronized AppDatabase getInstance(Context context) {
    if (instance == null) {
      // 首次使用时创建数据库
        instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "work_db.db")
          .fallbackToDestructiveMigration()
          .allowMainThreadQueries()
          .build();
    }
    return instance;
  }

  public abstract WorkDao workDao();
}
