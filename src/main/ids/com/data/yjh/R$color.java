/*
 * Holds a flat table of named int constants that other code can refer to by name instead of by raw
 * number. Every value shares the high bytes 0x7f06 and differs only in the low 16 bits. Those bits
 * run without gaps from 0x0000 for the first field to 0x0198 for the last, so the 409 fields carry
 * 409 distinct values. The names appear in character-code order and the values rise by one along
 * that order, so each field's low 16 bits equal its position in the list. Nothing here changes at
 * run time: every member is a static final constant, and the class is never instantiated.
 */
package com.data.yjh;

/**
 * Because the class is final and its only constructor is private, no other class can subclass or
 * instantiate it. Callers only read its static fields, for example R$color.white, which is a legal
 * reference since '$' is allowed in Java identifiers.
 */
public final class R$color {
  /**
   * Each field is a static final int set from a constant expression, so Java treats it as a
   * constant variable. Code that refers to it copies the number in at compile time rather than
   * reading the field, so a value changed here reaches other classes only once they are
   * recompiled. The same rule lets these names serve as case labels in a switch, where two fields
   * with equal values would be rejected.
   */
  public static final int _xpopup_content_color=0x7f060000;

  /**
   * This field holds 0x7f060001, one above the field before it. The low 16 bits count up from zero
   * in field order, so this field is at index 1.
   */
  public static final int _xpopup_dark_color=0x7f060001;

  public static final int _xpopup_list_dark_divider=0x7f060002;

  public static final int _xpopup_list_divider=0x7f060003;

  public static final int _xpopup_title_color=0x7f060004;

  public static final int _xpopup_white_color=0x7f060005;

  /**
   * Names that begin with '_' sort before lowercase names, because '_' (0x5F) has a lower
   * character code than 'a' (0x61). That is why this first "abc_" field lands at index 6, right
   * after the six underscore-prefixed fields at indices 0 through 5.
   */
  public static final int abc_background_cache_hint_selector_material_dark=0x7f060006;

  public static final int abc_background_cache_hint_selector_material_light=0x7f060007;

  public static final int abc_btn_colored_borderless_text_material=0x7f060008;

  public static final int abc_btn_colored_text_material=0x7f060009;

  public static final int abc_color_highlight_material=0x7f06000a;

  public static final int abc_hint_foreground_material_dark=0x7f06000b;

  public static final int abc_hint_foreground_material_light=0x7f06000c;

  public static final int abc_input_method_navigation_guard=0x7f06000d;

  public static final int abc_primary_text_disable_only_material_dark=0x7f06000e;

  public static final int abc_primary_text_disable_only_material_light=0x7f06000f;

  public static final int abc_primary_text_material_dark=0x7f060010;

  public static final int abc_primary_text_material_light=0x7f060011;

  public static final int abc_search_url_text=0x7f060012;

  public static final int abc_search_url_text_normal=0x7f060013;

  public static final int abc_search_url_text_pressed=0x7f060014;

  public static final int abc_search_url_text_selected=0x7f060015;

  public static final int abc_secondary_text_material_dark=0x7f060016;

  public static final int abc_secondary_text_material_light=0x7f060017;

  public static final int abc_tint_btn_checkable=0x7f060018;

  public static final int abc_tint_default=0x7f060019;

  public static final int abc_tint_edittext=0x7f06001a;

  public static final int abc_tint_seek_thumb=0x7f06001b;

  public static final int abc_tint_spinner=0x7f06001c;

  public static final int abc_tint_switch_track=0x7f06001d;

  public static final int accent_material_dark=0x7f06001e;

  public static final int accent_material_light=0x7f06001f;

  public static final int alert_default_error_background=0x7f060020;

  public static final int alert_default_icon_color=0x7f060021;

  public static final int alert_default_text_color=0x7f060022;

  public static final int alerter_default_success_background=0x7f060023;

  public static final int androidx_core_ripple_material_light=0x7f060024;

  public static final int androidx_core_secondary_text_default_material_light=0x7f060025;

  public static final int background_floating_material_dark=0x7f060026;

  public static final int background_floating_material_light=0x7f060027;

  public static final int background_material_dark=0x7f060028;

  public static final int background_material_light=0x7f060029;

  /**
   * Worked example of the index rule: 0x2a is 42, so this is the 43rd field, with 42 fields before
   * it at indices 0 through 41.
   */
  public static final int black=0x7f06002a;

  public static final int bright_foreground_disabled_material_dark=0x7f06002b;

  public static final int bright_foreground_disabled_material_light=0x7f06002c;

  public static final int bright_foreground_inverse_material_dark=0x7f06002d;

  public static final int bright_foreground_inverse_material_light=0x7f06002e;

  public static final int bright_foreground_material_dark=0x7f06002f;

  public static final int bright_foreground_material_light=0x7f060030;

  public static final int button_material_dark=0x7f060031;

  public static final int button_material_light=0x7f060032;

  /**
   * The calendar_ fields form one run only because they share a prefix in the sorted order. They
   * span 0x33 to 0x41, a difference of 14, so the run holds 15 fields.
   */
  public static final int calendar_active_month_bg=0x7f060033;

  public static final int calendar_bg=0x7f060034;

  public static final int calendar_divider=0x7f060035;

  public static final int calendar_highlighted_day_bg=0x7f060036;

  public static final int calendar_inactive_month_bg=0x7f060037;

  public static final int calendar_range_middle_deactivated_bg=0x7f060038;

  public static final int calendar_range_middle_unavailable_bg=0x7f060039;

  public static final int calendar_selected_day_bg=0x7f06003a;

  public static final int calendar_selected_range_bg=0x7f06003b;

  public static final int calendar_text_active=0x7f06003c;

  public static final int calendar_text_highlighted=0x7f06003d;

  public static final int calendar_text_inactive=0x7f06003e;

  public static final int calendar_text_selected=0x7f06003f;

  public static final int calendar_text_unselected=0x7f060040;

  public static final int calendar_unavailable_bg=0x7f060041;

  public static final int cardview_dark_background=0x7f060042;

  public static final int cardview_light_background=0x7f060043;

  public static final int cardview_shadow_end_color=0x7f060044;

  public static final int cardview_shadow_start_color=0x7f060045;

  public static final int cda=0x7f060046;

  public static final int checkbox_themeable_attribute_color=0x7f060047;

  /**
   * Camel-case names such as this one sort by exact character codes. Uppercase letters (0x41 to
   * 0x5A) come before both '_' and lowercase letters, so colorAccent precedes the color_ names
   * further down.
   */
  public static final int colorAccent=0x7f060048;

  public static final int colorActionSheetCancelText=0x7f060049;

  public static final int colorActionSheetEdge=0x7f06004a;

  public static final int colorActionSheetEdgeLineGray=0x7f06004b;

  public static final int colorActionSheetEdgePressed=0x7f06004c;

  public static final int colorActionSheetItemText=0x7f06004d;

  public static final int colorActionSheetNormalItemText=0x7f06004e;

  public static final int colorActionSheetTitleText=0x7f06004f;

  public static final int colorActionSheetWeiXinText=0x7f060050;

  public static final int colorAlertBg=0x7f060051;

  public static final int colorAlertBgPressed=0x7f060052;

  public static final int colorAlertButton=0x7f060053;

  public static final int colorAlertLineGray=0x7f060054;

  public static final int colorAlertMessage=0x7f060055;

  public static final int colorAlertTitle=0x7f060056;

  public static final int colorLineGray=0x7f060057;

  public static final int colorLoadingBg=0x7f060058;

  public static final int colorLoadingBgWei=0x7f060059;

  public static final int colorLoadingText=0x7f06005a;

  public static final int colorLoadingTextWeiBo=0x7f06005b;

  public static final int colorPrimary=0x7f06005c;

  public static final int colorPrimaryDark=0x7f06005d;

  public static final int colorRadiusDefaultRipple=0x7f06005e;

  /**
   * The colorX names end at colorRadiusDefaultRipple with 0x5e, and this first color_ name follows
   * at 0x5f. The order holds because 'R' (0x52) and every other uppercase letter rank below '_'
   * (0x5F).
   */
  public static final int color_041836=0x7f06005f;

  public static final int color_0B1028=0x7f060060;

  public static final int color_115874=0x7f060061;

  public static final int color_1A1A1A=0x7f060062;

  public static final int color_248DB9=0x7f060063;

  /**
   * Names like this one carry digits after the underscore. That is legal, because a Java
   * identifier may hold digits anywhere except the first place. Digits (0x30 to 0x39) sort before
   * letters, so color_333 at 0x64 follows color_248DB9 at 0x63, since '3' is above '2'.
   */
  public static final int color_333=0x7f060064;

  public static final int color_384A65=0x7f060065;

  public static final int color_397EE6=0x7f060066;

  /**
   * Java identifiers are case-sensitive, so this name and the one just above, which differ only in
   * letter case, are two separate fields with separate values, 0x66 and 0x67. The uppercase
   * spelling sorts first. Writing one spelling in place of the other in calling code silently
   * picks the other value, and the compiler gives no error.
   */
  public static final int color_397ee6=0x7f060067;

  public static final int color_397fe7=0x7f060068;

  public static final int color_3b3b3b=0x7f060069;

  public static final int color_4692F0=0x7f06006a;

  public static final int color_46a1f7=0x7f06006b;

  public static final int color_4d4d4d=0x7f06006c;

  public static final int color_666=0x7f06006d;

  public static final int color_777=0x7f06006e;

  public static final int color_78D55D=0x7f06006f;

  public static final int color_999=0x7f060070;

  public static final int color_B126FD=0x7f060071;

  public static final int color_B3B3B3=0x7f060072;

  public static final int color_BDCEFF=0x7f060073;

  public static final int color_C22B15=0x7f060074;

  public static final int color_C66CF9=0x7f060075;

  public static final int color_D5B87A=0x7f060076;

  public static final int color_E03123=0x7f060077;

  public static final int color_E6EAED=0x7f060078;

  public static final int color_F7CECD=0x7f060079;

  public static final int color_F98815=0x7f06007a;

  public static final int color_FB2929=0x7f06007b;

  public static final int color_FF8A78EA=0x7f06007c;

  public static final int color_ccc=0x7f06007d;

  public static final int color_d2d2d2=0x7f06007e;

  public static final int color_e24740=0x7f06007f;

  public static final int color_exchange_cat_text=0x7f060080;

  public static final int color_f0=0x7f060081;

  public static final int color_f1f1f1=0x7f060082;

  public static final int color_f2=0x7f060083;

  public static final int color_f4=0x7f060084;

  public static final int color_ff7c1b=0x7f060085;

  public static final int color_ff952e=0x7f060086;

  public static final int color_money_red=0x7f060087;

  public static final int comm_051435=0x7f060088;

  public static final int comm_2A0674=0x7f060089;

  public static final int comm_2BD3F7=0x7f06008a;

  public static final int comm_2ed40c=0x7f06008b;

  public static final int comm_323333=0x7f06008c;

  public static final int comm_3E3E41=0x7f06008d;

  public static final int comm_3b55ea=0x7f06008e;

  public static final int comm_445dcd=0x7f06008f;

  public static final int comm_4D4D4D=0x7f060090;

  public static final int comm_4c4c4c=0x7f060091;

  public static final int comm_535254=0x7f060092;

  public static final int comm_585858=0x7f060093;

  public static final int comm_65b1ff=0x7f060094;

  public static final int comm_744106=0x7f060095;

  public static final int comm_808080=0x7f060096;

  public static final int comm_904DEF=0x7f060097;

  public static final int comm_989898=0x7f060098;

  public static final int comm_B3B4B6=0x7f060099;

  public static final int comm_D30B0B=0x7f06009a;

  public static final int comm_D50B29=0x7f06009b;

  public static final int comm_D8A972=0x7f06009c;

  public static final int comm_EB950B=0x7f06009d;

  public static final int comm_EBEBEB=0x7f06009e;

  public static final int comm_EC6B5C=0x7f06009f;

  public static final int comm_FBF5FF=0x7f0600a0;

  public static final int comm_FE8417=0x7f0600a1;

  public static final int comm_FEC619=0x7f0600a2;

  public static final int comm_FECC5D=0x7f0600a3;

  public static final int comm_FF9800=0x7f0600a4;

  public static final int comm_FFB751=0x7f0600a5;

  public static final int comm_FFC61A=0x7f0600a6;

  public static final int comm_FFC70B=0x7f0600a7;

  public static final int comm_FFE8C5=0x7f0600a8;

  public static final int comm_e1cb8c=0x7f0600a9;

  public static final int comm_e5e5e5=0x7f0600aa;

  public static final int comm_e6e6e6=0x7f0600ab;

  public static final int comm_efbdba=0x7f0600ac;

  public static final int comm_f5cbc8=0x7f0600ad;

  public static final int comm_fd5f52=0x7f0600ae;

  public static final int comm_fd8317=0x7f0600af;

  public static final int comm_ff761b=0x7f0600b0;

  public static final int comm_ff791f=0x7f0600b1;

  public static final int comm_ff8317=0x7f0600b2;

  public static final int comm_ff8734=0x7f0600b3;

  public static final int comm_ffa943=0x7f0600b4;

  public static final int comm_ffbb26=0x7f0600b5;

  public static final int comm_ffc80c=0x7f0600b6;

  public static final int comm_fffefe=0x7f0600b7;

  /**
   * Within the comm_ names, comm_line follows comm_fffefe because 'l' ranks above 'f'. The next
   * name starts with "common", and the whole comm_ run precedes it because at the fifth character
   * '_' (0x5F) ranks below 'o' (0x6F).
   */
  public static final int comm_line=0x7f0600b8;

  public static final int common_pressed=0x7f0600b9;

  /**
   * These mixed-case names still sort by character code: Header (H) comes before Range (R), then
   * State (S), then Title (T). Within Range, Active precedes Inactive. The seven fields therefore
   * run from 0xba through 0xc0.
   */
  public static final int dateTimeRangePickerHeaderTextColor=0x7f0600ba;

  public static final int dateTimeRangePickerRangeTextColorActive=0x7f0600bb;

  public static final int dateTimeRangePickerRangeTextColorInactive=0x7f0600bc;

  public static final int dateTimeRangePickerStateDefault=0x7f0600bd;

  public static final int dateTimeRangePickerStateNonSelectable=0x7f0600be;

  public static final int dateTimeRangePickerStateToday=0x7f0600bf;

  public static final int dateTimeRangePickerTitleTextColor=0x7f0600c0;

  public static final int default_shadow_color=0x7f0600c1;

  public static final int default_shadowback_color=0x7f0600c2;

  public static final int design_bottom_navigation_shadow_color=0x7f0600c3;

  public static final int design_box_stroke_color=0x7f0600c4;

  /**
   * The design_dark_default_color_ run spans 0xc5 to 0xd1, which is 13 fields. The
   * design_default_color_ run below spans 0xd2 to 0xde and ends in the same 13 suffixes in the
   * same order. So each dark field sits exactly 13 below its counterpart: background 0xc5 against
   * 0xd2, and surface 0xd1 against 0xde. This pairing arises only from the sorting; no code here
   * ties the two runs together.
   */
  public static final int design_dark_default_color_background=0x7f0600c5;

  public static final int design_dark_default_color_error=0x7f0600c6;

  public static final int design_dark_default_color_on_background=0x7f0600c7;

  public static final int design_dark_default_color_on_error=0x7f0600c8;

  public static final int design_dark_default_color_on_primary=0x7f0600c9;

  public static final int design_dark_default_color_on_secondary=0x7f0600ca;

  public static final int design_dark_default_color_on_surface=0x7f0600cb;

  public static final int design_dark_default_color_primary=0x7f0600cc;

  public static final int design_dark_default_color_primary_dark=0x7f0600cd;

  public static final int design_dark_default_color_primary_variant=0x7f0600ce;

  public static final int design_dark_default_color_secondary=0x7f0600cf;

  public static final int design_dark_default_color_secondary_variant=0x7f0600d0;

  public static final int design_dark_default_color_surface=0x7f0600d1;

  public static final int design_default_color_background=0x7f0600d2;

  public static final int design_default_color_error=0x7f0600d3;

  public static final int design_default_color_on_background=0x7f0600d4;

  public static final int design_default_color_on_error=0x7f0600d5;

  public static final int design_default_color_on_primary=0x7f0600d6;

  public static final int design_default_color_on_secondary=0x7f0600d7;

  public static final int design_default_color_on_surface=0x7f0600d8;

  public static final int design_default_color_primary=0x7f0600d9;

  public static final int design_default_color_primary_dark=0x7f0600da;

  public static final int design_default_color_primary_variant=0x7f0600db;

  public static final int design_default_color_secondary=0x7f0600dc;

  public static final int design_default_color_secondary_variant=0x7f0600dd;

  public static final int design_default_color_surface=0x7f0600de;

  public static final int design_error=0x7f0600df;

  public static final int design_fab_shadow_end_color=0x7f0600e0;

  public static final int design_fab_shadow_mid_color=0x7f0600e1;

  public static final int design_fab_shadow_start_color=0x7f0600e2;

  public static final int design_fab_stroke_end_inner_color=0x7f0600e3;

  public static final int design_fab_stroke_end_outer_color=0x7f0600e4;

  public static final int design_fab_stroke_top_inner_color=0x7f0600e5;

  public static final int design_fab_stroke_top_outer_color=0x7f0600e6;

  public static final int design_icon_tint=0x7f0600e7;

  public static final int design_snackbar_background_color=0x7f0600e8;

  public static final int dim_foreground_disabled_material_dark=0x7f0600e9;

  public static final int dim_foreground_disabled_material_light=0x7f0600ea;

  public static final int dim_foreground_material_dark=0x7f0600eb;

  public static final int dim_foreground_material_light=0x7f0600ec;

  public static final int error_color_material_dark=0x7f0600ed;

  public static final int error_color_material_light=0x7f0600ee;

  public static final int foreground_material_dark=0x7f0600ef;

  public static final int foreground_material_light=0x7f0600f0;

  public static final int highlighted_text_material_dark=0x7f0600f1;

  public static final int highlighted_text_material_light=0x7f0600f2;

  /**
   * Short names like this one fit into the sequence purely by spelling. line sorts after
   * highlighted_text_material_light and before main_tab_text_color, which puts it at 0xf3, index
   * 243.
   */
  public static final int line=0x7f0600f3;

  public static final int main_tab_text_color=0x7f0600f4;

  public static final int material_blue_grey_800=0x7f0600f5;

  public static final int material_blue_grey_900=0x7f0600f6;

  public static final int material_blue_grey_950=0x7f0600f7;

  public static final int material_deep_teal_200=0x7f0600f8;

  public static final int material_deep_teal_500=0x7f0600f9;

  public static final int material_grey_100=0x7f0600fa;

  public static final int material_grey_300=0x7f0600fb;

  public static final int material_grey_50=0x7f0600fc;

  public static final int material_grey_600=0x7f0600fd;

  public static final int material_grey_800=0x7f0600fe;

  public static final int material_grey_850=0x7f0600ff;

  /**
   * Here the low 16 bits pass 0xff: the field above is 0x7f0600ff and this one is 0x7f060100, so
   * the count carries into the next hex digit while the 0x7f06 prefix stays fixed. Worked example:
   * 0x7f060100 & 0xffff gives 0x100, which is 256, while & 0xff gives 0. Reading only the last
   * byte would therefore confuse this index with index 0.
   */
  public static final int material_grey_900=0x7f060100;

  public static final int material_on_background_disabled=0x7f060101;

  public static final int material_on_background_emphasis_high_type=0x7f060102;

  public static final int material_on_background_emphasis_medium=0x7f060103;

  public static final int material_on_primary_disabled=0x7f060104;

  public static final int material_on_primary_emphasis_high_type=0x7f060105;

  public static final int material_on_primary_emphasis_medium=0x7f060106;

  public static final int material_on_surface_disabled=0x7f060107;

  public static final int material_on_surface_emphasis_high_type=0x7f060108;

  public static final int material_on_surface_emphasis_medium=0x7f060109;

  /**
   * The mtrl_ run spans 0x10a to 0x13d, a difference of 0x33 (51), so it holds 52 fields in the
   * usual order. Within the run, "bottom" precedes "btn", which precedes "calendar", and so on.
   */
  public static final int mtrl_bottom_nav_colored_item_tint=0x7f06010a;

  public static final int mtrl_bottom_nav_colored_ripple_color=0x7f06010b;

  public static final int mtrl_bottom_nav_item_tint=0x7f06010c;

  public static final int mtrl_bottom_nav_ripple_color=0x7f06010d;

  public static final int mtrl_btn_bg_color_selector=0x7f06010e;

  public static final int mtrl_btn_ripple_color=0x7f06010f;

  public static final int mtrl_btn_stroke_color_selector=0x7f060110;

  public static final int mtrl_btn_text_btn_bg_color_selector=0x7f060111;

  public static final int mtrl_btn_text_btn_ripple_color=0x7f060112;

  public static final int mtrl_btn_text_color_disabled=0x7f060113;

  public static final int mtrl_btn_text_color_selector=0x7f060114;

  public static final int mtrl_btn_transparent_bg_color=0x7f060115;

  public static final int mtrl_calendar_item_stroke_color=0x7f060116;

  public static final int mtrl_calendar_selected_range=0x7f060117;

  public static final int mtrl_card_view_foreground=0x7f060118;

  public static final int mtrl_card_view_ripple=0x7f060119;

  public static final int mtrl_chip_background_color=0x7f06011a;

  public static final int mtrl_chip_close_icon_tint=0x7f06011b;

  public static final int mtrl_chip_ripple_color=0x7f06011c;

  public static final int mtrl_chip_surface_color=0x7f06011d;

  public static final int mtrl_chip_text_color=0x7f06011e;

  public static final int mtrl_choice_chip_background_color=0x7f06011f;

  public static final int mtrl_choice_chip_ripple_color=0x7f060120;

  public static final int mtrl_choice_chip_text_color=0x7f060121;

  public static final int mtrl_error=0x7f060122;

  public static final int mtrl_extended_fab_bg_color_selector=0x7f060123;

  public static final int mtrl_extended_fab_ripple_color=0x7f060124;

  public static final int mtrl_extended_fab_text_color_selector=0x7f060125;

  public static final int mtrl_fab_ripple_color=0x7f060126;

  public static final int mtrl_filled_background_color=0x7f060127;

  public static final int mtrl_filled_icon_tint=0x7f060128;

  public static final int mtrl_filled_stroke_color=0x7f060129;

  public static final int mtrl_indicator_text_color=0x7f06012a;

  public static final int mtrl_navigation_item_background_color=0x7f06012b;

  public static final int mtrl_navigation_item_icon_tint=0x7f06012c;

  public static final int mtrl_navigation_item_text_color=0x7f06012d;

  public static final int mtrl_on_primary_text_btn_text_color_selector=0x7f06012e;

  public static final int mtrl_outlined_icon_tint=0x7f06012f;

  public static final int mtrl_outlined_stroke_color=0x7f060130;

  public static final int mtrl_popupmenu_overlay_color=0x7f060131;

  public static final int mtrl_scrim_color=0x7f060132;

  public static final int mtrl_tabs_colored_ripple_color=0x7f060133;

  public static final int mtrl_tabs_icon_color_selector=0x7f060134;

  public static final int mtrl_tabs_icon_color_selector_colored=0x7f060135;

  public static final int mtrl_tabs_legacy_text_color_selector=0x7f060136;

  public static final int mtrl_tabs_ripple_color=0x7f060137;

  public static final int mtrl_text_btn_text_color_selector=0x7f060138;

  public static final int mtrl_textinput_default_box_stroke_color=0x7f060139;

  public static final int mtrl_textinput_disabled_color=0x7f06013a;

  public static final int mtrl_textinput_filled_box_default_background_color=0x7f06013b;

  public static final int mtrl_textinput_focused_box_stroke_color=0x7f06013c;

  public static final int mtrl_textinput_hovered_box_stroke_color=0x7f06013d;

  public static final int notification_action_color_filter=0x7f06013e;

  public static final int notification_icon_bg_color=0x7f06013f;

  public static final int notification_material_background_media_default_color=0x7f060140;

  public static final int pickerview_bgColor_default=0x7f060141;

  public static final int pickerview_bgColor_overlay=0x7f060142;

  public static final int pickerview_bg_topbar=0x7f060143;

  public static final int pickerview_timebtn_nor=0x7f060144;

  public static final int pickerview_timebtn_pre=0x7f060145;

  public static final int pickerview_topbar_title=0x7f060146;

  public static final int pickerview_wheelview_textcolor_center=0x7f060147;

  public static final int pickerview_wheelview_textcolor_divider=0x7f060148;

  public static final int pickerview_wheelview_textcolor_out=0x7f060149;

  /**
   * The picture_color_ run spans 0x14a to 0x16a, a difference of 0x20 (32), so it holds 33 fields.
   * The two picture_ fields after the run follow it because 'l' and 'p' rank above 'c' at the
   * ninth character.
   */
  public static final int picture_color_20=0x7f06014a;

  public static final int picture_color_20c064=0x7f06014b;

  public static final int picture_color_394a3e=0x7f06014c;

  public static final int picture_color_4d=0x7f06014d;

  public static final int picture_color_4e4d4e=0x7f06014e;

  public static final int picture_color_53575e=0x7f06014f;

  public static final int picture_color_70=0x7f060150;

  public static final int picture_color_80=0x7f060151;

  public static final int picture_color_9b=0x7f060152;

  public static final int picture_color_a83=0x7f060153;

  public static final int picture_color_aab2bd=0x7f060154;

  public static final int picture_color_ba3=0x7f060155;

  public static final int picture_color_bfe85d=0x7f060156;

  public static final int picture_color_black=0x7f060157;

  public static final int picture_color_blue=0x7f060158;

  public static final int picture_color_e=0x7f060159;

  public static final int picture_color_e0ff6100=0x7f06015a;

  public static final int picture_color_eb=0x7f06015b;

  public static final int picture_color_ec=0x7f06015c;

  public static final int picture_color_f0=0x7f06015d;

  public static final int picture_color_f2=0x7f06015e;

  public static final int picture_color_fa=0x7f06015f;

  public static final int picture_color_fa632d=0x7f060160;

  public static final int picture_color_ffd042=0x7f060161;

  public static final int picture_color_ffe85d=0x7f060162;

  public static final int picture_color_grey=0x7f060163;

  public static final int picture_color_grey_3e=0x7f060164;

  public static final int picture_color_half_grey=0x7f060165;

  public static final int picture_color_light_grey=0x7f060166;

  public static final int picture_color_transparent=0x7f060167;

  public static final int picture_color_transparent_e0db=0x7f060168;

  public static final int picture_color_transparent_white=0x7f060169;

  public static final int picture_color_white=0x7f06016a;

  public static final int picture_list_text_color=0x7f06016b;

  public static final int picture_preview_text_color=0x7f06016c;

  public static final int primary_dark_material_dark=0x7f06016d;

  public static final int primary_dark_material_light=0x7f06016e;

  public static final int primary_material_dark=0x7f06016f;

  public static final int primary_material_light=0x7f060170;

  public static final int primary_text_default_material_dark=0x7f060171;

  public static final int primary_text_default_material_light=0x7f060172;

  public static final int primary_text_disabled_material_dark=0x7f060173;

  public static final int primary_text_disabled_material_light=0x7f060174;

  public static final int ripple_material_dark=0x7f060175;

  public static final int ripple_material_light=0x7f060176;

  public static final int secondary_text_default_material_dark=0x7f060177;

  public static final int secondary_text_default_material_light=0x7f060178;

  public static final int secondary_text_disabled_material_dark=0x7f060179;

  public static final int secondary_text_disabled_material_light=0x7f06017a;

  /**
   * This field sits between secondary_text_disabled_material_light and
   * switch_thumb_disabled_material_dark. It follows the first because its second letter 'k' ranks
   * above 'e', and precedes the second because 'k' ranks below 'w'. That places it at 0x17b.
   */
  public static final int sku_item_text_selector=0x7f06017b;

  public static final int switch_thumb_disabled_material_dark=0x7f06017c;

  public static final int switch_thumb_disabled_material_light=0x7f06017d;

  public static final int switch_thumb_material_dark=0x7f06017e;

  public static final int switch_thumb_material_light=0x7f06017f;

  public static final int switch_thumb_normal_material_dark=0x7f060180;

  public static final int switch_thumb_normal_material_light=0x7f060181;

  public static final int test_mtrl_calendar_day=0x7f060182;

  public static final int test_mtrl_calendar_day_selected=0x7f060183;

  public static final int tooltip_background_dark=0x7f060184;

  public static final int tooltip_background_light=0x7f060185;

  public static final int transparent=0x7f060186;

  /**
   * The ucrop_ run spans 0x187 to 0x197, a difference of 0x10 (16), so it holds 17 fields. Its
   * last member, ucrop_scale_text_view_selector, follows the ucrop_color_ names because 's' ranks
   * above 'c'.
   */
  public static final int ucrop_color_ba3=0x7f060187;

  public static final int ucrop_color_crop_background=0x7f060188;

  public static final int ucrop_color_default_crop_frame=0x7f060189;

  public static final int ucrop_color_default_crop_grid=0x7f06018a;

  public static final int ucrop_color_default_dimmed=0x7f06018b;

  public static final int ucrop_color_default_logo=0x7f06018c;

  public static final int ucrop_color_ec=0x7f06018d;

  public static final int ucrop_color_grey=0x7f06018e;

  public static final int ucrop_color_progress_wheel_line=0x7f06018f;

  public static final int ucrop_color_statusbar=0x7f060190;

  public static final int ucrop_color_toolbar=0x7f060191;

  public static final int ucrop_color_toolbar_widget=0x7f060192;

  public static final int ucrop_color_widget=0x7f060193;

  public static final int ucrop_color_widget_active=0x7f060194;

  public static final int ucrop_color_widget_background=0x7f060195;

  public static final int ucrop_color_widget_text=0x7f060196;

  public static final int ucrop_scale_text_view_selector=0x7f060197;

  /**
   * The last field holds the highest value, 0x198, which is 408 in the low bits. The list
   * therefore covers indices 0 through 408: 409 fields with no gaps and no repeats.
   */
  public static final int white=0x7f060198;

  /**
   * As the class's only constructor and a private one, it stops other classes from creating
   * instances. No instance would hold any state anyway, since every field is static.
   */
  private R$color() {}
}
