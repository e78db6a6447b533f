/*
 * Loads a Yandex Mobile Ads interstitial for one provider unit and reports load, show and close
 * events to an AdsMediationBase. The four-argument init stores the unit and the mediation base,
 * drops any earlier ad and reads the misclick time limit; loadAd then builds a loader and a
 * request for the block id. On load the ad is kept and this object becomes its event listener, so
 * onAdShown and onAdDismissed arrive here; showing goes through the ad returned by getAd. On
 * dismissal the adapter runs the one-shot close listener. If the user had left the app, it also
 * classifies the absence as a misclick or a close by its length.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.HashMap;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class YandexInterstitialMediationAdapter implements
        AdsMediationAdapter, InterstitialAdEventListener, InterstitialAdLoadListener {

    private InterstitialAd mInterstitialAdvert;
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;

    /**
     * Read and reset on dismissal; when true, mOnLeftTimestamp holds the moment the user left, in
     * epoch milliseconds.
     */
    private boolean isLeftFromApplication = false;
    private long mOnLeftTimestamp;

    /**
     * Longest absence in milliseconds that still counts as a misclick; it stays 0 for a new
     * adapter if init gets no mediation base.
     */
    private int mMisclickMaxTime;

    @Override
    public void init() {
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit,
                     AdsMediationBase mediationBase) {
        mMediationContext = mediationBase;
        mProviderUnit = providerUnit;

        // Detaches and drops an ad from an earlier load, so its events no longer reach this
        // adapter.
        destroyAd();

        if (mediationBase != null) {
            mMisclickMaxTime = mediationBase.getMaxTimeForInterstitialsMisclick();
        }
    }

    @Override
    public void loadAd() {
        // Called without a null check, so loadAd needs a prior init with a non-null mediation
        // base.
        mMediationContext.onStartLoad();

        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());

        // Builds a new loader on each call, from the application context rather than the context
        // passed to init.
        InterstitialAdLoader mInterstitialAdLoader = new InterstitialAdLoader(SweetMeet.getAppContext());
        mInterstitialAdLoader.setAdLoadListener(this);
        AdRequestConfiguration adRequestConfiguration =
                new AdRequestConfiguration.Builder(mProviderUnit.getBlockId()).build();
        mInterstitialAdLoader.loadAd(adRequestConfiguration);
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // When detached, the loaded ad is neither kept nor given a listener.
        if (mMediationContext == null) return;

        String providerTitle = mProviderUnit.getProviderTitle();

        mInterstitialAdvert = interstitialAd;
        // Set before success is reported so that show events from this ad are delivered here.
        mInterstitialAdvert.setAdEventListener(this);

        mMediationContext.onSuccessLoad(this, providerTitle);
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
        if (mProviderUnit != null)
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit, adRequestError.getDescription(), adRequestError.getCode());
        if (mMediationContext == null) return;

        mMediationContext.onErrorLoad(this);
    }

    public void destroyAd() {
        // Calling it again, or before any load, does nothing.
        if (mInterstitialAdvert != null) {
            mInterstitialAdvert.setAdEventListener(null);
            mInterstitialAdvert = null;
        }
    }

    @Override
    public void destroy() {
        destroyAd();
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null)
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
    }

    //============================================================================================
    //callbacks

    @Override
    public void onAdShown() {
        if (mMediationContext == null) return;

        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());

        sendShowAdDetailToTracker();
    }

    @Override
    public void onAdDismissed() {
        if (mMediationContext == null) return;

        mMediationContext.onClose();

        // The close listener runs only when one of these two settings is on, and it is cleared
        // after firing so it runs at most once.
        if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs() ||
                AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()
        ) {
            AdsMediationBase.OnAdvertCloseListener closeListener =
                    mMediationContext.getOnCloseListener();

            if (closeListener != null) {
                closeListener.onAdvertClose();

                mMediationContext.setOnCloseListener(null);
            }
        }

        // Measures how long the user was away. For example, with a limit of 3000, a 2000 ms
        // absence sends a misclick event, while a 5000 ms absence sends click_close_btn.
        if (isLeftFromApplication) {
            long nowTimestampMillis = System.currentTimeMillis();
            long adWatchTimeMillis = nowTimestampMillis - mOnLeftTimestamp;
            // Reset before any event is sent so a later dismissal is not measured against the same
            // departure.
            isLeftFromApplication = false;
            mOnLeftTimestamp = 0L;

            if (adWatchTimeMillis <= mMisclickMaxTime) {
                onMisclickStat();
            } else {
                HashMap<String, Object> stats = new HashMap<>();

                stats.put("placement_id", mProviderUnit.getPlacementId());
                stats.put("provider_id", mProviderUnit.getProviderTitle());
                stats.put("block_id", mProviderUnit.getBlockId());

                if (mMediationContext != null) {
                    // The real place id is added only when non-empty, while the requested place id
                    // is added in every case.
                    if (!mMediationContext.getRealPlaceId().isEmpty()) {
                        stats.put("placement_string_real",
                                mMediationContext.getRealPlaceId());
                    }
                    stats.put("placement_string_requested",
                            mMediationContext.getPlaceId());
                }

                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ADS_NEW",
                        "click_close_btn",
                        stats
                );
            }
        }
    }

    /**
     * Clicks, impressions and show failures are received but not acted on.
     */
    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdImpression(@Nullable ImpressionData impressionData) {

    }

    @Override
    public void onAdFailedToShow(@NonNull AdError adError) {
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    private AdRequest crateAdRequest() {
        AdRequest.Builder bldr = new AdRequest.Builder();
        return bldr.build();
    }

    /**
     * Sends click_on_ad under ADS_NEW with the placement, provider and block ids plus the place
     * ids, then forwards the click to the paid-events provider.
     */
    private void onClickStat() {
        HashMap<String, Object> stats = new HashMap<>();

        stats.put("placement_id", mProviderUnit.getPlacementId());

        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                stats.put("placement_string_real",
                        mMediationContext.getRealPlaceId());
            }
            stats.put("placement_string_requested",
                    mMediationContext.getPlaceId());
        }

        stats.put("provider_id", mProviderUnit.getProviderTitle());
        stats.put("block_id", mProviderUnit.getBlockId());

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS_NEW",
                "click_on_ad",
                stats
        );

        sendAdClickEvent();
    }

    /**
     * Sends a misclick event under ADS_NEW whose payload is params: the placement, provider and
     * block ids plus the real and requested place ids.
     */
    private void onMisclickStat() {
        HashMap<String, Object> stats = new HashMap<>();
        stats.put("mediation", "yandex");
        stats.put("type", "interstitial");

        HashMap<String, Object> params = new HashMap<>();

        params.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                params.put("placement_string_real",
                        mMediationContext.getRealPlaceId());
            }
            params.put("placement_string_requested",
                    mMediationContext.getPlaceId());
        }
        params.put("provider_id", mProviderUnit.getProviderTitle());
        params.put("block_id", mProviderUnit.getBlockId());

        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS_NEW",
                "misclick",
                params
        );
    }

    private void sendAdClickEvent() {
        // The click is forwarded only when the unit has a provider title.
        if (mProviderUnit != null && mProviderUnit.getProviderTitle() != null) {
            MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
        }
    }

    private void sendShowAdDetailToTracker() {
        // Called only from onAdShown after its null check, so the mediation base is set here. The
        // placement id must parse as an int and the predicted revenue as a float, or a
        // NumberFormatException escapes into the show callback.
        if (mProviderUnit != null && mProviderUnit.isHasDetailsFromAdmediaotr()) {
            MediationPaidEventData data = new MediationPaidEventData(mMediationContext.getPlaceId(),
                    mMediationContext.getRealPlaceId(),
                    AdvertSettingsProvider.getInstance().
                            getPlacementIdByName(mMediationContext.getRealPlaceId()),
                    Integer.parseInt(mProviderUnit.getPlacementId()),
                    mProviderUnit.getGroup(),
                    mProviderUnit.getProviderTitle(),
                    mProviderUnit.getBlockId(),
                    Float.parseFloat(mProviderUnit.getPredicatedRevenue()),
                    mProviderUnit.getPredicatedPrecision(),
                    "interstitial",
                    MediationPaidEventData.UnitType.interstitial,
                    false);
            MediationPaidEventsProvider.getInstance().
                    registerPaidEvent(mProviderUnit.getBlockId(), data);
        }
    }
    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> eventInfo = new HashMap<>();
        eventInfo.put("networkName", mProviderUnit.getProviderTitle());
        eventInfo.put("blockId", mProviderUnit.getBlockId());
        return eventInfo;
    }
    @Override
    public InterstitialAd getAd() {
        // Null before a successful load and after destroy or a new init.
        return mInterstitialAdvert;
    }

    @Override
    public Object getAd(String placeId) {
        // Ignores placeId; the adapter holds a single ad.
        return mInterstitialAdvert;
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object ad) {

    }
}
