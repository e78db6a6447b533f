/*
 * Wraps one MoPub interstitial for the mediation layer as a lazily created singleton. The
 * four-argument init stores the context, activity, provider unit and mediation callback, reads the
 * misclick threshold, and replaces the interstitial with a new one that reports back to this
 * object. loadAd then posts the load to the main thread, and the MoPub callbacks are passed on to
 * the mediation callback as start, success, error and shown events. A click sets a flag and a
 * timestamp, and the next dismissal uses them to report either a misclick or a close after a
 * click. init must run before loadAd, since loadAd calls load on the stored interstitial.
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

import ru.dratatra.sweetmeet.mediation.MopubImpressionDataProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MoPubInterstitialProfileAdsMediationAdapter implements AdsMediationAdapter, MoPubInterstitial.InterstitialAdListener {

    /**
     * Created on the first getInstance call and then returned to every caller, so all of them
     * share one set of fields.
     */
    static MoPubInterstitialProfileAdsMediationAdapter mInstance;

    /**
     * Null until the first full init, and replaced on each one after that.
     */
    private MoPubInterstitial moPubInterstitial;

    protected HashMap<String, Object> ads = new HashMap<>();

    private Activity mActivity;
    private Context mContext;
    private AdsProviderUnit mProviderUnit;
    /**
     * Receives the load and show events. removeMediationCallback clears it, and most callbacks
     * then return early, but the click and dismiss handlers still send statistics.
     */
    private AdsMediationBase mMediationContext;

    private ImpressionData mImpressionData;
    private ImpressionListener mImpressionListener;

    // Нужно чтобы понять что был переход по клику
    private boolean isLeftFromApplication = false;

    // Время ухода из приложения по клику
    private long mOnLeftTimestamp;

    // Максимальное время между кликом и закрытием, при котором клик считается миссклик
    private int mMisclickMaxTime;

    public static MoPubInterstitialProfileAdsMediationAdapter getInstance() {
        if (mInstance == null) {
            mInstance = new MoPubInterstitialProfileAdsMediationAdapter();
        }

        return mInstance;
    }

    private MoPubInterstitialProfileAdsMediationAdapter() {
    }

    @Override
    public MoPubInterstitial getAd() {
        return moPubInterstitial;
    }

    @Override
    public Object getAd(String providerKey) {
        // The key is ignored and the single interstitial is returned.
        return moPubInterstitial;
    }

    @Override
    public void loadAd() {
        // onStartLoad is reported at once, before the posted load has run.
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        // The interstitial field is read when the Runnable runs. If init replaces the interstitial
        // before then, the new one is loaded.
        handler.post(() -> moPubInterstitial.load());
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit adsProviderUnit, AdsMediationBase adsMediationBase) {
        mMediationContext = adsMediationBase;

        mActivity = activity;
        mContext = context;
        mProviderUnit = adsProviderUnit;
        if (mMediationContext != null) {
            // Without a callback the previous threshold is kept, and it starts at 0, which treats
            // only a dismissal in the same millisecond as the click as a misclick.
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
        }

        // Destroying the old interstitial first stops it from living on next to the new one with
        // this object still as its listener.
        if (moPubInterstitial != null) {
            moPubInterstitial.destroy();
        }

        // Requires a non-null provider unit, because its block id identifies the ad unit.
        moPubInterstitial = new MoPubInterstitial(mActivity, mProviderUnit.getBlockId());

        moPubInterstitial.setInterstitialAdListener(this);
    }

    @Override
    public void init() {
        // Re-runs the full init with the stored values, which recreates the interstitial. It does
        // nothing until a four-argument init has stored all four values.
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode errorCode) {
        // Errors are logged even when no mediation callback is attached.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, errorCode);
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad();
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onShown();
        // Registers the shown ad with the impression provider by placement and block id, with no
        // listener.
        MopubImpressionDataProvider.getInstance().registerForImpression(mProviderUnit.getPlacementId(), mProviderUnit.getBlockId(), null);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
        // The placement id must be numeric text. Otherwise parseInt throws NumberFormatException
        // and neither the statistics nor the flag update run.
        MopubImpressionDataProvider.getInstance().sendAdClickToPNDTracker(Integer.parseInt(mProviderUnit.getPlacementId()), mProviderUnit.getBlockId());
        onClickStat();
        // Each click sets the flag and takes the timestamp, so the dismissal is measured from the
        // latest click.
        isLeftFromApplication = true;

        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
        if (isLeftFromApplication) {
            // Example with a threshold of 1000: a click at 1000 ms and a dismissal at 1600 ms
            // gives 600, which is reported as a misclick. A dismissal at 3000 ms gives 2000, which
            // sends click_close_btn instead.
            long timeCheckBuffer = System.currentTimeMillis() - mOnLeftTimestamp;

            // Clears the click state, so a later dismissal with no new click sends nothing.
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            if (timeCheckBuffer <= mMisclickMaxTime) {
                onMisclickStat();
            } else {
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
    public void removeMediationCallback() {
        // Later callbacks skip the mediation events but keep the provider unit and the
        // interstitial.
        mMediationContext = null;
    }

    /**
     * Sends the click twice: once under ADS with the mediation and ad type, and once under ADS_NEW
     * with the placement, provider and block ids.
     */
    private void onClickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "mopub");
        params.put("type", "interstitial");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS",
                "on_ad_click",
                params);

        HashMap<String, Object> paramsNew = new HashMap<>();
        paramsNew.put("placement_id", mProviderUnit.getPlacementId());
        paramsNew.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        paramsNew.put("block_id", mProviderUnit.getBlockId());

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS_NEW",
                "click_on_ad",
                paramsNew);
    }

    /**
     * Same two-event form as onClickStat, with the misclick event names.
     */
    private void onMisclickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "mopub");
        params.put("type", "interstitial");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS",
                "on_ad_misclick",
                params);

        HashMap<String, Object> paramsNew = new HashMap<>();
        paramsNew.put("placement_id", mProviderUnit.getPlacementId());
        paramsNew.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        paramsNew.put("block_id", mProviderUnit.getBlockId());

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS_NEW",
                "misclick",
                paramsNew);
    }
}
