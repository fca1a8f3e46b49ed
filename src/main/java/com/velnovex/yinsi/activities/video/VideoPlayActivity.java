/*
 * Plays a finished work from the file path carried in the intent, loops it, and pauses or resumes
 * on each tap on the video frame, with btnPlay shown only while paused. start passes a display
 * name and the work's path, not the work itself.
 */
package com.velnovex.yinsi.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.database.bean.Work;
import com.velnovex.yinsi.databinding.ActivityVideoPlayBinding;
import com.velnovex.yinsi.utils.ShareUtils;

import java.io.File;

/**
 * 播放作品: plays the work's file in a loop under its name; a tap pauses or resumes.
 */
public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayBinding> {

    public String name;
    public String path;

    public static void start(Activity act, String name, Work work) {
        Intent starter = new Intent(act, VideoPlayActivity.class);
        starter.putExtra("intent_video_play_name", name);
        starter.putExtra("intent_video_play_path", work.getPath());
        act.startActivity(starter);
    }

    @Override
    public void initData() {
        name = getIntent().getStringExtra("intent_video_play_name");
        path = getIntent().getStringExtra("intent_video_play_path");
    }

    @Override
    public void initView() {
        initStatusBar(R.color.nav_color, true);
        binding.navigation.tvTitle.setText(name);
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        // Shares the file at the current path.
        binding.btnShare.setOnClickListener(v -> ShareUtils.shareVideo(mActivity, new File(path), "分享视频"));

        // Playback starts only once the player is prepared, so no start call is needed after
        // setVideoPath.
        binding.videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            binding.videoView.start();
        });
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            ToastUtils.showShort("视频无法播放");
            return true;
        });
        binding.flVv.setOnClickListener(v -> togglePlay());
        // The path is set last, after the prepared and error listeners are in place.
        binding.videoView.setVideoPath(path);
    }

    public final void togglePlay() {
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
            binding.btnPlay.setVisibility(View.VISIBLE);
        } else {
            binding.videoView.start();
            binding.btnPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here shows btnPlay, so after returning the user resumes with a tap.
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
            binding.btnPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Stopped before super so the player is released while the view still exists.
        binding.videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }
}
