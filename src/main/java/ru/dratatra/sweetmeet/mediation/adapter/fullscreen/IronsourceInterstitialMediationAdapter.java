/*
 * Connects one mediation slot to the IronSource LevelPlay interstitial. init stores the mediation
 * context and provider unit and reads the misclick window, and loadAd then registers the block for
 * paid events, makes this object the SDK's interstitial listener and starts a load. The SDK
 * callbacks pass results on to the context: ready goes to onSuccessLoad, a failed load to
 * onErrorLoad, opened to onShown with revenue data, and closed to onClose. A click stores a
 * timestamp that onAdClosed compares with the misclick window. Once removeMediationCallback clears
 * the context, most callbacks return early, but failures still send statistics.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Адаптер межстраничной рекламы Ironsource (LevelPlay).
 */
public class IronsourceInterstitialMediationAdapter implements AdsMediationAdapter, LevelPlayInterstitialListener {
    /**
     * Mediation slot that receives load, show and close results. It is set in init and cleared by
     * removeMediationCallback, so every callback that uses it checks for null first.
     */
    private AdsMediationBase mMediationContext;
    /**
     * Provider config giving the block id, placement id, group and title. It is expected to be set
     * by init before loadAd or any SDK callback.
     */
    private AdsProviderUnit mProviderUnit;
    /**
     * Time in milliseconds of the latest click. It is 0 when no click is waiting for a close.
     */
    private long mOnLeftTimestamp;
    /**
     * Misclick window in milliseconds, copied from the context in init. If init gets a null
     * context it keeps its earlier value, which starts at 0.
     */
    private int mMisclickMaxTime;
    /**
     * True from a click until the next onAdClosed.
     */
    private boolean isLeftFromApplication = false;


    private void sendAdClickEvent(AdInfo adInfo) {
        // Only the unit's block id is reported; the adInfo argument is not read.
        MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());

    }


    private void onMisclickStat() {
    }


    private void sendShowAdDetailToTracker(AdInfo adInfo) {
        // Combines the requested place, the real place and the placement id resolved from it with
        // revenue, network, instance and precision from LevelPlay. Integer.parseInt throws
        // NumberFormatException unless the unit's placement id is a decimal integer.
        MediationPaidEventData paidEventData = new MediationPaidEventData(mMediationContext.getPlaceId(),
                mMediationContext.getRealPlaceId(),
                AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()),
                Integer.parseInt(mProviderUnit.getPlacementId()),
                mProviderUnit.getGroup(),
                adInfo.getAdNetwork(),
                adInfo.getInstanceId(),
                (float) adInfo.getRevenue().floatValue(),
                adInfo.getPrecision(),
                "interstitial",
                MediationPaidEventData.UnitType.interstitial,
                false
        );

        // Keyed by the same block id that loadAd registered for events.
        MediationPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), paidEventData);

    }

    @Override
    public Object getAd() {
        // Returns a non-null placeholder instead of an ad object, because the loaded ad stays
        // inside the IronSource SDK.
        return "Need to pass the check state method";
    }

    @Override
    public Object getAd(String blockId) {
        return "Need to pass the check state method";
    }

    @Override
    public Object getHiddenAd() {
        // No hidden ad is kept, so this always returns null and setHiddenAd ignores its argument.
        return null;
    }

    @Override
    public void setHiddenAd(Object hiddenAd) {

    }

    @Override
    public void removeMediationCallback() {
        // After this, onAdReady, onAdOpened and onAdClosed stop early, while the failure callbacks
        // still send statistics.
        mMediationContext = null;
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        // The networkName and blockId keys are read back by onAdShowFailed.
        HashMap<String, String> info = new HashMap<>();
        info.put("networkName", mProviderUnit.getProviderTitle());
        info.put("blockId", mProviderUnit.getBlockId());
        return info;
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit unit, AdsMediationBase mMediationContext) {
        this.mMediationContext = mMediationContext;
        this.mProviderUnit = unit;

        destroyAd();

        if (mMediationContext != null) {
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
        }
    }

    @Override
    public void init() {
        // The fields that loadAd and the callbacks need are set only by the four-argument init, so
        // this variant fails at once.
        throw new NullPointerException("Do not use init() with no args. Use " +
                "init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void loadAd() {
        // Needs init with a non-null context first, because unlike the callbacks this line has no
        // null check.
        mMediationContext.onStartLoad();

        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());

        // IronSource keeps one interstitial listener, so the adapter that called loadAd most
        // recently receives all later interstitial callbacks.
        IronSource.setLevelPlayInterstitialListener(this);
        IronSource.loadInterstitial();
    }

    @Override
    public void destroy() {

    }

    public void destroyAd() {

    }


    // Invoked when the interstitial ad was loaded successfully.
// AdInfo parameter includes information about the loaded ad
    @Override
    public void onAdReady(AdInfo adInfo) {
        if (mMediationContext == null) {
            return;
        }
        String networkName = mProviderUnit.getProviderTitle();

        // Success is reported with the configured provider title, not with the network named in
        // adInfo.
        mMediationContext.onSuccessLoad(this, networkName);

    }

    // Indicates that the ad failed to be loaded
    @Override
    public void onAdLoadFailed(IronSourceError error) {
        //Error log
        if (mProviderUnit != null) {
            // The error is logged even after the context is removed, with a null place id in that
            // case.
            String placeId = mMediationContext == null ? null : mMediationContext.getPlaceId();
            AdvertLogHelper.sendAdvertErrorsToMetrica(placeId, mProviderUnit, error.getErrorMessage(), error.getErrorCode());
        }
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad(this);
    }

    // Invoked when the Interstitial Ad Unit is opened
    @Override
    public void onAdOpened(AdInfo adInfo) {
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());

        sendShowAdDetailToTracker(adInfo);
    }

    // Invoked when the ad is closed and the user goes back to the application screen.
    @Override
    public void onAdClosed(AdInfo adInfo) {
        if (isLeftFromApplication) {
            // Example: a click at 1000 ms and a close at 1800 ms with a 1000 ms window give a
            // delta of 800, which is at most 1000, so the misclick branch runs.
            long leftTimeDelta = System.currentTimeMillis() - mOnLeftTimestamp;
            // This runs only when the flag is true, so it sets the flag to false. A later close
            // with no click between skips this block.
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            if (leftTimeDelta <= mMisclickMaxTime) {
                onMisclickStat();
            }
        }

        if (mMediationContext == null) {
            return;
        }
        // Called only while a context is attached. The misclick check above runs either way.
        mMediationContext.onClose();
    }

    // Invoked after the ad has been shown successfully
    @Override
    public void onAdShowSucceeded(AdInfo adInfo) {

    }

    // Invoked when the user clicks on the ad
    @Override
    public void onAdClicked(AdInfo adInfo) {
        // The flag is set on every click, so onAdClosed measures from the latest click.
        isLeftFromApplication = true;
        // The flag is set before this, so later in this method the timestamp is always taken.
        sendAdClickEvent(adInfo);

        // The timestamp is taken on each click. Whoever clears the flag
        // must also reset it, as onAdClosed does.
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
    }

    // Invoked when the ad fails to show
    @Override
    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        if (mProviderUnit != null) {
            //Статистика неудачного показа по месту размещения рекламы
            Map<String, Object> shortBlockData = new HashMap<>();
            shortBlockData.put("placement_id", mProviderUnit.getPlacementId());
            shortBlockData.put("provider_id", mProviderUnit.getProviderId());
            shortBlockData.put("block_id", mProviderUnit.getBlockId());
            shortBlockData.put("status", "null ad when show");
            // The same status string is sent for every show failure, whatever the IronSource error
            // says.
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "placement_preload_fail", shortBlockData);
        }

        // The second report is skipped when the unit has no placement id.
        if (mProviderUnit != null && mProviderUnit.getPlacementId() != null) {
            Map<String, Object> mSiskData = new HashMap<>();
            mSiskData.put("name", "advert_view_error");
            mSiskData.put("placement_id", mProviderUnit.getPlacementId());

            // The real place is added only when it is non-empty, and getRealPlaceId must not
            // return null here.
            if (mMediationContext != null && !mMediationContext.getRealPlaceId().isEmpty()) {
                mSiskData.put("placement_string_real", mMediationContext.getRealPlaceId());
            }
            if (mMediationContext != null) {
                mSiskData.put("placement_string_requested", mMediationContext.getPlaceId());
            }

            mSiskData.put("provider_id", mProviderUnit.getProviderId());
            mSiskData.put("block_id", mProviderUnit.getBlockId());
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SISKA, "ADS", "advert_view_error", mSiskData);
        }

        //Log Error
        if (mProviderUnit != null && mMediationContext != null) {
            // Gets or creates the event for the requested place and sets its state to AD_LOADED
            // before the failure is logged on it.
            MediationPNDEvent event = MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED);

            AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getPlaceId());

            // The title and block id come from getEventsInfoDetail, so they match the unit's
            // provider title and block id.
            event.setPlacementId(mProviderUnit.getPlacementId())
                    .setAdGroup(mProviderUnit.getGroup())
                    .setProviderTitle(getEventsInfoDetail().get("networkName"))
                    .setBlockId(getEventsInfoDetail().get("blockId"))
                    .sendLogAdFailed();

        }
    }

}
