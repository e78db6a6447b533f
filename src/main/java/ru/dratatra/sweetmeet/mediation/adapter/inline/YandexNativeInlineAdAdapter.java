/*
 * Loads a Yandex Mobile Ads native ad through the mediation adapter contract. loadAd tells the
 * mediation base a load started, then creates a NativeAdLoader on the stored context with this
 * object as its load listener. It requests the unit's block id with one extra feedback parameter.
 * onAdLoaded counts the load in Statistic, caches the ad under the base's place id and reports
 * success; onAdFailedToLoad logs the error and reports failure. The click and leave-application
 * callbacks both call SweetMeet.sendLeaveFromAds.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;

import java.util.HashMap;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.Statistic;

public class YandexNativeInlineAdAdapter implements AdsMediationAdapter, NativeAdLoadListener, NativeAdEventListener {

    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    private Activity mActivity;
    private Context mContext;

    private NativeAd mNativeAd;

    protected HashMap<String, Object> ads = new HashMap<>();

    @Override
    public void init() {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    /**
     * Clears the cached ads and the last native ad along with the stored references, so getAd()
     * returns null afterwards.
     */
    @Override
    public void destroy() {
        mActivity = null;
        mMediationContext = null;
        mProviderUnit = null;
        ads.clear();
        mContext = null;

        if (mNativeAd != null) {
            mNativeAd = null;
        }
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
        // Unlike the other calls to the base, this one has no null check, so loadAd needs
        // init(...) with a non-null base and must not run after destroy or
        // removeMediationCallback.
        mMediationContext.onStartLoad();

        // A new loader is created for each call; the result comes back through onAdLoaded or
        // onAdFailedToLoad.
        NativeAdLoader nativeAdLoader = new NativeAdLoader(mContext);
        nativeAdLoader.setNativeAdLoadListener(this);

        // The single extra request parameter, handed to the SDK through the request configuration
        // below.
        HashMap<String, String> parameters = new HashMap<String, String>() {
            {
                put("feedback_image", "feedback_light_dots");
            }
        };

        final NativeAdRequestConfiguration nativeAdRequestConfiguration
                = new NativeAdRequestConfiguration.Builder(mProviderUnit.getBlockId())
                .setParameters(parameters)
                .build();
        nativeAdLoader.loadAd(nativeAdRequestConfiguration);
    }

    @Override
    public void onLeftApplication() {
        SweetMeet.sendLeaveFromAds();
    }

    @Override
    public void onReturnedToApplication() {

    }

    @Override
    public void onImpression(@Nullable @org.jetbrains.annotations.Nullable ImpressionData impressionData) {

    }

    @Override
    public void onAdClicked() {
        SweetMeet.sendLeaveFromAds();
    }

    @Override
    public void onAdFailedToLoad(@NonNull final AdRequestError error) {
        //Нужно для Metrica
        if (mProviderUnit != null) {
            // Both the SDK's error description and its numeric code are forwarded, unlike the
            // fixed -1 the Pangle adapters send.
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, error.getDescription(), error.getCode());
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad(this);
    }

    /**
     * Shared load bookkeeping: bumps the Statistic counter, caches the ad only when a base exists
     * to supply a place id, and always keeps the ad as the latest one.
     */
    private void onLoadAd(@NonNull NativeAd nativeAd) {
        Statistic.getInstance().increment(1009);

        if (mMediationContext != null) {
            ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
        }

        mNativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(@NonNull NativeAd nativeAd) {
        // Runs before the base check, so the ad is counted and kept for getAd() even when no one
        // is left to notify.
        onLoadAd(nativeAd);

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onSuccessLoad(this, mProviderUnit.getProviderTitle());
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    /**
     * Writes straight into the cache, replacing any ad already stored for that place id.
     */
    public void saveAd(String placeId, Object ad) {
        ads.put(placeId, ad);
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
    public NativeAd getAd() {
        return mNativeAd;
    }

    @Override
    public void setHiddenAd(Object ad) {

    }

    /**
     * Always null; setHiddenAd ignores its argument.
     */
    @Override
    public Object getHiddenAd() {
        return null;
    }
}
