/*
 * Robolectric tests cover the other video tools: the picker entry, format change with its format,
 * resolution and bitrate popups, compress, crop-to-area resize, and the failure toast. A screen
 * test builds the activity from screen(...), prepares the VideoView where the screen needs a
 * duration, clicks the action button and calls played. played waits for the ffmpeg job to open
 * VideoPlayActivity and returns the output path, whose size is then read with ffprobe. One test
 * drives the three settings popups directly on inflated layouts to check what their listeners
 * report. setUp gives each test a fresh clip, fresh settings and a fresh database.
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

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.adapter.video.BitrateSettingAdapter;
import com.velnovex.yinsi.adapter.video.FramesSettingAdapter;
import com.velnovex.yinsi.adapter.video.ResolvingPowerAdapter;
import com.velnovex.yinsi.database.AppDatabase;
import com.velnovex.yinsi.popup.BitrateSettingPopup;
import com.velnovex.yinsi.popup.FramesSettingPopup;
import com.velnovex.yinsi.popup.ResolvingPowerPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {

  File video;

  @Before
  public void setUp() throws Exception {
    video = makeVideo();
  }

  /** Runs the screen's ffmpeg job and returns the work it opens in the player. */
  static String played(Activity act) throws InterruptedException {
    ShadowActivity shadow = shadowOf(act);
    // Waits until the job starts a screen. Idling afterwards lets the toast posted on the main
    // thread appear before it is read.
    await(() -> shadow.peekNextStartedActivity() != null);
    idle();
    Intent play = shadow.getNextStartedActivity();
    assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
    assertEquals("处理成功并保存到相册", toastText());
    // Exactly one video record is expected, so each test can run only one job before calling this.
    assertEquals(1, AppDatabase.getInstance(act).workDao().getWorkVideoList().size());
    return play.getStringExtra("intent_video_play_path");
  }

  @Test
  public void pickerOpensTheScreenOnlyWithAPickedVideo() {
    // A bare host activity is enough to call the static start and to receive the picker result
    // through its shadow.
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    ShadowActivity shadow = shadowOf(host);
    VideoCompressActivity.start(host, "视频压缩");
    idle();
    Intent pick = shadow.getNextStartedActivity();
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    assertEquals("video/*", pick.getType());
    // A cancelled pick with null data must start nothing.
    shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
    idle();
    assertNull(shadow.getNextStartedActivity());

    VideoCompressActivity.start(host, "视频压缩");
    idle();
    // A successful pick returns the clip's file URI. The screen then opens with the given title
    // and a Photo whose path is the clip's absolute path.
    shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
    idle();
    Intent opened = shadow.getNextStartedActivity();
    assertEquals(VideoCompressActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals("视频压缩", opened.getStringExtra("param_title"));
    assertEquals(video.getAbsolutePath(), opened.<Photo>getParcelableExtra("param_video").path);
  }

  @Test
  public void formatChangeConvertsWithTheChosenSettings() throws Exception {
    VideoFormatChangeActivity act = Robolectric.buildActivity(VideoFormatChangeActivity.class,
        screen(VideoFormatChangeActivity.class, video)).setup().get();
    // Before any player is prepared, the labels already show the clip's 160×120 and its 10 fps
    // with two decimals.
    assertEquals("MP4", act.binding.tvTargetFormat.getText().toString());
    assertEquals("160×120", act.binding.tvResolvingPower.getText().toString());
    assertEquals("10.00", act.binding.tvFrameRate.getText().toString());

    act.binding.llTargetFormat.performClick();
    // Choosing MKV updates the label and closes the popup.
    act.popupWindow.getContentView().findViewById(R.id.tv_mkv).performClick();
    assertEquals("MKV", act.binding.tvTargetFormat.getText().toString());
    assertFalse(act.popupWindow.isShowing());

    act.binding.llResolvingPower.performClick();
    View popup = act.popupWindow.getContentView();
    RecyclerView rows = popup.findViewById(R.id.rv_resolving_power_sel);
    ((ResolvingPowerAdapter) rows.getAdapter()).onItemClickListener.onItemClick(8);
    // Row 8 was picked through the adapter's own listener. Confirming applies 320×240, which is
    // checked again in the output file below.
    popup.findViewById(R.id.tv_confirm).performClick();
    assertEquals("320×240", act.binding.tvResolvingPower.getText().toString());

    // a preset chosen earlier stays chosen when the popup is confirmed again unchanged
    act.binding.llVideoBitrate.performClick();
    popup = act.popupWindow.getContentView();
    rows = popup.findViewById(R.id.rv_bitrate_sel);
    ((BitrateSettingAdapter) rows.getAdapter()).onItemClickListener.onItemClick(0);
    popup.findViewById(R.id.tv_confirm).performClick();
    // Row 0 of the bitrate list is 500k. The second open-and-confirm makes no pick of its own, and
    // the label must still read 500k.
    act.binding.llVideoBitrate.performClick();
    act.popupWindow.getContentView().findViewById(R.id.tv_confirm).performClick();
    assertEquals("500k", act.binding.tvVideoBitrate.getText().toString());

    // The output takes its extension from the chosen format and its size from the chosen
    // resolution, not from the source.
    act.binding.btnFormat.performClick();
    String path = played(act);
    assertTrue(path, path.endsWith("_格式转换.mkv"));
    assertEquals("320,240", size(path));
  }

  /**
   * Taps the popup's original row and then confirms, as a user who returns to the source values
   * would.
   */
  private static void confirmOriginal(View popup) {
    popup.findViewById(R.id.rl_origin).performClick();
    popup.findViewById(R.id.tv_confirm).performClick();
  }

  @Test
  public void originalRowAfterAPresetReportsTheOriginalValues() {
    LayoutInflater inflater = Robolectric.buildActivity(Activity.class).setup().get().getLayoutInflater();
    List<String> got = new ArrayList<>();
    View view = inflater.inflate(R.layout.popup_resolving_power_setting, null);
    new ResolvingPowerPopup("160", "120", -1, new ResolvingPowerPopup.OnResolvingPowerListener() {
      @Override public void onClickClose() {}
      @Override public void onResult(int position, String width, String height) { got.add(position + " " + width + "×" + height); }
    }).getChildView(view, 0);
    ((ResolvingPowerAdapter) ((RecyclerView) view.findViewById(R.id.rv_resolving_power_sel)).getAdapter()).onItemClickListener.onItemClick(8);
    confirmOriginal(view);

    view = inflater.inflate(R.layout.popup_frames_setting, null);
    new FramesSettingPopup("10.0", -1, new FramesSettingPopup.OnFramesSettingListener() {
      @Override public void onClickClose() {}
      @Override public void onResult(int position, String frameRate) { got.add(position + " " + frameRate); }
    }).getChildView(view, 0);
    ((FramesSettingAdapter) ((RecyclerView) view.findViewById(R.id.rv_frames_sel)).getAdapter()).onItemClickListener.onItemClick(3);
    confirmOriginal(view);

    view = inflater.inflate(R.layout.popup_bitrate_setting, null);
    new BitrateSettingPopup("300k", -1, new BitrateSettingPopup.OnBitrateListener() {
      @Override public void onClickClose() {}
      @Override public void onResult(int position, String bitrate) { got.add(position + " " + bitrate); }
    }).getChildView(view, 0);
    ((BitrateSettingAdapter) ((RecyclerView) view.findViewById(R.id.rv_bitrate_sel)).getAdapter()).onItemClickListener.onItemClick(0);
    confirmOriginal(view);
    // Each listener is called exactly once, in the order resolution, frame rate, bitrate.
    assertEquals(Arrays.asList("-1 160×120", "-1 10.0", "-1 300k"), got);
  }

  @Test
  public void ffmpegFailureToasts() throws Exception {
    VideoFormatChangeActivity act = Robolectric.buildActivity(VideoFormatChangeActivity.class,
        screen(VideoFormatChangeActivity.class, video)).setup().get();
    // Deleting the input before the click makes the ffmpeg job fail. The failure toast must
    // appear, with no screen started and no record saved.
    assertTrue(video.delete());
    act.binding.btnFormat.performClick();
    await(() -> "处理失败..".equals(toastText()));
    assertNull(shadowOf(act).getNextStartedActivity());
    assertEquals(0, AppDatabase.getInstance(act).workDao().getWorkVideoList().size());
  }

  @Test
  public void compressScalesTheVideo() throws Exception {
    VideoCompressActivity act = Robolectric.buildActivity(VideoCompressActivity.class,
        screen(VideoCompressActivity.class, video)).setup().get();
    // The resolution label comes from the clip's metadata before any player exists. Once prepared,
    // the duration shows as minutes:seconds, 00:02, unlike the cut screen's hours format.
    assertEquals("分辨率：160×120", act.binding.tvResolution.getText().toString());
    prepare(act.binding.videoView, 2000);
    assertEquals("00:02", act.binding.tvDuration.getText().toString());
    act.binding.btnPlay.performClick();
    assertFalse(act.binding.videoView.isPlaying());

    // A slider value of 50 halves each side: 160×120 becomes 80×60, and the compressed file must
    // have that size.
    act.binding.sliderResolution.setValue(50);
    assertEquals("分辨率：80×60", act.binding.tvResolution.getText().toString());
    act.binding.btnCompress.performClick();
    assertEquals("80,60", size(played(act)));
  }

  @Test
  public void resizeCropsToTheChosenArea() throws Exception {
    VideoResizeActivity act = Robolectric.buildActivity(VideoResizeActivity.class,
        screen(VideoResizeActivity.class, video)).setup().get();
    prepare(act.binding.videoView, 2000);
    // Once the player is prepared, the cut overlay is as wide as the video view, and its cut
    // rectangle starts smaller than the view in both directions.
    assertEquals(act.binding.videoView.getWidth(), act.binding.viewCut.getWidth());
    int width = act.binding.viewCut.getWidth(), height = act.binding.viewCut.getHeight();
    int cutWidth = act.binding.viewCut.getCutWidth(), cutHeight = act.binding.viewCut.getCutHeight();
    assertTrue(cutWidth < width && cutHeight < height);

    act.binding.btnCrop.performClick();
    // The cut size is scaled from view pixels to the 160x120 video and then rounded down to an
    // even number. For example, a 250 px cut in a 320 px view gives 160*250/320 = 125, then
    // (int)(125/2)*2 = 124.
    String expected = (int) (160f * cutWidth / width / 2) * 2 + "," + (int) (120f * cutHeight / height / 2) * 2;
    assertEquals(expected, size(played(act)));
  }
}
