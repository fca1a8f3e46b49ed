/*
 * Tests LoginActivity's login button and agreement controls. With the agreement box checked, login
 * must toast and keep the screen open. The privacy tip popup can leave the box unchecked or check
 * it. The two link buttons open UserAgreementActivity with different type extras.
 */
package com.velnovex.yinsi.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.PopupWindow;

import com.huoyubai.jiami.R;
import com.velnovex.yinsi.activities.user.LoginActivity;
import com.velnovex.yinsi.activities.user.UserAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void loginWithoutWeChatToasts() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The box is checked first so that the click is not held back by the agreement tip.
        activity.binding.cbAgree.setChecked(true);
        activity.binding.btnLogin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还没有安装微信", Toasts.last());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreementBoxTipAndLinks() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(activity.binding.cbAgree.isChecked());
        activity.binding.tvPrivacy1.performClick();
        assertTrue(activity.binding.cbAgree.isChecked());
        // A second tap unchecks the box, so the cancel below starts from an unchecked state.
        activity.binding.tvPrivacy1.performClick();

        activity.showPrivacyTipPopup();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertFalse(popup.isShowing());
        // Cancel leaves the box unchecked.
        assertFalse(activity.binding.cbAgree.isChecked());
        activity.showPrivacyTipPopup();
        // Agreeing from a fresh popup checks the box.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_agree).performClick();
        assertTrue(activity.binding.cbAgree.isChecked());

        activity.binding.btnPrivacy2.performClick();
        // Each link button passes its own document type.
        assertEquals(UserAgreementActivity.TYPE.USER_AGREEMENT,
                shadowOf(activity).getNextStartedActivity().getSerializableExtra("intent_user_agreement_type"));
        activity.binding.btnPrivacy4.performClick();
        assertEquals(UserAgreementActivity.TYPE.PRIVACY_POLICY,
                shadowOf(activity).getNextStartedActivity().getSerializableExtra("intent_user_agreement_type"));
    }
}
