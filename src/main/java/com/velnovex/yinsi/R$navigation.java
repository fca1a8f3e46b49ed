package com.velnovex.yinsi;

/**
 * Navigation graph ids, type byte 0x0e. mobile_navigation here (0x7f0e0000) differs from the view
 * id of the same name in R$id (0x7f080292).
 */
public final class R$navigation {
  public static final int mobile_navigation = 0x7f0e0000;

  /**
   * No instances; the class only holds static id constants.
   */
  private R$navigation() {  }
}
