/*
 * Wires a container-format picker popup: each of nine text views reports a fixed lowercase format
 * name, such as "mp4" or "ts", to OnFormatClickListener.onClickFormat.
 */
package com.velnovex.yinsi.popup;

import android.view.View;

import com.huoyubai.jiami.R;
import com.velnovex.yinsi.widget.CommonPopupWindow;

public class SelectVideoFormatPopup implements CommonPopupWindow.ViewInterface {

    public OnFormatClickListener onFormatClickListener;

    /**
     * The popup does not close itself after a pick; any dismissal is up to the onClickFormat
     * implementation.
     */
    public interface OnFormatClickListener {
        void onClickFormat(String format);
    }

    public SelectVideoFormatPopup(OnFormatClickListener onFormatClickListener) {
        this.onFormatClickListener = onFormatClickListener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // With a null listener no click handlers are attached, so the rows are shown but taps do
        // nothing; the handlers read the public field at tap time, so replacing it afterwards
        // changes who receives the format.
        if (onFormatClickListener != null) {
            view.findViewById(R.id.tv_mp4).setOnClickListener(v -> onFormatClickListener.onClickFormat("mp4"));
            view.findViewById(R.id.tv_mkv).setOnClickListener(v -> onFormatClickListener.onClickFormat("mkv"));
            view.findViewById(R.id.tv_mov).setOnClickListener(v -> onFormatClickListener.onClickFormat("mov"));
            view.findViewById(R.id.tv_avi).setOnClickListener(v -> onFormatClickListener.onClickFormat("avi"));
            view.findViewById(R.id.tv_flv).setOnClickListener(v -> onFormatClickListener.onClickFormat("flv"));
            view.findViewById(R.id.tv_3gp).setOnClickListener(v -> onFormatClickListener.onClickFormat("3gp"));
            view.findViewById(R.id.tv_wmv).setOnClickListener(v -> onFormatClickListener.onClickFormat("wmv"));
            view.findViewById(R.id.tv_ts).setOnClickListener(v -> onFormatClickListener.onClickFormat("ts"));
            view.findViewById(R.id.tv_mpeg).setOnClickListener(v -> onFormatClickListener.onClickFormat("mpeg"));
        }
    }

}
