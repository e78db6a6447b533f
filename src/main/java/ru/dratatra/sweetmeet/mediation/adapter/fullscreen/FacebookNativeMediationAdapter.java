/*
 * Adapts a NativeAd from com.facebook.ads to the mediation contract, following the same init,
 * loadAd and callback flow as the interstitial adapter. Loading, load errors and clicks are
 * relayed to the stored AdsMediationBase and to statistics. No callback here reports a shown or
 * closed state, and impression and media-download callbacks are ignored. The four-argument init
 * must come before loadAd, which reads mProviderUnit directly.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.AdsHelper;

public class FacebookNativeMediationAdapter implements AdsMediationAdapter, NativeAdListener {

    /**
     * Set by the four-argument init; onClickStat and onError tolerate it being null, while loadAd,
     * onAdLoaded and getEventsInfoDetail do not.
     */
    private AdsProviderUnit mProviderUnit;
    private NativeAd mNativeAd;
    /**
     * Cleared by removeMediationCallback; after that, loads and errors are no longer reported to
     * the mediation layer.
     */
    private AdsMediationBase mMediationContext;

    private void onClickStat() {
        // Clicks are silently dropped when no provider unit has been set.
        if (mProviderUnit != null) {
            HashMap<String, Object> params = new HashMap<>();
            // placement_string_real is added only for a non-empty real place id, and
            // placement_string_requested is added whenever a context is present.
            params.put("placement_id", mProviderUnit.getPlacementId());
            if (mMediationContext != null) {
                if (!mMediationContext.getRealPlaceId().isEmpty()) {
                    params.put("placement_string_real", mMediationContext.getRealPlaceId());
                }
                params.put("placement_string_requested", mMediationContext.getPlaceId());
            }
            AdsHelper.putProviderId(mProviderUnit, params, "provider_id");
            // The object returned by putBlockId sends the map as click_on_ad under ADS_NEW to the
            // SNOW_PLOW provider.
            AdsHelper.putBlockId(mProviderUnit, params, "block_id")
                    .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", (Map) params);
            sendAdClickEvent();
        }
    }

    private void sendAdClickEvent() {
        if (mProviderUnit != null && mProviderUnit.getProviderTitle() != null) {
            MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
        }
    }

    @Override
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        mNativeAd = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> info = new HashMap<>();
        // Both values come from the provider unit, so this requires the four-argument init to have
        // run.
        info.put("networkName", mProviderUnit.getProviderTitle());
        info.put("blockId", mProviderUnit.getBlockId());

        return info;
    }

    @Override
    public void init() {
        throw new NullPointerException("Do not use init() with no args." +
                " Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void init(Context context,
                     Activity activity,
                     AdsProviderUnit providerUnit,
                     AdsMediationBase mediationContext) {
        // Context and activity are not stored; the ad is created with SweetMeet.getAppContext() in
        // loadAd.
        mMediationContext = mediationContext;
        mProviderUnit = providerUnit;
    }

    @Override
    public void loadAd() {
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }
        // The block id is registered for paid events before the native ad is created and
        // requested.
        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());
        mNativeAd = new NativeAd(SweetMeet.getAppContext(), mProviderUnit.getBlockId());

        // This adapter becomes the listener, so the load, error and click callbacks below arrive
        // here.
        NativeAd.NativeLoadAdConfig loadAdConfig = mNativeAd.buildLoadAdConfig().withAdListener(this).build();
        mNativeAd.loadAd(loadAdConfig);
    }

    @Override
    public void onAdClicked(Ad ad) {
        onClickStat();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (mMediationContext == null)
            return;

        String providerName = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(FacebookNativeMediationAdapter.this, providerName);

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Errors are logged with a null place id when no context is attached, and onErrorLoad is
        // then skipped.
        if (mProviderUnit != null) {
            String placeID = null;
            if (mMediationContext == null) {
                placeID = null;
            } else {
                placeID = mMediationContext.getPlaceId();
            }
            AdvertLogHelper.sendAdvertErrorsToMetrica(placeID,
                    mProviderUnit, adError.getErrorMessage(), adError.getErrorCode());
        }
        if (mMediationContext == null)
            return;

        mMediationContext.onErrorLoad(FacebookNativeMediationAdapter.this);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        //nothing
    }

    /**
     * Same effect as destroy(), except that the field is only reassigned when an ad exists.
     */
    public void remove() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        //nothing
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
    public Object getAd(String placeId) {
        // The place id is ignored; every place gets the one native ad.
        return mNativeAd;
    }

    @Override
    public Object getHiddenAd() {
        // No hidden ad is kept: this returns null, and setHiddenAd ignores its argument.
        return null;
    }

    @Override
    public void setHiddenAd(Object hiddenAd) {
        //empty
    }
}
