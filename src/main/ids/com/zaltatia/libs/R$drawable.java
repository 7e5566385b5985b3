/*
 * Holds the integer identifiers that Android code passes to resource APIs such as
 * Resources.getDrawable or ImageView.setImageResource to pick one packaged drawable. Each value is
 * meaningful only against the resource table built into the same APK, which resolves the integer
 * to the file or XML drawable bearing the field's name. The 250 constants are listed in
 * alphabetical order of name, and their values rise strictly in that same order. Because every
 * field is a static final int compile-time constant, javac copies each value into any class that
 * reads it, so classes compiled against this one keep the old numbers until they are rebuilt.
 */
package com.zaltatia.libs;

/**
 * Nothing in the class is mutable, and it only exposes constants. The private constructor at the
 * end means no instance is ever created. Callers read the fields statically, for example
 * R$drawable.back.
 */
public final class R$drawable {
  /**
   * This is the smallest value in the class, and every later field is larger. Callers may compare
   * identifiers for equality. They must not derive one from another by adding offsets, because the
   * sequence has gaps further down.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230733;

  public static final int abc_action_bar_item_background_material = 2131230734;

  public static final int abc_btn_borderless_material = 2131230735;

  public static final int abc_btn_check_material = 2131230736;

  public static final int abc_btn_check_material_anim = 2131230737;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230738;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230739;

  public static final int abc_btn_colored_material = 2131230740;

  public static final int abc_btn_default_mtrl_shape = 2131230741;

  public static final int abc_btn_radio_material = 2131230742;

  public static final int abc_btn_radio_material_anim = 2131230743;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230744;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230745;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230746;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230747;

  public static final int abc_cab_background_internal_bg = 2131230748;

  public static final int abc_cab_background_top_material = 2131230749;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230750;

  public static final int abc_control_background_material = 2131230751;

  public static final int abc_dialog_material_background = 2131230752;

  public static final int abc_edit_text_material = 2131230753;

  public static final int abc_ic_ab_back_material = 2131230754;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230755;

  public static final int abc_ic_clear_material = 2131230756;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230757;

  public static final int abc_ic_go_search_api_material = 2131230758;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230759;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230760;

  public static final int abc_ic_menu_overflow_material = 2131230761;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230762;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230763;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230764;

  public static final int abc_ic_search_api_material = 2131230765;

  public static final int abc_ic_star_black_16dp = 2131230766;

  public static final int abc_ic_star_black_36dp = 2131230767;

  public static final int abc_ic_star_black_48dp = 2131230768;

  public static final int abc_ic_star_half_black_16dp = 2131230769;

  public static final int abc_ic_star_half_black_36dp = 2131230770;

  public static final int abc_ic_star_half_black_48dp = 2131230771;

  public static final int abc_ic_voice_search_api_material = 2131230772;

  public static final int abc_item_background_holo_dark = 2131230773;

  public static final int abc_item_background_holo_light = 2131230774;

  public static final int abc_list_divider_material = 2131230775;

  public static final int abc_list_divider_mtrl_alpha = 2131230776;

  public static final int abc_list_focused_holo = 2131230777;

  public static final int abc_list_longpressed_holo = 2131230778;

  public static final int abc_list_pressed_holo_dark = 2131230779;

  public static final int abc_list_pressed_holo_light = 2131230780;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230781;

  public static final int abc_list_selector_background_transition_holo_light = 2131230782;

  public static final int abc_list_selector_disabled_holo_dark = 2131230783;

  public static final int abc_list_selector_disabled_holo_light = 2131230784;

  public static final int abc_list_selector_holo_dark = 2131230785;

  public static final int abc_list_selector_holo_light = 2131230786;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230787;

  public static final int abc_popup_background_mtrl_mult = 2131230788;

  public static final int abc_ratingbar_indicator_material = 2131230789;

  public static final int abc_ratingbar_material = 2131230790;

  public static final int abc_ratingbar_small_material = 2131230791;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230792;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230793;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230794;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230795;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230796;

  public static final int abc_seekbar_thumb_material = 2131230797;

  public static final int abc_seekbar_tick_mark_material = 2131230798;

  public static final int abc_seekbar_track_material = 2131230799;

  public static final int abc_spinner_mtrl_am_alpha = 2131230800;

  public static final int abc_spinner_textfield_background_material = 2131230801;

  public static final int abc_switch_thumb_material = 2131230802;

  public static final int abc_switch_track_mtrl_alpha = 2131230803;

  public static final int abc_tab_indicator_material = 2131230804;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230805;

  public static final int abc_text_cursor_material = 2131230806;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131230807;

  public static final int abc_text_select_handle_left_mtrl_light = 2131230808;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230809;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131230810;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131230811;

  public static final int abc_text_select_handle_right_mtrl_light = 2131230812;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230813;

  public static final int abc_textfield_default_mtrl_alpha = 2131230814;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230815;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230816;

  public static final int abc_textfield_search_material = 2131230817;

  /**
   * This field and action_sheet_bottom just below hold 2131230818 and 2131230819. The run of
   * consecutive values that starts at the first field therefore continues unbroken from the first
   * name group into the next.
   */
  public static final int abc_vector_test = 2131230818;

  public static final int action_sheet_bottom = 2131230819;

  public static final int action_sheet_bottom_normal = 2131230820;

  public static final int action_sheet_bottom_pressed = 2131230821;

  public static final int action_sheet_edge = 2131230822;

  public static final int action_sheet_middle = 2131230823;

  public static final int action_sheet_middle_normal = 2131230824;

  public static final int action_sheet_middle_pressed = 2131230825;

  public static final int action_sheet_single = 2131230826;

  public static final int action_sheet_single_normal = 2131230827;

  public static final int action_sheet_single_pressed = 2131230828;

  public static final int action_sheet_top = 2131230829;

  public static final int action_sheet_top_normal = 2131230830;

  public static final int action_sheet_top_pressed = 2131230831;

  /**
   * The value jumps from 2131230831 on the line above to 2131230836 here, so no field in this
   * class holds 2131230832 through 2131230835. A lookup that computes an identifier arithmetically
   * could land on one of those numbers and fetch a drawable not named here, or fail with
   * Resources.NotFoundException.
   */
  public static final int alert_bg = 2131230836;

  public static final int alert_btn_left_selector = 2131230837;

  public static final int alert_btn_left_selector_normal = 2131230838;

  public static final int alert_btn_left_selector_pressed = 2131230839;

  public static final int alert_btn_middle_selector = 2131230840;

  public static final int alert_btn_middle_selector_normal = 2131230841;

  public static final int alert_btn_middle_selector_pressed = 2131230842;

  public static final int alert_btn_right_selector = 2131230843;

  public static final int alert_btn_right_selector_normal = 2131230844;

  public static final int alert_btn_right_selector_pressed = 2131230845;

  public static final int alert_btn_single_selector = 2131230846;

  public static final int alert_btn_single_selector_normal = 2131230847;

  public static final int alert_btn_single_selector_pressed = 2131230848;

  /**
   * The previous field holds 2131230848 and this one holds 2131230852, a step of four. This is one
   * of several places where neighbouring names are not neighbouring numbers.
   */
  public static final int arrow_down = 2131230852;

  /**
   * The steps here and below vary. They go 2131230852 to 2131230855 (three), then 2131230855 to
   * 2131230857 (two). Inside the bga_banner group they go 2131230858 to 2131230860 (two).
   */
  public static final int back = 2131230855;

  public static final int bga_banner_point_disabled = 2131230857;

  public static final int bga_banner_point_enabled = 2131230858;

  public static final int bga_banner_selector_point_hollow = 2131230860;

  public static final int bga_banner_selector_point_solid = 2131230861;

  public static final int brvah_sample_footer_loading = 2131230862;

  public static final int brvah_sample_footer_loading_progress = 2131230863;

  public static final int btn_checkbox_checked_mtrl = 2131230864;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230865;

  public static final int btn_checkbox_unchecked_mtrl = 2131230866;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230867;

  public static final int btn_radio_off_mtrl = 2131230868;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230869;

  public static final int btn_radio_on_mtrl = 2131230870;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230871;

  /**
   * The name is kept exactly as spelled, because the constant's name must match the drawable
   * resource name the build produced. Renaming the field without renaming the resource would break
   * the link between the two.
   */
  public static final int cicrle_default = 2131230874;

  /**
   * This field follows cicrle_default with a step of eight, 2131230874 to 2131230882. The
   * dialog_loading and img_loading groups that follow are short runs of one to three consecutive
   * values separated by gaps.
   */
  public static final int dialog_loading_wei_bo = 2131230882;

  public static final int dialog_loading_wei_xin = 2131230883;

  public static final int empty_img = 2131230884;

  /**
   * ic_default_color (2131230887), ic_launcher_background (2131230891) and ic_vip (2131230899)
   * step by four and then by eight. icon_add and icon_close then continue at 2131230900 and
   * 2131230901.
   */
  public static final int ic_default_color = 2131230887;

  public static final int ic_launcher_background = 2131230891;

  public static final int ic_vip = 2131230899;

  public static final int icon_add = 2131230900;

  public static final int icon_close = 2131230901;

  public static final int img_loading_we_chat = 2131230902;

  public static final int img_loading_wei_bo = 2131230903;

  public static final int img_loading_wei_xin = 2131230904;

  /**
   * The value rises from 2131230904 on img_loading_wei_xin to 2131230913 here, a gap of nine.
   */
  public static final int loading_bg = 2131230913;

  /**
   * Here the gap is fourteen, from 2131230913 to 2131230927. The next field, normal_error, follows
   * after a further gap of eleven.
   */
  public static final int message = 2131230927;

  public static final int normal_error = 2131230938;

  /**
   * From here through notify_panel_notification_icon_bg the values are contiguous, 2131230939 to
   * 2131230950. That makes twelve notification-named fields with no gaps among them.
   */
  public static final int notification_action_background = 2131230939;

  public static final int notification_bg = 2131230940;

  public static final int notification_bg_low = 2131230941;

  public static final int notification_bg_low_normal = 2131230942;

  public static final int notification_bg_low_pressed = 2131230943;

  public static final int notification_bg_normal = 2131230944;

  public static final int notification_bg_normal_pressed = 2131230945;

  public static final int notification_icon_background = 2131230946;

  public static final int notification_template_icon_bg = 2131230947;

  public static final int notification_template_icon_low_bg = 2131230948;

  public static final int notification_tile_bg = 2131230949;

  public static final int notify_panel_notification_icon_bg = 2131230950;

  /**
   * This field opens the largest contiguous block in the class, 2131230951 through 2131231017.
   * That is 67 picture-prefixed fields, each one higher than the field before it.
   */
  public static final int picture_album_bg = 2131230951;

  public static final int picture_anim_progress = 2131230952;

  public static final int picture_audio_placeholder = 2131230953;

  public static final int picture_btn_left_bottom_selector = 2131230954;

  public static final int picture_btn_left_false = 2131230955;

  public static final int picture_btn_left_true = 2131230956;

  public static final int picture_btn_music_shape = 2131230957;

  public static final int picture_btn_right_bottom_selector = 2131230958;

  public static final int picture_btn_right_false = 2131230959;

  public static final int picture_btn_right_true = 2131230960;

  public static final int picture_check_green = 2131230961;

  public static final int picture_checkbox_selector = 2131230962;

  public static final int picture_dialog_custom_bg = 2131230963;

  public static final int picture_dialog_shadow = 2131230964;

  public static final int picture_gif_tag = 2131230965;

  public static final int picture_icon_arrow_down = 2131230966;

  public static final int picture_icon_arrow_up = 2131230967;

  public static final int picture_icon_audio = 2131230968;

  public static final int picture_icon_audio_bg = 2131230969;

  public static final int picture_icon_back = 2131230970;

  public static final int picture_icon_black_delete = 2131230971;

  public static final int picture_icon_blue_org_normal = 2131230972;

  public static final int picture_icon_camera = 2131230973;

  public static final int picture_icon_check = 2131230974;

  public static final int picture_icon_checked = 2131230975;

  public static final int picture_icon_close = 2131230976;

  public static final int picture_icon_data_error = 2131230977;

  public static final int picture_icon_def = 2131230978;

  public static final int picture_icon_def_qq = 2131230979;

  public static final int picture_icon_delete = 2131230980;

  public static final int picture_icon_delete_photo = 2131230981;

  public static final int picture_icon_grey_org_normal = 2131230982;

  public static final int picture_icon_more = 2131230983;

  public static final int picture_icon_no_data = 2131230984;

  public static final int picture_icon_org_normal = 2131230985;

  public static final int picture_icon_org_selected = 2131230986;

  public static final int picture_icon_placeholder = 2131230987;

  public static final int picture_icon_progress = 2131230988;

  public static final int picture_icon_sel = 2131230989;

  public static final int picture_icon_sel_qq = 2131230990;

  public static final int picture_icon_shadow_bg = 2131230991;

  public static final int picture_icon_video = 2131230992;

  public static final int picture_icon_video_play = 2131230993;

  public static final int picture_icon_warning = 2131230994;

  public static final int picture_icon_wechat_check = 2131230995;

  public static final int picture_icon_wechat_down = 2131230996;

  public static final int picture_icon_wechat_up = 2131230997;

  public static final int picture_image_placeholder = 2131230998;

  public static final int picture_item_select_bg = 2131230999;

  public static final int picture_layer_progress = 2131231000;

  public static final int picture_num_oval = 2131231001;

  public static final int picture_orange_oval = 2131231002;

  /**
   * The three picture_original checkbox fields and the two picture_original_wechat state fields
   * sit at 2131231003 through 2131231007. The names sort so that the checkbox variants come before
   * the normal and selected variants.
   */
  public static final int picture_original_blue_checkbox = 2131231003;

  public static final int picture_original_checkbox = 2131231004;

  public static final int picture_original_wechat_checkbox = 2131231005;

  public static final int picture_original_wechat_normal = 2131231006;

  public static final int picture_original_wechat_selected = 2131231007;

  public static final int picture_preview_gallery_border_bg = 2131231008;

  public static final int picture_sb_thumb = 2131231009;

  public static final int picture_seek_bar_thumb_normal = 2131231010;

  public static final int picture_seek_bar_thumb_pressed = 2131231011;

  public static final int picture_send_button_bg = 2131231012;

  public static final int picture_send_button_default_bg = 2131231013;

  public static final int picture_wechat_num_oval_normal = 2131231014;

  public static final int picture_wechat_num_oval_selected = 2131231015;

  public static final int picture_wechat_num_selector = 2131231016;

  public static final int picture_wechat_select_cb = 2131231017;

  /**
   * The picture block ends at 2131231017, and progress takes the next value, 2131231018, so the
   * run continues here. rect_error then follows at 2131231019.
   */
  public static final int progress = 2131231018;

  public static final int rect_error = 2131231019;

  /**
   * Here the sequence skips two values, from 2131231019 to 2131231022. The selector and setting
   * fields then run consecutively up to 2131231025.
   */
  public static final int selector_pickerview_btn = 2131231022;

  public static final int selector_white = 2131231023;

  public static final int setting = 2131231024;

  public static final int setting_black = 2131231025;

  /**
   * This is the widest jump in the class, from 2131231025 on setting_black to 2131231050. No field
   * here holds any of the twenty-four values in between.
   */
  public static final int shape_toast_bg = 2131231050;

  /**
   * After another gap, from 2131231050 to 2131231071, title_bg, to_home and the two tooltip_frame
   * fields run consecutively from 2131231071 through 2131231074.
   */
  public static final int title_bg = 2131231071;

  public static final int to_home = 2131231072;

  public static final int tooltip_frame_dark = 2131231073;

  public static final int tooltip_frame_light = 2131231074;

  /**
   * The sixteen ucrop-prefixed fields that start here hold the consecutive values 2131231075
   * through 2131231090. They directly follow tooltip_frame_light at 2131231074.
   */
  public static final int ucrop_gif_bg = 2131231075;

  public static final int ucrop_ic_angle = 2131231076;

  public static final int ucrop_ic_crop = 2131231077;

  public static final int ucrop_ic_cross = 2131231078;

  public static final int ucrop_ic_default_video = 2131231079;

  public static final int ucrop_ic_delete_photo = 2131231080;

  public static final int ucrop_ic_done = 2131231081;

  public static final int ucrop_ic_next = 2131231082;

  public static final int ucrop_ic_reset = 2131231083;

  public static final int ucrop_ic_rotate = 2131231084;

  public static final int ucrop_ic_scale = 2131231085;

  public static final int ucrop_oval_true = 2131231086;

  public static final int ucrop_shadow_upside = 2131231087;

  public static final int ucrop_vector_ic_crop = 2131231088;

  /**
   * ucrop_vector_loader and ucrop_vector_loader_animated are separate identifiers with adjacent
   * values, 2131231089 and 2131231090. Code choosing between them has to name the one it wants,
   * since each refers to its own resource entry.
   */
  public static final int ucrop_vector_loader = 2131231089;

  public static final int ucrop_vector_loader_animated = 2131231090;

  /**
   * This is the largest value in the class. It sits nineteen above the last ucrop field,
   * 2131231090 to 2131231109.
   */
  public static final int utils_toast_bg = 2131231109;

  /**
   * The constructor is private and empty, so only code inside this class could call it, and none
   * does. All access therefore goes through the static fields.
   */
  private R$drawable() {}
}
