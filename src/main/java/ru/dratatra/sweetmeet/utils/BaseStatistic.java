/*
 * Collects app usage statistics and sends them to the backend through the "statistic.push" call
 * along two paths. Counter increments are written to a local database queue on a worker thread and
 * added to a persisted possibly-lost-events counter. A repeating timer then sends the whole queue
 * as comma-joined parallel lists, and only on success deletes those rows and lowers the counter.
 * Event maps go into in-memory lists that are either sent as a batch after ten seconds or sent at
 * once, and they leave a list only after a successful response. Helpers also derive first open,
 * first day and first session from persisted timestamps, and remember the current screen so that
 * closing it can be counted.
 */
package ru.dratatra.sweetmeet.utils;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;

/**
 * Shared base for statistics. The increment methods, the timer flush and both event lists all lock
 * on the instance itself, so sends and list or counter changes on one object never overlap.
 */
public class BaseStatistic {

    protected static final int PUSH_ACTIVE_CLICK_TRACK = 30000;

    /**
     * String counter keys. They go through increment(String) and are stored exactly as given.
     */
    public static final String FIELD_VIP_BUY_SHOWS = "vs_buy_shows_";
    public static final String FIELD_VIP_DUMMY_SHOWS = "vs_dummy_shows_";
    public static final String FIELD_VIP_PURCHASES = "vs_purchases_";

    public static final String FIELD_CARD_CLICK = "card2_click_";
    public static final String FIELD_FEED_CLICK = "feed_click_";
    public static final String FIELD_CARD_SHOW = "card2_show_";
    public static final String FIELD_CARD_SHOW_TOTAL = "card2_show";

    /**
     * Prefixes used by incrementVideoShows and incrementVideoStats, which append a view name or
     * "common" and an optional suffix. For example, view "feed" with suffix "_3" becomes
     * "unity_video_stats_feed_3".
     */
    private static final String FIELD_VIDEO_STATS = "unity_video_stats_";
    private static final String FIELD_VIDEO_STATS_SHOW = "unity_video_stats_show_";
    /**
     * SharedPrefs key for the running number of increments that were saved to the database but not
     * yet confirmed as sent.
     */
    private static final String KEY_POSSIBLY_LOST_EVENTS = "KEY_POSSIBLY_LOST_EVENTS";

    /**
     * Numeric counter ids. The int overloads of increment turn them into decimal strings, so 42 is
     * queued as field "42".
     */
    public static final int FIELD_FIRST_OPEN = 1;
    public static final int FIELD_LANDING_TO_FS = 2;
    public static final int FIELD_LANDING_TO_VK = 3;
    public static final int FIELD_LANDING_TO_MAIL_RU = 4;
    public static final int FIELD_LANDING_TO_OK = 5;
    public static final int FIELD_LANDING_TO_FB = 6;
    public static final int FIELD_LANDING_TO_REGISTRATION = 7;
    public static final int FIELD_LANDING_TO_REGISTRATION_FIRST_DAY = 89;
    public static final int FIELD_LANDING_TO_REGISTRATION_FIRST_SESSION = 90;
    public static final int FIELD_LANDING_TO_LOGIN_FIRST_DAY = 87;
    public static final int FIELD_LANDING_TO_LOGIN_FIRST_SESSION = 88;
    public static final int FIELD_VK_INSTALLED = 208;
    public static final int FIELD_FB_INSTALLED = 209;

    public static final int FIELD_VIP_SHOW_DISCOUNTS = 586;
    public static final int FIELD_MAIL_RETURN = 160;
    public static final int FIELD_MAIL_RETURN_1_DAY = 161;
    public static final int FIELD_MAIL_RETURN_3_DAY = 162;
    public static final int FIELD_MAIL_RETURN_5_DAY = 163;
    public static final int FIELD_MAIL_RETURN_7_DAY = 164;
    public static final int FIELD_MAIL_RETURN_12_DAY = 165;
    public static final int FIELD_REACH_MAIN_PAGE_SOCIAL = 38;
    public static final int FIELD_REACH_MAIN_PAGE_REGISTRATION = 39;
    public static final int FIELD_REACH_MAIN_PAGE_LOGIN = 40;
    public static final int FIELD_FIRST_LOGIN = 41;
    public static final int FIELD_OPEN = 42;

    public static final int FIELD_NOT_VIP_WITH_NEW_WMDAU = 2068;
    public static final int FIELD_SHOW_NOT_VIP_WM_PAGE = 2069;


    public static final int FIELD_MENU_DAU = 2084;
    public static final int FIELD_REACH_MAIN_PAGE_TOTAL = 37;
    public static final int FIELD_REACH_MAIN_PAGE_TOTAL_REG_FIRST_DAY = 2095;
    public static final int FIELD_REACH_MAIN_PAGE_TOTAL_REG_FIRST_SESSION = 2119;
    public static final int FIELD_CLICKED_ATLEAST_ONES_YES_FIRST_DAY = 2120;
    public static final int FIELD_CLICKED_ATLEAST_ONES_YES_FIRST_SESSION = 2121;
    public static final int FIELD_GET_WM_SIGNAL_FIRST_DAY = 2122;
    public static final int FIELD_GET_WM_SIGNAL_FIRST_SESSION = 2123;
    public static final int FIELD_GET_MUTUAL_FIRST_DAY = 2124;
    public static final int FIELD_GET_MUTUAL_FIRST_SESSION = 2125;
    public static final int FIELD_SEND_MESSAGE_AFTER_MUTUAL_FIRST_DAY = 2126;
    public static final int FIELD_SEND_MESSAGE_AFTER_MUTUAL_FIRST_SESSION = 2127;

    public static final int FIELD_REPLY_MESSAGE_AFTER_MUTUAL_FIRST_DAY = 2128;
    public static final int FIELD_REPLY_MESSAGE_AFTER_MUTUAL_FIRST_SESSION = 2129;

    public static final int FIELD_NOT_VIP_DAU = 2200;
    public static final int FIELD_AUTHORIZED_DAU = 2202;

    public static final int FIELD_OFFERWALL_AVAIL_DAU = 400;
    public static final int FIELD_OFFERWALL_SHOW_PAGE = 401;
    public static final int FIELD_OFFERWALL_CLICK = 402;

    public static final int FIELD_UNITY_VIDEO_DAU_PAGE_BUY = 450;
    public static final int FIELD_UNITY_VIDEO_DAU_SUCCESS = 451;
    public static final int FIELD_UNITY_VIDEO_CLICK = 452;
    public static final int FIELD_UNITY_VIDEO_REQUEST = 455;
    public static final int FIELD_UNITY_VIDEO_REQ_SUCCESS = 456;
    public static final int FIELD_UNITY_VIDEO_START = 458;

    public static final int FIELD_PROMO_BLOCK_VIP_OFFERS_SHOW = 500;
    public static final int FIELD_PROMO_BLOCK_VIP_OFFERS_CLICK = 501;
    public static final int FIELD_PROMO_BLOCK_SHOWS_VIDEOS_SHOW = 503;
    public static final int FIELD_PROMO_BLOCK_SHOWS_VIDEOS_CLICK = 504;
    public static final int FIELD_PROMO_BLOCK_SHOWS_BUY_SHOW = 506;
    public static final int FIELD_PROMO_BLOCK_SHOWS_BUY_CLICK = 507;

    public static final int FIELD_USER_FOUND_CLOSE = 226;
    public static final int FIELD_MISS_INFO_CLOSE = 225;
    public static final int FIELD_RECOVER_CLOSE = 224;
    public static final int FIELD_TRY_LOGOUT_UNCONFIRMED = 221;
    public static final int FIELD_TRY_LOGOUT_CLOSED = 222;
    public static final int FIELD_CAPTCHA_CLOSE = 223;

    public static final int FIELD_FIRST_REACTION_IN_GAME = 1003;
    public static final int FIELD_LANDING_TO_LOGIN = 1002;


    public static final int FIELD_CLICKED_ATLEAST_ONES = 55;

    public static final int FIELD_SHOW_VIP_PAGE = 62;
    public static final int FIELD_SHOW_VIEWS_PAGE = 65;

    public static final int FIELD_SHOW_VIEWS_PAGE_FUNNEL = 2206;
    public static final int FIELD_FUNNEL_VIP_SHOW_PAGE = 2187;
    public static final int FIELD_FUNNEL_FIRST_OPEN = 2186;

    //Фотки
    public static final int FIELD_PHOTOS_DAU_NO_PHOTO = 570;
    public static final int FIELD_PHOTOS_PROMO_SHOW = 571;
    public static final int FIELD_PHOTOS_PROMO_CLICK = 572;
    public static final int FIELD_PHOTOS_PROMO_UPLOAD = 573;
    public static final int FIELD_PHOTOS_UPLOAD_TOTAL = 574;
    public static final int FIELD_PHOTOS_UPLOAD_GALLERY = 575;
    public static final int FIELD_PHOTOS_UPLOAD_SELFIE = 576;
    public static final int FIELD_PHOTOS_UPLOAD_VK = 577;
    public static final int FIELD_PHOTOS_UPLOAD_FB = 578;

    public static final int FIELD_WANTHERE_SHOW = 580;
    public static final int FIELD_WANTHERE_CLICK_FREE = 581;

    //экраны, закрытие которых считает pageCloseStat
    public static final int ON_SCREEN_TRY_LOGOUT = 1;
    public static final int ON_SCREEN_CAPTCHA = 2;
    public static final int ON_SCREEN_RECOVER = 3;
    public static final int ON_SCREEN_FOUND = 4;
    public static final int ON_SCREEN_MISS_INFO = 5;

    public static final int FIELD_ADVERT_IN_FEED_CAN_SHOW = 1000;
    public static final int FIELD_ADVERT_IN_FEED_SHOWN = 1001;
    public static final int FIELD_ADVERT_CAN_SHOW_BUT_NO = 1005;
    public static final int FIELD_ADVERT_NEW_START_LOAD = 1006;
    public static final int FIELD_ADVERT_NEW_ERROR = 1007;
    public static final int FIELD_ADVERT_NEW_NEED_BUT_CANT = 1008;
    public static final int FIELD_ADVERT_NEW_NEED_BUT_CANT_AND_LOADING = 1030;
    public static final int FIELD_ADVERT_NEW_NEED_BUT_CANT_AND_NOT_LOADING = 1031;

    public static final int FIELD_ADVERT_NEW_LOADED = 1009;
    public static final int FIELD_ADVERT_NEW_TRY_SHOW = 1010;
    public static final int FIELD_ADVERT_NEW_SHOW = 1011;
    public static final int FIELD_ADVERT_NEW_CARDS_SHOWED = 1012;
    public static final int FIELD_ADVERT_NEW_TIMEOUT = 1013;

    public static final int FIELD_CLICKS_MEETING_SCREEN_ICON_MESSAGE = 1015;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_FROM_PHOTO = 1016;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_UPLOAD_PHOTO_BLOCK = 1017;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_COINS_BLOCK = 1018;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_OPEN = 1019;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_PROFILE_SELF = 1020;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_MEETING = 1021;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_MESSAGES = 1022;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_WHO_WANNA_MEET = 1023;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_EVENTS = 1024;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_SETTINGS = 1025;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_MENU_HELP = 1026;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_WANT_HERE_PLUS = 1027;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_WANT_HERE_PROFILE = 1028;
    public static final int FIELD_CLICKS_MEETING_SCREEN_PROFILE_WANT_HERE_BUTTON = 1029;

    //показы voice
    public static final int FIELD_USER_CARD_WITH_AUDIO = 1034;
    public static final int FIELD_USER_CARD_AUDIO_PLAYED = 1035;
    public static final int FIELD_PHOTOS_REQUESTS_OPEN_PAGE_SELECT_PHOTO = 1032;
    public static final int FIELD_MY_PROFILE_VOICE_ITEM_SHOW = 1039;
    public static final int FIELD_VOICE_UPLOAD_MOTIVATOR_SHOW = 1036;
    public static final int FIELD_VOICE_UPLOAD_MOTIVATOR_RECORD = 1037;
    public static final int FIELD_VOICE_UPLOAD_MOTIVATOR_UPLOAD = 1038;

    public static final int FIELD_MY_PROFILE_VOICE_ITEM_RECORD = 1040;
    public static final int FIELD_MY_PROFILE_VOICE_ITEM_UPLOAD = 1041;

    // пуши
    public static final int FIELD_PUSH_MESSAGE_JUMP = 104;
    public static final int FIELD_PUSH_MESSAGE_GET_WHILE_ACTIVE = 105;
    public static final int FIELD_PUSH_WWM_JUMP = 108;
    public static final int FIELD_PUSH_WWM_GET_WHILE_ACTIVE = 109;
    public static final int FIELD_PUSH_MUTUAL_JUMP = 100;
    public static final int FIELD_PUSH_MUTUAL_GET_WHILE_ACTIVE = 101;

    public static final int FIELD_PUSH_RETURN = 148;
    public static final int FIELD_PUSH_RETURN_1_DAY = 2149;
    public static final int FIELD_PUSH_RETURN_3_DAY = 2150;
    public static final int FIELD_PUSH_RETURN_5_DAY = 2151;
    public static final int FIELD_PUSH_RETURN_7_DAY = 2152;
    public static final int FIELD_PUSH_USERS_DAU = 112;

    public static final int FIELD_RATE_1 = 3203;
    public static final int FIELD_RATE_2 = 3204;
    public static final int FIELD_RATE_3 = 3205;
    public static final int FIELD_RATE_4 = 3206;
    public static final int FIELD_RATE_5 = 3207;
    public static final int FIELD_RATE_POPUP_SHOWS = 3201;
    public static final int FIELD_RATE_POPUP_SKIP = 3202;
    public static final int FIELD_RATE_SHOW_FROM_CHAT = 3208;
    public static final int FIELD_RATE_SHOW_FROM_WWM = 3209;
    public static final int FIELD_RATE_SHOW_FROM_MSG = 3210;

    public static final int FIELD_RATE_5_FROM_CHAT = 3211;
    public static final int FIELD_RATE_5_FROM_WWM = 3212;
    public static final int FIELD_RATE_5_FROM_MSG = 3213;

    public static final int FIELD_PUSH_USERS_MUTUAL_ON_DAU = 113;
    public static final int FIELD_PUSH_USERS_MUTUAL_OFF_DAU = 114;
    public static final int FIELD_PUSH_USERS_MESSAGE_ON_DAU = 115;
    public static final int FIELD_PUSH_USERS_MESSAGE_OFF_DAU = 116;
    public static final int FIELD_PUSH_USERS_WWM_ON_DAU = 117;
    public static final int FIELD_PUSH_USERS_WWM_OFF_DAU = 118;
    public static final int FIELD_PUSH_EFF_RECEIVE = 602;
    public static final int FIELD_PUSH_EFF_CLICK = 603;
    //выставлется для вип пушей
    public static final int FIELD_PUSH_STATS_WWM_RECEIVE_VIP = 606;
    public static final int FIELD_PUSH_STATS_WWM_RECEIVE_NOTVIP = 607;
    public static final int FIELD_PUSH_STATS_WWM_CLICK_VIP = 608;
    public static final int FIELD_PUSH_STATS_WWM_CLICK_NOTVIP = 609;
    public static final int FIELD_PUSH_EFF_3DAYS_RECEIVE = 640;
    public static final int FIELD_PUSH_EFF_3DAYS_CLICK = 641;

    public static final int FIELD_SHOW_CONTACTS_ALL = 678;
    public static final int FIELD_SHOW_CONTACTS_ONLINE = 679;
    public static final int FIELD_SHOW_CONTACTS_MESSAGES = 680;

    public static final int FIELD_INAPP_NOTIFY_WWM_SHOW = 632;
    public static final int FIELD_INAPP_NOTIFY_WWM_CLICK = 633;
    public static final int FIELD_INAPP_NOTIFY_MUTUAL_SHOW = 634;
    public static final int FIELD_INAPP_NOTIFY_MUTUAL_CLICK = 635;
    public static final int FIELD_INAPP_NOTIFY_MSG_SHOW = 636;
    public static final int FIELD_INAPP_NOTIFY_MSG_CLICK = 637;

    public static final int FIELD_COINS_SHOW_BOOST = 702;
    public static final int FIELD_COINS_SHOW_BOOST_CLICK = 703;
    public static final int FIELD_COINS_SHOW_BOOST_COINS = 704;
    public static final int FIELD_COINS_SHOW_WANTHERE = 705;
    public static final int FIELD_COINS_SHOW_WANTHERE_CLICK = 706;
    public static final int FIELD_COINS_SHOW_WANTHERE_COINS = 707;
    public static final int FIELD_COINS_SHOW_GIFT_CH = 708;
    public static final int FIELD_COINS_SHOW_GIFT_CH_CLICK = 709;
    public static final int FIELD_COINS_SHOW_GIFT_CH_COINS = 710;
    public static final int FIELD_COINS_SHOW_GIFT_EXP = 711;
    public static final int FIELD_COINS_SHOW_GIFT_EXP_CLICK = 712;
    public static final int FIELD_COINS_SHOW_GIFT_EXP_COINS = 713;
    public static final int FIELD_COINS_SHOW_OPEN_WWM = 721;
    public static final int FIELD_COINS_SHOW_OPEN_WWM_CLICK = 722;
    public static final int FIELD_COINS_SHOW_OPEN_WWM_COINS = 723;
    public static final int FIELD_COINS_SHOW_WANNA_TALK = 731;
    public static final int FIELD_COINS_SHOW_WANNA_TALK_CLICK = 732;
    public static final int FIELD_COINS_SHOW_WANNA_TALK_COINS = 733;
    public static final int FIELD_COINS_SHOW_BOMB = 734;
    public static final int FIELD_COINS_SHOW_BOMB_CLICK = 735;
    public static final int FIELD_COINS_SHOW_BOMB_COINS = 736;

    public static final int FIELD_COINS_ACTIONS_OFFER_VIP = 769;
    public static final int FIELD_COINS_ACTIONS_SHOW_BOOST_X2 = 771;
    public static final int FIELD_COINS_ACTIONS_SHOW_WANT_HERE_X2 = 773;
    public static final int FIELD_COINS_ACTIONS_SHOW_WANNA_TALK_X2 = 775;
    public static final int FIELD_COINS_ACTIONS_SHOW_PACK3 = 777;

    public static final int FIELD_GIFT_BUTTON_SHOWS = 2211;
    public static final int FIELD_GIFT_ROOM_DAU = 2212;
    public static final int FIELD_GIFT_PRESENTED_MUTUAL = 2214;

    public static final int FIELD_ASSISTANT_VIP_DISCOUNT_50_CLICKED = 1033;

    public static final int FIELD_IG_PROMO_SHOWED = 3214;
    public static final int FIELD_IG_CONNECT_CLICKS = 3215;
    public static final int FIELD_IG_CONNECTS = 3216;
    public static final int FIELD_IG_PROFILES_SHOWED = 3217;
    public static final int FIELD_IG_DISCONNECTS = 3218;

    protected static Statistic instance;
    /**
     * Timer that runs the queue flush. sendDataDelayed schedules on it, and timerEnable says
     * whether a flush task is currently scheduled.
     */
    protected Timer mTimer;
    /**
     * True while a repeating flush task is scheduled. The task resets it when sendData finds
     * nothing to send, so the next increment arms a new task.
     */
    protected boolean timerEnable = false;
    protected Handler mPushActiveClickHandler = new Handler(Looper.getMainLooper());

    /**
     * Local database holding the increment queue. increment writes rows to it, and sendData reads
     * them and deletes them.
     */
    protected static DatabaseHelper sDbHelper = DatabaseHelper.getInstance();
    /**
     * mEvents holds events for the delayed batch and mEventsTmp holds events for immediate sends.
     * Events leave each list only through its own successful request.
     */
    private List<Map<String, ?>> mEvents = new ArrayList<>();
    private List<Map<String, ?>> mEventsTmp = new ArrayList<>();

    public BaseStatistic() {
    }

    /**
     * Sets the tracked screen to 0, which matches no ON_SCREEN_ case, so a later pageCloseStat
     * counts nothing.
     */
    public void clearOnScreen() {
        OapiSession.getInstance().PageOnScreen = 0;
    }

    /**
     * Read-modify-write of the counter. It is synchronized on the same object as incrementEvents,
     * so a concurrent increase and decrease cannot overwrite each other. sendData calls it with
     * the number of rows confirmed sent.
     */
    public synchronized void decrementEvent(int count) {
        int currentValue = SharedPrefs.getInstance().getInt(KEY_POSSIBLY_LOST_EVENTS, 0);
        SharedPrefs.getInstance().edit().putInt(KEY_POSSIBLY_LOST_EVENTS, currentValue - count).apply();
    }

    /**
     * Returns the first-open time in Unix seconds. A stored value of 0 means none has been
     * recorded yet, so the first caller stores the current time, and every later call returns that
     * same value.
     */
    public long firstOpenDate() {
        long now = SharedPrefs.getPersistInstance().getFirstOpenDate();
        if (now == 0) {
            now = System.currentTimeMillis() / 1000L;
            SharedPrefs.getPersistInstance().setFirstOpenDate(now);
        }
        return now;
    }

    /**
     * Equals increments queued minus increments confirmed sent, and defaults to 0 if it was never
     * written.
     */
    public int getPossiblyLostEvents() {
        return SharedPrefs.getInstance().getInt(KEY_POSSIBLY_LOST_EVENTS, 0);
    }

    /**
     * All increment overloads end in the four-argument String form. value defaults to 1, time to 0
     * (meaning the server time is used), and eventId to null.
     */
    public void increment(int field) {
        increment(field, 1, 0L);
    }

    public void increment(int field, int value) {
        increment(field, value, 0L);
    }

    /**
     * The int field becomes its decimal text, so 55 becomes "55".
     */
    public void increment(int field, int value, long time) {
        increment("" + field, value, time);
    }

    public void increment(String field) {
        increment(field, 1, 0L);
    }


    public void increment(String field, int value) {
        increment(field, value, 0L);
    }

    public void increment(int field, int value, long time, String eventId) {
        increment("" + field, value, time, eventId);
    }

    public void increment(String field, final int value, final long time) {
        increment(field, value, time, null);
    }

    /**
     * The work runs on the shared executor so the database write stays off the caller's thread.
     * Because of that, the server time for a zero time is taken when the task runs, not when
     * increment was called.
     */
    public void increment(String field, final int value, final long time, final String eventId) {
        ExecutorsPoolProvider.getInstance().submit(() -> {
            long t = time;
            // Any time of 0 or below is replaced, so a negative value also falls back to server
            // time.
            if (t <= 0) {
                t = DateTime.getServerTimestamp();
            }
            // Stored as one queue row with the time as a string. The row stays until a successful
            // sendData deletes it by its id.
            sDbHelper.saveStatisticIncrement(field, value, "" + t, eventId);
            // The counter is raised before any send is attempted, so if the process dies before
            // confirmation, the count still covers this row.
            incrementEvents(1);
            // This only arms the flush timer if it is idle, so a burst of increments shares one
            // repeating task.
            sendDataDelayed();
        });
    }

    /**
     * Adds the map to the delayed batch under the instance lock and arms the ten-second send. Any
     * exception is swallowed so it never reaches the executor.
     */
    public void incrementEvent(Map<String, ?> event) {
        ExecutorsPoolProvider.getInstance().submit(() -> {
            try {
                synchronized (this) {
                    mEvents.add(event);
                }
                Log.e("Statistic", "[incrementEvent] Register event: " + event.toString());
                // This does nothing if a batch is already pending, so events added within the same
                // ten-second window go out in one request.
                sendEventsDelayed();
            } catch (Exception e) {
            }
        });
    }

    /**
     * Appends to mEventsTmp and sends straight away. Each call sends the whole current list,
     * including events kept after an earlier failure.
     */
    public void incrementEventWithoutDelay(Map<String, ?> event) {
        ExecutorsPoolProvider.getInstance().submit(() -> {
            try {
                mEventsTmp.add(event);
                sendEventsTmp();
            } catch (Exception e) {
            }
        });
    }

    /**
     * Counterpart of decrementEvent. Both read and write the same key under the same lock, so the
     * net value stays correct.
     */
    public synchronized void incrementEvents(int value) {
        int currentValue = SharedPrefs.getInstance().getInt(KEY_POSSIBLY_LOST_EVENTS, 0);
        SharedPrefs.getInstance().edit().putInt(KEY_POSSIBLY_LOST_EVENTS, currentValue + value).apply();
    }

    /**
     * Each show counts twice: once for the view and once for the "common" total. For example, view
     * "menu" increments "unity_video_stats_show_menu" and "unity_video_stats_show_common".
     */
    public void incrementVideoShows(String view) {
        increment(FIELD_VIDEO_STATS_SHOW + view);
        increment(FIELD_VIDEO_STATS_SHOW + "common");
    }

    /**
     * Same double counting as incrementVideoShows, with the suffix placed after the view or
     * "common", e.g. "unity_video_stats_common_10".
     */
    private void incrementVideoStats(String view, String suffix) {
        increment(FIELD_VIDEO_STATS + view + suffix);
        increment(FIELD_VIDEO_STATS + "common" + suffix);
    }

    /**
     * True while fewer than 86400 seconds have passed since first open. With first open at 1000,
     * now 87399 gives 86399 and true, while now 87400 gives false. Calling it may record the
     * first-open date.
     */
    public boolean isFirstDay() {
        return System.currentTimeMillis() / 1000L - firstOpenDate() < 60L * 60L * 24L;
    }

    /**
     * The first session ends once the app has stayed closed for more than ten minutes. The last
     * close time is written by saveLastCloseDate.
     */
    public boolean isFirstSession() {
        // Once this lock is set, the method returns false for good.
        if (SharedPrefs.getPersistInstance().isLock("firstSessionEnded")) {
            return false;
        }

        long lastCloseDate = SharedPrefs.getPersistInstance().getLastCloseDate();
        // A close date of 0 means no close is waiting to be judged.
        if (lastCloseDate > 0) {
            // 600 seconds is the limit. With a close at 5000 and now 5601, the gap is 601, so the
            // session ends and is locked; at 5600 the gap is exactly 600, so it continues.
            if (System.currentTimeMillis() / 1000L - lastCloseDate > 60 * 10) {
                SharedPrefs.getPersistInstance().lock("firstSessionEnded");
                return false;
            } else {
                // A reopen within the window removes the close date, so the same close is not
                // measured again and the session goes on.
                SharedPrefs.getPersistInstance().removeLastCloseDate();
            }
        }

        return true;
    }

    /**
     * Returns "" for null or empty input and never adds a trailing glue. For example,
     * ["4","5","9"] with "," gives "4,5,9", and a single element comes back on its own.
     * StringBuilder writes a null element as "null".
     */
    public String joinArrayListString(ArrayList<String> arr, String glue) {
        if (arr == null || arr.size() == 0) {
            return "";
        }

        StringBuilder s = new StringBuilder();
        for (int i = 0, len = arr.size() - 1; i < len; ++i) {
            s.append(arr.get(i)).append(glue);
        }
        s.append(arr.get(arr.size() - 1));
        return s.toString();
    }

    private static String md5(String plain) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plain.getBytes());
            byte byteData[] = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte byteDatum : byteData) {
                String value = Integer.toHexString(byteDatum & 0xFF);
                while (value.length() < 2) {
                    value = "0" + value;
                }
                sb.append(value);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Counts a close for the screen recorded by setOnScreenPage or webStat. A code outside
     * ON_SCREEN_ counts nothing.
     */
    public void pageCloseStat() {
        switch (OapiSession.getInstance().PageOnScreen) {
            case ON_SCREEN_TRY_LOGOUT: {
                increment(FIELD_TRY_LOGOUT_CLOSED);
                break;
            }
            case ON_SCREEN_CAPTCHA: {
                increment(FIELD_CAPTCHA_CLOSE);
                break;
            }
            case ON_SCREEN_RECOVER: {
                increment(FIELD_RECOVER_CLOSE);
                break;
            }
            case ON_SCREEN_FOUND: {
                increment(FIELD_USER_FOUND_CLOSE);
                break;
            }
            case ON_SCREEN_MISS_INFO: {
                increment(FIELD_MISS_INFO_CLOSE);
                break;
            }
        }

        // Cleared afterwards, so a second call with no new screen set does not count the same
        // close twice.
        clearOnScreen();
    }

    /**
     * Stored in Unix seconds, the same unit that isFirstSession compares against.
     */
    public void saveLastCloseDate() {
        long now = System.currentTimeMillis() / 1000L;
        SharedPrefs.getPersistInstance().saveLastCloseDate(now);
    }

    /**
     * Sends the entire queue in one request. It returns false when there is nothing to send or
     * reading fails, and true once a request has been issued, whatever its outcome. The flush
     * timer stops on false.
     */
    public synchronized boolean sendData() {
        Cursor cursor = sDbHelper.getStatisticQueue();
        if (cursor == null) {
            return false;
        }

        try {
            final int eventsCount = cursor.getCount();
            // The cursor is closed on every return path, including this empty one.
            if (eventsCount == 0) {
                cursor.close();
                return false;
            }

            // Five parallel lists where index i always describes the same row, so the joined
            // strings line up by position. Rows with ids 4 and 5 give "_id" list "4,5" and two
            // entries in each of the other lists.
            final ArrayList<String> fields = new ArrayList<>();
            final ArrayList<String> values = new ArrayList<>();
            final ArrayList<String> time = new ArrayList<>();
            final ArrayList<String> statisticIds = new ArrayList<>();
            final ArrayList<String> eventIds = new ArrayList<>();
            // moveToFirst is reached only with a count above 0, so the do-while reads at least one
            // row.
            cursor.moveToFirst();
            do {
                statisticIds.add("" + cursor.getLong(cursor.getColumnIndex("_id")));
                fields.add(cursor.getString(cursor.getColumnIndex("field")));
                values.add("" + cursor.getInt(cursor.getColumnIndex("value")));
                time.add(cursor.getString(cursor.getColumnIndex("time")));
                eventIds.add(cursor.getString(cursor.getColumnIndex("stat_event_id")));
            } while (cursor.moveToNext());
            // The cursor is closed before the network call, so it is not held open during the
            // request.
            cursor.close();

            OapiRequest.Parameters params = new OapiRequest.Parameters();
            params.put("client", "MeetingSM");
            params.put("fields", joinArrayListString(fields, ","));
            params.put("values", joinArrayListString(values, ","));
            params.put("timestamps", joinArrayListString(time, ","));
            params.put("event_ids", joinArrayListString(eventIds, ","));
            params.put("adv_id", SweetMeet.getGoogleAid());
            params.put("app_build", "1.20.298");
            params.put("app_version", 1639);

            // uid is added only when a current user exists. Otherwise the batch carries only
            // adv_id for identity.
            if (CurrentUserManager.getInstance().exists()) {
                params.put("uid", CurrentUserManager.getInstance().get().getId());
            }

            new OapiRequest("statistic.push", params).setNoRetry().send(new OapiRequest.OapiCallback() {
                @Override
                public void onSuccess(@NonNull JsonElement response) {
                    // Deletes exactly the ids read above, so rows queued while the request was in
                    // flight stay for the next tick.
                    sDbHelper.clearStatisticQueue(joinArrayListString(statisticIds, ","));
                    // Lowers the counter by the number of rows sent. On error nothing changes, and
                    // the rows go out again on a later tick.
                    decrementEvent(eventsCount);
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {
                    // ничего не делаем
                }
            });
            return true;
        } catch (Exception e) {
            cursor.close();
            return false;
        }
    }

    /**
     * PageOnScreen lives on the OapiSession object, so the recorded screen is shared with every
     * other user of that object.
     */
    public void setOnScreenPage(int screen) {
        OapiSession.getInstance().PageOnScreen = screen;
    }

    /**
     * Keeps a per-day show count in SharedPrefs under "statsVideoCnt" and "statsVideoDay", and
     * increments threshold counters at certain counts.
     */
    public void videoStats(String view) {
        // The day key uses local device time, so the count restarts at local midnight.
        String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        String lastDay = SharedPrefs.getInstance().get("statsVideoDay");
        int count = 0;
        // A missing or different stored day restarts the count from 0.
        if (lastDay != null && lastDay.equals(today)) {
            count = SharedPrefs.getInstance().getInt("statsVideoCnt", 0);
        }

        count += 1;
        SharedPrefs.getInstance().set("statsVideoCnt", count);
        SharedPrefs.getInstance().set("statsVideoDay", today);

        incrementVideoStats(view, "");
        // Count 1 adds "_1", 3 adds "_3", 5 adds "_5", and 10 and every later show that day add
        // "_10". The 4th show, for example, gets only the base counters.
        if (count == 1) {
            incrementVideoStats(view, "_1");
        } else if (count == 3) {
            incrementVideoStats(view, "_3");
        } else if (count == 5) {
            incrementVideoStats(view, "_5");
        } else if (count >= 10) {
            incrementVideoStats(view, "_10");
        }
    }

    /**
     * Maps a web page hash to a screen code. An unknown hash clears the screen so an old one is
     * not counted on close.
     */
    public void webStat(String hash) {
        switch (hash) {
            case "captcha": {
                setOnScreenPage(ON_SCREEN_CAPTCHA);
                return;
            }
            case "recover": {
                setOnScreenPage(ON_SCREEN_RECOVER);
                return;
            }
            case "found": {
                setOnScreenPage(ON_SCREEN_FOUND);
                return;
            }
            case "miss": {
                setOnScreenPage(ON_SCREEN_MISS_INFO);
                return;
            }
        }
        clearOnScreen();
    }

    /**
     * The first run is 10 seconds after scheduling and it then repeats every 10 seconds. The
     * timerEnable guard keeps at most one such task active at a time.
     */
    private synchronized void sendDataDelayed() {
        if (timerEnable) {
            return;
        }

        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Locks on the instance so the send and the timerEnable reset cannot interleave
                // with sendDataDelayed.
                synchronized (BaseStatistic.this) {
                    if (!sendData()) {
                        // Cancels only this task, so the Timer itself can still accept a new task
                        // the next time sendDataDelayed runs.
                        cancel();
                        timerEnable = false;
                    }
                }
            }
        }, 10000, 10000);
        timerEnable = true;
    }

    /**
     * Sends all of mEvents as one JSON array in "fields". It runs inside the scheduled task that
     * already holds the lock.
     */
    private synchronized void sendEvents() {
        if (mEvents.isEmpty()) {
            Log.e("Statistic", "[sendEvents] events empty");
            return;
        }

        String jsonEvents = new Gson().toJson(mEvents);
        // A snapshot of the list, so success removes exactly these objects while events added
        // during the request stay for the next batch.
        final List<Map<String, ?>> sentEvents = new ArrayList<>(mEvents);
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("client", "MeetingSM");
        params.put("fields", jsonEvents);
        params.put("adv_id", SweetMeet.getGoogleAid());
        params.put("app_build", "1.20.298");
        params.put("app_version", 1639);
        if (CurrentUserManager.getInstance().exists()) {
            params.put("uid", CurrentUserManager.getInstance().get().getId());
        }

        Log.e("Statistic", "[sendEvents] Prepare events for backend: " + jsonEvents);
        new OapiRequest("statistic.push", params, 3).setNoRetry().send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement response) {
                try {
                    synchronized (BaseStatistic.this) {
                        // The callback can run on another thread, so the list is changed under the
                        // same lock used by the adders.
                        removeSentEvents(mEvents, sentEvents);
                    }
                    Log.e("Statistic", "[sendEvents] Events successfully sent");
                } catch (ArrayIndexOutOfBoundsException e) {
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                // On failure the events stay in mEvents. They are only resent once a later
                // incrementEvent arms a new batch.
                Log.e("Statistic", "[sendEvents] Events network failed");
                Log.e("push", "error");
            }
        });
    }

    /**
     * Matches by identity rather than equals, so two maps with equal contents are treated as
     * separate events. Each sent entry removes at most one occurrence from the list.
     */
    private static void removeSentEvents(List<Map<String, ?>> list, List<Map<String, ?>> sent) {
        for (Map<String, ?> e : sent) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == e) {
                    list.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * True while a batched send is scheduled. It is reset inside that task after sending.
     */
    private boolean isEventsOnDelay = false;

    /**
     * Schedules at most one send per ten-second window. Every event added meanwhile joins the same
     * batch.
     */
    private synchronized void sendEventsDelayed() {
        if (isEventsOnDelay) {
            return;
        }

        ExecutorsPoolProvider.getInstance().schedule(() -> {
            // The send and the flag reset run under one lock, so an event added at that moment
            // either joins this batch or arms the next one.
            synchronized (this) {
                sendEvents();
                isEventsOnDelay = false;
            }
        }, 10000, TimeUnit.MILLISECONDS);
        isEventsOnDelay = true;
    }

    /**
     * Sends mEventsTmp at once. The events sent are removed only on success, so after a failure
     * they are sent again with the next immediate event, and one added meanwhile stays.
     */
    private synchronized void sendEventsTmp() {
        if (mEventsTmp.isEmpty()) {
            return;
        }

        String jsonEvents = new Gson().toJson(mEventsTmp);
        // A snapshot taken before sending, so a success removes only what was in this request.
        final List<Map<String, ?>> sentEvents = new ArrayList<>(mEventsTmp);
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("client", "MeetingSM");
        params.put("fields", jsonEvents);
        params.put("adv_id", SweetMeet.getGoogleAid());
        params.put("app_build", "1.20.298");
        params.put("app_version", 1639);
        if (CurrentUserManager.getInstance().exists()) {
            params.put("uid", CurrentUserManager.getInstance().get().getId());
        }

        new OapiRequest("statistic.push", params, 3).setNoRetry().send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement response) {
                synchronized (BaseStatistic.this) {
                    // Removal runs under the instance lock because the callback can come on
                    // another thread.
                    removeSentEvents(mEventsTmp, sentEvents);
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {
                Log.e("push", "error");
            }
        });
    }
}
