/*
 * Application subclass that sets up process-wide services at launch: it saves itself in a static
 * field, initialises the shared helper, turns logging off, saves crash reports, and registers the
 * app with the WeChat SDK. The X5 web view core is configured and started only when the stored
 * user-agreement flag is true, so a first launch skips it. The splash screen reads the same flag
 * to decide whether to show the agreement dialog.
 */
package com.velnovex.yinsi;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.velnovex.yinsi.utils.BaseUtils;

import java.util.HashMap;

public class App extends Application {

    /**
     * Set in onCreate, so it stays null until the Application has been created.
     */
    public static App instance;

    /**
     * Assigned in regToWx and reused by the WeChat refresh receiver to register again.
     */
    public IWXAPI wxApi;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BaseUtils.init(getApplicationContext());
        //log工具类的初始化
        LogUtils.getConfig().setLogHeadSwitch(false).setBorderSwitch(false).setLogSwitch(
                false);

        // Crash reports go to the app's external Downloads files folder.
        CrashUtils.init(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));

        regToWx();

        // SPUtils returns false for a missing key, so this block runs only after the flag has been
        // saved as true.
        if (SPUtils.getInstance().getBoolean("sp_is_agree_user_agreement")) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
            map.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
            QbSdk.initTbsSettings(map);

            // 允许非wifi状态下下载内核
            QbSdk.setDownloadWithoutWifi(true);
            QbSdk.clearAllWebViewCache(this, true);
            initX5WebView();
        }
    }

    /**
     * The listener is installed before initX5Environment so that it is already in place when the
     * core starts loading; its callbacks currently do nothing.
     */
    public final void initX5WebView() {
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int stateCode) {
                //tbs内核下载完成回调
            }

            @Override
            public void onInstallFinish(int stateCode) {
                //内核安装完成回调
            }

            @Override
            public void onDownloadProgress(int progress) {
                //下载进度监听
            }
        });


        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                //x5內核初始化完成回调，为true表示x5内核加载成功
            }
        });
    }

    /**
     * Registers once now, then registers again each time WeChat sends its refresh broadcast.
     */
    public final void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, "", false);
        // 将应用的appId注册到微信
        wxApi.registerApp("");

        //动态监听微信启动广播进行注册到微信
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                wxApi.registerApp("");
            }
        }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
    }
}
