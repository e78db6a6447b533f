/*
 * Drives one inline ad slot. It picks a per-provider adapter, loads through the base mediation
 * class, and fills the host container with the ad view, a placeholder or a promo view. A caller
 * first calls one of the init methods with a container. Load results then arrive in onSuccessLoad
 * or onErrorLoad, which either render at once or, when the union-inline setting is on (except for
 * the chat slot), hand control back through IOnReadyCallback with the time left before the next
 * refresh. Refresh pacing uses the inherited mLastLoadTime map, keyed by place id and compared
 * with inlineRefrashDelay.
 */
package ru.dratatra.sweetmeet.mediation.place;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.adapter.inline.AdmobNativeInlineAdAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.inline.AdmobNativeInlineBannerAdAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.inline.BigoBannerInlineAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.inline.BigoNativeInlineAdAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.inline.FacebookNativeInlineAdAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.inline.FacebookNativeInlineBannerAdAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.inline.FacebookNativeInlineNativeBannerAdAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.inline.FyberBannerMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.inline.MaxInlineBannerAdAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.inline.MaxNativeInlineAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.inline.MintegralBannerInlineAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.inline.MyTargetNativeInlineAdAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.inline.PangleBannerInlineAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.inline.PangleNativeInlineAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.inline.UnityBannerInlineAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.inline.YandexNativeInlineAdAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.viewholder.inlines.AdsInlineFactory;
import ru.dratatra.sweetmeet.mediation.viewholder.inlines.AdsInlineOurTrialOfferViewholder;
import ru.dratatra.sweetmeet.mediation.viewholder.inlines.AdsInlinePlaceholderViewholder;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/*
* Медиация для работы с баннером в ленте
 * */
public class AdsInlineMediation
        extends AdsMediationBase {

    /**
     * Height in dp given to the container when an ad is shown; showAdvertByProvider converts it to
     * pixels with the current display density.
     */
    private final int DEFAULT_MAX_INLINE_HEIGHT = 70;
    /**
     * Host view for ad, placeholder or promo content. Each use in this class is guarded by a null
     * check, so after destroy nulls it, later callbacks change no views.
     */
    private ViewGroup mContainer;
    private int mLastLoadedProviderId = 0;
    /**
     * Milliseconds between loads. The stored preference is in seconds and is multiplied by 1000,
     * so the default of 40 gives 40000. The same value is passed as the retry time when a
     * placement fails.
     */
    private int inlineRefrashDelay;

    /**
     * Id used for the pacing maps, the feed/chat checks and the requested placement in statistics.
     */
    private String placementId;
    /**
     * Id reported as the real placement in statistics and used to look up the requested placement
     * id by name. It equals placementId unless set apart by the second constructor or
     * setRealPlacementId.
     */
    private String realPlacementId;

    /**
     * Time of the last successful display for each place id. A missing entry means nothing has
     * been shown yet, so init puts a placeholder in the container. destroy clears it.
     */
    private HashMap<String, Long> mLastSuccessAdvertLoadTime = new HashMap<>();

    /**
     * While true, onSuccessLoad neither reports intent nor renders, so a load that finishes late
     * cannot replace the pseudo view. Only the init methods reset it.
     */
    private boolean isAdInPause = false;

    /**
     * Replaces the given view's content with a placeholder and pauses the slot. It works on
     * adPlace, not mContainer, so the stored container is left untouched.
     */
    public void showPseudoAd(final Activity activity, final ViewGroup adPlace) {
        if (adPlace != null) {
            adPlace.removeAllViews();
            adPlace.addView(AdsInlinePlaceholderViewholder.createPseudoView(activity, adPlace));
            isAdInPause = true;
        }
    }

    /**
     * Requested and reported placement ids are the same here.
     */
    public AdsInlineMediation(String placementId) {
        inlineRefrashDelay =
                SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", 40) * 1000;
        this.placementId = placementId;
        this.realPlacementId = placementId;
    }

    /**
     * Keeps a separate id for statistics reporting, while pacing and lookups still use
     * placementId.
     */
    public AdsInlineMediation(String placementId, String realPlacementId) {
        inlineRefrashDelay =
                SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", 40) * 1000;
        this.placementId = placementId;
        this.realPlacementId = realPlacementId;
    }

    /**
     * Stores the callback, then takes one of several paths. With the promo setting on, it shows
     * the promo view and starts no load. If a load is already running, it keeps the callback for
     * onSuccessLoad and returns. If an ad is loaded and the refresh is not yet due, it fires the
     * callback at once. Otherwise it shows a placeholder when needed and starts a base load.
     */
    public void init(ReferrerActivity activity, ViewGroup container, IOnReadyCallback callback) {
        this.onReadyCallback = callback;
        // For the feed slot without the union setting, seeds a last-load time of 0 so
        // isRefreshTimeBegan reports the interval as passed. putIfAbsent keeps any time already
        // recorded.
        if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable() &&
                getPlaceId().equals(Places.FEED_INLINE.getId())) {
            mLastLoadTime.putIfAbsent(getPlaceId(), 0L);
        }
        isAdInPause = false;
        mContainer = container;

        if (AdvertSettingsProvider.getInstance().isShowOurInlinePromoBanner()) {
            if (mContainer != null) {
                mContainer.removeAllViews();
                mContainer.addView(AdsInlineOurTrialOfferViewholder.createPseudoView(mContainer));
            }
        } else {
            // A load is in flight. The placeholder is added only to an empty container, so content
            // already on screen stays until the load finishes.
            if (getState() == AdapterState.ADVERT_LOADING) {
                if (mContainer != null && mContainer.getChildCount() == 0) {
                    mContainer.removeAllViews();
                    mContainer.addView(
                            AdsInlinePlaceholderViewholder.createPseudoView(mActivity, mContainer));
                }
                return;
            }

            // Answers from the ad already loaded. The callback gets the remaining wait and is
            // cleared, so it fires once per init.
            if (callback != null && getState() == AdapterState.LOADED && !isRefreshTimeBegan()) {
                if (this.onReadyCallback != null) {
                    this.onReadyCallback
                            .onReady(AdsInlineMediation.this, getRefreshTimeFromLastLoad());
                    this.onReadyCallback = null;
                }
                return;
            }

            // Without a loaded ad, a placeholder covers the slot if nothing has been shown before,
            // and always for the feed slot.
            if (getState() != AdapterState.LOADED) {
                if (mLastSuccessAdvertLoadTime.get(getPlaceId()) == null ||
                        getPlaceId().equals(Places.FEED_INLINE.getId())) {
                    if (mContainer != null) {
                        mContainer.removeAllViews();
                        mContainer.addView(AdsInlinePlaceholderViewholder
                                .createPseudoView(mActivity, mContainer));
                    }
                }
            }

            // With the union setting on, a new load starts only once the interval has passed. For
            // example, with a 40000 ms delay and a last load 15 s ago, nothing is requested.
            if (AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
                if (isRefreshTimeBegan()) {
                    super.init(activity);
                }
            } else {
                super.init(activity);
            }
        }
    }

    /**
     * Variant without a callback that always starts a base load. For the feed slot it resets an
     * existing last-load time to 0, so pacing checks treat the refresh as due. The container is
     * assigned only after super.init.
     */
    public void init(Context context, ReferrerActivity activity, ViewGroup container) {
        needToLoadUUIDs = false;
        if (getPlaceId().equals(Places.FEED_INLINE.getId())) {
            if (mLastLoadTime.get(getPlaceId()) != null) {
                mLastLoadTime.put(getPlaceId(), 0L);
            }
        }

        super.init(activity);
        isAdInPause = false;
        mContainer = container;

        // Same placeholder rule as the callback init: used when nothing was shown yet, and always
        // for the feed slot.
        if (mLastSuccessAdvertLoadTime.get(getPlaceId()) == null ||
                getPlaceId().equals(Places.FEED_INLINE.getId())) {
            if (mContainer != null) {
                mContainer.removeAllViews();
                mContainer.addView(
                        AdsInlinePlaceholderViewholder.createPseudoView(mActivity, mContainer));
            }
        }
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
    }

    @Override
    public void onSuccessLoad(AdsMediationAdapter loadedAdapter, String placementId) {
        onSuccessLoad(loadedAdapter, placementId, null);
    }

    @Override
    public void onSuccessLoad(AdsMediationAdapter loadedAdapter, String placementId, String group) {
        super.onSuccessLoad(loadedAdapter, placementId, group);

        if ((!isAdInPause) && mContainer != null) {
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_INTENT",
                    "inline_intent");

            if (getCurrentAdUnit() != null) {
                MediationPNDProvider.getInstance().getOrCreate(getPlaceId())
                        .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                        .setRequestedPlacementId(
                                AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId()))
                        .setAdGroup(getCurrentAdUnit().getGroup())
                        .setPlacementId(getCurrentAdUnit().getPlacementId())
                        .sendLogAdIntent();
            }
            // Union mode (except chat): stores the load time now, which starts the refresh
            // interval, and hands the ready ad to the callback. Right after the store, the
            // remaining time is about the full delay, e.g. 40000 ms. The callback is then cleared.
            // In every other case the ad is rendered at once through the inherited showAdvert.
            if (AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable() &&
                    !getPlaceId().equals(Places.CHAT_INLINE.getId())) {
                mLastLoadTime.put(getPlaceId(), System.currentTimeMillis());
                if (this.onReadyCallback != null) {
                    this.onReadyCallback.onReady(AdsInlineMediation.this, getRefreshTimeFromLastLoad());
                }
                this.onReadyCallback = null;
            } else {
                showAdvert();
            }
        }
    }

    @Override
    public void onErrorLoad(AdsMediationAdapter adapter) {
        super.onErrorLoad(adapter);

        if (AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable() &&
                getState() == AdapterState.PLACEMENT_STOPPED) {
            if (this.onReadyCallback != null) {
                this.onReadyCallback.onPlacementFailed(inlineRefrashDelay);
            }
            this.onReadyCallback = null;
        }
    }

    @Override
    public void setCurrentAdapterByProvider() {
        if (mProvidersInfo.isEmpty()) {
            return;
        }

        if (mCurrentProviderUnit == null) {
            return;
        }

        Providers provider = Providers.getById(mCurrentProviderUnit.getProviderId());
        // The old adapter is detached from its mediation callback and destroyed before it is
        // replaced, so its late events cannot reach this mediation.
        if (mCurrentAdsAdapter != null) {
            mCurrentAdsAdapter.removeMediationCallback();
            mCurrentAdsAdapter.destroy();
        }

        switch (provider) {
            case YANDEX_NATIVE:
                mCurrentAdsAdapter = new YandexNativeInlineAdAdapter();
                break;

            case MY_TARGET_NATIVE:
                mCurrentAdsAdapter = new MyTargetNativeInlineAdAdapter();
                break;

            case ADMOB_NATIVE:
                mCurrentAdsAdapter = new AdmobNativeInlineAdAdapter();
                break;

            case ADMOB_BANNER:
                mCurrentAdsAdapter = new AdmobNativeInlineBannerAdAdapter();
                break;

            case FACEBOOK_NATIVE:
                mCurrentAdsAdapter = new FacebookNativeInlineAdAdapter();
                break;

            case FACEBOOK_BANNER:
                mCurrentAdsAdapter = new FacebookNativeInlineBannerAdAdapter();
                break;

            case FACEBOOK_NATIVE_BANNER:
                mCurrentAdsAdapter = new FacebookNativeInlineNativeBannerAdAdapter();
                break;

            case MAX_BANNER:
                mCurrentAdsAdapter = new MaxInlineBannerAdAdapter();
                break;

            case MAX_NATIVE:
                mCurrentAdsAdapter = new MaxNativeInlineAdapter();
                break;

            case PANGLE_NATIVE:
                mCurrentAdsAdapter = new PangleNativeInlineAdsMediationAdapter();
                break;

            case UNITY_BANNER:
                mCurrentAdsAdapter = new UnityBannerInlineAdapter();
                break;

            case PANGLE_BANNER:
                mCurrentAdsAdapter = new PangleBannerInlineAdsMediationAdapter();
                break;

            case MINTEGRAL_BANNER:
                mCurrentAdsAdapter = new MintegralBannerInlineAdapter();
                break;

            case FYBER_BANNER:
                mCurrentAdsAdapter = new FyberBannerMediationAdapter();
                break;

            case BIGO_BANNER:
                mCurrentAdsAdapter = new BigoBannerInlineAdapter();
                break;

            case BIGO_NATIVE:
                mCurrentAdsAdapter = new BigoNativeInlineAdAdapter();
                break;

            // An unmapped provider leaves no adapter, which showAdvertByProvider treats as nothing
            // to show and returns 0.
            default:
                mCurrentAdsAdapter = null;
                break;
        }
    }

    @Override
    public int showAdvertByProvider() {
        if (mCurrentProviderUnit == null || mCurrentAdsAdapter == null) {
            return 0;
        }

        Providers currentProvider = Providers.getById(mCurrentProviderUnit.getProviderId());

        View viewToAnchor =
                AdsInlineFactory.createInlineAdView(mActivity, mContainer,
                        mCurrentAdsAdapter.getAd(),
                        mCurrentProviderUnit, getRealPlaceId(), currentProvider);

        int showAdvertResult;

        if (viewToAnchor != null) {
            if (mContainer != null) {
                ViewGroup.LayoutParams params = mContainer.getLayoutParams();
                // Fixes the container height. For example, 70 dp at density 2.0 becomes 140 px.
                // The ad view then fills the container, centered.
                params.height = (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_MAX_INLINE_HEIGHT,
                                SweetMeet.getAppContext().getResources().getDisplayMetrics());
                LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                viewParams.gravity = Gravity.CENTER;

                mContainer.setLayoutParams(params);
                mContainer.removeAllViews();
                mContainer.addView(viewToAnchor, viewParams);

                // Logs the display with the network name and block id taken from the adapter's
                // event details.
                if ((!(getCurrentAdsAdapter() instanceof MaxInlineBannerAdAdapter) ||
                        !(getCurrentAdsAdapter() instanceof MyTargetNativeInlineAdAdapter)) &&
                        getCurrentAdUnit() != null) {
                    MediationPNDProvider.getInstance().getOrCreate(getPlaceId())
                            .setRequestedPlacementId(
                                    AdvertSettingsProvider.getInstance()
                                            .getPlacementIdByName(getRealPlaceId()))
                            .setAdGroup(getCurrentAdUnit().getGroup())
                            .setPlacementId(getCurrentAdUnit().getPlacementId())
                            .setProviderTitle(
                                    getCurrentAdsAdapter().getEventsInfoDetail()
                                            .get("networkName"))
                            .setBlockId(getCurrentAdsAdapter().getEventsInfoDetail()
                                    .get("blockId"))
                            .sendLogAdDisplayed();
                }
            }
            // Reports a successful show to the statistics manager and the server, keyed by the
            // unit's block id.
            showAdvertResult = 1;
            if (mCurrentProviderUnit != null) {
                Map<String, Object> params = new HashMap<>();
                // ADS_NEW
                params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                if (!getRealPlaceId().isEmpty()) {
                    params.put("placement_string_real", getRealPlaceId());
                }

                params.put("placement_string_requested", getPlaceId());
                params.put("provider_id", mCurrentProviderUnit.getProviderId());
                params.put("block_id", mCurrentProviderUnit.getBlockId());
                StatisticsManager.getInstance()
                        .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_show_ok",
                                params);
                sendAdStatusToServer("placement_show_ok", mCurrentProviderUnit.getBlockId());
            }

            // Increments the counter for advert_view, with both placement strings when a real id
            // is set.
            HashMap<String, String> params = new HashMap<>();

            params.put("name", "advert_view");
            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            if (!getRealPlaceId().isEmpty()) {
                params.put("placement_string_real", getRealPlaceId());
            }
            params.put("placement_string_requested", getPlaceId());
            params.put("block_id", mCurrentProviderUnit.getBlockId());
            Statistic.getInstance().incrementEvent(params);

            // Without the union setting, the pacing time is set at display time; with it,
            // onSuccessLoad already set it when the load finished.
            if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
                mLastLoadTime.put(getPlaceId(), System.currentTimeMillis());
            }
            // Records the success, so later init calls for non-feed slots skip the placeholder.
            mLastSuccessAdvertLoadTime.put(getPlaceId(), System.currentTimeMillis());

            currentPlacemenInfo = null;
        } else {
            // Failure path: reports a preload failure, increments the error counter, logs the
            // failure, then shows a placeholder.
            showAdvertResult = 0;

            if (mCurrentProviderUnit != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                if (!getRealPlaceId().isEmpty()) {
                    params.put("placement_string_real", getRealPlaceId());
                }

                params.put("placement_string_requested", getPlaceId());
                params.put("provider_id", mCurrentProviderUnit.getProviderId());
                params.put("block_id", mCurrentProviderUnit.getBlockId());
                params.put("status", "not view found for inline");
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW",
                        "placement_preload_fail", params);
                sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
            }

            if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("name", "advert_view_error");
                params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                if (!getRealPlaceId().isEmpty()) {
                    params.put("placement_string_real", getRealPlaceId());
                }

                params.put("placement_string_requested", getPlaceId());
                params.put("provider_id", "" + mCurrentProviderUnit.getProviderId());
                Statistic.getInstance().incrementEvent(params);
            }

            // The failure log is keyed by the unit's requested placement id, while the other log
            // calls use getPlaceId.
            if (mCurrentProviderUnit != null) {
                MediationPNDProvider.getInstance()
                        .getOrCreate(
                                String.valueOf(mCurrentProviderUnit.getRequestedPlacementId()))
                        .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                        .setRequestedPlacementId(
                                AdvertSettingsProvider.getInstance().getPlacementIdByName(getRealPlaceId()))
                        .setPlacementId(mCurrentProviderUnit.getPlacementId())
                        .setAdGroup(mCurrentProviderUnit.getGroup())
                        .setProviderTitle(getCurrentAdsAdapter().getEventsInfoDetail()
                                .get("networkName"))
                        .setBlockId(
                                getCurrentAdsAdapter().getEventsInfoDetail().get("blockId"))
                        .sendLogAdFailed();
            }

            showPseudoAdView();
        }

        return showAdvertResult;
    }

    /**
     * True once inlineRefrashDelay ms have passed since the recorded load. A missing entry counts
     * as time 0, so the first check is true. With a 40000 ms delay, a load 30000 ms ago gives
     * false and one 45000 ms ago gives true.
     */
    public boolean isRefreshTimeBegan() {
        long lastLoadMilis = (mLastLoadTime.get(getPlaceId()) != null) ?
                mLastLoadTime.get(getPlaceId()) : 0;

        return (System.currentTimeMillis() - lastLoadMilis) >= inlineRefrashDelay;
    }

    // Рекламы нет, показываем заглушку
    private void showPseudoAdView() {
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.addView(AdsInlinePlaceholderViewholder.createPseudoView(mActivity, mContainer));
        }
    }

    /**
     * Milliseconds until the next refresh, clamped to the range 0 to inlineRefrashDelay. With a
     * 40000 ms delay and a load 30000 ms ago it returns 10000. A missing entry or an elapsed
     * interval gives 0, and a recorded time later than now gives the full delay.
     */
    public long getRefreshTimeFromLastLoad() {
        long lastLoadMilis = (mLastLoadTime.get(getPlaceId()) != null) ?
                mLastLoadTime.get(getPlaceId()) : 0;

        long lastTime = inlineRefrashDelay - (System.currentTimeMillis() - lastLoadMilis);
        return (lastTime > 0) ? Math.min(lastTime, inlineRefrashDelay) : 0;
    }

    @Override
    public String getPlaceId() {
        return placementId;
    }

    @Override
    public String getRealPlaceId() {
        return realPlacementId;
    }

    /**
     * Changes only the reported id. The pacing maps stay keyed by placementId.
     */
    public void setRealPlacementId(String real) {
        realPlacementId = real;
    }

    @Override
    public void destroy() {
        mContainer = null;
        mLastLoadedProviderId = 0;
        mLastSuccessAdvertLoadTime.clear();
        super.destroy();
    }

    /**
     * The ad object held by the current adapter, or null when no adapter is set.
     */
    public Object getLoadedAdvert() {
        if (mCurrentAdsAdapter == null) {
            return null;
        }

        return mCurrentAdsAdapter.getAd();
    }

    /**
     * True between showPseudoAd and the next init call.
     */
    public boolean isAdInPause() {
        return isAdInPause;
    }

    /**
     * onReady receives this mediation and the milliseconds left before a refresh.
     * onPlacementFailed receives the retry delay in milliseconds.
     */
    public interface IOnReadyCallback {
        void onReady(AdsInlineMediation mediation, long time);

        void onPlacementFailed(long retryTime);
    }

    /**
     * Set by the callback form of init and cleared after it fires, so each registered callback is
     * called at most once.
     */
    private IOnReadyCallback onReadyCallback;
}
