/*
 * Unlocks the app with the pattern password. The value stored under sp_pwd_value is read once when
 * the view is set up, and each completed draw is compared with it. A match opens MainActivity and
 * closes this screen. A draw of fewer than four points, or a wrong pattern, flashes the error
 * state and updates the tips text. The forgotten-password link leads to RetrievePasswordActivity.
 */
package com.velnovex.yinsi.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.huoyubai.jiami.R;
import com.selsaren.library.listener.OnGestureLockListener;
import com.velnovex.yinsi.activities.MainActivity;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivityGestureVerifyBinding;
import com.velnovex.yinsi.widget.GesturePainter;

/**
 * 手势密码验证
 */
public class GestureVerifyActivity extends BaseActivity<ActivityGestureVerifyBinding> {

    public static void start(Activity act) {
        Intent starter = new Intent(act, GestureVerifyActivity.class);
        act.startActivity(starter);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void initView() {
        //验证密码是否正确
        verificationPwd();
        binding.tvForgetPwd.setOnClickListener(view -> RetrievePasswordActivity.start(mActivity));
    }

    /**
     * Installs the painter and the listener; the comparison runs later, once per completed draw,
     * against the pwd captured here. A stored value changed after this call is therefore not seen.
     */
    public final void verificationPwd() {
        GesturePainter gesturePainter = new GesturePainter();
        binding.gestureLockView.setPainter(gesturePainter);
        String pwd = SPUtils.getInstance().getString("sp_pwd_value");
        binding.gestureLockView.setGestureLockListener(new OnGestureLockListener() {
            @Override
            public void onProgress(String passWord) {
                binding.tvTips.setText("完成后松开手指");
            }

            @Override
            public void onComplete(String passWord) {
                if (TextUtils.isEmpty(passWord)) {
                    return;
                }
                //长度不够
                if (passWord.length() < 4) {
                    // Short draws are rejected before any comparison, so they show the length hint
                    // rather than the wrong-password hint.
                    binding.gestureLockView.showErrorStatus(400);
                    binding.tvTips.setText("至少需连接4个点，请重试");
                } else if (passWord.equals(pwd)) {//密码正确
                    MainActivity.start(mActivity);
                    finish();
                } else {
                    binding.gestureLockView.showErrorStatus(400);
                    binding.tvTips.setText("密码错误，请重试");
                }
            }

            @Override
            public void onStarted() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_verify;
    }

}
