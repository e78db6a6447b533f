/*
 * Loads MoPub native ads for the mediation layer through a lazily created singleton. init only
 * stores the context, activity, provider unit and mediation callback. loadAd destroys any previous
 * MoPubNative, builds a new one, registers renderers chosen by the provider unit's template id,
 * and requests a fixed set of assets. A successful load stores the NativeAd as the current ad and
 * in a map keyed by the callback's place id, then reports success. Failures are logged and
 * reported as errors. getAd() gives the current ad only after a successful load. getAd(key),
 * saveAd and remove read and edit the map. init must run before loadAd, which reads the stored
 * provider unit and activity.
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

public class MoPubNativeAdsMediationAdapter implements AdsMediationAdapter, MoPubNative.MoPubNativeNetworkListener {
    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    static MoPubNativeAdsMediationAdapter mInstance;

    private MoPubNative moPubNative;
    /**
     * The most recent ad delivered while a callback was attached. getAd() hides it from the start
     * of each load until the next success.
     */
    private NativeAd mNativeAd;

    /**
     * Maps a place id string to a NativeAd. It is not cleared on load, so entries for several
     * places can build up.
     */
    protected HashMap<String, Object> ads = new HashMap<>();
    private Activity mActivity;
    private Context mContext;
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;
    /**
     * Set to false at the start of each load and to true only in onNativeLoad, and it gates
     * getAd().
     */
    private boolean isLoaded = false;

    public static MoPubNativeAdsMediationAdapter getInstance() {
        if (mInstance == null) {
            mInstance = new MoPubNativeAdsMediationAdapter();
        }

        return mInstance;
    }

    private MoPubNativeAdsMediationAdapter() {
    }

    /**
     * Puts the ad under the key, replacing any earlier entry with the same key.
     */
    public void saveAd(String key, Object ad) {
        ads.put(key, ad);
    }

    @Override
    public Object getAd(String providerKey) {
        // Returns null for a key that has no entry.
        return ads.get(providerKey);
    }

    @Override
    public NativeAd getAd() {
        // After loadAd, or after a failed load, this returns null even though mNativeAd may still
        // hold the previous ad.
        return isLoaded ? mNativeAd : null;
    }

    @Override
    public void loadAd() {
        // Reset before the request, so a failed load leaves getAd() returning null.
        isLoaded = false;

        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // Requires init to have stored a provider unit.
        final int templateLayout = mProviderUnit.getTemplateId();

        // The old loader is destroyed before a new one replaces it, so no two loaders remain live
        // together.
        if (moPubNative != null) {
            moPubNative.destroy();
        }
        // Passing this makes onNativeLoad and onNativeFail receive the result.
        moPubNative = new MoPubNative(mActivity, mProviderUnit.getBlockId(), this);

        // Template ids below 4 use the generic layouts and register five renderers. Ids of 4 and
        // above go to registerAdRenderer, which registers only the static, Google Play Services
        // and Facebook renderers.
        if (templateLayout < 4) {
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

            GooglePlayServicesViewBinder googlePlayServicesViewBinder = new GooglePlayServicesViewBinder.Builder(R.layout.activity_mopub_native_ad_admob)
                    .mediaLayoutId(R.id.mopub_ad_main_img)
                    .iconImageId(R.id.mopub_ad_icon)
                    .titleId(R.id.mopub_ad_title)
                    .textId(R.id.mopub_ad_desc)
                    .privacyInformationIconImageId(R.id.mopub_ad_privacy)
                    .callToActionId(R.id.mopub_ad_main_btn)
                    .build();

            // The Facebook binder also binds the advertiser name to the domain view and uses the
            // privacy slot for the AdChoices layout.
            FacebookAdRenderer.FacebookViewBinder facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder
                    .Builder(R.layout.activity_mopub_native_ad_facebook)
                    .titleId(R.id.mopub_ad_title)
                    .textId(R.id.mopub_ad_desc)
                    .mediaViewId(R.id.mopub_ad_main_img)
                    .adIconViewId(R.id.mopub_ad_icon)
                    .adChoicesRelativeLayoutId(R.id.mopub_ad_privacy)
                    .advertiserNameId(R.id.mopub_ad_domain)
                    .callToActionId(R.id.mopub_ad_main_btn)
                    .build();

            // The Yandex binder uses its own ad_inline view ids, and the favicon and the icon are
            // bound to the same view.
            YandexViewBinder yandexViewBinder = new YandexViewBinder
                    .Builder(R.layout.activity_mopub_native_ad_yandex)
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

            MoPubStaticNativeAdRenderer mainBannerRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
            GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(googlePlayServicesViewBinder);
            FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);
            YandexNativeAdRenderer yandexNativeAdRenderer = new YandexNativeAdRenderer(yandexViewBinder);
            PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(pangleViewBinder);

            // All five renderers are registered on the newly created loader, so none from an
            // earlier load remain.
            moPubNative.registerAdRenderer(facebookAdRenderer);
            moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
            moPubNative.registerAdRenderer(mainBannerRenderer);
            moPubNative.registerAdRenderer(yandexNativeAdRenderer);
            moPubNative.registerAdRenderer(pangleAdRenderer);
        } else {
            registerAdRenderer(templateLayout);
        }

        // The raw EnumSet lists the five assets asked for: title, text, call-to-action text, main
        // image and icon.
        EnumSet assets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE);

        RequestParameters requestParameters = new RequestParameters.Builder().desiredAssets(assets).build();

        // The result comes back through onNativeLoad or onNativeFail.
        moPubNative.makeRequest(requestParameters);
    }

    /**
     * Maps a template id of 4 or more to a layout set. 6 picks template 3, 7 picks template 4, and
     * any other value, such as 4, 5 or 8, falls to the default template 2.
     */
    private void registerAdRenderer(int templateType) {
        switch (templateType) {
            // Template 3 layouts, bound to the shared app_ view ids.
            case 6:
                ViewBinder viewBinder = new ViewBinder.Builder(R.layout.activity_mopub_native_ad_generic_template_3)
                        .mainImageId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                GooglePlayServicesViewBinder googlePlayServicesViewBinder = new GooglePlayServicesViewBinder.Builder(R.layout.activity_mopub_native_ad_admob_custom_template_3)
                        .mediaLayoutId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                FacebookAdRenderer.FacebookViewBinder facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder
                        .Builder(R.layout.activity_mopub_native_ad_facebook_custom_template_3)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .mediaViewId(R.id.app_image)
                        .adIconViewId(R.id.app_icon)
                        .adChoicesRelativeLayoutId(R.id.app_ad_sponsor)
                        .advertiserNameId(R.id.app_domain)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                // Each binder is wrapped in its network's renderer, and the three renderers are
                // then registered.
                MoPubStaticNativeAdRenderer mainBannerRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
                GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(googlePlayServicesViewBinder);
                FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);

                moPubNative.registerAdRenderer(facebookAdRenderer);
                moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
                moPubNative.registerAdRenderer(mainBannerRenderer);
                break;

            case 7: // Четвертый Шаблон для натива
                viewBinder = new ViewBinder.Builder(R.layout.activity_mopub_native_ad_generic_template_4)
                        .mainImageId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                googlePlayServicesViewBinder = new GooglePlayServicesViewBinder.Builder(R.layout.activity_mopub_native_ad_admob_custom_template_4)
                        .mediaLayoutId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder
                        .Builder(R.layout.activity_mopub_native_ad_facebook_custom_template_4)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .mediaViewId(R.id.app_image)
                        .adIconViewId(R.id.app_icon)
                        .adChoicesRelativeLayoutId(R.id.app_ad_sponsor)
                        .advertiserNameId(R.id.app_domain)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                mainBannerRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
                googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(googlePlayServicesViewBinder);
                facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);

                moPubNative.registerAdRenderer(facebookAdRenderer);
                moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
                moPubNative.registerAdRenderer(mainBannerRenderer);
                break;

            // Same bindings as the other cases, only with the template 2 layouts.
            default: // Второй Шаблон для натива (применяется по умолчанию)
                viewBinder = new ViewBinder.Builder(R.layout.activity_mopub_native_ad_generic_template_2)
                        .mainImageId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                googlePlayServicesViewBinder = new GooglePlayServicesViewBinder.Builder(R.layout.activity_mopub_native_ad_admob_custom_template_2)
                        .mediaLayoutId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder
                        .Builder(R.layout.activity_mopub_native_ad_facebook_custom_template_2)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .mediaViewId(R.id.app_image)
                        .adIconViewId(R.id.app_icon)
                        .adChoicesRelativeLayoutId(R.id.app_ad_sponsor)
                        .advertiserNameId(R.id.app_domain)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                mainBannerRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
                googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(googlePlayServicesViewBinder);
                facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);

                // Only these three renderers are registered, with no Yandex or Pangle renderer on
                // this path.
                moPubNative.registerAdRenderer(facebookAdRenderer);
                moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
                moPubNative.registerAdRenderer(mainBannerRenderer);
        }
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit adsProviderUnit, AdsMediationBase adsMediationBase) {
        // Unlike the interstitial adapter, init creates no ad object. The loader is built in
        // loadAd.
        mMediationContext = adsMediationBase;

        mActivity = activity;
        mContext = context;
        mProviderUnit = adsProviderUnit;
    }

    @Override
    public void init() {
        // Only reassigns the stored values, and does nothing unless all four are set.
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    public void remove(String key) {
        if (ads != null) {
            ads.remove(key);
        }
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        // Set after the callback check. The ad is stored in ads and mNativeAd only while a
        // mediation callback is attached.
        if (mMediationContext == null) {
            return;
        }

        isLoaded = true;

        // The ad is keyed by the callback's place id, so a later load for the same place replaces
        // the entry.
        ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
        mNativeAd = nativeAd;

        // Success is reported only after the ad is stored, so the callback can read it through
        // getAd.
        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        if (mProviderUnit != null) {
            // Errors are logged even when no callback is attached.
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, errorCode);
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad();
    }

    @Override
    public void removeMediationCallback() {
        // After this, loaded ads are dropped, because onNativeLoad returns before storing them,
        // while failures are still logged.
        mMediationContext = null;
    }
}
