/*
 * Shows one of three legal documents in a WebView, chosen by the TYPE enum passed in the launch
 * intent. initData maps the type to a page address and title, and initView loads that page with
 * JavaScript and zoom turned on. The progress bar follows loading through MyWebChromeClient. Back
 * steps through the page history before leaving the screen.
 */
package com.velnovex.yinsi.activities.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huoyubai.jiami.R;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivityUserAgreementBinding;
import com.velnovex.yinsi.utils.StatusBarUtils;

public class UserAgreementActivity extends BaseActivity<ActivityUserAgreementBinding> {

    /**
     * Set in initData from the intent's type and read by initView, so initData has to run first.
     */
    public String url;
    public String title;

    public static void start(Activity mActivity, TYPE type) {
        Intent intent = new Intent(mActivity, UserAgreementActivity.class);
        intent.putExtra("intent_user_agreement_type", type);
        mActivity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initData() {
        // start always puts this extra. Launched without it, the cast gives null, and a switch on
        // a null enum throws NullPointerException.
        TYPE type = (TYPE) getIntent().getSerializableExtra("intent_user_agreement_type");
        switch (type) {
            case USER_AGREEMENT:
                url = "https://vendor-b.example/yonghu";
                title = "用户协议";
                break;
            case PRIVACY_POLICY:
                url = "https://www.vendor-a.example/jiami";
                title = "隐私政策";
                break;
            case VIP_AGREEMENT:
                url = "https://vendor-b.example/huiyuan";
                title = "会员服务协议";
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        StatusBarUtils.setLightStatusBar(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        // The status bar is made translucent, so content draws under it. A placeholder as tall as
        // the status bar keeps the title bar below it.
        ViewGroup.LayoutParams layoutParams = binding.llPlaceholder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        binding.llPlaceholder.setLayoutParams(layoutParams);
        binding.tvTitle.setText(title);
        binding.ivBack.setOnClickListener(view -> onBackPressed());

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDefaultTextEncodingName("utf-8");
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.setWebChromeClient(new MyWebChromeClient());
        // Returning false lets the WebView load followed links itself instead of handing them to
        // another app.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        binding.webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back goes through pages visited inside the WebView first and only closes the screen at
        // the start of its history.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Drives the progress bar from load progress: shown and updated while below 100, hidden at
     * 100.
     */
    public class MyWebChromeClient extends WebChromeClient {

        private MyWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                binding.progress.setVisibility(View.GONE);
            } else {
                // Shows the bar again when a new page starts loading after an earlier one had
                // finished and hidden it.
                if (binding.progress.getVisibility() == View.GONE) {
                    binding.progress.setVisibility(View.VISIBLE);
                }
                binding.progress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the activity so its resources are released.
        binding.webView.destroy();
        super.onDestroy();
    }

    /**
     * Passed as an intent extra through putExtra, which works because enums are Serializable.
     */
    public enum TYPE {
        USER_AGREEMENT,
        PRIVACY_POLICY,
        VIP_AGREEMENT,
    }

}
