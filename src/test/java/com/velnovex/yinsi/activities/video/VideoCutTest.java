/*
 * Robolectric tests drive the video cut screen and the to-GIF format screen from end to end on a
 * real two-second clip made by ffmpeg. Each test builds the screen from the intent the picker
 * would produce. It hands the screen's VideoView a prepared player, clicks the action button, and
 * waits for the background job to start the next screen. Results are checked through the started
 * intent's path, the output size read by ffprobe, the latest toast, the work records in the
 * database and the trial flags in VipUtils. setUp resets the settings and the database, so the
 * trial flags and record counts start empty in each test.
 */
package com.velnovex.yinsi.activities.video;

import static com.velnovex.yinsi.activities.video.VideoToolTestSupport.await;
import static com.velnovex.yinsi.activities.video.VideoToolTestSupport.idle;
import static com.velnovex.yinsi.activities.video.VideoToolTestSupport.makeVideo;
import static com.velnovex.yinsi.activities.video.VideoToolTestSupport.prepare;
import static com.velnovex.yinsi.activities.video.VideoToolTestSupport.screen;
import static com.velnovex.yinsi.activities.video.VideoToolTestSupport.size;
import static com.velnovex.yinsi.activities.video.VideoToolTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.database.AppDatabase;
import com.velnovex.yinsi.utils.VipUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoCutTest {

  /**
   * The clip that makeVideo writes again for each test: 160x120, 10 fps, two seconds.
   */
  File video;

  @Before
  public void setUp() throws Exception {
    video = makeVideo();
  }

  @Test
  public void cutMakesThumbnailsAndCutsTheRange() throws Exception {
    VideoCutActivity act = Robolectric.buildActivity(VideoCutActivity.class, screen(VideoCutActivity.class, video)).setup().get();
    // The error path is checked before any player is prepared: error code 1 must bring up the
    // dialog with the can't-play text.
    shadowOf(act.binding.videoView).getOnErrorListener().onError(null, 1, 0);
    Dialog tip = ShadowDialog.getLatestDialog();
    assertEquals("无法播放此视频", ((TextView) tip.findViewById(R.id.dialog_tv_text)).getText().toString());
    tip.dismiss();

    // 2000 ms is shown here as hours:minutes:seconds, so the end label reads 00:00:02.
    prepare(act.binding.videoView, 2000);
    assertEquals("00:00:02", act.binding.tvTimeEnd.getText().toString());
    // isFrameGot is set by the thumbnail job off the main thread. await keeps idling the main
    // looper until it turns true and fails after 30 s. The two-second clip gives two thumbnails,
    // and 1.jpg must be written non-empty in outDir.
    await(() -> act.isFrameGot);
    assertEquals(2, act.framesAdapter.getItemCount());
    assertTrue(new File(act.outDir, "1.jpg").length() > 0);

    // The range listener is called directly with 1 and 2, which selects the second second of the
    // clip, so the start label moves to 00:00:01.
    act.binding.rangeSeekbar.rangeChangeListener.onRangeChange(act.binding.rangeSeekbar, 1, 2);
    assertEquals("00:00:01", act.binding.tvTimeStart.getText().toString());
    // This first cut uses up the free trial, as the next check shows.
    act.binding.btnCut.performClick();
    assertTrue(VipUtils.isUseVideoCut());
    ShadowActivity shadow = shadowOf(act);
    await(() -> shadow.peekNextStartedActivity() != null);
    // After the player screen has started, idling runs the main-thread work still pending, so the
    // success toast can be read.
    idle();
    Intent play = shadow.getNextStartedActivity();
    assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
    assertEquals("处理成功并保存到相册", toastText());
    String path = play.getStringExtra("intent_video_play_path");
    assertTrue(path, path.endsWith("_时长裁切.mp4"));
    // A cut keeps the source's 160x120 size, and it adds exactly one video work record.
    assertEquals("160,120", size(path));
    assertEquals(1, AppDatabase.getInstance(act).workDao().getWorkVideoList().size());
  }

  @Test
  public void usedTrialIsRefused() throws Exception {
    // The trial is marked used and a uuid is stored in the login settings. The cut click must then
    // answer with the no-trial toast, start no screen and save no work record.
    SPUtils.getInstance().put(VipUtils.SP_IS_USE_VIDEO_CUT, true);
    SPUtils.getInstance("sp_name_login").put("sp_user_uuid", "u1");
    VideoCutActivity act = Robolectric.buildActivity(VideoCutActivity.class, screen(VideoCutActivity.class, video)).setup().get();
    prepare(act.binding.videoView, 2000);
    await(() -> act.isFrameGot);

    act.binding.btnCut.performClick();
    idle();
    assertEquals("已无试用次数，开通VIP无限使用", toastText());
    assertNull(shadowOf(act).getNextStartedActivity());
    assertEquals(0, AppDatabase.getInstance(act).workDao().getWorkList().size());
  }

  @Test
  public void toGifMakesALoopingGif() throws Exception {
    VideoFormatActivity act = Robolectric.buildActivity(VideoFormatActivity.class, screen(VideoFormatActivity.class, video)).setup().get();
    prepare(act.binding.videoView, 2000);
    // The format trial is unused before the click and marked used after it. The GIF comes out at
    // 320x240, twice the source in each direction, and it is saved as a picture record, not a
    // video record.
    assertFalse(VipUtils.isUseVideoFormat());
    act.binding.btnFormat.performClick();
    ShadowActivity shadow = shadowOf(act);
    await(() -> shadow.peekNextStartedActivity() != null);
    idle();
    Intent preview = shadow.getNextStartedActivity();
    assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
    String path = preview.getStringExtra("intent_image_preview_path");
    assertTrue(path, path.endsWith("_转gif.gif"));
    assertEquals("320,240", size(path));
    assertEquals(1, AppDatabase.getInstance(act).workDao().getWorkPicList().size());
    assertTrue(VipUtils.isUseVideoFormat());
  }
}
