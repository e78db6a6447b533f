/*
 * Wraps a Yandex Mobile Ads interstitial as one shared mediation adapter and reports its events to
 * statistics. The four-argument init stores the context, activity, provider unit and mediation
 * callback, then builds a fresh ad for the unit's block id. loadAd registers this object as the
 * ad's listener and starts loading. The SDK callbacks are forwarded to AdsMediationBase while it
 * is set, and are reported through MetricaManager and PNDTracker. A leave-application event and
 * the next dismissal share a flag and a timestamp, which decide whether the dismissal is logged as
 * a misclick or as a close-button click.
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

public class YandexInterstitialAdsMediationAdapter implements AdsMediationAdapter, InterstitialEventListener
{
    private InterstitialAd mInterstitialAdvert;
    /**
     * Created on the first getInstance call; every caller gets this one adapter, so all of them
     * share its fields and its current ad.
     */
    static YandexInterstitialAdsMediationAdapter mInstance;
    private Context mContext;
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    private Activity mActivity;

    /**
     * True from a leave-application event until the next dismissal, which clears it.
     */
    private boolean isLeftFromApplication = false;

    /**
     * The misclick threshold, read from the mediation context in init and compared against a
     * difference in milliseconds; it stays at 0 until a context supplies it.
     */
    private int mMisclickMaxTime;
    /**
     * Wall-clock milliseconds of the latest leave, reset to 0 once a dismissal consumes it.
     */
    private long mOnLeftTimestamp;

    public static YandexInterstitialAdsMediationAdapter getInstance()
    {
        if (mInstance == null) {
            mInstance = new YandexInterstitialAdsMediationAdapter();
        }
        return mInstance;
    }

    private YandexInterstitialAdsMediationAdapter()
    {

    }

    private AdRequest crateAdRequest()
    {
        return AdRequest.builder()
                .build();
    }

    @Override
    public void init()
    {
        // Re-runs setup with the stored values, so it does nothing until a four-argument init has
        // stored all four as non-null.
        if(mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null)
            init(mContext, mActivity, mProviderUnit, mMediationContext);
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext)
    {
        mMediationContext = mediationContext;
        mProviderUnit = providerUnit;
        mActivity = activity;
        mContext = context;

        // Releases the ad from any earlier init before it is replaced; on the first call the field
        // is null and nothing happens.
        destroyAd();

        if (mMediationContext != null) {
            // With no context the previous threshold is kept, so with the initial 0 only a
            // dismissal in the same millisecond as the leave counts as a misclick.
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
        }

        mInterstitialAdvert = new InterstitialAd(mContext);
        mInterstitialAdvert.setBlockId(providerUnit.getBlockId());
    }

    @Override
    public void loadAd()
    {
        // Must follow init and precede removeMediationCallback, because both fields are used here
        // without null checks.
        mMediationContext.onStartLoad();
        mInterstitialAdvert.setInterstitialEventListener(this);
        mInterstitialAdvert.loadAd(crateAdRequest());
    }

    @Override
    public InterstitialAd getAd()
    {
        return mInterstitialAdvert;
    }

    @Override
    public Object getAd(final String format)
    {
        // The format argument is ignored; both getters return the same ad object, which is null
        // before init.
        return mInterstitialAdvert;
    }

    @Override
    public void onInterstitialDismissed()
    {
        if (isLeftFromApplication) {
            // For example, a leave at 1000 ms with a threshold of 1000: a dismissal at 1800 gives
            // 800, which is a misclick, while a dismissal at 2500 gives 1500, which is logged as a
            // close-button click.
            long dissmissTime = System.currentTimeMillis() - mOnLeftTimestamp;

            // Inside this branch the flag is true, so this clears it and later dismissals without
            // a new leave are ignored.
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            if (dissmissTime <= mMisclickMaxTime) {
                onMisclickStat();
            } else {
                //send stat for click close button
                HashMap<String, Object> params = new HashMap();
                params.put("placement_id", mProviderUnit.getPlacementId());
                params.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
                params.put("block_id", mProviderUnit.getBlockId());

                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", params);
            }
        }
    }

    @Override
    public void onInterstitialFailedToLoad(AdRequestError error)
    {
        // Statistics are still sent after the mediation callback is removed, as long as a provider
        // unit was set.
        if(mProviderUnit != null)
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, String.valueOf(error.getCode()));
        if(mMediationContext == null)
            return;
        mMediationContext.onErrorLoad();
    }

    @Override
    public void onInterstitialLoaded()
    {
        if(mMediationContext == null)
            return;
        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onAdOpened()
    {
        if(mMediationContext == null)
            return;
        mMediationContext.onOpen();
    }

    @Override
    public void onInterstitialShown()
    {
        if(mMediationContext == null)
            return;
        mMediationContext.onShown();
        // The tracker is skipped when the mediation callback is gone, because of the early return
        // above.
        sendShowAdDetailToTracker();
    }

    @Override
    public void onAdClosed()
    {
        if(mMediationContext == null)
            return;
        mMediationContext.onClose();
    }

    @Override
    public void onAdLeftApplication()
    {
        // The flag is set on every leave, and the timestamp records the latest leave before
        // dismissal. The click stat is sent on every call.
        isLeftFromApplication = true;
        onClickStat();

        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
    }

    public void destroyAd()
    {
        if(mInterstitialAdvert != null) {
            mInterstitialAdvert.destroy();
        }
    }

    private void onClickStat()
    {
        // Sends two events: a legacy ADS event with fixed values, and an ADS_NEW event keyed by
        // the unit's placement, provider and block ids.
        HashMap<String, Object> params = new HashMap();
        params.put("mediation", "yandex");
        params.put("type", "interstitial");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", params);

        HashMap<String, Object> paramsNew = new HashMap();
        paramsNew.put("placement_id", mProviderUnit.getPlacementId());
        paramsNew.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        paramsNew.put("block_id", mProviderUnit.getBlockId());
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_on_ad", paramsNew);

        sendAdClickEvent();
    }

    private void onMisclickStat()
    {
        HashMap<String, Object> params = new HashMap();
        params.put("mediation", "yandex");
        params.put("type", "interstitial");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", params);

        HashMap<String, Object> params_new = new HashMap();
        params_new.put("placement_id", mProviderUnit.getPlacementId());
        params_new.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        params_new.put("block_id", mProviderUnit.getBlockId());

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick", params_new);
    }

    private void sendAdClickEvent()
    {
        if(mProviderUnit.getProviderTitle() == null)
            return;
        // Integer.parseInt and Float.parseFloat throw NumberFormatException if the placement id or
        // the predicted revenue is not numeric.
        PNDTracker.getInstance().logAdClick(Integer.parseInt(mProviderUnit.getPlacementId()), mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId(), Float.parseFloat(mProviderUnit.getPredicatedRevenue()), mProviderUnit.getPredicatedPrecision(), null);
    }

    private void sendShowAdDetailToTracker()
    {
        if(!mProviderUnit.isHasDetailsFromAdmediaotr())
            return;
        PNDTracker.getInstance().logAd(Integer.parseInt(mProviderUnit.getPlacementId()),mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId(), Float.parseFloat(mProviderUnit.getPredicatedRevenue()), mProviderUnit.getPredicatedPrecision(), null);
    }

    @Override
    public void removeMediationCallback()
    {
        // After this, SDK callbacks no longer reach mediation, but loadAd would fail until init
        // supplies a new context.
        mMediationContext = null;
    }
}
