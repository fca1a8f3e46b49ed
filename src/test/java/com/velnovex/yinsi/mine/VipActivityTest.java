/*
 * Robolectric tests for VipActivity in three situations: the offer list fails to load, the pay
 * button is pressed with or without login, an offer and a payment method, and WeChat pay results
 * arrive as events. setUp starts with an empty login store and waits until the failed offer
 * request has shown the empty-list view. Toast text is read through the Toasts helper, and an
 * offer list is built by hand and passed to showMenu in place of the offers the service did not
 * supply.
 */
package com.velnovex.yinsi.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.velnovex.yinsi.activities.user.LoginActivity;
import com.velnovex.yinsi.activities.user.UserAgreementActivity;
import com.velnovex.yinsi.activities.user.VipActivity;
import com.velnovex.yinsi.event.WXPayEvent;
import com.velnovex.yinsi.model.resp.VipMenuResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    private VipActivity activity;

    @Before
    public void setUp() throws Exception {
        SPUtils.getInstance("sp_name_login").clear();
        // setup() runs the activity through create, start and resume, and this is what sends the
        // offer request.
        activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The offers service is not rebuilt: its error path gives an empty list.
        for (int i = 0; i < 200 && activity.binding.tvNoData.getVisibility() != View.VISIBLE; i++) {
            // Each pass sleeps so the background request can finish, then idles so its callback
            // runs on the main thread. After 200 passes of 50 ms, about 10 s, setUp gives up and
            // the test's own asserts fail.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void serviceErrorShowsEmptyListAndAgreementLinks() {
        assertEquals(View.VISIBLE, activity.binding.tvNoData.getVisibility());
        // The failed request shows a network-error toast along with the empty view.
        assertEquals("获取会员套餐失败，请检查网络", Toasts.last());
        activity.binding.tvVipAgreement.performClick();
        assertEquals(UserAgreementActivity.TYPE.VIP_AGREEMENT,
                shadowOf(activity).getNextStartedActivity().getSerializableExtra("intent_user_agreement_type"));
    }

    @Test
    public void payAsksLoginThenOfferAndWeChat() {
        // With no uuid stored, pay sends the user to login instead of checking the offer.
        activity.binding.btnPay.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Any stored uuid counts as logged in for this check.
        SPUtils.getInstance("sp_name_login").put("sp_user_uuid", "u-1");
        activity.binding.btnPay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logged in with no offer chosen, pay only asks for an offer.
        assertEquals("请选择会员套餐", Toasts.last());

        // Two offers priced 18 and 48 are built by hand because the service gave none.
        List<VipMenuResp> offers = new ArrayList<>();
        for (String money : new String[]{"18", "48"}) {
            VipMenuResp offer = new VipMenuResp();
            offer.setgName("会员");
            offer.setgMoeny(money);
            offers.add(offer);
        }
        activity.showMenu(offers);
        // Measuring and laying out the RecyclerView creates its item views. Without this,
        // getChildAt(1) gives null.
        activity.binding.rvMenu.measure(0, 0);
        activity.binding.rvMenu.layout(0, 0, 1080, 1000);
        // Child 1 is the 48 offer, and choosing it writes that price into the pay button's text.
        activity.binding.rvMenu.getChildAt(1).performClick();
        assertEquals("立即开通 ¥48", activity.binding.btnPay.getText().toString());

        // Tapping the Alipay row checks its box, and pay then refuses Alipay with a toast.
        activity.binding.llAliPay.performClick();
        assertTrue(activity.binding.cbAliPay.isChecked());
        activity.binding.btnPay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂不支持支付宝支付，请选择微信支付", Toasts.last());

        activity.binding.llWxPay.performClick();
        activity.binding.btnPay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Robolectric device has no WeChat installed, so the WeChat path stops at this toast.
        assertEquals("您还没有安装微信", Toasts.last());
    }

    @Test
    public void payResultEvents() {
        // Result code -2 is reported as a cancelled payment and 0 as success.
        EventBus.getDefault().post(new WXPayEvent(-2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付已取消", Toasts.last());
        EventBus.getDefault().post(new WXPayEvent(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付成功", Toasts.last());
    }
}
