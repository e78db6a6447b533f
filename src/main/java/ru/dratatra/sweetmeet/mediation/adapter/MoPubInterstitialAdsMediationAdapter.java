/*
 * Wraps one MoPub interstitial as a mediation adapter: it loads the ad on the main thread and
 * passes its load, failure and show events to an AdsMediationBase callback. A single shared
 * instance holds the current interstitial, the provider unit and the callback. init must run
 * before loadAd, because the interstitial is created only there. Clicks go to the impression
 * tracker and to metrics. A click followed by a dismissal is sorted into a misclick or a
 * close-button event by the time between the two.
 */
package ru.dratatra.sweetmeet.mediation.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.network.ImpressionData;
import com.mopub.network.ImpressionListener;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.mediation.MopubImpressionDataProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MoPubInterstitialAdsMediationAdapter implements AdsMediationAdapter, MoPubInterstitial.InterstitialAdListener {
    protected HashMap<String, Object> ads = new HashMap<>();
    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares one
     * interstitial, provider unit and callback.
     */
    static MoPubInterstitialAdsMediationAdapter mInstance;
    private MoPubInterstitial moPubInterstitial;
    private Activity mActivity;
    private Context mContext;
    private AdsProviderUnit mProviderUnit;
    private ImpressionData mImpressionData;
    private ImpressionListener mImpressionListener;
    /**
     * Set by a click and cleared by the next dismissal; only dismissals that follow a click
     * produce a statistic.
     */
    private boolean isLeftFromApplication = false;
    private AdsMediationBase mMediationContext;
    /**
     * Threshold in milliseconds, compared with the click-to-dismiss interval; it stays 0 until
     * init runs with a non-null callback.
     */
    private int mMisclickMaxTime;
    /**
     * Wall-clock time of the latest click, reset to 0 once the dismissal is handled.
     */
    private long mOnLeftTimestamp;

    private MoPubInterstitialAdsMediationAdapter() {
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static MoPubInterstitialAdsMediationAdapter getInstance() {
        if (mInstance == null) {
            mInstance = new MoPubInterstitialAdsMediationAdapter();
        }
        return mInstance;
    }

    @Override
    public MoPubInterstitial getAd() {
        return moPubInterstitial;
    }

    /**
     * Ignores the placement id and returns the same interstitial as getAd().
     */
    @Override
    public Object getAd(String placementId) {
        return moPubInterstitial;
    }

    @Override
    public void loadAd() {
        // The start-load notice goes out before the load is issued, and is skipped once the
        // callback has been removed.
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // Calls load directly when already on the main thread and otherwise posts it to the main
        // looper; init must have run first, as moPubInterstitial is null before that.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            moPubInterstitial.load();
        } else {
            handler.post(() -> moPubInterstitial.load());
        }
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationbackAfterClose) {
        this.mMediationContext = mediationbackAfterClose;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;

        // The misclick threshold is refreshed only when a callback is given; otherwise the earlier
        // value, or 0, stays.
        if (mMediationContext != null) {
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
        }

        // The previous interstitial is destroyed before it is replaced, so repeated init calls
        // leave only the newest one held here.
        if (moPubInterstitial != null) {
            moPubInterstitial.destroy();
        }

        // Bound to the unit's block id; the adapter registers itself as listener, so the MoPub
        // callbacks below arrive on this instance.
        moPubInterstitial = new MoPubInterstitial(mActivity, mProviderUnit.getBlockId());
        moPubInterstitial.setInterstitialAdListener(this);
    }

    @Override
    public void init() {
        // Rebuilds the interstitial from the stored arguments; does nothing before a full init or
        // after removeMediationCallback has cleared the callback.
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // After removeMediationCallback the load result is dropped.
        if (mMediationContext == null) {
            return;
        }

        // Реклама загрузилась
        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // The error is logged to metrics before the callback check, so failures are recorded even
        // with no callback attached.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, errorCode);
        }
        if (mMediationContext == null) {
            return;
        }

        // Реклама НЕ загрузилась
        mMediationContext.onErrorLoad();
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        // Returning here also skips impression registration when no callback is attached.
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onShown();

        MopubImpressionDataProvider.getInstance().registerForImpression(mProviderUnit.getPlacementId(), mProviderUnit.getBlockId(), null);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        // The placement id must parse as an int, or Integer.parseInt throws NumberFormatException
        // before any statistic is sent; click handling does not check the callback, so it still
        // runs after removeMediationCallback.
        MopubImpressionDataProvider.getInstance().sendAdClickToPNDTracker(Integer.parseInt(mProviderUnit.getPlacementId()), mProviderUnit.getBlockId());
        onClickStat();

        // Each click sets the flag and takes the timestamp, so the dismissal is measured from the
        // latest click.
        isLeftFromApplication = true;
        if (isLeftFromApplication)
            mOnLeftTimestamp = System.currentTimeMillis();
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // Реклама закрылась
        if (isLeftFromApplication) {
            // Example with a 3000 ms threshold: a click at 10000 and a dismissal at 11500 give
            // 1500, a misclick; a dismissal at 15000 gives 5000, reported as click_close_btn. An
            // interval equal to the threshold counts as a misclick.
            long lastTime = System.currentTimeMillis() - mOnLeftTimestamp;
            // Clearing the flag and timestamp means a later dismissal without a new click sends
            // nothing.
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            if (lastTime <= mMisclickMaxTime)
                onMisclickStat();
            else {
                // Carries the same placement, provider and block ids as the click event, with the
                // provider id as a string.
                HashMap<String, Object> params = new HashMap<>();
                params.put("placement_id", mProviderUnit.getPlacementId());
                params.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
                params.put("block_id", mProviderUnit.getBlockId());

                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                        "ADS_NEW",
                        "click_close_btn",
                        (Map) params);
            }
        }
    }

    @Override
    public void removeMediationCallback() {
        // Only load, failure and show notices depend on the callback; click and dismissal
        // statistics are still sent, and init() becomes a no-op.
        mMediationContext = null;
    }

    /**
     * Sends two events per click: a generic ADS event tagged with mediation and ad type, and an
     * ADS_NEW event carrying the unit's placement, provider and block ids.
     */
    private void onClickStat() {
        HashMap<String, Object> adClickEvents = new HashMap<>();
        adClickEvents.put("mediation",
                "mopub");
        adClickEvents.put("type",
                "interstitial");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS",
                "on_ad_click",
                (Map) adClickEvents);

        HashMap<String, Object> params = new HashMap<>();
        params.put("placement_id", mProviderUnit.getPlacementId());
        params.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        params.put("block_id", mProviderUnit.getBlockId());

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS_NEW",
                "click_on_ad",
                (Map) params);
    }

    /**
     * Mirrors onClickStat with misclick event names, so both metrics streams record the misclick.
     */
    private void onMisclickStat() {
        HashMap<String, Object> adClickEvents = new HashMap<>();
        adClickEvents.put("mediation",
                "mopub");
        adClickEvents.put("type",
                "interstitial");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS",
                "on_ad_misclick",
                (Map) adClickEvents);

        HashMap<String, Object> params = new HashMap<>();
        params.put("placement_id", mProviderUnit.getPlacementId());
        params.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        params.put("block_id", mProviderUnit.getBlockId());

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS_NEW",
                "misclick",
                (Map) params);
    }
}
