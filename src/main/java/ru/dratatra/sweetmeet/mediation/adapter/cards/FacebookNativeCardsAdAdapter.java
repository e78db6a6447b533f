/*
 * Wraps one Audience Network native ad for the mediation layer, with this object acting as the
 * SDK's listener. init stores the context, activity, provider unit and mediation callback; loadAd
 * creates a new NativeAd for the unit's block id and starts it. The SDK answers through
 * onAdLoaded, onError and onAdClicked, which forward to the mediation callback. Clicks also send a
 * statistics event and a click log built from the unit and place ids. Only one ad is kept, and
 * getAd returns it whatever place id is passed.
 */
package ru.dratatra.sweetmeet.mediation.adapter.cards;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.HashMap;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.AdsHelper;

public class FacebookNativeCardsAdAdapter implements AdsMediationAdapter, NativeAdListener {

    private AdsMediationBase mMediationContext;
    private NativeAd mNativeAd;
    private AdsProviderUnit mProviderUnit;
    private Context mContext;
    private Activity mActivity;

    /**
     * Holding a hidden ad is not supported: the getter always returns null and the setter ignores
     * its argument.
     */
    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object ad) {

    }

    /**
     * Sends the click_on_ad statistics event with placement, provider and block ids, then the
     * click log. Both place ids are added only while mediation is attached, and the real one only
     * when it is non-empty.
     */
    private void onClickStat() {
        if (mProviderUnit == null) return;

        HashMap<String, Object> params = new HashMap<>();
        params.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                params.put("placement_string_real", mMediationContext.getRealPlaceId());
            }
            params.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        params.put("provider_id", mProviderUnit.getProviderTitle());
        params.put("block_id", mProviderUnit.getBlockId());

        SweetMeet.getStatistics().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", params);

        sendAdClickEvent();
    }

    /**
     * Skipped when the unit, its provider title or the mediation context is missing. The event is looked up or created
     * per requested place id.
     */
    private void sendAdClickEvent() {
        if (mProviderUnit == null || mProviderUnit.getProviderTitle() == null || mMediationContext == null) return;

        MediationPNDEvent pndEvent = MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId());
        AdvertSettingsProvider settingsProvider = AdvertSettingsProvider.getInstance();

        // The builder chain fills the event with the unit's group, placement id, provider title
        // and block id before the click is logged.
        AdsHelper.setRequestedPlacement(mMediationContext, settingsProvider, pndEvent)
                .setAdGroup(mProviderUnit.getGroup())
                .setPlacementId(mProviderUnit.getPlacementId())
                .setProviderTitle(mProviderUnit.getProviderTitle())
                .setBlockId(mProviderUnit.getBlockId())
                .sendLogAdClicked();
    }

    /**
     * Clears all five fields and destroys the ad, so callbacks that arrive later skip their work.
     */
    @Override
    public void destroy() {
        mMediationContext = null;
        mActivity = null;
        mProviderUnit = null;
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        mContext = null;
    }

    /**
     * The network name here is always the unit's provider title; this needs a unit to be set.
     */
    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> additionalProperties = new HashMap<>();
        String networkName;
        networkName = mProviderUnit.getProviderTitle();
        additionalProperties.put("networkName", networkName);
        additionalProperties.put("blockId", mProviderUnit.getBlockId());
        return additionalProperties;
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationBase) {
        mMediationContext = mediationBase;
        mProviderUnit = providerUnit;
        mActivity = activity;
        mContext = context;
    }

    /**
     * Re-applies the values already stored by the four-argument init, and does nothing if any of
     * them is still null.
     */
    @Override
    public void init() {
        if (mContext == null || mActivity == null || mProviderUnit == null || mMediationContext == null) return;
        init(mContext, mActivity, mProviderUnit, mMediationContext);
    }

    @Override
    public void loadAd() {
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // A new ad object is created for each load, and this adapter is passed as its listener
        // through the load config.
        mNativeAd = new NativeAd(mContext, mProviderUnit.getBlockId());
        mNativeAd.loadAd(mNativeAd.buildLoadAdConfig().withAdListener(this).build());
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Sends the statistics and click log, then tells the app the user is leaving for the ad;
        // mediation's onOpen is not called here.
        onClickStat();
        SweetMeet.sendLeaveFromAds();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (mMediationContext == null) return;
        // The network name reported to mediation is the unit's provider title.
        mMediationContext.onSuccessLoad(this, mProviderUnit.getProviderTitle());
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The error is logged whenever a unit is set, even after mediation was detached, with a
        // null placement in that case.
        if (mProviderUnit != null) {
            String placement = (mMediationContext == null ? null : mMediationContext.getPlaceId());
            AdvertLogHelper.sendAdvertErrorsToMetrica(placement, mProviderUnit, error.getErrorMessage(), error.getErrorCode());
        }

        if (mMediationContext == null) return;
        mMediationContext.onErrorLoad(this);

    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    /**
     * Detaches only the callback; the ad and unit are kept.
     */
    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public NativeAd getAd() {
        return mNativeAd;
    }

    /**
     * The place id is ignored, and the single current ad is returned.
     */
    @Override
    public Object getAd(String placeId) {
        return mNativeAd;
    }

}
