/*
 * Wraps a myTarget native ad for the mediation layer and keeps loaded ads in a map keyed by place
 * id text. init only stores the provider unit and mediation base. loadAd builds the NativeAd,
 * registers for paid events and starts loading, and it turns any exception there into a load
 * error. SDK callbacks report load success (after storing the ad), failure, shows and clicks back
 * to the base, and clicks also go to the statistics pipeline. destroy clears the map and releases
 * the view binding.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.my.target.common.models.IAdLoadingError;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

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

/**
 * Acts both as the mediation adapter and as the native ad listener.
 */
public class MyTargetNativeMediationAdapter implements AdsMediationAdapter, NativeAd.NativeAdListener {
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    private NativeAd mNativeAd;
    /**
     * Ads by place id: onLoad and saveAd add entries, remove and destroy take them out, and
     * getAd(String) reads them.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    /**
     * Clears the map, drops the unit and base, and unregisters the view from the current native
     * ad; afterwards getAd returns null and loadAd needs a new init.
     */
    @Override
    public void destroy() {
        ads.clear();
        mMediationContext = null;
        mProviderUnit = null;
        if (mNativeAd != null) {
            mNativeAd.unregisterView();
        }
        if (ads != null) ads.clear();
        mNativeAd = null;
    }

    /**
     * Sends a click_on_ad statistics event with the placement id, the requested place id, the real
     * place id when it is non-empty, the provider id and the block id, then sends the paid-event
     * click report. Nothing is sent once destroy has cleared the unit.
     */
    private void onClickStat() {
        if (mProviderUnit != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("placement_id", mProviderUnit.getPlacementId());
            if (mMediationContext != null) {
                if (!mMediationContext.getRealPlaceId().isEmpty()) {
                    params.put("placement_string_real", mMediationContext.getRealPlaceId());
                }
                params.put("placement_string_requested", mMediationContext.getPlaceId());
            }
            AdsHelper.putProviderId(mProviderUnit, params, "provider_id");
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
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> eventDetails = new HashMap<>();
        eventDetails.put("networkName", mProviderUnit.getProviderTitle());
        eventDetails.put("blockId", mProviderUnit.getBlockId());
        return eventDetails;
    }

    @Override
    public void init() {
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    /**
     * Only stores references; the ad itself is created in loadAd, so a non-numeric block id shows
     * up there as a load error.
     */
    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase fullAdvertBase) {
        mMediationContext = fullAdvertBase;
        mProviderUnit = providerUnit;
    }

    /**
     * A new NativeAd is created on every call. The catch takes any exception, including
     * NumberFormatException from a non-numeric block id and NullPointerException from a missing
     * unit or base. It then reports onErrorLoad if a base exists, in which case onStartLoad may
     * never have been called.
     */
    @Override
    public void loadAd() {
        try {
            MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());
            mNativeAd = new NativeAd(Integer.parseInt(mProviderUnit.getBlockId()), SweetMeet.getAppContext());
            mMediationContext.onStartLoad();
            mNativeAd.setListener(this);
            mNativeAd.load();
        } catch (Exception e) {
            if (mMediationContext == null) {
                return;
            }
            mMediationContext.onErrorLoad(this);
        }
    }

    @Override
    public void onClick(@NonNull NativeAd nativeAd) {
        onClickStat();
    }

    /**
     * The ad is stored under the requested place id before success is reported, so getAd(placeId)
     * with that id already finds it when the base is told.
     */
    @Override
    public void onLoad(@NonNull NativePromoBanner nativePromoBanner, @NonNull NativeAd nativeAd) {
        if (mMediationContext == null) {
            return;
        }
        ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
        String network = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(this, network);
    }

    /**
     * The error is logged whenever a unit exists, with a null place id if the base was removed;
     * only the failure notification needs the base.
     */
    @Override
    public void onNoAd(@NonNull IAdLoadingError iAdLoadingError, @NonNull NativeAd nativeAd) {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, iAdLoadingError.getMessage(), iAdLoadingError.getCode());
        }
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad(this);
    }

    /**
     * Reports the show with the network title and block id; no paid-event record is registered
     * here.
     */
    @Override
    public void onShow(@NonNull NativeAd nativeAd) {
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());
    }

    @Override
    public void onVideoComplete(@NonNull NativeAd nativeAd) {

    }

    @Override
    public void onVideoPause(@NonNull NativeAd nativeAd) {

    }

    @Override
    public void onVideoPlay(@NonNull NativeAd nativeAd) {

    }

    /**
     * Removing a key that is absent does nothing.
     */
    public void remove(String placeId) {
        if (ads != null)
            ads.remove(placeId);
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    /**
     * Overwrites any ad already stored under placeId.
     */
    public void saveAd(String placeId, Object ad) {
        ads.put(placeId, ad);
    }

    @Override
    public void setHiddenAd(Object hiddenAd) {

    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    /**
     * Returns the most recently created NativeAd. This can differ from what getAd(placeId) returns
     * if saveAd stored another object.
     */
    @Override
    public NativeAd getAd() {
        return mNativeAd;
    }

    @Override
    public Object getAd(String placeId) {
        return ads.get(placeId);
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

}
