/*
 * Reads the picture path from the launching intent, decodes it into the crop view, and on save
 * writes the cropped bitmap to a timestamped PNG in the app's files directory, returning its
 * absolute path as the activity result. initView decodes imgPath, so it depends on initData having
 * read the extra first. Back finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package com.velnovex.yinsi.activities.watermark;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivityCropBinding;

import java.io.File;

/**
 * 裁剪：保留选中的矩形，保存为应用文件目录下的 PNG，路径带回编辑页。
 */
public class CropActivity extends BaseActivity<ActivityCropBinding> {
    public String imgPath;

    public static void start(Activity act, String imgPath) {
        Intent starter = new Intent(act, CropActivity.class);
        starter.putExtra("intent_cut_path", imgPath);
        // The caller recognises this screen by request code 103 in onActivityResult and reads the
        // new path from the intent_cut_result_path extra.
        act.startActivityForResult(starter, 103);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        imgPath = getIntent().getStringExtra("intent_cut_path");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        // An unreadable picture leaves the empty notice in place of the frame.
        binding.llEmpty.setVisibility(bitmap == null ? View.VISIBLE : View.GONE);
        binding.cropView.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
        if (bitmap != null) {
            binding.cropView.setBitmap(bitmap);
        }
        binding.tvClean.setOnClickListener(view -> binding.cropView.reset());
        binding.tvSavePic.setOnClickListener(view -> save());
    }

    public final void save() {
        // Without a bitmap in the crop view there is nothing to crop, so the user gets a notice
        // and no result is set.
        if (binding.cropView.bitmap == null) {
            ToastUtils.showShort(R.string.crop_pic_none);
            return;
        }
        // The millisecond timestamp in the name keeps repeated saves from overwriting each other,
        // giving names such as crop_<millis>.png.
        File file = new File(getFilesDir(), "crop_" + System.currentTimeMillis() + ".png");
        // If ImageUtils.save fails, the screen stays open with no result set, so the user can try
        // again.
        if (!ImageUtils.save(binding.cropView.getCroppedBitmap(), file, Bitmap.CompressFormat.PNG)) {
            ToastUtils.showShort("保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("intent_cut_result_path", file.getAbsolutePath()));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop;
    }
}
