/*
 * Wires the password-type popup's two text views to OnPasswordPopupListener: tapping
 * tv_pwd_gesture calls onSelGestureClick and tapping tv_pwd_digital calls onSelDigitalClick. The
 * class keeps no state besides the listener and does not close itself, so any dismissal has to
 * happen in those callbacks.
 */
package com.velnovex.yinsi.popup;

import android.view.View;
import android.widget.TextView;

import com.huoyubai.jiami.R;
import com.velnovex.yinsi.widget.CommonPopupWindow;

public class PasswordPopup implements CommonPopupWindow.ViewInterface {

    public OnPasswordPopupListener onPasswordPopupListener;


    public PasswordPopup(OnPasswordPopupListener onPasswordPopupListener) {
        this.onPasswordPopupListener = onPasswordPopupListener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        TextView tvPwdGesture = view.findViewById(R.id.tv_pwd_gesture);
        TextView tvPwdDigital = view.findViewById(R.id.tv_pwd_digital);
        tvPwdGesture.setOnClickListener(v -> onPasswordPopupListener.onSelGestureClick());
        tvPwdDigital.setOnClickListener(v -> onPasswordPopupListener.onSelDigitalClick());
    }

    public interface OnPasswordPopupListener {
        void onSelGestureClick();

        void onSelDigitalClick();
    }

}
