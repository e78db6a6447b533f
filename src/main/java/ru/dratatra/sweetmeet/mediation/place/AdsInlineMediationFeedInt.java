/*
 * Shows one inline advert, native or banner, for a feed place inside a host container, using the
 * provider that the inherited mediation flow picks. One shared instance is bound to a place by
 * getInstance(place) and to a fragment manager and container by init; init shows a placeholder
 * until the place has a recorded load time, then calls the base init. setCurrentAdapterByProvider
 * swaps in the adapter singleton for the current provider unit. onSuccessLoad calls the inherited
 * showAdvert, and showAdvertByProvider takes the adapter's advert, caches one fragment per
 * provider id and puts it in the container. mLastLoadedProviderId records whose fragment is in the
 * container, so showing the same provider again only refreshes that fragment.
 */
package ru.dratatra.sweetmeet.mediation.place;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.my.target.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.sweetmeet.AdsInlinePlaceholderFragment;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.AdsInlineAdmobBannerFragment;
import ru.dratatra.sweetmeet.fragment.AdsInlineAdmobFragment;
import ru.dratatra.sweetmeet.fragment.AdsInlineBaseFragment;
import ru.dratatra.sweetmeet.fragment.AdsInlineFacebookBannerFragment;
import ru.dratatra.sweetmeet.fragment.AdsInlineFacebookFragment;
import ru.dratatra.sweetmeet.fragment.AdsInlineFacebookNativeBannerFragment;
import ru.dratatra.sweetmeet.fragment.AdsInlineMoPubFragment;
import ru.dratatra.sweetmeet.fragment.AdsInlineMopubBannerFragment;
import ru.dratatra.sweetmeet.fragment.AdsInlineMyTargetFragment;
import ru.dratatra.sweetmeet.fragment.AdsInlineYandexAltFragment;
import ru.dratatra.sweetmeet.fragment.AdsInlineYandexFragment;
import ru.dratatra.sweetmeet.mediation.adapter.AdmobNativeInlineAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.AdmobNativeInlineBannerAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.FacebookNativeInlineAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.FacebookNativeInlineBannerAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.FacebookNativeInlineNativeBannerAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MoPubNativeInlineAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MoPubNativeInlineBannerAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MyTargetNativeInlineAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.YandexNativeInlineAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Every place shares one instance, so the fragment cache, fragment manager and container belong to
 * whichever caller ran init last. The fragment cache is keyed by provider id, not by place.
 */
public class AdsInlineMediationFeedInt extends AdsMediationBase {

    //Placement
    private AdsMediationBase.Places mPlace;

    /**
     * Created lazily by either getInstance overload and never reset, not even by destroy.
     */
    private static AdsInlineMediationFeedInt mInstance;

    //Ads in frame
    private SparseArray<AdsInlineBaseFragment> mInlineFragments;
    /**
     * Host fragment manager set by init and nulled by destroy; showAdvertByProvider and
     * onStartLoad do nothing with the container while it is null.
     */
    private FragmentManager mFragmentManager;
    /**
     * View id of the container that adverts replace; 0 after destroy, and showAdvertByProvider
     * will not commit a fragment while it is 0.
     */
    private int mContainer;

    /**
     * Provider id whose fragment was last committed to the container. init sets it back to 0 when
     * the host changes and destroy does the same. onStartLoad sets it to -1 after it shows a
     * placeholder. When it matches, a repeat show calls initAd instead of a new transaction.
     */
    private int mLastLoadedProviderId = 0;

    /**
     * Needs a place set through getInstance(place) first, because the no-argument getInstance
     * leaves mPlace as it was.
     */
    @Override
    public int getPlaceId() {
        return mPlace.getId();
    }

    /**
     * Fills the inherited provider list in place and returns that same list, so the caller and the
     * base class hold one shared object.
     */
    @Override
    public List<Integer> setAvailableProviders() {
        // Clearing first keeps repeat calls from adding duplicate ids; the list always ends with
        // these four ids in this order.
        mAvailableProviders.clear();
        mAvailableProviders.add(Providers.YANDEX_NATIVE.getId());
        mAvailableProviders.add(Providers.MY_TARGET_NATIVE.getId());

        mAvailableProviders.add(Providers.ADMOB_NATIVE.getId());
        mAvailableProviders.add(Providers.MOPUB.getId());

        return mAvailableProviders;
    }

    /**
     * Only getInstance(place) calls this, so a later call with another place rebinds the single
     * shared instance.
     */
    private void setPlace(AdsMediationBase.Places place) {
        this.mPlace = place;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private AdsInlineMediationFeedInt() {
    }

    /**
     * Returns the shared instance without touching its place, for callers that know it was bound
     * earlier.
     */
    public static AdsInlineMediationFeedInt getInstance() {
        if (mInstance == null) {
            mInstance = new AdsInlineMediationFeedInt();
        }
        return mInstance;
    }

    /**
     * Creates the instance if needed and always overwrites its place, so the returned instance
     * serves the place most recently passed.
     */
    public static AdsInlineMediationFeedInt getInstance(AdsMediationBase.Places place) {
        if (mInstance == null) {
            mInstance  = new AdsInlineMediationFeedInt();
        }
        mInstance.setPlace(place);
        return mInstance;
    }

    /**
     * Binds the instance to a host. It must run before showAdvertByProvider can commit anything,
     * since the fragment manager and cache start out null.
     */
    public void init(final Context context, BaseActivity activity, FragmentManager fragmentManager, int containerId) {
        // A new manager or container makes cached fragments and the last-shown id stale. Resetting
        // the id to 0 means the next show does a full replace, not just initAd.
        if (mFragmentManager != fragmentManager || mContainer != containerId) {
            mLastLoadedProviderId = 0;
            if (mInlineFragments != null) { mInlineFragments.clear(); }
        }

        // Stored after the comparison above, so the check always compares against the previous
        // host.
        mFragmentManager = fragmentManager;
        this.mContainer = containerId;

        // The fragment cache survives repeated init calls with the same manager and container, is
        // emptied when either changes, and is dropped only by destroy.
        if (mInlineFragments == null) { mInlineFragments = new SparseArray<>(); }

        // Show a placeholder until the first advert for this place is loaded
        if (mLastLoadTime.get(getPlaceId()) == null || mLastLoadTime.get(getPlaceId()) == 0) {
            // A fresh placeholder is made each time, and it is committed allowing state loss so
            // init can run after the host has saved its state.
            AdsInlinePlaceholderFragment fragment = new AdsInlinePlaceholderFragment();
            mFragmentManager.beginTransaction().replace(mContainer, fragment).commitAllowingStateLoss();
        }

        // The base init runs last, once the manager and container are in place, so callbacks it
        // starts can already show adverts.
        super.init(context, activity);
    }

    /**
     * Maps the chosen provider unit to its adapter singleton. A provider with no case here leaves
     * the current adapter unchanged.
     */
    @Override
    protected void setCurrentAdapterByProvider() {
        // With no provider info or no chosen unit there is nothing to map, so the previous adapter
        // stays current.
        if (mProvidersInfo.isEmpty() || mCurrentProviderUnit == null) {
            return;
        }

        // The unit's numeric provider id picks the enum constant that the switch below dispatches
        // on.
        Providers providerEnum = Providers.getById(mCurrentProviderUnit.getProviderId());

        switch (providerEnum) {
            case YANDEX_NATIVE: {
                // Each case detaches the mediation callback from the outgoing adapter before
                // replacing it, so an adapter that is no longer current does not call back into
                // the mediation.
                if (mCurrentAdsAdapter != null) { mCurrentAdsAdapter.removeMediationCallback(); }
                mCurrentAdsAdapter = YandexNativeInlineAdsMediationAdapter.getInstance();
                break;
            }
            case MY_TARGET_NATIVE: {
                if (mCurrentAdsAdapter != null) { mCurrentAdsAdapter.removeMediationCallback(); }
                mCurrentAdsAdapter = MyTargetNativeInlineAdsMediationAdapter.getInstance();
                break;
            }
            case ADMOB_NATIVE: {
                if (mCurrentAdsAdapter != null) { mCurrentAdsAdapter.removeMediationCallback(); }
                mCurrentAdsAdapter = AdmobNativeInlineAdsMediationAdapter.getInstance();
                break;
            }
            case ADMOB_BANNER: {
                if (mCurrentAdsAdapter != null) { mCurrentAdsAdapter.removeMediationCallback(); }
                mCurrentAdsAdapter = AdmobNativeInlineBannerAdsMediationAdapter.getInstance();
                break;
            }
            case MOPUB: {
                if (mCurrentAdsAdapter != null) { mCurrentAdsAdapter.removeMediationCallback(); }
                mCurrentAdsAdapter = MoPubNativeInlineAdsMediationAdapter.getInstance();
                break;
            }
            case MOPUB_BANNER: {
                if (mCurrentAdsAdapter != null) { mCurrentAdsAdapter.removeMediationCallback(); }
                mCurrentAdsAdapter = MoPubNativeInlineBannerAdsMediationAdapter.getInstance();
                break;
            }
            case FACEBOOK_NATIVE: {
                if (mCurrentAdsAdapter != null) { mCurrentAdsAdapter.removeMediationCallback(); }
                mCurrentAdsAdapter = FacebookNativeInlineAdsMediationAdapter.getInstance();
                break;
            }
            case FACEBOOK_BANNER: {
                if (mCurrentAdsAdapter != null) { mCurrentAdsAdapter.removeMediationCallback(); }
                mCurrentAdsAdapter = FacebookNativeInlineBannerAdsMediationAdapter.getInstance();
                break;
            }
            case FACEBOOK_NATIVE_BANNER: {
                if (mCurrentAdsAdapter != null) { mCurrentAdsAdapter.removeMediationCallback(); }
                mCurrentAdsAdapter = FacebookNativeInlineNativeBannerAdsMediationAdapter.getInstance();
                break;
            }
        }
    }

    /**
     * Returns 1 when an advert fragment is put in or refreshed in the container, and 0 otherwise.
     * Each 0 after the first guard also sends a placement_preload_fail metric, except when the
     * fragment transaction throws.
     */
    @Override
    public int showAdvertByProvider() {
        // Guards against a call before setCurrentAdapterByProvider has run, before init, or after
        // destroy.
        if (mCurrentProviderUnit == null || mCurrentAdsAdapter == null || mInlineFragments == null
                || mFragmentManager == null) {
            return 0;
        }

        // These arguments go to fragments created in this call only. A fragment already cached for
        // the provider keeps the arguments it was made with.
        Bundle extras = new Bundle();
        extras.putString("place", mCurrentProviderUnit.getPlacementId());
        extras.putString("blockId", mCurrentProviderUnit.getBlockId());
        extras.putString("providerTitle", mCurrentProviderUnit.getProviderTitle());

        // Revenue and precision are added only when the unit carries details from the mediator.
        // The same flag decides which newInstance overload most native cases use.
        if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
            extras.putString("revenue", mCurrentProviderUnit.getPredicatedRevenue());
            extras.putString("presicion", mCurrentProviderUnit.getPredicatedPrecision());
        }

        // Dispatches on the provider again because each network returns its own advert type, which
        // must be cast before it is saved or shown.
        Providers providerEnum = Providers.getById(mCurrentProviderUnit.getProviderId());
        switch (providerEnum) {
            case YANDEX_NATIVE: {
                // Read before the advert check, but used only to choose between the two Yandex
                // fragment classes.
                int templateId = mCurrentProviderUnit.getTemplateId();

                // The cast assumes the current adapter matches this provider, which
                // setCurrentAdapterByProvider ensures for the same unit.
                NativeGenericAd advert = (NativeGenericAd) mCurrentAdsAdapter.getAd();
                // A null advert means the adapter had nothing preloaded. The failure is reported
                // and nothing in the container changes.
                if (advert == null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    if (mCurrentProviderUnit != null) {
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", params);
                    return 0;
                } else {
                    // The advert is stored in the adapter singleton under the place key, for
                    // example "adv5" for place id 5.
                    YandexNativeInlineAdsMediationAdapter.getInstance().saveAd(getAdvertKey(), advert);
                    // A fragment is made only once per provider id; later adverts from that
                    // provider reach the cached fragment through the saved advert and initAd.
                    if (mInlineFragments.get(providerEnum.getId()) == null) {
                        // Template id 13 selects the alternate Yandex fragment, and any other
                        // value selects the standard one.
                        if (templateId == 13) {
                            AdsInlineYandexAltFragment fragment = mCurrentProviderUnit.isHasDetailsFromAdmediaotr() ? AdsInlineYandexAltFragment.newInstance(getAdvertKey(), extras) : AdsInlineYandexAltFragment.newInstance(getAdvertKey());
                            mInlineFragments.put(providerEnum.getId(), fragment);
                        } else {
                            AdsInlineYandexFragment fragment = mCurrentProviderUnit.isHasDetailsFromAdmediaotr() ? AdsInlineYandexFragment.newInstance(getAdvertKey(), extras) : AdsInlineYandexFragment.newInstance(getAdvertKey());
                            mInlineFragments.put(providerEnum.getId(), fragment);
                        }
                    }
                }
                break;
            }
            case MY_TARGET_NATIVE: {
                NativeAd advert = (NativeAd) mCurrentAdsAdapter.getAd();
                if (advert == null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    if (mCurrentProviderUnit != null) {
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", params);
                    return 0;
                } else {
                    MyTargetNativeInlineAdsMediationAdapter.getInstance().saveAd(getAdvertKey(), advert);
                    if (mInlineFragments.get(providerEnum.getId()) == null) {
                        AdsInlineMyTargetFragment fragment = mCurrentProviderUnit.isHasDetailsFromAdmediaotr() ? AdsInlineMyTargetFragment.newInstance(getAdvertKey(), extras) : AdsInlineMyTargetFragment.newInstance(getAdvertKey());
                        mInlineFragments.put(providerEnum.getId(), fragment);
                    }
                }
                break;
            }
            case ADMOB_NATIVE: {
                UnifiedNativeAd advert = (UnifiedNativeAd) mCurrentAdsAdapter.getAd();
                if (advert == null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    if (mCurrentProviderUnit != null) {
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", params);
                    return 0;
                } else {
                    AdmobNativeInlineAdsMediationAdapter.getInstance().saveAd(getAdvertKey(), advert);
                    // For the AdMob native and MoPub native cases the advert is saved first, and
                    // the fragment is then made only if the adapter still returns an advert.
                    if (mInlineFragments.get(providerEnum.getId()) == null && mCurrentAdsAdapter.getAd() != null) {
                        AdsInlineAdmobFragment fragment = mCurrentProviderUnit.isHasDetailsFromAdmediaotr() ? AdsInlineAdmobFragment.newInstance(getAdvertKey(), extras) : AdsInlineAdmobFragment.newInstance(getAdvertKey());
                        mInlineFragments.put(providerEnum.getId(), fragment);
                    }
                }
                break;
            }
            // The banner cases save nothing into the adapter and always pass the extras bundle
            // when making the fragment, whatever the mediator-details flag.
            case ADMOB_BANNER: {
                if (mCurrentAdsAdapter.getAd() == null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    if (mCurrentProviderUnit != null) {
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", params);
                    return 0;
                } else {
                    if (mInlineFragments.get(providerEnum.getId()) == null && mCurrentAdsAdapter.getAd() != null) {
                        AdsInlineAdmobBannerFragment fragment = AdsInlineAdmobBannerFragment.newInstance(getAdvertKey(), extras);
                        mInlineFragments.put(providerEnum.getId(), fragment);
                    }
                }
                break;
            }
            case MOPUB: {
                com.mopub.nativeads.NativeAd advert = (com.mopub.nativeads.NativeAd) mCurrentAdsAdapter.getAd();
                if (advert == null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    if (mCurrentProviderUnit != null) {
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", params);
                    return 0;
                } else {
                    MoPubNativeInlineAdsMediationAdapter.getInstance().saveAd(getAdvertKey(), advert);
                    if (mInlineFragments.get(providerEnum.getId()) == null && mCurrentAdsAdapter.getAd() != null) {
                        // Without mediator details the MoPub fragment gets the place id instead of
                        // the extras bundle.
                        AdsInlineMoPubFragment fragment = mCurrentProviderUnit.isHasDetailsFromAdmediaotr() ? AdsInlineMoPubFragment.newInstance(getAdvertKey(), extras) : AdsInlineMoPubFragment.newInstance(getAdvertKey(), getPlaceId());
                        mInlineFragments.put(providerEnum.getId(), fragment);
                    }
                }
                break;
            }
            case MOPUB_BANNER: {
                if (mCurrentAdsAdapter.getAd() == null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    if (mCurrentProviderUnit != null) {
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", params);
                    return 0;
                } else {
                    if (mInlineFragments.get(providerEnum.getId()) == null && mCurrentAdsAdapter.getAd() != null) {
                        AdsInlineMopubBannerFragment fragment = AdsInlineMopubBannerFragment.newInstance(getAdvertKey(), extras);
                        mInlineFragments.put(providerEnum.getId(), fragment);
                    }
                }
                break;
            }
            case FACEBOOK_NATIVE: {
                com.facebook.ads.NativeAd advert = (com.facebook.ads.NativeAd) mCurrentAdsAdapter.getAd();
                if (advert == null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    if (mCurrentProviderUnit != null) {
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", params);
                    return 0;
                } else {
                    if (mInlineFragments.get(providerEnum.getId()) == null && mCurrentAdsAdapter.getAd() != null) {
                        // The Facebook native fragment always gets both the place id and the
                        // extras, and this case does not save the advert into the adapter.
                        AdsInlineFacebookFragment fragment = AdsInlineFacebookFragment.newInstance(getAdvertKey(), getPlaceId(), extras);
                        mInlineFragments.put(providerEnum.getId(), fragment);
                    }
                }
                break;
            }
            case FACEBOOK_BANNER: {
                if (mCurrentAdsAdapter.getAd() == null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    if (mCurrentProviderUnit != null) {
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", params);
                    return 0;
                } else {
                    if (mInlineFragments.get(providerEnum.getId()) == null && mCurrentAdsAdapter.getAd() != null) {
                        AdsInlineFacebookBannerFragment fragment = AdsInlineFacebookBannerFragment.newInstance(getAdvertKey(), extras);
                        mInlineFragments.put(providerEnum.getId(), fragment);
                    }
                }
                break;
            }
            case FACEBOOK_NATIVE_BANNER: {
                if (mCurrentAdsAdapter.getAd() == null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    if (mCurrentProviderUnit != null) {
                        params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        params.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", params);
                    return 0;
                } else {
                    if (mInlineFragments.get(providerEnum.getId()) == null && mCurrentAdsAdapter.getAd() != null) {
                        AdsInlineFacebookNativeBannerFragment fragment = AdsInlineFacebookNativeBannerFragment.newInstance(getAdvertKey(), extras);
                        mInlineFragments.put(providerEnum.getId(), fragment);
                    }
                }
                break;
            }
            // A provider with no case here is reported as a preload failure and returns 0.
            default: {
                Map<String, Object> params = new HashMap<>();
                params.put("placement_id", mCurrentProviderUnit.getPlacementId());
                if (mCurrentProviderUnit != null) {
                    params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                    params.put("block_id", mCurrentProviderUnit.getBlockId());
                }
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", params);
                return 0;
            }
        }

        // Reads the fragment cached for this provider, whether it was created in this call or in
        // an earlier one.
        AdsInlineBaseFragment advertFragment = mInlineFragments.get(providerEnum.getId());
        // A container id of 0 means destroy ran, so nothing is committed.
        if (advertFragment != null && mContainer != 0) {
            // Example: when the MoPub fragment is already in the container and MoPub shows again,
            // the else branch only calls initAd. After onStartLoad the stored id is -1, so the
            // next show puts the fragment back with a full replace.
            if (mLastLoadedProviderId != providerEnum.getId()) {
                try {
                    // The id is recorded only after the commit call returns, so a failed
                    // transaction leaves the previous id and the next show tries the replace
                    // again.
                    mFragmentManager.beginTransaction().replace(mContainer, advertFragment).commitAllowingStateLoss();
                    mLastLoadedProviderId = providerEnum.getId();
                } catch (Exception e) {
                    return 0;
                }
            } else {
                // The fragment is already attached, so initAd refreshes it with the advert just
                // saved and skips another transaction.
                advertFragment.initAd();
            }

            // The success metric is sent after both the replace path and the refresh path.
            Map<String, Object> params = new HashMap<>();
            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            if (mCurrentProviderUnit != null) {
                params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                params.put("block_id", mCurrentProviderUnit.getBlockId());
            }
            MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_show_ok", params);

            // Separately from the metric, this increments an advert_view counter with the
            // placement and block ids.
            Map<String, String> stat = new HashMap<>();
            stat.put("name", "advert_view");
            stat.put("placement_id", mCurrentProviderUnit.getPlacementId());
            stat.put("block_id", mCurrentProviderUnit.getBlockId());
            Statistic.getInstance().incrementEvent(stat);

            return 1;
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("placement_id", mCurrentProviderUnit.getPlacementId());
            if (mCurrentProviderUnit != null) {
                params.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                params.put("block_id", mCurrentProviderUnit.getBlockId());
            }
            MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", params);
            return 0;
        }
    }

    /**
     * Key that pairs saveAd in showAdvertByProvider with the fragments made from it; for place id
     * 5 it gives "adv5".
     */
    private String getAdvertKey() {
        return "adv" + getPlaceId();
    }

    /**
     * Runs the base handling first, then clears a banner advert from the container while the next
     * one loads.
     */
    @Override
    public void onStartLoad() {
        super.onStartLoad();

        // Banner adverts are replaced by a placeholder while a new one loads
        if (mCurrentAdsAdapter != null &&
                (mCurrentAdsAdapter instanceof MoPubNativeInlineBannerAdsMediationAdapter ||
                        mCurrentAdsAdapter instanceof AdmobNativeInlineBannerAdsMediationAdapter ||
                        mCurrentAdsAdapter instanceof FacebookNativeInlineNativeBannerAdsMediationAdapter ||
                        mCurrentAdsAdapter instanceof FacebookNativeInlineBannerAdsMediationAdapter)) {
            // Without a fragment manager, after destroy or before init, no placeholder is shown
            // and the last-shown id stays as it was.
            if (mFragmentManager != null) {
                mFragmentManager.beginTransaction().replace(mContainer, new AdsInlinePlaceholderFragment()).commitAllowingStateLoss();
                // -1 makes the next show commit the advert fragment over the placeholder again,
                // rather than call initAd on a fragment that is no longer in the container.
                mLastLoadedProviderId = -1;
            }
        }
    }

    /**
     * After the base class handles the successful load, this shows the new advert right away
     * through the inherited showAdvert.
     */
    @Override
    public void onSuccessLoad() {
        super.onSuccessLoad();

        showAdvert();
    }

    /**
     * Adds nothing to the base handling, so the placeholder or the previous advert stays in the
     * container.
     */
    @Override
    public void onErrorLoad() {
        super.onErrorLoad();
    }

    /**
     * Detaches the instance from its host so no transactions run on a dead fragment manager. The
     * place and the recorded load times are kept for the next init.
     */
    public void destroy() {
        // With container 0 and a null cache, showAdvertByProvider returns 0 at its first guard
        // until init runs again.
        mContainer = 0;
        if (mFragmentManager  != null) { mFragmentManager = null; }
        // The cache is both emptied and dropped, so the next init creates a new one and every
        // provider gets a new fragment.
        if (mInlineFragments != null) { mInlineFragments.clear(); mInlineFragments = null; }

        // Reset so the first show after the next init does a full replace.
        mLastLoadedProviderId = 0;
    }

    /**
     * Forgets the recorded load time for the given place id, so the next init for that place finds
     * no entry and shows the placeholder again.
     */
    public void clear(int place) {
        mLastLoadTime.remove(place);
    }
}
