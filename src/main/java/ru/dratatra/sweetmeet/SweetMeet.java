/*
 * Keeps process-wide app state in static fields and exposes it through static getters and setters.
 * onCreate must run before the rest: it sets appContext and the start time, wires Snowplow and the
 * attribution tracker, and reads the advertising id on a pool thread. getDomain picks the API host
 * from a fixed order of overrides kept in prefs and falls back to regional constants, while
 * changeSubDomainIfExists rotates the stored domain inside its auth zone. Advert gating combines a
 * global countdown with per-placement cooldowns whose counters live on the placement config
 * objects. logout unregisters push, then closes the sockets, clears the token, prefs and current
 * user, and restarts at WelcomeActivity.
 */
package ru.dratatra.sweetmeet;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.snowplowanalytics.snowplow.Snowplow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cloud.pelnevan.api.PNDTracker;
import cloud.pelnevan.api.PNDTrackerInitListener;

import ru.dratatra.sweetmeet.activity.WelcomeActivity;
import ru.dratatra.sweetmeet.debug.domain.storage.DomainConfigStorage;
import ru.dratatra.sweetmeet.debug.domain.storage.pogo.AuthZoneModel;
import ru.dratatra.sweetmeet.debug.domain.storage.pogo.DomainActiveConfig;
import ru.dratatra.sweetmeet.debug.domain.storage.pogo.DomainModel;
import ru.dratatra.sweetmeet.fcm.FcmManager;
import ru.dratatra.sweetmeet.manager.ContentMappingManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.gamecard.GameCardBlockedClicks;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.ChatSettingProvider;
import ru.dratatra.sweetmeet.providers.SystemUserProvider;
import ru.dratatra.sweetmeet.providers.advert.PlacementItemConfig;
import ru.dratatra.sweetmeet.utils.LifecycleHandler;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.statistics.providers.SnowPlowProvider;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;
import ru.dratatra.sweetmeet.websocket.WebSocketListenerMeeting;
import ru.dratatra.sweetmeet.websocket.WebSocketListenerMsg;
import ru.dratatra.sweetmeet.websocket.WebSocketListenerTrustedOnline;
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting;
import ru.dratatra.sweetmeet.websocket.WebSocketMsg;

/**
 * The application object. Almost all of its state is static, so the rest of the app reaches it
 * without a context. The API domain can be set from outside with the JVM system property
 * "sweetmeet.domain" (for example "localhost:8443"); without it the domain comes from the config
 * the server sends.
 */
public class SweetMeet extends Application {

    /**
     * getDomain reads this property before anything else, so any non-empty value set through
     * System.setProperty wins over every stored or configured domain.
     */
    public static final String DOMAIN_PROPERTY = "sweetmeet.domain";

    private static final String APP_ID = "YOUR_APP_ID";
    /**
     * These three are the fallbacks at the end of getDomain: DOMAIN when the install is not
     * international, otherwise DOMAIN_EU for backend id 2 and DOMAIN_US for any other id.
     */
    private static final String DOMAIN = "api.example";
    private static final String DOMAIN_US = "us.api.example";
    private static final String DOMAIN_EU = "eu.api.example";
    /**
     * onCreate creates the Snowplow tracker under this namespace.
     */
    private static final String SNOWPLOW_NAMESPACE = "appTracker";

    /**
     * onCreate sets this before any other step, and readAdvertisingId and the other static helpers
     * that need a context read it.
     */
    public static Context appContext;
    public static Activity lastResumedActivity;
    public static boolean unreadFirstMessagesPopupClosed;
    public static GameCardBlockedClicks sBlockedClicksCard;
    public static boolean sIsGiftSentSuccessfully;
    public static boolean sIsPhotoDownloaded;
    public static boolean sIsDrawerShowed;

    /**
     * onCreate sets this once, and isCooldownOver measures each placement's startup delay from it.
     */
    private static long sAppStartTime;
    /**
     * It starts equal to the app start time and changes only through setLastEventTimestamp.
     */
    private static long sLastEventTimestamp;
    /**
     * getDomain consults this only after the property, the test-device domain and the stage
     * domain, and skips it when it is null or empty.
     */
    private static String sOverrideDomain;
    /**
     * When nothing is stored under the international key, isInternational reports true, so a fresh
     * install resolves to a regional domain.
     */
    private static final boolean INTERNATIONAL_DEFAULT = true;
    private static JsonObject sSocialButtons;
    private static JsonArray sSocialAuth;
    /**
     * readAdvertisingId writes this on a pool thread and other threads read it, hence volatile. It
     * stays null until that read finishes, and after a failed read.
     */
    private static volatile String sGoogleAid;
    private static volatile boolean sLimitAdTrackingEnabled;
    /**
     * The tracker's onAttributionInit callback sets this to true, and nothing in this class sets
     * it back to false.
     */
    private static volatile boolean sPNDTrackerDeviceInfoInited;
    private static boolean sOpenedFromNewMessagePush;
    private static boolean sOpenedFromComeBackAdsPush;
    private static boolean sOpenedFromComeBackSheLikesYouPush;
    private static boolean sIsBoostInWWMShown;
    private static boolean sIsBoostInContactsShown;
    /**
     * getContentMappingManager creates this lazily under the class lock.
     */
    private static ContentMappingManager sContentMappingManager;
    private static final PndSign sPndSign = new PndSign();
    private static final UXTracker sTracker = new UXTracker();

    @Override
    public void onCreate() {
        super.onCreate();

        // This assignment comes first because later steps read appContext, and so do static
        // helpers such as readAdvertisingId.
        appContext = getApplicationContext();
        // The same timestamp seeds the last-event time, so both start at launch.
        sAppStartTime = System.currentTimeMillis();
        sLastEventTimestamp = sAppStartTime;

        // The lifecycle handler is registered before any activity starts, because
        // IsApplicationVisible delegates to LifecycleHandler.
        registerActivityLifecycleCallbacks(new LifecycleHandler());
        Fresco.initialize(this);

        // The Snowplow endpoint is the site root that siteUrl derives with an empty path.
        Snowplow.createTracker(this, SNOWPLOW_NAMESPACE, siteUrl(""));
        StatisticsManager.getInstance().addProvider(new SnowPlowProvider(), IStatSendable.STATS_PROVIDER.SNOW_PLOW);

        // The listener is set before initialize, so it is already in place for any callback the
        // tracker raises once it starts.
        PNDTracker.getInstance().setInitListener(new PNDTrackerInitListener() {
            @Override
            public void onAttributionInit() {
                sPNDTrackerDeviceInfoInited = true;
            }

            @Override
            public void onSessionStart() {
                // the session's data, which GameActivity sends once with user.sessionStarted
                PNDTracker tracker = PNDTracker.getInstance();
                SharedPrefs prefs = SharedPrefs.getInstance();
                prefs.set(SharedPrefs.KEY_SESSION_ID, tracker.getSessionId());
                prefs.set(SharedPrefs.KEY_SESSION_NUMBER, tracker.getSessionNumber());
                prefs.set(SharedPrefs.KEY_SESSION_FIRST, tracker.getDeviceInfo().isFirstStart());
                prefs.set(SharedPrefs.KEY_SESSION_FIRST_TIME_OPEN, tracker.getFirstOpenTime());
                prefs.set(SharedPrefs.KEY_ALLOW_ATTRIBUTION, tracker.isAllowPostAttribution());
                // KEY_SESSION_DATA_SAVED is written last, so code that checks it finds the other
                // session keys already stored.
                prefs.set(SharedPrefs.KEY_SESSION_DATA_SAVED, true);
            }

            @Override
            public void onSessionEnd() {
            }
        });
        PNDTracker.getInstance().initialize(this);
        PNDTracker.getInstance().trackSessionEvents(true); // session_start (fs_is_first on the install's first) and session_end
        PNDTracker.getInstance().enableForegroundTracking(this);

        // AdvertisingIdClient.getAdvertisingIdInfo blocks and must not run on the main thread, so
        // the read goes to the shared executor. Until it completes, getGoogleAid returns null.
        ExecutorsPoolProvider.getInstance().submit(SweetMeet::readAdvertisingId);
    }

    private static void readAdvertisingId() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
            sGoogleAid = info.getId();
            sLimitAdTrackingEnabled = info.isLimitAdTrackingEnabled();
        } catch (Exception e) {
            sGoogleAid = null;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getAppId() {
        return APP_ID;
    }

    public static String getGoogleAid() {
        return sGoogleAid;
    }

    public static boolean isLimitAdTrackingEnabled() {
        return sLimitAdTrackingEnabled;
    }

    public static boolean isPNDTrackerDeviceInfoInited() {
        return sPNDTrackerDeviceInfoInited;
    }

    public static PndSign getPndSign() {
        return sPndSign;
    }

    public static UXTracker getTracker() {
        return sTracker;
    }

    public static StatisticsManager getStatistics() {
        return StatisticsManager.getInstance();
    }

    /**
     * getStatistics, getAHGStatSender and getFmStatSender all return the same StatisticsManager
     * singleton.
     */
    public static StatisticsManager getAHGStatSender() {
        return StatisticsManager.getInstance();
    }

    public static StatisticsManager getFmStatSender() {
        return StatisticsManager.getInstance();
    }

    public static CachedPrefsProvider getCachedPrefsProvider() {
        return CachedPrefsProvider.getInstance();
    }

    /**
     * The method is synchronized so that concurrent first calls share one instance instead of each
     * creating its own.
     */
    public static synchronized ContentMappingManager getContentMappingManager() {
        if (sContentMappingManager == null) {
            sContentMappingManager = new ContentMappingManager();
        }
        return sContentMappingManager;
    }

    // region domain

    /**
     * The first of: the system property, a test device's custom domain, the stage domain, the
     * production domain from the config, the domain picked on the debug screen, and the default
     * domain of the backend.
     */
    public static String getDomain() {
        String domain = System.getProperty(DOMAIN_PROPERTY);
        if (!TextUtils.isEmpty(domain)) {
            return domain;
        }

        // On a test device any non-null stored custom domain is returned, whereas the stage domain
        // below must also be non-empty.
        if (CachedPrefsProvider.getInstance().getBoolean("isTestDevice", false)) {
            domain = CachedPrefsProvider.getInstance().getString("customDomainViaApp", null);
            if (domain != null) {
                return domain;
            }
        }

        if (SharedPrefs.getInstance().getBoolean("stage_enable", false)) {
            domain = SharedPrefs.getInstance().getString("stage_domain", null);
            if (!TextUtils.isEmpty(domain)) {
                return domain;
            }
        }

        if (!TextUtils.isEmpty(sOverrideDomain)) {
            return sOverrideDomain;
        }

        // Here the code only checks that a stored config exists; the subdomain itself comes from
        // DomainConfigStorage.
        if (SharedPrefs.getPersistInstance().get("active_domain_config", null) != null) {
            return DomainConfigStorage.INSTANCE.getActiveConfig().getDomain().getSubdomain();
        }

        if (!isInternational()) {
            return DOMAIN;
        }
        // Backend id 2 selects DOMAIN_EU. The default 1, and any other id, select DOMAIN_US.
        return getUserBackendId() == 2 ? DOMAIN_EU : DOMAIN_US;
    }

    public static void setOverrideDomain(String domain) {
        sOverrideDomain = domain;
    }

    /**
     * Moves to the next domain of the active auth zone, when the config lists one.
     */
    public static void changeSubDomainIfExists() {
        // While the domain config is disabled, the active domain stays as it is.
        if (!DomainConfigStorage.INSTANCE.isEnabled()) {
            return;
        }

        DomainActiveConfig active = DomainConfigStorage.INSTANCE.getActiveConfig();
        for (AuthZoneModel zone : DomainConfigStorage.INSTANCE.getZones()) {
            // Only the zone whose auth zone matches the active config is searched.
            if (!zone.getAuthZone().equals(active.getAuthZone())) {
                continue;
            }

            List<DomainModel> domains = zone.getDomains();
            for (int i = 0; i < domains.size(); i++) {
                // A zone with a single domain has nowhere to rotate, so nothing is stored. Nothing
                // changes either when the active subdomain is not in the list.
                if (domains.get(i).getSubdomain().equals(active.getDomain().getSubdomain()) && domains.size() > 1) {
                    // The modulo wraps the last entry around to the first: with domains a, b, c
                    // and c active, a becomes active.
                    DomainModel next = domains.get((i + 1) % domains.size());
                    // Once this config is stored, getDomain returns its subdomain on the next
                    // call, unless an earlier override applies.
                    DomainConfigStorage.INSTANCE.store(new DomainActiveConfig(zone.getTitle(), zone.getAuthZone(), next));
                    return;
                }
            }
        }
    }

    /**
     * Only the two backend ids that getDomain distinguishes, 1 and 2, pass this check.
     */
    public static boolean checkIfBackendIdIsValid(int backendId) {
        return backendId == 1 || backendId == 2;
    }

    public static int getUserBackendId() {
        return SharedPrefs.getPersistInstance().getInt("internationalBackendId", 1);
    }

    public static boolean isInternational() {
        return SharedPrefs.getPersistInstance().getBoolean("international", INTERNATIONAL_DEFAULT);
    }

    public static void setInternational(boolean international) {
        SharedPrefs.getPersistInstance().set("international", international);
        // The second flag records that the choice was made explicitly, so it can be told apart
        // from INTERNATIONAL_DEFAULT.
        SharedPrefs.getPersistInstance().set("international_set", true);
    }

    private static String siteUrl(String path) {
        String oapiUrl = OapiRequest.getOapiUrl();
        // Everything before the /oapi/method/ segment is kept and path is appended, so "/policy/"
        // lands at the site root. If the URL has no such segment, indexOf returns -1 and substring
        // throws.
        return oapiUrl.substring(0, oapiUrl.indexOf("/oapi/method/")) + path;
    }

    public static String getPolicyUrl() {
        return siteUrl("/policy/");
    }

    public static String getTermsUrl() {
        return siteUrl("/terms/");
    }

    public static String getAgreementUrl() {
        return siteUrl("/agreement/");
    }

    /**
     * The fragment starts with &, so it must be appended to a query string that already exists.
     */
    public static String versionParams() {
        return "&build=1639&bundle_version=1.20.298";
    }

    // endregion

    // region users

    public static String getUserIdString() {
        return SharedPrefs.getInstance().getString("user_id", null);
    }

    public static String getSupportUserId() {
        return SharedPrefs.getInstance().getString("supportID", null);
    }

    public static boolean isSweety(String userId) {
        // The assist id is stored as an int, so it is turned into a string before comparing: a
        // stored 42 matches the id "42". Without a stored assist id, no user counts as one.
        return userId != null && SharedPrefs.getInstance().contains("assistID")
                && userId.equals(String.valueOf(SharedPrefs.getInstance().getInt("assistID")));
    }

    public static boolean isSweety(UserModelBase user) {
        return user != null && isSweety(user.getId());
    }

    public static boolean isSupportUser(String userId) {
        // A null id never matches, even when no support id is stored.
        return userId != null && userId.equals(getSupportUserId());
    }

    public static boolean isSupportUser(UserModelBase user) {
        return user != null && isSupportUser(user.getId());
    }

    public static boolean isSystemUser(String userId) {
        return userId != null && userId.equals(SystemUserProvider.getInstance().getSystemUserId());
    }

    public static boolean isSystemUser(UserModelBase user) {
        return user != null && isSystemUser(user.getId());
    }

    public static boolean isUserAllowedChatLinks(UserModelBase user) {
        if (user == null || user.getId() == null) {
            return false;
        }
        try {
            // The allowed set holds longs, so the id is parsed first. A non-numeric id gives false
            // instead of an exception.
            return ChatSettingProvider.getInstance().getUserIdsAllowedChatLinks().contains(Long.parseLong(user.getId()));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isMale() {
        UserModelCurrent user = CurrentUserManager.getInstance().get();
        if (user != null) {
            return user.isMale();
        }
        // Without a loaded current user, the gender saved in prefs decides; with none saved, the
        // user counts as male.
        return SharedPrefs.getInstance().getInt("currentUserGender", UserModelBase.GENDER_MALE) == UserModelBase.GENDER_MALE;
    }

    /**
     * A paid meeting is the server's VIP state of the current user.
     */
    public static boolean isMeetingPaid() {
        UserModelCurrent user = CurrentUserManager.getInstance().get();
        return user != null && user.isVip();
    }

    public static String getDeviceInfo() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + "), "
                + Build.MANUFACTURER + " " + Build.MODEL + ", build 1639 (1.20.298)";
    }

    // endregion

    // region config from the server

    public static void setSocialButtons(JsonObject socialButtons) {
        sSocialButtons = socialButtons;
    }

    public static JsonObject getSocialButtons() {
        return sSocialButtons;
    }

    public static void setSocialAuth(JsonArray socialAuth) {
        sSocialAuth = socialAuth;
    }

    public static boolean isAuthAvailable(String type) {
        // Before setSocialAuth has been called, every type is unavailable.
        if (sSocialAuth == null) {
            return false;
        }
        for (JsonElement element : sSocialAuth) {
            // Only primitive entries are compared, as strings; arrays, objects and nulls inside
            // the array are skipped.
            if (element.isJsonPrimitive() && type.equals(element.getAsString())) {
                return true;
            }
        }
        return false;
    }

    // endregion

    // region adverts

    /**
     * The global cooldown between fullscreen adverts, countdownTimeForAdvert seconds.
     */
    public static boolean isTimeToShowAdvert() {
        // A missing timestamp counts as 0, so an advert that was never shown passes at once.
        long lastShown = SharedPrefs.getInstance().getLong("lastTimeFullscreenAdvertShown", 0L);
        // The countdown is stored in seconds. A value of 30 becomes 30000 ms, so an advert shown
        // 10 s ago blocks the next one and one shown 31 s ago does not. A missing value means no
        // countdown.
        long countdown = SharedPrefs.getInstance().getLong("countdownTimeForAdvert", 0L) * 1000L;
        return System.currentTimeMillis() - lastShown >= countdown;
    }

    public static boolean isTimeToShowAdvertInPlace(PlacementItemConfig.PLACE place) {
        PlacementItemConfig config = AdvertSettingsProvider.getInstance().getConfigByPlace(place);
        // A placement with no config, or with its cooldown switched off, is never held back.
        if (config == null || !config.isCooldownEnable()) {
            return true;
        }

        // Each placement keeps its own last-shown time under a key suffixed with the enum name.
        long lastShown = SharedPrefs.getInstance().getLong("lastTimeFullscreenAdvertShown_" + place.name(), 0L);
        if (isCooldownOver(config, lastShown)) {
            // The counter restarts whenever the cooldown has elapsed.
            config.setCooldownCurrentCounter(0);
            return true;
        }

        // Inside the cooldown every cooldownResetCount-th request is let through.
        int counter = config.getCooldownCurrentCounter() + 1;
        // Example with a reset count of 3: the first two requests inside the cooldown return false
        // and store 1 and 2. The third reaches 3, is let through and resets the counter to 0. A
        // reset count of 0 or less lets nothing through until the cooldown ends.
        if (config.getCooldownResetCount() > 0 && counter >= config.getCooldownResetCount()) {
            config.setCooldownCurrentCounter(0);
            return true;
        }
        config.setCooldownCurrentCounter(counter);
        return false;
    }

    /**
     * This is the same gate as isTimeToShowAdvertInPlace, with two differences. It uses the
     * config's separate fake counter, and it reads one last-shown time shared by every placement
     * instead of a per-place key.
     */
    public static boolean isTimeToShowFakeAdvertInPlace(PlacementItemConfig.PLACE place) {
        PlacementItemConfig config = AdvertSettingsProvider.getInstance().getConfigByPlace(place);
        if (config == null || !config.isCooldownEnable()) {
            return true;
        }

        long lastShown = SharedPrefs.getInstance().getLong("lastTimeFakeFullscreenAdvertShown", 0L);
        if (isCooldownOver(config, lastShown)) {
            config.setFakeCooldownCurrentCounter(0);
            return true;
        }

        int counter = config.getFakeCooldownCurrentCounter() + 1;
        if (config.getCooldownResetCount() > 0 && counter >= config.getCooldownResetCount()) {
            config.setFakeCooldownCurrentCounter(0);
            return true;
        }
        config.setFakeCooldownCurrentCounter(counter);
        return false;
    }

    private static boolean isCooldownOver(PlacementItemConfig config, long lastShown) {
        // Both limits must pass: the placement's startup delay, measured from app start, and its
        // cooldown, measured from the last show.
        long now = System.currentTimeMillis();
        return now - sAppStartTime >= config.getStartupDelay()
                && now - lastShown >= config.getCooldownDelayInMillis();
    }

    public static void sendLeaveFromAds() {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "leave_from_ads");
    }

    // endregion

    // region time

    private static final int[] TIME_BOUNDS_SECS = {0, 1, 3, 5, 10, 30, 60, 180, 600};

    /**
     * The lower bound, in seconds, of the range the time falls in: 0, 1, 3, 5, 10, 30, 60, 180
     * or 600.
     */
    public static int getTimeDiaposoneInSecs(long millis) {
        // Integer division truncates, so 4999 ms counts as 4 s.
        long secs = millis / 1000L;
        int bound = TIME_BOUNDS_SECS[0];
        // The bounds ascend, so the last bound not above secs wins: 45 s passes 0 through 30,
        // fails at 60 and gives 30. Negative input matches no bound and keeps 0.
        for (int value : TIME_BOUNDS_SECS) {
            if (secs >= value) {
                bound = value;
            }
        }
        return bound;
    }

    /**
     * The range the time falls in, for example "3-5" for 4 s and "600+" from 10 minutes on.
     */
    public static String getTimeDiaposone(long millis) {
        // The bound is paired with the next one in the table, so 45 s gives "30-60". 600 has no
        // successor: the loop stops before it, and the result is "600+".
        int bound = getTimeDiaposoneInSecs(millis);
        for (int i = 0; i < TIME_BOUNDS_SECS.length - 1; i++) {
            if (TIME_BOUNDS_SECS[i] == bound) {
                return bound + "-" + TIME_BOUNDS_SECS[i + 1];
            }
        }
        return bound + "+";
    }

    public static long getAppStartTime() {
        return sAppStartTime;
    }

    public static long getLastEventTimestamp() {
        return sLastEventTimestamp;
    }

    public static void setLastEventTimestamp(long timestamp) {
        sLastEventTimestamp = timestamp;
    }

    // endregion

    // region flags

    public static boolean IsApplicationVisible() {
        return LifecycleHandler.isApplicationVisible();
    }

    public static boolean IsOpenedFromNewMessagePush() {
        return sOpenedFromNewMessagePush;
    }

    public static void setOpenedFromNewMessagePush(boolean opened) {
        sOpenedFromNewMessagePush = opened;
    }

    public static boolean IsOpenedFromComeBackAdsPush() {
        return sOpenedFromComeBackAdsPush;
    }

    public static void setOpenedFromComeBackAdsPush(boolean opened) {
        sOpenedFromComeBackAdsPush = opened;
    }

    public static boolean IsOpenedFromComeBackSheLikesYouPush() {
        return sOpenedFromComeBackSheLikesYouPush;
    }

    public static void setOpenedFromComeBackSheLikesYouPush(boolean opened) {
        sOpenedFromComeBackSheLikesYouPush = opened;
    }

    public static boolean isIsBoostInWWMShown() {
        return sIsBoostInWWMShown;
    }

    public static void setIsBoostInWWMShown(boolean shown) {
        sIsBoostInWWMShown = shown;
    }

    public static boolean isIsBoostInContactsShown() {
        return sIsBoostInContactsShown;
    }

    public static void setIsBoostInContactsShown(boolean shown) {
        sIsBoostInContactsShown = shown;
    }

    /**
     * Asks for the rate popup, remembering the screen it was asked from.
     */
    public static void setShowPopupFlag(int where) {
        // Both values go into SharedPrefs, so they last until they are read or until clearUserData
        // clears those prefs.
        SharedPrefs.getInstance().setShowRatePopupFlag();
        SharedPrefs.getInstance().setShowRatePopupFrom(where);
    }

    // endregion

    public static void setRobotoMediumTypeface(TextView textView) {
        // This uses the platform's medium sans-serif family, not a bundled font file.
        textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    public static void connectWebsockets(Context context) {
        WebSocketMeeting meeting = WebSocketMeeting.getInstance();
        // Listeners are added before connect, so they are registered by the time each socket
        // opens.
        meeting.addListener("meeting", new WebSocketListenerMeeting(context));
        meeting.addListener("trusted_online", WebSocketListenerTrustedOnline.Companion.getInstance());
        meeting.connect();

        WebSocketMsg msg = WebSocketMsg.getInstance();
        msg.addListener("msg", new WebSocketListenerMsg(context));
        msg.connect();
    }

    /**
     * Drops the session of this user: the push subscription, the sockets, the token, the prefs
     * and the current user, then starts the app again.
     */
    public static void logout(Activity activity) {
        // Push is unregistered before the token and prefs are cleared, and the restart runs last,
        // once every store has been reset.
        FcmManager.getInstance().unregister();
        clearUserData(activity);
        restartApp(activity);
    }

    public static void clearUserData(Activity activity) {
        // The sockets are closed before the token is cleared. Only the SharedPrefs.getInstance
        // prefs are cleared; values read through getPersistInstance, such as the international
        // choice, the backend id and the active domain config, stay.
        WebSocketMeeting.getInstance().close();
        WebSocketMsg.getInstance().close();
        OapiSession.getInstance().clearToken();
        SharedPrefs.getInstance().clear();
        CurrentUserManager.getInstance().set(null, "logout");
    }

    public static void restartApp(Activity activity) {
        Intent intent = new Intent(activity, WelcomeActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so
        // WelcomeActivity starts as its only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Signs a request for the sm-secret-sign header. The signing key is not part of this code, so
     * the token is empty.
     */
    public static class PndSign {
        public String getToken(String json) {
            return "";
        }
    }

    /**
     * Counts UX events (name, target, source, placement) in the app's own statistics.
     */
    public static class UXTracker {
        public void sendUXEvent(Map<String, String> params) {
            // The params are copied into a new HashMap, so later changes by the caller do not
            // reach the recorded event.
            Statistic.getInstance().incrementEvent(new HashMap<>(params));
        }
    }
}
