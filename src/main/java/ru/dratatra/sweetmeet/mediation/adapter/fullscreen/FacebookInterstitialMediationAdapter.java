/*
 * Wraps an InterstitialAd from com.facebook.ads as one mediation adapter and relays its lifecycle
 * to an AdsMediationBase. init(Context, Activity, AdsProviderUnit, AdsMediationBase) stores the
 * provider unit and mediation context, and loadAd then builds and requests the ad with this object
 * as its listener. The SDK callbacks drive the context: a load reports success, an error is logged
 * and reported, a display reports shown and registers paid-event data, a dismissal reports close,
 * and a click sends statistics. The four-argument init must run before loadAd, because loadAd and
 * most callbacks read mProviderUnit without a null check.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.AdsHelper;

public class FacebookInterstitialMediationAdapter implements AdsMediationAdapter, InterstitialAdListener {

    /**
     * Supplies the block id, placement id, provider title, group and predicted revenue; it is set
     * only by the four-argument init.
     */
    private AdsProviderUnit mProviderUnit;
    private InterstitialAd mInterstitialAd;
    /**
     * Cleared by removeMediationCallback; every SDK callback returns early when it is null, so a
     * detached adapter stops notifying the mediation layer.
     */
    private AdsMediationBase mMediationContext;

    /**
     * Builds click statistics: placement_id always, placement_string_real only when the real place
     * id is non-empty, and placement_string_requested whenever a mediation context is attached.
     */
    private void onClickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                params.put("placement_string_real", mMediationContext.getRealPlaceId());
            }
            params.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        AdsHelper.putProviderId(mProviderUnit, params, "provider_id");
        // The object returned by putBlockId sends the collected map to the SNOW_PLOW stats
        // provider as event click_on_ad in category ADS_NEW.
        AdsHelper.putBlockId(mProviderUnit, params, "block_id")
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", (Map) params);
        sendAdClickEvent();
    }

    /**
     * A click is forwarded by block id only when the unit has a provider title.
     */
    private void sendAdClickEvent() {
        if (mProviderUnit != null && mProviderUnit.getProviderTitle() != null) {
            MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
        }
    }

    /**
     * Only units flagged with mediator details are recorded, and the value is parsed from strings:
     * a placement id of "7" becomes 7 and a predicted revenue of "0.35" becomes 0.35f. A
     * non-numeric string throws NumberFormatException. The only caller, onInterstitialDisplayed,
     * has already checked that mMediationContext is non-null.
     */
    private void sendShowAdDetailToTracker() {
        if (mProviderUnit != null && mProviderUnit.isHasDetailsFromAdmediaotr()) {
            MediationPaidEventData eventData = new MediationPaidEventData(mMediationContext.getPlaceId(),
                        mMediationContext.getRealPlaceId(),
                        AdvertSettingsProvider
                                .getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()),
                        Integer.parseInt(mProviderUnit.getPlacementId()),
                        mProviderUnit.getGroup(),
                        mProviderUnit.getProviderTitle(),
                        mProviderUnit.getBlockId(),
                        Float.parseFloat(mProviderUnit.getPredicatedRevenue()),
                        mProviderUnit.getPredicatedPrecision(), "interstitial",
                        MediationPaidEventData.UnitType.interstitial,
                        false);
                MediationPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), eventData);

        }
    }

    @Override
    public void destroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        // The reference is cleared even when it was already null, so getAd returns null until the
        // next loadAd.
        mInterstitialAd = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> info = new HashMap<>();
        info.put("networkName", mProviderUnit.getProviderTitle());
        info.put("blockId", mProviderUnit.getBlockId());

        return info;
    }

    @Override
    public void init() {
        // The no-argument form always throws, which forces callers to supply a provider unit and a
        // mediation context.
        throw new NullPointerException("Do not use init() with no args." +
                " Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void init(Context context,
                     Activity activity,
                     AdsProviderUnit providerUnit,
                     AdsMediationBase mediationContext) {
        // The context and activity arguments are not kept; loadAd builds the ad from
        // SweetMeet.getAppContext() instead.
        mMediationContext = mediationContext;
        mProviderUnit = providerUnit;
    }

    @Override
    public void loadAd() {
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }
        // The block id is registered before the request starts; the same id is later used for
        // click and paid-event reports.
        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());
        mInterstitialAd = new InterstitialAd(SweetMeet
                .getAppContext(), mProviderUnit.getBlockId());

        // Attaching this adapter through the load config routes every callback below to this
        // object.
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = mInterstitialAd
                .buildLoadAdConfig()
                .withAdListener(this)
                .build();
        mInterstitialAd.loadAd(loadAdConfig);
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
        mMediationContext.onSuccessLoad(FacebookInterstitialMediationAdapter.this, providerName);

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The error is logged even after removeMediationCallback, with a null place id; only the
        // onErrorLoad notification is skipped.
        if (mProviderUnit != null) {
            String placeID = null;
            if (mMediationContext == null) {
                placeID = null;
            } else {
                placeID = mMediationContext.getPlaceId();
            }
            AdvertLogHelper.sendAdvertErrorsToMetrica(placeID, mProviderUnit, 
                    adError.getErrorMessage(), adError.getErrorCode());
        }
        if (mMediationContext == null)
            return;

        mMediationContext.onErrorLoad(FacebookInterstitialMediationAdapter.this);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (mMediationContext == null)
            return;

        mMediationContext.onClose();
        // The one-shot close listener runs only when either setting is on, and it is cleared after
        // its call so it fires once. When both settings are off, the listener stays registered and
        // is not called.
        if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs()
                || AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {

            AdsMediationBase.OnAdvertCloseListener closeListener
                    = mMediationContext.getOnCloseListener();

            if (closeListener != null) {
                closeListener.onAdvertClose();
                mMediationContext.setOnCloseListener(null);
            }
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (mMediationContext == null)
            return;

        String providerName = mProviderUnit.getProviderTitle();
        mMediationContext.onShown(providerName, mProviderUnit.getBlockId());
        // Paid-event data is registered after the mediation context has been told the ad was
        // shown.
        sendShowAdDetailToTracker();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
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
    public InterstitialAd getAd() {
        return mInterstitialAd;
    }

    /**
     * The place id is ignored; the same interstitial is returned for any place.
     */
    @Override
    public Object getAd(String placeId) {
        return mInterstitialAd;
    }

    /**
     * This adapter keeps no hidden ad: this getter returns null, and setHiddenAd discards its
     * argument.
     */
    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object hiddenAd) {
        //empty
    }
}
