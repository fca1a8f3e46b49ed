package com.velnovex.yinsi.utils;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.kongzue.dialogx.DialogX;

/**
 * Holds the application context and sets up the libraries that need it before first use.
 */
public class BaseUtils {

    private static Context context;

    public static void init(Context context) {
        BaseUtils.context = context.getApplicationContext();
        // utilcodex (SPUtils, ToastUtils...) normally starts from its own provider, which is not
        // merged into the app's manifest here.
        if (BaseUtils.context instanceof Application) {
            Utils.init((Application) BaseUtils.context);
        }
        // DialogX dialogs show nothing until it is initialised.
        DialogX.init(BaseUtils.context);
    }

    public static Context getContext() {
        return context;
    }
}
