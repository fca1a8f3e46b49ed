/*
 * Plays one stored video passed in from the folder list and offers restore, share and delete for
 * it. Restore and delete both drop its database row, recount its folder and close the screen; the
 * list screen rebuilds itself from the database when it starts again. Playback pauses and resumes
 * with the activity, and all players are released on destroy.
 */
package com.velnovex.yinsi.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.jiami.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.database.AppOutDatabase;
import com.velnovex.yinsi.database.bean.VideoBean;
import com.velnovex.yinsi.databinding.ActivityVideoPreviewBinding;
import com.velnovex.yinsi.utils.BaseUtils;
import com.velnovex.yinsi.utils.BitmapUtils;
import com.velnovex.yinsi.utils.ShareUtils;

import java.io.File;

public class VideoPreviewActivity extends BaseActivity<ActivityVideoPreviewBinding> {

    /**
     * Read from the launch intent in initData; every action on this screen works on it.
     */
    public VideoBean currentVideoBean;

    public static void start(Activity mActivity, VideoBean videoBean) {
        Intent intent = new Intent(mActivity, VideoPreviewActivity.class);
        intent.putExtra("intent_video_preview_bean", videoBean);
        mActivity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, true);
        currentVideoBean = (VideoBean) getIntent().getSerializableExtra("intent_video_preview_bean");
    }

    @Override
    public void initView() {
        binding.llToolbar.tvTitle.setText("视频预览");
        binding.llToolbar.ivTitleBack.setOnClickListener(v -> finish());
        initGsyVideo();
        // The file is moved back here, so delOrUnlockVideo is called with false. That removes only
        // the database row and leaves the restored file alone. A failed move keeps both.
        binding.llLockReset.setOnClickListener(v -> {
            FileUtils.createOrExistsDir(new File(currentVideoBean.getOriginalPath()).getParent());
            if (!FileUtils.move(currentVideoBean.getCurrentFilePath(), currentVideoBean.getOriginalPath())) {
                ToastUtils.showShort("还原失败，出现异常");
                return;
            }
            BitmapUtils.refreshAlbum(this, new File(currentVideoBean.getOriginalPath()));
            delOrUnlockVideo(false);
        });
        binding.llPicShare.setOnClickListener(v -> {
            ShareUtils.shareVideo(
                    this,
                    new File(currentVideoBean.getCurrentFilePath()),
                    "分享视频");
        });
        // Delete goes through the same path with true, which removes the stored file before the
        // row.
        binding.llPicDel.setOnClickListener(v -> {
            delOrUnlockVideo(true);
        });
    }

    /**
     * Plays the stored file straight away with its file name as the title; touching the video
     * toggles the controls, and the fullscreen button is hidden.
     */
    public final void initGsyVideo() {
        String videoName = FileUtils.getFileName(currentVideoBean.getCurrentFilePath());
        binding.gsyVideo.setUp(
                currentVideoBean.getCurrentFilePath(),
                true, videoName);
        binding.gsyVideo.getTitleTextView().setVisibility(View.VISIBLE);
        binding.gsyVideo.getBackButton().setVisibility(View.VISIBLE);
        //设置触摸显示控制ui的消失
        binding.gsyVideo.setIsTouchWiget(true);
        // The player's back button goes through onBackPressed, so the player's callbacks are
        // cleared before leaving.
        binding.gsyVideo.getBackButton().setOnClickListener(v -> onBackPressed());
        binding.gsyVideo.startPlayLogic();
        binding.gsyVideo.getFullscreenButton().setVisibility(View.GONE);
    }

    /**
     * The row is deleted before the count query, so the count excludes this video: a folder of
     * five ends at four. The screen then closes.
     */
    public final void delOrUnlockVideo(boolean isDel) {
        if (isDel){
            FileUtils.delete(currentVideoBean.getCurrentFilePath());
        }

        //Step 1 Room删除数据
        AppOutDatabase.getInstance(BaseUtils.getContext())
                .videoBeanDao().deleteBean(currentVideoBean);

        //Step 2 更新文件夹信息
        int folderNum = AppOutDatabase.getInstance(BaseUtils.getContext())
                .videoBeanDao().getBeanByFolder(currentVideoBean.getFolderName()).size();
        AppOutDatabase.getInstance(BaseUtils.getContext()).
                videoFolderBeanDao().updateFileNum(currentVideoBean.getFolderName(), folderNum);

        ToastUtils.showShort(isDel ? "删除成功" : "已还原视频到原位置");
        finish();
    }

    @Override
    public void onBackPressed() {
        binding.gsyVideo.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.gsyVideo.onVideoResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.gsyVideo.onVideoPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player managed by GSYVideoManager, not only this screen's.
        GSYVideoManager.releaseAllVideos();
    }
}
