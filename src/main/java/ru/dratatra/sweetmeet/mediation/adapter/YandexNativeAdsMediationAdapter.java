/*
 * Loads Yandex native ads for the mediation layer through a NativeAdLoader and keeps the results
 * for lookup later. init stores its arguments, builds the request once, and builds a new loader
 * only when none exists or the provider's block id has changed. loadAd then starts loading, and
 * the loader reports back through this object's OnLoadListener methods. Each loaded app-install or
 * content ad becomes the latest ad. It is also saved in a map under the mediation context's place
 * id, which callers can read, add to or remove from by key.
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

public class YandexNativeAdsMediationAdapter implements AdsMediationAdapter,
        NativeAdLoader.OnLoadListener, NativeAdEventListener {

    static YandexNativeAdsMediationAdapter mInstance;

    /**
     * Keyed by place id as a string. Filled by onLoadAd and saveAd, and emptied by remove and
     * destroy.
     */
    protected HashMap<String, Object> ads = new HashMap<>();
    private Context mContext;
    private Activity mActivity;
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;

    private AdRequest mAdRequest;
    private NativeAdLoader mNativeAdLoader;
    private NativeGenericAd mNativeAd;

    private YandexNativeAdsMediationAdapter() {

    }

    public static YandexNativeAdsMediationAdapter getInstance() {
        if (mInstance == null) {
            mInstance = new YandexNativeAdsMediationAdapter();
        }
        return mInstance;
    }

    public void saveAd(String key, Object obj) {
        ads.put(key, obj);
    }

    @Override
    public Object getAd(String pKey) {
        return ads.get(pKey);
    }

    private AdRequest createAdRequest() {
        return AdRequest.builder().build();
    }

    private void onLoadAd(NativeGenericAd nativeAppInstallAd) {
        // Counted for every loaded app-install or content ad, whether or not a mediation context
        // is attached.
        Statistic.getInstance().increment(1009);

        // Without a mediation context there is no place id, so the ad only becomes the latest ad
        // and is not stored by key.
        if (mMediationContext != null) {
            ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAppInstallAd);
        }

        mNativeAd = nativeAppInstallAd;
    }

    private NativeAdLoader createNativeAdLoader() {
        // Reads mProviderUnit and mContext, so init assigns both before calling this.
        NativeAdLoaderConfiguration configuration = new NativeAdLoaderConfiguration.Builder(mProviderUnit.getBlockId(), true)
                .setImageSizes("medium")
                .build();

        mNativeAdLoader = new NativeAdLoader(mContext, configuration);
        // Load results come back to this instance.
        mNativeAdLoader.setOnLoadListener(this);

        return mNativeAdLoader;
    }

    public void destroy() {
        // Only the map is emptied; the latest ad and the loader stay.
        ads.clear();
    }

    @Override
    public void init() {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void init(Context pContext, Activity pActivity, AdsProviderUnit pProvider, AdsMediationBase pMediationContext) {
        boolean isUpdate = false;
        // Example: a previous block id "A" and a new "A" keep the existing loader. A new "B", or
        // no previous provider, makes isUpdate true and builds a new loader below.
        if ((mProviderUnit != null) && (mProviderUnit.getBlockId().equals(pProvider.getBlockId()))) {
            isUpdate = false;
        }
        else {
            isUpdate = true;
        }

        this.mMediationContext = pMediationContext;
        this.mActivity = pActivity;
        this.mContext = pContext;
        this.mProviderUnit = pProvider;

        // Built on the first init only and reused for every load after that.
        if (mAdRequest == null) {
            mAdRequest = createAdRequest();
        }

        if (mNativeAdLoader == null || isUpdate) {
            mNativeAdLoader = createNativeAdLoader();
        }
    }

    public void remove(String albumId) {
        if (ads != null) {
            ads.remove(albumId);
        }
    }

    @Override
    public void loadAd() {
        // Requires init with a mediation context that has not been removed since.
        mMediationContext.onStartLoad();
        mNativeAdLoader.loadAd(mAdRequest);
    }

    @Override
    public NativeGenericAd getAd() {
        // Returns the most recent ad whatever its place id, and null before the first load.
        return mNativeAd;
    }


    @Override
    public void onAdFailedToLoad(AdRequestError pAdRequestError) {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, String.valueOf(pAdRequestError.getCode()));
        }
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        onLoadAd(nativeAppInstallAd);

        // onLoadAd has already stored the ad, so a detached context only skips the success notice.
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        onLoadAd(nativeContentAd);

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onImageAdLoaded(NativeImageAd nativeImageAd) {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onClose();
    }

    @Override
    public void onAdOpened() {
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onOpen();
    }

    @Override
    public void removeMediationCallback() {
        // Loaded ads are still recorded after this, but the mediation layer gets no notices until
        // init sets a context again.
        mMediationContext = null;
    }
}
