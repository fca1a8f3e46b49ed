package com.velnovex.yinsi;

public final class R$attr {
  public static final int border_color = 0x7f030069;
  public static final int border_width = 0x7f03006a;
  public static final int bounceDelay = 0x7f030070;
  public static final int corner_radius = 0x7f030116;
  public static final int damping = 0x7f03012a;
  public static final int disableBounce = 0x7f03013e;
  public static final int incrementalDamping = 0x7f0301e2;
  public static final int is_circle = 0x7f0301f2;
  public static final int is_oval = 0x7f0301f4;
  public static final int is_touch_select_mode_enabled = 0x7f0301f6;
  public static final int leftThumbIndex = 0x7f030262;
  public static final int left_bottom_radius = 0x7f030264;
  public static final int left_top_radius = 0x7f030267;
  public static final int lineColor = 0x7f03026b;
  public static final int lineHeight = 0x7f03026c;
  public static final int maskColor = 0x7f030284;
  public static final int nestedScrollingEnabled = 0x7f0302f6;
  /**
   * The same value, 0x7f030348, sits at position 2 of R$styleable.Custom_Round_Image_View, which
   * is why Custom_Round_Image_View_radius is 2. Changing one without the other would make that
   * index read a different attribute.
   */
  public static final int radius = 0x7f030348;
  public static final int rightThumbIndex = 0x7f03035c;
  public static final int right_bottom_radius = 0x7f03035e;
  public static final int right_top_radius = 0x7f030362;
  public static final int scrollOrientation = 0x7f0303ab;
  public static final int selected_border_color = 0x7f0303c7;
  public static final int selected_border_width = 0x7f0303c8;
  public static final int selected_mask_color = 0x7f0303ca;
  public static final int thumbDrawable = 0x7f030480;
  public static final int thumbWidth = 0x7f030488;
  public static final int tickCount = 0x7f03048e;
  public static final int triggerOverScrollThreshold = 0x7f0304e4;

  private R$attr() {  }
}
