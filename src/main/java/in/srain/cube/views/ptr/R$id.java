/*
 * Holds one int constant for each identifier name and nothing else. The class cannot be
 * instantiated or subclassed, has no methods and keeps no mutable state, so other code only reads
 * these values as static fields. Each name maps to its own value, and the values rise down the
 * list in the same order as the names, which are sorted by character code. Every field is a static
 * final int set from a literal, so it is a compile-time constant that the Java compiler copies
 * into each class that reads it. A changed value here only reaches code that is compiled again.
 */
package in.srain.cube.views.ptr;

/**
 * Being final, with a private constructor, the class can only be used through its static fields.
 * No call order matters, because the constant values are its only initialisation.
 */
public final class R$id {
  /**
   * Private, so no instance can be made from outside. The body is empty because the class has no
   * instance state to set up.
   */
  private R$id() {}

  /**
   * Names starting with an uppercase letter come first because the order is by character code, and
   * every uppercase letter sorts before every lowercase one. For example, TOP_START (2131296287)
   * precedes accelerate (2131296296).
   */
  public static final int BOTTOM_END = 2131296260;

  public static final int BOTTOM_START = 2131296261;

  /**
   * The four names with this shared prefix take consecutive values, 2131296262 to 2131296265. The
   * next field, FixedBehind, jumps to 2131296269. Because of gaps like this, code must not find an
   * id by adding an offset to a neighbouring one.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296262;

  public static final int BaseQuickAdapter_dragging_support = 2131296263;

  public static final int BaseQuickAdapter_swiping_support = 2131296264;

  public static final int BaseQuickAdapter_viewholder_support = 2131296265;

  public static final int FixedBehind = 2131296269;

  public static final int FixedFront = 2131296270;

  public static final int MatchLayout = 2131296275;

  /**
   * As constant variables these can serve directly as case labels in a switch. A plain int
   * parameter compared against them gets no compile-time check that it holds one of these values.
   */
  public static final int NO_DEBUG = 2131296278;

  public static final int SHOW_ALL = 2131296280;

  public static final int SHOW_PATH = 2131296281;

  public static final int SHOW_PROGRESS = 2131296282;

  /**
   * Scale and the lowercase scale further down are separate fields with different values,
   * 2131296284 and 2131298704, because Java names are case sensitive. Picking the wrong one still
   * compiles.
   */
  public static final int Scale = 2131296284;

  public static final int TOP_END = 2131296286;

  public static final int TOP_START = 2131296287;

  public static final int Translate = 2131296288;

  public static final int accelerate = 2131296296;

  /**
   * This name sorts before the numbered accessibility_custom_action_ series because a comes before
   * c at the first differing character.
   */
  public static final int accessibility_action_clickable_span = 2131296297;

  /**
   * The numbered series sorts by text, not by number. After accessibility_custom_action_1
   * (2131296299) come _10 through _19 (2131296300 to 2131296309), and only then _2 (2131296310).
   * So the nth entry cannot be reached by adding n to the _0 value: for n = 2, 2131296298 + 2
   * gives 2131296300, which belongs to _10.
   */
  public static final int accessibility_custom_action_0 = 2131296298;

  public static final int accessibility_custom_action_1 = 2131296299;

  public static final int accessibility_custom_action_10 = 2131296300;

  public static final int accessibility_custom_action_11 = 2131296301;

  public static final int accessibility_custom_action_12 = 2131296302;

  public static final int accessibility_custom_action_13 = 2131296303;

  public static final int accessibility_custom_action_14 = 2131296304;

  public static final int accessibility_custom_action_15 = 2131296305;

  public static final int accessibility_custom_action_16 = 2131296306;

  public static final int accessibility_custom_action_17 = 2131296307;

  public static final int accessibility_custom_action_18 = 2131296308;

  public static final int accessibility_custom_action_19 = 2131296309;

  /**
   * Here the series resumes with _2, one above _19. Likewise _20 to _29 follow before _3, and _30
   * and _31 before _4.
   */
  public static final int accessibility_custom_action_2 = 2131296310;

  public static final int accessibility_custom_action_20 = 2131296311;

  public static final int accessibility_custom_action_21 = 2131296312;

  public static final int accessibility_custom_action_22 = 2131296313;

  public static final int accessibility_custom_action_23 = 2131296314;

  public static final int accessibility_custom_action_24 = 2131296315;

  public static final int accessibility_custom_action_25 = 2131296316;

  public static final int accessibility_custom_action_26 = 2131296317;

  public static final int accessibility_custom_action_27 = 2131296318;

  public static final int accessibility_custom_action_28 = 2131296319;

  public static final int accessibility_custom_action_29 = 2131296320;

  public static final int accessibility_custom_action_3 = 2131296321;

  public static final int accessibility_custom_action_30 = 2131296322;

  public static final int accessibility_custom_action_31 = 2131296323;

  public static final int accessibility_custom_action_4 = 2131296324;

  public static final int accessibility_custom_action_5 = 2131296325;

  public static final int accessibility_custom_action_6 = 2131296326;

  public static final int accessibility_custom_action_7 = 2131296327;

  public static final int accessibility_custom_action_8 = 2131296328;

  /**
   * The series ends at _9 in sort order, but its highest number is _31, giving 32 fields from _0
   * to _31.
   */
  public static final int accessibility_custom_action_9 = 2131296329;

  public static final int achievement_reason = 2131296331;

  public static final int achievement_time = 2131296332;

  public static final int achievement_type = 2131296333;

  public static final int action = 2131296334;

  /**
   * action0 sorts before action_bar because the digit 0 has a lower character code than the
   * underscore.
   */
  public static final int action0 = 2131296335;

  public static final int action_bar = 2131296337;

  public static final int action_bar_activity_content = 2131296338;

  public static final int action_bar_container = 2131296339;

  public static final int action_bar_root = 2131296340;

  public static final int action_bar_spinner = 2131296341;

  public static final int action_bar_subtitle = 2131296342;

  public static final int action_bar_title = 2131296343;

  public static final int action_container = 2131296344;

  public static final int action_context_bar = 2131296345;

  public static final int action_divider = 2131296346;

  public static final int action_image = 2131296348;

  public static final int action_menu_divider = 2131296349;

  public static final int action_menu_presenter = 2131296350;

  public static final int action_mode_bar = 2131296351;

  public static final int action_mode_bar_stub = 2131296352;

  public static final int action_mode_close_button = 2131296353;

  public static final int action_text = 2131296355;

  public static final int actions = 2131296356;

  public static final int activity_chooser_view_content = 2131296357;

  public static final int activity_header_back = 2131296359;

  public static final int activity_header_title = 2131296365;

  public static final int add = 2131296368;

  public static final int alertTitle = 2131296372;

  public static final int aligned = 2131296373;

  public static final int allsize_textview = 2131296375;

  public static final int animateToEnd = 2131296377;

  public static final int animateToStart = 2131296378;

  public static final int appsize_textview = 2131296403;

  public static final int asConfigured = 2131296429;

  public static final int async = 2131296430;

  public static final int auto = 2131296446;

  public static final int autoComplete = 2131296447;

  public static final int autoCompleteToEnd = 2131296448;

  public static final int autoCompleteToStart = 2131296449;

  public static final int back = 2131296452;

  public static final int barrier = 2131296458;

  public static final int baseline = 2131296460;

  public static final int blocking = 2131296478;

  public static final int bottom = 2131296479;

  public static final int bottom_container = 2131296480;

  public static final int bottom_progress = 2131296486;

  public static final int bounce = 2131296487;

  public static final int buttonPanel = 2131296519;

  public static final int cancel = 2131296551;

  public static final int cancel_action = 2131296552;

  public static final int cancel_bg = 2131296553;

  public static final int cancel_button = 2131296554;

  public static final int cancel_imageview = 2131296556;

  public static final int cancel_tv = 2131296558;

  public static final int center = 2131296577;

  public static final int center_container = 2131296578;

  public static final int chain = 2131296581;

  /**
   * A name that is a prefix of another comes first, so checkbox precedes checkbox1 to checkbox3
   * (2131296607 to 2131296609). Then checked (2131296610) follows, since b sorts before e.
   */
  public static final int checkbox = 2131296606;

  public static final int checkbox1 = 2131296607;

  public static final int checkbox2 = 2131296608;

  public static final int checkbox3 = 2131296609;

  public static final int checked = 2131296610;

  public static final int chip = 2131296611;

  public static final int chip1 = 2131296612;

  public static final int chip2 = 2131296613;

  public static final int chip3 = 2131296614;

  public static final int chip_group = 2131296615;

  public static final int chronometer = 2131296617;

  public static final int circle = 2131296618;

  public static final int circle_center = 2131296619;

  public static final int clear_text = 2131296627;

  public static final int click_ll = 2131296628;

  public static final int clockwise = 2131296631;

  public static final int close = 2131296632;

  public static final int column = 2131296637;

  public static final int column_reverse = 2131296638;

  public static final int complete_container = 2131296692;

  public static final int complete_count_down = 2131296693;

  public static final int confirm = 2131296695;

  public static final int confirm_button = 2131296696;

  public static final int confirm_tv = 2131296699;

  public static final int container = 2131296705;

  public static final int content = 2131296706;

  public static final int contentPanel = 2131296707;

  public static final int content_fl = 2131296709;

  public static final int content_layout = 2131296712;

  public static final int content_textview = 2131296715;

  public static final int content_tv = 2131296717;

  public static final int contiguous = 2131296721;

  public static final int coordinator = 2131296722;

  public static final int cos = 2131296723;

  public static final int counterclockwise = 2131296725;

  public static final int curr_time = 2131296731;

  public static final int custom = 2131296732;

  public static final int customPanel = 2131296733;

  public static final int custom_dialog_fl = 2131296734;

  public static final int cut = 2131296737;

  public static final int dataBinding = 2131296739;

  public static final int date_picker_actions = 2131296741;

  public static final int day_np = 2131296742;

  public static final int decelerate = 2131296743;

  public static final int decelerateAndComplete = 2131296744;

  public static final int decor_content_parent = 2131296748;

  public static final int default_activity_button = 2131296749;

  public static final int deltaRelative = 2131296752;

  public static final int design_bottom_sheet = 2131296754;

  public static final int design_menu_item_action_area = 2131296755;

  public static final int design_menu_item_action_area_stub = 2131296756;

  public static final int design_menu_item_text = 2131296757;

  public static final int design_navigation_view = 2131296758;

  public static final int dialog_btn_weibo = 2131296761;

  public static final int dialog_btn_weixin = 2131296762;

  public static final int dialog_btn_wxgroup = 2131296763;

  public static final int dialog_button = 2131296764;

  public static final int dialog_share_btn_cancel = 2131296810;

  public static final int dialog_share_btn_copy_url = 2131296811;

  public static final int dialog_share_btn_long_pic = 2131296812;

  public static final int dialog_share_btn_qq = 2131296813;

  public static final int dialog_share_btn_weixin = 2131296814;

  public static final int dialog_share_btn_ww = 2131296815;

  public static final int dialog_share_btn_wxgroup = 2131296816;

  public static final int dialog_share_close = 2131296817;

  public static final int dialog_share_ding_ding = 2131296818;

  public static final int dialog_share_recycler = 2131296819;

  public static final int dialog_share_title_layout = 2131296820;

  public static final int disjoint = 2131296837;

  public static final int divider = 2131296839;

  public static final int double_loading_view = 2131296846;

  public static final int download_info_progress = 2131296847;

  public static final int dragDown = 2131296848;

  public static final int dragEnd = 2131296849;

  public static final int dragLeft = 2131296850;

  public static final int dragRight = 2131296851;

  public static final int dragStart = 2131296852;

  public static final int dragUp = 2131296853;

  public static final int dropdown_menu = 2131296856;

  public static final int easeIn = 2131296882;

  public static final int easeInOut = 2131296883;

  public static final int easeOut = 2131296884;

  public static final int edit_query = 2131296899;

  public static final int elastic = 2131296900;

  /**
   * empty precedes empty_tip because a name that is a prefix of another sorts first. The two
   * values are adjacent, 2131296901 and 2131296902.
   */
  public static final int empty = 2131296901;

  public static final int empty_tip = 2131296902;

  public static final int enable_service_text = 2131296903;

  public static final int end = 2131296906;

  public static final int endToStart = 2131296907;

  public static final int end_padder = 2131296908;

  public static final int error_retry_click = 2131296912;

  public static final int error_tips = 2131296913;

  public static final int error_view = 2131296914;

  public static final int et_num = 2131296922;

  public static final int et_url = 2131296926;

  public static final int expand_activities_button = 2131296929;

  public static final int expanded_menu = 2131296930;

  public static final int fade = 2131296944;

  public static final int fill = 2131296963;

  public static final int filled = 2131296966;

  public static final int fixed = 2131297002;

  public static final int flex_end = 2131297031;

  public static final int flex_start = 2131297032;

  public static final int flip = 2131297033;

  public static final int floating = 2131297041;

  public static final int forever = 2131297046;

  public static final int fragment_container_view_tag = 2131297048;

  public static final int fullscreen = 2131297055;

  public static final int ghost_view = 2131297303;

  public static final int ghost_view_holder = 2131297304;

  public static final int glide_custom_view_target_tag = 2131297305;

  public static final int gone = 2131297306;

  public static final int group_divider = 2131297310;

  public static final int guideline = 2131297339;

  public static final int header_title = 2131297351;

  public static final int hms_message_text = 2131297356;

  public static final int hms_progress_bar = 2131297357;

  public static final int hms_progress_text = 2131297358;

  public static final int home = 2131297359;

  public static final int honorRequest = 2131297361;

  public static final int horizontal = 2131297364;

  public static final int horizontal_divide = 2131297366;

  public static final int icon = 2131297370;

  public static final int icon_group = 2131297371;

  public static final int ignore = 2131297429;

  public static final int ignoreRequest = 2131297430;

  public static final int image = 2131297431;

  public static final int img = 2131297435;

  public static final int immersion_fits_layout_overlap = 2131297456;

  public static final int immersion_navigation_bar_view = 2131297457;

  public static final int immersion_status_bar_view = 2131297458;

  public static final int info = 2131297488;

  public static final int invisible = 2131297538;

  public static final int inward = 2131297541;

  public static final int italic = 2131297543;

  public static final int item_share_icon = 2131297717;

  public static final int item_share_name = 2131297718;

  public static final int item_touch_helper_previous_elevation = 2131297751;

  public static final int iv = 2131297788;

  public static final int iv_battery = 2131297816;

  public static final int iv_check = 2131297818;

  public static final int iv_icon = 2131297830;

  public static final int iv_play = 2131297843;

  public static final int iv_refresh = 2131297863;

  public static final int iv_replay = 2131297866;

  public static final int jumpToEnd = 2131297891;

  public static final int jumpToStart = 2131297892;

  public static final int labelGroup = 2131297969;

  public static final int labeled = 2131297970;

  public static final int largeLabel = 2131297971;

  public static final int layout = 2131297975;

  public static final int left = 2131297992;

  public static final int leftToRight = 2131297993;

  public static final int line1 = 2131297997;

  public static final int line3 = 2131297998;

  public static final int linear = 2131297999;

  public static final int listMode = 2131298002;

  public static final int list_item = 2131298004;

  public static final int llCheck = 2131298029;

  public static final int llayout = 2131298137;

  public static final int load_more_load_complete_view = 2131298154;

  public static final int load_more_load_end_view = 2131298155;

  public static final int load_more_load_fail_view = 2131298156;

  public static final int load_more_loading_view = 2131298157;

  public static final int loading = 2131298158;

  public static final int loading_image = 2131298160;

  public static final int loading_progress = 2131298161;

  public static final int loading_text = 2131298162;

  public static final int loading_view = 2131298163;

  public static final int lock = 2131298164;

  public static final int login = 2131298165;

  public static final int login_tip = 2131298171;

  public static final int long_pic_cover = 2131298176;

  public static final int long_pic_share_close = 2131298177;

  public static final int long_pic_share_dd = 2131298178;

  public static final int long_pic_share_friend = 2131298179;

  public static final int long_pic_share_save = 2131298180;

  public static final int long_pic_share_title = 2131298181;

  public static final int long_pic_share_wx = 2131298182;

  public static final int long_pic_title = 2131298183;

  public static final int masked = 2131298234;

  /**
   * The material_ names from here through material_value_index hold the 19 consecutive values
   * 2131298235 to 2131298253. Adjacency holds only within this run; the surrounding fields are not
   * contiguous with it in general.
   */
  public static final int material_clock_display = 2131298235;

  public static final int material_clock_face = 2131298236;

  public static final int material_clock_hand = 2131298237;

  public static final int material_clock_period_am_button = 2131298238;

  public static final int material_clock_period_pm_button = 2131298239;

  public static final int material_clock_period_toggle = 2131298240;

  public static final int material_hour_text_input = 2131298241;

  public static final int material_hour_tv = 2131298242;

  public static final int material_label = 2131298243;

  public static final int material_minute_text_input = 2131298244;

  public static final int material_minute_tv = 2131298245;

  public static final int material_textinput_timepicker = 2131298246;

  public static final int material_timepicker_cancel_button = 2131298247;

  public static final int material_timepicker_container = 2131298248;

  public static final int material_timepicker_edit_text = 2131298249;

  public static final int material_timepicker_mode_button = 2131298250;

  public static final int material_timepicker_ok_button = 2131298251;

  public static final int material_timepicker_view = 2131298252;

  public static final int material_value_index = 2131298253;

  public static final int media_actions = 2131298254;

  public static final int message = 2131298255;

  public static final int messageText = 2131298256;

  public static final int middle = 2131298258;

  public static final int mini = 2131298259;

  public static final int month_grid = 2131298260;

  public static final int month_navigation_bar = 2131298261;

  public static final int month_navigation_fragment_toggle = 2131298262;

  public static final int month_navigation_next = 2131298263;

  public static final int month_navigation_previous = 2131298264;

  public static final int month_np = 2131298265;

  public static final int month_title = 2131298266;

  public static final int more_login = 2131298268;

  public static final int motion_base = 2131298269;

  public static final int msg_tv = 2131298270;

  /**
   * The mtrl_ names run on consecutive values from 2131298271 to 2131298293. The next field,
   * multiply, continues at 2131298294.
   */
  public static final int mtrl_anchor_parent = 2131298271;

  public static final int mtrl_calendar_day_selector_frame = 2131298272;

  public static final int mtrl_calendar_days_of_week = 2131298273;

  public static final int mtrl_calendar_frame = 2131298274;

  public static final int mtrl_calendar_main_pane = 2131298275;

  public static final int mtrl_calendar_months = 2131298276;

  public static final int mtrl_calendar_selection_frame = 2131298277;

  public static final int mtrl_calendar_text_input_frame = 2131298278;

  public static final int mtrl_calendar_year_selector_frame = 2131298279;

  public static final int mtrl_card_checked_layer_id = 2131298280;

  public static final int mtrl_child_content_container = 2131298281;

  public static final int mtrl_internal_children_alpha_tag = 2131298282;

  public static final int mtrl_motion_snapshot_view = 2131298283;

  public static final int mtrl_picker_fullscreen = 2131298284;

  public static final int mtrl_picker_header = 2131298285;

  public static final int mtrl_picker_header_selection_text = 2131298286;

  public static final int mtrl_picker_header_title_and_selection = 2131298287;

  public static final int mtrl_picker_header_toggle = 2131298288;

  public static final int mtrl_picker_text_input_date = 2131298289;

  public static final int mtrl_picker_text_input_range_end = 2131298290;

  public static final int mtrl_picker_text_input_range_start = 2131298291;

  public static final int mtrl_picker_title_text = 2131298292;

  public static final int mtrl_view_tag_bottom_padding = 2131298293;

  public static final int multiply = 2131298294;

  public static final int name_layout = 2131298306;

  public static final int name_textview = 2131298307;

  public static final int navigation_header_container = 2131298308;

  public static final int negativeBtn = 2131298310;

  public static final int negativeLayout = 2131298311;

  public static final int net_warning_layout = 2131298312;

  public static final int new_find_refresh = 2131298319;

  public static final int next_cover = 2131298321;

  public static final int next_play_now = 2131298322;

  public static final int next_title = 2131298323;

  public static final int no_more_view = 2131298326;

  public static final int none = 2131298330;

  public static final int normal = 2131298331;

  public static final int notification_background = 2131298334;

  public static final int notification_main_column = 2131298335;

  public static final int notification_main_column_container = 2131298336;

  public static final int nowrap = 2131298337;

  public static final int np = 2131298338;

  public static final int np_numberpicker_input = 2131298341;

  public static final int off = 2131298343;

  public static final int on = 2131298344;

  public static final int onAttachStateChangeListener = 2131298345;

  public static final int onDateChanged = 2131298346;

  public static final int open_header_view = 2131298349;

  public static final int open_loading_group = 2131298350;

  public static final int open_rl_container = 2131298351;

  public static final int or = 2131298358;

  public static final int outline = 2131298367;

  public static final int outward = 2131298370;

  public static final int packed = 2131298371;

  public static final int parallax = 2131298372;

  public static final int parent = 2131298373;

  public static final int parentPanel = 2131298374;

  public static final int parentRelative = 2131298375;

  public static final int parent_matrix = 2131298376;

  public static final int password_toggle = 2131298378;

  public static final int path = 2131298379;

  public static final int pathRelative = 2131298380;

  public static final int percent = 2131298389;

  public static final int permissionIcon = 2131298390;

  public static final int permissionText = 2131298391;

  public static final int permissionsLayout = 2131298392;

  public static final int pin = 2131298396;

  public static final int position = 2131298423;

  public static final int positiveBtn = 2131298425;

  public static final int positiveLayout = 2131298426;

  public static final int postLayout = 2131298427;

  public static final int pro_percent = 2131298479;

  public static final int progressBarLayout = 2131298482;

  public static final int progress_bar = 2131298484;

  public static final int progress_circular = 2131298485;

  public static final int progress_horizontal = 2131298486;

  /**
   * ptrFrameLayout and ptrRecyclerView sort before the ptr_classic_ names because uppercase
   * letters have lower character codes than the underscore. The classic header block then uses
   * 2131298492 to 2131298496.
   */
  public static final int ptrFrameLayout = 2131298489;

  public static final int ptrRecyclerView = 2131298490;

  public static final int ptr_classic_header_rotate_view = 2131298492;

  public static final int ptr_classic_header_rotate_view_header_last_update = 2131298493;

  public static final int ptr_classic_header_rotate_view_header_text = 2131298494;

  public static final int ptr_classic_header_rotate_view_header_title = 2131298495;

  public static final int ptr_classic_header_rotate_view_progressbar = 2131298496;

  public static final int pull_to_refresh_text = 2131298501;

  public static final int radio = 2131298525;

  public static final int reason = 2131298536;

  public static final int rectangle = 2131298551;

  public static final int rectangles = 2131298552;

  public static final int recyclerView = 2131298555;

  public static final int recyclerView_content = 2131298557;

  public static final int refresh = 2131298566;

  public static final int reverseSawtooth = 2131298607;

  public static final int right = 2131298611;

  public static final int rightToLeft = 2131298612;

  public static final int right_btn = 2131298614;

  public static final int right_icon = 2131298616;

  public static final int right_side = 2131298618;

  public static final int rounded = 2131298665;

  public static final int row = 2131298666;

  public static final int row_index_key = 2131298667;

  public static final int row_reverse = 2131298668;

  public static final int save_non_transition_alpha = 2131298701;

  public static final int save_overlay_view = 2131298702;

  public static final int sawtooth = 2131298703;

  /**
   * Lowercase scale is a different field from the capitalised Scale near the top; their values
   * differ by 2420 (2131298704 minus 2131296284).
   */
  public static final int scale = 2131298704;

  public static final int screen = 2131298708;

  public static final int scrollIndicatorDown = 2131298710;

  public static final int scrollIndicatorUp = 2131298711;

  public static final int scrollView = 2131298712;

  public static final int scroll_layout = 2131298713;

  public static final int scrollable = 2131298715;

  public static final int search_badge = 2131298718;

  public static final int search_bar = 2131298719;

  public static final int search_button = 2131298722;

  public static final int search_close_btn = 2131298723;

  public static final int search_edit_frame = 2131298724;

  public static final int search_go_btn = 2131298725;

  public static final int search_mag_icon = 2131298730;

  public static final int search_plate = 2131298731;

  public static final int search_src_text = 2131298732;

  public static final int search_voice_btn = 2131298733;

  public static final int seekBar = 2131298739;

  public static final int select_dialog_listview = 2131298744;

  public static final int select_photo_tv = 2131298745;

  public static final int selected = 2131298748;

  public static final int selection_type = 2131298750;

  public static final int shareView = 2131298777;

  public static final int shortcut = 2131298778;

  public static final int sin = 2131298786;

  public static final int size_layout = 2131298787;

  public static final int slide = 2131298789;

  public static final int smallLabel = 2131298790;

  public static final int snackbar_action = 2131298791;

  public static final int snackbar_text = 2131298792;

  public static final int space_around = 2131298802;

  public static final int space_between = 2131298803;

  public static final int space_evenly = 2131298804;

  public static final int spacer = 2131298805;

  public static final int special_effects_controller_view_tag = 2131298806;

  public static final int spline = 2131298808;

  public static final int split_action_bar = 2131298810;

  public static final int spread = 2131298812;

  public static final int spread_inside = 2131298813;

  public static final int square = 2131298814;

  public static final int src_atop = 2131298815;

  public static final int src_in = 2131298816;

  public static final int src_over = 2131298817;

  /**
   * The srl_ names occupy the six consecutive values 2131298818 to 2131298823, in the same order
   * as their names.
   */
  public static final int srl_classics_arrow = 2131298818;

  public static final int srl_classics_center = 2131298819;

  public static final int srl_classics_progress = 2131298820;

  public static final int srl_classics_title = 2131298821;

  public static final int srl_classics_update = 2131298822;

  public static final int srl_tag = 2131298823;

  public static final int standard = 2131298826;

  public static final int start = 2131298827;

  public static final int startHorizontal = 2131298828;

  public static final int startToEnd = 2131298829;

  public static final int startVertical = 2131298830;

  public static final int start_play = 2131298831;

  public static final int state_layout = 2131298834;

  public static final int staticLayout = 2131298835;

  public static final int staticPostLayout = 2131298836;

  public static final int status_bar_latest_event_content = 2131298838;

  public static final int status_bar_place_holder = 2131298839;

  public static final int status_btn = 2131298840;

  public static final int statusbar_image_view_offset = 2131298841;

  public static final int statusbar_status_bar_view = 2131298842;

  public static final int stickyHeadContainer = 2131298843;

  public static final int stock_nickname = 2131298857;

  public static final int stop = 2131298863;

  public static final int stop_fullscreen = 2131298864;

  public static final int stretch = 2131298867;

  public static final int stub_view_error = 2131298869;

  public static final int stub_view_login = 2131298870;

  public static final int submenuarrow = 2131298875;

  public static final int submit_area = 2131298876;

  public static final int swipe_content = 2131298882;

  public static final int swipe_left = 2131298883;

  public static final int swipe_right = 2131298884;

  public static final int sys_time = 2131298886;

  public static final int tabMode = 2131298887;

  /**
   * The 13 tag_ fields from here through tag_window_insets_animation_callback take the consecutive
   * values 2131298915 to 2131298927. They are ints like every other field here; nothing in this
   * class gives them a different role.
   */
  public static final int tag_accessibility_actions = 2131298915;

  public static final int tag_accessibility_clickable_spans = 2131298916;

  public static final int tag_accessibility_heading = 2131298917;

  public static final int tag_accessibility_pane_title = 2131298918;

  public static final int tag_on_apply_window_listener = 2131298919;

  public static final int tag_on_receive_content_listener = 2131298920;

  public static final int tag_on_receive_content_mime_types = 2131298921;

  public static final int tag_screen_reader_focusable = 2131298922;

  public static final int tag_state_description = 2131298923;

  public static final int tag_transition_group = 2131298924;

  public static final int tag_unhandled_key_event_manager = 2131298925;

  public static final int tag_unhandled_key_listeners = 2131298926;

  public static final int tag_window_insets_animation_callback = 2131298927;

  public static final int take_photo_tv = 2131298928;

  public static final int test_checkbox_android_button_tint = 2131298930;

  public static final int test_checkbox_app_button_tint = 2131298931;

  public static final int test_radiobutton_android_button_tint = 2131298933;

  public static final int test_radiobutton_app_button_tint = 2131298934;

  public static final int text = 2131298935;

  public static final int text2 = 2131298937;

  public static final int textSpacerNoButtons = 2131298939;

  public static final int textSpacerNoTitle = 2131298940;

  public static final int textWatcher = 2131298955;

  public static final int text_input_end_icon = 2131298958;

  public static final int text_input_error_icon = 2131298959;

  public static final int text_input_start_icon = 2131298960;

  public static final int textinput_counter = 2131298963;

  public static final int textinput_error = 2131298964;

  public static final int textinput_helper_text = 2131298965;

  public static final int textinput_placeholder = 2131298966;

  public static final int textinput_prefix_text = 2131298967;

  public static final int textinput_suffix_text = 2131298968;

  public static final int third_app_dl_progress_text = 2131298969;

  public static final int third_app_dl_progressbar = 2131298970;

  public static final int third_app_warn_text = 2131298971;

  public static final int thumb = 2131298976;

  public static final int time = 2131298978;

  public static final int title = 2131298988;

  public static final int titleDividerNoCustom = 2131298989;

  public static final int title_container = 2131298993;

  public static final int title_template = 2131298995;

  public static final int title_tv = 2131298996;

  public static final int top = 2131299003;

  public static final int topPanel = 2131299004;

  public static final int total_time = 2131299065;

  public static final int touch_outside = 2131299066;

  public static final int transition_current_scene = 2131299069;

  public static final int transition_layout_save = 2131299070;

  public static final int transition_position = 2131299071;

  public static final int transition_scene_layoutid_cache = 2131299072;

  public static final int transition_transform = 2131299073;

  public static final int triangle = 2131299074;

  /**
   * The values from tv1 to tv6 step unevenly: 2131299077, 2131299080, 2131299082, 2131299084,
   * 2131299085, 2131299086, with gaps of 3, 2, 2, 1 and 1. So no formula on the digit yields the
   * next field.
   */
  public static final int tv1 = 2131299077;

  public static final int tv2 = 2131299080;

  public static final int tv3 = 2131299082;

  public static final int tv4 = 2131299084;

  public static final int tv5 = 2131299085;

  public static final int tv6 = 2131299086;

  /**
   * tvName and tvNum follow tv6 and precede tv_confirm because, by character code, 6 (54) sorts
   * before N (78), and N sorts before the underscore (95).
   */
  public static final int tvName = 2131299104;

  public static final int tvNum = 2131299105;

  public static final int tv_confirm = 2131299180;

  public static final int tv_content = 2131299183;

  public static final int tv_detail = 2131299210;

  public static final int tv_live_num = 2131299287;

  public static final int tv_load_more_message = 2131299289;

  public static final int tv_loading = 2131299290;

  public static final int tv_percent = 2131299351;

  public static final int tv_prompt = 2131299388;

  public static final int tv_replay = 2131299409;

  public static final int tv_right = 2131299414;

  public static final int tv_title = 2131299489;

  public static final int type = 2131299546;

  /**
   * type_16_9 precedes type_4_3 because the comparison is by character, and 1 sorts before 4. The
   * whole type_ block takes the consecutive values 2131299547 to 2131299552, just after type at
   * 2131299546.
   */
  public static final int type_16_9 = 2131299547;

  public static final int type_4_3 = 2131299548;

  public static final int type_center_crop = 2131299549;

  public static final int type_default = 2131299550;

  public static final int type_match_parent = 2131299551;

  public static final int type_original = 2131299552;

  public static final int unchecked = 2131299553;

  public static final int uniform = 2131299554;

  public static final int unlabeled = 2131299555;

  public static final int up = 2131299556;

  public static final int version_layout = 2131299597;

  public static final int version_textview = 2131299598;

  public static final int vertical = 2131299599;

  public static final int vertical_divide = 2131299600;

  public static final int view_offset_helper = 2131299618;

  public static final int view_stub_empty = 2131299620;

  public static final int view_tree_lifecycle_owner = 2131299621;

  public static final int view_tree_saved_state_registry_owner = 2131299622;

  public static final int view_tree_view_model_store_owner = 2131299623;

  public static final int visible = 2131299625;

  public static final int visible_removing_fragment_view_tag = 2131299626;

  public static final int vs_head = 2131299629;

  public static final int withinBounds = 2131299649;

  public static final int wrap = 2131299650;

  public static final int wrap_content = 2131299651;

  public static final int wrap_reverse = 2131299652;

  public static final int year_np = 2131299672;

  /**
   * This last field holds the largest value, 2131299674, which sits 16183973 below
   * Integer.MAX_VALUE (2147483647). The smallest, BOTTOM_END, is 2131296260, so all 604 fields are
   * positive and fall within a span of 3415 possible values. Most numbers in that span belong to
   * no field in this class.
   */
  public static final int zero_corner_chip = 2131299674;
}
