package com.example.moduleuserdzcj;

/**
 * View id constants for this module. Each field is a static final int with a constant initializer,
 * so javac copies the value into every class that reads it. A changed value only takes effect in
 * callers that are recompiled. Because they are constant expressions, these ids can also serve as
 * switch case labels.
 */
public final class R$id {
  /**
   * Values follow the Android resource id layout 0xPPTTEEEE. The top byte (0x7f) is the package,
   * the next byte (0x09) is the type, and the low 16 bits are the entry index. For example,
   * 0x7f090481 has entry 0x0481. All ids in this class share the 0x7f09 prefix.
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

  public static final int id_stickynavlayout_indicator = 0x7f09048c;

  public static final int id_stickynavlayout_innerscrollview = 0x7f09048d;

  public static final int id_stickynavlayout_topview = 0x7f09048e;

  public static final int id_stickynavlayout_viewpager = 0x7f09048f;

  public static final int id_submit_btn = 0x7f090490;

  public static final int id_text_msg = 0x7f090491;

  public static final int id_try = 0x7f090492;

  public static final int id_url_input = 0x7f090493;

  /**
   * Values are not contiguous. 0x7f090494 is skipped between id_url_input and ignore, so no id may
   * be derived by adding an offset to its neighbour.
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
   * Another gap: 0x7f0904a3 does not appear between img_cur_avatar and img_drop_down.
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

  public static final int include = 0x7f0904b3;

  public static final int include1 = 0x7f0904b4;

  public static final int include_other_login = 0x7f0904b5;

  public static final int index_amplitude = 0x7f0904b6;

  public static final int index_amplitude_value = 0x7f0904b7;

  public static final int index_crculation_market_value_value = 0x7f0904b8;

  public static final int index_crculation_market_value_value_stock = 0x7f0904b9;

  public static final int index_crculation_market_value_value_stock_text = 0x7f0904ba;

  public static final int index_desction = 0x7f0904bb;

  public static final int index_gains = 0x7f0904bc;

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

  public static final int invol = 0x7f090503;

  public static final int invol_value = 0x7f090504;

  public static final int inward = 0x7f090505;

  public static final int iphone_tree_view = 0x7f090506;

  public static final int italic = 0x7f090507;

  /**
   * item0, item1 and item2 happen to be consecutive (0x7f090508 to 0x7f09050a), but that rests on
   * ordering alone. Code that walks them should use the constants in a list, not item0 plus an
   * index.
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
   * Gap: 0x7f09053c is skipped after item_fund_rate_value1, so entries here are not dense even
   * within one name group.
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
   * Two entries are skipped before this one (0x7f090547 and 0x7f090548), so item_fund_trend_view
   * is not item_fund_stoke_price plus one.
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
   * iv, iv1 and iv2 run 0x7f0905fc to 0x7f0905fe in name order. As with item0 to item2, nothing
   * here guarantees that spacing across builds, so refer to each by name.
   */
  public static final int iv = 0x7f0905fc;

  public static final int iv1 = 0x7f0905fd;

  public static final int iv2 = 0x7f0905fe;

  public static final int ivClose = 0x7f0905ff;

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

  public static final int iv_lottery_arrows = 0x7f09062d;

  public static final int iv_lottery_close = 0x7f09062e;

  public static final int iv_lottery_loading = 0x7f09062f;

  public static final int iv_lottery_nav = 0x7f090630;

  public static final int iv_magnifier = 0x7f090631;

  public static final int iv_no_stream = 0x7f090632;
}
