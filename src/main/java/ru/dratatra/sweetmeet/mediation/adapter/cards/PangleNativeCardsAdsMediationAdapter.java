/*
 * Adapts Pangle native ads to the mediation interface. init stores the references, then loadAd
 * asks PAGNativeAd to load the unit's block id with this adapter as listener. onAdLoaded and
 * onError report back to the mediation callback. The loaded ad is kept both as the current ad and
 * in a map keyed by place id, and destroy clears both and drops every reference.
 */
package ru.dratatra.sweetmeet.mediation.adapter.cards;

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

public class PangleNativeCardsAdsMediationAdapter implements AdsMediationAdapter, PAGNativeAdLoadListener {

    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    private Activity mActivity;
    private Context mContext;
    /**
     * Current ad, replaced on each successful load and returned by getAd().
     */
    private PAGNativeAd mAd;

    protected HashMap<String, Object> ads = new HashMap<>();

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
        HashMap<String, String> data = new HashMap<>();
        data.put("networkName", mProviderUnit.getProviderTitle());
        data.put("blockId", mProviderUnit.getBlockId());
        return data;
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit unit, AdsMediationBase mediationContext) {
        mMediationContext = mediationContext;
        mActivity = activity;
        mContext = context;
        mProviderUnit = unit;
    }

    @Override
    public void init() {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void loadAd() {
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        PAGNativeRequest request = new PAGNativeRequest();
        PAGNativeAd.loadAd(mProviderUnit.getBlockId(), request, this);
    }

    @Override
    public void onAdLoaded(PAGNativeAd ad) {
        mAd = ad;
        if (mMediationContext != null) {
            ads.put(String.valueOf(mMediationContext.getPlaceId()), mAd);
        }
        if (mMediationContext == null)
            return;
        mMediationContext.onSuccessLoad(this, mProviderUnit.getProviderTitle());
    }

    @Override
    public void onError(int code, String message) {
        if (mProviderUnit != null) {
            // The SDK's code is not forwarded; -1 is logged with the message.
            AdvertLogHelper.sendAdvertErrorsToMetrica(
                    mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit, message, -1);
        }
        if (mMediationContext == null)
            return;
        mMediationContext.onErrorLoad(this);
    }

    /**
     * Removes one place's ad from the map; the current ad in mAd stays.
     */
    public void remove(String adPlaceId) {
        if (ads != null) {
            ads.remove(adPlaceId);
        }
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    /**
     * A repeated key replaces the earlier entry.
     */
    public void saveAd(String key, Object ad) {
        ads.put(key, ad);
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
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
    public Object getAd(String key) {
        return ads.get(key);
    }

    @Override
    public PAGNativeAd getAd() {
        return mAd;
    }

}
