/*
 * Checks VideoPreviewActivity on one stored video: that it plays the vault file with the video
 * name as title, that it restores to an original folder that must be created (and fails while a
 * plain file sits in its place), and that share and delete work. Each test starts with fresh
 * storage and one folder row; storedVideo writes a real MP4, its row and the folder count before
 * the activity opens on that bean.
 */
package com.velnovex.yinsi.activities.common;

import static com.velnovex.yinsi.activities.common.DocTestSupport.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.velnovex.yinsi.database.bean.VideoBean;
import com.velnovex.yinsi.database.bean.VideoFolderBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {
  private static final String FOLDER = "我的视频";

  /**
   * The folder row has to exist before storedVideo, which updates the count of this folder.
   */
  @Before
  public void setUp() {
    DocTestSupport.freshStorage();
    db().videoFolderBeanDao().insertBean(new VideoFolderBean(FOLDER));
  }

  /**
   * The activity takes the whole bean from the extra, so it needs no database lookup to find the
   * file.
   */
  private VideoPreviewActivity open(VideoBean bean) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class);
    intent.putExtra("intent_video_preview_bean", bean);
    return Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
  }

  /**
   * get(0) depends on setUp inserting the only folder row.
   */
  private int folderCount() {
    return db().videoFolderBeanDao().getBeanList().get(0).getFileNum();
  }

  @Test
  public void playsThenRestoresIntoMissingParentFolder() throws Exception {
    // DCIM/Gone is never created; restore has to make it.
    String original = VaultTestSupport.external("DCIM/Gone/clip.mp4");
    VideoBean bean = VaultTestSupport.storedVideo(FOLDER, "clip", original);
    VideoPreviewActivity activity = open(bean);

    // Under Robolectric the player view holds a plain VideoView child, and its shadow records the
    // path it was given.
    VideoView videoView = findVideoView(activity.binding.gsyVideo);
    assertEquals(bean.getCurrentFilePath(), shadowOf(videoView).getVideoPath());
    assertEquals("clip", activity.binding.gsyVideo.getTitleTextView().getText().toString());

    // A file where the original folder was makes the move back fail: the video stays.
    File block = DocTestSupport.file("DCIM/Gone", "x");
    activity.binding.llLockReset.performClick();
    assertEquals("还原失败，出现异常", DocTestSupport.toast());
    assertTrue(new File(bean.getCurrentFilePath()).isFile());
    // The failed restore keeps both the file and the row.
    assertEquals(1, db().videoBeanDao().getBeanByFolder(FOLDER).size());
    assertFalse(activity.isFinishing());
    block.delete();
    // Second try: the file moves to its original path, the row goes, the count drops to 0 and the
    // activity finishes.
    activity.binding.llLockReset.performClick();
    assertTrue(new File(original).isFile());
    assertFalse(new File(bean.getCurrentFilePath()).exists());
    assertEquals(0, db().videoBeanDao().getBeanByFolder(FOLDER).size());
    assertEquals(0, folderCount());
    assertEquals("已还原视频到原位置", DocTestSupport.toast());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void sharesAndDeletes() throws Exception {
    // A second video keeps the folder non-empty, so the count of 1 after the delete shows that the
    // count was recomputed rather than cleared.
    VaultTestSupport.storedVideo(FOLDER, "keep", VaultTestSupport.external("DCIM/keep.mp4"));
    VideoBean bean = VaultTestSupport.storedVideo(FOLDER, "drop", VaultTestSupport.external("DCIM/drop.mp4"));
    VideoPreviewActivity activity = open(bean);

    // Share starts a chooser that wraps one ACTION_SEND intent with a video MIME type.
    activity.binding.llPicShare.performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("video/*", send.getType());

    activity.binding.llPicDel.performClick();
    assertFalse(new File(bean.getCurrentFilePath()).exists());
    assertEquals(1, folderCount());
    assertEquals("删除成功", DocTestSupport.toast());
    assertTrue(activity.isFinishing());
  }

  /**
   * Searches direct children only; the AssertionError fails the test with a clear message if the
   * layout changes.
   */
  private static VideoView findVideoView(android.view.ViewGroup group) {
    for (int i = 0; i < group.getChildCount(); i++) {
      if (group.getChildAt(i) instanceof VideoView) {
        return (VideoView) group.getChildAt(i);
      }
    }
    throw new AssertionError("no VideoView");
  }
}
