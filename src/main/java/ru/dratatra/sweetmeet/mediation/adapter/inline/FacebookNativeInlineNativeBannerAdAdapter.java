/*
 * Wraps a Facebook Audience Network NativeBannerAd as a mediation adapter. init(...) stores the
 * context, activity, provider unit and mediation context. Each loadAd() builds a new native banner
 * for the unit's block id, with this class as the SDK listener. Load results go back to the
 * mediation context. Clicks are logged to statistics and to the mediation click event, then
 * SweetMeet.sendLeaveFromAds() is called. Once destroy() or removeMediationCallback() clears the
 * mediation context, the callbacks stop reporting to it.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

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

public class FacebookNativeInlineNativeBannerAdAdapter implements AdsMediationAdapter, NativeAdListener {

    /**
     * This is null before init and after destroy or removeMediationCallback. Each callback checks
     * it first.
     */
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    /**
     * Holds the current native banner. It is replaced on every loadAd and released in destroy.
     */
    private NativeBannerAd mNativeAd;

    private Activity mActivity;
    private Context mContext;

    private void onClickStat() {
        // The check makes a click that arrives after destroy a no-op.
        if (mProviderUnit == null) {
            return;
        }

        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", mProviderUnit.getPlacementId());

        if (mMediationContext != null) {
            // The real place id is included only when it is non-empty. The requested place id is
            // always included when a context exists.
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                properties.put("placement_string_real", mMediationContext.getRealPlaceId());
            }

            properties.put("placement_string_requested", mMediationContext.getPlaceId());
        }

        properties.put("provider_id", mProviderUnit.getProviderTitle());
        properties.put("block_id", mProviderUnit.getBlockId());

        // Statistics are sent first. The mediation click event below has its own guards and may be
        // skipped.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", properties);
        sendAdClickEvent();

    }

    private void sendAdClickEvent() {
        // The context must be non-null because setCommonFields reads it without a check.
        if (mProviderUnit != null && mProviderUnit.getProviderTitle() != null && mMediationContext != null) {
            // The event is looked up or created by the requested place id.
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
        // Nulling these fields makes late SDK callbacks return at their null checks. Only then is
        // the ad destroyed.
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
        // This requires a provider unit set by init, so it fails after destroy.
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
            // Start of load is signalled before the ad object exists.
            mMediationContext.onStartLoad();
        }

        if (mNativeAd != null) {
            // The previous ad is destroyed before the field is overwritten below.
            mNativeAd.destroy();
        }

        // Unlike the AdView adapter, no size is passed. This needs init with a non-null activity
        // and provider unit.
        mNativeAd = new NativeBannerAd(mActivity, mProviderUnit.getBlockId());
        mNativeAd.loadAd(mNativeAd.buildLoadAdConfig().withAdListener(this).build());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // If the context was removed while loading, the result is ignored.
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

        // The error is logged whenever a provider unit exists, with a null place id if the context
        // is gone. Mediation is notified only when the context is present.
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
    public NativeBannerAd getAd() {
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
        // This runs the four-argument init again with the stored fields, and only when all four
        // are set.
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }
}
