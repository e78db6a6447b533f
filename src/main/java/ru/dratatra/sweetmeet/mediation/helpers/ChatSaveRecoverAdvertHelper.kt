/*
 * Coordinates two advert loaders for one chat place: a rewarded loader and a fullscreen loader
 * used as its fallback, each looked up from its singleton provider by place on every call. init
 * starts loading both, setListeners attaches the reward and close callbacks, isAnyAdvertLoaded and
 * sendAdIntent check readiness, and showAdvert shows whichever advert is ready after a progress
 * delay. The only state kept here is rewardLastInitTimestamp, which drives a 30-second reset of a
 * rewarded load that seems stuck. Most public calls also send a debug_advert_lifecycle statistic
 * with each loader's state, tagged with the action that triggered it.
 */
package ru.dratatra.sweetmeet.mediation.helpers

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.dratatra.sweetmeet.mediation.MediationPNDEvent
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager

object ChatSaveRecoverAdvertHelper {
    private val rewardedPlace = AdsMediationBase.Places.CHAT_SAVE_RECOVER
    private val fullscreenPlace = AdsMediationBase.Places.FULLSCREEN_REWARD_FALLBACK
    /**
     * 30000 ms, compared in init against the time elapsed since the last rewarded init started.
     */
    private val rewardTimeout = 1000 * 30

    private val rewardProvider: RewardedAdvertsLoaderProvider = RewardedAdvertsLoaderProvider.getInstance()
    private val fullscreenProvider: FullscreenAdvertsLoaderProvider = FullscreenAdvertsLoaderProvider.getInstance()

    /**
     * Starting at 0 makes the first elapsed-time check in init exceed the timeout at once.
     */
    private var rewardLastInitTimestamp = 0L

    /**
     * Picks which loader's ids to log, in priority order: a ready rewarded loader, then a ready
     * fullscreen loader, then a rewarded loader that has any ad unit even if not loaded; returns
     * null when none apply.
     */
    private fun getIntentData(): HashMap<String, String>? {
        val rewardMediation: AdsRewardedMediation = rewardProvider.getAdvertLoaderByProvider(rewardedPlace)
        val fullscreenMediation: AdsFullscreenMediation = fullscreenProvider.getAdvertLoaderByProvider(fullscreenPlace)

        if (rewardMediation.isLoaded && !rewardMediation.isLoading) {
            val data = hashMapOf<String, String>()
            data["placeId"] = rewardMediation.placeId
            data["requestedPlaceId"] = AdvertSettingsProvider.getInstance().getPlacementIdByName(rewardMediation.realPlaceId).toString()
            data["group"] = rewardMediation.currentAdUnit.group
            data["placementId"] = rewardMediation.currentAdUnit.placementId

            return data
        } else if (fullscreenMediation.isLoaded && !fullscreenMediation.isLoading) {
            val data = hashMapOf<String, String>()
            data["placeId"] = fullscreenMediation.placeId
            data["requestedPlaceId"] = AdvertSettingsProvider.getInstance().getPlacementIdByName(fullscreenMediation.realPlaceId).toString()
            data["group"] = fullscreenMediation.currentAdUnit.group
            data["placementId"] = fullscreenMediation.currentAdUnit.placementId

            return data
        } else if (rewardMediation.currentAdUnit != null) {
            val data = hashMapOf<String, String>()
            data["placeId"] = rewardMediation.placeId
            data["requestedPlaceId"] = AdvertSettingsProvider.getInstance().getPlacementIdByName(rewardMediation.realPlaceId).toString()
            data["group"] = rewardMediation.currentAdUnit.group
            data["placementId"] = rewardMediation.currentAdUnit.placementId

            return data
        }

        return null
    }

    /**
     * Missing values are replaced with markers so the statistic always has every key: a null state
     * becomes "first_load" and a missing ad unit gives "not_yet_loaded" for provider and block
     * ids.
     */
    private fun sendMediationStateInfo(mediation: AdsMediationBase, action: String, timeFromLoading: Long? = null) {
        val map: HashMap<String, Any?> = hashMapOf(
            "placeId" to mediation.placeId,
            "realPlaceId" to mediation.realPlaceId,
            "state" to (mediation.state ?: "first_load"),
            "isLoading" to mediation.isLoading,
            "isLoaded" to mediation.isLoaded,
            "advertAction" to action,
            "providerId" to (mediation.currentAdUnit?.providerId ?: "not_yet_loaded"),
            "blockId" to (mediation.currentAdUnit?.blockId ?: "not_yet_loaded")
        )

        // The key is added only when a duration is passed, which init does for the rewarded loader
        // alone.
        if (timeFromLoading != null) {
            map["timeFromLoading"] = timeFromLoading
        }

        StatisticsManager.getInstance().send("debug_advert_lifecycle", map)
    }

    fun init(activity: ReferrerActivity) {
        val rewardMediation: AdsRewardedMediation = rewardProvider.getAdvertLoaderByProvider(rewardedPlace)
        val fullscreenMediation: AdsMediationBase = fullscreenProvider.getAdvertLoaderByProvider(fullscreenPlace)

        // While provider info is loading or an advert is already loaded, the rewarded loader is
        // left untouched, including the stuck-load reset.
        if (rewardMediation.state != AdsMediationBase.AdapterState.PROVIDER_INFO_LOADING && rewardMediation.state != AdsMediationBase.AdapterState.LOADED) {
            // A rewarded advert stuck in loading past the timeout is reset and loaded again
            if (System.currentTimeMillis() - rewardLastInitTimestamp >= rewardTimeout && rewardMediation.state == AdsMediationBase.AdapterState.ADVERT_LOADING) {
                // Example: init started at t, called again at t+31000 while still ADVERT_LOADING,
                // so the loader is destroyed and cleared; if its state then stops reporting
                // ADVERT_LOADING, the check below starts a fresh init in the same call.
                rewardMediation.onDestroy()
                rewardMediation.clear()
            }

            if (!rewardMediation.isLoaded && rewardMediation.state != AdsMediationBase.AdapterState.ADVERT_LOADING) {
                // The timestamp is updated only when an init actually starts, so the timeout
                // counts from the latest real start.
                rewardLastInitTimestamp = System.currentTimeMillis()
                rewardMediation.init(activity)
            }
        }

        // The fullscreen loader has no timeout; if it is loading it is never reset here.
        if (fullscreenMediation.state != AdsMediationBase.AdapterState.PROVIDER_INFO_LOADING && fullscreenMediation.state != AdsMediationBase.AdapterState.LOADED && fullscreenMediation.state != AdsMediationBase.AdapterState.ADVERT_LOADING) {
            fullscreenMediation.init(activity)
        }

        // Reports milliseconds since the last rewarded init; before any init this equals the
        // current epoch time because the timestamp is still 0.
        sendMediationStateInfo(rewardMediation, "init", System.currentTimeMillis() - rewardLastInitTimestamp)
        sendMediationStateInfo(fullscreenMediation, "init")
    }

    /**
     * The listener fires at most once per setListeners call because it is cleared right after
     * invoking.
     */
    fun invokeFullscreenCloseListener() {
        val fullscreenMediation: AdsMediationBase = fullscreenProvider.getAdvertLoaderByProvider(fullscreenPlace)
        fullscreenMediation.onCloseListener?.onAdvertClose()
        fullscreenMediation.onCloseListener = null
    }

    fun isAnyAdvertLoaded(): Boolean {
        val rewardMediation = rewardProvider.getAdvertLoaderByProvider(rewardedPlace)
        val fullscreenMediation = fullscreenProvider.getAdvertLoaderByProvider(fullscreenPlace)

        sendMediationStateInfo(rewardMediation, "check")
        sendMediationStateInfo(fullscreenMediation, "check")

        // Uses the same readiness rule as getIntentData and showAdvert: loaded and not currently
        // loading.
        return (rewardMediation.isLoaded && !rewardMediation.isLoading) || (fullscreenMediation.isLoaded && !fullscreenMediation.isLoading)
    }

    fun sendAdIntent() {
        val data = getIntentData()

        // Nothing is logged when neither loader has ids to report.
        if (data != null) {
            MediationPNDProvider.getInstance().getOrCreate(data["placeId"])
                .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                .setRequestedPlacementId(data["requestedPlaceId"])
                .setAdGroup(data["group"])
                .setPlacementId(data["placementId"])
                .sendLogAdIntent()
        }
    }

    /**
     * Both callbacks are attached to the shared loaders, so a later call replaces those of an
     * earlier one.
     */
    fun setListeners(rewardCallback: AdsRewardedMediation.IOnRewardStateListener, fullscreenCallback: AdsMediationBase.OnAdvertCloseListener) {
        val rewardMediation = rewardProvider.getAdvertLoaderByProvider(rewardedPlace)
        val fullscreenMediation = fullscreenProvider.getAdvertLoaderByProvider(fullscreenPlace)

        rewardMediation.setOnRewardStateListener(rewardCallback)
        fullscreenMediation.onCloseListener = fullscreenCallback
    }

    fun showAdvert(showProgressFunc: () -> Unit, hideProgressFunc: () -> Unit) {
        // The spinner delay comes from preferences, 1000 ms when unset.
        val adPreloaderDelay = SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000)

        val rewardMediation: AdsRewardedMediation = rewardProvider.getAdvertLoaderByProvider(rewardedPlace)
        val fullscreenMediation: AdsFullscreenMediation = fullscreenProvider.getAdvertLoaderByProvider(fullscreenPlace)

        sendMediationStateInfo(rewardMediation, "show")
        sendMediationStateInfo(fullscreenMediation, "show")

        showProgressFunc()

        // Each call launches a new coroutine that waits off the main thread, then switches to Main
        // for the UI callback and the show.
        CoroutineScope(Dispatchers.IO).launch {
            kotlinx.coroutines.delay(adPreloaderDelay.toLong())
            withContext(Dispatchers.Main) {
                hideProgressFunc()

                // The fullscreen advert is the fallback when no rewarded advert is ready
                if (rewardMediation.isLoaded && !rewardMediation.isLoading) {
                    rewardMediation.showAdvert()
                } else {
                    fullscreenMediation.showAdvert()
                }
            }
        }
    }
}
