/*
 * Tests the app's start-up under Robolectric with settings cleared before each case. They cover
 * App.onCreate with and without the stored agreement flag, and the splash screen's first-run
 * agreement dialog (agree, disagree and its two links). They also check that, once agreement is
 * stored, the splash chooses the next screen from the stored password type.
 */
package com.velnovex.yinsi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.App;
import com.velnovex.yinsi.activities.user.DigitalVerifyActivity;
import com.velnovex.yinsi.activities.user.GestureResetActivity;
import com.velnovex.yinsi.activities.user.GestureVerifyActivity;
import com.velnovex.yinsi.activities.user.UserAgreementActivity;
import com.velnovex.yinsi.utils.BaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void clearSettings() {
        // SPUtils keeps its SharedPreferences across tests.
        SPUtils.getInstance().clear(true);
    }

    @Test
    public void appOnCreateRunsWholeWithAgreementStored() {
        // Robolectric creates App from the manifest and runs onCreate before the test, so the
        // static instance and BaseUtils context are already set.
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        assertSame(app, BaseUtils.getContext());
        assertNotNull(app.wxApi);
        SPUtils.getInstance().put("sp_is_agree_user_agreement", true);
        // A second onCreate with the flag stored runs the agreed-only branch in the same process;
        // the test only checks it completes and wxApi is still set.
        app.onCreate(); // now with the X5 set-up
        assertNotNull(app.wxApi);
    }

    @Test
    public void firstRunAgreeOpensGestureSetup() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the flag cleared, the splash shows the agreement dialog during setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.agree).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GestureResetActivity.class.getName(), next.getComponent().getClassName());
        // The defaults are the opposite of the expected values, so a missing extra fails these
        // checks just as a wrong one does.
        assertTrue(next.getBooleanExtra("intent_gesture_reset_is_first_set", false));
        assertFalse(next.getBooleanExtra("intent_gesture_reset_is_retrieve", true));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeStoresFalseAndCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree).performClick();
        // contains separates a stored false from a missing key, and the default of true means only
        // a stored false passes.
        assertTrue(SPUtils.getInstance().contains("sp_is_agree_user_agreement"));
        assertFalse(SPUtils.getInstance().getBoolean("sp_is_agree_user_agreement", true));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The dialog text must carry exactly two clickable links.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            String linked = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            // Each click starts a page, and that intent is used to build the UserAgreementActivity
            // checked below.
            link.onClick(content);
            Intent next = shadowOf(splash).getNextStartedActivity();
            UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, next)
                    .setup().get();
            // The link's text names the page it opens.
            assertEquals("《" + page.title + "》", linked);
            assertEquals(page.title, page.binding.tvTitle.getText().toString());
            // The page must load its own url into its WebView.
            assertEquals(page.url, shadowOf(page.binding.webView).getLastLoadedUrl());
            // The back icon finishes the page.
            page.binding.ivBack.performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void storedTypeRoutesTheLaunch() {
        SPUtils.getInstance().put("sp_is_agree_user_agreement", true);
        // Type 101 routes to GestureVerifyActivity, 102 to DigitalVerifyActivity and -1 to
        // MainActivity.
        SPUtils.getInstance().put("sp_pwd_type", 101);
        // Each call builds a new splash, so the type is read again at each launch.
        assertEquals(GestureVerifyActivity.class.getName(), nextAfterSplash().getComponent().getClassName());
        SPUtils.getInstance().put("sp_pwd_type", 102);
        assertEquals(DigitalVerifyActivity.class.getName(), nextAfterSplash().getComponent().getClassName());
        SPUtils.getInstance().put("sp_pwd_type", -1);
        assertEquals(MainActivity.class.getName(), nextAfterSplash().getComponent().getClassName());
    }

    private Intent nextAfterSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With agreement stored, no dialog has been shown.
        assertNull(ShadowDialog.getLatestDialog());
        // Advances the main looper 1.5 s so delayed work posted by the splash runs before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(splash).getNextStartedActivity();
    }
}
