/*
 * Unlocks the app with a numeric password. Each edit of the input field compares its text with the
 * value stored under the preferences key sp_pwd_value, and a match opens MainActivity and closes
 * this screen. Below MIN_LENGTH characters the confirm button is greyed out and no comparison
 * runs. The confirm button compares again and, on a mismatch, clears the field and shows an error
 * toast. The forgotten-password link leads to RetrievePasswordActivity.
 */
package com.velnovex.yinsi.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.activities.MainActivity;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivityDigitalVerifyBinding;

/**
 * 数字输入
 */
public class DigitalVerifyActivity extends BaseActivity<ActivityDigitalVerifyBinding> {
    /**
     * Holds the latest field text; it is rewritten on every edit and again inside verificationPwd
     * before each comparison.
     */
    public String inputPwd;
    public static int MIN_LENGTH = 4;//最小输入长度

    public static void start(Activity act) {
        Intent starter = new Intent(act, DigitalVerifyActivity.class);
        act.startActivity(starter);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void initView() {
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputPwd = binding.etInput.getText().toString();
                // With MIN_LENGTH 4, typing 123 stays in this branch. The fourth digit triggers a
                // silent check, so a correct password unlocks without pressing confirm.
                if (binding.etInput.length() < MIN_LENGTH) {
                    binding.tvTips.setText("密码至少包含4位数");
                    binding.tvConfirm.setBackgroundResource(R.drawable.rect_999999_8);
                } else {
                    verificationPwd(false);
                    binding.tvTips.setText("完成后请确认");
                    binding.tvConfirm.setBackgroundResource(R.drawable.rect_main_color_8);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.tvForgetPwd.setOnClickListener(view -> RetrievePasswordActivity.start(mActivity));
        binding.tvConfirm.setOnClickListener(view -> verificationPwd(true));
    }

    /**
     * isCleanInput is false for the automatic check while typing, so a wrong entry is left intact
     * with no toast. It is true from the confirm button, which clears the field and reports the
     * error.
     */
    public final void verificationPwd(boolean isCleanInput) {
        inputPwd = binding.etInput.getText().toString();
        String pwd = SPUtils.getInstance().getString("sp_pwd_value");
        //密码正确
        if (inputPwd.equals(pwd)) {
            MainActivity.start(mActivity);
            finish();
        } else if (isCleanInput) {
            binding.etInput.setText("");
            ToastUtils.showShort("密码错误");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_digital_verify;
    }

}
