package com.velnovex.yinsi;

/**
 * Style and theme ids, type byte 0x12. Listing order says nothing about value order: App_Tooltip
 * is 0x7f12000c, yet it is listed after AppTheme_StatusBarTransparent at 0x7f12000e.
 */
public final class R$style {
  public static final int AppTheme_StatusBarTransparent = 0x7f12000e;
  public static final int App_Tooltip = 0x7f12000c;
  public static final int BottomInAndOutStyle = 0x7f1200ec;
  public static final int LaunchTheme = 0x7f1200f8;
  public static final int MyDialogStyle = 0x7f120103;
  public static final int MyEdiText = 0x7f120104;
  public static final int PopInAnimal = 0x7f12011a;
  public static final int TextAppearance_App_Tooltip = 0x7f12014c;
  public static final int Theme_PrivacyAlbum = 0x7f1201f3;

  /**
   * No instances; the class only holds static id constants.
   */
  private R$style() {  }
}
