/*
 * Loads one MoPub native ad at a time for an inline slot and reports the outcome to an
 * AdsMediationBase. A caller first calls init with the activity, provider unit and mediation
 * context, then loadAd. loadAd tears down any previous MoPubNative, builds a new one with this
 * object as its listener, registers one renderer per ad network layout and sends the request. The
 * result arrives through onNativeLoad or onNativeFail, which store the ad under the context's
 * place id and notify the context. One shared instance holds all of this state, so every caller of
 * getInstance shares the same loaded ad, map and callback.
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

public class MoPubNativeInlineAdsMediationAdapter implements AdsMediationAdapter, MoPubNative.MoPubNativeNetworkListener {

    /**
     * Created on the first getInstance call and then returned to every later caller.
     */
    static MoPubNativeInlineAdsMediationAdapter mInstance = null;

    private Activity mActivity;
    private Context mContext;
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;

    private NativeAd mNativeAd;

    /**
     * Set true only in onNativeLoad and cleared at the start of each loadAd, so getAd() returns
     * null while a request is in flight or after a failure.
     */
    private boolean isLoaded = false;

    /**
     * Loaded ads keyed by the place id written as a decimal string; place id 7 becomes "7". A
     * later load for the same place replaces the earlier entry, and nothing in this class removes
     * entries.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    private MoPubNativeInlineAdsMediationAdapter() {
    }

    public static MoPubNativeInlineAdsMediationAdapter getInstance() {
        if (mInstance == null) {
            mInstance = new MoPubNativeInlineAdsMediationAdapter();
        }
        return mInstance;
    }


    /**
     * Writes into the same map that onNativeLoad fills, so a caller's key that equals a place id
     * string can be overwritten by the next successful load, and the reverse.
     */
    public void saveAd(String key, Object ad) {
        ads.put(key, ad);
    }

    @Override
    public Object getAd(String key) {
        return ads.get(key);
    }

    /**
     * Gated on isLoaded: after loadAd starts again this returns null, even though mNativeAd still
     * references the previous ad until the next success.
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
     * Kept between calls so the next loadAd can destroy the old request object before creating a
     * replacement.
     */
    private MoPubNative moPubNative;

    @Override
    public void loadAd() {
        // Cleared first so getAd() stops handing out the previous ad as soon as a new request
        // begins.
        isLoaded = false;
        /*
         * Warn publishers that the adapter has begun loading an ad.
         */
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // The previous MoPubNative is destroyed before the field is replaced, so only one request
        // object is held at a time.
        if (moPubNative != null) {
            moPubNative.destroy();
        }
        // init must have run first: mProviderUnit is dereferenced here without a null check, so
        // calling loadAd on a fresh instance throws a NullPointerException.
        moPubNative = new MoPubNative(mActivity, mProviderUnit.getBlockId(), MoPubNativeInlineAdsMediationAdapter.this);

        // Every binder in this method maps onto the same ad_inline_* view ids, so the per-network
        // layouts share one set of ids while each uses its own layout file.
        ViewBinder viewBinder = new ViewBinder.Builder(R.layout.inline_mopub_ad_view_generic)
                .mainImageId(R.id.ad_inline_main)
                .iconImageId(R.id.ad_inline_icon)
                .titleId(R.id.ad_inline_headline)
                .textId(R.id.ad_inline_body)
                .privacyInformationIconImageId(R.id.ad_inline_sponsored)
                .callToActionId(R.id.ad_inline_btn_go)
                .build();

        PangleAdViewBinder pangleViewBinder = new PangleAdViewBinder.Builder(R.layout.inline_mopub_pangle_ad_view_generic)
                .mediaViewIdId(R.id.ad_inline_main)
                .iconImageId(R.id.ad_inline_icon)
                .titleId(R.id.ad_inline_headline)
                .decriptionTextId(R.id.ad_inline_body)
                .callToActionId(R.id.ad_inline_btn_go)
                .build();

        // Инициализация вью ресервера для AdMob.
        GooglePlayServicesViewBinder googleBinder = new GooglePlayServicesViewBinder.Builder(R.layout.inline_mopub_ad_view_admob)
                .mediaLayoutId(R.id.ad_inline_main)
                .iconImageId(R.id.ad_inline_icon)
                .titleId(R.id.ad_inline_headline)
                .textId(R.id.ad_inline_body)
                .privacyInformationIconImageId(R.id.ad_inline_sponsored)
                .callToActionId(R.id.ad_inline_btn_go)
                .build();

        // Инициализация вью ресервера для Facebook.
        final FacebookAdRenderer.FacebookViewBinder fbViewBinder =
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.inline_mopub_ad_view_facebook)
                        .titleId(R.id.ad_inline_headline)
                        .textId(R.id.ad_inline_body)
                        .mediaViewId(R.id.ad_inline_media)
                        .advertiserNameId(R.id.ad_inline_advertiser_name)
                        .adIconViewId(R.id.ad_inline_icon)
                        .adChoicesRelativeLayoutId(R.id.ad_inline_sponsored)
                        .callToActionId(R.id.ad_inline_btn_go).build();

        // Инициализация вью ресервера для Яндекса.
        final YandexViewBinder yandexViewBinder = new YandexViewBinder.Builder(R.layout.inline_mopub_ad_view_yandex)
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


        final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(fbViewBinder);
        final GooglePlayServicesAdRenderer googleAdRenderer = new GooglePlayServicesAdRenderer(googleBinder);
        final MoPubStaticNativeAdRenderer staticAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);

        final YandexNativeAdRenderer yandexAdRenderer = new YandexNativeAdRenderer(yandexViewBinder);
        final PangleAdRenderer pangleRenderer = new PangleAdRenderer(pangleViewBinder);

        // The ad that comes back is drawn by whichever registered renderer supports its network;
        // the static renderer covers MoPub's own ads.
        moPubNative.registerAdRenderer(facebookAdRenderer);
        moPubNative.registerAdRenderer(googleAdRenderer);
        moPubNative.registerAdRenderer(yandexAdRenderer);
        moPubNative.registerAdRenderer(staticAdRenderer);
        moPubNative.registerAdRenderer(pangleRenderer);


        // Limits the request to the five assets the binders above display.
        final EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE);


        final RequestParameters mopubRequestParameters = new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();


        moPubNative.makeRequest(mopubRequestParameters);
    }

    /**
     * Only stores references and starts no request. Because the instance is shared, a second call
     * replaces the context and unit that later loads and callbacks use.
     */
    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        this.mMediationContext = mediationContext;
        this.mActivity = activity;
        this.mContext = context;
        this.mProviderUnit = providerUnit;
    }

    /**
     * Re-applies the stored values through the four-argument init only when all four are already
     * set; otherwise it does nothing.
     */
    @Override
    public void init() {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    /**
     * After removeMediationCallback, isLoaded stays false, and the ad is neither stored in the map
     * nor reported.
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
     * The error is logged against the provider unit even after the callback has been removed. Only
     * an attached context is notified, and isLoaded stays false from loadAd.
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
     * Detaches the context so later load results are not forwarded. The map and any loaded ad stay
     * in place, and a new init attaches a context again.
     */
    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }
}
