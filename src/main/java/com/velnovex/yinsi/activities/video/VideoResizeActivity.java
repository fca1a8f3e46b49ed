/*
 * Crops one picked video to a rectangle the user drags over its looping preview. Once the preview
 * is prepared, fitCutView sizes the cut view to the video view so both share one coordinate space.
 * cropVideo turns the box into fractions of that space for an FFmpeg crop filter. The result keeps
 * the source extension, is recorded as a video work, scanned into the media store and opened in
 * VideoPlayActivity, while a statistics callback shows progress against the player's duration in
 * mp.
 */
package com.velnovex.yinsi.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.view.ViewGroup;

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
import com.velnovex.yinsi.databinding.ActivityVideoResizeBinding;
import com.velnovex.yinsi.utils.video.GlideEngine;
import com.velnovex.yinsi.widget.CenterDialog;
import com.velnovex.yinsi.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 视频尺寸：the user frames the part to keep with the AreaCutView laid over the preview, and FFmpeg
 * crops the video to it.
 */
public class VideoResizeActivity extends BaseActivity<ActivityVideoResizeBinding> {

    public String title;
    public Photo selVideo = null;
    /**
     * Set in the prepared listener; its duration in milliseconds is the base for the progress
     * percentage.
     */
    public MediaPlayer mp;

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
                        // The album is limited to one item, so only the first result is used; an
                        // empty result opens nothing.
                        if (photos.size() > 0) {
                            Intent intent = new Intent(act, VideoResizeActivity.class);
                            intent.putExtra("param_title", title);
                            intent.putExtra("param_video", photos.get(0));
                            act.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_resize;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        selVideo = getIntent().getParcelableExtra("param_video");
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);

        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(v -> finish());

        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.setOnPreparedListener(mediaPlayer -> {
            // Kept so the progress callback can read the clip's duration.
            mp = mediaPlayer;
            mp.setLooping(true);
            // Posted so the preview has taken the video's shape before the cut area copies it.
            binding.videoView.post(this::fitCutView);
        });
        // Returning true marks the error as handled, so only this dialog appears.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            CenterDialog cd = new CenterDialog(mActivity, R.layout.dialog_show_tip_2, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            cd.show();
            cd.setCancelable(true);
            cd.setText(R.id.dialog_tv_text, "无法播放此视频");
            return true;
        });
        binding.videoView.start();

        // Pausing stops the preview from playing during the crop.
        binding.btnCrop.setOnClickListener(v -> {
            binding.videoView.pause();
            cropVideo();
        });
    }

    /** 剪切区域的范围与视频画面重合，并把选框放回中间 */
    public final void fitCutView() {
        ViewGroup.LayoutParams lp = binding.viewCut.getLayoutParams();
        // Copies the video view's current size, so this must run after layout, which the post in
        // the prepared listener ensures.
        lp.width = binding.videoView.getWidth();
        lp.height = binding.videoView.getHeight();
        binding.viewCut.setLayoutParams(lp);
        binding.viewCut.reLayout();
    }

    /**
     * The box is given to ffmpeg as fractions of the preview, so it applies to the decoded picture
     * whatever its size; sizes are made even for the encoders.
     */
    public final void cropVideo() {
        // At least 1 so the divisions below cannot be by zero if the cut view has no size yet.
        float viewWidth = Math.max(1, binding.viewCut.getWidth());
        float viewHeight = Math.max(1, binding.viewCut.getHeight());
        // Offsets are clamped to 0..1, and the sizes are limited so the box never passes the right
        // or bottom edge.
        float x = Math.max(0, Math.min(1, binding.viewCut.getXOffset() / viewWidth));
        float y = Math.max(0, Math.min(1, binding.viewCut.getYOffset() / viewHeight));
        float w = Math.min(1 - x, binding.viewCut.getCutWidth() / viewWidth);
        float h = Math.min(1 - y, binding.viewCut.getCutHeight() / viewHeight);
        // Locale.US keeps a decimal point in the filter text. With x 0.25, y 0.2, w 0.5 and h 0.6
        // on a 1920×1080 source, ffmpeg crops 960×648 starting at 480,216.
        String crop = String.format(Locale.US, "crop=trunc(iw*%.4f/2)*2:trunc(ih*%.4f/2)*2:trunc(iw*%.4f):trunc(ih*%.4f)", w, h, x, y);

        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        // Keeps the source extension, so the output uses the same container type.
        File destFile = new File(FileConstant.DEST_FILE_DIR, System.currentTimeMillis() + "_尺寸裁剪." + FileUtils.getFileExtension(selVideo.path));
        // Only the video filter is set; other settings are left to FFmpeg's defaults, and "-y"
        // overwrites any existing file.
        String[] commands = new String[]{"-i", selVideo.path, "-vf", crop, "-y", destFile.getAbsolutePath()};

        // The completion callback runs off the main thread.
        FFmpegKit.executeWithArgumentsAsync(commands, session -> {
            // Closed first so the dialog goes away whatever the outcome.
            loadingDialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                Work work = new Work(FileUtils.getFileName(destFile), destFile.getAbsolutePath(), System.currentTimeMillis());
                // Type 0 is the video type that WorkListActivity's typed lists select.
                work.setFileType(0);
                // The insert returns the new row id, stored on the work as its uid.
                int id = (int) AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                work.setUid(id);

                MediaScannerConnection.scanFile(mActivity, new String[]{destFile.getAbsolutePath()}, null, null);
                ToastUtils.showShort("处理成功并保存到相册");

                VideoPlayActivity.start(mActivity, FileUtils.getFileName(destFile), work);
            } else {
                ToastUtils.showShort("处理失败..");
            }
        });

        FFmpegKitConfig.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            try {
                // FFmpeg's time and the player's duration are both in milliseconds: 15000 of 60000
                // gives 0.25, shown as 25%.
                final float progress = (float) statistics.getTime() / mp.getDuration();
                if (progress <= 0) {
                    return;
                }
                int progressVal = Math.min(100, (int) (progress * 100f));
                loadingDialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", progressVal));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }
}
