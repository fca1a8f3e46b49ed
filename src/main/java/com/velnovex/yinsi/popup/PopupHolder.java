/*
 * Factory for CommonPopupWindow instances: both methods build one through
 * CommonPopupWindow.Builder with the given layout resource and ViewInterface, a 0.5f background
 * level, outside touch enabled and a size of MATCH_PARENT width by WRAP_CONTENT height.
 */
package com.velnovex.yinsi.popup;

import android.app.Activity;
import android.view.ViewGroup;

import com.huoyubai.jiami.R;
import com.velnovex.yinsi.widget.CommonPopupWindow;

public class PopupHolder {

    public static CommonPopupWindow basePopupWindow(Activity activity, int layoutview, CommonPopupWindow.ViewInterface viewInterface) {
        return new CommonPopupWindow.Builder(activity)
                .setView(layoutview)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(viewInterface)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }

    /**
     * Differs from basePopupWindow only in the animation style, BottomInAndOutStyle instead of
     * PopInAnimal; each call creates and returns a separate window.
     */
    public static CommonPopupWindow bottomPopupWindow(Activity activity, int layoutview, CommonPopupWindow.ViewInterface viewInterface) {
        return new CommonPopupWindow.Builder(activity)
                .setView(layoutview)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(viewInterface)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.BottomInAndOutStyle)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }

}
