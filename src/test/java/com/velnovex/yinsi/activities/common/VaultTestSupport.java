package com.velnovex.yinsi.activities.common;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.os.SystemClock;

import com.blankj.utilcode.util.FileUtils;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.PicBeanDao;
import com.velnovex.yinsi.database.VideoBeanDao;
import com.velnovex.yinsi.database.bean.PicBean;
import com.velnovex.yinsi.database.bean.VideoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Picture and video vault tests: real picture and video files and the picker; storage, database,
 * toasts and dialogs come from DocTestSupport.
 */
public final class VaultTestSupport {

  private VaultTestSupport() {
  }

  /** PictureSelector ignores a second open within 0.5 s of clock time, kept in a static. */
  public static void allowPickerOpen() throws Exception {
    Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
    last.setAccessible(true);
    last.setLong(null, SystemClock.elapsedRealtime() - 1000);
  }

  /** The open picker's settings; answers it with the given files. */
  static SelectorConfig pick(String... paths) {
    SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
    ArrayList<LocalMedia> result = new ArrayList<>();
    for (String path : paths) {
      LocalMedia media = new LocalMedia();
      media.setRealPath(path);
      media.setPath(path);
      result.add(media);
    }
    config.onResultCallListener.onResult(result);
    return config;
  }

  /** A small PNG: left half one colour, right half another. */
  static File picture(String path, int left, int right) throws Exception {
    File file = new File(path);
    FileUtils.createOrExistsDir(file.getParentFile());
    Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(right);
    new Canvas(bitmap).drawRect(new Rect(0, 0, 20, 30), paint(left));
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  private static Paint paint(int color) {
    Paint paint = new Paint();
    paint.setColor(color);
    return paint;
  }

  static File picture(String path) throws Exception {
    return picture(path, Color.RED, Color.RED);
  }

  /** A one-second test-pattern MP4 made by ffmpeg (the path may have no extension). */
  static File video(String path) throws Exception {
    File file = new File(path);
    FileUtils.createOrExistsDir(file.getParentFile());
    Process process = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
        "-i", "testsrc=duration=1:size=64x48:rate=5", "-pix_fmt", "yuv420p", "-f", "mp4", file.getPath())
        .redirectErrorStream(true).start();
    String log = new String(process.getInputStream().readAllBytes());
    assertEquals(log, 0, process.waitFor());
    return file;
  }

  /** A video already in the vault folder: file, row and folder count. */
  static VideoBean storedVideo(String folder, String name, String originalPath) throws Exception {
    VideoBean bean = new VideoBean();
    bean.setVideoName(name);
    bean.setFolderName(folder);
    bean.setFileFormat("mp4");
    bean.setOriginalPath(originalPath);
    bean.setStorageLocation(FileConstant.ENCRYPTION_VIDEO_DIR);
    video(bean.getCurrentFilePath());
    VideoBeanDao dao = DocTestSupport.db().videoBeanDao();
    bean.setUid(dao.insertBean(bean));
    DocTestSupport.db().videoFolderBeanDao().updateFileNum(folder, dao.getBeanByFolder(folder).size());
    return bean;
  }

  /** A picture already in the vault folder: file, row and folder count. */
  static PicBean storedPicture(String folder, String name, String originalPath) throws Exception {
    PicBean bean = new PicBean();
    bean.setPicName(name);
    bean.setFolderName(folder);
    bean.setFileFormat("png");
    bean.setOriginalPath(originalPath);
    bean.setStorageLocation(FileConstant.ENCRYPTION_PIC_DIR);
    picture(bean.getCurrentFilePath());
    PicBeanDao dao = DocTestSupport.db().picBeanDao();
    bean.setUid(dao.insertBean(bean));
    DocTestSupport.db().picFolderBeanDao().updateFileNum(folder, dao.getBeanByFolder(folder).size());
    return bean;
  }

  static String external(String relative) {
    return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + relative;
  }
}
