package com.zackratos.ultimatebarx.ultimatebarx.java;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for UltimateBarX (not served): the status-bar calls the app makes, done on the window.
 */
public final class UltimateBarX {
  private final Activity activity;
  private boolean fitWindow;
  private int color = Color.TRANSPARENT;
  private Integer lvlColor;
  private boolean light;

  private UltimateBarX(Activity activity) {
    this.activity = activity;
  }

  public static UltimateBarX statusBarOnly(Activity activity) {
    return new UltimateBarX(activity);
  }

  public static UltimateBarX statusBarOnly(Fragment fragment) {
    return new UltimateBarX(fragment.requireActivity());
  }

  public UltimateBarX fitWindow(boolean fitWindow) {
    this.fitWindow = fitWindow;
    return this;
  }

  public UltimateBarX colorRes(int colorRes) {
    this.color = ContextCompat.getColor(activity, colorRes);
    return this;
  }

  public UltimateBarX color(int color) {
    this.color = color;
    return this;
  }

  /** The bar's color in light mode where the system has no light status bar (below Android 6). */
  public UltimateBarX lvlColor(int color) {
    this.lvlColor = color;
    return this;
  }

  public UltimateBarX light(boolean light) {
    this.light = light;
    return this;
  }

  public void apply() {
    Window window = activity.getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    boolean lowLight = light && lvlColor != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    // The color goes straight onto the window's status bar here, whereas UltimateBarX keeps the
    // bar transparent and paints a view of its own behind it.
    window.setStatusBarColor(lowLight ? lvlColor : color);
    View decor = window.getDecorView();
    int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    // Content drawn under the bar unless it fits the window.
    flags = fitWindow ? flags & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    decor.setSystemUiVisibility(flags);
    ViewGroup content = activity.findViewById(android.R.id.content);
    if (content != null && content.getChildCount() > 0) {
      content.getChildAt(0).setFitsSystemWindows(fitWindow);
    }
  }
}
