/*
 * Runs one rewarded-ad placement on top of the shared mediation base: it builds a network adapter
 * for the current provider unit, passes load events to an optional advert listener, shows the
 * loaded ad for that provider and reports the reward. setCurrentAdapterByProvider gives each new
 * adapter the reward listener held at that moment. setOnRewardStateListener also pushes a later
 * listener into an adapter that implements IOnStateRewardable. showAdvertByProvider either shows
 * the ad and sends a show-ok event, or sends failure statistics and returns 0. This class
 * completes the reward either right after a show or in onClose after the AdMob earned-reward
 * callback, and clears the listener reference each time.
 */
package ru.dratatra.sweetmeet.mediation.place;

import androidx.annotation.NonNull;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.my.target.ads.RewardedAd;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.adapter.rewarded.AdmobRewardAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.rewarded.BigoRewardMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.rewarded.MaxRewardAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.rewarded.MyTargetRewardMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.rewarded.YandexRewardMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.IOnStateRewardable;
import ru.dratatra.sweetmeet.mediation.base.RewardItem;
import ru.dratatra.sweetmeet.mediation.base.RewardStatus;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.api.RewardVideoAd;

/**
 * Reads and writes the base's protected state directly (mCurrentProviderUnit, mCurrentAdsAdapter,
 * mProvidersInfo, mCurrentIndexInProviderInfo, mActivity, mLastLoadTime, currentPlacemenInfo). No
 * adapter is built and nothing is shown until the base has set mCurrentProviderUnit.
 */
public class AdsRewardedMediation extends AdsMediationBase {

    /**
     * Category of the internal advert statistics, the same "ADS" the other adapters send
     * advert_view_error under.
     */
    private static final String STAT_CATEGORY_ADVERT = "ADS";

    /**
     * Requested placement name, assigned only in the constructors and returned by getPlaceId. It
     * keys the PND logger entry and the mLastLoadTime stamp, and is sent as
     * placement_string_requested.
     */
    private String placementId;
    /**
     * Starts equal to placementId unless the two-argument constructor gives another value;
     * showAdvert(Places) and setRealPlaceId overwrite it. It is sent as placement_string_real only
     * when non-empty. It is also looked up in AdvertSettingsProvider to get the requested
     * placement id of a failure log.
     */
    private String realPlaceId;
    /**
     * Optional: every use is null-checked, so load events are simply dropped until
     * setOnAdvertStateListener is called.
     */
    private IOnAdvertStateListener onAdvertStateListener;
    /**
     * Passed to each adapter built in setCurrentAdapterByProvider and completed by this class in
     * onClose or after a show. It is cleared by onDestroy and after each completion, so a later
     * show needs a listener set again to be reported.
     */
    private IOnRewardStateListener onRewardStateListener;
    /**
     * Set to SUCCESS only from the AdMob earned-reward callback and read only by onClose. It is
     * cleared once the reward is reported and again at the start of each show.
     */
    private RewardItem _rewardItem;

    /**
     * With one id both names start out equal. For example, new AdsRewardedMediation("x") returns
     * "x" from getPlaceId and getRealPlaceId until showAdvert(Places) or setRealPlaceId changes
     * the real one.
     */
    public AdsRewardedMediation(String placementId) {
        this.placementId = placementId;
        this.realPlaceId = placementId;
    }

    /**
     * Keeps the requested and real names apart from the start, so the statistics carry two
     * different values.
     */
    public AdsRewardedMediation(String placementId, String realPlaceId) {
        this.placementId = placementId;
        this.realPlaceId = realPlaceId;
    }

    /**
     * Runs the base destroy() first, then destroys the current adapter when there is one. The
     * mCurrentAdsAdapter field itself is not reset here.
     */
    public void clear() {
        destroy();
        if (mCurrentAdsAdapter != null)
            mCurrentAdsAdapter.destroy();
    }

    /**
     * Public view of the base's current adapter. setOnRewardStateListener and the failure logging
     * in showAdvertByProvider read the adapter through it.
     */
    public AdsMediationAdapter getCurrentAdapter() {
        return getCurrentAdsAdapter();
    }

    @Override
    public String getPlaceId() {
        return placementId;
    }

    @Override
    public String getRealPlaceId() {
        return realPlaceId;
    }

    /**
     * The reward listener is stored only after super.init has run. An adapter built before this
     * point received the previous listener; setOnRewardStateListener is the setter that also
     * updates an existing adapter.
     */
    public void init(BaseActivity activity, IOnRewardStateListener onRewardStateListener) {
        super.init(activity);
        this.onRewardStateListener = onRewardStateListener;
    }

    @Override
    public void onClose() {
        super.onClose();
        // Reports the reward only when _rewardItem is SUCCESS, which the AdMob earned-reward
        // callback sets. If the user closes an ad without earning the reward, the listener is
        // neither called nor cleared.
        if (_rewardItem != null && _rewardItem.getRewardStatus() == RewardStatus.SUCCESS) {
            if (onRewardStateListener != null) {
                onRewardStateListener.onRewardComplete();
                // Both references are cleared together, so a second onClose for the same show
                // cannot report the reward twice.
                onRewardStateListener = null;
                _rewardItem = null;
            }
        }
    }

    public void onDestroy() {
        // Clears only this class's field. Unlike setOnRewardStateListener, it does not touch the
        // current adapter.
        onRewardStateListener = null;
    }

    @Override
    public void onErrorLoad(AdsMediationAdapter adsMediationAdapter) {
        super.onErrorLoad(adsMediationAdapter);
        // The advert listener hears of a failure only when no provider follows the current one.
        // Example: with three providers, a failure at index 1 gives 3 <= 2, which is false, so
        // nothing is reported; at index 2, 3 <= 3 holds and onFailedLoad fires. A null provider
        // list counts as the last provider.
        if (mProvidersInfo == null || mProvidersInfo.size() <= mCurrentIndexInProviderInfo + 1) {
            if (onAdvertStateListener != null) {
                onAdvertStateListener.onFailedLoad();
            }
        }
    }

    @Override
    public void onStartLoad() {
        // Base handling runs before the listener is told.
        super.onStartLoad();
        if (onAdvertStateListener != null) {
            this.onAdvertStateListener.onStartLoad();
        }
    }

    @Override
    public void onSuccessLoad(AdsMediationAdapter adsMediationAdapter, String id) {
        // The overload without a bid passes null as the bid, so both overloads notify the advert
        // listener exactly once through the three-argument version.
        onSuccessLoad(adsMediationAdapter, id, null);
    }

    @Override
    public void onSuccessLoad(AdsMediationAdapter adsMediationAdapter, String id, String bid) {
        // The base gets the adapter, id and bid first; the advert listener then receives only a
        // bare success signal.
        super.onSuccessLoad(adsMediationAdapter, id, bid);
        if (onAdvertStateListener != null) {
            onAdvertStateListener.onSuccessLoad();
        }
    }

    @Override
    public void setCurrentAdapterByProvider() {
        // A non-null but empty provider list stops here. A null list falls through and relies on
        // mCurrentProviderUnit alone.
        if (mProvidersInfo != null && mProvidersInfo.isEmpty()) {
            return;
        }

        if (mCurrentProviderUnit != null) {
            // The current unit's provider id selects which adapter class is built.
            Providers provider = Providers.getById(mCurrentProviderUnit.getProviderId());
            if (mCurrentAdsAdapter != null) {
                // Any previous adapter is destroyed before a new one is assigned below.
                mCurrentAdsAdapter.destroy();
            }
            // Each adapter is constructed with the reward listener held right now. A listener set
            // later reaches it only through setOnRewardStateListener, and only if the adapter
            // implements IOnStateRewardable.
            switch (provider) {
                case MAX_REWARDED:
                    mCurrentAdsAdapter = new MaxRewardAdsMediationAdapter(onRewardStateListener);
                    break;
                case MY_TARGET_REWARD:
                    mCurrentAdsAdapter = new MyTargetRewardMediationAdapter(onRewardStateListener);
                    break;
                case YANDEX_REWARD:
                    mCurrentAdsAdapter = new YandexRewardMediationAdapter(onRewardStateListener);
                    break;
                case ADMOB_REWARD:
                    mCurrentAdsAdapter = new AdmobRewardAdsMediationAdapter(onRewardStateListener);
                    break;
                case BIGO_REWARD:
                    mCurrentAdsAdapter = new BigoRewardMediationAdapter(onRewardStateListener);
                    break;
            }

        }
    }

    /**
     * Returns this so calls can be chained, for example
     * setOnAdvertStateListener(a).setOnRewardStateListener(r).
     */
    public AdsRewardedMediation setOnAdvertStateListener(IOnAdvertStateListener onAdvertStateListener) {
        this.onAdvertStateListener = onAdvertStateListener;
        return this;
    }

    public AdsRewardedMediation setOnRewardStateListener(IOnRewardStateListener onRewardStateListener) {
        this.onRewardStateListener = onRewardStateListener;
        // An adapter built earlier got the listener held at its construction. This call replaces
        // it when the adapter implements IOnStateRewardable; other adapters are not updated.
        if (getCurrentAdapter() instanceof IOnStateRewardable) {
            ((IOnStateRewardable) getCurrentAdapter()).setOnRewardStateListener(onRewardStateListener);
        }
        return this;
    }

    public void setRealPlaceId(String realPlaceId) {
        this.realPlaceId = realPlaceId;
    }

    /**
     * The place's id becomes both the real place id sent in statistics and the requested placement
     * id on the current provider unit; then the base showAdvert() runs.
     */
    public int showAdvert(Places place) {
        setRealPlaceId(place.getId());
        // Without a provider unit, only the real place id changes.
        if (mCurrentProviderUnit != null)
            mCurrentProviderUnit.setRequestedPlacementId(place.getId());
        return showAdvert();
    }

    /**
     * Returns 1 when the network's show call was made. It returns 0 when the unit or adapter is
     * missing, or when the ad is missing or unusable. Every 0 after the first check comes with
     * failure statistics; the first early return sends none.
     */
    @Override
    public int showAdvertByProvider() {
        // A reward recorded for an earlier show must not complete this one.
        _rewardItem = null;
        // Nothing is shown or reported without both a provider unit and an adapter.
        if (mCurrentProviderUnit == null || mCurrentAdsAdapter == null)
            return 0;
        Providers provider = Providers.getById(mCurrentProviderUnit.getProviderId());

        // The default branch handles every provider without its own case, MAX_REWARDED included,
        // and casts the adapter's ad to MaxRewardedAd.
        switch (provider) {
            default:

                MaxRewardedAd rewardAd = (MaxRewardedAd) mCurrentAdsAdapter.getAd();
                // A MAX ad is shown only when isReady(); an ad that is loaded but not ready takes
                // the same failure path as a null one.
                if (rewardAd != null && rewardAd.isReady()) {
                    rewardAd.showAd();
                } else {
                    // mCurrentProviderUnit is known to be non-null here, so this event and
                    // sendAdStatusToServer always run. The same status string is sent whether the
                    // ad was null or not ready.
                    if (mCurrentProviderUnit != null) {
                        Map<String, Object> statsParams = new HashMap<>();
                        statsParams.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        // isEmpty() is called on getRealPlaceId(), so the real place id must be
                        // non-null. An empty value is simply left out of the map.
                        if (!getRealPlaceId().isEmpty()) {
                            statsParams.put("placement_string_real", getRealPlaceId());
                        }
                        statsParams.put("placement_string_requested", getPlaceId());
                        statsParams.put("provider_id", mCurrentProviderUnit.getProviderId());
                        statsParams.put("block_id", mCurrentProviderUnit.getBlockId());
                        statsParams.put("status", "null ad when show");
                        // Goes to the SNOW_PLOW provider under category ADS_NEW, and the same
                        // event name goes to the server with the unit's block id.
                        SweetMeet.getAHGStatSender().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW", "placement_preload_fail", statsParams);
                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    // A second event, advert_view_error, goes to the internal provider, but only
                    // when the unit has a placement id.
                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, Object> prrams = new HashMap<>();
                        prrams.put("name", "advert_view_error");
                        prrams.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            prrams.put("placement_string_real", getRealPlaceId());
                        }
                        prrams.put("placement_string_requested", getPlaceId());
                        prrams.put("provider_id", mCurrentProviderUnit.getProviderId());
                        SweetMeet.getFmStatSender().send(IStatSendable.STATS_PROVIDER.INTERNAL, STAT_CATEGORY_ADVERT, "advert_view_error", prrams);
                    }

                    // The PND failure log needs the adapter's networkName and blockId. If either
                    // is missing, the show still returns 0, just without this log.
                    if (getCurrentAdapter() == null
                            || mCurrentProviderUnit == null
                            || getCurrentAdapter().getEventsInfoDetail().get("networkName") == null
                            || getCurrentAdapter().getEventsInfoDetail().get("blockId") == null)
                        return 0;

                    // The entry for the requested name is set to the AD_LOADED state before
                    // sendLogAdFailed. Its requested placement id is looked up from the real place
                    // id, not from the requested name.
                    MediationPNDProvider.getInstance()
                            .getOrCreate(getPlaceId())
                            .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                            .setRequestedPlacementId(AdvertSettingsProvider.getInstance()
                                    .getPlacementIdByName(getRealPlaceId()))
                            .setPlacementId(mCurrentProviderUnit.getPlacementId())
                            .setAdGroup(mCurrentProviderUnit.getGroup())
                            .setProviderTitle(getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                            .setBlockId(getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                            .sendLogAdFailed();
                    // A 0 result skips the success statistics, the timestamp and the reward
                    // completion below.
                    return 0;
                }
                break;
            case MY_TARGET_REWARD:
                // A MY_TARGET_REWARD ad only has to be non-null; there is no readiness or expiry
                // check.
                RewardedAd rewardedAd = (RewardedAd) mCurrentAdsAdapter.getAd();
                if (rewardedAd != null) {
                    rewardedAd.show();

                } else {
                    // Same failure reporting as the default branch: preload-fail event, internal
                    // view error, then the PND log if the adapter's details allow it.
                    if (mCurrentProviderUnit != null) {
                        Map<String, Object> statsParams = new HashMap<>();
                        statsParams.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            statsParams.put("placement_string_real", getRealPlaceId());
                        }
                        statsParams.put("placement_string_requested", getPlaceId());
                        statsParams.put("provider_id", mCurrentProviderUnit.getProviderId());
                        statsParams.put("block_id", mCurrentProviderUnit.getBlockId());
                        statsParams.put("status", "null ad when show");
                        SweetMeet.getAHGStatSender().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW", "placement_preload_fail", statsParams);
                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, Object> prrams = new HashMap<>();
                        prrams.put("name", "advert_view_error");
                        prrams.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            prrams.put("placement_string_real", getRealPlaceId());
                        }
                        prrams.put("placement_string_requested", getPlaceId());
                        prrams.put("provider_id", mCurrentProviderUnit.getProviderId());
                        SweetMeet.getFmStatSender().send(IStatSendable.STATS_PROVIDER.INTERNAL, STAT_CATEGORY_ADVERT, "advert_view_error", prrams);
                    }

                    if (getCurrentAdapter() == null
                            || mCurrentProviderUnit == null
                            || getCurrentAdapter().getEventsInfoDetail().get("networkName") == null
                            || getCurrentAdapter().getEventsInfoDetail().get("blockId") == null)
                        return 0;

                    MediationPNDProvider.getInstance()
                            .getOrCreate(getPlaceId())
                            .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                            .setRequestedPlacementId(AdvertSettingsProvider.getInstance()
                                    .getPlacementIdByName(getRealPlaceId()))
                            .setPlacementId(mCurrentProviderUnit.getPlacementId())
                            .setAdGroup(mCurrentProviderUnit.getGroup())
                            .setProviderTitle(getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                            .setBlockId(getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                            .sendLogAdFailed();
                    return 0;
                }
                break;
            case YANDEX_REWARD:
                // A YANDEX_REWARD ad only has to be non-null and is shown on the base's mActivity.
                com.yandex.mobile.ads.rewarded.RewardedAd rewardedAd1 = (com.yandex.mobile.ads.rewarded.RewardedAd) mCurrentAdsAdapter.getAd();
                if (rewardedAd1 != null) {
                    rewardedAd1.show(mActivity);
                } else {
                    // Same failure reporting as the default branch.
                    if (mCurrentProviderUnit != null) {
                        Map<String, Object> statsParams = new HashMap<>();
                        statsParams.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            statsParams.put("placement_string_real", getRealPlaceId());
                        }
                        statsParams.put("placement_string_requested", getPlaceId());
                        statsParams.put("provider_id", mCurrentProviderUnit.getProviderId());
                        statsParams.put("block_id", mCurrentProviderUnit.getBlockId());
                        statsParams.put("status", "null ad when show");
                        SweetMeet.getAHGStatSender().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW", "placement_preload_fail", statsParams);
                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, Object> prrams = new HashMap<>();
                        prrams.put("name", "advert_view_error");
                        prrams.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            prrams.put("placement_string_real", getRealPlaceId());
                        }
                        prrams.put("placement_string_requested", getPlaceId());
                        prrams.put("provider_id", mCurrentProviderUnit.getProviderId());
                        SweetMeet.getFmStatSender().send(IStatSendable.STATS_PROVIDER.INTERNAL, STAT_CATEGORY_ADVERT, "advert_view_error", prrams);
                    }

                    if (getCurrentAdapter() == null
                            || mCurrentProviderUnit == null
                            || getCurrentAdapter().getEventsInfoDetail().get("networkName") == null
                            || getCurrentAdapter().getEventsInfoDetail().get("blockId") == null)
                        return 0;

                    MediationPNDProvider.getInstance()
                            .getOrCreate(getPlaceId())
                            .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                            .setRequestedPlacementId(AdvertSettingsProvider.getInstance()
                                    .getPlacementIdByName(getRealPlaceId()))
                            .setPlacementId(mCurrentProviderUnit.getPlacementId())
                            .setAdGroup(mCurrentProviderUnit.getGroup())
                            .setProviderTitle(getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                            .setBlockId(getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                            .sendLogAdFailed();
                    return 0;
                }
                break;
            case ADMOB_REWARD:
                com.google.android.gms.ads.rewarded.RewardedAd rewarded = (com.google.android.gms.ads.rewarded.RewardedAd) mCurrentAdsAdapter.getAd();
                if (rewarded != null) {
                    // The earned-reward callback only records SUCCESS; onClose later turns it into
                    // onRewardComplete, so the reward is reported once the ad is closed.
                    rewarded.show(mActivity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
                            _rewardItem = new RewardItem(RewardStatus.SUCCESS);
                        }
                    });
                } else {
                    // Same failure reporting as the default branch.
                    if (mCurrentProviderUnit != null) {
                        Map<String, Object> statsParams = new HashMap<>();
                        statsParams.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            statsParams.put("placement_string_real", getRealPlaceId());
                        }
                        statsParams.put("placement_string_requested", getPlaceId());
                        statsParams.put("provider_id", mCurrentProviderUnit.getProviderId());
                        statsParams.put("block_id", mCurrentProviderUnit.getBlockId());
                        statsParams.put("status", "null ad when show");
                        SweetMeet.getAHGStatSender().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW", "placement_preload_fail", statsParams);
                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        HashMap<String, Object> prrams = new HashMap<>();
                        prrams.put("name", "advert_view_error");
                        prrams.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            prrams.put("placement_string_real", getRealPlaceId());
                        }
                        prrams.put("placement_string_requested", getPlaceId());
                        prrams.put("provider_id", mCurrentProviderUnit.getProviderId());
                        SweetMeet.getFmStatSender().send(IStatSendable.STATS_PROVIDER.INTERNAL, STAT_CATEGORY_ADVERT, "advert_view_error", prrams);
                    }

                    if (getCurrentAdapter() == null
                            || mCurrentProviderUnit == null
                            || getCurrentAdapter().getEventsInfoDetail().get("networkName") == null
                            || getCurrentAdapter().getEventsInfoDetail().get("blockId") == null)
                        return 0;

                    MediationPNDProvider.getInstance()
                            .getOrCreate(getPlaceId())
                            .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                            .setRequestedPlacementId(AdvertSettingsProvider.getInstance()
                                    .getPlacementIdByName(getRealPlaceId()))
                            .setPlacementId(mCurrentProviderUnit.getPlacementId())
                            .setAdGroup(mCurrentProviderUnit.getGroup())
                            .setProviderTitle(getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                            .setBlockId(getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                            .sendLogAdFailed();
                    return 0;
                }
                break;
            case BIGO_REWARD:
                RewardVideoAd bigoReward = (RewardVideoAd) mCurrentAdsAdapter.getAd();
                // An expired BIGO_REWARD ad is treated like a missing one and goes to the failure
                // path.
                if (bigoReward != null && !bigoReward.isExpired()) {
                    bigoReward.show();
                } else {
                    // Same failure reporting as the default branch.
                    if (mCurrentProviderUnit != null) {
                        final Map<String, Object> statsParams = new HashMap<>();
                        statsParams.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            statsParams.put("placement_string_real", getRealPlaceId());
                        }
                        statsParams.put("placement_string_requested", getPlaceId());
                        statsParams.put("provider_id", mCurrentProviderUnit.getProviderId());
                        statsParams.put("block_id", mCurrentProviderUnit.getBlockId());
                        statsParams.put("status", "null ad when show");
                        SweetMeet.getAHGStatSender().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "ADS_NEW", "placement_preload_fail", statsParams);
                        sendAdStatusToServer("placement_preload_fail", mCurrentProviderUnit.getBlockId());
                    }

                    if (mCurrentProviderUnit != null && mCurrentProviderUnit.getPlacementId() != null) {
                        final HashMap<String, Object> prrams = new HashMap<>();
                        prrams.put("name", "advert_view_error");
                        prrams.put("placement_id", mCurrentProviderUnit.getPlacementId());
                        if (!getRealPlaceId().isEmpty()) {
                            prrams.put("placement_string_real", getRealPlaceId());
                        }
                        prrams.put("placement_string_requested", getPlaceId());
                        prrams.put("provider_id", mCurrentProviderUnit.getProviderId());
                        SweetMeet.getFmStatSender().send(IStatSendable.STATS_PROVIDER.INTERNAL, STAT_CATEGORY_ADVERT, "advert_view_error", prrams);
                    }

                    if (getCurrentAdapter() == null
                            || mCurrentProviderUnit == null
                            || getCurrentAdapter().getEventsInfoDetail().get("networkName") == null
                            || getCurrentAdapter().getEventsInfoDetail().get("blockId") == null)
                        return 0;

                    MediationPNDProvider.getInstance()
                            .getOrCreate(getPlaceId())
                            .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                            .setRequestedPlacementId(AdvertSettingsProvider.getInstance()
                                    .getPlacementIdByName(getRealPlaceId()))
                            .setPlacementId(mCurrentProviderUnit.getPlacementId())
                            .setAdGroup(mCurrentProviderUnit.getGroup())
                            .setProviderTitle(getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                            .setBlockId(getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                            .sendLogAdFailed();
                    return 0;
                }
                break;
        }

        // Reached only after a show call; the earlier check guarantees a unit, so
        // placement_show_ok is always sent here.
        if (mCurrentProviderUnit != null) {
            Map<String, Object> statsParams = new HashMap<>();
            statsParams.put("placement_id", mCurrentProviderUnit.getPlacementId());
            if (!getRealPlaceId().isEmpty()) {
                statsParams.put("placement_string_real", getRealPlaceId());
            }
            statsParams.put("placement_string_requested", getPlaceId());
            statsParams.put("provider_id", mCurrentProviderUnit.getProviderId());
            statsParams.put("block_id", mCurrentProviderUnit.getBlockId());
            SweetMeet.getAHGStatSender().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW",
                    "placement_show_ok", statsParams);
            sendAdStatusToServer("placement_show_ok", mCurrentProviderUnit.getBlockId());
        }

        // Stamps the show time under the requested placement name in the base's mLastLoadTime map,
        // as epoch milliseconds from System.currentTimeMillis().
        mLastLoadTime.put(getPlaceId(), System.currentTimeMillis());

        // Adapters without their own reward callback complete the reward right after showing
        if (getCurrentAdapter() instanceof IOnStateRewardable
                && ((IOnStateRewardable) getCurrentAdapter()).isListenerAdded()) {
            // This early return also leaves currentPlacemenInfo unchanged.
            return 1;
        } else if (onRewardStateListener != null) {
            onRewardStateListener.onRewardComplete();
            // Clearing the listener here means onClose cannot report the same reward a second
            // time, even after an AdMob callback.
            onRewardStateListener = null;
        }

        // Reset only on this path, that is, after a show whose reward this class completed or that
        // had no listener.
        currentPlacemenInfo = null;

        return 1;
    }

    /**
     * Load callbacks for the placement. onFailedLoad comes once, after the last provider fails,
     * not after each failed provider.
     */
    public interface IOnAdvertStateListener {

        void onStartLoad();

        void onSuccessLoad();

        void onFailedLoad();
    }

    /**
     * This class calls onRewardComplete from onClose or right after a show, and drops its
     * reference after each call.
     */
    public interface IOnRewardStateListener {

        void onRewardComplete();

        void onRewardDecline();
    }
}
