/*
 * Membership page: initData registers on EventBus and onDestroy unregisters, so WXPayEvent results
 * reach onWxPayResult. initView builds a 3-column grid and requests the offers, which showMenu
 * puts into menuList. selPosition is shared by the adapter, the pay button text and pay. pay runs
 * its checks, posts the chosen offer id and copies the returned fields into a WeChat PayReq.
 */
package com.velnovex.yinsi.activities.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.huoyubai.jiami.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.velnovex.yinsi.App;
import com.velnovex.yinsi.activities.MainActivity;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivityVipBinding;
import com.velnovex.yinsi.databinding.ItemVipMenuBinding;
import com.velnovex.yinsi.event.WXPayEvent;
import com.velnovex.yinsi.http.OkHttpUtils;
import com.velnovex.yinsi.http.callback.Callback;
import com.velnovex.yinsi.model.resp.BaseDataResp;
import com.velnovex.yinsi.model.resp.VipMenuResp;
import com.velnovex.yinsi.utils.CommonUtil;
import com.velnovex.yinsi.utils.VipUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 会员中心: the offers come from the remote service; payment goes through the WeChat SDK and its
 * result comes back as a WXPayEvent.
 */
public class VipActivity extends BaseActivity<ActivityVipBinding> {

    public static final String URL_VIP_MENU = "https://api.example/xxx/Weixin/get_vip_menu";
    public static final String URL_WX_PAY = "https://api.example/xxx/Weixin/wx_pay";
    /**
     * Only PAY_TYPE_WX leads to an order; pay stops with a toast for the other type.
     */
    public static final int PAY_TYPE_WX = 1;
    public static final int PAY_TYPE_ALI = 2;

    /**
     * Replaced as a whole by showMenu; the adapter reads this field directly.
     */
    public List<VipMenuResp> menuList = new ArrayList<>();
    public VipMenuAdapter menuAdapter;
    /**
     * Index into menuList, reset to 0 by showMenu; with an empty list it equals size, which
     * updatePayButton and pay both check.
     */
    public int selPosition = 0;
    public int payType = PAY_TYPE_WX;

    public static void start(Activity act) {
        act.startActivity(new Intent(act, VipActivity.class));
    }

    @Override
    public void initData() {
        // Must stay paired with the unregister in onDestroy, or the subscriber keeps receiving
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        initStatusBar(R.color.main_color, false);
        binding.ivBack.setOnClickListener(v -> finish());

        menuAdapter = new VipMenuAdapter();
        binding.rvMenu.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvMenu.setAdapter(menuAdapter);

        binding.llWxPay.setOnClickListener(v -> setPayType(PAY_TYPE_WX));
        binding.llAliPay.setOnClickListener(v -> setPayType(PAY_TYPE_ALI));
        binding.tvVipAgreement.setOnClickListener(v -> UserAgreementActivity.start(mActivity, UserAgreementActivity.TYPE.VIP_AGREEMENT));
        binding.btnPay.setOnClickListener(v -> pay());

        // Called after the adapter is set, because both callback paths go through showMenu, which
        // uses menuAdapter.
        getVipMenu();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    /**
     * Both checkboxes follow one value, so for the two known types exactly one is checked.
     */
    public final void setPayType(int type) {
        payType = type;
        binding.cbWxPay.setChecked(type == PAY_TYPE_WX);
        binding.cbAliPay.setChecked(type == PAY_TYPE_ALI);
    }

    /**
     * 获取会员套餐; any failure leaves an empty list and a toast.
     */
    public final void getVipMenu() {
        OkHttpUtils.get()
                .url(URL_VIP_MENU)
                .build()
                .execute(new Callback<BaseDataResp<List<VipMenuResp>>>() {
                    @Override
                    public BaseDataResp<List<VipMenuResp>> parseNetworkResponse(Response response, int id) throws Exception {
                        // The anonymous TypeToken keeps the nested generic type for Gson, which a
                        // plain class literal would lose.
                        return GsonUtils.fromJson(response.body().string(), new TypeToken<BaseDataResp<List<VipMenuResp>>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showMenu(new ArrayList<>());
                        ToastUtils.showShort("获取会员套餐失败，请检查网络");
                    }

                    @Override
                    public void onResponse(BaseDataResp<List<VipMenuResp>> resp, int id) {
                        // Success needs code 200 and non-null data; otherwise the grid empties and
                        // the server's msg is shown, or a fallback text when it is empty.
                        if (resp != null && resp.getCode() == 200 && resp.getData() != null) {
                            showMenu(resp.getData());
                        } else {
                            showMenu(new ArrayList<>());
                            ToastUtils.showShort(resp == null || TextUtils.isEmpty(resp.getMsg()) ? "获取会员套餐失败" : resp.getMsg());
                        }
                    }
                });
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showMenu(List<VipMenuResp> list) {
        // Each new list selects the first offer again and refreshes the grid, the empty-state view
        // and the button text.
        menuList = list;
        selPosition = 0;
        menuAdapter.notifyDataSetChanged();
        binding.tvNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        updatePayButton();
    }

    public final void updatePayButton() {
        // With an empty list, 0 < 0 fails and the button shows no price.
        if (selPosition < menuList.size()) {
            binding.btnPay.setText(String.format("立即开通 ¥%s", menuList.get(selPosition).getgMoeny()));
        } else {
            binding.btnPay.setText("立即开通");
        }
    }

    /**
     * Login first; then an order for the chosen offer is requested and handed to WeChat. Without
     * WeChat installed nothing is ordered.
     */
    public final void pay() {
        if (VipUtils.isNotLogin(mActivity)) {
            return;
        }
        // Guards the get below against an empty offer list.
        if (selPosition >= menuList.size()) {
            ToastUtils.showShort("请选择会员套餐");
            return;
        }
        if (payType != PAY_TYPE_WX) {
            ToastUtils.showShort("暂不支持支付宝支付，请选择微信支付");
            return;
        }
        if (!App.instance.wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络中断,请检查网络");
            return;
        }
        // The common user map plus gId of the selected offer form the order request.
        Map<String, String> params = CommonUtil.getCommonUserMap();
        params.put("gId", String.valueOf(menuList.get(selPosition).getgId()));
        OkHttpUtils.post()
                .url(URL_WX_PAY)
                .params(params)
                .build()
                .execute(new Callback<BaseDataResp<Map<String, String>>>() {
                    @Override
                    public BaseDataResp<Map<String, String>> parseNetworkResponse(Response response, int id) throws Exception {
                        return GsonUtils.fromJson(response.body().string(), new TypeToken<BaseDataResp<Map<String, String>>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("下单失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(BaseDataResp<Map<String, String>> resp, int id) {
                        // A missing response, a non-200 code or no data all show the same
                        // order-failed toast.
                        if (resp == null || resp.getCode() != 200 || resp.getData() == null) {
                            ToastUtils.showShort("下单失败，请稍后重试");
                            return;
                        }
                        Map<String, String> data = resp.getData();
                        PayReq req = new PayReq();
                        // Each PayReq field is taken from a lowercase key of the response map; a
                        // missing key leaves that field null.
                        req.appId = data.get("appid");
                        req.partnerId = data.get("partnerid");
                        req.prepayId = data.get("prepayid");
                        req.packageValue = data.get("package");
                        req.nonceStr = data.get("noncestr");
                        req.timeStamp = data.get("timestamp");
                        req.sign = data.get("sign");
                        // The payment result does not come back here; it arrives later as a
                        // WXPayEvent handled by onWxPayResult.
                        App.instance.wxApi.sendReq(req);
                    }
                });
    }

    /**
     * 微信支付结果: 0 success, -2 cancelled, anything else failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(WXPayEvent event) {
        // Only success refreshes the user info through MainActivity.updateUserInfo.
        if (event.getResult() == BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showShort("支付成功");
            MainActivity.updateUserInfo();
        } else if (event.getResult() == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtils.showShort("支付已取消");
        } else {
            ToastUtils.showShort("支付失败");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An inner class, so it reads the activity's current menuList and selPosition each time it
     * binds.
     */
    public class VipMenuAdapter extends RecyclerView.Adapter<VipMenuAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemVipMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            VipMenuResp menu = menuList.get(position);
            ItemVipMenuBinding item = holder.item;
            item.tvTitle.setText(menu.getgName());
            item.tvPrice.setText(menu.getgMoeny());
            // The original price is shown with a ¥ sign and struck through; an empty value leaves
            // the text blank.
            item.tvPrice1.setText(TextUtils.isEmpty(menu.getgMoeny_original()) ? "" : "¥" + menu.getgMoeny_original());
            item.tvPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            item.tvInfo.setText(menu.getgInfo());
            item.getRoot().setBackgroundResource(position == selPosition ? R.drawable.shape_vip_menu_sel : R.drawable.shape_vip_menu_nor);
            item.getRoot().setOnClickListener(v -> {
                // Reads the holder's position at click time rather than the bound one, then
                // rebinds all items so only the new selection gets the selected background.
                selPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                updatePayButton();
            });
        }

        @Override
        public int getItemCount() {
            return menuList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ItemVipMenuBinding item;

            public ViewHolder(ItemVipMenuBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
