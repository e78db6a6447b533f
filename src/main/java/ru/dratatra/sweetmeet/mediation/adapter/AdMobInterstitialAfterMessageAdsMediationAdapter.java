/*
 * Wraps one Google Mobile Ads interstitial for a single ad block and passes its lifecycle to the
 * mediation layer through AdsMediationBase callbacks. It also sends click, misclick and
 * paid-revenue statistics. A caller takes the shared instance, calls init with the provider unit
 * and mediation context, then calls loadAd. The ad's listener is this object, so load, open, close
 * and click callbacks come back here. Leaving the app from the ad records a timestamp that
 * onAdClosed later compares against the misclick window, and after removeMediationCallback the
 * lifecycle callbacks stop reaching the mediation layer.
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

public class AdMobInterstitialAfterMessageAdsMediationAdapter extends AdListener implements AdsMediationAdapter {

    /**
     * Created lazily and shared, so all the state below persists between init calls.
     */
    private static AdMobInterstitialAfterMessageAdsMediationAdapter mInstance;

    private InterstitialAd mAdmobInterstitialAd;

    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;
    private Activity mActivity;
    private Context mContext;

    private long mMilis = -1;
    /**
     * Set while the user is away from the app after leaving through the ad, and cleared when the
     * ad closes.
     */
    private boolean isLeftFromApplication = false;
    private long mOnLeftTimestamp;
    /**
     * Upper bound, in the same milliseconds as the close timing, for a leave-and-return to count
     * as a misclick; it stays 0 if init received no mediation context.
     */
    private int mMisclickMaxTime;

    private AdMobInterstitialAfterMessageAdsMediationAdapter() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static AdMobInterstitialAfterMessageAdsMediationAdapter getInstance() {

        if (mInstance == null) {
            mInstance = new AdMobInterstitialAfterMessageAdsMediationAdapter();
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

        // Captured at load time, so a later paid event still uses this context even after
        // removeMediationCallback clears the field.
        final AdsMediationBase mediationContext = mMediationContext;
        mAdmobInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                // Defaults to the mediation place id and is replaced by the provider's placement
                // id when that parses as an int; for example "12" gives 12, while a non-numeric
                // string keeps the default.
                int placementId = mediationContext.getPlaceId();
                try {
                    placementId = Integer.parseInt(mProviderUnit.getPlacementId());
                } catch (Exception ignored) {}

                float value = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
                String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());

                // Prefers the network name derived from the mediating adapter class in the
                // response info, and falls back to the provider title when either of those is
                // null.
                String netName = mAdmobInterstitialAd.getResponseInfo() != null && mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName() != null
                        ? AdmobPaidEventsHelper.getNetworkNameByAdapter(mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName())
                        : mProviderUnit.getProviderTitle();

                AdmobPaidEventData eventData = new AdmobPaidEventData(placementId, netName, mProviderUnit.getBlockId(), value, precision);

                // Stored under the block id, which is the same key onAdOpened registers for this
                // ad.
                AdmobPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), eventData);
            }
        });
    }

    /**
     * Stores all four arguments for the no-argument init and builds a new InterstitialAd bound to
     * the provider's block id, replacing any earlier ad; loadAd has to be called again afterwards
     * because the listeners are attached there.
     */
    @Override
    public void init(Context context, Activity activity, AdsProviderUnit provider, AdsMediationBase mediationContext) {

        this.mMediationContext = mediationContext;
        this.mProviderUnit = provider;
        this.mActivity = activity;
        this.mContext = context;

        if (mMediationContext != null) {
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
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
        // After removeMediationCallback a close is not reported and the left-app state is
        // cleared.
        if (mMediationContext == null) {
            isLeftFromApplication = false;
            mOnLeftTimestamp = 0;
            return;
        }

        mMediationContext.onClose();

        // Only a close that follows onAdLeftApplication is classified, and the flag and timestamp
        // are reset so the next close starts clean.
        if (isLeftFromApplication) {
            long now = System.currentTimeMillis();
            // Milliseconds spent away; for example, leaving at 10000 and closing at 12500 gives
            // 2500, which counts as a misclick when mMisclickMaxTime is 3000.
            long div = now - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            // returning quickly after leaving the app is counted as a misclick
            if (div <= mMisclickMaxTime) {
                onMisclickStat();
            } else {
                // A longer absence is reported as a press of the close button instead.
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
        // Toggles rather than sets the flag. A first call marks the user as away and stamps the
        // time, while a second call before any close turns the flag off again and keeps the old
        // timestamp.
        isLeftFromApplication = !isLeftFromApplication;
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
     * Sends a generic admob interstitial click event and a placement-specific one, then reports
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
     * Uses the same two-event pattern as onClickStat, but does not notify the paid events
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
     * Logs predicted revenue to PNDTracker only when the provider unit carries details and a
     * mediation context is attached. The placement id and revenue strings are parsed here, so
     * non-numeric values throw NumberFormatException.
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
