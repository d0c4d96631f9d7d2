package de.calvofen.puzzle;

public final class R$string {
    /**
     * Worked example of the ID layout: 0x7f07002d splits into package 0x7f (the app's own
     * resources), type 0x07 (string) and entry 0x002d, which is entry 45. Every constant in this
     * class shares the 0x7f07 prefix, and only the low 16 bits tell strings apart.
     */
    public static final int abc_action_bar_home_description = 0x7f07002d;
    public static final int abc_action_bar_up_description = 0x7f07002e;
    public static final int abc_action_menu_overflow_description = 0x7f07002f;
    /**
     * Constants are listed by name, not by ID. This entry is 0x2c, one below the 0x2d above it.
     * Never infer a neighbour's ID from its position in this list, and keep each name paired with
     * its own number when sorting or merging.
     */
    public static final int abc_action_mode_done = 0x7f07002c;
    public static final int abc_activity_chooser_view_see_all = 0x7f070036;
    public static final int abc_activitychooserview_choose_application = 0x7f070035;
    public static final int abc_searchview_description_clear = 0x7f070032;
    public static final int abc_searchview_description_query = 0x7f070031;
    public static final int abc_searchview_description_search = 0x7f070030;
    public static final int abc_searchview_description_submit = 0x7f070033;
    public static final int abc_searchview_description_voice = 0x7f070034;
    public static final int abc_shareactionprovider_share_with = 0x7f070038;
    public static final int abc_shareactionprovider_share_with_application = 0x7f070037;
    public static final int action_settings = 0x7f07003b;
    public static final int app_name = 0x7f070039;
    /**
     * The auth_client_* and common_google_play_services_* strings sit together in entries 0x000c
     * to 0x0028. This class groups them only by name, and their IDs are interleaved out of name
     * order.
     */
    public static final int auth_client_needs_enabling_title = 0x7f07000d;
    public static final int auth_client_needs_installation_title = 0x7f07000e;
    public static final int auth_client_needs_update_title = 0x7f07000f;
    public static final int auth_client_play_services_err_notification_msg = 0x7f070010;
    public static final int auth_client_requested_by_msg = 0x7f070011;
    public static final int auth_client_using_bad_version_title = 0x7f07000c;
    public static final int chooselevel_warning_01 = 0x7f0700e9;
    public static final int choosepackage_reward_area = 0x7f0700ea;
    public static final int choosepackage_warning_01 = 0x7f0700eb;
    public static final int choosepackage_warning_02 = 0x7f0700ec;
    public static final int common_google_play_services_enable_button = 0x7f07001d;
    public static final int common_google_play_services_enable_text = 0x7f07001c;
    public static final int common_google_play_services_enable_title = 0x7f07001b;
    public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f070016;
    public static final int common_google_play_services_install_button = 0x7f07001a;
    public static final int common_google_play_services_install_text_phone = 0x7f070018;
    public static final int common_google_play_services_install_text_tablet = 0x7f070019;
    public static final int common_google_play_services_install_title = 0x7f070017;
    public static final int common_google_play_services_invalid_account_text = 0x7f070023;
    public static final int common_google_play_services_invalid_account_title = 0x7f070022;
    public static final int common_google_play_services_needs_enabling_title = 0x7f070015;
    public static final int common_google_play_services_network_error_text = 0x7f070021;
    public static final int common_google_play_services_network_error_title = 0x7f070020;
    public static final int common_google_play_services_notification_needs_installation_title = 0x7f070013;
    public static final int common_google_play_services_notification_needs_update_title = 0x7f070014;
    public static final int common_google_play_services_notification_ticker = 0x7f070012;
    public static final int common_google_play_services_unknown_issue = 0x7f070024;
    public static final int common_google_play_services_unsupported_date_text = 0x7f070027;
    public static final int common_google_play_services_unsupported_text = 0x7f070026;
    public static final int common_google_play_services_unsupported_title = 0x7f070025;
    public static final int common_google_play_services_update_button = 0x7f070028;
    public static final int common_google_play_services_update_text = 0x7f07001f;
    public static final int common_google_play_services_update_title = 0x7f07001e;
    public static final int common_signin_button_text = 0x7f070029;
    public static final int common_signin_button_text_long = 0x7f07002a;
    public static final int gdk_discover = 0x7f070008;
    public static final int gdk_error = 0x7f070003;
    public static final int gdk_free = 0x7f07000b;
    public static final int gdk_gifts = 0x7f07000a;
    public static final int gdk_in_app_purchase = 0x7f070002;
    public static final int gdk_loading = 0x7f070006;
    public static final int gdk_mission_complete = 0x7f070001;
    public static final int gdk_missions = 0x7f070009;
    public static final int gdk_no_network = 0x7f070005;
    public static final int gdk_ok = 0x7f070004;
    public static final int gdk_try = 0x7f070007;
    /**
     * gdk_welcome has entry 0x0000, the lowest ID in this class. The gdk_* strings fill entries
     * 0x0000 to 0x000b.
     */
    public static final int gdk_welcome = 0x7f070000;
    public static final int hello_world = 0x7f07003a;
    public static final int helperpurchase_adfree = 0x7f0700ed;
    public static final int helperpurchase_helpers = 0x7f0700ef;
    public static final int helperpurchase_package = 0x7f0700f0;
    public static final int helperpurchase_premium = 0x7f0700ee;
    public static final int layout_buy_buy_01 = 0x7f070084;
    public static final int layout_buy_buy_02 = 0x7f070085;
    public static final int layout_buy_click_here_to = 0x7f070086;
    public static final int layout_buy_contains_01 = 0x7f070082;
    public static final int layout_buy_contains_02 = 0x7f070083;
    public static final int layout_buy_or_click_here_to = 0x7f070087;
    public static final int layout_challenge_final_best = 0x7f07008a;
    public static final int layout_challenge_final_now = 0x7f070089;
    public static final int layout_challenge_final_share_01 = 0x7f07008c;
    public static final int layout_challenge_final_share_02 = 0x7f07008d;
    public static final int layout_challenge_final_time_up = 0x7f070088;
    public static final int layout_challenge_final_total = 0x7f07008b;
    public static final int layout_challenge_win_bonus = 0x7f070091;
    public static final int layout_challenge_win_perfect = 0x7f07008e;
    public static final int layout_challenge_win_possible_in_moves = 0x7f07008f;
    public static final int layout_challenge_win_you_achieved = 0x7f070090;
    public static final int layout_choose_gamemode_challenge = 0x7f070096;
    public static final int layout_choose_gamemode_diff_easy = 0x7f070093;
    public static final int layout_choose_gamemode_diff_hard = 0x7f070095;
    public static final int layout_choose_gamemode_diff_medium = 0x7f070094;
    public static final int layout_choose_gamemode_select = 0x7f070092;
    public static final int layout_choose_level_choose_your_level = 0x7f070081;
    public static final int layout_choose_package_more_level_packages = 0x7f070080;
    public static final int layout_google_rating_later_01 = 0x7f07009c;
    public static final int layout_google_rating_later_02 = 0x7f07009d;
    public static final int layout_google_rating_never_01 = 0x7f07009e;
    public static final int layout_google_rating_never_02 = 0x7f07009f;
    public static final int layout_google_rating_now_01 = 0x7f07009a;
    public static final int layout_google_rating_now_02 = 0x7f07009b;
    public static final int layout_google_rating_text_01 = 0x7f070097;
    public static final int layout_google_rating_text_02 = 0x7f070098;
    public static final int layout_google_rating_text_03 = 0x7f070099;
    /**
     * The layout_header_* IDs, 0x046 to 0x05d, are not in name order. For example, share is 0x046
     * and improve is 0x047. Look each one up by name, not by offset from another header string.
     */
    public static final int layout_header_all = 0x7f07004c;
    public static final int layout_header_back = 0x7f07004a;
    public static final int layout_header_back_to_menu = 0x7f07005d;
    public static final int layout_header_buy = 0x7f070052;
    public static final int layout_header_choose_package = 0x7f070050;
    public static final int layout_header_end_challenge = 0x7f070054;
    public static final int layout_header_hint = 0x7f070049;
    public static final int layout_header_improve = 0x7f070047;
    public static final int layout_header_menu = 0x7f070048;
    public static final int layout_header_more = 0x7f070051;
    public static final int layout_header_more_packages = 0x7f07004b;
    public static final int layout_header_next = 0x7f070056;
    public static final int layout_header_no = 0x7f07005c;
    public static final int layout_header_off = 0x7f07005a;
    public static final int layout_header_okay = 0x7f070057;
    public static final int layout_header_on = 0x7f070059;
    public static final int layout_header_resume = 0x7f070055;
    public static final int layout_header_rewards = 0x7f07004d;
    public static final int layout_header_settings = 0x7f07004e;
    public static final int layout_header_share = 0x7f070046;
    public static final int layout_header_trophies = 0x7f07004f;
    public static final int layout_header_trophy_room = 0x7f070058;
    public static final int layout_header_try_again = 0x7f070053;
    public static final int layout_header_yes = 0x7f07005b;
    public static final int layout_hints_detail_buy_01 = 0x7f0700a5;
    public static final int layout_hints_detail_buy_02 = 0x7f0700a6;
    public static final int layout_hints_detail_buy_03 = 0x7f0700a7;
    /**
     * The hint detail texts _01 to _05 (0x0a0 to 0x0a4) are directly followed by the buy strings
     * _01 to _03 (0x0a5 to 0x0a7). The two groups form one run of eight consecutive IDs.
     */
    public static final int layout_hints_detail_text_01 = 0x7f0700a0;
    public static final int layout_hints_detail_text_02 = 0x7f0700a1;
    public static final int layout_hints_detail_text_03 = 0x7f0700a2;
    public static final int layout_hints_detail_text_04 = 0x7f0700a3;
    public static final int layout_hints_detail_text_05 = 0x7f0700a4;
    public static final int layout_hints_hint_03_01 = 0x7f0700aa;
    public static final int layout_hints_hint_03_02 = 0x7f0700ab;
    public static final int layout_hints_hint_04_01 = 0x7f0700ac;
    public static final int layout_hints_hint_04_02 = 0x7f0700ad;
    public static final int layout_hints_hint_05_01 = 0x7f0700ae;
    public static final int layout_hints_hint_05_02 = 0x7f0700af;
    public static final int layout_hints_hint_06_01 = 0x7f0700b0;
    public static final int layout_hints_hint_06_02 = 0x7f0700b1;
    public static final int layout_hints_more_helpers = 0x7f0700a8;
    public static final int layout_hints_no_hints_text_01 = 0x7f0700b2;
    public static final int layout_hints_no_hints_text_02 = 0x7f0700b3;
    public static final int layout_hints_text = 0x7f0700a9;
    public static final int layout_hints_warning_never_ask_again = 0x7f0700b4;
    public static final int layout_improve_text_01 = 0x7f0700b5;
    public static final int layout_improve_text_02 = 0x7f0700b6;
    public static final int layout_improve_text_03 = 0x7f0700b7;
    public static final int layout_improve_text_04 = 0x7f0700b8;
    public static final int layout_improve_text_05 = 0x7f0700b9;
    public static final int layout_improve_text_06 = 0x7f0700ba;
    public static final int layout_improve_text_07 = 0x7f0700bb;
    public static final int layout_main_ads_01 = 0x7f07006a;
    public static final int layout_main_ads_02 = 0x7f07006b;
    public static final int layout_main_points = 0x7f070065;
    public static final int layout_main_restart = 0x7f070066;
    public static final int layout_main_time = 0x7f070064;
    public static final int layout_main_tut_tab_01 = 0x7f070068;
    public static final int layout_main_tut_tab_02 = 0x7f070069;
    public static final int layout_main_undo = 0x7f070067;
    public static final int layout_menu_more_01 = 0x7f070062;
    public static final int layout_menu_more_02 = 0x7f070063;
    public static final int layout_menu_play_01 = 0x7f07005e;
    public static final int layout_menu_play_02 = 0x7f07005f;
    public static final int layout_menu_settings_01 = 0x7f070060;
    public static final int layout_menu_settings_02 = 0x7f070061;
    public static final int layout_more_infinite_01 = 0x7f070070;
    public static final int layout_more_infinite_02 = 0x7f070071;
    public static final int layout_more_next_page = 0x7f07006d;
    public static final int layout_more_no_levels_text_01 = 0x7f07006e;
    public static final int layout_more_no_levels_text_02 = 0x7f07006f;
    public static final int layout_more_previous_page = 0x7f07006c;
    /**
     * The perfect package, premium ingame and premium texts form one run from 0x0bc to 0x0d2. It
     * has 2 + 9 + 12 = 23 IDs in that order.
     */
    public static final int layout_perfect_package_text_01 = 0x7f0700bc;
    public static final int layout_perfect_package_text_02 = 0x7f0700bd;
    public static final int layout_premium_ingame_text_01 = 0x7f0700be;
    public static final int layout_premium_ingame_text_02 = 0x7f0700bf;
    public static final int layout_premium_ingame_text_03 = 0x7f0700c0;
    public static final int layout_premium_ingame_text_04 = 0x7f0700c1;
    public static final int layout_premium_ingame_text_05 = 0x7f0700c2;
    public static final int layout_premium_ingame_text_06 = 0x7f0700c3;
    public static final int layout_premium_ingame_text_07 = 0x7f0700c4;
    public static final int layout_premium_ingame_text_08 = 0x7f0700c5;
    public static final int layout_premium_ingame_text_09 = 0x7f0700c6;
    public static final int layout_premium_text_01 = 0x7f0700c7;
    public static final int layout_premium_text_02 = 0x7f0700c8;
    public static final int layout_premium_text_03 = 0x7f0700c9;
    public static final int layout_premium_text_04 = 0x7f0700ca;
    public static final int layout_premium_text_05 = 0x7f0700cb;
    public static final int layout_premium_text_06 = 0x7f0700cc;
    public static final int layout_premium_text_07 = 0x7f0700cd;
    public static final int layout_premium_text_08 = 0x7f0700ce;
    public static final int layout_premium_text_09 = 0x7f0700cf;
    public static final int layout_premium_text_10 = 0x7f0700d0;
    public static final int layout_premium_text_11 = 0x7f0700d1;
    public static final int layout_premium_text_12 = 0x7f0700d2;
    public static final int layout_rating_congratulations = 0x7f0700e0;
    public static final int layout_rating_text_01 = 0x7f0700e1;
    public static final int layout_rating_text_02 = 0x7f0700e2;
    public static final int layout_rating_text_03 = 0x7f0700e3;
    public static final int layout_rating_text_04 = 0x7f0700e4;
    public static final int layout_rating_text_05 = 0x7f0700e5;
    public static final int layout_rating_text_06 = 0x7f0700e6;
    public static final int layout_rating_text_07 = 0x7f0700e7;
    public static final int layout_rating_text_08 = 0x7f0700e8;
    public static final int layout_reward_claim_your_rewards = 0x7f070074;
    public static final int layout_reward_next_reward = 0x7f070073;
    public static final int layout_reward_perfect_puzzles = 0x7f070072;
    public static final int layout_reward_start = 0x7f070075;
    public static final int layout_settings_music_01 = 0x7f070078;
    public static final int layout_settings_music_02 = 0x7f070079;
    public static final int layout_settings_remove_ads_01 = 0x7f07007e;
    public static final int layout_settings_remove_ads_02 = 0x7f07007f;
    public static final int layout_settings_sound_01 = 0x7f070076;
    public static final int layout_settings_sound_02 = 0x7f070077;
    public static final int layout_settings_statistics_01 = 0x7f07007c;
    public static final int layout_settings_statistics_02 = 0x7f07007d;
    public static final int layout_settings_tutorials_01 = 0x7f07007a;
    public static final int layout_settings_tutorials_02 = 0x7f07007b;
    /**
     * Statistics texts _01 to _13 are consecutive, 0x0d3 to 0x0df. Suffix and ID order agree
     * because every suffix has two digits.
     */
    public static final int layout_statistics_text_01 = 0x7f0700d3;
    public static final int layout_statistics_text_02 = 0x7f0700d4;
    public static final int layout_statistics_text_03 = 0x7f0700d5;
    public static final int layout_statistics_text_04 = 0x7f0700d6;
    public static final int layout_statistics_text_05 = 0x7f0700d7;
    public static final int layout_statistics_text_06 = 0x7f0700d8;
    public static final int layout_statistics_text_07 = 0x7f0700d9;
    public static final int layout_statistics_text_08 = 0x7f0700da;
    public static final int layout_statistics_text_09 = 0x7f0700db;
    public static final int layout_statistics_text_10 = 0x7f0700dc;
    public static final int layout_statistics_text_11 = 0x7f0700dd;
    public static final int layout_statistics_text_12 = 0x7f0700de;
    public static final int layout_statistics_text_13 = 0x7f0700df;
    /**
     * The main_challenge_* IDs (0x11a to 0x11c) come after the win texts, and main_helpers_*
     * follows at 0x11d to 0x122. main_deadlock and main_level follow at 0x123 and 0x124, even
     * though they are declared in the middle of that group.
     */
    public static final int main_challenge_01 = 0x7f07011a;
    public static final int main_challenge_02 = 0x7f07011b;
    public static final int main_challenge_03 = 0x7f07011c;
    public static final int main_deadlock = 0x7f070123;
    public static final int main_good = 0x7f070113;
    public static final int main_helpers_01 = 0x7f07011d;
    public static final int main_helpers_02 = 0x7f07011e;
    public static final int main_helpers_03 = 0x7f07011f;
    public static final int main_helpers_04 = 0x7f070120;
    public static final int main_helpers_05 = 0x7f070121;
    public static final int main_helpers_06 = 0x7f070122;
    public static final int main_level = 0x7f070124;
    public static final int main_move = 0x7f070110;
    public static final int main_moves = 0x7f070111;
    public static final int main_not_bad = 0x7f070114;
    public static final int main_perfect = 0x7f070112;
    public static final int main_time_challenge = 0x7f0700f1;
    /**
     * The tutorial strings main_tut_01 to main_tut_30 have consecutive IDs from 0x0f2 to 0x10f. ID
     * order matches suffix order, since the two-digit suffixes sort the same as text and as
     * numbers. Adding a main_tut_31 would not keep that ID run unless the entries after it move as
     * well.
     */
    public static final int main_tut_01 = 0x7f0700f2;
    public static final int main_tut_02 = 0x7f0700f3;
    public static final int main_tut_03 = 0x7f0700f4;
    public static final int main_tut_04 = 0x7f0700f5;
    public static final int main_tut_05 = 0x7f0700f6;
    public static final int main_tut_06 = 0x7f0700f7;
    public static final int main_tut_07 = 0x7f0700f8;
    public static final int main_tut_08 = 0x7f0700f9;
    public static final int main_tut_09 = 0x7f0700fa;
    public static final int main_tut_10 = 0x7f0700fb;
    public static final int main_tut_11 = 0x7f0700fc;
    public static final int main_tut_12 = 0x7f0700fd;
    public static final int main_tut_13 = 0x7f0700fe;
    public static final int main_tut_14 = 0x7f0700ff;
    public static final int main_tut_15 = 0x7f070100;
    public static final int main_tut_16 = 0x7f070101;
    public static final int main_tut_17 = 0x7f070102;
    public static final int main_tut_18 = 0x7f070103;
    public static final int main_tut_19 = 0x7f070104;
    public static final int main_tut_20 = 0x7f070105;
    public static final int main_tut_21 = 0x7f070106;
    public static final int main_tut_22 = 0x7f070107;
    public static final int main_tut_23 = 0x7f070108;
    public static final int main_tut_24 = 0x7f070109;
    public static final int main_tut_25 = 0x7f07010a;
    public static final int main_tut_26 = 0x7f07010b;
    public static final int main_tut_27 = 0x7f07010c;
    public static final int main_tut_28 = 0x7f07010d;
    public static final int main_tut_29 = 0x7f07010e;
    public static final int main_tut_30 = 0x7f07010f;
    public static final int main_win_text_01 = 0x7f070115;
    public static final int main_win_text_02 = 0x7f070116;
    public static final int main_win_text_03 = 0x7f070117;
    /**
     * The win texts run 0x115 to 0x119 in suffix order. The entry named main_wint_text_04 holds
     * 0x118, between _03 at 0x117 and _05 at 0x119. Text sorting lists it after _05. Any code that
     * builds the name from a prefix and a number will not find it under main_win_text_04.
     */
    public static final int main_win_text_05 = 0x7f070119;
    public static final int main_wint_text_04 = 0x7f070118;
    /**
     * The menu_* IDs run 0x125 to 0x12f in a different order from their names. The special-offer
     * texts come first and the warnings last.
     */
    public static final int menu_collect_your_reward = 0x7f07012a;
    public static final int menu_collect_your_trophy = 0x7f070129;
    public static final int menu_login_bonus_01 = 0x7f07012b;
    public static final int menu_login_bonus_02 = 0x7f07012c;
    public static final int menu_login_bonus_03 = 0x7f07012d;
    public static final int menu_perfectpackage_01 = 0x7f070128;
    public static final int menu_specialoffer_text_01 = 0x7f070125;
    public static final int menu_specialoffer_text_02 = 0x7f070126;
    public static final int menu_specialoffer_text_03 = 0x7f070127;
    public static final int menu_warning_01 = 0x7f07012e;
    public static final int menu_warning_02 = 0x7f07012f;
    public static final int more_buy_text_01 = 0x7f070130;
    /**
     * Each paket_N package has five strings. Four of them sit in a run of consecutive IDs: name at
     * the base, then description +1, title +2 and titledescription +3. For paket_1 that is 0x149,
     * 0x14a, 0x14b and 0x14c. The originalname entries sit apart, in their own block from 0x187 to
     * 0x194.
     */
    public static final int paket_1_description = 0x7f07014a;
    public static final int paket_1_name = 0x7f070149;
    /**
     * The originalname IDs keep the same package order as the main blocks, one ID per package.
     * paket_1 is 0x187, paket_6 is 0x18c, paket_351 is 0x18d, paket_401 is 0x18e and paket_407 is
     * 0x194. A new package added to this scheme needs an entry in both ranges.
     */
    public static final int paket_1_originalname = 0x7f070187;
    public static final int paket_1_title = 0x7f07014b;
    public static final int paket_1_titledescription = 0x7f07014c;
    public static final int paket_2_description = 0x7f07014e;
    public static final int paket_2_name = 0x7f07014d;
    public static final int paket_2_originalname = 0x7f070188;
    public static final int paket_2_title = 0x7f07014f;
    public static final int paket_2_titledescription = 0x7f070150;
    /**
     * paket_351 is declared between paket_2 and paket_3 because names sort as text. By ID, its
     * block 0x161 to 0x164 follows paket_6, which ends at 0x160, and comes before paket_401, which
     * starts at 0x165. The ID order is 1 to 6, then 351, then 401 to 407.
     */
    public static final int paket_351_description = 0x7f070162;
    public static final int paket_351_name = 0x7f070161;
    public static final int paket_351_originalname = 0x7f07018d;
    public static final int paket_351_title = 0x7f070163;
    public static final int paket_351_titledescription = 0x7f070164;
    public static final int paket_3_description = 0x7f070152;
    public static final int paket_3_name = 0x7f070151;
    public static final int paket_3_originalname = 0x7f070189;
    public static final int paket_3_title = 0x7f070153;
    public static final int paket_3_titledescription = 0x7f070154;
    public static final int paket_401_description = 0x7f070166;
    public static final int paket_401_name = 0x7f070165;
    public static final int paket_401_originalname = 0x7f07018e;
    public static final int paket_401_title = 0x7f070167;
    public static final int paket_401_titledescription = 0x7f070168;
    public static final int paket_402_description = 0x7f07016a;
    public static final int paket_402_name = 0x7f070169;
    public static final int paket_402_originalname = 0x7f07018f;
    public static final int paket_402_title = 0x7f07016b;
    public static final int paket_402_titledescription = 0x7f07016c;
    public static final int paket_403_description = 0x7f07016e;
    public static final int paket_403_name = 0x7f07016d;
    public static final int paket_403_originalname = 0x7f070190;
    public static final int paket_403_title = 0x7f07016f;
    public static final int paket_403_titledescription = 0x7f070170;
    public static final int paket_404_description = 0x7f070172;
    public static final int paket_404_name = 0x7f070171;
    public static final int paket_404_originalname = 0x7f070191;
    public static final int paket_404_title = 0x7f070173;
    public static final int paket_404_titledescription = 0x7f070174;
    public static final int paket_405_description = 0x7f070176;
    public static final int paket_405_name = 0x7f070175;
    public static final int paket_405_originalname = 0x7f070192;
    public static final int paket_405_title = 0x7f070177;
    public static final int paket_405_titledescription = 0x7f070178;
    public static final int paket_406_description = 0x7f07017a;
    public static final int paket_406_name = 0x7f070179;
    public static final int paket_406_originalname = 0x7f070193;
    public static final int paket_406_title = 0x7f07017b;
    public static final int paket_406_titledescription = 0x7f07017c;
    public static final int paket_407_description = 0x7f07017e;
    public static final int paket_407_name = 0x7f07017d;
    public static final int paket_407_originalname = 0x7f070194;
    public static final int paket_407_title = 0x7f07017f;
    public static final int paket_407_titledescription = 0x7f070180;
    public static final int paket_4_description = 0x7f070156;
    public static final int paket_4_name = 0x7f070155;
    public static final int paket_4_originalname = 0x7f07018a;
    public static final int paket_4_title = 0x7f070157;
    public static final int paket_4_titledescription = 0x7f070158;
    public static final int paket_5_description = 0x7f07015a;
    public static final int paket_5_name = 0x7f070159;
    public static final int paket_5_originalname = 0x7f07018b;
    public static final int paket_5_title = 0x7f07015b;
    public static final int paket_5_titledescription = 0x7f07015c;
    public static final int paket_6_description = 0x7f07015e;
    public static final int paket_6_name = 0x7f07015d;
    public static final int paket_6_originalname = 0x7f07018c;
    public static final int paket_6_title = 0x7f07015f;
    public static final int paket_6_titledescription = 0x7f070160;
    /**
     * reward_present_01 to _10 run 0x132 to 0x13b in suffix order. The already-claimed string
     * directly follows at 0x13c, and reward_warning_01 comes before the run at 0x131.
     */
    public static final int reward_present_01 = 0x7f070132;
    public static final int reward_present_02 = 0x7f070133;
    public static final int reward_present_03 = 0x7f070134;
    public static final int reward_present_04 = 0x7f070135;
    public static final int reward_present_05 = 0x7f070136;
    public static final int reward_present_06 = 0x7f070137;
    public static final int reward_present_07 = 0x7f070138;
    public static final int reward_present_08 = 0x7f070139;
    public static final int reward_present_09 = 0x7f07013a;
    public static final int reward_present_10 = 0x7f07013b;
    public static final int reward_present_already_claimed = 0x7f07013c;
    public static final int reward_warning_01 = 0x7f070131;
    public static final int reward_welcome = 0x7f07013d;
    public static final int settings_adfree = 0x7f070143;
    public static final int settings_helpers = 0x7f070142;
    public static final int settings_music = 0x7f070141;
    public static final int settings_sound = 0x7f07013f;
    public static final int settings_statistics_warning = 0x7f070140;
    public static final int settings_tutorial = 0x7f07013e;
    public static final int title_activity_ad_mob = 0x7f070045;
    public static final int title_activity_choose_level = 0x7f07003c;
    public static final int title_activity_choose_level_package = 0x7f07003d;
    public static final int title_activity_improve = 0x7f070041;
    public static final int title_activity_layout_test = 0x7f070042;
    public static final int title_activity_menu = 0x7f07003e;
    public static final int title_activity_more = 0x7f070040;
    public static final int title_activity_reward = 0x7f070044;
    public static final int title_activity_settings = 0x7f07003f;
    public static final int title_activity_trophy = 0x7f070043;
    /**
     * Trophy strings come in title and titledescription pairs with consecutive IDs, ordered 100,
     * 500, 1000 by ID: 0x181/0x182, 0x183/0x184, 0x185/0x186. Text sorting puts 1000 first in the
     * list, so list position is no guide to the threshold order.
     */
    public static final int trophy_1000_title = 0x7f070185;
    public static final int trophy_1000_titledescription = 0x7f070186;
    public static final int trophy_100_title = 0x7f070181;
    public static final int trophy_100_titledescription = 0x7f070182;
    public static final int trophy_500_title = 0x7f070183;
    public static final int trophy_500_titledescription = 0x7f070184;
    public static final int trophy_achieved_on = 0x7f070145;
    public static final int trophy_awarded_for = 0x7f070144;
    public static final int trophy_warning_01 = 0x7f070146;
    public static final int trophy_warning_02 = 0x7f070147;
    public static final int trophy_welcome = 0x7f070148;
    /**
     * This is the highest ID of the Play Services and support strings, at entry 0x002b. The ID at
     * 0x194 (paket_407_originalname) is the largest in the class.
     */
    public static final int wallet_buy_button_place_holder = 0x7f07002b;
}
