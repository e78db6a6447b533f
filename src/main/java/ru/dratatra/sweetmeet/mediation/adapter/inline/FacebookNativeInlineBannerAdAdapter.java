/*
 * Wraps a Facebook Audience Network banner AdView with a fixed 50dp height as a mediation adapter.
 * init(...) stores the context, activity, provider unit and mediation context. loadAd() then
 * builds a new AdView for the unit's block id, with this class as the SDK listener. The SDK
 * callbacks report load success or failure back to the mediation context. Clicks are sent to
 * statistics and to the mediation click event before SweetMeet.sendLeaveFromAds() runs. destroy()
 * and removeMediationCallback() clear the mediation context, and after that each callback returns
 * without reporting.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdListener;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class FacebookNativeInlineBannerAdAdapter implements AdsMediationAdapter, NativeAdListener {

    /**
     * Receives the start, success and error load signals. It is null before init and after destroy
     * or removeMediationCallback, so every callback checks it before reporting.
     */
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    /**
     * Holds the current banner view. Each loadAd replaces it and destroy releases it.
     */
    private AdView mNativeAd;

    private Activity mActivity;
    private Context mContext;

    private void onClickStat() {
        // The check keeps clicks that arrive after destroy from logging anything.
        if (mProviderUnit == null) {
            return;
        }

        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", mProviderUnit.getPlacementId());

        if (mMediationContext != null) {
            // The real place id is added only when it is non-empty. The requested place id is
            // added whenever the context exists.
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                properties.put("placement_string_real", mMediationContext.getRealPlaceId());
            }

            properties.put("placement_string_requested", mMediationContext.getPlaceId());
        }

        properties.put("provider_id", mProviderUnit.getProviderTitle());
        properties.put("block_id", mProviderUnit.getBlockId());

        // The statistics event goes out first. sendAdClickEvent then applies its own null checks,
        // so a click without a context still reaches statistics.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", properties);
        sendAdClickEvent();

    }

    private void sendAdClickEvent() {
        // The provider title must also be non-null here. The context check also guards
        // setCommonFields, which reads the context without checking it.
        if (mProviderUnit != null && mMediationContext != null && mProviderUnit.getProviderTitle() != null) {
            // The event is fetched or created by the requested place id, not the real one.
            MediationPNDEvent event = MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId());
            setCommonFields(event)
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .sendLogAdClicked();
        }
    }

    /**
     * Fields shared by the mediation log events: the requested placement id of the place, as the
     * other adapters set it. The mediation context must be non-null here.
     */
    private MediationPNDEvent setCommonFields(MediationPNDEvent event) {
        return event.setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()));
    }

    @Override
    public void destroy() {
        // Clearing the references makes any later SDK callback stop at its null checks. The view
        // itself is destroyed after that.
        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        mContext = null;

        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> details = new HashMap<>();
        details.put("networkName", mProviderUnit.getProviderTitle());
        details.put("blockId", mProviderUnit.getBlockId());

        return details;
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        mMediationContext = mediationContext;
        mProviderUnit = providerUnit;
        mActivity = activity;
        mContext = context;
    }

    @Override
    public void loadAd() {
        if (mMediationContext != null) {
            // The mediation context learns the load has started before the view is created.
            mMediationContext.onStartLoad();
        }

        if (mNativeAd != null) {
            // The old view is destroyed before it is replaced, so only one banner stays registered
            // with the SDK.
            mNativeAd.destroy();
        }

        // This needs an earlier init with a non-null activity and provider unit.
        mNativeAd = new AdView(mActivity, mProviderUnit.getBlockId(), AdSize.BANNER_HEIGHT_50);
        mNativeAd.loadAd(mNativeAd.buildLoadAdConfig().withAdListener(this).build());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A load that finishes after the callback was removed is dropped without reporting.
        if (mMediationContext == null) {
            return;
        }

        String providerTitle = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(this, providerTitle);
    }

    @Override
    public void onAdClicked(Ad ad) {
        onClickStat();
        SweetMeet.sendLeaveFromAds();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Показ зарегистрирован на надо ничего не делать.
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // The error is logged even when the context is gone, with a null place id. The failure is
        // reported to mediation only when the context is present.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit,
                    adError.getErrorMessage(),
                    adError.getErrorCode());
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void setHiddenAd(Object ad) {

    }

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
    public AdView getAd() {
        return mNativeAd;
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public Object getAd(String placeId) {
        return mNativeAd;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void init() {
        // This re-applies the stored fields through the four-argument init. Before the first init,
        // or after destroy, it does nothing.
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }
}
