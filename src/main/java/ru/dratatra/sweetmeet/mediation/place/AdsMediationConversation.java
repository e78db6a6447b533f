/*
 * Picks and displays an ad for the after-message placement in conversations. getInstance hands out
 * one shared object, and init stores an optional source before handing the context and activity to
 * the base class. setCurrentAdapterByProvider maps the current provider unit to that provider's
 * after-message adapter. showAdvertByProvider reads the same unit, takes the ad from whatever
 * mCurrentAdsAdapter holds, and either opens a dedicated activity for native formats or calls
 * show() for interstitials. Each attempt that gets past the unit check is reported to the
 * YA_METRICS stats provider under ADS_NEW, as placement_preload_fail or placement_show_ok.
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
import ru.dratatra.sweetmeet.activity.AdMobNativeAfterMessageAdActivity;
import ru.dratatra.sweetmeet.activity.FacebookNativeAfterMessageAdActivity;
import ru.dratatra.sweetmeet.activity.MoPubNativeAfterMessageAdActivity;
import ru.dratatra.sweetmeet.activity.MyTargetNativeAfterMessageAdActivity;
import ru.dratatra.sweetmeet.activity.YandexNativeAfterMessageAdActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.adapter.AdMobInterstitialAfterMessageAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.AdMobNativeAfterMessageAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.FacebookInterstitialAfterMessageAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.FacebookNativeAfterMessageAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MoPubInterstitialAfterMessageAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MoPubNativeAfterMessageAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MyTargetInterstitialAfterMessageAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MyTargetNativeAfterMessageAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.YandexInterstitialAfterMessageAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.YandexNativeAfterMessageAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class AdsMediationConversation extends AdsMediationBase {

    /**
     * The one instance handed out by getInstance. It stays null until the first call and is then
     * reused, so the adapter, unit and source state inherited from the base class is shared by
     * every caller of this placement.
     */
    private static AdsMediationConversation mInstance;

    /**
     * The place id depends on the app's international flag, so the same object reports under
     * AFTER_MESSAGE_INTERNATIONAL or AFTER_MESSAGE. Converted to a string, the id is also the key
     * used to fetch native ads from the adapter and the value sent to the ad activity as
     * keyAdInStore.
     */
    @Override
    public int getPlaceId() {
        return SweetMeet.isInternational() ? Places.AFTER_MESSAGE_INTERNATIONAL.getId() : Places.AFTER_MESSAGE.getId();
    }

    /**
     * Rebuilds the inherited mAvailableProviders list on each call and returns that same list
     * object. Clearing it first means repeated calls leave exactly these seven ids, with no
     * duplicates.
     */
    @Override
    public List<Integer> setAvailableProviders() {
        mAvailableProviders.clear();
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
     * Private, so instances come only from getInstance.
     */
    private AdsMediationConversation() {
        super();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AdsMediationConversation getInstance() {
        if (mInstance == null) {
            mInstance = new AdsMediationConversation();
        }

        return mInstance;
    }

    /**
     * Stores the source only when one is given, so a null argument keeps whatever source an
     * earlier call left in place. After that the base initialisation runs with the context and
     * activity. The native branches of showAdvertByProvider copy the stored source into their
     * intent and then clear it.
     */
    public void init(Context context, BaseActivity baseActivity, String source) {
        if(source != null){
            setSource(source);
        }
        super.init(context, baseActivity);
    }

    /**
     * Points mCurrentAdsAdapter at the after-message adapter for the current unit's provider. It
     * returns without touching the adapter when there is no provider info or no current unit. A
     * provider with no case here also leaves the previous adapter in place.
     */
    protected void setCurrentAdapterByProvider() {
        if (mProvidersInfo.isEmpty()) return;

        //Получаем блок и провайдера
        if (mCurrentProviderUnit == null) return;
        // Turns the unit's numeric provider id into the Providers constant that the switch below
        // selects on.
        Providers currentProvider = Providers.getById(mCurrentProviderUnit.getProviderId());

        switch (currentProvider)     {
            case YANDEX_NATIVE:
                mCurrentAdsAdapter = YandexNativeAfterMessageAdsMediationAdapter.getInstance();
                break;
            case MY_TARGET_NATIVE:
                mCurrentAdsAdapter = MyTargetNativeAfterMessageAdsMediationAdapter.getInstance();
                break;
            case MY_TARGET_INTERSTITIAL:
                mCurrentAdsAdapter = MyTargetInterstitialAfterMessageAdsMediationAdapter.getInstance();
                break;
            case YANDEX_INTERSTETIAL:
                mCurrentAdsAdapter = YandexInterstitialAfterMessageAdsMediationAdapter.getInstance();
                break;
            case ADMOB_INTERSTITIAL:
                mCurrentAdsAdapter = AdMobInterstitialAfterMessageAdsMediationAdapter.getInstance();
                break;
            case ADMOB_NATIVE:
                mCurrentAdsAdapter = AdMobNativeAfterMessageAdsMediationAdapter.getInstance();
                break;
            case MOPUB:
                mCurrentAdsAdapter = MoPubNativeAfterMessageAdsMediationAdapter.getInstance();
                break;
            case MOPUB_INTERSTITIAL:
                mCurrentAdsAdapter = MoPubInterstitialAfterMessageAdsMediationAdapter.getInstance();
                break;
            case FACEBOOK_INTERSTITIAL:
                mCurrentAdsAdapter = FacebookInterstitialAfterMessageAdsMediationAdapter.getInstance();
                break;
            case FACEBOOK_NATIVE:
                mCurrentAdsAdapter = FacebookNativeAfterMessageAdsMediationAdapter.getInstance();
                break;
        }
    }

    /**
     * Tries to show the ad held by the current adapter and returns 1 when it was dispatched or 0
     * when nothing could be shown. Native formats fetch the ad by the place id string and, if one
     * is present, start a format-specific activity with the ids it needs. Interstitial formats
     * fetch with no key and call show() on the SDK object. A missing or unusable ad logs
     * placement_preload_fail with placement, provider and block ids and returns 0 straight away.
     */
    public int showAdvertByProvider() {

        //Получаем блок и провайдера
        if (mCurrentProviderUnit == null) return 0;
        Providers currentProvider = Providers.getById(mCurrentProviderUnit.getProviderId());


        switch (currentProvider)     {
            case YANDEX_NATIVE:
                // Native ads are looked up under the place id string, the same value the activity
                // receives as keyAdInStore.
                NativeGenericAd nativeAd = (NativeGenericAd) mCurrentAdsAdapter.getAd(String.valueOf(getPlaceId()));
                // A null result means the adapter has no ad for this place. The failure event is
                // sent and 0 tells the caller nothing was shown.
                if (nativeAd == null) {
                    HashMap<String, Object> stats = new HashMap<>();
                    stats.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    if (mCurrentProviderUnit != null) {
                        stats.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        stats.put("block_id", mCurrentProviderUnit.getBlockId());
                    }

                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", stats);

                    return 0;
                }
                // The activity always gets the place key, the provider id as a string and the
                // placement id. Title, block id, predicted revenue and precision are added only
                // when isHasDetailsFromAdmediaotr is true for the unit.
                Intent intent = new Intent(mActivity, YandexNativeAfterMessageAdActivity.class);
                intent.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                intent.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                intent.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());
                if(mCurrentProviderUnit.isHasDetailsFromAdmediaotr()){
                    intent.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    intent.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    intent.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    intent.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());
                }
                // The source travels with the intent only when one was set. It is cleared after
                // the launch, so a later show carries no source unless init supplies a new one.
                if(mSource != null){
                    intent.putExtra("source", mSource);
                }
                mActivity.goToActivity(intent);

                mSource = null;
                break;

            case MY_TARGET_NATIVE:
                // Same flow as the Yandex native case, using a myTarget NativeAd and its own
                // activity class.
                NativeAd nativeAdMyTarget = (NativeAd) mCurrentAdsAdapter.getAd(String.valueOf(getPlaceId()));
                if (nativeAdMyTarget == null) {
                    HashMap<String, Object> stats = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        stats.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        stats.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        stats.put("block_id", mCurrentProviderUnit.getBlockId());
                    }

                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", stats);

                    return 0;
                }
                // The extras match the Yandex native intent, including the conditional detail
                // fields.
                Intent intentMyTarget = new Intent(mActivity, MyTargetNativeAfterMessageAdActivity.class);
                intentMyTarget.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                intentMyTarget.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                intentMyTarget.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());
                if(mCurrentProviderUnit.isHasDetailsFromAdmediaotr()){
                    intentMyTarget.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    intentMyTarget.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    intentMyTarget.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    intentMyTarget.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());
                }
                if(mSource != null){
                    intentMyTarget.putExtra("source", mSource);
                }
                mActivity.goToActivity(intentMyTarget);

                mSource = null;
                break;

            case MY_TARGET_INTERSTITIAL:
                // Interstitials are fetched without a place key and shown by the SDK itself. No
                // activity is started, and mSource is not cleared on this path.
                InterstitialAd ad = (InterstitialAd) mCurrentAdsAdapter.getAd();
                if (ad == null) {
                    HashMap<String, Object> stats = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        stats.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        stats.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        stats.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", stats);
                    return  0;
                }

                ad.show();
                break;

            case YANDEX_INTERSTETIAL:
                // The Yandex interstitial follows the myTarget interstitial pattern: a null check,
                // then show().
                com.yandex.mobile.ads.InterstitialAd yandexInterstitialAd = (com.yandex.mobile.ads.InterstitialAd) mCurrentAdsAdapter.getAd();
                if (yandexInterstitialAd == null) {
                    HashMap<String, Object> stats = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        stats.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        stats.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        stats.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", stats);
                    return 0;

                }

                yandexInterstitialAd.show();
                break;
            case ADMOB_INTERSTITIAL:
                // The AdMob interstitial uses the same pattern with the Google Mobile Ads
                // InterstitialAd class.
                com.google.android.gms.ads.InterstitialAd admobInterstitialAd = (com.google.android.gms.ads.InterstitialAd) mCurrentAdsAdapter.getAd();
                if (admobInterstitialAd == null) {
                    HashMap<String, Object> stats = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        stats.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        stats.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        stats.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", stats);

                    return  0;
                }

                admobInterstitialAd.show();
                break;
            case ADMOB_NATIVE:
                // AdMob native follows the native pattern: a lookup by place id, then
                // AdMobNativeAfterMessageAdActivity with the same extras as the Yandex case.
                UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd)mCurrentAdsAdapter.getAd(String.valueOf(getPlaceId()));
                if (unifiedNativeAd == null) {
                    HashMap<String, Object> stats = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        stats.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        stats.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        stats.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", stats);
                    return 0;
                }
                Intent intentAdMob = new Intent(mActivity, AdMobNativeAfterMessageAdActivity.class);
                intentAdMob.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                intentAdMob.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                intentAdMob.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());
                if(mCurrentProviderUnit.isHasDetailsFromAdmediaotr()){
                    intentAdMob.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    intentAdMob.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    intentAdMob.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    intentAdMob.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());
                }
                if(mSource != null){
                    intentAdMob.putExtra("source", mSource);
                }
                mActivity.goToActivity(intentAdMob);

                mSource = null;
                break;
            case MOPUB:
                // MoPub native ads are fetched the same way, but their intent differs. It always
                // carries the block id and an int place extra next to the string keyAdInStore, and
                // it never carries the title, revenue or precision extras.
                com.mopub.nativeads.NativeAd moPubAdFirstTry = (com.mopub.nativeads.NativeAd) mCurrentAdsAdapter.getAd(String.valueOf(getPlaceId()));
                if (moPubAdFirstTry == null) {
                    HashMap<String, Object> stats = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        stats.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        stats.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        stats.put("block_id", mCurrentProviderUnit.getBlockId());
                    }

                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", stats);
                    return 0;
                }
                Intent intentMoPub = new Intent(mActivity, MoPubNativeAfterMessageAdActivity.class);
                intentMoPub.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                intentMoPub.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                intentMoPub.putExtra("place", getPlaceId());
                intentMoPub.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                intentMoPub.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());
                if(mSource != null){
                    intentMoPub.putExtra("source", mSource);
                }
                mActivity.goToActivity(intentMoPub);

                mSource = null;
                break;
            case MOPUB_INTERSTITIAL:
                MoPubInterstitial moPubInterstitial = (MoPubInterstitial)mCurrentAdsAdapter.getAd();
                // A MoPub interstitial that exists but reports isReady() as false also counts as a
                // failure. It is logged and 0 is returned before show() is reached.
                if (moPubInterstitial == null || !moPubInterstitial.isReady()) {
                    HashMap<String, Object> stats = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        stats.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        stats.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        stats.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", stats);
                    return 0;
                }
                moPubInterstitial.show();
                break;
            case FACEBOOK_INTERSTITIAL:
                com.facebook.ads.InterstitialAd fbInterstitialAd = (com.facebook.ads.InterstitialAd) mCurrentAdsAdapter.getAd();
                // A Facebook interstitial whose ad is invalidated is handled like a missing one,
                // since showing it is skipped.
                if (fbInterstitialAd == null || fbInterstitialAd.isAdInvalidated()) {
                    HashMap<String, Object> stats = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        stats.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        stats.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        stats.put("block_id", mCurrentProviderUnit.getBlockId());
                    }

                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", stats);
                    return 0;
                }
                fbInterstitialAd.show();
                break;
            case FACEBOOK_NATIVE:
                com.facebook.ads.NativeAd nativeAdFacebook = (com.facebook.ads.NativeAd)mCurrentAdsAdapter.getAd(String.valueOf(getPlaceId()));
                if (nativeAdFacebook == null) {
                    HashMap<String, Object> stats = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        stats.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        stats.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        stats.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", stats);
                    return 0;
                }
                Intent intentFacebook = new Intent(mActivity, FacebookNativeAfterMessageAdActivity.class);
                intentFacebook.putExtra("keyAdInStore", String.valueOf(getPlaceId()));
                intentFacebook.putExtra("providerId", String.valueOf(mCurrentProviderUnit.getProviderId()));
                // Facebook native always gets the block id and the int place. When details are
                // present, the branch below writes the same block id again along with the title,
                // revenue and precision.
                intentFacebook.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                intentFacebook.putExtra("place", getPlaceId());
                intentFacebook.putExtra("placement_id", mCurrentProviderUnit.getPlacementId());
                if(mCurrentProviderUnit.isHasDetailsFromAdmediaotr()){
                    intentFacebook.putExtra("providerTitle", mCurrentProviderUnit.getProviderTitle());
                    intentFacebook.putExtra("blockId", mCurrentProviderUnit.getBlockId());
                    intentFacebook.putExtra("revenue", mCurrentProviderUnit.getPredicatedRevenue());
                    intentFacebook.putExtra("presicion", mCurrentProviderUnit.getPredicatedPrecision());
                }
                if(mSource != null){
                    intentFacebook.putExtra("source", mSource);
                }
                mActivity.goToActivity(intentFacebook);

                mSource = null;
                break;
        }

        // Every path that did not return 0 ends here. The success event carries the same three
        // fields as the failure events, and then 1 is returned.
        HashMap<String, Object> stats = new HashMap<>();
        if (mCurrentProviderUnit != null) {
            stats.put("placement_id", mCurrentProviderUnit.getPlacementId());
            stats.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
            stats.put("block_id", mCurrentProviderUnit.getBlockId());
        }
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_show_ok", stats);

        return 1;
    }

}
