/*
 * Manages one Facebook NativeAd for a mediation flow through a shared singleton. init stores the
 * context, activity, provider unit and mediation callback. loadAd then signals the start and
 * requests a new NativeAd for the unit's block id, with this object as listener. Load success and
 * failure go to the mediation callback, and errors are also logged. Clicks produce two metrics
 * events plus a tracker event, and remove lets a caller release the current ad between loads.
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

public class FacebookNativeProfileAdsMediationAdapter implements AdsMediationAdapter, NativeAdListener {

    private AdsMediationBase mMediationContext;
    private NativeAd mNativeAd;
    private Context mContext;
    private AdsProviderUnit mProviderUnit;
    /**
     * Not used to build the ad. It only has to be non-null for the no-argument init to act.
     */
    private Activity mActivity;

    private static FacebookNativeProfileAdsMediationAdapter mInstance = null;

    private FacebookNativeProfileAdsMediationAdapter() {
    }

    /**
     * Creates the instance on the first call, and every later call returns that same object, so
     * all callers share its fields.
     */
    public static FacebookNativeProfileAdsMediationAdapter getInstance() {
        if (mInstance == null) {
            mInstance = new FacebookNativeProfileAdsMediationAdapter();
        }
        return mInstance;
    }

    @Override
    public NativeAd getAd() {
        return mNativeAd;
    }

    @Override
    public Object getAd(String subModuleName) {
        return mNativeAd;
    }

    @Override
    public void loadAd() {

        if (mMediationContext != null) {
            // The start is reported before any ad work, even when a null provider unit later
            // throws NullPointerException.
            mMediationContext.onStartLoad();
        }

        // The ad is built with the stored Context. Any earlier NativeAd is destroyed before it is
        // replaced here.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        mNativeAd = new NativeAd(mContext, mProviderUnit.getBlockId());
        // Registering this object as listener routes onAdLoaded, onError and onAdClicked back into
        // this adapter.
        mNativeAd.loadAd(mNativeAd.buildLoadAdConfig().withAdListener(this).build());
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
        // Acts only when all four fields are already set, and then assigns each stored value back
        // to itself.
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    /**
     * Each click sends ADS/on_ad_click with mediation and type, then ADS_NEW/click_on_ad with the
     * placement, provider and block ids, then the tracker click.
     */
    private void onClickStat() {
        HashMap<String, Object> map;

        map = new HashMap<>();
        map.put("mediation", "facebook");
        map.put("type", "native");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,"ADS", "on_ad_click", map);

        map = new HashMap<>();
        map.put("placement_id", mProviderUnit.getPlacementId());
        map.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        map.put("block_id", mProviderUnit.getBlockId());

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,"ADS_NEW", "click_on_ad", map);

        sendAdClickEvent();
    }

    private void sendAdClickEvent() {

        // Without a provider title only the tracker call is skipped. Non-numeric placement id or
        // revenue text makes the parsing below throw NumberFormatException.
        if (mProviderUnit.getProviderTitle() == null) {
            return;
        }

        PNDTracker.getInstance().logAdClick(Integer.parseInt(mProviderUnit.getPlacementId()), mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId(), Float.parseFloat(mProviderUnit.getPredicatedRevenue()), mProviderUnit.getPredicatedPrecision(), null);
    }

    private void sendShowAdDetailToTracker() {
        if (!mProviderUnit.isHasDetailsFromAdmediaotr()) {
            return;
        }
        PNDTracker.getInstance().logAd(Integer.parseInt(mProviderUnit.getPlacementId()), mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId(), Float.parseFloat(mProviderUnit.getPredicatedRevenue()), mProviderUnit.getPredicatedPrecision(), null);
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // Logs the error whenever a unit is set, even if the mediation callback was removed.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, adError.getErrorMessage());
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdLoaded(Ad ad) {

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onSuccessLoad();
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {
        onClickStat();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public void remove() {
        // Throws NullPointerException if no ad has been loaded or remove was already called.
        // Afterwards, the next loadAd skips its destroy step.
        mNativeAd.destroy();
        mNativeAd = null;
    }
}
