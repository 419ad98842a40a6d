/*
 * Maps 447 names to fixed int values, one public static final field each, with no methods, state
 * or logic beyond the constants. Every value shares the upper half 0x7f0d. The lower half rises
 * strictly from 0x0000 to 0x01c5 down the list, which runs in sorted name order, and a few values
 * are skipped along the way. Callers only read the fields statically, and nothing in the class
 * depends on the order of calls.
 */
package com.example.moduleuserdzcj;

/**
 * Every field is a constant variable under the Java rules, so each one can serve as a case label
 * in a switch, and javac writes its number directly into any class that reads it. After a value
 * here changes, all such classes must be recompiled, or they keep the old number. No two fields in
 * this class share a value, so case labels taken from it never clash.
 */
public final class R$mipmap {
  /**
   * Lowest value in the table. 0x7f0d0000 is 2131558400 in decimal. The top byte 0x7f is below
   * 0x80, so the sign bit is clear. This value and every later one in the file are therefore
   * positive ints and compare correctly with plain < and >.
   */
  public static final int aaa123 = 0x7f0d0000;

  /**
   * While a gap-free run lasts, each step down the list adds one to the lower half: aaa123 is
   * 0x7f0d0000, ad_close is 0x7f0d0001 and add is 0x7f0d0002. That spacing breaks at several
   * points below, so code must not assume it for the whole class.
   */
  public static final int ad_close = 0x7f0d0001;

  /**
   * The upper half 0x7f0d is shared by every field here and differs from the 0x7f0e, 0x7f0f and
   * 0x7f13 used by the plurals, raw and xml constant classes, so no value here can equal one of
   * theirs. A field added to this class keeps that property only if its value also starts with
   * 0x7f0d and repeats no existing lower half.
   */
  public static final int add = 0x7f0d0002;

  public static final int add_01 = 0x7f0d0003;

  public static final int add_blue = 0x7f0d0004;

  public static final int add_blue_big = 0x7f0d0005;

  public static final int add_lan = 0x7f0d0006;

  public static final int add_self_stock_icon = 0x7f0d0007;

  public static final int ai_camera = 0x7f0d0008;

  public static final int ai_dialog_gou = 0x7f0d0009;

  public static final int ai_jinghao = 0x7f0d000a;

  public static final int aniuzhibo = 0x7f0d000b;

  public static final int anzt_default_user_icon = 0x7f0d000c;

  public static final int anzt_dxby = 0x7f0d000d;

  public static final int anzt_new_collection = 0x7f0d000e;

  public static final int anzt_splash_huawei = 0x7f0d000f;

  public static final int anzt_user_setting = 0x7f0d0010;

  public static final int anzt_user_vip = 0x7f0d0011;

  public static final int anzt_user_yjbg = 0x7f0d0012;

  public static final int anzt_user_zngt = 0x7f0d0013;

  public static final int anzt_wode = 0x7f0d0014;

  public static final int anzt_wode2 = 0x7f0d0015;

  /**
   * anzt_zcpzfa at 0x7f0d0016 closes the first gap-free run. No field in this class holds
   * 0x7f0d0017, so that value matches none of these names.
   */
  public static final int anzt_zcpzfa = 0x7f0d0016;

  /**
   * Resumes at 0x7f0d0018. From here a field's zero-based position in the list is no longer its
   * value minus 0x7f0d0000: app_updata_bg is at position 23 (0x17) but holds lower half 0x18.
   */
  public static final int app_updata_bg = 0x7f0d0018;

  public static final int article_share = 0x7f0d0019;

  public static final int assessment_result_bg = 0x7f0d001a;

  public static final int ban_kuan_item = 0x7f0d001b;

  public static final int bankuaibangdan = 0x7f0d001c;

  public static final int bg_hushen = 0x7f0d001d;

  public static final int bg_ksxg = 0x7f0d001e;

  public static final int bg_ksxg_1 = 0x7f0d001f;

  public static final int bg_living_float = 0x7f0d0020;

  public static final int bg_quick_select_stock = 0x7f0d0021;

  public static final int bg_share_long_pic = 0x7f0d0022;

  public static final int bg_share_long_pic_top = 0x7f0d0023;

  public static final int bg_vip1 = 0x7f0d0024;

  public static final int bg_vip_icon = 0x7f0d0025;

  public static final int bg_zqxs1 = 0x7f0d0026;

  public static final int bianji = 0x7f0d0027;

  public static final int bofang = 0x7f0d0028;

  public static final int btn_bg_4b74ff = 0x7f0d0029;

  public static final int btn_quick = 0x7f0d002a;

  public static final int ceping = 0x7f0d002b;

  public static final int chakangengduo = 0x7f0d002c;

  public static final int charge = 0x7f0d002d;

  /**
   * check (0x7f0d002e) and check_red (0x7f0d002f) are separate entries. Further down, ic_check_red
   * (0x7f0d0096) and red_check (0x7f0d015f) are two more distinct values whose names share words.
   * Picking a name by resemblance still compiles but yields a different number.
   */
  public static final int check = 0x7f0d002e;

  public static final int check_red = 0x7f0d002f;

  public static final int close = 0x7f0d0030;

  public static final int collect_icon_new1 = 0x7f0d0031;

  public static final int collect_icon_new2 = 0x7f0d0032;

  public static final int contract = 0x7f0d0033;

  public static final int contract_top_icon = 0x7f0d0034;

  public static final int contract_top_icon_red = 0x7f0d0035;

  public static final int contract_top_icon_s = 0x7f0d0036;

  public static final int coupons = 0x7f0d0037;

  public static final int coupons_dzcj = 0x7f0d0038;

  public static final int course = 0x7f0d0039;

  public static final int daifukuan = 0x7f0d003a;

  public static final int default_systemgroup = 0x7f0d003b;

  public static final int dingzhigentou = 0x7f0d003c;

  public static final int discount = 0x7f0d003d;

  public static final int douyin_icon = 0x7f0d003e;

  public static final int down = 0x7f0d003f;

  /**
   * dt3 at 0x7f0d0040 ends the second run. No field in this class holds 0x7f0d0041.
   */
  public static final int dt3 = 0x7f0d0040;

  /**
   * Picks up at 0x7f0d0042, and the run continues unbroken to 0x7f0d0119. Through that stretch a
   * field's lower half is two more than its zero-based position: dzcj_head_icon is at position 64
   * (0x40) and holds 0x42.
   */
  public static final int dzcj_head_icon = 0x7f0d0042;

  public static final int dzcj_home_cai = 0x7f0d0043;

  public static final int dzcj_home_pinglun = 0x7f0d0044;

  public static final int dzcj_home_shang = 0x7f0d0045;

  public static final int dzcj_home_zan = 0x7f0d0046;

  public static final int dzcj_tabs_add = 0x7f0d0047;

  public static final int edit_icon = 0x7f0d0048;

  public static final int editor = 0x7f0d0049;

  public static final int emotion1 = 0x7f0d004a;

  public static final int emotion2 = 0x7f0d004b;

  public static final int emotion3 = 0x7f0d004c;

  public static final int emotion4 = 0x7f0d004d;

  public static final int erji = 0x7f0d004e;

  public static final int erweima_def = 0x7f0d004f;

  public static final int fc = 0x7f0d0050;

  /**
   * fengkoiu_shabihei1 sorts before fengkou because names are ordered character by character and
   * 'i' comes before 'u'. Its value 0x7f0d0051 follows that order, one below fengkou at
   * 0x7f0d0052.
   */
  public static final int fengkoiu_shabihei1 = 0x7f0d0051;

  public static final int fengkou = 0x7f0d0052;

  public static final int fengkou_hong_shen = 0x7f0d0053;

  public static final int fengkou_huang_qian = 0x7f0d0054;

  public static final int fengkou_huang_shen = 0x7f0d0055;

  public static final int fengkou_shabihei2 = 0x7f0d0056;

  public static final int fuli = 0x7f0d0057;

  public static final int fund_bg = 0x7f0d0058;

  public static final int fund_circle_bg = 0x7f0d0059;

  public static final int gantanhao = 0x7f0d005a;

  public static final int gegu_shang = 0x7f0d005b;

  public static final int gegu_xia = 0x7f0d005c;

  public static final int gu = 0x7f0d005d;

  public static final int guan = 0x7f0d005e;

  public static final int gupiao_yidong = 0x7f0d005f;

  public static final int gupiaobangdan = 0x7f0d0060;

  public static final int gupiaozhitou = 0x7f0d0061;

  public static final int gupiaozhitou2 = 0x7f0d0062;

  public static final int hangqing = 0x7f0d0063;

  public static final int hangqing1 = 0x7f0d0064;

  public static final int haokan_fangdajing = 0x7f0d0065;

  public static final int haokan_news = 0x7f0d0066;

  public static final int head_dzcj = 0x7f0d0067;

  public static final int head_jingpinkecheng = 0x7f0d0068;

  public static final int head_kuaisuxuangu = 0x7f0d0069;

  public static final int head_touzixueyuan = 0x7f0d006a;

  public static final int head_tuijianshuoshuo = 0x7f0d006b;

  public static final int head_xinren = 0x7f0d006c;

  public static final int head_zhengu = 0x7f0d006d;

  public static final int hengzhe_jiantou = 0x7f0d006e;

  public static final int hetong_daichuli = 0x7f0d006f;

  public static final int hetong_shenhezhong = 0x7f0d0070;

  public static final int hetong_weitongguo = 0x7f0d0071;

  public static final int hetong_yiwancheng = 0x7f0d0072;

  public static final int hetong_zhunbeizhong = 0x7f0d0073;

  public static final int home = 0x7f0d0074;

  public static final int home_fund = 0x7f0d0075;

  public static final int home_fund1 = 0x7f0d0076;

  public static final int home_selected = 0x7f0d0077;

  public static final int hong_you = 0x7f0d0078;

  public static final int hongbao = 0x7f0d0079;

  public static final int hongsebianji = 0x7f0d007a;

  public static final int hot_plate = 0x7f0d007b;

  public static final int hui_you = 0x7f0d007c;

  public static final int hui_zuo = 0x7f0d007d;

  public static final int ic_action_qita = 0x7f0d007e;

  public static final int ic_add_pic = 0x7f0d007f;

  public static final int ic_aniu_auth = 0x7f0d0080;

  public static final int ic_aniu_find_living = 0x7f0d0081;

  public static final int ic_aniu_find_living_anim = 0x7f0d0082;

  public static final int ic_aniu_find_living_fengche = 0x7f0d0083;

  public static final int ic_aniu_find_living_group = 0x7f0d0084;

  public static final int ic_aniu_find_living_num = 0x7f0d0085;

  public static final int ic_aniu_find_living_share = 0x7f0d0086;

  public static final int ic_aniu_find_living_time = 0x7f0d0087;

  public static final int ic_aniu_find_living_zan = 0x7f0d0088;

  public static final int ic_aniu_find_sign = 0x7f0d0089;

  public static final int ic_aniu_share = 0x7f0d008a;

  public static final int ic_aniu_user_center_sing = 0x7f0d008b;

  public static final int ic_anzt_listener = 0x7f0d008c;

  public static final int ic_anzt_question = 0x7f0d008d;

  public static final int ic_anzt_strategy = 0x7f0d008e;

  public static final int ic_arrow_up = 0x7f0d008f;

  public static final int ic_article_collected = 0x7f0d0090;

  public static final int ic_back_default = 0x7f0d0091;

  /**
   * ic_bt_arrow_right (0x7f0d0092) and the next field, ic_bt_arrowright (0x7f0d0093), differ only
   * by an underscore yet are distinct constants. The underscore form sorts first because '_'
   * (0x5F) is below 'r' (0x72). Swapping one for the other compiles without complaint and passes
   * on a different number.
   */
  public static final int ic_bt_arrow_right = 0x7f0d0092;

  public static final int ic_bt_arrowright = 0x7f0d0093;

  public static final int ic_check_box_close = 0x7f0d0094;

  public static final int ic_check_box_open = 0x7f0d0095;

  public static final int ic_check_red = 0x7f0d0096;

  public static final int ic_chose_plat_delete = 0x7f0d0097;

  public static final int ic_close_round = 0x7f0d0098;

  public static final int ic_collect_detail = 0x7f0d0099;

  public static final int ic_community_collect_fund = 0x7f0d009a;

  public static final int ic_community_collect_topic = 0x7f0d009b;

  public static final int ic_community_collect_user = 0x7f0d009c;

  public static final int ic_community_del = 0x7f0d009d;

  public static final int ic_community_edit = 0x7f0d009e;

  public static final int ic_community_hot_1 = 0x7f0d009f;

  public static final int ic_community_hot_2 = 0x7f0d00a0;

  public static final int ic_community_hot_3 = 0x7f0d00a1;

  public static final int ic_community_hot_4 = 0x7f0d00a2;

  public static final int ic_community_hot_5 = 0x7f0d00a3;

  public static final int ic_community_report = 0x7f0d00a4;

  public static final int ic_community_tab_bg = 0x7f0d00a5;

  public static final int ic_community_user = 0x7f0d00a6;

  public static final int ic_community_user_bg = 0x7f0d00a7;

  public static final int ic_community_user_comment = 0x7f0d00a8;

  public static final int ic_community_user_draft = 0x7f0d00a9;

  public static final int ic_community_user_posts = 0x7f0d00aa;

  public static final int ic_dialog_close = 0x7f0d00ab;

  public static final int ic_dzcj_find_vip_living_corner = 0x7f0d00ac;

  public static final int ic_dzcj_find_vip_living_time = 0x7f0d00ad;

  public static final int ic_dzcj_share = 0x7f0d00ae;

  public static final int ic_edit_posts = 0x7f0d00af;

  public static final int ic_empty_img = 0x7f0d00b0;

  public static final int ic_fengche = 0x7f0d00b1;

  public static final int ic_filter_setting_chose = 0x7f0d00b2;

  public static final int ic_filter_setting_unchose = 0x7f0d00b3;

  public static final int ic_fund_score = 0x7f0d00b4;

  public static final int ic_give = 0x7f0d00b5;

  public static final int ic_integral_bg = 0x7f0d00b6;

  public static final int ic_integral_doalog_bg = 0x7f0d00b7;

  public static final int ic_integral_guide_1 = 0x7f0d00b8;

  public static final int ic_integral_guide_2 = 0x7f0d00b9;

  public static final int ic_integral_guide_3 = 0x7f0d00ba;

  public static final int ic_integral_guide_next = 0x7f0d00bb;

  public static final int ic_integral_guide_ok = 0x7f0d00bc;

  public static final int ic_integral_product = 0x7f0d00bd;

  public static final int ic_interest_collect_has = 0x7f0d00be;

  public static final int ic_interest_collect_not = 0x7f0d00bf;

  public static final int ic_interest_comment = 0x7f0d00c0;

  public static final int ic_interest_play = 0x7f0d00c1;

  public static final int ic_interest_share = 0x7f0d00c2;

  public static final int ic_interest_star_has = 0x7f0d00c3;

  public static final int ic_interest_star_not = 0x7f0d00c4;

  public static final int ic_interest_zan_has = 0x7f0d00c5;

  public static final int ic_interest_zan_not = 0x7f0d00c6;

  public static final int ic_jin_gu_wang = 0x7f0d00c7;

  public static final int ic_keyboard_delete = 0x7f0d00c8;

  public static final int ic_kline_logo = 0x7f0d00c9;

  public static final int ic_kline_logo_aniu = 0x7f0d00ca;

  public static final int ic_kline_point_blue = 0x7f0d00cb;

  public static final int ic_kline_point_yellow = 0x7f0d00cc;

  public static final int ic_kline_setting = 0x7f0d00cd;

  public static final int ic_kline_strage_chose = 0x7f0d00ce;

  public static final int ic_launcher = 0x7f0d00cf;

  public static final int ic_liang_normal = 0x7f0d00d0;

  public static final int ic_liang_pro = 0x7f0d00d1;

  public static final int ic_living_erji = 0x7f0d00d2;

  public static final int ic_living_feed = 0x7f0d00d3;

  public static final int ic_living_pic = 0x7f0d00d4;

  public static final int ic_living_share = 0x7f0d00d5;

  public static final int ic_mini_program = 0x7f0d00d6;

  public static final int ic_msg_center_ce = 0x7f0d00d7;

  public static final int ic_msg_center_clear = 0x7f0d00d8;

  public static final int ic_msg_center_coupon = 0x7f0d00d9;

  public static final int ic_msg_center_duan = 0x7f0d00da;

  public static final int ic_msg_center_fu = 0x7f0d00db;

  public static final int ic_msg_center_gu = 0x7f0d00dc;

  public static final int ic_msg_center_ke = 0x7f0d00dd;

  public static final int ic_msg_center_qita = 0x7f0d00de;

  public static final int ic_msg_center_tou = 0x7f0d00df;

  public static final int ic_msg_center_wen = 0x7f0d00e0;

  public static final int ic_msg_center_zhi = 0x7f0d00e1;

  public static final int ic_posts_add_img = 0x7f0d00e2;

  public static final int ic_posts_cai_has = 0x7f0d00e3;

  public static final int ic_posts_cai_not = 0x7f0d00e4;

  public static final int ic_posts_comment = 0x7f0d00e5;

  public static final int ic_posts_draft = 0x7f0d00e6;

  public static final int ic_posts_fund = 0x7f0d00e7;

  public static final int ic_posts_img = 0x7f0d00e8;

  public static final int ic_posts_share = 0x7f0d00e9;

  public static final int ic_posts_stoke = 0x7f0d00ea;

  public static final int ic_posts_talk = 0x7f0d00eb;

  public static final int ic_posts_three_point = 0x7f0d00ec;

  public static final int ic_posts_topic = 0x7f0d00ed;

  public static final int ic_posts_zan_has = 0x7f0d00ee;

  public static final int ic_posts_zan_not = 0x7f0d00ef;

  public static final int ic_scroll_top = 0x7f0d00f0;

  public static final int ic_setting_arrow_right = 0x7f0d00f1;

  public static final int ic_shang_detail = 0x7f0d00f2;

  public static final int ic_share_detail = 0x7f0d00f3;

  public static final int ic_sign_not = 0x7f0d00f4;

  public static final int ic_sign_yes = 0x7f0d00f5;

  public static final int ic_small_launcher = 0x7f0d00f6;

  public static final int ic_stoke_arrow_down = 0x7f0d00f7;

  public static final int ic_stoke_arrow_up = 0x7f0d00f8;

  public static final int ic_stoke_chose = 0x7f0d00f9;

  public static final int ic_strategy_adjust_add = 0x7f0d00fa;

  public static final int ic_strategy_adjust_buy = 0x7f0d00fb;

  public static final int ic_strategy_adjust_sell = 0x7f0d00fc;

  public static final int ic_strategy_adjust_sub = 0x7f0d00fd;

  public static final int ic_strategy_detail = 0x7f0d00fe;

  public static final int ic_strategy_detail_service = 0x7f0d00ff;

  public static final int ic_strategy_edit = 0x7f0d0100;

  public static final int ic_strategy_empty = 0x7f0d0101;

  public static final int ic_strategy_search_close = 0x7f0d0102;

  /**
   * Nearby names vary their endings with no single pattern: ic_tab_fund beside ic_tab_fund_1,
   * ic_tab_niujin beside ic_tab_niujin1, and ic_tab_wengu beside ic_tab_wengu2. Each is its own
   * constant, and the spelling must match exactly.
   */
  public static final int ic_tab_fund = 0x7f0d0103;

  public static final int ic_tab_fund_1 = 0x7f0d0104;

  public static final int ic_tab_manager = 0x7f0d0105;

  public static final int ic_tab_manager_1 = 0x7f0d0106;

  public static final int ic_tab_niujin = 0x7f0d0107;

  public static final int ic_tab_niujin1 = 0x7f0d0108;

  public static final int ic_tab_select = 0x7f0d0109;

  public static final int ic_tab_select_1 = 0x7f0d010a;

  public static final int ic_tab_self = 0x7f0d010b;

  public static final int ic_tab_self_1 = 0x7f0d010c;

  public static final int ic_tab_wengu = 0x7f0d010d;

  public static final int ic_tab_wengu2 = 0x7f0d010e;

  public static final int ic_tab_zixuan = 0x7f0d010f;

  public static final int ic_tab_zixuan1 = 0x7f0d0110;

  public static final int ic_tea = 0x7f0d0111;

  public static final int ic_transcrip_comment_delete = 0x7f0d0112;

  public static final int ic_ugc_emoji = 0x7f0d0113;

  public static final int ic_user_coupons_deduction = 0x7f0d0114;

  public static final int ic_user_coupons_used = 0x7f0d0115;

  public static final int ic_xg_group_lock = 0x7f0d0116;

  public static final int ic_xg_pop = 0x7f0d0117;

  public static final int ic_zqxs_new = 0x7f0d0118;

  /**
   * ic_zqxs_plus_new at 0x7f0d0119 ends the third run. No field holds 0x7f0d011a.
   */
  public static final int ic_zqxs_plus_new = 0x7f0d0119;

  /**
   * icon_add comes after every ic_ name because '_' (0x5F) sorts below 'o' (0x6F), so all names
   * starting ic_ precede those starting icon. Its value 0x7f0d011b is two above the previous
   * field's, and icon_del follows at 0x7f0d011c.
   */
  public static final int icon_add = 0x7f0d011b;

  public static final int icon_del = 0x7f0d011c;

  /**
   * Jumps from 0x7f0d011c to 0x7f0d0121, so the four values 0x7f0d011d through 0x7f0d0120 belong
   * to no field. From here to the end of the class the run is unbroken, and each lower half is
   * seven more than the field's zero-based position: icon_living_like1 is at position 282 (0x11a)
   * and holds 0x121.
   */
  public static final int icon_living_like1 = 0x7f0d0121;

  /**
   * icon_living_like1 through icon_living_like6 take 0x7f0d0121 to 0x7f0d0126 in a row, so within
   * that set the value of likeN is 0x7f0d0120 + N; for example, like2 is 0x7f0d0122. That
   * arithmetic holds only inside this consecutive stretch.
   */
  public static final int icon_living_like2 = 0x7f0d0122;

  public static final int icon_living_like3 = 0x7f0d0123;

  public static final int icon_living_like4 = 0x7f0d0124;

  public static final int icon_living_like5 = 0x7f0d0125;

  public static final int icon_living_like6 = 0x7f0d0126;

  public static final int icon_stock_del = 0x7f0d0127;

  public static final int icon_zan_new = 0x7f0d0128;

  public static final int img_new_user_dialog = 0x7f0d0129;

  public static final int img_search = 0x7f0d012a;

  public static final int img_strategy_guest = 0x7f0d012b;

  public static final int jgb_top = 0x7f0d012c;

  public static final int jia_gu_piao = 0x7f0d012d;

  public static final int jiahao_hongse = 0x7f0d012e;

  public static final int jiangbei = 0x7f0d012f;

  public static final int jifen_icon = 0x7f0d0130;

  public static final int jin_gu_bao_best = 0x7f0d0131;

  public static final int jinghao = 0x7f0d0132;

  public static final int jingu_icon = 0x7f0d0133;

  public static final int ksxg1 = 0x7f0d0134;

  public static final int ksxg2 = 0x7f0d0135;

  public static final int ld1 = 0x7f0d0136;

  public static final int like = 0x7f0d0137;

  public static final int like_icon = 0x7f0d0138;

  public static final int live = 0x7f0d0139;

  public static final int live_selected = 0x7f0d013a;

  public static final int live_start = 0x7f0d013b;

  public static final int live_stop = 0x7f0d013c;

  public static final int ll_add = 0x7f0d013d;

  public static final int lock = 0x7f0d013e;

  public static final int lvzuo = 0x7f0d013f;

  public static final int message = 0x7f0d0140;

  public static final int my_welfare = 0x7f0d0141;

  public static final int new_play = 0x7f0d0142;

  public static final int new_stop = 0x7f0d0143;

  public static final int new_wdcl = 0x7f0d0144;

  public static final int news = 0x7f0d0145;

  public static final int news_dzgt = 0x7f0d0146;

  public static final int news_dzgt_new = 0x7f0d0147;

  public static final int news_jgb = 0x7f0d0148;

  public static final int news_qt1 = 0x7f0d0149;

  public static final int news_qt2 = 0x7f0d014a;

  public static final int news_setting = 0x7f0d014b;

  public static final int news_tczl1 = 0x7f0d014c;

  public static final int news_tczl2 = 0x7f0d014d;

  public static final int news_zdtx1 = 0x7f0d014e;

  public static final int news_zdtx2 = 0x7f0d014f;

  public static final int news_zngt = 0x7f0d0150;

  public static final int no_network = 0x7f0d0151;

  public static final int order = 0x7f0d0152;

  public static final int order_error_image = 0x7f0d0153;

  /**
   * paixu_xia_hui (0x7f0d0154) and paixu_xia_lanse (0x7f0d0155) come before paixushang_hui
   * (0x7f0d0156) because the underscore after paixu sorts ahead of the letter s. All three values
   * are consecutive.
   */
  public static final int paixu_xia_hui = 0x7f0d0154;

  public static final int paixu_xia_lanse = 0x7f0d0155;

  public static final int paixushang_hui = 0x7f0d0156;

  public static final int ping = 0x7f0d0157;

  public static final int portrait_people = 0x7f0d0158;

  public static final int prepare_player = 0x7f0d0159;

  public static final int qb_down = 0x7f0d015a;

  public static final int qb_up = 0x7f0d015b;

  public static final int qi_ersi = 0x7f0d015c;

  public static final int quanyi = 0x7f0d015d;

  public static final int recharge_icon = 0x7f0d015e;

  public static final int red_check = 0x7f0d015f;

  public static final int red_delete = 0x7f0d0160;

  public static final int red_faxian = 0x7f0d0161;

  public static final int right_next = 0x7f0d0162;

  public static final int rights = 0x7f0d0163;

  public static final int san_heng = 0x7f0d0164;

  public static final int school_x = 0x7f0d0165;

  public static final int search_icon = 0x7f0d0166;

  public static final int search_top = 0x7f0d0167;

  /**
   * secre_course_empty and the next name, secret_course_video_bg, differ in how their first word
   * is spelled. Each must be used exactly as written, and '_' sorting below 't' places secre_
   * first.
   */
  public static final int secre_course_empty = 0x7f0d0168;

  public static final int secret_course_video_bg = 0x7f0d0169;

  public static final int secretcourse_finish_video_bg = 0x7f0d016a;

  public static final int seleted_search_stock = 0x7f0d016b;

  public static final int setting = 0x7f0d016c;

  public static final int shang_new = 0x7f0d016d;

  public static final int share_black = 0x7f0d016e;

  public static final int share_copy_url = 0x7f0d016f;

  public static final int share_default_anzt = 0x7f0d0170;

  public static final int share_default_dzcj_1 = 0x7f0d0171;

  public static final int share_default_wgp = 0x7f0d0172;

  public static final int share_ding_ding = 0x7f0d0173;

  public static final int share_icon = 0x7f0d0174;

  public static final int share_long_pic = 0x7f0d0175;

  public static final int share_qq = 0x7f0d0176;

  public static final int share_relay_anzt = 0x7f0d0177;

  public static final int share_sina_normal = 0x7f0d0178;

  public static final int share_wb = 0x7f0d0179;

  public static final int share_wb_new = 0x7f0d017a;

  public static final int share_weixin = 0x7f0d017b;

  public static final int share_weixin_friends = 0x7f0d017c;

  public static final int share_weixin_software = 0x7f0d017d;

  public static final int share_white = 0x7f0d017e;

  public static final int share_ww = 0x7f0d017f;

  public static final int share_wx = 0x7f0d0180;

  public static final int share_wxfriend_normal = 0x7f0d0181;

  public static final int share_wxfriends = 0x7f0d0182;

  public static final int share_wxgroup_normal = 0x7f0d0183;

  public static final int shipin_tab1 = 0x7f0d0184;

  public static final int shipin_tab2 = 0x7f0d0185;

  public static final int shipincishu = 0x7f0d0186;

  public static final int shopping_cart = 0x7f0d0187;

  public static final int simike_bg = 0x7f0d0188;

  public static final int small_red_delete = 0x7f0d0189;

  public static final int splash_huawei = 0x7f0d018a;

  public static final int stock = 0x7f0d018b;

  public static final int stock_selected = 0x7f0d018c;

  public static final int subscrib = 0x7f0d018d;

  public static final int success = 0x7f0d018e;

  public static final int tese = 0x7f0d018f;

  public static final int tezhanke = 0x7f0d0190;

  public static final int title_back = 0x7f0d0191;

  public static final int title_msg = 0x7f0d0192;

  public static final int title_msg_black = 0x7f0d0193;

  public static final int title_msg_dot = 0x7f0d0194;

  public static final int title_msg_write = 0x7f0d0195;

  public static final int title_search = 0x7f0d0196;

  public static final int title_search_black = 0x7f0d0197;

  public static final int title_share = 0x7f0d0198;

  public static final int title_share_black = 0x7f0d0199;

  public static final int title_user = 0x7f0d019a;

  public static final int title_user_black = 0x7f0d019b;

  public static final int tougu_icon = 0x7f0d019c;

  public static final int up = 0x7f0d019d;

  public static final int user_anzgt_dzgt = 0x7f0d019e;

  public static final int user_comment = 0x7f0d019f;

  public static final int user_info_icon = 0x7f0d01a0;

  public static final int user_integral = 0x7f0d01a1;

  public static final int user_posts = 0x7f0d01a2;

  public static final int user_topic = 0x7f0d01a3;

  public static final int user_zqxs = 0x7f0d01a4;

  public static final int video_full_screen = 0x7f0d01a5;

  public static final int vip_icon = 0x7f0d01a6;

  public static final int web_error = 0x7f0d01a7;

  public static final int wechat = 0x7f0d01a8;

  public static final int welfare = 0x7f0d01a9;

  public static final int welfare_icon = 0x7f0d01aa;

  public static final int wen_hao = 0x7f0d01ab;

  public static final int wengupiao = 0x7f0d01ac;

  public static final int wengupiao_bianji = 0x7f0d01ad;

  public static final int wengupiao_button = 0x7f0d01ae;

  public static final int windmill = 0x7f0d01af;

  public static final int wode = 0x7f0d01b0;

  public static final int wodecelue = 0x7f0d01b1;

  public static final int xiang_shang = 0x7f0d01b2;

  public static final int xinrenli_icon = 0x7f0d01b3;

  public static final int yinzhang_qianshu = 0x7f0d01b4;

  public static final int yinzhang_queren = 0x7f0d01b5;

  public static final int you1 = 0x7f0d01b6;

  public static final int zhanweitu = 0x7f0d01b7;

  public static final int zhibo = 0x7f0d01b8;

  public static final int zhibo1 = 0x7f0d01b9;

  public static final int zhinenggentou = 0x7f0d01ba;

  public static final int zhishu_icon = 0x7f0d01bb;

  public static final int zixuangu_bianji = 0x7f0d01bc;

  public static final int zqxs_banner = 0x7f0d01bd;

  public static final int zqxs_bg = 0x7f0d01be;

  public static final int zqxs_hei_suo = 0x7f0d01bf;

  public static final int zqxs_leftbtn = 0x7f0d01c0;

  public static final int zqxs_meigoumai_state = 0x7f0d01c1;

  public static final int zqxs_right_btn = 0x7f0d01c2;

  public static final int zqxs_shengji = 0x7f0d01c3;

  public static final int zuhe = 0x7f0d01c4;

  /**
   * Highest value in the class. Lower half 0x01c5 is 453, so positions 0 to 453 give 454 slots.
   * Taking away the seven unassigned values leaves the 447 fields declared here, each with its own
   * number.
   */
  public static final int zuo1 = 0x7f0d01c5;

  /**
   * The private constructor stops other classes from creating an instance. Together with the final
   * modifier on the class, this leaves reading the static fields as the only way to use it.
   */
  private R$mipmap() {}
}
