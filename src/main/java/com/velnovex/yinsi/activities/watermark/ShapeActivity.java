/*
 * Decodes the picture into the editor's source view and lets the user pick a shape type and a
 * colour from two horizontal lists. The user then draws on the picture with PhotoEditor.
 * shapeBuilder is one shared, mutable object: each list click changes one field on it and passes
 * it back to mPhotoEditor.setShape. Save asks the editor for the composed bitmap, writes it as a
 * timestamped PNG in the app's files directory and returns the path under request code 102.
 */
package com.velnovex.yinsi.activities.watermark;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.jiami.R;
import com.luck.picture.lib.utils.DensityUtil;
import com.velnovex.yinsi.adapter.watermark.ShapeAdapter;
import com.velnovex.yinsi.adapter.watermark.TextColorAdapter;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivityShapeBinding;
import com.velnovex.yinsi.model.TextColorBean;
import com.velnovex.yinsi.widget.SpacingItemDecorationRight;

import java.io.File;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder;
import ja.burhanrashid52.photoeditor.shape.ShapeType;

/**
 * 形状：在图片上拖出选中的形状（画笔、直线、箭头、椭圆、矩形），保存为应用文件目录下的 PNG，
 * 路径带回编辑页。
 */
public class ShapeActivity extends BaseActivity<ActivityShapeBinding> {
    public String imgPath;
    public PhotoEditor mPhotoEditor;
    public ShapeAdapter mShapeAdapter;
    public TextColorAdapter mColorAdapter;
    // shape_1…shape_5, in this order
    public final ShapeType[] shapeTypes = {ShapeType.Brush.INSTANCE, ShapeType.Line.INSTANCE,
            new ShapeType.Arrow(), ShapeType.Oval.INSTANCE, ShapeType.Rectangle.INSTANCE};
    /**
     * It starts as the brush in the first colour at size 10. That matches index 0 of shapeTypes
     * and the default positionIndex 0 of both adapters, so the ticks shown at launch agree with
     * what gets drawn.
     */
    public ShapeBuilder shapeBuilder = new ShapeBuilder().withShapeType(ShapeType.Brush.INSTANCE)
            .withShapeColor(TextColorBean.getTextColorList().get(0).getColor()).withShapeSize(10);

    public static void start(Activity act, String imgPath) {
        Intent starter = new Intent(act, ShapeActivity.class);
        starter.putExtra("intent_shape_path", imgPath);
        act.startActivityForResult(starter, 102);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        imgPath = getIntent().getStringExtra("intent_shape_path");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        if (bitmap == null) {
            ToastUtils.showShort("无法读取图片");
            finish();
            return;
        }
        // The editor saves what it shows, so it is fitted to the picture's shape once its area is known.
        binding.rlImg.post(() -> {
            // The smaller of the two ratios keeps the whole picture inside the area. For example,
            // an area of 1000×1600 and a bitmap of 2000×1000 give min(0.5, 1.6) = 0.5, so
            // shapeView becomes 1000×500, centred.
            float scale = Math.min(1f * binding.rlImg.getWidth() / bitmap.getWidth(),
                    1f * binding.rlImg.getHeight() / bitmap.getHeight());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            binding.shapeView.setLayoutParams(layoutParams);
        });
        // The bitmap is set on the source image before the editor is built around shapeView.
        binding.shapeView.getSource().setImageBitmap(bitmap);
        mPhotoEditor = new PhotoEditor.Builder(this, binding.shapeView).build();
        // Drawing mode is on from the start, so the first touch already draws with shapeBuilder.
        mPhotoEditor.setBrushDrawingMode(true);
        mPhotoEditor.setShape(shapeBuilder);

        mShapeAdapter = new ShapeAdapter(new int[]{R.mipmap.shape_1, R.mipmap.shape_2, R.mipmap.shape_3,
                R.mipmap.shape_4, R.mipmap.shape_5});
        mShapeAdapter.setOnItemClickListener(positionIndex -> {
            // positionIndex indexes shapeTypes directly. The icon array given to ShapeAdapter must
            // keep the same length and order as shapeTypes, or a tap picks the wrong shape or goes
            // out of bounds.
            shapeBuilder.withShapeType(shapeTypes[positionIndex]);
            mPhotoEditor.setShape(shapeBuilder);
            mShapeAdapter.positionIndex = positionIndex;
            mShapeAdapter.notifyDataSetChanged();
        });
        binding.rvShape.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvShape.addItemDecoration(new SpacingItemDecorationRight(DensityUtil.dip2px(this, 18)));
        binding.rvShape.setAdapter(mShapeAdapter);

        mColorAdapter = new TextColorAdapter(TextColorBean.getTextColorList());
        mColorAdapter.setOnItemClickListener(positionIndex -> {
            // The colour is read by the tapped index from the adapter's own list, so the swatch
            // shown and the colour drawn come from one list.
            shapeBuilder.withShapeColor(mColorAdapter.getTextColorBeanList().get(positionIndex).getColor());
            mPhotoEditor.setShape(shapeBuilder);
            mColorAdapter.positionIndex = positionIndex;
            mColorAdapter.notifyDataSetChanged();
        });
        binding.rvShapeColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvShapeColor.addItemDecoration(new SpacingItemDecorationRight(DensityUtil.dip2px(this, 18)));
        binding.rvShapeColor.setAdapter(mColorAdapter);

        binding.ivUndo.setOnClickListener(view -> mPhotoEditor.undo());
        binding.tvSave.setOnClickListener(view -> save());
    }

    public final void save() {
        // The bitmap arrives through a callback, so writing the file, setting the result and
        // finishing all stay inside it rather than after this call.
        mPhotoEditor.saveAsBitmap(saveBitmap -> {
            File file = new File(getFilesDir(), "shape_" + System.currentTimeMillis() + ".png");
            if (!ImageUtils.save(saveBitmap, file, Bitmap.CompressFormat.PNG)) {
                ToastUtils.showShort("保存失败");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("intent_shape_result_path", file.getAbsolutePath()));
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shape;
    }
}
