/*
 * Profile tab that shows login and membership state from stored preferences and opens the account,
 * works, agreement and contact screens. updateUI reads the login preference store and rewrites the
 * name, avatar and membership labels. It runs on every onResume and whenever a UserInfoUpdate
 * event arrives on the main thread through EventBus. Registration happens in initData and is
 * undone in onDestroy. The contact entry shows a popup whose text comes from stored settings, with
 * a built-in default.
 */
package com.velnovex.yinsi.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.huoyubai.jiami.R;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnovex.yinsi.activities.user.AboutUsActivity;
import com.velnovex.yinsi.activities.user.LoginActivity;
import com.velnovex.yinsi.activities.user.SetPasswordActivity;
import com.velnovex.yinsi.activities.user.UserAgreementActivity;
import com.velnovex.yinsi.activities.user.VipActivity;
import com.velnovex.yinsi.activities.video.WorkListActivity;
import com.velnovex.yinsi.base.BaseFragment;
import com.velnovex.yinsi.databinding.FragmentMineBinding;
import com.velnovex.yinsi.event.UserInfoUpdate;
import com.velnovex.yinsi.utils.StatusBarUtils;
import com.velnovex.yinsi.widget.CommonPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的Fragment
 *
 */
public class MineFragment extends BaseFragment<FragmentMineBinding> {

    /**
     * Kept so showDialog can skip a second popup while one is open, and so the popup's button can
     * dismiss it.
     */
    private CommonPopupWindow commonPopupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    @Override
    public void initData() {
        // Sizes the placeholder to the status bar height so content starts below the bar.
        ViewGroup.LayoutParams layoutParams = binding.llPlaceholder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext());
        binding.llPlaceholder.setLayoutParams(layoutParams);
        // EventBus throws if this object is registered again before onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // The avatar opens login only while enabled; updateUI disables it once a user ID is
        // stored.
        binding.ivAvatar.setOnClickListener(view -> LoginActivity.start(getActivity()));
        binding.llMemberCenter.setOnClickListener(view -> VipActivity.start(getActivity()));
        binding.llSetPassword.setOnClickListener(view -> SetPasswordActivity.start(mActivity));
        binding.llMyWords.setOnClickListener(view -> WorkListActivity.start(mActivity, "我的作品", -1));
        binding.llConnectUs.setOnClickListener(view -> showDialog());
        binding.llPrivacy.setOnClickListener(view -> UserAgreementActivity.start(mActivity, UserAgreementActivity.TYPE.PRIVACY_POLICY));
        binding.llUserAgreement.setOnClickListener(view -> UserAgreementActivity.start(mActivity, UserAgreementActivity.TYPE.USER_AGREEMENT));
        binding.llAboutUs.setOnClickListener(view -> AboutUsActivity.start(getActivity()));
    }

    /**
     * 显示弹窗
     */
    public void showDialog() {
        // Returns early if the popup is already showing, so repeated taps create only one window.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        // ConnectUsDialog receives the inflated layout and fills in the text and the button.
        commonPopupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_connect_us)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new ConnectUsDialog())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        commonPopupWindow.showAtLocation(this.getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Fills the contact popup with the stored key_qq_info text when present, otherwise the
     * built-in default line; the confirm button closes the popup held by the fragment.
     */
    public class ConnectUsDialog implements CommonPopupWindow.ViewInterface {

        @Override
        public void getChildView(View view, int layoutResId) {
            TextView tvInfo = view.findViewById(R.id.tv_info);
            String value = SPUtils.getInstance().getString("key_qq_info");
            if (TextUtils.isEmpty(value)) {
                tvInfo.setText("客服QQ：123456789");
            } else {
                tvInfo.setText(value);
            }
            view.findViewById(R.id.tv_i_know).setOnClickListener(v -> commonPopupWindow.dismiss());
        }
    }

    /**
     * 打开微信客服
     */
    private void openCustomerService() {
        // A stored customer-service ID and URL replace the built-in defaults only when non-empty;
        // the request then goes out as an open SDK customer-service chat request.
        String storedCsId = SPUtils.getInstance().getString("key_cs_id");
        String storedCsUrl = SPUtils.getInstance().getString("key_cs_url");
        String csId;
        String csUrl;
        if (!TextUtils.isEmpty(storedCsId)) {
            LogUtils.w("value>>>id:" + storedCsId);
            csId = storedCsId;
        } else {
            csId = "YOUR_CORP_ID";
        }
        if (!TextUtils.isEmpty(storedCsUrl)) {
            LogUtils.w("value>>>url:" + storedCsUrl);
            csUrl = storedCsUrl;
        } else {
            csUrl = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "");
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = csId;                  // 客服的 ID
        req.url = csUrl;                    // 客服的 URL
        api.sendReq(req);
    }

    /**
     * EventBus主线程执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(UserInfoUpdate update) {
        // Refreshes the labels on the main thread, so the event may be posted from any thread.
        updateUI();
    }

    /**
     * 更新UI
     */
    private void updateUI() {
        // Login state depends on a non-empty stored user UUID; an empty or missing value shows the
        // logged-out defaults and re-enables login taps.
        SPUtils spUtils = SPUtils.getInstance("sp_name_login");
        if (TextUtils.isEmpty(spUtils.getString("sp_user_uuid"))) {
            binding.tvUsername.setEnabled(true);
            binding.ivAvatar.setEnabled(true);
            binding.tvUsername.setText("登录");
            binding.ivAvatar.setImageResource(R.mipmap.ic_default_avatar);
            binding.ivVipStatus.setVisibility(View.GONE);
            binding.tvVipInfo.setText("(非会员)");
            binding.tvVipTime.setText("您还未开通会员");
        } else {
            binding.tvUsername.setEnabled(false);
            binding.ivAvatar.setEnabled(false);
            String nickName = spUtils.getString("sp_user_nick_name");
            binding.tvUsername.setText(nickName);
            String headImg = spUtils.getString("sp_user_head_img");
            Glide.with(this).load(headImg).into(binding.ivAvatar);

            // Levels -1 and 0 both count as non-member; any other level shows the member badge and
            // puts the stored time-left text into the expiry line, e.g. a stored "3天" yields
            // "您的会员3天后过期".
            int vipLevel = spUtils.getInt("sp_user_vip_level");
            String vipTimeLeft = spUtils.getString("sp_user_vip_time_left");
            if (vipLevel == -1 || vipLevel == 0) {
                binding.tvVipInfo.setText("(非会员)");
                binding.tvVipTime.setText("您还未开通会员");
                binding.ivVipStatus.setVisibility(View.GONE);
            } else {
                binding.tvVipInfo.setText("（会员）");
                binding.tvVipTime.setText(String.format("您的会员%s后过期", vipTimeLeft));
                binding.ivVipStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so the fragment stops receiving UserInfoUpdate events.
        EventBus.getDefault().unregister(this);
    }
}
