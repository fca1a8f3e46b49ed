/*
 * Checks the number-password, security-question, retrieve and settings screens against the default
 * preferences, which are cleared before each test. Each test presets the keys it needs
 * ("sp_pwd_type", "sp_pwd_value", question and answer), drives the screen through its binding or
 * popup, and then reads back the stored keys, the toast or tip, and the next started activity.
 * next and toast are small helpers: next returns the started class name or null, and toast runs
 * pending main-looper work before reading the last toast.
 */
package com.velnovex.yinsi.activities.user;

import com.velnovex.yinsi.mine.Toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.blankj.utilcode.util.SPUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void clearSettings() {
        SPUtils.getInstance().clear(true);
    }

    /**
     * Null when nothing was started, so assertNull can show that a wrong entry leads nowhere.
     */
    private static String next(android.app.Activity act) {
        Intent intent = shadowOf(act).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** ToastUtils puts its text in the toast's own view. */
    private static String toast() {
        // The toast is shown through posted work, so the looper must run before the last text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return Toasts.last();
    }

    @Test
    public void securityQuestionIsPickedAndSavedOnFirstSet() {
        SetSecurityActivity act = Robolectric.buildActivity(SetSecurityActivity.class).setup().get();
        act.binding.llQuestion.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.commonPopupWindow.isShowing());
        // The popup lists six questions; the click on position 2 picks the question that the
        // assert then expects.
        ListView list = act.commonPopupWindow.getContentView().findViewById(R.id.answerLv);
        assertEquals(6, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertFalse(act.commonPopupWindow.isShowing());
        assertEquals("你父亲的名字", act.binding.tvQuestion.getText().toString());

        // An empty answer only toasts; nothing is stored and the screen stays.
        act.binding.tvConfirm.performClick();
        assertEquals("值不可为空", toast());
        assertFalse(act.isFinishing());

        act.binding.etAnswer.setText("张三");
        act.binding.tvConfirm.performClick();
        assertEquals("你父亲的名字", SPUtils.getInstance().getString("sp_security_question"));
        assertEquals("张三", SPUtils.getInstance().getString("sp_security_answer"));
        // Saving on first set also stores the agreement flag before MainActivity opens.
        assertTrue(SPUtils.getInstance().getBoolean("sp_is_agree_user_agreement"));
        assertEquals(MainActivity.class.getName(), next(act));
        assertTrue(act.isFinishing());
    }

    @Test
    public void digitalVerifyOpensMainOnlyWithTheStoredNumber() {
        SPUtils.getInstance().put("sp_pwd_type", 102);
        SPUtils.getInstance().put("sp_pwd_value", "1234");
        DigitalVerifyActivity act = Robolectric.buildActivity(DigitalVerifyActivity.class).setup().get();
        act.binding.etInput.setText("1235");
        act.binding.tvConfirm.performClick();
        assertEquals("密码错误", toast());
        // A wrong number clears the field for the next attempt.
        assertEquals("", act.binding.etInput.getText().toString());
        act.binding.tvForgetPwd.performClick();
        assertEquals(RetrievePasswordActivity.class.getName(), next(act));
        // No confirm click here: entering the stored number alone opens MainActivity.
        act.binding.etInput.setText("1234");
        assertEquals(MainActivity.class.getName(), next(act));
        assertTrue(act.isFinishing());
    }

    @Test
    public void digitalResetStoresTwoEqualEntries() {
        DigitalResetActivity act = Robolectric.buildActivity(DigitalResetActivity.class).setup().get();
        act.binding.etInput.setText("12");
        act.binding.tvConfirm.performClick();
        // Two digits are under the four-digit minimum, so the tip warns and the flow stays at the
        // first entry.
        assertEquals("密码至少包含4位数", act.binding.tvTips.getText().toString());
        act.binding.etInput.setText("5678");
        act.binding.tvConfirm.performClick();
        assertEquals("确认数字密码", act.binding.tvTips.getText().toString());
        act.binding.etInput.setText("5679");
        act.binding.tvConfirm.performClick();
        assertEquals("密码不一致，请重新输入", act.binding.tvTips.getText().toString());
        assertEquals("继续", act.binding.tvConfirm.getText().toString());
        // A mismatch stores nothing and turns the button into a continue button.
        assertFalse(SPUtils.getInstance().contains("sp_pwd_type"));

        // After continue the flow starts over: two equal entries store type 102 and the number,
        // then the screen finishes.
        act.binding.etInput.setText("5678");
        act.binding.tvConfirm.performClick();
        act.binding.etInput.setText("5678");
        act.binding.tvConfirm.performClick();
        assertEquals(102, SPUtils.getInstance().getInt("sp_pwd_type"));
        assertEquals("5678", SPUtils.getInstance().getString("sp_pwd_value"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void retrieveNeedsTheStoredAnswerAndResetsTheStoredType() {
        // The stored type decides where a right answer leads: 101 leads to gesture reset, 102 to
        // number reset.
        SPUtils.getInstance().put("sp_security_question", "你最喜欢的颜色");
        SPUtils.getInstance().put("sp_security_answer", "蓝");
        SPUtils.getInstance().put("sp_pwd_type", 101);
        RetrievePasswordActivity act = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        assertEquals("你最喜欢的颜色", act.binding.tvQuestion.getText().toString());
        act.binding.etInput.setText("红");
        act.binding.tvConfirm.performClick();
        assertEquals("答案错误", toast());
        assertNull(next(act));
        act.binding.etInput.setText("蓝");
        act.binding.tvConfirm.performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(GestureResetActivity.class.getName(), intent.getComponent().getClassName());
        // Gesture reset opens with first set off and retrieve on.
        assertFalse(intent.getBooleanExtra("intent_gesture_reset_is_first_set", true));
        assertTrue(intent.getBooleanExtra("intent_gesture_reset_is_retrieve", false));

        SPUtils.getInstance().put("sp_pwd_type", 102);
        act = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        act.binding.etInput.setText("蓝");
        act.binding.tvConfirm.performClick();
        assertEquals(DigitalResetActivity.class.getName(), next(act));
    }

    @Test
    public void passwordSettingsFollowTheStoredType() {
        // Stored type 102 shows the switch on with the number text and no popup until the user
        // acts.
        SPUtils.getInstance().put("sp_pwd_type", 102);
        SetPasswordActivity act = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        assertTrue(act.binding.switchPassword.isChecked());
        assertNull(act.commonPopupWindow); // no type popup on opening
        assertEquals("已开启数字密码", act.binding.tvPasswordInfo.getText().toString());

        // Switching off writes -1 as the type at once; getInt's default of 0 here shows that a
        // value was actually written.
        act.binding.switchPassword.performClick(); // off
        assertEquals(-1, SPUtils.getInstance().getInt("sp_pwd_type", 0));
        assertEquals("未设置密码", act.binding.tvPasswordInfo.getText().toString());

        act.binding.switchPassword.performClick(); // on: pick a type
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.commonPopupWindow.isShowing());
        // Switching on only opens the type popup; the switch stays off until a type is stored.
        assertFalse(act.binding.switchPassword.isChecked()); // until a type is stored
        act.commonPopupWindow.getContentView().findViewById(R.id.tv_pwd_gesture).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(GestureResetActivity.class.getName(), intent.getComponent().getClassName());
        // The gesture choice opens gesture reset as a change rather than a first set and finishes
        // the settings screen.
        assertFalse(intent.getBooleanExtra("intent_gesture_reset_is_first_set", true));
        assertTrue(act.isFinishing());

        SPUtils.getInstance().put("sp_pwd_type", 101);
        act = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        assertEquals("已开启手势密码", act.binding.tvPasswordInfo.getText().toString());
        // The edit row opens the same type popup; the number choice starts DigitalResetActivity.
        act.binding.llPasswordEdit.performClick();
        act.commonPopupWindow.getContentView().findViewById(R.id.tv_pwd_digital).performClick();
        assertEquals(DigitalResetActivity.class.getName(), next(act));
    }
}
