/*
 * Supplies fixed string values and nothing else: every member is a public static String field,
 * with no methods and no state that changes. Comment banners split the fields into sections, and a
 * section usually opens with an upper-case key whose value repeats its own name. The key is
 * followed by lower-case, mostly snake_case values for single actions, screens or outcomes.
 * Lower-case values repeat freely between sections (on_start, click_vip, empty_list and others),
 * so a value alone does not show which section declared it. Most fields are final with literal
 * initializers; eleven are declared without final.
 */
package ru.dratatra.sweetmeet.utils.statistics;

/**
 * Each final field set from a string literal is a constant variable, so the compiler copies its
 * value into every class that reads it. After a value changes here, those classes must be
 * recompiled too, or they keep the old text. The same property lets these fields act as switch
 * case labels; the eleven fields without final cannot. Two constants that hold the same string
 * cannot both label cases in one switch.
 */
public class StatisticsConstants {

    //Real ad intent constants
    public static final String AD_REAL_INTENT = "AD_REAL_INTENT";
    /**
     * Every value in this group ends in _intent except exception_on_tabs. cards_intent and
     * fullscreen_intent are the exact strings held by AD_INTENT_CARDS and AD_INTENT_FULLSCREEN
     * further down, so for those two actions only the keys AD_REAL_INTENT and AD_INTENT differ.
     * perfect_intent has no counterpart under AD_INTENT, and inline_intent there has none here.
     */
    public static final String AD_REAL_INTENT_EVENT = "perfect_intent";
    public static final String AD_REAL_INTENT_CARDS = "cards_intent";
    public static final String AD_REAL_INTENT_EXCEPTION_ON_TABS = "exception_on_tabs";
    public static final String AD_REAL_INTENT_FULLSCREEN = "fullscreen_intent";

//**************CLEAN*************** CUSTDEV **********************************************

    public static final String CUSTDEV = "CUSTDEV";
    /**
     * None of the three CUSTDEV values repeats its group name. send_message is a separate string
     * from the send_message_only_vip values under TESTS, which merely begin with a similar stem.
     */
    public static final String CUSTDEV_REDIRECT = "redirect_from_welcome";
    public static final String CUSTDEV_SEND_MESSAGE = "send_message";
    public static final String CUSTDEV_ON_REDIRECT_MESSAGE_CLICK = "click_on_redirect_message";


    //*************CHAT_FIRST_SEND**********************************

    public static final String CHAT_FIRST_SEND = "CHAT_FIRST_SEND";

//****************CLEAN************* PROFILE SOURCES **************************************************
    public static final String PROFILE_SOURCES = "PROFILE_SOURCES";
    //****************CLEAN************* NOTIFICATIONS *****************************************************
    public static final String NOTIFICATIONS = "NOTIFICATIONS";

    /**
     * The two values are opposite outcomes of one check and differ only by the un before
     * available. Neither string contains the other, so a substring test for one will not match
     * both.
     */
    public static final String NOTIFICATIONS_GOOGLE_SERVICES_UNAVAILABLE = "google_services_unavailable";
    public static final String NOTIFICATIONS_GOOGLE_SERVICES_AVAILABLE = "google_services_available";

    /**
     * The token values come as success and failure pairs: token_received_success with
     * token_received_failed, and token_register_on_backend with the same stem plus _failed. The
     * names keep the RECIEVE spelling while the values read received, so match on the value text
     * as written.
     */
    public static final String NOTIFICATIONS_RECIEVE_TOKEN_SUCCESS = "token_received_success";
    public static final String NOTIFICATIONS_RECIEVE_TOKEN_FAILED = "token_received_failed";

    public static final String NOTIFICATIONS_RECIEVE_TOKEN_REGISTER_BACKEND_FAILED = "token_register_on_backend_failed";
    public static final String NOTIFICATIONS_RECIEVE_TOKEN_REGISTER_BACKEND = "token_register_on_backend";

    /**
     * notifications_receive_state, income_message and token_remove_on_profile_delete stand alone
     * and have no success or failure twin, unlike the token pairs above them.
     */
    public static final String NOTIFICATIONS_RECEIVE_STATE = "notifications_receive_state";
    public static final String NOTIFICATIONS_INCOME_MESSAGE = "income_message";
    public static final String NOTIFICATIONS_TOKEN_REMOVE_ON_PROFILE_DELETE = "token_remove_on_profile_delete";
    //*************CLEAN************** Chat dialog send **************************************************
    public static final String CHAT_DIALOG_SEND = "CHAT_DIALOG_SEND";
    //*************CLEAN*************** ACtivity Rate **************************************************************************************

    public static final String ACTIVITY_RATE = "ACTIVITY_RATE";

    /**
     * on_start is held by more than twenty fields in this class, among them the start values of
     * ACTIVITY_LIKES, ACTIVITY_VIP, ACTIVITY_CHAT, ACTIVITY_GEO and ROULETTE. It is therefore
     * distinct only when read together with its group key, here ACTIVITY_RATE.
     */
    public static final String ACTIVITY_RATE_ON_START = "on_start";
    /**
     * Both values begin got_to_ while the names say GO_TO. Code that compares stored text must use
     * got_to_market and got_to_support exactly.
     */
    public static final String ACTIVITY_RATE_GO_TO_MARKET = "got_to_market";
    public static final String ACTIVITY_RATE_GO_TO_SUPPORT = "got_to_support";

    //*******************CLEAN**********************Top beauty users activity **************************************

    public static String ACTIVITY_TOP_BEAUTY_USERS = "ACTIVITY_TOP_BEAUTY_USERS";

    /**
     * The VIP and non-VIP start values differ only by non_ in front of vip. The second name drops
     * ON_START, but its value still begins on_start.
     */
    public static final String ACTIVITY_TOP_BEAUTY_USERS_ON_START_VIP = "on_start_vip";
    public static final String ACTIVITY_TOP_BEAUTY_USERS_NON_VIP = "on_start_non_vip";
    public static final String ACTIVITY_TOP_BEAUTY_USERS_ON_MESSAGE_CLICK = "on_message_click";
    public static final String ACTIVITY_TOP_BEAUTY_USERS_ON_GIFT_CLICK = "on_gift_click";
    public static final String ACTIVITY_TOP_BEAUTY_USERS_ON_VIP_BUY_OOPEN = "on_vip_buy_open";
    public static final String ACTIVITY_TOP_BEAUTY_USERS_OPEN_PROFILE = "on_profile_open";

    //*************CLEAN*********************Nearby users activity********************************************************
    public static String ACTIVITY_NEARBY_USERS = "ACTIVITY_NEARBY_USERS";

    //**********************CLEAN********************Best match users activity******************
    public static String ACTIVITY_BEST_MATCH_USERS = "ACTIVITY_BEST_MATCH_USERS";

    //********************CLEAN**************Filters activity*****************************************

    public static String ACTIVITY_FILTERS = "ACTIVITY_FILTERS";

    /**
     * ACTIVITY_FILTERS and its six values below lack final, like the three user-list keys above
     * them. They are not constant variables: readers fetch the field at run time instead of an
     * inlined copy, and these fields cannot serve as switch case labels.
     */
    public static String ACTIVITY_FILTERS_START = "on_start";

    public static String ACTIVITY_FILTERS_SAVE = "on_save";

    /**
     * on_back_arrow is also the value of ACTIVITY_WHO_WANNA_MEET_BACK_ARROW,
     * ACTIVITY_SIGN_UP_ON_BACK_ARROW, ACTIVITY_CONVERSATION_BACK_ARROW and ON_SYSTEM_BACK. Five
     * names therefore share one string.
     */
    public static String ACTIVITY_FILTERS_BACK_ARROW = "on_back_arrow";

    /**
     * Each change value follows the form on_<field>_changed, giving on_distance_changed,
     * on_city_changed and on_age_changed. A new filter field would take the same form.
     */
    public static String ACTIVITY_FILTERS_CHANGE_DISTANCE = "on_distance_changed";

    public static String ACTIVITY_FILTERS_CHANGE_CITY = "on_city_changed";

    public static String ACTIVITY_FILTERS_CHANGE_AGE= "on_age_changed";

    //*****************CLEAR***********LIKES ACTIVITY***************************

    public static final String ACTIVITY_LIKES = "ACTIVITY_LIKES";

    public static final String ACTIVITY_LIKES_ON_START = "on_start";

    public static final String ACTIVITY_LIKES_CLICK_GO_TO_CONVERSATION = "click_go_to_conversation";

    public static final String ACTIVITY_LIKES_CLICK_GO_TO_PROFILE = "click_go_to_profile";

    /**
     * click_motivator_game is also held by ACTIVITY_WHO_WANNA_MEET_CLICK_MOTIVATOR_GAME and
     * ACTIVITY_EVENTS_CLICK_MOTIVATOR_GAME. The boost variant, click_motivator_boost, appears only
     * in those two other groups and not here.
     */
    public static final String ACTIVITY_LIKES_CLICK_MOTIVATOR_GAME = "click_motivator_game";

    /**
     * empty_list is also the value of ACTIVITY_CONVERSATION_EMPTY_LIST and
     * ACTIVITY_CHAT_EMPTY_LIST. The who-wanna-meet and events groups use list_empty instead, with
     * the words reversed, so the two spellings never compare equal.
     */
    public static final String ACTIVITY_LIKES_EMPTY_LIST = "empty_list";


    //*********************CHAT_SEND / CHAT_UNREAD_MESSAGE*********************

    public static final String CHAT_SEND = "CHAT_SEND";

    /**
     * These two values sit under the CHAT_SEND key even though their names begin ACTIVITY_CHAT.
     * They form a pair: unread_reply and unread_not_reply, which differ by the not_ inserted after
     * unread.
     */
    public static final String ACTIVITY_CHAT_UNREAD_DONT_REPLY = "unread_not_reply";

    public static final String ACTIVITY_CHAT_UNREAD_REPLY = "unread_reply";

    //*****************CLEAR****************TESTS****************ABs***************

    public static final String TESTS = "TESTS";

    /**
     * TESTS_A_B is the one key in this section declared without final. The TESTS key just above it
     * is final.
     */
    public static String TESTS_A_B = "TESTS_A_B";

    /**
     * The values come in pairs, and the second of each pair ends in _false. For example,
     * enable_boost_in_wwm is paired with enable_boost_in_wwm_false. A new test flag added here
     * would follow the same shape.
     */
    public static final String TEST_A_B_SEND_CUSTOM_MESSAGE_FOR_VIP = "send_custom_message_only_vip";
    public static final String TEST_A_B_SEND_CUSTOM_MESSAGE_FOR_VIP_FALSE = "send_custom_message_only_vip_false";
    public static final String TEST_A_B_SEND_FIRST_MESSAGE_FOR_VIP = " send_message_only_vip";
    public static final String TEST_A_B_SEND_FIRST_MESSAGE_FOR_VIP_FALSE = "send_message_only_vip_false";
    public static final String TEST_A_B_SEND_GIFT_AFTER_FIRST_MESSAGE_MALE = "send_gift_after_first_message_male";
    public static final String TEST_A_B_SEND_GIFT_AFTER_FIRST_MESSAGE_MALE_FALSE = "send_gift_after_first_message_male_false";
    public static final String TEST_ENABLE_BOOST_IN_CONTACTS = "enable_boost_in_contacts";
    public static final String TEST_ENABLE_BOOST_IN_CONTACTS_FALSE = "enable_boost_in_contacts_false";
    public static final String TEST_ENABLE_BOOST_IN_WWM = "enable_boost_in_wwm";
    public static final String TEST_ENABLE_BOOST_IN_WWM_FALSE = "enable_boost_in_wwm_false";
    public static final String TEST_ENABLE_FILTERS_FOR_VIP = "enable_filters_for_vip";
    public static final String TEST_ENABLE_FILTERS_FOR_VIP_FALSE = "enable_filters_for_vip_false";
    public static final String TEST_ENABLE_FIRST_MESSAGE_LIMIT = "enable_first_message_limit";
    public static final String TEST_ENABLE_FIRST_MESSAGE_LIMIT_FALSE = "enable_first_message_limit_false";
    public static final String TEST_ENABLE_GUESTS_FOR_VIP = "enable_guests_for_vip";
    public static final String TEST_ENABLE_GUESTS_FOR_VIP_FALSE = "enable_guests_for_vip_false";
    public static final String TEST_ENABLE_NEWBIE_IN_FEED = "enable_newbie_in_feed";
    public static final String TEST_ENABLE_NEWBIE_IN_FEED_FALSE = "enable_newbie_in_feed_false";
    public static final String TEST_ENABLE_POPULAR_IN_FEED = "enable_popular_in_feed";
    public static final String TEST_ENABLE_POPULAR_IN_FEED_FALSE = "enable_popular_in_feed_false";
    public static final String TEST_ENABLE_PRIVATE_PHOTO = "enable_private_photo";
    public static final String TEST_ENABLE_PRIVATE_PHOTO_FALSE = "enable_private_photo_false";
    public static final String TEST_ENABLE_WWM_FOR_VIP = "enable_wwm_for_vip";
    public static final String TEST_ENABLE_WWM_FOR_VIP_FALSE = "enable_wwm_for_vip_false";
    public static final String TEST_NEW_VIP_NEW_VIP_SCREEN = "new_vip_screen_test";
    public static final String TEST_NEW_VIP_NEW_VIP_SCREEN_FALSE = "new_vip_screen_test_false";
    public static final String TEST_SHOW_BEST_MATCH_USERS = "show_best_match_users";
    public static final String TEST_SHOW_BEST_MATCH_USERS_FALSE = "show_best_match_users_false";
    public static final String TEST_SHOW_NEARBIE_USERS = "show_nearbie_users";
    public static final String TEST_SHOW_NEARBIE_USERS_FALSE = "show_nearbie_users_false";
    public static final String TEST_VIP_SCREEN_AFTER_UPLOAD = "vip_screen_after_upload";
    public static final String TEST_VIP_SCREEN_AFTER_UPLOAD_FALSE = "vip_screen_after_upload_false";

    //********CHAT ACTIVITY****Recoverable Tests*******************
    public static final String  ACTIVITY_CHAT_USER_1_1_ACTION = "1_1_actions";

    public static final String ACTIVITY_CONVERSATION_USER_HAVE_UNREAD_CONTACT = "user_have_read_dialog";

    public static final String ACTIVITY_CONVERSATION_USER_HAVE_UNREAD_CONTACTS = "user_have_unread_dialogs";

    public static final String ACTIVITY_CONVERSATION_USER_HAVE_READ_CONTACT = "user_have_unread_dialog";

    /**
     * All six tooltip values begin question_tooltip_ and differ only in their endings: show,
     * close, change_question, send_question, hint_show and on_icon_click. No upper-case key is
     * declared between this banner and the AD INTENT banner.
     */
    public static final String ACTIVITY_CHAT_QUESTION_HELPER_TOOLTIP_POPUP_SHOW = "question_tooltip_show";
    public static final String ACTIVITY_CHAT_QUESTION_HELPER_TOOLTIP_CLOSE = "question_tooltip_close";
    public static final String ACTIVITY_CHAT_QUESTION_HELPER_TOOLTIP_CHANGE_QUESTION = "question_tooltip_change_question";
    public static final String ACTIVITY_CHAT_QUESTION_HELPER_TOOLTIP_SEND_QUESTION = "question_tooltip_send_question";
    public static final String ACTIVITY_CHAT_QUESTION_HELPER_TOOLTIP_BUBBLE_HINT_SHOW = "question_tooltip_hint_show";
    public static final String ACTIVITY_CHAT_QUESTION_HELPER_TOOLTIP_ICON_CLICK = "question_tooltip_on_icon_click";

    //*******AD INTENT*****************

    public static final String AD_INTENT = "AD_INTENT";
    /**
     * inline_intent belongs only to AD_INTENT. The cards and fullscreen values here are the same
     * strings as the AD_REAL_INTENT ones at the top of the class.
     */
    public static final String AD_INTENT_INLINE = "inline_intent";
    public static final String AD_INTENT_FULLSCREEN = "fullscreen_intent";
    public static final String AD_INTENT_CARDS = "cards_intent";

    //---CLEAR---------------------ONBOARDING-----------------------------------

    public static final String ONBOARDING = "ONBOARDING";
    /**
     * Only some onboarding values carry the onboarding_ prefix. prefers_screen,
     * user_settings_show, screen_section, answers, complete, show and the on_care_screen and
     * on_manifest click values do not, so a prefix filter on onboarding_ misses them.
     */
    public static final String ONBOARDING_START = "onboarding_start_screen";
    public static final String ONBOARDING_START_CLICK = "onboarding_start_click";
    /**
     * _prepare marks a second value for the same step: onboarding_motivation_start_meet pairs with
     * onboarding_motivation_start_meet_prepare. The male VIP activation does the same with
     * onboarding_male_vip_activate and its _prepare form.
     */
    public static final String ONBOARDING_FEMALE_MOTIVATION_START_MEET = "onboarding_motivation_start_meet";
    public static final String ONBOARDING_FEMALE_MOTIVATION_START_MEET_PREPARE = "onboarding_motivation_start_meet_prepare";
    public static final String ONBOARDING_FEMALE_MATCHING_POPUP = "onboarding_matching_popup";

    public static final String ONBOARDING_PREFERS_SCREEN = "prefers_screen";
    /**
     * answers is a bare word, without the prefers_screen_ stem that the skip and canceled values
     * beside it carry.
     */
    public static final String ONBOARDING_PREFERS_SCREEN_ANSWERS = "answers";
    public static final String ONBOARDING_PREFERS_SCREEN_SKIP = "prefers_screen_skip";
    public static final String ONBOARDING_PREFERS_SCREEN_CANCELED = "prefers_screen_canceled";

    public static final String ONBOARDING_USER_SETTINGS_SHOW = "user_settings_show";
    public static final String ONBOARDING_USER_SETTINGS_ANSWER = "user_settings_answer";
    public static final String ONBOARDING_USER_SETTINGS_SKIP_CLICKED = "user_settings_skip_clicked";
    public static final String ONBOARDING_USER_SETTINGS_SECTION_CLOSE = "user_settings_section_close";

    public static final String ONBOARDING_QUESTION_SECTION_CLOSE = "questions_section_close";

    public static final String ONBOARDING_SCREEN_SECTION = "screen_section";
    /**
     * complete and show are bare words with no section text. show is also the value of
     * SWIPE_LOCKER_SHOW and OUR_BANNER_SHOW, so it is distinct only together with its key.
     */
    public static final String ONBOARDING_SCREEN_SECTION_COMPLETE = "complete";
    public static final String ONBOARDING_SCREEN_SECTION_SHOW = "show";

    public static final String ONBOARDING_CARE_SCREEN_NEXT_CLICK = "on_care_screen_next_click";
    public static final String ONBOARDING_MANIFEST_SCREEN_NEXT_CLICK = "on_manifest_next_click";

    /**
     * The step values share the onboarding_ stem: answer, loaded_question, skip, answer_position,
     * answer_detail and finish. LOAD_STEP maps to onboarding_loaded_question, not to a load form.
     */
    public static final String ONBOARDING_ANSWER_STEP = "onboarding_answer";
   public static final String ONBOARDING_LOAD_STEP = "onboarding_loaded_question";
    public static final String ONBOARDING_SKIP_STEP = "onboarding_skip";
  public static final String ONBOARDING_ANSWER_POSTION = "onboarding_answer_position";
    public static final String ONBOARDING_ANSWER_DETAIL = "onboarding_answer_detail";
    public static final String ONBOARDING_FINISH = "onboarding_finish";
    /**
     * onboarding_disabled and onboarding_enabled form an on/off pair, as do
     * onboarding_photo_disabled and onboarding_photo_enabled. The my-profile values
     * onboarding_photo_enable and onboarding_photo_disable drop the trailing d, so they are
     * separate strings from these.
     */
    public static final String ONBOARDING_DISABLED = "onboarding_disabled";
    public static final String ONBOARDING_ENABLED = "onboarding_enabled";
    public static final String ONBOARDING_FEMALE_MOTIVATION_START = "onboarding_motivation_popup";

    /**
     * Every male VIP value begins onboarding_male_. The navigate value ends _navigate_vip, while
     * the rest follow the form onboarding_male_vip_<step>.
     */
    public static final String ONBOARDING_MALE_NAVIGATE_TO_VIP = "onboarding_male_navigate_vip";
    public static final String ONBOARDING_MALE_VIP_ACTIVATE = "onboarding_male_vip_activate";
    public static final String ONBOARDING_MALE_VIP_ACTIVATE_PREPARE = "onboarding_male_vip_activate_prepare";
    public static final String ONBOARDING_MALE_VIP_ACTIVATE_SUCCESS = "onboarding_male_vip_activate_success";
    public static final String ONBOARDING_MALE_VIP_CLOSE = "onboarding_male_vip_close";
    public static final String ONBOARDING_MALE_VIP_SHOW = "onboarding_male_vip_show";
    public static final String ONBOARDING_MALE_VIP_START = "onboarding_male_vip_start";

    public static final String ONBOARDING_PHOTO_DISABLED = "onboarding_photo_disabled";
    public static final String ONBOARDING_PHOTO_ENABLED = "onboarding_photo_enabled";
    /**
     * Each photo value begins onboarding_photo_. The gallery and button values drop the word
     * upload from their text although their names keep it, for example
     * onboarding_photo_gallery_back and onboarding_photo_skip_btn.
     */
    public static final String ONBOARDING_PHOTO_START = "onboarding_photo_start_screen";
    public static final String ONBOARDING_PHOTO_UPLOAD = "onboarding_photo_upload";
    public static final String ONBOARDING_PHOTO_UPLOAD_CLICK = "onboarding_photo_upload_click";
    public static final String ONBOARDING_PHOTO_UPLOAD_GALLERY_BACK = "onboarding_photo_gallery_back";
    public static final String ONBOARDING_PHOTO_UPLOAD_GALLERY_SHOWN = "onboarding_photo_gallery_shown";
    public static final String ONBOARDING_PHOTO_UPLOAD_NEXT = "onboarding_photo_next_btn";
    /**
     * The permission values come as a check, deny and granted trio. LOCATION_REQUEST_PERMISSIONS
     * and its deny and granted forms repeat the same three-way shape under their own stem.
     */
    public static final String ONBOARDING_PHOTO_UPLOAD_PERMISSIONS_CHECK = "onboarding_photo_permissions_check";
    public static final String ONBOARDING_PHOTO_UPLOAD_PERMISSIONS_DENY = "onboarding_photo_permissions_deny";
    public static final String ONBOARDING_PHOTO_UPLOAD_PERMISSIONS_GRANTED = "onboarding_photo_permissions_granted";
    public static final String ONBOARDING_PHOTO_UPLOAD_SKIP = "onboarding_photo_skip_btn";

    /**
     * on_verification_retake_photo_click, on_verification_send_photo_click,
     * on_verification_start_camera and on_verification_take_photo are the exact strings of the
     * four matching ACTIVITY_VERIFICATION constants. The next value differs:
     * on_verification_next_click here against on_next_click there.
     */
    public static final String ONBOARDING_VERIFICATION_NEXT = "on_verification_next_click";
    public static final String ONBOARDING_VERIFICATION_RETAKE_PHOTO_CLICK = "on_verification_retake_photo_click";
    public static final String ONBOARDING_VERIFICATION_SEND_PHOTO_CLICK = "on_verification_send_photo_click";
    public static final String ONBOARDING_VERIFICATION_START_CAMERA = "on_verification_start_camera";
    public static final String ONBOARDING_VERIFICATION_TAKE_PHOTO = "on_verification_take_photo";

    /**
     * The back-arrow trio separates a click from whether it was ignored, with
     * on_system_back_arrow_click, _ignored and _not_ignored. These strings are distinct from the
     * plain on_back_arrow used by other screens.
     */
    public static final String ONBOARDING_SYSTEM_BACK_ARROW_CLICK = "on_system_back_arrow_click";
    public static final String ONBOARDING_SYSTEM_BACK_ARROW_IGNORED = "on_system_back_arrow_ignored";
    public static final String ONBOARDING_SYSTEM_BACK_ARROW_NOT_IGNORED = "on_system_back_arrow_not_ignored";

    //---------CLEAR--------Who interest me activity--------------
    public static final String ACTIVITY_WHO_WANNA_MEET = "ACTIVITY_WHO_WANNA_MEET";
    public static final String ACTIVITY_WHO_WANNA_MEET_ON_START = "on_start";

    /**
     * list_empty_has_avatar and list_empty_hasnt_avatar are also held by the two
     * ACTIVITY_EVENTS_LIST_EMPTY constants, and list_empty by ACTIVITY_EVENTS_LIST_EMPTY.
     */
    public static final String ACTIVITY_WHO_WANNA_MEET_LIST_EMPTY_HAS_AVATAR = "list_empty_has_avatar";
    public static final String ACTIVITY_WHO_WANNA_MEET_LIST_EMPTY_HASNT_AVATAR = "list_empty_hasnt_avatar";
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_LIKE = "click_like";
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_DISLIKE = "click_dislike";
    public static final String ACTIVITY_WHO_WANNA_MEET_LIST_EMPTY = "list_empty";
    public static final String ACTIVITY_WHO_WANNA_MEET_BACK_ARROW = "on_back_arrow";
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_VIP_BUTTON = "click_vip_button";
    /**
     * The two open actions differ only in their last word: click_open_by_coins and
     * click_open_by_vip.
     */
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_OPEN_BY_COINS = "click_open_by_coins";
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_UPLOAD_PHOTO = "click_upload_photo_button";
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_OPEN_BY_VIP = "click_open_by_vip";
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_OPEN_PROFILE = "click_open_profile";
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_OPEN_GUEST = "click_open_guest";
    public static final String ACTIVITY_WHO_WANNA_MEET_GUESTS_EMPTY = "guests_empty";
    public static final String ACTIVITY_WHO_WANNA_MEET_GUEST_TAB_CLICK = "click_guests_tab";
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_ON_ITEM = "click_on_item";
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_ON_CHAT = "on_chat_click";
    public static final String ACTIVITY_WHO_WANNA_MEET_SCROLLED_TO_SHOW_VIP = "scrolled_to_show_vip";


    /**
     * Three start variants extend on_start with a suffix: _test_a, _test_b and _old. They are
     * separate strings from the plain on_start above them.
     */
    public static final String ACTIVITY_WHO_WANNA_MEET_ON_START_TEST_A = "on_start_test_a";
    public static final String ACTIVITY_WHO_WANNA_MEET_ON_START_TEST_B = "on_start_test_b";
    public static final String ACTIVITY_WHO_WANNA_MEET_ON_START_OLD = "on_start_old";

    /**
     * on_reward_complete and on_reward_started are the same strings as
     * ACTIVITY_CHAT_REWARD_COMPLETE and ACTIVITY_CHAT_REWARD_START. on_reward_click has no chat
     * counterpart, while the chat group has on_reward_limit_show.
     */
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_ON_REWARD = "on_reward_click";
    public static final String ACTIVITY_WHO_WANNA_MEET_REWARD_COMPLETE = "on_reward_complete";
    public static final String ACTIVITY_WHO_WANNA_MEET_REWARD_START = "on_reward_started";

    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_MOTIVATOR_GAME = "click_motivator_game";
    public static final String ACTIVITY_WHO_WANNA_MEET_CLICK_MOTIVATOR_BOOST = "click_motivator_boost";
    //---------CLEAR--------Who interest me activity END--------------

    //---------CLEAR-----------STATISTICS RELATED TO SEARCH-------------------

    public static final String ACTIVITY_CONVERSATION_SEARCH_START = "search_start";
    /**
     * The search values share the search_ stem: start, query and exit. Their names begin
     * ACTIVITY_CONVERSATION, but the ACTIVITY_CONVERSATION key itself is declared much further
     * down.
     */
    public static final String ACTIVITY_CONVERSATION_SEARCH_QUERY = "search_query";
    public static final String ACTIVITY_CONVERSATION_SEARCH_EXIT = "search_exit";

    //---------CLEAR----------------STATISTICS RELATED TO PRIVATE PHOTO------------------

    public static final String UPLOAD_PHOTO_LOCK_SCREEN = "UPLOAD_PHOTO_LOCK_SCREEN";
    /**
     * The lock-screen values begin photo_locker_: show, click_upload and click_close. None of them
     * repeats the UPLOAD_PHOTO_LOCK_SCREEN key text.
     */
    public static final String UPLOAD_PHOTO_LOCK_SCREEN_SHOW = "photo_locker_show";
    public static final String UPLOAD_PHOTO_LOCK_SCREEN_CLICK = "photo_locker_click_upload";
    public static final String UPLOAD_PHOTO_LOCK_SCREEN_CLOSE = "photo_locker_click_close";

    //-----------RELATED TO VERIFICATION BADGE AND POPUPS-------------------------

    public static final String ACTIVITY_MEETING_VERIFICATION_BADGER_ON_CARD_CLICK = "verification_badge_click";
    /**
     * Holds the same string as ACTIVITY_MEETING_VERIFICATION_BADGER_ON_CARD_CLICK. A value read
     * back therefore does not show which of the two constants produced it, and the two cannot
     * label cases in one switch.
     */
    public static final String ACTIVITY_MY_PROFILE_VERIFICATION_BADGER_ON_CARD_CLICK = "verification_badge_click";
    public static final String ACTIVITY_MEETING_VERIFICATION_POPUP_APPROVE_SHOW = "verification_popup_approve_show";
    /**
     * This decline retry value is the only one of the four verification popup values here that
     * starts with on_. The show values begin verification_popup_.
     */
    public static final String ACTIVITY_MEETING_VERIFICATION_POPUP_DECLINE_RETRY_CLICK = "on_verification_popup_decline_retry_click";
    public static final String ACTIVITY_MEETING_VERIFICATION_POPUP_DECLINE_SHOW = "verification_popup_decline_show";

    //-------CLEAR-------Missing field activity-----------------------------

    public static final String ACTIVITY_MISSING_FIELD_NAME = "social_reg_missing_field_name";
    /**
     * All four values share the social_reg_missing_field_ stem and end with the field: name, age,
     * gender or photo.
     */
    public static final String ACTIVITY_MISSING_FIELD_AGE = "social_reg_missing_field_age";
    public static final String ACTIVITY_MISSING_FIELD_GENDER = "social_reg_missing_field_gender";
    public static final String ACTIVITY_MISSING_FIELD_PHOTO = "social_reg_missing_field_photo";

    //------------GLOBAL STATISTICS----------------------------------------

    public static final String ANY_CARD_SWIPE = "ANY_CARD_SWIPE";
    /**
     * yes and no are bare words, also used as the endings of the ANY_CARD_SWIPE group.
     * CARD_SWIPE_YES further down is a separate upper-case key, not one of these.
     */
    public static final String ANY_CARD_SWIPE_YES = "yes";
    public static final String ANY_CARD_SWIPE_NO = "no";


    //-----------CONFIG STATISTICS--------------------------
    public static final String CONFIG = "CONFIG";
    /**
     * The backend-change values are a success and error pair, backend_change_success and
     * change_backend_error, with the words in a different order. backend_id names a field rather
     * than an outcome.
     */
    public static final String CONFIG_BACKEND_CHANGED_SUCCESS = "backend_change_success";
    public static final String CONFIG_GET_CHANGE_BACKEND_ERROR = "change_backend_error";

    public static final String CONFIG_BACKEND_ID = "backend_id";

    public static final String UPDATE_GET_CONFIG = "UPDATE_GET_CONFIG";
    /**
     * on_change, no_change_reason and success describe the result of UPDATE_GET_CONFIG. success is
     * also the value of REGISTRATION_SUCCESS, BILLING_COINS_SUCCESS and PHOTO_UPLOAD_SUCCESS.
     */
    public static final String UPDATE_GET_CONFIG_CHANGES = "on_change";
    public static final String UPDATE_GET_CONFIG_FAILED_REASON = "no_change_reason";
    public static final String UPDATE_GET_CONFIG_SUCCESS = "success";

    public static final String LAST_CHANCE_MUTUAL_DIALOG = "LAST_CHANCE_MUTUAL_DIALOG";
    /**
     * All three values repeat the full last_chance_mutual_dialog_ stem, unlike most groups, whose
     * values omit the key text.
     */
    public static final String LAST_CHANCE_MUTUAL_DIALOG_SHOW = "last_chance_mutual_dialog_show";
    public static final String LAST_CHANCE_MUTUAL_DIALOG_CHANGE_ACTION = "last_chance_mutual_dialog_change_action";
    public static final String LAST_CHANCE_MUTUAL_DIALOG_CONTINUE_ACTION = "last_chance_mutual_dialog_continue_action";


    //---------------CLEAR---------AD ID REQUEST STATISTICS ------------------------

    public static final String AD_ID = "AD_ID";
    /**
     * AD_ID has a three-step sequence: dialog_show, then on_dialog_granted or on_dialog_deny.
     */
    public static final String AD_ID_DIALOG_SHOW = "dialog_show";
    public static final String AD_ID_DIALOG_GRANT = "on_dialog_granted";
    public static final String AD_ID_DIALOG_DENY = "on_dialog_deny";

    //---------NETWORK API REQUEST ERROR------------------------

    public static final String NETWORK_API_REQUEST_ERROR = "NETWORK_API_REQUEST_ERROR";
    /**
     * NETWORK_PHOTO_REQUEST_ERROR is an upper-case value equal to its own name, like
     * NETWORK_API_REQUEST_ERROR above it. No lower-case values are declared for either.
     */
    public static final String NETWORK_PHOTO_REQUEST_ERROR = "NETWORK_PHOTO_REQUEST_ERROR";

    //--------FAKE VERIFICATION STAT---------------------------------------------

    public static final String FAKE_VERIFICATION_POPUP = "FAKE_VERIFICATION_POPUP";

    /**
     * The four verification values begin verification_; the two upload values begin upload_photo_
     * instead. None of them carries the fake_ text found in the group key.
     */
    public static final String FAKE_VERIFICATION_POPUP_CLICK = "verification_photo_click";
    public static final String FAKE_VERIFICATION_POPUP_SHOWN = "verification_shown";
    public static final String FAKE_VERIFICATION_OPEN_CAMERA = "verification_open_camera";
    public static final String FAKE_VERIFICATION_SEND_PHOTO = "verification_send_photo";

    public static final String FAKE_VERIFICATION_POPUP_UPLOAD_PHOTO_CLICK = "upload_photo_click";
    public static final String FAKE_VERIFICATION_POPUP_UPLOAD_PHOTO_SHOW = "upload_photo_show";

    //------------New Ad config tracking-----------------------------------------

    public static final String ADS_NEW = "ADS_NEW";
    /**
     * The ADS_NEW values split into three families: placement_ for preload and show,
     * provider_load_ for loading and its timing, and bare words such as misclick, ad_failed and
     * intent_failed.
     */
    public static final String ADS_NEW_SHOW_TRY_TRIGGER = "show_try_trigger";
    public static final String ADS_NEW_CLICK_VIP_BTN = "click_vip_btn";
    public static final String ADS_NEW_CLICK_CLOSE_BTN = "click_close_btn";
    public static final String ADS_NEW_CLICK_ON_AD = "click_on_ad";
    public static final String ADS_NEW_MISCLICK = "misclick";
    public static final String ADS_NEW_DEFAULT_CONFIG_START_LOAD = "default_config_start_load";
    public static final String ADS_NEW_AD_FAILED = "ad_failed";
    public static final String ADS_NEW_INTENT_FAILED = "intent_failed";
    public static final String ADS_NEW_PLACEMENT_OK = "placement_preload_ok";
    public static final String ADS_NEW_PLACEMENT_FAIL = "placement_preload_fail";
    /**
     * The provider load values cover start, ok, fail and timeout. ok here corresponds to success
     * in the timing values below.
     */
    public static final String ADS_NEW_PROVIDER_LOAD_OK = "provider_load_ok";
    public static final String ADS_NEW_PROVIDER_LOAD_FAIL = "provider_load_fail";
    public static final String ADS_NEW_PROVIDER_LOAD_TIMEOUT = "provider_load_timeout";
    public static final String ADS_NEW_PROVIDER_LOAD_START = "provider_load_start";
    /**
     * Each timing value has the form provider_load_time_on_<outcome>, for timeout, success and
     * fail. The outcome words match the provider_load_ values above except that ok becomes
     * success.
     */
    public static final String ADS_NEW_LOAD_AD_TIME_ON_TIMEOUT = "provider_load_time_on_timeout";
    public static final String ADS_NEW_LOAD_AD_TIME_ON_SUCCESS = "provider_load_time_on_success";
    public static final String ADS_NEW_LOAD_AD_TIME_ON_FAIL = "provider_load_time_on_fail";
    public static final String ADS_NEW_PLACEMENT_PRELOAD = "placement_preload_start";
    public static final String ADS_NEW_PLACEMENT_SHOW_FAIL = "placement_show_fail";
    public static final String ADS_NEW_PLACEMENT_SHOW_TRY = "placement_show_try";
    public static final String ADS_NEW_PLACEMENT_SHOW_OK = "placement_show_ok";
    /**
     * The two can't-show values differ by not_: placement_show_cant_because_not_loading and
     * placement_show_cant_because_loading. The second name spells BECAUASE, but its value reads
     * because.
     */
    public static final String ADS_NEW_PLACEMENT_SHOW_CANT_BECAUSE_NOT_LOADING = "placement_show_cant_because_not_loading";
    public static final String ADS_NEW_PLACEMENT_SHOW_CANT_BECAUASE_LOADING = "placement_show_cant_because_loading";


    //ADs IN game start fail tracking-------------------------------------------

    public static final String ADS_INLINE_GAME = "ADS_INLINE_GAME";
    /**
     * start_load, load_error, loaded and clicked are bare words. loaded and clicked have no prefix
     * at all and are distinct only together with ADS_INLINE_GAME.
     */
    public static final String ADS_INLINE_GAME_START_LOAD = "start_load";
    public static final String ADS_INLINE_GAME_LOAD_ERROR = "load_error";
    public static final String ADS_INLINE_GAME_LOADED = "loaded";
    public static final String ADS_INLINE_GAME_CLICKED = "clicked";

    //Feed ad card

    public static final String FEED_AD_CARD = "FEED_AD_CARD";
    /**
     * Every feed ad card value repeats the feed_ad_card_ stem. The VIP button value shortens the
     * name's BUY_BTN to vip_btn_click.
     */
    public static final String FEED_AD_CARD_CLICK = "feed_ad_card_click";
    public static final String FEED_AD_CARD_CLOSED_ON_BUTTON = "feed_ad_card_closed_on_button";
    public static final String FEED_AD_CARD_SHOW = "feed_ad_card_shown";
    public static final String FEED_AD_CARD_SWIPED_LEFT = "feed_ad_card_swiped_left";
    public static final String FEED_AD_CARD_SWIPED_RIGHT = "feed_ad_card_swiped_right";
    public static final String FEED_AD_CARD_VIP_BUY_BTN_CLICK = "feed_ad_card_vip_btn_click";

    //VIP constants

    public static final String VIP = "VIP";
    /**
     * activate is the only value declared for VIP. Other groups use success_activate for their
     * activation outcome.
     */
    public static final String VIP_ACTIVATE = "activate";


    //Common event args

    public static final String START = "start";
    /**
     * START holds start and SEND holds send. Unlike the many on_start values, these carry no on_
     * prefix.
     */
    public static final String SEND = "send";

    //App start stat screen----------------------------------------

    public static final String APP_START_STEP_BY_STEP = "APP_START_STEP_BY_STEP";
    /**
     * Several values end with a two-digit suffix, running from _01 to _08 in declaration order.
     * Other values in the group, such as welcome_activity_found_token, carry no suffix, so
     * suffixed and unsuffixed values are interleaved.
     */
    public static final String APP_START_WELCOME_ACTIVITY_STATED = "welcome_activity_started_01";
    public static final String APP_START_FOUND_TOKEN = "welcome_activity_found_token";
    public static final String APP_START_NAVIGATE_TO_GAME_SCREEN = "welcome_activity_navigate_game_scren";
    public static final String APP_START_WELCOME_CREATE_NOTIFICATIONS_CHANNEL ="create_notifications_channel_02";
    public static final String APP_START_SEND_GET_CONFIG_REQUEST ="send_get_config_request_03";
    public static final String APP_START_GET_CONFIG_RECEIVE_SUCCESS ="get_config_success_04";
    public static final String APP_START_CHANGE_BACKEND_REINIT_GET_CONFIG = "backend_change_reinit_config_05";
    public static final String APP_START_GET_CONFIG_READ_SUCCESS = "get_config_read_success_06";
    public static final String APP_START_SEND_USER_TO_AUTH_SCREEN = "send_user_to_auth_screen_07";
    public static final String APP_START_AUTH_SCREEN_START = "auth_screen_start_08";
    /**
     * The remaining unsuffixed values name a screen followed by an outcome:
     * auth_screen_null_token, auth_screen_prepare_sign_up, and auth_screen_missed_redirect_flag
     * with its found_ counterpart.
     */
    public static final String APP_START_AUTH_SCREEN_NULL_TOKEN_GO_WELCOME = "auth_screen_null_token";
    public static final String APP_START_NAVIGATE_TO_BANNED_SCREEN = "welcome_activity_navigate_banned_screen";
    public static final String APP_START_SIGN_UP_SCREEN_START = "sign_up_screen_start";
    public static final String APP_START_AUTH_SCREEN_PREPARE_TO_SIGN_UP_SCREEN = "auth_screen_prepare_sign_up";
    public static final String APP_START_AUTH_SCREEN_MISSED_REDIRECT_FLAG= "auth_screen_missed_redirect_flag";
    public static final String APP_START_AUTH_SCREEN_FOUND_REDIRECT_FLAG = "auth_screen_found_redirect_flag";

    // AUTH MAIN START
    public static final String ACTIVITY_AUTH_MAIN = "ACTIVITY_AUTH_MAIN";
    /**
     * classic_auth and modern_auth mark two variants of the same screen, matching the
     * classic_profile and modern_profile pair used by ACTIVITY_PROFILE.
     */
    public static final String ACTIVITY_AUTH_MAIN_ON_START = "on_start";
    public static final String ACTIVITY_AUTH_MAIN_CLASSIC = "classic_auth";
    public static final String ACTIVITY_AUTH_MAIN_MODERN = "modern_auth";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_AGREEMENT = "click_agreement";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_ANOTHER_LOGIN = "click_another_login";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_GOOGLE_LOGIN = "click_google_login";
    /**
     * The name says CLICK_GOOGLE_SUCCESS, but the value google_login_success has no click in it.
     * The FB success value follows the same form: fb_login_success.
     */
    public static final String ACTIVITY_AUTH_MAIN_CLICK_GOOGLE_SUCCESS = "google_login_success";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_HAS_ACCOUNT = "click_has_account";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_POLICY = "click_policy";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_POLICY_ACCEPT = "click_policy_accept";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_POLICY_DISAGREE = "click_policy_disagree";
    /**
     * The social click values follow the form click_social_<provider>, with fb, fs, mail_ru, ok
     * and vk. Only fb has a separate success value.
     */
    public static final String ACTIVITY_AUTH_MAIN_CLICK_SOCIAL_FB = "click_social_fb";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_SOCIAL_FB_SUCCESS = "fb_login_success";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_SOCIAL_FS = "click_social_fs";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_SOCIAL_MAIL_RU = "click_social_mail_ru";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_SOCIAL_OK = "click_social_ok";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_SOCIAL_VK = "click_social_vk";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_START_MEETING = "click_start_meeting";
    /**
     * The female and male values end with gender, click_gender_female and click_gender_male,
     * although the names extend CLICK_START_MEETING.
     */
    public static final String ACTIVITY_AUTH_MAIN_CLICK_START_MEETING_FEMALE = "click_gender_female";
    public static final String ACTIVITY_AUTH_MAIN_CLICK_START_MEETING_MALE = "click_gender_male";
    /**
     * The fb and google values run in parallel: each provider has dismiss_auth, failed_token,
     * received_token, token_send_backend and wrong_fields, with the provider name as the prefix.
     */
    public static final String ACTIVITY_AUTH_MAIN_FB_DISMISS = "fb_dismiss_auth";
    public static final String ACTIVITY_AUTH_MAIN_FB_FAILED_TOKEN = "fb_failed_token";
    public static final String ACTIVITY_AUTH_MAIN_FB_RECEIVED_TOKEN = "fb_received_token";
    public static final String ACTIVITY_AUTH_MAIN_FB_SOCIAL_TOKEN_SEND = "fb_token_send_backend";
    public static final String ACTIVITY_AUTH_MAIN_GOOGLE_DISMISS = "google_dismiss_auth";
    public static final String ACTIVITY_AUTH_MAIN_GOOGLE_FAILED_TOKEN = "google_failed_token";
    public static final String ACTIVITY_AUTH_MAIN_GOOGLE_RECEIVED_TOKEN = "google_received_token";
    public static final String ACTIVITY_AUTH_MAIN_GOOGLE_SOCIAL_TOKEN_SEND = "google_token_send_backend";
    public static final String ACTIVITY_AUTH_MAIN_SOCIAL_FB_WRONG_FIELDS = "fb_wrong_fields";
    public static final String ACTIVITY_AUTH_MAIN_SOCIAL_GOOGLE_WRONG_FIELDS = "google_wrong_fields";
    // AUTH MAIN END

    //ACTIVITY SIGN IN stat screen-----------------------------------


    // SIGN IN START
    public static final String ACTIVITY_SIGN_IN = "ACTIVITY_SIGN_IN";
    public static final String ACTIVITY_SIGN_IN_ON_START = "on_start";
    public static final String ACTIVTIY_SIGN_IN_BACK = "on_back";
    public static final String ACTIVITY_SIGN_IN_BAD_EMAIL = "bad_email";
    public static final String ACTIVITY_SIGN_IN_BAD_PASSWORD = "bad_password";
    public static final String ACTIVITY_SIGN_IN_SENT = "sent";
    public static final String ACTIVITY_SIGN_IN_LOGIN_STATUS_ERROR = "login_status_error";
    public static final String ACTIVITY_SIGN_IN_LOGIN_SUCCESS = "login_success";
    /**
     * The name says LOGIN_TOKEN_ERROR, but the value is user_token_not_received. Match the value
     * text, not the name.
     */
    public static final String ACTIVITY_SIGN_IN_LOGIN_TOKEN_ERROR = "user_token_not_received";

    //SIGN IN END

    // SIGN UP START

    public static final String ACTIVITY_SIGN_UP = "ACTIVITY_SIGN_UP";
    /**
     * The prefix joined with a step number builds a step value. For example, "on_start_step" + 2
     * gives on_start_step2, which equals ACTIVITY_SIGN_UP_ON_START_STEP02. The number is appended
     * without padding.
     */
    public static final String ACTIVITY_SIGN_UP_ON_START_STEP_PREFIX = "on_start_step";
    public static final String ACTIVITY_SIGN_UP_ON_START = "on_start";
    public static final String ACTIVITY_SIGN_UP_ON_START_STEP02 = "on_start_step2";
    public static final String ACTIVITY_SIGN_UP_ON_BACK_ARROW = "on_back_arrow";
    public static final String ACTIVITY_SIGN_UP_ON_STEP_BACK = "on_step_back";
    /**
     * The three _set values mark accepted fields: username_set, birthday_set and gender_set. The
     * name value begins username, not name.
     */
    public static final String ACTIVITY_SIGN_UP_NAME_SET = "username_set";
    public static final String ACTIVITY_SIGN_UP_BIRTHDAY_SET = "birthday_set";
    public static final String ACTIVITY_SIGN_UP_GENDER_SET = "gender_set";
    public static final String ACTIVITY_SIGN_UP_BAD_NAME = "bad_name";
    public static final String ACTIVITY_SIGN_UP_BAD_BIRTHDAY = "bad_birthday";
    public static final String ACTIVITY_SIGN_UP_BAD_AGREEMENT = "bad_agreement";
    /**
     * bad_agreement_google adds _google to bad_agreement. The google block further down does the
     * same for bad_birthday, bad_gender, bad_name, sent and register_success.
     */
    public static final String ACTIVITY_SIGN_UP_BAD_AGREEMENT_GOOGLE = "bad_agreement_google";
    public static final String ACTIVITY_SIGN_UP_BAD_GENDER = "bad_gender";
    public static final String ACTIVITY_SIGN_UP_BAD_NAME_ONLY_DIGITS = "bad_name_only_digits";
    public static final String ACTIVITY_SIGN_UP_SENT = "sent";
    public static final String ACTIVITY_SIGN_UP_REGISTER_SUCCESS = "register_success";
    /**
     * The city values cover the popup, the selection and two search query sources:
     * city_default_query and city_user_query.
     */
    public static final String ACTIVITY_SIGN_UP_CITY_POPUP_SHOWN= "city_popup_shown";
    public static final String ACTIVITY_SIGN_UP_CITY_SELECTED = "city_selected";
    public static final String ACTIVITY_SIGN_UP_CITY_DEFAULT_SEARCH_QUERY = "city_default_query";
    public static final String ACTIVITY_SIGN_UP_CITY_USER_SEARCH_QUERY = "city_user_query";
    public static final String ACTIVITY_SIGN_UP_AUTOFIX_BIRTHDAY = "autofix_birthday";
    public static final String ACTIVITY_SIGN_UP_REGISTER_BTN = "register_btn";

    public static final String ACTIVITY_SIGN_UP_GOOGLE_SIGN_IN_CLICK = "google_sign_in_click";
    public static final String ACTIVITY_SIGN_UP_GOOGLE_SUCCESS_LINK = "google_success_link";

    public static final String ACTIVITY_SIGN_UP_POPUP_SHOW = "popup_google_link_show";
    public static final String ACTIVITY_SIGN_UP_POPUP_GOOGLE_CLICK = "popup_google_link_btn_click";

    public static final String ACTIVITY_SIGN_UP_BAD_BIRTHDAY_GOOGLE = "bad_birthday_google";
    public static final String ACTIVITY_SIGN_UP_BAD_GENDER_GOOGLE = "bad_gender_google";
    public static final String ACTIVITY_SIGN_UP_BAD_NAME_GOOGLE = "bad_name_google";
    public static final String ACTIVITY_SIGN_UP_SENT_GOOGLE = "sent_google";
    public static final String ACTIVITY_SIGN_UP_REGISTER_SUCCESS_GOOGLE = "register_success_google";

    public static final String ACTIVITY_SIGN_UP_NEXT_BTN = "next_btn";

    /**
     * The phone and SMS values begin on_ apart from incorrect_sms_code. The received value is
     * spelled on_sms_code_received, although the name spells RECIEVED.
     */
    public static final String ACTIVITY_SIGN_UP_PHONE_NUMBER_STEP_SHOW = "on_show_phone_number_step";
    public static final String ACTIVITY_SIGN_UP_PHONE_NUMBER_TYPED = "on_typed_phone_number";
    public static final String ACTIVITY_SIGN_UP_PHONE_NUMBER_NEXT = "on_click_phone_number_next";
    public static final String ACTIVITY_SIGN_UP_PHONE_NUMBER_FROM_HINT = "on_click_phone_number_from_hint";
    public static final String ACTIVITY_SIGN_UP_SMS_CODE_STEP_SHOW = "on_show_sms_code_step";
    public static final String ACTIVITY_SIGN_UP_SMS_CODE_RECIEVED = "on_sms_code_received";
    public static final String ACTIVITY_SIGN_UP_SMS_CODE_TYPED = "on_typed_sms_code";
    public static final String ACTIVITY_SIGN_UP_SMS_CODE_AUTO_TYPED = "on_auto_typed_sms_code";
    public static final String ACTIVITY_SIGN_UP_SMS_CODE_PARSE_SUCCESS = "on_sms_code_parse_success";
    public static final String ACTIVITY_SIGN_UP_SMS_CODE_NEXT = "on_click_sms_code_next";
    public static final String ACTIVITY_SIGN_UP_SMS_CODE_INCORRECT = "incorrect_sms_code";
    public static final String ACTIVITY_SIGN_UP_SMS_CODE_CLICK_RETRY = "on_click_sms_code_retry";
    public static final String ACTIVITY_SIGN_UP_SMS_CODE_CLICK_CHANGE_NUMBER = "on_click_change_number";
    // SIGN UP END

    public static final String REGISTRATION = "REGISTRATIONS";
    /**
     * REGISTRATION holds REGISTRATIONS, ending in S, and its success value is the bare word
     * success.
     */
    public static final String REGISTRATION_SUCCESS = "success";


    //GEO
    public static final String ACTIVITY_SIGN_UP_GEO_PERMISSIONS_SHOWN = "geo_permissions_popup_shown";
    /**
     * These geo permission values sit inside the sign-up block. The separate ACTIVITY_GEO group
     * below uses permission_granted and permission_not_granted instead.
     */
    public static final String ACTIVITY_SIGN_UP_GEO_PERMISSIONS_GRANTED = "geo_permissions_granted";
    public static final String ACTIVITY_SIGN_UP_GEO_PERMISSIONS_DENY = "geo_permissions_deny";

    public static final String ACTIVITY_GEO = "ACTIVITY_GEO";
    public static final String ACTIVITY_GEO_ON_START = "on_start";
    public static final String ACTIVITY_GEO_CLICK_ACCEPT = "click_accept";
    public static final String ACTIVITY_GEO_CLICK_SKIP = "click_skip";
    /**
     * permission_granted and permission_not_granted differ only by not_. The names spell GRUNTED,
     * but the values spell granted.
     */
    public static final String ACTIVITY_GEO_PERMISSION_GRUNTED = "permission_granted";
    public static final String ACTIVITY_GEO_PERMISSION_NOT_GRUNTED = "permission_not_granted";


    //---VIP STATISTICS----------------------

    public static final String ACTIVITY_VIP = "ACTIVITY_VIP";
    public static final String ACTIVITY_VIP_ON_START = "on_start";
    public static final String ACTIVITY_VIP_CLICK_ACTIVATION_BTN = "click_activation_btn";
    public static final String ACTIVITY_VIP_CLICK_RADIO_BTN_FREE = "click_radio_btn_free";
    public static final String ACTIVITY_VIP_CLICK_RADIO_BTN_MONEY = "click_radio_btn_money";
    /**
     * The four click values name a subscription state: click_recover_on_canceled,
     * click_resume_on_hold, click_resume_on_active_pause and click_resume_on_inactive_pause.
     */
    public static final String ACTIVITY_VIP_RECOVER_BTN_CANCELED = "click_recover_on_canceled";
    public static final String ACTIVITY_VIP_RESUME_ON_HOLD = "click_resume_on_hold";
    public static final String ACTIVITY_VIP_RESUME_PAUSED_ACTIVE = "click_resume_on_active_pause";
    public static final String ACTIVITY_VIP_RESUME_PAUSED_NOT_ACTIVE = "click_resume_on_inactive_pause";
    public static final String ACTIVITY_VIP_SHOW_IS_NOT_VIP = "show_is_not_vip";
    public static final String ACTIVITY_VIP_SHOW_IS_VIP = "show_is_vip";
    public static final String ACTIVITY_VIP_SUCCESS_ACTIVATE = "success_activate";

    public static final String ACTIVITY_VIP_TRIAL = "ACTIVITY_VIP_TRIAL";
    public static final String ACTIVITY_VIP_TRIAL_ON_START = "on_start";
    public static final String ACTIVITY_VIP_TRIAL_CLICK_ACTIVATION_BTN = "click_try_btn";
    public static final String ACTIVITY_VIP_TRIAL_CLICK_CLOSE_BTN = "click_close_btn";
    /**
     * success_activate is also ACTIVITY_VIP_SUCCESS_ACTIVATE, and on_start and click_close_btn
     * repeat other groups, so these values are distinct only together with the ACTIVITY_VIP_TRIAL
     * key.
     */
    public static final String ACTIVITY_VIP_TRIAL_SUCCESS_ACTIVATE = "success_activate";
    /**
     * These six values follow the form subscription_paywall_<source>_<stage>, with the stages
     * popup_shown, purchase_initiated and purchase_completed. POPULARITY_BOOST uses the same three
     * stage endings.
     */
    public static final String ACTIVITY_VIP_TRIAL_FROM_GREAT_MOVE_COMPLETE = "subscription_paywall_after_crush_purchase_completed";
    public static final String ACTIVITY_VIP_TRIAL_FROM_GREAT_MOVE_INIT = "subscription_paywall_after_crush_purchase_initiated";
    public static final String ACTIVITY_VIP_TRIAL_FROM_GREAT_MOVE_START = "subscription_paywall_after_crush_popup_shown";
    public static final String ACTIVITY_VIP_TRIAL_FROM_LIKES_FOR_VIP_COMPLETE = "subscription_paywall_likes_unlock_purchase_completed";
    public static final String ACTIVITY_VIP_TRIAL_FROM_LIKES_FOR_VIP_INIT = "subscription_paywall_likes_unlock_purchase_initiated";
    public static final String ACTIVITY_VIP_TRIAL_FROM_LIKES_FOR_VIP_START = "subscription_paywall_likes_unlock_popup_shown";


   // MENU NAVIGATION EVENTS
    public static final String MENU_HEADER_MY_PROFILE = "header_my_profile";
    public static final String MENU_HEADER_UPLOAD_PHOTO = "header_upload_photo";

    /**
     * Each navigation value begins nav_. The support entry maps to nav_help, and the feed counter
     * value is nav_feed_has_counter.
     */
    public static final String MENU_NAV_WHO_WANNA_MEET = "nav_who_wanna_meet";
    public static final String MENU_NAV_MESSAGES = "nav_messages";
    public static final String MENU_NAV_SUPPORT = "nav_help";
    public static final String MENU_NAV_SETTINGS = "nav_settings";
    public static final String MENU_NAV_LIKES = "nav_likes";
    public static final String MENU_NAV_EVENTS = "nav_events";
    public static final String MENU_NAV_MEETING = "nav_meeting";

    /**
     * The two counter values mark badges: nav_feed_has_counter for the feed entry and
     * menu_has_counter for the menu itself.
     */
    public static final String MENU_FEED_ACCENT_BADGE = "nav_feed_has_counter";

    public static final String MENU_WANT_HERE_PLUS = "want_here_plus";
    public static final String MENU_WANT_HERE_USER = "want_here_user";
    public static final String MENU_WANT_HERE_BTN = "want_here_btn";
    public static final String MENU_NOTIFICATION_COUNTER = "menu_has_counter";

    //ACTION CONCTANT (RELATED TO {ACTIVITY_CONVERSATION})
    public static final String ACTIVITY_CONVERSATION_ON_START = "on_start";
    /**
     * The click values here start with click_banner_ for banners, then click_filter_btn and
     * click_filter_all. The remaining filter values are declared under the next banner.
     */
    public static final String ACTIVITY_CONVERSATION_CLICK_BANNER_VIP = "click_banner_vip";
    public static final String ACTIVITY_CONVERSATION_CLICK_BANNER_BOOST = "click_banner_boost";
    public static final String ACTIVITY_CONVERSATION_CLICK_BANNER_WANT_HERE = "click_banner_want_here";
    public static final String ACTIVITY_CONVERSATION_CLICK_BANNER_WANT_TALK = "click_banner_want_talk";
    public static final String ACTIVITY_CONVERSATION_CLICK_ON_FILTER = "click_filter_btn";
    public static final String ACTIVITY_CONVERSATION_CLICK_FILTER_ALL = "click_filter_all";

    //CONVERSATION FILTER ACTIONS
    public static final String ACTIVITY_CONVERSATION_MODERN_ON_START = "modern_conversations";
    /**
     * Each conversation filter value begins click_filter_: new_messages, has_msgs, mutual and
     * online. modern_conversations names the screen variant, not a click.
     */
    public static final String ACTIVITY_CONVERSATION_CLICK_FILTER_NEW = "click_filter_new_messages";
    public static final String ACTIVITY_CONVERSATION_CLICK_FILTER_HAS_MSGS = "click_filter_has_msgs";
    public static final String ACTIVITY_CONVERSATION_CLICK_FILTER_MUTUAL = "click_filter_mutual";

    public static final String ACTIVITY_CONVERSATION_CLICK_FILTER_ONLINE = "click_filter_online";
    /**
     * The two item clicks differ only in their ending, ava or cover. contact_swipe records a swipe
     * rather than a click.
     */
    public static final String ACTIVITY_CONVERSATION_CLICK_ITEM_AVA = "click_on_item_ava";
    public static final String ACTIVITY_CONVERSATION_CLICK_ITEM_COVER = "click_on_item_cover";
    public static final String ACTIVITY_CONVERSATION_CONTACT_SWIPE_ACTION = "contact_swipe";


    public static final String ACTIVITY_CONVERSATION_EMPTY_LIST = "empty_list";
    public static final String ACTIVITY_CONVERSATION_SHOW_HIDDEN_USERS = "show_hidden_users";



    // ACTIVITY FEEDBACK
    public static final String ACTIVITY_FEEDBACK = "ACTIVITY_FEEDBACK";
    public static final String ACTIVITY_FEEDBACK_ON_START = "on_start";
    public static final String ACTIVITY_FEEDBACK_MESSAGE_SENT = "message_sent";

    // ACTIVITY PROFILE
    public static final String ACTIVITY_PROFILE = "ACTIVITY_PROFILE";
    public static final String ACTIVITY_PROFILE_ON_START = "on_start";
    public static final String ACTIVITY_PROFILE_STRUCTURE = "profile_structure";
    public static final String ACTIVITY_PROFILE_OPENED_FROM_REWARD = "on_start_from_reward";

    /**
     * The three visibility values name which controls are visible: show_message_btn,
     * show_likes_group_btn or all_actions_hidden.
     */
    public static final String ACTIVITY_PROFILE_SHOW_MESSAGE_GROUP_BTN = "show_message_btn";
    public static final String ACTIVITY_PROFILE_SHOW_LIKES_GROUP_BTN = "show_likes_group_btn";
    public static final String ACTIVITY_PROFILE_ALL_ACTIONS_HIDDEN = "all_actions_hidden";

    /**
     * click_like and click_dislike are also ACTIVITY_WHO_WANNA_MEET values, so they are distinct
     * only together with their key.
     */
    public static final String ACTIVITY_PROFILE_CLICK_GIFT_ICN = "click_gift_icn";
    public static final String ACTIVITY_PROFILE_CLICK_MESSAGE_ICN = "click_message_icn";
    public static final String ACTIVITY_PROFILE_CLICK_MESSAGE = "click_message";
    public static final String ACTIVITY_PROFILE_CLICK_LIKE = "click_like";
    public static final String ACTIVITY_PROFILE_CLICK_DISLIKE = "click_dislike";

    public static final String ACTIVITY_PROFILE_CLICK_ON_PHOTO = "click_on_photo";
    public static final String ACTIVITY_PROFILE_CLICK_ON_UPLOAD_MOTIVATOR = "click_on_upload_motivator";

    public static final String ACTIVITY_PROFILE_CLICK_SUBSCRIBE_FROM_TOOLBAR = "click_subscribe_from_toolbar";
    public static final String ACTIVITY_PROFILE_CLICK_MESSAGE_FROM_TOOLBAR = "click_message_from_toolbar";

    public static final String ACTIVITY_PROFILE_CLICK_PROFILE_GIFT_BUTTON = "click_profile_gift_button";
    public static final String ACTIVITY_PROFILE_CLICK_SEND_GIFT_FROM_SLIDER = "click_send_gift_from_slider";

    public static final String ACTIVITY_PROFILE_CLICK_MENU_BLOCK = "click_menu_block";
    public static final String ACTIVITY_PROFILE_CLICK_MENU_REPORT = "click_menu_report";

    /**
     * The gallery pair drops click_ from its values, giving gallery_locked and gallery_unlocked,
     * although the names include CLICK.
     */
    public static final String ACTIVITY_PROFILE_CLICK_GALLERY_LOCKED = "gallery_locked";
    public static final String ACTIVITY_PROFILE_CLICK_GALLERY_UNLOCKED = "gallery_unlocked";

    public static final String ACTIVITY_PROFILE_SHOW_ADVERT_ON_EXIT = "show_advert_on_exit";

    public static final String ACTIVITY_PROFILE_PAID_CHATTERS_ACTION_PANEL = "show_paid_chatters_action_panel";
    public static final String ACTIVITY_PROFILE_PAID_CHATTERS_ON_WINK_CLICK = "on_wink_click";

    //PROMT MESSAGE
    public static final String PROMPT_MESSAGE_TEXT = "prompt_message_text";


    //NEW PROFILE STRUCTURE DESIGN

    public static final String ACTIVITY_PROFILE_MODERN = "modern_profile";
    /**
     * classic_profile pairs with modern_profile just above. Both are values, not upper-case keys.
     */
    public static final String ACTIVITY_PROFILE_CLASSIC = "classic_profile";

    // ACTIVITY PROFILE REMOVE
    public static final String ACTIVITY_PROFILE_REMOVE = "ACTIVITY_PROFILE_REMOVE";

    public static final String ACTIVITY_PROFILE_REMOVE_ON_START = "on_start";
    public static final String ACTIVITY_PROFILE_REMOVE_CHECKED_RADIO_NOTICE_OFF = "checked_radio_notice_off";
    public static final String ACTIVITY_PROFILE_REMOVE_CHECKED_RADIO_REMOVE_PROFILE = "checked_radio_remove_profile";
    /**
     * The value spells sympathies in full, while the name spells SYMPATIES. The two other radio
     * values follow the form checked_radio_<choice>.
     */
    public static final String ACTIVITY_PROFILE_REMOVE_CHECKED_RADIO_REMOVE_MSGS_AND_SYMPATIES = "checked_radio_remove_msgs_and_sympathies";

    /**
     * The delete values differ by with and without before free_vip, and the after values by remove
     * or get_free_vip.
     */
    public static final String ACTIVITY_PROFILE_REMOVE_ON_DELETE_WITHOUT_FREE_VIP = "on_delete_without_free_vip";
    public static final String ACTIVITY_PROFILE_REMOVE_ON_DELETE_WITH_FREE_VIP = "on_delete_with_free_vip";

    public static final String ACTIVITY_PROFILE_REMOVE_AFTER_VIP_REMOVE = "after_vip_remove";
    public static final String ACTIVITY_PROFILE_REMOVE_AFTER_VIP_GET_FREE_VIP = "after_vip_get_free_vip";


    // ACTIVITY PROFILE BANNED
    public static final String ACTIVITY_PROFILE_BANNED = "ACTIVITY_PROFILE_BANNED";

    /**
     * on_start and click_exit are shared with other groups (click_exit with
     * ACTIVITY_APP_SETTINGS). click_rules is unique here, and click_support differs from
     * click_support_chat elsewhere.
     */
    public static final String ACTIVITY_PROFILE_BANNED_ON_START = "on_start";
    public static final String ACTIVITY_PROFILE_BANNED_CLICK_EXIT = "click_exit";
    public static final String ACTIVITY_PROFILE_BANNED_CLICK_RULES = "click_rules";
    public static final String ACTIVITY_PROFILE_BANNED_CLICK_SUPPORT = "click_support";

    // ACTIVITY SETTINGS
    public static final String ACTIVITY_SETTINGS = "ACTIVITY_SETTINGS";

    public static final String ACTIVITY_SETTINGS_ON_START = "on_start";
    public static final String ACTIVITY_SETTINGS_CLICK_VIP = "click_vip";
    public static final String ACTIVITY_SETTINGS_CLICK_SETTINGS_APP = "click_settings_app";
    public static final String ACTIVITY_SETTINGS_CLICK_FILTER = "click_filter";
    public static final String ACTIVITY_SETTINGS_CLICK_FEEDBACK = "click_feedback";
    /**
     * The real-geo values separate show events, on_real_geo_filters_show and
     * on_real_geo_distance_show, from edit events, change_real_geo_distance and
     * change_real_geo_age.
     */
    public static final String ACTIVITY_SETTINGS_REAL_GEO_FILTERS = "on_real_geo_filters_show";
    public static final String ACTIVITY_SETTINGS_REAL_GEO_EDIT_DISTANCE = "change_real_geo_distance";
    public static final String ACTIVITY_SETTINGS_REAL_GEO_EDIT_AGE = "change_real_geo_age";
    public static final String ACTIVITY_SETTINGS_REAL_GEO_DISTANCE = "on_real_geo_distance_show";
    public static final String ACTIVITY_SETTINGS_MANAGE_SUBSCRIPTION_SHOW = "manage_subscription_show";
    public static final String ACTIVITY_SETTINGS_MANAGE_SUBSCRIPTION_CLICK = "on_manage_subscription_click";
    // ACTIVITY APP SETTINGS

    public static final String ACTIVITY_APP_SETTINGS = "ACTIVITY_APP_SETTINGS";


    public static final String ACTIVITY_APP_SETTINGS_ON_START = "on_start";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_EXIT = "click_exit";
    /**
     * The three exit variants extend click_exit with the email state: _email_null, _email_approved
     * or _email_unconfirmed.
     */
    public static final String ACTIVITY_APP_SETTINGS_CLICK_EXIT_EMAIL_NULL = "click_exit_email_null";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_EXIT_EMAIL_APPROVED = "click_exit_email_approved";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_EXIT_EMAIL_UNCONFIRMED = "click_exit_email_unconfirmed";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_BLOCKED_LIST = "click_blocked_list";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_POLICY = "click_policy";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_RATE = "click_rate";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_TERMS = "click_terms";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_REMOVE_PROFILE = "click_remove_profile";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_PUSH = "click_push";
    public static final String ACTIVITY_APP_SETTINGS_CLICK_MAIL = "click_mail";
    /**
     * The credentials values cover an attempt, then one of generated, not_generated or
     * generation_error.
     */
    public static final String ACTIVITY_APP_SETTINGS_TRY_GENERATE_CREDENTIALS = "try_generate_credentials";
    public static final String ACTIVITY_APP_SETTINGS_CREDENTIALS_GENERATED = "credentials_generated";
    public static final String ACTIVITY_APP_SETTINGS_CREDENTIALS_NOT_GENERATED = "credentials_not_generated";
    public static final String ACTIVITY_APP_SETTINGS_CREDENTIALS_GENERATION_ERROR = "credentials_generation_error";
    public static final String ACTIVITY_APP_SETTINGS_CONFIRM_EMAIL = "confirm_email";

    // ACTIVITY WELCOME NEW
    public static final String ACTIVITY_WELCOME = "ACTIVITY_WELCOME";

    /**
     * Get-config and refresh-user each have a success and error pair. The other two values are
     * click_retry_request and get_config_show_error_page.
     */
    public static final String ACTIVITY_WELCOME_GET_CONFIG_SUCCESS = "get_config_success";
    public static final String ACTIVITY_WELCOME_GET_CONFIG_ERROR = "get_config_error";
    public static final String ACTIVITY_WELCOME_REFRESH_USER_SUCCESS = "refresh_user_success";
    public static final String ACTIVITY_WELCOME_REFRESH_USER_ERROR = "refresh_user_error";
    public static final String ACTIVITY_WELCOME_CLICK_RETRY_REQUEST = "click_retry_request";
    public static final String ACTIVITY_WELCOME_GET_CONFIG_SHOW_ERROR_PAGE = "get_config_show_error_page";

    // ACTIVITY MEETING
    public static final String ACTIVITY_MEETING = "ACTIVITY_MEETING";

    /**
     * The click values are card_user_yes_click and card_user_no_click. The plain card_user_yes and
     * card_user_no further down are separate strings without the _click ending.
     */
    public static final String ACTIVITY_MEETING_USER_CARDS_LIKE = "card_user_yes_click";
    public static final String ACTIVITY_MEETING_USER_CARDS_DISLIKE = "card_user_no_click";
    public static final String ACTIVITY_MEETING_CLICK_ICON_MESSAGE = "click_icon_message";
    public static final String ACTIVITY_MEETING_CLICK_UNDO = "click_undo";
    public static final String ACTIVITY_MEETING_CLICK_USER_PHOTO = "click_user_photo";
    public static final String ACTIVITY_MEETING_ON_RESUME = "on_resume";
    public static final String ACTIVITY_MEETING_CARD_USER_SHOW_MUTUAL = "card_user_show_mutual";


    public static final String ACTIVITY_MEETING_CARD_USER_YES = "card_user_yes";
    public static final String ACTIVITY_MEETING_CARD_USER_NO = "card_user_no";
    /**
     * The mutual values begin card_mutual and end with the chosen path: go_to_profile,
     * send_message_action or skip.
     */
    public static final String ACTIVITY_MEETING_CARD_MUTUAL = "card_mutual";
    public static final String ACTIVITY_MEETING_CARD_MUTUAL_GO_TO_PROFILE = "card_mutual_go_to_profile";
    public static final String ACTIVITY_MEETING_CARD_MUTUAL_SEND_MESSAGE_ACTION = "card_mutual_send_message_action";
    public static final String ACTIVITY_MEETING_CARD_MUTUAL_SKIP = "card_mutual_skip";


    public static final String ACTIVITY_MEETING_CARD_UPLOAD_PHOTO_OPEN_UPLOADER = "card_upload_photo_click_open_uploader";

    //Events and messages buttons, accent label cards
    public static final String ACTIVITY_MEETING_EVENTS_BTN_CLICK = "on_events_icon_click";
    /**
     * The events and messages icon values follow the form on_<icon>_icon_<state>, with click,
     * showed and counter_not_empty.
     */
    public static final String ACTIVITY_MEETING_EVENTS_BTN_SHOWED = "on_events_icon_showed";
    public static final String ACTIVITY_MEETING_EVENTS_BTN_COUNTER_NOT_EMPTY = "on_events_icon_counter_not_empty";
    public static final String ACTIVITY_MEETING_DISLIKE_CARD_WITH_ACCENT_LABEL = "on_card_no_with_accent_label";
    public static final String ACTIVITY_MEETING_LIKE_CARD_WITH_ACCENT_LABEL = "on_card_yes_with_accent_label";
    public static final String ACTIVITY_MEETING_SHOW_CARD_WITH_ACCENT_LABEL = "show_card_with_accent_label";


    public static final String ACTIVITY_MEETING_MESSAGES_BTN_CLICK = "on_messages_icon_click";
    public static final String ACTIVITY_MEETING_MESSAGES_BTN_COUNTER_NOT_EMPTY = "on_messages_icon_counter_not_empty";
    public static final String ACTIVITY_MEETING_MESSAGES_BTN_SHOWED = "on_messages_icon_showed";

    //Incoming messages
    public static final String ACTIVITY_MEETING_INCOME_MESSAGE_CARD_SEND_MESSAGE = "income_message_on_send_message";
    public static final String ACTIVITY_MEETING_INCOME_MESSAGE_CARD_ON_SWIPE = "income_message_on_swipe";
    public static final String ACTIVITY_MEETING_INCOME_MESSAGE_CARD_PROMPT_CLICK = "income_message_on_prompt_click";

    /* MEETING FILTERS */
    public static final String ACTIVITY_MEETING_FILTERS_BTN_CLICK = "on_filters_click";

    /* USER ALREADY KID */
    public static final String ACTIVITY_MEETING_IS_KID = "is_kid";

    /**
     * The send dialog values begin send_dialog_ except the names' DIALOG_SEND_MESSAGE, whose value
     * is send_dialog_message_send.
     */
    public static final String ACTIVITY_MEETING_DIALOG_DISMISS_WITHOUT_ACTION = "send_dialog_dismiss_without_action";
    public static final String ACTIVITY_MEETING_DIALOG_GO_TO_PROFILE = "send_dialog_go_to_profile";
    public static final String ACTIVITY_MEETING_DIALOG_SEND_MESSAGE = "send_dialog_message_send";
    public static final String ACTIVITY_MEETING_DIALOG_SHOW = "send_dialog_show";

    /**
     * empty_pool and on_pool_cards_render describe pool state. shown_paid_chatters_action_panel
     * differs from the profile group's show_paid_chatters_action_panel.
     */
    public static final String ACTIVITY_MEETING_EMPTY_POOL = "empty_pool";
    public static final String ACTIVITY_MEETING_POOL_CARDS_RENDERED = "on_pool_cards_render";
    public static final String ACTIVITY_MEETING_POOL_PAID_CHATTERS_ACTION_PANEL = "shown_paid_chatters_action_panel";

    public static final String ACTIVITY_MEETING_HELPER_UPLOAD_PHOTO_BOX_CLOSE = "helper_upload_photo_box_close";
    public static final String ACTIVITY_MEETING_HELPER_UPLOAD_PHOTO_BOX_OPEN_DIALOG = "helper_upload_photo_box_open_dialog";

    /**
     * This value joins the subscription_ family used by the VIP trial paywall values.
     */
    public static final String ACTIVITY_MEETING_LIKES_FOR_VIP_POPUP_SHOWN = "subscription_likes_unlock_popup_shown";

    /**
     * The mutual reward values mix two forms: on_mutual_reward_<click|complete|started> and
     * mutual_reward_<close|shown>.
     */
    public static final String ACTIVITY_MEETING_MUTUAL_REWARD_CLICK = "on_mutual_reward_click";
    public static final String ACTIVITY_MEETING_MUTUAL_REWARD_CLOSED = "mutual_reward_close";
    public static final String ACTIVITY_MEETING_MUTUAL_REWARD_COMPLETE = "on_mutual_reward_complete";
    public static final String ACTIVITY_MEETING_MUTUAL_REWARD_SHOWN = "mutual_reward_shown";
    public static final String ACTIVITY_MEETING_MUTUAL_REWARD_START = "on_mutual_reward_started";

    /**
     * The my-profile dialog values split into two dialogs by prefix, my_profile_dialog_ and
     * my_profile_upload_dialog_, each with show and close_click.
     */
    public static final String ACTIVITY_MEETING_MY_PROFILE_DIALOG_CLOSE_CLICK = "my_profile_dialog_close_click";
    public static final String ACTIVITY_MEETING_MY_PROFILE_DIALOG_DATING_CLICK = "my_profile_dialog_start_dating_click";
    public static final String ACTIVITY_MEETING_MY_PROFILE_DIALOG_PROFILE_CLICK = "my_profile_dialog_profile_click";
    public static final String ACTIVITY_MEETING_MY_PROFILE_DIALOG_SHOW = "my_profile_dialog_show";
    public static final String ACTIVITY_MEETING_MY_PROFILE_UPLOAD_DIALOG_CLOSE_CLICK = "my_profile_upload_dialog_close_click";
    public static final String ACTIVITY_MEETING_MY_PROFILE_UPLOAD_DIALOG_PHOTO_CLICK = "my_profile_upload_dialog_photo_click";
    public static final String ACTIVITY_MEETING_MY_PROFILE_UPLOAD_DIALOG_SHOW = "my_profile_upload_dialog_show";
    public static final String ACTIVITY_MEETING_MY_PROFILE_UPLOAD_DIALOG_UPLOAD_CLICK = "my_profile_upload_dialog_upload_click";

    public static final String ACTIVITY_MEETING_REQUEST_PHOTO_DIALOG_CLOSED = "on_request_photo_dialog_close";
    public static final String ACTIVITY_MEETING_REQUEST_PHOTO_DIALOG_SHOWN = "on_request_photo_dialog_shown";
    public static final String ACTIVITY_MEETING_REQUEST_PHOTO_DIALOG_UPLOAD_CLICK = "on_request_photo_dialog_upload_click";

    /**
     * Several reward values have a swipe variant with a different stem: reward_icon_swipes_show
     * beside on_reward_icon_shown, and reward_popup_swipes_show beside reward_popup_shown.
     */
    public static final String ACTIVITY_MEETING_REWARD_ICON_CLICK = "on_reward_icon_click";
    public static final String ACTIVITY_MEETING_REWARD_ICON_SHOWN = "on_reward_icon_shown";
    public static final String ACTIVITY_MEETING_REWARD_ICON_SHOWN_ON_SWIPE = "reward_icon_swipes_show";
    public static final String ACTIVITY_MEETING_REWARD_POPUP_ADVERT_CLICK = "on_reward_popup_advert_click";
    public static final String ACTIVITY_MEETING_REWARD_POPUP_CLOSE_COINS = "on_reward_coins_close";
    public static final String ACTIVITY_MEETING_REWARD_POPUP_REWARD_CLICK = "on_reward_popup_advert_reward_click";
    public static final String ACTIVITY_MEETING_REWARD_POPUP_SHOWN = "reward_popup_shown";
    public static final String ACTIVITY_MEETING_REWARD_POPUP_SHOWN_ON_SWIPE = "reward_popup_swipes_show";
    public static final String ACTIVITY_MEETING_REWARD_POPUP_SUCCESS_COINS = "on_reward_coins_success";

    public static final String ACTIVITY_MEETING_SIGNALS_PANEL_LIKES = "on_signals_likes";
    public static final String ACTIVITY_MEETING_SIGNALS_PANEL_MESSAGES = "on_signals_messages";

    /**
     * The three unread card values share unread_message_card_ and end in dislike, open_chat or
     * shown.
     */
    public static final String ACTIVITY_MEETING_UNREAD_CARD_DISLIKE = "unread_message_card_dislike";
    public static final String ACTIVITY_MEETING_UNREAD_CARD_OPEN_CHAT = "unread_message_card_open_chat";
    public static final String ACTIVITY_MEETING_UNREAD_CARD_SHOWN = "unread_message_card_shown";

    // ACTIVITY EVENTS

    public static final String ACTIVITY_EVENTS = "ACTIVITY_EVENTS";
    public static final String ACTIVITY_EVENTS_ON_START = "on_start";
    public static final String ACTIVITY_EVENTS_LIST_EMPTY_HAS_AVATAR = "list_empty_has_avatar";
    public static final String ACTIVITY_EVENTS_LIST_EMPTY_HASNT_AVATAR = "list_empty_hasnt_avatar";
    public static final String ACTIVITY_EVENTS_CLICK_MOTIVATOR_GAME = "click_motivator_game";
    public static final String ACTIVITY_EVENTS_CLICK_MOTIVATOR_BOOST = "click_motivator_boost";
    /**
     * The event show values extend event_show with a kind: interesting, online, guest, nearby or
     * update. The bare event_show has no kind.
     */
    public static final String ACTIVITY_EVENTS_SHOW_EVENT = "event_show";
    public static final String ACTIVITY_EVENTS_SHOW_EVENT_INTERESTING = "event_show_interesting";
    public static final String ACTIVITY_EVENTS_SHOW_EVENT_ONLINE = "event_show_online";
    public static final String ACTIVITY_EVENTS_SHOW_EVENT_GUEST = "event_show_guest";
    public static final String ACTIVITY_EVENTS_SHOW_EVENT_NEARBY = "event_show_nearby";
    public static final String ACTIVITY_EVENTS_SHOW_EVENT_UPDATE = "event_show_update";
    public static final String ACTIVITY_EVENTS_LIST_EMPTY = "list_empty";
    public static final String ACTIVITY_EVENTS_CLICK_UPLOAD_PHOTO = "click_upload_photo";
    public static final String ACTIVITY_EVENTS_SHOW_EVENT_BTN_CLICK = "event_btn_click";
    public static final String ACTIVITY_EVENTS_SHOW_EVENT_AVATAR_CLICK = "event_avatar_click";

    // ACTIVITY RESULT

    public static final String ACTIVITY_RESULTS = "ACTIVITY_RESULTS";
    public static final String ACTIVITY_RESULTS_ON_START = "on_start";
    public static final String ACTIVITY_RESULTS_CLICK_BOOST = "click_boost";
    public static final String ACTIVITY_RESULTS_CLICK_WANT_HERE = "click_want_here";
    /**
     * The typed start values extend on_start with _type_boost or _type_want_here.
     */
    public static final String ACTIVITY_RESULTS_ON_START_TYPE_BOOST = "on_start_type_boost";
    public static final String ACTIVITY_RESULTS_ON_START_TYPE_WANT_HERE = "on_start_type_want_here";

    // ACTIVITY ADD COINS
    public static final String ACTIVITY_ADD_COINS = "ACTIVITY_ADD_COINS";
    public static final String ACTIVITY_ADD_COINS_CLICK_ITEM_PRODUCT = "click_item_product";
    public static final String ACTIVITY_ADD_COINS_CLICK_NEXT_BTN = "click_next_btn";
    public static final String ACTIVITY_ADD_COINS_CLICK_RATE_BTN = "click_rate_btn";
    public static final String ACTIVITY_ADD_COINS_ON_START = "on_start";
    public static final String ACTIVITY_ADD_COINS_BOX_CLICK = "box_click";
    public static final String ACTIVITY_ADD_COINS_SUCCESS_ACTIVATE_COINS = "success_activate_coins";

    public static final String ACTIVITY_ADD_COINS_TYPE_OLD = "type_old";
    /**
     * These two values are the only ones in the class that contain a hyphen: type_new_free-paid
     * and type_new_paid-free. The order of the words on each side of the hyphen is what separates
     * them.
     */
    public static final String ACTIVITY_ADD_COINS_TYPE_FREE_PAID = "type_new_free-paid";
    public static final String ACTIVITY_ADD_COINS_TYPE_PAID_FREE = "type_new_paid-free";

    // MARKET BILLING

    public static final String BILLING_COINS = "BILLING_COINS";
    /**
     * BILLING_COINS has the single value success. BILLING_EVENTS has response.
     */
    public static final String BILLING_COINS_SUCCESS = "success";

    public static final String BILLING_EVENTS = "BILLING_EVENTS";
    public static final String BILLING_RESPONSE = "response";

    // POPULARITY BOOST
    public static final String POPULARITY_BOOST = "POPULARITY_BOOST";
    /**
     * The boost values use the same stage endings as the VIP trial paywall: popup_shown,
     * purchase_initiated and purchase_completed.
     */
    public static final String POPULARITY_BOOST_PURCHASE_COMPLETE = "boost_popularity_purchase_completed";
    public static final String POPULARITY_BOOST_PURCHASE_INIT = "boost_popularity_purchase_initiated";
    public static final String POPULARITY_BOOST_SHOWN = "boost_popularity_popup_shown";

    //MESSAGES CARD
    public static final String UNREAD_MESSAGE_CARD_POPUP = "UNREAD_MESSAGE_CARD_POPUP";
    /**
     * on_shown is also used by POPUP_NOT_ENOUGH_COINS and PAYWALL_COINS_ACTIVITY.
     * unread_first_message_popup is a name-like value without an on_ prefix.
     */
    public static final String UNREAD_MESSAGE_CARD_POPUP_SHOWN = "on_shown";
    public static final String UNREAD_MESSAGE_CARD_POPUP_SKIP = "on_skip_click";
    public static final String UNREAD_MESSAGE_CARD_POPUP_READ = "on_read_click";
    public static final String UNREAD_FIRST_MESSAGES_POPUP = "unread_first_message_popup";
    //---------LOCATION_REQUEST-STAT----------------------------------------------------
    public static final String LOCATION = "LOCATION";
    /**
     * The location values cover the request start, the geo service connection states (connect,
     * disconnect, suspend, failed), permissions and backend failure.
     */
    public static final String LOCATION_REQEST_START = "location_start";
    public static final String LOCATION_FAILED_SEND_TO_BACKEND = "failed_backend";
    public static final String LOCATION_RECEIVED_USER_GEO_SUCCESS = "received_user_geo_success";
    public static final String LOCATION_SAVE_WITH_GEO = "save_with_geo";
    public static final String LOCATION_GEO_SERVICE_SUSPEND = "suspend_geo_service_connect";
    public static final String LOCATION_GEO_SERVICE_FAILED ="failed_geo_service_connect";
    public static final String LOCATION_CONNECT_GEO_SERVICE ="connect_geo_service";
    public static final String LOCATION_DISCONNECT_GEO_SERVICE ="disconnect_geo_service";
    public static final String LOCATION_REQUEST_PERMISSIONS = "permissions_request";
    public static final String LOCATION_REQUEST_PERMISSIONS_DENY = "permissions_request_deny";
    public static final String LOCATION_REQUEST_PERMISSIONS_GRANTED = "permissions_request_granted";
    public static final String LOCATION_REQUEST_GEO_SERVICE = "request_geo_service";


    //--------Statistics related to find city activity(city confirm) Start--------------------------------

    public static final String PERMISSION_GEO_FIND_CITIES = "GEO_CITY";
    /**
     * The city confirm values separate confirming with and without a change. The shown value is
     * on_start, and the backend value spells recieve in its text.
     */
    public static final String PERMISSION_GEO_FIND_CITIES_CONFIRM_WITHOUT_CHANGE = "on_confirm_without_change";
    public static final String PERMISSION_GEO_FIND_CITIES_CONFIRM_WITH_CHANGE = "on_confirm_with_change";
    public static final String PERMISSION_GEO_FIND_CITIES_SHOWN = "on_start";
    public static final String PERMISSION_GEO_FIND_CITIES_BACKEND_RECEIVE_CHANGE = "on_backend_recieve_change";

    //---POPUPS-----------------------------------------

    public static final String POPUP_NOT_ENOUGH_COINS = "POPUP_NOT_ENOUGH_COINS";
    /**
     * on_shown, on_close and on_click are bare action words. The on-hold values below repeat
     * on_hold_popup_ in full.
     */
    public static final String POPUP_NOT_ENOUGH_COINS_SHOWN = "on_shown";
    public static final String POPUP_NOT_ENOUGH_COINS_ON_CLOSE = "on_close";
    public static final String POPUP_NOT_ENOUGH_COINS_ON_CLICK = "on_click";

    public static final String POPUP_ON_HOLD_SHOWN = "on_hold_popup_shown";
    public static final String POPUP_ON_HOLD_CLOSE = "on_hold_popup_closed";
    public static final String POPUP_ON_HOLD_CLICKED = "on_hold_popup_clicked";


    //NETWORK TIME
    public static final String IMAGE_PIPELINE = "IMAGE_PIPELINE";
    /**
     * image_load_time names a measured duration rather than an action. It sits under the NETWORK
     * TIME banner with the key IMAGE_PIPELINE.
     */
    public static final String IMAGE_PIPELINE_TIME = "image_load_time";

    // PHOTO UPLOAD START-------------------------------------------------------------------
    public static final String PHOTO_UPLOAD = "PHOTO_UPLOAD";

    /**
     * success is shared with other groups. The upload values separate two failures, request and
     * bad_status, from started and finished_successful.
     */
    public static final String PHOTO_UPLOAD_SUCCESS = "success";
    public static final String PHOTO_UPLOAD_FAILED_REQUEST = "upload_failed_request";
    public static final String PHOTO_UPLOAD_FAILED_BAD_STATUS = "upload_failed_bad_status";
    public static final String PHOTO_UPLOAD_STARTED = "upload_started";
    public static final String PHOTO_UPLOAD_FINISHED_SUCCESSFUL = "upload_finished_successful";

    // MODERN PROFILE
    public static final String  ACTIVITY_MY_PROFILE_NEW= "ACTIVITY_MY_PROFILE";

    public static final String ACTIVITY_MY_PROFILE_NEW_ON_START = "on_start";
    /**
     * ACTIVITY_MY_PROFILE_NEW and ACTIVITY_MY_PROFILE both hold ACTIVITY_MY_PROFILE, and on_start,
     * click_coins and click_vip appear in both sets. type_modern here and type_old there are the
     * values that differ between the two.
     */
    public static final String ACTIVITY_MY_PROFILE_NEW_TYPE = "type_modern";
    public static final String ACTIVITY_MY_PROFILE_NEW_CLICK_COINS = "click_coins";
    public static final String ACTIVITY_MY_PROFILE_NEW_CLICK_VIP = "click_vip";
    public static final String ACTIVITY_MY_PROFILE_NEW_BEST_PRACTICE_CLICKED = "best_practice_clicked";
    public static final String ACTIVITY_MY_PROFILE_NEW_PERCENT_CLICKED = "percent_clicked";
    public static final String ACTIVITY_MY_PROFILE_NEW_AVATAR_CLICKED = "avatar_clicked";
    public static final String ACTIVITY_MY_PROFILE_NEW_PREVIEW_CLICKED = "preview_clicked";
    public static final String ACTIVITY_MY_PROFILE_NEW_NEXT_RELATION = "next_relation_clicked";
    public static final String ACTIVITY_MY_PROFILE_NEW_EXTEND_BACK_CLICKED = "extend_back_clicked";
    public static final String ACTIVITY_MY_PROFILE_NEW_EXTEND_OPENED = "extend_opened";
    public static final String ACTIVITY_MY_PROFILE_NEW_EXTEND_VALUE_CHANGED = "extend_value_changed";
    public static final String ACTIVITY_MY_PROFILE_NEW_FILL_PROFILE = "fill_profile_clicked";
    public static final String ACTIVITY_MY_PROFILE_NEW_EXTEND_SKIP_CLICKED = "extend_skip_clicked";
    public static final String ACTIVITY_MY_PROFILE_NEW_EXTEND_BASE_OPENED = "extend_base_fields_opened";
    public static final String ACTIVITY_MY_PROFILE_NEW_EXTEND_BASE_VALUE_CHANGED = "extend_base_fields_value_changed";
    public static final String ACTIVITY_MY_PROFILE_NEW_UPDATE_PARTNERAGE = "update_partnerage";
    /**
     * Holds a String.format pattern, and it is the only value in the class with a format
     * specifier. Formatting with "about" gives update_about, which equals
     * ACTIVITY_MY_PROFILE_NEW_UPDATE_ABOUT. "interests" gives update_interests, and "partnerage"
     * gives update_partnerage.
     */
    public static final String ACTIVITY_MY_PROFILE_NEW_UPDATE_VALUE = "update_%s";

    public static final String ACTIVITY_MY_PROFILE_NEW_UPDATE_INTERESTS = "update_interests";
        public static final String ACTIVITY_MY_PROFILE_NEW_UPDATE_ABOUT = "update_about";

    public static final String ACTIVITY_MY_PROFILE_NEW_START_UPLOAD = "start_photo_upload";
    public static final String ACTIVITY_MY_PROFILE_NEW_FINISH_UPLOAD = "finish_photo_upload";

    /**
     * The onboarding values within my profile share text with the onboarding group:
     * onboarding_start_click is identical to ONBOARDING_START_CLICK.
     */
    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_START_SCREEN_SHOW= "onboarding_start_screen_show";
    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_START_BTN_CLICK = "onboarding_start_click";
    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_CLOSE_BTN_CLICK = "onboarding_close_click";
    /**
     * These values end enable and disable, without the d that ONBOARDING_PHOTO_ENABLED and
     * ONBOARDING_PHOTO_DISABLED carry, so the strings differ.
     */
    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_PHOTO_ENABLE = "onboarding_photo_enable";
    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_PHOTO_DISABLE = "onboarding_photo_disable";

    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_VIP_ENABLE = "onboarding_vip_enable";
    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_VIP_DISABLE = "onboarding_vip_disable";
    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_QUESTION_SECTION_CLOSE= "extend_questions_close";
    public static final String ACTIVITY_MY_PROFILE_NEW_ONBOARDING_PHOTO_SECTION_CLOSE = "extend_photo_close";

    // START Photo Picker Activity Statistics
    public static final String ACTIVITY_MY_PROFILE = "ACTIVITY_MY_PROFILE";
    /**
     * PHOTO is an upper-case key whose value equals its name. The PHOTO_ values follow it, mixed
     * with ACTIVITY_MY_PROFILE values under the same banner.
     */
    public static final String PHOTO = "PHOTO";
    public static final String ACTIVITY_MY_PROFILE_ON_START = "on_start";
    public static final String ACTIVITY_MY_PROFILE_TYPE = "type_old";
    public static final String ACTIVITY_MY_PROFILE_REMOVE_PHOTO = "user_remove_photo";
    public static final String ACTIVITY_MY_PROFILE_CLICK_COINS = "click_coins";
    public static final String ACTIVITY_MY_PROFILE_CLICK_INSTAGRAMM_CONNECT = "click_instagramm_connect";
    public static final String ACTIVITY_MY_PROFILE_CLICK_PHOTO = "click_photo";
    public static final String ACTIVITY_MY_PROFILE_CLICK_UPLOAD_PHOTO_ICN = "click_upload_photo_icn";
    public static final String ACTIVITY_MY_PROFILE_CLICK_UPLOAD_PHOTO_SLIDER = "click_upload_photo_slider";
    public static final String ACTIVITY_MY_PROFILE_CLICK_VIP = "click_vip";

    /**
     * The camera and external storage permission values mirror each other:
     * activity_permission_<kind>_on_start, permission_<kind>_granted and permission_<kind>_refuse.
     * They use refuse where other groups say deny.
     */
    public static final String PHOTO_ACTIVITY_PERMISSION_CAMERA_ON_START = "activity_permission_camera_on_start";
    public static final String PHOTO_PERMISSION_CAMERA_GRANTED = "permission_camera_granted";
    public static final String PHOTO_PERMISSION_CAMERA_REFUSE = "permission_camera_refuse";

    public static final String PHOTO_ACTIVITY_PERMISSION_EXTERNAL_STORAGE_ON_START = "activity_permission_external_storage_on_start";
    public static final String PHOTO_PERMISSION_EXTERNAL_STORAGE_GRANTED = "permission_external_storage_granted";
    public static final String PHOTO_PERMISSION_EXTERNAL_STORAGE_REFUSE = "permission_external_storage_refuse";


    /**
     * Most picker values begin picker_. multiselection_upload_btn_click, call_picker and
     * promo_upload_fragment_show do not.
     */
    public static final String PHOTO_PICKER_ON_START = "picker_camera_on_start";
    public static final String PHOTO_PICKER_CLICK_IMAGE = "picker_click_image";
    public static final String PHOTO_PICKER_CLICK_VK = "picker_click_vk";
    public static final String PHOTO_PICKER_CLICK_FB = "picker_click_fb";
    public static final String PHOTO_PICKER_CROP_START = "picker_crop_start";
    public static final String PHOTO_PICKER_CROP_SUCCESS = "picker_crop_success";
    public static final String PHOTO_PICKER_CROP_ERROR = "picker_crop_error";
    public static final String PHOTO_PICKER_MULTI_UPLOAD_BTN_CLICK = "multiselection_upload_btn_click";
    public static final String PHOTO_EVENT_CALL_PICKER = "call_picker";
    public static final String PHOTO_PROMO_UPLOAD_FRAGMENT_SHOW = "promo_upload_fragment_show";



    // END Photo Picker Activity Statistics

    // BACK NAVIGATION
     public static final String ON_BACK_NAV = "on_back_navigation";
     /**
      * ON_SYSTEM_BACK shares on_back_arrow with four other constants. ON_BACK_NAV holds the
      * different string on_back_navigation.
      */
     public static final String ON_SYSTEM_BACK = "on_back_arrow";

    // SWIPE MOTIVATION __________________________

    public static final String SWIPE_MOTIVATION_TEST = "SWIPE_MOTIVATOR";

    /**
     * These values go with the key SWIPE_MOTIVATION_TEST, whose value is SWIPE_MOTIVATOR.
     * vip_clicked is also SWIPE_LOCKER_VIP_CLICKED.
     */
    public static final String SWIPE_MOTIVATION_TEST_UNLOCKED_SCREEN_SHOWED = "popup_sympathy_opened_shown";
    public static final String SWIPE_MOTIVATION_TEST_UNLOCKED_SCREEN_PROFILE_CLICKED = "open_profile_clicked";

    public static final String SWIPE_MOTIVATION_TEST_UNLOCK_SCREEN_UNLOCK_CLICKED = "open_sympathy_clicked";
    public static final String SWIPE_MOTIVATION_TEST_UNLOCK_SCREEN_SHOWED = "popup_list_for_open_shown";

    public static final String SWIPE_MOTIVATION_TEST_READ_MORE_SCREEN_SHOWED = "popup_need_more_shown";
    public static final String SWIPE_MOTIVATION_TEST_READ_MORE_SCREEN_VIP_CLICKED = "vip_clicked";
    public static final String SWIPE_MOTIVATION_TEST_READ_MORE_SCREEN_FEED_CLICKED = "go_to_feed_clicked";
    public static final String SWIPE_MOTIVATION_TEST_TOOLTIP_SHOWED = "ttip_shown";


    //----USER DETAIL BLOCK CHAT SCREEN
    public static final String ACTIVITY_CHAT_USER_DETAIL_BLOCK_CLICK = "user_detail_block_click";
    /**
     * Click values begin user_detail_block_. Content values follow the form
     * user_detail_with_<part>, for about, interests, photos, city and purpose.
     */
    public static final String ACTIVITY_CHAT_USER_DETAIL_BLOCK_PHOTO_CLICK = "user_detail_block_photo_click";
    public static final String ACTIVITY_CHAT_USER_DETAIL_BLOCK_USER_WITH_ABOUT = "user_detail_with_about";
    public static final String ACTIVITY_CHAT_USER_DETAIL_BLOCK_USER_WITH_INTERESTS = "user_detail_with_interests";
    public static final String ACTIVITY_CHAT_USER_DETAIL_BLOCK_USER_WITH_PHOTOS = "user_detail_with_photos";
    public static final String ACTIVITY_CHAT_USER_DETAIL_BLOCK_USER_WITH_CITY = "user_detail_with_city";
    public static final String ACTIVITY_CHAT_USER_DETAIL_BLOCK_USER_WITH_PURPOSE = "user_detail_with_purpose";


    // ACTIVITY CONVERSATION
    public static final String ACTIVITY_CONVERSATION = "ACTIVITY_CONVERSATION";

    /**
     * The ACTIVITY_CONVERSATION key is declared here, after many constants whose names begin
     * ACTIVITY_CONVERSATION. These three values are event_delete_chat, on_back_arrow and
     * chat_auto_open.
     */
    public static final String ACTIVITY_CONVERSATION_EVENT_DELETE_CHAT = "event_delete_chat";
    public static final String ACTIVITY_CONVERSATION_BACK_ARROW = "on_back_arrow";
    public static final String ACTIVITY_CONVERSATION_CHAT_AUTO_OPEN = "chat_auto_open";

    public static final String ACTIVITY_CONVERSATION_WANT_CHAT_ENABLE = "want_chat_enable";
    public static final String ACTIVITY_CONVERSATION_WANT_CHAT_USER_LIST_EMPTY = "want_chat_empty";
    public static final String ACTIVITY_CONVERSATION_WANT_CHAT_USER_CLICK = "want_chat_user_click";

    //------UPLOAD PHOTO ACTIONS ----------------------------------
    public static final String ACTIVITY_CONVERSATION_CLICK_UPLOAD_PHOTO = "click_upload_photo";
    /**
     * click_upload_photo is also ACTIVITY_EVENTS_CLICK_UPLOAD_PHOTO. The who-wanna-meet group uses
     * click_upload_photo_button instead.
     */
    public static final String ACTIVITY_CONVERSATION_CLICK_MEETING_IN_EMPTY_BOX = "click_meeting_in_empty_box";
    public static final String ACTIVITY_CONVERSATION_PHOTO_UPLOADED = "photo_uploaded";


    /**
     * CARD_SWIPE_YES is an upper-case value equal to its name, separate from ANY_CARD_SWIPE and
     * its yes value.
     */
    public static final String CARD_SWIPE_YES = "CARD_SWIPE_YES";



    //Cant send reasons and chat menu actions

    public static final String ACTIVITY_CHAT_USER_CANT_SEND_REASON_COMPLAIN = "cant_send_reason_complain";
    /**
     * The menu values here use the form on_menu_<item>_click, but the complain value is
     * on_menu_click_complain. ACTIVITY_CHAT_CLICK_MENU_BLACKLIST and _PROFILE use
     * click_menu_<item>, so menu actions exist in two spellings.
     */
    public static final String ACTIVITY_CHAT_USER_CANT_SEND_REASON_OFTEN = "cant_send_reason_often";
    public static final String ACTIVITY_CHAT_USER_CANT_SEND_REASON_HIDDEN = "cant_send_reason_hidden";
    public static final String ACTIVITY_CHAT_USER_CLICK_MENU_COMPLAIN = "on_menu_click_complain";
    public static final String ACTIVITY_CHAT_USER_CLICK_MENU_PROFILE = "on_menu_profile_click";
    public static final String ACTIVITY_CHAT_USER_CLICK_MENU_BLACKLIST = "on_menu_blacklist_click";
    public static final String ACTIVITY_CHAT_USER_CLICK_MENU_REMOVE = "on_menu_remove_click";



    //COUNTERS
    public static final String COUNTERS = "COUNTERS";
    /**
     * The counter values name counted things: sended_messages, dialog, uploaded_photos,
     * profile_opens, my_profile_opens, swipe_cards, user_form, user_start_dialog and
     * menu_navigation. ACTIVITY_CHAT_IN_IGNORE is declared in between.
     */
    public static final String COUNTERS_SENDED_MESSAGES = "sended_messages";
    public static final String COUNTERS_DIALOG = "dialog";
    public static final String COUNTERS_UPLOADED_PHOTOS = "uploaded_photos";
    public static final String COUNTERS_PROFILE_OPENS = "profile_opens";
    public static final String COUNTERS_MYPROFILE_OPENS = "my_profile_opens";
    public static final String COUNTERS_SWIPE_CARDS = "swipe_cards";
    public static final String COUNTERS_USER_FORM = "user_form";
    public static final String COUNTERS_USER_START_DIALOG = "user_start_dialog";

    public static final String ACTIVITY_CHAT_IN_IGNORE =  "in_ignore";

    public static final String COUNTERS_MENU_NAVIGATIONS = "menu_navigation";


    /**
     * The ACTIVITY_CHAT key comes after several constants named ACTIVITY_CHAT_ declared earlier,
     * such as the question tooltip, user detail and cant-send values.
     */
    public static final String ACTIVITY_CHAT = "ACTIVITY_CHAT";

    public static final String ACTIVITY_CHAT_DONT_LOSE_CONNECTION = "dont_lose_connection_shown";
    public static final String ACTIVITY_CHAT_DONT_LOSE_CONNECTION_CLICK = "dont_lose_connection_click";
    /**
     * Both values end in _duration: audio_record_duration and audio_message_duration. The unit is
     * not stated here.
     */
    public static final String ACTIVITY_CHAT_AUDIO_RECORD_DURATION = "audio_record_duration";
    public static final String ACTIVITY_CHAT_AUDIO_RECORD_MESSAGE_DURATION = "audio_message_duration";
    public static final String ACTIVITY_CHAT_REWARD_COMPLETE = "on_reward_complete";
    public static final String ACTIVITY_CHAT_REWARD_START = "on_reward_started";
    public static final String ACTIVITY_CHAT_RULES_SHOWN = "chat_rules_shown";

    public static final String ACTIVITY_CHAT_EMPTY_DIALOG_PHOTO_UPLOAD_CLICK = "on_empty_dialog_photo_upload_click";
    public static final String ACTIVITY_CHAT_EMPTY_DIALOG_PHOTO_UPLOAD_SUCCESS = "on_empty_dialog_photo_upload_success";

    public static final String ACTIVITY_CHAT_REWARD_LIMIT = "on_reward_limit_show";

    public static final String ACTIVITY_CHAT_MESSAGE_DELETE_ACTION = "on_message_delete_action";
    public static final String ACTIVITY_CHAT_MESSAGE_DELIVERY_POPUP_ACTION_CLICK = "on_popup_message_delivery_click";
    public static final String ACTIVITY_CHAT_MESSAGE_DELIVERY_POPUP_SHOWN = "popup_message_delivery_shown";

    public static final String ACTIVITY_CHAT_NOT_SEND_REASON_POPUP_ACTION_CLICK = "on_not_send_reason_popup_click";
    public static final String ACTIVITY_CHAT_NOT_SEND_REASON_POPUP_SHOW = "not_send_reason_popup_show";

    public static final String ACTIVITY_CHAT_MESSAGE_COMPLAIN_ACTION_CLICK = "on_message_complain_action_click";
    public static final String ACTIVITY_CHAT_MESSAGE_UNLOCK_PHOTO_CLICK = "on_locked_photo_click";

    /**
     * The reward option values start with on_reward_. ACTIVITY_CHAT_REWARD_ADS_REAL_SHOWED holds
     * on_reward_count_show, not a showed form.
     */
    public static final String ACTIVITY_CHAT_REWARD_OPTIONS_POPUP_ACTION_SELECTED = "on_reward_options_popup_action_selected";
    public static final String ACTIVITY_CHAT_REWARD_ADS_REAL_SHOWED = "on_reward_count_show";
    public static final String ACTIVITY_CHAT_REWARD_OPTIONS_POPUP_OPEN = "on_reward_options_popup_open";
    public static final String ACTIVITY_CHAT_REWARD_DIALOG_ACTIVATE_CLICKED = "on_reward_dialog_activate_clicked";
    public static final String ACTIVITY_CHAT_REWARD_DIALOG_BLOCKED = "on_reward_dialog_blocked";
    public static final String ACTIVITY_CHAT_AUDIO_START_RECORD = "on_audio_record_start";
    public static final String ACTIVITY_CHAT_AUDIO_CANCEL_RECORD = "on_audio_record_cancel";
    public static final String ACTIVITY_CHAT_AUDIO_FINISH_RECORD = "on_audio_record_finish";

    /**
     * The playback values are on_audio_message_play_click and _pause_click. The record button
     * values use audio_record_btn_ instead.
     */
    public static final String ACTIVITY_CHAT_AUDIO_PLAY_CLICK = "on_audio_message_play_click";
    public static final String ACTIVITY_CHAT_AUDIO_PAUSE_CLICK = "on_audio_message_pause_click";
    public static final String ACTIVITY_CHAT_AUDIO_SHORT_CLICK_BUBBLE_SHOW = "audio_record_btn_bubble_show";
    public static final String ACTIVITY_CHAT_AUDIO_SHORT_CLICK = "on_audio_record_btn_short_click";

    public static final String ACTIVITY_CHAT_ON_START = "on_start";
    public static final String ACTIVITY_CHAT_ON_EXIT = "on_exit";
    public static final String ACTIVITY_CHAT_FROM_WANNA_TALK = "from_wanna_talk";
    public static final String ACTIVITY_CHAT_EMPTY_LIST = "empty_list";
    public static final String ACTIVITY_CHAT_CANT_SEND = "cant_send";
    public static final String ACTIVITY_CHAT_WITH_MUTUAL = "with_mutual";
    public static final String ACTIVITY_CHAT_WITH_NOT_MUTUAL = "with_not_mutual";

    public static final String ACTIVITY_CHAT_CLICK_SEND = "click_send";
    public static final String ACTIVITY_CHAT_CLICK_ATTACH = "click_attach";
    public static final String ACTIVITY_CHAT_CLICK_GIFT = "click_gift";
    public static final String ACTIVITY_CHAT_CLICK_MENU_BLACKLIST = "click_menu_blacklist";
    public static final String ACTIVITY_CHAT_CLICK_MENU_PROFILE = "click_menu_profile";

    /**
     * click_message_copy, _delete and _complain use the click_message_ form. The delete and
     * complain actions also have on_message_ values above.
     */
    public static final String ACTIVITY_CHAT_CLICK_MESSAGE_COPY = "click_message_copy";
    public static final String ACTIVITY_CHAT_CLICK_MESSAGE_DELETE = "click_message_delete";
    public static final String ACTIVITY_CHAT_CLICK_MESSAGE_COMPLAIN = "click_message_complain";

    public static final String ACTIVITY_CHAT_COMPLAIN_SCREEN_SHOW = "on_complain_screen_show";
    public static final String ACTIVITY_CHAT_COMPLAIN_SCREEN_SEND = "complain_send";

    //Chat sympathy, recommendations and tooltips

    public static final String ACTIVITY_CHAT_SYMPATHY_PURCHASE_INIT = "purchase_vip_sympaty_purchase_initiated";
    public static final String ACTIVITY_CHAT_SYMPATHY_COMPLETE = "purchase_vip_sympaty_purchase_completed";
    public static final String ACTIVITY_CHAT_SYMPATHY_PURCHASE_ERROR = "purchase_vip_sympaty_purchase_error";
    public static final String ACTIVITY_CHAT_SYMPATHY_OPENED = "chat_vip_sympathy_opened";
    public static final String ACTIVITY_CHAT_SYMPATHY_GIFT_SECTION_OPENED = "gift_section_vip_sympaty_opened";
    public static final String ACTIVITY_CHAT_SYMPATHY_RECEIVED = "chat_vip_sympathy_received";
    public static final String ACTIVITY_CHAT_RECOMMENDATION_SHOW = "recommendation_show";
    public static final String ACTIVITY_CHAT_RECOMMENDATION_OPENED = "chat_vip_sympathy_recommentation_shown";
    public static final String ACTIVITY_CHAT_RECOMMENDATION_SEND_MESSAGE = "recommendation_send_message";
    public static final String ACTIVITY_CHAT_RECOMMENDATION_CLOSE = "recommendation_close_click";
    public static final String ACTIVITY_CHAT_HELLO_TOOLTIP_SHOW = "hello_tooltip_show";
    public static final String ACTIVITY_CHAT_HELLO_TOOLTIP_SEND_MESSAGE = "hello_tooltip_send_message";
    public static final String ACTIVITY_CHAT_HELLO_TOOLTIP_CLOSE = "hello_tooltip_close_click";

    public static final String ACTIVITY_CHAT_GREAT_MOVE_SHOWN = "subscription_unlock_free_crushes_popup_shown";

    public static final String ACTIVITY_CHAT_PAID_PHOTOS_MESSEGE_SHOWN = "paid_photos_message_shown";
    public static final String ACTIVITY_CHAT_PAID_PHOTOS_MESSEGE_LOCK_CLICK = "paid_photos_message_locked_click";
    public static final String ACTIVITY_CHAT_PAID_PHOTOS_MESSEGE_UNLOCK_CLICK = "paid_photos_message_unlocked_click";

    public static final String ACTIVITY_CHAT_COINS_PRICES_BOX_CLOSE = "coins_box_closed";
    public static final String ACTIVITY_CHAT_COINS_PRICES_BOX_OPEN = "coins_box_opened";
    public static final String ACTIVITY_CHAT_COINS_PRICES_BOX_CLICK = "coins_box_click";

    /**
     * message_read_state_show and message_read_state_hide form an on/off pair.
     */
    public static final String ACTIVITY_CHAT_MESSAGE_READ_STATE_SHOW = "message_read_state_show";
    public static final String ACTIVITY_CHAT_MESSAGE_READ_STATE_HIDE = "message_read_state_hide";

    /**
     * VERIFICATION values mix prefixes: verification_ for camera, take-photo and agree, popup_ for
     * the popup, and bare words such as on_badge_click and photo_on_moderate.
     */
    public static final String VERIFICATION = "VERIFICATION";
    public static final String VERIFICATION_ON_BADGE_CLICK = "on_badge_click";
    public static final String VERIFICATION_CAMERA_SHOWN = "verification_camera_shown";
    public static final String VERIFICATION_PHOTO_ON_MODERATE = "photo_on_moderate";
    public static final String VERIFICATION_PHOTO_SEND_FAILED = "photo_send_failed";

    public static final String VERIFICATION_TAKE_PHOTO_SHOWN = "verification_take_photo_shown";
    public static final String VERIFICATION_TAKE_PHOTO_CLICK = "verification_take_photo_click";
    public static final String VERIFICATION_SHOW_CARD_WITH_BADGE = "show_card_with_badge";

    
    public static final String VERIFICATION_AGREE_SHOWN = "verification_agree_shown";
    public static final String VERIFICATION_AGREE_CLICK = "verification_agree_click";

    public static final String VERIFICATION_POPUP_SHOWN ="popup_shown";
    public static final String VERIFICATION_POPUP_LATER_CLICK = "popup_later_click";
    public static final String VERIFICATION_POPUP_CONTINUE_CLICK = "popup_continue_click";

    public static final String VERIFICATION_POPUP_DECLINE_SHOW = "popup_decline_show";
    public static final String VERIFICATION_POPUP_DECLINE_TRY_CLICK = "popup_decline_try_click";

    /**
     * on_start, on_confirm_show and on_next_click are unique to this group. The four
     * on_verification_ values equal the onboarding verification ones.
     */
    public static final String ACTIVITY_VERIFICATION = "ACTIVITY_VERIFICATION";
    public static final String ACTIVITY_VERIFICATION_START = "on_start";
    public static final String ACTIVITY_VERIFICATION_CONFIRM_SHOW = "on_confirm_show";
    public static final String ACTIVITY_VERIFICATION_NEXT = "on_next_click";
    public static final String ACTIVITY_VERIFICATION_RETAKE_PHOTO_CLICK = "on_verification_retake_photo_click";
    public static final String ACTIVITY_VERIFICATION_SEND_PHOTO_CLICK = "on_verification_send_photo_click";
    public static final String ACTIVITY_VERIFICATION_START_CAMERA = "on_verification_start_camera";
    public static final String ACTIVITY_VERIFICATION_TAKE_PHOTO = "on_verification_take_photo";

    public static final String ACTIVITY_VIDEOS = "ACTIVITY_VIDEOS";
    /**
     * The video values begin on_video_ or on_videos_ apart from on_show and video_watched. like
     * and dislike, and mute and unmute, come as pairs.
     */
    public static final String ACTIVITY_VIDEOS_SHOWN = "on_show";
    public static final String ACTIVITY_VIDEOS_VIDEOS_SWIPE_NEXT = "on_videos_swipe_next";
    public static final String ACTIVITY_VIDEOS_VIDEO_SWIPE_BACK = "on_videos_swipe_back";
    public static final String ACTIVITY_VIDEOS_VIDEOS_VIDEO_AVATAR_CLICK = "on_video_avatar_click";
    public static final String ACTIVITY_VIDEOS_VIDEOS_VIDEO_COMMENT_CLICK = "on_video_comment_click";
    public static final String ACTIVITY_VIDEOS_VIDEOS_VIDEO_COMMENT_LIKE = "on_video_comment_like";
    public static final String ACTIVITY_VIDEOS_VIDEOS_VIDEO_COMMENT_SEND = "on_video_comment_send";
    public static final String ACTIVITY_VIDEOS_VIDEOS_VIDEO_DISLIKE = "on_video_dislike";
    public static final String ACTIVITY_VIDEOS_VIDEOS_VIDEO_LIKE = "on_video_like";
    public static final String ACTIVITY_VIDEOS_VIDEOS_VIDEO_MUTE = "on_video_mute";
    public static final String ACTIVITY_VIDEOS_VIDEOS_VIDEO_UNMUTE = "on_video_unmute";
    public static final String ACTIVITY_VIDEOS_VIDEO_WATCH = "video_watched";


    /**
     * WAIT_GET_CONFIG holds WAITING_GET_CONFIG, which differs from its name. Its values name
     * response_null, status_code and error_code.
     */
    public static final String WAIT_GET_CONFIG = "WAITING_GET_CONFIG";
    public static final String WAIT_GET_CONFIG_RESPONSE_NULL = "response_null";
    public static final String WAIT_GET_CONFIG_STATUS_CODE = "status_code";
    public static final String WAIT_GET_CONFIG_ERROR_CODE = "error_code";


    //our banner statistics

    public static final String OUR_BANNER = "OUR_BANNER";
    /**
     * show and close are shared bare words. The two need_show_but_ values name why a show did not
     * happen: count_lock or clicked.
     */
    public static final String OUR_BANNER_SHOW = "show";
    public static final String OUR_BANNER_CLOSE = "close";
    public static final String OUR_BANNER_GO = "go";
    public static final String OUR_BANNER_NEED_SHOW_BUT_COUNT_LOCK = "need_show_but_count_lock";
    public static final String OUR_BANNER_NEED_SHOW_BUT_CLICKED = "need_show_but_clicked";

    /**
     * The first three values start with max_, covering start, success and failure. The next three
     * share a second prefix with success, failure and timeout. ad_unit_zero has neither prefix.
     */
    public static final String AD_DEBUG = "AD_DEBUG";
    public static final String AD_DEBUG_MAX_START_LOAD = "max_start_load";
    public static final String AD_DEBUG_MAX_LOAD_SUCCESS = "max_load_success";
    public static final String AD_DEBUG_MAX_LOAD_FAILED = "max_load_failed";
    public static final String AD_DEBUG_AMAZON_LOAD_SUCCESS = "amazon_load_success";
    public static final String AD_DEBUG_AMAZON_LOAD_FAILED = "amazon_load_failed";
    public static final String AD_DEBUG_AMAZON_LOAD_TIMEOUT = "amazon_load_timeout";
    public static final String AD_DEBUG_AD_UNIT_ZERO = "ad_unit_zero";

    /**
     * The consent values give status (required, not_required, unknown_status), actions (show,
     * obtained) and form availability (available, not_available).
     */
    public static final String ADMOB_CONSENT = "ADMOB_CONSENT";
    public static final String ADMOB_CONSENT_REQUIRED = "consent_required";
    public static final String ADMOB_CONSENT_NOT_REQUIRED = "consent_not_required";
    public static final String ADMOB_CONSENT_UNKNOWN_STATUS = "consent_unknown_status";
    public static final String ADMOB_CONSENT_SHOW = "consent_show";
    public static final String ADMOB_CONSENT_OBTAINED = "consent_obtained";
    public static final String ADMOB_CONSENT_AVAILABLE = "consent_form_available";
    public static final String ADMOB_CONSENT_NOT_AVAILABLE = "consent_form_not_available";

    /**
     * on_shown is shared with two popup groups. on_buy_success is unique to this group.
     */
    public static final String PAYWALL_COINS_ACTIVITY = "PAYWALL_COINS_ACTIVITY";
    public static final String PAYWALL_COINS_ACTIVITY_CLICK = "on_click";
    public static final String PAYWALL_COINS_ACTIVITY_BUY_SUCCESS = "on_buy_success";
    public static final String PAYWALL_COINS_ACTIVITY_SHOWN = "on_shown";

    /**
     * Prize values follow the form prize_<kind> and spin values spin_<source>. on_start and
     * not_enough_coins are shared forms.
     */
    public static final String ROULETTE = "ROULETTE";
    public static final String ROULETTE_SPIN = "spin";
    public static final String ROULETTE_START = "on_start";
    public static final String ROULETTE_PRIZE_COINS = "prize_coins";
    public static final String ROULETTE_PRIZE_DISCOUNT = "prize_discount";
    public static final String ROULETTE_PRIZE_FREE_VIP = "prize_free_vip";
    public static final String ROULETTE_SPIN_FREE = "spin_free";
    public static final String ROULETTE_SPIN_COINS = "spin_coins";
    public static final String ROULETTE_NOT_ENOUGH_COINS = "not_enough_coins";
    public static final String ROULETTE_BACK_ARROW = "back_arrow";

    /**
     * on_show, on_click and on_close are also LOCAL_NOTIFICATION values. on_cant_show is unique
     * here.
     */
    public static final String INTERVIEW_POPUP = "INTERVIEW_POPUP";
    public static final String INTERVIEW_POPUP_SHOW = "on_show";
    public static final String INTERVIEW_POPUP_CLICK = "on_click";
    public static final String INTERVIEW_POPUP_CLOSE = "on_close";
    public static final String INTERVIEW_POPUP_CANT_SHOW = "on_cant_show";

    public static final String MENU = "MENU";
    public static final String MENU_OPEN = "open";

    public static final String GET_GOOGLE_ID = "GET_GOOGLE_ID";
    public static final String GET_GOOGLE_ID_ERROR = "error";
    /**
     * Holds the four-letter string null, not a null reference, so it compares unequal to an absent
     * value.
     */
    public static final String GET_GOOGLE_ID_NULL = "null";

    /**
     * The value SYSTEM_BACK_WITHOUT_TAB_ADS differs from the constant's name. Compare against the
     * value text.
     */
    public static final String SYSTEM_BACK_ON_TABS = "SYSTEM_BACK_WITHOUT_TAB_ADS";

    /**
     * try_restore has two variants, _with_rl and _without_rl. clean_rl_data stands apart from
     * them.
     */
    public static final String TOKEN = "TOKEN";
    public static final String TOKEN_CLEAN_RL_DATA = "clean_rl_data";
    public static final String TOKEN_TRY_RESTORE = "try_restore";
    public static final String TOKEN_TRY_RESTORE_WITHOUT_RL = "try_restore_without_rl";
    public static final String TOKEN_TRY_RESTORE_WITH_RL = "try_restore_with_rl";


    public static final String SEARCH_ACTIVITY = "SEARCH_ACTIVITY";
    public static final String SEARCH_ACTIVITY_ON_START = "on_start";
    public static final String SEARCH_ACTIVITY_ON_CLICK = "on_click";

    /**
     * PAID_MAIN_ACTIVITY and PERSONAL_ASSISTANT_MAIN_ACTIVITY both use on_start and on_tab_click.
     * Only the first has the two startpack popup values.
     */
    public static final String PAID_MAIN_ACTIVITY = "PAID_MAIN_ACTIVITY";
    public static final String PAID_MAIN_ACTIVITY_ON_START = "on_start";
    public static final String PAID_MAIN_ACTIVITY_ON_TAB_CLICK = "on_tab_click";
    public static final String PAID_MAIN_ACTIVITY_STARTPACK_POPUP_SHOWN = "popup_startpack_shown";
    public static final String PAID_MAIN_ACTIVITY_STARTPACK_POPUP_CLOSE = "popup_startpack_close";

    public static final String PERSONAL_ASSISTANT_MAIN_ACTIVITY = "PERSONAL_ASSISTANT_MAIN_ACTIVITY";
    public static final String PERSONAL_ASSISTANT_MAIN_ACTIVITY_ON_START = "on_start";
    public static final String PERSONAL_ASSISTANT_MAIN_ACTIVITY_ON_TAB_CLICK = "on_tab_click";

    public static final String CONVERSATIONS = "CONVERSATIONS";
    public static final String CONVERSATIONS_START = "on_start";

    /**
     * Seven of the nine redirect values end in _activity. The card value ends activiry as written,
     * and the support value ends _chat.
     */
    public static final String BOT = "BOT";
    public static final String BOT_REDIRECT_FEED_ACTIVITY = "redirect_feed_activity";
    public static final String BOT_REDIRECT_OIHER_PROFILE_ACTIVITY = "redirect_other_profile_activity";
    public static final String BOT_REDIRECT_MY_PROFILE_ACTIVITY = "redirect_my_profile_activity";
    public static final String BOT_REDIRECT_SETTINGS_ACTIVITY = "redirect_settings_activity";
    public static final String BOT_REDIRECT_ADD_COINS_ACTIVITY = "redirect_add_coins_activity";
    public static final String BOT_REDIRECT_WANNA_MEET_ACTIVITY = "redirect_wanna_meet_activity";
    public static final String BOT_REDIRECT_LIKES_ACTIVITY = "redirect_likes_activity";
    public static final String BOT_REDIRECT_CARD_ACTIVITY = "redirect_card_activiry";
    public static final String BOT_REDIRECT_SUPPORT_CHAT = "redirect_support_chat";

    /**
     * SESSION is a key with no values after it, like CHAT_FIRST_SEND, PROFILE_SOURCES,
     * ACTIVITY_INCOGNITO and SCREEN_INCOGNITO_BLOCKER.
     */
    public static final String SESSION = "SESSION";

    public static final String FEMALE_PROTECTION_ACTIVITY = "FEMALE_PROTECTION_ACTIVITY";
    public static final String FEMALE_PROTECTION_ACTIVITY_START = "on_start";
    public static final String FEMALE_PROTECTION_ACTIVITY_CLICK = "on_click";

    /**
     * open is also MENU_OPEN. campaign is singular though the name says CAMPAIGNS.
     */
    public static final String DEEPLINKS = "DEEPLINKS";
    public static final String DEEPLINKS_OPEN = "open";
    public static final String DEEPLINKS_CAMPAIGNS = "campaign";

    public static final String ACTIVITY_INCOGNITO = "ACTIVITY_INCOGNITO";


    /**
     * The two keys are followed by one set of values whose names start LOCAL_NOTIFICATION_,
     * without S. Six begin on_ and one is received.
     */
    public static final String LOCAL_NOTIFICATIONS = "LOCAL_NOTIFICATIONS";
    public static final String LOCAL_NOTIFICATIONS_PAID = "LOCAL_NOTIFICATIONS_PAID";

    public static final String LOCAL_NOTIFICATION_BAN = "on_ban";
    public static final String LOCAL_NOTIFICATION_CLICK = "on_click";
    public static final String LOCAL_NOTIFICATION_DELAY = "on_delay";
    public static final String LOCAL_NOTIFICATION_CLOSE = "on_close";
    public static final String LOCAL_NOTIFICATION_SHOW = "on_show";
    public static final String LOCAL_NOTIFICATION_SWIPE = "on_swipe";
    public static final String LOCAL_NOTIFICATION_RECEIVED = "received";

    // Audio greeting statistics

    public static final String AUDIO_GREETING = "AUDIO_GREETING";

    /**
     * Audio greeting values follow the form audio_<place>_<action>, with the places user_card,
     * motivator, other_profile and my_profile and the actions shown, played, dismiss, record and
     * upload.
     */
    public static final String AUDIO_GREETING_USER_CARD_SHOWN = "audio_user_card_shown";
    public static final String AUDIO_GREETING_USER_CARD_PLAYED = "audio_user_card_played";

    public static final String AUDIO_GREETING_MOTIVATOR_SHOWN= "audio_motivator_shown";
    public static final String AUDIO_GREETING_MOTIVATOR_DISMISS= "audio_motivator_dismiss";
    public static final String AUDIO_GREETING_MOTIVATOR_RECORD= "audio_motivator_record";
    public static final String AUDIO_GREETING_MOTIVATOR_UPLOAD= "audio_motivator_upload";

    public static final String AUDIO_GREETING_OTHER_PROFILE_SHOWN= "audio_other_profile_shown";
    public static final String AUDIO_GREETING_OTHER_PROFILE_PLAYED= "audio_other_profile_played";

    public static final String AUDIO_GREETING_MY_PROFILE_SHOWN= "audio_my_profile_shown";
    public static final String AUDIO_GREETING_MY_PROFILE_RECORD= "audio_my_profile_record";
    public static final String AUDIO_GREETING_MY_PROFILE_UPLOAD= "audio_my_profile_upload";

    /**
     * show is shared with OUR_BANNER, and vip_clicked with the swipe motivator group.
     * close_clicked is unique here.
     */
    public static final String SWIPE_LOCKER = "SWIPE_LOCKER";
    public static final String SWIPE_LOCKER_SHOW = "show";
    public static final String SWIPE_LOCKER_VIP_CLICKED = "vip_clicked";
    public static final String SWIPE_LOCKER_CLOSE_CLICKED = "close_clicked";

    /**
     * The reset and navigate values shorten the names: real_geo_empty_screen_reset and
     * real_geo_empty_screen_navigate.
     */
    public static final String ACTIVITY_MEETING_REAL_GEO_EMPTY_SCREEN = "real_geo_empty_screen";
    public static final String ACTIVITY_MEETING_REAL_GEO_EMPTY_SCREEN_RESET_FILTERS = "real_geo_empty_screen_reset";
    public static final String ACTIVITY_MEETING_REAL_GEO_EMPTY_SCREEN_NAVIGATE_FILTERS = "real_geo_empty_screen_navigate";

    public static final String SCREEN_INCOGNITO_BLOCKER = "SCREEN_INCOGNITO_BLOCKER";
}
