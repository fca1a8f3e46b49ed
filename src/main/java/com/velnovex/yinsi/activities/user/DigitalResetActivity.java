/*
 * Sets a numeric unlock password through a two-entry flow. The first valid entry is held in
 * firstEntry and the field is cleared. A second entry must then match before the type and value
 * are saved to the default preferences. The text watcher only updates the hint and the button
 * background while typing. setPwd() repeats the length check because nothing in the watcher blocks
 * the tap.
 */
package com.velnovex.yinsi.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.blankj.utilcode.util.SPUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivityDigitalResetBinding;

public class DigitalResetActivity extends BaseActivity<ActivityDigitalResetBinding> {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DigitalResetActivity.class));
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void initView() {
        binding.llToolbar.tvTitle.setText("设置解锁密码");
        binding.llToolbar.ivTitleBack.setOnClickListener(v -> finish());
        binding.tvConfirm.setOnClickListener(v -> setPwd());
        initEditTip();
    }

    /**
     * input mirrors the field's current text. firstEntry is null while the first entry is still
     * being collected.
     */
    public String input, firstEntry;
    public static int MIN_LENGTH = 4;

    // 第一次输入后需再次输入确认，两次一致才保存
    public final void setPwd() {
        input = binding.etInput.getText().toString();
        // For example, "123" only shows the hint and leaves firstEntry unchanged.
        if (input.length() < MIN_LENGTH) {
            binding.tvTips.setText("密码至少包含4位数");
        } else if (firstEntry == null) {
            firstEntry = input;
            // Clearing the field fires the watcher, which writes the minimum-length hint. The tip
            // line below runs afterwards and replaces it with the confirm prompt, so this order
            // matters.
            binding.etInput.setText("");
            binding.tvConfirm.setText("保存");
            binding.tvTips.setText("确认数字密码");
        } else {
            if (input.equals(firstEntry)) {
                // 102 为数字密码类型
                SPUtils.getInstance().put("sp_pwd_type", 102);
                SPUtils.getInstance().put("sp_pwd_value", firstEntry);
                finish();
            } else {
                // A mismatch, such as "1234" followed by "1235", discards the first entry and
                // restarts from step one. The tip is again set after clearing so the watcher's
                // hint does not remain.
                firstEntry = null;
                binding.etInput.setText(null);
                binding.tvConfirm.setText("继续");
                binding.tvTips.setText("密码不一致，请重新输入");
            }
        }
    }

    public final void initEditTip() {
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                input = binding.etInput.getText().toString();
                // Below four characters the button turns grey; otherwise it takes the main colour.
                // This changes only its look, not whether it responds.
                if (input.length() < MIN_LENGTH) {
                    binding.tvTips.setText("密码至少包含4位数");
                    binding.tvConfirm.setBackgroundResource(R.drawable.rect_999999_8);
                } else {
                    binding.tvTips.setText("完成后请确认");
                    binding.tvConfirm.setBackgroundResource(R.drawable.rect_main_color_8);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_digital_reset;
    }
}
