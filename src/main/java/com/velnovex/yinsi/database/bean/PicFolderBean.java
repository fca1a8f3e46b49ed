package com.velnovex.yinsi.database.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 加密图片的文件夹
 */
@Entity(tableName = "table_pic_folder")
public class PicFolderBean {
  @PrimaryKey(autoGenerate = true)
  public long uid;
  public String folderName;
  /**
   * This count is not derived from table_pic anywhere in this class, so it only changes when it is
   * set explicitly.
   */
  public int fileNum;
  public String coverImg;
  public String coverThumbnailImg;

  public PicFolderBean(String folderName) {
    this.folderName = folderName;
  }

  public long getUid() {
    return uid;
  }

  public void setUid(long uid) {
    this.uid = uid;
  }

  public String getFolderName() {
    return folderName;
  }

  public void setFolderName(String folderName) {
    this.folderName = folderName;
  }

  public int getFileNum() {
    return fileNum;
  }

  public void setFileNum(int fileNum) {
    this.fileNum = fileNum;
  }

  public String getCoverImg() {
    return coverImg;
  }

  public void setCoverImg(String coverImg) {
    this.coverImg = coverImg;
  }

  public String getCoverThumbnailImg() {
    return coverThumbnailImg;
  }

  public void setCoverThumbnailImg(String coverThumbnailImg) {
    this.coverThumbnailImg = coverThumbnailImg;
  }
}
