/*
 * Puts a Pangle 320x50 banner behind the mediation adapter contract. init(...) stores the context,
 * activity, provider unit and mediation base. loadAd then tells the base a load started and asks
 * the Pangle SDK for a banner with the unit's block id, with this object as the load listener. The
 * SDK answers through onAdLoaded or onError: the first caches the banner under the base's place id
 * and reports success, the second logs the failure and reports it. Once removeMediationCallback or
 * destroy clears the base, these callbacks still keep the ad but report nothing.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class PangleBannerInlineAdsMediationAdapter implements AdsMediationAdapter, PAGBannerAdLoadListener, PAGBannerAdInteractionListener {

    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    private Activity mActivity;
    private Context mContext;

    /**
     * Loaded ads keyed by the string form of the mediation base's place id; getAd(String) reads
     * from here, while getAd() returns only the latest banner.
     */
    protected HashMap<String, Object> ads = new HashMap<>();
    private PAGBannerAd mAd;

    /**
     * Re-runs init(...) with the values already stored, so it has no effect unless all four were
     * set, and even then it leaves them unchanged.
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

    /**
     * Needs init(...) to have run and destroy not to have followed, because the provider unit is
     * read without a null check.
     */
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

        PAGBannerRequest request = new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50);

        PAGBannerAd.loadAd(mProviderUnit.getBlockId(), request, this);
    }

    @Override
    public void onAdLoaded(PAGBannerAd pagBannerAd) {
        // Stored before the base check below, so getAd() still returns the banner after the
        // mediation callback was removed.
        mAd = pagBannerAd;

        // Routes show, click and dismiss events to the empty handlers below.
        mAd.setAdInteractionListener(this);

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
            // The SDK's error code i is not forwarded and -1 is sent in its place; the place id is
            // null once the mediation base is gone.
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, s, -1);
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onAdShowed() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdDismissed() {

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
    public PAGBannerAd getAd() {
        return mAd;
    }

    @Override
    public void setHiddenAd(Object ad) {

    }

    /**
     * Always null; this adapter keeps no hidden ad, and setHiddenAd ignores its argument.
     */
    @Override
    public Object getHiddenAd() {
        return null;
    }
}
