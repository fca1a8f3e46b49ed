/*
 * Robolectric tests that host MineFragment in a bare FragmentActivity and drive it through its
 * binding. They check the header when logged out and after login data is stored and a
 * UserInfoUpdate event is posted, the screen each row starts, and the text of the contact popup.
 * setUp clears the default and the sp_name_login preference stores before the fragment exists, so
 * each test starts logged out with no stored contact text. Started screens are read from the
 * activity shadow's queue of started intents, and each read takes the newest one off that queue.
 */
package com.velnovex.yinsi.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.activities.user.AboutUsActivity;
import com.velnovex.yinsi.activities.user.LoginActivity;
import com.velnovex.yinsi.activities.user.SetPasswordActivity;
import com.velnovex.yinsi.activities.user.UserAgreementActivity;
import com.velnovex.yinsi.activities.user.VipActivity;
import com.velnovex.yinsi.activities.video.WorkListActivity;
import com.velnovex.yinsi.event.UserInfoUpdate;
import com.velnovex.yinsi.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private FragmentActivity activity;
    private MineFragment fragment;

    @Before
    public void setUp() {
        // Both stores are cleared before the fragment is created, so its first render finds no
        // login values and no stored contact text.
        SPUtils.getInstance().clear();
        SPUtils.getInstance("sp_name_login").clear();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new MineFragment();
        // commitNow attaches the fragment at once, so its binding and views exist before the tests
        // touch them.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling the main looper runs any work the fragment posted while it was being attached.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a row and returns the class name of the activity it started. If the click starts
     * nothing, getNextStartedActivity gives null and the dereference throws, which fails the test.
     */
    private String next(View row) {
        row.performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsLoggedOutThenStoredLoginOnUpdate() {
        // Logged out, the name shows the login prompt, the avatar stays clickable to reach login,
        // and the VIP badge is hidden.
        assertEquals("登录", fragment.binding.tvUsername.getText().toString());
        assertTrue(fragment.binding.ivAvatar.isEnabled());
        assertEquals(View.GONE, fragment.binding.ivVipStatus.getVisibility());

        // Stores a uuid, nickname, empty avatar, level 1 and days left directly in the login
        // store, then posts the update event so the fragment reads them again.
        SPUtils login = SPUtils.getInstance("sp_name_login");
        login.put("sp_user_uuid", "u-1");
        login.put("sp_user_nick_name", "小明");
        login.put("sp_user_head_img", "");
        login.put("sp_user_vip_level", 1);
        login.put("sp_user_vip_time_left", "3天");
        EventBus.getDefault().post(new UserInfoUpdate());
        // The idle lets any main-looper work queued by the post run before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("小明", fragment.binding.tvUsername.getText().toString());
        // Once logged in the avatar is disabled, so a click no longer reaches the login screen.
        assertFalse(fragment.binding.ivAvatar.isEnabled());
        // The stored value "3天" is placed inside the expiry sentence, giving "您的会员3天后过期".
        assertEquals("您的会员3天后过期", fragment.binding.tvVipTime.getText().toString());
        assertEquals(View.VISIBLE, fragment.binding.ivVipStatus.getVisibility());
    }

    @Test
    public void rowsOpenTheirScreens() {
        assertEquals(LoginActivity.class.getName(), next(fragment.binding.ivAvatar));
        assertEquals(VipActivity.class.getName(), next(fragment.binding.llMemberCenter));
        assertEquals(SetPasswordActivity.class.getName(), next(fragment.binding.llSetPassword));
        assertEquals(AboutUsActivity.class.getName(), next(fragment.binding.llAboutUs));
        // The works row is checked by hand because the test also reads an extra from its intent.
        fragment.binding.llMyWords.performClick();
        Intent works = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkListActivity.class.getName(), works.getComponent().getClassName());
        // Value -1 is the file-type filter passed to the works list. WorkListActivityTest's
        // open(-1) shows that this value lists both pictures and videos.
        assertEquals(-1, works.getIntExtra("intent_work_list_file_type", 0));
        fragment.binding.llUserAgreement.performClick();
        // Both agreement rows start the same activity and differ only in the TYPE enum value they
        // pass.
        assertEquals(UserAgreementActivity.TYPE.USER_AGREEMENT,
                shadowOf(activity).getNextStartedActivity().getSerializableExtra("intent_user_agreement_type"));
        fragment.binding.llPrivacy.performClick();
        assertEquals(UserAgreementActivity.TYPE.PRIVACY_POLICY,
                shadowOf(activity).getNextStartedActivity().getSerializableExtra("intent_user_agreement_type"));
    }

    @Test
    public void contactUsShowsStoredOrBuiltInText() {
        fragment.binding.llConnectUs.performClick();
        // The popup is fetched from the application shadow because it is not a started activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView info = popup.getContentView().findViewById(R.id.tv_info);
        // With no key_qq_info stored, the popup shows the built-in contact line.
        assertEquals("客服QQ：123456789", info.getText().toString());
        // Clicking the acknowledge view inside the popup closes it.
        popup.getContentView().findViewById(R.id.tv_i_know).performClick();
        assertFalse(popup.isShowing());

        // A stored key_qq_info replaces the built-in text the next time the row is clicked, so the
        // text is read on each click, not once when the fragment is created.
        SPUtils.getInstance().put("key_qq_info", "QQ群：42");
        fragment.binding.llConnectUs.performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("QQ群：42", ((TextView) popup.getContentView().findViewById(R.id.tv_info)).getText().toString());
    }
}
