/*
 * Chooses and shows an advert for the navigation drawer placement, using whichever provider the
 * inherited mediation state currently points at. One lazily created instance is shared by all
 * callers; init stores an optional source label and then runs the base initialisation.
 * setCurrentAdapterByProvider maps the current provider unit to that provider's drawer adapter
 * singleton, and showAdvertByProvider then takes the loaded ad from that adapter. Native ads are
 * handed to a provider-specific drawer activity through Intent extras, while interstitials are
 * shown in place. Except when there is no current provider unit, every show attempt sends
 * placement_show_ok and returns 1, or sends placement_preload_fail and returns 0.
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
import ru.dratatra.sweetmeet.activity.AdMobNativeDrawerAdActivity;
import ru.dratatra.sweetmeet.activity.FacebookNativeDrawerAdActivity;
import ru.dratatra.sweetmeet.activity.MoPubNativeDrawerAdActivity;
import ru.dratatra.sweetmeet.activity.MyTargetNativeDrawerAdActivity;
import ru.dratatra.sweetmeet.activity.YandexNativeDrawerAdActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.adapter.AdMobInterstitialDrawerAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.AdMobNativeDrawerAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.FacebookInterstitialDrawerAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.FacebookNativeDrawerAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MoPubInterstitialDrawerAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MoPubNativeDrawerAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MyTargetInterstitialDrawerAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MyTargetNativeDrawerAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.YandexInterstitialDrawerAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.YandexNativeDrawerAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class AdsMediationNavDrawer extends AdsMediationBase {
    /**
     * Holds the single shared instance, so the source label and provider state inherited from
     * AdsMediationBase are shared by every caller of getInstance. It is created on first use and
     * never reset in this class.
     */
    private static AdsMediationNavDrawer mInstance;

    @Override
    public int getPlaceId() {
        // The drawer uses a separate place id in the international build, so ads stored and looked
        // up under this id differ between the two modes.
        if (SweetMeet.isInternational()) {
            return Places.DRAWER_INTERNATIONAL.getId();
        } else {
            return Places.DRAWER.getId();
        }
    }

    @Override
    public List<Integer> setAvailableProviders() {
        // The inherited list is cleared first so that repeated calls rebuild it instead of
        // appending duplicates.
        mAvailableProviders.clear();
        mAvailableProviders.add(Providers.YANDEX_NATIVE.getId());
        mAvailableProviders.add(Providers.YANDEX_INTERSTETIAL.getId());
        mAvailableProviders.add(Providers.MY_TARGET_NATIVE.getId());
        mAvailableProviders.add(Providers.ADMOB_NATIVE.getId());
        mAvailableProviders.add(Providers.ADMOB_INTERSTITIAL.getId());
        mAvailableProviders.add(Providers.MOPUB.getId());
        mAvailableProviders.add(Providers.MOPUB_INTERSTITIAL.getId());

        // Returns the inherited list object itself, not a copy, so the caller sees the same seven
        // ids the base class holds. MY_TARGET_INTERSTITIAL and both Facebook providers are handled
        // by the switches below but are not added here.
        return mAvailableProviders;
    }

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private AdsMediationNavDrawer() {

    }

    public static AdsMediationNavDrawer getInstance() {
        // The instance is built on the first call; later calls return the same object with
        // whatever state earlier calls left in it.
        if (mInstance == null) {
            mInstance = new AdsMediationNavDrawer();
        }
        return mInstance;
    }

    public void init(Context context, BaseActivity activity, String source) {
        // A null source leaves whatever setSource stored earlier in place, so a caller that passes
        // null keeps the previous label.
        if (source != null) {
            setSource(source);
        }
        // The source is stored before the base init runs, so any code reached from super.init
        // already sees it.
        super.init(context, activity);
    }

    @Override
    protected void setCurrentAdapterByProvider() {
        // With no provider info or no current unit there is nothing to map, and mCurrentAdsAdapter
        // keeps whatever adapter it held before.
        if (mProvidersInfo.isEmpty()) {
            return;
        }
        if (mCurrentProviderUnit == null) {
            return;
        }
        // The unit stores only a numeric provider id; it is turned back into the Providers enum so
        // the switch can pick the adapter.
        Providers currentProvider = Providers.getById(mCurrentProviderUnit.getProviderId());

        // Each case assigns that provider's drawer adapter singleton. A provider with no case here
        // leaves mCurrentAdsAdapter unchanged.
        switch (currentProvider) {
            case YANDEX_NATIVE:
                mCurrentAdsAdapter = YandexNativeDrawerAdsMediationAdapter.getInstance();
                break;
            case MY_TARGET_NATIVE:
                mCurrentAdsAdapter = MyTargetNativeDrawerAdsMediationAdapter.getInstance();
                break;
            case MY_TARGET_INTERSTITIAL:
                mCurrentAdsAdapter = MyTargetInterstitialDrawerAdsMediationAdapter.getInstance();
                break;
            case YANDEX_INTERSTETIAL:
                mCurrentAdsAdapter = YandexInterstitialDrawerAdsMediationAdapter.getInstance();
                break;
            case ADMOB_INTERSTITIAL:
                mCurrentAdsAdapter = AdMobInterstitialDrawerAdsMediationAdapter.getInstance();
                break;
            case ADMOB_NATIVE:
                mCurrentAdsAdapter = AdMobNativeDrawerAdsMediationAdapter.getInstance();
                break;
            case MOPUB:
                mCurrentAdsAdapter = MoPubNativeDrawerAdsMediationAdapter.getInstance();
                break;
            case MOPUB_INTERSTITIAL:
                mCurrentAdsAdapter = MoPubInterstitialDrawerAdsMediationAdapter.getInstance();
                break;
            case FACEBOOK_INTERSTITIAL:
                mCurrentAdsAdapter = FacebookInterstitialDrawerAdsMediationAdapter.getInstance();
                break;
            case FACEBOOK_NATIVE:
                mCurrentAdsAdapter = FacebookNativeDrawerAdsMediationAdapter.getInstance();
                break;
        }
    }

    @Override
    public int showAdvertByProvider() {
        // Without a current unit no provider can be chosen; this returns 0 without sending any
        // metrics event.
        if (mCurrentProviderUnit == null) {
            return 0;
        }
        Providers currentProvider = Providers.getById(mCurrentProviderUnit.getProviderId());

        // Every branch casts the adapter's ad to the SDK type of the chosen provider, so this
        // relies on setCurrentAdapterByProvider having set mCurrentAdsAdapter for the same unit.
        // An adapter from another provider would make the cast throw ClassCastException.
        switch (currentProvider) {
            case YANDEX_NATIVE:
                // Native ads are fetched by a key equal to the place id as a string; for example,
                // place id 7 gives the key "7". Interstitial branches below call getAd with no
                // key.
                NativeGenericAd yaNativeAd = (NativeGenericAd) mCurrentAdsAdapter.getAd(
                        String.valueOf(getPlaceId())
                );
                if (yaNativeAd != null) {
                    Intent intentYaDrawerNative = new Intent(
                            mActivity,
                            YandexNativeDrawerAdActivity.class
                    );
                    // Passes the same key used for getAd above, so the drawer activity receives
                    // exactly the lookup key this method used.
                    intentYaDrawerNative.putExtra(
                            "keyAdInStore",
                            String.valueOf(getPlaceId())
                    );
                    // The provider id travels as a String extra, not an int, so the receiving side
                    // must read it with a String getter.
                    intentYaDrawerNative.putExtra(
                            "providerId",
                            String.valueOf(mCurrentProviderUnit.getProviderId())
                    );
                    intentYaDrawerNative.putExtra(
                            "placement_id",
                            mCurrentProviderUnit.getPlacementId()
                    );
                    // Title, block id, predicted revenue and precision are added only when the
                    // unit carries details from the mediator; otherwise the activity receives none
                    // of these four extras.
                    if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                        intentYaDrawerNative.putExtra(
                                "providerTitle",
                                mCurrentProviderUnit.getProviderTitle()
                        );
                        intentYaDrawerNative.putExtra(
                                "blockId",
                                mCurrentProviderUnit.getBlockId()
                        );
                        intentYaDrawerNative.putExtra(
                                "revenue",
                                mCurrentProviderUnit.getPredicatedRevenue()
                        );
                        intentYaDrawerNative.putExtra(
                                "presicion",
                                mCurrentProviderUnit.getPredicatedPrecision()
                        );
                    }
                    // The source extra is omitted entirely when no source was set, rather than put
                    // as null.
                    if (mSource != null) {
                        intentYaDrawerNative.putExtra("source", mSource);
                    }
                    mActivity.goToActivity(intentYaDrawerNative);
                    // Clearing the source after the activity is launched keeps a later show from
                    // reporting this source unless init sets it again.
                    mSource = null;
                } else {
                    // A null ad counts as a preload failure: the unit's placement, provider and
                    // block ids are reported under ADS_NEW before the method returns 0.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    if (mCurrentProviderUnit != null) {
                        map.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        map.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", map);
                    // Returning here skips the placement_show_ok event at the end of the method.
                    return 0;
                }
                // Breaking out of the switch, rather than returning, sends control to the shared
                // success reporting after it.
                break;
            case MY_TARGET_NATIVE:
                // Like the other native branches, this one passes the source and clears it after
                // launching.
                NativeAd nativeAd = (NativeAd) mCurrentAdsAdapter
                        .getAd(String.valueOf(getPlaceId()));
                // On success this branch sends the same extras as the Yandex native branch, only
                // with the myTarget drawer activity as the target.
                if (nativeAd != null) {
                    Intent intentNative = new Intent(mActivity,
                            MyTargetNativeDrawerAdActivity.class
                    );
                    intentNative.putExtra(
                            "keyAdInStore",
                            String.valueOf(getPlaceId())
                    );
                    intentNative.putExtra(
                            "providerId",
                            String.valueOf(mCurrentProviderUnit.getProviderId())
                    );
                    intentNative.putExtra(
                            "placement_id",
                            mCurrentProviderUnit.getPlacementId()
                    );
                    if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                        intentNative.putExtra(
                                "providerTitle",
                                mCurrentProviderUnit.getProviderTitle()
                        );
                        intentNative.putExtra(
                                "blockId",
                                mCurrentProviderUnit.getBlockId()
                        );
                        intentNative.putExtra(
                                "revenue",
                                mCurrentProviderUnit.getPredicatedRevenue()
                        );
                        intentNative.putExtra(
                                "presicion",
                                mCurrentProviderUnit.getPredicatedPrecision()
                        );
                    }
                    if (mSource != null) {
                        intentNative.putExtra("source", mSource);
                    }
                    mActivity.goToActivity(intentNative);
                    mSource = null;
                } else {
                    // On a missing ad it sends the same placement_preload_fail event as every
                    // other branch.
                    HashMap<String, Object> map = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        map.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        map.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        map.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", map);
                    return 0;
                }
                break;
            case MY_TARGET_INTERSTITIAL:
                // Interstitials are fetched without the place-id key, since they are shown
                // directly rather than looked up again by an activity.
                InterstitialAd mtIntersAd = (InterstitialAd)
                        mCurrentAdsAdapter.getAd();
                if (mtIntersAd != null) {
                    // The interstitial is shown from here with no activity launch, so mSource is
                    // neither sent nor cleared on this path.
                    mtIntersAd.show();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        map.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        map.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        map.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", map);
                    return 0;
                }
                break;
            case YANDEX_INTERSTETIAL:
                // The Yandex interstitial class is written with its full package name because the
                // imported InterstitialAd is the myTarget one.
                com.yandex.mobile.ads.InterstitialAd yaInterstetialAd = (com.yandex
                        .mobile.ads.InterstitialAd)
                        mCurrentAdsAdapter.getAd();

                if (yaInterstetialAd != null) {
                    // Shown in place, like the other interstitials, and followed by the shared
                    // success event.
                    yaInterstetialAd.show();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        map.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        map.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        map.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", map);
                    return 0;
                }
                break;
            case ADMOB_INTERSTITIAL:
                // The AdMob interstitial class is also written in full to avoid the clash with the
                // imported myTarget InterstitialAd.
                com.google.android.gms.ads.InterstitialAd admobInterstetialAd =
                        (com.google.android.gms.ads.InterstitialAd) mCurrentAdsAdapter.getAd();
                if (admobInterstetialAd != null) {
                    admobInterstetialAd.show();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        map.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        map.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        map.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", map);
                    return 0;
                }
                break;
            case ADMOB_NATIVE:
                // AdMob native uses the same place-id key and the same set of extras as the Yandex
                // and myTarget native branches.
                UnifiedNativeAd admobNativeAd = (UnifiedNativeAd)
                        mCurrentAdsAdapter.getAd(String.valueOf(getPlaceId()));

                if (admobNativeAd != null) {
                    Intent intentAdmobNative = new Intent(mActivity,
                            AdMobNativeDrawerAdActivity.class);
                    intentAdmobNative.putExtra(
                            "keyAdInStore",
                            String.valueOf(getPlaceId())
                    );
                    intentAdmobNative.putExtra(
                            "providerId",
                            String.valueOf(mCurrentProviderUnit.getProviderId())
                    );
                    intentAdmobNative.putExtra(
                            "placement_id",
                            mCurrentProviderUnit.getPlacementId()
                    );
                    if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                        intentAdmobNative.putExtra(
                                "providerTitle",
                                mCurrentProviderUnit.getProviderTitle()
                        );
                        intentAdmobNative.putExtra(
                                "blockId",
                                mCurrentProviderUnit.getBlockId()
                        );
                        intentAdmobNative.putExtra(
                                "revenue",
                                mCurrentProviderUnit.getPredicatedRevenue()
                        );
                        intentAdmobNative.putExtra(
                                "presicion",
                                mCurrentProviderUnit.getPredicatedPrecision()
                        );
                    }
                    if (mSource != null) {
                        intentAdmobNative.putExtra("source", mSource);
                    }
                    mActivity.goToActivity(intentAdmobNative);
                    mSource = null;
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        map.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        map.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        map.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", map);
                    return 0;
                }
                break;
            case MOPUB:
                // The MoPub native branch has no mediator-details check: blockId is always sent,
                // and providerTitle, revenue and presicion are never sent.
                com.mopub.nativeads.NativeAd moPubNativeAd = (com.mopub.nativeads.NativeAd) mCurrentAdsAdapter.getAd(String.valueOf(getPlaceId()));
                if (moPubNativeAd != null) {
                    Intent intentMoPub = new Intent(mActivity, MoPubNativeDrawerAdActivity.class);
                    intentMoPub.putExtra("providerId",
                            String.valueOf(mCurrentProviderUnit.getProviderId()));
                    intentMoPub.putExtra("keyAdInStore",
                            String.valueOf(getPlaceId()));
                    // Besides the string key, the place id is also sent as an int under "place".
                    intentMoPub.putExtra("place", getPlaceId());
                    intentMoPub.putExtra("blockId",
                            mCurrentProviderUnit.getBlockId());
                    intentMoPub.putExtra(
                            "placement_id",
                            mCurrentProviderUnit.getPlacementId()
                    );
                    if (mSource != null) {
                        intentMoPub.putExtra("source", mSource);
                    }
                    mActivity.goToActivity(intentMoPub);
                    mSource = null;
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        map.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        map.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        map.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", map);
                    return 0;
                }
                break;
            case MOPUB_INTERSTITIAL:
                MoPubInterstitial mpInterstetial = (MoPubInterstitial) mCurrentAdsAdapter.getAd();
                // A MoPub interstitial that exists but reports isReady false is treated the same
                // as a missing one: preload failure and a return of 0.
                if (mpInterstetial != null && mpInterstetial.isReady()) {
                    mpInterstetial.show();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        map.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        map.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        map.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", map);
                    return 0;
                }
                break;
            case FACEBOOK_INTERSTITIAL:
                // The Facebook interstitial class is written in full for the same name clash with
                // the myTarget import.
                com.facebook.ads.InterstitialAd fbInterstitial = (com.facebook.ads.InterstitialAd) mCurrentAdsAdapter.getAd();
                // An invalidated Facebook interstitial is not shown and is reported as a preload
                // failure, just like a missing one.
                if (fbInterstitial != null && !fbInterstitial.isAdInvalidated()) {
                    fbInterstitial.show();
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        map.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        map.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        map.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", map);
                    return 0;
                }
                break;
            case FACEBOOK_NATIVE:
                // Facebook native is fetched with the same place-id key as the other native
                // providers.
                com.facebook.ads.NativeAd fbNativeAd = (com.facebook.ads.NativeAd) mCurrentAdsAdapter.getAd(String.valueOf(getPlaceId()));

                if (fbNativeAd != null) {
                    Intent intentFacebook = new Intent(
                            mActivity,
                            FacebookNativeDrawerAdActivity.class
                    );
                    intentFacebook.putExtra(
                            "keyAdInStore",
                            String.valueOf(getPlaceId())
                    );
                    intentFacebook.putExtra(
                            "providerId",
                            String.valueOf(mCurrentProviderUnit.getProviderId())
                    );
                    // blockId is sent here whether or not the unit has mediator details, so this
                    // activity always receives it.
                    intentFacebook.putExtra(
                            "blockId",
                            mCurrentProviderUnit.getBlockId()
                    );
                    // As in the MoPub branch, the place id is also sent as an int under "place"
                    // alongside the string key.
                    intentFacebook.putExtra(
                            "place",
                            getPlaceId()
                    );
                    intentFacebook.putExtra(
                            "placement_id",
                            mCurrentProviderUnit.getPlacementId()
                    );
                    // When mediator details exist, blockId is put again with the same value from
                    // the unit, together with the title, revenue and precision.
                    if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                        intentFacebook.putExtra(
                                "providerTitle",
                                mCurrentProviderUnit.getProviderTitle()
                        );
                        intentFacebook.putExtra(
                                "blockId",
                                mCurrentProviderUnit.getBlockId()
                        );
                        intentFacebook.putExtra(
                                "revenue",
                                mCurrentProviderUnit.getPredicatedRevenue()
                        );
                        intentFacebook.putExtra(
                                "presicion",
                                mCurrentProviderUnit.getPredicatedPrecision()
                        );
                    }
                    if (mSource != null) {
                        intentFacebook.putExtra("source", mSource);
                    }
                    mActivity.goToActivity(intentFacebook);
                    // Cleared after launch like the other native branches, so a later show carries
                    // no stale source.
                    mSource = null;
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        map.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        map.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        map.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", map);
                    return 0;
                }
                break;
        }

        // Reached only after a branch broke out of the switch, meaning an ad was shown or its
        // activity launched, or by a provider with no case above.
        HashMap<String, Object> map = new HashMap<>();
        if (mCurrentProviderUnit != null) {
            map.put("placement_id", mCurrentProviderUnit.getPlacementId());
            map.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
            map.put("block_id", mCurrentProviderUnit.getBlockId());
        }
        // The success event carries the same three ids as the failure event, so shows and failures
        // for one unit can be compared side by side.
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_show_ok", map);
        // A return of 1 means the show path completed; 0 from the branches above means no ad was
        // available.
        return 1;
    }
}
