/*
 * Drives one Google Mobile Ads interstitial for a single ad block on behalf of the mediation
 * layer, reporting load, show and close through AdsMediationBase callbacks. It also sends click,
 * misclick and paid-revenue statistics. The shared instance is set up by init with the provider
 * unit and mediation context, and loadAd then requests an ad with this object as its listener.
 * Leaving the app through the ad stamps a time that onAdClosed compares against a misclick window.
 * Once removeMediationCallback clears the context, the lifecycle callbacks stop at their early
 * returns.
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

public class AdMobInterstitialDrawerAdsMediationAdapter extends AdListener implements AdsMediationAdapter {

    /**
     * Created lazily and shared, so its fields survive between init calls.
     */
    private static AdMobInterstitialDrawerAdsMediationAdapter mInstance;

    private InterstitialAd mAdmobInterstitialAd;

    private AdsProviderUnit mProviderUnit;
    /**
     * Set to null by removeMediationCallback, which every lifecycle callback checks before
     * reporting.
     */
    private AdsMediationBase mMediationContext;
    private Activity mActivity;
    private Context mContext;

    private long mMilis = -1;
    /**
     * Becomes true when the user leaves through the ad, and is reset only by a close while a
     * mediation context is attached.
     */
    private boolean isLeftFromApplication = false;
    private long mOnLeftTimestamp;
    /**
     * Misclick window compared with elapsed milliseconds; it stays 0 when init gets no mediation
     * context.
     */
    private int mMisclickMaxTime;

    private AdMobInterstitialDrawerAdsMediationAdapter() {
    }

    /**
     * Returns the single instance, building it on the first call.
     */
    public static AdMobInterstitialDrawerAdsMediationAdapter getInstance() {

        if (mInstance == null) {
            mInstance = new AdMobInterstitialDrawerAdsMediationAdapter();
        }

        return mInstance;
    }

    @Override
    public InterstitialAd getAd() {
        return mAdmobInterstitialAd;
    }

    @Override
    public Object getAd(String tag) {
        return mAdmobInterstitialAd;
    }

    @Override
    public void loadAd() {
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        mAdmobInterstitialAd.setAdListener(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdmobInterstitialAd.loadAd(adRequest);
        mAdmobInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                // Read when the event fires, so it is null if the callback was removed after
                // loading.
                AdsMediationBase mediationContext = mMediationContext;
                int placementId;
                try {
                    // Uses the provider's placement id when it parses as an int, and otherwise
                    // falls back to the mediation place id; if that fallback is needed and no
                    // context is attached, the event is dropped.
                    placementId = Integer.parseInt(mProviderUnit.getPlacementId());
                } catch (Exception ignored) {
                    if (mediationContext == null) {
                        return;
                    }
                    placementId = mediationContext.getPlaceId();
                }

                float value = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
                String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());

                // Takes the network name from the mediating adapter class when the response info
                // provides one, and otherwise uses the provider title.
                String netName = mAdmobInterstitialAd.getResponseInfo() != null && mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName() != null
                        ? AdmobPaidEventsHelper.getNetworkNameByAdapter(mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName())
                        : mProviderUnit.getProviderTitle();

                AdmobPaidEventData eventData = new AdmobPaidEventData(placementId, netName, mProviderUnit.getBlockId(), value, precision);

                // Keyed by block id, matching the registration made in onAdOpened.
                AdmobPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), eventData);
            }
        });

    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit provider, AdsMediationBase mediationContext) {

        this.mMediationContext = mediationContext;
        this.mProviderUnit = provider;
        this.mActivity = activity;
        this.mContext = context;

        if (mediationContext != null) {
            mMisclickMaxTime = mediationContext.getMaxTimeForInterstitialsMisclick();
        }

        mAdmobInterstitialAd = new InterstitialAd(context);
        mAdmobInterstitialAd.setAdUnitId(provider.getBlockId());
    }

    @Override
    public void init() {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void onAdClosed() {
        // Without a context the left-app flag and timestamp are kept, so they carry over into the
        // next close that does have one.
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onClose();

        if (isLeftFromApplication) {
            long now = System.currentTimeMillis();
            // Time away in milliseconds; for example, leaving at 5000 and closing at 9000 gives
            // 4000, which is not a misclick when mMisclickMaxTime is 3000.
            long div = now - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            // returning quickly after leaving the app is counted as a misclick
            if (div <= mMisclickMaxTime) {
                onMisclickStat();
            } else {
                // An absence longer than the window is reported as use of the close button.
                HashMap<String, Object> params = new HashMap<>();
                params.put("placement_id", mProviderUnit.getPlacementId());
                params.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
                params.put("block_id", mProviderUnit.getBlockId());
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", params);
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, errorCode.getMessage());
        }
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdLeftApplication() {
        // Sets the flag and records when the user left.
        isLeftFromApplication = true;
        // Repeated calls before a close move the timestamp forward to the latest leave.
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
        AdmobPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());
    }

    @Override
    public void onAdLoaded() {
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onAdClicked() {
        onClickStat();
    }

    /**
     * Emits a generic admob interstitial click event and a placement-specific one, then forwards
     * the click for this block to the paid events provider.
     */
    private void onClickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "admob");
        params.put("type", "interstitial");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", params);
        HashMap<String, Object> yaParams = new HashMap<>();
        yaParams.put("placement_id", mProviderUnit.getPlacementId());
        yaParams.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        yaParams.put("block_id", mProviderUnit.getBlockId());
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_on_ad", yaParams);

        AdmobPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

    /**
     * Follows the same pair of metric events as onClickStat, without any call to the paid events
     * provider.
     */
    private void onMisclickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "admob");
        params.put("type", "interstitial");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", params);
        HashMap<String, Object> yaParams = new HashMap<>();
        yaParams.put("placement_id", mProviderUnit.getPlacementId());
        yaParams.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        yaParams.put("block_id", mProviderUnit.getBlockId());
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick", yaParams);
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }


    /**
     * Sends predicted revenue to PNDTracker only if the provider unit has details and a mediation
     * context is present. Placement id and revenue are parsed from strings, so a non-numeric value
     * throws NumberFormatException.
     */
    private void sendShowAdDetailToTracker() {

        if (!mProviderUnit.isHasDetailsFromAdmediaotr()) {
            return;
        }

        if (mMediationContext != null) {
            PNDTracker.getInstance().logAd(
                    Integer.parseInt(mProviderUnit.getPlacementId()),
                    mProviderUnit.getProviderTitle(),
                    mProviderUnit.getBlockId(),
                    Float.parseFloat(mProviderUnit.getPredicatedRevenue()),
                    mProviderUnit.getPredicatedPrecision(),
                    null
            );
        }
    }
}
