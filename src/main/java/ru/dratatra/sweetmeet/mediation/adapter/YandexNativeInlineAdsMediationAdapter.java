/*
 * Loads native app-install or content ads for a single ad block through the Yandex Mobile Ads SDK
 * and reports each result to an AdsMediationBase. Callers obtain the shared instance, configure it
 * with init, and start a request with loadAd; the SDK responds through the OnLoadListener
 * callbacks. On success the ad is kept as the current ad, cached under the mediation base's place
 * id, and announced with onSuccessLoad. On failure the error code goes to metrics and onErrorLoad
 * is raised. The static instance holds all state, so the most recent init replaces context,
 * provider unit and callback for everyone.
 */
package ru.dratatra.sweetmeet.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdLoaderConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeContentAd;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;
import com.yandex.mobile.ads.nativeads.NativeImageAd;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.Statistic;

public class YandexNativeInlineAdsMediationAdapter implements AdsMediationAdapter, NativeAdLoader.OnLoadListener, NativeAdEventListener
{
    /**
     * Place-id-keyed cache of loaded ads, with keys produced by String.valueOf of the place id.
     * saveAd and destroy also modify it.
     */
    protected HashMap<String, Object> ads = new HashMap<>();
    static YandexNativeInlineAdsMediationAdapter mInstance = null;

    private Context mContext;
    private Activity mActivity;
    private NativeAdLoader mNativeAdLoader;
    private AdRequest mAdRequest;
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    /**
     * The newest loaded ad. destroy and removeMediationCallback leave it set.
     */
    private NativeGenericAd mNativeAd;


    private YandexNativeInlineAdsMediationAdapter()
    {
    }

    /**
     * Creates the instance on the first call and returns that same object thereafter.
     */
    public static YandexNativeInlineAdsMediationAdapter getInstance()
    {
        if (mInstance == null) {
            mInstance = new YandexNativeInlineAdsMediationAdapter();
        }

        return mInstance;
    }

    public void saveAd(String name, Object ad)
    {
        ads.put(name, ad);
    }

    public Object getAd(String name)
    {
        return ads.get(name);
    }

    private AdRequest createAdRequest()
    {
        return AdRequest.builder().build();
    }

    /**
     * Bumps statistic counter 1009, caches the ad when a mediation base is attached, and records
     * it as current. Example: place id 7 yields key "7", overwriting any earlier ad stored there.
     */
    private void onLoadAd(NativeGenericAd nativeAd)
    {
        Statistic.getInstance().increment(1009);

        if (mMediationContext != null) {
            ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
        }

        mNativeAd = nativeAd;
    }

    /**
     * Needs mProviderUnit and mContext already set by init. It requests medium images and
     * registers this object to receive load results.
     */
    private NativeAdLoader createNativeAdLoader()
    {
        NativeAdLoaderConfiguration configuration = new NativeAdLoaderConfiguration
                .Builder(mProviderUnit.getBlockId(), true)
                .setImageSizes("medium")
                .build();

        mNativeAdLoader = new NativeAdLoader(mContext, configuration);
        mNativeAdLoader.setOnLoadListener(this);

        return mNativeAdLoader;
    }

    /**
     * Clears the cache alone; the loader and current ad are untouched.
     */
    public void destroy()
    {
        ads.clear();
    }

    /**
     * Re-runs init with stored values only when all four are set. The unchanged block id means the
     * existing loader is kept.
     */
    @Override
    public void init()
    {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationBase)
    {
        // Checked against the previous unit before it is replaced below. Example: block "M" then
        // "M" reuses one loader; "M" then "N" builds a second.
        boolean needCreateNewLoader = true;
        if (mProviderUnit != null && mProviderUnit.getBlockId().equals(providerUnit.getBlockId())) {
            needCreateNewLoader = false;
        }

        mMediationContext = mediationBase;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;

        // Created once and reused for every request.
        if (mAdRequest == null) {
            mAdRequest = createAdRequest();
        }

        // Must follow the assignments, since the new loader is built from the current
        // mProviderUnit and mContext.
        if (mNativeAdLoader == null || needCreateNewLoader) {
            mNativeAdLoader = createNativeAdLoader();
        }
    }

    /**
     * Depends on a completed init and an attached mediation base, both used without null checks.
     * onStartLoad is signalled before loading begins.
     */
    @Override
    public void loadAd()
    {
        mMediationContext.onStartLoad();
        mNativeAdLoader.loadAd(mAdRequest);
    }

    @Override
    public NativeGenericAd getAd()
    {
        return mNativeAd;
    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError)
    {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, String.valueOf(adRequestError.getCode()));
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd)
    {
        onLoadAd(nativeAppInstallAd);

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd)
    {
        onLoadAd(nativeContentAd);

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onAdLeftApplication() { }

    @Override
    public void onAdClosed()
    {
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onClose();
    }

    @Override
    public void onAdOpened()
    {
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onOpen();
    }

    @Override
    public void removeMediationCallback()
    {
        mMediationContext = null;
    }

    @Override
    public void onImageAdLoaded(NativeImageAd nativeImageAd) { }
}
