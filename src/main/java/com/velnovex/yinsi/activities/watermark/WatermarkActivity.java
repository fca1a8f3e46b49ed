/*
 * Lets the user pick one image and hands its file path to WatermarkEditActivity for editing.
 * Tapping the picker first checks the write-storage permission. If it is missing, reqPermission
 * asks for the storage group and shows a persistent tip, then opens the gallery once every
 * permission is granted. selectPic opens a single-image gallery without camera and forwards the
 * first result's real path through goToWm. onActivityResult handles request code 0 with a content
 * Uri: it confirms the image decodes, deletes tempFile, converts the Uri to a file path and
 * forwards that path the same way.
 */
package com.velnovex.yinsi.activities.watermark;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.jiami.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivityWatermarkBinding;
import com.velnovex.yinsi.utils.GlideEngine;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WatermarkActivity extends BaseActivity<ActivityWatermarkBinding> {
    /**
     * Set by the permission interceptor when the system request starts, so either permission
     * callback can dismiss it; it stays null if the interceptor never ran.
     */
    public PopNotification popNotification;

    // 基础文件路径
    public static final String baseDir = Environment.getExternalStorageDirectory() + "/Pictures/";
    /**
     * Deleted each time a picked image arrives under request code 0, before the path is forwarded
     * to the editor.
     */
    public static final File tempFile = new File(baseDir, "water_temps");

    public static void start(Activity act) {
        act.startActivity(new Intent(act, WatermarkActivity.class));
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());

        binding.llSelectPic.setOnClickListener(view -> {
            // Only write access is checked here, but reqPermission asks for the whole storage
            // group, so a partly granted group still goes through the request path.
            if (!XXPermissions.isGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                reqPermission();
            } else {
                selectPic();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                Uri imgUri = data.getData();
                // The image is decoded only to prove the Uri can be read; the bitmap is recycled
                // at once. If decoding returns null, recycle throws, and the catch shows the toast
                // and stops before anything is forwarded.
                try (InputStream in = getContentResolver().openInputStream(imgUri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);//使用流将选择的图片读取到Bitmap对象里
                    bitmap.recycle();
                } catch (Exception e) {
                    //无法读取照片
                    e.printStackTrace();
                    ToastUtils.showShort("无法读取图片");
                    return;
                }
                tempFile.delete();
                // The file path, not the decoded pixels, is what the editor receives, so the
                // editor reopens the image from disk.
                String imgPath = UriUtils.uri2File(imgUri).getPath();
                //处理选取的源图片
                goToWm(imgPath);
            }
        }

    }

    /**
     * Gallery limited to images and one selection, with the camera tile hidden, so the result list
     * normally holds a single item.
     */
    public final void selectPic() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new GlideEngine())
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Each picked item's real path is collected, but only the first one is
                        // forwarded.
                        List<String> pics = new ArrayList<>();
                        for (LocalMedia localMedia : result) {
                            pics.add(localMedia.getRealPath());
                        }
                        goToWm(pics.get(0));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public final void goToWm(String imgPath) {
        // A null or empty path is dropped silently, with no screen opened and no message shown.
        if (TextUtils.isEmpty(imgPath))
            return;
        // 跳转
        WatermarkEditActivity.start(this, imgPath);
    }

    public final void reqPermission() {
        // Requests the storage group. The interceptor shows the tip right after the default
        // request starts, and both callbacks dismiss it.
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        // All spaces are stripped from the tip text before it is shown;
                        // noAutoDismiss keeps it on screen until a callback closes it.
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                    }
                }).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The gallery opens only when every requested permission was granted. A
                        // partial grant just closes the tip.
                        if (all) {
                            selectPic();
                        }
                        if (popNotification != null)
                            popNotification.dismiss();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Only a permanent denial shows the toast and opens the app's permission
                        // settings page; a one-time denial just closes the tip.
                        if (never) {
                            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                        if (popNotification != null)
                            popNotification.dismiss();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_watermark;
    }

}
