/*
 * Lets the user convert one picked video. initData takes the original format from the path's
 * extension and reads size, frame rate and bitrate from the file's metadata; initView shows them
 * and wires each row to a bottom popup. Each popup listener stores a position plus a sel value,
 * which is null for the original. changeFormat turns only the non-null sel values into FFmpeg
 * arguments. A finished conversion is recorded as a video work, scanned into the media store and
 * opened in VideoPlayActivity, while a statistics callback turns FFmpeg's progress into a
 * percentage on the loading dialog.
 */
package com.velnovex.yinsi.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.view.Gravity;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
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
import com.velnovex.yinsi.databinding.ActivityVideoFormatChangeBinding;
import com.velnovex.yinsi.model.BitrateSettingBean;
import com.velnovex.yinsi.model.ResolvingPowerBean;
import com.velnovex.yinsi.popup.BitrateSettingPopup;
import com.velnovex.yinsi.popup.FramesSettingPopup;
import com.velnovex.yinsi.popup.PopupHolder;
import com.velnovex.yinsi.popup.ResolvingPowerPopup;
import com.velnovex.yinsi.popup.SelectVideoFormatPopup;
import com.velnovex.yinsi.utils.video.GlideEngine;
import com.velnovex.yinsi.widget.CenterDialog;
import com.velnovex.yinsi.widget.CommonPopupWindow;
import com.velnovex.yinsi.widget.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 视频格式：shows the picked video's format, resolution, frame rate and bitrate, lets the user
 * choose new ones in the popups (position -1 keeps the original) and converts with FFmpeg.
 */
public class VideoFormatChangeActivity extends BaseActivity<ActivityVideoFormatChangeBinding> {

    /**
     * Text for the navigation bar, passed in by start as "param_title".
     */
    public String title;
    /**
     * The picked album item: its path feeds the metadata reader and FFmpeg, and its uri feeds the
     * preview.
     */
    public Photo selVideo = null;

    /** 目标格式，默认原视频的扩展名 */
    public String targetFormat;
    /** 原视频的宽、高、帧率、码率（如 "2000k"）和时长（毫秒） */
    public String videoWidth = "0";
    public String videoHeight = "0";
    public String videoFrameRate = "0";
    public String videoBitrate = "0k";
    /**
     * Stays 0 when the metadata lacks a duration, which skips the frame rate calculation and the
     * progress updates.
     */
    public long duration;

    /** 选择的索引，-1 为原始值；选择原始值时对应的 sel 值为 null */
    public int resolvingPowerPosition = -1;
    public int framesPosition = -1;
    public int bitratePosition = -1;
    /**
     * selWidth and selHeight are always set or cleared together, so changeFormat tests only
     * selWidth; all four go to FFmpeg as text.
     */
    public String selWidth, selHeight, selFrameRate, selBitrate;

    /**
     * Replaced by each showPopup call, so the listeners' dismiss calls close whichever popup was
     * shown last.
     */
    public CommonPopupWindow popupWindow;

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
                        // The album is limited to one item, so only the first result is passed on;
                        // an empty result, such as a cancelled pick, opens nothing.
                        if (photos.size() > 0) {
                            Intent intent = new Intent(act, VideoFormatChangeActivity.class);
                            intent.putExtra("param_title", title);
                            intent.putExtra("param_video", photos.get(0));
                            act.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_format_change;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        selVideo = getIntent().getParcelableExtra("param_video");
        // Lower-cased so the label and output name are consistent, e.g. "VID.MOV" gives "mov".
        targetFormat = FileUtils.getFileExtension(selVideo.path).toLowerCase(Locale.ROOT);
        readVideoInfo();
    }

    /** 读取原视频信息；读不到的保持默认值 */
    public final void readVideoInfo() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Throws for a path it cannot open; the catch below then leaves every field not yet
            // read at its default.
            retriever.setDataSource(selVideo.path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A portrait clip stored as 1920×1080 with rotation 90 is shown as 1080×1920, the size
            // the viewer sees.
            boolean swap = "90".equals(rotation) || "270".equals(rotation);
            if (width != null && height != null) {
                videoWidth = swap ? height : width;
                videoHeight = swap ? width : height;
            }
            // parseLong turns a missing or unparseable value into 0.
            duration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            long frameCount = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT));
            // Computing fps×100 and rounding it keeps two decimals: 901 frames in 30030 ms give
            // 3000.33, rounded to 3000, so "30.0".
            if (frameCount > 0 && duration > 0) {
                // e.g. 20 frames in 2000 ms give 10.0
                videoFrameRate = String.valueOf(Math.round(frameCount * 100000.0 / duration) / 100.0);
            }
            // The metadata bitrate is in bits per second and integer division drops the rest:
            // 1500500 gives "1500k", a missing value "0k".
            videoBitrate = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)) / 1000 + "k";
        } catch (RuntimeException e) {
            // Failures are only printed, so the screen still opens with the default values.
            e.printStackTrace();
        } finally {
            try {
                // Released in finally on both paths; an error from release itself is ignored so it
                // cannot replace the outcome above.
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /**
     * Trims before parsing, so " 42 " gives 42; null or non-numeric text gives 0 instead of
     * throwing.
     */
    public static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);

        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(v -> finish());

        binding.tvTargetFormat.setText(targetFormat.toUpperCase(Locale.ROOT));
        // Shows the original size until a preset is chosen; onResult rewrites this label.
        binding.tvResolvingPower.setText(videoWidth + "×" + videoHeight);
        // Always shows two decimals: "10.0" becomes "10.00" and the default "0" becomes "0.00".
        binding.tvFrameRate.setText(new DecimalFormat("0.00").format(Double.parseDouble(videoFrameRate)));
        binding.tvVideoBitrate.setText(videoBitrate);

        // The chosen format only changes the output extension in changeFormat; the popup is closed
        // as soon as a format is picked.
        binding.llTargetFormat.setOnClickListener(v -> showPopup(R.layout.popup_format_type, new SelectVideoFormatPopup(format -> {
            targetFormat = format;
            binding.tvTargetFormat.setText(format.toUpperCase(Locale.ROOT));
            popupWindow.dismiss();
        })));
        binding.llResolvingPower.setOnClickListener(v -> showResolvingPowerPopup());
        binding.llFrameRate.setOnClickListener(v -> showFramesPopup());
        binding.llVideoBitrate.setOnClickListener(v -> showBitratePopup());
        // The preview is paused so it is not playing while FFmpeg works.
        binding.btnFormat.setOnClickListener(v -> {
            binding.videoView.pause();
            changeFormat();
        });

        binding.videoView.setVideoURI(selVideo.uri);
        // Looping is set once the player exists, that is, in the prepared callback.
        binding.videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        // Returning true marks the error as handled, so VideoView's own error dialog is not shown
        // in addition to this one.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            CenterDialog cd = new CenterDialog(mActivity, R.layout.dialog_show_tip_2, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            cd.show();
            cd.setCancelable(true);
            cd.setText(R.id.dialog_tv_text, "无法播放此视频");
            return true;
        });
        // VideoView begins playback once the source is prepared, so calling start right after
        // setting the URI is enough.
        binding.videoView.start();
    }

    /**
     * Every popup opens at the bottom of the root view.
     */
    public final void showPopup(int layout, CommonPopupWindow.ViewInterface viewInterface) {
        popupWindow = PopupHolder.bottomPopupWindow(mActivity, layout, viewInterface);
        popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The popups always get the original values; a chosen preset is read back by its position,
     * since the value a popup reports is its preset only when one was tapped this time.
     */
    public final void showResolvingPowerPopup() {
        // The listener is attached after construction but before showPopup, so it is in place
        // before any tap can reach it.
        ResolvingPowerPopup popup = new ResolvingPowerPopup(videoWidth, videoHeight, resolvingPowerPosition, null);
        popup.onResolvingPowerListener = new ResolvingPowerPopup.OnResolvingPowerListener() {
            @Override
            public void onClickClose() {
                popupWindow.dismiss();
            }

            @Override
            public void onResult(int position, String width, String height) {
                resolvingPowerPosition = position;
                // Position -1 means the original size; otherwise the preset is taken from the
                // popup's own list at that index.
                ResolvingPowerBean bean = position == -1 ? null : popup.initData().get(position);
                selWidth = bean == null ? null : bean.getWidth();
                selHeight = bean == null ? null : bean.getHeight();
                // The label falls back to the original size when the original is chosen again.
                binding.tvResolvingPower.setText(bean == null ? videoWidth + "×" + videoHeight : selWidth + "×" + selHeight);
            }
        };
        showPopup(R.layout.popup_resolving_power_setting, popup);
    }

    public final void showFramesPopup() {
        // Given the original rate and the last chosen position, so reopening highlights the
        // current choice.
        FramesSettingPopup popup = new FramesSettingPopup(videoFrameRate, framesPosition, null);
        popup.onFramesSettingListener = new FramesSettingPopup.OnFramesSettingListener() {
            @Override
            public void onClickClose() {
                popupWindow.dismiss();
            }

            @Override
            public void onResult(int position, String framerate) {
                framesPosition = position;
                // The preset is converted to text for the "-r" argument; -1 clears it so FFmpeg
                // keeps the source rate.
                selFrameRate = position == -1 ? null : String.valueOf(popup.initData().get(position));
                // Parsed back and formatted to two decimals like the initial label.
                binding.tvFrameRate.setText(new DecimalFormat("0.00").format(Double.parseDouble(position == -1 ? videoFrameRate : selFrameRate)));
            }
        };
        showPopup(R.layout.popup_frames_setting, popup);
    }

    public final void showBitratePopup() {
        // Given the original bitrate text, e.g. "2000k", and the last chosen position.
        BitrateSettingPopup popup = new BitrateSettingPopup(videoBitrate, bitratePosition, null);
        popup.onBitrateListener = new BitrateSettingPopup.OnBitrateListener() {
            @Override
            public void onClickClose() {
                popupWindow.dismiss();
            }

            @Override
            public void onResult(int position, String bitrate) {
                bitratePosition = position;
                BitrateSettingBean bean = position == -1 ? null : popup.initData().get(position);
                // The preset's value goes straight into the "-b:v" argument; null leaves the
                // bitrate to FFmpeg.
                selBitrate = bean == null ? null : bean.getValue();
                binding.tvVideoBitrate.setText(bean == null ? videoBitrate : selBitrate);
            }
        };
        showPopup(R.layout.popup_bitrate_setting, popup);
    }

    public final void changeFormat() {
        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        // The timestamp keeps names distinct between runs, and the extension is what makes FFmpeg
        // pick the output container.
        File destFile = new File(FileConstant.DEST_FILE_DIR, System.currentTimeMillis() + "_格式转换." + targetFormat);

        // Only the chosen settings are passed; the others keep ffmpeg's choice from the source.
        List<String> commands = new ArrayList<>(Arrays.asList("-i", selVideo.path));
        // With 1280×720 and a rate of 30 chosen and no bitrate, the arguments are -i path -s
        // 1280x720 -r 30 -y out.
        if (selWidth != null) {
            commands.addAll(Arrays.asList("-s", selWidth + "x" + selHeight));
        }
        if (selFrameRate != null) {
            commands.addAll(Arrays.asList("-r", selFrameRate));
        }
        if (selBitrate != null) {
            commands.addAll(Arrays.asList("-b:v", selBitrate));
        }
        // "-y" lets FFmpeg overwrite without asking, and the output path must come last.
        commands.addAll(Arrays.asList("-y", destFile.getAbsolutePath()));

        // The completion callback runs off the main thread.
        FFmpegKit.executeWithArgumentsAsync(commands.toArray(new String[0]), session -> {
            // The dialog is closed first so it goes away whether the run succeeded or failed.
            loadingDialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                Work work = new Work(FileUtils.getFileName(destFile), destFile.getAbsolutePath(), System.currentTimeMillis());
                // Type 0 is the video type that WorkListActivity's typed lists select.
                work.setFileType(0);
                // The insert returns the new row id, cast to int and stored as the work's uid.
                int id = (int) AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                work.setUid(id);

                // The scan makes the new file visible to other media apps.
                MediaScannerConnection.scanFile(mActivity, new String[]{destFile.getAbsolutePath()}, null, null);
                ToastUtils.showShort("处理成功并保存到相册");

                VideoPlayActivity.start(mActivity, FileUtils.getFileName(destFile), work);
            } else {
                ToastUtils.showShort("处理失败..");
            }
        });

        // Registered after the run starts; each update is moved to the UI thread before it touches
        // the dialog.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            // Skips updates when the duration is unknown, which would otherwise divide by zero,
            // and skips those with no time yet.
            if (duration <= 0 || statistics.getTime() <= 0) {
                return;
            }
            // 15000 ms encoded of a 60000 ms clip gives 25; capped at 100 in case the encoded time
            // exceeds the read duration.
            int progressVal = Math.min(100, (int) (statistics.getTime() * 100 / duration));
            loadingDialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", progressVal));
        }));
    }
}
