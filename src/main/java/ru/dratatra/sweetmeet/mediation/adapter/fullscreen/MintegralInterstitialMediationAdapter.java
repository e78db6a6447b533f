/*
 * Loads and tracks a Mintegral interstitial for a mediation placement and reports its lifecycle to
 * AdsMediationBase. Only the four-argument init may be used, and it keeps just the provider unit
 * and mediation callback. loadAd registers the block id, then creates and loads an
 * MBNewInterstitialHandler on the main thread with this object as listener. The resource-load
 * callbacks report success or error. Showing the ad reports it as shown and registers a
 * predicted-revenue event built from provider unit data. Closing notifies the context and may fire
 * a one-shot close listener.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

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

public class MintegralInterstitialMediationAdapter
        implements AdsMediationAdapter, NewInterstitialListener
{
    /**
     * Created inside the main-thread runnable posted by loadAd, so it stays null until that
     * runnable has run.
     */
    private MBNewInterstitialHandler mInterstitialAd;
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;

    @Override
    public void init() {
        // Always throws, so callers must use the four-argument init.
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object hiddenAd) {

    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        // The context and activity arguments are not kept; the handler is built later with the
        // application context.
        mMediationContext = mediationContext;
        mProviderUnit = providerUnit;
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    /**
     * Unlike the MAX click statistics, no place ids are sent, and the click event is also
     * forwarded to the paid-events provider.
     */
    private void onClickStat() {
        HashMap<String, Object> props = new HashMap<>();
        props.put("placement_id", mProviderUnit.getPlacementId());

        props.put("provider_id", mProviderUnit.getProviderId());
        props.put("block_id", mProviderUnit.getBlockId());

        StatisticsManager.getInstance()
                .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", props
                );
        sendAdClickEvent();
    }

    private void sendAdClickEvent() {
        // The click event is sent only when the provider unit has a title.
        if (mProviderUnit != null && mProviderUnit.getProviderTitle() != null) {
            MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
        }
    }

    private void sendShowAdDetailToTracker() {
        // Runs only for provider units flagged with mediator details; the placement id and
        // predicted revenue strings must parse as integer and float, and the final flag is false
        // because the revenue is predicted rather than paid.
        if (mProviderUnit != null && mProviderUnit.isHasDetailsFromAdmediaotr()) {
            MediationPaidEventData paidEventData = new MediationPaidEventData(
                    mMediationContext.getPlaceId(),
                    mMediationContext.getRealPlaceId(),
                    AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()),
                    Integer.parseInt(mProviderUnit.getPlacementId()),
                    mProviderUnit.getGroup(),
                    mProviderUnit.getProviderTitle(),
                    mProviderUnit.getBlockId(),
                    Float.parseFloat(mProviderUnit.getPredicatedRevenue()),
                    mProviderUnit.getPredicatedPrecision(),
                    "interstitial",
                    MediationPaidEventData.UnitType.interstitial,
                    false
            );

            MediationPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), paidEventData);
        }
    }

    @Override
    public void destroy() {
        // Only drops the reference; no call is made on the handler.
        mInterstitialAd = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> networkInfo = new HashMap<>();
        // Both values come from the provider unit configuration, not from the loaded ad.
        networkInfo.put("networkName", mProviderUnit.getProviderTitle());
        networkInfo.put("blockId", mProviderUnit.getBlockId());

        return networkInfo;
    }

    @Override
    public void loadAd() {
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());

        // Construction and load happen on the main looper, so loading starts asynchronously after
        // loadAd has returned.
        Handler mainLooper = new Handler(Looper.getMainLooper());
        mainLooper.post(() -> {
            mInterstitialAd = new MBNewInterstitialHandler(SweetMeet.getAppContext(), mProviderUnit.getProviderPlacementId(), mProviderUnit.getBlockId());
            mInterstitialAd.setInterstitialVideoListener(MintegralInterstitialMediationAdapter.this);
            mInterstitialAd.load();
        });
    }

    @Override
    public void onAdClicked(MBridgeIds mBridgeIds) {
        onClickStat();
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onClose();

        // The close listener fires only when one of these settings is enabled, and it is cleared
        // right after so it runs at most once.
        if(AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs()
                || AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {

            AdsMediationBase.OnAdvertCloseListener onAdvertCloseListener = mMediationContext.getOnCloseListener();
            if(onAdvertCloseListener != null) {
                onAdvertCloseListener.onAdvertClose();
                mMediationContext.setOnCloseListener(null);
            }
        }
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        if (mMediationContext == null) {
            return;
        }

        // The paid event is registered only while attached, because this method returns early when
        // the context is null.
        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());
        sendShowAdDetailToTracker();
    }

    @Override
    public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
        // The callback supplies only a message, so -1 is sent as the error code.
        if(mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(
                    mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit,
                    s,
                    -1
            );
        }
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
        // Success is reported on resource load; onLoadCampaignSuccess does nothing.
        if (mMediationContext == null) {
            return;
        }

        String providerTitle = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(this, providerTitle);
    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String s) {

    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {

    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public MBNewInterstitialHandler getAd() {
        return mInterstitialAd;
    }

    /**
     * The tag is ignored; the single handler is returned for any name.
     */
    @Override
    public Object getAd(String tag) {
        return mInterstitialAd;
    }
}
