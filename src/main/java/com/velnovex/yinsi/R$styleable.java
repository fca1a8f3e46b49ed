package com.velnovex.yinsi;

public final class R$styleable {
  /**
   * Seven elements, read at indices 0 through 6 by the BounceScrollView_ constants below.
   * Inserting an attribute ahead of one would shift every later index, so reads should go through
   * these constants rather than literal numbers. The arrays are not compile-time constants, but
   * the index fields are.
   */
  public static final int[] BounceScrollView = { 0x7f030070, 
  0x7f03012a, 0x7f03013e, 0x7f0301e2, 
  0x7f0302f6, 0x7f0303ab, 0x7f0304e4
  };
  public static final int BounceScrollView_bounceDelay = 0;
  public static final int BounceScrollView_damping = 1;
  public static final int BounceScrollView_disableBounce = 2;
  public static final int BounceScrollView_incrementalDamping = 3;
  public static final int BounceScrollView_nestedScrollingEnabled = 4;
  public static final int BounceScrollView_scrollOrientation = 5;
  public static final int BounceScrollView_triggerOverScrollThreshold = 6;
  /**
   * Five elements. Custom_Round_Image_View_right_top_radius is 4 and reads 0x7f030362, the value
   * of R$attr.right_top_radius.
   */
  public static final int[] Custom_Round_Image_View = { 0x7f030264, 
  0x7f030267, 0x7f030348, 
  0x7f03035e, 0x7f030362
  };
  public static final int Custom_Round_Image_View_left_bottom_radius = 0;
  public static final int Custom_Round_Image_View_left_top_radius = 1;
  public static final int Custom_Round_Image_View_radius = 2;
  public static final int Custom_Round_Image_View_right_bottom_radius = 3;
  public static final int Custom_Round_Image_View_right_top_radius = 4;
  /**
   * Ten elements at indices 0 to 9. RangeSlider_tickCount is 8, which reads element 0x7f03048e,
   * the value of R$attr.tickCount.
   */
  public static final int[] RangeSlider = { 0x7f030262, 
  0x7f03026b, 0x7f03026c, 
  0x7f030284, 0x7f0302b7, 
  0x7f03035c, 0x7f030480, 
  0x7f030488, 0x7f03048e, 
  0x7f0304fc
  };
  public static final int RangeSlider_leftThumbIndex = 0;
  public static final int RangeSlider_lineColor = 1;
  public static final int RangeSlider_lineHeight = 2;
  public static final int RangeSlider_maskColor = 3;
  public static final int RangeSlider_minSeparation = 4;
  public static final int RangeSlider_rightThumbIndex = 5;
  public static final int RangeSlider_thumbDrawable = 6;
  public static final int RangeSlider_thumbWidth = 7;
  public static final int RangeSlider_tickCount = 8;
  public static final int RangeSlider_values = 9;
  /**
   * Seventeen elements. The last eight, 0x7f0303e0 through 0x7f0303e7, are read by the siv_
   * constants at indices 9 through 16.
   */
  public static final int[] ShapeImageView = { 0x7f030069, 
  0x7f03006a, 0x7f030116, 
  0x7f0301f2, 0x7f0301f4, 
  0x7f0301f6, 0x7f0303c7, 
  0x7f0303c8, 0x7f0303ca, 
  0x7f0303e0, 0x7f0303e1, 
  0x7f0303e2, 0x7f0303e3, 
  0x7f0303e4, 0x7f0303e5, 
  0x7f0303e6, 0x7f0303e7
  };
  public static final int ShapeImageView_border_color = 0;
  public static final int ShapeImageView_border_width = 1;
  public static final int ShapeImageView_corner_radius = 2;
  public static final int ShapeImageView_is_circle = 3;
  public static final int ShapeImageView_is_oval = 4;
  public static final int ShapeImageView_is_touch_select_mode_enabled = 5;
  public static final int ShapeImageView_selected_border_color = 6;
  public static final int ShapeImageView_selected_border_width = 7;
  public static final int ShapeImageView_selected_mask_color = 8;
  public static final int ShapeImageView_siv_border_color = 9;
  public static final int ShapeImageView_siv_border_size = 10;
  public static final int ShapeImageView_siv_round_radius = 11;
  public static final int ShapeImageView_siv_round_radius_leftBottom = 12;
  public static final int ShapeImageView_siv_round_radius_leftTop = 13;
  public static final int ShapeImageView_siv_round_radius_rightBottom = 14;
  public static final int ShapeImageView_siv_round_radius_rightTop = 15;
  public static final int ShapeImageView_siv_shape = 16;

  private R$styleable() {  }
}
