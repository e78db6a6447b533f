/*
 * Adapts a Bigo banner load to the mediation layer. init stores the context, activity, provider
 * unit and mediation callback. loadAd asks for a large banner for the unit's block id. onAdLoaded
 * keeps the banner, marks it loaded and reports success, while both error callbacks log the
 * failure and report it. The banner's impression and click callbacks send watched and clicked logs
 * through AdsHelper. removeMediationCallback and destroy drop the callback, so later SDK callbacks
 * stop reaching mediation; destroy also destroys the banner.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

import sg.bigo.ads.a.AdsHelper;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.AdSize;
import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.BannerAdLoader;
import sg.bigo.ads.api.BannerAdRequest;

public class BigoBannerInlineAdapter implements AdsMediationAdapter, AdInteractionListener, AdLoadListener<BannerAd> {

    /**
     * Loaded ads by title; onAdLoaded stores each one under the place id as text. destroy empties
     * this map.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    private Context mContext;

    private Activity mActivity;

    private AdsMediationBase mMediationContext;

    private AdsProviderUnit mProviderUnit;

    /**
     * Set only in onAdLoaded and reset at the start of each loadAd. While it is false, getAd()
     * returns null even if a banner from an earlier load is still referenced.
     */
    private boolean isLoaded = false;

    private BannerAd ad;

    @Override
    public void destroy() {
        // Clearing the callback first means any SDK callback arriving during or after teardown
        // takes the early-return paths.
        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;

        if (ad != null) {
            // The SDK banner is destroyed before the reference is dropped. Dropping it without
            // this would leave the SDK object alive.
            ad.destroy();
        }
        ad = null;
        ads.clear();
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> eventsInfo = new HashMap<>();
        // Reads mProviderUnit without a check, so it is valid only after init and before destroy.
        eventsInfo.put("networkName", mProviderUnit.getProviderTitle());
        eventsInfo.put("blockId", mProviderUnit.getBlockId());

        return eventsInfo;
    }

    @Override
    public void init() {
        // Re-applies the stored values only when all four are set. After destroy, mProviderUnit is
        // null, so this does nothing and the adapter has to be given fresh values through the
        // four-argument init.
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        mMediationContext = mediationContext;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;
    }

    @Override
    public void loadAd() {
        // Reset before the request so a pending load never exposes the previous banner through
        // getAd().
        isLoaded = false;

        if (mMediationContext != null) {
            // Start is reported before the context check, so mediation always sees a start
            // followed by either success or error.
            mMediationContext.onStartLoad();
        }

        // Without a context no SDK request is made and the error is reported synchronously.
        // mProviderUnit is read below without a check, so init must have run.
        if (mContext == null) {
            if (mMediationContext != null) {
                mMediationContext.onErrorLoad(this);
            }
            return;
        }

        // The size is fixed to LARGE_BANNER. The slot comes from the unit's block id.
        BannerAdRequest request = new BannerAdRequest.Builder()
                .withSlotId(mProviderUnit.getBlockId())
                .withAdSizes(AdSize.LARGE_BANNER)
                .build();

        // This adapter is the load listener, so the result arrives in onAdLoaded or in one of the
        // error callbacks.
        BannerAdLoader adLoader = new BannerAdLoader.Builder()
                .withAdLoadListener(this)
                .build();

        adLoader.loadAd(request);
    }

    @Override
    public void removeMediationCallback() {
        // After this call a banner that loads late is destroyed in onAdLoaded, and errors are
        // still logged but with a null place id.
        mMediationContext = null;
    }

    /**
     * Not part of the adapter interface. It lets a caller store any object under its own key,
     * alongside the entry onAdLoaded writes.
     */
    public void saveAd(String title, Object ad) {
        ads.put(title, ad);
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public Object getAd(String title) {
        return ads.get(title);
    }

    @Override
    public BannerAd getAd() {
        if (isLoaded) {
            return ad;
        } else {
            return null;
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
    public void onAdImpression() {
        // Logged only when the unit carries details from the mediator. The event is keyed by the
        // unit's requested placement id and moved to AD_WATCHED. mMediationContext is passed
        // through even if it has already been removed.
        if (mProviderUnit != null && mProviderUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDEvent event = MediationPNDProvider.getInstance()
                    .getOrCreate(mProviderUnit.getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED);

            AdvertSettingsProvider settingsProvider = AdvertSettingsProvider.getInstance();
            AdsHelper.setRequestedPlacement(mMediationContext, settingsProvider, event)
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .setRevenue(mProviderUnit.getPredicatedRevenue())
                    .setPrecision(mProviderUnit.getPredicatedPrecision())
                    .sendLogAdWatched();
        }

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdClicked() {
        // Unlike the impression log, the click event is keyed by the mediation context's place id,
        // so the click is dropped once the callback is removed.
        if (mMediationContext != null && mProviderUnit != null) {
            MediationPNDEvent event = MediationPNDProvider.getInstance()
                    .getOrCreate(mMediationContext.getPlaceId());

            AdvertSettingsProvider settingsProvider = AdvertSettingsProvider.getInstance();
            AdsHelper.setRequestedPlacement(mMediationContext, settingsProvider, event)
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .sendLogAdClicked();
        }
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded(@NonNull BannerAd bannerAd) {
        // A banner that arrives after the callback is gone is destroyed at once and not stored,
        // and isLoaded stays false.
        if (mMediationContext == null) {
            bannerAd.destroy();
            return;
        }

        isLoaded = true;
        ad = bannerAd;
        // The key is the place id's text form; for a place id of 5 the entry is stored under "5"
        // and returned by getAd("5").
        ads.put(String.valueOf(mMediationContext.getPlaceId()), ad);
        // Without this listener the impression and click callbacks below would never fire for this
        // banner.
        ad.setAdInteractionListener(this);

        String providerTitle = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(this, providerTitle);
    }

    @Override
    public void onAdError(@NonNull AdError adError) {
        // The error is logged whenever a provider unit exists, even after the callback was
        // removed, in which case the place id sent is null.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null
                    ? null : mMediationContext.getPlaceId(), mProviderUnit, adError.getMessage(), adError.getCode());
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onError(@NonNull AdError adError) {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null
                    ? null : mMediationContext.getPlaceId(), mProviderUnit, adError.getMessage(), adError.getCode());
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad(this);
    }
}
