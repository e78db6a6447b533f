/*
 * Loads a native ad through the MoPub SDK with one fixed set of layouts and reports the result to
 * an AdsMediationBase callback. getInstance hands out one shared instance, and init stores its
 * context, activity, provider unit and callback; init must run before loadAd. loadAd replaces any
 * earlier MoPubNative, registers renderers for five ad networks and sends the request. The SDK
 * answers through onNativeLoad or onNativeFail. A loaded ad becomes the current ad and is also
 * saved under the callback's place id.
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
import com.mopub.nativeads.YandexNativeAdRenderer;
import com.mopub.nativeads.YandexViewBinder;

import java.util.EnumSet;
import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

/**
 * The provider unit's template id is never read here, so every request uses the same layouts.
 */
public class MoPubNativeDrawerAdsMediationAdapter implements AdsMediationAdapter, MoPubNative.MoPubNativeNetworkListener {

    private Context mContext;
    private Activity mActivity;
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;
    private MoPubNative moPubNative;
    /**
     * Kept after a new load starts, but getAd() returns it only while isLoaded is true.
     */
    private NativeAd mNativeAd;

    private boolean isLoaded = false;       // реклама загружена? - да/нет
    /**
     * Keyed by the place id as a string, so reloading for the same place replaces the entry.
     * Entries leave only through remove.
     */
    protected HashMap<String, Object> ads = new HashMap<>();
    static MoPubNativeDrawerAdsMediationAdapter mInstance;

    private MoPubNativeDrawerAdsMediationAdapter() {
    }

    /**
     * Lazily creates the shared instance on the first call and returns that same object
     * afterwards.
     */
    public static MoPubNativeDrawerAdsMediationAdapter getInstance() {
        if (mInstance == null)
            mInstance = new MoPubNativeDrawerAdsMediationAdapter();

        return mInstance;
    }

    public void saveAd(String key, Object native_ad) {
        ads.put(key, native_ad);
    }

    @Override
    public Object getAd(String adId) {
        return ads.get(adId);
    }

    @Override
    public NativeAd getAd() {
        if (isLoaded) return mNativeAd;

        return null;
    }

    @Override
    public void loadAd() {
        // Reset before the request so getAd() returns null until this load succeeds.
        isLoaded = false;

        if (null != mMediationContext) {
            mMediationContext.onStartLoad();        // начинаем загрузку рекламы
        }

        if (null != moPubNative) {
            moPubNative.destroy();
        }
        // mActivity and mProviderUnit come from init and are used without null checks. The old
        // MoPubNative is destroyed just above, before this one replaces it.
        moPubNative = new MoPubNative(mActivity, mProviderUnit.getBlockId(), this);

        ViewBinder viewBinder = new ViewBinder.Builder(R.layout.activity_mopub_native_ad_generic)
                .mainImageId(R.id.mopub_ad_main_img)
                .iconImageId(R.id.mopub_ad_icon)
                .titleId(R.id.mopub_ad_title)
                .textId(R.id.mopub_ad_desc)
                .privacyInformationIconImageId(R.id.mopub_ad_privacy)
                .callToActionId(R.id.mopub_ad_main_btn)
                .build();

        GooglePlayServicesViewBinder gmsViewBinder = new GooglePlayServicesViewBinder.Builder(R.layout.activity_mopub_native_ad_admob)
                .mediaLayoutId(R.id.mopub_ad_main_img)
                .iconImageId(R.id.mopub_ad_icon)
                .titleId(R.id.mopub_ad_title)
                .textId(R.id.mopub_ad_desc)
                .privacyInformationIconImageId(R.id.mopub_ad_privacy)
                .callToActionId(R.id.mopub_ad_main_btn)
                .build();

        FacebookAdRenderer.FacebookViewBinder facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.activity_mopub_native_ad_facebook)
                .titleId(R.id.mopub_ad_title)
                .textId(R.id.mopub_ad_desc)
                .mediaViewId(R.id.mopub_ad_main_img)
                .adIconViewId(R.id.mopub_ad_icon)
                .adChoicesRelativeLayoutId(R.id.mopub_ad_privacy)
                .advertiserNameId(R.id.mopub_ad_domain)
                .callToActionId(R.id.mopub_ad_main_btn)
                .build();

        // The Pangle binder maps title, description, icon, media and call-to-action, but no
        // privacy or advertiser view.
        PangleAdViewBinder pangleViewBinder = new PangleAdViewBinder.Builder(R.layout.activity_mopub_native_pangle_ad_generic)
                .mediaViewIdId(R.id.mopub_ad_main_img)
                .iconImageId(R.id.mopub_ad_icon)
                .titleId(R.id.mopub_ad_title)
                .decriptionTextId(R.id.mopub_ad_desc)
                .callToActionId(R.id.mopub_ad_main_btn)
                .build();

        // The same view id, ad_inline_icon, is bound both as the favicon and as the icon.
        YandexViewBinder yandexViewBinder = new YandexViewBinder.Builder(R.layout.activity_mopub_native_ad_yandex)
                .setAgeId(R.id.ad_inline_age)
                .setBodyId(R.id.ad_inline_body)
                .setCallToActionId(R.id.ad_inline_btn_go)
                .setFaviconId(R.id.ad_inline_icon)
                .setIconId(R.id.ad_inline_icon)
                .setMediaId(R.id.ad_inline_main)
                .setSponsoredId(R.id.ad_inline_sponsored)
                .setTitleId(R.id.ad_inline_headline)
                .setWarningId(R.id.ad_inline_warning)
                .build();

        MoPubStaticNativeAdRenderer mopubRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        GooglePlayServicesAdRenderer gmsRenderer = new GooglePlayServicesAdRenderer(gmsViewBinder);
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);
        YandexNativeAdRenderer yandexAdRenderer = new YandexNativeAdRenderer(yandexViewBinder);
        PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(pangleViewBinder);

        // Five renderers, one per network, each with its own layout, so an ad from any of these
        // networks has a renderer.
        moPubNative.registerAdRenderer(facebookAdRenderer);
        moPubNative.registerAdRenderer(gmsRenderer);
        moPubNative.registerAdRenderer(mopubRenderer);
        moPubNative.registerAdRenderer(pangleAdRenderer);
        moPubNative.registerAdRenderer(yandexAdRenderer);

        // creates the params with the necessary assets
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,

                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE
        );

        RequestParameters mRequestParameters = new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();

        // Make the ad request
        moPubNative.makeRequest(mRequestParameters);
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationCallback) {
        mMediationContext = mediationCallback;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;
    }

    @Override
    public void init() {
        if (null != mContext && null != mActivity && null != mProviderUnit && null != mMediationContext) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    public void remove(String adId) {
        if (ads != null)
            ads.remove(adId);
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        // Without a callback the ad is discarded and isLoaded stays false from loadAd.
        if (null == mMediationContext) return;

        ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);       // сохраняем рекламу.

        // Flag and ad are set before onSuccessLoad so the callback can fetch the ad through
        // getAd().
        isLoaded = true;
        mNativeAd = nativeAd;
        mMediationContext.onSuccessLoad();          // оповещаем руководящего, что все гуд.
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        // Errors are logged whenever a provider unit exists, before the callback check and
        // regardless of its result.
        if (null != mProviderUnit) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, errorCode);
        }

        if (null == mMediationContext) return;

        mMediationContext.onErrorLoad();            // реклама говорит, что все плохо.
    }

    @Override
    public void removeMediationCallback() {
        // From here on, successful loads are dropped and failures are only logged, until init sets
        // a new callback.
        mMediationContext = null;
    }
}
