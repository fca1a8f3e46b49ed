package com.velnovex.yinsi;

public final class R$id {
  /**
   * findViewById(agree) searches only the current view tree and returns null when no view there
   * carries 0x7f080056. Calling it before setContentView, or against a layout without such a view,
   * yields null rather than an error.
   */
  public static final int agree = 0x7f080056;
  public static final int answerChildLl = 0x7f080061;
  public static final int answerDownIv = 0x7f080062;
  public static final int answerLv = 0x7f080063;
  public static final int answerTv = 0x7f080064;
  public static final int app_bar = 0x7f080067;
  public static final int arrowView = 0x7f08006c;
  /**
   * An ID is one int however many layouts declare it. findViewById(btn_back) in any screen finds
   * whichever view in that screen's tree carries 0x7f080099, and if a tree holds two such views
   * only one is returned.
   */
  public static final int btn_back = 0x7f080099;
  public static final int btn_close = 0x7f08009f;
  public static final int btn_comp = 0x7f0800a1;
  public static final int btn_compress = 0x7f0800a2;
  public static final int btn_crop = 0x7f0800a3;
  public static final int btn_cut = 0x7f0800a4;
  public static final int btn_del = 0x7f0800a5;
  public static final int btn_delete = 0x7f0800a6;
  public static final int btn_format = 0x7f0800aa;
  public static final int btn_login = 0x7f0800af;
  public static final int btn_ok = 0x7f0800b0;
  public static final int btn_pay = 0x7f0800b1;
  public static final int btn_play = 0x7f0800b7;
  public static final int btn_privacy2 = 0x7f0800b8;
  public static final int btn_privacy4 = 0x7f0800b9;
  public static final int btn_rename = 0x7f0800ba;
  public static final int btn_right = 0x7f0800bb;
  public static final int btn_share = 0x7f0800c1;
  /**
   * cb, cb_agree and check_agree are three separate values: 0x7f0800cd, 0x7f0800ce and 0x7f0800d9.
   * Similar names give no protection, since any of them compiles wherever an int is expected.
   */
  public static final int cb = 0x7f0800cd;
  public static final int cb_agree = 0x7f0800ce;
  public static final int cb_ali_pay = 0x7f0800cf;
  public static final int cb_all = 0x7f0800d0;
  public static final int cb_wx_pay = 0x7f0800d2;
  public static final int check_agree = 0x7f0800d9;
  public static final int check_top_all = 0x7f0800da;
  public static final int cl_menu = 0x7f0800e5;
  public static final int cl_vip_feature = 0x7f0800e6;
  public static final int collapsing_toolbar = 0x7f0800ed;
  public static final int container = 0x7f0800f1;
  public static final int crop_view = 0x7f0800fb;
  public static final int dialog_bt_dis = 0x7f080110;
  public static final int dialog_bt_ok = 0x7f080111;
  public static final int dialog_et_text = 0x7f080116;
  /**
   * dialog_loading_view (0x7f080118) and loading_view (0x7f080264) are different IDs.
   * R$layout.dialog_loading (0x7f0b006a) is a layout and matches neither of them.
   */
  public static final int dialog_loading_view = 0x7f080118;
  public static final int dialog_tv_text = 0x7f08011a;
  public static final int dialog_tv_title = 0x7f08011b;
  public static final int disagree = 0x7f080122;
  public static final int doodle_container = 0x7f08012b;
  /**
   * The et_ IDs form an unbroken run of ten, 0x7f080154 to 0x7f08015d, but fl_cb then jumps to
   * 0x7f08016c. Adjacency inside one run gives no rule for reaching other names by arithmetic.
   */
  public static final int et_answer = 0x7f080154;
  public static final int et_company = 0x7f080155;
  public static final int et_content = 0x7f080156;
  public static final int et_contents = 0x7f080157;
  public static final int et_email = 0x7f080158;
  public static final int et_input = 0x7f080159;
  public static final int et_name = 0x7f08015a;
  public static final int et_phone = 0x7f08015b;
  public static final int et_post = 0x7f08015c;
  public static final int et_text = 0x7f08015d;
  public static final int fl_cb = 0x7f08016c;
  public static final int fl_container = 0x7f08016d;
  public static final int fl_vv = 0x7f080170;
  /**
   * float_header_view, header_view and toolbar_header_view are three separate IDs (0x7f080172,
   * 0x7f08018f, 0x7f0803d9). The word they share with R$layout.widget_header_view does not make
   * any of them refer to that layout.
   */
  public static final int float_header_view = 0x7f080172;
  public static final int gesture_lock_view = 0x7f08017f;
  public static final int gsy_video = 0x7f08018a;
  public static final int guideline = 0x7f08018b;
  public static final int header_view = 0x7f08018f;
  /**
   * horizontal, horizontal1 and horizontal2 are consecutive (0x7f080194 to 0x7f080196), as are
   * vertical, vertical1 and vertical2 further down. A wrong or missing digit still names a valid
   * ID, so the slip compiles and quietly targets another view.
   */
  public static final int horizontal = 0x7f080194;
  public static final int horizontal1 = 0x7f080195;
  public static final int horizontal2 = 0x7f080196;
  public static final int imageView = 0x7f08019e;
  /**
   * include_brush and include_text share their names with R$layout.include_brush and
   * R$layout.include_text (0x7f0b007d, 0x7f0b007e). Passing the layout constant to findViewById
   * compiles, but it looks for 0x7f0b007d, which no value in this class equals.
   */
  public static final int include_brush = 0x7f0801ac;
  public static final int include_text = 0x7f0801ad;
  public static final int iv1 = 0x7f0801b9;
  public static final int iv_add_file = 0x7f0801be;
  public static final int iv_add_pic = 0x7f0801bf;
  public static final int iv_avatar = 0x7f0801c2;
  public static final int iv_back = 0x7f0801c3;
  public static final int iv_bg = 0x7f0801c4;
  public static final int iv_choice = 0x7f0801c7;
  public static final int iv_clear = 0x7f0801c8;
  public static final int iv_close = 0x7f0801c9;
  public static final int iv_color = 0x7f0801ca;
  /**
   * iv_comp (0x7f0801cb) comes directly before iv_compTextInput (0x7f0801cc) because a name that
   * is a prefix of another sorts first.
   */
  public static final int iv_comp = 0x7f0801cb;
  public static final int iv_compTextInput = 0x7f0801cc;
  public static final int iv_cover = 0x7f0801cf;
  public static final int iv_end = 0x7f0801d2;
  public static final int iv_file_more = 0x7f0801d3;
  public static final int iv_frame = 0x7f0801d5;
  public static final int iv_info_right = 0x7f0801d8;
  public static final int iv_lb = 0x7f0801d9;
  public static final int iv_loading = 0x7f0801da;
  public static final int iv_logo = 0x7f0801db;
  public static final int iv_lt = 0x7f0801dd;
  public static final int iv_more = 0x7f0801e0;
  public static final int iv_music = 0x7f0801e1;
  public static final int iv_new = 0x7f0801e2;
  public static final int iv_origin_sel = 0x7f0801e4;
  public static final int iv_pic = 0x7f0801e8;
  public static final int iv_preview = 0x7f0801ec;
  public static final int iv_qr_code = 0x7f0801ee;
  public static final int iv_rb = 0x7f0801ef;
  public static final int iv_redo = 0x7f0801f1;
  public static final int iv_round = 0x7f0801f4;
  public static final int iv_rt = 0x7f0801f5;
  public static final int iv_sel = 0x7f0801f7;
  public static final int iv_sel_status = 0x7f0801f8;
  public static final int iv_title_back = 0x7f0801fc;
  public static final int iv_toolbar_bg = 0x7f0801fd;
  public static final int iv_top_close = 0x7f0801fe;
  public static final int iv_undo = 0x7f0801ff;
  public static final int iv_vip_status = 0x7f080200;
  public static final int iv_wx = 0x7f080202;
  public static final int last_seen = 0x7f08020f;
  /**
   * llShareContainer is 0x7f080220, one below ll_about_us, because 'S' has a lower character code
   * than '_'. The listing follows character codes, not case-insensitive order.
   */
  public static final int llShareContainer = 0x7f080220;
  public static final int ll_about_us = 0x7f080221;
  public static final int ll_ali_pay = 0x7f080222;
  public static final int ll_bot = 0x7f080223;
  public static final int ll_bottom_menu = 0x7f080224;
  public static final int ll_brush = 0x7f080225;
  public static final int ll_connect_us = 0x7f080227;
  public static final int ll_doc_del = 0x7f080228;
  public static final int ll_doc_encryption = 0x7f080229;
  public static final int ll_doc_share = 0x7f08022a;
  public static final int ll_empty = 0x7f08022b;
  public static final int ll_empty_img = 0x7f08022c;
  public static final int ll_folder = 0x7f08022d;
  public static final int ll_frame_rate = 0x7f08022e;
  public static final int ll_loading = 0x7f08022f;
  public static final int ll_lock_reset = 0x7f080230;
  public static final int ll_login = 0x7f080231;
  public static final int ll_logoff = 0x7f080232;
  public static final int ll_member_center = 0x7f080233;
  public static final int ll_my_words = 0x7f080235;
  public static final int ll_navigation = 0x7f080236;
  public static final int ll_password_edit = 0x7f080237;
  public static final int ll_pay = 0x7f080238;
  public static final int ll_pic_del = 0x7f080239;
  public static final int ll_pic_edit = 0x7f08023a;
  public static final int ll_pic_encryption = 0x7f08023b;
  public static final int ll_pic_share = 0x7f08023c;
  public static final int ll_placeholder = 0x7f08023d;
  public static final int ll_placeholder_pic = 0x7f08023e;
  public static final int ll_privacy = 0x7f080240;
  public static final int ll_privacy_cancel = 0x7f080241;
  public static final int ll_question = 0x7f080242;
  public static final int ll_resolving_power = 0x7f080243;
  /**
   * ll_sel_alipay through ll_sel_wechat are eight consecutive values, 0x7f080244 to 0x7f08024b,
   * ordered by name. Code that walks over them has to list the constants it wants rather than
   * count from the first.
   */
  public static final int ll_sel_alipay = 0x7f080244;
  public static final int ll_sel_custom = 0x7f080245;
  public static final int ll_sel_file = 0x7f080246;
  public static final int ll_sel_none = 0x7f080247;
  public static final int ll_sel_qq = 0x7f080248;
  public static final int ll_sel_sina = 0x7f080249;
  public static final int ll_sel_taobao = 0x7f08024a;
  public static final int ll_sel_wechat = 0x7f08024b;
  public static final int ll_select_pic = 0x7f08024c;
  public static final int ll_set_password = 0x7f08024d;
  public static final int ll_shape = 0x7f08024e;
  public static final int ll_splash = 0x7f08024f;
  public static final int ll_target_format = 0x7f080251;
  public static final int ll_test = 0x7f080252;
  public static final int ll_text = 0x7f080253;
  public static final int ll_toolbar = 0x7f080254;
  public static final int ll_top_menu = 0x7f080255;
  public static final int ll_user_agreement = 0x7f080256;
  public static final int ll_version_info = 0x7f080257;
  public static final int ll_video_bitrate = 0x7f080258;
  public static final int ll_video_compress = 0x7f080259;
  public static final int ll_video_cut = 0x7f08025a;
  public static final int ll_video_del = 0x7f08025b;
  public static final int ll_video_encryption = 0x7f08025c;
  public static final int ll_video_format = 0x7f08025d;
  public static final int ll_video_re_size = 0x7f08025e;
  public static final int ll_video_share = 0x7f08025f;
  public static final int ll_waterTrans = 0x7f080260;
  public static final int ll_water_size = 0x7f080261;
  public static final int ll_wx_pay = 0x7f080262;
  public static final int loading_view = 0x7f080264;
  public static final int main_content = 0x7f080275;
  /**
   * mobile_navigation here is 0x7f080292, while R$navigation.mobile_navigation is 0x7f0e0000. A
   * call that loads a navigation graph needs the latter, and the compiler will not flag a swap
   * between the two.
   */
  public static final int mobile_navigation = 0x7f080292;
  public static final int name = 0x7f0802b4;
  public static final int nav_host_fragment_activity_main = 0x7f0802b6;
  public static final int nav_view = 0x7f0802b8;
  public static final int navigation = 0x7f0802b9;
  public static final int navigation_home = 0x7f0802bf;
  public static final int navigation_me = 0x7f0802c0;
  public static final int photoEditorView = 0x7f0802e6;
  public static final int progress = 0x7f0802ec;
  public static final int progressBar1 = 0x7f0802ed;
  /**
   * If these two buttons sit in a RadioGroup, getCheckedRadioButtonId() returns 0x7f080305,
   * 0x7f080306 or -1 when nothing is checked. -1 equals no constant in this class, so a switch on
   * it falls to its default branch.
   */
  public static final int radio_btn_horizontal = 0x7f080305;
  public static final int radio_btn_vertical = 0x7f080306;
  public static final int radio_group_type = 0x7f080307;
  public static final int range_seekbar = 0x7f080309;
  public static final int range_value = 0x7f08030a;
  public static final int rb_brush = 0x7f08030c;
  /**
   * rb_brushSize1 to rb_brushSize7 occupy 0x7f08030d to 0x7f080313 in order, so index i equals
   * rb_brushSize1 + i - 1 in this listing only. The class promises names, not spacing, whereas a
   * table of the seven constants stays correct whatever their values.
   */
  public static final int rb_brushSize1 = 0x7f08030d;
  public static final int rb_brushSize2 = 0x7f08030e;
  public static final int rb_brushSize3 = 0x7f08030f;
  public static final int rb_brushSize4 = 0x7f080310;
  public static final int rb_brushSize5 = 0x7f080311;
  public static final int rb_brushSize6 = 0x7f080312;
  public static final int rb_brushSize7 = 0x7f080313;
  public static final int rb_crop = 0x7f080314;
  public static final int rb_filter = 0x7f080315;
  public static final int rb_mosaic = 0x7f080316;
  public static final int rb_shape = 0x7f080317;
  public static final int rb_text = 0x7f080318;
  public static final int rg_brush = 0x7f08031e;
  public static final int rg_tools = 0x7f08031f;
  public static final int rl_choice = 0x7f080325;
  public static final int rl_cut = 0x7f080326;
  public static final int rl_head = 0x7f080327;
  public static final int rl_img = 0x7f080328;
  public static final int rl_origin = 0x7f080329;
  public static final int rl_splicing = 0x7f08032b;
  public static final int rv_bitrate_sel = 0x7f080336;
  public static final int rv_brushColor = 0x7f080337;
  public static final int rv_color = 0x7f080338;
  public static final int rv_crop_img = 0x7f080339;
  public static final int rv_file = 0x7f08033a;
  public static final int rv_filter = 0x7f08033b;
  public static final int rv_folder = 0x7f08033c;
  public static final int rv_frame = 0x7f08033d;
  public static final int rv_frames_sel = 0x7f08033e;
  public static final int rv_menu = 0x7f08033f;
  public static final int rv_pic = 0x7f080341;
  public static final int rv_resolving_power_sel = 0x7f080344;
  public static final int rv_shape = 0x7f080345;
  public static final int rv_shapeColor = 0x7f080346;
  public static final int rv_work = 0x7f080347;
  public static final int sb_paint_trans = 0x7f08034b;
  public static final int sb_text_size = 0x7f08034c;
  public static final int sb_waterTrans = 0x7f08034d;
  public static final int scrollView = 0x7f080354;
  public static final int selectLl = 0x7f080360;
  public static final int shapeView = 0x7f080367;
  public static final int slider = 0x7f080375;
  public static final int slider_bitrate = 0x7f080376;
  public static final int slider_resolution = 0x7f080377;
  public static final int sliding_tab_Layout = 0x7f080378;
  public static final int switch_password = 0x7f0803a2;
  public static final int tipTextView = 0x7f0803cb;
  public static final int tipTv = 0x7f0803cc;
  public static final int toolbar = 0x7f0803d6;
  public static final int toolbar_card = 0x7f0803d7;
  public static final int toolbar_edit = 0x7f0803d8;
  public static final int toolbar_header_view = 0x7f0803d9;
  public static final int tv1 = 0x7f0803e9;
  public static final int tv2 = 0x7f0803ea;
  public static final int tv3 = 0x7f0803eb;
  /**
   * tv_3gp (0x7f0803f0) sorts first among the tv_ names because digits come before letters in
   * character code.
   */
  public static final int tv_3gp = 0x7f0803f0;
  public static final int tv_add_text = 0x7f0803f1;
  public static final int tv_after = 0x7f0803f2;
  public static final int tv_agree = 0x7f0803f3;
  public static final int tv_avi = 0x7f0803f8;
  public static final int tv_back = 0x7f0803f9;
  public static final int tv_before = 0x7f0803fa;
  public static final int tv_bg = 0x7f0803fb;
  public static final int tv_bg_select = 0x7f0803fc;
  public static final int tv_bitrate = 0x7f0803fd;
  public static final int tv_bitrate_value = 0x7f0803fe;
  public static final int tv_cancel = 0x7f0803ff;
  public static final int tv_card = 0x7f080400;
  public static final int tv_clean = 0x7f080401;
  public static final int tv_code_bg_select = 0x7f080403;
  public static final int tv_color = 0x7f080404;
  public static final int tv_confirm = 0x7f080405;
  public static final int tv_content = 0x7f080406;
  public static final int tv_count = 0x7f080407;
  public static final int tv_create_code = 0x7f080408;
  public static final int tv_create_folder = 0x7f080409;
  public static final int tv_current_position = 0x7f08040c;
  public static final int tv_current_title = 0x7f08040e;
  public static final int tv_duration = 0x7f080411;
  public static final int tv_exit = 0x7f080413;
  public static final int tv_file_name = 0x7f080414;
  public static final int tv_file_size = 0x7f080415;
  public static final int tv_first_title = 0x7f080416;
  public static final int tv_flv = 0x7f080417;
  public static final int tv_folder_name = 0x7f080418;
  public static final int tv_folder_num = 0x7f080419;
  public static final int tv_forget_pwd = 0x7f08041a;
  /**
   * tv_four, tv_nine, tv_six, tv_three and tv_two follow their spelling, 0x7f08041b, 0x7f08042a,
   * 0x7f080449, 0x7f080451 and 0x7f080465. Their values do not follow the numbers the words spell.
   */
  public static final int tv_four = 0x7f08041b;
  public static final int tv_frame_rate = 0x7f08041c;
  public static final int tv_frame_value = 0x7f08041d;
  public static final int tv_hint = 0x7f08041e;
  public static final int tv_i_know = 0x7f08041f;
  public static final int tv_info = 0x7f080420;
  public static final int tv_login_status = 0x7f080422;
  public static final int tv_logo = 0x7f080423;
  public static final int tv_mkv = 0x7f080426;
  public static final int tv_mov = 0x7f080427;
  public static final int tv_mp4 = 0x7f080428;
  public static final int tv_mpeg = 0x7f080429;
  public static final int tv_nine = 0x7f08042a;
  public static final int tv_no_data = 0x7f08042b;
  public static final int tv_original_value = 0x7f08042e;
  public static final int tv_password_edit = 0x7f08042f;
  public static final int tv_password_info = 0x7f080430;
  public static final int tv_price = 0x7f080433;
  public static final int tv_price1 = 0x7f080434;
  public static final int tv_privacy1 = 0x7f080435;
  public static final int tv_privacy3 = 0x7f080436;
  public static final int tv_pwd_digital = 0x7f080438;
  public static final int tv_pwd_gesture = 0x7f080439;
  public static final int tv_question = 0x7f08043a;
  public static final int tv_question_value = 0x7f08043b;
  public static final int tv_refuse = 0x7f08043c;
  public static final int tv_reset = 0x7f08043d;
  public static final int tv_resolution = 0x7f08043e;
  public static final int tv_resolving_power = 0x7f08043f;
  public static final int tv_save = 0x7f080441;
  public static final int tv_save_pic = 0x7f080442;
  public static final int tv_security_edit = 0x7f080443;
  public static final int tv_select_pic = 0x7f080444;
  public static final int tv_shape = 0x7f080447;
  public static final int tv_shapeHint = 0x7f080448;
  public static final int tv_six = 0x7f080449;
  public static final int tv_splicing = 0x7f08044a;
  public static final int tv_start_splicing = 0x7f08044b;
  public static final int tv_target_format = 0x7f08044d;
  public static final int tv_text = 0x7f08044f;
  public static final int tv_three = 0x7f080451;
  /**
   * tv_time, tv_time_end and tv_time_start take 0x7f080452 to 0x7f080454: a bare name precedes its
   * underscore extensions, and "end" sorts before "start".
   */
  public static final int tv_time = 0x7f080452;
  public static final int tv_time_end = 0x7f080453;
  public static final int tv_time_start = 0x7f080454;
  public static final int tv_tips = 0x7f080455;
  public static final int tv_title = 0x7f080456;
  /**
   * tv_title1 to tv_title6 run 0x7f080457 to 0x7f08045c, and tv_title_right lands at 0x7f080461,
   * five above tv_title6. The numbered series cannot be extended by adding one to its last value.
   */
  public static final int tv_title1 = 0x7f080457;
  public static final int tv_title2 = 0x7f080458;
  public static final int tv_title3 = 0x7f080459;
  public static final int tv_title4 = 0x7f08045a;
  public static final int tv_title5 = 0x7f08045b;
  public static final int tv_title6 = 0x7f08045c;
  public static final int tv_title_right = 0x7f080461;
  public static final int tv_top_num = 0x7f080462;
  public static final int tv_ts = 0x7f080464;
  public static final int tv_two = 0x7f080465;
  /**
   * tv_url at 0x7f080467 is followed by tv_url_1 to tv_url_5 at 0x7f080468 to 0x7f08046c. The
   * unnumbered tv_url is an ID of its own, and using it in place of tv_url_1 compiles without
   * complaint.
   */
  public static final int tv_url = 0x7f080467;
  public static final int tv_url_1 = 0x7f080468;
  public static final int tv_url_2 = 0x7f080469;
  public static final int tv_url_3 = 0x7f08046a;
  public static final int tv_url_4 = 0x7f08046b;
  public static final int tv_url_5 = 0x7f08046c;
  public static final int tv_username = 0x7f08046d;
  public static final int tv_version = 0x7f08046e;
  public static final int tv_video_bitrate = 0x7f08046f;
  public static final int tv_vip_agreement = 0x7f080470;
  public static final int tv_vip_info = 0x7f080471;
  public static final int tv_vip_time = 0x7f080472;
  public static final int tv_wmv = 0x7f080473;
  public static final int tv_yuan = 0x7f080474;
  public static final int vertical = 0x7f08048b;
  public static final int vertical1 = 0x7f08048c;
  public static final int vertical2 = 0x7f08048d;
  public static final int videoView = 0x7f08048f;
  public static final int view_cut = 0x7f080494;
  public static final int view_divide = 0x7f080495;
  public static final int vp_fragment = 0x7f08049f;
  public static final int vp_img = 0x7f0804a0;
  /**
   * javac copies each of these constants into every class that refers to it. A class compiled
   * against a different copy of this file keeps its old numbers and can look up views that no
   * longer carry them.
   */
  public static final int webView = 0x7f0804a1;

  private R$id() {  }
}
