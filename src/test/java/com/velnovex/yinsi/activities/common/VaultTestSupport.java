package com.velnovex.yinsi.activities.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.AppOutDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

/** Shared setup of the vault tests: a fresh vault and real picture and video files. */
final class VaultTestSupport {

  private VaultTestSupport() {
  }

  /** Empty storage and database, no stored settings, storage access granted. */
  static void freshVault() {
    if (AppOutDatabase.instance != null) {
      AppOutDatabase.instance.close();
      AppOutDatabase.instance = null;
    }
    // FileConstant keeps the first test's storage folder: every test uses that one.
    File storage = new File(FileConstant.ROOT_DIR).getParentFile();
    FileUtils.deleteAllInDir(storage);
    ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    FileUtils.createOrExistsDir(FileConstant.DATABASE_DIR);
    SPUtils.getInstance().clear();
    SPUtils.getInstance("sp_name_login").clear();
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  /** PictureSelector ignores a second open within 0.5 s of clock time, kept in a static. */
  static void allowPickerOpen() throws Exception {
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

  static AppOutDatabase db() {
    return AppOutDatabase.getInstance(RuntimeEnvironment.getApplication());
  }

  /** A small solid-colour JPEG. */
  static File picture(String path, int color) throws Exception {
    File file = new File(path);
    FileUtils.createOrExistsDir(file.getParentFile());
    Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return file;
  }

  static File picture(String path) throws Exception {
    return picture(path, Color.RED);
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

  /** ToastUtils shows its text in a custom view. */
  static String toast() {
    idle();
    Toast toast = ShadowToast.getLatestToast();
    return toast == null ? null
        : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static String external(String relative) {
    return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + relative;
  }
}
