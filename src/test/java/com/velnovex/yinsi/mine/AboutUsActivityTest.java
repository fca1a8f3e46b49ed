/*
 * Tests AboutUsActivity's rows in the logged-out and logged-in states, using the uuid in the login
 * preference file as the login marker. Confirmation dialogs are answered through clickOk, which
 * presses the ok button of the newest dialog and then idles the looper. Account deletion passes
 * two confirmations and a loading dialog, after which the failing remote call must leave the login
 * and the activity untouched.
 */
package com.velnovex.yinsi.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.activities.user.AboutUsActivity;
import com.velnovex.yinsi.activities.user.LoginActivity;
import com.velnovex.yinsi.widget.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Before
    public void setUp() {
        // Each test starts logged out; tests that need a login put a uuid before building the
        // activity.
        SPUtils.getInstance("sp_name_login").clear();
    }

    private void clickOk() {
        // Only the newest dialog is clicked, so each clickOk must follow the dialog it answers, in
        // the order they open.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggedOutRowOpensLoginAndVersionPopupShows() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("登录账户", activity.binding.tvLoginStatus.getText().toString());
        activity.binding.llLogin.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.binding.llVersionInfo.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only the prefix is checked, leaving the version itself free.
        assertTrue(((TextView) popup.getContentView().findViewById(R.id.tv_info)).getText().toString().startsWith("当前应用版本：v"));

        activity.binding.llPrivacyCancel.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    @Test
    public void logoutClearsLoginAfterConfirm() {
        // The uuid is set before the activity is built, because the status row already shows the
        // login state right after setup.
        SPUtils.getInstance("sp_name_login").put("sp_user_uuid", "u-1");
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("登出账户", activity.binding.tvLoginStatus.getText().toString());
        activity.binding.llLogin.performClick();
        clickOk();
        // getString(key) also returns "" for a missing key, so this passes whether the uuid was
        // cleared or removed.
        assertEquals("", SPUtils.getInstance("sp_name_login").getString("sp_user_uuid"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletionAsksTwiceThenRequestErrorKeepsLogin() throws Exception {
        SPUtils.getInstance("sp_name_login").put("sp_user_uuid", "u-1");
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        activity.binding.llLogoff.performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        clickOk();
        Dialog second = ShadowDialog.getLatestDialog();
        // The second dialog must be a new one, not the first one left open.
        assertTrue(second != first && second.isShowing());
        clickOk();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        // The remote service is not rebuilt: its error path runs.
        for (int i = 0; i < 200 && loading.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
        assertNotNull(Toasts.last());
        // The failed request must not log the user out.
        assertEquals("u-1", SPUtils.getInstance("sp_name_login").getString("sp_user_uuid"));
        assertFalse(activity.isFinishing());
    }
}
