/*
 * Manages the single inline ad slot of the feed placement. It chooses a native ad adapter for the
 * current provider unit, takes that adapter's loaded ad and saves it under a key built from the
 * place id, keeps one inline fragment per provider, and swaps that fragment into a host container,
 * sending a show or failure metric each time. init must supply a fragment manager and a non-zero
 * container before any ad can be shown. destroy drops them, and a show then returns 0 until init
 * runs again.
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

import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.AdsInlineAdmobFragment;
import ru.dratatra.sweetmeet.fragment.AdsInlineBaseFragment;
import ru.dratatra.sweetmeet.fragment.AdsInlineMoPubFragment;
import ru.dratatra.sweetmeet.fragment.AdsInlineMyTargetFragment;
import ru.dratatra.sweetmeet.fragment.AdsInlineYandexFragment;
import ru.dratatra.sweetmeet.mediation.adapter.AdmobNativeInlineAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MoPubNativeInlineAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.MyTargetNativeInlineAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.YandexNativeInlineAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * One shared instance serves the feed. Its provider-selection and load flow come from
 * AdsMediationBase, and this subclass adds the fragment hosting.
 */
public class AdsInlineMediationFeed extends AdsMediationBase
{

    /**
     * Held statically, so the instance and whatever it references outlive a single activity until
     * destroy releases the fragment manager and fragments.
     */
    private static AdsInlineMediationFeed mInstance;
    private FragmentManager mFragmentManager;
    /**
     * Cached inline fragments keyed by provider id, at most one per provider. Set to null only by
     * destroy and rebuilt by the next init.
     */
    private SparseArray<AdsInlineBaseFragment> mInlineFragments;
    /**
     * View id of the host container. 0 means no container, and showAdvertByProvider refuses to
     * place a fragment while it is 0.
     */
    private int mContainer;

    /**
     * Provider id whose fragment was last committed into the container. 0 means none, so the next
     * show always performs a replace transaction.
     */
    private int mLastLoadedProviderId = 0;


    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private AdsInlineMediationFeed()
    {

    }


    /**
     * @return your own place id
     */
    @Override
    public int getPlaceId()
    {
        // Also used to build the advert key and the "place" fragment argument, so both follow the
        // FEED id.
        return Places.FEED.getId();
    }


    /**
     * set up array with available providers for your place
     *
     * @return array with provider ids for your placement
     */
    @Override
    public List<Integer> setAvailableProviders()
    {
        // Cleared first so that calling this more than once does not add the same four ids again.
        mAvailableProviders.clear();

        mAvailableProviders.add(Providers.YANDEX_NATIVE.getId());
        mAvailableProviders.add(Providers.MY_TARGET_NATIVE.getId());
        mAvailableProviders.add(Providers.ADMOB_NATIVE.getId());
        mAvailableProviders.add(Providers.MOPUB.getId());

        return mAvailableProviders;
    }

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static AdsInlineMediationFeed getInstance()
    {
        if (mInstance == null) {
            mInstance = new AdsInlineMediationFeed();
        }

        return mInstance;
    }


    /**
     * This may run again with a new fragment manager and container. The fragment array survives a
     * re-init with the same manager and container, is emptied when either changes, and is
     * recreated only after destroy set it to null.
     */
    public void init(Context context, BaseActivity activity, FragmentManager fragmentManager, int container)
    {
        super.init(context, activity);

        // Example: a second init with the same manager and container keeps the cached fragments
        // and mLastLoadedProviderId, so a repeat show of the same provider only calls initAd. A
        // different container resets both, and the next show builds fresh fragments and performs a
        // replace.
        if (mFragmentManager != fragmentManager || mContainer != container) {
            mLastLoadedProviderId = 0;
            if (mInlineFragments != null) {
                mInlineFragments.clear();
            }
        }

        mFragmentManager = fragmentManager;
        mContainer = container;

        // Needed after destroy, which nulls the array; the show guard would otherwise return 0
        // forever.
        if (mInlineFragments == null) {
            mInlineFragments = new SparseArray<>();
        }
    }


    /**
     * set current adapter by provider
     */
    @Override
    protected void setCurrentAdapterByProvider()
    {
        // With no provider info or no chosen unit, the previous adapter stays current.
        if (mProvidersInfo.isEmpty() || mCurrentProviderUnit == null) {
            return;
        }

        Providers provider = Providers.getById(mCurrentProviderUnit.getProviderId());

        // Providers not listed here fall through with no change. showAdvertByProvider later sends
        // such a provider to its default branch.
        switch (provider) {
            case YANDEX_NATIVE:

                // Detaches the outgoing adapter's mediation callback before replacing it, so its
                // events no longer reach this placement.
                if (mCurrentAdsAdapter != null) {
                    mCurrentAdsAdapter.removeMediationCallback();
                }

                mCurrentAdsAdapter = YandexNativeInlineAdsMediationAdapter.getInstance();
                break;
            case MY_TARGET_NATIVE:

                if (mCurrentAdsAdapter != null) {
                    mCurrentAdsAdapter.removeMediationCallback();
                }

                mCurrentAdsAdapter = MyTargetNativeInlineAdsMediationAdapter.getInstance();
                break;
            case ADMOB_NATIVE:

                if (mCurrentAdsAdapter != null) {
                    mCurrentAdsAdapter.removeMediationCallback();
                }

                mCurrentAdsAdapter = AdmobNativeInlineAdsMediationAdapter.getInstance();
                break;
            case MOPUB:

                if (mCurrentAdsAdapter != null) {
                    mCurrentAdsAdapter.removeMediationCallback();
                }

                mCurrentAdsAdapter = MoPubNativeInlineAdsMediationAdapter.getInstance();
                break;
        }
    }


    /**
     * Show advert based on provider
     *
     * @return 1 if the advert was shown, 0 otherwise
     */
    @Override
    public int showAdvertByProvider()
    {
        // Without a unit, a fragment cache, a fragment manager or an adapter there is nothing to
        // show. This is also the result after destroy and before the first init.
        if (mCurrentProviderUnit == null || mInlineFragments == null
                || mFragmentManager == null || mCurrentAdsAdapter == null) {
            return 0;
        }

        Providers provider = Providers.getById(mCurrentProviderUnit.getProviderId());

        // Built once for every provider, but only the Yandex, myTarget and AdMob fragments receive
        // it. The four detail entries are added only when the unit carries mediator details.
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("place", String.valueOf(getPlaceId()));
        if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
            fragmentArgs.putString("providerTitle", mCurrentProviderUnit.getProviderTitle());
            fragmentArgs.putString("blockId", mCurrentProviderUnit.getBlockId());
            fragmentArgs.putString("revenue", mCurrentProviderUnit.getPredicatedRevenue());
            fragmentArgs.putString("presicion", mCurrentProviderUnit.getPredicatedPrecision());
        }
        
        switch (provider) {
            case YANDEX_NATIVE:

                NativeGenericAd yandexAd;
                yandexAd = (NativeGenericAd) mCurrentAdsAdapter.getAd();

                // The adapter's ad is saved under the place-based key, so the fragment for this
                // placement can be given that key instead of the ad object.
                if (yandexAd != null) {
                    YandexNativeInlineAdsMediationAdapter
                            .getInstance()
                            .saveAd(getAdvertKey(), yandexAd);

                    // A fragment is created only the first time this provider is shown. Later
                    // shows reuse it, so the arguments from its first creation stay even if the
                    // unit's details change.
                    if(mInlineFragments.get(provider.getId()) == null) {
                        AdsInlineYandexFragment fragment;
                        if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                            fragment = AdsInlineYandexFragment.newInstance(getAdvertKey(), fragmentArgs);
                        } else {
                            fragment = AdsInlineYandexFragment.newInstance(getAdvertKey());
                        }
                        mInlineFragments.put(provider.getId(), fragment);
                    }

                }else {
                    // A provider whose ad has not loaded reports placement_preload_fail with the
                    // unit's placement, provider and block ids, and nothing is placed in the
                    // container.
                    HashMap<String, Object> redisEventFail = new HashMap<>();
                    if (mCurrentProviderUnit != null) {
                        redisEventFail.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        redisEventFail.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        redisEventFail.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", redisEventFail);
                    return 0;
                }

                break;
            case MY_TARGET_NATIVE:

                NativeAd mtNativeAd;
                mtNativeAd = (NativeAd) mCurrentAdsAdapter.getAd();

                if (mtNativeAd != null) {

                    MyTargetNativeInlineAdsMediationAdapter.getInstance().saveAd(getAdvertKey(), mtNativeAd);

                    if(mInlineFragments.get(provider.getId()) == null) {
                        AdsInlineMyTargetFragment fragment;
                        if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                            fragment = AdsInlineMyTargetFragment
                                    .newInstance(getAdvertKey(), fragmentArgs);
                        } else {
                            fragment = AdsInlineMyTargetFragment
                                    .newInstance(getAdvertKey());
                        }
                        mInlineFragments.put(provider.getId(), fragment);
                    }
                } else {
                    HashMap<String, Object> redisEventFail = new HashMap<>();
                    redisEventFail.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    if (mCurrentProviderUnit != null) {
                        redisEventFail.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        redisEventFail.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", redisEventFail);
                    return 0;
                }

                break;
            case ADMOB_NATIVE:

                UnifiedNativeAd admobNAd = (UnifiedNativeAd) mCurrentAdsAdapter.getAd();

                if (admobNAd != null) {
                    AdmobNativeInlineAdsMediationAdapter.getInstance().saveAd(getAdvertKey(), admobNAd);
                    if(mInlineFragments.get(provider.getId()) == null) {
                        AdsInlineAdmobFragment admobFragment;
                        if (mCurrentProviderUnit.isHasDetailsFromAdmediaotr()) {
                            admobFragment = AdsInlineAdmobFragment
                                    .newInstance(getAdvertKey(), fragmentArgs);
                        } else {
                            admobFragment = AdsInlineAdmobFragment
                                    .newInstance(getAdvertKey());
                        }
                        mInlineFragments.put(provider.getId(), admobFragment);
                    }
                } else {
                    HashMap<String, Object> redisEventFail = new HashMap<>();
                    redisEventFail.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    if (mCurrentProviderUnit != null) {
                        redisEventFail.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        redisEventFail.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", redisEventFail);
                    return 0;
                }

                break;
            case MOPUB:
                // Uses the fully qualified name because NativeAd is already imported from
                // myTarget.
                com.mopub.nativeads.NativeAd mopubAd;
                mopubAd = (com.mopub.nativeads.NativeAd) mCurrentAdsAdapter.getAd();

                if (mopubAd != null) {
                    MoPubNativeInlineAdsMediationAdapter.getInstance().saveAd(getAdvertKey(), mopubAd);
                    if(mInlineFragments.get(provider.getId()) == null) {
                        // The MoPub fragment gets the place id directly rather than the argument
                        // bundle, so the mediator details are not passed to it.
                        AdsInlineMoPubFragment fragment = AdsInlineMoPubFragment.newInstance(
                                getAdvertKey(),
                                getPlaceId()
                        );

                        mInlineFragments.put(provider.getId(), fragment);
                    }
                } else {

                    HashMap<String, Object> redisEventFail = new HashMap<>();
                    redisEventFail.put("placement_id", mCurrentProviderUnit.getPlacementId());
                    if (mCurrentProviderUnit != null) {
                        redisEventFail.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                        redisEventFail.put("block_id", mCurrentProviderUnit.getBlockId());
                    }
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", redisEventFail);
                    return 0;
                }

                break;

            // Any provider without a case here is reported as a preload failure and returns 0.
            default:

                HashMap<String, Object> redisEventFail = new HashMap<>();
                redisEventFail.put("placement_id", mCurrentProviderUnit.getPlacementId());
                if (mCurrentProviderUnit != null) {
                    redisEventFail.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                    redisEventFail.put("block_id", mCurrentProviderUnit.getBlockId());
                }
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", redisEventFail);
                return 0;
        }


        // Reached only after a case has ensured that this provider's fragment is cached.
        AdsInlineBaseFragment fragment = mInlineFragments.get(provider.getId());

        // A container of 0, as after destroy, leads to the failure branch below even when an ad
        // was saved.
        if (fragment != null && mContainer != 0) {
            // Example: Yandex shown first, so a replace runs and 41 becomes the Yandex id. Yandex
            // shown again calls initAd on the fragment already in place. Then myTarget triggers a
            // replace back to its own fragment.
            if (mLastLoadedProviderId != provider.getId()) {
                try {
                    mFragmentManager
                            .beginTransaction()
                            .replace(mContainer, fragment)
                            .commitAllowingStateLoss();
                    // Recorded only after the commit call returns, so an exception leaves the old
                    // id and the next show tries the replace again.
                    mLastLoadedProviderId = provider.getId();
                } catch (Exception e) {
                    // A failed transaction returns 0 without sending any metric.
                    return 0;
                }
            } else {
                // The fragment is already in the container, so it is asked to set up again with
                // the ad just saved under the same key, and no new transaction is needed.
                fragment.initAd();
            }

            // Despite the map's name, this branch reports placement_show_ok for a fragment that
            // was replaced or re-initialised.
            HashMap<String, Object> redisEventFail = new HashMap<>();
            redisEventFail.put("placement_id", mCurrentProviderUnit.getPlacementId());
            if (mCurrentProviderUnit != null) {
                redisEventFail.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                redisEventFail.put("block_id", mCurrentProviderUnit.getBlockId());
            }
            MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_show_ok", redisEventFail);

            // A second, separate counter: an "advert_view" event with placement and block ids
            // passed to Statistic.
            HashMap<String,String> statEvent = new HashMap<>();
            statEvent.put("name", "advert_view");
            statEvent.put("placement_id", mCurrentProviderUnit.getPlacementId());
            statEvent.put("block_id", mCurrentProviderUnit.getBlockId());
            Statistic.getInstance().incrementEvent(statEvent);

            return 1;
        }else{
            // Reached when the container is 0 after an ad was saved; this reports a preload
            // failure.
            HashMap<String, Object> redisEventFail = new HashMap<>();
            redisEventFail.put("placement_id", mCurrentProviderUnit.getPlacementId());
            if (mCurrentProviderUnit != null) {
                redisEventFail.put("provider_id", String.valueOf(mCurrentProviderUnit.getProviderId()));
                redisEventFail.put("block_id", mCurrentProviderUnit.getBlockId());
            }
            MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_preload_fail", redisEventFail);
        }

        return 0;
    }


    /**
     * this key for ads you will use on last stage for showing ad
     *
     * @return uniq key for your placement
     */
    private String getAdvertKey()
    {
        // Depends only on the place id, so every provider and every show of this placement reuses
        // one key. For example, a place id of 3 gives "adv3".
        return "adv" + getPlaceId();
    }


    @Override
    public void onStartLoad()
    {
        // Adds nothing to the base behaviour.
        super.onStartLoad();
    }


    @Override
    public void onSuccessLoad()
    {
        // Runs the base success handling first, then shows at once instead of waiting for a later
        // trigger.
        super.onSuccessLoad();

        // Показываем рекламу немедленно
        showAdvert();
    }

    public void destroy()
    {
        // Setting 0 blocks fragment placement even if a caller reaches the show path before the
        // next init.
        mContainer = 0;

        if (mFragmentManager != null) {
            mFragmentManager = null;
        }

        if (mInlineFragments != null) {
            mInlineFragments.clear();
            // Nulling the array makes the show guard return 0 and signals init to create a new
            // array.
            mInlineFragments = null;
        }

        // Resets the id so that the first show after a new init always commits a replace
        // transaction.
        mLastLoadedProviderId = 0;
    }
}
