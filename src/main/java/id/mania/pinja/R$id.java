/*
 * Maps each name to a fixed int resource ID in one dense, sorted block. Each value shares the high
 * half 0x7f08, and its low 16 bits give the entry's position, from 0 for the first constant to
 * 0x3e1 (993) for the last, so there are 994 IDs. In Android's package-type-entry layout of
 * resource IDs, the top byte 0x7f marks the app's own package and the next byte is the resource
 * type, which is 0x08 for every field here. Names are ordered by raw character code, so
 * capital-initial names come before lowercase ones, and digits and underscores sort by their code
 * values rather than by meaning. Every field is a compile-time constant, so the Java compiler
 * copies the number into each class that reads it and allows it as a switch case label; a class
 * compiled against an older numbering keeps the old value until it is recompiled.
 */
package id.mania.pinja;

/** Flat ID namespace from a merged Android resource table. */
public final class R$id {
  /**
   * Entry index 0, so the value is exactly the base 0x7f080000, or 2131230720 in decimal. The
   * highest value in the class, 0x7f0803e1, also has its top bit clear, so each ID here is a
   * positive int.
   */
  public static final int ALT = 0x7f080000;
  /**
   * Capitals sort first because their codes (0x41 to 0x5A) lie below lowercase (0x61 to 0x7A). ALT
   * is entry 0, BOTTOM_END is entry 1, and BOTTOM_START is entry 2, since after the shared prefix
   * 'E' precedes 'S'.
   */
  public static final int BOTTOM_END = 0x7f080001;
  public static final int BOTTOM_START = 0x7f080002;
  /**
   * Follows BOTTOM_START although both start with 'B': at the second character 'O' (0x4F) is
   * compared against 'a' (0x61), so the all-caps name comes first. Case alone decides this order,
   * not alphabet position with case ignored.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f080003;
  public static final int BaseQuickAdapter_dragging_support = 0x7f080004;
  public static final int BaseQuickAdapter_swiping_support = 0x7f080005;
  public static final int BaseQuickAdapter_viewholder_support = 0x7f080006;
  /**
   * Worked value: CTRL is entry 7, so 0x7f080000 + 7 = 0x7f080007 = 2131230727. Any ID in this
   * class decodes the same way: subtracting the base gives the number of constants declared above
   * it.
   */
  public static final int CTRL = 0x7f080007;
  public static final int FUNCTION = 0x7f080008;
  /**
   * FixedBehind (entry 9) follows FUNCTION (entry 8) because at the second character 'U' (0x55)
   * sorts below 'i' (0x69). A case-insensitive comparison would put them the other way round.
   */
  public static final int FixedBehind = 0x7f080009;
  public static final int FixedFront = 0x7f08000a;
  public static final int META = 0x7f08000b;
  /**
   * META, MULTI and MatchLayout (entries 11 to 13) follow the same rule: after 'M', 'E' (0x45)
   * sorts below 'U' (0x55), which sorts below 'a' (0x61).
   */
  public static final int MULTI = 0x7f08000c;
  public static final int MatchLayout = 0x7f08000d;
  /**
   * NONE is entry 14 and NO_DEBUG is entry 15, because after "NO" the next codes are 'N' (0x4E)
   * and '_' (0x5F). NONE is a different ID from the lowercase none at entry 0x222 (546); Java
   * names are case-sensitive, so both coexist, each with its own number.
   */
  public static final int NONE = 0x7f08000e;
  public static final int NO_DEBUG = 0x7f08000f;
  public static final int SHIFT = 0x7f080010;
  /**
   * After "SHOW_", "ALL" sorts before "PATH", which sorts before "PROGRESS" ('A' < 'P', then 'A' <
   * 'R'), giving entries 17, 18 and 19. SINGLE follows at 20 because 'I' (0x49) is below 'Y'
   * (0x59) of SYM.
   */
  public static final int SHOW_ALL = 0x7f080011;
  public static final int SHOW_PATH = 0x7f080012;
  public static final int SHOW_PROGRESS = 0x7f080013;
  public static final int SINGLE = 0x7f080014;
  public static final int SYM = 0x7f080015;
  /**
   * Scale is entry 0x16 (22) and the lowercase scale is entry 0x296 (662). They are distinct
   * constants with distinct values, and since both are plain ints, code that passes one where the
   * other was meant still compiles.
   */
  public static final int Scale = 0x7f080016;
  public static final int TOP_END = 0x7f080017;
  public static final int TOP_START = 0x7f080018;
  /**
   * Translate, entry 0x19 (25), is the last capital-initial name. Each name after it begins with a
   * lowercase letter, so the uppercase group covers entries 0 through 25, twenty-six IDs. It sorts
   * after TOP_START because 'r' is above 'O'.
   */
  public static final int Translate = 0x7f080019;
  /**
   * First lowercase-initial entry, 0x1a (26). It precedes accelerate because at the third
   * character '_' (0x5F) is below 'c' (0x63).
   */
  public static final int ac_screen_skip_btn = 0x7f08001a;
  public static final int accelerate = 0x7f08001b;
  public static final int accessibility_action_clickable_span = 0x7f08001c;
  /**
   * The 32 accessibility_custom_action_N entries run from 0x1d (29) to 0x3c (60), but they are
   * ordered by their suffix as text, not as a number: _0, _1, _10 through _19, _2, _20 and so on.
   * Code that wants the ID for action n cannot add n to the _0 value; it has to name the constant
   * or keep its own table.
   */
  public static final int accessibility_custom_action_0 = 0x7f08001d;
  public static final int accessibility_custom_action_1 = 0x7f08001e;
  /**
   * Worked order: _1 is entry 30 and _10 is entry 31, because "1" is a prefix of "10" and the
   * shorter string sorts first. _11 and _12 follow at 32 and 33.
   */
  public static final int accessibility_custom_action_10 = 0x7f08001f;
  public static final int accessibility_custom_action_11 = 0x7f080020;
  public static final int accessibility_custom_action_12 = 0x7f080021;
  public static final int accessibility_custom_action_13 = 0x7f080022;
  public static final int accessibility_custom_action_14 = 0x7f080023;
  public static final int accessibility_custom_action_15 = 0x7f080024;
  public static final int accessibility_custom_action_16 = 0x7f080025;
  public static final int accessibility_custom_action_17 = 0x7f080026;
  public static final int accessibility_custom_action_18 = 0x7f080027;
  public static final int accessibility_custom_action_19 = 0x7f080028;
  /**
   * _2 is entry 0x29 (41) and follows _19 at 0x28 (40), because at the first differing character
   * '2' (0x32) is above '1' (0x31), whatever the length of the number.
   */
  public static final int accessibility_custom_action_2 = 0x7f080029;
  public static final int accessibility_custom_action_20 = 0x7f08002a;
  public static final int accessibility_custom_action_21 = 0x7f08002b;
  public static final int accessibility_custom_action_22 = 0x7f08002c;
  public static final int accessibility_custom_action_23 = 0x7f08002d;
  public static final int accessibility_custom_action_24 = 0x7f08002e;
  public static final int accessibility_custom_action_25 = 0x7f08002f;
  public static final int accessibility_custom_action_26 = 0x7f080030;
  public static final int accessibility_custom_action_27 = 0x7f080031;
  public static final int accessibility_custom_action_28 = 0x7f080032;
  public static final int accessibility_custom_action_29 = 0x7f080033;
  /**
   * _3 is entry 0x34 (52) and follows _29 at 0x33 (51). Only _30 and _31 sit between _3 and _4,
   * because the set stops at suffix 31.
   */
  public static final int accessibility_custom_action_3 = 0x7f080034;
  public static final int accessibility_custom_action_30 = 0x7f080035;
  public static final int accessibility_custom_action_31 = 0x7f080036;
  /**
   * _4 is entry 55, so arithmetic from the _0 entry gives the wrong ID: 29 + 4 = 33, and entry 33
   * is accessibility_custom_action_12.
   */
  public static final int accessibility_custom_action_4 = 0x7f080037;
  public static final int accessibility_custom_action_5 = 0x7f080038;
  public static final int accessibility_custom_action_6 = 0x7f080039;
  public static final int accessibility_custom_action_7 = 0x7f08003a;
  public static final int accessibility_custom_action_8 = 0x7f08003b;
  /**
   * _9 closes the run at 0x3c (60). That is 60 - 29 + 1 = 32 entries, matching suffixes 0 through
   * 31 with each used once.
   */
  public static final int accessibility_custom_action_9 = 0x7f08003c;
  /**
   * actionDown (entry 61) comes before action_bar (entry 64) because 'D' (0x44) is below '_'
   * (0x5F). A capital after a shared prefix sorts before the same prefix followed by an
   * underscore, since every capital's code is below 0x5F.
   */
  public static final int actionDown = 0x7f08003d;
  public static final int actionDownUp = 0x7f08003e;
  public static final int actionUp = 0x7f08003f;
  /**
   * The action_ names take entries 64 to 80 in a row. Their order is decided by the text after the
   * underscore, so action_bar and its seven action_bar_ extensions come first.
   */
  public static final int action_bar = 0x7f080040;
  public static final int action_bar_activity_content = 0x7f080041;
  public static final int action_bar_container = 0x7f080042;
  public static final int action_bar_root = 0x7f080043;
  public static final int action_bar_spinner = 0x7f080044;
  public static final int action_bar_subtitle = 0x7f080045;
  public static final int action_bar_title = 0x7f080046;
  public static final int action_container = 0x7f080047;
  public static final int action_context_bar = 0x7f080048;
  public static final int action_divider = 0x7f080049;
  public static final int action_image = 0x7f08004a;
  public static final int action_menu_divider = 0x7f08004b;
  public static final int action_menu_presenter = 0x7f08004c;
  public static final int action_mode_bar = 0x7f08004d;
  public static final int action_mode_bar_stub = 0x7f08004e;
  public static final int action_mode_close_button = 0x7f08004f;
  public static final int action_text = 0x7f080050;
  /**
   * actions follows action_text because '_' (0x5F) sorts below 's' (0x73). The plural is a
   * separate ID, 0x7f080051.
   */
  public static final int actions = 0x7f080051;
  public static final int activity_chooser_view_content = 0x7f080052;
  public static final int add = 0x7f080053;
  public static final int adjust_height = 0x7f080054;
  public static final int adjust_width = 0x7f080055;
  /**
   * album_scan_failed (86) and album_scan_succeeded (87) sit together because they share the
   * prefix. alertTitle follows at 88 since 'b' is below 'e' at the third character.
   */
  public static final int album_scan_failed = 0x7f080056;
  public static final int album_scan_succeeded = 0x7f080057;
  public static final int alertTitle = 0x7f080058;
  public static final int aligned = 0x7f080059;
  /**
   * all (entry 90) precedes allStates (91), which precedes always (92). A name that is a whole
   * prefix of another sorts first, and then 'S' (0x53) is below 'w' (0x77).
   */
  public static final int all = 0x7f08005a;
  public static final int allStates = 0x7f08005b;
  public static final int always = 0x7f08005c;
  public static final int animateToEnd = 0x7f08005d;
  public static final int animateToStart = 0x7f08005e;
  /**
   * antiClockwise (0x5f, 95) precedes anticipate (0x60, 96) because after "anti" the capital 'C'
   * is below 'c'.
   */
  public static final int antiClockwise = 0x7f08005f;
  public static final int anticipate = 0x7f080060;
  public static final int arc = 0x7f080061;
  public static final int asConfigured = 0x7f080062;
  public static final int async = 0x7f080063;
  public static final int auto = 0x7f080064;
  /**
   * autoComplete (101) and its two ToEnd/ToStart extensions come before auto_focus (104) because
   * 'C' (0x43) is below '_' (0x5F).
   */
  public static final int autoComplete = 0x7f080065;
  public static final int autoCompleteToEnd = 0x7f080066;
  public static final int autoCompleteToStart = 0x7f080067;
  public static final int auto_focus = 0x7f080068;
  public static final int banner = 0x7f080069;
  public static final int bar_btn_back_image = 0x7f08006a;
  public static final int bar_fake_status_bar_view = 0x7f08006b;
  public static final int bar_translucent_view = 0x7f08006c;
  public static final int barrier = 0x7f08006d;
  public static final int baseline = 0x7f08006e;
  public static final int beginOnFirstDraw = 0x7f08006f;
  public static final int beginning = 0x7f080070;
  public static final int bestChoice = 0x7f080071;
  public static final int blocking = 0x7f080072;
  public static final int both = 0x7f080073;
  /**
   * bottom (116) precedes its bottom_ extensions, and bottom_view (119) still precedes bounce
   * (120), since after "bo" 't' is below 'u'.
   */
  public static final int bottom = 0x7f080074;
  public static final int bottom_tab_iv = 0x7f080075;
  public static final int bottom_tab_tv = 0x7f080076;
  public static final int bottom_view = 0x7f080077;
  public static final int bounce = 0x7f080078;
  public static final int bounceBoth = 0x7f080079;
  public static final int bounceEnd = 0x7f08007a;
  public static final int bounceStart = 0x7f08007b;
  /**
   * The eight btn_ names fill entries 124 to 131. buttonPanel follows at 132 because at the second
   * character 't' is below 'u'.
   */
  public static final int btn_ads_action = 0x7f08007c;
  public static final int btn_cam_cancel = 0x7f08007d;
  public static final int btn_cam_close = 0x7f08007e;
  public static final int btn_cam_flash = 0x7f08007f;
  public static final int btn_cam_ok = 0x7f080080;
  public static final int btn_cam_photo = 0x7f080081;
  public static final int btn_close = 0x7f080082;
  public static final int btn_refresh = 0x7f080083;
  public static final int buttonPanel = 0x7f080084;
  public static final int cache_measures = 0x7f080085;
  public static final int calligraphy_tag_id = 0x7f080086;
  /**
   * cam_preview (0x87), cameraPreview (0x88) and camera_preview (0x89) are three distinct IDs
   * whose names differ only in separators and case. Their order comes from '_' below 'e' at the
   * fourth character, then 'P' (0x50) below '_' at the seventh.
   */
  public static final int cam_preview = 0x7f080087;
  public static final int cameraPreview = 0x7f080088;
  public static final int camera_preview = 0x7f080089;
  public static final int cancel_button = 0x7f08008a;
  public static final int carryVelocity = 0x7f08008b;
  public static final int cb_agree = 0x7f08008c;
  public static final int center = 0x7f08008d;
  public static final int centerCrop = 0x7f08008e;
  public static final int centerInside = 0x7f08008f;
  public static final int center_container = 0x7f080090;
  public static final int center_horizontal = 0x7f080091;
  public static final int center_vertical = 0x7f080092;
  public static final int chain = 0x7f080093;
  public static final int chains = 0x7f080094;
  public static final int change = 0x7f080095;
  public static final int character_picker = 0x7f080096;
  public static final int checkbox = 0x7f080097;
  public static final int checked = 0x7f080098;
  public static final int chip = 0x7f080099;
  /**
   * chip is 0x99 (153), then chip1, chip2 and chip3, then chip_group at 0x9d (157). Digits (0x30
   * to 0x39) sort below '_', so numbered variants fall between a bare name and its underscored
   * extensions.
   */
  public static final int chip1 = 0x7f08009a;
  public static final int chip2 = 0x7f08009b;
  public static final int chip3 = 0x7f08009c;
  public static final int chip_group = 0x7f08009d;
  public static final int chronometer = 0x7f08009e;
  public static final int circle_center = 0x7f08009f;
  public static final int clear_text = 0x7f0800a0;
  public static final int clip_horizontal = 0x7f0800a1;
  public static final int clip_vertical = 0x7f0800a2;
  public static final int clockwise = 0x7f0800a3;
  public static final int closest = 0x7f0800a4;
  public static final int collapseActionView = 0x7f0800a5;
  public static final int compatible = 0x7f0800a6;
  public static final int compress = 0x7f0800a7;
  public static final int confirm_button = 0x7f0800a8;
  public static final int constraint = 0x7f0800a9;
  public static final int container = 0x7f0800aa;
  public static final int content = 0x7f0800ab;
  public static final int contentPanel = 0x7f0800ac;
  public static final int contiguous = 0x7f0800ad;
  public static final int continuousVelocity = 0x7f0800ae;
  public static final int coordinator = 0x7f0800af;
  /**
   * cos (176) precedes counterclockwise (177) because after "co" 's' is below 'u'; clockwise comes
   * earlier still, at 0xa3, with 'l' below 'o'.
   */
  public static final int cos = 0x7f0800b0;
  public static final int counterclockwise = 0x7f0800b1;
  public static final int crop_image_view = 0x7f0800b2;
  public static final int currentState = 0x7f0800b3;
  public static final int custom = 0x7f0800b4;
  public static final int customPanel = 0x7f0800b5;
  public static final int cut = 0x7f0800b6;
  public static final int dark = 0x7f0800b7;
  public static final int dataBinding = 0x7f0800b8;
  public static final int date_picker_actions = 0x7f0800b9;
  public static final int decelerate = 0x7f0800ba;
  public static final int decelerateAndComplete = 0x7f0800bb;
  /**
   * decode (188), decode_failed (189) and decode_succeeded (190) stay together because they share
   * the prefix. decor_content_parent (191) follows, since 'd' is below 'r' at the fifth character.
   */
  public static final int decode = 0x7f0800bc;
  public static final int decode_failed = 0x7f0800bd;
  public static final int decode_succeeded = 0x7f0800be;
  public static final int decor_content_parent = 0x7f0800bf;
  public static final int decrypt_spinner = 0x7f0800c0;
  public static final int default_activity_button = 0x7f0800c1;
  public static final int deltaRelative = 0x7f0800c2;
  public static final int dependency_ordering = 0x7f0800c3;
  public static final int design_bottom_sheet = 0x7f0800c4;
  public static final int design_menu_item_action_area = 0x7f0800c5;
  public static final int design_menu_item_action_area_stub = 0x7f0800c6;
  public static final int design_menu_item_text = 0x7f0800c7;
  public static final int design_navigation_view = 0x7f0800c8;
  public static final int dialog_button = 0x7f0800c9;
  public static final int dimensions = 0x7f0800ca;
  public static final int direct = 0x7f0800cb;
  public static final int disableHome = 0x7f0800cc;
  public static final int disableIntraAutoTransition = 0x7f0800cd;
  public static final int disablePostScroll = 0x7f0800ce;
  /**
   * disableScroll (0xcf, 207) precedes disabled (0xd0, 208) because after "disable" the capital
   * 'S' (0x53) sorts below 'd' (0x64). The other camelCase disable names sit above it for the same
   * reason.
   */
  public static final int disableScroll = 0x7f0800cf;
  public static final int disabled = 0x7f0800d0;
  public static final int disjoint = 0x7f0800d1;
  /**
   * The eight drag names fill entries 210 to 217 in the order of the capital after "drag": A, C,
   * D, E, L, R, S, U.
   */
  public static final int dragAnticlockwise = 0x7f0800d2;
  public static final int dragClockwise = 0x7f0800d3;
  public static final int dragDown = 0x7f0800d4;
  public static final int dragEnd = 0x7f0800d5;
  public static final int dragLeft = 0x7f0800d6;
  public static final int dragRight = 0x7f0800d7;
  public static final int dragStart = 0x7f0800d8;
  public static final int dragUp = 0x7f0800d9;
  public static final int dropdown_editable = 0x7f0800da;
  public static final int dropdown_menu = 0x7f0800db;
  public static final int dropdown_noneditable = 0x7f0800dc;
  public static final int easeIn = 0x7f0800dd;
  public static final int easeInOut = 0x7f0800de;
  public static final int easeOut = 0x7f0800df;
  public static final int east = 0x7f0800e0;
  public static final int ed_remark = 0x7f0800e1;
  public static final int edit_query = 0x7f0800e2;
  public static final int edittext_dropdown_editable = 0x7f0800e3;
  public static final int edittext_dropdown_noneditable = 0x7f0800e4;
  public static final int elastic = 0x7f0800e5;
  public static final int encrypt_spinner = 0x7f0800e6;
  public static final int end = 0x7f0800e7;
  public static final int endToStart = 0x7f0800e8;
  public static final int enterAlways = 0x7f0800e9;
  public static final int enterAlwaysCollapsed = 0x7f0800ea;
  /**
   * The thirteen et_ names run from entry 235 to 247. et_password precedes its _login and
   * _password extensions as a prefix, and et_user precedes et_user_id the same way.
   */
  public static final int et_code = 0x7f0800eb;
  public static final int et_content_search = 0x7f0800ec;
  public static final int et_password = 0x7f0800ed;
  public static final int et_password_login = 0x7f0800ee;
  public static final int et_password_password = 0x7f0800ef;
  public static final int et_phone = 0x7f0800f0;
  public static final int et_phone_login = 0x7f0800f1;
  public static final int et_sms_password = 0x7f0800f2;
  public static final int et_test_limit_url = 0x7f0800f3;
  public static final int et_token = 0x7f0800f4;
  public static final int et_tourist_id = 0x7f0800f5;
  public static final int et_user = 0x7f0800f6;
  public static final int et_user_id = 0x7f0800f7;
  public static final int exitUntilCollapsed = 0x7f0800f8;
  public static final int expand_activities_button = 0x7f0800f9;
  public static final int expand_collapse = 0x7f0800fa;
  public static final int expandable_text = 0x7f0800fb;
  public static final int expanded_menu = 0x7f0800fc;
  public static final int fade = 0x7f0800fd;
  public static final int feedback_bar = 0x7f0800fe;
  /**
   * fill is 0xff (255) and fillCenter is 0x100 (256). The index carries past one byte into the
   * next, so the entry field is the whole low 16 bits, not 8. The decimal values 2131230975 and
   * 2131230976 differ by exactly one, and the entry field could reach 0xFFFF before touching the
   * type byte.
   */
  public static final int fill = 0x7f0800ff;
  public static final int fillCenter = 0x7f080100;
  public static final int fillEnd = 0x7f080101;
  public static final int fillStart = 0x7f080102;
  public static final int fill_horizontal = 0x7f080103;
  public static final int fill_vertical = 0x7f080104;
  public static final int filled = 0x7f080105;
  public static final int fitCenter = 0x7f080106;
  public static final int fitEnd = 0x7f080107;
  public static final int fitStart = 0x7f080108;
  public static final int fitToContents = 0x7f080109;
  public static final int fitXY = 0x7f08010a;
  public static final int fixed = 0x7f08010b;
  /**
   * The six fl_ names take entries 268 to 273, ahead of flip at 274, because at the third
   * character '_' is below 'i'.
   */
  public static final int fl_camera_option = 0x7f08010c;
  public static final int fl_content = 0x7f08010d;
  public static final int fl_inner = 0x7f08010e;
  public static final int fl_launcher_layout = 0x7f08010f;
  public static final int fl_preview = 0x7f080110;
  public static final int fl_recycler = 0x7f080111;
  public static final int flip = 0x7f080112;
  public static final int flipper_scrollTitle = 0x7f080113;
  public static final int floating = 0x7f080114;
  public static final int forever = 0x7f080115;
  public static final int fragment_container_view_tag = 0x7f080116;
  public static final int frost = 0x7f080117;
  public static final int fullscreen_header = 0x7f080118;
  public static final int ghost_view = 0x7f080119;
  public static final int ghost_view_holder = 0x7f08011a;
  public static final int glide_custom_view_target_tag = 0x7f08011b;
  public static final int gone = 0x7f08011c;
  public static final int graph = 0x7f08011d;
  public static final int graph_wrap = 0x7f08011e;
  public static final int gridview = 0x7f08011f;
  public static final int group_divider = 0x7f080120;
  public static final int grouping = 0x7f080121;
  public static final int groups = 0x7f080122;
  public static final int guideline = 0x7f080123;
  public static final int guidelineBottom = 0x7f080124;
  public static final int header_title = 0x7f080125;
  public static final int hideable = 0x7f080126;
  public static final int home = 0x7f080127;
  public static final int homeAsUp = 0x7f080128;
  public static final int honorRequest = 0x7f080129;
  public static final int horizontal_only = 0x7f08012a;
  public static final int ib_back = 0x7f08012b;
  public static final int ib_click = 0x7f08012c;
  public static final int ib_close = 0x7f08012d;
  /**
   * ic_bg_upgrade (0x12e) sorts before icon (0x136) because at the third character '_' (0x5F) is
   * below 'o' (0x6F). So all eight ic_ names, entries 302 to 309, precede icon, icon_group and
   * icon_only.
   */
  public static final int ic_bg_upgrade = 0x7f08012e;
  public static final int ic_big_card_bg = 0x7f08012f;
  public static final int ic_close = 0x7f080130;
  public static final int ic_coupon_close = 0x7f080131;
  public static final int ic_home_bg_1 = 0x7f080132;
  public static final int ic_home_coupon_dialog = 0x7f080133;
  public static final int ic_test_limit_bg = 0x7f080134;
  public static final int ic_user_logo = 0x7f080135;
  public static final int icon = 0x7f080136;
  public static final int icon_group = 0x7f080137;
  public static final int icon_only = 0x7f080138;
  public static final int ifRoom = 0x7f080139;
  public static final int ignore = 0x7f08013a;
  public static final int ignoreRequest = 0x7f08013b;
  public static final int image = 0x7f08013c;
  public static final int img_back = 0x7f08013d;
  public static final int img_take_photo = 0x7f08013e;
  public static final int immediateStop = 0x7f08013f;
  public static final int immersion_fits_layout_overlap = 0x7f080140;
  public static final int immersion_navigation_bar_view = 0x7f080141;
  public static final int immersion_status_bar_view = 0x7f080142;
  public static final int included = 0x7f080143;
  public static final int info = 0x7f080144;
  public static final int invisible = 0x7f080145;
  public static final int inward = 0x7f080146;
  public static final int is_pooling_container_tag = 0x7f080147;
  public static final int italic = 0x7f080148;
  public static final int item_touch_helper_previous_elevation = 0x7f080149;
  /**
   * The 48 iv_ names take entries 330 (iv_ads_icon) through 377 (iv_x2). Within the group the
   * order is set by the text after "iv_", so iv_x2 comes last.
   */
  public static final int iv_ads_icon = 0x7f08014a;
  public static final int iv_ads_image = 0x7f08014b;
  public static final int iv_ads_type = 0x7f08014c;
  public static final int iv_arrow_loan_item = 0x7f08014d;
  public static final int iv_bg = 0x7f08014e;
  public static final int iv_bottom = 0x7f08014f;
  public static final int iv_cam_crop = 0x7f080150;
  public static final int iv_camera_close = 0x7f080151;
  public static final int iv_camera_crop = 0x7f080152;
  public static final int iv_camera_result_cancel = 0x7f080153;
  public static final int iv_camera_result_ok = 0x7f080154;
  public static final int iv_camera_take = 0x7f080155;
  public static final int iv_clear_password_login = 0x7f080156;
  public static final int iv_clear_password_password = 0x7f080157;
  public static final int iv_clear_phone = 0x7f080158;
  public static final int iv_clear_phone_login = 0x7f080159;
  public static final int iv_close = 0x7f08015a;
  public static final int iv_comments_top = 0x7f08015b;
  public static final int iv_coupon = 0x7f08015c;
  public static final int iv_coupon_click = 0x7f08015d;
  public static final int iv_coupon_do = 0x7f08015e;
  public static final int iv_download = 0x7f08015f;
  public static final int iv_error = 0x7f080160;
  public static final int iv_face = 0x7f080161;
  public static final int iv_fb = 0x7f080162;
  public static final int iv_footer = 0x7f080163;
  public static final int iv_guide = 0x7f080164;
  public static final int iv_head = 0x7f080165;
  public static final int iv_header = 0x7f080166;
  public static final int iv_img_loan_item = 0x7f080167;
  public static final int iv_loading_anim = 0x7f080168;
  public static final int iv_loan_list = 0x7f080169;
  public static final int iv_logo = 0x7f08016a;
  public static final int iv_logo_mydownload = 0x7f08016b;
  public static final int iv_mine = 0x7f08016c;
  public static final int iv_order = 0x7f08016d;
  public static final int iv_pin_image_tutorial = 0x7f08016e;
  public static final int iv_progress_bar = 0x7f08016f;
  public static final int iv_public_notice = 0x7f080170;
  public static final int iv_pwd = 0x7f080171;
  public static final int iv_remark_close = 0x7f080172;
  public static final int iv_show_password_login = 0x7f080173;
  public static final int iv_show_password_password = 0x7f080174;
  public static final int iv_splash_screen = 0x7f080175;
  public static final int iv_state = 0x7f080176;
  public static final int iv_state_coupon = 0x7f080177;
  public static final int iv_status_loan_item = 0x7f080178;
  public static final int iv_x2 = 0x7f080179;
  public static final int jumpToEnd = 0x7f08017a;
  public static final int jumpToStart = 0x7f08017b;
  public static final int labeled = 0x7f08017c;
  public static final int launch_product_query = 0x7f08017d;
  public static final int layout = 0x7f08017e;
  /**
   * layout (0x17e, 382) heads 29 layout_ names running to layout_tips at 0x19b (411). Pairs such
   * as layout_about and layout_about_new sit side by side because one is a prefix of the other.
   */
  public static final int layout_about = 0x7f08017f;
  public static final int layout_about_new = 0x7f080180;
  public static final int layout_amount = 0x7f080181;
  public static final int layout_bank_card = 0x7f080182;
  public static final int layout_cache_set = 0x7f080183;
  public static final int layout_clear_content = 0x7f080184;
  public static final int layout_contact = 0x7f080185;
  public static final int layout_contact_new = 0x7f080186;
  public static final int layout_download_new = 0x7f080187;
  public static final int layout_help = 0x7f080188;
  public static final int layout_help_new = 0x7f080189;
  public static final int layout_loading_card = 0x7f08018a;
  public static final int layout_loan_list = 0x7f08018b;
  public static final int layout_middle = 0x7f08018c;
  public static final int layout_mine = 0x7f08018d;
  public static final int layout_my_coupon = 0x7f08018e;
  public static final int layout_name_mydownload = 0x7f08018f;
  public static final int layout_option_loan_item = 0x7f080190;
  public static final int layout_order = 0x7f080191;
  public static final int layout_personal = 0x7f080192;
  public static final int layout_privacy_policy = 0x7f080193;
  public static final int layout_set = 0x7f080194;
  public static final int layout_set_new = 0x7f080195;
  public static final int layout_skip = 0x7f080196;
  public static final int layout_star_rating = 0x7f080197;
  public static final int layout_status_loan_item = 0x7f080198;
  public static final int layout_tags = 0x7f080199;
  public static final int layout_terms_conditions = 0x7f08019a;
  public static final int layout_tips = 0x7f08019b;
  /**
   * left (412), leftToRight (413) and legacy (414): the bare prefix comes first, then 'T' (0x54)
   * sorts below 'g' (0x67).
   */
  public static final int left = 0x7f08019c;
  public static final int leftToRight = 0x7f08019d;
  public static final int legacy = 0x7f08019e;
  public static final int light = 0x7f08019f;
  /**
   * line (416), line1, line2, line3 and linear (420): digits sort below 'a', so the numbered names
   * come before linear.
   */
  public static final int line = 0x7f0801a0;
  public static final int line1 = 0x7f0801a1;
  public static final int line2 = 0x7f0801a2;
  public static final int line3 = 0x7f0801a3;
  public static final int linear = 0x7f0801a4;
  public static final int listMode = 0x7f0801a5;
  public static final int list_item = 0x7f0801a6;
  public static final int list_view = 0x7f0801a7;
  /**
   * The forty ll_ names fill entries 424 (ll_account_loading_layout) through 463 (ll_user) with no
   * gap.
   */
  public static final int ll_account_loading_layout = 0x7f0801a8;
  public static final int ll_action_fblogin = 0x7f0801a9;
  public static final int ll_amount = 0x7f0801aa;
  public static final int ll_bar_back = 0x7f0801ab;
  public static final int ll_bg = 0x7f0801ac;
  public static final int ll_bottom = 0x7f0801ad;
  public static final int ll_cam_crop = 0x7f0801ae;
  public static final int ll_cam_option = 0x7f0801af;
  public static final int ll_cam_result = 0x7f0801b0;
  public static final int ll_camera_crop_container = 0x7f0801b1;
  public static final int ll_camera_option = 0x7f0801b2;
  public static final int ll_camera_result = 0x7f0801b3;
  public static final int ll_choose_coupon = 0x7f0801b4;
  public static final int ll_code_content = 0x7f0801b5;
  public static final int ll_coupon = 0x7f0801b6;
  public static final int ll_coupon_item = 0x7f0801b7;
  public static final int ll_current_money = 0x7f0801b8;
  public static final int ll_decrypt_spinner = 0x7f0801b9;
  public static final int ll_download = 0x7f0801ba;
  public static final int ll_due_date = 0x7f0801bb;
  public static final int ll_empty = 0x7f0801bc;
  public static final int ll_encrypt_spinner = 0x7f0801bd;
  public static final int ll_iv_state = 0x7f0801be;
  public static final int ll_load_more = 0x7f0801bf;
  public static final int ll_login_view = 0x7f0801c0;
  public static final int ll_mandatory_info = 0x7f0801c1;
  public static final int ll_my_order = 0x7f0801c2;
  public static final int ll_navigation_bar = 0x7f0801c3;
  public static final int ll_normal_bar = 0x7f0801c4;
  public static final int ll_not_use_coupons = 0x7f0801c5;
  public static final int ll_price = 0x7f0801c6;
  public static final int ll_process = 0x7f0801c7;
  public static final int ll_rv = 0x7f0801c8;
  public static final int ll_sms = 0x7f0801c9;
  public static final int ll_term = 0x7f0801ca;
  public static final int ll_terms = 0x7f0801cb;
  public static final int ll_times = 0x7f0801cc;
  public static final int ll_tips = 0x7f0801cd;
  public static final int ll_top = 0x7f0801ce;
  public static final int ll_user = 0x7f0801cf;
  /**
   * The four load_more_ names (464 to 467) precede loading (468) because at the fifth character
   * '_' is below 'i'.
   */
  public static final int load_more_load_complete_view = 0x7f0801d0;
  public static final int load_more_load_end_view = 0x7f0801d1;
  public static final int load_more_load_fail_view = 0x7f0801d2;
  public static final int load_more_loading_view = 0x7f0801d3;
  public static final int loading = 0x7f0801d4;
  public static final int loading_cover_view = 0x7f0801d5;
  public static final int loading_progress = 0x7f0801d6;
  public static final int loading_text = 0x7f0801d7;
  public static final int loan_item_process = 0x7f0801d8;
  /**
   * main (473) and main_activity_content (474) precede manualOnly (475) because at the third
   * character 'i' is below 'n'.
   */
  public static final int main = 0x7f0801d9;
  public static final int main_activity_content = 0x7f0801da;
  public static final int manualOnly = 0x7f0801db;
  public static final int masked = 0x7f0801dc;
  public static final int match_constraint = 0x7f0801dd;
  public static final int match_parent = 0x7f0801de;
  /**
   * The nineteen material_ names run from entry 479 to 497, ordered by the text after the shared
   * prefix.
   */
  public static final int material_clock_display = 0x7f0801df;
  public static final int material_clock_face = 0x7f0801e0;
  public static final int material_clock_hand = 0x7f0801e1;
  public static final int material_clock_period_am_button = 0x7f0801e2;
  public static final int material_clock_period_pm_button = 0x7f0801e3;
  public static final int material_clock_period_toggle = 0x7f0801e4;
  public static final int material_hour_text_input = 0x7f0801e5;
  public static final int material_hour_tv = 0x7f0801e6;
  public static final int material_label = 0x7f0801e7;
  public static final int material_minute_text_input = 0x7f0801e8;
  public static final int material_minute_tv = 0x7f0801e9;
  public static final int material_textinput_timepicker = 0x7f0801ea;
  public static final int material_timepicker_cancel_button = 0x7f0801eb;
  public static final int material_timepicker_container = 0x7f0801ec;
  public static final int material_timepicker_edit_text = 0x7f0801ed;
  public static final int material_timepicker_mode_button = 0x7f0801ee;
  public static final int material_timepicker_ok_button = 0x7f0801ef;
  public static final int material_timepicker_view = 0x7f0801f0;
  public static final int material_value_index = 0x7f0801f1;
  public static final int matrix = 0x7f0801f2;
  public static final int message = 0x7f0801f3;
  public static final int middle = 0x7f0801f4;
  public static final int mini = 0x7f0801f5;
  public static final int money = 0x7f0801f6;
  public static final int month_grid = 0x7f0801f7;
  public static final int month_navigation_bar = 0x7f0801f8;
  public static final int month_navigation_fragment_toggle = 0x7f0801f9;
  public static final int month_navigation_next = 0x7f0801fa;
  public static final int month_navigation_previous = 0x7f0801fb;
  public static final int month_title = 0x7f0801fc;
  public static final int motion_base = 0x7f0801fd;
  /**
   * The 23 mtrl_ names run from entry 510 (0x1fe) to entry 532 (0x214).
   */
  public static final int mtrl_anchor_parent = 0x7f0801fe;
  public static final int mtrl_calendar_day_selector_frame = 0x7f0801ff;
  /**
   * The index passes from 0x1ff (511) to 0x200 (512) here with no gap. At each byte boundary in
   * the block (0xff, 0x1ff and 0x2ff) the entries stay consecutive.
   */
  public static final int mtrl_calendar_days_of_week = 0x7f080200;
  public static final int mtrl_calendar_frame = 0x7f080201;
  public static final int mtrl_calendar_main_pane = 0x7f080202;
  public static final int mtrl_calendar_months = 0x7f080203;
  public static final int mtrl_calendar_selection_frame = 0x7f080204;
  public static final int mtrl_calendar_text_input_frame = 0x7f080205;
  public static final int mtrl_calendar_year_selector_frame = 0x7f080206;
  public static final int mtrl_card_checked_layer_id = 0x7f080207;
  public static final int mtrl_child_content_container = 0x7f080208;
  public static final int mtrl_internal_children_alpha_tag = 0x7f080209;
  public static final int mtrl_motion_snapshot_view = 0x7f08020a;
  public static final int mtrl_picker_fullscreen = 0x7f08020b;
  public static final int mtrl_picker_header = 0x7f08020c;
  public static final int mtrl_picker_header_selection_text = 0x7f08020d;
  public static final int mtrl_picker_header_title_and_selection = 0x7f08020e;
  public static final int mtrl_picker_header_toggle = 0x7f08020f;
  public static final int mtrl_picker_text_input_date = 0x7f080210;
  public static final int mtrl_picker_text_input_range_end = 0x7f080211;
  public static final int mtrl_picker_text_input_range_start = 0x7f080212;
  public static final int mtrl_picker_title_text = 0x7f080213;
  public static final int mtrl_view_tag_bottom_padding = 0x7f080214;
  public static final int multiply = 0x7f080215;
  /**
   * The six navigation_bar_item_ names take entries 534 to 539, and navigation_header_container
   * follows at 540 because 'b' is below 'h' after "navigation_".
   */
  public static final int navigation_bar_item_active_indicator_view = 0x7f080216;
  public static final int navigation_bar_item_icon_container = 0x7f080217;
  public static final int navigation_bar_item_icon_view = 0x7f080218;
  public static final int navigation_bar_item_labels_group = 0x7f080219;
  public static final int navigation_bar_item_large_label_view = 0x7f08021a;
  public static final int navigation_bar_item_small_label_view = 0x7f08021b;
  public static final int navigation_header_container = 0x7f08021c;
  public static final int never = 0x7f08021d;
  public static final int neverCompleteToEnd = 0x7f08021e;
  public static final int neverCompleteToStart = 0x7f08021f;
  public static final int noScroll = 0x7f080220;
  public static final int noState = 0x7f080221;
  /**
   * none (546) follows noScroll (544) and noState (545) because after "no" the capitals 'S' are
   * below 'n'; between the two, 'c' sorts below 't'.
   */
  public static final int none = 0x7f080222;
  public static final int normal = 0x7f080223;
  public static final int north = 0x7f080224;
  public static final int notice_view = 0x7f080225;
  public static final int notification_background = 0x7f080226;
  public static final int notification_main_column = 0x7f080227;
  public static final int notification_main_column_container = 0x7f080228;
  /**
   * np__decrement (553) and np__increment (554) keep the double underscore as written, and 'd'
   * sorts below 'i' after it. Both precede num because at the second character 'p' (0x70) is below
   * 'u' (0x75).
   */
  public static final int np__decrement = 0x7f080229;
  public static final int np__increment = 0x7f08022a;
  public static final int num = 0x7f08022b;
  public static final int number = 0x7f08022c;
  public static final int nv_comm_dialog = 0x7f08022d;
  /**
   * off (558) and on (559) precede onAttachStateChangeListener (560) and onDateChanged (561): on
   * is a prefix of both, and 'A' is below 'D'. outline follows at 562 since 'n' is below 'u'.
   */
  public static final int off = 0x7f08022e;
  public static final int on = 0x7f08022f;
  public static final int onAttachStateChangeListener = 0x7f080230;
  public static final int onDateChanged = 0x7f080231;
  public static final int outline = 0x7f080232;
  public static final int outward = 0x7f080233;
  public static final int overshoot = 0x7f080234;
  public static final int packed = 0x7f080235;
  public static final int pager_coupon = 0x7f080236;
  public static final int parallax = 0x7f080237;
  public static final int parent = 0x7f080238;
  public static final int parentPanel = 0x7f080239;
  public static final int parentRelative = 0x7f08023a;
  public static final int parent_matrix = 0x7f08023b;
  public static final int password = 0x7f08023c;
  public static final int password_toggle = 0x7f08023d;
  public static final int path = 0x7f08023e;
  public static final int pathRelative = 0x7f08023f;
  public static final int pb_jump = 0x7f080240;
  public static final int pb_loan = 0x7f080241;
  public static final int peekHeight = 0x7f080242;
  public static final int percent = 0x7f080243;
  public static final int performance = 0x7f080244;
  public static final int phone = 0x7f080245;
  public static final int picture = 0x7f080246;
  /**
   * pin (0x247, 583) heads 26 pin_ names that end with pin_view_pager at 0x261 (609), 27 entries
   * in all.
   */
  public static final int pin = 0x7f080247;
  public static final int pin_center = 0x7f080248;
  public static final int pin_center_crop = 0x7f080249;
  public static final int pin_center_inside = 0x7f08024a;
  public static final int pin_contact_us = 0x7f08024b;
  public static final int pin_fit_center = 0x7f08024c;
  public static final int pin_fit_end = 0x7f08024d;
  public static final int pin_fit_start = 0x7f08024e;
  public static final int pin_fit_xy = 0x7f08024f;
  public static final int pin_fl_launcher_layout = 0x7f080250;
  public static final int pin_ic_mine_about = 0x7f080251;
  public static final int pin_ic_mine_conditions = 0x7f080252;
  public static final int pin_ic_mine_cou = 0x7f080253;
  public static final int pin_ic_mine_o = 0x7f080254;
  public static final int pin_ic_mine_privacy = 0x7f080255;
  public static final int pin_ic_mine_settings = 0x7f080256;
  public static final int pin_ic_safe_tips = 0x7f080257;
  public static final int pin_iv_login_bg_top = 0x7f080258;
  public static final int pin_iv_star1 = 0x7f080259;
  public static final int pin_iv_star2 = 0x7f08025a;
  public static final int pin_iv_star3 = 0x7f08025b;
  public static final int pin_iv_star4 = 0x7f08025c;
  public static final int pin_iv_star5 = 0x7f08025d;
  public static final int pin_layout_login_input_view = 0x7f08025e;
  public static final int pin_matrix = 0x7f08025f;
  public static final int pin_view_page_indicator = 0x7f080260;
  public static final int pin_view_pager = 0x7f080261;
  public static final int pooling_container_listener_holder_tag = 0x7f080262;
  /**
   * position (611) follows pooling_container_listener_holder_tag (610) because at the third
   * character 'o' is below 's'.
   */
  public static final int position = 0x7f080263;
  public static final int postLayout = 0x7f080264;
  public static final int preview_view = 0x7f080265;
  public static final int progress_circular = 0x7f080266;
  public static final int progress_horizontal = 0x7f080267;
  /**
   * The four pull camelCase names (616 to 619) precede pull_progress_container (620) and the
   * pull_to_refresh_ names, because their capitals sort below '_'.
   */
  public static final int pullDownFromTop = 0x7f080268;
  public static final int pullFromEnd = 0x7f080269;
  public static final int pullFromStart = 0x7f08026a;
  public static final int pullUpFromBottom = 0x7f08026b;
  public static final int pull_progress_container = 0x7f08026c;
  public static final int pull_to_refresh_bg_image = 0x7f08026d;
  public static final int pull_to_refresh_image = 0x7f08026e;
  public static final int pull_to_refresh_progress = 0x7f08026f;
  public static final int pull_to_refresh_sub_text = 0x7f080270;
  public static final int pull_to_refresh_text = 0x7f080271;
  public static final int quit = 0x7f080272;
  public static final int radio = 0x7f080273;
  public static final int rating_view = 0x7f080274;
  public static final int ratio = 0x7f080275;
  public static final int rectangles = 0x7f080276;
  public static final int recycler = 0x7f080277;
  public static final int recycler_coupon = 0x7f080278;
  public static final int refresh_layout = 0x7f080279;
  public static final int register_view = 0x7f08027a;
  public static final int restart_preview = 0x7f08027b;
  public static final int return_scan_result = 0x7f08027c;
  public static final int reverseSawtooth = 0x7f08027d;
  public static final int right = 0x7f08027e;
  public static final int rightToLeft = 0x7f08027f;
  public static final int right_icon = 0x7f080280;
  public static final int right_side = 0x7f080281;
  /**
   * The seven rl_ names take entries 642 to 648, ahead of rotate at 649, because 'l' is below 'o'
   * at the second character.
   */
  public static final int rl_bg = 0x7f080282;
  public static final int rl_comment = 0x7f080283;
  public static final int rl_coupon_bottom = 0x7f080284;
  public static final int rl_edit = 0x7f080285;
  public static final int rl_info = 0x7f080286;
  public static final int rl_test_limit = 0x7f080287;
  public static final int rl_web_preload = 0x7f080288;
  public static final int rotate = 0x7f080289;
  public static final int rounded = 0x7f08028a;
  public static final int row_index_key = 0x7f08028b;
  /**
   * The seven rv_ names take entries 652 to 658, ordered by the text after "rv_".
   */
  public static final int rv_cash_item = 0x7f08028c;
  public static final int rv_comment = 0x7f08028d;
  public static final int rv_coupon = 0x7f08028e;
  public static final int rv_filter = 0x7f08028f;
  public static final int rv_mandatory_info = 0x7f080290;
  public static final int rv_process = 0x7f080291;
  public static final int rv_terms = 0x7f080292;
  public static final int save_non_transition_alpha = 0x7f080293;
  public static final int save_overlay_view = 0x7f080294;
  public static final int sawtooth = 0x7f080295;
  public static final int scale = 0x7f080296;
  public static final int screen = 0x7f080297;
  public static final int scroll = 0x7f080298;
  public static final int scrollIndicatorDown = 0x7f080299;
  public static final int scrollIndicatorUp = 0x7f08029a;
  /**
   * scrollView (0x29b, 667), scrollable (668) and scrollview (669): after "scroll", 'V' (0x56) <
   * 'a' (0x61) < 'v' (0x76). So the two names that differ only in case are not adjacent, and
   * scrollable lands between them.
   */
  public static final int scrollView = 0x7f08029b;
  public static final int scrollable = 0x7f08029c;
  public static final int scrollview = 0x7f08029d;
  /**
   * The eleven search_ names run from entry 670 to 680.
   */
  public static final int search_badge = 0x7f08029e;
  public static final int search_bar = 0x7f08029f;
  public static final int search_button = 0x7f0802a0;
  public static final int search_close_btn = 0x7f0802a1;
  public static final int search_edit_frame = 0x7f0802a2;
  public static final int search_go_btn = 0x7f0802a3;
  public static final int search_mag_icon = 0x7f0802a4;
  public static final int search_new_hotword = 0x7f0802a5;
  public static final int search_plate = 0x7f0802a6;
  public static final int search_src_text = 0x7f0802a7;
  public static final int search_voice_btn = 0x7f0802a8;
  public static final int select_dialog_listview = 0x7f0802a9;
  public static final int selected = 0x7f0802aa;
  public static final int selection_type = 0x7f0802ab;
  public static final int sharedValueSet = 0x7f0802ac;
  public static final int sharedValueUnset = 0x7f0802ad;
  public static final int shortcut = 0x7f0802ae;
  public static final int showCustom = 0x7f0802af;
  public static final int showHome = 0x7f0802b0;
  public static final int showTitle = 0x7f0802b1;
  public static final int sin = 0x7f0802b2;
  public static final int skipCollapsed = 0x7f0802b3;
  public static final int skipped = 0x7f0802b4;
  public static final int slide = 0x7f0802b5;
  public static final int slideContent = 0x7f0802b6;
  public static final int snackbar_action = 0x7f0802b7;
  public static final int snackbar_text = 0x7f0802b8;
  public static final int snap = 0x7f0802b9;
  public static final int snapMargins = 0x7f0802ba;
  public static final int south = 0x7f0802bb;
  public static final int spacer = 0x7f0802bc;
  public static final int special_effects_controller_view_tag = 0x7f0802bd;
  public static final int spline = 0x7f0802be;
  public static final int split_action_bar = 0x7f0802bf;
  public static final int spread = 0x7f0802c0;
  public static final int spread_inside = 0x7f0802c1;
  public static final int spring = 0x7f0802c2;
  public static final int square = 0x7f0802c3;
  public static final int src_atop = 0x7f0802c4;
  public static final int src_in = 0x7f0802c5;
  public static final int src_over = 0x7f0802c6;
  public static final int srl_tag = 0x7f0802c7;
  public static final int standard = 0x7f0802c8;
  public static final int start = 0x7f0802c9;
  /**
   * startHorizontal, startToEnd and startVertical take entries 714 to 716 in the order of their
   * capitals, H before T before V.
   */
  public static final int startHorizontal = 0x7f0802ca;
  public static final int startToEnd = 0x7f0802cb;
  public static final int startVertical = 0x7f0802cc;
  public static final int state_view = 0x7f0802cd;
  public static final int staticLayout = 0x7f0802ce;
  public static final int staticPostLayout = 0x7f0802cf;
  public static final int statusText = 0x7f0802d0;
  public static final int stop = 0x7f0802d1;
  public static final int stretch = 0x7f0802d2;
  public static final int submenuarrow = 0x7f0802d3;
  public static final int submit_area = 0x7f0802d4;
  public static final int supportScrollUp = 0x7f0802d5;
  /**
   * tabMode (726), tab_coupon (727), tab_my_coupon (728) and tablayout_main (729) follow 'M'
   * (0x4D) < '_' (0x5F) < 'l' (0x6C) after "tab".
   */
  public static final int tabMode = 0x7f0802d6;
  public static final int tab_coupon = 0x7f0802d7;
  public static final int tab_my_coupon = 0x7f0802d8;
  public static final int tablayout_main = 0x7f0802d9;
  /**
   * The seventeen tag_ names fill entries 730 to 746.
   */
  public static final int tag_accessibility_actions = 0x7f0802da;
  public static final int tag_accessibility_clickable_spans = 0x7f0802db;
  public static final int tag_accessibility_heading = 0x7f0802dc;
  public static final int tag_accessibility_pane_title = 0x7f0802dd;
  public static final int tag_key_data = 0x7f0802de;
  public static final int tag_key_item = 0x7f0802df;
  public static final int tag_key_pos = 0x7f0802e0;
  public static final int tag_on_apply_window_listener = 0x7f0802e1;
  public static final int tag_on_receive_content_listener = 0x7f0802e2;
  public static final int tag_on_receive_content_mime_types = 0x7f0802e3;
  public static final int tag_poker_guess_click = 0x7f0802e4;
  public static final int tag_screen_reader_focusable = 0x7f0802e5;
  public static final int tag_state_description = 0x7f0802e6;
  public static final int tag_transition_group = 0x7f0802e7;
  public static final int tag_unhandled_key_event_manager = 0x7f0802e8;
  public static final int tag_unhandled_key_listeners = 0x7f0802e9;
  public static final int tag_window_insets_animation_callback = 0x7f0802ea;
  public static final int tb_test_limit_debugging = 0x7f0802eb;
  public static final int tb_web_preload_debugging = 0x7f0802ec;
  /**
   * The four test_ names (749 to 752) come before text (753) because at the third character 's' is
   * below 'x'.
   */
  public static final int test_checkbox_android_button_tint = 0x7f0802ed;
  public static final int test_checkbox_app_button_tint = 0x7f0802ee;
  public static final int test_radiobutton_android_button_tint = 0x7f0802ef;
  public static final int test_radiobutton_app_button_tint = 0x7f0802f0;
  /**
   * text (0x2f1, 753) and text2, then textEnd through textWatcher, then text_agreement (0x2f9),
   * then the text_input_ names, then textinput_counter (0x2fd). Digits sort below capitals,
   * capitals below '_', and '_' below lowercase, so one shared prefix splits into four groups by
   * the class of the next character.
   */
  public static final int text = 0x7f0802f1;
  public static final int text2 = 0x7f0802f2;
  public static final int textEnd = 0x7f0802f3;
  public static final int textSpacerNoButtons = 0x7f0802f4;
  public static final int textSpacerNoTitle = 0x7f0802f5;
  public static final int textStart = 0x7f0802f6;
  public static final int textTop = 0x7f0802f7;
  public static final int textWatcher = 0x7f0802f8;
  public static final int text_agreement = 0x7f0802f9;
  public static final int text_input_end_icon = 0x7f0802fa;
  public static final int text_input_error_icon = 0x7f0802fb;
  public static final int text_input_start_icon = 0x7f0802fc;
  public static final int textinput_counter = 0x7f0802fd;
  public static final int textinput_error = 0x7f0802fe;
  public static final int textinput_helper_text = 0x7f0802ff;
  /**
   * textinput_placeholder at 0x300 (768) follows textinput_helper_text at 0x2ff (767), the third
   * byte rollover in the block.
   */
  public static final int textinput_placeholder = 0x7f080300;
  public static final int textinput_prefix_text = 0x7f080301;
  public static final int textinput_suffix_text = 0x7f080302;
  public static final int time = 0x7f080303;
  public static final int tip_text_view = 0x7f080304;
  public static final int title = 0x7f080305;
  public static final int titleDividerNoCustom = 0x7f080306;
  public static final int title_template = 0x7f080307;
  public static final int toggle = 0x7f080308;
  public static final int tool_bar = 0x7f080309;
  public static final int top = 0x7f08030a;
  public static final int topPanel = 0x7f08030b;
  public static final int top_view = 0x7f08030c;
  public static final int touch_outside = 0x7f08030d;
  public static final int transitionToEnd = 0x7f08030e;
  public static final int transitionToStart = 0x7f08030f;
  public static final int transition_current_scene = 0x7f080310;
  public static final int transition_layout_save = 0x7f080311;
  public static final int transition_position = 0x7f080312;
  public static final int transition_scene_layoutid_cache = 0x7f080313;
  public static final int transition_transform = 0x7f080314;
  public static final int triangle = 0x7f080315;
  public static final int tutorial_root = 0x7f080316;
  /**
   * tv_about (0x317, 791) opens the tv_ group, which runs to tv_x_value at 0x3b2 (946). At 156
   * entries it is the largest group of names sharing a prefix in the class.
   */
  public static final int tv_about = 0x7f080317;
  public static final int tv_action_login = 0x7f080318;
  public static final int tv_action_password = 0x7f080319;
  public static final int tv_action_phone = 0x7f08031a;
  public static final int tv_ads_context = 0x7f08031b;
  public static final int tv_ads_desc = 0x7f08031c;
  public static final int tv_ads_title = 0x7f08031d;
  public static final int tv_agree = 0x7f08031e;
  public static final int tv_agreement = 0x7f08031f;
  public static final int tv_amount = 0x7f080320;
  public static final int tv_application_amount = 0x7f080321;
  public static final int tv_apply = 0x7f080322;
  public static final int tv_bar_title = 0x7f080323;
  public static final int tv_baseurl = 0x7f080324;
  public static final int tv_business_area = 0x7f080325;
  public static final int tv_business_email = 0x7f080326;
  public static final int tv_business_operation = 0x7f080327;
  public static final int tv_business_tlp = 0x7f080328;
  public static final int tv_cache_size = 0x7f080329;
  public static final int tv_cancel = 0x7f08032a;
  public static final int tv_clear_cache = 0x7f08032b;
  public static final int tv_code = 0x7f08032c;
  public static final int tv_comment = 0x7f08032d;
  public static final int tv_comment_total = 0x7f08032e;
  public static final int tv_comments = 0x7f08032f;
  public static final int tv_commit = 0x7f080330;
  public static final int tv_company_desc = 0x7f080331;
  public static final int tv_content = 0x7f080332;
  public static final int tv_coupon = 0x7f080333;
  public static final int tv_coupon_1 = 0x7f080334;
  public static final int tv_coupon_btn = 0x7f080335;
  public static final int tv_coupon_date = 0x7f080336;
  public static final int tv_coupon_describe = 0x7f080337;
  public static final int tv_coupon_description = 0x7f080338;
  public static final int tv_coupon_do = 0x7f080339;
  public static final int tv_coupon_name = 0x7f08033a;
  public static final int tv_coupon_state = 0x7f08033b;
  public static final int tv_coupon_tips = 0x7f08033c;
  public static final int tv_coupon_title = 0x7f08033d;
  public static final int tv_coupon_unit = 0x7f08033e;
  public static final int tv_current_interest = 0x7f08033f;
  public static final int tv_current_money = 0x7f080340;
  public static final int tv_cycle = 0x7f080341;
  public static final int tv_date = 0x7f080342;
  public static final int tv_details_info = 0x7f080343;
  public static final int tv_dot = 0x7f080344;
  public static final int tv_due_date = 0x7f080345;
  public static final int tv_due_date_title = 0x7f080346;
  public static final int tv_end = 0x7f080347;
  public static final int tv_error = 0x7f080348;
  public static final int tv_forget_password = 0x7f080349;
  public static final int tv_get_sms = 0x7f08034a;
  public static final int tv_help = 0x7f08034b;
  public static final int tv_hour = 0x7f08034c;
  public static final int tv_id = 0x7f08034d;
  public static final int tv_label = 0x7f08034e;
  public static final int tv_left = 0x7f08034f;
  public static final int tv_loading_text = 0x7f080350;
  public static final int tv_loan = 0x7f080351;
  public static final int tv_loan_base_url = 0x7f080352;
  public static final int tv_loan_term = 0x7f080353;
  public static final int tv_loanurl = 0x7f080354;
  public static final int tv_login = 0x7f080355;
  public static final int tv_login_tips = 0x7f080356;
  public static final int tv_logout = 0x7f080357;
  public static final int tv_max_sign = 0x7f080358;
  public static final int tv_min_sign = 0x7f080359;
  public static final int tv_minute = 0x7f08035a;
  public static final int tv_money = 0x7f08035b;
  public static final int tv_my_download = 0x7f08035c;
  public static final int tv_my_order_num = 0x7f08035d;
  public static final int tv_name = 0x7f08035e;
  public static final int tv_name_mydownload = 0x7f08035f;
  public static final int tv_name_version = 0x7f080360;
  public static final int tv_nike_name = 0x7f080361;
  public static final int tv_no_data = 0x7f080362;
  public static final int tv_notice_loan = 0x7f080363;
  public static final int tv_notification_round = 0x7f080364;
  public static final int tv_num = 0x7f080365;
  public static final int tv_open = 0x7f080366;
  public static final int tv_open_mydownload = 0x7f080367;
  public static final int tv_otp_btn = 0x7f080368;
  public static final int tv_out = 0x7f080369;
  public static final int tv_phone = 0x7f08036a;
  public static final int tv_phone_num = 0x7f08036b;
  public static final int tv_pin_skip = 0x7f08036c;
  public static final int tv_pin_start = 0x7f08036d;
  public static final int tv_price = 0x7f08036e;
  public static final int tv_privacy = 0x7f08036f;
  public static final int tv_probability = 0x7f080370;
  public static final int tv_probability_explain = 0x7f080371;
  public static final int tv_progress = 0x7f080372;
  public static final int tv_prompt = 0x7f080373;
  public static final int tv_proses = 0x7f080374;
  public static final int tv_provided = 0x7f080375;
  public static final int tv_pwd = 0x7f080376;
  public static final int tv_rate = 0x7f080377;
  public static final int tv_rate_max = 0x7f080378;
  public static final int tv_rate_min = 0x7f080379;
  public static final int tv_recommendation_title = 0x7f08037a;
  public static final int tv_region = 0x7f08037b;
  public static final int tv_register = 0x7f08037c;
  public static final int tv_reloan = 0x7f08037d;
  public static final int tv_remark_btn = 0x7f08037e;
  public static final int tv_remark_tips = 0x7f08037f;
  public static final int tv_remark_title = 0x7f080380;
  public static final int tv_review = 0x7f080381;
  public static final int tv_right = 0x7f080382;
  public static final int tv_safe_tips = 0x7f080383;
  public static final int tv_score = 0x7f080384;
  public static final int tv_score_mydownload = 0x7f080385;
  public static final int tv_second = 0x7f080386;
  public static final int tv_send = 0x7f080387;
  public static final int tv_sign_tips = 0x7f080388;
  public static final int tv_skip = 0x7f080389;
  public static final int tv_skip_time = 0x7f08038a;
  public static final int tv_sms = 0x7f08038b;
  public static final int tv_sms_code = 0x7f08038c;
  public static final int tv_star_rating = 0x7f08038d;
  public static final int tv_start = 0x7f08038e;
  public static final int tv_start_loan = 0x7f08038f;
  public static final int tv_state = 0x7f080390;
  public static final int tv_state_retry = 0x7f080391;
  public static final int tv_status = 0x7f080392;
  public static final int tv_status_loan_item = 0x7f080393;
  public static final int tv_tab_coupon = 0x7f080394;
  public static final int tv_term = 0x7f080395;
  public static final int tv_test = 0x7f080396;
  public static final int tv_test_header = 0x7f080397;
  public static final int tv_time = 0x7f080398;
  public static final int tv_times = 0x7f080399;
  public static final int tv_tip = 0x7f08039a;
  public static final int tv_tips = 0x7f08039b;
  public static final int tv_title = 0x7f08039c;
  public static final int tv_title_loan_item = 0x7f08039d;
  public static final int tv_title_storage = 0x7f08039e;
  public static final int tv_total_money = 0x7f08039f;
  public static final int tv_type = 0x7f0803a0;
  public static final int tv_unit = 0x7f0803a1;
  public static final int tv_upgrade_content = 0x7f0803a2;
  public static final int tv_upgrade_hint = 0x7f0803a3;
  public static final int tv_upgrade_left = 0x7f0803a4;
  public static final int tv_upgrade_right = 0x7f0803a5;
  public static final int tv_upgrade_title = 0x7f0803a6;
  public static final int tv_upgrade_version = 0x7f0803a7;
  public static final int tv_use = 0x7f0803a8;
  public static final int tv_use_coupon = 0x7f0803a9;
  public static final int tv_validate_rule = 0x7f0803aa;
  public static final int tv_validate_time = 0x7f0803ab;
  public static final int tv_version = 0x7f0803ac;
  /**
   * tv_x1_label (0x3ad, 941) and tv_x2_label (0x3af, 943) sort before tv_x_label (0x3b1, 945)
   * because digits are below '_'. Each label is directly followed by its matching _value entry,
   * since "_l" sorts below "_v".
   */
  public static final int tv_x1_label = 0x7f0803ad;
  public static final int tv_x1_value = 0x7f0803ae;
  public static final int tv_x2_label = 0x7f0803af;
  public static final int tv_x2_value = 0x7f0803b0;
  public static final int tv_x_label = 0x7f0803b1;
  public static final int tv_x_value = 0x7f0803b2;
  /**
   * txt_desc (947) follows the whole tv_ group because at the second character 'v' is below 'x'.
   */
  public static final int txt_desc = 0x7f0803b3;
  /**
   * unchecked (948), uniform (949) and unlabeled (950) are ordered by their third characters: 'c',
   * 'i', 'l'.
   */
  public static final int unchecked = 0x7f0803b4;
  public static final int uniform = 0x7f0803b5;
  public static final int unlabeled = 0x7f0803b6;
  public static final int up = 0x7f0803b7;
  public static final int useLogo = 0x7f0803b8;
  public static final int verification_code = 0x7f0803b9;
  public static final int vertical_only = 0x7f0803ba;
  /**
   * The view_ names run from view_ads (955) through the four view_tree_ names ending at 967.
   * viewpager_main follows at 968 because after "view" '_' is below 'p'.
   */
  public static final int view_ads = 0x7f0803bb;
  public static final int view_camera_crop_bottom = 0x7f0803bc;
  public static final int view_camera_crop_left = 0x7f0803bd;
  public static final int view_camera_crop_top = 0x7f0803be;
  public static final int view_line_mydownload = 0x7f0803bf;
  public static final int view_offset_helper = 0x7f0803c0;
  public static final int view_pager = 0x7f0803c1;
  public static final int view_point = 0x7f0803c2;
  public static final int view_transition = 0x7f0803c3;
  public static final int view_tree_lifecycle_owner = 0x7f0803c4;
  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0803c5;
  public static final int view_tree_saved_state_registry_owner = 0x7f0803c6;
  public static final int view_tree_view_model_store_owner = 0x7f0803c7;
  public static final int viewpager_main = 0x7f0803c8;
  public static final int viewstub_normal = 0x7f0803c9;
  public static final int viewstub_search = 0x7f0803ca;
  public static final int viewstub_search_box = 0x7f0803cb;
  public static final int visible = 0x7f0803cc;
  public static final int visible_removing_fragment_view_tag = 0x7f0803cd;
  public static final int vp_my_coupon = 0x7f0803ce;
  /**
   * war_bar_icon (0x3cf, 975) and its two extensions precede warn_bar (0x3d2, 978) because after
   * "war" '_' sorts below 'n'.
   */
  public static final int war_bar_icon = 0x7f0803cf;
  public static final int war_bar_icon_layout = 0x7f0803d0;
  public static final int war_bar_icon_text = 0x7f0803d1;
  public static final int warn_bar = 0x7f0803d2;
  /**
   * wb_content (979) precedes web (980), because 'b' is below 'e'. Then web, webview, webview_jump
   * and west follow one another, each shorter name coming before the names it is a prefix of.
   */
  public static final int wb_content = 0x7f0803d3;
  public static final int web = 0x7f0803d4;
  public static final int webview = 0x7f0803d5;
  public static final int webview_jump = 0x7f0803d6;
  public static final int west = 0x7f0803d7;
  public static final int wide = 0x7f0803d8;
  public static final int withText = 0x7f0803d9;
  public static final int withinBounds = 0x7f0803da;
  /**
   * wrap, wrap_content and wrap_content_constrained (987, 988, 989): each is a prefix of the next,
   * so they sit in order of length.
   */
  public static final int wrap = 0x7f0803db;
  public static final int wrap_content = 0x7f0803dc;
  public static final int wrap_content_constrained = 0x7f0803dd;
  public static final int wv_loan = 0x7f0803de;
  /**
   * x_left (991) and x_right (992) come after all the w names and before the single z name.
   */
  public static final int x_left = 0x7f0803df;
  public static final int x_right = 0x7f0803e0;
  /**
   * Last entry: index 0x3e1 = 993, value 2131231713. Indices 0 through 993 are each used once, so
   * the class defines 994 IDs and no two constants share a value.
   */
  public static final int zero_corner_chip = 0x7f0803e1;

  /**
   * The private constructor, with the final modifier on the class, keeps the type from being
   * instantiated or subclassed. Because the fields are constant variables, ordinary reads compile
   * to the literal number and do not need this class to be loaded.
   */
  private R$id() {
  }
}
