/*
 * Exercises MainActivity's home screen under Robolectric. Each test clicks an entry, idles the
 * main looper and inspects the next started intent, popup, toast or preferences. openMain rebuilds
 * the activity over cleared default preferences before every test. allFilesAccess sets the
 * all-files app-op for the vault entries, while the video and picture tools get storage runtime
 * permissions granted directly. Further tests cover the permission tip popup, a denied request,
 * remote settings that fail to load, tab switching and the double-back exit.
 */
package com.velnovex.yinsi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.activities.MainActivity;
import com.velnovex.yinsi.activities.common.DocFolderActivity;
import com.velnovex.yinsi.activities.common.MediaFolderActivity;
import com.velnovex.yinsi.activities.qrcode.QRTextActivity;
import com.velnovex.yinsi.activities.qrcode.QRUrlActivity;
import com.velnovex.yinsi.activities.video.VideoCutActivity;
import com.velnovex.yinsi.activities.video.VideoFormatActivity;
import com.velnovex.yinsi.activities.watermark.WatermarkActivity;
import com.velnovex.yinsi.mine.Toasts;
import com.velnovex.yinsi.utils.StatusBarUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
  private MainActivity main;

  @Before
  public void openMain() {
    // clear(true) commits at once, so nothing from an earlier test is read while the activity is
    // created.
    SPUtils.getInstance().clear(true);
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private Intent click(int id) {
    main.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Each call takes one intent from the started-activities queue, or null when the click started
    // none.
    return shadowOf(main).getNextStartedActivity();
  }

  /** Environment.isExternalStorageManager reads the app-op of the app's own uid. */
  private void allFilesAccess(int mode) {
    android.app.Application app = RuntimeEnvironment.getApplication();
    ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
    // The app-op is keyed by uid and package, so the package manager must map the app's uid to its
    // package name.
    shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
    shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
        app.getApplicationInfo().uid, app.getPackageName(), mode);
  }

  @Test
  public void vaultEntriesOpenFoldersWithAllFilesAccess() {
    // MODE_ALLOWED lets the vault entries open their folders directly.
    allFilesAccess(AppOpsManager.MODE_ALLOWED);
    Intent pic = click(R.id.ll_pic_encryption);
    assertEquals(MediaFolderActivity.class.getName(), pic.getComponent().getClassName());
    Intent video = click(R.id.ll_video_encryption);
    assertEquals(MediaFolderActivity.class.getName(), video.getComponent().getClassName());
    // Each default is the opposite of the expected value, so a missing extra fails the assertion.
    assertTrue(pic.getBooleanExtra("intent_media_folder_type", false));
    assertFalse(video.getBooleanExtra("intent_media_folder_type", true));
    assertEquals(DocFolderActivity.class.getName(), click(R.id.ll_doc_encryption).getComponent().getClassName());
  }

  @Test
  public void withoutAccessTheTipAsksOrRefuses() {
    // MODE_ERRORED withholds access, so the click shows the tip popup instead of opening a folder.
    allFilesAccess(AppOpsManager.MODE_ERRORED);
    click(R.id.ll_pic_encryption);
    PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(tip.isShowing());
    tip.getContentView().findViewById(R.id.tv_refuse).performClick();
    assertFalse(tip.isShowing());
    assertEquals("未获取权限该功能将无法正常使用", Toasts.last());

    // A second entry shows a new tip, so the latest popup is fetched again.
    click(R.id.ll_doc_encryption);
    tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    tip.getContentView().findViewById(R.id.tv_agree).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent settings = shadowOf(main).getNextStartedActivity();
    assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
  }

  @Test
  public void videoToolsOpenOnceStorageIsGranted() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // each tool first picks its video in the album
    for (int id : new int[] {R.id.ll_video_format, R.id.ll_video_compress, R.id.ll_video_cut, R.id.ll_video_re_size}) {
      Intent pick = click(id);
      assertEquals(Intent.ACTION_PICK, pick.getAction());
      assertEquals("video/*", pick.getType());
    }
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void gifAndPictureToolsOpenTheirScreens() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // 视频转GIF picks its video in the album, then opens under its title
    Intent pick = click(R.id.ll_video_gif);
    assertEquals("video/*", pick.getType());
    // The file need not exist; only its URI is passed back as the picked video.
    File video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "g.mp4");
    // Delivering the result against the pick intent routes it to the handler that opens the GIF
    // screen.
    shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
    shadowOf(Looper.getMainLooper()).idle();
    Intent gif = shadowOf(main).getNextStartedActivity();
    assertEquals(VideoFormatActivity.class.getName(), gif.getComponent().getClassName());
    assertEquals("视频转GIF", gif.getStringExtra("param_title"));
    assertEquals(WatermarkActivity.class.getName(), click(R.id.ll_pic_watermark).getComponent().getClassName());
    assertEquals(QRTextActivity.class.getName(), click(R.id.ll_qr_text).getComponent().getClassName());
    assertEquals(QRUrlActivity.class.getName(), click(R.id.ll_qr_url).getComponent().getClassName());
    // on a small screen the Home content scrolls until the last label shows whole
    View label = ((ViewGroup) main.findViewById(R.id.ll_qr_url)).getChildAt(1);
    // Passing immediate as true scrolls at once instead of animating.
    label.requestRectangleOnScreen(new Rect(0, 0, label.getWidth(), label.getHeight()), true);
    Rect shown = new Rect();
    assertTrue(label.getGlobalVisibleRect(shown));
    // A visible height equal to the full height means no part of the label is clipped.
    assertEquals(label.getHeight(), shown.height());
  }

  @Test
  public void deniedStorageToastsAndOpensNothing() {
    click(R.id.ll_video_cut);
    // The request runs through a fragment tagged "permission"; its result is fed in by hand with
    // request code 1025 and both permissions denied.
    android.app.Fragment request = main.getFragmentManager().findFragmentByTag("permission");
    assertNotNull(request);
    String[] names = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    request.onRequestPermissionsResult(1025, names,
        new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("请给予读写权限，否则功能将无法正常使用", Toasts.last());
    Intent next = shadowOf(main).getNextStartedActivity();
    // Passes when there is either no intent or one that is not for VideoCutActivity.
    assertTrue(next == null || !next.getComponent().getClassName().equals(VideoCutActivity.class.getName()));
  }

  @Test
  public void remoteSettingsAreStoredEmptyWhenTheServiceFails() throws InterruptedException {
    // the settings service can't be reached here: the error paths store empty values
    SPUtils sp = SPUtils.getInstance();
    // Polls up to 200 times with 50 ms sleeps, about ten seconds, until all three keys exist.
    for (int i = 0; i < 200 && !(sp.contains("key_qq_info") && sp.contains("key_cs_id") && sp.contains("key_cs_url")); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    for (String key : new String[] {"key_qq_info", "key_cs_id", "key_cs_url"}) {
      assertTrue(key, SPUtils.getInstance().contains(key));
      // The default "x" makes a missing key fail, so only a stored empty string passes.
      assertEquals("", SPUtils.getInstance().getString(key, "x"));
    }
  }

  @Test
  public void mainScreenSwitchesTabsAndExitsOnSecondBack() {
    View placeholder = main.findViewById(R.id.ll_placeholder);
    // The placeholder must be exactly as tall as the status bar.
    assertEquals(StatusBarUtils.getStatusBarHeight(main), placeholder.getLayoutParams().height);
    main.findViewById(R.id.navigation_me).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Finding tv_username shows that the me tab is attached.
    assertNotNull(main.findViewById(R.id.tv_username));
    main.findViewById(R.id.navigation_home).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(main.findViewById(R.id.ll_pic_encryption));
    main.onBackPressed();
    // The first back press only toasts; the second one finishes the activity.
    assertFalse(main.isFinishing());
    assertEquals("再按一次退出应用", Toasts.last());
    main.onBackPressed();
    assertTrue(main.isFinishing());
  }
}
