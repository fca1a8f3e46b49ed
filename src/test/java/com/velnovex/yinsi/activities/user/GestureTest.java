/*
 * Checks the gesture screens by drawing patterns with synthetic touches on GestureLockView.
 * GestureResetActivity takes a pattern, asks for it again, and saves type 101 with the pattern
 * only after a matching second drawing and a save click. Short or mismatched drawings reset it.
 * GestureVerifyActivity opens MainActivity only for the stored pattern. The default preferences
 * are cleared before each test, so nothing saved carries over.
 */
package com.velnovex.yinsi.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.huoyubai.jiami.R;
import com.selsaren.library.GestureLockView;
import com.selsaren.library.model.Point;
import com.velnovex.yinsi.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    /**
     * Clearing makes an unset "sp_pwd_type" read as -1, which differentPrefSecondPatternResets
     * relies on to show nothing was saved.
     */
    @Before
    public void clearSettings() {
        SPUtils.getInstance().clear(true);
    }

    /** Touches the points of pwd in order with one finger, then lifts it. */
    static void draw(GestureLockView view, String pwd) {
        // Point coordinates only mean something after layout; a zero width would send every touch
        // to the same spot.
        assertTrue(view.getWidth() > 0);
        Point p = null;
        for (int i = 0; i < pwd.length(); i++) {
            // Each character is a single digit used as an index into points, so "0148" visits
            // points 0, 1, 4 and 8.
            p = view.points[pwd.charAt(i) - '0'];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // The event time is the step index, so the events stay in order; the first touch is
            // DOWN and the rest are MOVE.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, action, p.x, p.y, 0));
        }
        // Lifts at the last point; an empty pwd leaves p null, so pwd must have at least one
        // character.
        view.dispatchTouchEvent(MotionEvent.obtain(0, pwd.length(), MotionEvent.ACTION_UP, p.x, p.y, 0));
        // Runs whatever the view or activity posted in reaction to the lift.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both extras are passed every time; they pick the first-set or retrieve flow.
     */
    private GestureResetActivity reset(boolean firstSet, boolean retrieve) {
        Intent intent = new Intent().putExtra("intent_gesture_reset_is_first_set", firstSet)
                .putExtra("intent_gesture_reset_is_retrieve", retrieve);
        return Robolectric.buildActivity(GestureResetActivity.class, intent).setup().get();
    }

    @Test
    public void firstSetSavesGestureAndOpensSecurityQuestion() {
        GestureResetActivity act = reset(true, false);
        draw(act.binding.gestureLockView, "0148");
        // After the first drawing the tip asks for confirmation and the view's password is cleared
        // for the second drawing.
        assertEquals(act.getString(R.string.gesture_again_confirm), act.binding.tvTips.getText().toString());
        assertEquals("", act.binding.gestureLockView.getPassword());
        draw(act.binding.gestureLockView, "0148");
        act.binding.tvSave.performClick();
        // 101 marks a gesture password; PasswordTest uses 102 for a number password.
        assertEquals(101, SPUtils.getInstance().getInt("sp_pwd_type"));
        assertEquals("0148", SPUtils.getInstance().getString("sp_pwd_value"));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SetSecurityActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("intent_set_security_is_first_set", false));
        assertTrue(act.isFinishing());
    }

    @Test
    public void tooShortPatternIsRefused() {
        GestureResetActivity act = reset(true, false);
        // Three points are under the four-point minimum, so the tip warns and save stays hidden.
        draw(act.binding.gestureLockView, "012");
        assertEquals(act.getString(R.string.gesture_min_four), act.binding.tvTips.getText().toString());
        assertEquals(View.GONE, act.binding.tvSave.getVisibility());
        // Short second pattern: back to the first drawing.
        draw(act.binding.gestureLockView, "0123");
        // A short second drawing drops the first one: the stored first input is null again and the
        // tip asks to start over.
        draw(act.binding.gestureLockView, "01");
        assertEquals(act.getString(R.string.gesture_try_again), act.binding.tvTips.getText().toString());
        assertNull(act.gestureInputText);
    }

    @Test
    public void differentSecondPatternResets() {
        GestureResetActivity act = reset(false, false);
        // A match abandoned through 重新绘制 is not what the grey button saves.
        draw(act.binding.gestureLockView, "0148");
        draw(act.binding.gestureLockView, "0148");
        // The reset button abandons the matched pair, so "2468" is only a new first drawing and
        // save stores nothing.
        act.binding.tvReset.performClick();
        draw(act.binding.gestureLockView, "2468");
        act.binding.tvSave.performClick();
        assertEquals(-1, SPUtils.getInstance().getInt("sp_pwd_type"));
        // "2465" differs from "2468", so the tip asks for the pattern again and save still stores
        // nothing.
        draw(act.binding.gestureLockView, "2465");
        assertEquals(act.getString(R.string.gesture_try_different), act.binding.tvTips.getText().toString());
        act.binding.tvSave.performClick();
        assertEquals(-1, SPUtils.getInstance().getInt("sp_pwd_type"));
        // The error state clears after its delay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(GestureLockView.STATUS_NORMAL, act.binding.gestureLockView.points[2].status);
    }

    @Test
    public void verifyOpensMainOnlyWithTheStoredPattern() {
        // A stored gesture of "3456"; "3457" differs only in its last point.
        SPUtils.getInstance().put("sp_pwd_type", 101);
        SPUtils.getInstance().put("sp_pwd_value", "3456");
        GestureVerifyActivity act = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        draw(act.binding.gestureLockView, "3457");
        assertEquals("密码错误，请重试", act.binding.tvTips.getText().toString());
        assertNull(shadowOf(act).getNextStartedActivity());
        // Forgetting opens the retrieve screen but the verify screen stays, so the right pattern
        // can still be drawn next.
        act.binding.tvForgetPwd.performClick();
        assertEquals(RetrievePasswordActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        draw(act.binding.gestureLockView, "3456");
        assertEquals(MainActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
