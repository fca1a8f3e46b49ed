package com.velnovex.yinsi;

public final class R$color {
  /**
   * Values rise with the sorted names, so no two fields share a value and each can serve as its
   * own switch case label.
   */
  public static final int bg_color = 0x7f050024;
  public static final int black = 0x7f050025;
  public static final int color_000000_30 = 0x7f050043;
  public static final int color_000000_70 = 0x7f050044;
  public static final int color_2196F3 = 0x7f050045;
  public static final int color_333333 = 0x7f050046;
  public static final int color_333333_50 = 0x7f050047;
  public static final int color_46BB36 = 0x7f050048;
  public static final int color_666666 = 0x7f050049;
  public static final int color_858585 = 0x7f05004a;
  public static final int color_929292 = 0x7f05004b;
  public static final int color_999999 = 0x7f05004c;
  public static final int color_999999_50 = 0x7f05004d;
  public static final int color_CCCCCC = 0x7f05004e;
  public static final int color_D3D3D3 = 0x7f05004f;
  public static final int color_EBEBEB = 0x7f050050;
  public static final int color_FA8072 = 0x7f050051;
  public static final int color_FEFEFE = 0x7f050052;
  public static final int color_FF4C47 = 0x7f050053;
  public static final int color_FF4C47_50 = 0x7f050054;
  public static final int color_FFFFFF_70 = 0x7f050055;
  public static final int gesture_error_color = 0x7f050096;
  public static final int gesture_normal_color = 0x7f050097;
  public static final int gesture_press_color = 0x7f050098;
  public static final int main_color = 0x7f05009e;
  public static final int main_color_50 = 0x7f05009f;
  public static final int main_color_70 = 0x7f0500a0;
  public static final int nav_color = 0x7f0500f7;
  public static final int purple_200 = 0x7f05012e;
  public static final int purple_500 = 0x7f05012f;
  public static final int purple_700 = 0x7f050130;
  public static final int sel_color_333333 = 0x7f05013c;
  public static final int sel_color_999999 = 0x7f05013d;
  public static final int sel_color_white = 0x7f05013e;
  public static final int sel_main = 0x7f05013f;
  public static final int splash_color = 0x7f050140;
  public static final int splash_text_color = 0x7f050141;
  public static final int status_bar = 0x7f050142;
  public static final int teal_200 = 0x7f05014a;
  public static final int teal_700 = 0x7f05014b;
  /**
   * Passing the ID straight to a color setter compiles because both are int.
   * setBackgroundColor(white) would then read 0x7f05016d as ARGB, with alpha byte 0x7f (127, about
   * half opaque) and three colour bytes unrelated to the resource; the same holds for every field
   * here.
   */
  public static final int white = 0x7f05016d;

  private R$color() {  }
}
