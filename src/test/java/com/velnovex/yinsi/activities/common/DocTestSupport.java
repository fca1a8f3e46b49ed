package com.velnovex.yinsi.activities.common;

import com.velnovex.yinsi.mine.Toasts;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.AppOutDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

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
    FileUtils.createOrExistsDir(FileConstant.DATABASE_DIR);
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

  static AppOutDatabase db() {
    return AppOutDatabase.getInstance(RuntimeEnvironment.getApplication());
  }

  /** The newest running DialogX dialog of that type. */
  static <T extends BaseDialog> T running(Class<T> type) {
    idle();
    List<BaseDialog> list = BaseDialog.getRunningDialogList();
    for (int i = list.size() - 1; i >= 0; i--) {
      if (type.isInstance(list.get(i))) {
        return type.cast(list.get(i));
      }
    }
    throw new AssertionError("no running " + type.getSimpleName());
  }

  /** Types text into the running input dialog and presses its OK button. */
  static void answerInput(String text) {
    InputDialog dialog = running(InputDialog.class);
    dialog.getDialogImpl().txtInput.setText(text);
    dialog.getDialogImpl().btnSelectPositive.performClick();
    idle();
  }

  /** Picks an entry of the running pop menu. */
  static void pickMenu(int index) {
    PopMenu menu = running(PopMenu.class);
    menu.getOnMenuItemClickListener().onClick(menu, menu.getMenuList().get(index), index);
    menu.dismiss();
    idle();
  }

  /** utilcodex's ToastUtils puts its text in the toast's own view, which ShadowToast does not read. */
  static String toast() {
    idle();
    return Toasts.last();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
