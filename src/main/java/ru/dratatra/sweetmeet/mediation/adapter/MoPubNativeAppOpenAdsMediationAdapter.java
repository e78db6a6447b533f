/*
 * Loads one native ad at a time through the MoPub SDK and passes the outcome to an
 * AdsMediationBase callback. A single shared instance comes from getInstance, and init must give
 * it its context, activity, provider unit and callback before loadAd runs. loadAd tears down any
 * previous MoPubNative, registers renderers whose layouts are chosen by the unit's template id,
 * and sends the request. The SDK then answers through onNativeLoad or onNativeFail on this same
 * object. A loaded ad is kept both as the current ad and in a map keyed by the callback's place
 * id.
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

/**
 * Serves both as the adapter the mediation layer drives and as the listener the MoPub SDK reports
 * to, so SDK results land in the same fields that loadAd reset.
 */
public class MoPubNativeAppOpenAdsMediationAdapter implements AdsMediationAdapter, MoPubNative.MoPubNativeNetworkListener {

    /**
     * Set only by init. mContext is stored, but loadAd hands mActivity to the SDK.
     */
    private Context mContext;
    private Activity mActivity;
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;
    /**
     * Rebuilt on every loadAd, and the previous instance is destroyed before it is replaced.
     */
    private MoPubNative moPubNative;
    /**
     * Last ad delivered by onNativeLoad. It stays set after a new load starts, but getAd() hides
     * it while isLoaded is false.
     */
    private NativeAd mNativeAd;

    private boolean isLoaded = false;       // реклама загружена? - да/нет
    /**
     * Ads saved per key. onNativeLoad keys them by the place id as a string, so place id 12 gives
     * key "12" and a later load for the same place replaces the earlier entry. Entries stay until
     * remove is called.
     */
    protected HashMap<String, Object> ads = new HashMap<>();
    /**
     * Shared instance created lazily by getInstance. All callers see the same fields, including
     * the callback set by the last init.
     */
    static MoPubNativeAppOpenAdsMediationAdapter mInstance;

    private MoPubNativeAppOpenAdsMediationAdapter() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MoPubNativeAppOpenAdsMediationAdapter getInstance() {
        if (mInstance == null)
            mInstance = new MoPubNativeAppOpenAdsMediationAdapter();

        return mInstance;
    }

    /**
     * Stores any object under key, replacing what was there, in the same map that onNativeLoad
     * fills.
     */
    public void saveAd(String key, Object native_ad) {
        ads.put(key, native_ad);
    }

    @Override
    public Object getAd(String adId) {
        // Returns null when nothing is stored under adId, including after remove.
        return ads.get(adId);
    }

    @Override
    public NativeAd getAd() {
        // Returns null between the start of a loadAd and its success, and after a failure, even if
        // an older ad is still held in mNativeAd.
        if (isLoaded) return mNativeAd;

        return null;
    }

    @Override
    public void loadAd() {
        // Cleared first so getAd() stops returning the previous ad while this request is pending.
        isLoaded = false;

        // If the callback was removed, loading still goes ahead without any notification.
        if (null != mMediationContext) {
            mMediationContext.onStartLoad();        // начинаем загрузку рекламы
        }

        // Requires init to have run, because mProviderUnit and mActivity are used without null
        // checks. The template id picks the layout set below.
        int templateId = mProviderUnit.getTemplateId();

        // Any earlier MoPubNative is destroyed before being replaced, so one adapter holds only
        // one request object.
        if (null != moPubNative) {
            moPubNative.destroy();
        }
        // The adapter itself is the listener, so the result comes back to onNativeLoad or
        // onNativeFail below.
        moPubNative = new MoPubNative(mActivity, mProviderUnit.getBlockId(), this);

        // Template ids below 4, including 0 and negatives, share the generic mopub_ad_* layouts.
        // For example, 2 lands here, while 5 goes to registerAdRenderer.
        if (templateId < 4) {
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

            // Only the Facebook binder also maps the advertiser name, which the other two binders
            // here leave out.
            FacebookAdRenderer.FacebookViewBinder facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.activity_mopub_native_ad_facebook)
                    .titleId(R.id.mopub_ad_title)
                    .textId(R.id.mopub_ad_desc)
                    .mediaViewId(R.id.mopub_ad_main_img)
                    .adIconViewId(R.id.mopub_ad_icon)
                    .adChoicesRelativeLayoutId(R.id.mopub_ad_privacy)
                    .advertiserNameId(R.id.mopub_ad_domain)
                    .callToActionId(R.id.mopub_ad_main_btn)
                    .build();

            MoPubStaticNativeAdRenderer mopubRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
            GooglePlayServicesAdRenderer gmsRenderer = new GooglePlayServicesAdRenderer(gmsViewBinder);
            FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);

            // One renderer per network, each built from a binder that maps the same view ids onto
            // that network's own layout, so an ad from any of these networks has a renderer.
            moPubNative.registerAdRenderer(facebookAdRenderer);
            moPubNative.registerAdRenderer(gmsRenderer);
            moPubNative.registerAdRenderer(mopubRenderer);
        }
        else {
            // Ids of 4 and above use the app_* layouts chosen in registerAdRenderer.
            registerAdRenderer(templateId);
        }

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

    /**
     * Registers renderers for template ids of 4 and above. moPubNative must already exist, as
     * loadAd creates it just before this call. Id 6 uses the template_3 layouts, 7 uses template_4
     * plus a Pangle renderer, and any other id (such as 4, 5 or 8) uses template_2.
     */
    private void registerAdRenderer(int templateId) {
        switch(templateId) {
            case 6:
                ViewBinder viewBinderT18 = new ViewBinder.Builder(R.layout.activity_mopub_native_ad_generic_template_3)
                        .mainImageId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                GooglePlayServicesViewBinder gmsViewBinderT18 = new GooglePlayServicesViewBinder.Builder(R.layout.activity_mopub_native_ad_admob_custom_template_3)
                        .mediaLayoutId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                FacebookAdRenderer.FacebookViewBinder facebookViewBinderT18 = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.activity_mopub_native_ad_facebook_custom_template_3)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .mediaViewId(R.id.app_image)
                        .adIconViewId(R.id.app_icon)
                        .adChoicesRelativeLayoutId(R.id.app_ad_sponsor)
                        .advertiserNameId(R.id.app_domain)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                MoPubStaticNativeAdRenderer mopubRendererT18 = new MoPubStaticNativeAdRenderer(viewBinderT18);
                GooglePlayServicesAdRenderer gmsRendererT18 = new GooglePlayServicesAdRenderer(gmsViewBinderT18);
                FacebookAdRenderer facebookAdRendererT18 = new FacebookAdRenderer(facebookViewBinderT18);

                moPubNative.registerAdRenderer(facebookAdRendererT18);
                moPubNative.registerAdRenderer(gmsRendererT18);
                moPubNative.registerAdRenderer(mopubRendererT18);
                break;

            // The default label sits between the cases but is still taken only when no case
            // matches. Its break keeps it from falling through into case 7.
            default:
                ViewBinder viewBinderT19 = new ViewBinder.Builder(R.layout.activity_mopub_native_ad_generic_template_2)
                        .mainImageId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                GooglePlayServicesViewBinder gmsViewBinderT19 = new GooglePlayServicesViewBinder.Builder(R.layout.activity_mopub_native_ad_admob_custom_template_2)
                        .mediaLayoutId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                FacebookAdRenderer.FacebookViewBinder facebookViewBinderT19 = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.activity_mopub_native_ad_facebook_custom_template_2)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .mediaViewId(R.id.app_image)
                        .adIconViewId(R.id.app_icon)
                        .adChoicesRelativeLayoutId(R.id.app_ad_sponsor)
                        .advertiserNameId(R.id.app_domain)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                MoPubStaticNativeAdRenderer mopubRendererT19 = new MoPubStaticNativeAdRenderer(viewBinderT19);
                GooglePlayServicesAdRenderer gmsRendererT19 = new GooglePlayServicesAdRenderer(gmsViewBinderT19);
                FacebookAdRenderer facebookAdRendererT19 = new FacebookAdRenderer(facebookViewBinderT19);

                moPubNative.registerAdRenderer(facebookAdRendererT19);
                moPubNative.registerAdRenderer(gmsRendererT19);
                moPubNative.registerAdRenderer(mopubRendererT19);
                break;

            // Only this template also registers a Pangle renderer. That renderer binds the generic
            // mopub_ad_* ids in its own layout, not the app_* ids used by the other three.
            case 7:
                ViewBinder viewBinderT20 = new ViewBinder.Builder(R.layout.activity_mopub_native_ad_generic_template_4)
                        .mainImageId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                GooglePlayServicesViewBinder gmsViewBinderT20 = new GooglePlayServicesViewBinder.Builder(R.layout.activity_mopub_native_ad_admob_custom_template_4)
                        .mediaLayoutId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                FacebookAdRenderer.FacebookViewBinder facebookViewBinderT20 = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.activity_mopub_native_ad_facebook_custom_template_4)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .mediaViewId(R.id.app_image)
                        .adIconViewId(R.id.app_icon)
                        .adChoicesRelativeLayoutId(R.id.app_ad_sponsor)
                        .advertiserNameId(R.id.app_domain)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                PangleAdViewBinder pangleViewBinder = new PangleAdViewBinder.Builder(R.layout.activity_mopub_native_pangle_ad_generic)
                        .mediaViewIdId(R.id.mopub_ad_main_img)
                        .iconImageId(R.id.mopub_ad_icon)
                        .titleId(R.id.mopub_ad_title)
                        .decriptionTextId(R.id.mopub_ad_desc)
                        .callToActionId(R.id.mopub_ad_main_btn)
                        .build();

                MoPubStaticNativeAdRenderer mopubRendererT20 = new MoPubStaticNativeAdRenderer(viewBinderT20);
                GooglePlayServicesAdRenderer gmsRendererT20 = new GooglePlayServicesAdRenderer(gmsViewBinderT20);
                FacebookAdRenderer facebookAdRendererT20 = new FacebookAdRenderer(facebookViewBinderT20);
                PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(pangleViewBinder);

                moPubNative.registerAdRenderer(facebookAdRendererT20);
                moPubNative.registerAdRenderer(gmsRendererT20);
                moPubNative.registerAdRenderer(mopubRendererT20);
                moPubNative.registerAdRenderer(pangleAdRenderer);
                break;
        }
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
        // Removing an id that is not stored does nothing.
        if (ads != null)
            ads.remove(adId);
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        // Without a callback the ad is dropped: nothing is stored and isLoaded keeps the false
        // value set by loadAd, so getAd() keeps returning null.
        if (null == mMediationContext) return;

        // Set before the callback is notified so that onSuccessLoad can already read the ad
        // through getAd().
        isLoaded = true;

        ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);       // сохраняем рекламу.

        mNativeAd = nativeAd;
        mMediationContext.onSuccessLoad();          // оповещаем руководящего, что все гуд.
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        // The error is logged whenever a provider unit is set, even after the callback has been
        // removed.
        if (null != mProviderUnit) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, errorCode);
        }

        if (null == mMediationContext) return;

        mMediationContext.onErrorLoad();            // реклама говорит, что все плохо.
    }

    @Override
    public void removeMediationCallback() {
        // From here on, successful loads are discarded and failures are only logged, until init
        // supplies a new callback.
        mMediationContext = null;
    }
}
