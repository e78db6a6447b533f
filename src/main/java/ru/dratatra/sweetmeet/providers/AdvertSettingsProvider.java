/*
 * Turns a remote advertising config, given as a Gson JsonObject, into stored settings, and answers
 * the app's many advert questions from them. create walks a fixed list of keys. Most values go
 * into SharedPrefs under the same or a related key. A few go into in-memory flags, the per-place
 * PlacementItemConfig list, the template map or the banner model. Keys that are missing or of the
 * wrong JSON type are collected and removed from prefs only when the clear flag is set. The
 * getters then read prefs with hard-coded defaults, or rebuild lazily cached lists and maps from
 * stored JSON text; create drops those caches when it stores new text.
 */
package ru.dratatra.sweetmeet.providers;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.advert.OurBannerModel;
import ru.dratatra.sweetmeet.providers.advert.PlacementItemConfig;
import ru.dratatra.sweetmeet.providers.advert.PlacementItemConfig.PLACE;
import ru.dratatra.sweetmeet.providers.advert.TemplateConfig;
import ru.dratatra.sweetmeet.providers.advert.YandexFullscreenCloseConfig;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Settings live in two places. Prefs-backed values outlive the process, but pacementsConfig,
 * templateConfigMap, ourBannerModel and the three flags set in memory start empty, null or false
 * in each new process until create runs.
 */
public class AdvertSettingsProvider {

    /**
     * Set on the first getInstance call and never reset, so this object and its in-memory settings
     * last for the rest of the process.
     */
    private static AdvertSettingsProvider instance;

    /**
     * Holds at most one entry per PLACE, because its only writer, setPlaceItemConfig, removes the
     * old entry for a place before adding the new one. Nothing else removes entries, so a place
     * missing from a later config keeps its earlier entry even when clear is set.
     */
    private List<PlacementItemConfig> pacementsConfig = new ArrayList<>();

    private boolean isSettingsUpdating = false;
    /**
     * Becomes true only as the last step of create, and update refuses to apply anything while it
     * is false.
     */
    private boolean isInited = false;

    /**
     * Returned by getUnionPlace and replaceable through setUnionPlace; it starts as GAME.
     */
    private AdsMediationBase.Places unionPlace = AdsMediationBase.Places.GAME;
    /**
     * Unlike unionPlace, this field and the inline one below have no setter, so they keep these
     * starting places.
     */
    private AdsMediationBase.Places unionPlaceReward = AdsMediationBase.Places.WWM_REWARD;
    private AdsMediationBase.Places unionInlinePlace = AdsMediationBase.Places.FEED_INLINE;

    /**
     * Caches for getFullscreenUnionPlacements and getRewardUnionPlacements. Null means the next
     * getter call rebuilds from prefs, and create nulls them when it stores a new list or finds
     * the key missing.
     */
    private List<String> unionPlaces;
    private List<String> unionPlacesReward;

    /**
     * Holds the milliseconds computed in create; getPopupMutualRewardInFeedLockTime reads the
     * prefs copy rather than this field.
     */
    private long popupMutualRewardInFeedLockTime;

    /**
     * Assigned in create alongside the prefs key, but the isShowRewardInWWM getter reads the prefs
     * key, not this field.
     */
    private boolean isShowRewardInWWM;
    /**
     * This flag and the next two are copied from the latest create call that carried the matching
     * key and are not reloaded from prefs. A call without the key keeps the previous value.
     * showConsent, behind isNeedToShowAdmobConsent, is not persisted at all.
     */
    private boolean isFullscreenPreloaderEnable;
    private boolean isReplaceToCardsInFeed;
    private boolean isNeedToShowAdmobConsent;

    /**
     * Built on demand by getDefaultAdUnits from the stored defaultAdUnitsConfig text. create sets
     * it to null after storing a new object so the next read rebuilds it.
     */
    private HashMap<String, ArrayList<AdsProviderUnit>> defaultAdUnits;
    /**
     * Replaced as a whole when a config carries a templateConfig object; otherwise the previous
     * map stays, including across clear.
     */
    private HashMap<String, TemplateConfig> templateConfigMap = new HashMap<>();
    /**
     * Parsed from ourBanner only when the same config also has a primitive ourTrafficIsOn, so it
     * stays null until such a config arrives.
     */
    private OurBannerModel ourBannerModel;

    /**
     * Chosen by getYandexFullscreenBehavior from the stored yandexFullscreenAdvertBehavior string.
     */
    public enum YANDEX_FULLSCREEN_BEHAVIOR {
        DEFAULT, LESS_CLICKS, NEW_NATIVE_DESIGN
    }

    /**
     * Chosen by getAdmobTemplateIdType from the stored integer: 0 gives DEFAULT, 1
     * DEFAULT_NO_CROP, 2 ADMOB_TEMPLATE1 and 3 ADMOB_TEMPLATE2.
     */
    public enum ADMOB_TEMPLATE_ID_TYPE {
        DEFAULT, DEFAULT_NO_CROP, ADMOB_TEMPLATE1, ADMOB_TEMPLATE2
    }

    /**
     * Private so the only instance comes from getInstance.
     */
    private AdvertSettingsProvider() {
        isInited = false;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later one.
     */
    public static AdvertSettingsProvider getInstance() {
        if (instance == null) {
            instance = new AdvertSettingsProvider();
        }

        return instance;
    }

    /**
     * Applies a config in full: with clear set to true, any known key that is missing or has the
     * wrong JSON type is removed from prefs.
     */
    public void create(JsonObject jsonObject) {
        create(jsonObject, true);
    }

    /**
     * Milliseconds; 3000 when create never stored fullscreenAdvertCloseDelay or removed it on a
     * clearing run.
     */
    public int getNativeFullscreenCloseDelayInMs() {
        return SharedPrefs.getInstance().getInt("fullscreenAdvertCloseDelay", 3000);
    }

    /**
     * Read from the prefs key that create writes from isEnableAdsOnChat; false when absent.
     */
    public boolean isAdvertEnableOnChatExit() {
        return SharedPrefs.getInstance().getBoolean("isEnableAdsOnChat", false);
    }

    public boolean isCooldownEnableOnChatExitAdvert() {
        return SharedPrefs.getInstance().getBoolean("isEnableOnChatExitAdsCooldown", false);
    }

    /**
     * Built once and cached. Gson parses the stored JSON array text into strings, so
     * '["game","drawer"]' gives a two-item list. With nothing stored, the five built-in fullscreen
     * place ids are used instead.
     */
    public List<String> getFullscreenUnionPlacements() {

        if (unionPlaces == null) {
            unionPlaces = new ArrayList<>();
            // The stored text is read from prefs twice, once for this null check and once more for
            // parsing.
            if (getFullscreenUnionPlacementsListConfig() == null) {
                unionPlaces = getDefaultUnionFullscreenPlacementsList();
            } else {
                Type listType = new TypeToken<List<String>>(){}.getType();
                Gson gson = new Gson();
                unionPlaces = gson.fromJson(getFullscreenUnionPlacementsListConfig(), listType);
            }
        }


        return unionPlaces;
    }

    /**
     * Same caching as getFullscreenUnionPlacements, but with the rewardUnionPlacementsList key and
     * the six built-in reward place ids as fallback.
     */
    public List<String> getRewardUnionPlacements() {

        if (unionPlacesReward == null) {
            unionPlacesReward = new ArrayList<>();
            if (getRewardUnionPlacementsListConfig() == null) {
                unionPlacesReward = getDefaultUnionRewardPlacementsList();
            } else {
                Type listType = new TypeToken<List<String>>(){}.getType();
                Gson gson = new Gson();
                unionPlacesReward = gson.fromJson(getRewardUnionPlacementsListConfig(), listType);
            }
        }


        return unionPlacesReward;
    }

    public boolean isGamePaidTrafficFullscreenEnabled() {
        return SharedPrefs.getInstance().getBoolean("enableFeedPaidTrafficFullscreen", false);
    }

    public boolean isPreloadPaidTrafficAdvertEnabled() {
        return SharedPrefs.getInstance().getBoolean("enablePreloadAdvertPaidTrafficFullscreen", false);
    }

    /**
     * Defaults to 300 ms when unset, while the AdMob delay below defaults to 1500 ms.
     */
    public int getMytargetFullscreenMissClickDelayInMs() {
        return SharedPrefs.getInstance().getInt("mytargetFullscreenMissClickOverlayDelayInMs", 300);
    }

    public int getAdmobFullscreenMissClickDelayInMs() {
        return SharedPrefs.getInstance().getInt("admobFullscreenMissClickOverlayDelayInMs", 1500);
    }

    /**
     * Defaults to true when unset, unlike most flags here.
     */
    public boolean isExtendCloseAreaForAdmobEnabled() {
        return SharedPrefs.getInstance().getBoolean("enableFullscreenExtendCloseAreaForAdmob", true);
    }

    public boolean isExpensiveCheaperLogicEnabled() {
        return SharedPrefs.getInstance().getBoolean("expensiveCheaperLogicEnabled", false);
    }

    /**
     * Any stored id without its own case falls into DEFAULT. A missing key also reads as 0, so
     * both end up DEFAULT.
     */
    public ADMOB_TEMPLATE_ID_TYPE getAdmobTemplateIdType() {
        int templateId = SharedPrefs.getInstance().getInt("admobFullscreenAdvertTemplateId", 0);

        switch (templateId) {
            // The default label sits just above case 0 and falls through to it, so an unknown id
            // such as 7 returns DEFAULT.
            default:
            case 0:
                return ADMOB_TEMPLATE_ID_TYPE.DEFAULT;
            case 1:
                return ADMOB_TEMPLATE_ID_TYPE.DEFAULT_NO_CROP;
            case 2:
                return ADMOB_TEMPLATE_ID_TYPE.ADMOB_TEMPLATE1;
            case 3:
                return ADMOB_TEMPLATE_ID_TYPE.ADMOB_TEMPLATE2;
        }
    }

    /**
     * True for any stored value other than null and "default", including strings
     * getYandexFullscreenBehavior does not know. For "fancy" this returns true while the behavior
     * still resolves to DEFAULT.
     */
    public boolean isYandexFullscreenBehaviorsEnabled() {
        String result = SharedPrefs.getInstance().getString("yandexFullscreenAdvertBehavior", null);

        return result != null && !result.equals("default");
    }

    public YANDEX_FULLSCREEN_BEHAVIOR getYandexFullscreenBehavior() {
        String result = SharedPrefs.getInstance().getString("yandexFullscreenAdvertBehavior", null);

        // A switch on a null String throws NullPointerException, so the missing key is handled
        // before the switch.
        if (result == null) {
            return YANDEX_FULLSCREEN_BEHAVIOR.DEFAULT;
        }

        switch (result) {
            // Unknown strings enter at default and fall through to the "default" case, returning
            // DEFAULT.
            default:
            case "default":
                return YANDEX_FULLSCREEN_BEHAVIOR.DEFAULT;
            case "new_native_design":
                return YANDEX_FULLSCREEN_BEHAVIOR.NEW_NATIVE_DESIGN;
            case "less_clicks":
                return YANDEX_FULLSCREEN_BEHAVIOR.LESS_CLICKS;
        }
    }

    public int getFullscreenWatchCounter() {
        return SharedPrefs.getInstance().getInt("fullscreenWatchCounter", 0);
    }

    /**
     * Passes the stored JSON array text, or null when none is stored, to
     * YandexFullscreenCloseConfig, which does the parsing.
     */
    public YandexFullscreenCloseConfig getYandexFullscreenConfig() {
        String result = SharedPrefs.getInstance().get("yandexFullscreenAdvertCloseConfig", null);

        return YandexFullscreenCloseConfig.getInstance().create(result);
    }

    /**
     * Needs both the remote switch and enough fullscreen views. With the switch on and a watch
     * target of 3, a shown counter of 2 gives false and 3 gives true.
     */
    public boolean isShowOurInlinePromoBanner() {
        return SharedPrefs.getInstance().getBoolean("showOurInlinePromoBanner", false) && isTimeToShowOurPromoBanner();
    }

    public boolean isFullscreenPreloaderEnable() {
        return isFullscreenPreloaderEnable;
    }

    public boolean isReplaceToCardsInFeed() {
        return isReplaceToCardsInFeed;
    }

    public boolean isNeedToShowAdmobConsent() {
        return isNeedToShowAdmobConsent;
    }

    /**
     * Kept in prefs; create removes it on a clearing run whose config lacks a promoBannerConfig
     * object, which makes this read false again.
     */
    public boolean isFirstMessageInChatSended() {
        return SharedPrefs.getInstance().getBoolean("firstMessageInChatSended", false);
    }

    public void setFirstMessageInChatSended(boolean senned) {
        SharedPrefs.getInstance().set("firstMessageInChatSended", senned);
    }

    /**
     * Ids come from the persistent store that savePlacementMapToPrefs fills, keyed by placement
     * name. A result of 0 sends an AD_DEBUG "ad_unit_zero" event carrying the requested name to
     * the SNOW_PLOW provider, and 0 is still returned to the caller.
     */
    public int getPlacementIdByName(String name) {
        int id = SharedPrefs.getPersistInstance().getInt(name, 0);

        if (id == 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("requested_placement", name);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_DEBUG", "ad_unit_zero", params);
        }

        return id;
    }

    /**
     * Changes the place returned by getUnionPlace; the setting is not saved, so a new process
     * starts again at GAME.
     */
    public void setUnionPlace(AdsMediationBase.Places place) {
        this.unionPlace = place;
    }

    public AdsMediationBase.Places getUnionPlace() {
        return unionPlace;
    }

    public AdsMediationBase.Places getUnionPlaceReward() {
        return unionPlaceReward;
    }

    public AdsMediationBase.Places getUnionInlinePlace() {
        return unionInlinePlace;
    }

    public boolean isAlternativeNativeCardBehaviourEnabled() {
        return SharedPrefs.getInstance().getBoolean("enableAlternativeNativeCardBehaviour", false);
    }

    /**
     * Uses the one-argument getBoolean, so the value for an unset key is whatever SharedPrefs
     * supplies.
     */
    public boolean isEmbeddedInGalleryViewer() {
        return SharedPrefs.getInstance().getBoolean("showAdvertInPhotoGallery");
    }

    public boolean isShowAdvertBeforeNavigationInTabs() {
        return SharedPrefs.getInstance().getBoolean("showAdvertBeforeNavigationInTabs", false);
    }

    public boolean isTabAdvertOnBackArrowEnabled() {
        return SharedPrefs.getInstance().getBoolean("enableTabsAdvertOnBackArrow", false);
    }

    public boolean isShowOnChartStartEnabled() {
        return SharedPrefs.getInstance().getBoolean("showAdvertOnChatStart", false);
    }

    public boolean isActionsBackgroundViewForMytargetEnabled() {
        return SharedPrefs.getInstance().getBoolean("enableActionsBackgroundViewForMytarget", true);
    }

    /**
     * Also uses the one-argument getBoolean; create removes the key when
     * enableProfileEmbeddedAdvert is missing or not a primitive and clear is set.
     */
    public boolean isEmbeddedProfileAdvertEnable() {
        return SharedPrefs.getInstance().getBoolean("enableProfileEmbeddedAdvert");
    }

    public boolean isEnableExtendAdvertInFeed() {
        return SharedPrefs.getInstance().getBoolean("enableExtendAdvertInFeed", false);
    }

    public boolean isEnabledNativeCardsInTabsNavigation() {
        return SharedPrefs.getInstance().getBoolean("enableNativeCardsAdvertInTabNavigation", false);
    }

    public boolean isEnabledAdWWMAge() {
        return SharedPrefs.getInstance().getBoolean("enableAdWWMAge", false);
    }

    /**
     * Defaults to true when unset.
     */
    public boolean isShowInlineInContacts() {
        return SharedPrefs.getInstance().getBoolean("showInlineAdvertInContacts", true);
    }

    /**
     * Compares fullscreenAdvertWasShownCounter, which this class only reads and removes, with the
     * target count. With both unset, 0 >= 0 gives true.
     */
    public boolean isTimeToShowOurPromoBanner() {
        return SharedPrefs.getInstance().getInt("fullscreenAdvertWasShownCounter", 0) >= getFullscreenWatchCounter();
    }

    /**
     * True if any GLOBAL entry exists, whatever places that entry covers.
     */
    public boolean isHasGlobalCountDown() {

        for(PlacementItemConfig pic : pacementsConfig) {
            if (pic.getPlace() == PLACE.GLOBAL) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks only the first GLOBAL entry and asks whether it lists this place's id. If the list
     * changes during the loop, the ConcurrentModificationException is swallowed and the answer is
     * false.
     */
    public boolean isHasGlobalCountDown(AdsMediationBase.Places place) {

        try {
            for (PlacementItemConfig pic : pacementsConfig) {
                if (pic.getPlace() == PLACE.GLOBAL) {
                    return pic.hasPlacement(place.getId());
                }
            }
        } catch (ConcurrentModificationException e){}


        return false;
    }

    /**
     * Returns null when no config for that place has been applied in this process.
     */
    public PlacementItemConfig getConfigByPlace(PLACE place) {
        for (PlacementItemConfig pic : pacementsConfig) {
            if (pic.getPlace() == place) {
                return pic;
            }
        }

        return null;
    }

    /**
     * This flag and the other two one*PlacementEnabled flags are written by create but never
     * queued for removal, so the last value received survives later configs even when clear is
     * set.
     */
    public boolean isUnionPlacementEnable() {
        return SharedPrefs.getInstance().getBoolean("onePlacementEnabled", false);
    }

    public boolean isUnionRewardPlacementEnable() {
        return SharedPrefs.getInstance().getBoolean("oneRewardPlacementEnabled", false);
    }

    public boolean isUnionInlinePlacementEnable() {
        return SharedPrefs.getInstance().getBoolean("oneInlinePlacementEnabled", false);
    }

    /**
     * Also never removed by create. Its presence in a config is what lets create parse ourBanner.
     */
    public boolean isOurTrafficEnable() {
        return SharedPrefs.getInstance().getBoolean("ourTrafficIsOn", false);
    }

    /**
     * Reads the prefs copy that create writes from showRewardInWWM.
     */
    public boolean isShowRewardInWWM() {
        return SharedPrefs.getInstance().getBoolean("advert_settings_show_reward_in_wwn", false);
    }

    /**
     * Milliseconds. The default 3 * 3600 * 1000 = 10,800,000 ms is three hours, the same fallback
     * create uses when rewardInWWMTTL is missing.
     */
    public long getPopupMutualRewardInFeedLockTime() {
        return SharedPrefs.getInstance().getLong("advert_settings_popup_mutual_reward_lock", 3 * 3600 * 1000);
    }

    /**
     * Wall-clock milliseconds at which create last stored a defaultAdUnits object. create does not
     * remove this key when a later config lacks that object.
     */
    public long getLastDefaultAdUnitsConfigTimestamp() {
        return SharedPrefs.getInstance().getLong("defaultConfigTimestamp");
    }

    /**
     * Applies a later config only after a first create has finished. Before that it changes
     * nothing and returns false, so the caller can tell whether the config took effect.
     */
    public boolean update(JsonObject jsonObject, boolean clear) {
        if (!isInited) { return false; }
        create(jsonObject, clear);

        return true;
    }

    /**
     * Each known key is handled in a fixed order: a well-typed value is written to prefs or a
     * field, and a missing or wrongly typed one is queued. The queue is removed only at the end
     * and only when clear is true, so with clear false stale values stay. isInited is set last, so
     * an exception partway through leaves earlier writes in place but does not mark the provider
     * initialised.
     */
    public void create(JsonObject jsonObject, boolean clear) {
        // Keys absent or malformed in the config are removed from prefs when clear is set
        List<String> removalKeyList = new ArrayList<>();

        // Only a true value is written. False joins the removal list like a missing key, so on a
        // clearing run false becomes an absent key that the getter reads as its default false.
        if (jsonObject.has("enableExtendAdvertInFeed") && jsonObject.get("enableExtendAdvertInFeed").getAsBoolean()) {
            SharedPrefs.getInstance().set("enableExtendAdvertInFeed", jsonObject.get("enableExtendAdvertInFeed").getAsBoolean());
        } else {
            removalKeyList.add("enableExtendAdvertInFeed");
        }

        // The instanceof check skips objects, arrays and JSON null. This first pass sets only the
        // in-memory flag; the same key is persisted to prefs further down.
        if (jsonObject.has("enableFullscreenPreloader")) {
            if (jsonObject.get("enableFullscreenPreloader") instanceof JsonPrimitive) {
                isFullscreenPreloaderEnable = jsonObject.get("enableFullscreenPreloader").getAsBoolean();
            }
        }

        // Like the preloader flag, this key is handled twice: here for the field, and later for
        // prefs.
        if (jsonObject.has("replaceNativeToCardAdInGameFeed")) {
            if (jsonObject.get("replaceNativeToCardAdInGameFeed") instanceof JsonPrimitive) {
                isReplaceToCardsInFeed = jsonObject.get("replaceNativeToCardAdInGameFeed").getAsBoolean();
            }
        }

        // Goes into memory only; no branch writes showConsent to prefs.
        if (jsonObject.has("showConsent")) {
            if (jsonObject.get("showConsent") instanceof JsonPrimitive) {
                isNeedToShowAdmobConsent = jsonObject.get("showConsent").getAsBoolean();
            }
        }

        // Each place object replaces the earlier entry for that place. Places absent from this
        // config keep their previous entry.
        if (jsonObject.has("tabs")) {
            if (jsonObject.get("tabs") instanceof JsonObject) {
                setPlaceItemConfig(new PlacementItemConfig(PLACE.TABS, jsonObject.get("tabs").getAsJsonObject()));
            }
        }

        if (jsonObject.has("profile")) {
            if (jsonObject.get("profile") instanceof JsonObject) {
                setPlaceItemConfig(new PlacementItemConfig(PLACE.PROFILE, jsonObject.get("profile").getAsJsonObject()));
            }
        }

        if (jsonObject.has("global")) {
            if (jsonObject.get("global") instanceof JsonObject) {
                setPlaceItemConfig(new PlacementItemConfig(PLACE.GLOBAL, jsonObject.get("global").getAsJsonObject()));
            }
        }

        // From here on, most keys follow one pattern: a primitive value is written to prefs, and a
        // missing key or other JSON type is queued for removal.
        if (jsonObject.has("showInlineAdvertInContacts")) {
            if (jsonObject.get("showInlineAdvertInContacts") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("showInlineAdvertInContacts", jsonObject.get("showInlineAdvertInContacts").getAsBoolean());
            } else {
                removalKeyList.add("showInlineAdvertInContacts");
            }
        } else {
            removalKeyList.add("showInlineAdvertInContacts");
        }

        if (jsonObject.has("onePlacementEnabled")) {
            if (jsonObject.get("onePlacementEnabled") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("onePlacementEnabled", jsonObject.get("onePlacementEnabled").getAsBoolean());
            }
        }

        if (jsonObject.has("oneRewardPlacementEnabled")) {
            if (jsonObject.get("oneRewardPlacementEnabled") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("oneRewardPlacementEnabled", jsonObject.get("oneRewardPlacementEnabled").getAsBoolean());
            }
        }

        if (jsonObject.has("oneInlinePlacementEnabled")) {
            if (jsonObject.get("oneInlinePlacementEnabled") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("oneInlinePlacementEnabled", jsonObject.get("oneInlinePlacementEnabled").getAsBoolean());
            }
        }

        if (jsonObject.has("ourTrafficIsOn")) {
            if (jsonObject.get("ourTrafficIsOn") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("ourTrafficIsOn", jsonObject.get("ourTrafficIsOn").getAsBoolean());

                // Parsed only inside the ourTrafficIsOn branch, so a config with ourBanner but no
                // primitive ourTrafficIsOn leaves the old model in place.
                if (jsonObject.has("ourBanner")) {
                    if (jsonObject.get("ourBanner") instanceof JsonObject) {
                        JsonElement jsonElement = jsonObject.get("ourBanner");
                        ourBannerModel = new Gson().fromJson(jsonElement, OurBannerModel.class);
                    }
                }
            }
        }

        // Gson builds a map from place name to TemplateConfig that replaces the old map entirely,
        // so places missing from the new map no longer resolve.
        if (jsonObject.has("templateConfig")) {
            if (jsonObject.get("templateConfig") instanceof JsonObject) {
                Type typeOfHashMap = new TypeToken<HashMap<String, TemplateConfig>>(){}.getType();
                this.templateConfigMap = new Gson().fromJson(jsonObject.get("templateConfig"), typeOfHashMap);
            }
        }

        if (jsonObject.has("enableProfileEmbeddedAdvert")) {
            if (jsonObject.get("enableProfileEmbeddedAdvert") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("enableProfileEmbeddedAdvert", jsonObject.get("enableProfileEmbeddedAdvert").getAsBoolean());
            } else {
                removalKeyList.add("enableProfileEmbeddedAdvert");
            }
        } else {
            removalKeyList.add("enableProfileEmbeddedAdvert");
        }

        if (jsonObject.has("showAdvertInPhotoGallery")) {
            if (jsonObject.get("showAdvertInPhotoGallery") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("showAdvertInPhotoGallery", jsonObject.get("showAdvertInPhotoGallery").getAsBoolean());
            } else {
                removalKeyList.add("showAdvertInPhotoGallery");
            }
        } else {
            removalKeyList.add("showAdvertInPhotoGallery");
        }

        // The value is not type-checked. Entries are written through getPersistInstance, and
        // removeUnsetValues never receives these keys, so ids from earlier configs remain. For
        // example, {"game": 12} stores 12 under "game" for getPlacementIdByName.
        if (jsonObject.has("placements_real_string_map")) {
            HashMap<String, Integer> someMap = new HashMap<>();
            Type typeOfHashMap = new TypeToken<HashMap<String, Integer>>(){}.getType();
            someMap = new Gson().fromJson(jsonObject.get("placements_real_string_map"), typeOfHashMap);

            savePlacementMapToPrefs(someMap);
        }

        // Written to both the field and prefs; the public getter reads prefs.
        if (jsonObject.has("showRewardInWWM")) {
            if (jsonObject.get("showRewardInWWM") instanceof JsonPrimitive) {
                isShowRewardInWWM = jsonObject.get("showRewardInWWM").getAsBoolean();
                SharedPrefs.getInstance().set("advert_settings_show_reward_in_wwn", isShowRewardInWWM);
            } else {
                removalKeyList.add("advert_settings_show_reward_in_wwn");
            }
        } else {
            removalKeyList.add("advert_settings_show_reward_in_wwn");
        }

        // The config gives seconds and this stores milliseconds. Multiplying by 1000L keeps the
        // product a long, so 600 gives 600,000 ms and 3,000,000 gives 3,000,000,000 ms without int
        // overflow.
        if (jsonObject.has("rewardInWWMTTL")) {
            if (jsonObject.get("rewardInWWMTTL") instanceof JsonPrimitive) {
                popupMutualRewardInFeedLockTime = jsonObject.get("rewardInWWMTTL").getAsInt() * 1000L;
                SharedPrefs.getInstance().set("advert_settings_popup_mutual_reward_lock", popupMutualRewardInFeedLockTime);
            } else {
                // Falls back to three hours in memory while the prefs key is queued. After
                // removal, the getter's own default is also three hours.
                popupMutualRewardInFeedLockTime = 3 * 3600 * 1000;
                removalKeyList.add("advert_settings_popup_mutual_reward_lock");
            }
        } else {
            popupMutualRewardInFeedLockTime = 3 * 3600 * 1000;
            removalKeyList.add("advert_settings_popup_mutual_reward_lock");
        }

        // The raw string is kept as given; mapping to the enum happens at read time, so unknown
        // strings are stored too.
        if (jsonObject.has("yandexFullscreenAdvertBehavior")) {
            if (jsonObject.get("yandexFullscreenAdvertBehavior") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("yandexFullscreenAdvertBehavior", jsonObject.get("yandexFullscreenAdvertBehavior").getAsString());
            } else {
                removalKeyList.add("yandexFullscreenAdvertBehavior");
            }
        } else {
            removalKeyList.add("yandexFullscreenAdvertBehavior");
        }

        if (jsonObject.has("fullscreenAdvertCloseDelay")) {
            if (jsonObject.get("fullscreenAdvertCloseDelay") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("fullscreenAdvertCloseDelay", jsonObject.get("fullscreenAdvertCloseDelay").getAsInt());
            } else {
                removalKeyList.add("fullscreenAdvertCloseDelay");
            }
        } else {
            removalKeyList.add("fullscreenAdvertCloseDelay");
        }

        if (jsonObject.has("yandexFullscreenCountdownTimerBehavior")) {
            if (jsonObject.get("yandexFullscreenCountdownTimerBehavior") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("yandexFullscreenCountdownTimerBehavior", jsonObject.get("yandexFullscreenCountdownTimerBehavior").getAsString());
            } else {
                removalKeyList.add("yandexFullscreenCountdownTimerBehavior");
            }
        } else {
            removalKeyList.add("yandexFullscreenCountdownTimerBehavior");
        }

        // Only an array is accepted. It is kept as raw JSON text, which getYandexFullscreenConfig
        // later passes on for parsing.
        if (jsonObject.has("yandexFullscreenAdvertCloseConfig")) {
            if (jsonObject.get("yandexFullscreenAdvertCloseConfig") instanceof JsonArray) {
                SharedPrefs.getInstance().set("yandexFullscreenAdvertCloseConfig", jsonObject.get("yandexFullscreenAdvertCloseConfig").toString());
            } else {
                removalKeyList.add("yandexFullscreenAdvertCloseConfig");
            }
        } else {
            removalKeyList.add("yandexFullscreenAdvertCloseConfig");
        }

        if (jsonObject.has("showAdvertBeforeNavigationInTabs")) {
            if (jsonObject.get("showAdvertBeforeNavigationInTabs") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("showAdvertBeforeNavigationInTabs", jsonObject.get("showAdvertBeforeNavigationInTabs").getAsBoolean());
            } else {
                removalKeyList.add("showAdvertBeforeNavigationInTabs");
            }
        } else {
            removalKeyList.add("showAdvertBeforeNavigationInTabs");
        }

        // Stores the object as JSON text together with the storing time, then drops the cached map
        // so getDefaultAdUnits rebuilds it on the next read. The other branches queue the text for
        // removal but leave the cached map and the timestamp unchanged.
        if (jsonObject.has("defaultAdUnits")) {
            if (jsonObject.get("defaultAdUnits") instanceof JsonObject) {
                SharedPrefs.getInstance().set("defaultAdUnitsConfig", jsonObject.get("defaultAdUnits").toString());
                long currentTime = System.currentTimeMillis();
                SharedPrefs.getInstance().set("defaultConfigTimestamp", currentTime);
                defaultAdUnits = null;
            } else {
                removalKeyList.add("defaultAdUnitsConfig");
            }
        } else {
            removalKeyList.add("defaultAdUnitsConfig");
        }

        // A stored new list or a missing key drops the cached list, but a value of the wrong type
        // keeps it. With clear false, the missing-key branch leads the next getter call to re-read
        // the older list still in prefs.
        if (jsonObject.has("fullscreenUnionPlacementsList")) {
            if (jsonObject.get("fullscreenUnionPlacementsList") instanceof JsonArray) {
                SharedPrefs.getInstance().set("fullscreenUnionPlacementsList", jsonObject.get("fullscreenUnionPlacementsList").toString());
                unionPlaces = null;
            } else {
                removalKeyList.add("fullscreenUnionPlacementsList");
            }
        } else {
            removalKeyList.add("fullscreenUnionPlacementsList");
            unionPlaces = null;
        }

        // Same cache handling as the fullscreen list above, for the reward list and its cache.
        if (jsonObject.has("rewardUnionPlacementsList")) {
            if (jsonObject.get("rewardUnionPlacementsList") instanceof JsonArray) {
                SharedPrefs.getInstance().set("rewardUnionPlacementsList", jsonObject.get("rewardUnionPlacementsList").toString());
                unionPlacesReward = null;
            } else {
                removalKeyList.add("rewardUnionPlacementsList");
            }
        } else {
            removalKeyList.add("rewardUnionPlacementsList");
            unionPlacesReward = null;
        }

        if (jsonObject.has("enableFullscreenExtendCloseAreaForAdmob")) {
            if (jsonObject.get("enableFullscreenExtendCloseAreaForAdmob") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("enableFullscreenExtendCloseAreaForAdmob", jsonObject.get("enableFullscreenExtendCloseAreaForAdmob").getAsBoolean());
            } else {
                removalKeyList.add("enableFullscreenExtendCloseAreaForAdmob");
            }
        } else {
            removalKeyList.add("enableFullscreenExtendCloseAreaForAdmob");
        }

        if (jsonObject.has("enableActionsBackgroundViewForMytarget")) {
            if (jsonObject.get("enableActionsBackgroundViewForMytarget") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("enableActionsBackgroundViewForMytarget", jsonObject.get("enableActionsBackgroundViewForMytarget").getAsBoolean());
            } else {
                removalKeyList.add("enableActionsBackgroundViewForMytarget");
            }
        } else {
            removalKeyList.add("enableActionsBackgroundViewForMytarget");
        }

        if (jsonObject.has("mytargetFullscreenMissClickOverlayDelayInMs")) {
            if (jsonObject.get("mytargetFullscreenMissClickOverlayDelayInMs") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("mytargetFullscreenMissClickOverlayDelayInMs", jsonObject.get("mytargetFullscreenMissClickOverlayDelayInMs").getAsInt());
            } else {
                removalKeyList.add("mytargetFullscreenMissClickOverlayDelayInMs");
            }
        } else {
            removalKeyList.add("mytargetFullscreenMissClickOverlayDelayInMs");
        }

        if (jsonObject.has("enableTabsAdvertOnBackArrow")) {
            if (jsonObject.get("enableTabsAdvertOnBackArrow") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("enableTabsAdvertOnBackArrow", jsonObject.get("enableTabsAdvertOnBackArrow").getAsBoolean());
            } else {
                removalKeyList.add("enableTabsAdvertOnBackArrow");
            }
        } else {
            removalKeyList.add("enableTabsAdvertOnBackArrow");
        }

        if (jsonObject.has("isEnableAdsOnChat")) {
            if (jsonObject.get("isEnableAdsOnChat") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("isEnableAdsOnChat", jsonObject.get("isEnableAdsOnChat").getAsBoolean());
            } else {
                removalKeyList.add("isEnableAdsOnChat");
            }
        } else {
            removalKeyList.add("isEnableAdsOnChat");
        }

        if (jsonObject.has("isEnableOnChatExitAdsCooldown")) {
            if (jsonObject.get("isEnableOnChatExitAdsCooldown") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("isEnableOnChatExitAdsCooldown", jsonObject.get("isEnableOnChatExitAdsCooldown").getAsBoolean());
            } else {
                removalKeyList.add("isEnableOnChatExitAdsCooldown");
            }
        } else {
            removalKeyList.add("isEnableOnChatExitAdsCooldown");
        }

        if (jsonObject.has("admobFullscreenMissClickOverlayDelayInMs")) {
            if (jsonObject.get("admobFullscreenMissClickOverlayDelayInMs") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("admobFullscreenMissClickOverlayDelayInMs", jsonObject.get("admobFullscreenMissClickOverlayDelayInMs").getAsInt());
            } else {
                removalKeyList.add("admobFullscreenMissClickOverlayDelayInMs");
            }
        } else {
            removalKeyList.add("admobFullscreenMissClickOverlayDelayInMs");
        }

        if (jsonObject.has("amazonMaxCooldown")) {
            if (jsonObject.get("amazonMaxCooldown") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("amazonMaxCooldown", jsonObject.get("amazonMaxCooldown").getAsInt());
            } else {
                removalKeyList.add("amazonMaxCooldown");
            }
        } else {
            removalKeyList.add("amazonMaxCooldown");
        }

        // Second pass over this key, this time persisting it to prefs; the field was already set
        // near the top.
        if (jsonObject.has("enableFullscreenPreloader")) {
            if (jsonObject.get("enableFullscreenPreloader") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("enableFullscreenPreloader", jsonObject.get("enableFullscreenPreloader").getAsBoolean());
            } else {
                removalKeyList.add("enableFullscreenPreloader");
            }
        } else {
            removalKeyList.add("enableFullscreenPreloader");
        }

        if (jsonObject.has("replaceNativeToCardAdInGameFeed")) {
            if (jsonObject.get("replaceNativeToCardAdInGameFeed") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("replaceNativeToCardAdInGameFeed", jsonObject.get("replaceNativeToCardAdInGameFeed").getAsBoolean());
            } else {
                removalKeyList.add("replaceNativeToCardAdInGameFeed");
            }
        } else {
            removalKeyList.add("replaceNativeToCardAdInGameFeed");
        }

        if (jsonObject.has("advertCardClickOnSwipe")) {
            if (jsonObject.get("advertCardClickOnSwipe") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("advertCardClickOnSwipe", jsonObject.get("advertCardClickOnSwipe").getAsBoolean());
            } else {
                removalKeyList.add("advertCardClickOnSwipe");
            }
        } else {
            removalKeyList.add("advertCardClickOnSwipe");
        }

        if (jsonObject.has("enableCountdownSwipeViewInFeed")) {
            if (jsonObject.get("enableCountdownSwipeViewInFeed") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("enableCountdownSwipeViewInFeed", jsonObject.get("enableCountdownSwipeViewInFeed").getAsBoolean());
            } else {
                removalKeyList.add("enableCountdownSwipeViewInFeed");
            }
        } else {
            removalKeyList.add("enableCountdownSwipeViewInFeed");
        }

        // The key name marks this value as seconds; it is stored as an int without conversion,
        // unlike rewardInWWMTTL.
        if (jsonObject.has("swipeLockOnAdvertCardsInSec")) {
            if (jsonObject.get("swipeLockOnAdvertCardsInSec") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("swipeLockOnAdvertCardsInSec", jsonObject.get("swipeLockOnAdvertCardsInSec").getAsInt());
            } else {
                removalKeyList.add("swipeLockOnAdvertCardsInSec");
            }
        } else {
            removalKeyList.add("swipeLockOnAdvertCardsInSec");
        }

        if (jsonObject.has("replaceShowAdvertInChatAfterPopup")) {
            if (jsonObject.get("replaceShowAdvertInChatAfterPopup") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("replaceShowAdvertInChatAfterPopup", jsonObject.get("replaceShowAdvertInChatAfterPopup").getAsBoolean());
            } else {
                removalKeyList.add("replaceShowAdvertInChatAfterPopup");
            }
        } else {
            removalKeyList.add("replaceShowAdvertInChatAfterPopup");
        }

        if (jsonObject.has("showAdvertInVideosScreen")) {
            if (jsonObject.get("showAdvertInVideosScreen") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("showAdvertInVideosScreen", jsonObject.get("showAdvertInVideosScreen").getAsBoolean());
            } else {
                removalKeyList.add("showAdvertInVideosScreen");
            }
        } else {
            removalKeyList.add("showAdvertInVideosScreen");
        }

        if (jsonObject.has("enableFeedPaidTrafficFullscreen")) {
            if (jsonObject.get("enableFeedPaidTrafficFullscreen") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("enableFeedPaidTrafficFullscreen", jsonObject.get("enableFeedPaidTrafficFullscreen").getAsBoolean());
            } else {
                removalKeyList.add("enableFeedPaidTrafficFullscreen");
            }
        } else {
            removalKeyList.add("enableFeedPaidTrafficFullscreen");
        }

        if (jsonObject.has("enablePreloadAdvertPaidTrafficFullscreen")) {
            if (jsonObject.get("enablePreloadAdvertPaidTrafficFullscreen") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("enablePreloadAdvertPaidTrafficFullscreen", jsonObject.get("enablePreloadAdvertPaidTrafficFullscreen").getAsBoolean());
            } else {
                removalKeyList.add("enablePreloadAdvertPaidTrafficFullscreen");
            }
        } else {
            removalKeyList.add("enablePreloadAdvertPaidTrafficFullscreen");
        }

        // Inner keys are written only when present and primitive; a missing inner key keeps its
        // earlier value. Without the block, the banner switch, watch target, shown counter and
        // first-message flag are all queued, so a clearing run resets promo banner progress to
        // zero.
        if (jsonObject.has("promoBannerConfig") && jsonObject.get("promoBannerConfig") instanceof JsonObject) {
            JsonObject promoBannerConfigObject = jsonObject.get("promoBannerConfig").getAsJsonObject();

            if (promoBannerConfigObject.has("showOurInlinePromoBanner") && promoBannerConfigObject.get("showOurInlinePromoBanner") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("showOurInlinePromoBanner", promoBannerConfigObject.get("showOurInlinePromoBanner").getAsBoolean());
            }

            if (promoBannerConfigObject.has("fullscreenWatchCounter") && promoBannerConfigObject.get("fullscreenWatchCounter") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("fullscreenWatchCounter", promoBannerConfigObject.get("fullscreenWatchCounter").getAsInt());
            }
        } else {
            removalKeyList.add("showOurInlinePromoBanner");
            removalKeyList.add("fullscreenWatchCounter");
            removalKeyList.add("fullscreenAdvertWasShownCounter");
            removalKeyList.add("firstMessageInChatSended");
        }

        if (jsonObject.has("enableAlternativeNativeCardBehaviour")) {
            if (jsonObject.get("enableAlternativeNativeCardBehaviour") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("enableAlternativeNativeCardBehaviour", jsonObject.get("enableAlternativeNativeCardBehaviour").getAsBoolean());
            } else {
                removalKeyList.add("enableAlternativeNativeCardBehaviour");
            }
        } else {
            removalKeyList.add("enableAlternativeNativeCardBehaviour");
        }

        if (jsonObject.has("enableNativeCardsAdvertInTabNavigation")) {
            if (jsonObject.get("enableNativeCardsAdvertInTabNavigation") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("enableNativeCardsAdvertInTabNavigation", jsonObject.get("enableNativeCardsAdvertInTabNavigation").getAsBoolean());
            } else {
                removalKeyList.add("enableNativeCardsAdvertInTabNavigation");
            }
        } else {
            removalKeyList.add("enableNativeCardsAdvertInTabNavigation");
        }

        if (jsonObject.has("admobFullscreenAdvertTemplateId")) {
            if (jsonObject.get("admobFullscreenAdvertTemplateId") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("admobFullscreenAdvertTemplateId", jsonObject.get("admobFullscreenAdvertTemplateId").getAsInt());
            } else {
                removalKeyList.add("admobFullscreenAdvertTemplateId");
            }
        } else {
            removalKeyList.add("admobFullscreenAdvertTemplateId");
        }

        if (jsonObject.has("expensiveCheaperLogicEnabled")) {
            if (jsonObject.get("expensiveCheaperLogicEnabled") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("expensiveCheaperLogicEnabled", jsonObject.get("expensiveCheaperLogicEnabled").getAsBoolean());
            } else {
                removalKeyList.add("expensiveCheaperLogicEnabled");
            }
        } else {
            removalKeyList.add("expensiveCheaperLogicEnabled");
        }

        // Runs after every branch so removal happens in one place, and only for a full clear.
        removeUnsetValues(removalKeyList, clear);

        isInited = true;
    }

    /**
     * Each entry becomes one int in the persistent store, keyed by placement name. Keys not in the
     * map are left untouched.
     */
    private void savePlacementMapToPrefs(HashMap<String, Integer> placementMap) {
        Set<Map.Entry<String, Integer>> dataSet = placementMap.entrySet();

        for (Map.Entry<String, Integer> item : dataSet) {
            SharedPrefs.getPersistInstance().set(item.getKey(), item.getValue().intValue());
        }
    }

    /**
     * Removes the first entry for the same place through the iterator, which is the permitted way
     * to remove during iteration, then appends the new one, so a replaced place moves to the end
     * of the list. Any exception is caught and only logged.
     */
    private void setPlaceItemConfig(PlacementItemConfig PIC) {

        try {
            Iterator iterator = pacementsConfig.iterator();
            while (iterator.hasNext()) {
                if (((PlacementItemConfig) iterator.next()).getPlace() == PIC.getPlace()) {
                    iterator.remove();
                    break;
                }
            }

            pacementsConfig.add(PIC);
        } catch (Exception e) {
            Log.e(AdvertSettingsProvider.class.getCanonicalName(), "setPlaceItemConfig exception");
        }
    }

    /**
     * With clear false nothing is removed, which lets update(json, false) merge a partial config
     * over the existing one.
     */
    private void removeUnsetValues(List<String> keyList, boolean clear) {
        if (clear) {
            for(String key : keyList) {
                SharedPrefs.getInstance().remove(key);
            }
        }
    }

    /**
     * Null until a config with a primitive ourTrafficIsOn and an ourBanner object has been applied
     * in this process.
     */
    public OurBannerModel getOurBannerModel() {
        return ourBannerModel;
    }

    /**
     * Null for a place missing from the last templateConfig map, or when no map has arrived.
     */
    public TemplateConfig getTemplateConfigByPlace(String place) {
        return templateConfigMap.get(place);
    }

    /**
     * Returns null both when no units are stored and when the placement has no entry, so callers
     * cannot tell these cases apart.
     */
    public ArrayList<AdsProviderUnit> getDefaultAdUnitsByPlacement(String placement) {
        HashMap<String, ArrayList<AdsProviderUnit>> config = getDefaultAdUnits();

        if (config == null || config.get(placement) == null) {
            return null;
        }

        return config.get(placement);
    }

    /**
     * Built from the stored JSON and cached until a new config is stored. Expected shape: placement name to an array of
     * items, each with an "attributes" object. For example, {"game":[{"attributes":{...}}]} gives
     * one unit under "game".
     */
    private HashMap<String, ArrayList<AdsProviderUnit>> getDefaultAdUnits() {
        // When nothing is stored, Gson returns null for the null text and this returns null. The
        // empty map assigned first stays in the field, though, so later calls return that empty
        // map; getDefaultAdUnitsByPlacement gives null in both cases.
        if (defaultAdUnits == null) {
            defaultAdUnits = new HashMap<>();

            Type type = new TypeToken<HashMap<String, JsonArray>>(){}.getType();
            HashMap<String, JsonArray> jsonObjectHashMap = null;

            jsonObjectHashMap = new Gson().fromJson(getDefaultAdUnitsConfig(), type);
            if (jsonObjectHashMap == null) { return null; }

            ArrayList<AdsProviderUnit> units;
            AdsProviderUnit adsProviderUnit;
            // Entry values are read as JsonArray because the TypeToken asks Gson for that value
            // type.
            for (Map.Entry entry : jsonObjectHashMap.entrySet()) {
                String key = (String) entry.getKey();
                units = new ArrayList<>();

                JsonArray placements = (JsonArray) entry.getValue();

                // Each item must be an object holding an "attributes" object, which goes to
                // AdsProviderUnit. Units keep the array's order.
                for(JsonElement item : placements) {
                    adsProviderUnit = new AdsProviderUnit(item.getAsJsonObject().getAsJsonObject("attributes").getAsJsonObject());
                    units.add(adsProviderUnit);
                }

                // A placement with an empty array maps to an empty list, so
                // getDefaultAdUnitsByPlacement returns that empty list rather than null.
                defaultAdUnits.put(key, units);
            }
        }

        return defaultAdUnits;
    }

    private String getFullscreenUnionPlacementsListConfig() {
        return SharedPrefs.getInstance().getString("fullscreenUnionPlacementsList", null);
    }

    private String getRewardUnionPlacementsListConfig() {
        return SharedPrefs.getInstance().getString("rewardUnionPlacementsList", null);
    }

    /**
     * Uses the one-argument get, so the result for an unset key depends on SharedPrefs.
     */
    private String getDefaultAdUnitsConfig() {
        return SharedPrefs.getInstance().get("defaultAdUnitsConfig");
    }

    /**
     * Fallback used while no fullscreenUnionPlacementsList text is stored in prefs.
     */
    private List<String> getDefaultUnionFullscreenPlacementsList() {
        List<String> list = new ArrayList<>();
        list.add(AdsMediationBase.Places.GAME.getId());
        list.add(AdsMediationBase.Places.DRAWER.getId());
        list.add(AdsMediationBase.Places.AFTER_MESSAGE.getId());
        list.add(AdsMediationBase.Places.PROFILE_FULLSCREEN.getId());
        list.add(AdsMediationBase.Places.CHAT_EXIT.getId());

        return list;
    }

    /**
     * Fallback used while no rewardUnionPlacementsList text is stored: six reward place ids in
     * this order.
     */
    private List<String> getDefaultUnionRewardPlacementsList() {
        List<String> list = new ArrayList<>();
        list.add(AdsMediationBase.Places.WWM_REWARD.getId());
        list.add(AdsMediationBase.Places.FEED_REWARD_REWARDER.getId());
        list.add(AdsMediationBase.Places.FEED_REWARD_FULLSCREEN.getId());
        list.add(AdsMediationBase.Places.MESSENGER_REWARD_FIRST.getId());
        list.add(AdsMediationBase.Places.MESSENGER_REWARD_SECOND.getId());
        list.add(AdsMediationBase.Places.MESSENGER_REWARD_THIRD.getId());

        return list;
    }

}
