/*
 * Adapts a Bigo native ad load to the mediation layer, following the same init, load and callback
 * flow as the banner adapter. It has no loaded flag, so getAd() returns the latest native ad
 * whether or not a new load is pending. Each load result bumps a statistics counter before any
 * check. An ad that loads late is kept and wired for impressions even after the callback is
 * removed. Impressions are logged through AdsHelper; clicks are not logged.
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
import ru.dratatra.sweetmeet.utils.Statistic;

import sg.bigo.ads.a.AdsHelper;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;

public class BigoNativeInlineAdAdapter implements AdsMediationAdapter, AdLoadListener<NativeAd>, AdInteractionListener {

    /**
     * Filled by onAdLoaded under the place id's text form, but only while a callback is attached,
     * and by saveAd. destroy empties it.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    private Context mContext;

    private Activity mActivity;

    private AdsMediationBase mMediationContext;

    private AdsProviderUnit mProviderUnit;

    /**
     * Replaced on every successful load. destroy destroys the current one.
     */
    private NativeAd mNativeAd;

    @Override
    public void destroy() {
        mActivity = null;
        mMediationContext = null;
        mProviderUnit = null;
        ads.clear();
        // mContext is cleared too, so init() is a no-op afterwards.
        mContext = null;

        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> eventsInfo = new HashMap<>();
        eventsInfo.put("networkName", mProviderUnit.getProviderTitle());
        eventsInfo.put("blockId", mProviderUnit.getBlockId());

        return eventsInfo;
    }

    @Override
    public void init() {
        // Re-applies stored values only when all four are non-null.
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
        // Neither the callback nor the provider unit is checked, so loadAd must be called only
        // after init and while the callback is attached.
        mMediationContext.onStartLoad();

        // No ad size is set; only the slot from the unit's block id is used.
        NativeAdRequest request = new NativeAdRequest.Builder()
                .withSlotId(mProviderUnit.getBlockId())
                .build();

        NativeAdLoader adLoader = new NativeAdLoader.Builder()
                .withAdLoadListener(this)
                .build();

        adLoader.loadAd(request);
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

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
    public NativeAd getAd() {
        // Not guarded by a load state; it returns the last loaded ad or null before the first
        // load.
        return mNativeAd;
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
        // Sent only when the unit has details from the mediator. The event is keyed by the unit's
        // requested placement id and set to AD_WATCHED.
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

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded(@NonNull NativeAd nativeAd) {
        // Counted for every delivered ad, including ones that arrive after the callback was
        // removed.
        Statistic.getInstance().increment(1009);

        if (mMediationContext != null) {
            // The map entry needs the place id, so a late ad is not stored here.
            ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
        }

        mNativeAd = nativeAd;
        // Set before the callback check, so a late ad still reports impressions to this adapter.
        mNativeAd.setAdInteractionListener(this);

        if (mMediationContext == null) {
            return;
        }

        // mProviderUnit is read unchecked; the guard above only covers a removed callback.
        mMediationContext.onSuccessLoad(this, mProviderUnit.getProviderTitle());
    }

    @Override
    public void onAdError(@NonNull AdError adError) {
        if (mProviderUnit != null) {
            // The error is logged whenever a provider unit exists, with a null place id once the
            // callback is removed.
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
        // Same handling as onAdError.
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
