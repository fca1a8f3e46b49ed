/*
 * Holds one QR color as a string for Color.parseColor. Nothing here checks the format, so a bad
 * value fails only where it is parsed.
 */
package com.velnovex.yinsi.model;

/**
 * 二维码颜色，值为 Color.parseColor 能读的 "#RRGGBB" 或 "#AARRGGBB"
 */
public class QrColorBean {
  public String colorValue;

  public QrColorBean(String colorValue) {
    this.colorValue = colorValue;
  }

  public String getColorValue() {
    return colorValue;
  }

  public void setColorValue(String colorValue) {
    this.colorValue = colorValue;
  }
}
