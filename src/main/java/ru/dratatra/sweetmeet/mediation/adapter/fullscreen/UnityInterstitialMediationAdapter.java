/*
 * Loads and shows a Unity Ads interstitial for one provider unit, with this object as both the
 * load and the show listener. After the four-argument init, loadAd signals the start, registers
 * the block id for paid events and calls UnityAds.load; onUnityAdsAdLoaded then stores the
 * returned placement id and reports success. show starts playback for the same block id, and the
 * show callbacks report the impression, send click statistics and handle the close. Each callback
 * that reports to the mediation base stops once removeMediationCallback has cleared it.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class UnityInterstitialMediationAdapter implements
        AdsMediationAdapter, IUnityAdsLoadListener, IUnityAdsShowListener {

    /**
     * Placement id from the last successful load, returned by both getAd variants; null while a
     * load is pending or when none has succeeded.
     */
    private String object = null;
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit
            , AdsMediationBase mediationBase) {
        mMediationContext = mediationBase;
        mProviderUnit = providerUnit;
    }

    @Override
    public void init() {
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void loadAd() {
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());

        // Cleared first so getAd gives null until this load succeeds.
        object = null;
        UnityAds.load(mProviderUnit.getBlockId(), this);
    }

    /**
     * Does not check that a load finished; the outcome arrives through the show callbacks below.
     */
    public void show(Activity activity) {

        UnityAds.show(activity,
                mProviderUnit.getBlockId(),
                new UnityAdsShowOptions(),
                this);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void setShowState() {
        if (mMediationContext != null)
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
    }

    //============================================================================================
    //callbacks

    @Override
    public void onUnityAdsAdLoaded(String s) {

        // When detached, the placement id is not stored either, so getAd stays null.
        if (mMediationContext == null) return;

        object = s;

        String providerTitle = mProviderUnit.getProviderTitle();

        mMediationContext.onSuccessLoad(this, providerTitle);
    }

    @Override
    public void onUnityAdsFailedToLoad(String s,
                                       UnityAds.UnityAdsLoadError unityAdsLoadError,
                                       String message) {
        if (mProviderUnit != null)
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit, message, unityAdsLoadError.ordinal());
        if (mMediationContext == null) return;

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onUnityAdsShowFailure(String s,
                                      UnityAds.UnityAdsShowError unityAdsShowError,
                                      String message) {
        // A show failure is logged like a load failure and is also reported through onErrorLoad.
        if (mProviderUnit != null)
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit, message, unityAdsShowError.ordinal());
        if (mMediationContext == null) return;

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onUnityAdsShowStart(String s) {

        if (mMediationContext == null) return;

        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());

        sendShowAdDetailToTracker();
    }

    @Override
    public void onUnityAdsShowClick(String s) {
        // Runs even when detached, since it reads only the provider unit.
        onClickStat();
    }

    @Override
    public void onUnityAdsShowComplete(String s,
                                       UnityAds.UnityAdsShowCompletionState
                                               unityAdsShowCompletionState) {
        // The completion state is not read, so a completed show and a skipped show both count as a
        // close.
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
    }

    /**
     * Sends a click_on_ad event under ADS_NEW with the placement, provider and block ids, then
     * forwards the click to the paid-events provider.
     */
    private void onClickStat() {
        HashMap<String, Object> stats = new HashMap<>();

        stats.put("placement_id", mProviderUnit.getPlacementId());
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

    private void sendAdClickEvent() {
        // The click is forwarded only when the unit has a provider title.
        if (mProviderUnit != null && mProviderUnit.getProviderTitle() != null) {
            MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
        }
    }

    private void sendShowAdDetailToTracker() {
        // Called only from onUnityAdsShowStart after its null check, so the mediation base is set
        // here. The placement id must parse as an int and the predicted revenue as a float, or a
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
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> eventInfo = new HashMap<>();
        eventInfo.put("networkName", mProviderUnit.getProviderTitle());
        eventInfo.put("blockId", mProviderUnit.getBlockId());
        return eventInfo;
    }

    @Override
    public Object getAd() {
        return object;
    }

    @Override
    public Object getAd(String placeId) {
        // Ignores placeId; the adapter holds a single ad.
        return object;
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object ad) {

    }

}
