/*
 * Stores app settings in Android SharedPreferences files behind an in-memory cache, using one file
 * for general values, one persistent file and one file per user. Reads check the cache first; on a
 * miss they read the file and put the result in the cache. Writes update the cache at once and
 * buffer the change in a static SharedPrefEditor kept for each kind of file. That editor's apply
 * and commit queue the real file commit on the ExecutorsPoolProvider executor, so the cache can be
 * ahead of the file for a short time. Only one per-user instance exists at a time, and asking for
 * another user replaces it.
 */
package ru.dratatra.sweetmeet.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.utils.cache.Cacheable;
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsFactory;
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsProvider;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;

/**
 * Instances come only from the static getters, because both constructors are private.
 */
public class SharedPrefs {
    /**
     * Name of the default file, and also the prefix of per-user file names: a user id of 42 gives
     * the file "sharedprefs42".
     */
    public static final String PREF_NAME = "sharedprefs";
    /**
     * Name of the file behind getPersistInstance, which edit() maps to its own static editor.
     */
    public static final String PREF_NAME_PERSIST = "sharedprefs-persist";
    public static final String KEY_USER_ID_PREF = "user_id";
    public static final String KEY_USER_GENDER = "currentUserGender";
    public static final String KEY_DEVICE_ID = "deviceID";
    public static final String KEY_GCM_REG_ID = "gcm_reg_id";
    public static final String SENT_TOKEN_TO_SERVER = "gcmSentToServer";
    public static final String KEY_HIDDEN_MODE_PARAMS = "hidden_mode_params";
    public static final String KEY_USER_LOCATION_RECEIVED_SUCCESS = "userLocationReceivedSuccess";
    public static final String KEY_USER_LOCATION_PERMISSION_DECLINE = "userLocationPermissionDecline";
    public static final String KEY_FIRST_REGISTER_SENT = "firstRegisterSent";
    public static final String KEY_TOKEN = "accessToken";
    public static final String KEY_SERVER_TS = "key_server_ts";
    public static final String KEY_CLIENT_TS = "key_client_ts";
    public static final String KEY_TRACK_ID = "trackId";
    public static final String KEY_SESSION_ID = "session_id";
    public static final String KEY_SESSION_DATA_SAVED = "session_data_saved";
    public static final String KEY_SESSION_NUMBER = "session_number";
    public static final String KEY_USER_SESSION_COUNT = "user_session_count";
    public static final String KEY_SESSION_FIRST = "session_first";
    public static final String KEY_SESSION_START_TIMESTAMP = "session_start_timestamp";
    public static final String KEY_IG_PROMO_LOCK = "instagram_trial_lock";
    public static final String KEY_VIP_TRIIAL_LOCK = "vip_trial_lock";
    public static final String KEY_ASSIST_ID = "assistID";
    public static final String KEY_USER_BEEN_IN_APP = "userBeenInApp";
    public static final String KEY_FIRST_SESSION = "firstSessionEnded";
    public static final String KEY_TUTORIAL = "tutorialComplete";
    public static final String KEY_VIDEO_STATS_DAY = "statsVideoDay";
    public static final String KEY_VIDEO_STATS_CNT = "statsVideoCnt";
    public static final String KEY_VIDEO_ADS_COUNTER = "unityAdsDayCounter";
    public static final String KEY_VIDEO_ADS_DAY = "videoAdsDay";
    public static final String KEY_VIDEO_ADS_DAY_COUNTER = "videoAdsDayCounter";
    public static final String KEY_SUPPORT_ID = "supportID";
    public static final String KEY_REFRESH_SECRET = "refresh_secret";
    public static final String KEY_ADV_ID = "oapi_cookie_name";
    public static final String KEY_INSTALL_DATE = "keyInstallDate";
    public static final String KEY_INSTALL_TRACK_LOCK = "installTrackLock";
    public static final String KEY_NOTIFICATIONS_ENABLED_STATE = "notifications_enabled_state";
    public static final String KEY_FORCE_RESET_NOTIFICATION_TOKEN = "needNewToken";
    public static final String PND_USER_CAMPAIGN_DEEPLINK = "pnd_user_campaign_deeplink";
    public static final String PND_USER_CAMPAIGN_SEND_IN_METRICA = "pnd_user_campaign_send_to_metrica";
    public static final String KEY_ENABLE_VIP_TRIAL = "enableVipTrial";

    public static final String KEY_FIRST_OPEN_DATE = "firstOpenDate";
    public static final String KEY_LAST_CLOSE_DATE = "lastCloseDate";
    public static final String KEY_MAIL_SETTINGS = "settingsMail";
    public static final String KEY_RATE_CLOSE_TIME = "ratePopupCloseDate";
    public static final String KEY_RATE_CLOSE_COUNT = "ratePopupCloseCount";
    public static final String KEY_RATE_NEED_OPEN = "ratePopupNeedOpenT";
    public static final String KEY_RATE_FROM = "ratePopupFrom";
    public static final String KEY_APPLINK_ROUTE = "key_applink_route";

    public static final String KEY_RL_USER = "rl_user_id";
    public static final String KEY_RL_PASSWORD = "rl_password";

    public static final String KEY_IS_GOOGLE_POPUP_ENABLE = "isGooglePopupVerificationEnable";
    public static final String KEY_FIRST_ENTER_AFTER_REG = "firstEnterAfterReg";
    public static final String KEY_LAST_FS_VISIT_TIMESTAMP = "lastFsVisitTimestamp";
    public static final String KEY_LAST_LIKE_TIMESTAMP = "lastLikeTimestamp";

    public static final String KEY_CRUSH_GIFT_FOR_REWARD = "crush_gift_for_reward";
    public static final String KEY_IS_USER_CLOSED_SUPPORT_CHAT_INFO_BADGE_BEFORE = "isUserClosedSupportChatInfoBadgeBefore";

    public static final String KEY_INTERNATIONAL = "international";
    public static final String KEY_INTERNATIONAL_SET = "international_set";
    public static final String KEY_INTERNATIONAL_SET_FROM_QUERY = "international_set_from_query";
    public static final String KEY_INTERNATIONAL_FROZEN = "international_frozen";
    public static final String KEY_INTERNATIONAL_BACKEND_ID = "internationalBackendId";
    public static final String KEY_SUB_BACKEND_ID = "subBackendId";
    public static final String KEY_BILLING_BACKUP_TYPE = "billing_backup_type";
    public static final String KEY_BILLING_BACKUP_DATA = "billing_backup_data";
    public static final String KEY_BILLING_BACKUP_SIGN = "billing_backup_sign";
    public static final String KEY_BILLING_BACKUP_SOURCE = "billing_backup_source";
    public static final String KEY_BILLING_BACKUP_PAYWALL = "billing_backup_paywall";

    public static final String KEY_LOCAL_NOTIFICATION_DELAY_TIME = "notificationDelayTime";
    public static final String KEY_LOCAL_NOTIFICATION_LAST_SHOW_TIME = "notificationLastDateShow";
    public static final String KEY_LOCAL_NOTIFICATION_MUTUAL_BAN_TIME = "notificationMutualBanTime";
    public static final String KEY_LOCAL_NOTIFICATION_MUTUAL_LAST_SHOW_TIME = "notificationLastDateShow";
    public static final String KEY_LOCAL_NOTIFICATION_WANNA_MEET_BAN_TIME = "notificationWannaMeetBanTime";
    public static final String KEY_LOCAL_NOTIFICATION_WANNA_MEET_LAST_SHOW_TIME = "notificationLastDateShow";
    public static final String KEY_LOCAL_NOTIFICATION_NEW_MESSAGE_LAST_SHOW_TIME = "notificationLastDateShow";
    public static final String KEY_LOCAL_NOTIFICATION_NEW_MESSAGE_BAN_TIME = "notificationNewMessageBanTime";
    public static final String KEY_LOCAL_NOTIFICATION_FILTER_BAN_TIME = "notificationFilterBanTime";

    public static final String KEY_HAS_FIRST_REACTION_IN_GAME = "hasFirstReactionInGame";

    public static final String KEY_AUDIO_GREETING_IS_ENABLE = "audioGreetings";
    public static final String KEY_DRAWER_SHOWED = "drawerShowed";
    public static final String KEY_CONVERSATION_OPENED = "conversationOpened";
    public static final String KEY_HAS_BOOST_ATTENTION = "hasBoostAttention";

    public static final String KEY_CLICK_ONCE = "alreadyClickOnes";
    public static final String KEY_CLICK_ONCE_YES = "alreadyClickYes";

    public static final String KEY_ENABLE_APP_OPEN_ADS = "enableAppOpenAds";
    public static final String KEY_ENABLE_COUNTDOWN_APP_OPEN = "enableAppOpenCountdownAds";
    public static final String KEY_LAST_TIME_FULLSCREEN_ADVERT_SHOWN = "lastTimeFullscreenAdvertShown";
    public static final String KEY_SHOW_ADVERT_ON_PROFILE = "showAdvertOnProfile";
    public static final String KEY_COUNTDOWN_TIME_FOR_ADVERT = "countdownTimeForAdvert";
    public static final String KEY_ADS_SLIDER_ROTATION_DELAY = "adsSliderRotationDelay";
    public static final String KEY_ADS_SLIDER_ROTATION_ENABLED = "enableAdsSliderRotation";

    public static final String KEY_MAX_TIME_FOR_INTERSTITIALS_MISCLICK_ACCEPT = "maxTimeForInterstitialsMisclickAccept";
    public static final String KEY_TIME_FOR_MISCLICK_AD_OVERLAY = "timeForMisclickAdOverlay";
    public static final String KEY_REPLACE_NATIVE_TO_CARD_AD_IN_GAME_FEED = "replaceNativeToCardAdInGameFeed";

    //key for show/not show inline ad in game
    public static final String KEY_SHOW_INLINE_ADVERT_IN_GAME = "showInlineAdvertInGame";

    //key for show/not show inline ad in wwm
    public static final String KEY_SHOW_INLINE_ADVERT_IN_WANNA_MEET = "showInlineAdvertInMutual";
    public static final String KEY_SHOW_INLINE_ADVERT_IN_CONTACTS = "showInlineAdvertInContacts";
    public static final String KEY_SHOW_INLINE_ADVERT_IN_COINS = "showInlineAdvertInCoins";
    public static final String KEY_SHOW_INLINE_ADVERT_IN_FEED = "showInlineAdvertInEvent";
    public static final String KEY_SHOW_INLINE_ADVERT_IN_LIKES = "showInlineAdvertInLikes";
    public static final String KEY_SHOW_INLINE_ADVERT_IN_PROFILE = "showInlineAdvertInProfile";
    public static final String KEY_SHOW_INLINE_ADVERT_IN_CHAT = "showInlineAdvertInChat";
    public static final String KEY_IS_VIP_TRIAL_AVAILABLE = "isVIPTrialAvailable";
    public static final String KEY_FIRST_LOGIN = "firstLogin";

    public static final String KEY_USER_GEO_REQUEST_COUNT = "userGeoRequestCount";

    //ads in drawer
    public static final String KEY_SHOW_ADVERT_IN_DRAWER = "showAdvertInDrawer";
    public static final String KEY_DELAY_TO_SHOW_ADVERT_IN_DRAWER = "delayToShowAdvertInDrawer";
    public static final String KEY_LAST_TIME_SHOWN_ADVERT_IN_DRAWER = "lastTimeShownAdvertInDrawer";

    //banners in feed
    public static final String KEY_TIME_FOR_RELOAD_INLINE_ADVERT_IN_GAME = "timeForReloadInlineAdvertInGame";

    //fullscreen ad after message sent
    public static final String KEY_SHOW_ADVERT_AFTER_MESSAGE = "showAdvertAfterMessage";
    public static final String KEY_LAST_TIME_FULLSCREEN_AFTER_MESSAGE_ADVERT_SHOWN = "lastTimeFullscreenAdvertShown";
    public static final String KEY_LAST_TIME_FAKE_FULLSCREEN_ADVERT_SHOWN = "lastTimeFakeFullscreenAdvertShown";
    public static final String KEY_COUNTDOWN_TIME_FOR_AFTER_MESSAGE_ADVERT = "countdownTimeForAfterMessageAdvert";

    public static final String KEY_AD_PRELOADER_DELAY_IN_MILIS = "adPreloaderDelayInMilis";
    public static final String KEY_SHOW_AD_PRELOADER_IN_CIS = "showAdPreloaderInCis";
    public static final String KEY_ALLOW_ATTRIBUTION = "allow_attribution";
    public static final String KEY_NEW_GEO_PERMISSIONS_ENABLED = "new_geo_permissions_enabled";
    public static final String KEY_NEW_GEO_PERMISSIONS_BLOCKING = "new_geo_permissions_blocking";
    public static final String KEY_SEND_MESSAGE_DELAY_TIME_IN_SECS = "sendMessageDelayInSecs";

    public static final String KEY_SHOW_LAST_CHANCE_MUTUAL_DIALOG = "showLastChanceMutualDialog";
    public static final String KEY_HIDE_CLOSER_IN_HELPER_UPLOAD_BOX = "hideCloserInHelperUploadBox";

    public static final String KEY_ENABLE_SAY_HELLO_POPUP = "enableSayHelloFromPopup";

    public static final String KEY_IS_WAS_PHOTO_UPLOADED = "isPhotoWasUploaded";
    public static final String KEY_IS_SHOW_SEND_MESSAGE_DIALOG = "isShowSendMessageDialog";
    public static final String KEY_VIP_OFFER_AFTER_PHOTO_UPLOAD = "vipOfferAfterPhotoUpload";

    public static final String KEY_ENABLE_BUTTONS_ANOTHER_PROFILE = "enableButtonsAnotherProfile";
    public static final String KEY_ENABLE_FIRST_MESSAGE_LIMIT = "enableFirstMessagesLimit";
    public static final String KEY_ENABLE_TEST_NEWBIE_IN_FEED = "enableTestNewbieInFeed";
    public static final String KEY_ENABLE_TEST_POPULAR_IN_FEED = "enableTestPopularInFeed";
    public static final String KEY_ENABLE_UPLOAD_PHOTO_AFTER_3_CARD = "enableAvatarUploadMotivator3Card";
    public static final String KEY_USER_SKIP_GEO_PERMISSION = "userSkipGeoPermission";

    public static final String KEY_ENABLE_SEARCH_BY_USER = "enableSearchByUserId";

    public static final String KEY_ONBOARDING_ENABLED = "onboardingEnable";
    public static final String KEY_ONBOARDING_IS_FINISHED = "onboardingFinished";

    public static final String KEY_IS_BEAUTY_USERS_NEW_FOR_USER = "isBeautyUsersNewForUser";

    //see more photos tests
    public static final String KEY_SEE_MORE_PHOTOS_TEST = "see_more_photos_test";
    public static final String KEY_SEE_MORE_PHOTOS_TEST_SEEN_COUNT = "see_more_photos_test_seen_count";
    public static final String KEY_SEE_MORE_PHOTOS_TEST_TO_PROFILE_FROM_FEED = "see_more_photos_test_to_profile_from_feed";

    public static final String KEY_IS_AUTO_REG_NAVIGATION_ENABLED = "autoToRegNavigation";

    public static final String KEY_ENABLE_NEW_BUY_BEHAVIOR_BOOST = "enableNewBuyBoostBehavior";

    public static final String KEY_BOOST_ATTENTION_SHOWED = "boostAttentionShowed";

    public static final String KEY_SHOW_RATE_APP_POPUP = "show_rate_app_popup";

    public static final String KEY_SHOW_BEAUTY_USERS = "showBeautyUsers";

    public static final String KEY_ENABLE_ONBOARDING_PARTNER_AGE_TEST = "onboardingPartnerAgeTest";

    public static final String KEY_ENABLE_ONLY_VIP_SEND_FIRST_MESSAGE = "enableOnlyVipSendFirstMessage";
    public static final String KEY_ENABLE_ONLY_VIP_SEND_CUSTOM_MESSAGE = "enableCustomMessageOnlyForVip";
    public static final String KEY_ENABLE_FIRST_MESSAGE_SMILE_TEMPLATES_ANSWER = "enableFirstMessageSmileTemplatesAnswer";
    public static final String KEY_ENABLE_FIRST_MESSAGE_TEXT_TEMPLATES_ANSWER = "enableFirstMessageTextTemplatesAnswer";

    public static final String KEY_SHOW_BESTMATCH_USERS = "showBestMatchUsers";
    public static final String KEY_SHOW_NEARBIE_USERS = "showNearbieUsers";
    public static final String KEY_ENABLE_ONBOARDING_PARTNER_AGE_ALT_TEST = "onboardingPartnerAgeAltTest";
    public static final String KEY_ENABLE_NEW_USER_PROFILE = "enableNewUserProfile";
    public static final String KEY_ENABLE_WWM_FOR_VIP = "enableWWMForVip";
    public static final String KEY_ENABLE_GUESTS_IN_WWM = "enableGuestsInWWM";
    public static final String KEY_ENABLE_BOOSTS_IN_WWM = "enableBoostInWWM";

    public static final String KEY_ADVERT_MEDIATOR = "advertMediator";

    public static final String KEY_SHOW_USER_CITY_IN_USER_CARDS = "showUserCityInUserCards";

    public static final String KEY_ENABLE_GUESTS_FOR_VIP = "enableGuestsForVip";
    public static final String KEY_SHOW_NEW_3_ITEMS_VIP_SCREEN = "showNewThreeItemsVipScreen";
    public static final String KEY_SHOW_NEW_4_ITEMS_VIP_SCREEN = "showNewFourItemsVipScreen";
    public static final String KEY_ENABLE_FILTERS_FOR_VIP = "enableFiltersForVip";

    public static final String KEY_ENABLE_SEND_GIFT_AFTER_FIRST_MESSAGE_FOR_MALE = "enableGiftAfterFirstMessageMale";
    public static final String KEY_STANDBY_BUCKET_LAST_SYNC_TIME = "standby_bucket_last_sync_time";

    public static final String KEY_ENABLE_PRIVATE_PHOTO = "enablePrivatePhoto";

    public static final String KEY_ENABLE_FADE_IN_OUT_ANIM = "enableFadeInOutAnim";
    public static final String KEY_ENABLE_BOOSTS_IN_CONTACTS = "enableBoostInContacts";

    public static final String KEY_GEO_LAST_TIME = "geoLastTime";
    public static final String KEY_CHAT_ONE_ON_ONE_STAT_SENT = "chat_one_on_one_stat_sent";

    public static final String KEY_LOGGER_ENABLED = "loggerEnabled";
    public static final String KEY_SESSION_FIRST_TIME_OPEN = "first_time_open";

    /**
     * Created lazily, one per kind of file; only the synchronized static getters assign them, so
     * concurrent first calls share one object.
     */
    private static SharedPrefs instance;
    private static SharedPrefs persistInstance;
    private static SharedPrefs userInstance;
    /**
     * One wrapping editor per kind of file, shared by every caller that writes that file, so
     * changes buffered by different callers go out together on the next background commit.
     */
    private static SharedPrefEditor instanceEditor;
    private static SharedPrefEditor persistInstanceEditor;
    private static SharedPrefEditor userInstanceEditor;
    /**
     * Starts empty; getUserInstance rejects empty ids, so this holds the id of the file
     * userInstance currently points to once a user is set.
     */
    private static String userInstanceId = "";

    /**
     * Read cache consulted before the file; enableCaching can replace it at runtime.
     */
    private Cacheable mCachePrefsProvider;

    /**
     * Underlying Android preferences; reads fall back to it on a cache miss, and contains, remove
     * and clear also touch it directly.
     */
    private SharedPreferences sp;
    /**
     * Holds the file name this instance was built with; edit() switches on it to choose the static
     * editor.
     */
    private String mPrefPrefixName;

    /**
     * Builds the default-file instance on the first call, which needs SweetMeet's application
     * context to be available at that point.
     */
    public static synchronized SharedPrefs getInstance() {
        if(instance == null) {
            instance = new SharedPrefs();
        }

        return instance;
    }

    public static synchronized SharedPrefs getPersistInstance() {
        if(persistInstance == null) {
            persistInstance = new SharedPrefs(PREF_NAME_PERSIST);
        }

        return persistInstance;
    }

    /**
     * Returns null for a null or empty id instead of opening a file named just "sharedprefs",
     * which would be the default file.
     */
    public static synchronized SharedPrefs getUserInstance(@NonNull String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        // A different id replaces the cached instance, so switching from user A to B and back to A
        // builds a fresh object for A each time; the files themselves persist.
        if (userInstance == null || !userInstanceId.equals(userId)) {
            userInstanceId = userId;
            userInstance = new SharedPrefs(PREF_NAME + userInstanceId);
            // the editor is bound to the previous user's preferences file
            userInstanceEditor = null;
        }
        return userInstance;
    }

    /**
     * Resolves the current user through CurrentUserManager and passes it to the matching overload,
     * which returns null when there is no usable id.
     */
    public static synchronized SharedPrefs getUserInstance() {
        return getUserInstance(CurrentUserManager.getInstance().get());
    }

    /**
     * A null user gives null; otherwise the id goes through the String overload, which also yields
     * null for an empty id.
     */
    public static synchronized SharedPrefs getUserInstance(UserModelCurrent user) {
        if (user == null) {
            return null;
        }
        String userId = user.getId();
        return getUserInstance(userId);
    }

    private SharedPrefs() {
       this(PREF_NAME);
    }


    /**
     * Opens the named file in private mode. Caching starts enabled because provide(true) is used
     * here.
     */
    private SharedPrefs(String name) {
        sp = SweetMeet.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        mPrefPrefixName = name;
        if (mCachePrefsProvider == null)
            mCachePrefsProvider = CachedPrefsFactory.provide(true);
    }

    /**
     * The direct edit empties the file's values at once; the shared editor's clear then empties
     * its cache and queues a commit of the cleared file.
     */
    public void clear() {
        sp.edit().clear().apply();
        edit().clear().apply();
    }


    /**
     * Alias of getString, so it follows the same cache-then-file path and returns null when the
     * key is absent.
     */
    public String get(String key) {
        return getString(key);
    }

    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    /**
     * Each setter writes the cache first, so a get made right afterwards sees the new value before
     * the background commit has written it to the file.
     */
    public void set(String key, boolean value) {
        mCachePrefsProvider.set(key, value);
        edit().putBoolean(key, value).apply();
    }

    public void set(String key, int value) {
        mCachePrefsProvider.set(key, value);
        edit().putInt(key, value).apply();
    }

    public void set(String key, long value) {
        mCachePrefsProvider.set(key, value);
        edit().putLong(key, value).apply();
    }

    public void set(String key, String value) {
        mCachePrefsProvider.set(key, value);
        edit().putString(key, value).apply();
    }

    /**
     * Same path as the scalar setters; the set object itself is handed to both the cache and the
     * editor.
     */
    public void set(String key, Set<String> value) {
        mCachePrefsProvider.set(key, value);
        edit().putStringSet(key, value).apply();
    }


    public boolean contains(String key) {
        // Reads the file directly, not the cache. Writes are committed on a background executor,
        // so right after a set this can still report the old state.
        return sp.contains(key);
    }

    /**
     * Locks are plain booleans: unlock stores false, while a key that was never written also reads
     * as unlocked through isLock.
     */
    public void unlock(String key) {
        set(key, false);
    }

    public void lock(String key) {
        set(key, true);
    }

    /**
     * Absent key means unlocked, because the default passed here is false.
     */
    public boolean isLock(String key) {
        return getBoolean(key, false);
    }

    /**
     * Uses the key spelled KEY_VIP_TRIIAL_LOCK; callers reading this lock must use that exact
     * constant.
     */
    public void lockVipTrial() { set(KEY_VIP_TRIIAL_LOCK, true);}

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * On a cache hit the file is not read at all. On a miss the value from the file, or defValue
     * when the key is absent, is stored in the cache like a read value.
     */
    public boolean getBoolean(String key, boolean defValue) {
        if (mCachePrefsProvider.isExists(key))
            return mCachePrefsProvider.getBoolean(key, defValue);

        boolean value = sp.getBoolean(key, defValue);
        mCachePrefsProvider.set(key, value);
        return value;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * Same cache-then-file pattern as getBoolean; the one-argument form uses 0 as the default.
     */
    public int getInt(String key, int defValue) {
        if (mCachePrefsProvider.isExists(key))
            return mCachePrefsProvider.getInt(key, defValue);

        int value = sp.getInt(key, defValue);
        mCachePrefsProvider.set(key, value);
        return value;
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    /**
     * Same pattern for longs; the rate-popup and date helpers below rely on the 0L default to mean
     * "never set".
     */
    public long getLong(String key, long defValue) {
        if (mCachePrefsProvider.isExists(key))
            return mCachePrefsProvider.getLong(key, defValue);

        long value = sp.getLong(key, defValue);
        mCachePrefsProvider.set(key, value);
        return value;
    }

    /**
     * Goes through get(key, null), which calls getString(key, null), so a missing key returns
     * null.
     */
    public String getString(String key) {
        return get(key, null);
    }

    public String getString(String key, String defValue) {
        if (mCachePrefsProvider.isExists(key))
            return mCachePrefsProvider.getString(key, defValue);

        String value = sp.getString(key, defValue);
        mCachePrefsProvider.set(key, value);
        return value;
    }

    /**
     * Follows the same pattern; the set returned comes from the cache or the file as it is, with
     * no copy made here.
     */
    public Set<String> getStringSet(String key, Set<String> def) {
        if (mCachePrefsProvider.isExists(key))
            return mCachePrefsProvider.getStringSet(key, def);

        Set<String> value = sp.getStringSet(key, def);
        mCachePrefsProvider.set(key, value);
        return value;
    }

    /**
     * The file entry is removed first through a direct editor, whose apply updates Android's
     * in-memory map at once; the cache is removed after that. Done in this order, a read that
     * misses the cache before the background commit cannot load the old value back into the cache.
     */
    public void remove(String key) {
        sp.edit().remove(key).apply();
        mCachePrefsProvider.remove(key);
        edit().remove(key).apply();
    }

    /**
     * One-shot check: reading a positive timestamp deletes it, so a second call returns false even
     * if it comes within the window.
     */
    public boolean getShowRatePopupFlag() {
        long openAfter = getLong(KEY_RATE_NEED_OPEN);
        if (openAfter > 0)
            remove(KEY_RATE_NEED_OPEN);
        // The stored value is in seconds. If it was set at 1000 and the check runs at 1020, 20 <
        // 30 gives true; at 1040 it gives false, but the entry is still removed.
        return openAfter != 0 && (System.currentTimeMillis() / 1000L) - openAfter < 30;
    }

    /**
     * Stores seconds, not milliseconds, to match the arithmetic in getShowRatePopupFlag.
     */
    public void setShowRatePopupFlag() {
        set(KEY_RATE_NEED_OPEN, System.currentTimeMillis() / 1000L);
    }

    public void setShowRatePopupFrom(int where) {
        set(KEY_RATE_FROM, where);
    }

    /**
     * Also one-shot: a nonzero origin is returned once and then removed, and 0 means nothing was
     * stored.
     */
    public int getShowRatePopupFrom() {
        int where = getInt(KEY_RATE_FROM);
        if (where != 0)
            remove(KEY_RATE_FROM);
        return where;
    }

    public void setMailMask(int mask) {
        set(KEY_MAIL_SETTINGS, mask);
    }

    public int getMailMask() {
        return getInt(KEY_MAIL_SETTINGS);
    }

    public void setFirstOpenDate(long time) { set(KEY_FIRST_OPEN_DATE, time); }

    public long getFirstOpenDate() { return getLong(KEY_FIRST_OPEN_DATE); }

    public void saveLastCloseDate(long pack) { set(KEY_LAST_CLOSE_DATE, pack); }

    public long getLastCloseDate() { return getLong(KEY_LAST_CLOSE_DATE); }

    public void removeLastCloseDate() { remove(KEY_LAST_CLOSE_DATE); }

    public void saveRateCloseTime(long when) { set(KEY_RATE_CLOSE_TIME, when); }

    public long getRateCloseTime() { return getLong(KEY_RATE_CLOSE_TIME); }

    /**
     * Sets the counter to 3 directly, whatever it held before; incrRateCloseCounter then counts up
     * from that value.
     */
    public void setRateCloseCounterForMonth() { set(KEY_RATE_CLOSE_COUNT, 3); }

    /**
     * Reads then writes, counting from 0 when the key is absent: the first call on an empty file
     * stores 1.
     */
    public void incrRateCloseCounter() { set(KEY_RATE_CLOSE_COUNT, getRateCloseCount() + 1); }

    public int getRateCloseCount() { return getInt(KEY_RATE_CLOSE_COUNT); }


    /**
     * Keeps a per-day count keyed by a yyyyMMdd string taken from the device's default time zone
     * and locale.
     */
    @SuppressLint("SimpleDateFormat")
    public void incrementVideoAdsTodayCounter() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String tmp = simpleDateFormat.format(new Date());
        String savedDay = get(KEY_VIDEO_ADS_DAY);

        // Same day: the stored count goes up by one. Any other day, or no day stored yet,
        // overwrites the day and restarts the count at 1, so the first ad after midnight gives 1,
        // not the old count plus one.
        if(savedDay != null && savedDay.equals(tmp)) {
            set(KEY_VIDEO_ADS_DAY_COUNTER, getInt(KEY_VIDEO_ADS_DAY_COUNTER, 0) + 1);
        } else {
            set(KEY_VIDEO_ADS_DAY, tmp);
            set(KEY_VIDEO_ADS_DAY_COUNTER, 1);
        }
    }

    @SuppressLint("SimpleDateFormat")
    public int getVideoAdsTodayCounter() {
        // Read-only view of the same counter. A stale day gives 0 without resetting the stored
        // values; the next increment does that.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String tmp = simpleDateFormat.format(new Date());
        String savedDay = get(KEY_VIDEO_ADS_DAY);

        if(savedDay != null && savedDay.equals(tmp)) {
            return getInt(KEY_VIDEO_ADS_DAY_COUNTER, 0);
        } else {
            return 0;
        }
    }

    /**
     * Deletes both keys, so the next increment takes the "new day" branch and stores 1.
     */
    public void resetVideoAdsTodayCounter() {
        remove(KEY_VIDEO_ADS_DAY);
        remove(KEY_VIDEO_ADS_DAY_COUNTER);
    }

    /**
     * Null when no id is stored.
     */
    public String getRegistrationId() {
        return get(KEY_GCM_REG_ID);
    }

    public void clearRegistrationId() {
        remove(KEY_GCM_REG_ID);
    }

    public void setRegistrationId(String val) {
        set(KEY_GCM_REG_ID, val);
    }

    /**
     * Null when no token is stored.
     */
    public String getToken() {
        return get(KEY_TOKEN);
    }

    /**
     * Removed from the file's values at once, then from the cache: the shared editor commits later on
     * the executor, after tasks queued before (the push unsubscription), and a read that misses the
     * cache meanwhile would read the token back from the file into the cache.
     */
    public void clearToken() {
        sp.edit().remove(KEY_TOKEN).apply();
        remove(KEY_TOKEN);
    }

    public void setToken(String val) {
        set(KEY_TOKEN, val);
    }

    /**
     * Writes through the shared editor directly, skipping this instance's cache; the editor
     * updates the cache it holds and queues one commit for both keys.
     */
    public void saveRlData(String user, String password) {
        edit().putString(KEY_RL_USER, user)
                .putString(KEY_RL_PASSWORD, password).apply();
    }

    /**
     * Unlike remove, this does not edit the file directly, so the file keeps both keys until the
     * background commit runs.
     */
    public void deleteRlData() {
        edit().remove(KEY_RL_USER)
                .remove(KEY_RL_PASSWORD).apply();
    }

    public String getRlUser() {
        return get(KEY_RL_USER);
    }

    public String getRlPassword() {
        return get(KEY_RL_PASSWORD);
    }

    /**
     * All five values are buffered in one batch and written by a single background commit, so they
     * reach the file together.
     */
    public void saveBillingBackup(String productId, String data, String sign, String source, String paywall) {
        edit().putString(KEY_BILLING_BACKUP_TYPE, productId)
                .putString(KEY_BILLING_BACKUP_DATA, data)
                .putString(KEY_BILLING_BACKUP_SIGN, sign)
                .putString(KEY_BILLING_BACKUP_SOURCE, source)
                .putString(KEY_BILLING_BACKUP_PAYWALL, paywall)
                .apply();
    }

    /**
     * Removes the same five keys in one batch; like deleteRlData, the file holds them until the
     * executor commits.
     */
    public void clearBillingBackup() {
        edit().remove(KEY_BILLING_BACKUP_TYPE)
                .remove(KEY_BILLING_BACKUP_DATA)
                .remove(KEY_BILLING_BACKUP_SIGN)
                .remove(KEY_BILLING_BACKUP_SOURCE)
                .remove(KEY_BILLING_BACKUP_PAYWALL)
                .apply();
    }

    /**
     * Returns a wrapping editor shared by all instances that use this file name, not a new editor
     * per call; the wrapper is built once from this instance's file.
     */
    public SharedPreferences.Editor edit() {
        switch (mPrefPrefixName) {
            case PREF_NAME:
                if (instanceEditor == null) {
                    instanceEditor = new SharedPrefEditor(sp.edit());
                }
                return instanceEditor;
            case PREF_NAME_PERSIST:
                if (persistInstanceEditor == null)
                    persistInstanceEditor = new SharedPrefEditor(sp.edit());

                return persistInstanceEditor;
            // Every name other than the two fixed ones is a per-user file, so they all share
            // userInstanceEditor, which getUserInstance resets to null when the user changes.
            default:
                if (userInstanceEditor == null)
                    userInstanceEditor = new SharedPrefEditor(sp.edit());

                return userInstanceEditor;
        }
    }

    /**
     * Empties only the cache; the file is untouched, and later reads fill the cache again from it.
     */
    public void forceCacheClear() {
        if (mCachePrefsProvider != null) {
            mCachePrefsProvider.clear();
        }
    }

    /**
     * Replaces the cache provider with what CachedPrefsFactory returns for the flag; reads and
     * writes after this go to the new provider.
     */
    public void enableCaching(boolean enabled) {
        mCachePrefsProvider = CachedPrefsFactory.provide(enabled);
    }

    /**
     * Wraps an Android editor so each change also goes into CachedPrefsProvider's instance, and
     * moves the real commit onto a background executor.
     */
    public static class SharedPrefEditor implements SharedPreferences.Editor {

        /**
         * Taken from CachedPrefsProvider.getInstance(); SharedPrefs' own reads use the provider
         * from CachedPrefsFactory.
         */
        private CachedPrefsProvider mCachedPrefsProvider;
        /**
         * Reused for the life of this wrapper; each commit writes everything buffered into it up
         * to that moment, from any caller.
         */
        private final SharedPreferences.Editor mEditor;

        public SharedPrefEditor(SharedPreferences.Editor editor) {
            mEditor = editor;
            mCachedPrefsProvider = CachedPrefsProvider.getInstance();
        }

        /**
         * Each put updates the cache before buffering in the wrapped editor, so reads served from
         * the cache see it before anything reaches the file.
         */
        @Override
        public SharedPreferences.Editor putString(String key, @Nullable String value) {
            mCachedPrefsProvider.set(key, value);
            mEditor.putString(key, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putStringSet(String key, @Nullable Set<String> values) {
            mCachedPrefsProvider.set(key, values);
            mEditor.putStringSet(key, values);
            return this;
        }

        @Override
        public SharedPreferences.Editor putInt(String key, int value) {
            mCachedPrefsProvider.set(key, value);
            mEditor.putInt(key, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putLong(String key, long value) {
            mCachedPrefsProvider.set(key, value);
            mEditor.putLong(key, value);
            return this;
        }

        /**
         * Floats are written like the other types, but SharedPrefs has no float getter to read
         * them back.
         */
        @Override
        public SharedPreferences.Editor putFloat(String key, float value) {
            mCachedPrefsProvider.set(key, value);
            mEditor.putFloat(key, value);
            return this;
        }

        @Override
        public SharedPreferences.Editor putBoolean(String key, boolean value) {
            mCachedPrefsProvider.set(key, value);
            mEditor.putBoolean(key, value);
            return this;
        }

        /**
         * Drops the key from the cache now; the file keeps it until a later commit runs.
         */
        @Override
        public SharedPreferences.Editor remove(String key) {
            mCachedPrefsProvider.remove(key);
            mEditor.remove(key);
            return this;
        }

        /**
         * Empties the whole cache held by this editor now; the wrapped editor only marks the file
         * to be cleared when it commits.
         */
        @Override
        public SharedPreferences.Editor clear() {
            mCachedPrefsProvider.clear();
            mEditor.clear();
            return this;
        }

        /**
         * Returns true right away, before any write happens; the result of the real commit on the
         * executor is never returned to the caller.
         */
        @Override
        public boolean commit() {
            submit();
            return true;
        }

        /**
         * Identical to commit here: both only queue the background write.
         */
        @Override
        public void apply() {
            submit();
        }

        // writes are committed on a background executor
        private void submit() {
            // Each apply or commit queues one task; a task that runs after an earlier one has
            // already flushed the shared buffer commits whatever is left, which can be nothing.
            ExecutorsPoolProvider.getInstance().submit(() -> store());
        }

        /**
         * Runs on the executor thread; the wrapped editor's synchronous commit writes the buffered
         * changes to the file there.
         */
        private void store() {
            mEditor.commit();
        }
    }

}
