package com.velnovex.yinsi;

public final class R$string {
  public static final int app_name = 0x7f11001c;
  public static final int cancel_btn = 0x7f110026;
  public static final int confirm_btn = 0x7f11002e;
  public static final int crop_clean = 0x7f110030;
  public static final int crop_pic_none = 0x7f110031;
  public static final int crop_save_pic = 0x7f110032;
  public static final int crop_select_pic = 0x7f110033;
  public static final int crop_title = 0x7f110034;
  /**
   * The seven gesture_ strings are consecutive, 0x7f110048 to 0x7f11004e.
   */
  public static final int gesture_again_confirm = 0x7f110048;
  public static final int gesture_min_four = 0x7f110049;
  public static final int gesture_release_finger = 0x7f11004a;
  public static final int gesture_reset_title = 0x7f11004b;
  public static final int gesture_title = 0x7f11004c;
  public static final int gesture_try_again = 0x7f11004d;
  public static final int gesture_try_different = 0x7f11004e;
  public static final int home_doc_encryption = 0x7f110051;
  public static final int home_pic_encryption = 0x7f110052;
  public static final int home_video_compress = 0x7f110053;
  public static final int home_video_cut = 0x7f110054;
  public static final int home_video_encryption = 0x7f110055;
  public static final int home_video_format = 0x7f110056;
  public static final int home_video_re_size = 0x7f110057;
  /**
   * Methods such as Toast.makeText and setText have both an int and a CharSequence form. An ID
   * stored in a variable and later widened to a String picks the CharSequence form and displays
   * digits rather than the resource text.
   */
  public static final int interceptor_read_permission_tip = 0x7f11005a;
  public static final int me_about_us = 0x7f110072;
  public static final int me_contact_us = 0x7f110073;
  public static final int me_login_in = 0x7f110074;
  public static final int me_login_out = 0x7f110075;
  public static final int me_member = 0x7f110076;
  public static final int me_privacy = 0x7f110077;
  public static final int me_title = 0x7f110078;
  public static final int me_use_read = 0x7f110079;
  public static final int me_user_agreement = 0x7f11007a;
  public static final int nav_home = 0x7f1100a1;
  public static final int nav_mine = 0x7f1100a2;
  public static final int permission_img_crop_tip = 0x7f1100ae;
  public static final int permission_tip = 0x7f1100af;
  public static final int qr_add_text_color = 0x7f110101;
  public static final int qr_add_text_size = 0x7f110102;
  public static final int qr_add_text_title = 0x7f110103;
  public static final int qr_bg_title = 0x7f110104;
  public static final int qr_card = 0x7f110105;
  public static final int qr_color_bg_color = 0x7f110106;
  public static final int qr_color_code_color = 0x7f110107;
  public static final int qr_color_title = 0x7f110108;
  public static final int qr_create_code = 0x7f110109;
  public static final int qr_hint_text = 0x7f11010a;
  public static final int qr_hint_url = 0x7f11010b;
  public static final int qr_logo_title = 0x7f11010c;
  public static final int qr_result = 0x7f11010d;
  public static final int qr_text = 0x7f11010e;
  public static final int qr_title = 0x7f11010f;
  public static final int qr_url = 0x7f110110;
  /**
   * qr_url_1 to qr_url_5 run from 0x7f110111 to 0x7f110115, while R$id.tv_url_1 to tv_url_5 run
   * from 0x7f080468 to 0x7f08046c. The matching digits do not tie the two sets together in code;
   * pairing them is left to whoever uses both.
   */
  public static final int qr_url_1 = 0x7f110111;
  public static final int qr_url_2 = 0x7f110112;
  public static final int qr_url_3 = 0x7f110113;
  public static final int qr_url_4 = 0x7f110114;
  public static final int qr_url_5 = 0x7f110115;
  /**
   * security_answer through security_question are four consecutive values, 0x7f110118 to
   * 0x7f11011b.
   */
  public static final int security_answer = 0x7f110118;
  public static final int security_hint = 0x7f110119;
  public static final int security_prompt = 0x7f11011a;
  public static final int security_question = 0x7f11011b;
  public static final int title_sign_out = 0x7f110133;
  public static final int warning = 0x7f110143;

  private R$string() {  }
}
