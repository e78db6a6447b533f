/*
 * Adapts Yandex native ads to the mediation interface. init stores only the mediation callback and
 * the provider unit; context and activity are ignored. loadAd creates a new NativeAdLoader on the
 * application context with this adapter as load listener and requests the unit's block id. On
 * success, onLoadAd counts a statistic and stores the ad before success is reported; failures are
 * logged and then reported. Of the event callbacks, only the click one does any work.
 */
package ru.dratatra.sweetmeet.mediation.adapter.cards;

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

public class YandexNativeCardsAdsMediationAdapter implements AdsMediationAdapter, NativeAdLoadListener, NativeAdEventListener {

    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;

    protected HashMap<String, Object> ads = new HashMap<>();

    private NativeAd mNativeAd;

    /**
     * Runs on every load, even without a callback: it increments a Statistic counter, stores the
     * ad under the place id when a callback exists, and always sets it as the current ad.
     */
    private void onLoadAd(NativeAd ad) {
        Statistic.getInstance().increment(1009);
        if (mMediationContext != null) {
            ads.put(String.valueOf(mMediationContext.getPlaceId()), ad);
        }
        mNativeAd = ad;
    }

    @Override
    public void destroy() {
        if (ads != null) {
            ads.clear();
        }
        mMediationContext = null;
        mProviderUnit = null;
        mNativeAd = null;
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
        mProviderUnit = unit;
    }

    @Override
    public void init() {
        // The no-argument init is unsupported and always throws, so callers must use the
        // four-argument form.
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void loadAd() {
        // Not null-checked, unlike the callbacks, so it requires init with a non-null callback
        // that has not been removed.
        mMediationContext.onStartLoad();

        // A new loader is made on every call and is not kept in a field.
        NativeAdLoader nativeAdLoader = new NativeAdLoader(SweetMeet.getAppContext());
        nativeAdLoader.setNativeAdLoadListener(this);
        final NativeAdRequestConfiguration adRequestConfiguration = new NativeAdRequestConfiguration.Builder(mProviderUnit.getBlockId())
                .build();
        nativeAdLoader.loadAd(adRequestConfiguration);
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void onImpression(@Nullable @org.jetbrains.annotations.Nullable ImpressionData impressionData) {
    }

    @Override
    public void onAdClicked() {
        SweetMeet.sendLeaveFromAds();
    }

    @Override
    public void onLeftApplication() {

    }

    @Override
    public void onReturnedToApplication() {

    }

    @Override
    public void onAdLoaded(@NonNull NativeAd ad) {
        onLoadAd(ad);
        if (mMediationContext == null)
            return;
        // The value passed to onSuccessLoad is the provider title, not a block id from the ad.
        String blockId = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(this, blockId);
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdRequestError error) {
        if (mProviderUnit != null) {
            // The error is logged only when a unit is set, with a null place id once the callback
            // is gone.
            AdvertLogHelper.sendAdvertErrorsToMetrica(
                    mMediationContext == null
                            ? null : mMediationContext.getPlaceId(),
                    mProviderUnit, error.getDescription(), error.getCode());
        }
        if (mMediationContext == null)
            return;
        mMediationContext.onErrorLoad(this);
    }

    /**
     * Same effect as saveAd, with the arguments in the other order.
     */
    public void setAd(NativeAd ad, String adPlaceId) {
        ads.put(adPlaceId, ad);
    }

    public void remove(String adPlaceId) {
        if (ads != null) {
            ads.remove(adPlaceId);
        }
    }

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
    public NativeAd getAd() {
        return mNativeAd;
    }
}
