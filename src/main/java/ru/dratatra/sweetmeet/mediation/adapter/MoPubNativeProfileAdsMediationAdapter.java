/*
 * Loads one MoPub native ad for a profile screen and reports the outcome to an AdsMediationBase.
 * It uses the same flow as the inline native adapter, but with profile layouts and no Yandex
 * renderer. init must supply the activity, provider unit and context before loadAd, which replaces
 * any previous MoPubNative, registers four renderers and requests the five assets the layouts
 * show. onNativeLoad stores the ad under the context's place id and signals success; onNativeFail
 * logs the error and signals failure. Callers can drop a stored ad with remove, and the single
 * shared instance keeps the map, current ad and callback for everyone.
 */
package ru.dratatra.sweetmeet.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.GooglePlayServicesViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.PangleAdRenderer;
import com.mopub.nativeads.PangleAdViewBinder;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.EnumSet;
import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class MoPubNativeProfileAdsMediationAdapter implements AdsMediationAdapter, MoPubNative.MoPubNativeNetworkListener {

    /**
     * Created on the first getInstance call and then returned to every caller, so all users share
     * one map, ad and callback.
     */
    static MoPubNativeProfileAdsMediationAdapter mInstance = null;

    private Activity mActivity;
    private Context mContext;
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;

    private NativeAd mNativeAd;

    /**
     * True only between a successful onNativeLoad and the next loadAd; at all other times,
     * including after a failure, getAd() returns null.
     */
    private boolean isLoaded = false;

    /**
     * Ads keyed by the place id written as a string, so place 12 is stored under "12". saveAd,
     * onNativeLoad and remove all act on this map.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    private MoPubNativeProfileAdsMediationAdapter() {
    }

    public static MoPubNativeProfileAdsMediationAdapter getInstance() {
        if (mInstance == null) {
            mInstance = new MoPubNativeProfileAdsMediationAdapter();
        }

        return mInstance;
    }


    public void saveAd(String key, Object ad) {
        ads.put(key, ad);
    }

    @Override
    public Object getAd(String key) {
        return ads.get(key);
    }

    /**
     * Returns null rather than the previous ad while a new request is pending, even though
     * mNativeAd still points at that previous ad.
     */
    @Override
    public NativeAd getAd() {
        if (isLoaded) {
            return mNativeAd;
        } else {
            return null;
        }
    }

    /**
     * Kept between calls so the next loadAd can destroy it before creating a new one.
     */
    private MoPubNative moPubNative;

    @Override
    public void loadAd() {
        isLoaded = false;
        /*
         * Warn publishers that the adapter has begun loading an ad.
         */
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        if (moPubNative != null) {
            moPubNative.destroy();
        }
        // mProviderUnit is dereferenced without a null check, so init must have run first or this
        // throws a NullPointerException.
        moPubNative = new MoPubNative(mActivity, mProviderUnit.getBlockId(), MoPubNativeProfileAdsMediationAdapter.this);

        // All four binders share the mopub_ad_* ids. The Facebook binder additionally binds
        // mopub_ad_domain as the advertiser name.
        ViewBinder viewBinder = new ViewBinder.Builder(R.layout.activity_mopub_native_ad_generic)
                .mainImageId(R.id.mopub_ad_main_img)
                .iconImageId(R.id.mopub_ad_icon)
                .titleId(R.id.mopub_ad_title)
                .textId(R.id.mopub_ad_desc)
                .privacyInformationIconImageId(R.id.mopub_ad_privacy)
                .callToActionId(R.id.mopub_ad_main_btn)
                .build();

        PangleAdViewBinder pangleViewBinder = new PangleAdViewBinder.Builder(R.layout.activity_mopub_native_pangle_ad_generic)
                .mediaViewIdId(R.id.mopub_ad_main_img)
                .iconImageId(R.id.mopub_ad_icon)
                .titleId(R.id.mopub_ad_title)
                .decriptionTextId(R.id.mopub_ad_desc)
                .callToActionId(R.id.mopub_ad_main_btn)
                .build();

        // Инициализация вью ресервера для AdMob.
        GooglePlayServicesViewBinder googleBinder = new GooglePlayServicesViewBinder.Builder(R.layout.activity_mopub_native_ad_admob)
                .mediaLayoutId(R.id.mopub_ad_main_img)
                .iconImageId(R.id.mopub_ad_icon)
                .titleId(R.id.mopub_ad_title)
                .textId(R.id.mopub_ad_desc)
                .privacyInformationIconImageId(R.id.mopub_ad_privacy)
                .callToActionId(R.id.mopub_ad_main_btn)
                .build();

        // Инициализация вью ресервера для Facebook.
        final FacebookAdRenderer.FacebookViewBinder fbViewBinder =
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.activity_mopub_native_ad_facebook)
                        .titleId(R.id.mopub_ad_title)
                        .textId(R.id.mopub_ad_desc)
                        .mediaViewId(R.id.mopub_ad_main_img)
                        .adIconViewId(R.id.mopub_ad_icon)
                        .adChoicesRelativeLayoutId(R.id.mopub_ad_privacy)
                        .advertiserNameId(R.id.mopub_ad_domain)
                        .callToActionId(R.id.mopub_ad_main_btn).build();


        final GooglePlayServicesAdRenderer googleAdRenderer = new GooglePlayServicesAdRenderer(googleBinder);
        final MoPubStaticNativeAdRenderer staticAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(fbViewBinder);
        final PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(pangleViewBinder);

        // The registered renderers decide how an ad from each network is drawn; unlike the inline
        // adapter, no Yandex renderer is registered here.
        moPubNative.registerAdRenderer(facebookAdRenderer);
        moPubNative.registerAdRenderer(googleAdRenderer);
        moPubNative.registerAdRenderer(staticAdRenderer);
        moPubNative.registerAdRenderer(pangleAdRenderer);


        // Limits the request to title, body, call-to-action text, main image and icon, which are
        // the assets the binders above display.
        final EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE, RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT, RequestParameters.NativeAdAsset.MAIN_IMAGE, RequestParameters.NativeAdAsset.ICON_IMAGE);
        final RequestParameters mopubRequestParameters = new RequestParameters.Builder().desiredAssets(desiredAssets).build();
        moPubNative.makeRequest(mopubRequestParameters);
    }

    /**
     * Only stores references, and nothing is requested until loadAd. Repeated calls on the shared
     * instance replace the stored context and unit.
     */
    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        this.mMediationContext = mediationContext;
        this.mActivity = activity;
        this.mContext = context;
        this.mProviderUnit = providerUnit;
    }

    @Override
    public void init() {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    /**
     * Removes the ad stored under a key such as "12" for place 12; an absent key leaves the map
     * unchanged. It does not touch mNativeAd or isLoaded, so getAd() can still return the same ad.
     */
    public void remove(String key) {
        if (ads != null) {
            ads.remove(key);
        }
    }

    /**
     * Once the callback is removed, isLoaded is not set, and the ad is not stored or reported.
     */
    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        if (mMediationContext == null) {
            return;
        }

        isLoaded = true;
        ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
        mNativeAd = nativeAd;
        mMediationContext.onSuccessLoad();
    }

    /**
     * Logging runs whenever a provider unit is set, even with no context attached. The failure is
     * forwarded only to an attached context, and isLoaded stays false.
     */
    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, errorCode);
        }
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad();
    }

    /**
     * Leaves the map and the current ad intact. Results that arrive afterwards are dropped by the
     * callbacks until init attaches a new context.
     */
    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }
}
