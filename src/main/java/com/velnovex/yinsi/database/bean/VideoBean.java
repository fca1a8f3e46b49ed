package com.velnovex.yinsi.database.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 加密后的视频
 */
@Entity(tableName = "table_video")
public class VideoBean implements Serializable {
  /**
   * 0 before insert, and Room then lets SQLite pick the key.
   */
  @PrimaryKey(autoGenerate = true)
  public long uid;
  public String videoName;
  public String folderName;
  public String originalPath;
  public String storageLocation;
  public String fileSize;
  public String fileFormat;
  public String addTime;
  public boolean isSelection;

  public long getUid() {
    return uid;
  }

  public void setUid(long uid) {
    this.uid = uid;
  }

  public String getVideoName() {
    return videoName;
  }

  public void setVideoName(String videoName) {
    this.videoName = videoName;
  }

  public String getFolderName() {
    return folderName;
  }

  public void setFolderName(String folderName) {
    this.folderName = folderName;
  }

  public String getOriginalPath() {
    return originalPath;
  }

  public void setOriginalPath(String originalPath) {
    this.originalPath = originalPath;
  }

  public String getStorageLocation() {
    return storageLocation;
  }

  public void setStorageLocation(String storageLocation) {
    this.storageLocation = storageLocation;
  }

  public String getFileSize() {
    return fileSize;
  }

  public void setFileSize(String fileSize) {
    this.fileSize = fileSize;
  }

  public String getFileFormat() {
    return fileFormat;
  }

  public void setFileFormat(String fileFormat) {
    this.fileFormat = fileFormat;
  }

  public String getAddTime() {
    return addTime;
  }

  public void setAddTime(String addTime) {
    this.addTime = addTime;
  }

  public boolean isSelection() {
    return isSelection;
  }

  public void setSelection(boolean selection) {
    isSelection = selection;
  }

  /** 文件现在的位置：存储目录 + 文件夹 + 存储名 */
  public String getCurrentFilePath() {
    // storageLocation must carry its trailing separator, because only folderName and videoName are
    // separated by "/". For example, "/enc/" + "clips" + "/" + "v.mp4" gives "/enc/clips/v.mp4",
    // and a null part becomes "null".
    return storageLocation + folderName + "/" + videoName;
  }
}
