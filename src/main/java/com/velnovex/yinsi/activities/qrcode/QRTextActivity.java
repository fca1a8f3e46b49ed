/*
 * Collects free text from the user and opens QRResultActivity with it to produce a QR code.
 * Tapping create goes straight to create() when write access to external storage is already
 * granted. Otherwise it goes through reqPermission(), which asks for the storage group and calls
 * create() only when every requested permission is granted. A live counter under the input shows
 * the text length against 400. The popNotification field is shared between the interceptor that
 * shows a hint while the system prompt is up and the callbacks that close it.
 */
package com.velnovex.yinsi.activities.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.jiami.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.velnovex.yinsi.base.BaseActivity;
import com.velnovex.yinsi.databinding.ActivityQrtextBinding;

import java.util.List;

public class QRTextActivity extends BaseActivity<ActivityQrtextBinding> {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, QRTextActivity.class));
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvCreateCode.setOnClickListener(v -> {
            // 判断是否有权限
            if (XXPermissions.isGranted(mActivity, Permission.WRITE_EXTERNAL_STORAGE)) {
                create();
            } else {
                reqPermission();
            }
        });
        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including programmatic ones, so typing "hello" shows
                // "5/400".
                int length = s.length();
                binding.tvCount.setText(length + "/400");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void create() {
        String text = binding.etText.getText().toString();
        // Empty input stops here with a toast; text made only of spaces is not empty and is passed
        // on.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort("请先输入内容！");
            return;
        }
        // The constant 1 travels with the text; QRUrlActivity opens the same screen with 2.
        QRResultActivity.start(this, 1, text);
    }

    public PopNotification popNotification;

    public final void reqPermission() {
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                        // The default interceptor behaviour performs the actual system request.
                        // The hint is shown after it and kept on screen with noAutoDismiss until
                        // one of the callbacks below closes it.
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // A partial grant does not generate the code, so the user has to tap
                        // create again.
                        if (allGranted) {
                            create();
                        }
                        if(popNotification != null) popNotification.dismiss();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // Only a permanent denial sends the user to the app's permission settings.
                        // A plain denial just closes the hint.
                        if (doNotAskAgain) {
                            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                        if(popNotification != null) popNotification.dismiss();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrtext;
    }
}
