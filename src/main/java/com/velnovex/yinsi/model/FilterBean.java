/*
 * Pairs each PhotoEditor PhotoFilter with the mipmap resource id of its preview image.
 * getFilterBeanList creates a new list on every call, so callers can reorder or trim their copy
 * without affecting others. The entries keep the order in which they are added. The two fields are
 * public and are also exposed through getters.
 */
package com.velnovex.yinsi.model;

import com.huoyubai.jiami.R;

import java.util.ArrayList;
import java.util.List;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/**
 * 滤镜：PhotoEditor 的滤镜和它的预览图
 */
public class FilterBean {
  public PhotoFilter photoFilter;
  /**
   * An R.mipmap id for the preview shown for photoFilter, not a bitmap.
   */
  public int imgRes;

  public FilterBean(PhotoFilter photoFilter, int imgRes) {
    this.photoFilter = photoFilter;
    this.imgRes = imgRes;
  }

  public PhotoFilter getPhotoFilter() {
    return photoFilter;
  }

  public int getImgRes() {
    return imgRes;
  }

  /** Every PhotoFilter, "none" first. */
  public static List<FilterBean> getFilterBeanList() {
    // 24 entries in a fixed order. Position i always holds the same filter, so a saved index keeps
    // pointing to the same PhotoFilter as long as this order is left unchanged.
    List<FilterBean> list = new ArrayList<>();
    // Index 0 is NONE, so position 0 applies no effect.
    list.add(new FilterBean(PhotoFilter.NONE, R.mipmap.filter_none));
    list.add(new FilterBean(PhotoFilter.AUTO_FIX, R.mipmap.filter_auto_fit));
    list.add(new FilterBean(PhotoFilter.BLACK_WHITE, R.mipmap.filter_black_white));
    list.add(new FilterBean(PhotoFilter.BRIGHTNESS, R.mipmap.filter_brightness));
    list.add(new FilterBean(PhotoFilter.CONTRAST, R.mipmap.filter_contrast));
    list.add(new FilterBean(PhotoFilter.CROSS_PROCESS, R.mipmap.filter_cross_process));
    list.add(new FilterBean(PhotoFilter.DOCUMENTARY, R.mipmap.filter_documentary));
    list.add(new FilterBean(PhotoFilter.DUE_TONE, R.mipmap.filter_due_tone));
    list.add(new FilterBean(PhotoFilter.FILL_LIGHT, R.mipmap.filter_fill_light));
    list.add(new FilterBean(PhotoFilter.FISH_EYE, R.mipmap.filter_fish_eye));
    list.add(new FilterBean(PhotoFilter.FLIP_VERTICAL, R.mipmap.filter_flip_vertical));
    list.add(new FilterBean(PhotoFilter.FLIP_HORIZONTAL, R.mipmap.filter_flip_horizontal));
    list.add(new FilterBean(PhotoFilter.GRAIN, R.mipmap.filter_grain));
    list.add(new FilterBean(PhotoFilter.GRAY_SCALE, R.mipmap.filter_gray_scale));
    list.add(new FilterBean(PhotoFilter.LOMISH, R.mipmap.filter_lomish));
    list.add(new FilterBean(PhotoFilter.NEGATIVE, R.mipmap.filter_negative));
    list.add(new FilterBean(PhotoFilter.POSTERIZE, R.mipmap.filter_posterize));
    list.add(new FilterBean(PhotoFilter.ROTATE, R.mipmap.filter_rotate));
    list.add(new FilterBean(PhotoFilter.SATURATE, R.mipmap.filter_saturate));
    list.add(new FilterBean(PhotoFilter.SEPIA, R.mipmap.filter_sepia));
    list.add(new FilterBean(PhotoFilter.SHARPEN, R.mipmap.filter_sharpen));
    list.add(new FilterBean(PhotoFilter.TEMPERATURE, R.mipmap.filter_temperature));
    list.add(new FilterBean(PhotoFilter.TINT, R.mipmap.filter_tint));
    list.add(new FilterBean(PhotoFilter.VIGNETTE, R.mipmap.filter_vignette));
    return list;
  }
}
