/*
 * Single Room database for the encrypted-file records: trial, picture, video and document rows
 * together with their folders, stored at FileConstant.DATABASE_PATH. getInstance creates it on the
 * first call and returns the same object afterwards. It picks one of two builders depending on
 * whether a file already exists at that path. The abstract accessors each return the DAO for one
 * folder or file table.
 */
package com.velnovex.yinsi.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.bean.DocBean;
import com.velnovex.yinsi.database.bean.DocFolderBean;
import com.velnovex.yinsi.database.bean.PicBean;
import com.velnovex.yinsi.database.bean.PicFolderBean;
import com.velnovex.yinsi.database.bean.TrialBean;
import com.velnovex.yinsi.database.bean.VideoBean;
import com.velnovex.yinsi.database.bean.VideoFolderBean;

import java.io.File;

/**
 * Describe：加密后的私密文件数据库
 */
@Database(entities = {TrialBean.class, PicFolderBean.class, PicBean.class, VideoFolderBean.class
    , VideoBean.class,DocFolderBean.class,DocBean.class}, version = 1, exportSchema = false)
public abstract class AppOutDatabase extends RoomDatabase {
  public static AppOutDatabase instance = null;
  public static synchronized AppOutDatabase getInstance(Context context) {
    if (instance == null) {
      // 数据库文件不存在时新建，存在时从该文件打开
      String name = FileConstant.DATABASE_PATH;
      File file = new File(name);
      // A missing file gets a fresh database that drops and rebuilds its tables on a version
      // change.
      if (!file.exists()) {
        instance = Room.databaseBuilder(context.getApplicationContext(), AppOutDatabase.class,name)
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build();
      } else {
        // An existing file is passed to createFromFile as the starting content, and this branch
        // sets no destructive fallback.
        instance =  Room.databaseBuilder(context.getApplicationContext(), AppOutDatabase.class,name)
            .allowMainThreadQueries()
            .createFromFile(new File(name))
            .build();
      }
    }
    return instance;
  }
  // 加密后的文件存储本地文件夹表
  public abstract PicFolderBeanDao picFolderBeanDao();
  // 加密后的图片
  public abstract PicBeanDao picBeanDao();
  // 加密后的视频文件夹
  public abstract VideoFolderBeanDao videoFolderBeanDao();
  // 加密后的视频
  public abstract VideoBeanDao videoBeanDao();
  // 文档文件夹
  public abstract DocFolderBeanDao docFolderBeanDao();
  // 文档文件
  public abstract DocBeanDao docBeanDao();
}
