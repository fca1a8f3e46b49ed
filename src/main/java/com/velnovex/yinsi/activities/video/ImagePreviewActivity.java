/*
 * Shows a saved image from the path of the Work passed in, with the given name as the title. Glide
 * loads the file, and the share button shares that same file.
 */
package com.velnovex.yinsi.activities.video;

import android.app.Activity;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.database.bean.Work;
import com.velnovex.yinsi.databinding.ActivityImagePreviewBinding;
import com.velnovex.yinsi.utils.ShareUtils;

import java.io.File;

/**
 * 图片作品预览 (GIFs animate through Glide) under the work's name.
 */
public class ImagePreviewActivity extends BaseActivity<ActivityImagePreviewBinding> {

    public String name;
    public String path;

    /**
     * Only the Work's path is put in the intent, not the Work itself.
     */
    public static void start(Activity act, String name, Work work) {
        Intent starter = new Intent(act, ImagePreviewActivity.class);
        starter.putExtra("intent_image_preview_name", name);
        starter.putExtra("intent_image_preview_path", work.getPath());
        act.startActivity(starter);
    }

    @Override
    public void initData() {
        name = getIntent().getStringExtra("intent_image_preview_name");
        path = getIntent().getStringExtra("intent_image_preview_path");
    }

    @Override
    public void initView() {
        initStatusBar(R.color.nav_color, true);
        binding.navigation.tvTitle.setText(name);
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        binding.btnShare.setOnClickListener(v -> ShareUtils.shareImage(mActivity, new File(path), "分享图片"));
        // Glide loads from the file path, so the preview reads whatever is at that path when the
        // screen opens.
        Glide.with(this).load(new File(path)).into(binding.ivPreview);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }
}
