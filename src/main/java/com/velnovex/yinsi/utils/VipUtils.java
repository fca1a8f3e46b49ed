/*
 * Gates paid features. isNotLogin and isNotVip read the "sp_name_login" store, showVipDialog
 * offers the membership screen, and six is/set pairs record whether a tool's free use is spent.
 * The trial flags and the rating flag live in the default SPUtils store, apart from the login
 * data. Each is* getter reads false until its set* counterpart has run once.
 */
package com.velnovex.yinsi.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.activities.user.LoginActivity;
import com.velnovex.yinsi.activities.user.VipActivity;
import com.velnovex.yinsi.widget.CenterDialog;

/**
 * Trial rules: a non-VIP user gets one free use of each tool; the flags live in SPUtils and are
 * never reset by the app.
 */
public class VipUtils {

    /**
     * Keys in the default SPUtils store; renaming one makes existing users read as unused again,
     * giving a second trial.
     */
    public static final String SP_IS_USE_IMG_ENCRYPTION = "sp_is_use_img_encryption";
    public static final String SP_IS_USE_VIDEO_ENCRYPTION = "sp_is_use_video_encryption";
    public static final String SP_IS_USE_DOC_ENCRYPTION = "sp_is_use_doc_encryption";
    public static final String SP_IS_USE_PIC_WATERMARK = "sp_is_use_pic_watermark";
    public static final String SP_IS_USE_VIDEO_CUT = "sp_is_use_video_cut";
    public static final String SP_IS_USE_VIDEO_FORMAT = "sp_is_use_video_format";
    public static final String SP_IS_SHOW_LIKE = "sp_is_show_like";

    /**
     * The level comes from the user-info reply (MainActivity.updateUserInfo); a missing key reads
     * -1, and -1 or 0 mean no membership.
     */
    public static boolean isNotVip() {
        // Only the stored level is read; any value of 1 or more counts as a member, whatever time
        // is left.
        return SPUtils.getInstance("sp_name_login").getInt("sp_user_vip_level") <= 0;
    }

    /**
     * With no stored uuid it opens the login screen and returns true.
     */
    public static boolean isNotLogin(Activity activity) {
        // isEmpty covers both a missing key and a stored empty uuid, so either sends the user to
        // login.
        if (TextUtils.isEmpty(SPUtils.getInstance("sp_name_login").getString("sp_user_uuid"))) {
            ToastUtils.showShort("请先登录");
            LoginActivity.start(activity);
            return true;
        }
        return false;
    }

    /**
     * 开通会员弹窗
     */
    public static void showVipDialog(Activity activity) {
        // keepOnClick is false, so either button closes the dialog before the listener runs; only
        // the OK button goes on to VipActivity.
        CenterDialog dialog = new CenterDialog(activity, R.layout.dialog_vip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
        dialog.setOnCenterClickListener((dialog1, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                VipActivity.start(activity);
            }
        });
        dialog.show();
    }

    /**
     * Asks once for an app-store rating; the flag is stored before the dialog shows, so it never
     * shows again. Returns true when it showed.
     */
    public static boolean isShowLike(Activity activity) {
        // The default store, not "sp_name_login", so this flag is kept apart from the login data.
        SPUtils spUtils = SPUtils.getInstance();
        if (spUtils.getBoolean(SP_IS_SHOW_LIKE)) {
            return false;
        }
        spUtils.put(SP_IS_SHOW_LIKE, true);
        CenterDialog dialog = new CenterDialog(activity, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
        dialog.setOnCenterClickListener((dialog1, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort("未找到应用市场");
                }
            }
        });
        dialog.show();
        // The shared dialog_show_tip layout is reused here, so its title, text and both button
        // labels are rewritten with the rating wording.
        dialog.setText(R.id.dialog_tv_title, "喜欢我们吗？");
        dialog.setText(R.id.dialog_tv_text, "如果觉得好用，请到应用市场给我们一个好评吧！");
        dialog.setText(R.id.dialog_bt_dis, "下次再说");
        dialog.setText(R.id.dialog_bt_ok, "去评价");
        return true;
    }

    // 图片加密试用
    public static boolean isUseImgEncryption() {
        // getBoolean defaults to false, so each tool starts with its free use unspent.
        return SPUtils.getInstance().getBoolean(SP_IS_USE_IMG_ENCRYPTION);
    }

    public static void setSpIsUseImgEncryption() {
        SPUtils.getInstance().put(SP_IS_USE_IMG_ENCRYPTION, true);
    }

    // 视频加密试用
    public static boolean isUseVideoEncryption() {
        return SPUtils.getInstance().getBoolean(SP_IS_USE_VIDEO_ENCRYPTION);
    }

    public static void setSpIsUseVideoEncryption() {
        SPUtils.getInstance().put(SP_IS_USE_VIDEO_ENCRYPTION, true);
    }

    // 文档加密试用
    public static boolean isUseDocEncryption() {
        return SPUtils.getInstance().getBoolean(SP_IS_USE_DOC_ENCRYPTION);
    }

    public static void setSpIsUseDocEncryption() {
        SPUtils.getInstance().put(SP_IS_USE_DOC_ENCRYPTION, true);
    }

    // 图片水印试用
    public static boolean isUsePicWatermark() {
        return SPUtils.getInstance().getBoolean(SP_IS_USE_PIC_WATERMARK);
    }

    public static void setSpIsUsePicWatermark() {
        SPUtils.getInstance().put(SP_IS_USE_PIC_WATERMARK, true);
    }

    // 视频裁切试用
    public static boolean isUseVideoCut() {
        return SPUtils.getInstance().getBoolean(SP_IS_USE_VIDEO_CUT);
    }

    public static void setSpIsUseVideoCut() {
        SPUtils.getInstance().put(SP_IS_USE_VIDEO_CUT, true);
    }

    // 视频转GIF试用
    public static boolean isUseVideoFormat() {
        return SPUtils.getInstance().getBoolean(SP_IS_USE_VIDEO_FORMAT);
    }

    public static void setSpIsUseVideoFormat() {
        SPUtils.getInstance().put(SP_IS_USE_VIDEO_FORMAT, true);
    }
}
