/*
 * Maps each drawable name of the com.data.yjh package to a fixed int ID, one public static final
 * constant per name, with no methods and no state beyond those constants. Callers read a constant
 * by its qualified name and pass it wherever an API expects a drawable ID. All 388 values share
 * the high half 0x7f08, and their low halves run from 0x0007 to 0x018a in steps of exactly one, so
 * no two constants are equal. The order of declaration follows the names, and each value follows
 * from that position in the run.
 */
package com.data.yjh;

/**
 * Final with only a private constructor, so it can be neither subclassed nor instantiated; members
 * are reached as R$drawable.name, and Java matches that identifier exactly, so references must use
 * these names character for character.
 */
public final class R$drawable {
	/**
	 * Declaring this constructor stops the compiler from adding a public default one; nothing in
	 * the class calls it.
	 */
	private R$drawable() {}

	/**
	 * The run starts here at 0x7f080007, and each later constant is one higher. Names led by an
	 * underscore come first because '_' (0x5F) sorts before every lowercase letter (0x61 to 0x7A).
	 */
	public static final int _xpopup_loading_bg = 0x7f080007;
	/**
	 * Each field is a constant variable under Java's rules, so the compiler copies its number into
	 * every class that reads it. A class compiled against a different value keeps that old number
	 * until it is recompiled; changing a value here does not reach it at run time.
	 */
	public static final int _xpopup_round3_bg = 0x7f080008;
	/**
	 * A light and a dark variant get separate IDs (0x7f080008 and 0x7f080009). No bit in the value
	 * marks the theme, so choosing between them is left to the caller.
	 */
	public static final int _xpopup_round3_dark_bg = 0x7f080009;
	public static final int _xpopup_round3_top_bg = 0x7f08000a;
	public static final int _xpopup_round3_top_dark_bg = 0x7f08000b;
	public static final int _xpopup_shadow = 0x7f08000c;
	/**
	 * The low 16 bits give the position in the run: 0x7f08000d minus 0x7f080000 leaves 0x000d,
	 * which is 13, and the next name gets 14.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000d;
	public static final int abc_action_bar_item_background_material = 0x7f08000e;
	public static final int abc_btn_borderless_material = 0x7f08000f;
	public static final int abc_btn_check_material = 0x7f080010;
	public static final int abc_btn_check_material_anim = 0x7f080011;
	/**
	 * Digits at the end of a name are part of the identifier only, not an offset.
	 * abc_btn_check_to_on_mtrl_015 is 0x7f080013, just one above the _000 name at 0x7f080012, not
	 * fifteen above it.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080012;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080013;
	public static final int abc_btn_colored_material = 0x7f080014;
	public static final int abc_btn_default_mtrl_shape = 0x7f080015;
	public static final int abc_btn_radio_material = 0x7f080016;
	public static final int abc_btn_radio_material_anim = 0x7f080017;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080018;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080019;
	/**
	 * The same holds for the five-digit suffixes: _00001 is 0x7f08001a and _00012 is 0x7f08001b, a
	 * gap of one.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001a;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001b;
	public static final int abc_cab_background_internal_bg = 0x7f08001c;
	public static final int abc_cab_background_top_material = 0x7f08001d;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001e;
	public static final int abc_control_background_material = 0x7f08001f;
	public static final int abc_dialog_material_background = 0x7f080020;
	public static final int abc_edit_text_material = 0x7f080021;
	public static final int abc_ic_ab_back_material = 0x7f080022;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080023;
	public static final int abc_ic_clear_material = 0x7f080024;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080025;
	public static final int abc_ic_go_search_api_material = 0x7f080026;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080027;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080028;
	public static final int abc_ic_menu_overflow_material = 0x7f080029;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002a;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002b;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002c;
	public static final int abc_ic_search_api_material = 0x7f08002d;
	/**
	 * The sizes in these names (16dp, 36dp, 48dp) play no part in the values. Each size of each
	 * star is its own ID, six in a row from 0x7f08002e to 0x7f080033, and asking for one size
	 * never yields another.
	 */
	public static final int abc_ic_star_black_16dp = 0x7f08002e;
	public static final int abc_ic_star_black_36dp = 0x7f08002f;
	public static final int abc_ic_star_black_48dp = 0x7f080030;
	public static final int abc_ic_star_half_black_16dp = 0x7f080031;
	public static final int abc_ic_star_half_black_36dp = 0x7f080032;
	public static final int abc_ic_star_half_black_48dp = 0x7f080033;
	public static final int abc_ic_voice_search_api_material = 0x7f080034;
	/**
	 * Dark and light counterparts sit side by side here and in the pairs below, one apart, e.g.
	 * 0x7f080035 and 0x7f080036. They are still separate constants that must each be named.
	 */
	public static final int abc_item_background_holo_dark = 0x7f080035;
	public static final int abc_item_background_holo_light = 0x7f080036;
	public static final int abc_list_divider_material = 0x7f080037;
	public static final int abc_list_divider_mtrl_alpha = 0x7f080038;
	public static final int abc_list_focused_holo = 0x7f080039;
	public static final int abc_list_longpressed_holo = 0x7f08003a;
	public static final int abc_list_pressed_holo_dark = 0x7f08003b;
	public static final int abc_list_pressed_holo_light = 0x7f08003c;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f08003d;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f08003e;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f08003f;
	public static final int abc_list_selector_disabled_holo_light = 0x7f080040;
	public static final int abc_list_selector_holo_dark = 0x7f080041;
	public static final int abc_list_selector_holo_light = 0x7f080042;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080043;
	public static final int abc_popup_background_mtrl_mult = 0x7f080044;
	public static final int abc_ratingbar_indicator_material = 0x7f080045;
	public static final int abc_ratingbar_material = 0x7f080046;
	public static final int abc_ratingbar_small_material = 0x7f080047;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080048;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080049;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004a;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004b;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f08004c;
	public static final int abc_seekbar_thumb_material = 0x7f08004d;
	public static final int abc_seekbar_tick_mark_material = 0x7f08004e;
	public static final int abc_seekbar_track_material = 0x7f08004f;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f080050;
	public static final int abc_spinner_textfield_background_material = 0x7f080051;
	public static final int abc_switch_thumb_material = 0x7f080052;
	public static final int abc_switch_track_mtrl_alpha = 0x7f080053;
	public static final int abc_tab_indicator_material = 0x7f080054;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f080055;
	public static final int abc_text_cursor_material = 0x7f080056;
	/**
	 * Left, middle and right handles in dark and light give six consecutive IDs, 0x7f080057
	 * through 0x7f08005c. Nothing here links a side to a theme except the name.
	 */
	public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080057;
	public static final int abc_text_select_handle_left_mtrl_light = 0x7f080058;
	public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080059;
	public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08005a;
	public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08005b;
	public static final int abc_text_select_handle_right_mtrl_light = 0x7f08005c;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f08005d;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f08005e;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005f;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080060;
	public static final int abc_textfield_search_material = 0x7f080061;
	public static final int abc_vector_test = 0x7f080062;
	/**
	 * Each action_sheet base name is followed by its _normal and _pressed names. For example
	 * bottom is 0x7f080063, bottom_normal is 0x7f080064 and bottom_pressed is 0x7f080065.
	 * action_sheet_edge has no such pair.
	 */
	public static final int action_sheet_bottom = 0x7f080063;
	public static final int action_sheet_bottom_normal = 0x7f080064;
	public static final int action_sheet_bottom_pressed = 0x7f080065;
	public static final int action_sheet_edge = 0x7f080066;
	public static final int action_sheet_middle = 0x7f080067;
	public static final int action_sheet_middle_normal = 0x7f080068;
	public static final int action_sheet_middle_pressed = 0x7f080069;
	public static final int action_sheet_single = 0x7f08006a;
	public static final int action_sheet_single_normal = 0x7f08006b;
	public static final int action_sheet_single_pressed = 0x7f08006c;
	public static final int action_sheet_top = 0x7f08006d;
	public static final int action_sheet_top_normal = 0x7f08006e;
	public static final int action_sheet_top_pressed = 0x7f08006f;
	/**
	 * Both the value and the identifier as written are what the compiler checks. A reference that
	 * differs by a single letter fails to compile rather than picking a nearby ID.
	 */
	public static final int adavert_code_manage_status = 0x7f080070;
	public static final int after_sale_pro_fail = 0x7f080071;
	public static final int after_sale_pro_last_sel = 0x7f080072;
	public static final int after_sale_pro_un_sel = 0x7f080073;
	public static final int alert_bg = 0x7f080074;
	/**
	 * The four alert_btn positions (left, middle, right, single) each carry a selector name plus
	 * _normal and _pressed names. That makes twelve consecutive IDs, 0x7f080075 through
	 * 0x7f080080.
	 */
	public static final int alert_btn_left_selector = 0x7f080075;
	public static final int alert_btn_left_selector_normal = 0x7f080076;
	public static final int alert_btn_left_selector_pressed = 0x7f080077;
	public static final int alert_btn_middle_selector = 0x7f080078;
	public static final int alert_btn_middle_selector_normal = 0x7f080079;
	public static final int alert_btn_middle_selector_pressed = 0x7f08007a;
	public static final int alert_btn_right_selector = 0x7f08007b;
	public static final int alert_btn_right_selector_normal = 0x7f08007c;
	public static final int alert_btn_right_selector_pressed = 0x7f08007d;
	public static final int alert_btn_single_selector = 0x7f08007e;
	public static final int alert_btn_single_selector_normal = 0x7f08007f;
	public static final int alert_btn_single_selector_pressed = 0x7f080080;
	public static final int alerter_alert_button_background = 0x7f080081;
	public static final int alerter_ic_face = 0x7f080082;
	public static final int alerter_ic_notifications = 0x7f080083;
	public static final int arrow_down = 0x7f080084;
	public static final int avd_hide_password = 0x7f080085;
	public static final int avd_show_password = 0x7f080086;
	/**
	 * Short unprefixed names such as back, message, progress and setting live only inside this
	 * class. A caller's own field or local named back does not clash, because access here is
	 * always qualified by R$drawable.
	 */
	public static final int back = 0x7f080087;
	public static final int banner_number_bg = 0x7f080088;
	public static final int bga_banner_point_disabled = 0x7f080089;
	public static final int bga_banner_point_enabled = 0x7f08008a;
	public static final int bga_banner_selector_point = 0x7f08008b;
	public static final int bga_banner_selector_point_hollow = 0x7f08008c;
	public static final int bga_banner_selector_point_solid = 0x7f08008d;
	public static final int brvah_sample_footer_loading = 0x7f08008e;
	public static final int brvah_sample_footer_loading_progress = 0x7f08008f;
	/**
	 * Checked and unchecked states and the two transitions between them are four distinct IDs,
	 * 0x7f080090 through 0x7f080093. A state ID and a transition ID are never interchangeable by
	 * value.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f080090;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080091;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f080092;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080093;
	public static final int btn_radio_off_mtrl = 0x7f080094;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080095;
	public static final int btn_radio_on_mtrl = 0x7f080096;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080097;
	/**
	 * All values are compile-time constants and pairwise distinct, so any of them can serve
	 * together as case labels in one switch statement. For example, cases for calendar_bg_selector
	 * (0x7f080098) and calendar_text_selector (0x7f080099) never collide.
	 */
	public static final int calendar_bg_selector = 0x7f080098;
	public static final int calendar_text_selector = 0x7f080099;
	public static final int cicrle_default = 0x7f08009a;
	public static final int day_text_color = 0x7f08009b;
	public static final int design_bottom_navigation_item_background = 0x7f08009c;
	public static final int design_fab_background = 0x7f08009d;
	public static final int design_ic_visibility = 0x7f08009e;
	public static final int design_ic_visibility_off = 0x7f08009f;
	public static final int design_password_eye = 0x7f0800a0;
	public static final int design_snackbar_background = 0x7f0800a1;
	public static final int dialog_loading_wei_bo = 0x7f0800a2;
	public static final int dialog_loading_wei_xin = 0x7f0800a3;
	public static final int empty_img = 0x7f0800a4;
	/**
	 * The ic_ names form one block from 0x7f0800a5 to 0x7f0800b3, and icon_add follows at
	 * 0x7f0800b4. "ic_" sorts before "icon" because '_' comes before 'o'.
	 */
	public static final int ic_calendar_black_24dp = 0x7f0800a5;
	public static final int ic_clear_black_24dp = 0x7f0800a6;
	public static final int ic_default_color = 0x7f0800a7;
	public static final int ic_edit_black_24dp = 0x7f0800a8;
	public static final int ic_keyboard_arrow_left_black_24dp = 0x7f0800a9;
	public static final int ic_keyboard_arrow_right_black_24dp = 0x7f0800aa;
	public static final int ic_launcher_background = 0x7f0800ab;
	public static final int ic_launcher_foreground = 0x7f0800ac;
	public static final int ic_menu_arrow_down_black_24dp = 0x7f0800ad;
	public static final int ic_menu_arrow_up_black_24dp = 0x7f0800ae;
	public static final int ic_mtrl_checked_circle = 0x7f0800af;
	public static final int ic_mtrl_chip_checked_black = 0x7f0800b0;
	public static final int ic_mtrl_chip_checked_circle = 0x7f0800b1;
	public static final int ic_mtrl_chip_close_circle = 0x7f0800b2;
	public static final int ic_vip = 0x7f0800b3;
	public static final int icon_add = 0x7f0800b4;
	public static final int icon_close = 0x7f0800b5;
	/**
	 * Three loading images follow each other here, 0x7f0800b6 to 0x7f0800b8. The near-matching
	 * dialog_loading_ names higher up are separate IDs, so the dialog and img names for the same
	 * suffix are never equal.
	 */
	public static final int img_loading_we_chat = 0x7f0800b6;
	public static final int img_loading_wei_bo = 0x7f0800b7;
	public static final int img_loading_wei_xin = 0x7f0800b8;
	/**
	 * The jpush_ block holds seven IDs, 0x7f0800b9 through 0x7f0800bf. Close, close2 and cancle
	 * are three separate values, not aliases.
	 */
	public static final int jpush_ic_action_cancle = 0x7f0800b9;
	public static final int jpush_ic_action_close = 0x7f0800ba;
	public static final int jpush_ic_action_close2 = 0x7f0800bb;
	public static final int jpush_ic_richpush_actionbar_back = 0x7f0800bc;
	public static final int jpush_ic_richpush_actionbar_divider = 0x7f0800bd;
	public static final int jpush_richpush_btn_selector = 0x7f0800be;
	public static final int jpush_richpush_progressbar = 0x7f0800bf;
	public static final int jverify_dialog_bg = 0x7f0800c0;
	public static final int loading_bg = 0x7f0800c1;
	public static final int login_auth_fanhui = 0x7f0800c2;
	public static final int login_auth_touxiang = 0x7f0800c3;
	public static final int login_close = 0x7f0800c4;
	public static final int login_type_logo = 0x7f0800c5;
	/**
	 * The three logo_ names take three consecutive values, 0x7f0800c6, 0x7f0800c7 and 0x7f0800c8,
	 * in the order cm, ct, cu.
	 */
	public static final int logo_cm = 0x7f0800c6;
	public static final int logo_ct = 0x7f0800c7;
	public static final int logo_cu = 0x7f0800c8;
	public static final int main_bg = 0x7f0800c9;
	/**
	 * The five main_*_sel names run from 0x7f0800ca to 0x7f0800ce. Code that maps tab positions to
	 * icons must list each one, because the tab order is not this name order.
	 */
	public static final int main_exchange_sel = 0x7f0800ca;
	public static final int main_home_sel = 0x7f0800cb;
	public static final int main_mine_sel = 0x7f0800cc;
	public static final int main_share_sel = 0x7f0800cd;
	public static final int main_shop_car_sel = 0x7f0800ce;
	public static final int message = 0x7f0800cf;
	public static final int mtrl_dialog_background = 0x7f0800d0;
	public static final int mtrl_dropdown_arrow = 0x7f0800d1;
	public static final int mtrl_ic_arrow_drop_down = 0x7f0800d2;
	public static final int mtrl_ic_arrow_drop_up = 0x7f0800d3;
	public static final int mtrl_ic_cancel = 0x7f0800d4;
	public static final int mtrl_ic_error = 0x7f0800d5;
	public static final int mtrl_popupmenu_background = 0x7f0800d6;
	public static final int mtrl_popupmenu_background_dark = 0x7f0800d7;
	public static final int mtrl_tabs_default_indicator = 0x7f0800d8;
	public static final int navigation_empty_icon = 0x7f0800d9;
	public static final int normal_error = 0x7f0800da;
	/**
	 * The notification_ names span 0x7f0800db to 0x7f0800e5. The plain, _low and _normal
	 * background names each have their own value, and notify_panel_notification_icon_bg, next at
	 * 0x7f0800e6, falls outside this prefix.
	 */
	public static final int notification_action_background = 0x7f0800db;
	public static final int notification_bg = 0x7f0800dc;
	public static final int notification_bg_low = 0x7f0800dd;
	public static final int notification_bg_low_normal = 0x7f0800de;
	public static final int notification_bg_low_pressed = 0x7f0800df;
	public static final int notification_bg_normal = 0x7f0800e0;
	public static final int notification_bg_normal_pressed = 0x7f0800e1;
	public static final int notification_icon_background = 0x7f0800e2;
	public static final int notification_template_icon_bg = 0x7f0800e3;
	public static final int notification_template_icon_low_bg = 0x7f0800e4;
	public static final int notification_tile_bg = 0x7f0800e5;
	public static final int notify_panel_notification_icon_bg = 0x7f0800e6;
	/**
	 * The picture_ block is the largest run in the class. It holds 67 IDs, from 0x7f0800e7 to
	 * 0x7f080129, since 0x129 minus 0xe7 plus one is 297 minus 231 plus one.
	 */
	public static final int picture_album_bg = 0x7f0800e7;
	public static final int picture_anim_progress = 0x7f0800e8;
	public static final int picture_audio_placeholder = 0x7f0800e9;
	public static final int picture_btn_left_bottom_selector = 0x7f0800ea;
	public static final int picture_btn_left_false = 0x7f0800eb;
	public static final int picture_btn_left_true = 0x7f0800ec;
	public static final int picture_btn_music_shape = 0x7f0800ed;
	public static final int picture_btn_right_bottom_selector = 0x7f0800ee;
	public static final int picture_btn_right_false = 0x7f0800ef;
	public static final int picture_btn_right_true = 0x7f0800f0;
	public static final int picture_check_green = 0x7f0800f1;
	public static final int picture_checkbox_selector = 0x7f0800f2;
	public static final int picture_dialog_custom_bg = 0x7f0800f3;
	public static final int picture_dialog_shadow = 0x7f0800f4;
	public static final int picture_gif_tag = 0x7f0800f5;
	public static final int picture_icon_arrow_down = 0x7f0800f6;
	public static final int picture_icon_arrow_up = 0x7f0800f7;
	public static final int picture_icon_audio = 0x7f0800f8;
	public static final int picture_icon_audio_bg = 0x7f0800f9;
	public static final int picture_icon_back = 0x7f0800fa;
	public static final int picture_icon_black_delete = 0x7f0800fb;
	public static final int picture_icon_blue_org_normal = 0x7f0800fc;
	public static final int picture_icon_camera = 0x7f0800fd;
	public static final int picture_icon_check = 0x7f0800fe;
	public static final int picture_icon_checked = 0x7f0800ff;
	public static final int picture_icon_close = 0x7f080100;
	public static final int picture_icon_data_error = 0x7f080101;
	public static final int picture_icon_def = 0x7f080102;
	/**
	 * Each _qq name sits right after its base name: picture_icon_def is 0x7f080102 and
	 * picture_icon_def_qq is 0x7f080103. Likewise picture_icon_sel is 0x7f08010d and
	 * picture_icon_sel_qq is 0x7f08010e.
	 */
	public static final int picture_icon_def_qq = 0x7f080103;
	public static final int picture_icon_delete = 0x7f080104;
	public static final int picture_icon_delete_photo = 0x7f080105;
	public static final int picture_icon_grey_org_normal = 0x7f080106;
	public static final int picture_icon_more = 0x7f080107;
	public static final int picture_icon_no_data = 0x7f080108;
	public static final int picture_icon_org_normal = 0x7f080109;
	public static final int picture_icon_org_selected = 0x7f08010a;
	public static final int picture_icon_placeholder = 0x7f08010b;
	public static final int picture_icon_progress = 0x7f08010c;
	public static final int picture_icon_sel = 0x7f08010d;
	public static final int picture_icon_sel_qq = 0x7f08010e;
	public static final int picture_icon_shadow_bg = 0x7f08010f;
	public static final int picture_icon_video = 0x7f080110;
	public static final int picture_icon_video_play = 0x7f080111;
	public static final int picture_icon_warning = 0x7f080112;
	public static final int picture_icon_wechat_check = 0x7f080113;
	public static final int picture_icon_wechat_down = 0x7f080114;
	public static final int picture_icon_wechat_up = 0x7f080115;
	public static final int picture_image_placeholder = 0x7f080116;
	public static final int picture_item_select_bg = 0x7f080117;
	public static final int picture_layer_progress = 0x7f080118;
	public static final int picture_num_oval = 0x7f080119;
	public static final int picture_orange_oval = 0x7f08011a;
	public static final int picture_original_blue_checkbox = 0x7f08011b;
	public static final int picture_original_checkbox = 0x7f08011c;
	public static final int picture_original_wechat_checkbox = 0x7f08011d;
	/**
	 * The wechat original-checkbox names come as a selector followed by its normal and selected
	 * images, 0x7f08011d, 0x7f08011e and 0x7f08011f.
	 */
	public static final int picture_original_wechat_normal = 0x7f08011e;
	public static final int picture_original_wechat_selected = 0x7f08011f;
	public static final int picture_preview_gallery_border_bg = 0x7f080120;
	public static final int picture_sb_thumb = 0x7f080121;
	public static final int picture_seek_bar_thumb_normal = 0x7f080122;
	public static final int picture_seek_bar_thumb_pressed = 0x7f080123;
	public static final int picture_send_button_bg = 0x7f080124;
	public static final int picture_send_button_default_bg = 0x7f080125;
	public static final int picture_wechat_num_oval_normal = 0x7f080126;
	public static final int picture_wechat_num_oval_selected = 0x7f080127;
	public static final int picture_wechat_num_selector = 0x7f080128;
	public static final int picture_wechat_select_cb = 0x7f080129;
	/**
	 * After the picture_ block the run continues without a gap. progress takes 0x7f08012a, exactly
	 * one above picture_wechat_select_cb at 0x7f080129.
	 */
	public static final int progress = 0x7f08012a;
	public static final int rect_error = 0x7f08012b;
	/**
	 * "select_" names come before "selector_" names because '_' sorts before 'o'. That gives
	 * select_dissable 0x7f08012c, select_un_sel 0x7f08012d, then selector_pickerview_btn
	 * 0x7f08012e.
	 */
	public static final int select_dissable = 0x7f08012c;
	public static final int select_un_sel = 0x7f08012d;
	public static final int selector_pickerview_btn = 0x7f08012e;
	public static final int selector_white = 0x7f08012f;
	public static final int setting = 0x7f080130;
	public static final int setting_black = 0x7f080131;
	/**
	 * The shape_ block holds 28 IDs, from 0x7f080132 to 0x7f08014d. Each suffix names its own
	 * value; no two shape_ names share one.
	 */
	public static final int shape_adavert_code_bg = 0x7f080132;
	public static final int shape_adavert_code_yuan = 0x7f080133;
	public static final int shape_add_shop_car = 0x7f080134;
	public static final int shape_banner_select = 0x7f080135;
	public static final int shape_banner_unselect = 0x7f080136;
	public static final int shape_buy_now = 0x7f080137;
	public static final int shape_code_bg = 0x7f080138;
	public static final int shape_down_line = 0x7f080139;
	public static final int shape_down_line_trans = 0x7f08013a;
	public static final int shape_edit_f6f5 = 0x7f08013b;
	public static final int shape_exchange_cat_tag_bg = 0x7f08013c;
	public static final int shape_exchange_goods_bg = 0x7f08013d;
	public static final int shape_exchange_title_bg = 0x7f08013e;
	public static final int shape_goods_plus_vip_bg = 0x7f08013f;
	public static final int shape_goods_vip_bg = 0x7f080140;
	public static final int shape_login_confim = 0x7f080141;
	public static final int shape_logistics = 0x7f080142;
	public static final int shape_null_point = 0x7f080143;
	public static final int shape_oil_task_bg = 0x7f080144;
	public static final int shape_order_confim = 0x7f080145;
	public static final int shape_qitian = 0x7f080146;
	public static final int shape_real_name_confim = 0x7f080147;
	public static final int shape_search = 0x7f080148;
	public static final int shape_sku_confim = 0x7f080149;
	public static final int shape_toast_bg = 0x7f08014a;
	public static final int shape_unicom_bg = 0x7f08014b;
	public static final int shape_yellow_thumb = 0x7f08014c;
	public static final int shape_yellow_track = 0x7f08014d;
	/**
	 * sign_day_1 through sign_day_6 hold consecutive values 0x7f08014e to 0x7f080153, so
	 * sign_day_1 + 5 equals sign_day_6 in this class. The class declares no such relation, so each
	 * day is safest read by its own name.
	 */
	public static final int sign_day_1 = 0x7f08014e;
	public static final int sign_day_2 = 0x7f08014f;
	public static final int sign_day_3 = 0x7f080150;
	public static final int sign_day_4 = 0x7f080151;
	public static final int sign_day_5 = 0x7f080152;
	public static final int sign_day_6 = 0x7f080153;
	public static final int sign_logo = 0x7f080154;
	public static final int sku_item_selector = 0x7f080155;
	/**
	 * The eight state_ names run from 0x7f080156 to 0x7f08015d. The three range_middle variants
	 * (plain, deactivated, unavailable) are distinct from the standalone deactivated and
	 * unavailable names.
	 */
	public static final int state_deactivated = 0x7f080156;
	public static final int state_range_first = 0x7f080157;
	public static final int state_range_last = 0x7f080158;
	public static final int state_range_middle = 0x7f080159;
	public static final int state_range_middle_deactivated = 0x7f08015a;
	public static final int state_range_middle_unavailable = 0x7f08015b;
	public static final int state_selected = 0x7f08015c;
	public static final int state_unavailable = 0x7f08015d;
	public static final int test_custom_background = 0x7f08015e;
	public static final int title_bg = 0x7f08015f;
	public static final int to_home = 0x7f080160;
	public static final int tooltip_frame_dark = 0x7f080161;
	public static final int tooltip_frame_light = 0x7f080162;
	/**
	 * The ucrop_ block holds 16 IDs, 0x7f080163 through 0x7f080172. The vector_loader and
	 * vector_loader_animated names differ by one and are separate values.
	 */
	public static final int ucrop_gif_bg = 0x7f080163;
	public static final int ucrop_ic_angle = 0x7f080164;
	public static final int ucrop_ic_crop = 0x7f080165;
	public static final int ucrop_ic_cross = 0x7f080166;
	public static final int ucrop_ic_default_video = 0x7f080167;
	public static final int ucrop_ic_delete_photo = 0x7f080168;
	public static final int ucrop_ic_done = 0x7f080169;
	public static final int ucrop_ic_next = 0x7f08016a;
	public static final int ucrop_ic_reset = 0x7f08016b;
	public static final int ucrop_ic_rotate = 0x7f08016c;
	public static final int ucrop_ic_scale = 0x7f08016d;
	public static final int ucrop_oval_true = 0x7f08016e;
	public static final int ucrop_shadow_upside = 0x7f08016f;
	public static final int ucrop_vector_ic_crop = 0x7f080170;
	public static final int ucrop_vector_loader = 0x7f080171;
	public static final int ucrop_vector_loader_animated = 0x7f080172;
	/**
	 * The umcsdk_ block holds 18 IDs, 0x7f080173 through 0x7f080184. check_image and uncheck_image
	 * sit at opposite ends of it rather than side by side, because the run follows the names.
	 */
	public static final int umcsdk_check_image = 0x7f080173;
	public static final int umcsdk_exception_bg = 0x7f080174;
	public static final int umcsdk_exception_icon = 0x7f080175;
	public static final int umcsdk_get_smscode_btn_bg = 0x7f080176;
	public static final int umcsdk_load_complete_w = 0x7f080177;
	public static final int umcsdk_load_dot_white = 0x7f080178;
	public static final int umcsdk_login_btn_bg = 0x7f080179;
	/**
	 * The login button has a selector name at 0x7f080179 and three state names after it: normal,
	 * press and unable, at 0x7f08017a to 0x7f08017c. The sms names below repeat that set of three
	 * states.
	 */
	public static final int umcsdk_login_btn_normal = 0x7f08017a;
	public static final int umcsdk_login_btn_press = 0x7f08017b;
	public static final int umcsdk_login_btn_unable = 0x7f08017c;
	public static final int umcsdk_mobile_logo = 0x7f08017d;
	public static final int umcsdk_return_bg = 0x7f08017e;
	public static final int umcsdk_shape_input = 0x7f08017f;
	public static final int umcsdk_sms_normal = 0x7f080180;
	public static final int umcsdk_sms_press = 0x7f080181;
	public static final int umcsdk_sms_unable = 0x7f080182;
	public static final int umcsdk_toast_bg = 0x7f080183;
	public static final int umcsdk_uncheck_image = 0x7f080184;
	public static final int utils_toast_bg = 0x7f080185;
	/**
	 * The vciv_ and verification_edit_ names follow the same rule of one ID per name. The focus
	 * and normal backgrounds differ by one, 0x7f080188 and 0x7f080189.
	 */
	public static final int vciv_et_cursor = 0x7f080186;
	public static final int vciv_paste_bg = 0x7f080187;
	public static final int verification_edit_bg_focus = 0x7f080188;
	public static final int verification_edit_bg_normal = 0x7f080189;
	/**
	 * This is the highest value in the class. A new constant that reused any value here would make
	 * a switch holding both names fail to compile with a duplicate case label.
	 */
	public static final int vip_refund_pro_last_sel = 0x7f08018a;
}
