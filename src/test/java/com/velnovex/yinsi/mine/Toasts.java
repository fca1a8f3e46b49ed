package com.velnovex.yinsi.mine;

import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

/** Text of the latest toast; utilcodex's ToastUtils shows it in a custom view. */
public final class Toasts {
    public static String last() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
