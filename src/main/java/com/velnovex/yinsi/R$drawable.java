package com.velnovex.yinsi;

public final class R$drawable {
  /**
   * Fields with a shared prefix are often but not always consecutive. These four run from
   * 0x7f070071 to 0x7f070074, yet the next line jumps to 0x7f0700a7, so adding one to an ID cannot
   * be relied on to reach the next name.
   */
  public static final int circle_main_color_200 = 0x7f070071;
  public static final int circle_main_color_70_200 = 0x7f070072;
  public static final int circle_main_color_selcected = 0x7f070073;
  public static final int circle_main_color_unselected = 0x7f070074;
  public static final int horizontal_progress_drawable = 0x7f0700a7;
  /**
   * ImageView.setImageResource accepts any int, so handing it an R$id or R$string value compiles.
   * Only IDs with the 0x7f07 high half, or the 0x7f0d one of R$mipmap, name images among the
   * classes shown.
   */
  public static final int ic_about_us_account_circle_24 = 0x7f0700a8;
  public static final int ic_about_us_content_paste_24 = 0x7f0700a9;
  public static final int ic_about_us_free_cancellation_24 = 0x7f0700aa;
  public static final int ic_about_us_info_24 = 0x7f0700ab;
  public static final int ic_about_us_text_snippet_24 = 0x7f0700ac;
  public static final int ic_about_us_warning_24 = 0x7f0700ad;
  public static final int ic_arrow_drop_down_24 = 0x7f0700b2;
  public static final int ic_close_black = 0x7f0700b9;
  public static final int ic_file_list_add_circle_24 = 0x7f0700bd;
  public static final int ic_img_preview_delete_forever_24 = 0x7f0700c0;
  public static final int ic_img_preview_edit_24 = 0x7f0700c1;
  public static final int ic_img_preview_lock_reset_24 = 0x7f0700c2;
  public static final int ic_img_preview_share_24 = 0x7f0700c3;
  /**
   * ic_item_delete_forever_24 through ic_item_share_24 are six values, 0x7f0700c4 to 0x7f0700c9.
   * ic_launcher_background that follows is 0x7f0700cb, two above the last of them.
   */
  public static final int ic_item_delete_forever_24 = 0x7f0700c4;
  public static final int ic_item_edit_24 = 0x7f0700c5;
  public static final int ic_item_lock_open_24 = 0x7f0700c6;
  public static final int ic_item_more_vert_24 = 0x7f0700c7;
  public static final int ic_item_play_circle_24 = 0x7f0700c8;
  public static final int ic_item_share_24 = 0x7f0700c9;
  public static final int ic_launcher_background = 0x7f0700cb;
  public static final int ic_me_contact_page_24 = 0x7f0700cc;
  public static final int ic_me_insert_emoticon_24 = 0x7f0700cd;
  public static final int ic_me_password_24 = 0x7f0700ce;
  public static final int ic_me_perm_device_information_24 = 0x7f0700cf;
  public static final int ic_me_verified_user_24 = 0x7f0700d0;
  public static final int ic_mine_video_file_24 = 0x7f0700d1;
  public static final int ic_more_delete_forever_24 = 0x7f0700d2;
  public static final int ic_more_drive_file_rename_outline_24 = 0x7f0700d3;
  public static final int ic_nav_home_24 = 0x7f0700d8;
  public static final int ic_nav_person_outline_24 = 0x7f0700d9;
  public static final int ic_pic_sel_close_24 = 0x7f0700dc;
  public static final int ic_qr_color_photo_size_select_actual_24 = 0x7f0700e5;
  public static final int ic_qr_color_photo_size_select_large_24 = 0x7f0700e6;
  public static final int ic_qr_logo_photo_library_36 = 0x7f0700e7;
  public static final int ic_qr_logo_replay_36 = 0x7f0700e8;
  public static final int ic_qr_result_color_lens_24 = 0x7f0700e9;
  public static final int ic_qr_result_emoji_emotions_24 = 0x7f0700ea;
  public static final int ic_qr_result_flip_to_back_24 = 0x7f0700eb;
  public static final int ic_qr_result_text_fields_24 = 0x7f0700ec;
  public static final int ic_qr_result_text_format_24 = 0x7f0700ed;
  public static final int ic_toolbar_arrow_back_24 = 0x7f0700f3;
  public static final int ic_toolbar_close_24 = 0x7f0700f4;
  public static final int ic_toolbar_edit_24 = 0x7f0700f5;
  public static final int popup_sel_checkbox = 0x7f07011a;
  public static final int rb_clear = 0x7f070159;
  public static final int rb_watermark_brush = 0x7f07015a;
  public static final int rb_watermark_tab = 0x7f07015b;
  public static final int rect_46bb36_25 = 0x7f07015c;
  public static final int rect_80ff4c47_4 = 0x7f07015d;
  public static final int rect_858585_4 = 0x7f07015e;
  public static final int rect_999999_8 = 0x7f07015f;
  /**
   * From rect_cccccc_12 at 0x7f070160 to rect_ffffff_12 at 0x7f070173 the value rises by 19 while
   * the listing advances by one line. Position in this list and numeric distance are unrelated.
   */
  public static final int rect_cccccc_12 = 0x7f070160;
  public static final int rect_ffffff_12 = 0x7f070173;
  public static final int rect_ffffff_16 = 0x7f070174;
  public static final int rect_ffffff_4 = 0x7f070175;
  public static final int rect_ffffff_8 = 0x7f070176;
  public static final int rect_ffffff_top_8 = 0x7f070177;
  public static final int rect_main_color_2 = 0x7f070178;
  public static final int rect_main_color_50_8 = 0x7f070179;
  public static final int rect_main_color_70_8 = 0x7f07017a;
  public static final int rect_main_color_8 = 0x7f07017b;
  public static final int rect_main_color_8c = 0x7f07017c;
  public static final int rect_main_color_8s = 0x7f07017d;
  public static final int rect_stork_333333_4 = 0x7f07017e;
  public static final int rect_stork_666666_2 = 0x7f07017f;
  public static final int rect_stork_999999_4 = 0x7f070180;
  public static final int rect_stork_main_color_4 = 0x7f070181;
  public static final int rect_stork_main_color_8 = 0x7f070182;
  public static final int sel_bg_white = 0x7f070185;
  public static final int sel_checkbox = 0x7f070186;
  public static final int sel_checkbox_works = 0x7f070187;
  public static final int selector_watermark_text_color = 0x7f07018c;
  public static final int shape_dash_white = 0x7f07018e;
  public static final int shape_edittext_bg_4 = 0x7f07018f;
  public static final int shape_ver_line = 0x7f070190;
  public static final int shape_vip_menu_nor = 0x7f070191;
  public static final int shape_vip_menu_sel = 0x7f070192;
  /**
   * As with every field here, this is a compile-time constant, and javac copies the number into
   * each class that uses it. A class compiled against a different copy of this file keeps its own
   * numbers until it is recompiled.
   */
  public static final int watermark_seekbar_bg = 0x7f0701cc;

  private R$drawable() {  }
}
