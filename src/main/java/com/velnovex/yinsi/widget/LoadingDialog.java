package com.velnovex.yinsi.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.huoyubai.jiami.R;

/**
 * A small centred dialog with a spinner and a message (layout dialog_loading). dismiss() may be
 * called from any thread: Dialog posts it to its own thread.
 */
public class LoadingDialog extends Dialog {

    private final TextView tvContent;

    public LoadingDialog(Activity activity, String text) {
        super(activity, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_loading);
        tvContent = findViewById(R.id.tipTextView);
        tvContent.setText(text);
        setCanceledOnTouchOutside(false);
    }

    public void setContent(String text) {
        tvContent.setText(text);
    }
}
