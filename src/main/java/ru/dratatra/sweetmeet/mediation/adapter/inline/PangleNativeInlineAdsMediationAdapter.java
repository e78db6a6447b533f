/*
 * Puts a Pangle native ad behind the mediation adapter contract, on the same path as the banner
 * adapter but with a default native request and no interaction listener. init(...) stores the
 * context, activity, provider unit and mediation base. loadAd signals the start to the base and
 * asks the SDK for an ad with the unit's block id. onAdLoaded caches the ad under the base's place
 * id and reports success, and onError logs the failure and reports it; both stay silent once the
 * base is cleared.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class PangleNativeInlineAdsMediationAdapter implements AdsMediationAdapter, PAGNativeAdLoadListener {

    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    private Activity mActivity;
    private Context mContext;

    /**
     * Ads keyed by the string form of the base's place id; saveAd, remove and getAd(String) act on
     * this map directly.
     */
    protected HashMap<String, Object> ads = new HashMap<>();
    private PAGNativeAd mAd;

    /**
     * Repeats init(...) with the stored values, so it only acts when all four are set, and then it
     * leaves them unchanged.
     */
    @Override
    public void init() {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void destroy() {
        mAd = null;
        ads.clear();
        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        mContext = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> info = new HashMap<>();
        info.put("networkName", mProviderUnit.getProviderTitle());
        info.put("blockId", mProviderUnit.getBlockId());
        return info;
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit provider, AdsMediationBase base) {
        mMediationContext = base;
        mActivity = activity;
        mContext = context;
        mProviderUnit = provider;
    }

    @Override
    public void loadAd() {

        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        PAGNativeRequest request = new PAGNativeRequest();

        // Reads the provider unit without a null check, so init(...) must have run first; the
        // result arrives on onAdLoaded or onError.
        PAGNativeAd.loadAd(mProviderUnit.getBlockId(), request, this);
    }

    @Override
    public void onAdLoaded(PAGNativeAd pagNativeAd) {
        // Stored before the base check, so getAd() still returns the latest ad after
        // removeMediationCallback.
        mAd = pagNativeAd;

        if (mMediationContext != null) {
            ads.put(String.valueOf(mMediationContext.getPlaceId()), mAd);
        }

        if (mMediationContext == null) {
            return;
        }

        String adTxt = mProviderUnit.getProviderTitle();

        mMediationContext.onSuccessLoad(this, adTxt);
    }

    @Override
    public void onError(int i, String s) {
        //Нужно для Metrica
        if (mProviderUnit != null) {
            // Sends -1 as the error code instead of the SDK's i, and a null place id when the base
            // has been removed.
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, s, -1);
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    public void saveAd(String placeId, Object ad) {
        ads.put(placeId, ad);
    }

    public void remove(String placeId) {
        if (ads != null) {
            ads.remove(placeId);
        }
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public Object getAd(String placeId) {
        return ads.get(placeId);
    }

    @Override
    public PAGNativeAd getAd() {
        return mAd;
    }

    @Override
    public void setHiddenAd(Object ad) {

    }

    /**
     * Always null, matching setHiddenAd, which discards its argument.
     */
    @Override
    public Object getHiddenAd() {
        return null;
    }
}
