package com.velnovex.yinsi;

public final class R$layout {
  /**
   * A layout ID is not a view ID. findViewById(activity_about_us) looks for a view whose id is
   * 0x7f0b001c, which matches no R$id value because those all begin with 0x7f08, so unless a view
   * was given this number some other way the lookup returns null.
   */
  public static final int activity_about_us = 0x7f0b001c;
  public static final int activity_crop = 0x7f0b0021;
  public static final int activity_digital_reset = 0x7f0b0022;
  public static final int activity_digital_verify = 0x7f0b0023;
  public static final int activity_doc_file_list = 0x7f0b0024;
  public static final int activity_doc_file_selection = 0x7f0b0025;
  public static final int activity_document_folder = 0x7f0b0026;
  public static final int activity_gesture_reset = 0x7f0b0028;
  public static final int activity_gesture_verify = 0x7f0b0029;
  public static final int activity_image_preview = 0x7f0b002a;
  public static final int activity_img_crop = 0x7f0b002b;
  public static final int activity_img_file_list = 0x7f0b002c;
  public static final int activity_img_preview = 0x7f0b002d;
  public static final int activity_login = 0x7f0b002e;
  public static final int activity_main = 0x7f0b002f;
  public static final int activity_media_folder = 0x7f0b0030;
  public static final int activity_mosaic = 0x7f0b0032;
  /**
   * activity_qradd_text through activity_qrurl are nine consecutive values, 0x7f0b0037 to
   * 0x7f0b003f. That holds only because their names sort together.
   */
  public static final int activity_qradd_text = 0x7f0b0037;
  public static final int activity_qrbg = 0x7f0b0038;
  public static final int activity_qrcard = 0x7f0b0039;
  public static final int activity_qrcode = 0x7f0b003a;
  public static final int activity_qrcolor = 0x7f0b003b;
  public static final int activity_qrlogo = 0x7f0b003c;
  public static final int activity_qrresult = 0x7f0b003d;
  public static final int activity_qrtext = 0x7f0b003e;
  public static final int activity_qrurl = 0x7f0b003f;
  public static final int activity_retrieve_password = 0x7f0b0041;
  public static final int activity_set_password = 0x7f0b0042;
  public static final int activity_set_security = 0x7f0b0043;
  public static final int activity_shape = 0x7f0b0044;
  public static final int activity_splash = 0x7f0b0045;
  public static final int activity_splicing = 0x7f0b0046;
  public static final int activity_user_agreement = 0x7f0b0047;
  public static final int activity_video_compress = 0x7f0b0048;
  public static final int activity_video_cut = 0x7f0b004a;
  public static final int activity_video_file_list = 0x7f0b004b;
  public static final int activity_video_format = 0x7f0b004c;
  public static final int activity_video_format_change = 0x7f0b004d;
  public static final int activity_video_play = 0x7f0b004e;
  public static final int activity_video_preview = 0x7f0b004f;
  public static final int activity_video_resize = 0x7f0b0050;
  public static final int activity_vip = 0x7f0b0052;
  public static final int activity_watermark = 0x7f0b0053;
  public static final int activity_watermark_edit = 0x7f0b0054;
  public static final int activity_work_list = 0x7f0b0055;
  public static final int dialog_agreement = 0x7f0b0066;
  public static final int dialog_custom_tip = 0x7f0b0067;
  public static final int dialog_edit_name = 0x7f0b0068;
  public static final int dialog_encryption_tip = 0x7f0b0069;
  public static final int dialog_loading = 0x7f0b006a;
  /**
   * dialog_show_tip and dialog_show_tip_2 differ only by suffix and are adjacent, 0x7f0b006c and
   * 0x7f0b006d. Inflating the wrong one compiles and yields a different tree, in which
   * findViewById may return null for IDs the caller expects.
   */
  public static final int dialog_show_tip = 0x7f0b006c;
  public static final int dialog_show_tip_2 = 0x7f0b006d;
  public static final int dialog_vip = 0x7f0b006e;
  public static final int fragment_doc_type = 0x7f0b0077;
  public static final int fragment_home = 0x7f0b0078;
  public static final int fragment_img_slide = 0x7f0b0079;
  public static final int fragment_mine = 0x7f0b007a;
  /**
   * include_brush and include_text share their names with R$id.include_brush and R$id.include_text
   * (0x7f0801ac, 0x7f0801ad). The values here choose content to inflate, while the R$id ones find
   * a view in an inflated tree, and the compiler accepts either wherever an int is expected.
   */
  public static final int include_brush = 0x7f0b007d;
  public static final int include_text = 0x7f0b007e;
  public static final int include_title = 0x7f0b007f;
  public static final int item_bitrate_setting = 0x7f0b0081;
  public static final int item_color_picker = 0x7f0b0083;
  public static final int item_crop_img_three = 0x7f0b0084;
  public static final int item_crop_img_two = 0x7f0b0085;
  public static final int item_doc = 0x7f0b0089;
  public static final int item_folder = 0x7f0b008a;
  public static final int item_frames = 0x7f0b008b;
  public static final int item_frames_setting = 0x7f0b008c;
  public static final int item_pic = 0x7f0b008f;
  public static final int item_pic_splicing = 0x7f0b0090;
  public static final int item_question = 0x7f0b0096;
  public static final int item_resolving_power = 0x7f0b0097;
  public static final int item_sel_doc_file = 0x7f0b0099;
  public static final int item_text_color = 0x7f0b009a;
  public static final int item_video = 0x7f0b009c;
  public static final int item_vip_menu = 0x7f0b009e;
  public static final int item_watermark_filter = 0x7f0b009f;
  public static final int item_watermark_shape = 0x7f0b00a0;
  public static final int item_work = 0x7f0b00a1;
  public static final int layout_area_cut = 0x7f0b00a2;
  public static final int layout_draw_canvas = 0x7f0b00b2;
  public static final int layout_navigation = 0x7f0b00b3;
  /**
   * The fifteen popup_ layouts form one unbroken run from 0x7f0b00f4 to 0x7f0b0102, crossing from
   * 0x7f0b00ff to 0x7f0b0100 between popup_question_list and popup_resolving_power_setting.
   */
  public static final int popup_bitrate_setting = 0x7f0b00f4;
  public static final int popup_color_picker = 0x7f0b00f5;
  public static final int popup_connect_us = 0x7f0b00f6;
  public static final int popup_contact_us = 0x7f0b00f7;
  public static final int popup_folder_more = 0x7f0b00f8;
  public static final int popup_format_type = 0x7f0b00f9;
  public static final int popup_frames_setting = 0x7f0b00fa;
  public static final int popup_loading = 0x7f0b00fb;
  public static final int popup_login_tip = 0x7f0b00fc;
  public static final int popup_password_type = 0x7f0b00fd;
  public static final int popup_permission_tip = 0x7f0b00fe;
  public static final int popup_question_list = 0x7f0b00ff;
  public static final int popup_resolving_power_setting = 0x7f0b0100;
  public static final int popup_sel_splicing_type = 0x7f0b0101;
  public static final int popup_select_type = 0x7f0b0102;
  /**
   * widget_header_view and widget_header_view_top are adjacent, 0x7f0b0140 and 0x7f0b0141, and are
   * the two highest values in this class.
   */
  public static final int widget_header_view = 0x7f0b0140;
  public static final int widget_header_view_top = 0x7f0b0141;

  private R$layout() {  }
}
