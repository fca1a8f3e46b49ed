/*
 * Wraps PopupWindow so that showing it dims the host activity's window and dismissing restores
 * full opacity. Instances come only from Builder, whose create inflates the layout, applies size,
 * animation, background and touch settings, then hands the inflated view to ViewInterface so the
 * caller can bind child views. backGroundLevel is copied from the builder into the window and read
 * at every show and dismiss.
 */
package com.velnovex.yinsi.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout. While it shows, the activity's window can be dimmed to the
 * background level; dismissing restores it.
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Kept to reach the activity's window; with any other context the dimming is skipped.
     */
    private final Context context;
    /** Alpha for the activity window while shown; 1 leaves it as is. */
    private float backGroundLevel = 1f;

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    /**
     * Private so that Builder.create is the only way in, and backGroundLevel is always set before
     * any show.
     */
    private CommonPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        applyWindowAlpha(backGroundLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // The shorter showAsDropDown overloads in PopupWindow delegate to this four-argument one,
        // so they dim too.
        applyWindowAlpha(backGroundLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismiss, including outside touches and back, since PopupWindow closes
        // through dismiss().
        applyWindowAlpha(1f);
    }

    private void applyWindowAlpha(float alpha) {
        // Testing the field rather than the argument means a non-dimming popup never touches the
        // window, and dismiss restores alpha 1 only after a dimming one.
        if (backGroundLevel == 1f || !(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Window alpha makes the whole activity translucent: a level of 0.5 shows it at half
        // opacity.
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        /**
         * Defaults to 1, so without setBackGroundLevel the popup dims nothing.
         */
        private float backGroundLevel = 1f;
        private ViewInterface listener;
        private boolean outsideTouchable;
        private int animationStyle;
        private int width;
        private int height;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /** level is the activity window's alpha while the popup shows (0 dark, 1 unchanged). */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        /** true: a touch outside (or back) dismisses the popup, which also takes focus. */
        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /** Sizes in px or ViewGroup.LayoutParams constants; 0 means WRAP_CONTENT. */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow window = new CommonPopupWindow(context);
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            window.setContentView(view);
            // For example setWidthAndHeight(0, 300) wraps the width and fixes the height at 300
            // px; MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass through unchanged.
            window.setWidth(width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width);
            window.setHeight(height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
            window.backGroundLevel = backGroundLevel;
            if (animationStyle != 0) {
                window.setAnimationStyle(animationStyle);
            }
            // A transparent background leaves all drawing to the inflated layout.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setOutsideTouchable(outsideTouchable);
            // Focus follows outsideTouchable, so a non-dismissable popup leaves key input with the
            // activity.
            window.setFocusable(outsideTouchable);
            if (listener != null) {
                // Called before any show, so the caller can find and bind children of the inflated
                // view; layoutResId lets one callback serve several layouts.
                listener.getChildView(view, layoutResId);
            }
            // Measuring unconstrained fills in the content view's measured size before the first
            // show, for example to compute an offset for a drop-down.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            return window;
        }
    }
}
