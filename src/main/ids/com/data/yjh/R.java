package com.data.yjh;

public final class R {
  public static final class mipmap {
    public static final int about_us_logo = 2131623936;

    public static final int about_us_yjh = 2131623937;

    public static final int adavert_code_add = 2131623938;

    public static final int adavert_code_edit_name = 2131623939;

    public static final int adavert_code_manage_add = 2131623940;

    public static final int adavert_code_manage_close = 2131623941;

    public static final int adavert_code_manage_open = 2131623942;

    public static final int adavert_code_manage_stop = 2131623943;

    public static final int add_img = 2131623944;

    public static final int address_dingwei = 2131623945;

    public static final int address_guanbi = 2131623946;

    public static final int address_queding = 2131623947;

    public static final int after_sale_pro_sel = 2131623948;

    public static final int alert_youdi_icon = 2131623949;

    public static final int aliy_pay = 2131623950;

    public static final int arrow_down_green = 2131623951;

    public static final int arrow_down_white = 2131623952;

    public static final int arrow_right = 2131623953;

    public static final int arrow_up = 2131623954;

    public static final int back_white = 2131623955;

    public static final int balance_arrow_right = 2131623956;

    public static final int balance_back = 2131623957;

    public static final int balance_back_black = 2131623958;

    public static final int balance_bank_lable = 2131623959;

    public static final int balance_bg = 2131623960;

    public static final int balance_mingxi = 2131623961;

    public static final int balance_shouzhi = 2131623962;

    public static final int balance_yiwen = 2131623963;

    public static final int base_security_jisu = 2131623964;

    public static final int base_security_tuihuo = 2131623965;

    public static final int base_security_zhengping = 2131623966;

    public static final int bg_youdi = 2131623967;

    public static final int bg_youquan = 2131623968;

    public static final int bind_game_top_logo = 2131623969;

    public static final int buy_mini_bg = 2131623970;

    public static final int cancel_vip_top_bg = 2131623971;

    public static final int chack_advert_code = 2131623972;

    public static final int checked_1 = 2131623973;

    public static final int checked_2 = 2131623974;

    public static final int checked_3 = 2131623975;

    public static final int checked_4 = 2131623976;

    public static final int checked_5 = 2131623977;

    public static final int checked_6 = 2131623978;

    public static final int checked_duihuan = 2131623979;

    public static final int checked_fenxiang = 2131623980;

    public static final int checked_geren = 2131623981;

    public static final int checked_gouwuche = 2131623982;

    public static final int checked_shouye = 2131623983;

    public static final int com_user_info_ylibao = 2131623984;

    public static final int combo = 2131623985;

    public static final int copy_logis_num = 2131623986;

    public static final int custom_grid_scan_line = 2131623987;

    public static final int empty_address_page = 2131623988;

    public static final int exchange_btn = 2131623989;

    public static final int exchange_card_bg = 2131623990;

    public static final int exchange_top_bg = 2131623991;

    public static final int expect_oil_droplets_bg = 2131623992;

    public static final int get_oil_auth_pop_bg = 2131623993;

    public static final int goods_che = 2131623994;

    public static final int goods_details_youdi = 2131623995;

    public static final int goods_kefu = 2131623996;

    public static final int gouwuche = 2131623997;

    public static final int guo_tong_bg_bottom = 2131623998;

    public static final int guo_tong_chongzhi = 2131623999;

    public static final int guo_tong_yjiayou = 2131624000;

    public static final int guo_tong_yu_e = 2131624001;

    public static final int guotong_bg = 2131624002;

    public static final int guotong_youdi = 2131624003;

    public static final int home_banner_aicu = 2131624004;

    public static final int home_checked_yundong = 2131624005;

    public static final int home_city = 2131624006;

    public static final int home_duihuan = 2131624007;

    public static final int home_hot_goods_line = 2131624008;

    public static final int home_hot_recommend = 2131624009;

    public static final int home_jiaoyou = 2131624010;

    public static final int home_left_tag = 2131624011;

    public static final int home_more = 2131624012;

    public static final int home_more_category = 2131624013;

    public static final int home_new_num_bg = 2131624014;

    public static final int home_title_logo = 2131624015;

    public static final int home_title_top_bg = 2131624016;

    public static final int home_tongzhi = 2131624017;

    public static final int home_top_bg = 2131624018;

    public static final int home_unchecked_yundong = 2131624019;

    public static final int ic_launcher = 2131624020;

    public static final int ic_video_play = 2131624021;

    public static final int icon_exchange = 2131624022;

    public static final int icon_img_delete = 2131624023;

    public static final int img_home_vip_banner = 2131624024;

    public static final int invite_bg = 2131624025;

    public static final int invite_saoyisao = 2131624026;

    public static final int invite_xiangji = 2131624027;

    public static final int item_logo = 2131624028;

    public static final int level_1 = 2131624029;

    public static final int login_logo_title = 2131624030;

    public static final int logo_cm = 2131624031;

    public static final int message = 2131624032;

    public static final int mien_order_shouhuo = 2131624033;

    public static final int mine_address = 2131624034;

    public static final int mine_collect = 2131624035;

    public static final int mine_collect_logo = 2131624036;

    public static final int mine_edit_profile = 2131624037;

    public static final int mine_eye_close = 2131624038;

    public static final int mine_eye_show = 2131624039;

    public static final int mine_fukuan = 2131624040;

    public static final int mine_ggm = 2131624041;

    public static final int mine_guize = 2131624042;

    public static final int mine_level_bg_1 = 2131624043;

    public static final int mine_liantong = 2131624044;

    public static final int mine_mini_vip_tag = 2131624045;

    public static final int mine_more = 2131624046;

    public static final int mine_order_fahuo = 2131624047;

    public static final int mine_order_tuihuo = 2131624048;

    public static final int mine_order_wancheng = 2131624049;

    public static final int mine_services = 2131624050;

    public static final int mine_share = 2131624051;

    public static final int mine_shop_car = 2131624052;

    public static final int mine_shouyi = 2131624053;

    public static final int mine_un_collect = 2131624054;

    public static final int mine_unicom_child = 2131624055;

    public static final int mine_unicom_main = 2131624056;

    public static final int mine_vip_more = 2131624057;

    public static final int mine_vip_normal_bg = 2131624058;

    public static final int mine_vip_normal_icon = 2131624059;

    public static final int mine_vip_normal_rect_bg = 2131624060;

    public static final int mine_vip_plus_bg = 2131624061;

    public static final int mine_vip_plus_icon = 2131624062;

    public static final int mine_vip_plus_rect_bg = 2131624063;

    public static final int mine_vip_plus_tag = 2131624064;

    public static final int mine_vip_smart_bg = 2131624065;

    public static final int mine_vip_smart_icon = 2131624066;

    public static final int mine_vip_smart_rect_bg = 2131624067;

    public static final int mine_vip_smart_tag = 2131624068;

    public static final int mine_youxi = 2131624069;

    public static final int mine_youyouka = 2131624070;

    public static final int msg_activity = 2131624071;

    public static final int msg_config_guan = 2131624072;

    public static final int msg_config_kai = 2131624073;

    public static final int msg_qipao_bg = 2131624074;

    public static final int msg_system = 2131624075;

    public static final int msg_yongjin = 2131624076;

    public static final int new_exchange_qiandao = 2131624077;

    public static final int new_exchange_youdi = 2131624078;

    public static final int new_home_birui = 2131624079;

    public static final int new_home_bottm_duihuan = 2131624080;

    public static final int new_home_cost_msg_bg = 2131624081;

    public static final int new_home_dinai = 2131624082;

    public static final int new_home_duihuan = 2131624083;

    public static final int new_home_fenxiang = 2131624084;

    public static final int new_home_guanbi = 2131624085;

    public static final int new_home_jianzhi = 2131624086;

    public static final int new_home_jiayou = 2131624087;

    public static final int new_home_libao = 2131624088;

    public static final int new_home_top_bg = 2131624089;

    public static final int new_home_youdi = 2131624090;

    public static final int new_home_youka = 2131624091;

    public static final int new_home_youyou_sel = 2131624092;

    public static final int new_home_youyou_unsel = 2131624093;

    public static final int new_home_yuedu = 2131624094;

    public static final int new_home_zsh = 2131624095;

    public static final int new_home_zsy = 2131624096;

    public static final int new_mine_vip_normal_bg = 2131624097;

    public static final int new_mine_vip_normal_icon = 2131624098;

    public static final int new_mine_vip_normal_rect_bg = 2131624099;

    public static final int oil_droplets_exchange = 2131624100;

    public static final int oil_fanhui_white = 2131624101;

    public static final int oil_pay = 2131624102;

    public static final int oil_task_bg = 2131624103;

    public static final int oil_wave_bg_gif = 2131624104;

    public static final int oil_yiwen_white = 2131624105;

    public static final int order_dingwei = 2131624106;

    public static final int order_is_not_pay = 2131624107;

    public static final int order_is_pay = 2131624108;

    public static final int order_is_send = 2131624109;

    public static final int order_more = 2131624110;

    public static final int order_no_data = 2131624111;

    public static final int order_oil_lable = 2131624112;

    public static final int order_trade_success = 2131624113;

    public static final int pop_pay_success = 2131624114;

    public static final int pwd_close = 2131624115;

    public static final int pwd_show = 2131624116;

    public static final int qrcode_default_grid_scan_line = 2131624117;

    public static final int qrcode_default_scan_line = 2131624118;

    public static final int real_name_delete = 2131624119;

    public static final int real_name_liaojie = 2131624120;

    public static final int real_name_request_pop = 2131624121;

    public static final int real_name_shenfen = 2131624122;

    public static final int real_name_xuanzhong = 2131624123;

    public static final int search_white = 2131624124;

    public static final int select_xuanzhong = 2131624125;

    public static final int service_phone = 2131624126;

    public static final int service_qq = 2131624127;

    public static final int service_weixin = 2131624128;

    public static final int setting_white = 2131624129;

    public static final int share = 2131624130;

    public static final int share_more = 2131624131;

    public static final int share_save_local = 2131624132;

    public static final int share_vip_bg = 2131624133;

    public static final int share_vip_not_open = 2131624134;

    public static final int share_wechat_circle = 2131624135;

    public static final int share_wechat_friend = 2131624136;

    public static final int shop_car_arrow_down = 2131624137;

    public static final int shop_car_no_data = 2131624138;

    public static final int sign_button = 2131624139;

    public static final int sign_dibu = 2131624140;

    public static final int sign_fanhui = 2131624141;

    public static final int sign_guanbi = 2131624142;

    public static final int sign_is_sign = 2131624143;

    public static final int sign_pai = 2131624144;

    public static final int sign_pai_1 = 2131624145;

    public static final int sign_success = 2131624146;

    public static final int sign_top_bg = 2131624147;

    public static final int sign_weiqiandao = 2131624148;

    public static final int sign_yiqiandao = 2131624149;

    public static final int sign_yiwen = 2131624150;

    public static final int sousuo = 2131624151;

    public static final int splash_bg = 2131624152;

    public static final int two_esc_dingxiang = 2131624153;

    public static final int two_exc_youdi = 2131624154;

    public static final int umin = 2131624155;

    public static final int unchecked_1 = 2131624156;

    public static final int unchecked_2 = 2131624157;

    public static final int unchecked_3 = 2131624158;

    public static final int unchecked_4 = 2131624159;

    public static final int unchecked_5 = 2131624160;

    public static final int unchecked_6 = 2131624161;

    public static final int unchecked_duihuan = 2131624162;

    public static final int unchecked_fenxiang = 2131624163;

    public static final int unchecked_geren = 2131624164;

    public static final int unchecked_gouwuche = 2131624165;

    public static final int unchecked_shouye = 2131624166;

    public static final int unicom_area_child = 2131624167;

    public static final int unicom_area_main = 2131624168;

    public static final int unicom_arrow_down = 2131624169;

    public static final int unicom_jiantou = 2131624170;

    public static final int unicom_money_title_bg = 2131624171;

    public static final int unicom_qr_code_bg = 2131624172;

    public static final int unicom_saoma = 2131624173;

    public static final int unicom_tianjia = 2131624174;

    public static final int unicom_tm_id = 2131624175;

    public static final int unicom_tm_name = 2131624176;

    public static final int unicom_tm_phone = 2131624177;

    public static final int unicom_wancheng = 2131624178;

    public static final int unicom_wujilu = 2131624179;

    public static final int unicom_yjh = 2131624180;

    public static final int update_apk_bg = 2131624181;

    public static final int video_icon = 2131624182;

    public static final int vip_1 = 2131624183;

    public static final int vip_2 = 2131624184;

    public static final int vip_3 = 2131624185;

    public static final int vip_4 = 2131624186;

    public static final int vip_5 = 2131624187;

    public static final int vip_biao = 2131624188;

    public static final int vip_center_title = 2131624189;

    public static final int vip_mini_bg = 2131624190;

    public static final int vip_mini_xunzhang = 2131624191;

    public static final int vip_plus_bg = 2131624192;

    public static final int vip_plus_xunzhang = 2131624193;

    public static final int vip_proportion = 2131624194;

    public static final int vip_refund_1 = 2131624195;

    public static final int vip_refund_2 = 2131624196;

    public static final int vip_refund_3 = 2131624197;

    public static final int vip_refund_xuanzhong = 2131624198;

    public static final int vip_refunds_lianxi = 2131624199;

    public static final int vip_smart_bg = 2131624200;

    public static final int vip_smart_xunzhang = 2131624201;

    public static final int vip_top_bg = 2131624202;

    public static final int weixin_login = 2131624203;

    public static final int weixin_pay = 2131624204;

    public static final int xiala = 2131624205;

    public static final int zfb_lable = 2131624206;

    private mipmap() {
    }
  }

  public static final class navigation {
    public static final int mobile_navigation = 2131689472;

    private navigation() {
    }
  }

  public static final class plurals {
    public static final int mtrl_badge_content_description = 2131755008;

    private plurals() {
    }
  }

  public static final class raw {
    public static final int picture_music = 2131820544;

    private raw() {
    }
  }
}
