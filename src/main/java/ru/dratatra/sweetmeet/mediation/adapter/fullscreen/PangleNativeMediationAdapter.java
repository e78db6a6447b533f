/*
 * Loads a Pangle native ad for one provider unit and reports the result to an AdsMediationBase.
 * The four-argument init stores the unit and the mediation base. loadAd then signals the start,
 * registers the block id for paid events and sends the request with this object as listener, so
 * onAdLoaded or onError reports back. The loaded ad is kept both in mAd and in a map keyed by
 * place id; removeMediationCallback detaches the mediation base so later callbacks stop reporting.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.google.android.gms.ads.AdListener;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class PangleNativeMediationAdapter extends AdListener implements AdsMediationAdapter, PAGNativeAdLoadListener {

    private Context mContext;
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;
    /**
     * Ads keyed by place id string, filled by onAdLoaded and saveAd and emptied by destroy.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    private PAGNativeAd mAd;

    @Override
    public void destroy() {
        mAd = null;
        if (ads != null) {
            ads.clear();
        }
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> eventInfo = new HashMap<>();
        eventInfo.put("networkName", mProviderUnit.getProviderTitle());
        eventInfo.put("blockId", mProviderUnit.getBlockId());
        return eventInfo;
    }

    @Override
    public void init() {
        // Always throws, so the adapter can only be set up through the four-argument init.
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit
            , AdsMediationBase mediationBase) {
        mMediationContext = mediationBase;
        mContext = context;
        mProviderUnit = providerUnit;
    }

    @Override
    public void loadAd() {
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // Reads mProviderUnit without a check, so init must have run first.
        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());

        PAGNativeRequest nativeRequest = new PAGNativeRequest();
        PAGNativeAd.loadAd(mProviderUnit.getBlockId(), nativeRequest, this);
    }

    @Override
    public void onAdLoaded(PAGNativeAd ad) {
        mAd = ad;
        if (mMediationContext != null) {
            // Stored only while a mediation base is attached, keyed by its place id turned into a
            // string.
            ads.put(String.valueOf(mMediationContext.getPlaceId()), mAd);
        }

        // The ad stays in mAd even when detached, but no success is reported.
        if (mMediationContext == null) return;
        String providerTitle = mProviderUnit.getProviderTitle();

        mMediationContext.onSuccessLoad(this, providerTitle);
    }

    @Override
    public void onError(int i, String s) {
        // The network's error code is not passed on; -1 is logged instead, and the place id is
        // null when detached.
        if (mProviderUnit != null)
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit, s, -1);
        if (mMediationContext == null) return;

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null)
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
    }

    @Override
    public PAGNativeAd getAd() {
        return mAd;
    }

    public Object getAd(String placeId) {
        // Returns null for a place id that was never stored or was removed.
        return ads.get(placeId);
    }

    public void saveAd(String placeId, Object ad) {
        ads.put(placeId, ad);
    }

    public void remove(String placeId) {
        if (ads != null) {
            ads.remove(placeId);
        }
    }

    /**
     * The getter always returns null and setHiddenAd does nothing.
     */
    public Object getHiddenAd() {
        return null;
    }

    public void setHiddenAd(Object ad) {

    }
}
