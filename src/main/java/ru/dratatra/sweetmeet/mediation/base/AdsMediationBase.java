/*
 * Runs the ad lifecycle of one placement. It fetches an ordered list of ad units from the backend,
 * loads them one at a time through provider adapters, and shows the first one that loads. init
 * throttles calls and hands the fetch to a background executor. The response, or the default
 * units, feeds startAdWork, which selects a unit, builds its adapter and starts a timed load.
 * Adapter callbacks move the shared AdapterState, and each error or timeout advances
 * tryNextProviderUnit until a unit loads or the list ends. showAdvert then dispatches on the
 * provider: it either opens a native-ad activity or calls the network's own show method, and it
 * reports statistics at every step.
 */
package ru.dratatra.sweetmeet.mediation.base;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ironsource.mediationsdk.IronSource;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.my.target.ads.BaseInterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Pair;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.ad.AdMobNativeAdActivity;
import ru.dratatra.sweetmeet.activity.ad.FacebookNativeAdActivity;
import ru.dratatra.sweetmeet.activity.ad.MaxNativeAdActivity;
import ru.dratatra.sweetmeet.activity.ad.MyTargetNativeAdActivity;
import ru.dratatra.sweetmeet.activity.ad.PangleNativeAdActivity;
import ru.dratatra.sweetmeet.activity.ad.YandexModernNativeActivity;
import ru.dratatra.sweetmeet.activity.ad.YandexNativeAdActivity;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.adapter.fullscreen.AdMobInterstitialMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.fullscreen.AdMobNativeMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.fullscreen.BigoInterstitialAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.fullscreen.FacebookInterstitialMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.fullscreen.FacebookNativeMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.fullscreen.FyberInterstitialMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.fullscreen.IronsourceInterstitialMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.fullscreen.MaxInterstitialAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.fullscreen.MaxNativeMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.fullscreen.MintegralInterstitialMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.fullscreen.MyTargetInterstitialMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.fullscreen.MyTargetNativeMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.fullscreen.PangleInterstitialMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.fullscreen.PangleNativeMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.fullscreen.UnityInterstitialMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.fullscreen.YandexInterstitialMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.fullscreen.YandexNativeMediationAdapter;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.mediation.model.PlacementCommonInfo;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.BaseStatistic;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;

/**
 * Subclasses supply two strings: the requested place string through getPlaceId and the real place
 * string through getRealPlaceId. The throttle map, the PND entries, the provider-list request and
 * nearly every statistics event are keyed by them. This object is the listener handed to each
 * adapter in initAdapterByProvider, so the AdsMediationListeners methods below are the route by
 * which load results re-enter this class.
 */
public abstract class AdsMediationBase implements AdsMediationListeners {
    /**
     * These are the return values of showAdvert and showAdvertByProvider. CODE_SHOW_ERROR means a
     * branch found no usable ad and returned early. CODE_SHOW_SUCCESS means the flow reached the
     * success reporting at the end of showAdvertByProvider, which happens after the show call or
     * activity launch has been issued.
     */
    public final static int CODE_SHOW_ERROR = 0;
    public final static int CODE_SHOW_SUCCESS = 1;

    /**
     * Sets how many failures one unit may have before the placement moves on. Both
     * onTimeoutLoadInternal and onErrorLoadInternal increment mCountFailLoadingByProvider and
     * compare it with this value. At 1, the first failure resets the counter and calls
     * tryNextProviderUnit, so the else branch that reloads through the same adapter is taken only
     * if this value is raised.
     */
    private final int MAX_COUNT_FAIL_LOADING_ON_PROVIDER = 1;
    /**
     * Minimum gap in milliseconds between two provider-list requests for the same place in init:
     * 10000 ms, or 10 seconds. Place ids containing "reward" or "meeting-feed-native" are exempt
     * and request every time.
     */
    private final int LOAD_DELAY = 10000;

    /**
     * One-shot action stored by setCallableOnClose. onClose runs it and then clears it, so a
     * second close event does nothing until a new action is set.
     */
    private Runnable closeCallable;

    /**
     * UUID pair exchanged with the content-mapping manager. It is passed to loadUuids and replaced
     * by the pair the callback returns. getContentMappingUUIDsList turns it into URLs, and
     * sendUUIDS hands it back and clears it. The Pair is raw, so each half is cast to String when
     * read.
     */
    private Pair mContentMappingUUIDs;

    /**
     * onShowSuccess fires 1500 ms after showAdvertByProvider reaches its success path. The call is
     * posted through a Handler, and only when a listener was set at that moment.
     */
    public interface OnShowListener {
        void onShowSuccess();
    }

    /**
     * Событие которое происходит после закрытия рекламы
     * (не путать с закрытием доп рекламы)
     */
    public interface OnAdvertCloseListener {
        /**
         * The listener is stored by setOnCloseListener and returned by getOnCloseListener. No
         * method of this class calls onAdvertClose itself; onClose runs only the separate
         * closeCallable.
         */
        void onAdvertClose();
    }

    /**
     * Состояния
     */
    public enum AdapterState {
        /**
         * Информация о провайдерах загружается
         */
        PROVIDER_INFO_LOADING(1),
        /**
         * Загружается конкретный провайдер
         */
        ADVERT_LOADING(2),
        /**
         * Загрузка завершена успешно
         */
        LOADED(3),
        /**
         * Остановлен.
         * Все этапы загрузки прошли, но реклама не загружена.
         * После окончания этого состояния загрузка продолжится только при новом вызове.
         * Например новом вызове метода init
         */
        STOPPED(4),
        /**
         * Загрузка некоторого провайдера завершена с ошибкой
         * Начнется загрузка следующего провайдера
         */
        LOADING_FAILED(5),
        /**
         * Информация о провайдерах загружена.
         * Но конкретный провайдер ещё нет.
         * Нужно для того чтобы обработать приход ответа
         * на наш запрос на информацию о размещении после того как мы уже перешли в загрузку рекламы.
         */
        PROVIDER_INFO_LOADED(6),

        /**
         * onShown sets this state after its reports. isLoaded requires LOADED, so it is false
         * here, and getPlaceStatus reports "failed" until another load reaches LOADED.
         */
        SHOWN(7),

        /**
         * Set in two cases: when the default-unit lookup returns null, or when tryNextProviderUnit
         * runs past the last unit. onErrorLoadInternal and onSuccessLoad ignore callbacks that
         * arrive in this state, and isLoaded is false.
         */
        PLACEMENT_STOPPED(8),

        /**
         * onTimeoutLoadInternal sets this state. While it holds, onErrorLoadInternal and
         * onSuccessLoad return at once. A late result from an abandoned load therefore cannot mark
         * the placement loaded or advance the unit list a second time.
         */
        LOADING_TIMEOUT(10);

        private int state;

        AdapterState(int state) {
            this.state = state;
        }

    }

    /**
     * Known placement strings. Subclasses return one of these ids from getPlaceId, and getLogText
     * maps the id back to a constant for its place_string field.
     */
    public enum Places {
        COMPATIBILITY("compatibility_fullscreen"),
        GAME("meeting-feed-fullscreen"),
        FULLSCREEN_REWARD_FALLBACK("fullscreen_reward_fallback"),
        GAME_EXPENSIVE("meeting-feed-expensive-fullscreen"),
        GAME_PAID_TRAFFIC("meeting-feed-paid-traffic-fullscreen"),
        PROFILE_FULLSCREEN("profile"),
        AFTER_MESSAGE("messenger"),
        DRAWER("fullscreen_tabs"),
        CHAT_EXIT("fullscreen_chat"),
        CHAT_START("fullscreen_start_chat"),
        FEED_INLINE("meeting-feed-inline"),
        CHAT_INLINE("inline-nativ-chat"),
        ADD_COINS_INLINE("inline-nativ-coin"),
        EVENTS_INLINE("inline-nativ-event"),
        LIKES_INLINE("inline-nativ-like"),
        PROFILE_INLINE("inline-nativ-profile"),
        WANNAMEET_INLINE("inline-nativ-simp"),
        CONTACTS_INLINE("inline-contacts"),
        /**
         * "meeting-feed-native" is one of the two id fragments that bypass the LOAD_DELAY throttle
         * in init. This card placement is requested every time init runs.
         */
        FEED_CARD("meeting-feed-native"),

        PROFILE_EMBEDDED_NATIVE("profile-block"),

        VIDEO_FULLSCREEN("fullscreen_video"),

        /**
         * Every id from here to the end of the enum contains "reward", as does
         * FULLSCREEN_REWARD_FALLBACK above. init therefore skips the 10-second throttle for all of
         * them.
         */
        FEED_REWARD_FULLSCREEN("feed-reward-second"),
        FEED_REWARD_REWARDER("feed-reward-first"),
        MESSENGER_REWARD_FIRST("messenger-reward-first"),
        MESSENGER_REWARD_SECOND("messenger-reward-second"),
        MESSENGER_REWARD_THIRD("messenger-reward-third"),

        WWM_REWARD("wwm-reward"),

        PHOTO_UNLOCK_REWARD("photo-unlock-reward"),

        PHOTO_SEND_REWARD("photo-send-reward"),

        CHAT_SAVE_RECOVER("save-chat-reward"),
        WANT_CHAT_SPOTLIGHT("lets-talk-reward"),
        GENERATE_MESSAGE_REWARD("generate-message-reward"),
        GIFT_REWARD("gift-reward");

        private String id;

        Places(String identifier) {
            this.id = identifier;
        }

        /**
         * Linear search over values() comparing ids with equals; the first match wins. Any string
         * not listed, including null, falls back to GAME. For example, "messenger" gives
         * AFTER_MESSAGE, while "some-new-place" gives GAME and is logged by getLogText as GAME.
         */
        public static Places getById(String id) {
            for (Places place : Places.values()) {
                if (place.getId().equals(id)) {
                    return place;
                }
            }

            return GAME;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Backend provider ids for each network and ad format. Only ids that have a case in
     * setCurrentAdapterByProvider get an adapter. The rest end with a null adapter and are skipped
     * by tryNextProviderUnit, or stay idle when they come first in startAdWork.
     */
    public enum Providers {
        YANDEX_NATIVE(11),
        YANDEX_CAROUSEL_NATIVE(100),
        YANDEX_INTERSTETIAL(17),
        YANDEX_REWARD(40),
        YANDEX_CARD(13200),
        MY_TARGET_NATIVE(20),
        MY_TARGET_INTERSTITIAL(19),
        MY_TARGET_REWARD(38),
        ADMOB_BANNER(48),
        ADMOB_INTERSTITIAL(46),
        ADMOB_NATIVE(45),
        ADMOB_REWARD(47),
        FACEBOOK_NATIVE(7),
        FACEBOOK_INTERSTITIAL(42),
        FACEBOOK_BANNER(44),
        FACEBOOK_NATIVE_BANNER(94),
        UNITY_INTERSTITIAL(64),
        UNITY_BANNER(65),
        MAX_BANNER(91),
        MAX_NATIVE(88),
        MAX_MREC(9102),
        MAX_REWARDED(89),
        MAX_CARDS_NATIVE(9100),
        ADMOB_CARDS_NATIVE(4800),
        MAX_INTERSTITIAL(90),
        PANGLE_INTERSTITIAL(96),
        PANGLE_NATIVE(98),
        PANGLE_BANNER(97),
        MINTEGRAL_BANNER(114),
        MINTEGRAL_INT(113),
        IRONSOURCE_INT(68),
        FYBER_INT(104),
        FYBER_BANNER(105),
        BIGO_INT(13402),
        BIGO_NATIVE(13400),
        BIGO_BANNER(13403),
        BIGO_REWARD(13401),
        BIGO_NATIVE_BANNER(13404);

        private int id;

        Providers(int identifier) {
            this.id = identifier;
        }

        /**
         * Returns the constant whose numeric id matches. For example, 90 gives MAX_INTERSTITIAL.
         * An unlisted id such as 12345 also resolves to YANDEX_NATIVE, so that unit is handed a
         * YandexNativeMediationAdapter and, when shown, takes the YANDEX_NATIVE activity branch.
         */
        public static Providers getById(int id) {
            for (Providers provider : Providers.values()) {
                if (provider.getId() == id) {
                    return provider;
                }
            }

            //fallback to YANDEX NATIVE
            return YANDEX_NATIVE;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Stored on every init call, including throttled ones. It is passed to adapters on init and
     * used to launch the native-ad activities and to call show on interstitials.
     */
    protected ReferrerActivity mActivity;
    /**
     * When true, the MAX_INTERSTITIAL branch calls showAd with the unit's placement id as its
     * placement argument instead of the no-argument showAd. This class never assigns it, so it
     * stays false unless set from outside.
     */
    protected boolean isEnableUnionPlacement;
    /**
     * Returned by isCooldownsCheckDisable. This class neither sets nor reads it otherwise, so it
     * keeps its default false unless assigned elsewhere.
     */
    protected boolean disableCooldownsCheck;
    // Вся информация о полученной рекламе
    protected ArrayList<AdsProviderUnit> mProvidersInfo = new ArrayList<>();
    // Информация о провайдере и его блоке по которому мы сейчас загружаем рекламу
    protected AdsProviderUnit mCurrentProviderUnit;
    // Адаптер работы с рекламой
    protected AdsMediationAdapter mCurrentAdsAdapter;
    // Текущее состояние.
    private AdapterState mCurrentState;
    // Сколько с момента последней успешной загрузки было неудачных загрузок на текущем провайдере
    protected int mCountFailLoadingByProvider = 0;

    /**
     * onStartLoad sets this timestamp, and the duration reported on success, error and timeout is
     * measured from it. Each of those three paths resets it to 0 after reporting, but only inside
     * the block that runs for a unit with a non-null placement id.
     */
    private long mStartLoadAdvertTimestamp;

    private OnAdvertCloseListener onCloseListener;
    /**
     * OnShowListener работает в паре с showAdvert
     * если реклама не успеет нагрузиться в отведенное ей время, то тогда метод
     * onShowSuccess не будет вызван
     */
    private OnShowListener onShowListener;

    /**
     * Position of mCurrentProviderUnit within mProvidersInfo. clearProviderInfo resets it to 0. It
     * changes only when setCurrentProviderUnit(int) succeeds, and tryNextProviderUnit asks for one
     * past it.
     */
    protected int mCurrentIndexInProviderInfo;

    /**
     * Starts at -1 so the constructor fills it from shared preferences. It is exposed only through
     * getMaxTimeForInterstitialsMisclick.
     */
    protected int mMaxTimeForInterstitialsMisclick = -1;

    // Время последней загрузки по каждому размещению
    protected HashMap<String, Long> mLastLoadTime = new HashMap<>();

    // Информация о размещении
    protected PlacementCommonInfo currentPlacemenInfo;

    /**
     * Passed unchanged to loadUuids on every provider-list request. This class never changes it,
     * so the value stays true unless a subclass alters it.
     */
    protected boolean needToLoadUUIDs = true;

    /**
     * Field initialisers run before the constructor body, so the field is still -1 here and the
     * check always passes. The preference "maxTimeForInterstitialsMisclickAccept" is read once per
     * instance, with 3000 used when it is absent.
     */
    public AdsMediationBase() {
        if (mMaxTimeForInterstitialsMisclick < 0)
            mMaxTimeForInterstitialsMisclick = SharedPrefs.getInstance().getInt("maxTimeForInterstitialsMisclickAccept", 3000);
    }

    /**
     * Resets the placement for reuse. A null state makes the next getProvidersInfo report
     * last_status "first_time". A fresh mLastLoadTime lets the next init through without waiting
     * for LOAD_DELAY. Because mProvidersInfo becomes null, saveProvidersInfo drops the next server
     * response and the success handler falls back to the default units, which also recreates the
     * list. The current adapter and closeCallable are left as they are.
     */
    public void destroy() {
        mCurrentState = null;
        mProvidersInfo = null;
        mCurrentProviderUnit = null;
        mLastLoadTime = new HashMap<>();
    }

    /**
     * инициирует получение и отображение рекламы
     */
    public void init(ReferrerActivity activity) {
        // Assigned before the throttle check, so even a throttled call replaces the activity later
        // used for showing and for adapter init.
        mActivity = activity;

        // Данные задержки нужны чтобы не запрашивать чаще раза в 10 секунд списки реклам, кроме тех,
        // которые являются обязательными (например вознаграждаемая/мотивирующая реклама)
        long lastLoadTime = mLastLoadTime.get(getPlaceId()) == null ? 0 : (long) mLastLoadTime.get(getPlaceId());
        // Example with LOAD_DELAY at 10000: place "meeting-feed-fullscreen" was last requested at
        // 50000. A call at 58000 satisfies 58000 <= 60000, so init returns and keeps the old
        // timestamp. A call at 61000 proceeds and stores 61000. The fetch-error path and an
        // exhausted unit list write 0 here, which lets the next call through at once.
        if ((!getPlaceId().contains("reward") && !getPlaceId().contains("meeting-feed-native")) && System.currentTimeMillis() <= lastLoadTime + LOAD_DELAY) {
            return;
        } else {
            // The timestamp is stored before the background fetch starts. A second init within 10
            // seconds is therefore throttled even while the first request is still pending or
            // about to fail.
            mLastLoadTime.put(getPlaceId(), System.currentTimeMillis());
        }

        // Вызываем инит в фоновом потоке, чтобы не висил экран
        ExecutorsPoolProvider.getInstance().submit(this::getProvidersInfo);
    }

    /**
     * Empties the list in place and leaves a null list null. It also rewinds the cursor and drops
     * the selected unit, so the next setCurrentProviderUnit() starts again from index 0.
     */
    private void clearProviderInfo() {
        if (mProvidersInfo != null && !mProvidersInfo.isEmpty()) {
            mProvidersInfo.clear();
        }
        mCurrentIndexInProviderInfo = 0;
        mCurrentProviderUnit = null;
    }

    /**
     * Создать модель без даты - несколько полей которые нужно собрать для всех моделей
     */
    private void createAdInfoModel() {
        PlacementCommonInfo placementInfo;

        // Builds the common placement info from five values: the unit's placement id, the id
        // AdvertSettingsProvider maps to the real place string, both place strings, and the unit
        // group ("n/a" when null). If no unit is selected, calling getPlacementId on null throws.
        // That exception is caught and logged, and currentPlacemenInfo keeps its previous value.
        try {
            placementInfo = new PlacementCommonInfo(
                    getCurrentAdUnit().getPlacementId(),
                    AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId()),
                    getPlaceId(),
                    getRealPlaceId(),
                    getCurrentAdUnit().getGroup() == null ? "n/a" : getCurrentAdUnit().getGroup()
            );

            currentPlacemenInfo = placementInfo;
        } catch (NullPointerException e) {
            Log.e("==adv", "Can not create ad info because unit is null");
        }
    }

    private String getAdvertKey() {
        return "adv" + getPlaceId();
    }

    /**
     * Текстовые данные о текущей загрузке
     * Используется для упрощения логов
     */
    private String getLogText() {
        // Returns "" when no unit is selected, so early log lines carry only their prefix.
        // place_string goes through Places.getById, so a place id missing from the enum is logged
        // as GAME. Locale.ENGLISH keeps the %d provider id in ASCII digits whatever the device
        // locale.
        return mCurrentProviderUnit == null ? "" : String.format(Locale.ENGLISH, "block_id: %s, provider_id: %d, place_id: %s (%s), place_string: %s",
                mCurrentProviderUnit.getBlockId(),
                mCurrentProviderUnit.getProviderId(),
                getPlaceId(),
                mCurrentProviderUnit.getPlacementId(),
                Places.getById(getPlaceId()).toString());
    }

    /**
     * Получение информации по блокам рекламы для размещения.
     */
    private void getProvidersInfo() {
        // The previous state is captured before the guard and before it is overwritten below, so
        // startAdWork can send it as last_status. A null state maps to "first_time".
        String currentStatus = getHumanReadableStatus(mCurrentState);

        // A call made while a request is outstanding returns here, so overlapping init calls
        // produce one backend request. The guard holds until the response handler sets
        // PROVIDER_INFO_LOADED or LOADING_FAILED, or until destroy nulls the state.
        if (mCurrentState == AdapterState.PROVIDER_INFO_LOADING) {
            return;
        }

        // Set on the executor thread before the UUID and network calls, so isLoading() reports
        // true from this point until a handler changes the state.
        setState(AdapterState.PROVIDER_INFO_LOADING);

        // Request parameters are the requested place string as placement_group, plus a build
        // number and a version name that are written here as literals rather than read from the
        // installed package.
        OapiRequest.Parameters vk_params = new OapiRequest.Parameters();
        vk_params.put("placement_group", getPlaceId());
        vk_params.put("appBuild", 1639);
        vk_params.put("appVersionName", "1.20.298");

        // The UUIDs are loaded first, and the units request is sent from inside their callback, so
        // mContentMappingUUIDs already holds the new pair when the units arrive. The previous pair
        // and needToLoadUUIDs are passed in, and the pair given to the callback replaces the
        // stored one.
        SweetMeet.getContentMappingManager().loadUuids(needToLoadUUIDs, mContentMappingUUIDs, uuids -> {
            mContentMappingUUIDs = uuids;
            // Calls the backend method meeting.getUnitsForPlacement for this placement. The result
            // arrives as a JSON array in onSuccess, or as an OapiError, possibly null, in onError.
            OapiRequest request = new OapiRequest("meeting.getUnitsForPlacement", vk_params, 2);
            request.send(new OapiRequest.OapiCallbackArray() {
                @Override
                public void onSuccess(@NonNull JsonArray response) {
                    // The old list is cleared only once new data has arrived, so a failed request
                    // leaves the previous units and index untouched.
                    clearProviderInfo();
                    saveProvidersInfo(response);
                    // PROVIDER_INFO_LOADED is set before the default fallback is checked. A
                    // placement that ends up stopped for lack of defaults therefore passes briefly
                    // through a state that isLoading() counts as loading.
                    setState(AdapterState.PROVIDER_INFO_LOADED);

                    // An empty or missing server list falls back to the default units from
                    // AdvertSettingsProvider. A null result stops the placement with
                    // PLACEMENT_STOPPED, and startAdWork is never called. An empty but non-null
                    // default list is accepted as it is.
                    if (mProvidersInfo == null || mProvidersInfo.isEmpty()) {
                        ArrayList<AdsProviderUnit> defaultAdUnits = AdvertSettingsProvider.getInstance().getDefaultAdUnitsByPlacement(getPlaceId());

                        if (defaultAdUnits == null) {
                            setState(AdapterState.PLACEMENT_STOPPED);
                            return;
                        }

                        // Cleared again so the index restarts at 0 and the defaults are the only
                        // entries. The null check that follows recreates the list when destroy had
                        // set it to null.
                        clearProviderInfo();

                        if (mProvidersInfo == null) {
                            mProvidersInfo = new ArrayList<>();
                        }

                        mProvidersInfo.addAll(defaultAdUnits);

                        // The age of the default configuration is reported in whole seconds. The
                        // millisecond difference is integer-divided by 1000, so 65400 ms is sent
                        // as 65.
                        long delta = System.currentTimeMillis() - AdvertSettingsProvider.getInstance().getLastDefaultAdUnitsConfigTimestamp();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("delta", delta / 1000);

                        // в мсек проверить
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "default_config_start_load", params);
                    }

                    // Runs inside the response callback with the status captured before the
                    // request. last_status therefore describes what the placement was doing when
                    // init triggered this fetch, not the intermediate PROVIDER_INFO states.
                    startAdWork(currentStatus);
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {
                    // A failed request starts no load and keeps the previous units and adapter.
                    // LOADING_FAILED also releases the in-flight guard in getProvidersInfo, so the
                    // next init can try again.
                    setState(AdapterState.LOADING_FAILED);

                    if (mLastLoadTime != null) {
                        // В случае ошибки отмечаем что нагрузили. Потом при возврате назад, уход
                        // на другую площадку произойдет повторно и повторная попытка нагрузки отложится
                        mLastLoadTime.put(getPlaceId(), Long.valueOf("0"));
                    }
                }
            });

            return null;
        });
    }

    /**
     * Сохранить во внутреннею переменную полученный массив провайдеров
     */
    private void saveProvidersInfo(JsonArray jsonArray) {
        // Appends one AdsProviderUnit for each array element that has an "attributes" member, in
        // server order, and that order is the order units are tried. Elements without the member
        // are skipped. An element that is not a JSON object makes getAsJsonObject throw. With a
        // null list, as after destroy, the whole response is dropped.
        if (mProvidersInfo == null) return;

        for (JsonElement element : jsonArray) {
            JsonObject jsonBlockInfo = element.getAsJsonObject();
            if (jsonBlockInfo.has("attributes")) {
                mProvidersInfo.add(new AdsProviderUnit(jsonBlockInfo.get("attributes").getAsJsonObject()));
            }
        }
    }

    public ArrayList<String> getContentMappingUUIDsList() {
        ArrayList<String> uuids = new ArrayList<>();

        try {
            String additional = "https://" + SweetMeet.getDomain() + "/content/";
            uuids.add(additional + (String) mContentMappingUUIDs.getFirst());
            uuids.add(additional + (String) mContentMappingUUIDs.getSecond());
        } catch (Exception e) {
        }

        return uuids;
    }

    /**
     * Запрускаем стартовую загрузку
     */
    private void startAdWork(String currentStatus) {
        // Selects the unit at the current index, which clearProviderInfo reset to 0. If the list
        // is empty no unit is selected, and the placement_id parameter below is left out.
        setCurrentProviderUnit();

        HashMap<String, Object> params = new HashMap<>();
        params.put("last_status", currentStatus);
        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
        }

        // placement_string_real is added only when the subclass returns a non-empty real place
        // string. placement_string_requested is always sent.
        if (!getRealPlaceId().isEmpty()) {
            params.put("placement_string_real", getRealPlaceId());
        }

        params.put("placement_string_requested", getPlaceId());

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS_NEW",
                "placement_preload_start", params);

        // The same start is also sent to Statistic as advert_placement_preload_start, without a
        // block id.
        sendAdStatusToServer("placement_preload_start");

        // These three calls must run in this order: init needs the adapter just built for the
        // selected unit, and load relies on init having given it that unit and this listener. When
        // the first unit's provider has no adapter, both later calls return at once, no load
        // starts and the state stays PROVIDER_INFO_LOADED.
        setCurrentAdapterByProvider();
        initAdapterByProvider();
        loadAdByAdapter();
    }

    /**
     * Начать имитировать все процедуры работы с mediation для 1ого провайдера
     */
    private void startMockProcess() {
        clearProviderInfo();
        mProvidersInfo.add(new AdsProviderUnit(Providers.IRONSOURCE_INT.getId(), "14828193"));
        setState(AdapterState.PROVIDER_INFO_LOADED);

        if (mProvidersInfo.size() > 0) {
            setCurrentProviderUnit();
            setCurrentAdapterByProvider();
            initAdapterByProvider();
            loadAdByAdapter();
        }
    }

    /**
     * Получить информацию про конкретный блок провайдера по его ID
     * В результате в эту переменную пойдет то, что мы получаем от mediation
     */
    private void setCurrentProviderUnit() {
        // Re-selects the unit at the stored index and discards the boolean result. An out-of-range
        // index leaves mCurrentProviderUnit as it was, which after clearProviderInfo means null.
        setCurrentProviderUnit(mCurrentIndexInProviderInfo);
    }

    /**
     * Получить информацию про конкретный блок провайдера
     * В результате в эту переменную пойдет то, что мы получаем от mediation
     */
    private boolean setCurrentProviderUnit(int index) {
        // Returns false with no changes when the list is null or the index is past its end.
        // tryNextProviderUnit uses this to detect the end of the list, and relies on the last
        // tried unit staying current so its final reports can name it. For example, with 3 units,
        // index 2 succeeds and index 3 returns false.
        boolean result = false;

        if (mProvidersInfo != null && mProvidersInfo.size() > index) {
            mCurrentProviderUnit = mProvidersInfo.get(index);

            // The selected unit object itself is modified. Its requested placement id becomes the
            // real place string before it is used for loading and reporting.
            mCurrentProviderUnit.setRequestedPlacementId(getRealPlaceId());
            mCurrentIndexInProviderInfo = index;
            result = true;

            // Runs after the unit and index are stored because it reads the unit back through
            // getCurrentAdUnit(). This is what refreshes getPlacementInfo for each newly selected
            // unit.
            createAdInfoModel();
        }
        return result;
    }

    /**
     * Инициализация адаптера рекламы
     */
    private void initAdapterByProvider() {
        // The adapter is null when the unit's provider has no case in setCurrentAdapterByProvider.
        if (mCurrentAdsAdapter == null) return;
        // Passes the application context, the activity from init, the selected unit and this
        // object as the listener. The adapter reports through this class's AdsMediationListeners
        // methods, whose identity checks compare against mCurrentAdsAdapter.
        mCurrentAdsAdapter.init(SweetMeet.getAppContext(), mActivity, mCurrentProviderUnit, this);
    }

    /**
     * Коллбек о том что реклама успешно отображена
     * специальный коллбек нужен для того чтобы можно было преждевременно запустить таймер до превышения
     * которого коллбек не будет вызван.
     */
    private void onShowSuccessCallback() {
        // Posted by showAdvertByProvider with a 1500 ms delay, and only when onShowListener was
        // non-null at show time. The field is read again when this fires.
        onShowListener.onShowSuccess();
    }

    /**
     * Загрузить рекламу используя текущий адаптер.
     */
    private void loadAdByAdapter() {
        if (mCurrentAdsAdapter == null) return;
        // Starts the load with the timeout carried by the selected unit. Passing this object lets
        // a timeout come back through onTimeoutLoad. A non-null adapter is assumed to have a
        // selected unit. The same call is used for a same-unit retry after a failure.
        mCurrentAdsAdapter.loadWithTimeout(this, mCurrentProviderUnit.getTimeout());
        // getOrCreate makes the PND entry for this place on first use. Its state is set to
        // AD_START_LOAD right after the load is requested, and later calls on the same entry
        // update it.
        MediationPNDProvider.getInstance().getOrCreate(getPlaceId()).setCurrentState(MediationPNDEvent.MediationEventState.AD_START_LOAD);
    }

    /**
     * The requested place string. It keys the throttle map and the PND entries, is sent as
     * placement_group in the provider-list request, and appears as placement_string_requested in
     * most events.
     */
    public abstract String getPlaceId();

    /**
     * The real place string. It is sent as placement_string_real when non-empty, looked up in
     * AdvertSettingsProvider, and stamped into each selected unit. Callers call isEmpty() on it
     * directly, so it must not return null; an empty string means there is no real place.
     */
    public abstract String getRealPlaceId();

    /**
     * Коллбек, вызываемый когда не удалось загрузить
     * рекламу по истечении заданного таймаута
     */
    @Override
    public void onTimeoutLoad(AdsMediationAdapter mediationAdapter) {
        // This identity check drops reports from any adapter other than the current one, such as
        // an adapter already replaced by the next unit.
        if (mCurrentAdsAdapter != mediationAdapter) return;
        onTimeoutLoadInternal();
    }

    private void onTimeoutLoadInternal() {
        // Acts only in ADVERT_LOADING, which only onStartLoad sets, so a timeout that arrives
        // after success, error or show is ignored. The adapter is destroyed before the placement
        // moves on. LOADING_TIMEOUT then makes onErrorLoadInternal and onSuccessLoad ignore any
        // late result.
        if (getState() != AdapterState.ADVERT_LOADING) return;
        mCurrentAdsAdapter.destroy();
        setState(AdapterState.LOADING_TIMEOUT);
        // Incremented before the reports so the limit check at the end of the method sees this
        // timeout.
        mCountFailLoadingByProvider++;
        Log.i("==adv", "TIMEOUT LOADING: " + getLogText());

        // The advert_timeout event and the two SNOW_PLOW events below are sent only for a unit
        // with a non-null placement id. The numeric counter between them is incremented in every
        // case.
        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            HashMap<String, String> event = new HashMap<>();
            event.put("name", "advert_timeout");
            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
            event.put("placement_string_requested", getPlaceId());

            if (!getRealPlaceId().isEmpty())
                event.put("placement_string_real", getRealPlaceId());

            event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
            event.put("block_id", mCurrentProviderUnit.getBlockId());
            Statistic.getInstance().incrementEvent(event);
        }

        Statistic.getInstance().increment(1013);

        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("provider_id", mCurrentProviderUnit.getProviderId());
            params.put("block_id", mCurrentProviderUnit.getBlockId());
            params.put("placement_id", mCurrentProviderUnit.getPlacementId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ADS_NEW",
                    "provider_load_timeout", params);
        }

        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            HashMap<String, Object> params = new HashMap<>();
            // getTimeDiaposone converts the milliseconds elapsed since onStartLoad into the
            // duration value sent with the event.
            String duration = SweetMeet.getTimeDiaposone(System.currentTimeMillis() - mStartLoadAdvertTimestamp);
            params.put("duration", duration);
            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            params.put("provider_id", mCurrentProviderUnit.getProviderId());
            params.put("block_id", mCurrentProviderUnit.getBlockId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ADS_NEW",
                    "provider_load_time_on_timeout", params);
            // Reset only inside this block, so for a unit with a null placement id the start time
            // from onStartLoad stays until the next onStartLoad overwrites it.
            mStartLoadAdvertTimestamp = 0;
        }

        // With MAX_COUNT_FAIL_LOADING_ON_PROVIDER at 1, this branch is always taken: the counter
        // goes from 0 to 1, is reset to 0, and the next unit is tried. The else branch reloads
        // through the current adapter.
        if (mCountFailLoadingByProvider >= MAX_COUNT_FAIL_LOADING_ON_PROVIDER) {
            mCountFailLoadingByProvider = 0;
            tryNextProviderUnit();
        } else {
            loadAdByAdapter();
        }
    }

    /**
     * Коллбек, вызываемый когда не удалось загрузить рекламу
     */
    @Override
    public void onErrorLoad(AdsMediationAdapter mediationAdapter) {
        // Applies the same stale-adapter filter as onTimeoutLoad before the shared error handling
        // runs.
        if (mCurrentAdsAdapter != mediationAdapter) return;
        onErrorLoadInternal();
    }

    /**
     * Public, so it can also be called directly without the adapter identity check. It returns
     * early after a timeout or once the placement has stopped, so one failed unit is counted and
     * advanced only once. Unlike the timeout path, it does not destroy the adapter here;
     * setCurrentAdapterByProvider destroys it when the next unit is selected.
     */
    public void onErrorLoadInternal() {
        if (getState() == AdapterState.LOADING_TIMEOUT || getState() == AdapterState.PLACEMENT_STOPPED)
            return;
        setState(AdapterState.LOADING_FAILED);
        // Incremented before the reports so the limit check at the end sees this error.
        mCountFailLoadingByProvider++;
        Log.i("==adv", "ERROR LOADING: " + getLogText());

        Statistic.getInstance().increment(1007);
        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            HashMap<String, String> event = new HashMap<>();
            event.put("name", "advert_error");
            // Events carry placement_id when the unit's id is non-empty and fall back to
            // placement_string_real otherwise. Most reports in this class repeat this rule. Units
            // with a null placement id skip all three reports in this method.
            if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                event.put("placement_id", mCurrentProviderUnit.getPlacementId());
            else event.put("placement_string_real", getRealPlaceId());

            event.put("placement_string_requested", getPlaceId());
            event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
            event.put("block_id", mCurrentProviderUnit.getBlockId());
            Statistic.getInstance().incrementEvent(event);
        }

        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("provider_id", mCurrentProviderUnit.getProviderId());
            params.put("block_id", mCurrentProviderUnit.getBlockId());
            if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            else
                params.put("placement_string_real", getRealPlaceId());

            params.put("placement_string_requested", getPlaceId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ADS_NEW",
                    "provider_load_fail", params);

            // Mirrored to Statistic as advert_provider_load_fail, with the failed unit's block id
            // attached.
            sendAdStatusToServer("provider_load_fail", mCurrentProviderUnit.getBlockId());
        }

        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            HashMap<String, Object> params = new HashMap<>();
            String duration = SweetMeet.getTimeDiaposone(System.currentTimeMillis() - mStartLoadAdvertTimestamp);
            params.put("duration", duration);
            if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            else
                params.put("placement_string_real", getRealPlaceId());

            params.put("placement_string_requested", getPlaceId());

            params.put("provider_id", mCurrentProviderUnit.getProviderId());
            params.put("block_id", mCurrentProviderUnit.getBlockId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ADS_NEW",
                    "provider_load_time_on_fail", params);

            sendAdStatusToServer("provider_load_time_on_fail", mCurrentProviderUnit.getBlockId());
            mStartLoadAdvertTimestamp = 0;
        }

        // Makes the same decision as the timeout path. With the limit at 1, every error moves to
        // the next unit, and after the last unit the placement becomes PLACEMENT_STOPPED.
        if (mCountFailLoadingByProvider >= MAX_COUNT_FAIL_LOADING_ON_PROVIDER) {
            mCountFailLoadingByProvider = 0;
            tryNextProviderUnit();
        } else {
            loadAdByAdapter();
        }
    }

    /**
     * Overload that sends the status without a block_id.
     */
    public void sendAdStatusToServer(String status) {
        sendAdStatusToServer(status, null);
    }

    @Override
    public void onStartLoad() {
        // The only place ADVERT_LOADING is set, so onTimeoutLoadInternal acts only after the
        // current adapter has reported that its load began.
        setState(AdapterState.ADVERT_LOADING);
        Log.i("==adv", "START LOAD: " + getLogText());
        // The counter is incremented for every start, whether or not a unit is selected. The
        // provider_load_start reports below require a unit.
        Statistic.getInstance().increment(1006);

        if (mCurrentProviderUnit != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("provider_id", mCurrentProviderUnit.getProviderId());
            params.put("block_id", mCurrentProviderUnit.getBlockId());

            if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            else
                params.put("placement_string_real", getRealPlaceId());

            params.put("placement_string_requested", getPlaceId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ADS_NEW",
                    "provider_load_start", params);

            sendAdStatusToServer("provider_load_start");
        }

        // Taken after the start reports. The duration sent later on success, error or timeout is
        // measured from this moment.
        mStartLoadAdvertTimestamp = System.currentTimeMillis();
    }

    @Override
    public void onSuccessLoad(AdsMediationAdapter mediationAdapter, String providerTitle) {
        // Forwards with a null block id, so the reports below fall back to the unit's own block
        // id.
        onSuccessLoad(mediationAdapter, providerTitle, null);
    }

    @Override
    public void onSuccessLoad(AdsMediationAdapter mediationAdapter, String providerTitle, String blockId) {
        // Ignores a success from a replaced adapter, or one that arrives after a timeout or after
        // the placement stopped. The placement therefore never becomes LOADED from an abandoned
        // load.
        if (mCurrentAdsAdapter != mediationAdapter || getState() == AdapterState.LOADING_TIMEOUT ||
                getState() == AdapterState.PLACEMENT_STOPPED) return;

        // LOADED is set before any report, so isLoaded() can already be true while the events
        // below are being sent.
        setState(AdapterState.LOADED);
        Log.i("==adv", "ADVERT LOADED: " + getLogText());

        Statistic.getInstance().increment(1009);

        if (mCurrentProviderUnit != null) {
            // A block id from the adapter, when given, overrides the unit's block id here and in
            // the provider_load_ok and duration reports below. placement_preload_ok carries no
            // block id.
            MediationPNDProvider.getInstance().getOrCreate(getPlaceId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                    .setBlockId(blockId == null ? mCurrentProviderUnit.getBlockId() : blockId)
                    .setAdGroup(mCurrentProviderUnit.getGroup())
                    .setProviderTitle(providerTitle)
                    .setPlacementId(mCurrentProviderUnit.getPlacementId())
                    .sendLogAdLoaded();
        }

        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            HashMap<String, Object> params = new HashMap<>();

            if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            else
                params.put("placement_string_real", getRealPlaceId());

            params.put("placement_string_requested", getPlaceId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ADS_NEW",
                    "placement_preload_ok", params);

            sendAdStatusToServer("placement_preload_ok");
        }

        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("provider_id", mCurrentProviderUnit.getProviderId());
            params.put("block_id", blockId == null ? mCurrentProviderUnit.getBlockId() : blockId);

            if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            else
                params.put("placement_string_real", getRealPlaceId());

            params.put("placement_string_requested", getPlaceId());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ADS_NEW",
                    "provider_load_ok", params);

            sendAdStatusToServer("provider_load_ok", blockId == null ? mCurrentProviderUnit.getBlockId() : blockId);
        }

        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            HashMap<String, Object> params = new HashMap<>();
            String duration = SweetMeet.getTimeDiaposone(System.currentTimeMillis() - mStartLoadAdvertTimestamp);
            params.put("duration", duration);
            if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            else
                params.put("placement_string_real", getRealPlaceId());

            params.put("placement_string_requested", getPlaceId());

            params.put("provider_id", mCurrentProviderUnit.getProviderId());
            params.put("block_id", blockId == null ? mCurrentProviderUnit.getBlockId() : blockId);

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ADS_NEW",
                    "provider_load_time_on_success", params);

            sendAdStatusToServer("provider_load_time_on_success", blockId == null ? mCurrentProviderUnit.getBlockId() : blockId);
            mStartLoadAdvertTimestamp = 0;

        }
    }

    /**
     * Sends one Statistic event named "advert_" plus the status. For example, "placement_show_ok"
     * becomes advert_placement_show_ok. placement_id is put even if it is null whenever a unit
     * exists, placement_string_real only when non-empty, and block_id only when given. Any
     * Throwable is swallowed, so a reporting failure never interrupts loading or showing.
     */
    public void sendAdStatusToServer(String status, @Nullable String blockId) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("name", "advert_" + status);

            if (mCurrentProviderUnit != null)
                params.put("placement_id", mCurrentProviderUnit.getPlacementId());

            if (!getRealPlaceId().isEmpty())
                params.put("placement_string_real", getRealPlaceId());

            params.put("placement_string_requested", getPlaceId());

            if (blockId != null)
                params.put("block_id", blockId);

            Statistic.getInstance().incrementEvent(params);
        } catch (Throwable throwable) {
            // do nothing
        }
    }

    /**
     * Отправить статистику о попытке показа незагруженной рекламы
     */
    public void sendAdvertStateEvent() {
        // Reports only attempts that find no loaded ad. The split uses isLoading, so
        // LOADING_FAILED, LOADING_TIMEOUT, STOPPED, PLACEMENT_STOPPED, SHOWN and a null state all
        // count as "not loading".
        if (!isLoaded()) {
            Log.i("==adv", "TRY SHOW BUT NOT LOADED: " + getLogText());
            Statistic.getInstance().increment(1005);
            Statistic.getInstance().increment(1008);

            if (isLoading()) {
                // This counter marks a show attempt made while a fetch or load was in progress.
                // The unit-level events below need a selected unit, which may still be null while
                // the provider list is loading.
                Statistic.getInstance().increment(1030);

                if (mCurrentProviderUnit != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    else
                        params.put("placement_string_real", getRealPlaceId());

                    params.put("placement_string_requested", getPlaceId());

                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ADS_NEW",
                            "placement_show_cant_because_loading", params);

                    sendAdStatusToServer("placement_show_cant_because_loading");
                }
            } else {
                // This counter marks an attempt made when nothing is loading, for example after
                // every unit failed or after the ad was already shown.
                Statistic.getInstance().increment(1031);

                if (mCurrentProviderUnit != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    else
                        params.put("placement_string_real", getRealPlaceId());

                    params.put("placement_string_requested", getPlaceId());

                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ADS_NEW",
                            "placement_show_cant_because_not_loading", params);

                    sendAdStatusToServer("placement_show_cant_because_not_loading");
                }
            }
        }
    }

    @Override
    public void onShown(String providerTitle, String blockId) {
        // The block id from the caller goes to the PND entry, while the advert_view event below
        // uses the unit's own block id.
        Log.i("==adv", "ADVERT SHOWN: " + getLogText());
        Statistic.getInstance().increment(1011);
        if (mCurrentProviderUnit != null) {
            //Log pnd provider statistic here
            MediationPNDProvider.getInstance().getOrCreate(getPlaceId())
                    .setAdGroup(mCurrentProviderUnit.getGroup())
                    .setProviderTitle(providerTitle)
                    .setPlacementId(mCurrentProviderUnit.getPlacementId())
                    .setBlockId(blockId)
                    .sendLogAdDisplayed();
        }

        if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
            HashMap<String, String> event = new HashMap<>();
            event.put("name", "advert_view");

            if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                event.put("placement_id", mCurrentProviderUnit.getPlacementId());
            else
                event.put("placement_string_real", getRealPlaceId());

            event.put("placement_string_requested", getPlaceId());

            event.put("block_id", mCurrentProviderUnit.getBlockId());

            Statistic.getInstance().incrementEvent(event);
        }

        // Set last, after all reports, so getLogText and the events above still see the unit as
        // loaded. From here isLoaded is false until another load reaches LOADED.
        setState(AdapterState.SHOWN);
    }

    /**
     * ОПЦИОНАЛЬНО
     * Событие при открытии рекламы, вызывается самой рекламой
     */
    @Override
    public void onOpen() {

    }

    @Override
    public void onClose() {
        // The action runs before it is cleared, so it fires once for each setCallableOnClose call.
        // If it throws, the field is not cleared and the action runs again on the next close.
        if (closeCallable != null) {
            closeCallable.run();
            closeCallable = null;
        }
    }

    /**
     * Установить текущий адаптер, который используем у текущего блока
     */
    public void setCurrentAdapterByProvider() {
        // The body runs when the list is null or non-empty. With an empty list the method returns
        // without touching the adapter, and it also returns early when no unit is selected.
        if (mProvidersInfo == null || !mProvidersInfo.isEmpty()) {
            if (mCurrentProviderUnit == null) {
                return;
            }

            // Unknown provider ids resolve to YANDEX_NATIVE here, so such units still receive an
            // adapter instead of being skipped.
            Providers provider = Providers.getById(mCurrentProviderUnit.getProviderId());

            // The previous adapter is destroyed before the replacement is built, including when
            // the new provider has no case and the field ends up null.
            if (mCurrentAdsAdapter != null) {
                mCurrentAdsAdapter.destroy();
            }

            // Each selection builds a fresh adapter instance. For example, provider 90 resolves to
            // MAX_INTERSTITIAL and gets a MaxInterstitialAdsMediationAdapter. Provider 89 resolves
            // to MAX_REWARDED and ends with a null adapter.
            switch (provider) {
                case YANDEX_NATIVE:
                    mCurrentAdsAdapter = new YandexNativeMediationAdapter();
                    break;
                case YANDEX_INTERSTETIAL:
                    mCurrentAdsAdapter = new YandexInterstitialMediationAdapter();
                    break;
                case MY_TARGET_NATIVE:
                    mCurrentAdsAdapter = new MyTargetNativeMediationAdapter();
                    break;
                case MY_TARGET_INTERSTITIAL:
                    mCurrentAdsAdapter = new MyTargetInterstitialMediationAdapter();
                    break;
                case FACEBOOK_NATIVE:
                    mCurrentAdsAdapter = new FacebookNativeMediationAdapter();
                    break;
                case FACEBOOK_INTERSTITIAL:
                    mCurrentAdsAdapter = new FacebookInterstitialMediationAdapter();
                    break;
                case ADMOB_NATIVE:
                    mCurrentAdsAdapter = new AdMobNativeMediationAdapter();
                    break;
                case ADMOB_INTERSTITIAL:
                    mCurrentAdsAdapter = new AdMobInterstitialMediationAdapter();
                    break;
                case UNITY_INTERSTITIAL:
                    mCurrentAdsAdapter = new UnityInterstitialMediationAdapter();
                    break;
                case MAX_INTERSTITIAL:
                    mCurrentAdsAdapter = new MaxInterstitialAdsMediationAdapter();
                    break;
                case MAX_NATIVE:
                    mCurrentAdsAdapter = new MaxNativeMediationAdapter();
                    break;
                case PANGLE_NATIVE:
                    mCurrentAdsAdapter = new PangleNativeMediationAdapter();
                    break;
                case PANGLE_INTERSTITIAL:
                    mCurrentAdsAdapter = new PangleInterstitialMediationAdapter();
                    break;
                case MINTEGRAL_INT:
                    mCurrentAdsAdapter = new MintegralInterstitialMediationAdapter();
                    break;
                case IRONSOURCE_INT:
                    mCurrentAdsAdapter = new IronsourceInterstitialMediationAdapter();
                    break;
                case FYBER_INT:
                    mCurrentAdsAdapter = new FyberInterstitialMediationAdapter();
                    break;
                case BIGO_INT:
                    mCurrentAdsAdapter = new BigoInterstitialAdsMediationAdapter();
                    break;
                // Providers without a case here are left with no adapter. These include the banner,
                // reward and card ids, MAX_MREC and BIGO_NATIVE.
                default:
                    mCurrentAdsAdapter = null;
                    break;
            }
        }
    }

    /**
     * Установщик обработчика для события закрытия рекламы
     */
    public void setOnCloseListener(OnAdvertCloseListener listener) {
        onCloseListener = listener;
    }

    public OnAdvertCloseListener getOnCloseListener() {
        return onCloseListener;
    }

    /**
     * Установщик обработчика для события показа рекламы
     */
    public void setOnShowListener(OnShowListener listener) {
        // Replaces any earlier listener. showAdvertByProvider checks the field when it succeeds,
        // and onShowSuccessCallback reads it again 1500 ms later.
        onShowListener = listener;
    }

    public AdsMediationAdapter getCurrentAdsAdapter() {
        return mCurrentAdsAdapter;
    }

    /**
     * Произошло ли прихождение рекламы
     */
    public boolean isLoaded() {
        // True only in LOADED, with an adapter whose getAd, given the requested place string,
        // returns non-null. The PLACEMENT_STOPPED and SHOWN comparisons are already implied by the
        // LOADED comparison.
        return mCurrentAdsAdapter != null && mCurrentState != AdapterState.PLACEMENT_STOPPED && mCurrentState != AdapterState.SHOWN &&
                mCurrentAdsAdapter.getAd(String.valueOf(getPlaceId())) != null && mCurrentState == AdapterState.LOADED;
    }

    /**
     * Загружается ли сейчас реклама
     */
    public boolean isLoading() {
        // PROVIDER_INFO_LOADED counts as loading because it covers the gap between the list
        // arriving and the first adapter calling onStartLoad. LOADING_FAILED and LOADING_TIMEOUT,
        // though they normally lead straight to the next unit, count as not loading.
        return mCurrentState == AdapterState.ADVERT_LOADING ||
                mCurrentState == AdapterState.PROVIDER_INFO_LOADING ||
                mCurrentState == AdapterState.PROVIDER_INFO_LOADED;
    }

    /**
     * Показать доп рекламу
     */
    public int showAdvert() {
        // Without an adapter, the attempt is reported as a preload failure and a view error, and
        // CODE_SHOW_ERROR is returned without entering the provider switch. The first report set
        // needs a selected unit. The second also needs a non-null placement id.
        if (mCurrentAdsAdapter == null) {
            if (mCurrentProviderUnit != null) {
                HashMap<String, Object> params = new HashMap<>();
                if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                    params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                else
                    params.put("placement_string_real", getRealPlaceId());

                params.put("placement_string_requested", getPlaceId());

                params.put("provider_id", mCurrentProviderUnit.getProviderId());

                // This status separates the missing-adapter case from the "null ad when show"
                // status used by the provider branches.
                String status = "null block when show";

                params.put("block_id", mCurrentProviderUnit.getBlockId());
                params.put("status", status);

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ADS_NEW",
                        "placement_preload_fail", params);

                sendAdStatusToServer("placement_preload_fail");

                // The PND entry for this place is marked AD_LOAD_FAILED, and the failure is logged
                // with the unit's placement id and group.
                MediationPNDProvider
                        .getInstance()
                        .getOrCreate(getPlaceId())
                        .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOAD_FAILED)
                        .setPlacementId(mCurrentProviderUnit.getPlacementId())
                        .setAdGroup(mCurrentProviderUnit.getGroup())
                        .sendLogAdLoadFailed();
            }

            if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                HashMap<String, String> event = new HashMap<>();
                event.put("name", "advert_view_error");

                if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                    event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                else
                    event.put("placement_string_real", getRealPlaceId());

                event.put("placement_string_requested", getPlaceId());

                event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                Statistic.getInstance().incrementEvent(event);
            }
            return CODE_SHOW_ERROR;
        }

        // From here the state is not consulted. With any adapter present the show proceeds even if
        // isLoaded() is false, and each provider branch checks its own ad object.
        BaseStatistic stats = Statistic.getInstance();

        if (mCurrentProviderUnit != null) {
            HashMap<String, Object> params = new HashMap<>();
            if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            else
                params.put("placement_string_real", getRealPlaceId());

            params.put("placement_string_requested", getPlaceId());

            params.put("provider_id", mCurrentProviderUnit.getProviderId());
            params.put("block_id", mCurrentProviderUnit.getBlockId());

            // placement_show_try goes to SNOW_PLOW and, through sendAdStatusToServer, to Statistic
            // as advert_placement_show_try. The advert_view_try event below is a separate named
            // event for the same attempt.
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ADS_NEW",
                    "placement_show_try", params);

            sendAdStatusToServer("placement_show_try", mCurrentProviderUnit.getBlockId());
        }

        if (mCurrentProviderUnit != null) {
            HashMap<String, String> event = new HashMap<>();
            event.put("name", "advert_view_try");

            if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                event.put("placement_id", mCurrentProviderUnit.getPlacementId());
            else
                event.put("placement_string_real", getRealPlaceId());

            event.put("placement_string_requested", getPlaceId());

            event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
            event.put("block_id", mCurrentProviderUnit.getBlockId());

            Statistic.getInstance().incrementEvent(event);
        }

        // Two numeric counters and a log line mark the attempt before dispatch. The result of
        // showAdvertByProvider is returned unchanged.
        Log.i("==adv", "TRY SHOW ADVERT: " + getLogText());
        stats.increment(1001);
        stats.increment(1010);
        return showAdvertByProvider();
    }

    /**
     * Callable directly, which bypasses showAdvert's adapter check. Every branch that calls
     * getAd() requires mCurrentAdsAdapter to be non-null, which showAdvert guarantees before
     * delegating.
     */
    public int showAdvertByProvider() {
        if (mCurrentProviderUnit == null) return CODE_SHOW_ERROR;

        Providers provider = Providers.getById(mCurrentProviderUnit.getProviderId());

        // The UUID pair is handed over before dispatch, so it is released even when a branch below
        // fails and returns CODE_SHOW_ERROR.
        sendUUIDS();

        // Native formats open a dedicated activity whose extras carry the place string as
        // keyAdInStore plus the placement and unit details. Interstitials are shown directly
        // through the network object from getAd(). Most failure branches send
        // placement_preload_fail with status "null ad when show", an advert_view_error event and a
        // PND failure log, then return CODE_SHOW_ERROR.
        switch (provider) {
            case YANDEX_NATIVE: {
                // newDesign becomes 1 only when the fullscreen-behaviour setting is enabled and
                // set to NEW_NATIVE_DESIGN. A value of 1 selects YandexModernNativeActivity, and 0
                // selects YandexNativeAdActivity.
                int newDesign = 0;

                //Проверяем нужно ли использовать новый дизайн
                if (AdvertSettingsProvider.getInstance().isYandexFullscreenBehaviorsEnabled() &&
                        AdvertSettingsProvider.getInstance().getYandexFullscreenBehavior() == AdvertSettingsProvider.YANDEX_FULLSCREEN_BEHAVIOR.NEW_NATIVE_DESIGN)
                    newDesign = 1;

                com.yandex.mobile.ads.nativeads.NativeAd adModel;
                // getAd() is cast to this network's native ad type, and only its nullness is used.
                // The activity receives the place string as keyAdInStore, not the ad object.
                if ((adModel = (com.yandex.mobile.ads.nativeads.NativeAd) mCurrentAdsAdapter.getAd()) == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            params.put("placement_string_real", getRealPlaceId());

                        params.put("placement_string_requested", getPlaceId());

                        params.put("provider_id", mCurrentProviderUnit.getProviderId());

                        String status = "null ad when show";
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", status);

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "placement_preload_fail", params);

                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "advert_view_error");

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            event.put("placement_string_real", getRealPlaceId());

                        event.put("placement_string_requested", getPlaceId());

                        event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                        Statistic.getInstance().incrementEvent(event);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider
                                .getInstance()
                                .getOrCreate(getPlaceId())
                                .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                                .setPlacementId(mCurrentProviderUnit.getPlacementId())
                                .setAdGroup(mCurrentProviderUnit.getGroup())
                                .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdFailed();
                    }
                    //сообщение о том что стала недоступна
                    return CODE_SHOW_ERROR;
                }

                Intent intent = new Intent(mActivity, newDesign == 0 ? YandexNativeAdActivity.class : YandexModernNativeActivity.class);
                intent.putExtra("template_id", mCurrentProviderUnit.getTemplateId());
                intent.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                intent.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                intent.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());
                intent.putExtra("placement_string_id", getPlaceId());
                intent.putExtra("placement_real_id", getRealPlaceId());
                intent.putExtra("placement_requested_id", getPlaceId());

                // Provider title, block id, predicted revenue and precision are added only when
                // isHasDetailsFromAdmediaotr() is true. The receiving activity must read the same
                // keys, including the spelling "presicion".
                if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                    intent.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    intent.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    intent.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    intent.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());
                }

                // Success is reported as soon as the launch is requested through the
                // ReferrerActivity helper. What the activity does with the ad is outside this
                // method.
                mActivity.startActivityWithReferrer(intent);
                break;
            }
            // Same flow as YANDEX_NATIVE but with a fixed activity and no design switch. The ad
            // object is checked only for null.
            case MY_TARGET_NATIVE: {
                com.my.target.nativeads.NativeAd adModel;
                if ((adModel = (com.my.target.nativeads.NativeAd) mCurrentAdsAdapter.getAd()) == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            params.put("placement_string_real", getRealPlaceId());

                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", mCurrentProviderUnit.getProviderId());
                        String status = "null ad when show";
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", status);

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "placement_preload_fail", params);

                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "advert_view_error");

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            event.put("placement_string_real", getRealPlaceId());

                        event.put("placement_string_requested", getPlaceId());

                        event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                        Statistic.getInstance().incrementEvent(event);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider
                                .getInstance()
                                .getOrCreate(getPlaceId())
                                .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                                .setPlacementId(mCurrentProviderUnit.getPlacementId())
                                .setAdGroup(mCurrentProviderUnit.getGroup())
                                .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdFailed();
                    }

                    //сообщение о том что стала недоступна
                    return CODE_SHOW_ERROR;
                }

                Intent intent = new Intent(mActivity, MyTargetNativeAdActivity.class);
                intent.putExtra("template_id", mCurrentProviderUnit.getTemplateId());
                intent.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                intent.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                intent.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());
                intent.putExtra("placement_string_id", getPlaceId());
                intent.putExtra("placement_real_id", getRealPlaceId());
                intent.putExtra("placement_requested_id", getPlaceId());

                if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                    intent.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    intent.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    intent.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    intent.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());
                }

                mActivity.startActivityWithReferrer(intent);
                break;
            }
            // FACEBOOK_BANNER shows nothing and breaks to the success reporting below. So does any
            // provider that has no case in this switch.
            case FACEBOOK_BANNER:
                break;
            // Unlike the other native branches, blockId and place are always put in the extras,
            // not only when isHasDetailsFromAdmediaotr() is true. No template_id is sent.
            case FACEBOOK_NATIVE: {
                NativeAd adModel;
                if ((adModel = (NativeAd) mCurrentAdsAdapter.getAd()) == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            params.put("placement_string_real", getRealPlaceId());

                        params.put("placement_string_requested", getPlaceId());

                        params.put("provider_id", mCurrentProviderUnit.getProviderId());
                        String status = "null ad when show";
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", status);

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "placement_preload_fail", params);

                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "advert_view_error");

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            event.put("placement_string_real", getRealPlaceId());

                        event.put("placement_string_requested", getPlaceId());

                        event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                        Statistic.getInstance().incrementEvent(event);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider
                                .getInstance()
                                .getOrCreate(getPlaceId())
                                .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                                .setPlacementId(mCurrentProviderUnit.getPlacementId())
                                .setAdGroup(mCurrentProviderUnit.getGroup())
                                .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdFailed();
                    }

                    //сообщение о том что стала недоступна
                    return CODE_SHOW_ERROR;
                }

                Intent intent = new Intent(mActivity, FacebookNativeAdActivity.class);
                intent.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                intent.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                intent.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                intent.putExtra("place", getPlaceId());
                intent.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());
                intent.putExtra("placement_string_id", getPlaceId());
                intent.putExtra("placement_real_id", getRealPlaceId());
                intent.putExtra("placement_requested_id", getPlaceId());

                if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                    intent.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    intent.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    intent.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    intent.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());
                }

                mActivity.startActivityWithReferrer(intent);
                break;
            }
            // Interstitial branches call the network's own show on the ad object from getAd().
            // This one passes the activity from init.
            case YANDEX_INTERSTETIAL: {
                com.yandex.mobile.ads.interstitial.InterstitialAd adModel;
                if ((adModel = (com.yandex.mobile.ads.interstitial.InterstitialAd) mCurrentAdsAdapter.getAd()) == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            params.put("placement_string_real", getRealPlaceId());

                        params.put("placement_string_requested", getPlaceId());

                        params.put("provider_id", mCurrentProviderUnit.getProviderId());
                        String status = "null ad when show";
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", status);

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "placement_preload_fail", params);

                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "advert_view_error");

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            event.put("placement_string_real", getRealPlaceId());

                        event.put("placement_string_requested", getPlaceId());

                        event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                        Statistic.getInstance().incrementEvent(event);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider
                                .getInstance()
                                .getOrCreate(getPlaceId())
                                .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                                .setPlacementId(mCurrentProviderUnit.getPlacementId())
                                .setAdGroup(mCurrentProviderUnit.getGroup())
                                .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdFailed();
                    }
                    //сообщение о том что стала недоступна
                    return CODE_SHOW_ERROR;
                }

                adModel.show(mActivity);
                break;
            }
            // The object is cast to the network's InterstitialAd and held as its
            // BaseInterstitialAd supertype. Its show() takes no activity.
            case MY_TARGET_INTERSTITIAL: {
                BaseInterstitialAd adModel;
                if ((adModel = (com.my.target.ads.InterstitialAd) mCurrentAdsAdapter.getAd()) == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            params.put("placement_string_real", getRealPlaceId());

                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", mCurrentProviderUnit.getProviderId());
                        String status = "null ad when show";
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", status);

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "placement_preload_fail", params);

                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "advert_view_error");

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            event.put("placement_string_real", getRealPlaceId());

                        event.put("placement_string_requested", getPlaceId());

                        event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                        Statistic.getInstance().incrementEvent(event);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider
                                .getInstance()
                                .getOrCreate(getPlaceId())
                                .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                                .setPlacementId(mCurrentProviderUnit.getPlacementId())
                                .setAdGroup(mCurrentProviderUnit.getGroup())
                                .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdFailed();
                    }

                    //сообщение о том что стала недоступна
                    return CODE_SHOW_ERROR;
                }

                adModel.show();
                break;
            }
            case FACEBOOK_INTERSTITIAL: {
                InterstitialAd adModel;
                // An ad that reports isAdInvalidated() is treated like a missing one and takes the
                // failure path instead of being shown.
                if ((adModel = (InterstitialAd) mCurrentAdsAdapter.getAd()) == null || adModel.isAdInvalidated()) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            params.put("placement_string_real", getRealPlaceId());

                        params.put("placement_string_requested", getPlaceId());

                        params.put("provider_id", mCurrentProviderUnit.getProviderId());
                        String status = "null ad when show";
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", status);

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "placement_preload_fail", params);

                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "advert_view_error");

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            event.put("placement_string_real", getRealPlaceId());

                        event.put("placement_string_requested", getPlaceId());

                        event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                        Statistic.getInstance().incrementEvent(event);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider
                                .getInstance()
                                .getOrCreate(getPlaceId())
                                .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                                .setPlacementId(mCurrentProviderUnit.getPlacementId())
                                .setAdGroup(mCurrentProviderUnit.getGroup())
                                .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdFailed();
                    }

                    //сообщение о том что стала недоступна
                    return CODE_SHOW_ERROR;
                }

                adModel.show();
                break;
            }
            case ADMOB_INTERSTITIAL: {
                com.google.android.gms.ads.interstitial.InterstitialAd adModel;
                if ((adModel = (com.google.android.gms.ads.interstitial.InterstitialAd) mCurrentAdsAdapter.getAd()) == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            params.put("placement_string_real", getRealPlaceId());

                        params.put("placement_string_requested", getPlaceId());

                        params.put("provider_id", mCurrentProviderUnit.getProviderId());
                        String status = "null ad when show";
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", status);

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "placement_preload_fail", params);

                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "advert_view_error");

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            event.put("placement_string_real", getRealPlaceId());

                        event.put("placement_string_requested", getPlaceId());

                        event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                        Statistic.getInstance().incrementEvent(event);
                    }

                    // In this branch the PND failure log is sent only when getEventsInfoDetail()
                    // is non-null, in addition to needing a selected unit.
                    if (mCurrentProviderUnit != null && getCurrentAdsAdapter().getEventsInfoDetail() != null) {
                        MediationPNDProvider
                                .getInstance()
                                .getOrCreate(getPlaceId())
                                .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                                .setPlacementId(mCurrentProviderUnit.getPlacementId())
                                .setAdGroup(mCurrentProviderUnit.getGroup())
                                .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdFailed();
                    }
                    //сообщение о том что стала недоступна
                    return CODE_SHOW_ERROR;
                }

                adModel.show(mActivity);
                break;
            }
            // Same launch pattern as YANDEX_NATIVE, targeting AdMobNativeAdActivity with the
            // template id and optional unit details.
            case ADMOB_NATIVE: {
                com.google.android.gms.ads.nativead.NativeAd adModel;
                if ((adModel = (com.google.android.gms.ads.nativead.NativeAd) mCurrentAdsAdapter.getAd()) == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            params.put("placement_string_real", getRealPlaceId());

                        params.put("placement_string_requested", getPlaceId());

                        params.put("provider_id", mCurrentProviderUnit.getProviderId());
                        String status = "null ad when show";
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", status);

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "placement_preload_fail", params);

                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "advert_view_error");

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            event.put("placement_string_real", getRealPlaceId());

                        event.put("placement_string_requested", getPlaceId());

                        event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                        Statistic.getInstance().incrementEvent(event);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider
                                .getInstance()
                                .getOrCreate(getPlaceId())
                                .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                                .setPlacementId(mCurrentProviderUnit.getPlacementId())
                                .setAdGroup(mCurrentProviderUnit.getGroup())
                                .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdFailed();
                    }

                    //сообщение о том что стала недоступна
                    return CODE_SHOW_ERROR;
                }

                Intent intent = new Intent(mActivity, AdMobNativeAdActivity.class);
                intent.putExtra("template_id", mCurrentProviderUnit.getTemplateId());
                intent.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                intent.putExtra("placement_string_id", getPlaceId());
                intent.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                intent.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());
                intent.putExtra("placement_real_id", getRealPlaceId());
                intent.putExtra("placement_requested_id", getPlaceId());

                if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                    intent.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    intent.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    intent.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    intent.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());
                }

                mActivity.startActivityWithReferrer(intent);
                break;
            }
            case UNITY_INTERSTITIAL:
                // Readiness is judged only by the adapter's type, not by an ad object: any
                // UnityInterstitialMediationAdapter is asked to show through its own
                // show(activity). Its preload_fail report always sends placement_id, with no
                // real-place fallback and no requested place string.
                if (mCurrentAdsAdapter == null || !(mCurrentAdsAdapter instanceof UnityInterstitialMediationAdapter)) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();

                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        params.put("provider_id", mCurrentProviderUnit.getProviderId());
                        String status = "null ad when show";
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", status);
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "placement_preload_fail", params);

                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "advert_view_error");

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            event.put("placement_string_real", getRealPlaceId());

                        event.put("placement_string_requested", getPlaceId());

                        event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                        Statistic.getInstance().incrementEvent(event);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider
                                .getInstance()
                                .getOrCreate(getPlaceId())
                                .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                                .setPlacementId(mCurrentProviderUnit.getPlacementId())
                                .setAdGroup(mCurrentProviderUnit.getGroup())
                                .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdFailed();
                    }

                    return CODE_SHOW_ERROR;
                }

                ((UnityInterstitialMediationAdapter) mCurrentAdsAdapter).show(mActivity);
                break;
            case MAX_INTERSTITIAL:
                MaxInterstitialAd maxAd = (MaxInterstitialAd) mCurrentAdsAdapter.getAd();
                // An ad that exists but is not isReady() also takes the failure path.
                if (maxAd == null || !maxAd.isReady()) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            params.put("placement_string_real", getRealPlaceId());

                        params.put("placement_string_requested", getPlaceId());

                        params.put("provider_id", mCurrentProviderUnit.getProviderId());
                        String status = "null ad when show";
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", status);
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "placement_preload_fail", params);

                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "advert_view_error");

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            event.put("placement_string_real", getRealPlaceId());

                        event.put("placement_string_requested", getPlaceId());

                        event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                        Statistic.getInstance().incrementEvent(event);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider
                                .getInstance()
                                .getOrCreate(getPlaceId())
                                .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                                .setPlacementId(mCurrentProviderUnit.getPlacementId())
                                .setAdGroup(mCurrentProviderUnit.getGroup())
                                .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdFailed();
                    }

                    return CODE_SHOW_ERROR;
                }

                // With isEnableUnionPlacement set, the unit's placement id is passed to showAd as
                // the placement name for this impression. Otherwise the no-argument form is used.
                if (isEnableUnionPlacement) {
                    maxAd.showAd(mCurrentProviderUnit.getPlacementId());
                } else {
                    maxAd.showAd();
                }
                break;
            case MAX_NATIVE:
                // Here getAd() returns an already built MaxNativeAdView rather than a raw ad
                // object. Only its presence is checked before MaxNativeAdActivity is launched.
                MaxNativeAdView nativeAd = (MaxNativeAdView) mCurrentAdsAdapter.getAd();
                if (nativeAd == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            params.put("placement_string_real", getRealPlaceId());

                        params.put("placement_string_requested", getPlaceId());

                        params.put("provider_id", mCurrentProviderUnit.getProviderId());
                        String status = "null ad when show";
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", status);
                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "placement_preload_fail", params);

                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "advert_view_error");

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            event.put("placement_string_real", getRealPlaceId());

                        event.put("placement_string_requested", getPlaceId());

                        event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                        Statistic.getInstance().incrementEvent(event);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider
                                .getInstance()
                                .getOrCreate(getPlaceId())
                                .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                                .setPlacementId(mCurrentProviderUnit.getPlacementId())
                                .setAdGroup(mCurrentProviderUnit.getGroup())
                                .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdFailed();
                    }

                    return CODE_SHOW_ERROR;
                }

                Intent intent = new Intent(mActivity, MaxNativeAdActivity.class);
                intent.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                intent.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                intent.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                intent.putExtra("place", getPlaceId());
                intent.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());
                intent.putExtra("placement_string_id", getPlaceId());
                intent.putExtra("placement_real_id", getRealPlaceId());
                intent.putExtra("placement_requested_id", getPlaceId());

                if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                    intent.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    intent.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    intent.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    intent.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());
                }

                mActivity.startActivityWithReferrer(intent);
                break;
            // Same activity launch pattern, using PangleNativeAdActivity. No template_id is sent.
            case PANGLE_NATIVE: {
                PAGNativeAd panglAdModel;
                if ((panglAdModel = (PAGNativeAd) mCurrentAdsAdapter.getAd()) == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            params.put("placement_string_real", getRealPlaceId());

                        params.put("placement_string_requested", getPlaceId());
                        params.put("provider_id", mCurrentProviderUnit.getProviderId());

                        String status = "null ad when show";
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", status);

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "placement_preload_fail", params);

                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "advert_view_error");

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            event.put("placement_string_real", getRealPlaceId());

                        event.put("placement_string_requested", getPlaceId());

                        event.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        Statistic.getInstance().incrementEvent(event);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider
                                .getInstance()
                                .getOrCreate(getPlaceId())
                                .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                                .setPlacementId(mCurrentProviderUnit.getPlacementId())
                                .setAdGroup(mCurrentProviderUnit.getGroup())
                                .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdFailed();
                    }

                    //сообщение о том что стала недоступна
                    return CODE_SHOW_ERROR;
                }

                Intent pangleIntent = new Intent(mActivity, PangleNativeAdActivity.class);
                pangleIntent.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                pangleIntent.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                pangleIntent.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());
                pangleIntent.putExtra("placement_string_id", getPlaceId());
                pangleIntent.putExtra("placement_real_id", getRealPlaceId());
                pangleIntent.putExtra("placement_requested_id", getPlaceId());

                if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                    pangleIntent.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    pangleIntent.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    pangleIntent.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    pangleIntent.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());
                }

                mActivity.startActivityWithReferrer(pangleIntent);
                break;
            }
            case PANGLE_INTERSTITIAL:
                PAGInterstitialAd pagInterstitialAd;
                // Only a null check guards the show; there is no separate readiness call. The
                // activity from init is passed to show.
                if ((pagInterstitialAd = (PAGInterstitialAd) mCurrentAdsAdapter.getAd()) == null) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            params.put("placement_string_real", getRealPlaceId());

                        params.put("placement_string_requested", getPlaceId());

                        params.put("provider_id", mCurrentProviderUnit.getProviderId());
                        String status = "null ad when show";
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", status);

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "placement_preload_fail", params);

                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "advert_view_error");

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            event.put("placement_string_real", getRealPlaceId());

                        event.put("placement_string_requested", getPlaceId());

                        event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                        Statistic.getInstance().incrementEvent(event);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider.getInstance()
                                .getOrCreate(getPlaceId())
                                .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                                .setPlacementId(mCurrentProviderUnit.getPlacementId())
                                .setAdGroup(mCurrentProviderUnit.getGroup())
                                .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdFailed();
                    }
                    //сообщение о том что стала недоступна
                    return CODE_SHOW_ERROR;
                }

                pagInterstitialAd.show(mActivity);
                break;
            case MINTEGRAL_INT: {
                MBNewInterstitialHandler minAdModel;
                // Requires both a handler object and isReady(). Its preload_fail report, like the
                // UNITY_INTERSTITIAL one, sends placement_id with no fallback and no requested
                // place string.
                if ((minAdModel = (MBNewInterstitialHandler) mCurrentAdsAdapter.getAd()) == null || !minAdModel.isReady()) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        params.put("provider_id", mCurrentProviderUnit.getProviderId());
                        String status = "null ad when show";
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", status);

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "placement_preload_fail", params);

                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "advert_view_error");

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            event.put("placement_string_real", getRealPlaceId());

                        event.put("placement_string_requested", getPlaceId());

                        event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                        Statistic.getInstance().incrementEvent(event);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider.getInstance()
                                .getOrCreate(getPlaceId())
                                .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                                .setPlacementId(mCurrentProviderUnit.getPlacementId())
                                .setAdGroup(mCurrentProviderUnit.getGroup())
                                .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdFailed();
                    }

                    //сообщение о том что стала недоступна
                    return CODE_SHOW_ERROR;
                }

                minAdModel.show();
                break;
            }
            case IRONSOURCE_INT: {

                // Only the adapter's type is checked. The show goes through the static
                // IronSource.showInterstitial(), which takes no ad object from the adapter.
                if (mCurrentAdsAdapter == null || !(mCurrentAdsAdapter instanceof IronsourceInterstitialMediationAdapter)) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();

                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        params.put("provider_id", mCurrentProviderUnit.getProviderId());
                        String status = "null ad when show";
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", status);

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "placement_preload_fail", params);

                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "advert_view_error");

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            event.put("placement_string_real", getRealPlaceId());

                        event.put("placement_string_requested", getPlaceId());

                        event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                        Statistic.getInstance().incrementEvent(event);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider
                                .getInstance()
                                .getOrCreate(getPlaceId())
                                .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                                .setPlacementId(mCurrentProviderUnit.getPlacementId())
                                .setAdGroup(mCurrentProviderUnit.getGroup())
                                .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdFailed();
                    }

                    return CODE_SHOW_ERROR;
                } else {
                    IronSource.showInterstitial();
                }
                break;
            }
            case FYBER_INT: {
                // Two-level check. The adapter type is checked first, with full failure reports.
                // The spot's presence and isReady() follow in the else branch.
                if (mCurrentAdsAdapter == null || !(mCurrentAdsAdapter instanceof FyberInterstitialMediationAdapter)) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();

                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        params.put("provider_id", mCurrentProviderUnit.getProviderId());
                        String status = "null ad when show";
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", status);

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "placement_preload_fail", params);

                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "advert_view_error");

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            event.put("placement_string_real", getRealPlaceId());

                        event.put("placement_string_requested", getPlaceId());

                        event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                        Statistic.getInstance().incrementEvent(event);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider
                                .getInstance()
                                .getOrCreate(getPlaceId())
                                .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                                .setPlacementId(mCurrentProviderUnit.getPlacementId())
                                .setAdGroup(mCurrentProviderUnit.getGroup())
                                .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdFailed();
                    }

                    return CODE_SHOW_ERROR;
                } else {
                    InneractiveAdSpot fyberAd = (InneractiveAdSpot) getCurrentAdsAdapter().getAd();
                    // An absent or not-ready spot is not shown and returns CODE_SHOW_ERROR.
                    if (fyberAd == null || !fyberAd.isReady()) {
                        return CODE_SHOW_ERROR;
                    }

                    // The spot's selected unit controller is cast to the fullscreen controller
                    // type and shown with the activity from init.
                    InneractiveFullscreenUnitController fyberController = (InneractiveFullscreenUnitController) fyberAd.getSelectedUnitController();
                    fyberController.show(mActivity);
                }

                break;
            }
            case BIGO_INT: {

                // The adapter type is checked first, with full failure reports. The ad's own null
                // and expiry checks follow in the else branch.
                if (mCurrentAdsAdapter == null || !(mCurrentAdsAdapter instanceof BigoInterstitialAdsMediationAdapter)) {
                    if (mCurrentProviderUnit != null) {
                        HashMap<String, Object> params = new HashMap<>();

                        params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        params.put("provider_id", mCurrentProviderUnit.getProviderId());
                        String status = "null ad when show";
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                        params.put("status", status);

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW",
                                "placement_preload_fail", params);

                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, String> event = new HashMap<>();
                        event.put("name", "advert_view_error");

                        if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                            event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        else
                            event.put("placement_string_real", getRealPlaceId());

                        event.put("placement_string_requested", getPlaceId());

                        event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                        Statistic.getInstance().incrementEvent(event);
                    }

                    if (mCurrentProviderUnit != null) {
                        MediationPNDProvider
                                .getInstance()
                                .getOrCreate(getPlaceId())
                                .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                                .setPlacementId(mCurrentProviderUnit.getPlacementId())
                                .setAdGroup(mCurrentProviderUnit.getGroup())
                                .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail().get("networkName"))
                                .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                                .sendLogAdFailed();
                    }

                    return CODE_SHOW_ERROR;
                } else {
                    sg.bigo.ads.api.InterstitialAd bigoAd = (sg.bigo.ads.api.InterstitialAd) mCurrentAdsAdapter.getAd();

                    // An absent or expired ad is skipped without a report and returns
                    // CODE_SHOW_ERROR.
                    if (bigoAd != null && !bigoAd.isExpired()) {
                        bigoAd.show();
                    } else {
                        return CODE_SHOW_ERROR;
                    }
                }

                break;
            }
        }

        //случай при успешном показе
        if (mCurrentProviderUnit != null) {
            // Reached by every branch that did not return, including providers with no case. It
            // sends placement_show_ok with the unit's block id.
            HashMap<String, Object> params = new HashMap<>();
            if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            else
                params.put("placement_string_real", getRealPlaceId());

            params.put("placement_string_requested", getPlaceId());

            params.put("provider_id", mCurrentProviderUnit.getProviderId());
            params.put("block_id", mCurrentProviderUnit.getBlockId());
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ADS_NEW",
                    "placement_show_ok", params);

            sendAdStatusToServer("placement_show_ok", mCurrentProviderUnit.getBlockId());
        }

        if (onShowListener != null) {
            // new Handler() binds to the calling thread's Looper, so showAdvert must run on a
            // thread that has one, normally the main thread; otherwise the Handler constructor
            // throws. The 1500 ms delay is fixed.
            final Handler handler = new Handler();
            handler.postDelayed(this::onShowSuccessCallback, 1500);
        }

        // Cleared after a successful show, so getPlacementInfo returns null until
        // setCurrentProviderUnit selects a unit again.
        currentPlacemenInfo = null;

        return CODE_SHOW_SUCCESS;
    }

    /**
     * Позволит убрать данные для кэширования
     * если они были отправлены бекенду
     */
    public void sendUUIDS() {
        // Hands the current pair to the content-mapping manager and drops the local copy.
        // Afterwards getContentMappingUUIDsList yields an empty list and the next loadUuids call
        // receives null. If setUuidsToSend throws, the exception is swallowed and the pair is
        // kept.
        try {
            SweetMeet.getContentMappingManager().setUuidsToSend(mContentMappingUUIDs);
            mContentMappingUUIDs = null;
        } catch (Exception e) {
        }
    }

    /**
     * Загрузить следующий блок
     */
    public void tryNextProviderUnit() {
        // Asks for the next position. A false result means the list is exhausted or null, and the
        // unit that just failed stays current so the reports below can name it. For example, with
        // 3 units, once index 2 fails index 3 is out of range and the placement stops.
        if (!setCurrentProviderUnit(mCurrentIndexInProviderInfo + 1)) {
            // After this, error and success callbacks are ignored, and only a new provider-list
            // fetch through init gives the placement units to load again.
            setState(AdapterState.PLACEMENT_STOPPED);

            if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                HashMap<String, Object> params = new HashMap<>();

                if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                    params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                else
                    params.put("placement_string_real", getRealPlaceId());

                params.put("placement_string_requested", getPlaceId());

                String status = "every block fail";
                params.put("status", status);
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ADS_NEW",
                        "placement_preload_fail", params);

                sendAdStatusToServer("placement_preload_fail");

                MediationPNDProvider
                        .getInstance()
                        .getOrCreate(getPlaceId())
                        .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOAD_FAILED)
                        .setPlacementId(mCurrentProviderUnit.getPlacementId())
                        .setAdGroup(mCurrentProviderUnit.getGroup())
                        .sendLogAdLoadFailed();
            }

            if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                HashMap<String, String> event = new HashMap<>();
                event.put("name", "advert_view_error");

                if (!mCurrentProviderUnit.getPlacementId().isEmpty())
                    event.put("placement_id", mCurrentProviderUnit.getPlacementId());
                else
                    event.put("placement_string_real", getRealPlaceId());

                event.put("placement_string_requested", getPlaceId());

                event.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                Statistic.getInstance().incrementEvent(event);
            }

            if (mLastLoadTime != null) {
                // В случае ошибки отмечаем что нагрузили. Потом при возврате назад, уход
                // на другую площадку произойдет повторно и повторная попытка нагрузки отложится
                mLastLoadTime.put(getPlaceId(), Long.valueOf("0"));
            }
        } else {
            // The recursion below skips each unit whose provider has no adapter, and its depth is
            // bounded by the number of remaining units. For example, after unit 0 fails, unit 1
            // with ADMOB_BANNER (48) gets a null adapter and is skipped, and unit 2 with
            // MAX_INTERSTITIAL (90) is initialised and loaded.
            setCurrentAdapterByProvider();
            // A unit whose provider has no adapter is skipped, so the unit after it is tried.
            if (mCurrentAdsAdapter == null) { tryNextProviderUnit(); return; }
            initAdapterByProvider();
            loadAdByAdapter();
        }
    }

    /**
     * Преобразовать текущее состояние в читабельную строку
     */
    public String getHumanReadableStatus(AdapterState state) {
        // Maps a state to the last_status value sent by startAdWork. A null state, before any
        // fetch or after destroy, gives "first_time". PLACEMENT_STOPPED and LOADING_TIMEOUT have
        // no case and give null.
        if (state == null) {
            return "first_time";
        }
        switch (state) {
            case PROVIDER_INFO_LOADED:
                return "providers_info_loaded";
            case PROVIDER_INFO_LOADING:
                return "providers_info_loading";
            case SHOWN:
                return "shown";
            case LOADED:
                return "ad_loaded";
            case ADVERT_LOADING:
                return "ad_loading";
            case STOPPED:
                return "stopped";
            case LOADING_FAILED:
                return "ad_error";
        }

        return null;
    }

    public String getMediationLoaderState() {
        // A second naming of the states, spelled differently from getHumanReadableStatus.
        // LOADING_TIMEOUT has no case and gives "unknown".
        switch (getState()) {
            case ADVERT_LOADING: {
                return "advert_loading";
            }
            case LOADING_FAILED: {
                return "loading_failed";
            }
            case LOADED: {
                return "loaded";
            }
            case PROVIDER_INFO_LOADED: {
                return "provider_info_loaded";
            }
            case PROVIDER_INFO_LOADING: {
                return "provider_info_loading";
            }
            case STOPPED: {
                return "stopped";
            }
            case SHOWN: {
                return "shown";
            }
            case PLACEMENT_STOPPED: {
                return "placement_stopped";
            }
        }
        return "unknown";
    }

    public PlacementCommonInfo getPlacementInfo() {
        return currentPlacemenInfo;
    }

    /**
     * Получить текущее состояние
     */
    public AdapterState getState() {
        return mCurrentState;
    }

    /**
     * Установить текущее состояние и вернуть его же
     */
    public AdapterState setState(AdapterState state) {
        // Plain assignment with no transition checks. Every guard in this class reads the value
        // back through getState or the field directly.
        mCurrentState = state;
        return mCurrentState;
    }

    public Providers getCurrentProvider() {
        // Null when no unit is selected. A provider id missing from Providers resolves to
        // YANDEX_NATIVE.
        if (mCurrentProviderUnit == null) return null;
        return Providers.getById(mCurrentProviderUnit.getProviderId());
    }

    public AdsProviderUnit getCurrentAdUnit() {
        return mCurrentProviderUnit;
    }

    public int getMaxTimeForInterstitialsMisclick() {
        return mMaxTimeForInterstitialsMisclick;
    }

    /**
     * Установить колбек для последующего выполнения при закрытии рекламы
     *
     * @param callable - код для выполнения при закрытии
     */
    public void setCallableOnClose(Runnable callable) {
        // Replaces any pending action, so only the most recently set one runs at the next onClose.
        closeCallable = callable;
    }

    public boolean isCooldownsCheckDisable() {
        return disableCooldownsCheck;
    }

    public String getPlaceStatus() {
        // Three-way summary: "loading" per isLoading, otherwise "loaded" per isLoaded, otherwise
        // "failed". "failed" also covers SHOWN, STOPPED, a null state and an adapter whose getAd
        // returns null.
        if (isLoading()) {
            return "loading";
        } else {
            return isLoaded() ? "loaded" : "failed";
        }
    }
}
