/*
 * Edits one image file and saves the result to the album, or, in encryption mode, moves the saved
 * file into an encrypted folder and records it in the database. The image at imgPath is shown in a
 * PhotoEditor view sized to fit the screen. The text, brush and filter tabs act on that editor
 * directly, while mosaic, shape and crop open other screens with the current path. Their result
 * paths come back through onActivityResult and replace imgPath and the shown source image, so
 * those tools build on each other. Saving asks for storage permission, applies a VIP trial limit
 * to non-encrypted images, renders the editor to a bitmap and closes the screen.
 */
package com.velnovex.yinsi.activities.watermark;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.jiami.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.luck.picture.lib.utils.DensityUtil;
import com.velnovex.yinsi.adapter.watermark.FilterAdapter;
import com.velnovex.yinsi.adapter.watermark.TextColorAdapter;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.constant.FileConstant;
import com.velnovex.yinsi.database.AppOutDatabase;
import com.velnovex.yinsi.database.bean.PicBean;
import com.velnovex.yinsi.databinding.ActivityWatermarkEditBinding;
import com.velnovex.yinsi.model.FilterBean;
import com.velnovex.yinsi.model.TextColorBean;
import com.velnovex.yinsi.utils.BaseUtils;
import com.velnovex.yinsi.utils.BitmapUtils;
import com.velnovex.yinsi.utils.VipUtils;
import com.velnovex.yinsi.widget.SpacingItemDecorationRight;

import ja.burhanrashid52.photoeditor.OnSaveBitmap;
import ja.burhanrashid52.photoeditor.PhotoEditor;

import java.io.File;
import java.util.List;

public class WatermarkEditActivity extends BaseActivity<ActivityWatermarkEditBinding> {

    /**
     * Path of the current source image. It is replaced by each mosaic, shape or crop result and
     * passed on to the next of those tools.
     */
    public String imgPath;
    public PhotoEditor mPhotoEditor;
    /**
     * Read only in encryption mode. It names the target subfolder and is the database key for the
     * folder's picture count.
     */
    public String folderName;
    //是否是加密图片
    public boolean isEncryption;
    //-------------------------------------------------------------------
    public int textColor = Color.RED;
    /**
     * Text size, colour and alpha are read only when a text watermark is added, so changing them
     * leaves text already placed unchanged.
     */
    public int textSize = 50;
    /**
     * Stays 255 until the transparency bar is released, then becomes 255 minus 2.5 times its
     * progress; progress 40 gives 155.
     */
    public int textAlpha = 255;
    //-------------------------------------------------------------------
    public int paintAlpha = 255;
    public PopNotification popNotification;

    /**
     * Plain editing mode. With no folder or encryption extras, initData reads isEncryption as
     * false and folderName as null.
     */
    public static void start(Activity act, String imgPath) {
        Intent starter = new Intent(act, WatermarkEditActivity.class);
        starter.putExtra("intent_watermark_path", imgPath);
        // 传输图片路径
        act.startActivity(starter);
    }

    /**
     * 加密图片编辑模式
     *
     * @param imgPath      图片路径
     * @param isEncryption 是否是加密图片编辑
     * @param folderName   文件夹名
     */
    public static void start(Activity act, String imgPath, boolean isEncryption, String folderName) {
        Intent starter = new Intent(act, WatermarkEditActivity.class);
        starter.putExtra("intent_watermark_path", imgPath);
        // 传输图片路径
        starter.putExtra("intent_watermark_folder_name", folderName);
        // 传输文件夹名
        starter.putExtra("intent_watermark_is_encryption", isEncryption);
        act.startActivity(starter);
    }

    /**
     * Two separate adapters over colour lists. Brush clicks go straight to the editor, while text
     * clicks only store textColor for the next text watermark.
     */
    public TextColorAdapter mBrushColorAdapter;
    public TextColorAdapter mTextColorAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including from mosaic, shape and crop. It reselects
        // the text tab, which also switches brush drawing off.
        binding.rbText.setChecked(true);
        showView(true, false, false);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        imgPath = getIntent().getStringExtra("intent_watermark_path");
        folderName = getIntent().getStringExtra("intent_watermark_folder_name");
        isEncryption = getIntent().getBooleanExtra("intent_watermark_is_encryption", false);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());

        binding.ivRedo.setOnClickListener(view -> {
            // Redo and undo act on the edits PhotoEditor tracks. A source image swapped in by
            // onActivityResult is set straight on the image view.
            mPhotoEditor.redo();
        });

        binding.ivUndo.setOnClickListener(view -> {
            mPhotoEditor.undo();
        });

        binding.rbText.setOnClickListener(view -> {
            showView(true, false, false);
        });

        binding.rbBrush.setOnClickListener(view -> {
            showView(false, true, false);
        });

        binding.rbFilter.setOnClickListener(view -> {
            showView(false, false, true);
        });

        binding.rbMosaic.setOnClickListener(view -> {
            // Mosaic, shape and crop each receive the current imgPath. onActivityResult reads
            // their new paths back under codes 101, 102 and 103.
            MosaicActivity.start(this, imgPath);
        });

        binding.rbShape.setOnClickListener(view -> {
            ShapeActivity.start(this, imgPath);
        });

        binding.rbCrop.setOnClickListener(view -> {
            CropActivity.start(this, imgPath);
        });

        binding.includeText.ivCompTextInput.setOnClickListener(view -> {
            String content = binding.includeText.etContent.getText().toString();
            if (TextUtils.isEmpty(content))
                ToastUtils.showShort("请输入文字");
            else
                addTextWater(content);
            // The input is cleared whether or not text was added, including after the empty-text
            // toast.
            binding.includeText.etContent.setText(null);
        });

        binding.includeText.sbWaterTrans.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Applied only when the thumb is released, so dragging changes nothing until then.
                textAlpha = 255 - (int) (seekBar.getProgress() * 2.5);
            }
        });

        binding.includeText.sbTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The raw progress is used as the size with no scaling, so progress 0 gives size
                // 0.
                textSize = seekBar.getProgress();
            }
        });

        binding.includeBrush.sbPaintTrans.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress 40 gives paintAlpha 155, and 155 * 100 / 255 truncates to 60, so the
                // brush opacity becomes 60.
                paintAlpha = 255 - (int) (seekBar.getProgress() * 2.5);
                // The editor takes opacity in percent.
                mPhotoEditor.setOpacity(paintAlpha * 100 / 255);
            }
        });

        binding.tvSave.setOnClickListener(view -> {
            saveFile();
        });


        // Must come before initAdapter and showView, because showView and the adapter click
        // handlers all call mPhotoEditor.
        initPhotoEditor();

        initAdapter();
        showView(true, false, false);

    }

    public final void saveFile() {
        // Same permission flow as the picker screen, but the tip is needed here because saving
        // writes to the album.
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                    }
                }).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            toSave();
                        }
                        if (popNotification != null)
                            popNotification.dismiss();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            // On permanent denial the settings page opens with no toast; on a
                            // one-time denial nothing is saved and the tip closes.
                            XXPermissions.startPermissionActivity(WatermarkEditActivity.this, permissions);
                        }
                        if (popNotification != null)
                            popNotification.dismiss();
                    }
                });


    }

    public final void toSave() {
        //检测是否是vip
        if (!isEncryption && VipUtils.isNotVip() && VipUtils.isUsePicWatermark()) {
            // The VIP dialog and toast appear only when VipUtils.isNotLogin returns false; either
            // way the save is abandoned.
            if (!VipUtils.isNotLogin(mActivity)) {
                VipUtils.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
            }
            return;
        } else if (!isEncryption && VipUtils.isNotVip() && !VipUtils.isUsePicWatermark()) {
            // The trial is marked used before rendering, so it counts even if the save then fails.
            VipUtils.setSpIsUsePicWatermark();
        }
        // The editor renders the source image with its added edits into one bitmap, and both
        // branches below save it as PNG to the album.
        mPhotoEditor.saveAsBitmap(new OnSaveBitmap() {
            @Override
            public void onBitmapReady(Bitmap saveBitmap) {
                if (isEncryption) {
                    // In encryption mode the album copy is only a staging file. Its path goes to
                    // encryptionPic, which moves it into the folder.
                    File savedFile = ImageUtils.save2Album(saveBitmap, Bitmap.CompressFormat.PNG);
                    String originalPath = savedFile == null ? null : savedFile.getAbsolutePath();
                    // A failed album save or a missing folder name shows the failure toast and
                    // skips encryptionPic.
                    if (!TextUtils.isEmpty(originalPath) && !TextUtils.isEmpty(folderName)) {
                        encryptionPic(originalPath);
                        ToastUtils.showShort("编辑完成，图片已加密");
                    } else
                        ToastUtils.showShort("处理加密图片失败");
                } else {
                    File savedFile = ImageUtils.save2Album(saveBitmap, Bitmap.CompressFormat.PNG);
                    ToastUtils.showShort(savedFile != null ? "已保存到相册" : "保存失败");
                }
                // The screen closes after either branch, including when saving failed.
                finish();
            }

            public void onFailure(Exception e) {
            }
        });
    }

    public final void encryptionPic(String originalPath) {
        // For example, with folderName trip and a saved file named IMG_1.png, the file moves to
        // ENCRYPTION_PIC_DIR + trip/IMG_1 with its extension dropped; the extension is kept in
        // fileFormat instead.
        String pictureName = FileUtils.getFileNameNoExtension(originalPath);
        String storageLocation = FileConstant.ENCRYPTION_PIC_DIR + folderName + File.separator + pictureName;
        // 移动图片
        FileUtils.move(originalPath, storageLocation);
        // 刷新相册
        BitmapUtils.refreshAlbum(WatermarkEditActivity.this, new File(originalPath));
        PicBean picBean = new PicBean();
        // The size is read at the new location, after the move.
        picBean.setFileSize(FileUtils.getSize(storageLocation));
        picBean.setFileFormat(FileUtils.getFileExtension(originalPath));
        picBean.setFolderName(folderName);
        picBean.setOriginalPath(originalPath);
        picBean.setPicName(pictureName);
        // Only the base directory is stored here; the full path used for the move is that
        // directory plus folderName and picName.
        picBean.setStorageLocation(FileConstant.ENCRYPTION_PIC_DIR);
        AppOutDatabase.getInstance(BaseUtils.getContext()).picBeanDao().insertBean(picBean);
        // 更新文件夹图片数量
        List<PicBean> beanList = AppOutDatabase.getInstance(BaseUtils.getContext()).picBeanDao().getBeanByFolder(folderName);
        int fileNum = beanList.size();
        AppOutDatabase.getInstance(BaseUtils.getContext()).picFolderBeanDao().updateFileNum(folderName, fileNum);
    }


    public final void initPhotoEditor() {

        // Loaded at full size. The view is then sized to the image's aspect ratio within the
        // screen width and 450 dp.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        int screenWidth = DensityUtil.getRealScreenWidth(this);
        int maxHeight = DensityUtil.dip2px(this, 450);

        int bmpH = bitmap.getHeight();
        int bmpW = bitmap.getWidth();

        int finalW = screenWidth;
        int finalH = maxHeight;

        // A taller image keeps the 450 dp height and scales its width: at 1350 px height, a
        // 1000x2000 bitmap gets width 675. A square or wider image takes the screen width and
        // scales its height: 4000x3000 on a 1080 px screen gets height 810.
        if (bmpH > bmpW) {
            //根据高的比率
            double heightScale = 1.0 * maxHeight / bmpH;
            finalW = (int) (heightScale * bmpW);
        } else {
            //根据宽的比率
            double widthScale = 1.0 * screenWidth / bmpW;
            finalH = (int) (widthScale * bmpH);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(finalW, finalH);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.photoEditorView.setLayoutParams(layoutParams);

        mPhotoEditor = new PhotoEditor.Builder(this, binding.photoEditorView)
                .setPinchTextScalable(true)
                .build();

        // Editor defaults: red brush of size 10 with drawing off. Drawing turns on only through
        // showView when the brush tab is shown.
        mPhotoEditor.clearAllViews();

        mPhotoEditor.setBrushSize(10);
        mPhotoEditor.setBrushColor(Color.RED);
        mPhotoEditor.setBrushDrawingMode(false);

        // The decoded bitmap becomes the base image that edits are drawn over and that
        // saveAsBitmap renders.
        ImageView imageView = binding.photoEditorView.getSource();
        imageView.setImageBitmap(bitmap);
    }

    public FilterAdapter mFilterAdapter;

    public final void initAdapter() {
        // Sets the colour adapters first; the lines below add layout managers and spacing to the
        // same lists.
        initBrush();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.includeText.rvColor.addItemDecoration(new SpacingItemDecorationRight(DensityUtil.dip2px(this, 18)));
        binding.includeText.rvColor.setLayoutManager(layoutManager);

        LinearLayoutManager brushManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.includeBrush.rvBrushColor.addItemDecoration(new SpacingItemDecorationRight(DensityUtil.dip2px(this, 18)));
        binding.includeBrush.rvBrushColor.setLayoutManager(brushManager);

        binding.includeBrush.rgBrush.setOnCheckedChangeListener((radioGroup, i) -> {
            // The brush size is taken from the checked button's tag, so every brush radio button
            // needs an integer tag.
            RadioButton radioButton = findViewById(radioGroup.getCheckedRadioButtonId());
            // 读取选中按钮的画笔大小并设置
            mPhotoEditor.setBrushSize(Integer.parseInt(radioButton.getTag().toString()));
        });

        //------------------------------------------------Filter--------------------------------------------------
        initFilter();
        // Filters are shown in a five-column grid.
        GridLayoutManager filterManager = new GridLayoutManager(this, 5);
        binding.rvFilter.setLayoutManager(filterManager);

    }

    public final void initBrush() {
        mBrushColorAdapter = new TextColorAdapter(TextColorBean.getTextColorList());
        mBrushColorAdapter.setOnItemClickListener(positionIndex -> {
            //设置颜色
            int color = mBrushColorAdapter.getTextColorBeanList().get(positionIndex).getColor();
            // The brush colour goes to the editor at once. positionIndex and the full refresh
            // redraw which colour looks selected.
            mPhotoEditor.setBrushColor(color);
            mBrushColorAdapter.positionIndex = positionIndex;
            mBrushColorAdapter.notifyDataSetChanged();
        });
        binding.includeBrush.rvBrushColor.setAdapter(mBrushColorAdapter);

        mTextColorAdapter = new TextColorAdapter(TextColorBean.getTextColorList());
        mTextColorAdapter.setOnItemClickListener(positionIndex -> {
            //设置颜色
            textColor = mTextColorAdapter.getTextColorBeanList().get(positionIndex).getColor();
            mTextColorAdapter.positionIndex = positionIndex;
            mTextColorAdapter.notifyDataSetChanged();
        });
        binding.includeText.rvColor.setAdapter(mTextColorAdapter);
    }

    public final void initFilter() {
        mFilterAdapter = new FilterAdapter(FilterBean.getFilterBeanList());
        mFilterAdapter.setOnItemClickListener(positionIndex -> {
            //设置滤镜
            FilterBean filterBean = mFilterAdapter.getFilterBeanList().get(positionIndex);
            // Each filter entry carries the PhotoEditor filter that is applied to the whole source
            // image.
            mPhotoEditor.setFilterEffect(filterBean.getPhotoFilter());
            mFilterAdapter.positionIndex = positionIndex;
            mFilterAdapter.notifyDataSetChanged();
        });
        binding.rvFilter.setAdapter(mFilterAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Each tool returns its path under its own extra key. Any other successful request
            // code leaves imgPath unchanged but still reloads it below.
            switch (requestCode) {
                case 101:
                    imgPath = data.getStringExtra("intent_mosaic_result_path");
                    break;
                case 102:
                    imgPath = data.getStringExtra("intent_shape_result_path");
                    break;
                case 103:
                    imgPath = data.getStringExtra("intent_cut_result_path");
                    break;
                default:
                    break;
            }
            // Reloads the source view from the new path, so later tools and the final save start
            // from the returned image.
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            ImageView imageView = binding.photoEditorView.getSource();
            imageView.setImageBitmap(bitmap);
        }
    }


    //添加文字水印
    public void addTextWater(String text) {
        KeyboardUtils.hideSoftInput(binding.includeText.etContent);
        // The text is drawn into a bitmap using the current size, colour and alpha, then added to
        // the editor as an image the user can move and pinch.
        Bitmap bitmap = BitmapUtils.textAsBitmap(this, textSize, textColor, null, text, textAlpha);
        mPhotoEditor.addImage(bitmap);
    }

    /**
     * Each caller passes exactly one true flag. Brush drawing is on only while the brush panel is
     * visible, so touches on the image draw only on that tab.
     */
    public void showView(boolean isTextShow, boolean isBrushShow, boolean isFilterShow) {
        binding.rvFilter.setVisibility(isFilterShow ? View.VISIBLE : View.GONE);
        binding.includeText.llText.setVisibility(isTextShow ? View.VISIBLE : View.GONE);
        binding.includeBrush.llBrush.setVisibility(isBrushShow ? View.VISIBLE : View.GONE);
        mPhotoEditor.setBrushDrawingMode(isBrushShow);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_watermark_edit;
    }


}
