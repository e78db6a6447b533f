/*
 * Runs the same interstitial flow as YandexInterstitialAdsMediationAdapter, with its own singleton
 * instance and fields, so ads loaded here never share a listener, a flag or a timestamp with that
 * class. init stores its four inputs and creates an ad for the unit's block id, and loadAd
 * attaches this object as listener before the request. SDK callbacks go to AdsMediationBase when
 * it is set and to MetricaManager and PNDTracker for statistics. The leave-application callback
 * records a time that the following dismissal compares with the misclick threshold from the
 * mediation context.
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

public class YandexInterstitialAfterMessageAdsMediationAdapter implements AdsMediationAdapter,
        InterstitialEventListener

{
    private InterstitialAd mInterstitialAdvert;
    /**
     * Lazily created by getInstance and then reused, so each caller that sets up this adapter
     * overwrites the same fields and ad.
     */
    static YandexInterstitialAfterMessageAdsMediationAdapter mInstance;
    private Context mContext;
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    private Activity mActivity;

    /**
     * Set when the user leaves the app from the ad; read and cleared by the next dismissal.
     */
    private boolean isLeftFromApplication = false;

    /**
     * Maximum leave-to-dismiss gap, in milliseconds, for a dismissal to count as a misclick; 0
     * until a mediation context provides it.
     */
    private int mMisclickMaxTime;
    /**
     * Time of the most recent leave in milliseconds since the epoch; 0 once consumed.
     */
    private long mOnLeftTimestamp;

    public static YandexInterstitialAfterMessageAdsMediationAdapter getInstance()
    {
        if (mInstance == null) {
            mInstance = new YandexInterstitialAfterMessageAdsMediationAdapter();
        }
        return mInstance;
    }

    private YandexInterstitialAfterMessageAdsMediationAdapter()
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
        // Rebuilds the ad from previously stored values; it is skipped while any of the four is
        // still null.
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

        // Destroys the ad left by a previous init; the field is null on the first call.
        destroyAd();

        if (mMediationContext != null) {
            // Without a context the threshold keeps its old value, 0 at first, which makes nearly
            // every dismissal a close-button click.
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
        }

        mInterstitialAdvert = new InterstitialAd(mContext);
        // providerUnit is not null-checked here, so it must be non-null.
        mInterstitialAdvert.setBlockId(providerUnit.getBlockId());
    }

    @Override
    public void loadAd()
    {
        // Requires init to have run and the mediation callback to still be set, since neither
        // field is checked.
        mMediationContext.onStartLoad();
        // The listener is attached on every load, so the results of this request reach this
        // adapter's callbacks.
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
        // Returns the one ad whatever format is asked for.
        return mInterstitialAdvert;
    }

    @Override
    public void onInterstitialDismissed()
    {
        if (isLeftFromApplication) {
            // Example with a threshold of 500: leave at 10000, dismiss at 10300 gives 300, a
            // misclick; dismiss at 10900 gives 900, a close-button click.
            long dissmissTime = System.currentTimeMillis() - mOnLeftTimestamp;

            // The flag is true here, so this resets it and a repeated dismissal without another
            // leave sends nothing.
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
        // The error code is logged as a string whenever a provider unit is present, even with no
        // mediation callback.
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
        // Runs only while a mediation callback is set, after it is told of the show.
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
        // Two click events are sent: the legacy ADS one with fixed values and the ADS_NEW one with
        // the unit's ids, the provider id as a string.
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
        // Parsing throws NumberFormatException when the placement id or the predicted revenue is
        // not a number.
        PNDTracker.getInstance().logAdClick(Integer.parseInt(mProviderUnit.getPlacementId()), mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId(), Float.parseFloat(mProviderUnit.getPredicatedRevenue()), mProviderUnit.getPredicatedPrecision(), null);
    }

    private void sendShowAdDetailToTracker()
    {
        // Only units flagged as carrying details are sent to the tracker.
        if(!mProviderUnit.isHasDetailsFromAdmediaotr())
            return;
        PNDTracker.getInstance().logAd(Integer.parseInt(mProviderUnit.getPlacementId()),mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId(), Float.parseFloat(mProviderUnit.getPredicatedRevenue()), mProviderUnit.getPredicatedPrecision(), null);
    }

    @Override
    public void removeMediationCallback()
    {
        // Detaches mediation; SDK callbacks that arrive afterwards skip it, and loadAd needs a
        // fresh init.
        mMediationContext = null;
    }
}
