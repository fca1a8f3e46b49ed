/*
 * Wraps one ARGB colour int for the text, brush and shape colour pickers; getTextColorList builds
 * a new list of eleven beans on each call, so callers can change entries without affecting other
 * lists.
 */
package com.velnovex.yinsi.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字、画笔和形状可选的颜色
 */
public class TextColorBean {
  public int color;

  public TextColorBean(int color) {
    this.color = color;
  }

  public int getColor() {
    return color;
  }

  public void setColor(int color) {
    this.color = color;
  }

  /** Red comes first: the editor starts with red text and brush. */
  public static List<TextColorBean> getTextColorList() {
    // Color.parseColor throws IllegalArgumentException on a malformed string, so a bad entry would
    // fail every call.
    int[] colors = {Color.RED, Color.WHITE, Color.BLACK, Color.parseColor("#FF9800"), Color.YELLOW,
        Color.GREEN, Color.CYAN, Color.BLUE, Color.parseColor("#9C27B0"), Color.MAGENTA, Color.GRAY};
    List<TextColorBean> list = new ArrayList<>();
    for (int color : colors) {
      list.add(new TextColorBean(color));
    }
    return list;
  }
}
