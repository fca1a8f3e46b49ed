package com.velnovex.yinsi;

/**
 * Menu resource ids for MenuInflater.inflate. Item ids inside these menus come from R$id.
 */
public final class R$menu {
  public static final int bottom_nav_menu = 0x7f0c0000;
  public static final int toolbar_nav_menu = 0x7f0c0003;

  /**
   * No instances; the class only holds static id constants.
   */
  private R$menu() {  }
}
