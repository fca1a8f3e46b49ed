/*
 * Starts a WeChat login. The login button checks that WeChat is installed, the network is up and
 * the agreement box is ticked, then sends an authorization request with the snsapi_userinfo scope.
 * The outcome arrives as a WXLoginEvent on EventBus, which the activity listens for from initData
 * until onDestroy. On that event it sets RESULT_OK, which callers using startForResult with
 * request code 1003 receive, and finishes, opening VipActivity when started with goVipPage true.
 * An unticked box shows a popup whose agree button ticks it.
 */
package com.velnovex.yinsi.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.jiami.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velnovex.yinsi.App;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivityLoginBinding;
import com.velnovex.yinsi.event.WXLoginEvent;
import com.velnovex.yinsi.widget.CommonPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    public CommonPopupWindow commonPopupWindow;
    /**
     * Read from the Intent in initView; only the two-argument start sets it, and the other starts
     * leave it false.
     */
    public boolean isGoVipPage = false;//是否跳转到vip界面

    public static void start(Activity act) {
        Intent starter = new Intent(act, LoginActivity.class);
        act.startActivity(starter);
    }

    public static void start(Activity act, boolean goVipPage) {
        Intent starter = new Intent(act, LoginActivity.class);
        starter.putExtra("intentGoVipPage", goVipPage);
        act.startActivity(starter);
    }

    public static void startForResult(Activity act) {
        Intent starter = new Intent(act, LoginActivity.class);
        act.startActivityForResult(starter, 1003);
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy; a login event arriving while the screen
        // is registered is delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        initStatusBar(R.color.main_color, false);

        binding.ivBack.setOnClickListener(view -> finish());
        isGoVipPage = getIntent().getBooleanExtra("intentGoVipPage", false);

        //隐私协议
        binding.tvPrivacy1.setOnClickListener(view -> binding.cbAgree.setChecked(!binding.cbAgree.isChecked()));
        //服务条款点击
        binding.btnPrivacy2.setOnClickListener(view -> UserAgreementActivity.start(mActivity, UserAgreementActivity.TYPE.USER_AGREEMENT));
        //隐私政策点击
        binding.btnPrivacy4.setOnClickListener(view -> UserAgreementActivity.start(mActivity, UserAgreementActivity.TYPE.PRIVACY_POLICY));

        binding.btnLogin.setOnClickListener(view -> onWxLogin());
    }

    public final void onWxLogin() {
        //检测是否安装微信
        if (!App.instance.wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        }
        //判断是否有网络
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络中断,请检查网络");
            return;
        }
        // The checks run in the order installed, connected, agreed, and the first failure stops
        // the request. The popup therefore appears only when the other two checks pass.
        if (!binding.cbAgree.isChecked()) {
            showPrivacyTipPopup();
            return;
        }

        // 确认安装后发起授权
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        App.instance.wxApi.sendReq(req);
    }

    //显示协议警告弹窗
    public final void showPrivacyTipPopup() {
        // Prevents a second popup from stacking when the button is pressed while one is already
        // showing.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_login_tip)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new PrivacyTipPopup())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    public class PrivacyTipPopup implements CommonPopupWindow.ViewInterface {

        @Override
        public void getChildView(View v, int layoutId) {
            v.findViewById(R.id.tv_cancel).setOnClickListener(view -> commonPopupWindow.dismiss());
            v.findViewById(R.id.tv_agree).setOnClickListener(view -> {
                binding.cbAgree.setChecked(true);
                commonPopupWindow.dismiss();
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginSuccess(WXLoginEvent event) {
        // The result is set before finish so that a caller using startForResult receives it;
        // VipActivity is opened after this screen begins finishing.
        setResult(RESULT_OK);
        finish();
        if (isGoVipPage) {
            VipActivity.start(mActivity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
