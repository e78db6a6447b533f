/*
 * Wraps one Yandex interstitial ad so the mediation layer can load it and follow its lifecycle. A
 * single shared instance is set up by init, which destroys the previous ad and builds a new one
 * for the provider's block id. loadAd must come next: it registers this object as the ad's event
 * listener, and load, open, show and close events are then passed on to the stored
 * AdsMediationBase. Leaving the app through the ad counts as a click, and the dismissal that
 * follows is classed as a misclick or a close-button click by the time between them. Statistics go
 * to MetricaManager and, when provider details allow, to the tracker.
 */
package ru.dratatra.sweetmeet.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import cloud.pelnevan.api.PNDTracker;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.InterstitialAd;
import com.yandex.mobile.ads.InterstitialEventListener;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class YandexInterstitialDrawerAdsMediationAdapter implements AdsMediationAdapter, InterstitialEventListener {

    /**
     * Created on the first getInstance call and reused after that, so every caller shares one ad
     * and one set of fields.
     */
    static YandexInterstitialDrawerAdsMediationAdapter mInstance;

    private InterstitialAd mInterstitialAdvert;

    private Context mContext;
    private Activity mActivity;
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;

    /**
     * Set by onAdLeftApplication and cleared only inside onInterstitialDismissed.
     */
    private boolean isLeftFromApplication = false;
    private long mOnLeftTimestamp;
    /**
     * Treated as milliseconds, since it is compared with a System.currentTimeMillis difference. It
     * keeps its earlier value when init gets a null mediation context.
     */
    private int mMisclickMaxTime;

    private YandexInterstitialDrawerAdsMediationAdapter() {

    }

    public static YandexInterstitialDrawerAdsMediationAdapter getInstance() {
        if (mInstance == null) {
            mInstance = new YandexInterstitialDrawerAdsMediationAdapter();
        }
        return mInstance;
    }

    private AdRequest crateAdRequest() {
        return AdRequest.builder().build();
    }

    @Override
    public void init() {
        // Re-runs the full init with the stored arguments, but only once an earlier call has set
        // all four; otherwise it does nothing.
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void init(Context pContext, Activity pActivity, AdsProviderUnit pProvider, AdsMediationBase pMediationContext) {
        this.mMediationContext = pMediationContext;
        this.mProviderUnit = pProvider;
        this.mActivity = pActivity;
        this.mContext = pContext;

        // Destroys the ad from any previous init before the reference is replaced below.
        destroyAd();

        if(pMediationContext != null) {
            mMisclickMaxTime = pMediationContext.getMaxTimeForInterstitialsMisclick();
        }

        mInterstitialAdvert = new InterstitialAd(this.mContext);
        // pProvider must be non-null here, even though the mediation context may be null.
        mInterstitialAdvert.setBlockId(pProvider.getBlockId());
    }

    @Override
    public void loadAd() {
        // Needs an earlier init with a non-null mediation context that has not been removed since.
        // The listener is attached just before loading, so the load result reaches this instance.
        mMediationContext.onStartLoad();
        mInterstitialAdvert.setInterstitialEventListener(this);
        mInterstitialAdvert.loadAd(crateAdRequest());
    }

    @Override
    public InterstitialAd getAd() {
        return mInterstitialAdvert;
    }

    @Override
    public Object getAd(String placeId) {
        // The key is ignored, because each instance holds only one interstitial.
        return mInterstitialAdvert;
    }


    @Override
    public void onInterstitialDismissed() {
        if (isLeftFromApplication) {
            // Example: the user left at 10,000 ms and dismissed at 11,500 ms, so diff is 1,500.
            // With a window of 2,000 that is a misclick; with 1,000 it is reported as
            // click_close_btn.
            long diff = System.currentTimeMillis() - mOnLeftTimestamp;
            // The flag is true in this branch, so this resets it to false, along with the
            // timestamp, and only the first dismissal after a leave is classed.
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            if (diff <= mMisclickMaxTime) {
                onMisclickStat();
            }
            else {
                // Dismissing after the window counts as a close-button click and is reported with
                // the provider unit's ids.
                HashMap<String, Object> params = new HashMap<>();
                params.put("placement_id", mProviderUnit.getPlacementId());
                params.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
                params.put("block_id", mProviderUnit.getBlockId());
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                        "ADS_NEW",
                        "click_close_btn",
                        params);
            }
        }
    }

    @Override
    public void onInterstitialFailedToLoad(AdRequestError pError) {
        // The error code is logged even after the mediation callback is removed, but this needs a
        // provider unit from init.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, String.valueOf(pError.getCode()));
        }
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad();
    }

    @Override
    public void onInterstitialLoaded() {
        // Each of these guards covers SDK events that keep arriving after removeMediationCallback
        // has detached the mediation context.
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onAdOpened() {
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onOpen();
    }

    @Override
    public void onInterstitialShown() {
        // When the context is detached, neither the mediation layer nor the tracker hears about
        // the show.
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onShown();
        sendShowAdDetailToTracker();
    }

    @Override
    public void onAdClosed() {
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onClose();
    }

    @Override
    public void onAdLeftApplication() {
        // Set on every leave, and the timestamp is taken from the latest leave. The click is
        // counted each time.
        isLeftFromApplication = true;
        onClickStat();

        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
    }

    @Override
    public void removeMediationCallback() {
        // After this, events still produce statistics but nothing is passed on, and loadAd needs a
        // new init first.
        mMediationContext = null;
    }

    public void destroyAd() {
        // The reference stays after destroy; the next init replaces it.
        if (mInterstitialAdvert != null) {
            mInterstitialAdvert.destroy();
        }
    }

    private void onClickStat() {
        // Sends two events: an ADS event tagged only with mediation and type, and an ADS_NEW event
        // carrying the placement, provider and block ids. The tracker click follows. Needs
        // mProviderUnit from init.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "yandex");
        params.put("type", "interstitial");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS",
                "on_ad_click",
                params);

        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("placement_id", mProviderUnit.getPlacementId());
        params2.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        params2.put("block_id", mProviderUnit.getBlockId());
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS_NEW",
                "click_on_ad",
                params2);

        sendAdClickEvent();
    }

    private void onMisclickStat() {
        // Same two-event layout as onClickStat under misclick names, but with no tracker call.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "yandex");
        params.put("type", "interstitial");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS",
                "on_ad_misclick",
                params);

        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("placement_id", mProviderUnit.getPlacementId());
        params2.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        params2.put("block_id", mProviderUnit.getBlockId());
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS_NEW",
                "misclick",
                params2);
    }

    // Logging API calls
    private void sendAdClickEvent() {
        // Skipped when the provider has no title. Otherwise the placement id must parse as an int
        // and the predicted revenue as a float, or the parse throws.
        if (mProviderUnit.getProviderTitle() == null) {
            return;
        }

        PNDTracker.getInstance().logAdClick(
                Integer.parseInt(mProviderUnit.getPlacementId()),
                mProviderUnit.getProviderTitle(),
                mProviderUnit.getBlockId(),
                Float.parseFloat(mProviderUnit.getPredicatedRevenue()),
                mProviderUnit.getPredicatedPrecision(),
                null);
    }

    private void sendShowAdDetailToTracker() {
        // Only provider units flagged as having details are logged, under the same parsing rules
        // as sendAdClickEvent.
        if (!mProviderUnit.isHasDetailsFromAdmediaotr()) {
            return;
        }

        PNDTracker.getInstance().logAd(Integer.parseInt(mProviderUnit.getPlacementId()),
                mProviderUnit.getProviderTitle(),
                mProviderUnit.getBlockId(),
                Float.parseFloat(mProviderUnit.getPredicatedRevenue()),
                mProviderUnit.getPredicatedPrecision(),
                null);
    }

}
