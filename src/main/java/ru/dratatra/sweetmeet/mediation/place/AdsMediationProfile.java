/*
 * Chooses and shows an advert for the profile placement, based on the current provider unit held
 * in fields inherited from AdsMediationBase. Callers get the one shared instance and call init
 * with an optional source. setCurrentAdapterByProvider stores the matching adapter in
 * mCurrentAdsAdapter, and showAdvertByProvider then reads that adapter, mCurrentProviderUnit,
 * mActivity and mSource. Native ads are fetched by a string place key and opened in a
 * provider-specific activity through Intent extras; interstitials are fetched without a key and
 * shown directly. Once a unit is present, each outcome goes to MetricaManager, either as a preload
 * failure with return value 0 or as a successful show with return value 1.
 */
package ru.dratatra.sweetmeet.mediation.place;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mopub.mobileads.MoPubInterstitial;
import com.my.target.ads.InterstitialAd;
import com.my.target.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.AdMobNativeProfileAdActivity;
import ru.dratatra.sweetmeet.activity.FacebookNativeProfileAdActivity;
import ru.dratatra.sweetmeet.activity.MoPubNativeProfileAdActivity;
import ru.dratatra.sweetmeet.activity.MyTargetNativeProfileAdActivity;
import ru.dratatra.sweetmeet.activity.YandexNativeProfileAdActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.adapter.AdMobInterstitialProfileAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.AdMobNativeProfileAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.FacebookInterstitialProfileAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.FacebookNativeProfileAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MoPubInterstitialProfileAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MoPubNativeProfileAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MyTargetInterstitialProfileAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MyTargetNativeProfileAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.YandexInterstitialProfileAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.YandexNativeProfileAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Adds the profile place id, provider list, adapter choice and show logic to the base mediation
 * class; its only field of its own is the singleton reference.
 */
public class AdsMediationProfile extends AdsMediationBase {

    /**
     * Returns the PROFILE_INTERNATIONAL id when SweetMeet.isInternational() is true and the
     * PROFILE id otherwise. Its decimal string is both the key passed to the native adapters'
     * getAd and the keyAdInStore extra, so the ad and the launched activity refer to the same key.
     */
    public int getPlaceId() {
        return SweetMeet.isInternational() ? Places.PROFILE_INTERNATIONAL.getId() : Places.PROFILE.getId();
    }

    /**
     * Clears and refills the inherited list on each call, so repeated calls never pile up
     * duplicates. It returns the field itself, not a copy, so a caller that changes the result
     * also changes mAvailableProviders.
     */
    public List<Integer> setAvailableProviders() {
        mAvailableProviders.clear();
        // Seven ids are listed. MY_TARGET_INTERSTITIAL and the two Facebook providers are handled
        // by the switches below but are not added here.
        mAvailableProviders.add(Providers.YANDEX_NATIVE.getId());
        mAvailableProviders.add(Providers.YANDEX_INTERSTETIAL.getId());
        mAvailableProviders.add(Providers.MY_TARGET_NATIVE.getId());
        mAvailableProviders.add(Providers.ADMOB_NATIVE.getId());
        mAvailableProviders.add(Providers.ADMOB_INTERSTITIAL.getId());
        mAvailableProviders.add(Providers.MOPUB.getId());
        mAvailableProviders.add(Providers.MOPUB_INTERSTITIAL.getId());
        return mAvailableProviders;
    }

    /**
     * Created on the first getInstance call and held in a static field, so every caller shares
     * this object's inherited state, including mSource and the current adapter.
     */
    private static AdsMediationProfile mInstance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AdsMediationProfile() {
    }

    /**
     * The first call creates the instance; each later call returns that same object.
     */
    public static AdsMediationProfile getInstance() {
        if (mInstance == null) {
            mInstance = new AdsMediationProfile();
        }
        return mInstance;
    }

    /**
     * Stores the source and then runs the base initialisation with the context and activity. A
     * null source skips setSource, so any earlier stored source is kept rather than cleared.
     */
    public void init(Context context, BaseActivity activity, String source) {
        if (source != null) {
            setSource(source);
        }
        super.init(context, activity);
    }

    /**
     * Maps the current unit's provider to that provider's profile adapter singleton, which
     * showAdvertByProvider later casts getAd results from. With empty provider info, no current
     * unit, or a provider that no case matches, mCurrentAdsAdapter is left unchanged and can still
     * point at an earlier provider's adapter.
     */
    protected void setCurrentAdapterByProvider() {
        if (mProvidersInfo.isEmpty()) {
            return;
        }

        if (mCurrentProviderUnit == null) {
            return;
        }

        // getById turns the unit's numeric provider id into the Providers constant that the switch
        // dispatches on.
        Providers currentProvider = Providers.getById(mCurrentProviderUnit.getProviderId());

        // Native and interstitial variants of the same network use separate adapter singletons, so
        // the provider id alone decides which ad type is fetched later.
        switch (currentProvider) {
            case YANDEX_NATIVE:
                mCurrentAdsAdapter = YandexNativeProfileAdsMediationAdapter.getInstance();
                break;
            case MY_TARGET_NATIVE:
                mCurrentAdsAdapter = MyTargetNativeProfileAdsMediationAdapter.getInstance();
                break;
            case MY_TARGET_INTERSTITIAL:
                mCurrentAdsAdapter = MyTargetInterstitialProfileAdsMediationAdapter.getInstance();
                break;
            case YANDEX_INTERSTETIAL:
                mCurrentAdsAdapter = YandexInterstitialProfileAdsMediationAdapter.getInstance();
                break;
            case ADMOB_INTERSTITIAL:
                mCurrentAdsAdapter = AdMobInterstitialProfileAdsMediationAdapter.getInstance();
                break;
            case ADMOB_NATIVE:
                mCurrentAdsAdapter = AdMobNativeProfileAdsMediationAdapter.getInstance();
                break;
            case MOPUB:
                mCurrentAdsAdapter = MoPubNativeProfileAdsMediationAdapter.getInstance();
                break;
            case MOPUB_INTERSTITIAL:
                mCurrentAdsAdapter = MoPubInterstitialProfileAdsMediationAdapter.getInstance();
                break;
            case FACEBOOK_INTERSTITIAL:
                mCurrentAdsAdapter = FacebookInterstitialProfileAdsMediationAdapter.getInstance();
                break;
            case FACEBOOK_NATIVE:
                mCurrentAdsAdapter = FacebookNativeProfileAdsMediationAdapter.getInstance();
                break;
            default:
                break;
        }
    }

    /**
     * Returns 0 when nothing was shown and 1 otherwise. Each case casts the adapter's ad to that
     * provider's SDK type, so setCurrentAdapterByProvider must run after the current unit changes
     * and before this method. An adapter left over from another provider makes the cast throw
     * ClassCastException.
     */
    public int showAdvertByProvider() {
        // With no current unit, nothing is sent to metrics and 0 is returned at once.
        if (mCurrentProviderUnit == null) {
            return 0;
        }

        Providers currentProvider = Providers.getById(mCurrentProviderUnit.getProviderId());

        switch (currentProvider) {
            case YANDEX_NATIVE: {
                // Native adapters are keyed by place. For a place id of 12, getAd receives the
                // string "12", and the same string goes out below as keyAdInStore.
                NativeGenericAd nativeAd = (NativeGenericAd) mCurrentAdsAdapter.getAd(
                        String.valueOf(getPlaceId()));

                // A null ad means nothing was preloaded under this key. The failure is logged with
                // placement, provider and block ids, and 0 is returned before any screen opens, so
                // mSource stays set for a later attempt.
                if (nativeAd == null) {
                    HashMap<String, Object> attr = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        attr.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        attr.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        attr.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.YA_METRICS,
                            "ADS_NEW", "placement_preload_fail", attr);

                    return 0;
                }

                // The ad object itself is not put into the Intent. The activity gets keyAdInStore,
                // the same key used for getAd, plus the ids of the provider and placement.
                Intent yandexNativeIntent = new Intent(mActivity, YandexNativeProfileAdActivity.class);
                yandexNativeIntent.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                yandexNativeIntent.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                yandexNativeIntent.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());

                // Title, block id, revenue and precision are attached only when
                // isHasDetailsFromAdmediaotr is true. Otherwise this activity gets no blockId
                // extra at all.
                if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                    yandexNativeIntent.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    yandexNativeIntent.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    yandexNativeIntent.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    yandexNativeIntent.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());
                }

                if (mSource != null) {
                    yandexNativeIntent.putExtra("source", mSource);
                }

                mActivity.goToActivity(yandexNativeIntent);
                // Clearing after the launch ties the source to this one shown ad. The next show
                // carries no source unless init is called again with a non-null one.
                mSource = null;
                break;
            }

            // Same flow and extras as the Yandex native case, with MyTargetNativeProfileAdActivity
            // as the target.
            case MY_TARGET_NATIVE: {
                NativeAd nativeAd = (NativeAd)
                        mCurrentAdsAdapter.getAd(String.valueOf(getPlaceId()));

                if (nativeAd == null) {
                    HashMap<String, Object> attr = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        attr.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        attr.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        attr.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.YA_METRICS,
                            "ADS_NEW", "placement_preload_fail", attr);

                    return 0;
                }

                Intent intentNativeMyTarget = new Intent(mActivity, MyTargetNativeProfileAdActivity.class);
                intentNativeMyTarget.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                intentNativeMyTarget.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                intentNativeMyTarget.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());

                if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                    intentNativeMyTarget.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    intentNativeMyTarget.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    intentNativeMyTarget.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    intentNativeMyTarget.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());
                }

                // This branch attaches mSource and clears it after the launch.
                if (mSource != null) {
                    intentNativeMyTarget.putExtra("source", mSource);
                }

                mActivity.goToActivity(intentNativeMyTarget);
                mSource = null;
                break;
            }

            // Interstitial adapters return their ad without a place key, and the ad is shown
            // directly instead of through an activity. mSource is neither sent nor cleared on this
            // path, so it carries over to the next call.
            case MY_TARGET_INTERSTITIAL: {
                InterstitialAd mtInterstitialAd = (InterstitialAd) mCurrentAdsAdapter.getAd();

                if (mtInterstitialAd == null) {
                    HashMap<String, Object> attr = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        attr.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        attr.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        attr.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.YA_METRICS,
                            "ADS_NEW", "placement_preload_fail", attr);

                    return 0;
                }

                mtInterstitialAd.show();
                break;
            }

            case YANDEX_INTERSTETIAL: {
                // Written as a fully qualified name because InterstitialAd is already imported
                // from myTarget. The AdMob, MoPub native and Facebook cases use full names for the
                // same reason, since both simple names are taken by imports.
                com.yandex.mobile.ads.InterstitialAd yandexInterstitialAd =
                        (com.yandex.mobile.ads.InterstitialAd) mCurrentAdsAdapter.getAd();

                if (yandexInterstitialAd == null) {
                    HashMap<String, Object> attr = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        attr.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        attr.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        attr.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.YA_METRICS,
                            "ADS_NEW", "placement_preload_fail", attr);

                    return 0;
                }

                yandexInterstitialAd.show();
                break;
            }

            // Same shape as the other interstitial cases: a null ad is logged as a preload failure
            // and returns 0, and otherwise show() is called.
            case ADMOB_INTERSTITIAL: {
                com.google.android.gms.ads.InterstitialAd admobInterstitialAd = (com.google.android.gms.ads.InterstitialAd) mCurrentAdsAdapter.getAd();

                if (admobInterstitialAd == null) {
                    HashMap<String, Object> attr = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        attr.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        attr.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        attr.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.YA_METRICS,
                            "ADS_NEW", "placement_preload_fail", attr);

                    return 0;
                }

                admobInterstitialAd.show();
                break;
            }

            // Same flow as the Yandex native case, including the conditional detail extras, with
            // AdMobNativeProfileAdActivity as the target.
            case ADMOB_NATIVE: {
                UnifiedNativeAd nativeUnifiedAd = (UnifiedNativeAd) mCurrentAdsAdapter.getAd(String.valueOf(getPlaceId()));

                if (nativeUnifiedAd == null) {
                    HashMap<String, Object> attr = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        attr.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        attr.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        attr.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.YA_METRICS,
                            "ADS_NEW", "placement_preload_fail", attr);

                    return 0;
                }

                Intent admobNativeIntent = new Intent(mActivity, AdMobNativeProfileAdActivity.class);
                admobNativeIntent.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                admobNativeIntent.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                admobNativeIntent.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());

                if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                    admobNativeIntent.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    admobNativeIntent.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    admobNativeIntent.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    admobNativeIntent.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());
                }

                if (mSource != null) {
                    admobNativeIntent.putExtra("source", mSource);
                }

                mActivity.goToActivity(admobNativeIntent);
                mSource = null;

                break;
            }

            // Unlike the Yandex, myTarget and AdMob native cases, MoPub always sends blockId and
            // also sends the numeric place id under "place". It sends none of the detail extras
            // such as revenue or precision.
            case MOPUB: {
                com.mopub.nativeads.NativeAd nativeMopubAd = (com.mopub.nativeads.NativeAd) mCurrentAdsAdapter.getAd(String.valueOf(getPlaceId()));

                if (nativeMopubAd == null) {
                    HashMap<String, Object> attr = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        attr.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        attr.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        attr.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.YA_METRICS,
                            "ADS_NEW", "placement_preload_fail", attr);

                    return 0;
                }

                Intent mopubNativeIntent = new Intent(mActivity, MoPubNativeProfileAdActivity.class);
                mopubNativeIntent.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                mopubNativeIntent.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                // "place" holds the id as an int, while keyAdInStore holds the same id as a
                // string, so the activity must read each with the getter of the matching type.
                mopubNativeIntent.putExtra("place", getPlaceId());
                mopubNativeIntent.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                mopubNativeIntent.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());

                if (mSource != null) {
                    mopubNativeIntent.putExtra("source", mSource);
                }

                mActivity.goToActivity(mopubNativeIntent);
                mSource = null;

                break;
            }

            case MOPUB_INTERSTITIAL: {
                MoPubInterstitial mopubInterstitialAd = (MoPubInterstitial) mCurrentAdsAdapter.getAd();

                // A MoPub interstitial object can exist before it has loaded, so isReady is
                // checked as well. A non-ready ad is reported as a preload failure and returns 0
                // without calling show().
                if (mopubInterstitialAd == null || !mopubInterstitialAd.isReady()) {
                    HashMap<String, Object> attr = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        attr.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        attr.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        attr.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.YA_METRICS,
                            "ADS_NEW", "placement_preload_fail", attr);

                    return 0;
                }

                mopubInterstitialAd.show();

                break;
            }

            case FACEBOOK_INTERSTITIAL: {
                com.facebook.ads.InterstitialAd facebookInterstitialAd =
                        (com.facebook.ads.InterstitialAd) mCurrentAdsAdapter.getAd();

                // An invalidated Facebook interstitial is treated like a missing one: it is logged
                // as a preload failure instead of being shown.
                if (facebookInterstitialAd == null || facebookInterstitialAd.isAdInvalidated()) {
                    HashMap<String, Object> attr = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        attr.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        attr.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        attr.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.YA_METRICS,
                            "ADS_NEW", "placement_preload_fail", attr);

                    return 0;
                }

                facebookInterstitialAd.show();
                break;
            }

            case FACEBOOK_NATIVE: {
                com.facebook.ads.NativeAd nativeAd = (com.facebook.ads.NativeAd)
                        mCurrentAdsAdapter.getAd(String.valueOf(getPlaceId()));

                if (nativeAd == null) {
                    HashMap<String, Object> attr = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        attr.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        attr.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        attr.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.YA_METRICS,
                            "ADS_NEW", "placement_preload_fail", attr);

                    return 0;
                }

                // Like MoPub, this case always sends blockId and the int place. Like the other
                // native cases, it adds the detail extras when they are available; the second
                // blockId put stores the same value under the same key.
                Intent fbIntentNative = new Intent(mActivity, FacebookNativeProfileAdActivity.class);
                fbIntentNative.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                fbIntentNative.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                fbIntentNative.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                fbIntentNative.putExtra("place", getPlaceId());
                fbIntentNative.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());

                if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                    fbIntentNative.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    fbIntentNative.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    fbIntentNative.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    fbIntentNative.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());
                }

                if (mSource != null) {
                    fbIntentNative.putExtra("source", mSource);
                }

                mActivity.goToActivity(fbIntentNative);
                mSource = null;

                break;
            }

            // A provider that no case matches shows nothing, yet it still falls through to the
            // success event and returns 1.
            default:
                break;
        }

        // Reached after any case that did not return early. The success event carries the same
        // three attributes as the failure events, so both kinds of event share the same placement,
        // provider and block fields.
        HashMap<String, Object> attr = new HashMap<>();
        if (mCurrentProviderUnit != null) {
            attr.put("placement_id", mCurrentProviderUnit.getPlacementId());
            attr.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
            attr.put("block_id", mCurrentProviderUnit.getBlockId());

        }
        MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS_NEW", "placement_show_ok", attr);

        // 1 is returned on every path that did not return 0 earlier, including the default branch.
        return 1;
    }
}
