/*
 * Compresses one video picked in the album. start launches the screen only after a pick. initData
 * reads the file size and metadata, the sliders set two percentages, and updateSetting shows the
 * expected size and bitrate. compressVideo runs FFmpeg with a matching scale and bitrate. On
 * success it stores a Work, scans the file and opens the player, while a statistics callback
 * reports progress against duration.
 */
package com.velnovex.yinsi.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.AppDatabase;
import com.velnovex.yinsi.database.bean.Work;
import com.velnovex.yinsi.databinding.ActivityVideoCompressBinding;
import com.velnovex.yinsi.utils.video.GlideEngine;
import com.velnovex.yinsi.widget.CenterDialog;
import com.velnovex.yinsi.widget.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 视频压缩：previews the picked video, lets the user lower its resolution and bitrate (percent of
 * the original) and compresses with FFmpeg.
 */
public class VideoCompressActivity extends BaseActivity<ActivityVideoCompressBinding> {

    public String title;
    public Photo selVideo = null;
    public MediaPlayer mp;

    /** 原视频的宽高、码率（kbps）、大小（字节）和时长（毫秒） */
    public int videoWidth;
    public int videoHeight;
    /**
     * May stay 0 when neither the metadata nor the size and duration estimate gives a value;
     * compressVideo then leaves out -b:v.
     */
    public long videoBitrate;
    public long fileSize;
    public long duration;

    /** 分辨率和码率占原视频的百分比 */
    public int resolutionPercent = 100;
    /**
     * The bitrate starts at 60 percent; the same percent scales the estimated output size.
     */
    public int bitratePercent = 60;

    /**
     * Bound to the main looper so progressTask can touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** 播放时每 500 ms 刷新进度条和时间 */
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            int position = binding.videoView.getCurrentPosition();
            binding.tvTime.setText(formatTime(position / 1000));
            // Kept at or below valueTo, so the value stays inside the slider's range.
            binding.slider.setValue(Math.min(position / 1000f, binding.slider.getValueTo()));
            // Reposts itself; onPrepared removes it before posting and onDestroy removes it at the
            // end.
            handler.postDelayed(this, 500);
        }
    };

    /**
     * Opens the album picker limited to one video; the screen is launched only when something was
     * picked.
     */
    public static void start(Activity act, String title) {
        EasyPhotos.createAlbum(act, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.huoyubai.jiami.fileProvider")
                .setCount(1)
                .filter("video")
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // Nothing is launched when the picker returns no video.
                        if (photos.size() > 0) {
                            Intent intent = new Intent(act, VideoCompressActivity.class);
                            intent.putExtra("param_title", title);
                            intent.putExtra("param_video", photos.get(0));
                            act.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_compress;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        selVideo = getIntent().getParcelableExtra("param_video");
        // Read before readVideoInfo, which uses fileSize when it has to estimate the bitrate.
        fileSize = FileUtils.getFileLength(selVideo.path);
        readVideoInfo();
    }

    /** 读取原视频信息；没有码率时按大小和时长估算 */
    public final void readVideoInfo() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(selVideo.path);
            int width = (int) VideoFormatChangeActivity.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = (int) VideoFormatChangeActivity.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A 90 or 270 rotation swaps the sides, so a 1920×1080 stream with rotation 90 is
            // stored as 1080×1920.
            boolean swap = "90".equals(rotation) || "270".equals(rotation);
            videoWidth = swap ? height : width;
            videoHeight = swap ? width : height;
            duration = VideoFormatChangeActivity.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // Metadata bitrate is in bits per second; dividing by 1000 gives kbps.
            videoBitrate = VideoFormatChangeActivity.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)) / 1000;
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
        // Example: 15,000,000 bytes over 60,000 ms gives 15,000,000 × 8 / 60,000 = 2000 kbps.
        if (videoBitrate <= 0 && duration > 0) {
            // bytes * 8 / ms = kbit/s
            videoBitrate = fileSize * 8 / duration;
        }
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);

        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(v -> finish());

        // Resolution ranges from 20 to 100 percent and bitrate from 10 to 100, both in steps of
        // 10.
        binding.sliderResolution.setValueFrom(20);
        binding.sliderResolution.setValueTo(100);
        binding.sliderResolution.setStepSize(10);
        binding.sliderResolution.setValue(resolutionPercent);
        binding.sliderResolution.addOnChangeListener((slider, value, fromUser) -> {
            resolutionPercent = (int) value;
            updateSetting();
        });
        binding.sliderBitrate.setValueFrom(10);
        binding.sliderBitrate.setValueTo(100);
        binding.sliderBitrate.setStepSize(10);
        binding.sliderBitrate.setValue(bitratePercent);
        binding.sliderBitrate.addOnChangeListener((slider, value, fromUser) -> {
            bitratePercent = (int) value;
            updateSetting();
        });
        binding.tvBefore.setText("压缩前：" + ConvertUtils.byte2FitMemorySize(fileSize));
        // Fills the labels once with the default percentages before any slider moves.
        updateSetting();

        initVideo();

        binding.btnCompress.setOnClickListener(v -> {
            binding.videoView.pause();
            binding.btnPlay.setImageResource(R.mipmap.ic_play);
            compressVideo();
        });
    }

    public final void initVideo() {
        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.setOnPreparedListener(mediaPlayer -> {
            mp = mediaPlayer;
            mp.setLooping(true);
            // The slider is in seconds, with at least 1 so the range is never empty for very short
            // clips.
            binding.slider.setValueTo(Math.max(1, mp.getDuration() / 1000f));
            binding.tvDuration.setText(formatTime(mp.getDuration() / 1000));
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        });
        // Returning true marks the error as handled, so only this dialog is shown.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            CenterDialog cd = new CenterDialog(mActivity, R.layout.dialog_show_tip_2, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            cd.show();
            cd.setCancelable(true);
            cd.setText(R.id.dialog_tv_text, "无法播放此视频");
            return true;
        });
        binding.slider.addOnChangeListener((slider, value, fromUser) -> {
            // The fromUser check skips updates made by progressTask, which would otherwise seek
            // every 500 ms.
            if (fromUser) {
                binding.videoView.seekTo((int) (value * 1000));
                binding.tvTime.setText(formatTime((int) value));
            }
        });
        binding.btnPlay.setOnClickListener(v -> {
            if (binding.videoView.isPlaying()) {
                binding.videoView.pause();
                binding.btnPlay.setImageResource(R.mipmap.ic_play);
            } else {
                binding.videoView.start();
                binding.btnPlay.setImageResource(R.mipmap.ic_pause);
            }
        });
        binding.videoView.start();
    }

    /** 125 seconds give "02:05". */
    public static String formatTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Even sizes, which the encoders need. */
    public final int targetSize(int size) {
        // Dividing by 200 before doubling rounds down to an even number: 1081 at 70% gives 75670 /
        // 200 = 378, and 378 × 2 = 756.
        return size * resolutionPercent / 200 * 2;
    }

    public final void updateSetting() {
        // Uses the same formula as the FFmpeg scale filter, so the label matches the output size.
        binding.tvResolution.setText("分辨率：" + targetSize(videoWidth) + "×" + targetSize(videoHeight));
        binding.tvBitrate.setText("码率：" + videoBitrate * bitratePercent / 100 + "kbps");
        // Only the bitrate percent scales the size estimate; resolution does not change it.
        binding.tvAfter.setText("压缩后：约" + ConvertUtils.byte2FitMemorySize(fileSize * bitratePercent / 100));
    }

    public final void compressVideo() {
        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        // The output keeps the source file's extension and is named after the current time.
        File destFile = new File(FileConstant.DEST_FILE_DIR, System.currentTimeMillis() + "_视频压缩." + FileUtils.getFileExtension(selVideo.path));

        // The scale is taken from the decoded picture, so it is right for rotated videos too.
        List<String> commands = new ArrayList<>(Arrays.asList("-i", selVideo.path, "-vf",
                String.format(Locale.US, "scale=trunc(iw*%d/200)*2:trunc(ih*%d/200)*2", resolutionPercent, resolutionPercent)));
        // With an unknown bitrate, -b:v is left out and FFmpeg uses its encoder default.
        if (videoBitrate > 0) {
            // Example: 2000 kbps at 60% gives 1200k; the max keeps at least 1k for tiny values.
            commands.addAll(Arrays.asList("-b:v", Math.max(1, videoBitrate * bitratePercent / 100) + "k"));
        }
        // -y overwrites an existing file at the destination.
        commands.addAll(Arrays.asList("-y", destFile.getAbsolutePath()));

        // The completion callback runs off the main thread.
        FFmpegKit.executeWithArgumentsAsync(commands.toArray(new String[0]), session -> {
            loadingDialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                Work work = new Work(FileUtils.getFileName(destFile), destFile.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(0);
                // The row id returned by the insert becomes the Work's uid before it is passed to
                // the player.
                int id = (int) AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                work.setUid(id);

                // Scanning adds the new file to the media store so the gallery lists it.
                MediaScannerConnection.scanFile(mActivity, new String[]{destFile.getAbsolutePath()}, null, null);
                ToastUtils.showShort("处理成功并保存到相册");

                VideoPlayActivity.start(mActivity, FileUtils.getFileName(destFile), work);
            } else {
                ToastUtils.showShort("处理失败..");
            }
        });

        // The statistics callback is set in FFmpegKitConfig rather than on the session, and it
        // posts to the UI thread before touching the dialog.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            if (duration <= 0 || statistics.getTime() <= 0) {
                return;
            }
            // Both times are in milliseconds: 30,000 of 60,000 gives 50, and the result is capped
            // at 100.
            int progressVal = Math.min(100, (int) (statistics.getTime() * 100 / duration));
            loadingDialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", progressVal));
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the repeating progress updates once the screen is destroyed.
        handler.removeCallbacks(progressTask);
    }
}
