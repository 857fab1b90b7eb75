/*
 * Holds one int constant per view or tag id name, listed in character-code order of the names,
 * with values that start at 0x7f0a0000 and rise by exactly one per field. The upper 16 bits,
 * 0x7f0a, are the same for every field; only the lower 16 bits vary, from 0x0000 to 0x075b. Every
 * field is static final with a constant initializer, so Java copies its value into each class that
 * names it. Callers refer to the names rather than the numbers. There is no state, no behavior and
 * no required call order; what must be kept is that values stay unique and follow the name order.
 */
package com.tech.chat;

/**
 * Declared final so no subclass can extend the set of ids, and every member is static, so no
 * instance is needed to read any value. With no constructor declared, Java supplies a public
 * no-argument one, but creating an object gains nothing.
 */
public final class R$id {
	/**
	 * The lowest value, 0x7f0a0000, which is 2131361792 in decimal. Every later field adds one to
	 * the field above it. To find which name a logged number belongs to, subtract 2131361792 and
	 * look up that offset. For example, 2131362386 minus 2131361792 is 594, which is 0x252, and
	 * that offset is iv_avatar.
	 */
	public static final int ALT = 0x7f0a0000;
	public static final int BOTTOM_END = 0x7f0a0001;
	public static final int BOTTOM_START = 0x7f0a0002;
	/**
	 * Backward comes after BOTTOM_START because ordering compares character codes, not letters
	 * ignoring case. In the second character, 'O' (0x4F) is lower than 'a' (0x61), so both BOTTOM_
	 * names sort first. The values follow that order: BOTTOM_END is 0x7f0a0001, BOTTOM_START is
	 * 0x7f0a0002, Backward is 0x7f0a0003.
	 */
	public static final int Backward = 0x7f0a0003;
	public static final int CTRL = 0x7f0a0004;
	/**
	 * Every name that starts with a capital letter sits in the first block, ALT through Wave,
	 * because every uppercase letter has a lower code than every lowercase one. That block ends at
	 * Wave with offset 0x1a (26), so the first lowercase name takes offset 27.
	 */
	public static final int ChasingDots = 0x7f0a0005;
	public static final int Circle = 0x7f0a0006;
	public static final int CubeGrid = 0x7f0a0007;
	public static final int DoubleBounce = 0x7f0a0008;
	public static final int FUNCTION = 0x7f0a0009;
	public static final int FadingCircle = 0x7f0a000a;
	public static final int FoldingCube = 0x7f0a000b;
	public static final int Forward = 0x7f0a000c;
	/**
	 * Each field is a constant variable, so its value can serve as a case label in a switch over
	 * an int. Because no two fields here share a value, a switch whose labels are any mix of these
	 * names never fails to compile for a duplicate label.
	 */
	public static final int META = 0x7f0a000d;
	public static final int MultiplePulse = 0x7f0a000e;
	public static final int MultiplePulseRing = 0x7f0a000f;
	public static final int Pulse = 0x7f0a0010;
	public static final int PulseRing = 0x7f0a0011;
	public static final int RotatingCircle = 0x7f0a0012;
	public static final int RotatingPlane = 0x7f0a0013;
	/**
	 * SHIFT and SYM sit between RotatingPlane and TOP_END because 'H' (0x48) is lower than 'Y'
	 * (0x59), and 'S' is lower than 'T'. Their offsets are 0x14 and 0x15.
	 */
	public static final int SHIFT = 0x7f0a0014;
	public static final int SYM = 0x7f0a0015;
	public static final int TOP_END = 0x7f0a0016;
	public static final int TOP_START = 0x7f0a0017;
	public static final int ThreeBounce = 0x7f0a0018;
	public static final int WanderingCubes = 0x7f0a0019;
	public static final int Wave = 0x7f0a001a;
	/**
	 * The first name starting with a lowercase letter; its offset is 0x1b, directly after Wave.
	 * Decimal value: 2131361792 + 27 = 2131361819.
	 */
	public static final int accessibility_action_clickable_span = 0x7f0a001b;
	public static final int accessibility_custom_action_0 = 0x7f0a001c;
	public static final int accessibility_custom_action_1 = 0x7f0a001d;
	/**
	 * The custom action names are ordered as strings, not as numbers: 0, 1, 10 through 19, 2, 20
	 * through 29, 3, 30, 31, then 4 through 9. So accessibility_custom_action_1 (0x1d) plus one
	 * gives _10 (0x1e), not _2, which is 0x28. Never compute one of these ids by adding to another
	 * using its suffix.
	 */
	public static final int accessibility_custom_action_10 = 0x7f0a001e;
	public static final int accessibility_custom_action_11 = 0x7f0a001f;
	public static final int accessibility_custom_action_12 = 0x7f0a0020;
	public static final int accessibility_custom_action_13 = 0x7f0a0021;
	public static final int accessibility_custom_action_14 = 0x7f0a0022;
	public static final int accessibility_custom_action_15 = 0x7f0a0023;
	public static final int accessibility_custom_action_16 = 0x7f0a0024;
	public static final int accessibility_custom_action_17 = 0x7f0a0025;
	public static final int accessibility_custom_action_18 = 0x7f0a0026;
	public static final int accessibility_custom_action_19 = 0x7f0a0027;
	public static final int accessibility_custom_action_2 = 0x7f0a0028;
	public static final int accessibility_custom_action_20 = 0x7f0a0029;
	public static final int accessibility_custom_action_21 = 0x7f0a002a;
	public static final int accessibility_custom_action_22 = 0x7f0a002b;
	public static final int accessibility_custom_action_23 = 0x7f0a002c;
	public static final int accessibility_custom_action_24 = 0x7f0a002d;
	public static final int accessibility_custom_action_25 = 0x7f0a002e;
	public static final int accessibility_custom_action_26 = 0x7f0a002f;
	public static final int accessibility_custom_action_27 = 0x7f0a0030;
	public static final int accessibility_custom_action_28 = 0x7f0a0031;
	public static final int accessibility_custom_action_29 = 0x7f0a0032;
	/**
	 * accessibility_custom_action_3 (0x33) comes after _29 (0x32) and before _30 (0x34), so the
	 * ids for suffixes 3, 30 and 31 are adjacent, while _4 follows _31 at 0x36.
	 */
	public static final int accessibility_custom_action_3 = 0x7f0a0033;
	public static final int accessibility_custom_action_30 = 0x7f0a0034;
	/**
	 * The largest suffix, 31, is not the last of its family. _4 through _9 follow it, and the
	 * family ends at _9 with offset 0x3b (59). In total the family covers offsets 0x1c through
	 * 0x3b, which is 32 fields.
	 */
	public static final int accessibility_custom_action_31 = 0x7f0a0035;
	public static final int accessibility_custom_action_4 = 0x7f0a0036;
	public static final int accessibility_custom_action_5 = 0x7f0a0037;
	public static final int accessibility_custom_action_6 = 0x7f0a0038;
	public static final int accessibility_custom_action_7 = 0x7f0a0039;
	public static final int accessibility_custom_action_8 = 0x7f0a003a;
	public static final int accessibility_custom_action_9 = 0x7f0a003b;
	/**
	 * action0 comes before action_bar because '0' (0x30) has a lower code than '_' (0x5F). Later
	 * in the same run, actions (0x4e) comes after action_text (0x4d) because 's' (0x73) is higher
	 * than '_'.
	 */
	public static final int action0 = 0x7f0a003c;
	/**
	 * The action_ names run from 0x3d to 0x4d. Any name added that begins with action_ and sorts
	 * inside this range would move every later field up by one to keep the values consecutive.
	 */
	public static final int action_bar = 0x7f0a003d;
	public static final int action_bar_activity_content = 0x7f0a003e;
	public static final int action_bar_container = 0x7f0a003f;
	public static final int action_bar_root = 0x7f0a0040;
	public static final int action_bar_spinner = 0x7f0a0041;
	public static final int action_bar_subtitle = 0x7f0a0042;
	public static final int action_bar_title = 0x7f0a0043;
	public static final int action_container = 0x7f0a0044;
	public static final int action_context_bar = 0x7f0a0045;
	public static final int action_divider = 0x7f0a0046;
	public static final int action_image = 0x7f0a0047;
	public static final int action_menu_divider = 0x7f0a0048;
	public static final int action_menu_presenter = 0x7f0a0049;
	public static final int action_mode_bar = 0x7f0a004a;
	public static final int action_mode_bar_stub = 0x7f0a004b;
	public static final int action_mode_close_button = 0x7f0a004c;
	public static final int action_text = 0x7f0a004d;
	public static final int actions = 0x7f0a004e;
	public static final int activity_chooser_view_content = 0x7f0a004f;
	/**
	 * Each offset is unique: no two fields in this class share a value. Code that compares an id
	 * against several of these names can therefore rely on at most one of them matching.
	 */
	public static final int add = 0x7f0a0050;
	public static final int adjust_height = 0x7f0a0051;
	public static final int adjust_width = 0x7f0a0052;
	public static final int alertTitle = 0x7f0a0053;
	public static final int all = 0x7f0a0054;
	public static final int always = 0x7f0a0055;
	public static final int animation_border = 0x7f0a0056;
	public static final int appbar = 0x7f0a0057;
	/**
	 * Every value here is positive. 0x7f0a0000 is below Integer.MAX_VALUE (0x7fffffff), and the
	 * highest offset, 0x75b, keeps it there. As a result none of them equals -1, which the Android
	 * View class uses as View.NO_ID, and none of them is 0.
	 */
	public static final int as_speed_avatar_scroll = 0x7f0a0058;
	public static final int async = 0x7f0a0059;
	public static final int audio_stub = 0x7f0a005a;
	public static final int auto = 0x7f0a005b;
	public static final int automatic = 0x7f0a005c;
	/**
	 * banner sorts before banner_ad_frame because a string that is a prefix of another sorts
	 * first. The banner_ names then run from 0x5d to 0x64, ending at banner_color_view.
	 */
	public static final int banner = 0x7f0a005d;
	public static final int banner_ad_frame = 0x7f0a005e;
	public static final int banner_ad_pager = 0x7f0a005f;
	public static final int banner_ad_view = 0x7f0a0060;
	public static final int banner_ad_view_item_image = 0x7f0a0061;
	public static final int banner_ad_view_send_gift = 0x7f0a0062;
	public static final int banner_broadcast = 0x7f0a0063;
	public static final int banner_color_view = 0x7f0a0064;
	public static final int barrier = 0x7f0a0065;
	public static final int baseline = 0x7f0a0066;
	/**
	 * The beauty_box_ names are contiguous, from beauty_box_beauty_shoulder at 0x67 to
	 * beauty_box_tooth_whiten at 0x89. That is 0x89 - 0x67 + 1 = 35 fields, ordered by the text
	 * after the shared prefix.
	 */
	public static final int beauty_box_beauty_shoulder = 0x7f0a0067;
	public static final int beauty_box_blur_level = 0x7f0a0068;
	public static final int beauty_box_body_slim = 0x7f0a0069;
	public static final int beauty_box_canthus = 0x7f0a006a;
	public static final int beauty_box_cheek_narrow = 0x7f0a006b;
	public static final int beauty_box_cheek_small = 0x7f0a006c;
	public static final int beauty_box_cheek_thinning = 0x7f0a006d;
	public static final int beauty_box_cheek_v = 0x7f0a006e;
	public static final int beauty_box_cheekbones = 0x7f0a006f;
	public static final int beauty_box_color_level = 0x7f0a0070;
	public static final int beauty_box_eye_bright = 0x7f0a0071;
	public static final int beauty_box_eye_circle = 0x7f0a0072;
	public static final int beauty_box_eye_enlarge = 0x7f0a0073;
	public static final int beauty_box_eye_rotate = 0x7f0a0074;
	public static final int beauty_box_eye_space = 0x7f0a0075;
	public static final int beauty_box_head_slim = 0x7f0a0076;
	public static final int beauty_box_hip_slim = 0x7f0a0077;
	public static final int beauty_box_img = 0x7f0a0078;
	public static final int beauty_box_intensity_chin = 0x7f0a0079;
	public static final int beauty_box_intensity_forehead = 0x7f0a007a;
	public static final int beauty_box_intensity_mouth = 0x7f0a007b;
	public static final int beauty_box_intensity_nose = 0x7f0a007c;
	public static final int beauty_box_leg_thin_slim = 0x7f0a007d;
	public static final int beauty_box_long_leg = 0x7f0a007e;
	public static final int beauty_box_long_nose = 0x7f0a007f;
	public static final int beauty_box_lower_jaw = 0x7f0a0080;
	public static final int beauty_box_nasolabial = 0x7f0a0081;
	public static final int beauty_box_philtrum = 0x7f0a0082;
	public static final int beauty_box_pouch = 0x7f0a0083;
	public static final int beauty_box_red_level = 0x7f0a0084;
	public static final int beauty_box_sharpen = 0x7f0a0085;
	public static final int beauty_box_smile = 0x7f0a0086;
	public static final int beauty_box_text = 0x7f0a0087;
	public static final int beauty_box_thin_waist = 0x7f0a0088;
	public static final int beauty_box_tooth_whiten = 0x7f0a0089;
	/**
	 * beauty_control_view follows the beauty_box_ run because 'c' is higher than 'b' at the
	 * character after beauty_. The beauty_group_ and beauty_radio_ names follow it in the same
	 * way.
	 */
	public static final int beauty_control_view = 0x7f0a008a;
	public static final int beauty_group_body = 0x7f0a008b;
	public static final int beauty_group_face_shape = 0x7f0a008c;
	public static final int beauty_group_skin_beauty = 0x7f0a008d;
	public static final int beauty_radio_face_shape = 0x7f0a008e;
	public static final int beauty_radio_filter = 0x7f0a008f;
	public static final int beauty_radio_group = 0x7f0a0090;
	public static final int beauty_radio_skin_beauty = 0x7f0a0091;
	public static final int beauty_seek_bar = 0x7f0a0092;
	/**
	 * Keeping the values consecutive means that a name inserted here in name order would push this
	 * field and every field below it up by one. Classes compiled earlier keep the old numbers
	 * copied into them until they are recompiled, so the ids would disagree across classes.
	 */
	public static final int beginning = 0x7f0a0093;
	public static final int bg_check_title = 0x7f0a0094;
	public static final int bg_login_choose_photo = 0x7f0a0095;
	public static final int bg_me = 0x7f0a0096;
	public static final int biw_avatar = 0x7f0a0097;
	public static final int blocking = 0x7f0a0098;
	public static final int body_slim_control_view = 0x7f0a0099;
	public static final int bottom = 0x7f0a009a;
	public static final int box_count = 0x7f0a009b;
	public static final int broadcast_radio_group = 0x7f0a009c;
	public static final int browser_actions_header_text = 0x7f0a009d;
	public static final int browser_actions_menu_item_icon = 0x7f0a009e;
	public static final int browser_actions_menu_item_text = 0x7f0a009f;
	public static final int browser_actions_menu_items = 0x7f0a00a0;
	public static final int browser_actions_menu_view = 0x7f0a00a1;
	/**
	 * bt_code and bt_record sort before btn because '_' (0x5F) is lower than 'n' (0x6E) at the
	 * third character.
	 */
	public static final int bt_code = 0x7f0a00a2;
	public static final int bt_record = 0x7f0a00a3;
	/**
	 * btn, btnCancel and btnSubmit come before btn_album because a bare prefix sorts first, and
	 * 'C' (0x43) and 'S' (0x53) are both lower than '_' (0x5F). Offsets: btn 0xa4, btnCancel 0xa5,
	 * btnSubmit 0xa6, btn_album 0xa7.
	 */
	public static final int btn = 0x7f0a00a4;
	public static final int btnCancel = 0x7f0a00a5;
	public static final int btnSubmit = 0x7f0a00a6;
	public static final int btn_album = 0x7f0a00a7;
	public static final int btn_back = 0x7f0a00a8;
	public static final int btn_birthday_ok = 0x7f0a00a9;
	public static final int btn_birthday_selector = 0x7f0a00aa;
	public static final int btn_camera = 0x7f0a00ab;
	/**
	 * btn_cancel (0xac) is a different id from cancel_button (0xd1), tv_cancel (0x558) and
	 * text_cancel (0x501). Similar wording in a name does not mean a shared value.
	 */
	public static final int btn_cancel = 0x7f0a00ac;
	public static final int btn_chat = 0x7f0a00ad;
	public static final int btn_check = 0x7f0a00ae;
	public static final int btn_choose_more_ok = 0x7f0a00af;
	public static final int btn_clear_number = 0x7f0a00b0;
	public static final int btn_close = 0x7f0a00b1;
	public static final int btn_code_ok = 0x7f0a00b2;
	public static final int btn_continue = 0x7f0a00b3;
	public static final int btn_done = 0x7f0a00b4;
	public static final int btn_edit = 0x7f0a00b5;
	public static final int btn_exit = 0x7f0a00b6;
	public static final int btn_female = 0x7f0a00b7;
	public static final int btn_finish = 0x7f0a00b8;
	public static final int btn_later = 0x7f0a00b9;
	public static final int btn_like_and_chat = 0x7f0a00ba;
	public static final int btn_male = 0x7f0a00bb;
	public static final int btn_name_ok = 0x7f0a00bc;
	public static final int btn_next = 0x7f0a00bd;
	public static final int btn_nope = 0x7f0a00be;
	/**
	 * btn_ok is 0x7f0a00bf. fl_ok is 0x7f0a01b2 and tv_ok is 0x7f0a061e, so each "ok" name is its
	 * own id and none of them can stand in for another.
	 */
	public static final int btn_ok = 0x7f0a00bf;
	public static final int btn_phone_code = 0x7f0a00c0;
	public static final int btn_purchase = 0x7f0a00c1;
	public static final int btn_redeem = 0x7f0a00c2;
	public static final int btn_retake_photo = 0x7f0a00c3;
	public static final int btn_retry = 0x7f0a00c4;
	public static final int btn_send = 0x7f0a00c5;
	public static final int btn_setting = 0x7f0a00c6;
	public static final int btn_submit = 0x7f0a00c7;
	public static final int btn_subscribe = 0x7f0a00c8;
	public static final int btn_subscribe_parent = 0x7f0a00c9;
	public static final int btn_sure = 0x7f0a00ca;
	public static final int btn_take_photo = 0x7f0a00cb;
	public static final int btn_vip = 0x7f0a00cc;
	public static final int btn_voice_ok = 0x7f0a00cd;
	/**
	 * button and buttonPanel follow the btn_ run because 'u' (0x75) is higher than 'n' (0x6E) at
	 * the third character.
	 */
	public static final int button = 0x7f0a00ce;
	public static final int buttonPanel = 0x7f0a00cf;
	public static final int cancel_action = 0x7f0a00d0;
	public static final int cancel_button = 0x7f0a00d1;
	/**
	 * The cardView_ names come before card_chat_tips because 'V' (0x56) is lower than '_' (0x5F)
	 * at the fifth character. The cardView_ ids are 0xd2 to 0xd4, and the card_ ids run from 0xd5
	 * to 0xde.
	 */
	public static final int cardView_bank = 0x7f0a00d2;
	public static final int cardView_broadcast = 0x7f0a00d3;
	public static final int cardView_paypal = 0x7f0a00d4;
	public static final int card_chat_tips = 0x7f0a00d5;
	public static final int card_gift = 0x7f0a00d6;
	public static final int card_habit = 0x7f0a00d7;
	public static final int card_height = 0x7f0a00d8;
	public static final int card_info = 0x7f0a00d9;
	public static final int card_interest = 0x7f0a00da;
	public static final int card_picker = 0x7f0a00db;
	public static final int card_rec_gift = 0x7f0a00dc;
	public static final int card_school = 0x7f0a00dd;
	public static final int card_weight = 0x7f0a00de;
	/**
	 * The cb_ names run from 0xdf to 0xe3 and are followed by center. At the second character, 'b'
	 * (0x62) is lower than 'e' (0x65).
	 */
	public static final int cb_body_slim = 0x7f0a00df;
	public static final int cb_face_beauty = 0x7f0a00e0;
	public static final int cb_limit = 0x7f0a00e1;
	public static final int cb_makeup = 0x7f0a00e2;
	public static final int cb_sticker = 0x7f0a00e3;
	/**
	 * center, center_horizontal and center_vertical take offsets 0xe4, 0xe5 and 0xe6. The bare
	 * name comes first as a prefix of the other two.
	 */
	public static final int center = 0x7f0a00e4;
	public static final int center_horizontal = 0x7f0a00e5;
	public static final int center_vertical = 0x7f0a00e6;
	public static final int cg_nav_bar = 0x7f0a00e7;
	public static final int chains = 0x7f0a00e8;
	public static final int checkbox = 0x7f0a00e9;
	public static final int checked = 0x7f0a00ea;
	public static final int chip = 0x7f0a00eb;
	public static final int chip_group = 0x7f0a00ec;
	public static final int chronometer = 0x7f0a00ed;
	/**
	 * The civ_ names (0xee to 0xf1) sort after chronometer and before cl_bottom_view, because 'i'
	 * lies between 'h' and 'l' in character order.
	 */
	public static final int civ_avatar = 0x7f0a00ee;
	public static final int civ_gift_pic = 0x7f0a00ef;
	public static final int civ_match_avatar = 0x7f0a00f0;
	public static final int civ_my_avatar = 0x7f0a00f1;
	public static final int cl_bottom_view = 0x7f0a00f2;
	public static final int cl_constraint = 0x7f0a00f3;
	public static final int cl_main = 0x7f0a00f4;
	public static final int cl_makeup = 0x7f0a00f5;
	public static final int clear_text = 0x7f0a00f6;
	public static final int clip_horizontal = 0x7f0a00f7;
	public static final int clip_vertical = 0x7f0a00f8;
	public static final int code_title = 0x7f0a00f9;
	public static final int collapseActionView = 0x7f0a00fa;
	public static final int column = 0x7f0a00fb;
	public static final int column_reverse = 0x7f0a00fc;
	/**
	 * The com_facebook_ names are contiguous from 0xfd to 0x106, which is ten fields. Their place
	 * between column_reverse and confirm_button follows from the name order: "com_" is lower than
	 * "conf" because '_' is lower than 'f', and it is higher than "colu".
	 */
	public static final int com_facebook_body_frame = 0x7f0a00fd;
	public static final int com_facebook_button_xout = 0x7f0a00fe;
	public static final int com_facebook_device_auth_instructions = 0x7f0a00ff;
	public static final int com_facebook_fragment_container = 0x7f0a0100;
	public static final int com_facebook_login_fragment_progress_bar = 0x7f0a0101;
	public static final int com_facebook_smart_instructions_0 = 0x7f0a0102;
	public static final int com_facebook_smart_instructions_or = 0x7f0a0103;
	public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a0104;
	public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a0105;
	public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a0106;
	public static final int confirm_button = 0x7f0a0107;
	public static final int confirmation_code = 0x7f0a0108;
	/**
	 * container, content, contentPanel and content_container take 0x109 to 0x10c. contentPanel
	 * precedes content_container because 'P' (0x50) is lower than '_' (0x5F).
	 */
	public static final int container = 0x7f0a0109;
	public static final int content = 0x7f0a010a;
	public static final int contentPanel = 0x7f0a010b;
	public static final int content_container = 0x7f0a010c;
	public static final int control_recycler_img = 0x7f0a010d;
	public static final int control_recycler_text = 0x7f0a010e;
	public static final int controls_shadow = 0x7f0a010f;
	public static final int controls_wrapper = 0x7f0a0110;
	public static final int coordinator = 0x7f0a0111;
	public static final int countdown_view = 0x7f0a0112;
	/**
	 * csv_calling (0x113) sorts after countdown_view and before custom because 's' lies between
	 * 'o' and 'u' at the second character.
	 */
	public static final int csv_calling = 0x7f0a0113;
	public static final int custom = 0x7f0a0114;
	public static final int customPanel = 0x7f0a0115;
	public static final int cut = 0x7f0a0116;
	public static final int cv_detail_info = 0x7f0a0117;
	public static final int cv_moment = 0x7f0a0118;
	public static final int cv_preview = 0x7f0a0119;
	public static final int cv_private_video = 0x7f0a011a;
	public static final int dark = 0x7f0a011b;
	public static final int date_picker_actions = 0x7f0a011c;
	public static final int day = 0x7f0a011d;
	/**
	 * decor_content_parent (0x11e) sorts between day and default_activity_button. "dec" is lower
	 * than "def" because 'c' is lower than 'f'.
	 */
	public static final int decor_content_parent = 0x7f0a011e;
	public static final int default_activity_button = 0x7f0a011f;
	public static final int desc = 0x7f0a0120;
	public static final int design_bottom_sheet = 0x7f0a0121;
	public static final int design_menu_item_action_area = 0x7f0a0122;
	public static final int design_menu_item_action_area_stub = 0x7f0a0123;
	public static final int design_menu_item_text = 0x7f0a0124;
	public static final int design_navigation_view = 0x7f0a0125;
	public static final int dialog_button = 0x7f0a0126;
	public static final int dimensions = 0x7f0a0127;
	public static final int direct = 0x7f0a0128;
	public static final int disableHome = 0x7f0a0129;
	public static final int display_always = 0x7f0a012a;
	/**
	 * dot1 through dot5 are consecutive, 0x12b to 0x12f, so dot1 + 4 equals dot5. That holds only
	 * while no other name sorts between them; a name such as dot10 would land after dot1 and break
	 * the arithmetic.
	 */
	public static final int dot1 = 0x7f0a012b;
	public static final int dot2 = 0x7f0a012c;
	public static final int dot3 = 0x7f0a012d;
	public static final int dot4 = 0x7f0a012e;
	public static final int dot5 = 0x7f0a012f;
	public static final int dropdown_menu = 0x7f0a0130;
	public static final int dsb_age = 0x7f0a0131;
	public static final int edit_content = 0x7f0a0132;
	public static final int edit_email = 0x7f0a0133;
	public static final int edit_query = 0x7f0a0134;
	public static final int edit_text_view = 0x7f0a0135;
	public static final int efl_main = 0x7f0a0136;
	/**
	 * empty_view is 0x137. It is unrelated to fl_empty (0x187), iv_empty (0x280), layout_empty
	 * (0x340), ll_empty (0x381), tv_empty (0x59f) and vw_empty (0x72e); each is a separate id.
	 */
	public static final int empty_view = 0x7f0a0137;
	public static final int end = 0x7f0a0138;
	public static final int end_padder = 0x7f0a0139;
	public static final int enterAlways = 0x7f0a013a;
	public static final int enterAlwaysCollapsed = 0x7f0a013b;
	/**
	 * The et_ names run from 0x13c (et_account) to 0x14e (et_topic), nineteen fields. et_account
	 * precedes et_account_name as its prefix.
	 */
	public static final int et_account = 0x7f0a013c;
	public static final int et_account_name = 0x7f0a013d;
	public static final int et_bank_name = 0x7f0a013e;
	public static final int et_code = 0x7f0a013f;
	public static final int et_context_input = 0x7f0a0140;
	public static final int et_email = 0x7f0a0141;
	public static final int et_hello_gift_id = 0x7f0a0142;
	public static final int et_input = 0x7f0a0143;
	public static final int et_intro = 0x7f0a0144;
	public static final int et_like_id = 0x7f0a0145;
	public static final int et_message = 0x7f0a0146;
	public static final int et_moment_latitude = 0x7f0a0147;
	public static final int et_moment_longitude = 0x7f0a0148;
	public static final int et_name = 0x7f0a0149;
	public static final int et_nickname = 0x7f0a014a;
	public static final int et_phone = 0x7f0a014b;
	public static final int et_rc = 0x7f0a014c;
	public static final int et_search = 0x7f0a014d;
	public static final int et_topic = 0x7f0a014e;
	/**
	 * exitUntilCollapsed (0x14f) follows et_topic because 'x' is higher than 't' at the second
	 * character, and it precedes expand_activities_button because 'i' is lower than 'p'.
	 */
	public static final int exitUntilCollapsed = 0x7f0a014f;
	public static final int expand_activities_button = 0x7f0a0150;
	public static final int expanded_menu = 0x7f0a0151;
	public static final int extra_diamond = 0x7f0a0152;
	/**
	 * fL_gift_batter and fL_rec_gift_layout come before fade, even though they start with the same
	 * lowercase letter, because 'L' (0x4C) is lower than 'a' (0x61) at the second character. Their
	 * offsets are 0x153 and 0x154.
	 */
	public static final int fL_gift_batter = 0x7f0a0153;
	public static final int fL_rec_gift_layout = 0x7f0a0154;
	public static final int fade = 0x7f0a0155;
	public static final int fb_detail_info_common_interest = 0x7f0a0156;
	public static final int fb_detail_info_different_interest = 0x7f0a0157;
	public static final int fbl_hot = 0x7f0a0158;
	public static final int fbl_recent = 0x7f0a0159;
	public static final int fbl_select = 0x7f0a015a;
	/**
	 * feedback_1 through feedback_4 are consecutive (0x15b to 0x15e), followed by
	 * feedback_view_group at 0x15f. Digits sort before letters, so the numbered names come first.
	 */
	public static final int feedback_1 = 0x7f0a015b;
	public static final int feedback_2 = 0x7f0a015c;
	public static final int feedback_3 = 0x7f0a015d;
	public static final int feedback_4 = 0x7f0a015e;
	public static final int feedback_view_group = 0x7f0a015f;
	/**
	 * fill, fill_horizontal and fill_vertical (0x160 to 0x162) are followed by filled at 0x163,
	 * because '_' (0x5F) is lower than 'e' (0x65).
	 */
	public static final int fill = 0x7f0a0160;
	public static final int fill_horizontal = 0x7f0a0161;
	public static final int fill_vertical = 0x7f0a0162;
	public static final int filled = 0x7f0a0163;
	public static final int filter_chip = 0x7f0a0164;
	public static final int filter_recycle_view = 0x7f0a0165;
	public static final int fitToContents = 0x7f0a0166;
	public static final int fixed = 0x7f0a0167;
	/**
	 * The fl_ names form one run from fl_about at 0x168 to fl_year at 0x1e4. That is 0x1e4 - 0x168
	 * + 1 = 125 fields, all sharing the two-letter prefix and ordered by what follows it.
	 */
	public static final int fl_about = 0x7f0a0168;
	public static final int fl_add_diamonds = 0x7f0a0169;
	public static final int fl_add_layout = 0x7f0a016a;
	public static final int fl_add_topic_layout = 0x7f0a016b;
	public static final int fl_agore_other = 0x7f0a016c;
	public static final int fl_avatar = 0x7f0a016d;
	public static final int fl_back_pack = 0x7f0a016e;
	public static final int fl_backpack_gift = 0x7f0a016f;
	public static final int fl_backpack_gift_tab = 0x7f0a0170;
	public static final int fl_beauty = 0x7f0a0171;
	public static final int fl_bg = 0x7f0a0172;
	public static final int fl_bottom = 0x7f0a0173;
	public static final int fl_box = 0x7f0a0174;
	public static final int fl_buddy = 0x7f0a0175;
	public static final int fl_call_end_view = 0x7f0a0176;
	public static final int fl_chat_bottom_white = 0x7f0a0177;
	public static final int fl_chat_female_money_tip = 0x7f0a0178;
	public static final int fl_chat_image_show_gift_close = 0x7f0a0179;
	public static final int fl_chat_price = 0x7f0a017a;
	public static final int fl_click_shield = 0x7f0a017b;
	public static final int fl_com_msg_read_status = 0x7f0a017c;
	public static final int fl_com_time = 0x7f0a017d;
	public static final int fl_connecting = 0x7f0a017e;
	public static final int fl_delete = 0x7f0a017f;
	public static final int fl_directory_bn = 0x7f0a0180;
	/**
	 * fl_directory_bn and fl_directory_select are adjacent, 0x180 and 0x181. 'b' is lower than
	 * 's', so the shorter suffix does not decide the order; the character codes do.
	 */
	public static final int fl_directory_select = 0x7f0a0181;
	public static final int fl_dlg_hd = 0x7f0a0182;
	public static final int fl_dlg_sd = 0x7f0a0183;
	public static final int fl_earpiece = 0x7f0a0184;
	public static final int fl_emoji_delete = 0x7f0a0185;
	public static final int fl_emoji_layout = 0x7f0a0186;
	public static final int fl_empty = 0x7f0a0187;
	public static final int fl_face_shape_items = 0x7f0a0188;
	public static final int fl_face_skin_items = 0x7f0a0189;
	public static final int fl_female_set = 0x7f0a018a;
	public static final int fl_file_tip = 0x7f0a018b;
	public static final int fl_flip = 0x7f0a018c;
	public static final int fl_gift = 0x7f0a018d;
	public static final int fl_gift_container = 0x7f0a018e;
	public static final int fl_gift_first = 0x7f0a018f;
	public static final int fl_gift_item = 0x7f0a0190;
	public static final int fl_gift_item_first_gift = 0x7f0a0191;
	public static final int fl_gift_layout = 0x7f0a0192;
	public static final int fl_gift_layout_container = 0x7f0a0193;
	public static final int fl_gift_relation = 0x7f0a0194;
	public static final int fl_gift_tab = 0x7f0a0195;
	public static final int fl_gift_text = 0x7f0a0196;
	public static final int fl_gift_top = 0x7f0a0197;
	public static final int fl_gifts_bag = 0x7f0a0198;
	public static final int fl_good = 0x7f0a0199;
	public static final int fl_good_card = 0x7f0a019a;
	public static final int fl_hang_up = 0x7f0a019b;
	/**
	 * fl_hd (0x19c) and fl_dlg_hd (0x182) are different ids, as are iv_hd (0x299) and
	 * iv_dlg_hd_choose (0x27b). A shared "hd" in the name carries no shared value.
	 */
	public static final int fl_hd = 0x7f0a019c;
	public static final int fl_info = 0x7f0a019d;
	public static final int fl_information = 0x7f0a019e;
	public static final int fl_integral = 0x7f0a019f;
	public static final int fl_invite = 0x7f0a01a0;
	public static final int fl_invite_users = 0x7f0a01a1;
	public static final int fl_level = 0x7f0a01a2;
	public static final int fl_like = 0x7f0a01a3;
	public static final int fl_little_helper_features = 0x7f0a01a4;
	public static final int fl_loading = 0x7f0a01a5;
	public static final int fl_main = 0x7f0a01a6;
	public static final int fl_match = 0x7f0a01a7;
	public static final int fl_match_view = 0x7f0a01a8;
	public static final int fl_message_empty = 0x7f0a01a9;
	public static final int fl_moment_info1 = 0x7f0a01aa;
	public static final int fl_moment_info2 = 0x7f0a01ab;
	public static final int fl_moment_info3 = 0x7f0a01ac;
	public static final int fl_month = 0x7f0a01ad;
	public static final int fl_nickname = 0x7f0a01ae;
	public static final int fl_no_match_view = 0x7f0a01af;
	public static final int fl_no_money_view = 0x7f0a01b0;
	public static final int fl_notification_tip = 0x7f0a01b1;
	public static final int fl_ok = 0x7f0a01b2;
	/**
	 * fl_online is 0x1b3. layout_online (0x34f), tv_online (0x621), view_online (0x714) and
	 * vw_online (0x73a) are each distinct from it and from each other.
	 */
	public static final int fl_online = 0x7f0a01b3;
	public static final int fl_ordinary_gift_tab = 0x7f0a01b4;
	public static final int fl_other_surface = 0x7f0a01b5;
	public static final int fl_post = 0x7f0a01b6;
	public static final int fl_preview_select = 0x7f0a01b7;
	public static final int fl_private_photo = 0x7f0a01b8;
	public static final int fl_private_photo_select = 0x7f0a01b9;
	public static final int fl_privileges = 0x7f0a01ba;
	public static final int fl_props_bag = 0x7f0a01bb;
	public static final int fl_publish = 0x7f0a01bc;
	public static final int fl_quick_video = 0x7f0a01bd;
	public static final int fl_quick_video_cover = 0x7f0a01be;
	public static final int fl_rank = 0x7f0a01bf;
	public static final int fl_rape = 0x7f0a01c0;
	public static final int fl_request_gift = 0x7f0a01c1;
	public static final int fl_request_local = 0x7f0a01c2;
	public static final int fl_reset = 0x7f0a01c3;
	public static final int fl_reward_ad = 0x7f0a01c4;
	public static final int fl_see_other_data_call = 0x7f0a01c5;
	public static final int fl_see_other_data_skip = 0x7f0a01c6;
	public static final int fl_select = 0x7f0a01c7;
	public static final int fl_self_surface = 0x7f0a01c8;
	public static final int fl_send_hello_gift = 0x7f0a01c9;
	public static final int fl_set_gender = 0x7f0a01ca;
	public static final int fl_show_gift = 0x7f0a01cb;
	public static final int fl_show_pic = 0x7f0a01cc;
	public static final int fl_speed_call = 0x7f0a01cd;
	public static final int fl_speed_dating = 0x7f0a01ce;
	public static final int fl_task = 0x7f0a01cf;
	public static final int fl_task_banner = 0x7f0a01d0;
	/**
	 * fl_time sorts after fl_task_banner and before fl_tip because 'i' is higher than 'a' at the
	 * fourth character and, within "fl_ti", 'm' is lower than 'p'.
	 */
	public static final int fl_time = 0x7f0a01d1;
	public static final int fl_tip = 0x7f0a01d2;
	public static final int fl_tools = 0x7f0a01d3;
	public static final int fl_top = 0x7f0a01d4;
	public static final int fl_topic_lib_layout = 0x7f0a01d5;
	public static final int fl_unmatch = 0x7f0a01d6;
	public static final int fl_video = 0x7f0a01d7;
	public static final int fl_video_effect = 0x7f0a01d8;
	public static final int fl_video_price = 0x7f0a01d9;
	public static final int fl_view_1 = 0x7f0a01da;
	public static final int fl_vip_gift = 0x7f0a01db;
	public static final int fl_vip_gift_tab = 0x7f0a01dc;
	public static final int fl_voice = 0x7f0a01dd;
	public static final int fl_voice_bg = 0x7f0a01de;
	public static final int fl_voice_layout = 0x7f0a01df;
	public static final int fl_voice_price = 0x7f0a01e0;
	public static final int fl_want_quiet = 0x7f0a01e1;
	public static final int fl_want_to_chat = 0x7f0a01e2;
	public static final int fl_webview = 0x7f0a01e3;
	public static final int fl_year = 0x7f0a01e4;
	/**
	 * flex_about_me (0x1e5) comes after fl_year (0x1e4) rather than among the fl_ names because
	 * 'e' (0x65) is higher than '_' (0x5F) at the third character.
	 */
	public static final int flex_about_me = 0x7f0a01e5;
	public static final int flex_end = 0x7f0a01e6;
	public static final int flex_interest = 0x7f0a01e7;
	public static final int flex_my_interest = 0x7f0a01e8;
	public static final int flex_start = 0x7f0a01e9;
	public static final int forever = 0x7f0a01ea;
	public static final int fragment_container = 0x7f0a01eb;
	public static final int fragment_match = 0x7f0a01ec;
	public static final int fu_view = 0x7f0a01ed;
	public static final int ghost_view = 0x7f0a01ee;
	public static final int ghost_view_holder = 0x7f0a01ef;
	public static final int gl_surface = 0x7f0a01f0;
	/**
	 * When an int like this is passed as the key of Android's View.setTag(int, Object), the
	 * platform rejects keys whose top byte is below 2. Every value here has 0x7f as its top byte,
	 * so each one meets that rule.
	 */
	public static final int glide_custom_view_target_tag = 0x7f0a01f1;
	public static final int gone = 0x7f0a01f2;
	public static final int group_divider = 0x7f0a01f3;
	public static final int groups = 0x7f0a01f4;
	public static final int grp_gift_relation_ship = 0x7f0a01f5;
	public static final int guideline_vertical = 0x7f0a01f6;
	public static final int hardware = 0x7f0a01f7;
	public static final int hideable = 0x7f0a01f8;
	public static final int home = 0x7f0a01f9;
	public static final int homeAsUp = 0x7f0a01fa;
	public static final int horizontal = 0x7f0a01fb;
	/**
	 * hour is 0x1fc. tv_hour (0x5ce) and view_hour (0x70c) are separate ids.
	 */
	public static final int hour = 0x7f0a01fc;
	public static final int ic_call_body = 0x7f0a01fd;
	public static final int ic_call_body_time = 0x7f0a01fe;
	public static final int ic_chat_image_show_close = 0x7f0a01ff;
	/**
	 * icon is followed by icon_arrow, icon_group, icon_only, icon_red_dot and icon_switch (0x200
	 * to 0x205), in the order of the text after the shared prefix.
	 */
	public static final int icon = 0x7f0a0200;
	public static final int icon_arrow = 0x7f0a0201;
	public static final int icon_group = 0x7f0a0202;
	public static final int icon_only = 0x7f0a0203;
	public static final int icon_red_dot = 0x7f0a0204;
	public static final int icon_switch = 0x7f0a0205;
	public static final int id_close = 0x7f0a0206;
	public static final int ifRoom = 0x7f0a0207;
	/**
	 * image precedes image_banner through image_view_state_scale (0x208 to 0x210). image_view
	 * precedes image_view_crop as its prefix, and the state_ names follow crop and logo.
	 */
	public static final int image = 0x7f0a0208;
	public static final int image_banner = 0x7f0a0209;
	public static final int image_human_auth = 0x7f0a020a;
	public static final int image_view = 0x7f0a020b;
	public static final int image_view_crop = 0x7f0a020c;
	public static final int image_view_logo = 0x7f0a020d;
	public static final int image_view_state_aspect_ratio = 0x7f0a020e;
	public static final int image_view_state_rotate = 0x7f0a020f;
	public static final int image_view_state_scale = 0x7f0a0210;
	/**
	 * img_top (0x211) follows the image_ names because 'g' (0x67) is higher than 'a' (0x61) at the
	 * third character.
	 */
	public static final int img_top = 0x7f0a0211;
	public static final int indicator = 0x7f0a0212;
	public static final int indicator_banner_ad = 0x7f0a0213;
	public static final int info = 0x7f0a0214;
	public static final int inline = 0x7f0a0215;
	public static final int introduction = 0x7f0a0216;
	public static final int invisible = 0x7f0a0217;
	public static final int invite_code = 0x7f0a0218;
	public static final int isv_backpack_gift = 0x7f0a0219;
	public static final int isv_gift = 0x7f0a021a;
	public static final int isv_vip_gift = 0x7f0a021b;
	public static final int italic = 0x7f0a021c;
	/**
	 * item1 through item4 take 0x21d to 0x220, then itemClick, itemSelect, itemSwitch and
	 * itemValue take 0x221 to 0x224, and item_about follows at 0x225. Digits, then uppercase
	 * letters, then '_' is the character-code order that produces this sequence.
	 */
	public static final int item1 = 0x7f0a021d;
	public static final int item2 = 0x7f0a021e;
	public static final int item3 = 0x7f0a021f;
	public static final int item4 = 0x7f0a0220;
	public static final int itemClick = 0x7f0a0221;
	public static final int itemSelect = 0x7f0a0222;
	/**
	 * itemSelect precedes itemSwitch because 'e' (0x65) is lower than 'w' (0x77) at the sixth
	 * character.
	 */
	public static final int itemSwitch = 0x7f0a0223;
	public static final int itemValue = 0x7f0a0224;
	public static final int item_about = 0x7f0a0225;
	public static final int item_account = 0x7f0a0226;
	public static final int item_agore_audio_open = 0x7f0a0227;
	public static final int item_agore_voice_open = 0x7f0a0228;
	public static final int item_beauty = 0x7f0a0229;
	public static final int item_black = 0x7f0a022a;
	public static final int item_delete = 0x7f0a022b;
	public static final int item_feedback = 0x7f0a022c;
	public static final int item_help = 0x7f0a022d;
	public static final int item_hw = 0x7f0a022e;
	public static final int item_internal_notify = 0x7f0a022f;
	public static final int item_like = 0x7f0a0230;
	public static final int item_local = 0x7f0a0231;
	public static final int item_match = 0x7f0a0232;
	public static final int item_message = 0x7f0a0233;
	public static final int item_notify = 0x7f0a0234;
	public static final int item_privacy = 0x7f0a0235;
	public static final int item_restore = 0x7f0a0236;
	public static final int item_resume = 0x7f0a0237;
	public static final int item_return_diamond_tip = 0x7f0a0238;
	public static final int item_same_sex_chat = 0x7f0a0239;
	public static final int item_share = 0x7f0a023a;
	public static final int item_show = 0x7f0a023b;
	public static final int item_show_age = 0x7f0a023c;
	public static final int item_show_distance = 0x7f0a023d;
	public static final int item_title = 0x7f0a023e;
	public static final int item_touch_helper_previous_elevation = 0x7f0a023f;
	public static final int item_user_terms = 0x7f0a0240;
	/**
	 * item_value is 0x241 and itemValue is 0x224. The two names differ only in style, but they are
	 * different ids, and code must use the one that matches the view it means.
	 */
	public static final int item_value = 0x7f0a0241;
	public static final int item_vip = 0x7f0a0242;
	/**
	 * The iv_ names run from iv_ad at 0x243 to iv_yesterday_top3_crown at 0x32f. That is 0x32f -
	 * 0x243 + 1 = 237 fields.
	 */
	public static final int iv_ad = 0x7f0a0243;
	public static final int iv_add = 0x7f0a0244;
	public static final int iv_add_photo = 0x7f0a0245;
	public static final int iv_add_voice = 0x7f0a0246;
	public static final int iv_adjust = 0x7f0a0247;
	public static final int iv_age_vip = 0x7f0a0248;
	public static final int iv_agore_icon_other = 0x7f0a0249;
	public static final int iv_agore_icon_self = 0x7f0a024a;
	public static final int iv_anim_entrance = 0x7f0a024b;
	public static final int iv_animation = 0x7f0a024c;
	public static final int iv_answer = 0x7f0a024d;
	public static final int iv_arrow = 0x7f0a024e;
	/**
	 * iv_arrow2 (0x24f) precedes iv_arrow_2 (0x250) because '2' (0x32) is lower than '_' (0x5F).
	 * The two names look alike but are separate ids.
	 */
	public static final int iv_arrow2 = 0x7f0a024f;
	public static final int iv_arrow_2 = 0x7f0a0250;
	public static final int iv_audio = 0x7f0a0251;
	public static final int iv_avatar = 0x7f0a0252;
	public static final int iv_avatar_other = 0x7f0a0253;
	public static final int iv_avatar_self = 0x7f0a0254;
	public static final int iv_back = 0x7f0a0255;
	public static final int iv_balance = 0x7f0a0256;
	public static final int iv_banner_ad_close = 0x7f0a0257;
	public static final int iv_beauty = 0x7f0a0258;
	public static final int iv_bg = 0x7f0a0259;
	public static final int iv_call_icon = 0x7f0a025a;
	public static final int iv_can_agore = 0x7f0a025b;
	public static final int iv_card_avatar = 0x7f0a025c;
	public static final int iv_card_gender = 0x7f0a025d;
	public static final int iv_card_level = 0x7f0a025e;
	public static final int iv_card_verify = 0x7f0a025f;
	public static final int iv_card_vip = 0x7f0a0260;
	public static final int iv_change = 0x7f0a0261;
	public static final int iv_chat = 0x7f0a0262;
	public static final int iv_chat_image_image = 0x7f0a0263;
	public static final int iv_chat_image_show = 0x7f0a0264;
	public static final int iv_chat_tips_close = 0x7f0a0265;
	public static final int iv_chat_video_play = 0x7f0a0266;
	public static final int iv_chat_video_sign = 0x7f0a0267;
	public static final int iv_check_7day = 0x7f0a0268;
	public static final int iv_clear = 0x7f0a0269;
	/**
	 * iv_close, iv_close_anim and iv_close_btn are consecutive, 0x26a to 0x26c, with the bare name
	 * first as a prefix.
	 */
	public static final int iv_close = 0x7f0a026a;
	public static final int iv_close_anim = 0x7f0a026b;
	public static final int iv_close_btn = 0x7f0a026c;
	public static final int iv_coin = 0x7f0a026d;
	public static final int iv_compare = 0x7f0a026e;
	public static final int iv_congratulation = 0x7f0a026f;
	public static final int iv_content = 0x7f0a0270;
	public static final int iv_content_img = 0x7f0a0271;
	public static final int iv_content_text = 0x7f0a0272;
	public static final int iv_content_video_play = 0x7f0a0273;
	public static final int iv_delete = 0x7f0a0274;
	public static final int iv_delete_photo = 0x7f0a0275;
	public static final int iv_detail_info_avatar = 0x7f0a0276;
	public static final int iv_detail_info_gender = 0x7f0a0277;
	public static final int iv_detail_info_level = 0x7f0a0278;
	public static final int iv_detail_info_verify = 0x7f0a0279;
	public static final int iv_detail_info_vip = 0x7f0a027a;
	public static final int iv_dlg_hd_choose = 0x7f0a027b;
	public static final int iv_dlg_hd_vip = 0x7f0a027c;
	public static final int iv_dlg_sd_choose = 0x7f0a027d;
	public static final int iv_earpiece = 0x7f0a027e;
	public static final int iv_emoji_delete = 0x7f0a027f;
	public static final int iv_empty = 0x7f0a0280;
	public static final int iv_error = 0x7f0a0281;
	public static final int iv_finish = 0x7f0a0282;
	public static final int iv_flip = 0x7f0a0283;
	public static final int iv_free_msg = 0x7f0a0284;
	public static final int iv_gems = 0x7f0a0285;
	public static final int iv_gender = 0x7f0a0286;
	public static final int iv_get_reward = 0x7f0a0287;
	/**
	 * iv_gift (0x288) opens a run of iv_gift names that ends at iv_gift_top_logo (0x295). The
	 * iv_gift_item_ names within it are ordered by their suffixes, not by any grouping of first
	 * and non-first items.
	 */
	public static final int iv_gift = 0x7f0a0288;
	public static final int iv_gift_batter = 0x7f0a0289;
	public static final int iv_gift_icon = 0x7f0a028a;
	public static final int iv_gift_item_first_gift = 0x7f0a028b;
	public static final int iv_gift_item_first_gift_tip = 0x7f0a028c;
	public static final int iv_gift_item_first_no_buddy_gift = 0x7f0a028d;
	public static final int iv_gift_item_gift = 0x7f0a028e;
	public static final int iv_gift_item_gift_sum = 0x7f0a028f;
	public static final int iv_gift_item_gift_tip = 0x7f0a0290;
	public static final int iv_gift_request_icon = 0x7f0a0291;
	public static final int iv_gift_request_tip = 0x7f0a0292;
	public static final int iv_gift_tab_logo = 0x7f0a0293;
	public static final int iv_gift_tip = 0x7f0a0294;
	public static final int iv_gift_top_logo = 0x7f0a0295;
	public static final int iv_got = 0x7f0a0296;
	public static final int iv_hand = 0x7f0a0297;
	public static final int iv_hang_up = 0x7f0a0298;
	public static final int iv_hd = 0x7f0a0299;
	public static final int iv_hot = 0x7f0a029a;
	public static final int iv_how = 0x7f0a029b;
	public static final int iv_icon = 0x7f0a029c;
	public static final int iv_image = 0x7f0a029d;
	public static final int iv_image_pic = 0x7f0a029e;
	public static final int iv_image_status = 0x7f0a029f;
	public static final int iv_info = 0x7f0a02a0;
	public static final int iv_input_emoji = 0x7f0a02a1;
	public static final int iv_input_gift = 0x7f0a02a2;
	/**
	 * The iv_input_ names are consecutive from 0x2a1 to 0x2a6 (emoji, gift, more,
	 * pic_service_account, private_photo_or_call, send), ordered by the text after iv_input_.
	 */
	public static final int iv_input_more = 0x7f0a02a3;
	public static final int iv_input_pic_service_account = 0x7f0a02a4;
	public static final int iv_input_private_photo_or_call = 0x7f0a02a5;
	public static final int iv_input_send = 0x7f0a02a6;
	public static final int iv_interest_delete = 0x7f0a02a7;
	public static final int iv_item = 0x7f0a02a8;
	public static final int iv_left_tap = 0x7f0a02a9;
	public static final int iv_level = 0x7f0a02aa;
	public static final int iv_level_des = 0x7f0a02ab;
	public static final int iv_light = 0x7f0a02ac;
	public static final int iv_like = 0x7f0a02ad;
	public static final int iv_logo = 0x7f0a02ae;
	public static final int iv_love = 0x7f0a02af;
	public static final int iv_match_like = 0x7f0a02b0;
	public static final int iv_match_nope = 0x7f0a02b1;
	public static final int iv_message = 0x7f0a02b2;
	public static final int iv_message_empty = 0x7f0a02b3;
	public static final int iv_moment_image = 0x7f0a02b4;
	public static final int iv_moment_info_pic1 = 0x7f0a02b5;
	public static final int iv_moment_info_pic2 = 0x7f0a02b6;
	public static final int iv_moment_info_pic3 = 0x7f0a02b7;
	public static final int iv_moment_info_play1 = 0x7f0a02b8;
	public static final int iv_moment_info_play2 = 0x7f0a02b9;
	public static final int iv_moment_info_play3 = 0x7f0a02ba;
	public static final int iv_moment_video_play = 0x7f0a02bb;
	public static final int iv_mood = 0x7f0a02bc;
	public static final int iv_more = 0x7f0a02bd;
	public static final int iv_my_avatar = 0x7f0a02be;
	public static final int iv_no_record = 0x7f0a02bf;
	public static final int iv_notification_close = 0x7f0a02c0;
	public static final int iv_number = 0x7f0a02c1;
	public static final int iv_other_avatar = 0x7f0a02c2;
	/**
	 * iv_other_avatar (0x2c2) precedes iv_other_avatar_1 (0x2c3) as its prefix. The same holds for
	 * iv_self_avatar (0x2e8) and iv_self_avatar_1 (0x2e9).
	 */
	public static final int iv_other_avatar_1 = 0x7f0a02c3;
	public static final int iv_pendant = 0x7f0a02c4;
	public static final int iv_permission_close = 0x7f0a02c5;
	public static final int iv_photo = 0x7f0a02c6;
	public static final int iv_pic = 0x7f0a02c7;
	public static final int iv_pic_guide = 0x7f0a02c8;
	public static final int iv_pices = 0x7f0a02c9;
	public static final int iv_preview = 0x7f0a02ca;
	public static final int iv_preview_close = 0x7f0a02cb;
	public static final int iv_preview_select_bg = 0x7f0a02cc;
	public static final int iv_private_photo = 0x7f0a02cd;
	public static final int iv_private_photo_close = 0x7f0a02ce;
	public static final int iv_private_pic_temperature = 0x7f0a02cf;
	public static final int iv_privileges = 0x7f0a02d0;
	public static final int iv_profile = 0x7f0a02d1;
	public static final int iv_prompt = 0x7f0a02d2;
	/**
	 * iv_rank_bg and iv_rank_body are adjacent (0x2d3, 0x2d4). "bg" sorts before "body" because
	 * 'g' is lower than 'o'.
	 */
	public static final int iv_rank_bg = 0x7f0a02d3;
	public static final int iv_rank_body = 0x7f0a02d4;
	public static final int iv_rec_gift = 0x7f0a02d5;
	public static final int iv_rec_gift_close = 0x7f0a02d6;
	public static final int iv_record = 0x7f0a02d7;
	public static final int iv_recover_body = 0x7f0a02d8;
	public static final int iv_recover_face_shape = 0x7f0a02d9;
	public static final int iv_recover_face_skin = 0x7f0a02da;
	public static final int iv_red_dot = 0x7f0a02db;
	public static final int iv_relation = 0x7f0a02dc;
	public static final int iv_report = 0x7f0a02dd;
	public static final int iv_request_gift = 0x7f0a02de;
	public static final int iv_request_gift_close = 0x7f0a02df;
	public static final int iv_request_gift_icon = 0x7f0a02e0;
	public static final int iv_revoke = 0x7f0a02e1;
	public static final int iv_reward = 0x7f0a02e2;
	public static final int iv_right_icon = 0x7f0a02e3;
	public static final int iv_right_tap = 0x7f0a02e4;
	public static final int iv_rules = 0x7f0a02e5;
	public static final int iv_select = 0x7f0a02e6;
	public static final int iv_select_bg = 0x7f0a02e7;
	public static final int iv_self_avatar = 0x7f0a02e8;
	public static final int iv_self_avatar_1 = 0x7f0a02e9;
	public static final int iv_send = 0x7f0a02ea;
	public static final int iv_send_gift = 0x7f0a02eb;
	public static final int iv_send_gift_tips_temperature = 0x7f0a02ec;
	public static final int iv_set = 0x7f0a02ed;
	public static final int iv_setting = 0x7f0a02ee;
	public static final int iv_show_gift_icon = 0x7f0a02ef;
	public static final int iv_show_gift_sum = 0x7f0a02f0;
	public static final int iv_shrink = 0x7f0a02f1;
	public static final int iv_sign = 0x7f0a02f2;
	/**
	 * iv_sign (0x2f2) precedes iv_sign_in (0x2f3) as its prefix. tv_sign (0x688) is a separate id.
	 */
	public static final int iv_sign_in = 0x7f0a02f3;
	public static final int iv_speed_cancel = 0x7f0a02f4;
	public static final int iv_speed_icon = 0x7f0a02f5;
	public static final int iv_square_send = 0x7f0a02f6;
	public static final int iv_status = 0x7f0a02f7;
	public static final int iv_sticker_icon = 0x7f0a02f8;
	public static final int iv_swipe_delete = 0x7f0a02f9;
	public static final int iv_swipe_like = 0x7f0a02fa;
	public static final int iv_switch = 0x7f0a02fb;
	public static final int iv_switch_match = 0x7f0a02fc;
	public static final int iv_switch_rank = 0x7f0a02fd;
	public static final int iv_tag = 0x7f0a02fe;
	public static final int iv_task_banner_icon = 0x7f0a02ff;
	public static final int iv_temperature = 0x7f0a0300;
	public static final int iv_text_assistant_img = 0x7f0a0301;
	public static final int iv_text_assistant_text = 0x7f0a0302;
	public static final int iv_text_assistant_title = 0x7f0a0303;
	public static final int iv_text_status = 0x7f0a0304;
	public static final int iv_tips_type = 0x7f0a0305;
	public static final int iv_toast_icon = 0x7f0a0306;
	/**
	 * Each ranking group has a head followed by top1 to top3, with avatar and crown interleaved:
	 * iv_today_head 0x307, top1_avatar 0x308, top1_crown 0x309, top2_avatar 0x30a, and so on up to
	 * top3_crown 0x30d. So top2_avatar is top1_avatar + 2, not + 1.
	 */
	public static final int iv_today_head = 0x7f0a0307;
	public static final int iv_today_top1_avatar = 0x7f0a0308;
	public static final int iv_today_top1_crown = 0x7f0a0309;
	public static final int iv_today_top2_avatar = 0x7f0a030a;
	public static final int iv_today_top2_crown = 0x7f0a030b;
	public static final int iv_today_top3_avatar = 0x7f0a030c;
	public static final int iv_today_top3_crown = 0x7f0a030d;
	public static final int iv_toke_pic = 0x7f0a030e;
	public static final int iv_top_agore = 0x7f0a030f;
	public static final int iv_topic_back = 0x7f0a0310;
	public static final int iv_topic_bg = 0x7f0a0311;
	public static final int iv_type = 0x7f0a0312;
	public static final int iv_unclock_gift = 0x7f0a0313;
	public static final int iv_unlike = 0x7f0a0314;
	public static final int iv_verify = 0x7f0a0315;
	public static final int iv_video = 0x7f0a0316;
	public static final int iv_video_delete = 0x7f0a0317;
	public static final int iv_video_logo = 0x7f0a0318;
	public static final int iv_video_play = 0x7f0a0319;
	public static final int iv_video_tip = 0x7f0a031a;
	public static final int iv_vip = 0x7f0a031b;
	public static final int iv_vip_gift = 0x7f0a031c;
	public static final int iv_vip_ring = 0x7f0a031d;
	public static final int iv_voice = 0x7f0a031e;
	public static final int iv_voice_play = 0x7f0a031f;
	public static final int iv_voice_playing = 0x7f0a0320;
	public static final int iv_voice_status = 0x7f0a0321;
	/**
	 * The weekly group repeats the same seven-name pattern from 0x322 to 0x328.
	 * iv_weekly_top3_crown equals iv_weekly_head + 6.
	 */
	public static final int iv_weekly_head = 0x7f0a0322;
	public static final int iv_weekly_top1_avatar = 0x7f0a0323;
	public static final int iv_weekly_top1_crown = 0x7f0a0324;
	public static final int iv_weekly_top2_avatar = 0x7f0a0325;
	public static final int iv_weekly_top2_crown = 0x7f0a0326;
	public static final int iv_weekly_top3_avatar = 0x7f0a0327;
	public static final int iv_weekly_top3_crown = 0x7f0a0328;
	/**
	 * The yesterday group occupies 0x329 to 0x32f and closes the iv_ run. Across the three groups,
	 * today, weekly and yesterday appear in that order because 't' < 'w' < 'y'.
	 */
	public static final int iv_yesterday_head = 0x7f0a0329;
	public static final int iv_yesterday_top1_avatar = 0x7f0a032a;
	public static final int iv_yesterday_top1_crown = 0x7f0a032b;
	public static final int iv_yesterday_top2_avatar = 0x7f0a032c;
	public static final int iv_yesterday_top2_crown = 0x7f0a032d;
	public static final int iv_yesterday_top3_avatar = 0x7f0a032e;
	public static final int iv_yesterday_top3_crown = 0x7f0a032f;
	/**
	 * ivv_loading (0x330) follows every iv_ name because 'v' (0x76) is higher than '_' (0x5F) at
	 * the third character.
	 */
	public static final int ivv_loading = 0x7f0a0330;
	public static final int labeled = 0x7f0a0331;
	public static final int large = 0x7f0a0332;
	public static final int largeLabel = 0x7f0a0333;
	/**
	 * lav_animate, lav_animate_1 and lav_animate_2 are consecutive, 0x334 to 0x336, with the
	 * unsuffixed name first as a prefix.
	 */
	public static final int lav_animate = 0x7f0a0334;
	public static final int lav_animate_1 = 0x7f0a0335;
	public static final int lav_animate_2 = 0x7f0a0336;
	/**
	 * The layout_ names run from 0x337 (layout_anim_vg) to 0x35d (layout_voice), 39 fields,
	 * ordered by the text after the prefix.
	 */
	public static final int layout_anim_vg = 0x7f0a0337;
	public static final int layout_appbar_today = 0x7f0a0338;
	public static final int layout_appbar_weekly = 0x7f0a0339;
	public static final int layout_appbar_yesterday = 0x7f0a033a;
	public static final int layout_aspect_ratio = 0x7f0a033b;
	public static final int layout_bank = 0x7f0a033c;
	public static final int layout_banner = 0x7f0a033d;
	public static final int layout_button = 0x7f0a033e;
	public static final int layout_chat = 0x7f0a033f;
	public static final int layout_empty = 0x7f0a0340;
	public static final int layout_error = 0x7f0a0341;
	public static final int layout_exp_empty = 0x7f0a0342;
	public static final int layout_get_reward = 0x7f0a0343;
	public static final int layout_gift = 0x7f0a0344;
	public static final int layout_group = 0x7f0a0345;
	public static final int layout_info = 0x7f0a0346;
	public static final int layout_input = 0x7f0a0347;
	public static final int layout_kiss_tips = 0x7f0a0348;
	public static final int layout_like = 0x7f0a0349;
	public static final int layout_message = 0x7f0a034a;
	/**
	 * layout_my_rank_today, layout_my_rank_weekly and layout_my_rank_yesterday are consecutive
	 * (0x34b to 0x34d). The same today, weekly, yesterday order recurs in the layout_appbar_ names
	 * (0x338 to 0x33a).
	 */
	public static final int layout_my_rank_today = 0x7f0a034b;
	public static final int layout_my_rank_weekly = 0x7f0a034c;
	public static final int layout_my_rank_yesterday = 0x7f0a034d;
	public static final int layout_name = 0x7f0a034e;
	public static final int layout_online = 0x7f0a034f;
	public static final int layout_paypal = 0x7f0a0350;
	public static final int layout_phone_number = 0x7f0a0351;
	public static final int layout_request_gift_tips = 0x7f0a0352;
	public static final int layout_review = 0x7f0a0353;
	public static final int layout_right = 0x7f0a0354;
	public static final int layout_root = 0x7f0a0355;
	public static final int layout_rotate_wheel = 0x7f0a0356;
	public static final int layout_scale_wheel = 0x7f0a0357;
	public static final int layout_send_gift_tip = 0x7f0a0358;
	public static final int layout_state = 0x7f0a0359;
	public static final int layout_status = 0x7f0a035a;
	public static final int layout_time = 0x7f0a035b;
	public static final int layout_update = 0x7f0a035c;
	public static final int layout_voice = 0x7f0a035d;
	public static final int left = 0x7f0a035e;
	public static final int light = 0x7f0a035f;
	/**
	 * line1 (0x360) and line3 (0x361) are adjacent because no line2 exists here. line1 + 1 is
	 * line3, so a suffix number does not predict an offset.
	 */
	public static final int line1 = 0x7f0a0360;
	public static final int line3 = 0x7f0a0361;
	public static final int list = 0x7f0a0362;
	public static final int listMode = 0x7f0a0363;
	public static final int list_item = 0x7f0a0364;
	/**
	 * The ll_ names run from ll_about at 0x365 to ll_want_to_chat at 0x3b8. That is 0x3b8 - 0x365
	 * + 1 = 84 fields.
	 */
	public static final int ll_about = 0x7f0a0365;
	public static final int ll_action = 0x7f0a0366;
	public static final int ll_add = 0x7f0a0367;
	public static final int ll_add_layout = 0x7f0a0368;
	public static final int ll_add_topic_layout = 0x7f0a0369;
	public static final int ll_agore_layout = 0x7f0a036a;
	public static final int ll_agore_request = 0x7f0a036b;
	public static final int ll_alert_bg = 0x7f0a036c;
	public static final int ll_answer = 0x7f0a036d;
	public static final int ll_bottom_action = 0x7f0a036e;
	/**
	 * ll_call_bady is 0x36f. Its place between ll_bottom_action and ll_card follows character
	 * order on the name as written.
	 */
	public static final int ll_call_bady = 0x7f0a036f;
	public static final int ll_card = 0x7f0a0370;
	public static final int ll_card_body = 0x7f0a0371;
	public static final int ll_card_constellation = 0x7f0a0372;
	public static final int ll_card_height = 0x7f0a0373;
	public static final int ll_card_school = 0x7f0a0374;
	public static final int ll_card_weight = 0x7f0a0375;
	public static final int ll_chat_text = 0x7f0a0376;
	public static final int ll_com_female_card_tip = 0x7f0a0377;
	public static final int ll_com_female_money_tip = 0x7f0a0378;
	public static final int ll_com_msg_read_status_tip = 0x7f0a0379;
	public static final int ll_com_over_time_tip = 0x7f0a037a;
	public static final int ll_container = 0x7f0a037b;
	public static final int ll_detail_info = 0x7f0a037c;
	public static final int ll_detail_info_common_interest = 0x7f0a037d;
	public static final int ll_detail_info_different_interest = 0x7f0a037e;
	public static final int ll_diamond = 0x7f0a037f;
	public static final int ll_edit = 0x7f0a0380;
	public static final int ll_empty = 0x7f0a0381;
	public static final int ll_end = 0x7f0a0382;
	/**
	 * ll_gift_item_first (0x383) precedes ll_gift_item_first_no_buddy (0x384) as its prefix. The
	 * iv_ and tv_ names built on the same stem are separate ids.
	 */
	public static final int ll_gift_item_first = 0x7f0a0383;
	public static final int ll_gift_item_first_no_buddy = 0x7f0a0384;
	public static final int ll_gift_request = 0x7f0a0385;
	public static final int ll_gift_send_layout = 0x7f0a0386;
	public static final int ll_guide = 0x7f0a0387;
	public static final int ll_guide_view = 0x7f0a0388;
	public static final int ll_hd_vip_tip = 0x7f0a0389;
	public static final int ll_info = 0x7f0a038a;
	public static final int ll_input = 0x7f0a038b;
	public static final int ll_input_layout = 0x7f0a038c;
	public static final int ll_interest = 0x7f0a038d;
	public static final int ll_item_return_diamond_tip = 0x7f0a038e;
	public static final int ll_layout_info = 0x7f0a038f;
	public static final int ll_list_type = 0x7f0a0390;
	public static final int ll_loading = 0x7f0a0391;
	public static final int ll_main = 0x7f0a0392;
	public static final int ll_moment_detail = 0x7f0a0393;
	public static final int ll_moment_info = 0x7f0a0394;
	public static final int ll_moment_local = 0x7f0a0395;
	public static final int ll_more_topic = 0x7f0a0396;
	public static final int ll_notice_photo_be_view = 0x7f0a0397;
	public static final int ll_ordinary_call = 0x7f0a0398;
	public static final int ll_other_info = 0x7f0a0399;
	public static final int ll_phone = 0x7f0a039a;
	public static final int ll_preview = 0x7f0a039b;
	public static final int ll_price_show = 0x7f0a039c;
	public static final int ll_private_photo = 0x7f0a039d;
	public static final int ll_private_photo_select = 0x7f0a039e;
	public static final int ll_recent_hot = 0x7f0a039f;
	public static final int ll_recent_topic = 0x7f0a03a0;
	public static final int ll_recharge = 0x7f0a03a1;
	public static final int ll_redeem = 0x7f0a03a2;
	/**
	 * ll_reject is 0x3a3. tv_reject (0x653) is a distinct id.
	 */
	public static final int ll_reject = 0x7f0a03a3;
	public static final int ll_result_view2 = 0x7f0a03a4;
	public static final int ll_rule = 0x7f0a03a5;
	public static final int ll_send_gift_container = 0x7f0a03a6;
	public static final int ll_show_type = 0x7f0a03a7;
	public static final int ll_speed = 0x7f0a03a8;
	public static final int ll_submit_photo = 0x7f0a03a9;
	public static final int ll_take_photo = 0x7f0a03aa;
	public static final int ll_tap_mask = 0x7f0a03ab;
	public static final int ll_text = 0x7f0a03ac;
	public static final int ll_text_assistant = 0x7f0a03ad;
	public static final int ll_text_container = 0x7f0a03ae;
	public static final int ll_tip = 0x7f0a03af;
	public static final int ll_tip_2 = 0x7f0a03b0;
	public static final int ll_topic_layout = 0x7f0a03b1;
	public static final int ll_user_gift_info = 0x7f0a03b2;
	public static final int ll_value_audio = 0x7f0a03b3;
	public static final int ll_value_video = 0x7f0a03b4;
	public static final int ll_video_call = 0x7f0a03b5;
	public static final int ll_view_2 = 0x7f0a03b6;
	public static final int ll_voice_call = 0x7f0a03b7;
	public static final int ll_want_to_chat = 0x7f0a03b8;
	/**
	 * The login_ names run from 0x3b9 to 0x3c1. login_birthday precedes login_birthday_tips, and
	 * login_voice precedes login_voice_detail, as prefixes.
	 */
	public static final int login_birthday = 0x7f0a03b9;
	public static final int login_birthday_tips = 0x7f0a03ba;
	public static final int login_choose_photo = 0x7f0a03bb;
	public static final int login_choose_photo_tips = 0x7f0a03bc;
	public static final int login_gender = 0x7f0a03bd;
	public static final int login_gender_tips = 0x7f0a03be;
	public static final int login_name = 0x7f0a03bf;
	public static final int login_voice = 0x7f0a03c0;
	public static final int login_voice_detail = 0x7f0a03c1;
	public static final int lottie_layer_name = 0x7f0a03c2;
	/**
	 * The mDraggable and mImage names (0x3c3 to 0x3c9) come before main_layout because 'D' (0x44)
	 * and 'I' (0x49) are lower than 'a' (0x61) at the second character.
	 */
	public static final int mDraggableImageViewPhotoView = 0x7f0a03c3;
	public static final int mDraggableImageViewViewOProgressBar = 0x7f0a03c4;
	public static final int mDraggableImageViewViewOriginImage = 0x7f0a03c5;
	public static final int mImageGalleryViewOriginDownloadImg = 0x7f0a03c6;
	public static final int mImageViewerProgress = 0x7f0a03c7;
	public static final int mImageViewerTvIndicator = 0x7f0a03c8;
	public static final int mImageViewerViewPage2 = 0x7f0a03c9;
	public static final int main_layout = 0x7f0a03ca;
	public static final int makeup_seek_bar = 0x7f0a03cb;
	public static final int masked = 0x7f0a03cc;
	public static final int matching_view = 0x7f0a03cd;
	public static final int mcb_female = 0x7f0a03ce;
	public static final int mcb_male = 0x7f0a03cf;
	/**
	 * me_page (0x3d0) sorts after mcb_male and before media_actions because '_' (0x5F) is lower
	 * than 'd' (0x64) at the third character.
	 */
	public static final int me_page = 0x7f0a03d0;
	public static final int media_actions = 0x7f0a03d1;
	public static final int menu_crop = 0x7f0a03d2;
	public static final int menu_loader = 0x7f0a03d3;
	public static final int mep_view = 0x7f0a03d4;
	public static final int message = 0x7f0a03d5;
	public static final int messenger_send_button = 0x7f0a03d6;
	public static final int middle = 0x7f0a03d7;
	public static final int min = 0x7f0a03d8;
	public static final int mini = 0x7f0a03d9;
	public static final int miv_avatar = 0x7f0a03da;
	public static final int moment_loading = 0x7f0a03db;
	public static final int month = 0x7f0a03dc;
	public static final int month_grid = 0x7f0a03dd;
	public static final int month_navigation_bar = 0x7f0a03de;
	public static final int month_navigation_fragment_toggle = 0x7f0a03df;
	public static final int month_navigation_next = 0x7f0a03e0;
	public static final int month_navigation_previous = 0x7f0a03e1;
	public static final int month_title = 0x7f0a03e2;
	/**
	 * ms_ad through ms_vip (0x3e3 to 0x3e6) are followed by the msv_ names at 0x3e7, because '_'
	 * is lower than 'v' at the third character.
	 */
	public static final int ms_ad = 0x7f0a03e3;
	public static final int ms_multiple_photo = 0x7f0a03e4;
	public static final int ms_share_post = 0x7f0a03e5;
	public static final int ms_vip = 0x7f0a03e6;
	public static final int msv_anim = 0x7f0a03e7;
	public static final int msv_avatar = 0x7f0a03e8;
	public static final int msv_gift_tip = 0x7f0a03e9;
	public static final int msv_light = 0x7f0a03ea;
	public static final int msv_show_gift_icon = 0x7f0a03eb;
	/**
	 * The mtrl_ names are contiguous from 0x3ec to 0x3ff, twenty fields, with the calendar_ names
	 * before card_, child_, internal_ and picker_.
	 */
	public static final int mtrl_calendar_day_selector_frame = 0x7f0a03ec;
	public static final int mtrl_calendar_days_of_week = 0x7f0a03ed;
	public static final int mtrl_calendar_frame = 0x7f0a03ee;
	public static final int mtrl_calendar_main_pane = 0x7f0a03ef;
	public static final int mtrl_calendar_months = 0x7f0a03f0;
	public static final int mtrl_calendar_selection_frame = 0x7f0a03f1;
	public static final int mtrl_calendar_text_input_frame = 0x7f0a03f2;
	public static final int mtrl_calendar_year_selector_frame = 0x7f0a03f3;
	public static final int mtrl_card_checked_layer_id = 0x7f0a03f4;
	public static final int mtrl_child_content_container = 0x7f0a03f5;
	public static final int mtrl_internal_children_alpha_tag = 0x7f0a03f6;
	public static final int mtrl_picker_fullscreen = 0x7f0a03f7;
	public static final int mtrl_picker_header = 0x7f0a03f8;
	public static final int mtrl_picker_header_selection_text = 0x7f0a03f9;
	public static final int mtrl_picker_header_title_and_selection = 0x7f0a03fa;
	public static final int mtrl_picker_header_toggle = 0x7f0a03fb;
	public static final int mtrl_picker_text_input_date = 0x7f0a03fc;
	public static final int mtrl_picker_text_input_range_end = 0x7f0a03fd;
	public static final int mtrl_picker_text_input_range_start = 0x7f0a03fe;
	public static final int mtrl_picker_title_text = 0x7f0a03ff;
	/**
	 * multiply (0x400) is the first field whose offset needs three hex digits starting with 4. The
	 * step from mtrl_picker_title_text (0x3ff) is still exactly one.
	 */
	public static final int multiply = 0x7f0a0400;
	public static final int navigation_header_container = 0x7f0a0401;
	public static final int never = 0x7f0a0402;
	public static final int never_display = 0x7f0a0403;
	public static final int noScroll = 0x7f0a0404;
	public static final int none = 0x7f0a0405;
	public static final int normal = 0x7f0a0406;
	public static final int notification_background = 0x7f0a0407;
	public static final int notification_main_column = 0x7f0a0408;
	public static final int notification_main_column_container = 0x7f0a0409;
	public static final int nowrap = 0x7f0a040a;
	/**
	 * off (0x40b) and on (0x40c) are adjacent, and open (0x40d) follows on because the bare prefix
	 * "on" is shorter than "open" only after 'n' is compared with 'p' at the second character.
	 */
	public static final int off = 0x7f0a040b;
	public static final int on = 0x7f0a040c;
	public static final int open = 0x7f0a040d;
	public static final int open_double = 0x7f0a040e;
	public static final int open_graph = 0x7f0a040f;
	/**
	 * options1, options2 and options3 are consecutive (0x410 to 0x412), then optionspicker at
	 * 0x413, because digits sort before lowercase letters.
	 */
	public static final int options1 = 0x7f0a0410;
	public static final int options2 = 0x7f0a0411;
	public static final int options3 = 0x7f0a0412;
	public static final int optionspicker = 0x7f0a0413;
	public static final int original_price = 0x7f0a0414;
	public static final int outline = 0x7f0a0415;
	public static final int outmost_container = 0x7f0a0416;
	public static final int packed = 0x7f0a0417;
	/**
	 * page (0x418) and pager (0x419) are separate ids. view_pager (0x716) and viewpager (0x71f)
	 * are two more distinct ids.
	 */
	public static final int page = 0x7f0a0418;
	public static final int pager = 0x7f0a0419;
	public static final int parallax = 0x7f0a041a;
	public static final int parent = 0x7f0a041b;
	public static final int parentPanel = 0x7f0a041c;
	public static final int parent_matrix = 0x7f0a041d;
	public static final int password_toggle = 0x7f0a041e;
	public static final int peekHeight = 0x7f0a041f;
	public static final int percent = 0x7f0a0420;
	public static final int phone_container = 0x7f0a0421;
	public static final int phone_number = 0x7f0a0422;
	public static final int pin = 0x7f0a0423;
	public static final int popup_finish = 0x7f0a0424;
	/**
	 * progress is 0x425 and progress_bar is 0x426, but progressbar is 0x42b. Four progress_ names
	 * sit between them, because '_' (0x5F) is lower than 'b' (0x62).
	 */
	public static final int progress = 0x7f0a0425;
	public static final int progress_bar = 0x7f0a0426;
	public static final int progress_circular = 0x7f0a0427;
	public static final int progress_horizontal = 0x7f0a0428;
	public static final int progress_level = 0x7f0a0429;
	public static final int progress_publish = 0x7f0a042a;
	public static final int progressbar = 0x7f0a042b;
	public static final int pv_progress = 0x7f0a042c;
	public static final int radio = 0x7f0a042d;
	public static final int rank_switch = 0x7f0a042e;
	public static final int rb_voice_bn = 0x7f0a042f;
	/**
	 * rbt_1 through rbt_4 (0x430 to 0x433) come before rbt_female, rbt_male and rbt_other (0x434
	 * to 0x436), because digits sort before letters.
	 */
	public static final int rbt_1 = 0x7f0a0430;
	public static final int rbt_2 = 0x7f0a0431;
	public static final int rbt_3 = 0x7f0a0432;
	public static final int rbt_4 = 0x7f0a0433;
	public static final int rbt_female = 0x7f0a0434;
	public static final int rbt_male = 0x7f0a0435;
	public static final int rbt_other = 0x7f0a0436;
	/**
	 * rcw_photo (0x437) sorts before real_price because 'c' is lower than 'e' at the second
	 * character.
	 */
	public static final int rcw_photo = 0x7f0a0437;
	public static final int real_price = 0x7f0a0438;
	public static final int recommend_list = 0x7f0a0439;
	public static final int recycler_gifts = 0x7f0a043a;
	public static final int recycler_moment = 0x7f0a043b;
	public static final int recycler_photos = 0x7f0a043c;
	/**
	 * recycler_view (0x43d) precedes recycler_view_gooods, recycler_view_pendant and
	 * recycler_view_task (0x43e to 0x440) as their shared prefix.
	 */
	public static final int recycler_view = 0x7f0a043d;
	public static final int recycler_view_gooods = 0x7f0a043e;
	public static final int recycler_view_pendant = 0x7f0a043f;
	public static final int recycler_view_task = 0x7f0a0440;
	public static final int red_dot = 0x7f0a0441;
	public static final int restart = 0x7f0a0442;
	public static final int reverse = 0x7f0a0443;
	/**
	 * rg_report (0x444), ri_avatar and ri_icon (0x445, 0x446) sit between reverse and right
	 * because 'g' and 'i' follow 'e' at the second character, and ri_ sorts before rig because '_'
	 * is lower than 'g'.
	 */
	public static final int rg_report = 0x7f0a0444;
	public static final int ri_avatar = 0x7f0a0445;
	public static final int ri_icon = 0x7f0a0446;
	public static final int right = 0x7f0a0447;
	public static final int right_icon = 0x7f0a0448;
	public static final int right_side = 0x7f0a0449;
	/**
	 * The rl_ names run from 0x44a to 0x45a. rl_request_agore_self (0x458) is a different id from
	 * tv_request_agore_self (0x65a).
	 */
	public static final int rl_age = 0x7f0a044a;
	public static final int rl_agore_self = 0x7f0a044b;
	public static final int rl_content = 0x7f0a044c;
	public static final int rl_gender = 0x7f0a044d;
	public static final int rl_gift_bg = 0x7f0a044e;
	public static final int rl_gift_item = 0x7f0a044f;
	public static final int rl_image = 0x7f0a0450;
	public static final int rl_input_layout = 0x7f0a0451;
	public static final int rl_invite_intro = 0x7f0a0452;
	public static final int rl_matched = 0x7f0a0453;
	public static final int rl_moment = 0x7f0a0454;
	public static final int rl_my_code = 0x7f0a0455;
	public static final int rl_push_permission = 0x7f0a0456;
	public static final int rl_relation = 0x7f0a0457;
	public static final int rl_request_agore_self = 0x7f0a0458;
	public static final int rl_switch = 0x7f0a0459;
	public static final int rl_text = 0x7f0a045a;
	public static final int root_pendant_empty = 0x7f0a045b;
	public static final int rotate_scroll_wheel = 0x7f0a045c;
	public static final int rounded = 0x7f0a045d;
	public static final int row = 0x7f0a045e;
	public static final int row_reverse = 0x7f0a045f;
	/**
	 * The rv_ names run from rv_album at 0x460 to rv_topics at 0x47a. That is 0x47a - 0x460 + 1 =
	 * 27 fields.
	 */
	public static final int rv_album = 0x7f0a0460;
	public static final int rv_bosom_friend = 0x7f0a0461;
	public static final int rv_content_list = 0x7f0a0462;
	public static final int rv_directory_select = 0x7f0a0463;
	public static final int rv_emoji_list = 0x7f0a0464;
	public static final int rv_gift_show_list = 0x7f0a0465;
	public static final int rv_gifts = 0x7f0a0466;
	public static final int rv_guide_gift_list = 0x7f0a0467;
	public static final int rv_history = 0x7f0a0468;
	public static final int rv_interest = 0x7f0a0469;
	public static final int rv_invite_list = 0x7f0a046a;
	public static final int rv_like_list = 0x7f0a046b;
	public static final int rv_list = 0x7f0a046c;
	public static final int rv_main = 0x7f0a046d;
	public static final int rv_makeup = 0x7f0a046e;
	public static final int rv_message_list = 0x7f0a046f;
	public static final int rv_more_layout = 0x7f0a0470;
	public static final int rv_more_topic = 0x7f0a0471;
	/**
	 * rv_rank_today, rv_rank_weekly and rv_rank_yesterday are consecutive (0x472 to 0x474),
	 * matching the same three-way order seen in the layout_ and iv_ names.
	 */
	public static final int rv_rank_today = 0x7f0a0472;
	public static final int rv_rank_weekly = 0x7f0a0473;
	public static final int rv_rank_yesterday = 0x7f0a0474;
	public static final int rv_sticker_effect = 0x7f0a0475;
	public static final int rv_topbar = 0x7f0a0476;
	public static final int rv_topic = 0x7f0a0477;
	public static final int rv_topic_lib_tab = 0x7f0a0478;
	public static final int rv_topic_list = 0x7f0a0479;
	public static final int rv_topics = 0x7f0a047a;
	/**
	 * save_non_transition_alpha and save_overlay_view (0x47b, 0x47c) come before sb_moment_local
	 * because 'a' is lower than 'b' at the second character.
	 */
	public static final int save_non_transition_alpha = 0x7f0a047b;
	public static final int save_overlay_view = 0x7f0a047c;
	public static final int sb_moment_local = 0x7f0a047d;
	public static final int sb_photo_private = 0x7f0a047e;
	public static final int scale = 0x7f0a047f;
	public static final int scale_scroll_wheel = 0x7f0a0480;
	public static final int screen = 0x7f0a0481;
	public static final int scroll = 0x7f0a0482;
	public static final int scrollIndicatorDown = 0x7f0a0483;
	public static final int scrollIndicatorUp = 0x7f0a0484;
	public static final int scrollView = 0x7f0a0485;
	public static final int scrollable = 0x7f0a0486;
	/**
	 * scv_main (0x487) sits between scrollable and search_badge. "scv" is higher than "scr" ('v'
	 * above 'r') and lower than "sea" at the second character ('c' below 'e').
	 */
	public static final int scv_main = 0x7f0a0487;
	/**
	 * The search_ names are contiguous from 0x488 to 0x491, ten fields, in the order of the text
	 * after the prefix.
	 */
	public static final int search_badge = 0x7f0a0488;
	public static final int search_bar = 0x7f0a0489;
	public static final int search_button = 0x7f0a048a;
	public static final int search_close_btn = 0x7f0a048b;
	public static final int search_edit_frame = 0x7f0a048c;
	public static final int search_go_btn = 0x7f0a048d;
	public static final int search_mag_icon = 0x7f0a048e;
	public static final int search_plate = 0x7f0a048f;
	public static final int search_src_text = 0x7f0a0490;
	public static final int search_voice_btn = 0x7f0a0491;
	public static final int second = 0x7f0a0492;
	public static final int seek_age = 0x7f0a0493;
	public static final int seek_bar_beauty_body = 0x7f0a0494;
	public static final int seek_local = 0x7f0a0495;
	public static final int seekbar = 0x7f0a0496;
	public static final int select_dialog_listview = 0x7f0a0497;
	public static final int select_view = 0x7f0a0498;
	public static final int selected = 0x7f0a0499;
	/**
	 * The sensors_analytics_ names take 0x49a to 0x4ab, and the sensorsdata_ names follow at 0x4ac
	 * to 0x4af, because '_' (0x5F) is lower than 'd' (0x64).
	 */
	public static final int sensors_analytics_debug_mode_cancel = 0x7f0a049a;
	public static final int sensors_analytics_debug_mode_message = 0x7f0a049b;
	public static final int sensors_analytics_debug_mode_only = 0x7f0a049c;
	public static final int sensors_analytics_debug_mode_title = 0x7f0a049d;
	public static final int sensors_analytics_debug_mode_track = 0x7f0a049e;
	public static final int sensors_analytics_loading = 0x7f0a049f;
	public static final int sensors_analytics_rotate_layout = 0x7f0a04a0;
	public static final int sensors_analytics_tag_view_activity = 0x7f0a04a1;
	public static final int sensors_analytics_tag_view_fragment_name = 0x7f0a04a2;
	public static final int sensors_analytics_tag_view_fragment_name2 = 0x7f0a04a3;
	public static final int sensors_analytics_tag_view_id = 0x7f0a04a4;
	public static final int sensors_analytics_tag_view_ignored = 0x7f0a04a5;
	public static final int sensors_analytics_tag_view_onclick_timestamp = 0x7f0a04a6;
	public static final int sensors_analytics_tag_view_properties = 0x7f0a04a7;
	public static final int sensors_analytics_tag_view_tree_observer_listeners = 0x7f0a04a8;
	public static final int sensors_analytics_tag_view_value = 0x7f0a04a9;
	public static final int sensors_analytics_tag_view_webview = 0x7f0a04aa;
	public static final int sensors_analytics_tag_view_webview_visual = 0x7f0a04ab;
	public static final int sensorsdata_analytics_loading_image1 = 0x7f0a04ac;
	public static final int sensorsdata_analytics_loading_image2 = 0x7f0a04ad;
	public static final int sensorsdata_analytics_loading_image3 = 0x7f0a04ae;
	public static final int sensorsdata_analytics_loading_image4 = 0x7f0a04af;
	/**
	 * shortcut (0x4b0) comes before showCustom, showHome and showTitle (0x4b1 to 0x4b3) because
	 * 'o' is lower than 'w' at the fourth character.
	 */
	public static final int shortcut = 0x7f0a04b0;
	public static final int showCustom = 0x7f0a04b1;
	public static final int showHome = 0x7f0a04b2;
	public static final int showTitle = 0x7f0a04b3;
	public static final int si_container = 0x7f0a04b4;
	public static final int side_bar = 0x7f0a04b5;
	public static final int siv_gift_preview = 0x7f0a04b6;
	public static final int skipCollapsed = 0x7f0a04b7;
	public static final int slide = 0x7f0a04b8;
	public static final int slv_loading = 0x7f0a04b9;
	public static final int sm_src_out = 0x7f0a04ba;
	public static final int small = 0x7f0a04bb;
	public static final int smallLabel = 0x7f0a04bc;
	public static final int snackbar_action = 0x7f0a04bd;
	public static final int snackbar_text = 0x7f0a04be;
	public static final int snap = 0x7f0a04bf;
	public static final int snapMargins = 0x7f0a04c0;
	public static final int snap_connect_login_loading_icon = 0x7f0a04c1;
	public static final int snap_connect_login_text_button = 0x7f0a04c2;
	public static final int software = 0x7f0a04c3;
	/**
	 * space_1 and space_2 (0x4c4, 0x4c5) precede space_around, space_between and space_evenly
	 * (0x4c6 to 0x4c8), since digits sort before letters. spacer follows at 0x4c9 because '_' is
	 * lower than 'r'.
	 */
	public static final int space_1 = 0x7f0a04c4;
	public static final int space_2 = 0x7f0a04c5;
	public static final int space_around = 0x7f0a04c6;
	public static final int space_between = 0x7f0a04c7;
	public static final int space_evenly = 0x7f0a04c8;
	public static final int spacer = 0x7f0a04c9;
	public static final int spinkit = 0x7f0a04ca;
	public static final int split_action_bar = 0x7f0a04cb;
	public static final int spread = 0x7f0a04cc;
	public static final int spread_inside = 0x7f0a04cd;
	/**
	 * spv_price_select (0x4ce) sits after spread_inside and before src_atop, following character
	 * order on the second and third characters.
	 */
	public static final int spv_price_select = 0x7f0a04ce;
	public static final int src_atop = 0x7f0a04cf;
	public static final int src_in = 0x7f0a04d0;
	public static final int src_over = 0x7f0a04d1;
	public static final int ssb_dis = 0x7f0a04d2;
	public static final int standard = 0x7f0a04d3;
	public static final int start = 0x7f0a04d4;
	public static final int state_aspect_ratio = 0x7f0a04d5;
	public static final int state_rotate = 0x7f0a04d6;
	public static final int state_scale = 0x7f0a04d7;
	public static final int status_bar_latest_event_content = 0x7f0a04d8;
	public static final int status_bar_view = 0x7f0a04d9;
	public static final int statusbarutil_fake_status_bar_view = 0x7f0a04da;
	public static final int statusbarutil_translucent_view = 0x7f0a04db;
	public static final int stepper = 0x7f0a04dc;
	public static final int stretch = 0x7f0a04dd;
	public static final int submenuarrow = 0x7f0a04de;
	public static final int submit_area = 0x7f0a04df;
	/**
	 * subscription_view_1 through subscription_view_3 are consecutive (0x4e0 to 0x4e2), so
	 * subscription_view_1 + 2 equals subscription_view_3 under the current set of names.
	 */
	public static final int subscription_view_1 = 0x7f0a04e0;
	public static final int subscription_view_2 = 0x7f0a04e1;
	public static final int subscription_view_3 = 0x7f0a04e2;
	public static final int sv_camera = 0x7f0a04e3;
	public static final int sv_main = 0x7f0a04e4;
	public static final int svga_today = 0x7f0a04e5;
	/**
	 * tabMode (0x4e6) precedes tab_charm (0x4e7) because 'M' (0x4D) is lower than '_' (0x5F) at
	 * the fourth character.
	 */
	public static final int tabMode = 0x7f0a04e6;
	public static final int tab_charm = 0x7f0a04e7;
	public static final int tab_layout = 0x7f0a04e8;
	public static final int tab_like = 0x7f0a04e9;
	public static final int tab_message = 0x7f0a04ea;
	public static final int tab_nearly = 0x7f0a04eb;
	public static final int tab_pop = 0x7f0a04ec;
	public static final int tab_wealth = 0x7f0a04ed;
	/**
	 * The tag_ names run from 0x4ee to 0x4f5. Like every other field here, their top byte is 0x7f,
	 * which is what View.setTag(int, Object) requires of a key.
	 */
	public static final int tag_accessibility_actions = 0x7f0a04ee;
	public static final int tag_accessibility_clickable_spans = 0x7f0a04ef;
	public static final int tag_accessibility_heading = 0x7f0a04f0;
	public static final int tag_accessibility_pane_title = 0x7f0a04f1;
	public static final int tag_screen_reader_focusable = 0x7f0a04f2;
	public static final int tag_transition_group = 0x7f0a04f3;
	public static final int tag_unhandled_key_event_manager = 0x7f0a04f4;
	public static final int tag_unhandled_key_listeners = 0x7f0a04f5;
	/**
	 * test_checkbox_android_button_tint and test_checkbox_app_button_tint are adjacent (0x4f6,
	 * 0x4f7). "and" is lower than "app" because 'n' is lower than 'p'.
	 */
	public static final int test_checkbox_android_button_tint = 0x7f0a04f6;
	public static final int test_checkbox_app_button_tint = 0x7f0a04f7;
	public static final int test_meete_star = 0x7f0a04f8;
	public static final int test_vip = 0x7f0a04f9;
	/**
	 * text, text2, textEnd, textSpacerNoButtons, textSpacerNoTitle and textStart run from 0x4fa to
	 * 0x4ff, and text_age follows at 0x500. That is digits, then uppercase, then '_', the same
	 * character-code order as elsewhere.
	 */
	public static final int text = 0x7f0a04fa;
	public static final int text2 = 0x7f0a04fb;
	public static final int textEnd = 0x7f0a04fc;
	public static final int textSpacerNoButtons = 0x7f0a04fd;
	public static final int textSpacerNoTitle = 0x7f0a04fe;
	public static final int textStart = 0x7f0a04ff;
	/**
	 * The text_ names run from 0x500 to 0x512, ending with text_vip_title. text_view_crop,
	 * text_view_rotate and text_view_scale are consecutive inside that run.
	 */
	public static final int text_age = 0x7f0a0500;
	public static final int text_cancel = 0x7f0a0501;
	public static final int text_diamond = 0x7f0a0502;
	public static final int text_discount_for = 0x7f0a0503;
	public static final int text_extra = 0x7f0a0504;
	public static final int text_input_end_icon = 0x7f0a0505;
	public static final int text_input_start_icon = 0x7f0a0506;
	public static final int text_name = 0x7f0a0507;
	public static final int text_number = 0x7f0a0508;
	public static final int text_page_num = 0x7f0a0509;
	public static final int text_period = 0x7f0a050a;
	public static final int text_price = 0x7f0a050b;
	public static final int text_privacy = 0x7f0a050c;
	public static final int text_save = 0x7f0a050d;
	public static final int text_title = 0x7f0a050e;
	public static final int text_view_crop = 0x7f0a050f;
	public static final int text_view_rotate = 0x7f0a0510;
	public static final int text_view_scale = 0x7f0a0511;
	public static final int text_vip_title = 0x7f0a0512;
	public static final int textinput_counter = 0x7f0a0513;
	public static final int textinput_error = 0x7f0a0514;
	public static final int textinput_helper_text = 0x7f0a0515;
	/**
	 * time (0x516) precedes time_text (0x517) as its prefix. timepicker follows at 0x518 because
	 * '_' is lower than 'p'.
	 */
	public static final int time = 0x7f0a0516;
	public static final int time_text = 0x7f0a0517;
	public static final int timepicker = 0x7f0a0518;
	public static final int title = 0x7f0a0519;
	public static final int titleDividerNoCustom = 0x7f0a051a;
	public static final int title_template = 0x7f0a051b;
	/**
	 * today_top1 through today_top3 are consecutive (0x51c to 0x51e). weekly_top1 to weekly_top3
	 * and yesterday_top1 to yesterday_top3 follow the same pattern near the end.
	 */
	public static final int today_top1 = 0x7f0a051c;
	public static final int today_top2 = 0x7f0a051d;
	public static final int today_top3 = 0x7f0a051e;
	/**
	 * tool_bar is 0x51f and toolbar is 0x520. They are adjacent because '_' (0x5F) is lower than
	 * 'b' (0x62), yet they are different ids, so using one for the other finds a different view.
	 */
	public static final int tool_bar = 0x7f0a051f;
	public static final int toolbar = 0x7f0a0520;
	public static final int toolbar_title = 0x7f0a0521;
	public static final int top = 0x7f0a0522;
	public static final int topPanel = 0x7f0a0523;
	public static final int touch_outside = 0x7f0a0524;
	public static final int transition_current_scene = 0x7f0a0525;
	public static final int transition_layout_save = 0x7f0a0526;
	public static final int transition_position = 0x7f0a0527;
	public static final int transition_scene_layoutid_cache = 0x7f0a0528;
	public static final int transition_transform = 0x7f0a0529;
	/**
	 * tvTitle (0x52a) precedes every tv_ name because 'T' (0x54) is lower than '_' (0x5F).
	 * tv_title (0x6b4) is a separate id.
	 */
	public static final int tvTitle = 0x7f0a052a;
	/**
	 * The numeric tv_ names are ordered as strings: tv_0, tv_1, tv_199, tv_2, tv_3, tv_4, tv_5,
	 * tv_9, tv_99, tv_999 (0x52b to 0x534). So tv_1 + 1 is tv_199, not tv_2.
	 */
	public static final int tv_0 = 0x7f0a052b;
	public static final int tv_1 = 0x7f0a052c;
	public static final int tv_199 = 0x7f0a052d;
	public static final int tv_2 = 0x7f0a052e;
	public static final int tv_3 = 0x7f0a052f;
	public static final int tv_4 = 0x7f0a0530;
	public static final int tv_5 = 0x7f0a0531;
	public static final int tv_9 = 0x7f0a0532;
	public static final int tv_99 = 0x7f0a0533;
	public static final int tv_999 = 0x7f0a0534;
	/**
	 * Counting the numeric ones, names starting with tv_ run from 0x52b to 0x6f4, which is 0x6f4 -
	 * 0x52b + 1 = 458 fields, the largest single family here.
	 */
	public static final int tv_about = 0x7f0a0535;
	public static final int tv_about_detail = 0x7f0a0536;
	public static final int tv_about_me_add = 0x7f0a0537;
	public static final int tv_about_me_label = 0x7f0a0538;
	public static final int tv_ac = 0x7f0a0539;
	public static final int tv_accept = 0x7f0a053a;
	public static final int tv_ad = 0x7f0a053b;
	public static final int tv_add_topic_add = 0x7f0a053c;
	public static final int tv_age = 0x7f0a053d;
	public static final int tv_age_title = 0x7f0a053e;
	public static final int tv_agore_guide = 0x7f0a053f;
	public static final int tv_agore_request_cancel = 0x7f0a0540;
	public static final int tv_agore_request_ok = 0x7f0a0541;
	public static final int tv_agore_tip_other = 0x7f0a0542;
	public static final int tv_agore_tip_self = 0x7f0a0543;
	public static final int tv_alert_title = 0x7f0a0544;
	public static final int tv_all = 0x7f0a0545;
	public static final int tv_amount = 0x7f0a0546;
	public static final int tv_audio_price = 0x7f0a0547;
	public static final int tv_audit_time = 0x7f0a0548;
	public static final int tv_audit_time_label = 0x7f0a0549;
	public static final int tv_back = 0x7f0a054a;
	public static final int tv_bank = 0x7f0a054b;
	public static final int tv_bank_text = 0x7f0a054c;
	public static final int tv_birthday = 0x7f0a054d;
	public static final int tv_body = 0x7f0a054e;
	public static final int tv_bosom_friend = 0x7f0a054f;
	public static final int tv_bottom_mask = 0x7f0a0550;
	public static final int tv_box = 0x7f0a0551;
	public static final int tv_box_sum = 0x7f0a0552;
	public static final int tv_broadcast = 0x7f0a0553;
	public static final int tv_call_end_continue = 0x7f0a0554;
	public static final int tv_call_end_find = 0x7f0a0555;
	public static final int tv_call_end_tip = 0x7f0a0556;
	public static final int tv_can_agore = 0x7f0a0557;
	public static final int tv_cancel = 0x7f0a0558;
	public static final int tv_cancel_anytime = 0x7f0a0559;
	public static final int tv_card_age = 0x7f0a055a;
	public static final int tv_card_constellation = 0x7f0a055b;
	public static final int tv_card_content = 0x7f0a055c;
	public static final int tv_card_height = 0x7f0a055d;
	public static final int tv_card_introduction = 0x7f0a055e;
	public static final int tv_card_name = 0x7f0a055f;
	public static final int tv_card_school = 0x7f0a0560;
	public static final int tv_card_weight = 0x7f0a0561;
	public static final int tv_cash = 0x7f0a0562;
	public static final int tv_cash_count = 0x7f0a0563;
	public static final int tv_cash_count_des = 0x7f0a0564;
	public static final int tv_cash_withdraw = 0x7f0a0565;
	public static final int tv_cash_withdraw_label = 0x7f0a0566;
	public static final int tv_chance_left = 0x7f0a0567;
	public static final int tv_chat = 0x7f0a0568;
	public static final int tv_chat_image_show_unlock = 0x7f0a0569;
	public static final int tv_chat_request_another_gift = 0x7f0a056a;
	public static final int tv_chat_request_gift = 0x7f0a056b;
	public static final int tv_chat_send_another_gift = 0x7f0a056c;
	public static final int tv_chat_send_gift = 0x7f0a056d;
	public static final int tv_chat_video_time = 0x7f0a056e;
	public static final int tv_chat_voice_time = 0x7f0a056f;
	public static final int tv_check_title = 0x7f0a0570;
	public static final int tv_close = 0x7f0a0571;
	public static final int tv_code = 0x7f0a0572;
	/**
	 * tv_coins (0x573) precedes tv_coins_num, tv_coins_sale and tv_coins_tips (0x574 to 0x576) as
	 * their prefix.
	 */
	public static final int tv_coins = 0x7f0a0573;
	public static final int tv_coins_num = 0x7f0a0574;
	public static final int tv_coins_sale = 0x7f0a0575;
	public static final int tv_coins_tips = 0x7f0a0576;
	public static final int tv_com_female_money_tip = 0x7f0a0577;
	public static final int tv_com_msg_read_status = 0x7f0a0578;
	public static final int tv_com_time = 0x7f0a0579;
	public static final int tv_com_tip = 0x7f0a057a;
	public static final int tv_comment = 0x7f0a057b;
	public static final int tv_confirm = 0x7f0a057c;
	public static final int tv_content = 0x7f0a057d;
	public static final int tv_copy = 0x7f0a057e;
	public static final int tv_count = 0x7f0a057f;
	public static final int tv_country = 0x7f0a0580;
	public static final int tv_country_emoji = 0x7f0a0581;
	public static final int tv_cupid_content = 0x7f0a0582;
	public static final int tv_cupid_real_tip = 0x7f0a0583;
	public static final int tv_cur_select_sum = 0x7f0a0584;
	public static final int tv_current_progress = 0x7f0a0585;
	public static final int tv_cust_return_diamond = 0x7f0a0586;
	public static final int tv_date = 0x7f0a0587;
	public static final int tv_delete = 0x7f0a0588;
	public static final int tv_des = 0x7f0a0589;
	public static final int tv_des_1 = 0x7f0a058a;
	public static final int tv_des_2 = 0x7f0a058b;
	public static final int tv_detail = 0x7f0a058c;
	public static final int tv_detail_info_age = 0x7f0a058d;
	public static final int tv_detail_info_name = 0x7f0a058e;
	public static final int tv_dev = 0x7f0a058f;
	public static final int tv_diamond = 0x7f0a0590;
	public static final int tv_diamond_count = 0x7f0a0591;
	public static final int tv_diamond_num = 0x7f0a0592;
	public static final int tv_directory = 0x7f0a0593;
	public static final int tv_directory_path = 0x7f0a0594;
	public static final int tv_dis = 0x7f0a0595;
	public static final int tv_discard_post = 0x7f0a0596;
	public static final int tv_discount = 0x7f0a0597;
	public static final int tv_done = 0x7f0a0598;
	public static final int tv_duration = 0x7f0a0599;
	public static final int tv_earn_more = 0x7f0a059a;
	public static final int tv_edit_input_num = 0x7f0a059b;
	public static final int tv_edit_size_tip = 0x7f0a059c;
	public static final int tv_edit_sum = 0x7f0a059d;
	public static final int tv_emoji = 0x7f0a059e;
	public static final int tv_empty = 0x7f0a059f;
	public static final int tv_error = 0x7f0a05a0;
	public static final int tv_exchange = 0x7f0a05a1;
	public static final int tv_fb_login = 0x7f0a05a2;
	public static final int tv_feedback = 0x7f0a05a3;
	public static final int tv_female = 0x7f0a05a4;
	public static final int tv_filter_title = 0x7f0a05a5;
	public static final int tv_finish = 0x7f0a05a6;
	public static final int tv_flag = 0x7f0a05a7;
	public static final int tv_free_tip = 0x7f0a05a8;
	public static final int tv_free_trial = 0x7f0a05a9;
	public static final int tv_friend_count = 0x7f0a05aa;
	public static final int tv_from_tip = 0x7f0a05ab;
	public static final int tv_gender = 0x7f0a05ac;
	public static final int tv_get_gem = 0x7f0a05ad;
	public static final int tv_gift_batter = 0x7f0a05ae;
	/**
	 * tv_gift_count is 0x5af. The tv_gift_ run spans tv_gift_batter at 0x5ae to tv_gift_tips at
	 * 0x5c2, and tv_gifts_bag follows at 0x5c3 because 's' is higher than '_'.
	 */
	public static final int tv_gift_count = 0x7f0a05af;
	public static final int tv_gift_cupid_content = 0x7f0a05b0;
	public static final int tv_gift_cupid_real_tip = 0x7f0a05b1;
	public static final int tv_gift_diamond_bottom = 0x7f0a05b2;
	public static final int tv_gift_item_first_no_buddy_text = 0x7f0a05b3;
	public static final int tv_gift_item_first_no_buddy_tip = 0x7f0a05b4;
	public static final int tv_gift_item_first_text = 0x7f0a05b5;
	public static final int tv_gift_item_first_tip = 0x7f0a05b6;
	public static final int tv_gift_item_tip = 0x7f0a05b7;
	public static final int tv_gift_list_title = 0x7f0a05b8;
	public static final int tv_gift_live = 0x7f0a05b9;
	public static final int tv_gift_name = 0x7f0a05ba;
	public static final int tv_gift_relation_ship = 0x7f0a05bb;
	public static final int tv_gift_request_cancel = 0x7f0a05bc;
	public static final int tv_gift_request_ok = 0x7f0a05bd;
	public static final int tv_gift_request_tip = 0x7f0a05be;
	public static final int tv_gift_send = 0x7f0a05bf;
	public static final int tv_gift_sum = 0x7f0a05c0;
	public static final int tv_gift_tag = 0x7f0a05c1;
	public static final int tv_gift_tips = 0x7f0a05c2;
	public static final int tv_gifts_bag = 0x7f0a05c3;
	public static final int tv_good_price = 0x7f0a05c4;
	public static final int tv_goto_edit = 0x7f0a05c5;
	public static final int tv_guide = 0x7f0a05c6;
	public static final int tv_guide_ok = 0x7f0a05c7;
	public static final int tv_has_received = 0x7f0a05c8;
	public static final int tv_heat = 0x7f0a05c9;
	public static final int tv_height = 0x7f0a05ca;
	public static final int tv_height_unit = 0x7f0a05cb;
	public static final int tv_help = 0x7f0a05cc;
	public static final int tv_history_title = 0x7f0a05cd;
	public static final int tv_hour = 0x7f0a05ce;
	public static final int tv_icon = 0x7f0a05cf;
	public static final int tv_icon_speed = 0x7f0a05d0;
	public static final int tv_image = 0x7f0a05d1;
	public static final int tv_integral = 0x7f0a05d2;
	public static final int tv_interest = 0x7f0a05d3;
	public static final int tv_interest_add = 0x7f0a05d4;
	public static final int tv_interest_label = 0x7f0a05d5;
	public static final int tv_interest_name = 0x7f0a05d6;
	public static final int tv_interest_tag = 0x7f0a05d7;
	public static final int tv_intro = 0x7f0a05d8;
	public static final int tv_intro1 = 0x7f0a05d9;
	public static final int tv_intro2 = 0x7f0a05da;
	public static final int tv_intro_size = 0x7f0a05db;
	public static final int tv_invite = 0x7f0a05dc;
	public static final int tv_invite_more = 0x7f0a05dd;
	public static final int tv_invite_now = 0x7f0a05de;
	public static final int tv_invite_rule1 = 0x7f0a05df;
	public static final int tv_invite_rule2 = 0x7f0a05e0;
	public static final int tv_invite_time = 0x7f0a05e1;
	public static final int tv_item_name = 0x7f0a05e2;
	public static final int tv_item_privacy = 0x7f0a05e3;
	public static final int tv_join_in = 0x7f0a05e4;
	public static final int tv_keep_edit = 0x7f0a05e5;
	public static final int tv_kiss_tips = 0x7f0a05e6;
	public static final int tv_label_my_code = 0x7f0a05e7;
	public static final int tv_level = 0x7f0a05e8;
	public static final int tv_level_exp = 0x7f0a05e9;
	public static final int tv_level_record = 0x7f0a05ea;
	/**
	 * tv_like is 0x5eb. tv_tab_like (0x696) and tv_tab_like_sum (0x697) are separate ids.
	 */
	public static final int tv_like = 0x7f0a05eb;
	public static final int tv_line_price = 0x7f0a05ec;
	public static final int tv_line_price_gems = 0x7f0a05ed;
	public static final int tv_list_type = 0x7f0a05ee;
	public static final int tv_live = 0x7f0a05ef;
	public static final int tv_local = 0x7f0a05f0;
	public static final int tv_lock_broadcast = 0x7f0a05f1;
	public static final int tv_login = 0x7f0a05f2;
	public static final int tv_logo = 0x7f0a05f3;
	public static final int tv_love = 0x7f0a05f4;
	public static final int tv_male = 0x7f0a05f5;
	public static final int tv_mask_send = 0x7f0a05f6;
	public static final int tv_match = 0x7f0a05f7;
	public static final int tv_match_background_bn = 0x7f0a05f8;
	public static final int tv_match_tips = 0x7f0a05f9;
	public static final int tv_max = 0x7f0a05fa;
	public static final int tv_max_progress = 0x7f0a05fb;
	public static final int tv_me_declaration = 0x7f0a05fc;
	public static final int tv_meete_star_tip = 0x7f0a05fd;
	public static final int tv_message = 0x7f0a05fe;
	public static final int tv_message_empty = 0x7f0a05ff;
	public static final int tv_message_empty_1 = 0x7f0a0600;
	public static final int tv_min = 0x7f0a0601;
	public static final int tv_moment_info_text = 0x7f0a0602;
	public static final int tv_moment_label = 0x7f0a0603;
	public static final int tv_more_topic = 0x7f0a0604;
	public static final int tv_mouth_price = 0x7f0a0605;
	public static final int tv_msg_free = 0x7f0a0606;
	public static final int tv_multiple_photo = 0x7f0a0607;
	public static final int tv_my_code = 0x7f0a0608;
	public static final int tv_my_gems = 0x7f0a0609;
	public static final int tv_my_gems_label = 0x7f0a060a;
	public static final int tv_my_rank = 0x7f0a060b;
	public static final int tv_name = 0x7f0a060c;
	public static final int tv_name_other = 0x7f0a060d;
	public static final int tv_name_speed = 0x7f0a060e;
	public static final int tv_nickname_label = 0x7f0a060f;
	public static final int tv_nickname_size = 0x7f0a0610;
	public static final int tv_no = 0x7f0a0611;
	public static final int tv_no_match_bn = 0x7f0a0612;
	public static final int tv_no_message = 0x7f0a0613;
	public static final int tv_no_more = 0x7f0a0614;
	public static final int tv_no_record = 0x7f0a0615;
	public static final int tv_no_rewards = 0x7f0a0616;
	public static final int tv_notification_click_bn = 0x7f0a0617;
	public static final int tv_notification_tip = 0x7f0a0618;
	public static final int tv_notify = 0x7f0a0619;
	public static final int tv_num = 0x7f0a061a;
	public static final int tv_num_2 = 0x7f0a061b;
	public static final int tv_number = 0x7f0a061c;
	public static final int tv_offline = 0x7f0a061d;
	public static final int tv_ok = 0x7f0a061e;
	public static final int tv_one_time = 0x7f0a061f;
	public static final int tv_one_time_title = 0x7f0a0620;
	public static final int tv_online = 0x7f0a0621;
	public static final int tv_or = 0x7f0a0622;
	public static final int tv_original_price = 0x7f0a0623;
	public static final int tv_page_index = 0x7f0a0624;
	public static final int tv_pay_off = 0x7f0a0625;
	public static final int tv_paypal_account = 0x7f0a0626;
	/**
	 * tv_paypal_account (0x626) precedes tv_paypal_account_label (0x627) as its prefix.
	 */
	public static final int tv_paypal_account_label = 0x7f0a0627;
	public static final int tv_pendant = 0x7f0a0628;
	public static final int tv_people_left = 0x7f0a0629;
	public static final int tv_people_like = 0x7f0a062a;
	public static final int tv_phone = 0x7f0a062b;
	public static final int tv_phone_code = 0x7f0a062c;
	public static final int tv_pic = 0x7f0a062d;
	public static final int tv_pic_count = 0x7f0a062e;
	public static final int tv_pices = 0x7f0a062f;
	public static final int tv_point = 0x7f0a0630;
	public static final int tv_point_eg = 0x7f0a0631;
	public static final int tv_points = 0x7f0a0632;
	public static final int tv_post = 0x7f0a0633;
	public static final int tv_preview_select_item = 0x7f0a0634;
	public static final int tv_price = 0x7f0a0635;
	public static final int tv_price_line = 0x7f0a0636;
	public static final int tv_price_off = 0x7f0a0637;
	public static final int tv_privacy = 0x7f0a0638;
	public static final int tv_private_gift_name = 0x7f0a0639;
	public static final int tv_private_gift_sum = 0x7f0a063a;
	public static final int tv_private_photo_send = 0x7f0a063b;
	public static final int tv_private_photo_title = 0x7f0a063c;
	public static final int tv_private_pic_diamond = 0x7f0a063d;
	public static final int tv_private_pic_sum = 0x7f0a063e;
	public static final int tv_private_pic_temperature = 0x7f0a063f;
	public static final int tv_privileges_detail = 0x7f0a0640;
	public static final int tv_privileges_name = 0x7f0a0641;
	public static final int tv_progress_time = 0x7f0a0642;
	public static final int tv_props_bag = 0x7f0a0643;
	public static final int tv_rank = 0x7f0a0644;
	public static final int tv_read_tip = 0x7f0a0645;
	public static final int tv_real_auth_tips = 0x7f0a0646;
	public static final int tv_rec_content = 0x7f0a0647;
	public static final int tv_recharge = 0x7f0a0648;
	public static final int tv_recharge_eg = 0x7f0a0649;
	public static final int tv_recode_tip = 0x7f0a064a;
	public static final int tv_record_tips = 0x7f0a064b;
	public static final int tv_recover_body = 0x7f0a064c;
	public static final int tv_recover_face_shape = 0x7f0a064d;
	public static final int tv_recover_face_skin = 0x7f0a064e;
	public static final int tv_redeem = 0x7f0a064f;
	public static final int tv_redeem_price = 0x7f0a0650;
	public static final int tv_redeem_state = 0x7f0a0651;
	public static final int tv_refresh_success = 0x7f0a0652;
	public static final int tv_reject = 0x7f0a0653;
	public static final int tv_relation_ship_tip = 0x7f0a0654;
	public static final int tv_relationship = 0x7f0a0655;
	public static final int tv_relationship_tips = 0x7f0a0656;
	public static final int tv_renewal = 0x7f0a0657;
	public static final int tv_replace = 0x7f0a0658;
	public static final int tv_republish = 0x7f0a0659;
	public static final int tv_request_agore_self = 0x7f0a065a;
	public static final int tv_request_gift_no = 0x7f0a065b;
	public static final int tv_request_gift_ok = 0x7f0a065c;
	public static final int tv_request_gift_tip = 0x7f0a065d;
	public static final int tv_request_gift_tips_diamond = 0x7f0a065e;
	public static final int tv_request_gift_tips_gift_name = 0x7f0a065f;
	public static final int tv_request_local = 0x7f0a0660;
	public static final int tv_request_relationship_tips_content = 0x7f0a0661;
	public static final int tv_request_time = 0x7f0a0662;
	public static final int tv_request_time_label = 0x7f0a0663;
	public static final int tv_reset_id = 0x7f0a0664;
	public static final int tv_result_ok_2 = 0x7f0a0665;
	public static final int tv_retake = 0x7f0a0666;
	public static final int tv_retry = 0x7f0a0667;
	public static final int tv_reward = 0x7f0a0668;
	/**
	 * tv_rule1 through tv_rule5 are consecutive (0x669 to 0x66d), followed by tv_rule_des and
	 * tv_rule_name, because digits sort before '_'.
	 */
	public static final int tv_rule1 = 0x7f0a0669;
	public static final int tv_rule2 = 0x7f0a066a;
	public static final int tv_rule3 = 0x7f0a066b;
	public static final int tv_rule4 = 0x7f0a066c;
	public static final int tv_rule5 = 0x7f0a066d;
	public static final int tv_rule_des = 0x7f0a066e;
	public static final int tv_rule_name = 0x7f0a066f;
	public static final int tv_save = 0x7f0a0670;
	public static final int tv_save_draft = 0x7f0a0671;
	public static final int tv_school = 0x7f0a0672;
	public static final int tv_search_cancel = 0x7f0a0673;
	public static final int tv_sec = 0x7f0a0674;
	public static final int tv_second = 0x7f0a0675;
	public static final int tv_see_other_data = 0x7f0a0676;
	public static final int tv_see_other_data_age = 0x7f0a0677;
	public static final int tv_see_other_data_name = 0x7f0a0678;
	public static final int tv_select_item = 0x7f0a0679;
	public static final int tv_send = 0x7f0a067a;
	public static final int tv_send_gift_container = 0x7f0a067b;
	public static final int tv_send_gift_tips_diamond = 0x7f0a067c;
	public static final int tv_send_gift_tips_gift_name = 0x7f0a067d;
	public static final int tv_send_gift_tips_temperature = 0x7f0a067e;
	public static final int tv_send_relationship_tips_content = 0x7f0a067f;
	public static final int tv_send_tips_mask = 0x7f0a0680;
	public static final int tv_set = 0x7f0a0681;
	public static final int tv_share = 0x7f0a0682;
	public static final int tv_share_post = 0x7f0a0683;
	public static final int tv_show_gift_name = 0x7f0a0684;
	public static final int tv_show_gift_price = 0x7f0a0685;
	public static final int tv_show_type = 0x7f0a0686;
	public static final int tv_side = 0x7f0a0687;
	public static final int tv_sign = 0x7f0a0688;
	public static final int tv_skip = 0x7f0a0689;
	public static final int tv_snap_login = 0x7f0a068a;
	public static final int tv_snap_share = 0x7f0a068b;
	public static final int tv_speed_accept = 0x7f0a068c;
	public static final int tv_speed_text = 0x7f0a068d;
	public static final int tv_speed_tip = 0x7f0a068e;
	public static final int tv_speed_title = 0x7f0a068f;
	public static final int tv_speed_title_quick = 0x7f0a0690;
	public static final int tv_start_mission = 0x7f0a0691;
	public static final int tv_state = 0x7f0a0692;
	public static final int tv_submit = 0x7f0a0693;
	public static final int tv_sum = 0x7f0a0694;
	/**
	 * The tv_tab_ names span 0x695 to 0x6a1. tv_tab_like precedes tv_tab_like_sum, and
	 * tv_tab_message precedes tv_tab_message_sum, each as a prefix.
	 */
	public static final int tv_tab_charm = 0x7f0a0695;
	public static final int tv_tab_like = 0x7f0a0696;
	public static final int tv_tab_like_sum = 0x7f0a0697;
	public static final int tv_tab_message = 0x7f0a0698;
	public static final int tv_tab_message_sum = 0x7f0a0699;
	public static final int tv_tab_nearly = 0x7f0a069a;
	public static final int tv_tab_pop = 0x7f0a069b;
	public static final int tv_tab_sum = 0x7f0a069c;
	public static final int tv_tab_title = 0x7f0a069d;
	public static final int tv_tab_today = 0x7f0a069e;
	public static final int tv_tab_wealth = 0x7f0a069f;
	public static final int tv_tab_weekly = 0x7f0a06a0;
	public static final int tv_tab_yesterday = 0x7f0a06a1;
	public static final int tv_task_banner_tip = 0x7f0a06a2;
	public static final int tv_task_des = 0x7f0a06a3;
	public static final int tv_temperature = 0x7f0a06a4;
	public static final int tv_terms = 0x7f0a06a5;
	public static final int tv_text = 0x7f0a06a6;
	public static final int tv_text1 = 0x7f0a06a7;
	public static final int tv_text2 = 0x7f0a06a8;
	public static final int tv_text3 = 0x7f0a06a9;
	public static final int tv_text_container = 0x7f0a06aa;
	public static final int tv_text_meet_guide = 0x7f0a06ab;
	public static final int tv_time = 0x7f0a06ac;
	public static final int tv_time_left = 0x7f0a06ad;
	public static final int tv_tip = 0x7f0a06ae;
	public static final int tv_tip1 = 0x7f0a06af;
	public static final int tv_tip2 = 0x7f0a06b0;
	public static final int tv_tip_point = 0x7f0a06b1;
	public static final int tv_tips = 0x7f0a06b2;
	public static final int tv_tips_content = 0x7f0a06b3;
	public static final int tv_title = 0x7f0a06b4;
	public static final int tv_title_request_agore_self = 0x7f0a06b5;
	public static final int tv_title_request_tip = 0x7f0a06b6;
	public static final int tv_toast_text = 0x7f0a06b7;
	public static final int tv_today_integral = 0x7f0a06b8;
	public static final int tv_today_integral_price = 0x7f0a06b9;
	/**
	 * The ranking text names interleave by position: tv_today_top1_nickname 0x6ba, top1_point
	 * 0x6bb, top2_nickname 0x6bc, and so on. So top2_nickname is top1_nickname + 2.
	 */
	public static final int tv_today_top1_nickname = 0x7f0a06ba;
	public static final int tv_today_top1_point = 0x7f0a06bb;
	public static final int tv_today_top2_nickname = 0x7f0a06bc;
	public static final int tv_today_top2_point = 0x7f0a06bd;
	public static final int tv_today_top3_nickname = 0x7f0a06be;
	public static final int tv_today_top3_point = 0x7f0a06bf;
	public static final int tv_today_voice_integral = 0x7f0a06c0;
	public static final int tv_topic = 0x7f0a06c1;
	public static final int tv_topic_icon = 0x7f0a06c2;
	public static final int tv_topic_ins = 0x7f0a06c3;
	public static final int tv_topic_intr = 0x7f0a06c4;
	public static final int tv_topic_list = 0x7f0a06c5;
	public static final int tv_topic_name = 0x7f0a06c6;
	public static final int tv_topic_text_sum = 0x7f0a06c7;
	public static final int tv_topic_tip = 0x7f0a06c8;
	public static final int tv_topic_title = 0x7f0a06c9;
	public static final int tv_total_integral = 0x7f0a06ca;
	public static final int tv_total_integral_price = 0x7f0a06cb;
	public static final int tv_total_video_integral = 0x7f0a06cc;
	public static final int tv_type = 0x7f0a06cd;
	public static final int tv_uk_male = 0x7f0a06ce;
	public static final int tv_unclock_tip = 0x7f0a06cf;
	public static final int tv_unlock_can_agore = 0x7f0a06d0;
	public static final int tv_unlock_free = 0x7f0a06d1;
	public static final int tv_unlock_love = 0x7f0a06d2;
	public static final int tv_unread = 0x7f0a06d3;
	public static final int tv_upload = 0x7f0a06d4;
	public static final int tv_user_term = 0x7f0a06d5;
	public static final int tv_username = 0x7f0a06d6;
	public static final int tv_value = 0x7f0a06d7;
	public static final int tv_version = 0x7f0a06d8;
	public static final int tv_video = 0x7f0a06d9;
	public static final int tv_video_price = 0x7f0a06da;
	public static final int tv_video_tip = 0x7f0a06db;
	public static final int tv_view_left = 0x7f0a06dc;
	public static final int tv_view_right = 0x7f0a06dd;
	public static final int tv_vip = 0x7f0a06de;
	public static final int tv_vip_detail = 0x7f0a06df;
	public static final int tv_vip_id = 0x7f0a06e0;
	public static final int tv_voice_and_video = 0x7f0a06e1;
	public static final int tv_voice_price = 0x7f0a06e2;
	public static final int tv_voice_time = 0x7f0a06e3;
	public static final int tv_wait_tip = 0x7f0a06e4;
	/**
	 * The weekly text names repeat that interleaving from 0x6e5 to 0x6ea; tv_weekly_top3_point
	 * equals tv_weekly_top1_nickname + 5.
	 */
	public static final int tv_weekly_top1_nickname = 0x7f0a06e5;
	public static final int tv_weekly_top1_point = 0x7f0a06e6;
	public static final int tv_weekly_top2_nickname = 0x7f0a06e7;
	public static final int tv_weekly_top2_point = 0x7f0a06e8;
	public static final int tv_weekly_top3_nickname = 0x7f0a06e9;
	public static final int tv_weekly_top3_point = 0x7f0a06ea;
	public static final int tv_weight = 0x7f0a06eb;
	public static final int tv_weight_unit = 0x7f0a06ec;
	public static final int tv_welcome = 0x7f0a06ed;
	public static final int tv_year_price = 0x7f0a06ee;
	/**
	 * The yesterday text names take 0x6ef to 0x6f4 and end the tv_ family; tv_yesterday_top3_point
	 * is its last field.
	 */
	public static final int tv_yesterday_top1_nickname = 0x7f0a06ef;
	public static final int tv_yesterday_top1_point = 0x7f0a06f0;
	public static final int tv_yesterday_top2_nickname = 0x7f0a06f1;
	public static final int tv_yesterday_top2_point = 0x7f0a06f2;
	public static final int tv_yesterday_top3_nickname = 0x7f0a06f3;
	public static final int tv_yesterday_top3_point = 0x7f0a06f4;
	/**
	 * ucrop, ucrop_frame and ucrop_photobox take 0x6f5 to 0x6f7; the bare name comes first as a
	 * prefix.
	 */
	public static final int ucrop = 0x7f0a06f5;
	public static final int ucrop_frame = 0x7f0a06f6;
	public static final int ucrop_photobox = 0x7f0a06f7;
	public static final int unchecked = 0x7f0a06f8;
	public static final int uniform = 0x7f0a06f9;
	public static final int unknown = 0x7f0a06fa;
	public static final int unlabeled = 0x7f0a06fb;
	public static final int up = 0x7f0a06fc;
	public static final int useLogo = 0x7f0a06fd;
	/**
	 * verify_code_view (0x6fe) is followed by vertical (0x6ff) because 'i' is lower than 't' at
	 * the third character.
	 */
	public static final int verify_code_view = 0x7f0a06fe;
	public static final int vertical = 0x7f0a06ff;
	public static final int video_container = 0x7f0a0700;
	public static final int video_stub = 0x7f0a0701;
	public static final int video_view = 0x7f0a0702;
	/**
	 * view, view1, view2, viewStub, view_1 and view_2 run from 0x703 to 0x708: bare prefix, then
	 * digits, then uppercase, then '_'. So view1 (0x704) and view_1 (0x707) are different ids.
	 */
	public static final int view = 0x7f0a0703;
	public static final int view1 = 0x7f0a0704;
	public static final int view2 = 0x7f0a0705;
	public static final int viewStub = 0x7f0a0706;
	public static final int view_1 = 0x7f0a0707;
	public static final int view_2 = 0x7f0a0708;
	public static final int view_charm_indicator = 0x7f0a0709;
	public static final int view_chat_video_show = 0x7f0a070a;
	public static final int view_flipper = 0x7f0a070b;
	public static final int view_hour = 0x7f0a070c;
	public static final int view_like_indicator = 0x7f0a070d;
	public static final int view_mask = 0x7f0a070e;
	public static final int view_media_chat_tips = 0x7f0a070f;
	public static final int view_message_indicator = 0x7f0a0710;
	public static final int view_minute = 0x7f0a0711;
	public static final int view_nearly_indicator = 0x7f0a0712;
	public static final int view_offset_helper = 0x7f0a0713;
	public static final int view_online = 0x7f0a0714;
	public static final int view_overlay = 0x7f0a0715;
	/**
	 * view_pager is 0x716. viewpager (0x71f) comes after every view_ name, because '_' is lower
	 * than 'p'.
	 */
	public static final int view_pager = 0x7f0a0716;
	public static final int view_pop_indicator = 0x7f0a0717;
	public static final int view_second = 0x7f0a0718;
	public static final int view_task_reddot = 0x7f0a0719;
	public static final int view_temperature = 0x7f0a071a;
	public static final int view_today = 0x7f0a071b;
	public static final int view_wealth_indicator = 0x7f0a071c;
	public static final int view_weekly = 0x7f0a071d;
	public static final int view_yesterday = 0x7f0a071e;
	public static final int viewpager = 0x7f0a071f;
	public static final int visible = 0x7f0a0720;
	/**
	 * The vp_ names run from 0x721 to 0x729. vp_backpack_gift precedes vp_bag because 'c' is lower
	 * than 'g' at the fifth character.
	 */
	public static final int vp_backpack_gift = 0x7f0a0721;
	public static final int vp_bag = 0x7f0a0722;
	public static final int vp_banner_ad = 0x7f0a0723;
	public static final int vp_gift = 0x7f0a0724;
	public static final int vp_list = 0x7f0a0725;
	public static final int vp_other_album = 0x7f0a0726;
	public static final int vp_recommend = 0x7f0a0727;
	public static final int vp_vip_gift = 0x7f0a0728;
	public static final int vp_voice = 0x7f0a0729;
	public static final int vs = 0x7f0a072a;
	/**
	 * The vw_ names run from vw_backpack_gift_tab at 0x72b to vw_vip_gift_tab at 0x743, which is
	 * 25 fields.
	 */
	public static final int vw_backpack_gift_tab = 0x7f0a072b;
	public static final int vw_black = 0x7f0a072c;
	public static final int vw_directory_select_mask = 0x7f0a072d;
	public static final int vw_empty = 0x7f0a072e;
	public static final int vw_gift_mask = 0x7f0a072f;
	public static final int vw_gift_tab_logo = 0x7f0a0730;
	public static final int vw_gift_top_logo = 0x7f0a0731;
	public static final int vw_gifts_bag = 0x7f0a0732;
	public static final int vw_input_more_red_point = 0x7f0a0733;
	public static final int vw_intercept = 0x7f0a0734;
	public static final int vw_layout = 0x7f0a0735;
	public static final int vw_line = 0x7f0a0736;
	/**
	 * vw_line (0x736) precedes vw_line_1 (0x737) as its prefix.
	 */
	public static final int vw_line_1 = 0x7f0a0737;
	public static final int vw_mask = 0x7f0a0738;
	public static final int vw_match = 0x7f0a0739;
	public static final int vw_online = 0x7f0a073a;
	public static final int vw_ordinary_gift_tab = 0x7f0a073b;
	public static final int vw_page_left = 0x7f0a073c;
	public static final int vw_page_right = 0x7f0a073d;
	public static final int vw_props_bag = 0x7f0a073e;
	public static final int vw_red_point = 0x7f0a073f;
	public static final int vw_right_icon_red_point = 0x7f0a0740;
	public static final int vw_select = 0x7f0a0741;
	public static final int vw_topic_list_red = 0x7f0a0742;
	public static final int vw_vip_gift_tab = 0x7f0a0743;
	/**
	 * webview (0x744) and fl_webview (0x1e3) are distinct ids.
	 */
	public static final int webview = 0x7f0a0744;
	public static final int week_price = 0x7f0a0745;
	/**
	 * weekly_top1 through weekly_top3 take 0x746 to 0x748, directly after week_price (0x745),
	 * because "week_" sorts before "weekl" ('_' below 'l').
	 */
	public static final int weekly_top1 = 0x7f0a0746;
	public static final int weekly_top2 = 0x7f0a0747;
	public static final int weekly_top3 = 0x7f0a0748;
	public static final int wide = 0x7f0a0749;
	public static final int withText = 0x7f0a074a;
	/**
	 * wrap, wrap_content and wrap_reverse take 0x74b to 0x74d. The wrapper_ names follow at 0x74e
	 * because 'p' is higher than '_' at the fifth character.
	 */
	public static final int wrap = 0x7f0a074b;
	public static final int wrap_content = 0x7f0a074c;
	public static final int wrap_reverse = 0x7f0a074d;
	/**
	 * The wrapper_ names are consecutive from 0x74e to 0x751, ordered by the text after the
	 * prefix.
	 */
	public static final int wrapper_controls = 0x7f0a074e;
	public static final int wrapper_reset_rotate = 0x7f0a074f;
	public static final int wrapper_rotate_by_angle = 0x7f0a0750;
	public static final int wrapper_states = 0x7f0a0751;
	/**
	 * The xr_ and xrv_ names run from 0x752 to 0x756; xr_list precedes the xrv_ names because '_'
	 * is lower than 'v'.
	 */
	public static final int xr_list = 0x7f0a0752;
	public static final int xrv_bag = 0x7f0a0753;
	public static final int xrv_moment = 0x7f0a0754;
	public static final int xrv_notify = 0x7f0a0755;
	public static final int xrv_topic_lib = 0x7f0a0756;
	/**
	 * year (0x757) is followed by yesterday_top1 through yesterday_top3 (0x758 to 0x75a), because
	 * 'a' is lower than 's' at the third character.
	 */
	public static final int year = 0x7f0a0757;
	public static final int yesterday_top1 = 0x7f0a0758;
	public static final int yesterday_top2 = 0x7f0a0759;
	public static final int yesterday_top3 = 0x7f0a075a;
	/**
	 * The highest value, 0x7f0a075b, which is 2131363675 in decimal. Its offset, 0x75b (1883),
	 * means the class holds 1884 constants, offsets 0 through 1883. The lower 16 bits have room up
	 * to 0xffff before the 0x7f0a prefix would change.
	 */
	public static final int ziv_preview = 0x7f0a075b;
}
