/*
 * Entry screen that routes the user. Without a stored agreement it shows a dialog that cannot be
 * cancelled; agreeing starts gesture setup as a first run, and disagreeing closes the screen. With
 * an agreement it routes by the stored password type: 101 to gesture check, 102 to digit check, -1
 * to the main screen after 1.5 seconds. A pending delayed jump is cancelled if the screen stops,
 * and the splash is closed instead.
 */
package com.velnovex.yinsi.activities;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.activities.user.DigitalVerifyActivity;
import com.velnovex.yinsi.activities.user.GestureResetActivity;
import com.velnovex.yinsi.activities.user.GestureVerifyActivity;
import com.velnovex.yinsi.activities.user.UserAgreementActivity;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivitySplashBinding;
import com.velnovex.yinsi.widget.CenterDialog;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {


    @Override
    public void initData() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initView() {
        // A missing key reads as false, so a fresh install always sees the dialog first.
        if (!SPUtils.getInstance().getBoolean("sp_is_agree_user_agreement")) {
            showUserAgreeDialog();
        } else {
            checkPwd(false);
        }
    }


    public final void checkPwd(boolean isFirstRun) {

        // SPUtils returns -1 for a missing int, so with no password set the -1 case runs and opens
        // the main screen.
        int type = SPUtils.getInstance().getInt("sp_pwd_type");
        if (isFirstRun) {
            // A first run skips the stored type and goes straight to gesture setup.
            GestureResetActivity.start(mActivity, true, false);
            finish();
        } else {
            switch (type) {
                case 101:
                    GestureVerifyActivity.start(mActivity);
                    finish();
                    break;
                case 102:
                    DigitalVerifyActivity.start(mActivity);
                    finish();
                    break;
                case -1:
                    toMain(1500);
                    break;
                // Any other value starts no navigation and leaves the splash open.
                default:
                    break;
            }
        }
    }

    /**
     * Non-null only once toMain has run; onStop uses it to tell whether a delayed jump is pending.
     */
    public Runnable runnable;

    public final void toMain(long delay) {
        runnable = () -> {
            MainActivity.start(SplashActivity.this);
            finish();
        };

        // Posted on the root view so it runs on the UI thread after the delay; it can be cancelled
        // with removeCallbacks.
        binding.llSplash.postDelayed(runnable, delay);
    }


    public final void showUserAgreeDialog() {
        // The dialog reports clicks on these two views to the listener below.
        int[] ids = new int[]{R.id.disagree, R.id.agree};

        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_agreement, ids, false);
        dialog.setOnCenterClickListener((dialog1, v) -> {
            if (v.getId() == R.id.agree) {
                checkPwd(true);
            } else if (v.getId() == R.id.disagree) {
                //退出应用
                SPUtils.getInstance().put("sp_is_agree_user_agreement", false);
                finish();
            }
        });
        dialog.show();

        TextView textView = dialog.findViewById(R.id.tv_content);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("1.我们会遵循本软件的隐私政策收集和使用信息。但不会仅因同意隐私政策而采取强制捆绑的方式收集信息;\n" +
                "2.文件访问所有权，文件读写权限均不会默认开启,只有经过明示授权才会在为实现功能或服务时使用，不会在功能服务不需要时而通过您授权的权限收集信息。\n" +
                "\n" +
                "您可以查看完整版的《用户协议》和《隐私政策》");

        ClickableSpan yinSiLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserAgreementActivity.start(SplashActivity.this, UserAgreementActivity.TYPE.PRIVACY_POLICY);
            }
        };

        ClickableSpan agreeMentLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserAgreementActivity.start(SplashActivity.this, UserAgreementActivity.TYPE.USER_AGREEMENT);
            }
        };


        // Offsets count characters in the text above: 133–139 and 140–146 are two six-character
        // ranges covering the bracketed agreement and privacy titles. Any edit to the text moves
        // these ranges, and they must be recounted.
        spannableString.setSpan(yinSiLink, 140, 146, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(agreeMentLink, 133, 139, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);

        ForegroundColorSpan privacyLinkColor = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.purple_700));
        ForegroundColorSpan agreementLinkColor = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.purple_700));
        spannableString.setSpan(privacyLinkColor, 140, 146, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(agreementLinkColor, 133, 139, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // ClickableSpan clicks only fire when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the text again after the colour spans and the movement method are in place.
        textView.setText(spannableString);
        textView.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
        // The back key and outside touches cannot close the dialog, so the user has to pick one of
        // the two buttons.
        dialog.setCancelable(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stopping during the 1.5-second wait cancels the jump and closes the splash, so the main
        // screen does not open later in the background.
        if (runnable != null) {
            binding.llSplash.removeCallbacks(runnable);
            finish();
        }
    }
}
