/*
 * Home tab that sends feature tiles to their activities once the needed storage permission is in
 * place. Encryption tiles record a folder type and go through checkPermission. On Android 11+ that
 * needs all-files access, and on older versions the manage-storage permission. When access is
 * missing, an explanatory popup asks first, and the request runs only on consent. Video tool tiles
 * request the storage group through reqReadPermission, which shows a sticky notice while the
 * system dialog is up. Watermark and QR tiles open directly.
 */
package com.velnovex.yinsi.fragment;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.jiami.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.velnovex.yinsi.activities.common.DocFolderActivity;
import com.velnovex.yinsi.activities.common.MediaFolderActivity;
import com.velnovex.yinsi.activities.qrcode.QRTextActivity;
import com.velnovex.yinsi.activities.qrcode.QRUrlActivity;
import com.velnovex.yinsi.activities.video.VideoCompressActivity;
import com.velnovex.yinsi.activities.video.VideoCutActivity;
import com.velnovex.yinsi.activities.video.VideoFormatActivity;
import com.velnovex.yinsi.activities.video.VideoFormatChangeActivity;
import com.velnovex.yinsi.activities.video.VideoResizeActivity;
import com.velnovex.yinsi.activities.watermark.WatermarkActivity;
import com.velnovex.yinsi.base.BaseFragment;
import com.velnovex.yinsi.databinding.FragmentHomeBinding;
import com.velnovex.yinsi.popup.PermissionPopup;
import com.velnovex.yinsi.popup.PopupHolder;
import com.velnovex.yinsi.utils.StatusBarUtils;
import com.velnovex.yinsi.widget.CommonPopupWindow;

import java.util.List;

/**
 * 首页Fragment
 *
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    /**
     * Folder-type codes stored in folderType and read by goFolderPage; a value outside these three
     * opens nothing.
     */
    public static final int FOLDER_TYPE_PIC = 1;
    public static final int FOLDER_TYPE_VIDEO = 2;
    public static final int FOLDER_TYPE_DOC = 3;
    /**
     * Flags passed through reqReadPermission to goToActivity; each selects one video tool screen.
     */
    private final String FLAG_TO_VIDEO_FORMAT = "flag_to_video_format";
    private final String FLAG_TO_VIDEO_COMPRESS = "flag_to_video_compress";
    private final String FLAG_TO_VIDEO_CUT = "flag_to_video_cut";
    private final String FLAG_TO_VIDEO_RE_SIZE = "flag_to_video_re_size";
    private final String FLAG_TO_VIDEO_GIF = "flag_to_video_gif";
    /**
     * Set by checkPermission before any prompt, so the later grant callback in
     * showPermissionTipPopup still knows which folder page to open.
     */
    private int folderType;

    private CommonPopupWindow commonPopupWindow;
    /**
     * Sticky notice shown by the permission interceptors; kept as a field so the grant and deny
     * callbacks can dismiss it.
     */
    private PopNotification popNotification;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        // Sizes the placeholder view to the status bar height so content starts below the bar.
        ViewGroup.LayoutParams layoutParams = binding.llPlaceholder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext());
        binding.llPlaceholder.setLayoutParams(layoutParams);
        StatusBarUtils.setLightStatusBar(mActivity, true);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.R)
    public void initView() {
        // The three encryption tiles share one permission path and differ only in the folder type
        // they record.
        binding.llPicEncryption.setOnClickListener(view -> checkPermission(FOLDER_TYPE_PIC));
        binding.llVideoEncryption.setOnClickListener(view -> checkPermission(FOLDER_TYPE_VIDEO));
        binding.llDocEncryption.setOnClickListener(view -> checkPermission(FOLDER_TYPE_DOC));

        // Video tools ask only for the storage permission group, not all-files access.
        binding.llVideoFormat.setOnClickListener(view -> reqReadPermission(FLAG_TO_VIDEO_FORMAT));
        binding.llVideoCompress.setOnClickListener(view -> reqReadPermission(FLAG_TO_VIDEO_COMPRESS));
        binding.llVideoCut.setOnClickListener(view -> reqReadPermission(FLAG_TO_VIDEO_CUT));
        binding.llVideoReSize.setOnClickListener(view -> reqReadPermission(FLAG_TO_VIDEO_RE_SIZE));
        binding.llVideoGif.setOnClickListener(view -> reqReadPermission(FLAG_TO_VIDEO_GIF));

        // These screens open with no permission check here.
        binding.llPicWatermark.setOnClickListener(view -> WatermarkActivity.start(mActivity));
        binding.llQrText.setOnClickListener(view -> QRTextActivity.start(mActivity));
        binding.llQrUrl.setOnClickListener(view -> QRUrlActivity.start(mActivity));
    }

    /**
     * 检查权限
     */
    private void checkPermission(int type) {
        //系统版本判断
        folderType = type;
        // On Android 11 (API 30) and later, all-files access is read from Environment; below that
        // the library checks the manage-storage permission instead. Either way, missing access
        // shows the tip popup and granted access opens the folder page at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                showPermissionTipPopup();
            } else {
                goFolderPage();
            }
        } else {
            if (!XXPermissions.isGranted(mActivity, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                showPermissionTipPopup();
            } else {
                goFolderPage();
            }
        }

    }

    /**
     * Shows a centered agree/refuse popup explaining the storage need; the window is held in
     * commonPopupWindow so both listener methods can dismiss it before acting.
     */
    private void showPermissionTipPopup() {
        commonPopupWindow = PopupHolder.basePopupWindow(mActivity,
                R.layout.popup_permission_tip, new PermissionPopup(new PermissionPopup.OnPermissionPopupListener() {
                    @Override
                    public void onClickAgree() {
                        commonPopupWindow.dismiss();
                        // Agreeing on Android 11+ asks for all-files access; older versions
                        // request the storage group, with a sticky notice during the system
                        // prompt.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            reqPermission();
                        } else {
                            XXPermissions.with(mActivity).permission(Permission.Group.STORAGE).interceptor(new IPermissionInterceptor() {
                                @Override
                                public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                                    // The default request must still run; the interceptor only
                                    // adds the notice on top of it.
                                    IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                                    // Spaces are stripped from the tip text, and noAutoDismiss
                                    // keeps the notice on screen until a callback closes it.
                                    popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", ""))
                                            .noAutoDismiss();
                                }
                            }).request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // The folder page opens on any grant callback here, without
                                    // checking whether all permissions were granted.
                                    goFolderPage();
                                    if (popNotification != null) {
                                        popNotification.dismiss();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // When the user chose never to be asked again, the permission
                                    // settings page is opened instead.
                                    if (never) {
                                        XXPermissions.startPermissionActivity(mActivity, permissions);
                                    }
                                    if (popNotification != null) {
                                        popNotification.dismiss();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onClickRefuse() {
                        // Refusing only closes the popup and shows a short toast; nothing is
                        // requested.
                        commonPopupWindow.dismiss();
                        ToastUtils.showShort("未获取权限该功能将无法正常使用");
                    }
                }));
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * Requests all-files access through the permission library with this fragment as host; the
     * grant callback takes no further action.
     */
    private void reqPermission() {
        XXPermissions.with(this)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Only a permanent denial is reported, with a toast and a jump to the
                        // settings page; an ordinary denial is silent.
                        if (never) {
                            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                    }
                });
    }

    /**
     * Opens the page for folderType: the media folder screen with true for pictures or false for
     * videos, or the document folder screen.
     */
    private void goFolderPage() {
        switch (folderType) {
            case FOLDER_TYPE_PIC:
                MediaFolderActivity.start(mActivity, true);
                break;
            case FOLDER_TYPE_VIDEO:
                MediaFolderActivity.start(mActivity, false);
                break;
            case FOLDER_TYPE_DOC:
                DocFolderActivity.start(mActivity);
                break;
        }

    }

    /**
     * Maps each flag to its tool screen with a Chinese title; the GIF flag uses
     * VideoFormatActivity rather than the format-change screen. An unknown flag opens nothing.
     */
    private void goToActivity(String flag) {
        switch (flag) {
            case FLAG_TO_VIDEO_FORMAT:
                //视频格式
                VideoFormatChangeActivity.start(mActivity, "视频格式");
                break;
            case FLAG_TO_VIDEO_COMPRESS:
                //视频压缩
                VideoCompressActivity.start(mActivity, "视频压缩");
                break;
            case FLAG_TO_VIDEO_CUT:
                //视频裁剪
                VideoCutActivity.start(mActivity, "视频时长");
                break;
            case FLAG_TO_VIDEO_RE_SIZE:
                VideoResizeActivity.start(mActivity, "视频尺寸");
                break;
            case FLAG_TO_VIDEO_GIF:
                VideoFormatActivity.start(mActivity, "视频转GIF");
                break;
        }

    }

    /**
     * Requests the storage group for a video tool. The interceptor shows the notice as the system
     * prompt appears, and both outcomes dismiss it first.
     */
    private void reqReadPermission(String flag) {
        XXPermissions.with(mActivity)
                .permission(Permission.Group.STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", ""))
                                .noAutoDismiss();
                    }
                }).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (popNotification != null) {
                    popNotification.dismiss();
                }
                // A partial grant opens nothing, because all must be true to start the tool.
                if (all) {
                    goToActivity(flag);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (popNotification != null) {
                    popNotification.dismiss();
                }
                // Every denial shows the toast, and then the library's default denial handling
                // runs.
                ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                OnPermissionCallback.super.onDenied(permissions, never);
            }
        });
    }
}
