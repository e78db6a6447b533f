/*
 * Adapts a single MoPub interstitial to the mediation interface: it always posts loading to the
 * main thread and forwards load, failure and show events to an AdsMediationBase callback. One
 * shared instance keeps the current interstitial, provider unit and callback. The interstitial
 * exists only after init, so init has to precede loadAd. Clicks go to the impression tracker and
 * to metrics. The time from a click to the next dismissal decides whether that dismissal is
 * recorded as a misclick or as a close-button press.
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

public class MoPubInterstitialAfterMessageAdsMediationAdapter implements AdsMediationAdapter, MoPubInterstitial.InterstitialAdListener {
    protected HashMap<String, Object> ads = new HashMap<>();
    /**
     * Built on the first getInstance call and reused, so all callers share the same interstitial,
     * unit and callback.
     */
    static MoPubInterstitialAfterMessageAdsMediationAdapter mInstance;
    private MoPubInterstitial moPubInterstitial;
    private Activity mActivity;
    private Context mContext;
    private AdsProviderUnit mProviderUnit;
    private ImpressionData mImpressionData;
    private ImpressionListener mImpressionListener;
    /**
     * True between a click and the following dismissal; dismissals without a prior click produce
     * no statistic.
     */
    private boolean isLeftFromApplication = false;
    private AdsMediationBase mMediationContext;
    /**
     * Millisecond limit for the click-to-dismiss interval; remains 0 until init receives a
     * non-null callback.
     */
    private int mMisclickMaxTime;
    /**
     * Time of the most recent click, set back to 0 after the dismissal is processed.
     */
    private long mOnLeftTimestamp;

    private MoPubInterstitialAfterMessageAdsMediationAdapter() {
    }

    /**
     * Lazily constructs the instance once; subsequent calls return it unchanged.
     */
    public static MoPubInterstitialAfterMessageAdsMediationAdapter getInstance() {
        if (mInstance == null) {
            mInstance = new MoPubInterstitialAfterMessageAdsMediationAdapter();
        }
        return mInstance;
    }

    @Override
    public MoPubInterstitial getAd() {
        return moPubInterstitial;
    }

    /**
     * The placement id is not used; the single interstitial is returned.
     */
    @Override
    public Object getAd(String placementId) {
        return moPubInterstitial;
    }

    @Override
    public void loadAd() {
        // onStartLoad is reported before the load is queued, unless the callback has been removed.
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // Always posted, even from the main thread, so the load runs after the current main-thread
        // message; moPubInterstitial must already exist from init.
        handler.post(() -> moPubInterstitial.load());
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationbackAfterClose) {
        this.mMediationContext = mediationbackAfterClose;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;

        // Without a callback the threshold keeps its previous value, or 0.
        if (mMediationContext != null) {
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
        }

        // Destroys any earlier interstitial first, so repeated init calls keep only the latest one
        // here.
        if (moPubInterstitial != null) {
            moPubInterstitial.destroy();
        }

        // Created for the unit's block id, with this adapter as listener for every callback
        // handled below.
        moPubInterstitial = new MoPubInterstitial(mActivity, mProviderUnit.getBlockId());
        moPubInterstitial.setInterstitialAdListener(this);
    }

    @Override
    public void init() {
        // Reuses the stored arguments; a no-op before the first full init and after
        // removeMediationCallback.
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // The load result is ignored once the callback has been removed.
        if (mMediationContext == null) {
            return;
        }

        // Реклама загрузилась
        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // Metrics logging happens before the callback check, so errors are recorded even with no
        // callback.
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
        // An early return here also skips impression registration.
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onShown();

        MopubImpressionDataProvider.getInstance().registerForImpression(mProviderUnit.getPlacementId(), mProviderUnit.getBlockId(), null);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        // Integer.parseInt throws NumberFormatException if the placement id is not numeric, before
        // any statistic goes out; there is no callback check, so clicks are still reported after
        // removeMediationCallback.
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
            // With a 3000 ms threshold, a click at 20000 and a dismissal at 22000 give 2000, a
            // misclick; a dismissal at 26000 gives 6000, sent as click_close_btn. Exactly 3000 is
            // still a misclick.
            long lastTime = System.currentTimeMillis() - mOnLeftTimestamp;
            // Resetting here stops a later dismissal without a new click from sending anything.
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            if (lastTime <= mMisclickMaxTime)
                onMisclickStat();
            else {
                // Same three unit ids as in the click event, with the provider id converted to a
                // string.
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
        // Stops only the load, failure and show notices; click and dismissal statistics continue,
        // and init() no longer does anything.
        mMediationContext = null;
    }

    /**
     * Each click produces two events: an ADS event tagged with mediation and type, and an ADS_NEW
     * event with placement, provider and block ids.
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
     * Same two-event structure as onClickStat, using misclick event names.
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
