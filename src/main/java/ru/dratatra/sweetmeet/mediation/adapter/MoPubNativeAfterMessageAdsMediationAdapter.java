/*
 * Loads one MoPub native ad at a time for a single shared adapter and reports the outcome to an
 * attached mediation base. init stores the activity, provider unit and mediation callback. loadAd
 * then builds a fresh MoPubNative request whose registered renderers and layouts depend on the
 * unit's template id, and MoPub answers through onNativeLoad or onNativeFail. A successful ad is
 * kept both as the current ad returned by getAd() and in a string-keyed map under the mediation
 * base's place id. removeMediationCallback detaches the callback, after which results still update
 * the adapter's state but are no longer forwarded.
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
 * Acts as the listener for every MoPubNative it creates, so load results for all requests arrive
 * on this same shared instance.
 */
public class MoPubNativeAfterMessageAdsMediationAdapter implements AdsMediationAdapter, MoPubNative.MoPubNativeNetworkListener {

    /**
     * Supplies the block id and template id for each request; loadAd reads it without a null
     * check, so init must have set it first.
     */
    private AdsProviderUnit mProviderUnit;
    /**
     * Replaced on every loadAd; the previous instance is destroyed before the new one is made.
     */
    private MoPubNative moPubNative;
    /**
     * True only between a successful onNativeLoad and the next loadAd; getAd() checks this flag
     * instead of mNativeAd, which still holds the old ad during a reload.
     */
    private boolean isLoaded = false;
    /**
     * Created lazily by getInstance; all callers share its fields.
     */
    static MoPubNativeAfterMessageAdsMediationAdapter mInstance;
    /**
     * Receives load start, success and error notifications; it is null before init and after
     * removeMediationCallback, and every place that notifies it checks for that first.
     */
    private AdsMediationBase mMediationContext;
    private Activity mActivity;
    /**
     * Only read by the no-argument init, which requires it to be non-null.
     */
    private Context mContext;
    /**
     * Ads keyed by string; onNativeLoad stores under the place id, so a new ad for the same place
     * replaces the older entry.
     */
    protected HashMap<String, Object> ads = new HashMap<>();
    /**
     * Most recently loaded ad, exposed through getAd() only while isLoaded is true.
     */
    private NativeAd mNativeAd;

    private MoPubNativeAfterMessageAdsMediationAdapter() {

    }
    /**
     * Returns the one shared adapter, creating it on the first call; later calls get the same
     * object with whatever state earlier callers left in it.
     */
    public static MoPubNativeAfterMessageAdsMediationAdapter getInstance() {

        if (mInstance == null) {
            mInstance = new MoPubNativeAfterMessageAdsMediationAdapter();
        }

        return mInstance;
    }

    /**
     * Stores obj under id, replacing any earlier value with the same id; the same map also holds
     * ads added by onNativeLoad.
     */
    public void saveAd(String id, Object obj) {
        ads.put(id, obj);
    }

    @Override
    public Object getAd(String id) {
        return ads.get(id);
    }

    /**
     * Returns null before any load succeeds, while a new request is in flight and after a failed
     * load, because each loadAd clears isLoaded first.
     */
    @Override
    public NativeAd getAd() {

        if (isLoaded) {
            return mNativeAd;
        } else {
            return null;
        }
    }

    @Override
    public void loadAd() {

        // Cleared first so getAd() stops returning the previous ad as soon as a new request
        // starts.
        isLoaded = false;

        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // Read before any request is built, so a missing provider unit fails here rather than
        // midway through setup.
        int templateId = mProviderUnit.getTemplateId();

        // The first call finds no previous instance; later calls destroy the old one before
        // replacing it.
        if (moPubNative != null) {
            moPubNative.destroy();
        }
        // Passes this adapter as the listener, so the outcome arrives in onNativeLoad or
        // onNativeFail.
        moPubNative = new MoPubNative(mActivity, mProviderUnit.getBlockId(), this);

        // Template ids below 4 share the generic layouts, e.g. templateId 3 lands here with five
        // renderers, while templateId 5 goes to registerAdRenderer.
        if (templateId < 4) {

            final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.activity_mopub_native_ad_generic)
                    .mainImageId(R.id.mopub_ad_main_img)
                    .iconImageId(R.id.mopub_ad_icon)
                    .titleId(R.id.mopub_ad_title)
                    .textId(R.id.mopub_ad_desc)
                    .privacyInformationIconImageId(R.id.mopub_ad_privacy)
                    .callToActionId(R.id.mopub_ad_main_btn)
                    .build();

            final GooglePlayServicesViewBinder admobViewBinder = new GooglePlayServicesViewBinder.Builder(R.layout.activity_mopub_native_ad_admob)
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

            PangleAdViewBinder pangleViewBinder = new PangleAdViewBinder.Builder(R.layout.activity_mopub_native_pangle_ad_generic)
                    .mediaViewIdId(R.id.mopub_ad_main_img)
                    .iconImageId(R.id.mopub_ad_icon)
                    .titleId(R.id.mopub_ad_title)
                    .decriptionTextId(R.id.mopub_ad_desc)
                    .callToActionId(R.id.mopub_ad_main_btn)
                    .build();

            // Favicon and icon are both bound to the same ad_inline_icon view.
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

            final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
            final GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(admobViewBinder);
            final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);
            final YandexNativeAdRenderer yandexNativeAdRenderer = new YandexNativeAdRenderer(yandexViewBinder);
            final PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(pangleViewBinder);

            // Renderers go onto the freshly created MoPubNative, so every request registers its
            // full set again; only this branch registers the Yandex renderer.
            moPubNative.registerAdRenderer(facebookAdRenderer);
            moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
            moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
            moPubNative.registerAdRenderer(yandexNativeAdRenderer);
            moPubNative.registerAdRenderer(pangleAdRenderer);

        } else {

            // Template ids of 4 and above register four renderers and no Yandex renderer.
            registerAdRenderer(templateId);
        }

        // The same asset set is requested for every template, whichever renderers were registered
        // above.
        EnumSet desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE);

        RequestParameters mRequestParameters = new RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build();

        // Nothing is returned here; the result comes back later through the listener methods.
        moPubNative.makeRequest(mRequestParameters);
    }

    // Template 7 uses the template_4 layouts, 6 the template_3 layouts, any other the template_2 layouts.
    private void registerAdRenderer(int templateId) {
        // Only reached with a templateId of at least 4, so the default case covers 4, 5 and
        // anything above 7, e.g. 9.
        switch (templateId) {
            case 7: {
                final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.activity_mopub_native_ad_generic_template_4)
                        .mainImageId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                final GooglePlayServicesViewBinder admobViewBinder = new GooglePlayServicesViewBinder.Builder(R.layout.activity_mopub_native_ad_admob_custom_template_4)
                        .mediaLayoutId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                // advertiserNameId is bound to the app_domain view.
                FacebookAdRenderer.FacebookViewBinder facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.activity_mopub_native_ad_facebook_custom_template_4)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .mediaViewId(R.id.app_image)
                        .adIconViewId(R.id.app_icon)
                        .adChoicesRelativeLayoutId(R.id.app_ad_sponsor)
                        .advertiserNameId(R.id.app_domain)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                // Pangle keeps the generic Pangle layout and mopub_ad ids in every case; only the
                // other three binders switch to the template layouts and app_ ids.
                PangleAdViewBinder pangleViewBinder = new PangleAdViewBinder.Builder(R.layout.activity_mopub_native_pangle_ad_generic)
                        .mediaViewIdId(R.id.mopub_ad_main_img)
                        .iconImageId(R.id.mopub_ad_icon)
                        .titleId(R.id.mopub_ad_title)
                        .decriptionTextId(R.id.mopub_ad_desc)
                        .callToActionId(R.id.mopub_ad_main_btn)
                        .build();

                final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
                final GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(admobViewBinder);
                final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);
                final PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(pangleViewBinder);

                moPubNative.registerAdRenderer(facebookAdRenderer);
                moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
                moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
                moPubNative.registerAdRenderer(pangleAdRenderer);

                // Without this break, template 7 would also register the template 6 renderers.
                break;
            }
            case 6: {
                final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.activity_mopub_native_ad_generic_template_3)
                        .mainImageId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                final GooglePlayServicesViewBinder admobViewBinder = new GooglePlayServicesViewBinder.Builder(R.layout.activity_mopub_native_ad_admob_custom_template_3)
                        .mediaLayoutId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                FacebookAdRenderer.FacebookViewBinder facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.activity_mopub_native_ad_facebook_custom_template_3)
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

                final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
                final GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(admobViewBinder);
                final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);
                final PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(pangleViewBinder);

                moPubNative.registerAdRenderer(facebookAdRenderer);
                moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
                moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
                moPubNative.registerAdRenderer(pangleAdRenderer);

                break;
            }
            default: {

                final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.activity_mopub_native_ad_generic_template_2)
                        .mainImageId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                final GooglePlayServicesViewBinder admobViewBinder = new GooglePlayServicesViewBinder.Builder(R.layout.activity_mopub_native_ad_admob_custom_template_2)
                        .mediaLayoutId(R.id.app_image)
                        .iconImageId(R.id.app_icon)
                        .titleId(R.id.app_title)
                        .textId(R.id.app_body)
                        .privacyInformationIconImageId(R.id.app_ad_sponsor)
                        .callToActionId(R.id.app_call_to_action)
                        .build();

                FacebookAdRenderer.FacebookViewBinder facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.activity_mopub_native_ad_facebook_custom_template_2)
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

                final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
                final GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(admobViewBinder);
                final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);
                final PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(pangleViewBinder);

                moPubNative.registerAdRenderer(facebookAdRenderer);
                moPubNative.registerAdRenderer(googlePlayServicesAdRenderer);
                moPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
                moPubNative.registerAdRenderer(pangleAdRenderer);
            }
        }
    }

    /**
     * Only stores the references; nothing loads until loadAd. Calling it again replaces all four
     * values, which also reattaches a mediation base after removeMediationCallback.
     */
    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationBase) {

        mMediationContext = mediationBase;

        mActivity = activity;
        mContext = context;

        mProviderUnit = providerUnit;
    }

    /**
     * Re-applies the stored values only when all four are set; once removeMediationCallback has
     * cleared the mediation base it does nothing, so it cannot reattach the adapter.
     */
    @Override
    public void init() {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    /**
     * Drops the entry for addName; an absent key leaves the map unchanged.
     */
    public void remove(String addName) {

        if (ads != null) {

            ads.remove(addName);
        }
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {

        // Set before the callback check, so a load that finishes after removeMediationCallback
        // still marks the adapter as loaded, and getAd() then returns this new ad.
        isLoaded = true;
        mNativeAd = nativeAd;

        // With no mediation base attached the ad is kept only as mNativeAd and not put in the map,
        // since the map key comes from the base's place id.
        if (mMediationContext == null) {
            return;
        }

        // The key is the place id turned into a string, so for place id 12 the ad is stored under
        // "12" and getAd("12") returns it.
        ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);

        mNativeAd = nativeAd;

        // Notified last, after both the map and mNativeAd hold the new ad, so the base can read it
        // from inside its callback.
        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {

        // Error logging depends only on the provider unit, so failures are still reported after
        // the mediation callback has been removed.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, errorCode);
        }

        if (mMediationContext == null) {
            return;
        }

        // isLoaded stays false from loadAd, so getAd() returns null after this.
        mMediationContext.onErrorLoad();
    }

    /**
     * Detaches the base without cancelling the request; a later load still sets isLoaded and
     * mNativeAd, and failures are still logged.
     */
    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }
}
