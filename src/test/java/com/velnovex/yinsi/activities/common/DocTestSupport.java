package com.velnovex.yinsi.activities.common;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.AppOutDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Shared setup of the document-vault tests: empty storage and database, real files. */
final class DocTestSupport {

  private DocTestSupport() {
  }

  static void freshStorage() {
    if (AppOutDatabase.instance != null) {
      AppOutDatabase.instance.close();
      AppOutDatabase.instance = null;
    }
    // FileConstant keeps the first test's storage folder: every test uses that one.
    File storage = new File(FileConstant.ROOT_DIR).getParentFile();
    FileUtils.deleteAllInDir(storage);
    ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    SPUtils.getInstance().clear();
    SPUtils.getInstance("sp_name_login").clear();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  /** A text file at a path relative to external storage. */
  static File file(String relative, String text) {
    File file = new File(Environment.getExternalStorageDirectory(), relative);
    FileIOUtils.writeFileFromString(file, text);
    return file;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
