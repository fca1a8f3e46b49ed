/*
 * Resolves data-binding objects for this app's layouts. Given a layout resource id and an inflated
 * root view, it first turns the id into a dense internal number through a static table. It then
 * checks the view's tag against the exact string expected for that layout and builds the matching
 * binding class. getDataBinder sends each lookup to one of two switch methods chosen by the
 * internal number, so each switch covers at most fifty layouts. Two more static tables work in the
 * reverse direction: one turns a tag string back into a layout resource id, the other turns a
 * binding variable id into its name. All tables are filled in static initializers and no method
 * here changes them afterward.
 */
package com.velnovex.yinsi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huoyubai.jiami.R;
import com.velnovex.yinsi.databinding.ActivityAboutUsBindingImpl;
import com.velnovex.yinsi.databinding.ActivityCropBindingImpl;
import com.velnovex.yinsi.databinding.ActivityDigitalResetBindingImpl;
import com.velnovex.yinsi.databinding.ActivityDigitalVerifyBindingImpl;
import com.velnovex.yinsi.databinding.ActivityDocFileListBindingImpl;
import com.velnovex.yinsi.databinding.ActivityDocFileSelectionBindingImpl;
import com.velnovex.yinsi.databinding.ActivityDocumentFolderBindingImpl;
import com.velnovex.yinsi.databinding.ActivityGestureResetBindingImpl;
import com.velnovex.yinsi.databinding.ActivityGestureVerifyBindingImpl;
import com.velnovex.yinsi.databinding.ActivityImagePreviewBindingImpl;
import com.velnovex.yinsi.databinding.ActivityImgCropBindingImpl;
import com.velnovex.yinsi.databinding.ActivityImgFileListBindingImpl;
import com.velnovex.yinsi.databinding.ActivityImgPreviewBindingImpl;
import com.velnovex.yinsi.databinding.ActivityLoginBindingImpl;
import com.velnovex.yinsi.databinding.ActivityMainBindingImpl;
import com.velnovex.yinsi.databinding.ActivityMediaFolderBindingImpl;
import com.velnovex.yinsi.databinding.ActivityMosaicBindingImpl;
import com.velnovex.yinsi.databinding.ActivityQraddTextBindingImpl;
import com.velnovex.yinsi.databinding.ActivityQrbgBindingImpl;
import com.velnovex.yinsi.databinding.ActivityQrcardBindingImpl;
import com.velnovex.yinsi.databinding.ActivityQrcodeBindingImpl;
import com.velnovex.yinsi.databinding.ActivityQrcolorBindingImpl;
import com.velnovex.yinsi.databinding.ActivityQrlogoBindingImpl;
import com.velnovex.yinsi.databinding.ActivityQrresultBindingImpl;
import com.velnovex.yinsi.databinding.ActivityQrtextBindingImpl;
import com.velnovex.yinsi.databinding.ActivityQrurlBindingImpl;
import com.velnovex.yinsi.databinding.ActivityRetrievePasswordBindingImpl;
import com.velnovex.yinsi.databinding.ActivitySetPasswordBindingImpl;
import com.velnovex.yinsi.databinding.ActivitySetSecurityBindingImpl;
import com.velnovex.yinsi.databinding.ActivityShapeBindingImpl;
import com.velnovex.yinsi.databinding.ActivitySplashBindingImpl;
import com.velnovex.yinsi.databinding.ActivitySplicingBindingImpl;
import com.velnovex.yinsi.databinding.ActivityUserAgreementBindingImpl;
import com.velnovex.yinsi.databinding.ActivityVideoCompressBindingImpl;
import com.velnovex.yinsi.databinding.ActivityVideoCutBindingImpl;
import com.velnovex.yinsi.databinding.ActivityVideoFileListBindingImpl;
import com.velnovex.yinsi.databinding.ActivityVideoFormatBindingImpl;
import com.velnovex.yinsi.databinding.ActivityVideoFormatChangeBindingImpl;
import com.velnovex.yinsi.databinding.ActivityVideoPlayBindingImpl;
import com.velnovex.yinsi.databinding.ActivityVideoPreviewBindingImpl;
import com.velnovex.yinsi.databinding.ActivityVideoResizeBindingImpl;
import com.velnovex.yinsi.databinding.ActivityVipBindingImpl;
import com.velnovex.yinsi.databinding.ActivityWatermarkBindingImpl;
import com.velnovex.yinsi.databinding.ActivityWatermarkEditBindingImpl;
import com.velnovex.yinsi.databinding.ActivityWorkListBindingImpl;
import com.velnovex.yinsi.databinding.DialogEditNameBindingImpl;
import com.velnovex.yinsi.databinding.DialogLoadingBindingImpl;
import com.velnovex.yinsi.databinding.FragmentDocTypeBindingImpl;
import com.velnovex.yinsi.databinding.FragmentHomeBindingImpl;
import com.velnovex.yinsi.databinding.FragmentImgSlideBindingImpl;
import com.velnovex.yinsi.databinding.FragmentMineBindingImpl;
import com.velnovex.yinsi.databinding.IncludeBrushBindingImpl;
import com.velnovex.yinsi.databinding.IncludeTextBindingImpl;
import com.velnovex.yinsi.databinding.IncludeTitleBindingImpl;
import com.velnovex.yinsi.databinding.ItemColorPickerBindingImpl;
import com.velnovex.yinsi.databinding.ItemCropImgThreeBindingImpl;
import com.velnovex.yinsi.databinding.ItemCropImgTwoBindingImpl;
import com.velnovex.yinsi.databinding.ItemFramesBindingImpl;
import com.velnovex.yinsi.databinding.ItemPicSplicingBindingImpl;
import com.velnovex.yinsi.databinding.ItemVipMenuBindingImpl;
import com.velnovex.yinsi.databinding.ItemWorkBindingImpl;
import com.velnovex.yinsi.databinding.LayoutAreaCutBindingImpl;
import com.velnovex.yinsi.databinding.LayoutNavigationBindingImpl;
import com.velnovex.yinsi.databinding.WidgetHeaderViewBindingImpl;
import com.velnovex.yinsi.databinding.WidgetHeaderViewTopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is registered in three places that must stay in step: an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case with its tag string, and a key in InnerLayoutIdLookup.
 * Adding or renaming a layout means updating all three, plus the import, with the same name and
 * internal number. Otherwise, lookups by id and lookups by tag will disagree.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout resource ids to internal numbers 1 to 65. SparseIntArray.get returns 0 for an
   * absent key, so 0 means "not a layout of this mapper", which is why numbering starts at 1. The
   * initial capacity of 65 matches the entry count, so the static block fills the array without
   * growing it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(65);

  static {
    // Internal numbers follow the same order as the switch cases below. The number stored here
    // picks both the block in getDataBinder and the case that builds the binding, so any
    // renumbering here must be mirrored in the switches.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_reset, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_verify, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_file_list, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_file_selection, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_folder, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gesture_reset, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gesture_verify, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_preview, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_crop, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_file_list, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_preview, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_folder, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mosaic, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qradd_text, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrbg, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcard, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcolor, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrlogo, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrresult, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrtext, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrurl, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_retrieve_password, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_security, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shape, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splicing, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_agreement, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_compress, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_cut, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_file_list, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_format, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_format_change, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_preview, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_resize, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watermark, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watermark_edit, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_list, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_name, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doc_type, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_img_slide, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_brush, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_text, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color_picker, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crop_img_three, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crop_img_two, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_frames, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pic_splicing, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_menu, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_work, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_area_cut, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_navigation, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_header_view, 64);
    // The last number, 65, falls in the second block: (65 - 1) / 50 = 1, so
    // internalGetViewDataBinding1 handles it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_header_view_top, 65);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case calls equals on the string literal,
   * so a null tag, a tag of another type or a different spelling simply fails the test instead of
   * throwing NullPointerException. A mismatch is then reported with an IllegalArgumentException
   * that includes the received tag. The component and view go to the binding constructor
   * unchanged.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // No case falls through: every branch either returns a new binding or throws. Control reaches
    // the final return only for a number outside 1..50.
    switch(internalId) {
      // Example: activity_about_us has number 1, and (1 - 1) / 50 = 0 routes it here. Only a root
      // tagged exactly "layout/activity_about_us_0" yields an ActivityAboutUsBindingImpl.
      case  1:
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // Throwing instead of returning null means a registered layout with the wrong tag stops
        // binding with a message. That message names both the layout and the tag actually found.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      case  2:
        if ("layout/activity_crop_0".equals(tag)) {
          return new ActivityCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop is invalid. Received: " + tag);
      case  3:
        if ("layout/activity_digital_reset_0".equals(tag)) {
          return new ActivityDigitalResetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_reset is invalid. Received: " + tag);
      case  4:
        if ("layout/activity_digital_verify_0".equals(tag)) {
          return new ActivityDigitalVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_verify is invalid. Received: " + tag);
      case  5:
        if ("layout/activity_doc_file_list_0".equals(tag)) {
          return new ActivityDocFileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doc_file_list is invalid. Received: " + tag);
      case  6:
        if ("layout/activity_doc_file_selection_0".equals(tag)) {
          return new ActivityDocFileSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_doc_file_selection is invalid. Received: " + tag);
      case  7:
        if ("layout/activity_document_folder_0".equals(tag)) {
          return new ActivityDocumentFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_document_folder is invalid. Received: " + tag);
      case  8:
        if ("layout/activity_gesture_reset_0".equals(tag)) {
          return new ActivityGestureResetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gesture_reset is invalid. Received: " + tag);
      case  9:
        if ("layout/activity_gesture_verify_0".equals(tag)) {
          return new ActivityGestureVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gesture_verify is invalid. Received: " + tag);
      case  10:
        if ("layout/activity_image_preview_0".equals(tag)) {
          return new ActivityImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
      case  11:
        if ("layout/activity_img_crop_0".equals(tag)) {
          return new ActivityImgCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_img_crop is invalid. Received: " + tag);
      case  12:
        if ("layout/activity_img_file_list_0".equals(tag)) {
          return new ActivityImgFileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_img_file_list is invalid. Received: " + tag);
      case  13:
        if ("layout/activity_img_preview_0".equals(tag)) {
          return new ActivityImgPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_img_preview is invalid. Received: " + tag);
      case  14:
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      case  15:
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      case  16:
        if ("layout/activity_media_folder_0".equals(tag)) {
          return new ActivityMediaFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_media_folder is invalid. Received: " + tag);
      case  17:
        if ("layout/activity_mosaic_0".equals(tag)) {
          return new ActivityMosaicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mosaic is invalid. Received: " + tag);
      case  18:
        if ("layout/activity_qradd_text_0".equals(tag)) {
          return new ActivityQraddTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qradd_text is invalid. Received: " + tag);
      case  19:
        if ("layout/activity_qrbg_0".equals(tag)) {
          return new ActivityQrbgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrbg is invalid. Received: " + tag);
      case  20:
        if ("layout/activity_qrcard_0".equals(tag)) {
          return new ActivityQrcardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcard is invalid. Received: " + tag);
      case  21:
        if ("layout/activity_qrcode_0".equals(tag)) {
          return new ActivityQrcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
      case  22:
        if ("layout/activity_qrcolor_0".equals(tag)) {
          return new ActivityQrcolorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcolor is invalid. Received: " + tag);
      case  23:
        if ("layout/activity_qrlogo_0".equals(tag)) {
          return new ActivityQrlogoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrlogo is invalid. Received: " + tag);
      case  24:
        if ("layout/activity_qrresult_0".equals(tag)) {
          return new ActivityQrresultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrresult is invalid. Received: " + tag);
      case  25:
        if ("layout/activity_qrtext_0".equals(tag)) {
          return new ActivityQrtextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrtext is invalid. Received: " + tag);
      case  26:
        if ("layout/activity_qrurl_0".equals(tag)) {
          return new ActivityQrurlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrurl is invalid. Received: " + tag);
      case  27:
        if ("layout/activity_retrieve_password_0".equals(tag)) {
          return new ActivityRetrievePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_retrieve_password is invalid. Received: " + tag);
      case  28:
        if ("layout/activity_set_password_0".equals(tag)) {
          return new ActivitySetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
      case  29:
        if ("layout/activity_set_security_0".equals(tag)) {
          return new ActivitySetSecurityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_security is invalid. Received: " + tag);
      case  30:
        if ("layout/activity_shape_0".equals(tag)) {
          return new ActivityShapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shape is invalid. Received: " + tag);
      case  31:
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      case  32:
        if ("layout/activity_splicing_0".equals(tag)) {
          return new ActivitySplicingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splicing is invalid. Received: " + tag);
      case  33:
        if ("layout/activity_user_agreement_0".equals(tag)) {
          return new ActivityUserAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + tag);
      case  34:
        if ("layout/activity_video_compress_0".equals(tag)) {
          return new ActivityVideoCompressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_compress is invalid. Received: " + tag);
      case  35:
        if ("layout/activity_video_cut_0".equals(tag)) {
          return new ActivityVideoCutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_cut is invalid. Received: " + tag);
      case  36:
        if ("layout/activity_video_file_list_0".equals(tag)) {
          return new ActivityVideoFileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_file_list is invalid. Received: " + tag);
      case  37:
        if ("layout/activity_video_format_0".equals(tag)) {
          return new ActivityVideoFormatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_format is invalid. Received: " + tag);
      case  38:
        if ("layout/activity_video_format_change_0".equals(tag)) {
          return new ActivityVideoFormatChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_format_change is invalid. Received: " + tag);
      case  39:
        if ("layout/activity_video_play_0".equals(tag)) {
          return new ActivityVideoPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
      case  40:
        if ("layout/activity_video_preview_0".equals(tag)) {
          return new ActivityVideoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_preview is invalid. Received: " + tag);
      case  41:
        if ("layout/activity_video_resize_0".equals(tag)) {
          return new ActivityVideoResizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_resize is invalid. Received: " + tag);
      case  42:
        if ("layout/activity_vip_0".equals(tag)) {
          return new ActivityVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
      case  43:
        if ("layout/activity_watermark_0".equals(tag)) {
          return new ActivityWatermarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watermark is invalid. Received: " + tag);
      case  44:
        if ("layout/activity_watermark_edit_0".equals(tag)) {
          return new ActivityWatermarkEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watermark_edit is invalid. Received: " + tag);
      case  45:
        if ("layout/activity_work_list_0".equals(tag)) {
          return new ActivityWorkListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_work_list is invalid. Received: " + tag);
      // The dialog_ entries go through the same exact tag check as the activity_ entries. A dialog
      // root whose tag differs fails in the same way.
      case  46:
        if ("layout/dialog_edit_name_0".equals(tag)) {
          return new DialogEditNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_name is invalid. Received: " + tag);
      case  47:
        if ("layout/dialog_loading_0".equals(tag)) {
          return new DialogLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
      case  48:
        if ("layout/fragment_doc_type_0".equals(tag)) {
          return new FragmentDocTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doc_type is invalid. Received: " + tag);
      case  49:
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      // Number 50 is the last one this method handles: (50 - 1) / 50 = 0, while 51 already gives 1
      // and goes to the second method.
      case  50:
        if ("layout/fragment_img_slide_0".equals(tag)) {
          return new FragmentImgSlideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_img_slide is invalid. Received: " + tag);
    }
    // Reached only when internalId has no case here. getDataBinder passes only numbers 1 to 50 to
    // this method, and every one of them has a case, so only a direct caller with another number
    // lands here.
    return null;
  }

  /**
   * Builds the binding for internal numbers 51 to 65, using the same equals-then-throw pattern as
   * internalGetViewDataBinding0. Its cases stop at 65 because that is the highest number in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Example: fragment_mine has number 51, and (51 - 1) / 50 = 1 sends it here. The first
      // method has no case for it and would return null.
      case  51:
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      case  52:
        if ("layout/include_brush_0".equals(tag)) {
          return new IncludeBrushBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_brush is invalid. Received: " + tag);
      case  53:
        if ("layout/include_text_0".equals(tag)) {
          return new IncludeTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_text is invalid. Received: " + tag);
      case  54:
        if ("layout/include_title_0".equals(tag)) {
          return new IncludeTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_title is invalid. Received: " + tag);
      case  55:
        if ("layout/item_color_picker_0".equals(tag)) {
          return new ItemColorPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_color_picker is invalid. Received: " + tag);
      case  56:
        if ("layout/item_crop_img_three_0".equals(tag)) {
          return new ItemCropImgThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_crop_img_three is invalid. Received: " + tag);
      case  57:
        if ("layout/item_crop_img_two_0".equals(tag)) {
          return new ItemCropImgTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_crop_img_two is invalid. Received: " + tag);
      case  58:
        if ("layout/item_frames_0".equals(tag)) {
          return new ItemFramesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_frames is invalid. Received: " + tag);
      case  59:
        if ("layout/item_pic_splicing_0".equals(tag)) {
          return new ItemPicSplicingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pic_splicing is invalid. Received: " + tag);
      case  60:
        if ("layout/item_vip_menu_0".equals(tag)) {
          return new ItemVipMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_menu is invalid. Received: " + tag);
      case  61:
        if ("layout/item_work_0".equals(tag)) {
          return new ItemWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_work is invalid. Received: " + tag);
      case  62:
        if ("layout/layout_area_cut_0".equals(tag)) {
          return new LayoutAreaCutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_area_cut is invalid. Received: " + tag);
      case  63:
        if ("layout/layout_navigation_0".equals(tag)) {
          return new LayoutNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_navigation is invalid. Received: " + tag);
      case  64:
        if ("layout/widget_header_view_0".equals(tag)) {
          return new WidgetHeaderViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_header_view is invalid. Received: " + tag);
      // Number 65 is the highest internal number. A layout added as 66 would still route here,
      // because (66 - 1) / 50 = 1, so it needs a case in this switch.
      case  65:
        if ("layout/widget_header_view_top_0".equals(tag)) {
          return new WidgetHeaderViewTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_header_view_top is invalid. Received: " + tag);
    }
    // Returned for a number without a case, such as 66 before its case is added. getDataBinder
    // then returns null instead of throwing.
    return null;
  }

  /**
   * Entry point for a layout inflated with a single root view. It returns null for a layout id
   * absent from the table and throws when the root has no tag. It also throws, from the switch
   * methods, when the tag does not match. Otherwise it returns a freshly constructed binding;
   * nothing is cached between calls.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not registered here reads back as 0, which the next check turns into a null
    // result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Positive means registered, since the table holds only values 1..65. Anything else here is
    // the 0 returned for a missing key.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this mapper. Views of other
      // layouts therefore never need a tag for this call.
      final Object tag = view.getTag();
      // A null tag is a hard error rather than a mismatch. It raises a RuntimeException instead of
      // the IllegalArgumentException the switch methods use for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the numbers into blocks of fifty: 1..50 give 0 and 51..100 give 1.
      // Subtracting 1 first keeps 50 in the first block, since 50 / 50 would be 1. Only blocks 0
      // and 1 have a case, so a number above 100 would skip both and fall through to the null
      // return.
      switch ((localizedLayoutId - 1) / 50) {
        case 0: {
          // Block 0 covers internal numbers 1 to 50. For example, activity_main is number 15, and
          // (15 - 1) / 50 = 0.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Block 1 covers internal numbers 51 to 65. For example, widget_header_view is number
          // 64, and (64 - 1) / 50 = 1.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id or for a block without a case. Null tells the caller this
    // mapper produced no binding for the layout.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. Null or empty input returns null, and a
   * registered layout whose first view has no tag throws. Every other path ends in the final null,
   * since no branch here builds a binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check must come before views[0] is read. Otherwise an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array would throw NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload. A 0 skips the tag check entirely and goes
    // straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined; later elements of the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layout ids and for registered ones whose first view carries a tag.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout resource id, using InnerLayoutIdLookup.
   * The result 0 stands for "no such layout", matching the 0 that INTERNAL_LAYOUT_ID_LOOKUP gives
   * for absent ids.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null here and lead to 0. This check only skips the
    // lookup; the result is the same either way.
    if (tag == null) {
      return 0;
    }
    // The Integer is null for an unknown tag, so it is tested before auto-unboxing, which would
    // otherwise throw NullPointerException. Example: "layout/item_work_0" yields
    // R.layout.item_work, while "layout/item_work_1" yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Id 0 gives "_all", and any
   * other id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult alongside this one. A new list and a new base-adapters
   * mapper are created on every call, so changing the returned list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because this dependency has the same simple name,
    // DataBinderMapperImpl, as the enclosing class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of binding variable names indexed by id. It holds a single entry, so the only name
   * convertBrIdToString can return is "_all".
   */
  public static class InnerBrLookup {
    /**
     * Capacity 1 matches the single put in the static block below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to "_all"; no other variable ids are registered in this table.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-resource-id table behind getLayoutId. Its keys must be the very strings the switch
   * methods compare against. If a key here were spelled differently from its switch literal,
   * getLayoutId would resolve a tag that getDataBinder then rejects with IllegalArgumentException.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 65 up to 128 buckets, with a resize threshold of 96
     * at the default 0.75 load factor. The 65 puts below therefore never trigger a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      // Each key is "layout/" plus the layout name plus "_0". Each value is the resource id
      // itself, not the internal number from INTERNAL_LAYOUT_ID_LOOKUP, so passing getLayoutId's
      // result to getDataBinder goes through that table again.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_crop_0", R.layout.activity_crop);
      sKeys.put("layout/activity_digital_reset_0", R.layout.activity_digital_reset);
      sKeys.put("layout/activity_digital_verify_0", R.layout.activity_digital_verify);
      sKeys.put("layout/activity_doc_file_list_0", R.layout.activity_doc_file_list);
      sKeys.put("layout/activity_doc_file_selection_0", R.layout.activity_doc_file_selection);
      sKeys.put("layout/activity_document_folder_0", R.layout.activity_document_folder);
      sKeys.put("layout/activity_gesture_reset_0", R.layout.activity_gesture_reset);
      sKeys.put("layout/activity_gesture_verify_0", R.layout.activity_gesture_verify);
      sKeys.put("layout/activity_image_preview_0", R.layout.activity_image_preview);
      sKeys.put("layout/activity_img_crop_0", R.layout.activity_img_crop);
      sKeys.put("layout/activity_img_file_list_0", R.layout.activity_img_file_list);
      sKeys.put("layout/activity_img_preview_0", R.layout.activity_img_preview);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_media_folder_0", R.layout.activity_media_folder);
      sKeys.put("layout/activity_mosaic_0", R.layout.activity_mosaic);
      sKeys.put("layout/activity_qradd_text_0", R.layout.activity_qradd_text);
      sKeys.put("layout/activity_qrbg_0", R.layout.activity_qrbg);
      sKeys.put("layout/activity_qrcard_0", R.layout.activity_qrcard);
      sKeys.put("layout/activity_qrcode_0", R.layout.activity_qrcode);
      sKeys.put("layout/activity_qrcolor_0", R.layout.activity_qrcolor);
      sKeys.put("layout/activity_qrlogo_0", R.layout.activity_qrlogo);
      sKeys.put("layout/activity_qrresult_0", R.layout.activity_qrresult);
      sKeys.put("layout/activity_qrtext_0", R.layout.activity_qrtext);
      sKeys.put("layout/activity_qrurl_0", R.layout.activity_qrurl);
      sKeys.put("layout/activity_retrieve_password_0", R.layout.activity_retrieve_password);
      sKeys.put("layout/activity_set_password_0", R.layout.activity_set_password);
      sKeys.put("layout/activity_set_security_0", R.layout.activity_set_security);
      sKeys.put("layout/activity_shape_0", R.layout.activity_shape);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_splicing_0", R.layout.activity_splicing);
      sKeys.put("layout/activity_user_agreement_0", R.layout.activity_user_agreement);
      sKeys.put("layout/activity_video_compress_0", R.layout.activity_video_compress);
      sKeys.put("layout/activity_video_cut_0", R.layout.activity_video_cut);
      sKeys.put("layout/activity_video_file_list_0", R.layout.activity_video_file_list);
      sKeys.put("layout/activity_video_format_0", R.layout.activity_video_format);
      sKeys.put("layout/activity_video_format_change_0", R.layout.activity_video_format_change);
      sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
      sKeys.put("layout/activity_video_preview_0", R.layout.activity_video_preview);
      sKeys.put("layout/activity_video_resize_0", R.layout.activity_video_resize);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_watermark_0", R.layout.activity_watermark);
      sKeys.put("layout/activity_watermark_edit_0", R.layout.activity_watermark_edit);
      sKeys.put("layout/activity_work_list_0", R.layout.activity_work_list);
      sKeys.put("layout/dialog_edit_name_0", R.layout.dialog_edit_name);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/fragment_doc_type_0", R.layout.fragment_doc_type);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_img_slide_0", R.layout.fragment_img_slide);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/include_brush_0", R.layout.include_brush);
      sKeys.put("layout/include_text_0", R.layout.include_text);
      sKeys.put("layout/include_title_0", R.layout.include_title);
      sKeys.put("layout/item_color_picker_0", R.layout.item_color_picker);
      sKeys.put("layout/item_crop_img_three_0", R.layout.item_crop_img_three);
      sKeys.put("layout/item_crop_img_two_0", R.layout.item_crop_img_two);
      sKeys.put("layout/item_frames_0", R.layout.item_frames);
      sKeys.put("layout/item_pic_splicing_0", R.layout.item_pic_splicing);
      sKeys.put("layout/item_vip_menu_0", R.layout.item_vip_menu);
      sKeys.put("layout/item_work_0", R.layout.item_work);
      sKeys.put("layout/layout_area_cut_0", R.layout.layout_area_cut);
      sKeys.put("layout/layout_navigation_0", R.layout.layout_navigation);
      sKeys.put("layout/widget_header_view_0", R.layout.widget_header_view);
      // Last of 65 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. Every layout this
      // mapper can bind is therefore also reachable by its tag.
      sKeys.put("layout/widget_header_view_top_0", R.layout.widget_header_view_top);
    }
  }
}
