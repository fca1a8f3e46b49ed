/*
 * Builds a dialog from a layout in the MyDialogStyle theme, centres it at four fifths of the
 * screen width, and routes the given view ids to its own onClick, which forwards to one
 * OnCenterItemClickListener. The listener may be set after construction, since onClick reads the
 * field only when a click happens. setText lets callers reword the texts of a shared layout.
 */
package com.velnovex.yinsi.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.huoyubai.jiami.R;

/**
 * A centred dialog over a given layout. Each listed view id reports its clicks to the
 * OnCenterItemClickListener; unless keepOnClick is set, a click also dismisses the dialog.
 */
public class CenterDialog extends Dialog implements View.OnClickListener {

    private final boolean keepOnClick;
    private OnCenterItemClickListener listener;

    public interface OnCenterItemClickListener {
        void onCenterItemClick(CenterDialog dialog, View view);
    }

    public CenterDialog(Activity activity, int layoutResID, int[] listenedItems, boolean keepOnClick) {
        super(activity, R.style.MyDialogStyle);
        this.keepOnClick = keepOnClick;
        setContentView(layoutResID);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Multiplying before dividing keeps integer precision: a 1080 px screen gives an 864
            // px wide dialog, with height following the content.
            int width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A touch outside no longer closes it, but back still cancels, since cancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);
        if (listenedItems != null) {
            for (int id : listenedItems) {
                // Ids missing from the layout are skipped, so one id array can serve a layout that
                // lacks one of the buttons.
                View view = findViewById(id);
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    /** Sets the text of a TextView (or Button) of the layout. */
    public void setText(int id, CharSequence text) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means a listener that opens another screen does so after this dialog
        // closes; the view passed on tells which id was clicked.
        if (!keepOnClick) {
            dismiss();
        }
        if (listener != null) {
            listener.onCenterItemClick(this, view);
        }
    }
}
