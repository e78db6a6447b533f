/*
 * Drives one Facebook Audience Network interstitial on behalf of the mediation layer. The
 * four-argument init records the unit, context and mediation callback. loadAd swaps in a new
 * interstitial for the unit's block id and listens to it itself. The SDK results are then turned
 * into onStartLoad, onSuccessLoad, onErrorLoad, onShown and onClose calls on the callback, and
 * clicks and displays are also reported to metrics and the tracker. Because getInstance hands out
 * a single shared object, every caller sees the fields set by the last init.
 */
package ru.dratatra.sweetmeet.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import cloud.pelnevan.api.PNDTracker;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class FacebookInterstitialAfterMessageAdsMediationAdapter implements AdsMediationAdapter, InterstitialAdListener {

    /**
     * The one shared adapter of this class. It is built on the first getInstance call.
     */
    private static FacebookInterstitialAfterMessageAdsMediationAdapter mInstance = null;

    /**
     * Null until init, and null again after removeMediationCallback. Each listener method checks
     * it before passing anything on.
     */
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    private Context mContext;
    private Activity mActivity;
    private InterstitialAd mInterstitialAd;

    public static FacebookInterstitialAfterMessageAdsMediationAdapter getInstance() {
        if (mInstance == null) {
            mInstance = new FacebookInterstitialAfterMessageAdsMediationAdapter();
        }
        return mInstance;
    }

    private FacebookInterstitialAfterMessageAdsMediationAdapter() {
    }

    @Override
    public InterstitialAd getAd() {
        return mInterstitialAd;
    }

    @Override
    public Object getAd(String title) {
        return mInterstitialAd;
    }

    @Override
    public void loadAd() {
        // Announced before the request is made, so the mediation side always learns of the start
        // before this load's success or error.
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // The adapter holds at most one interstitial. Loading again destroys the old one, even if
        // it was ready but unshown.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        // Needs a prior init, since mContext and mProviderUnit are used here. The block id names
        // the Facebook placement to fetch.
        mInterstitialAd = new InterstitialAd(mContext, mProviderUnit.getBlockId());
        final InterstitialAd interstitialAd = mInterstitialAd;
        // The built config attaches this adapter as the listener, so the callback methods below
        // receive this load's events.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(this)
                        .build());
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase abstractContext) {
        mMediationContext = abstractContext;
        mProviderUnit = providerUnit;
        mActivity = activity;
        mContext = context;
    }

    @Override
    public void init() {
        // Only acts when a previous four-argument init left all four fields set, and then
        // reassigns each field to the value it already holds.
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    /**
     * Reports a click three ways: a generic ADS event with mediation and type tags, an ADS_NEW
     * event with placement, provider and block ids, then the tracker click.
     */
    private void onClickStat() {
        Map<String, Object> providerTo = new HashMap<>();
        providerTo.put("mediation", "facebook");
        providerTo.put("type", "interstitial");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", providerTo);

        Map<String, Object> adsAttributes = new HashMap<>();
        adsAttributes.put("placement_id", mProviderUnit.getPlacementId());
        adsAttributes.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        adsAttributes.put("block_id", mProviderUnit.getBlockId());
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_on_ad", adsAttributes);
        sendAdClickEvent();
    }

    private void sendAdClickEvent() {
        // With no provider title, the tracker is skipped. The placement id has to be an int string
        // and the predicted revenue a float string, otherwise parsing throws.
        if (mProviderUnit.getProviderTitle() == null)
            return;

        PNDTracker.getInstance().logAdClick(Integer.parseInt(mProviderUnit.getPlacementId()), mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId(), Float.parseFloat(mProviderUnit.getPredicatedRevenue()), mProviderUnit.getPredicatedPrecision(), null);
    }

    private void sendShowAdDetailToTracker() {
        // The tracker only hears of displays for units marked by isHasDetailsFromAdmediaotr, with
        // the same numeric parsing as clicks.
        if (mProviderUnit.isHasDetailsFromAdmediaotr())
            PNDTracker.getInstance().logAd(Integer.parseInt(mProviderUnit.getPlacementId()), mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId(), Float.parseFloat(mProviderUnit.getPredicatedRevenue()), mProviderUnit.getPredicatedPrecision(), null);
    }


    @Override
    public void onAdClicked(Ad ad) {
        onClickStat();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Once the callback is removed, a display goes neither to the mediation side nor to the
        // tracker.
        if (mMediationContext == null) return;
        mMediationContext.onShown();
        sendShowAdDetailToTracker();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (mMediationContext == null) return;
        mMediationContext.onClose();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // The error message is logged whenever a unit is stored, whether or not the callback is
        // still attached.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, adError.getErrorMessage());
        }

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
        // Clears only the callback. The interstitial stays, and any later SDK events are dropped
        // by the null checks.
        mMediationContext = null;
    }
}
