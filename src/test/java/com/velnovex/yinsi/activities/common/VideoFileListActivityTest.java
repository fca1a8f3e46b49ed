/*
 * Drives VideoFileListActivity under Robolectric, with DocTestSupport.freshStorage run and one
 * empty video folder row inserted before each test. One path runs from the add button through the
 * first-use tip and the picker, which VaultTestSupport.pick answers with MP4s made by ffmpeg, to
 * the rows, moved files and folder count that result. Another test walks the gate shown once the
 * trial is used (rating dialog, then login, then VIP). The last walks edit mode's select, share,
 * delete and restore. The tests share nothing but storage, preferences and the database.
 */
package com.velnovex.yinsi.activities.common;

import static com.velnovex.yinsi.activities.common.DocTestSupport.db;
import static com.velnovex.yinsi.activities.common.VaultTestSupport.external;
import static com.velnovex.yinsi.activities.common.DocTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.huoyubai.jiami.R;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.velnovex.yinsi.activities.user.LoginActivity;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.bean.VideoBean;
import com.velnovex.yinsi.database.bean.VideoFolderBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoFileListActivityTest {
  /**
   * The name the activity gets in its extra; stored videos land at ENCRYPTION_VIDEO_DIR + FOLDER +
   * "/" + name.
   */
  private static final String FOLDER = "旅游视频";

  /**
   * Each test opens the picker, so the picker's double-open guard is pushed back first. The folder
   * row must exist before open(), because the activity lists and counts the videos of this folder.
   */
  @Before
  public void setUp() throws Exception {
    DocTestSupport.freshStorage();
    VaultTestSupport.allowPickerOpen();
    db().videoFolderBeanDao().insertBean(new VideoFolderBean(FOLDER));
  }

  /**
   * setup() runs create, start and resume, so binding and videoAdapter are filled by the time the
   * activity is returned.
   */
  private VideoFileListActivity open() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoFileListActivity.class);
    intent.putExtra("intent_video_file_list_folder_name", FOLDER);
    return Robolectric.buildActivity(VideoFileListActivity.class, intent).setup().get();
  }

  /**
   * get(0) depends on setUp inserting the only folder row; the row is read again on each call, so
   * counts reflect the latest action.
   */
  private VideoFolderBean folder() {
    return db().videoFolderBeanDao().getBeanList().get(0);
  }

  @Test
  public void addsPickedVideosAfterTipAndPermission() throws Exception {
    VideoFileListActivity activity = open();
    // With no rows the empty placeholder shows; the test's last assert checks that it hides once
    // videos are added.
    assertEquals(View.VISIBLE, activity.binding.llEmptyImg.getVisibility());

    // With no tip flag stored, the first click shows the tip dialog in the activity window; the
    // picker opens only after the agree box is ticked and confirm is clicked.
    activity.binding.ivAddFile.performClick();
    DocTestSupport.idle();
    View decor = activity.getWindow().getDecorView();
    ((CheckBox) decor.findViewById(R.id.check_agree)).setChecked(true);
    decor.findViewById(R.id.tv_confirm).performClick();
    DocTestSupport.idle();
    // Agreeing stores both flags: the tip is not shown again, and the trial counts as used, which
    // the third test starts from.
    assertTrue(SPUtils.getInstance().getBoolean("sp_is_tip_encryption_file"));
    assertTrue(SPUtils.getInstance().getBoolean("sp_is_use_video_encryption"));
    assertEquals(PictureSelectorSupporterActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    // The sources are real files under external storage, because adding moves them and the test
    // later checks that they are gone.
    String a = VaultTestSupport.video(external("DCIM/Camera/a.mp4")).getPath();
    String b = VaultTestSupport.video(external("DCIM/Camera/b.mp4")).getPath();
    // pick feeds the result into the picker that is already open; the config it returns shows what
    // the activity asked for: videos only, at most 20.
    SelectorConfig config = VaultTestSupport.pick(a, b);
    assertEquals(SelectMimeType.ofVideo(), config.chooseMode);
    assertEquals(20, config.maxSelectNum);
    assertEquals("视频已添加", toast());

    List<VideoBean> rows = db().videoBeanDao().getBeanByFolder(FOLDER);
    assertEquals(2, rows.size());
    // The stored name drops the extension: "a.mp4" becomes FOLDER + "/a", and "mp4" is kept in the
    // row's format field instead.
    String stored = FileConstant.ENCRYPTION_VIDEO_DIR + FOLDER + "/a";
    assertEquals(stored, rows.get(0).getCurrentFilePath());
    assertEquals("mp4", rows.get(0).getFileFormat());
    assertEquals(a, rows.get(0).getOriginalPath());
    assertTrue(new File(stored).isFile());
    // The source is gone once it is stored, so adding is a move, not a copy.
    assertFalse(new File(a).exists());
    assertEquals(2, folder().getFileNum());
    // The folder cover is the stored path of the first picked video.
    assertEquals(stored, folder().getCoverImg());
    assertEquals(2, activity.videoAdapter.getItemCount());
    assertEquals(View.GONE, activity.binding.llEmptyImg.getVisibility());
  }

  @Test
  public void sameNamedVideosKeepBothAndAMissingOneIsNotRecorded() throws Exception {
    // Presetting the tip flag skips the tip dialog, so the first click goes straight to the
    // picker.
    SPUtils.getInstance().put("sp_is_tip_encryption_file", true);
    VideoFileListActivity activity = open();
    activity.binding.ivAddFile.performClick();
    DocTestSupport.idle();
    String a = VaultTestSupport.video(external("DCIM/Camera/clip.mp4")).getPath();
    String b = VaultTestSupport.video(external("Download/clip.mp4")).getPath();
    // The third path was never created. It gets no row and causes the failure toast, while both
    // existing files still get rows.
    VaultTestSupport.pick(a, b, external("Download/gone.mp4"));
    assertEquals("有视频添加失败", toast());

    List<VideoBean> rows = db().videoBeanDao().getBeanByFolder(FOLDER);
    assertEquals(2, rows.size());
    // Both sources are named "clip", so the second stored name gets the suffix "(1)" rather than
    // overwriting the first; both files stay on disk.
    assertEquals(FileConstant.ENCRYPTION_VIDEO_DIR + FOLDER + "/clip(1)", rows.get(1).getCurrentFilePath());
    assertTrue(new File(rows.get(0).getCurrentFilePath()).isFile());
    assertTrue(new File(rows.get(1).getCurrentFilePath()).isFile());
  }

  @Test
  public void usedTrialAsksRatingThenLoginThenVip() {
    SPUtils.getInstance().put("sp_is_tip_encryption_file", true);
    SPUtils.getInstance().put("sp_is_use_video_encryption", true);
    // With the tip seen and the trial used, each click on add walks one step further through the
    // gate.
    VideoFileListActivity activity = open();

    // First click: the rating dialog, picked out by its title text.
    activity.binding.ivAddFile.performClick();
    Dialog like = ShadowDialog.getLatestDialog();
    assertEquals("喜欢我们吗？", ((TextView) like.findViewById(R.id.dialog_tv_title)).getText().toString());

    // Second click: no user is logged in, so a toast is shown and LoginActivity starts.
    activity.binding.ivAddFile.performClick();
    assertEquals("请先登录", toast());
    assertEquals(LoginActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    // The user id lives in its own preferences file, "sp_name_login", not the default one.
    SPUtils.getInstance("sp_name_login").put("sp_user_uuid", "u1");
    // Once logged in, the third click shows the VIP toast and a new dialog, and starts no
    // activity.
    activity.binding.ivAddFile.performClick();
    assertEquals("已无试用次数，开通VIP无限使用", toast());
    assertNotSame(like, ShadowDialog.getLatestDialog());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void editModeSharesDeletesAndRestoresLastToMissingFolder() throws Exception {
    // The originals under Movies/Gone are only recorded, never created, so restore has to rebuild
    // the missing folder.
    VideoBean first = VaultTestSupport.storedVideo(FOLDER, "v1", external("Movies/Gone/v1.mp4"));
    VaultTestSupport.storedVideo(FOLDER, "v2", external("Movies/Gone/v2.mp4"));
    VideoFileListActivity activity = open();

    shadowOf(activity).clickMenuItem(R.id.toolbar_edit);
    assertEquals(View.VISIBLE, activity.binding.llTopMenu.getVisibility());
    // The RecyclerView has no view holders until it is measured and laid out; without this,
    // findViewHolderForAdapterPosition returns null.
    activity.binding.rvFile.measure(0, 0);
    activity.binding.rvFile.layout(0, 0, 1080, 1920);
    activity.binding.rvFile.findViewHolderForAdapterPosition(0).itemView.performClick();
    // The header shows selected over total: one of two.
    assertEquals("1/2", activity.binding.tvTopNum.getText().toString());

    activity.binding.llVideoShare.performClick();
    // Share starts a chooser that wraps the send intent in EXTRA_INTENT; one selected video gives
    // one stream.
    Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
    assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

    // Delete leaves edit mode, and the activity stays open because one video is left.
    activity.binding.llVideoDel.performClick();
    assertEquals("视频已删除", toast());
    assertFalse(new File(first.getCurrentFilePath()).exists());
    assertEquals(1, folder().getFileNum());
    assertFalse(activity.isEdit);
    assertFalse(activity.isFinishing());

    // Back pressed during edit mode only leaves edit mode and does not finish the activity.
    shadowOf(activity).clickMenuItem(R.id.toolbar_edit);
    activity.onBackPressed();
    assertFalse(activity.isEdit);
    assertFalse(activity.isFinishing());

    // A file where the original folder was makes the move back fail: the video stays.
    File block = DocTestSupport.file("Movies/Gone", "x");
    shadowOf(activity).clickMenuItem(R.id.toolbar_edit);
    // Select-all here covers the single remaining video.
    activity.binding.checkTopAll.setChecked(true);
    activity.binding.llLockReset.performClick();
    assertEquals("还原失败，出现异常", toast());
    // A failed restore leaves the count at 1 and the activity open.
    assertEquals(1, folder().getFileNum());
    assertFalse(activity.isFinishing());
    // With the blocking file removed, restore can create Movies/Gone and move v2 there; the folder
    // is then empty and the activity finishes.
    block.delete();
    shadowOf(activity).clickMenuItem(R.id.toolbar_edit);
    activity.binding.checkTopAll.setChecked(true);
    activity.binding.llLockReset.performClick();
    assertEquals("已还原视频到原位置", toast());
    assertTrue(new File(external("Movies/Gone/v2.mp4")).isFile());
    assertEquals(0, folder().getFileNum());
    assertTrue(activity.isFinishing());
  }
}
