/*
 * Room entity for table_work: one row per generated file with its fileType code, name, path and a
 * long time. Room builds instances through the no-argument constructor. The three-argument
 * constructor is marked @Ignore so Room skips it, and it leaves uid and fileType at 0.
 */
package com.velnovex.yinsi.database.bean;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 视频工具生成的作品；fileType 0 视频，1 音频，2 图片
 */
@Entity(tableName = "table_work")
public class Work {
  @PrimaryKey(autoGenerate = true)
  public long uid;
  /**
   * 0, 1 and 2 are the values the DAO's video, audio and picture lists filter on. A row with any
   * other value appears only in the unfiltered list.
   */
  public int fileType;
  public String name;
  public String path;
  public long time;

  public Work() {
  }

  @Ignore
  public Work(String name, String path, long time) {
    this.name = name;
    this.path = path;
    this.time = time;
  }

  public long getUid() {
    return uid;
  }

  public void setUid(long uid) {
    this.uid = uid;
  }

  public int getFileType() {
    return fileType;
  }

  public void setFileType(int fileType) {
    this.fileType = fileType;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public long getTime() {
    return time;
  }

  public void setTime(long time) {
    this.time = time;
  }
}
