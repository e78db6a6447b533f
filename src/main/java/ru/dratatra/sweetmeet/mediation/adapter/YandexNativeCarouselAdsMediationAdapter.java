/*
 * Loads a native ad unit for one ad block through the Yandex Mobile Ads SDK's NativeAdUnitLoader
 * and reports the result to an AdsMediationBase. The caller gets the shared instance, passes
 * context, activity, provider unit and mediation base to init, and then calls loadAd. The SDK
 * replies through the single loaded/failed listener pair below. A loaded unit becomes the current
 * ad and is cached under the mediation base's place id; failures are logged with their error code.
 * All fields belong to the one static instance, so each init replaces what previous callers
 * configured.
 */
package ru.dratatra.sweetmeet.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAdLoaderConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAdUnit;
import com.yandex.mobile.ads.nativeads.NativeAdUnitLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdUnitLoader;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.Statistic;

public class YandexNativeCarouselAdsMediationAdapter implements AdsMediationAdapter, NativeAdUnitLoadListener
{
    /**
     * Cache of loaded units keyed by the place id in text form, plus any entries added through
     * saveAd.
     */
    protected HashMap<String, Object> ads = new HashMap<>();
    static YandexNativeCarouselAdsMediationAdapter mInstance = null;

    private Context mContext;
    private Activity mActivity;
    private NativeAdUnitLoader mNativeAdLoader;
    private AdRequest mAdRequest;
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    /**
     * The latest loaded unit. Neither destroy nor removeMediationCallback clears it.
     */
    private NativeAdUnit mNativeAd;


    private YandexNativeCarouselAdsMediationAdapter()
    {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static YandexNativeCarouselAdsMediationAdapter getInstance()
    {
        if (mInstance == null) {
            mInstance = new YandexNativeCarouselAdsMediationAdapter();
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
     * Increments statistic counter 1009 and caches the unit only when a mediation base is
     * attached. Example: place id 12 stores it under "12", overwriting any earlier entry for that
     * place.
     */
    private void onLoadAd(NativeAdUnit nativeAd)
    {
        Statistic.getInstance().increment(1009);

        if (mMediationContext != null) {
            ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
        }

        mNativeAd = nativeAd;
    }

    /**
     * Unlike the other native loaders, no image size is set here. It must run after init has
     * assigned mProviderUnit and mContext, and it registers this object so results reach the
     * callbacks below.
     */
    private NativeAdUnitLoader createNativeAdLoader()
    {
        NativeAdLoaderConfiguration configuration = new NativeAdLoaderConfiguration
                .Builder(mProviderUnit.getBlockId(), true)
                .build();

        mNativeAdLoader = new NativeAdUnitLoader(mContext, configuration);
        mNativeAdLoader.setNativeAdUnitLoadListener(this);

        return mNativeAdLoader;
    }

    /**
     * Clears only the cache; the loader and the current unit survive.
     */
    public void destroy()
    {
        ads.clear();
    }

    /**
     * Repeats init with the saved values once all four are present. The block id then matches
     * itself, so the loader is rebuilt only if none exists.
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
        // The old block id is read before mProviderUnit is reassigned. Example: switching from
        // block "A" to "B" builds a new loader, while calling init again with "A" keeps the
        // current one.
        boolean needCreateNewLoader = true;
        if (mProviderUnit != null && mProviderUnit.getBlockId().equals(providerUnit.getBlockId())) {
            needCreateNewLoader = false;
        }

        mMediationContext = mediationBase;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;

        if (mAdRequest == null) {
            mAdRequest = createAdRequest();
        }

        // Must follow the assignments above because createNativeAdLoader reads mProviderUnit and
        // mContext.
        if (mNativeAdLoader == null || needCreateNewLoader) {
            mNativeAdLoader = createNativeAdLoader();
        }
    }

    public void remove(String key)
    {
        if (ads != null) {
            ads.remove(key);
        }
    }

    /**
     * Requires a prior init and an attached mediation base, both used unchecked. onStartLoad is
     * sent before the request is issued.
     */
    @Override
    public void loadAd()
    {
        mMediationContext.onStartLoad();
        mNativeAdLoader.loadAdUnit(mAdRequest);
    }

    @Override
    public NativeAdUnit getAd()
    {
        return mNativeAd;
    }

    @Override
    public void removeMediationCallback()
    {
        mMediationContext = null;
    }

    @Override
    public void onNativeAdUnitLoaded(NativeAdUnit nativeInlineAd)
    {
        onLoadAd(nativeInlineAd);

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onNativeAdUnitFailedToLoad(AdRequestError adRequestError)
    {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, String.valueOf(adRequestError.getCode()));
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad();
    }
}
