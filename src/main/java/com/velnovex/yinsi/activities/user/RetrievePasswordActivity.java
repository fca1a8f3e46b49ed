/*
 * Recovers access through a security question. The question stored under sp_security_question is
 * shown, the confirm button turns active once any answer is typed, and pressing it compares the
 * text with sp_security_answer. A correct answer opens the reset screen matching the stored
 * password type and closes this one. A wrong answer only shows a toast.
 */
package com.velnovex.yinsi.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivityRetrievePasswordBinding;

/**
 * 找回密码
 */
public class RetrievePasswordActivity extends BaseActivity<ActivityRetrievePasswordBinding> {
    public static void start(Activity act) {
        Intent starter = new Intent(act, RetrievePasswordActivity.class);
        act.startActivity(starter);
    }


    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void initView() {
        binding.llToolbar.tvTitle.setText("找回密码");
        binding.llToolbar.ivTitleBack.setOnClickListener(view -> finish());

        String question = SPUtils.getInstance().getString("sp_security_question");
        binding.tvQuestion.setText(question);
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the button color changes here; the click listener stays attached, so an
                // empty answer is still compared with the stored one.
                if (binding.etInput.getText().toString().length() > 0) {
                    binding.tvConfirm.setBackgroundResource(R.drawable.rect_main_color_8);
                } else {
                    binding.tvConfirm.setBackgroundResource(R.drawable.rect_999999_8);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.tvConfirm.setOnClickListener(view -> modifyAnswer());
    }

    public final void modifyAnswer() {
        if (binding.etInput.getText().toString().equals(SPUtils.getInstance().getString("sp_security_answer"))) {
            // Type 101, written by GestureResetActivity, selects the pattern reset with isFirstSet
            // false and isRetrieve true, so saving there leads to MainActivity. Any other value,
            // including a missing key, leads to the numeric reset.
            if (SPUtils.getInstance().getInt("sp_pwd_type") == 101) {
                GestureResetActivity.start(mActivity, false, true);
            } else {
                DigitalResetActivity.start(mActivity);
            }
            finish();
        } else {
            ToastUtils.showShort("答案错误");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

}
