/*
 * Home screen that connects the bottom navigation view to the nav host, then starts four
 * independent asynchronous requests whose results are written to shared preferences. The user-info
 * request fills or clears the login preferences and then posts a UserInfoUpdate event. The other
 * three fetch single settings values (a QQ info URL, a customer-service id and a customer-service
 * URL) into the default preferences. A failed settings request stores an empty string. Back
 * presses must come within two seconds of each other to exit.
 */
package com.velnovex.yinsi.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.huoyubai.jiami.R;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivityMainBinding;
import com.velnovex.yinsi.event.UserInfoUpdate;
import com.velnovex.yinsi.http.OkHttpUtils;
import com.velnovex.yinsi.http.callback.Callback;
import com.velnovex.yinsi.model.resp.BaseDataResp;
import com.velnovex.yinsi.model.resp.UserLoginResp;
import com.velnovex.yinsi.utils.CommonUtil;
import com.velnovex.yinsi.utils.StatusBarUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity<ActivityMainBinding> {


    /**
     * Helper that opens this screen from any activity.
     */
    public static void start(Activity act) {
        act.startActivity(new Intent(act, MainActivity.class));
    }

    @Override
    public void initData() {
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setLightStatusBar(mActivity, true);
    }

    @Override
    public void initView() {

        // The nav host id must exist in the layout returned by getLayoutId, or the lookup fails.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(binding.navView, navController);

        // These requests run in parallel, so they can finish in any order.
        updateUserInfo();

        getQQUrl();
        getCsInfo();

    }

    public final void getQQUrl() {
        // Builds a settings lookup URL from a package name and a key, sent as query parameters.
        String qqUrl = String.format("https://api.example/8195/settings/getValue?pkg=%s&key=%s", "com.velnovex.common", "qqInfoKey");
        OkHttpUtils.get()
                .url(qqUrl)
                .build()
                .execute(new Callback<BaseDataResp>() {
                    @Override
                    public BaseDataResp parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read once as text and parsed with Gson into an untyped
                        // response; the payload is cast to a String later.
                        String result = response.body().string();
                        return GsonUtils.fromJson(result, new TypeToken<BaseDataResp>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Overwrites any earlier value, so readers see an empty string instead of
                        // a stale URL.
                        SPUtils.getInstance().put("key_qq_info", "");
                    }

                    @Override
                    public void onResponse(BaseDataResp response, int id) {
                        // Gson turns a JSON string into a String here; any other JSON type makes
                        // this cast throw ClassCastException.
                        String qqInfoUrl = (String) response.getData();
                        SPUtils.getInstance().put("key_qq_info", qqInfoUrl);
                    }
                });
    }

    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * just warns.
     */
    public long mTime;

    @Override
    public void onBackPressed() {
        // 两次返回间隔大于2秒视为首次点击，只提示；否则退出
        if (System.currentTimeMillis() - mTime > 2000) {
            ToastUtils.showShort("再按一次退出应用");
            mTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Static, so other screens can refresh the user without an instance. It posts the common user
     * parameters without device info, and its outcome is seen only through preferences and the
     * event.
     */
    public static void updateUserInfo() {
        OkHttpUtils.post()
                .url("https://api.example/xxx/Weixin/user_getInfo")
                .params(CommonUtil.getCommonUserMapNoDevice())
                .build()
                .execute(new Callback<BaseDataResp<UserLoginResp>>() {

                    @Override
                    public BaseDataResp<UserLoginResp> parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        return GsonUtils.fromJson(result, new TypeToken<BaseDataResp<UserLoginResp>>() {
                        }.getType());
                    }

                    // Failures change nothing and post no event, so the cached user data stays as
                    // it was.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(BaseDataResp<UserLoginResp> serverData, int id) {
                        // On code 200 the payload is assumed non-null; five user fields are copied
                        // into the separate login preference file.
                        if (serverData.getCode() == 200) {
                            SPUtils loginSPUtils = SPUtils.getInstance("sp_name_login");
                            loginSPUtils.put("sp_user_nick_name", serverData.getData().getNickname());
                            loginSPUtils.put("sp_user_head_img", serverData.getData().getHeadimgurl());
                            loginSPUtils.put("sp_user_uuid", serverData.getData().getUserUUID());
                            loginSPUtils.put("sp_user_vip_level", serverData.getData().getVip_level());
                            loginSPUtils.put("sp_user_vip_time_left", serverData.getData().getTime_left());

                        } else {
                            // Any other code wipes the whole login preference file, which logs the
                            // user out locally.
                            SPUtils.getInstance("sp_name_login").clear();
                        }
                        // Posted in both branches so subscribers re-read the login preferences
                        // whatever the result.
                        EventBus.getDefault().post(new UserInfoUpdate());

                    }
                });
    }


    //储存客服信息等相关

    public final void getCsInfo() {
        // Two lookups for the same package with different keys; each result is stored under its
        // own preference key.
        String csInfoKey = String.format("https://api.example/8195/settings/getValue?pkg=%s&key=%s","com.liuniantech.csinfo","corpId");
        String csUrlKey = String.format("https://api.example/8195/settings/getValue?pkg=%s&key=%s","com.liuniantech.csinfo","corpUrl");
        OkHttpUtils.get()
                .url(csInfoKey)
                .build()
                .execute(new Callback<BaseDataResp>() {
                    @Override
                    public BaseDataResp parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        return GsonUtils.fromJson(result, new TypeToken<BaseDataResp>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        SPUtils.getInstance().put("key_cs_id", "");
                    }

                    @Override
                    public void onResponse(BaseDataResp response, int id) {
                        String csId = (String) response.getData();
                        // App turns the log switch off, so in practice this prints nothing.
                        LogUtils.w(">>>>>getCsId" + csId);
                        SPUtils.getInstance().put("key_cs_id", csId);
                    }
                });

        // Sent right away without waiting for the first request, so either one can finish first.
        OkHttpUtils.get()
                .url(csUrlKey)
                .build()
                .execute(new Callback<BaseDataResp>() {
                    @Override
                    public BaseDataResp parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        return GsonUtils.fromJson(result, new TypeToken<BaseDataResp>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        SPUtils.getInstance().put("key_cs_url", "");
                    }

                    @Override
                    public void onResponse(BaseDataResp response, int id) {
                        String csUrl = (String) response.getData();
                        LogUtils.w(">>>>>getCsUrl" + csUrl);
                        SPUtils.getInstance().put("key_cs_url", csUrl);
                    }
                });
    }

}
