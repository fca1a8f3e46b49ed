/*
 * Sets or resets a pattern password in two draws. The first draw of at least MIN_LENGTH points is
 * kept in gestureInputText, and the second must match it before gesturePwd is filled and the save
 * button turns active. Saving writes type 101 and the pattern to preferences, then routes on the
 * two flags from the starting Intent. First setup continues to SetSecurityActivity, a retrieve
 * flow goes to MainActivity, and otherwise a toast confirms. The reset button drops the first draw
 * so the user starts over.
 */
package com.velnovex.yinsi.activities.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.jiami.R;
import com.selsaren.library.listener.OnGestureLockListener;
import com.velnovex.yinsi.activities.MainActivity;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivityGestureResetBinding;
import com.velnovex.yinsi.widget.GesturePainter;

/**
 * 设置、重置手势密码
 */
public class GestureResetActivity extends BaseActivity<ActivityGestureResetBinding> {
    /**
     * Both flags default to true when the Intent lacks them; start always supplies both.
     */
    public boolean isFirstSet;
    public boolean isRetrieve;
    /**
     * First accepted draw; while it is null, the next completed draw is treated as the first one.
     */
    public String gestureInputText;
    /**
     * Confirmed pattern, filled only after two matching draws; saveGesturePwd does nothing while
     * it is null or empty.
     */
    public String gesturePwd;
    public static int MIN_LENGTH = 4;//最小输入长度

    public static void start(Activity act, boolean isFirstSet, boolean isRetrieve) {
        Intent intent = new Intent(act, GestureResetActivity.class);
        intent.putExtra("intent_gesture_reset_is_first_set", isFirstSet);
        intent.putExtra("intent_gesture_reset_is_retrieve", isRetrieve);
        act.startActivity(intent);
    }

    @Override
    public void initData() {
        isFirstSet = getIntent().getBooleanExtra("intent_gesture_reset_is_first_set", true);
        isRetrieve = getIntent().getBooleanExtra("intent_gesture_reset_is_retrieve", true);
    }

    @Override
    public void initView() {
        if (isFirstSet) {
            binding.tvTips.setText("请设置您的隐私密码");
        } else {
            binding.tvTitle.setText("重置图案密码");
        }
        initGestureView();
        binding.tvReset.setOnClickListener(view -> resetGesture());
        binding.tvSave.setOnClickListener(view -> saveGesturePwd());
    }

    public final void initGestureView() {
        GesturePainter gesturePainter = new GesturePainter();
        binding.gestureLockView.setPainter(gesturePainter);
        binding.gestureLockView.setGestureLockListener(new OnGestureLockListener() {
            @Override
            public void onProgress(String passWord) {
                binding.tvTips.setText("完成后松开手指");
            }

            @Override
            public void onComplete(String passWord) {
                // An empty result is ignored, so it neither counts as a draw nor changes the
                // confirmation state.
                if (TextUtils.isEmpty(passWord)) {
                    return;
                }
                //1、第一次输入
                if (gestureInputText == null) {
                    //长度不够
                    if (passWord.length() < MIN_LENGTH) {
                        binding.gestureLockView.showErrorStatus(400);
                        binding.tvTips.setText(R.string.gesture_min_four);
                    } else {
                        // gesturePwd is cleared so a pattern confirmed earlier cannot be saved
                        // after a new first draw. The save button is shown but greyed until the
                        // second draw matches.
                        gestureInputText = passWord;
                        gesturePwd = null;
                        binding.tvTips.setText(R.string.gesture_again_confirm);
                        binding.gestureLockView.clearView();
                        binding.tvReset.setVisibility(View.VISIBLE);
                        binding.tvSave.setVisibility(View.VISIBLE);
                        binding.tvSave.setBackgroundResource(R.drawable.rect_999999_8);
                        binding.tvSave.setTextColor(getResources().getColor(R.color.color_333333_50));
                    }
                } else {//2、再次输入
                    //长度不够
                    if (passWord.length() < MIN_LENGTH) {
                        // A short second draw discards the first draw and hides reset and save, so
                        // the next draw counts as the first again.
                        binding.gestureLockView.showErrorStatus(400);
                        binding.tvTips.setText(R.string.gesture_try_again);
                        binding.gestureLockView.clearView();
                        gestureInputText = null;
                        binding.tvReset.setVisibility(View.GONE);
                        binding.tvSave.setVisibility(View.GONE);
                    } else if (passWord.equals(gestureInputText)) {//相等
                        // Example: a first draw of 1235 followed by 1235 sets gesturePwd and
                        // lights the save button. A second draw of 1236 instead falls to the
                        // branch below and clears the first draw.
                        binding.tvSave.setBackgroundResource(R.drawable.rect_main_color_8);
                        binding.tvSave.setTextColor(getResources().getColor(R.color.white));
                        gesturePwd = passWord;
                    } else {//不相等
                        binding.gestureLockView.showErrorStatus(400);
                        binding.tvTips.setText(R.string.gesture_try_different);
                        gestureInputText = null;
                        binding.tvReset.setVisibility(View.GONE);
                        binding.tvSave.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onStarted() {

            }
        });
    }

    /**
     * Returns to the first-draw state by clearing gestureInputText, with the buttons hidden as at
     * the start of setup.
     */
    public final void resetGesture() {
        binding.tvReset.setVisibility(View.GONE);
        binding.tvSave.setVisibility(View.GONE);
        binding.gestureLockView.clearView();
        binding.tvTips.setText("请绘制图案");
        gestureInputText = null;
    }

    public final void saveGesturePwd() {
        if (!TextUtils.isEmpty(gesturePwd)) {
            // Type 101 marks a pattern password; RetrievePasswordActivity reads this key to choose
            // between the pattern reset and the numeric reset.
            SPUtils.getInstance().put("sp_pwd_type", 101);
            SPUtils.getInstance().put("sp_pwd_value", gesturePwd);
            // isFirstSet is checked before isRetrieve, so a start with both true goes to
            // SetSecurityActivity.
            if (isFirstSet) {
                SetSecurityActivity.start(mActivity, true);
            } else if (isRetrieve) {
                MainActivity.start(mActivity);
                ToastUtils.showShort("密码已成功修改，请记好新密码");
            } else {
                ToastUtils.showShort("设置密码成功");
            }
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_reset;
    }

}
