/*
 * Runs the about and account screen, covering login state, app version, a version popup, logout,
 * account deletion and a shortcut to the system app settings. onResume re-reads the stored user
 * UUID each time the screen returns. That cached value decides whether the login row opens
 * LoginActivity or the logout confirmation. Account deletion passes through two confirmation
 * dialogs, signOutConfirm() and then signOut(), before signOutRequest() posts to the server.
 * Logout and a successful deletion both clear the whole login preferences file, open LoginActivity
 * and close this screen.
 */
package com.velnovex.yinsi.activities.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivityAboutUsBinding;
import com.velnovex.yinsi.http.OkHttpUtils;
import com.velnovex.yinsi.http.callback.Callback;
import com.velnovex.yinsi.model.resp.BaseDataResp;
import com.velnovex.yinsi.utils.CommonUtil;
import com.velnovex.yinsi.widget.CenterDialog;
import com.velnovex.yinsi.widget.CommonPopupWindow;
import com.velnovex.yinsi.widget.LoadingDialog;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    /**
     * Kept in a field so TipDialog's button can dismiss the popup, and so showDialog() can tell
     * whether one is already on screen.
     */
    public CommonPopupWindow commonPopupWindow;
    /**
     * Empty or missing means signed out. It is refreshed in onResume rather than once, so coming
     * back from LoginActivity updates both the label and what the login row does.
     */
    public String userUUid;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        userUUid = SPUtils.getInstance("sp_name_login").getString("sp_user_uuid");
        if (TextUtils.isEmpty(userUUid)) {
            binding.tvLoginStatus.setText("登录账户");
        } else {
            binding.tvLoginStatus.setText("登出账户");
        }
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.llLogin.setOnClickListener(v -> {
            if (TextUtils.isEmpty(userUUid)) {
                LoginActivity.start(this);
            } else {
                logOut();
            }
        });
        binding.tvVersion.setText("v" + AppUtils.getAppVersionName());
        binding.llVersionInfo.setOnClickListener(v -> showDialog());
        binding.llLogoff.setOnClickListener(v -> signOutConfirm());
        binding.llPrivacyCancel.setOnClickListener(v -> startSetting());
    }

    public void showDialog() {
        // A new popup is built only when none exists yet or the last one is closed, so repeated
        // taps don't stack windows.
        if (commonPopupWindow == null || !commonPopupWindow.isShowing()) {
            commonPopupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_contact_us)
                    .setBackGroundLevel(0.5f)
                    .setViewOnclickListener(new TipDialog())
                    .setOutsideTouchable(true)
                    .setAnimationStyle(R.style.PopInAnimal)
                    .create();
            commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public final void logOut() {
        // Only a click on dialog_bt_ok triggers the logout below; dialog_bt_dis has no action
        // here.
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
        dialog.setOnCenterClickListener((dialog1, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                // clear() removes every key in the login preferences file, not only the UUID.
                SPUtils.getInstance("sp_name_login").clear();
                LoginActivity.start(mActivity);
                finish();
            }
        });
        dialog.show();
        dialog.setText(R.id.dialog_tv_text, "请确认是否退出登录");
    }

    /**
     * First deletion step: a warning whose "next" button leads to signOut(). Nothing is sent to
     * the server yet.
     */
    public final void signOutConfirm() {
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
        dialog.setOnCenterClickListener((dialog1, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                signOut();
            }
        });
        dialog.show();
        dialog.setText(R.id.dialog_tv_title, "注销账户确认");
        dialog.setText(R.id.dialog_tv_text, "注销账户是不可恢复的操作，注销账户后您将无法通过此账号找回您添加或绑定的所有内容和信息，您已完成的交易将无法继续享受服务。确定注销吗?");
        dialog.setText(R.id.dialog_bt_dis, "我再想想");
        dialog.setText(R.id.dialog_bt_ok, "下一步");
    }

    /**
     * Second deletion step: it shows the terms from title_sign_out with setCancelable(false)
     * applied, and only the agreement button starts the request.
     */
    public final void signOut() {
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
        dialog.setOnCenterClickListener((dialog1, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                signOutRequest();
            }
        });
        dialog.show();
        dialog.setCancelable(false);
        dialog.setText(R.id.dialog_tv_title, "注销账户确认");
        dialog.setText(R.id.dialog_tv_text, getResources().getString(R.string.title_sign_out));
        dialog.setText(R.id.dialog_bt_ok, "我已阅读并完全同意");
    }

    public final void signOutRequest() {
        // Checked before the loading dialog appears, so an offline tap shows only a toast and
        // leaves nothing to dismiss.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络中断,请检查网络");
            return;
        }

        LoadingDialog loadingDialog = new LoadingDialog(this, "请稍等..");
        loadingDialog.show();

        // The shared user parameter map from CommonUtil is the entire request body.
        Map<String, String> commonParams = CommonUtil.getCommonUserMap();
        OkHttpUtils.post()
                .url("https://service.example/xxx/Weixin/delete_user")
                .params(commonParams)
                .build()
                .execute(new Callback<BaseDataResp<String>>() {
                    @Override
                    public BaseDataResp<String> parseNetworkResponse(Response response, int id) throws Exception {
                        // The response body is read as a string and mapped by Gson into
                        // BaseDataResp<String> before onResponse receives it.
                        return GsonUtils.fromJson(response.body().string(), new TypeToken<BaseDataResp<String>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The loading dialog is dismissed on both the error and response paths, so
                        // it can't stay stuck on screen.
                        loadingDialog.dismiss();
                        ToastUtils.showLong(e.getMessage());
                    }

                    @Override
                    public void onResponse(BaseDataResp<String> resp, int id) {
                        loadingDialog.dismiss();
                        // Any code other than 200 counts as failure. For example, code 500 with an
                        // empty msg shows the fallback text, while a non-empty msg is shown as
                        // sent.
                        if (resp == null || resp.getCode() != 200) {
                            ToastUtils.showLong(resp == null || TextUtils.isEmpty(resp.getMsg()) ? "注销失败，请稍后重试" : resp.getMsg());
                            return;
                        }
                        // On success, the same cleanup as logout runs: login data is wiped, the
                        // login screen opens and this one closes.
                        SPUtils.getInstance("sp_name_login").clear();
                        LoginActivity.start(mActivity);
                        finish();
                    }
                });
    }

    /**
     * Opens the system details page for this app's own package.
     */
    public final void startSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Fills the popup_contact_us layout with version details and hides tv_exit, leaving one button
     * that closes the popup through the outer commonPopupWindow field.
     */
    public class TipDialog implements CommonPopupWindow.ViewInterface {
        @SuppressLint("SetTextI18n")
        @Override
        public void getChildView(View view, int layoutResId) {
            TextView mTvTitle = view.findViewById(R.id.tv_title);
            TextView mTvTipInfo = view.findViewById(R.id.tv_info);
            view.findViewById(R.id.tv_exit).setVisibility(View.GONE);
            TextView mTvIKnow = view.findViewById(R.id.tv_i_know);
            mTvIKnow.setText("知道了");
            mTvTitle.setText("版本信息");
            mTvTipInfo.setText("当前应用版本：v" + AppUtils.getAppVersionName());
            mTvIKnow.setOnClickListener(view1 -> commonPopupWindow.dismiss());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
