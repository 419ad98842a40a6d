/*
 * Defines int identifier constants, one per field, with no methods and no state beyond the fields.
 * Each value follows the Android resource-ID layout 0xPPTTEEEE: every constant here shares the
 * high bytes 0x7f09 and differs only in its low 16-bit entry index. Fields appear in strictly
 * ascending value order, and that order matches an ASCII sort of their names, so names starting
 * with an uppercase letter come first and, within a shared prefix, a shorter name, then digits,
 * then uppercase letters, then underscores, then lowercase letters follow one another. Callers
 * read the fields directly; there is no initialisation step or required call order.
 */
package com.example.moduleuserdzcj;

/**
 * Every field is static final with a constant initializer, so Java treats it as a compile-time
 * constant and copies the number into any class that reads it; a changed value here reaches a
 * caller only once that caller is recompiled. The class is final, has no methods and declares only
 * these fields, so it serves purely as a namespace for the numbers.
 */
public final class R$id {
  /**
   * Entry index 0x0000, the lowest value in the class: 0x7f090000 splits into 0x7f, 0x09 and
   * 0x0000 under the 0xPPTTEEEE layout.
   */
  public static final int ALL_HOLLOW=0x7f090000;

  /**
   * Values skip 0x7f090001 between ALL_HOLLOW and BOTH, so an ID can never be derived from its
   * neighbour's value plus one; each must be read from its own field.
   */
  public static final int BOTH=0x7f090002;

  /**
   * Java names are case-sensitive: BOTTOM (0x7f090003) and the lowercase bottom (0x7f0900df) are
   * separate constants with different values, and passing one where the other is expected refers
   * to a different ID.
   */
  public static final int BOTTOM=0x7f090003;

  public static final int BOTTOM_END=0x7f090004;

  public static final int BOTTOM_START=0x7f090005;

  /**
   * BaseQuickAdapter_* sorts after BOTTOM_START because at the second character 'O' (0x4F)
   * precedes 'a' (0x61) in ASCII, which is also why all the names written in capitals lead the
   * class before any mixed-case one sharing their first letter.
   */
  public static final int BaseQuickAdapter_databinding_support=0x7f090006;

  public static final int BaseQuickAdapter_dragging_support=0x7f090007;

  public static final int BaseQuickAdapter_swiping_support=0x7f090008;

  public static final int BaseQuickAdapter_viewholder_support=0x7f090009;

  /**
   * 0x7f09000a is skipped between BaseQuickAdapter_viewholder_support and DECREASE_HOLLOW, and
   * 0x7f09000c is skipped before FixedBehind, so the entry indices are not a dense run even in
   * this first block.
   */
  public static final int DECREASE_HOLLOW=0x7f09000b;

  public static final int FixedBehind=0x7f09000d;

  public static final int FixedFront=0x7f09000e;

  /**
   * GONE, INVISIBLE and VISIBLE are distinct from the lowercase invisible further down at
   * 0x7f090502; the two INVISIBLE-like constants hold unrelated entry indices (0x0011 and 0x0502).
   */
  public static final int GONE=0x7f09000f;

  public static final int INCREASE_HOLLOW=0x7f090010;

  public static final int INVISIBLE=0x7f090011;

  public static final int MatchLayout=0x7f090013;

  /**
   * NONE precedes NONE_HOLLOW because a name that is a prefix of another sorts first, and
   * NONE_HOLLOW precedes NO_DEBUG because at the third character 'N' (0x4E) sorts before '_'
   * (0x5F); the values 0x14, 0x15, 0x16 follow that order.
   */
  public static final int NONE=0x7f090014;

  public static final int NONE_HOLLOW=0x7f090015;

  public static final int NO_DEBUG=0x7f090016;

  public static final int SHOW_ALL=0x7f090018;

  public static final int SHOW_PATH=0x7f090019;

  public static final int SHOW_PROGRESS=0x7f09001a;

  /**
   * Scale follows SHOW_PROGRESS at 0x7f09001c because at the second character 'H' (0x48) sorts
   * before 'c' (0x63); 0x7f09001b between them has no field here.
   */
  public static final int Scale=0x7f09001c;

  public static final int TOP=0x7f09001d;

  public static final int TOP_END=0x7f09001e;

  public static final int TOP_START=0x7f09001f;

  /**
   * Translate follows TOP_START because at the second character 'O' (0x4F) sorts before 'r'
   * (0x72), giving 0x7f090020 right after TOP_START's 0x7f09001f.
   */
  public static final int Translate=0x7f090020;

  public static final int VISIBLE=0x7f090021;

  /**
   * X5webview is the last name starting with an uppercase letter; 'X' (0x58) sorts before 'a'
   * (0x61), so the first lowercase-led field, about_feedback, follows at 0x7f090023.
   */
  public static final int X5webview=0x7f090022;

  public static final int about_feedback=0x7f090023;

  public static final int about_update=0x7f090024;

  public static final int about_us=0x7f090025;

  public static final int about_version=0x7f090026;

  public static final int about_version_code=0x7f090027;

  public static final int accelerate=0x7f090028;

  public static final int accessibility_action_clickable_span=0x7f090029;

  /**
   * The 32 numbered accessibility_custom_action_N constants fill 0x7f09002a through 0x7f090049 in
   * string order, not numeric order: _0 is 0x2a, _1 is 0x2b, then the ten names _10 through _19
   * take 0x2c to 0x35 before _2 appears.
   */
  public static final int accessibility_custom_action_0=0x7f09002a;

  public static final int accessibility_custom_action_1=0x7f09002b;

  public static final int accessibility_custom_action_10=0x7f09002c;

  public static final int accessibility_custom_action_11=0x7f09002d;

  public static final int accessibility_custom_action_12=0x7f09002e;

  public static final int accessibility_custom_action_13=0x7f09002f;

  public static final int accessibility_custom_action_14=0x7f090030;

  public static final int accessibility_custom_action_15=0x7f090031;

  public static final int accessibility_custom_action_16=0x7f090032;

  public static final int accessibility_custom_action_17=0x7f090033;

  public static final int accessibility_custom_action_18=0x7f090034;

  public static final int accessibility_custom_action_19=0x7f090035;

  /**
   * _2 lands at 0x7f090036, eleven places after _1, because every two-digit name starting with '1'
   * sorts between them; computing _0's value plus 2 gives 0x7f09002c, which is _10, not _2, so
   * each N must be looked up by name.
   */
  public static final int accessibility_custom_action_2=0x7f090036;

  public static final int accessibility_custom_action_20=0x7f090037;

  public static final int accessibility_custom_action_21=0x7f090038;

  public static final int accessibility_custom_action_22=0x7f090039;

  public static final int accessibility_custom_action_23=0x7f09003a;

  public static final int accessibility_custom_action_24=0x7f09003b;

  public static final int accessibility_custom_action_25=0x7f09003c;

  public static final int accessibility_custom_action_26=0x7f09003d;

  public static final int accessibility_custom_action_27=0x7f09003e;

  public static final int accessibility_custom_action_28=0x7f09003f;

  public static final int accessibility_custom_action_29=0x7f090040;

  public static final int accessibility_custom_action_3=0x7f090041;

  /**
   * _30 and _31 sit between _3 (0x41) and _4 (0x44) for the same reason: "3" is a prefix of "30",
   * and '3' sorts before '4' at the first digit.
   */
  public static final int accessibility_custom_action_30=0x7f090042;

  public static final int accessibility_custom_action_31=0x7f090043;

  public static final int accessibility_custom_action_4=0x7f090044;

  public static final int accessibility_custom_action_5=0x7f090045;

  public static final int accessibility_custom_action_6=0x7f090046;

  public static final int accessibility_custom_action_7=0x7f090047;

  public static final int accessibility_custom_action_8=0x7f090048;

  /**
   * _9 closes the run at 0x7f090049, which is the 32nd value counted from 0x7f09002a, confirming
   * the run from _0 to _31 has no gaps.
   */
  public static final int accessibility_custom_action_9=0x7f090049;

  public static final int account=0x7f09004a;

  public static final int achievement_reason=0x7f09004b;

  public static final int achievement_time=0x7f09004c;

  public static final int achievement_type=0x7f09004d;

  public static final int action=0x7f09004e;

  /**
   * '0' (0x30) sorts before '_' (0x5F), so action0 sits between action (0x4e) and action_back
   * (0x50) rather than after all the action_* names.
   */
  public static final int action0=0x7f09004f;

  public static final int action_back=0x7f090050;

  public static final int action_bar=0x7f090051;

  public static final int action_bar_activity_content=0x7f090052;

  public static final int action_bar_container=0x7f090053;

  public static final int action_bar_root=0x7f090054;

  public static final int action_bar_spinner=0x7f090055;

  public static final int action_bar_subtitle=0x7f090056;

  public static final int action_bar_title=0x7f090057;

  public static final int action_container=0x7f090058;

  public static final int action_context_bar=0x7f090059;

  public static final int action_divider=0x7f09005a;

  public static final int action_feedback=0x7f09005b;

  public static final int action_image=0x7f09005c;

  public static final int action_menu_divider=0x7f09005d;

  public static final int action_menu_presenter=0x7f09005e;

  public static final int action_mode_bar=0x7f09005f;

  public static final int action_mode_bar_stub=0x7f090060;

  public static final int action_mode_close_button=0x7f090061;

  public static final int action_pager=0x7f090062;

  public static final int action_text=0x7f090063;

  public static final int actions=0x7f090064;

  public static final int activity_chooser_view_content=0x7f090065;

  /**
   * activity_header_back is at 0x7f090067 while activity_chooser_view_content is at 0x7f090065;
   * 0x7f090066 has no field in this class.
   */
  public static final int activity_header_back=0x7f090067;

  public static final int activity_header_back_landscape=0x7f090068;

  public static final int activity_header_cancel=0x7f090069;

  public static final int activity_header_right=0x7f09006a;

  public static final int activity_header_right1=0x7f09006b;

  public static final int activity_header_right2=0x7f09006c;

  public static final int activity_header_title=0x7f09006d;

  public static final int activity_pilot=0x7f09006e;

  public static final int adImage=0x7f09006f;

  public static final int add=0x7f090070;

  public static final int address_tv=0x7f090071;

  public static final int ai_enter_camera=0x7f090072;

  public static final int ai_enter_photo=0x7f090073;

  public static final int alertTitle=0x7f090074;

  public static final int aligned=0x7f090075;

  /**
   * allsize_textview (0x77) skips 0x76 after aligned (0x75), and animateToEnd (0x79) skips 0x78,
   * so gaps recur throughout the lowercase block as well.
   */
  public static final int allsize_textview=0x7f090077;

  /**
   * animateToEnd and animateToStart precede aniu_living_close because the fourth characters
   * differ, 'm' sorting before 'u'; their camel case does not change where they fall.
   */
  public static final int animateToEnd=0x7f090079;

  public static final int animateToStart=0x7f09007a;

  public static final int aniu_living_close=0x7f09007b;

  public static final int aniu_player=0x7f09007c;

  public static final int aniu_special_pager=0x7f09007d;

  public static final int aniu_special_search=0x7f09007e;

  public static final int aniu_special_search_layout=0x7f09007f;

  public static final int aniu_special_tab=0x7f090080;

  public static final int aniulive=0x7f090081;

  public static final int announce=0x7f090082;

  public static final int announce_layout=0x7f090083;

  public static final int anzt_index_head=0x7f090084;

  public static final int anzt_living_share=0x7f090085;

  public static final int anzt_message=0x7f090086;

  public static final int anzt_ph_title=0x7f090087;

  public static final int anzt_sdzd_time=0x7f090088;

  public static final int anzt_sdzd_title=0x7f090089;

  public static final int anzt_sdzd_view=0x7f09008a;

  /**
   * The five anzt_sdzd_zq_N names use single digits and so run consecutively from 0x7f09008b to
   * 0x7f09008f in numeric order, unlike the two-digit accessibility run above.
   */
  public static final int anzt_sdzd_zq_1=0x7f09008b;

  public static final int anzt_sdzd_zq_2=0x7f09008c;

  public static final int anzt_sdzd_zq_3=0x7f09008d;

  public static final int anzt_sdzd_zq_4=0x7f09008e;

  public static final int anzt_sdzd_zq_5=0x7f09008f;

  public static final int app_cancle=0x7f090090;

  public static final int app_change_user=0x7f090091;

  public static final int app_exit=0x7f090092;

  public static final int appsize_textview=0x7f090093;

  public static final int arrow_indicator=0x7f090094;

  public static final int article_attention=0x7f090095;

  public static final int article_back=0x7f090096;

  public static final int article_cai=0x7f090097;

  public static final int article_cai_number=0x7f090098;

  public static final int article_comment=0x7f090099;

  public static final int article_comment_collect=0x7f09009a;

  public static final int article_comment_num=0x7f09009b;

  public static final int article_detail_ad=0x7f09009c;

  public static final int article_detail_comment=0x7f09009d;

  public static final int article_detail_comment_list=0x7f09009e;

  public static final int article_detail_edit=0x7f09009f;

  public static final int article_detail_recycler=0x7f0900a0;

  public static final int article_detail_scroll=0x7f0900a1;

  public static final int article_detail_topic_list=0x7f0900a2;

  public static final int article_emotion=0x7f0900a3;

  public static final int article_fuli=0x7f0900a4;

  public static final int article_shang=0x7f0900a5;

  public static final int article_share=0x7f0900a6;

  public static final int article_share_layout=0x7f0900a7;

  public static final int article_share_pic=0x7f0900a8;

  public static final int article_time=0x7f0900a9;

  public static final int article_title=0x7f0900aa;

  public static final int article_zan=0x7f0900ab;

  public static final int article_zan_number=0x7f0900ac;

  public static final int asConfigured=0x7f0900ad;

  public static final int async=0x7f0900ae;

  public static final int audio_root=0x7f0900af;

  public static final int audio_rtc_choose=0x7f0900b0;

  public static final int audio_switch=0x7f0900b1;

  public static final int author_attention=0x7f0900b2;

  public static final int author_head=0x7f0900b3;

  public static final int author_head_top=0x7f0900b4;

  public static final int author_info_layout_top=0x7f0900b5;

  public static final int author_name=0x7f0900b6;

  public static final int author_name_top=0x7f0900b7;

  public static final int author_status=0x7f0900b8;

  public static final int author_status1=0x7f0900b9;

  public static final int author_status_top=0x7f0900ba;

  public static final int author_status_top1=0x7f0900bb;

  public static final int author_vip=0x7f0900bc;

  public static final int author_vip_top=0x7f0900bd;

  public static final int auto=0x7f0900be;

  public static final int autoComplete=0x7f0900bf;

  public static final int autoCompleteToEnd=0x7f0900c0;

  public static final int autoCompleteToStart=0x7f0900c1;

  public static final int auto_focus=0x7f0900c2;

  public static final int auto_scroll_view=0x7f0900c3;

  public static final int back=0x7f0900c4;

  public static final int banner=0x7f0900c5;

  public static final int bannerLayout=0x7f0900c6;

  public static final int banner_image=0x7f0900c7;

  public static final int barrage_full_root=0x7f0900c8;

  public static final int barrage_half_root=0x7f0900c9;

  public static final int barrier=0x7f0900ca;

  public static final int base_header=0x7f0900cb;

  public static final int baseline=0x7f0900cc;

  /**
   * bg_anchor_info at 0x7f0900d0 follows baseline at 0x7f0900cc; 0xcd through 0xcf have no field
   * here.
   */
  public static final int bg_anchor_info=0x7f0900d0;

  public static final int bg_living=0x7f0900d1;

  /**
   * The eleven big_order* fields run without a gap from 0xd2 to 0xdc; by the prefix rule
   * big_order_ddlc (0xd3) precedes big_order_ddlcp (0xd4), and big_order_ddlr precedes
   * big_order_ddlrp the same way.
   */
  public static final int big_order=0x7f0900d2;

  public static final int big_order_ddlc=0x7f0900d3;

  public static final int big_order_ddlcp=0x7f0900d4;

  public static final int big_order_ddlr=0x7f0900d5;

  public static final int big_order_ddlrp=0x7f0900d6;

  public static final int big_order_empty=0x7f0900d7;

  public static final int big_order_normal=0x7f0900d8;

  public static final int big_order_xdlc=0x7f0900d9;

  public static final int big_order_xdlcp=0x7f0900da;

  public static final int big_order_xdlr=0x7f0900db;

  public static final int big_order_xdlrp=0x7f0900dc;

  public static final int blank_layer=0x7f0900dd;

  public static final int blocking=0x7f0900de;

  /**
   * Lowercase companion of BOTTOM: same spelling apart from case, but entry index 0x00df instead
   * of 0x0003.
   */
  public static final int bottom=0x7f0900df;

  public static final int bottom_container=0x7f0900e0;

  public static final int bottom_layout=0x7f0900e1;

  public static final int bottom_pop_btn=0x7f0900e2;

  public static final int bottom_pop_close=0x7f0900e3;

  public static final int bottom_pop_layout=0x7f0900e4;

  public static final int bottom_pop_text=0x7f0900e5;

  public static final int bottom_progress=0x7f0900e6;

  public static final int bounce=0x7f0900e7;

  public static final int bt_cancel=0x7f0900e8;

  public static final int bt_confirm=0x7f0900e9;

  /**
   * btnNext precedes btn_Lottery_commit because 'N' (0x4E) sorts before '_' (0x5F), and
   * btn_Lottery_commit precedes btn_banchat_ok because 'L' (0x4C) sorts before 'b' (0x62); within
   * a shared prefix, case decides the order.
   */
  public static final int btnNext=0x7f0900ea;

  public static final int btn_Lottery_commit=0x7f0900eb;

  public static final int btn_banchat_ok=0x7f0900ec;

  public static final int btn_cancel=0x7f0900ed;

  public static final int btn_chat_voice=0x7f0900ee;

  public static final int btn_close=0x7f0900ef;

  public static final int btn_go=0x7f0900f0;

  public static final int btn_huawei_login=0x7f0900f1;

  public static final int btn_id_code=0x7f0900f2;

  public static final int btn_login_live=0x7f0900f3;

  public static final int btn_login_replay=0x7f0900f4;

  public static final int btn_ok=0x7f0900f5;

  public static final int btn_qs_minimize=0x7f0900f6;

  public static final int btn_qs_submit=0x7f0900f7;

  public static final int btn_rollcall=0x7f0900f8;

  public static final int btn_search=0x7f0900f9;

  public static final int btn_sign=0x7f0900fa;

  public static final int btn_skip=0x7f0900fb;

  public static final int btn_start_live=0x7f0900fc;

  public static final int btn_start_local_replay=0x7f0900fd;

  public static final int btn_start_mix=0x7f0900fe;

  public static final int btn_start_replay=0x7f0900ff;

  public static final int btn_submit=0x7f090100;

  public static final int btn_test=0x7f090101;

  public static final int buttom_bar_group=0x7f090102;

  public static final int buttom_constact=0x7f090103;

  public static final int buttom_news=0x7f090104;

  public static final int buttom_setting=0x7f090105;

  public static final int button2=0x7f090106;

  public static final int buttonPanel=0x7f090107;

  /**
   * Each buyN block takes four consecutive values: buy1 0x108, buy1_bg 0x109, buy1_num 0x10a,
   * buy1_price 0x10b, then buy2 starts at 0x10c; the blocks never interleave because the digit
   * after "buy" is compared before any suffix.
   */
  public static final int buy1=0x7f090108;

  public static final int buy1_bg=0x7f090109;

  public static final int buy1_num=0x7f09010a;

  public static final int buy1_price=0x7f09010b;

  public static final int buy2=0x7f09010c;

  public static final int buy2_bg=0x7f09010d;

  public static final int buy2_num=0x7f09010e;

  public static final int buy2_price=0x7f09010f;

  public static final int buy3=0x7f090110;

  public static final int buy3_bg=0x7f090111;

  public static final int buy3_num=0x7f090112;

  public static final int buy3_price=0x7f090113;

  public static final int buy4=0x7f090114;

  public static final int buy4_bg=0x7f090115;

  public static final int buy4_num=0x7f090116;

  public static final int buy4_price=0x7f090117;

  public static final int buy5=0x7f090118;

  public static final int buy5_bg=0x7f090119;

  public static final int buy5_num=0x7f09011a;

  public static final int buy5_price=0x7f09011b;

  public static final int buy_layout=0x7f09011c;

  public static final int buy_strategy_mouth=0x7f09011d;

  public static final int buy_strategy_quarter=0x7f09011e;

  public static final int buy_strategy_service=0x7f09011f;

  public static final int cache_size_tv=0x7f090120;

  public static final int callListView=0x7f090121;

  public static final int call_pbone=0x7f090122;

  public static final int call_pbone_line=0x7f090123;

  public static final int camera_buttom=0x7f090124;

  public static final int camera_more=0x7f090125;

  public static final int camera_sd=0x7f090126;

  /**
   * cancel (0x7f090127) and cancle (0x7f09012f) are separate fields eight entries apart, so a
   * reference to one never resolves to the other's value.
   */
  public static final int cancel=0x7f090127;

  public static final int cancel_action=0x7f090128;

  public static final int cancel_bg=0x7f090129;

  public static final int cancel_button=0x7f09012a;

  public static final int cancel_exit=0x7f09012b;

  public static final int cancel_imageview=0x7f09012c;

  public static final int cancel_rtc_apply=0x7f09012d;

  public static final int cancel_tv=0x7f09012e;

  public static final int cancle=0x7f09012f;

  public static final int cbAgree=0x7f090130;

  public static final int cb_daily_limit_culling=0x7f090131;

  public static final int cb_guarantee=0x7f090132;

  public static final int cb_information_ensure=0x7f090133;

  public static final int cb_msg_vibrate=0x7f090134;

  public static final int cb_msg_voice=0x7f090135;

  public static final int cb_multi_0=0x7f090136;

  public static final int cb_multi_1=0x7f090137;

  public static final int cb_multi_2=0x7f090138;

  public static final int cb_multi_3=0x7f090139;

  public static final int cb_multi_4=0x7f09013a;

  public static final int cb_multi_5=0x7f09013b;

  public static final int cb_privacy=0x7f09013c;

  public static final int cb_risk_disclosure=0x7f09013d;

  public static final int cb_st_culling=0x7f09013e;

  public static final int cb_switch_4gplay=0x7f09013f;

  public static final int cb_user_protocol=0x7f090140;

  public static final int center=0x7f090141;

  public static final int center_container=0x7f090142;

  /**
   * chain at 0x7f090145 follows center_container at 0x142 with 0x143 and 0x144 skipped, and
   * change_view at 0x147 skips 0x146.
   */
  public static final int chain=0x7f090145;

  public static final int change_view=0x7f090147;

  public static final int chart=0x7f090148;

  public static final int chart1=0x7f090149;

  public static final int chart_face_gv=0x7f09014a;

  public static final int chart_from_container=0x7f09014b;

  public static final int chart_to_container=0x7f09014c;

  public static final int chat_add_container=0x7f09014d;

  public static final int chat_container=0x7f09014e;

  public static final int chat_face_container=0x7f09014f;

  public static final int chat_item_layout=0x7f090150;

  public static final int chat_main=0x7f090151;

  public static final int chat_time=0x7f090152;

  public static final int chatfrom_content=0x7f090153;

  public static final int chatfrom_icon=0x7f090154;

  public static final int chatfrom_img=0x7f090155;

  public static final int chatfrom_location=0x7f090156;

  public static final int chatto_content=0x7f090157;

  public static final int chatto_icon=0x7f090158;

  public static final int chatto_img=0x7f090159;

  public static final int chatto_location=0x7f09015a;

  public static final int check=0x7f09015b;

  public static final int check_img=0x7f09015c;

  public static final int check_img_seat=0x7f09015d;

  public static final int checkbox=0x7f09015e;

  public static final int checkbox1=0x7f09015f;

  public static final int checkbox2=0x7f090160;

  public static final int checkbox3=0x7f090161;

  public static final int checked=0x7f090162;

  public static final int chip=0x7f090163;

  public static final int chip1=0x7f090164;

  public static final int chip2=0x7f090165;

  public static final int chip3=0x7f090166;

  public static final int chip_group=0x7f090167;

  public static final int choose_type_desc=0x7f090168;

  public static final int chronometer=0x7f090169;

  public static final int circle=0x7f09016a;

  public static final int circle_center=0x7f09016b;

  public static final int circle_progress=0x7f09016c;

  public static final int cl_chat_content=0x7f09016d;

  public static final int cl_chat_content1=0x7f09016e;

  public static final int cl_dot=0x7f09016f;

  public static final int cl_info=0x7f090170;

  public static final int cl_selected_indicators=0x7f090171;

  public static final int clean_cache=0x7f090172;

  public static final int clear_text=0x7f090173;

  public static final int click_ll=0x7f090174;

  /**
   * clockwise at 0x7f090177 follows click_ll at 0x174, skipping 0x175 and 0x176; cname (0x17a) and
   * column (0x17d) skip further indices just after it.
   */
  public static final int clockwise=0x7f090177;

  public static final int close=0x7f090178;

  public static final int close_announce=0x7f090179;

  public static final int cname=0x7f09017a;

  public static final int column=0x7f09017d;

  public static final int column_reverse=0x7f09017e;

  public static final int comment_alias=0x7f09017f;

  public static final int comment_bottom_layout=0x7f090180;

  public static final int comment_content=0x7f090181;

  public static final int comment_delete=0x7f090182;

  public static final int comment_posts_author=0x7f090183;

  public static final int comment_posts_child=0x7f090184;

  public static final int comment_posts_content=0x7f090185;

  public static final int comment_posts_layout=0x7f090186;

  public static final int comment_posts_pic=0x7f090187;

  public static final int comment_posts_title=0x7f090188;

  public static final int comment_reply=0x7f090189;

  public static final int comment_time=0x7f09018a;

  public static final int comment_user_head=0x7f09018b;

  public static final int comment_user_layout=0x7f09018c;

  public static final int comment_user_name=0x7f09018d;

  public static final int common_constact=0x7f09018e;

  public static final int community_all_topic_frame=0x7f09018f;

  public static final int community_collect_topic=0x7f090190;

  public static final int community_collect_user=0x7f090191;

  public static final int community_frame=0x7f090192;

  public static final int community_head_master=0x7f090193;

  public static final int community_head_master_more=0x7f090194;

  public static final int community_head_topic=0x7f090195;

  public static final int community_head_topic_more=0x7f090196;

  public static final int community_post_layout=0x7f090197;

  public static final int community_post_line=0x7f090198;

  public static final int community_post_text=0x7f090199;

  public static final int community_search_layout=0x7f09019a;

  public static final int community_search_name=0x7f09019b;

  public static final int community_topic_layout=0x7f09019c;

  public static final int community_topic_line=0x7f09019d;

  public static final int community_topic_text=0x7f09019e;

  public static final int community_user_back=0x7f09019f;

  public static final int community_user_comment=0x7f0901a0;

  public static final int community_user_cover=0x7f0901a1;

  public static final int community_user_draft=0x7f0901a2;

  public static final int community_user_name=0x7f0901a3;

  public static final int community_user_posts=0x7f0901a4;

  public static final int community_user_tab=0x7f0901a5;

  public static final int compare_chose_layout=0x7f0901a6;

  public static final int compare_chose_stoke=0x7f0901a7;

  public static final int compare_index_layout=0x7f0901a8;

  public static final int compare_index_line=0x7f0901a9;

  public static final int compare_index_text=0x7f0901aa;

  public static final int compare_layout=0x7f0901ab;

  public static final int compare_stoke_cancel=0x7f0901ac;

  public static final int compare_stoke_edit=0x7f0901ad;

  public static final int compare_stoke_edit_clear=0x7f0901ae;

  public static final int compare_stoke_icon=0x7f0901af;

  public static final int compare_stoke_layout=0x7f0901b0;

  public static final int compare_stoke_line=0x7f0901b1;

  public static final int compare_stoke_list=0x7f0901b2;

  public static final int compare_stoke_text=0x7f0901b3;

  public static final int complete_container=0x7f0901b4;

  public static final int complete_count_down=0x7f0901b5;

  /**
   * confirm at 0x7f0901b7 follows complete_count_down at 0x1b5; 0x1b6 has no field here.
   */
  public static final int confirm=0x7f0901b7;

  public static final int confirm_button=0x7f0901b8;

  public static final int confirm_exit=0x7f0901b9;

  public static final int confirm_stop=0x7f0901ba;

  public static final int confirm_tv=0x7f0901bb;

  public static final int constact_all=0x7f0901bc;

  public static final int constact_group=0x7f0901bd;

  public static final int contact_list_item_name=0x7f0901be;

  public static final int contact_mobile_et=0x7f0901bf;

  public static final int contact_us=0x7f0901c0;

  public static final int container=0x7f0901c1;

  public static final int content=0x7f0901c2;

  public static final int contentPanel=0x7f0901c3;

  public static final int content_child_layout=0x7f0901c4;

  public static final int content_fl=0x7f0901c5;

  public static final int content_frameLayout=0x7f0901c6;

  public static final int content_item_layout=0x7f0901c7;

  public static final int content_layout=0x7f0901c8;

  public static final int content_root=0x7f0901c9;

  public static final int content_scroll=0x7f0901ca;

  public static final int content_textview=0x7f0901cb;

  public static final int content_title=0x7f0901cc;

  public static final int content_tv=0x7f0901cd;

  public static final int content_video=0x7f0901ce;

  public static final int content_video_cover=0x7f0901cf;

  public static final int content_video_layout=0x7f0901d0;

  public static final int contiguous=0x7f0901d1;

  public static final int coordinator=0x7f0901d2;

  /**
   * cos holds 0x7f0901d3, the top of the first dense block; the next field jumps far higher.
   */
  public static final int cos=0x7f0901d3;

  /**
   * Values jump from 0x7f0901d3 (cos) to 0x7f090481; the entry indices between them belong to no
   * field of this class, and the name order still holds because 'c' sorts before 'i'. The spaced
   * '=' style from here on does not change meaning.
   */
  public static final int id_private_msg = 0x7f090481;

  public static final int id_private_time = 0x7f090482;

  public static final int id_private_user_head = 0x7f090483;

  public static final int id_private_user_name = 0x7f090484;

  public static final int id_push_chat_emoji = 0x7f090485;

  public static final int id_push_chat_input = 0x7f090486;

  public static final int id_push_chat_layout = 0x7f090487;

  public static final int id_push_chat_send = 0x7f090488;

  public static final int id_push_emoji_grid = 0x7f090489;

  public static final int id_qa_input = 0x7f09048a;

  public static final int id_qa_send = 0x7f09048b;

  /**
   * The four id_stickynavlayout_* fields run consecutively from 0x48c to 0x48f in the order
   * indicator, innerscrollview, topview, viewpager.
   */
  public static final int id_stickynavlayout_indicator = 0x7f09048c;

  public static final int id_stickynavlayout_innerscrollview = 0x7f09048d;

  public static final int id_stickynavlayout_topview = 0x7f09048e;

  public static final int id_stickynavlayout_viewpager = 0x7f09048f;

  public static final int id_submit_btn = 0x7f090490;

  public static final int id_text_msg = 0x7f090491;

  public static final int id_try = 0x7f090492;

  public static final int id_url_input = 0x7f090493;

  /**
   * ignore at 0x7f090495 follows id_url_input at 0x493, skipping 0x494.
   */
  public static final int ignore = 0x7f090495;

  public static final int ignoreRequest = 0x7f090496;

  public static final int image = 0x7f090497;

  public static final int image_add = 0x7f090498;

  public static final int image_face = 0x7f090499;

  public static final int image_right = 0x7f09049a;

  public static final int img = 0x7f09049b;

  public static final int img_anchor_avatar = 0x7f09049c;

  public static final int img_awesome = 0x7f09049d;

  public static final int img_back = 0x7f09049e;

  public static final int img_close = 0x7f09049f;

  public static final int img_comment_cancel = 0x7f0904a0;

  public static final int img_comment_submit = 0x7f0904a1;

  public static final int img_cur_avatar = 0x7f0904a2;

  /**
   * img_drop_down at 0x4a4 skips 0x4a3 after img_cur_avatar, and img_share at 0x4ab later skips
   * 0x4aa after img_process.
   */
  public static final int img_drop_down = 0x7f0904a4;

  public static final int img_jgb = 0x7f0904a5;

  public static final int img_left_arrow = 0x7f0904a6;

  public static final int img_like = 0x7f0904a7;

  public static final int img_option_choice = 0x7f0904a8;

  public static final int img_process = 0x7f0904a9;

  public static final int img_share = 0x7f0904ab;

  public static final int img_show = 0x7f0904ac;

  public static final int img_ugc_aniu = 0x7f0904ad;

  public static final int img_user_gift = 0x7f0904ae;

  public static final int img_warning = 0x7f0904af;

  public static final int immersion_fits_layout_overlap = 0x7f0904b0;

  public static final int immersion_navigation_bar_view = 0x7f0904b1;

  public static final int immersion_status_bar_view = 0x7f0904b2;

  /**
   * include (0x4b3), include1 (0x4b4) and include_other_login (0x4b5) show the
   * prefix-then-digit-then-underscore order in three consecutive values.
   */
  public static final int include = 0x7f0904b3;

  public static final int include1 = 0x7f0904b4;

  public static final int include_other_login = 0x7f0904b5;

  public static final int index_amplitude = 0x7f0904b6;

  public static final int index_amplitude_value = 0x7f0904b7;

  /**
   * The three index_crculation_market_value_value* names nest by prefix, so value_value (0x4b8),
   * value_value_stock (0x4b9) and value_value_stock_text (0x4ba) are consecutive.
   */
  public static final int index_crculation_market_value_value = 0x7f0904b8;

  public static final int index_crculation_market_value_value_stock = 0x7f0904b9;

  public static final int index_crculation_market_value_value_stock_text = 0x7f0904ba;

  public static final int index_desction = 0x7f0904bb;

  public static final int index_gains = 0x7f0904bc;

  /**
   * Each index_X_chose sits directly before its index_X_layout partner because 'c' sorts before
   * 'l': 0x4bd/0x4be for kdj, 0x4bf/0x4c0 for macd, 0x4c1/0x4c2 for nc.
   */
  public static final int index_kdj_chose = 0x7f0904bd;

  public static final int index_kdj_layout = 0x7f0904be;

  public static final int index_macd_chose = 0x7f0904bf;

  public static final int index_macd_layout = 0x7f0904c0;

  public static final int index_nc_chose = 0x7f0904c1;

  public static final int index_nc_layout = 0x7f0904c2;

  public static final int index_optional = 0x7f0904c3;

  public static final int index_price = 0x7f0904c4;

  public static final int index_price_time = 0x7f0904c5;

  public static final int index_rzrq_chose = 0x7f0904c6;

  public static final int index_rzrq_layout = 0x7f0904c7;

  public static final int index_total_market_value = 0x7f0904c8;

  public static final int index_total_market_value_value_stock = 0x7f0904c9;

  public static final int index_turnover_value = 0x7f0904ca;

  public static final int index_turnoverrate_value = 0x7f0904cb;

  public static final int index_vol_chose = 0x7f0904cc;

  public static final int index_vol_layout = 0x7f0904cd;

  public static final int index_zuoshou = 0x7f0904ce;

  public static final int index_zuoshou_value = 0x7f0904cf;

  public static final int info = 0x7f0904d0;

  public static final int input_sms = 0x7f0904d1;

  public static final int integral_guide_next = 0x7f0904d2;

  public static final int integral_mission_all = 0x7f0904d3;

  public static final int integral_mission_all_line = 0x7f0904d4;

  public static final int integral_mission_all_text = 0x7f0904d5;

  public static final int integral_mission_frame = 0x7f0904d6;

  public static final int integral_mission_today = 0x7f0904d7;

  public static final int integral_mission_today_line = 0x7f0904d8;

  public static final int integral_mission_today_text = 0x7f0904d9;

  public static final int integral_product_more = 0x7f0904da;

  public static final int integral_product_sec = 0x7f0904db;

  public static final int integral_product_sec_img = 0x7f0904dc;

  public static final int integral_product_sec_name = 0x7f0904dd;

  public static final int integral_product_top = 0x7f0904de;

  public static final int integral_product_top_img = 0x7f0904df;

  public static final int integral_product_top_name = 0x7f0904e0;

  public static final int integral_sign = 0x7f0904e1;

  public static final int integral_sign_recycler = 0x7f0904e2;

  public static final int interest_detail_author = 0x7f0904e3;

  public static final int interest_detail_collect = 0x7f0904e4;

  public static final int interest_detail_comment = 0x7f0904e5;

  public static final int interest_detail_comment_num = 0x7f0904e6;

  public static final int interest_detail_content = 0x7f0904e7;

  public static final int interest_detail_head = 0x7f0904e8;

  public static final int interest_detail_recycler = 0x7f0904e9;

  public static final int interest_detail_share = 0x7f0904ea;

  /**
   * "single" sorts after "share" ('h' < 'i') and before "star" ('i' < 't'), so the whole
   * interest_detail_single_* run (0x4eb to 0x4f8) is nested between interest_detail_share (0x4ea)
   * and interest_detail_star (0x4f9).
   */
  public static final int interest_detail_single_author = 0x7f0904eb;

  public static final int interest_detail_single_collect = 0x7f0904ec;

  public static final int interest_detail_single_comment = 0x7f0904ed;

  public static final int interest_detail_single_comment_num = 0x7f0904ee;

  public static final int interest_detail_single_content = 0x7f0904ef;

  public static final int interest_detail_single_head = 0x7f0904f0;

  public static final int interest_detail_single_root = 0x7f0904f1;

  public static final int interest_detail_single_share = 0x7f0904f2;

  public static final int interest_detail_single_star = 0x7f0904f3;

  public static final int interest_detail_single_star_num = 0x7f0904f4;

  public static final int interest_detail_single_time = 0x7f0904f5;

  public static final int interest_detail_single_topic_list = 0x7f0904f6;

  public static final int interest_detail_single_zan = 0x7f0904f7;

  public static final int interest_detail_single_zan_num = 0x7f0904f8;

  public static final int interest_detail_star = 0x7f0904f9;

  public static final int interest_detail_star_num = 0x7f0904fa;

  public static final int interest_detail_time = 0x7f0904fb;

  public static final int interest_detail_topic_list = 0x7f0904fc;

  public static final int interest_detail_zan = 0x7f0904fd;

  public static final int interest_detail_zan_num = 0x7f0904fe;

  public static final int interest_head_more = 0x7f0904ff;

  public static final int interest_head_rec = 0x7f090500;

  public static final int intro_webview = 0x7f090501;

  public static final int invisible = 0x7f090502;

  /**
   * invol (0x503) and invol_value (0x504) are consecutive by the prefix rule, and inward (0x505)
   * follows since 'o' sorts before 'w'.
   */
  public static final int invol = 0x7f090503;

  public static final int invol_value = 0x7f090504;

  public static final int inward = 0x7f090505;

  public static final int iphone_tree_view = 0x7f090506;

  public static final int italic = 0x7f090507;

  /**
   * item0, item1 and item2 (0x508 to 0x50a) precede every item_* name because digits sort before
   * '_'.
   */
  public static final int item0 = 0x7f090508;

  public static final int item1 = 0x7f090509;

  public static final int item2 = 0x7f09050a;

  public static final int item_arrow = 0x7f09050b;

  public static final int item_banner_bg = 0x7f09050c;

  public static final int item_banner_content = 0x7f09050d;

  public static final int item_banner_title = 0x7f09050e;

  public static final int item_bg = 0x7f09050f;

  public static final int item_bond_stock_ban = 0x7f090510;

  public static final int item_bond_stock_code = 0x7f090511;

  public static final int item_bond_stock_name = 0x7f090512;

  public static final int item_bond_stock_price = 0x7f090513;

  public static final int item_bond_stock_ratio = 0x7f090514;

  public static final int item_card_item = 0x7f090515;

  public static final int item_collect_topic_content = 0x7f090516;

  public static final int item_collect_topic_img = 0x7f090517;

  public static final int item_collect_topic_title = 0x7f090518;

  public static final int item_collect_user_btn = 0x7f090519;

  public static final int item_collect_user_head = 0x7f09051a;

  public static final int item_collect_user_name = 0x7f09051b;

  public static final int item_collect_user_vip = 0x7f09051c;

  public static final int item_day_msg_day = 0x7f09051d;

  public static final int item_day_msg_point = 0x7f09051e;

  public static final int item_day_msg_time = 0x7f09051f;

  public static final int item_day_msg_title = 0x7f090520;

  public static final int item_detail_name = 0x7f090521;

  public static final int item_detail_score = 0x7f090522;

  public static final int item_detail_time = 0x7f090523;

  public static final int item_dialog_chose_line = 0x7f090524;

  public static final int item_dialog_chose_text = 0x7f090525;

  public static final int item_dzcj_cover = 0x7f090526;

  public static final int item_dzcj_share = 0x7f090527;

  public static final int item_dzcj_title = 0x7f090528;

  public static final int item_exchange_count = 0x7f090529;

  public static final int item_exchange_time = 0x7f09052a;

  public static final int item_exp_time = 0x7f09052b;

  public static final int item_fk_child_content = 0x7f09052c;

  public static final int item_fk_content = 0x7f09052d;

  public static final int item_fk_h_m = 0x7f09052e;

  public static final int item_fk_line = 0x7f09052f;

  public static final int item_fk_point = 0x7f090530;

  public static final int item_fk_time = 0x7f090531;

  public static final int item_fk_time_layout = 0x7f090532;

  public static final int item_fund_code = 0x7f090533;

  public static final int item_fund_name = 0x7f090534;

  public static final int item_fund_notice_time = 0x7f090535;

  public static final int item_fund_notice_title = 0x7f090536;

  public static final int item_fund_notice_type = 0x7f090537;

  public static final int item_fund_rate_line = 0x7f090538;

  public static final int item_fund_rate_title = 0x7f090539;

  public static final int item_fund_rate_value = 0x7f09053a;

  public static final int item_fund_rate_value1 = 0x7f09053b;

  /**
   * item_fund_stage_avg at 0x53d skips 0x53c after item_fund_rate_value1 (0x53b).
   */
  public static final int item_fund_stage_avg = 0x7f09053d;

  public static final int item_fund_stage_level = 0x7f09053e;

  public static final int item_fund_stage_name = 0x7f09053f;

  public static final int item_fund_stage_rank = 0x7f090540;

  public static final int item_fund_stage_risk = 0x7f090541;

  public static final int item_fund_stoke_code = 0x7f090542;

  public static final int item_fund_stoke_compare = 0x7f090543;

  public static final int item_fund_stoke_hold = 0x7f090544;

  public static final int item_fund_stoke_name = 0x7f090545;

  public static final int item_fund_stoke_price = 0x7f090546;

  /**
   * item_fund_trend_view at 0x549 skips 0x547 and 0x548 after item_fund_stoke_price, and
   * item_group_check at 0x54b skips 0x54a.
   */
  public static final int item_fund_trend_view = 0x7f090549;

  public static final int item_group_check = 0x7f09054b;

  public static final int item_group_name = 0x7f09054c;

  public static final int item_his_net_cumulative = 0x7f09054d;

  public static final int item_his_net_name = 0x7f09054e;

  public static final int item_his_net_rank = 0x7f09054f;

  public static final int item_his_net_value = 0x7f090550;

  public static final int item_info_content = 0x7f090551;

  public static final int item_info_cover = 0x7f090552;

  public static final int item_info_from = 0x7f090553;

  public static final int item_info_ping = 0x7f090554;

  public static final int item_info_title = 0x7f090555;

  public static final int item_info_top = 0x7f090556;

  public static final int item_integral_num = 0x7f090557;

  public static final int item_interest_comment_content = 0x7f090558;

  public static final int item_interest_comment_head = 0x7f090559;

  public static final int item_interest_comment_name = 0x7f09055a;

  public static final int item_interest_comment_time = 0x7f09055b;

  public static final int item_interest_comment_vip = 0x7f09055c;

  public static final int item_interest_content = 0x7f09055d;

  public static final int item_interest_cover = 0x7f09055e;

  public static final int item_interest_detail_layout = 0x7f09055f;

  public static final int item_interest_head = 0x7f090560;

  public static final int item_interest_layout = 0x7f090561;

  public static final int item_interest_name = 0x7f090562;

  public static final int item_interest_time = 0x7f090563;

  public static final int item_interest_top = 0x7f090564;

  public static final int item_interest_zan = 0x7f090565;

  public static final int item_manager_cycle = 0x7f090566;

  public static final int item_manager_data = 0x7f090567;

  public static final int item_manager_name = 0x7f090568;

  public static final int item_manager_return = 0x7f090569;

  public static final int item_master_count = 0x7f09056a;

  public static final int item_master_head = 0x7f09056b;

  public static final int item_master_name = 0x7f09056c;

  public static final int item_master_posts_count = 0x7f09056d;

  public static final int item_master_title = 0x7f09056e;

  public static final int item_master_zan = 0x7f09056f;

  public static final int item_mission_desc = 0x7f090570;

  public static final int item_mission_doing = 0x7f090571;

  public static final int item_mission_finish = 0x7f090572;

  public static final int item_mission_frequency = 0x7f090573;

  public static final int item_mission_name = 0x7f090574;

  public static final int item_mission_no = 0x7f090575;

  public static final int item_mission_score = 0x7f090576;

  public static final int item_msg_content = 0x7f090577;

  public static final int item_msg_line = 0x7f090578;

  public static final int item_msg_point = 0x7f090579;

  public static final int item_msg_time = 0x7f09057a;

  /**
   * item_plate_chose at 0x57c skips 0x57b after item_msg_time (0x57a).
   */
  public static final int item_plate_chose = 0x7f09057c;

  public static final int item_plate_name = 0x7f09057d;

  public static final int item_plate_price = 0x7f09057e;

  public static final int item_plate_type = 0x7f09057f;

  public static final int item_plate_up = 0x7f090580;

  public static final int item_player_content = 0x7f090581;

  public static final int item_player_head = 0x7f090582;

  public static final int item_player_name = 0x7f090583;

  public static final int item_player_time = 0x7f090584;

  public static final int item_point = 0x7f090585;

  public static final int item_post_cai = 0x7f090586;

  public static final int item_post_comment = 0x7f090587;

  public static final int item_post_comment_rec = 0x7f090588;

  public static final int item_post_content = 0x7f090589;

  public static final int item_post_img_rec = 0x7f09058a;

  public static final int item_post_more_operation = 0x7f09058b;

  public static final int item_post_relay = 0x7f09058c;

  public static final int item_post_topic_rec = 0x7f09058d;

  public static final int item_post_zan = 0x7f09058e;

  public static final int item_posts_alias_head = 0x7f09058f;

  public static final int item_posts_alias_name = 0x7f090590;

  public static final int item_posts_alias_new = 0x7f090591;

  public static final int item_posts_author_from = 0x7f090592;

  public static final int item_posts_author_from_text = 0x7f090593;

  public static final int item_posts_author_img = 0x7f090594;

  public static final int item_posts_author_name = 0x7f090595;

  public static final int item_posts_comment_avatar = 0x7f090596;

  public static final int item_posts_comment_comment_number = 0x7f090597;

  public static final int item_posts_comment_content = 0x7f090598;

  public static final int item_posts_comment_name = 0x7f090599;

  public static final int item_posts_comment_rec = 0x7f09059a;

  public static final int item_posts_comment_relay_number = 0x7f09059b;

  public static final int item_posts_comment_time = 0x7f09059c;

  public static final int item_posts_comment_zan_number = 0x7f09059d;

  public static final int item_posts_delete = 0x7f09059e;

  public static final int item_posts_img = 0x7f09059f;

  public static final int item_posts_publish_time = 0x7f0905a0;

  public static final int item_posts_tg = 0x7f0905a1;

  public static final int item_posts_title = 0x7f0905a2;

  public static final int item_posts_vip = 0x7f0905a3;

  public static final int item_price = 0x7f0905a4;

  public static final int item_product_img = 0x7f0905a5;

  public static final int item_product_name = 0x7f0905a6;

  public static final int item_product_price = 0x7f0905a7;

  public static final int item_ratio = 0x7f0905a8;

  public static final int item_recommend_bg = 0x7f0905a9;

  public static final int item_recommend_title = 0x7f0905aa;

  public static final int item_relation_stock_code = 0x7f0905ab;

  public static final int item_relation_stock_mark = 0x7f0905ac;

  public static final int item_relation_stock_name = 0x7f0905ad;

  public static final int item_relation_stock_price = 0x7f0905ae;

  public static final int item_relation_stock_sz = 0x7f0905af;

  public static final int item_relation_stock_up = 0x7f0905b0;

  public static final int item_secret_coupon_buy = 0x7f0905b1;

  public static final int item_secret_coupon_cover = 0x7f0905b2;

  public static final int item_secret_coupon_name = 0x7f0905b3;

  public static final int item_secret_coupon_price = 0x7f0905b4;

  public static final int item_share_icon = 0x7f0905b5;

  public static final int item_share_name = 0x7f0905b6;

  public static final int item_sign_status = 0x7f0905b7;

  public static final int item_sign_status_img = 0x7f0905b8;

  public static final int item_sign_today_status = 0x7f0905b9;

  public static final int item_sign_today_status_img = 0x7f0905ba;

  public static final int item_sign_week = 0x7f0905bb;

  public static final int item_sign_yes_status = 0x7f0905bc;

  public static final int item_sign_yes_status_img = 0x7f0905bd;

  public static final int item_stock_self_select_add_del = 0x7f0905be;

  public static final int item_stock_self_select_newprice = 0x7f0905bf;

  public static final int item_stock_self_select_title = 0x7f0905c0;

  public static final int item_stock_self_select_updown = 0x7f0905c1;

  public static final int item_strategy_avg = 0x7f0905c2;

  public static final int item_strategy_edit = 0x7f0905c3;

  public static final int item_strategy_name = 0x7f0905c4;

  public static final int item_strategy_stoke_count = 0x7f0905c5;

  public static final int item_strategy_top_stoke = 0x7f0905c6;

  public static final int item_strategy_top_stoke_yield = 0x7f0905c7;

  public static final int item_text = 0x7f0905c8;

  /**
   * item_topic_assistant_btn at 0x5cb skips 0x5c9 and 0x5ca after item_text (0x5c8).
   */
  public static final int item_topic_assistant_btn = 0x7f0905cb;

  public static final int item_topic_assistant_img = 0x7f0905cc;

  public static final int item_topic_assistant_name = 0x7f0905cd;

  public static final int item_topic_assistant_time = 0x7f0905ce;

  public static final int item_topic_bg = 0x7f0905cf;

  public static final int item_topic_bg_cover = 0x7f0905d0;

  public static final int item_topic_collect = 0x7f0905d1;

  public static final int item_topic_content = 0x7f0905d2;

  public static final int item_topic_count = 0x7f0905d3;

  public static final int item_topic_img = 0x7f0905d4;

  public static final int item_topic_img_corner = 0x7f0905d5;

  public static final int item_topic_title = 0x7f0905d6;

  public static final int item_touch_helper_previous_elevation = 0x7f0905d7;

  public static final int item_transcript_comment_avatar = 0x7f0905d8;

  /**
   * item_transcript_comment_cai_number (0x5d9) precedes the child_* run because 'a' sorts before
   * 'h', and the child_* run (0x5da to 0x5e1) precedes item_transcript_comment_comment (0x5e2)
   * because 'h' sorts before 'o'.
   */
  public static final int item_transcript_comment_cai_number = 0x7f0905d9;

  public static final int item_transcript_comment_child_avatar = 0x7f0905da;

  public static final int item_transcript_comment_child_cai = 0x7f0905db;

  public static final int item_transcript_comment_child_comment = 0x7f0905dc;

  public static final int item_transcript_comment_child_content = 0x7f0905dd;

  public static final int item_transcript_comment_child_delete = 0x7f0905de;

  public static final int item_transcript_comment_child_name = 0x7f0905df;

  public static final int item_transcript_comment_child_time = 0x7f0905e0;

  public static final int item_transcript_comment_child_zan = 0x7f0905e1;

  public static final int item_transcript_comment_comment = 0x7f0905e2;

  public static final int item_transcript_comment_content = 0x7f0905e3;

  public static final int item_transcript_comment_delete = 0x7f0905e4;

  public static final int item_transcript_comment_name = 0x7f0905e5;

  public static final int item_transcript_comment_rec = 0x7f0905e6;

  public static final int item_transcript_comment_time = 0x7f0905e7;

  public static final int item_transcript_comment_vip = 0x7f0905e8;

  public static final int item_transcript_comment_zan_number = 0x7f0905e9;

  public static final int item_transcript_operation_layout = 0x7f0905ea;

  public static final int item_user_coupons_amount = 0x7f0905eb;

  public static final int item_user_coupons_deduction = 0x7f0905ec;

  public static final int item_user_coupons_layout = 0x7f0905ed;

  public static final int item_user_coupons_name = 0x7f0905ee;

  public static final int item_user_coupons_name_layout = 0x7f0905ef;

  public static final int item_user_coupons_no = 0x7f0905f0;

  public static final int item_user_coupons_remark = 0x7f0905f1;

  public static final int item_user_coupons_time = 0x7f0905f2;

  public static final int item_user_coupons_type = 0x7f0905f3;

  public static final int item_user_coupons_use = 0x7f0905f4;

  public static final int item_user_coupons_used = 0x7f0905f5;

  public static final int item_user_draft_check = 0x7f0905f6;

  public static final int item_user_draft_content = 0x7f0905f7;

  public static final int item_user_draft_delete = 0x7f0905f8;

  public static final int item_user_draft_rec = 0x7f0905f9;

  public static final int item_user_draft_time = 0x7f0905fa;

  public static final int item_user_draft_title = 0x7f0905fb;

  /**
   * The iv names show the whole ASCII order in one run: bare iv (0x5fc), then iv1 and iv2, then
   * ivClose through ivZQXS, and only then iv_ad at 0x605, since '1' (0x31) < 'C' (0x43) < 'Z'
   * (0x5A) < '_' (0x5F).
   */
  public static final int iv = 0x7f0905fc;

  public static final int iv1 = 0x7f0905fd;

  public static final int iv2 = 0x7f0905fe;

  public static final int ivClose = 0x7f0905ff;

  /**
   * ivIcon, ivIcon1 and ivIcon2 take 0x600 to 0x602 by the prefix rule, ahead of ivNewMsg because
   * 'I' sorts before 'N'.
   */
  public static final int ivIcon = 0x7f090600;

  public static final int ivIcon1 = 0x7f090601;

  public static final int ivIcon2 = 0x7f090602;

  public static final int ivNewMsg = 0x7f090603;

  public static final int ivZQXS = 0x7f090604;

  public static final int iv_ad = 0x7f090605;

  public static final int iv_add = 0x7f090606;

  public static final int iv_add_copy = 0x7f090607;

  public static final int iv_add_self = 0x7f090608;

  public static final int iv_amend = 0x7f090609;

  public static final int iv_anchor_album = 0x7f09060a;

  public static final int iv_anchor_album_vip = 0x7f09060b;

  public static final int iv_anchor_avatar = 0x7f09060c;

  public static final int iv_anchor_course = 0x7f09060d;

  public static final int iv_appicon = 0x7f09060e;

  public static final int iv_audio_undulate = 0x7f09060f;

  public static final int iv_avatar = 0x7f090610;

  public static final int iv_back = 0x7f090611;

  public static final int iv_ban_kuai = 0x7f090612;

  public static final int iv_barrage_control = 0x7f090613;

  public static final int iv_barrage_full = 0x7f090614;

  public static final int iv_barrage_half = 0x7f090615;

  public static final int iv_barrage_setting = 0x7f090616;

  public static final int iv_barrage_tag = 0x7f090617;

  public static final int iv_battery = 0x7f090618;

  public static final int iv_change_loading = 0x7f090619;

  public static final int iv_check = 0x7f09061a;

  public static final int iv_click = 0x7f09061b;

  public static final int iv_collect = 0x7f09061c;

  public static final int iv_content = 0x7f09061d;

  /**
   * iv_dot at 0x61f skips 0x61e after iv_content; iv_export (0x623), iv_import (0x628) and
   * iv_live_ing (0x62a) skip 0x622 and 0x629 in the same way.
   */
  public static final int iv_dot = 0x7f09061f;

  public static final int iv_edit = 0x7f090620;

  public static final int iv_emoji = 0x7f090621;

  public static final int iv_export = 0x7f090623;

  public static final int iv_header = 0x7f090624;

  public static final int iv_headview_logo = 0x7f090625;

  public static final int iv_icon = 0x7f090626;

  public static final int iv_img = 0x7f090627;

  public static final int iv_import = 0x7f090628;

  public static final int iv_live_ing = 0x7f09062a;

  public static final int iv_login_onekey = 0x7f09062b;

  public static final int iv_login_wx = 0x7f09062c;

  /**
   * The four iv_lottery_* fields run consecutively from 0x62d to 0x630 in letter order: arrows,
   * close, loading, nav.
   */
  public static final int iv_lottery_arrows = 0x7f09062d;

  public static final int iv_lottery_close = 0x7f09062e;

  public static final int iv_lottery_loading = 0x7f09062f;

  public static final int iv_lottery_nav = 0x7f090630;

  public static final int iv_magnifier = 0x7f090631;

  /**
   * iv_no_stream holds 0x7f090632, the largest value in the class, so every field here falls
   * within 0x7f090000 to 0x7f090632.
   */
  public static final int iv_no_stream = 0x7f090632;
}
