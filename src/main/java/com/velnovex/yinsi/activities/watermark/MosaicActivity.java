/*
 * Loads the picture into the MosaicView in the layout, lets the user paint over it and undo
 * strokes, then saves mosaicView's result as a timestamped PNG in the app's files directory and
 * hands back its absolute path. Opened through start with request code 101; the result extra key
 * is intent_mosaic_result_path.
 */
package com.velnovex.yinsi.activities.watermark;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivityMosaicBinding;
import com.velnovex.yinsi.widget.MosaicView;

import java.io.File;

/**
 * 马赛克：手指划过的地方打上马赛克，保存为应用文件目录下的 PNG，路径带回编辑页。
 */
public class MosaicActivity extends BaseActivity<ActivityMosaicBinding> {
    public String imgPath;
    /**
     * Taken from the layout in initView rather than created here, so it is null until initView
     * runs.
     */
    public MosaicView mosaicView;

    public static void start(Activity act, String imgPath) {
        Intent starter = new Intent(act, MosaicActivity.class);
        starter.putExtra("intent_mosaic_path", imgPath);
        act.startActivityForResult(starter, 101);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        imgPath = getIntent().getStringExtra("intent_mosaic_path");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        // layout_draw_canvas is the only child of doodle_container
        mosaicView = (MosaicView) binding.doodleContainer.getChildAt(0);
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        // Unlike the crop screen, an unreadable picture closes this screen at once. The undo and
        // save listeners are never attached, so save cannot run without a bitmap.
        if (bitmap == null) {
            ToastUtils.showShort("无法读取图片");
            finish();
            return;
        }
        mosaicView.setBitmap(bitmap);
        binding.ivUndo.setOnClickListener(view -> mosaicView.undo());
        binding.tvSave.setOnClickListener(view -> save());
    }

    public final void save() {
        // The timestamp keeps each save in a new file, for example mosaic_<millis>.png.
        File file = new File(getFilesDir(), "mosaic_" + System.currentTimeMillis() + ".png");
        if (!ImageUtils.save(mosaicView.getResult(), file, Bitmap.CompressFormat.PNG)) {
            ToastUtils.showShort("保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("intent_mosaic_result_path", file.getAbsolutePath()));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mosaic;
    }
}
