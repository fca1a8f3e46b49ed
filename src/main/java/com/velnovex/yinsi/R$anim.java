/*
 * Int IDs for animation resources; every value shares the high half 0x7f01, which no other class
 * here uses.
 */
package com.velnovex.yinsi;

public final class R$anim {
  public static final int popup_anim_enter = 0x7f010033;
  public static final int popup_anim_exit = 0x7f010034;
  public static final int popup_bottom_in = 0x7f010035;
  public static final int popup_bottom_out = 0x7f010036;

  private R$anim() {  }
}
