/*
 * Robolectric tests for the static checks in VipUtils. They cover one-time flags for each tool,
 * the VIP level rule, the login check that opens LoginActivity, the VIP dialog that opens
 * VipActivity, and a rating prompt shown only once. setUp clears the default and sp_name_login
 * preference stores, so every flag, level, uuid and rating mark starts unset. A plain Activity
 * supplies the context for the calls that start screens or show dialogs.
 */
package com.velnovex.yinsi.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.activities.user.LoginActivity;
import com.velnovex.yinsi.activities.user.VipActivity;
import com.velnovex.yinsi.utils.VipUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VipUtilsTest {

    private Activity activity;

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
        SPUtils.getInstance("sp_name_login").clear();
        // A bare Activity is enough here, since VipUtils only needs something to start activities
        // and show dialogs from.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void eachToolIsFreeOnceThenRefused() {
        assertFalse(VipUtils.isUseImgEncryption());
        VipUtils.setSpIsUseImgEncryption();
        assertTrue(VipUtils.isUseImgEncryption());
        assertFalse(VipUtils.isUseVideoEncryption());
        VipUtils.setSpIsUseVideoEncryption();
        assertTrue(VipUtils.isUseVideoEncryption());
        assertFalse(VipUtils.isUseDocEncryption());
        VipUtils.setSpIsUseDocEncryption();
        assertTrue(VipUtils.isUseDocEncryption());
        assertFalse(VipUtils.isUsePicWatermark());
        VipUtils.setSpIsUsePicWatermark();
        assertTrue(VipUtils.isUsePicWatermark());
        assertFalse(VipUtils.isUseVideoCut());
        VipUtils.setSpIsUseVideoCut();
        assertTrue(VipUtils.isUseVideoCut());
        assertFalse(VipUtils.isUseVideoFormat());
        VipUtils.setSpIsUseVideoFormat();
        assertTrue(VipUtils.isUseVideoFormat());
    }

    @Test
    public void onlyAStoredLevelAboveZeroIsVip() {
        // No stored level and a stored 0 both count as not VIP, while 2 counts as VIP.
        assertTrue(VipUtils.isNotVip());
        SPUtils.getInstance("sp_name_login").put("sp_user_vip_level", 0);
        assertTrue(VipUtils.isNotVip());
        SPUtils.getInstance("sp_name_login").put("sp_user_vip_level", 2);
        assertFalse(VipUtils.isNotVip());
    }

    @Test
    public void notLoggedInOpensLogin() {
        // Besides returning true, the check starts LoginActivity as a side effect.
        assertTrue(VipUtils.isNotLogin(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        SPUtils.getInstance("sp_name_login").put("sp_user_uuid", "u-1");
        // With a uuid stored, the check returns false and starts nothing, so the queue of started
        // activities is empty.
        assertFalse(VipUtils.isNotLogin(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void vipDialogOpensVipCentre() {
        VipUtils.showVipDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_bt_ok).performClick();
        // The idle runs any work posted by the OK click before the dismissal and the start are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratingAskedOnlyOnce() {
        // The first call shows the rating dialog and returns true. After it is dismissed, a second
        // call returns false, so the first call recorded that the dialog had been shown.
        assertTrue(VipUtils.isShowLike(activity));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(VipUtils.isShowLike(activity));
    }
}
