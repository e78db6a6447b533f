/*
 * Wraps a Pangle interstitial for the mediation layer and classifies how the user leaves it after
 * clicking. loadAd asks the Pangle SDK to load by block id, with this object as the load listener,
 * and the loaded ad arrives in onAdLoaded and is kept in mAd. The show, click and dismiss
 * callbacks forward to the mediation base and to statistics. A click records a timestamp. On
 * dismissal, the time since that click is compared with the threshold read in init to decide
 * whether a misclick or a close-button event is sent.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.AdsHelper;

/**
 * Implements both Pangle listener interfaces, so one instance handles both loading and interaction
 * events.
 */
public class PangleInterstitialMediationAdapter implements AdsMediationAdapter,
        PAGInterstitialAdLoadListener, PAGInterstitialAdInteractionListener {
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    /**
     * Set only by onAdLoaded and cleared by destroy; getAd returns null before a load succeeds.
     */
    private PAGInterstitialAd mAd;

    private int mMisclickMaxTime;
    /**
     * Time of the latest click in milliseconds from System.currentTimeMillis; reset to 0 when a
     * dismissal consumes it.
     */
    private long mOnLeftTimestamp;
    private boolean isLeftFromApplication = false; // для отслеживания кликов по рекламе

    /**
     * Only drops the reference; no SDK release call is made here.
     */
    @Override
    public void destroy() {
        mAd = null;
    }

    /**
     * Requires a non-null unit. Its placement, provider and block ids go into a click_on_ad
     * statistics event, together with the requested place id and the real place id when it is
     * non-empty. The paid-event click report for the block id follows.
     */
    private void onClickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                params.put("placement_string_real", mMediationContext.getRealPlaceId());
            }
            params.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        AdsHelper.putProviderId(mProviderUnit, params, "provider_id");
        AdsHelper.putBlockId(mProviderUnit, params, "block_id")
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", (Map) params);

        MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

    /**
     * Uses the same parameters as the click event but sends them as misclick, with no paid-event
     * report.
     */
    private void onMisclickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                params.put("placement_string_real", mMediationContext.getRealPlaceId());
            }
            params.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        AdsHelper.putProviderId(mProviderUnit, params, "provider_id");
        AdsHelper.putBlockId(mProviderUnit, params, "block_id")
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "misclick", (Map) params);
    }

    /**
     * Registers paid-event details for the shown ad under the block id, only for units flagged as
     * having mediator details. The base must be non-null, which onAdShowed ensures. The placement
     * id must parse as an int and the predicted revenue as a float, otherwise
     * NumberFormatException is thrown.
     */
    private void sendShowAdDetailToTracker() {
        if (mProviderUnit != null && mProviderUnit.isHasDetailsFromAdmediaotr()) {
            MediationPaidEventData eventData = new MediationPaidEventData(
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
                    false);
            MediationPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), eventData);
        }
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> eventDetails = new HashMap<>();
        eventDetails.put("networkName", mProviderUnit.getProviderTitle());
        eventDetails.put("blockId", mProviderUnit.getBlockId());
        return eventDetails;
    }

    @Override
    public void init() {
        throw new NullPointerException("Dont use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    /**
     * Stores references only, because loading here needs no context or activity. Without a base,
     * the misclick threshold stays 0.
     */
    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase fullAdvertBase) {
        mMediationContext = fullAdvertBase;
        mProviderUnit = providerUnit;
        if (mMediationContext != null) {
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick(); // порог в мс, до которого закрытие после перехода считается ошибочным кликом
        }
    }

    /**
     * Registers the block id for paid events before the request; the click and paid-event reports
     * later use the same id. The base may be null here, but the unit must not be.
     */
    @Override
    public void loadAd() {
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }
        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(mProviderUnit.getBlockId(), request, this);
    }

    /**
     * The callback's code is not passed on: the error is logged with -1 and the SDK message
     * whenever a unit exists, even after the base was removed.
     */
    @Override
    public void onError(int code, String message) {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, message, -1);
        }
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad(this);
    }

    /**
     * The ad is kept even when the base has been removed, so getAd still returns it.
     */
    @Override
    public void onAdLoaded(PAGInterstitialAd ad) {
        mAd = ad;
        if (mMediationContext == null) {
            return;
        }
        String network = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(this, network);
    }

    /**
     * Each click overwrites the timestamp, so a later dismissal measures from the most recent
     * click.
     */
    @Override
    public void onAdClicked() {
        isLeftFromApplication = true;
        mOnLeftTimestamp = System.currentTimeMillis();
        onClickStat();
    }

    /**
     * Without a base this returns before the click check, which leaves any click flag and
     * timestamp in place for the next dismissal.
     */
    @Override
    public void onAdDismissed() {
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onClose();

        // The stored close listener runs only when one of the two advert settings is enabled, and
        // it is cleared right after, so it fires at most once per registration.
        if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs() || AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            AdsMediationBase.OnAdvertCloseListener advertCloseListener = mMediationContext.getOnCloseListener();
            if (advertCloseListener != null) {
                advertCloseListener.onAdvertClose();
                mMediationContext.setOnCloseListener(null);
            }
        }

        // Classifies the exit only after a click, and the flag and timestamp are reset first so
        // each click is counted once. Example: with a threshold of 2000 ms and a click at 10000, a
        // dismissal at 11500 gives a delta of 1500, which is at most 2000, so misclick is sent. A
        // dismissal at 13000 gives 3000, so click_close_btn is sent.
        if (isLeftFromApplication) {
            long topTimestamp = System.currentTimeMillis();
            long onLeftTimeDelta = topTimestamp - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            if (onLeftTimeDelta <= mMisclickMaxTime) {
                onMisclickStat();
            } else {
                // Uses the same parameters as the click event, sent as click_close_btn.
                HashMap<String, Object> params = new HashMap<>();
                params.put("placement_id", mProviderUnit.getPlacementId());
                if (mMediationContext != null) {
                    if (!mMediationContext.getRealPlaceId().isEmpty()) {
                        params.put("placement_string_real", mMediationContext.getRealPlaceId());
                    }
                    params.put("placement_string_requested", mMediationContext.getPlaceId());
                }
                AdsHelper.putProviderId(mProviderUnit, params, "provider_id");
                AdsHelper.putBlockId(mProviderUnit, params, "block_id")
                        .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_close_btn", (Map) params);
            }
        }
    }

    /**
     * Reports the show and then registers the paid-event details; the early return ensures the
     * tracker sees a non-null base.
     */
    @Override
    public void onAdShowed() {
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());
        sendShowAdDetailToTracker();
    }

    /**
     * Detaches the base. After this, errors are still logged and a loaded ad is still kept, but
     * the other callbacks return early.
     */
    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void setHiddenAd(Object hiddenAd) {

    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public PAGInterstitialAd getAd() {
        return mAd;
    }

    /**
     * Ignores placeId, because each adapter holds one ad.
     */
    @Override
    public Object getAd(String placeId) {
        return mAd;
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

}
