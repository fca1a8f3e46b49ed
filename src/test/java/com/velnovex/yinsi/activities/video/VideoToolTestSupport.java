package com.velnovex.yinsi.activities.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.blankj.utilcode.util.SPUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.AppDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** A short real video made by ffmpeg, and waits for the ffmpeg threads. */
public class VideoToolTestSupport {

  /** 2 s, 160x120, 10 fps, as the picker would hand it over; a fresh database and settings. */
  public static File makeVideo() throws Exception {
    // SPUtils keeps its instances (and their values) from one test to the next
    SPUtils.getInstance().clear(true);
    SPUtils.getInstance("sp_name_login").clear(true);
    if (AppDatabase.instance != null) {
      AppDatabase.instance.close();
      AppDatabase.instance = null;
    }
    new File(FileConstant.DEST_FILE_DIR).mkdirs();
    File video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "x.mp4");
    video.getParentFile().mkdirs();
    run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10",
        "-pix_fmt", "yuv420p", "-y", video.getAbsolutePath());
    String path = video.getAbsolutePath();
    // what the platform's retriever reads from this file
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120");
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "20");
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, String.valueOf(video.length() * 8 / 2));
    return video;
  }

  public static Intent screen(Class<?> screen, File video) {
    return new Intent(RuntimeEnvironment.getApplication(), screen)
        .putExtra("param_title", "标题")
        .putExtra("param_video", new Photo(Uri.fromFile(video), video.getAbsolutePath()));
  }

  /** Robolectric's VideoView does not decode: hands it a player prepared with the video's length. */
  public static MediaPlayer prepare(VideoView videoView, int durationMs) throws Exception {
    DataSource source = DataSource.toDataSource("prepared-" + durationMs);
    ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    MediaPlayer mp = new MediaPlayer();
    mp.setDataSource("prepared-" + durationMs);
    mp.prepare();
    shadowOf(videoView).getOnPreparedListener().onPrepared(mp);
    idle();
    return mp;
  }

  /** ToastUtils shows its text in a view of its own. */
  public static String toastText() {
    Toast toast = ShadowToast.getLatestToast();
    return toast == null ? null : text(toast.getView());
  }

  static String text(View view) {
    if (view instanceof TextView) {
      return ((TextView) view).getText().toString();
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      String text = text(((ViewGroup) view).getChildAt(i));
      if (text != null) {
        return text;
      }
    }
    return null;
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Idles the main looper until the condition holds (ffmpeg runs on its own threads). */
  public static void await(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 30000;
    while (true) {
      idle();
      if (condition.getAsBoolean()) {
        return;
      }
      assertTrue("timed out", System.currentTimeMillis() < end);
      Thread.sleep(50);
    }
  }

  /** "width,height" of the file's video stream. */
  public static String size(String path) throws Exception {
    return run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height",
        "-of", "csv=p=0", path).trim();
  }

  static String run(String... command) throws Exception {
    Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(out, 0, p.waitFor());
    return out;
  }
}
