package com.velnovex.yinsi;

/**
 * Dimension ids, not sizes. Read them with Resources.getDimension or getDimensionPixelSize, which
 * apply the device density.
 */
public final class R$dimen {
  public static final int activity_horizontal_margin = 0x7f060052;
  public static final int activity_vertical_margin = 0x7f060053;
  public static final int header_view_end_margin_left = 0x7f06009b;
  public static final int header_view_end_margin_right = 0x7f06009c;
  public static final int header_view_end_text_size = 0x7f06009d;
  public static final int header_view_start_margin_bottom = 0x7f06009e;
  public static final int header_view_start_margin_left = 0x7f06009f;
  public static final int header_view_start_text_size = 0x7f0600a0;

  /**
   * No instances; the class only holds static id constants.
   */
  private R$dimen() {  }
}
