/*
 * Shows the password settings screen, where the app lock can be turned on or off and its type
 * chosen. The lock type is stored in shared preferences under "sp_pwd_type", with -1 meaning no
 * password. setPwdInfo reads that value back into the switch, texts and colours, and runs on
 * resume, after the switch changes and when the type popup closes. Picking a type in the popup
 * opens the matching reset screen and closes this one.
 */
package com.velnovex.yinsi.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import com.blankj.utilcode.util.SPUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivitySetPasswordBinding;
import com.velnovex.yinsi.popup.PasswordPopup;
import com.velnovex.yinsi.popup.PopupHolder;
import com.velnovex.yinsi.widget.CommonPopupWindow;

/**
 * description ：密码设置界面【管理密码】
 */
public class SetPasswordActivity extends BaseActivity<ActivitySetPasswordBinding> {

    /**
     * Kept in a field so the popup's own click callbacks can dismiss it.
     */
    public CommonPopupWindow commonPopupWindow;
    /**
     * Last value read from storage by setPwdInfo; storage stays the source of truth.
     */
    public int pwdType;

    public static void start(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, SetPasswordActivity.class));
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void initView() {
        binding.llToolbar.tvTitle.setText("密码设置");
        binding.llToolbar.ivTitleBack.setOnClickListener(view -> finish());
        binding.tvSecurityEdit.setOnClickListener(view -> SetSecurityActivity.start(mActivity, false));
        binding.llPasswordEdit.setOnClickListener(view -> showSelPwdTypePopup());
        // setPwdInfo calls setChecked, which can fire this listener again. Turning the switch on
        // while the stored type is still -1 sets it back to false, so the else branch writes -1
        // and refreshes once more.
        binding.switchPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                showSelPwdTypePopup();
            } else {
                // Writing -1 is all it takes to turn the password off; the reset screens are not
                // involved.
                SPUtils.getInstance().put("sp_pwd_type", -1);
            }
            setPwdInfo();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another screen may have changed the stored type, so the view is re-read each time this
        // screen returns.
        setPwdInfo();
    }

    public final void setPwdInfo() {
        pwdType = SPUtils.getInstance().getInt("sp_pwd_type");
        // Only -1 counts as off; any other stored value shows the switch as on.
        binding.switchPassword.setChecked(pwdType != -1);
        if (pwdType == -1) {
            binding.tvPasswordEdit.setTextColor(getColor(R.color.color_999999_50));
            binding.tvPasswordInfo.setTextColor(getColor(R.color.color_999999_50));
        } else {
            binding.tvPasswordEdit.setTextColor(getColor(R.color.color_333333));
            binding.tvPasswordInfo.setTextColor(getColor(R.color.color_333333));
        }
        // 101: gesture password, 102: digital password
        switch (pwdType) {
            case -1:
                binding.tvPasswordInfo.setText("未设置密码");
                break;
            case 101:
                binding.tvPasswordInfo.setText("已开启手势密码");
                break;
            case 102:
                binding.tvPasswordInfo.setText("已开启数字密码");
                break;
        }
    }

    /**
     * Both choices dismiss the popup and finish this screen, so the dismiss listener runs while it
     * is closing.
     */
    public final void showSelPwdTypePopup() {
        commonPopupWindow = PopupHolder.basePopupWindow(mActivity, R.layout.popup_password_type, new PasswordPopup(new PasswordPopup.OnPasswordPopupListener() {
            @Override
            public void onSelGestureClick() {
                GestureResetActivity.start(mActivity, false, false);
                commonPopupWindow.dismiss();
                finish();
            }

            @Override
            public void onSelDigitalClick() {
                DigitalResetActivity.start(mActivity);
                commonPopupWindow.dismiss();
                finish();
            }
        }));
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // When the popup closes without a choice, this puts the view back in line with storage,
        // for example the switch stays off if no type was saved.
        commonPopupWindow.setOnDismissListener(this::setPwdInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

}
