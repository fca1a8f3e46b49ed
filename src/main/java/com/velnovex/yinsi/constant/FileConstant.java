/*
 * Builds absolute paths once, when the class is loaded, from the external storage root. Private
 * data goes under a dot-prefixed .privacy_album folder with subfolders for the database, pictures,
 * videos and documents. DEST_FILE_DIR points at the DCIM folder and, unlike the folders under
 * ROOT_DIR, has no trailing separator, so callers must add one before a file name.
 */
package com.velnovex.yinsi.constant;

import android.os.Environment;

import java.io.File;

/**
 * 文件存放位置：私密文件库在外部存储的隐藏目录下，作品存入相册。加密目录以分隔符结尾，后面直接拼文件夹名。
 */
public class FileConstant {
  public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
      + File.separator + ".privacy_album" + File.separator;
  /** 私密文件数据库所在目录，数据库随文件一起保留 */
  public static final String DATABASE_DIR = ROOT_DIR + "database" + File.separator;
  /**
   * The database file sits beside the stored files, under ROOT_DIR, rather than in the app's
   * private data directory.
   */
  public static final String DATABASE_PATH = DATABASE_DIR + "privacy_album.db";
  public static final String ENCRYPTION_PIC_DIR = ROOT_DIR + "pic" + File.separator;
  public static final String ENCRYPTION_VIDEO_DIR = ROOT_DIR + "video" + File.separator;
  public static final String ENCRYPTION_DOC_DIR = ROOT_DIR + "doc" + File.separator;
  /** 视频工具生成的作品，存入相册（DCIM 在设备上总是存在，调用处不建目录） */
  public static final String DEST_FILE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
      + File.separator + Environment.DIRECTORY_DCIM;
}
