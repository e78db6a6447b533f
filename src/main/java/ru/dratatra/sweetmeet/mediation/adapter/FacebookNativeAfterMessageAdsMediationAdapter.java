/*
 * Loads one native ad from the Facebook ads SDK for the mediation layer and reports its lifecycle
 * back. The caller gets the shared instance, stores its context, activity, provider unit and
 * mediation callback with the four-argument init, and then calls loadAd. The SDK result arrives in
 * onAdLoaded or onError and is forwarded to the callback, while clicks produce two metrics events
 * and a tracker event. The fields belong to one instance that every caller shares.
 */
package ru.dratatra.sweetmeet.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import cloud.pelnevan.api.PNDTracker;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class FacebookNativeAfterMessageAdsMediationAdapter implements AdsMediationAdapter, NativeAdListener {

    /**
     * Built on the first getInstance call and reused afterwards, so every caller shares the same
     * ad and settings.
     */
    private static FacebookNativeAfterMessageAdsMediationAdapter mInstance;
    private AdsMediationBase mMediationContext;



    private Context mContext;
    private Activity mActivity;
    private AdsProviderUnit mProviderUnit;
    private NativeAd mNativeAd;


    private FacebookNativeAfterMessageAdsMediationAdapter() {
    }

    public static FacebookNativeAfterMessageAdsMediationAdapter getInstance(){
        if(mInstance == null){
            mInstance = new FacebookNativeAfterMessageAdsMediationAdapter();
        }
        return mInstance;
    }



    @Override
    public NativeAd getAd() {
        return mNativeAd;
    }


    @Override
    public Object getAd(String placementId) {
        return mNativeAd;
    }

    @Override
    public void loadAd() {

        // The start notice goes out before the SDK request, so the mediation layer sees start
        // before success or error.
        if(mMediationContext != null) mMediationContext.onStartLoad();

        // The previous ad is destroyed before it is replaced, which frees its SDK resources.
        if (mNativeAd != null) mNativeAd.destroy();
        // The block id of the provider unit is the SDK placement id, so init must have set
        // mProviderUnit before this.
        mNativeAd = new NativeAd(mContext, mProviderUnit.getBlockId());
        mNativeAd.loadAd(
                mNativeAd.buildLoadAdConfig()
                        .withAdListener(this)
                        .build());
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        mMediationContext = mediationContext;
        mProviderUnit = providerUnit;
        mActivity = activity;
        mContext = context;
    }

    @Override
    public void init() {

        // Does nothing until all four fields are set, and then re-applies the stored values
        // through the four-argument init.
        if(mContext == null || mActivity == null || mProviderUnit == null || mMediationContext == null)
            return;

        init(mContext, mActivity, mProviderUnit, mMediationContext);
    }

    private void onClickStat(){
        HashMap<String, Object> metricaData = new HashMap<> ();

        metricaData.put("mediation", "facebook");
        metricaData.put("type", "native");

        // The first click event carries only fixed tags for mediation and ad type.
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS", "on_ad_click", metricaData);


        HashMap<String, Object> metricaNewData = new HashMap<> ();

        metricaNewData.put("placement_id", mProviderUnit.getPlacementId());
        // The numeric provider id is sent as text, so 7 becomes "7".
        metricaNewData.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        metricaNewData.put("block_id", mProviderUnit.getBlockId());

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS_NEW", "click_on_ad", metricaNewData);

        sendAdClickEvent();

    }

    private void sendAdClickEvent() {

        // A missing provider title stops only the tracker call; both metrics events have already
        // been sent.
        if (mProviderUnit.getProviderTitle() == null) {
            return;
        }

        // Both strings are parsed here: a placement id of "12" gives 12 and a revenue of "0.35"
        // gives 0.35f, while non-numeric text throws NumberFormatException.
        PNDTracker.getInstance().logAdClick(Integer.parseInt(mProviderUnit.getPlacementId()),
                mProviderUnit.getProviderTitle(),
                mProviderUnit.getBlockId(),
                Float.parseFloat(mProviderUnit.getPredicatedRevenue()),
                mProviderUnit.getPredicatedPrecision(),
                null);

    }

    private void sendShowAdDetailToTracker(){
        if(mProviderUnit.isHasDetailsFromAdmediaotr()){
            PNDTracker.getInstance().logAd(Integer.parseInt(mProviderUnit.getPlacementId()),
                    mProviderUnit.getProviderTitle(),
                    mProviderUnit.getBlockId(),
                    Float.parseFloat(mProviderUnit.getPredicatedRevenue()),
                    mProviderUnit.getPredicatedPrecision(),
                    null);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // The error message is logged whenever a provider unit is known, even after the callback
        // was removed.
        if(mProviderUnit != null)
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, adError.getErrorMessage());

        if (mMediationContext == null) return;

        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdLoaded(Ad ad) {

        if (mMediationContext == null) return;

        mMediationContext.onSuccessLoad();
    }

    @Override
    public void removeMediationCallback() {
        // After this, load results are dropped, but click stats still go out since they depend
        // only on the provider unit.
        mMediationContext = null;
    }

    @Override
    public void onAdClicked(Ad ad) {
        onClickStat();
    }

    /**
     * No stats are sent for impressions or media downloads.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    /**
     * Clears the ad so getAd returns null until the next load; this needs an ad to exist, since
     * mNativeAd is used without a check.
     */
    public void remove(){
        this.mNativeAd.destroy();
        this.mNativeAd = null;
    }

}
