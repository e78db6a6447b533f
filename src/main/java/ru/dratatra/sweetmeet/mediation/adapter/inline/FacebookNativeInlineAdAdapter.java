/*
 * Adapts a Facebook Audience Network native ad to the mediation layer. loadAd creates a NativeAd
 * for the unit's block id and loads it with this adapter as the listener. onAdLoaded reports
 * success and onError logs the failure and reports it. A click first sends a SNOW_PLOW
 * "click_on_ad" stat built from placement, provider and block ids, then logs the click through
 * AdsHelper and calls SweetMeet.sendLeaveFromAds. Impressions are not logged. A single ad is kept,
 * and both getAd overloads return it.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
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
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.AdsHelper;

public class FacebookNativeInlineAdAdapter implements AdsMediationAdapter, NativeAdListener {

    private Context mContext;
    private Activity mActivity;
    /**
     * Created anew by each loadAd and returned by both getAd overloads regardless of whether the
     * load succeeded.
     */
    private NativeAd mNativeAd;

    private AdsMediationBase mMediationContext;
    private AdsProviderUnit  mProviderUnit;

    public FacebookNativeInlineAdAdapter() {
    }

    /**
     * Builds the click parameters. placement_id is always set. placement_string_real is added only
     * when the real place id is non-empty. placement_string_requested is added whenever a callback
     * exists. For example, an empty real id yields only placement_id and
     * placement_string_requested before the provider and block ids are added.
     */
    private void onClickStat() {
        if (mProviderUnit == null) {
            return;
        }

        HashMap<String, Object> paramsWithRequest = new HashMap<>();
        paramsWithRequest.put("placement_id", mProviderUnit.getPlacementId());

        if (mMediationContext != null) {
            String realPlaceId = mMediationContext.getRealPlaceId();
            // Calls isEmpty directly, so getRealPlaceId is expected to return a non-null string.
            if (!realPlaceId.isEmpty()) {
                paramsWithRequest.put("placement_string_real", realPlaceId);
            }
            paramsWithRequest.put("placement_string_requested",
                    mMediationContext.getPlaceId());
        }

        // Adds provider and block ids to the params, then sends the click event
        AdsHelper.putProviderId(mProviderUnit, paramsWithRequest, "provider_id");
        AdsHelper.putBlockId(mProviderUnit, paramsWithRequest, "block_id")
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", (Map) paramsWithRequest);

        // Runs after the stat is sent, so the click log and sendLeaveFromAds follow the SNOW_PLOW
        // event.
        sendAdClickEvent();
    }


    private void sendAdClickEvent() {
        // A missing provider title skips both the click log and sendLeaveFromAds. A removed
        // mediation context skips only the click log.
        if (mProviderUnit == null || mProviderUnit.getProviderTitle() == null) {
            return;
        }
        if (mMediationContext == null) {
            SweetMeet.sendLeaveFromAds();
            return;
        }

        // The event is keyed by the mediation context's place id, not the unit's requested
        // placement id.
        MediationPNDEvent event = MediationPNDProvider.getInstance()
                .getOrCreate(mMediationContext.getPlaceId());

        AdvertSettingsProvider settingsProvider = AdvertSettingsProvider.getInstance();
        AdsHelper.setRequestedPlacement(mMediationContext, settingsProvider, event)
                .setAdGroup(mProviderUnit.getGroup())
                .setPlacementId(mProviderUnit.getPlacementId())
                .setProviderTitle(mProviderUnit.getProviderTitle())
                .setBlockId(mProviderUnit.getBlockId())
                .sendLogAdClicked();

        // Reached only after the click log has been sent.
        SweetMeet.sendLeaveFromAds();
    }

    @Override
    public void destroy() {
        mMediationContext = null;
        mActivity = null;
        mProviderUnit = null;
        // The Facebook ad is destroyed before the reference is dropped so its SDK resources are
        // released.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        mContext = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> eventsInfo = new HashMap<>();
        // Valid only between init and destroy, because mProviderUnit is read without a check.
        eventsInfo.put("networkName", mProviderUnit.getProviderTitle());
        eventsInfo.put("blockId", mProviderUnit.getBlockId());

        return eventsInfo;
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase providerListener) {
        // The argument named providerListener is the mediation callback that receives start,
        // success and error reports.
        mMediationContext = providerListener;
        mProviderUnit = providerUnit;
        mActivity = activity;
        mContext = context;
    }

    @Override
    public void loadAd() {
        // Only the start report is guarded; mContext and mProviderUnit must already be set by
        // init.
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }
        mNativeAd = new NativeAd(mContext, mProviderUnit.getBlockId());
        // The load config comes from the same ad instance, with this as listener, so results reach
        // onAdLoaded, onError and onAdClicked here.
        mNativeAd.loadAd(
                mNativeAd.buildLoadAdConfig()
                         .withAdListener(this)
                         .build());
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
    public NativeAd getAd() {
        return mNativeAd;
    }

    @Override
    public Object getAd(String title) {
        // The title is ignored; the single current ad is returned for any key.
        return mNativeAd;
    }

    @Override
    public void init() {
        // Re-applies stored values only when all four are set, which is false after destroy.
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object hiddenAd) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Every click routes through onClickStat, which returns early once destroy has cleared the
        // provider unit.
        onClickStat();
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A late load with no callback is ignored, but the ad stays referenced until destroy.
        if (mMediationContext == null) {
            return;
        }

        String providerTitle = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(this, providerTitle);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (mProviderUnit != null) {
            // The error is logged whenever a provider unit exists, with a null place id once the
            // callback is removed.
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, adError.getErrorMessage(), adError.getErrorCode());
        }

        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad(this);
    }
}
