/*
 * Wraps an AdMob interstitial as a mediation adapter. init stores the unit and contexts and builds
 * an interstitial for the unit's block id. loadAd notifies the mediation base, starts the request,
 * and attaches both this listener and a paid-event listener that records revenue in
 * AdmobPaidEventsProvider under the block id. Lifecycle callbacks are forwarded to the
 * AdsMediationBase while it is set, and they send metrics. The time the user leaves the app is
 * compared with the close time to tell a misclick from a close-button click, and init must run
 * before loadAd.
 */
package ru.dratatra.sweetmeet.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import cloud.pelnevan.api.PNDTracker;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.AdmobPaidEventData;
import ru.dratatra.sweetmeet.mediation.AdmobPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdmobPaidEventsHelper;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class AdMobInterstitialAdsMediationAdapter extends AdListener implements AdsMediationAdapter {
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    private Activity mActivity;
    private Context mContext;
    private InterstitialAd mAdmobInterstitialAd;
    /**
     * There is one shared adapter, and each init replaces its unit, contexts and ad, so only one
     * interstitial is tracked at a time.
     */
    private static AdMobInterstitialAdsMediationAdapter mInstance;
    private long mMilis = -1;
    /**
     * Set by onAdLeftApplication and read back in onAdClosed to decide between a misclick and
     * a deliberate close.
     */
    private boolean isLeftFromApplication = false;
    /**
     * Misclick threshold in milliseconds, copied from the mediation context in init. It stays 0 if
     * init ran without a context, so almost every close after leaving the app counts as a
     * close-button click.
     */
    private int mMisclickMaxTime;
    /**
     * Wall-clock time of the last onAdLeftApplication, reset to 0 once onAdClosed uses it.
     */
    private long mOnLeftTimestamp;

    private AdMobInterstitialAdsMediationAdapter() {

    }

    public static AdMobInterstitialAdsMediationAdapter getInstance() {
        if (mInstance == null) {
            mInstance = new AdMobInterstitialAdsMediationAdapter();
        }
        return mInstance;
    }

    @Override
    public InterstitialAd getAd() {
        return mAdmobInterstitialAd;
    }

    /**
     * The key is ignored, and the same interstitial is returned for any key.
     */
    @Override
    public Object getAd(String key) {
        return mAdmobInterstitialAd;
    }

    @Override
    public void loadAd() {
        // Needs a prior init, because mAdmobInterstitialAd is used directly below.
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }
        mAdmobInterstitialAd.setAdListener(this);
        mAdmobInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Captured at load time, so a later removeMediationCallback does not change the place id
        // the paid-event listener falls back on.
        final AdsMediationBase mediationContext = mMediationContext;

        mAdmobInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                int placeId = mediationContext.getPlaceId();
                try
                {
                    // The unit's placement id wins when it parses as an int; a parse failure is
                    // swallowed and the mediation context's place id is kept.
                    placeId = Integer.parseInt(mProviderUnit.getPlacementId());
                }
                catch (Exception e){}

                float revenue = AdmobPaidEventsHelper.convertRevenue(
                        adValue.getValueMicros());
                String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());

                String providerTitle = mProviderUnit.getProviderTitle();
                // When the response names a mediation adapter class, the network derived from that
                // class replaces the configured provider title.
                if(mAdmobInterstitialAd.getResponseInfo() != null && mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName() != null)
                {
                    providerTitle = AdmobPaidEventsHelper.getNetworkNameByAdapter(
                            mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName());
                }


                AdmobPaidEventData eventData = new AdmobPaidEventData(
                        placeId,
                        providerTitle,
                        mProviderUnit.getBlockId(),
                        revenue,
                        precision
                );
                // Stored under the block id, the same key that onAdOpened registers and
                // onClickStat uses for the click event.
                AdmobPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), eventData);
            }
        });
    }

    @Override
    public void init(Context context,
                     Activity activity,
                     AdsProviderUnit adsProviderUnit,
                     AdsMediationBase adsMediationBase) {
        mMediationContext = adsMediationBase;
        mProviderUnit = adsProviderUnit;
        mActivity = activity;
        mContext = context;
        if (mMediationContext != null) {
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
        }
        // Each init builds a new InterstitialAd, so the listeners set in loadAd apply only once
        // loadAd runs again after init.
        mAdmobInterstitialAd = new InterstitialAd(context);
        mAdmobInterstitialAd.setAdUnitId(adsProviderUnit.getBlockId());
    }

    @Override
    public void init() {
        // Re-runs the full init with the stored values, which recreates the ad. It does nothing
        // until the four-argument init has stored all four, and a mediation context cleared by
        // removeMediationCallback also blocks it.
        if (mContext != null &&
                mActivity != null &&
                mProviderUnit != null &&
                mMediationContext != null) {

            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void onAdClosed() {
        // With no mediation context the misclick check is skipped too, and the left-app flag stays
        // set for the next close.
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onClose();

        if (isLeftFromApplication) {
            // For example, with a 3000 ms threshold and a leave at t=10000, a close at t=11500
            // gives 1500, which is at most 3000, so a misclick is sent. A close at t=14000 gives
            // 4000 and sends click_close_btn instead.
            long currentMilis = System.currentTimeMillis() - mOnLeftTimestamp;
            // The flag is true here, so this clears it; together with the timestamp reset, each
            // leave is classified once.
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            if (currentMilis <= mMisclickMaxTime) {
                onMisclickStat();
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("placement_id", mProviderUnit.getPlacementId());
                map.put("provider_id",  String.valueOf(mProviderUnit.getProviderId()));
                map.put("block_id",  mProviderUnit.getBlockId());

                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW",
                        "click_close_btn", map);
            }
        }
    }

    @Override
    public void onAdLeftApplication() {
        // Sets the flag and records when the user left.
        isLeftFromApplication = true;
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
    }

    @Override
    public void onAdOpened() {
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onShown();
        // Registers the block id with AdmobPaidEventsProvider when the ad is shown; this is the
        // key the paid-event listener records under.
        AdmobPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (mProviderUnit != null) {
            // The error is reported even after the mediation callback is removed, as long as a
            // unit is set.
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, loadAdError.getMessage());
        }
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdLoaded() {
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdClicked() {
        // Click stats are sent whether or not a mediation callback is set.
        onClickStat();
    }

    /**
     * Sends an "ADS" event tagged admob and interstitial, then an "ADS_NEW" event with the unit's
     * placement, provider and block ids. Finally it asks AdmobPaidEventsProvider to report a click
     * for this block id.
     */
    private void onClickStat() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mediation", "admob");
        map.put("type", "interstitial");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS",
                "on_ad_click", map);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("placement_id", mProviderUnit.getPlacementId());
        map2.put("provider_id",  String.valueOf(mProviderUnit.getProviderId()));
        map2.put("block_id",  mProviderUnit.getBlockId());
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS_NEW",
                "click_on_ad", map2);

        AdmobPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

    /**
     * Follows the same two-event pattern as onClickStat, but with misclick event names and no
     * paid-events click.
     */
    private void onMisclickStat() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mediation", "admob");
        map.put("type", "interstitial");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS",
                "on_ad_misclick", map);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("placement_id", mProviderUnit.getPlacementId());
        map2.put("provider_id",  String.valueOf(mProviderUnit.getProviderId()));
        map2.put("block_id",  mProviderUnit.getBlockId());
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS_NEW",
                "misclick", map2);
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }


    /**
     * Logs the unit's predicted revenue and precision to PNDTracker, but only when the unit
     * reports details and a mediation context is set. A non-numeric placement id or predicted
     * revenue throws NumberFormatException.
     */
    private void sendShowAdDetailToTracker()
    {
        if(!mProviderUnit.isHasDetailsFromAdmediaotr())
        {
            return;
        }
        if(mMediationContext != null)
        {
            PNDTracker.getInstance().logAd(Integer.parseInt(mProviderUnit.getPlacementId()),
                    mProviderUnit.getProviderTitle(),
                    mProviderUnit.getBlockId(),
                    Float.parseFloat(mProviderUnit.getPredicatedRevenue()),
                    mProviderUnit.getPredicatedPrecision(),
                    null
            );
        }
    }
}
