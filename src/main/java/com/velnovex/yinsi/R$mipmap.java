package com.velnovex.yinsi;

public final class R$mipmap {
  /**
   * alipay is 0x7f0d0000. Its low half is zero but the whole value is not, so a check that treats
   * 0 as "no resource" still accepts it.
   */
  public static final int alipay = 0x7f0d0000;
  public static final int back_white = 0x7f0d0001;
  public static final int check_bok_select = 0x7f0d0005;
  public static final int check_box_unselect = 0x7f0d0006;
  public static final int choice_white = 0x7f0d0007;
  public static final int file_default_cover = 0x7f0d000e;
  public static final int file_empty_icon = 0x7f0d000f;
  /**
   * The twenty-four filter_ entries are consecutive, 0x7f0d0010 through 0x7f0d0027. filter_none
   * falls at 0x7f0d001f, mid-run, because the order follows the names, so any other ordering has
   * to be written out from these constants.
   */
  public static final int filter_auto_fit = 0x7f0d0010;
  public static final int filter_black_white = 0x7f0d0011;
  public static final int filter_brightness = 0x7f0d0012;
  public static final int filter_contrast = 0x7f0d0013;
  public static final int filter_cross_process = 0x7f0d0014;
  public static final int filter_documentary = 0x7f0d0015;
  public static final int filter_due_tone = 0x7f0d0016;
  public static final int filter_fill_light = 0x7f0d0017;
  public static final int filter_fish_eye = 0x7f0d0018;
  public static final int filter_flip_horizontal = 0x7f0d0019;
  public static final int filter_flip_vertical = 0x7f0d001a;
  public static final int filter_grain = 0x7f0d001b;
  public static final int filter_gray_scale = 0x7f0d001c;
  public static final int filter_lomish = 0x7f0d001d;
  public static final int filter_negative = 0x7f0d001e;
  public static final int filter_none = 0x7f0d001f;
  public static final int filter_posterize = 0x7f0d0020;
  public static final int filter_rotate = 0x7f0d0021;
  public static final int filter_saturate = 0x7f0d0022;
  public static final int filter_sepia = 0x7f0d0023;
  public static final int filter_sharpen = 0x7f0d0024;
  public static final int filter_temperature = 0x7f0d0025;
  public static final int filter_tint = 0x7f0d0026;
  public static final int filter_vignette = 0x7f0d0027;
  public static final int float_add_file = 0x7f0d0028;
  public static final int folder_empty_icon = 0x7f0d002c;
  public static final int home_banner = 0x7f0d002d;
  /**
   * home_pic_encryption and the five home_video_ names also exist in R$string with other values,
   * for example 0x7f0d002f here against 0x7f110052 there. setImageResource given the string ID, or
   * setText given this one, still compiles because both are int, and the mistake shows only at run
   * time.
   */
  public static final int home_file_encryption = 0x7f0d002e;
  public static final int home_pic_encryption = 0x7f0d002f;
  public static final int home_video_compress = 0x7f0d0030;
  public static final int home_video_cut = 0x7f0d0031;
  public static final int home_video_encryption = 0x7f0d0032;
  public static final int home_video_format = 0x7f0d0033;
  public static final int home_video_re_size = 0x7f0d0034;
  public static final int ic_arrow_right = 0x7f0d0035;
  public static final int ic_cb_nor = 0x7f0d0039;
  public static final int ic_cb_sel = 0x7f0d003a;
  public static final int ic_cut_lb = 0x7f0d003c;
  public static final int ic_default_avatar = 0x7f0d003d;
  public static final int ic_delete = 0x7f0d003e;
  public static final int ic_edit = 0x7f0d0040;
  public static final int ic_jiaobiao = 0x7f0d0042;
  public static final int ic_launcher = 0x7f0d0043;
  public static final int ic_me_share = 0x7f0d0044;
  public static final int ic_no_data = 0x7f0d0046;
  public static final int ic_pause = 0x7f0d0047;
  public static final int ic_play = 0x7f0d0048;
  public static final int ic_play_music = 0x7f0d0049;
  public static final int ic_video_thumb_handle = 0x7f0d004b;
  public static final int ic_vip_ads = 0x7f0d004c;
  public static final int ic_vip_close_circle = 0x7f0d004d;
  public static final int ic_vip_gcbc = 0x7f0d004e;
  public static final int ic_vip_limit = 0x7f0d004f;
  public static final int ic_vip_open = 0x7f0d0050;
  public static final int ic_vip_req = 0x7f0d0051;
  public static final int ic_vip_unlock = 0x7f0d0052;
  public static final int ic_vip_zsbz = 0x7f0d0053;
  public static final int ic_vip_zskf = 0x7f0d0054;
  public static final int ic_wx_login = 0x7f0d0055;
  public static final int icon_checked = 0x7f0d0059;
  public static final int icon_unchecked = 0x7f0d005c;
  public static final int img_crop_delete = 0x7f0d005e;
  public static final int img_crop_no_img = 0x7f0d005f;
  public static final int img_crop_pic = 0x7f0d0060;
  public static final int img_crop_save = 0x7f0d0061;
  public static final int item_default_cover = 0x7f0d0069;
  public static final int item_right = 0x7f0d006a;
  public static final int nav_icon_back = 0x7f0d006b;
  public static final int non_members = 0x7f0d006c;
  public static final int pic_selected = 0x7f0d006d;
  /**
   * The five qr_logo_ entries run from 0x7f0d006e to 0x7f0d0072.
   */
  public static final int qr_logo_alipay = 0x7f0d006e;
  public static final int qr_logo_qq = 0x7f0d006f;
  public static final int qr_logo_taobao = 0x7f0d0070;
  public static final int qr_logo_wechat = 0x7f0d0071;
  public static final int qr_logo_weibo = 0x7f0d0072;
  /**
   * shape_1 to shape_5 are consecutive, 0x7f0d0075 to 0x7f0d0079. A wrong digit names a
   * neighbouring valid image and compiles, so a numbered choice is best mapped through a table of
   * these five constants.
   */
  public static final int shape_1 = 0x7f0d0075;
  public static final int shape_2 = 0x7f0d0076;
  public static final int shape_3 = 0x7f0d0077;
  public static final int shape_4 = 0x7f0d0078;
  public static final int shape_5 = 0x7f0d0079;
  public static final int splicing_add_pic = 0x7f0d007a;
  public static final int splicing_clear = 0x7f0d007b;
  /**
   * The watermark_ entries close the class with ten consecutive values, 0x7f0d007e to 0x7f0d0087.
   */
  public static final int watermark_add_icon = 0x7f0d007e;
  public static final int watermark_btn_bg = 0x7f0d007f;
  public static final int watermark_choice_color = 0x7f0d0080;
  public static final int watermark_complete = 0x7f0d0081;
  public static final int watermark_del_2 = 0x7f0d0082;
  public static final int watermark_load = 0x7f0d0083;
  public static final int watermark_no_select_clear = 0x7f0d0084;
  public static final int watermark_redo_2 = 0x7f0d0085;
  public static final int watermark_select_clear = 0x7f0d0086;
  public static final int watermark_undo_2 = 0x7f0d0087;

  private R$mipmap() {  }
}
