/*
 * Exposes one MoPub interstitial through the mediation adapter interface. It queues every load on
 * the main looper and relays load, failure and show results to an AdsMediationBase callback. A
 * shared singleton stores the interstitial, provider unit and callback between calls, and init
 * must come before loadAd, since only init creates the interstitial. Clicks are sent to the
 * impression tracker and to metrics. The delay between a click and the next dismissal labels that
 * dismissal as either a misclick or a deliberate close.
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

public class MoPubInterstitialDrawerAdsMediationAdapter implements AdsMediationAdapter, MoPubInterstitial.InterstitialAdListener {
    protected HashMap<String, Object> ads = new HashMap<>();
    /**
     * Instantiated once by getInstance and then shared, so all callers see one interstitial, unit
     * and callback.
     */
    static MoPubInterstitialDrawerAdsMediationAdapter mInstance;
    private MoPubInterstitial moPubInterstitial;
    private Activity mActivity;
    private Context mContext;
    private AdsProviderUnit mProviderUnit;
    private ImpressionData mImpressionData;
    private ImpressionListener mImpressionListener;
    /**
     * Raised on click and lowered when the next dismissal is handled; a dismissal with no
     * preceding click sends nothing.
     */
    private boolean isLeftFromApplication = false;
    private AdsMediationBase mMediationContext;
    /**
     * Misclick window in milliseconds, compared with the click-to-dismiss interval; 0 until init
     * gets a non-null callback.
     */
    private int mMisclickMaxTime;
    /**
     * Timestamp of the latest click, cleared to 0 after the matching dismissal.
     */
    private long mOnLeftTimestamp;

    private MoPubInterstitialDrawerAdsMediationAdapter() {
    }

    /**
     * Creates the instance on the first call; later calls return that instance.
     */
    public static MoPubInterstitialDrawerAdsMediationAdapter getInstance() {
        if (mInstance == null) {
            mInstance = new MoPubInterstitialDrawerAdsMediationAdapter();
        }
        return mInstance;
    }

    @Override
    public MoPubInterstitial getAd() {
        return moPubInterstitial;
    }

    /**
     * Returns the single interstitial regardless of the placement id passed.
     */
    @Override
    public Object getAd(String placementId) {
        return moPubInterstitial;
    }

    @Override
    public void loadAd() {
        // Start-load is signalled before queuing the load, and only while a callback is attached.
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // Posted even when already on the main thread, so the load runs after the current message;
        // init must have created moPubInterstitial beforehand.
        handler.post(() -> moPubInterstitial.load());
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationbackAfterClose) {
        this.mMediationContext = mediationbackAfterClose;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;

        // The threshold is updated only with a callback present; otherwise it keeps its old value,
        // or 0.
        if (mMediationContext != null) {
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
        }

        // The old interstitial is destroyed before a new one is made, so only the newest is held
        // after repeated init calls.
        if (moPubInterstitial != null) {
            moPubInterstitial.destroy();
        }

        // Tied to the unit's block id, with the adapter as listener for all callbacks below.
        moPubInterstitial = new MoPubInterstitial(mActivity, mProviderUnit.getBlockId());
        moPubInterstitial.setInterstitialAdListener(this);
    }

    @Override
    public void init() {
        // Re-runs init with the saved arguments; skipped before any full init and after
        // removeMediationCallback.
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // With no callback, the successful load is not reported.
        if (mMediationContext == null) {
            return;
        }

        // Реклама загрузилась

        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // Errors are sent to metrics first, independent of whether a callback is attached.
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
        // Without a callback, this return also skips impression registration.
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onShown();

        MopubImpressionDataProvider.getInstance().registerForImpression(mProviderUnit.getPlacementId(), mProviderUnit.getBlockId(), null);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        // A non-numeric placement id makes Integer.parseInt throw NumberFormatException before the
        // statistics are sent; clicks are handled even after removeMediationCallback, since no
        // callback check is made.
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
            // Taking a 3000 ms threshold: a click at 5000 and a dismissal at 7000 yield 2000, a
            // misclick; a dismissal at 9500 yields 4500, sent as click_close_btn. An interval of
            // exactly 3000 counts as a misclick.
            long lastTime = System.currentTimeMillis() - mOnLeftTimestamp;
            // With the flag and timestamp reset, a later dismissal without a fresh click sends no
            // event.
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            if (lastTime <= mMisclickMaxTime)
                onMisclickStat();
            else {
                // Identical unit ids to the click event, with the provider id stringified.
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
        // Silences only the load, failure and show notices; click and dismissal statistics still
        // go out, and init() becomes a no-op.
        mMediationContext = null;
    }

    /**
     * Reports each click twice: as a generic ADS event with mediation and type tags, and as an
     * ADS_NEW event with the unit's three ids.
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
     * Follows onClickStat's two-event pattern but with misclick event names.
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
