/*
 * Coordinates one rewarded placement with a fullscreen fallback placement, looking both loaders up
 * from singleton providers on every call. init starts loading from any activity and restarts a
 * rewarded load that has been stuck for at least 30 seconds. setListeners attaches the reward and
 * close callbacks, and sendAdIntent logs which placement is about to show. showAdvert shows a
 * progress step, waits a configured delay, then shows the rewarded advert if it is ready and the
 * fullscreen one otherwise. The only mutable state is rewardLastInitTimestamp, which init writes
 * when it starts a rewarded load.
 */
package ru.dratatra.sweetmeet.mediation.helpers

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.dratatra.sweetmeet.mediation.MediationPNDEvent
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity

/**
 * Утилитный класс для упрощения помощи с рекламой при отправке повышения
 */
object WantChatSpotlightAdvertHelper {
    private val rewardedPlace: AdsMediationBase.Places = AdsMediationBase.Places.WANT_CHAT_SPOTLIGHT
    private val fullscreenPlace: AdsMediationBase.Places =
        AdsMediationBase.Places.FULLSCREEN_REWARD_FALLBACK

    /**
     * The timeout is 30,000 milliseconds and is compared in init against the time since the last
     * rewarded init.
     */
    private val rewardTimeout = 30 * 1000
    /**
     * Zero means no rewarded init has happened yet, so the first elapsed-time check always reaches
     * the timeout.
     */
    private var rewardLastInitTimestamp: Long = 0L
    private val rewardProvider: RewardedAdvertsLoaderProvider
    private val fullscreenProvider: FullscreenAdvertsLoaderProvider

    /**
     * The branches follow the same order as showAdvert. A ready rewarded loader is tried first,
     * then a ready fullscreen one, then the rewarded loader if it has an ad unit. Null means no
     * branch matched, and sendAdIntent then logs nothing.
     */
    private val intentData: HashMap<String, String>?
        get() {
            val rewardMediation = rewardProvider.getAdvertLoaderByProvider(rewardedPlace)
            val rewardMediationFullscreen =
                fullscreenProvider.getAdvertLoaderByProvider(fullscreenPlace)

            return if (rewardMediation.isLoaded() && !rewardMediation.isLoading()) {
                val data = HashMap<String, String>()
                data["placeId"] = rewardMediation.placeId
                // The looked-up placement id is turned into a string because the map holds only
                // strings.
                data["requestedPlaceId"] =
                    AdvertSettingsProvider.getInstance()
                        .getPlacementIdByName(rewardMediation.realPlaceId)
                        .toString()
                data["group"] = rewardMediation.currentAdUnit.group
                data["placementId"] = rewardMediation.currentAdUnit.placementId
                data
            } else if (
                rewardMediationFullscreen.isLoaded() &&
                !rewardMediationFullscreen.isLoading()
            ) {
                val data = HashMap<String, String>()
                data["placeId"] = rewardMediationFullscreen.placeId
                data["requestedPlaceId"] =
                    AdvertSettingsProvider.getInstance()
                        .getPlacementIdByName(rewardMediationFullscreen.realPlaceId)
                        .toString()
                data["group"] = rewardMediationFullscreen.currentAdUnit.group
                data["placementId"] = rewardMediationFullscreen.currentAdUnit.placementId
                data
            } else if (rewardMediation.currentAdUnit != null) {
                val data = HashMap<String, String>()
                data["placeId"] = rewardMediation.placeId
                data["requestedPlaceId"] =
                    AdvertSettingsProvider.getInstance()
                        .getPlacementIdByName(rewardMediation.realPlaceId)
                        .toString()
                data["group"] = rewardMediation.currentAdUnit.group
                data["placementId"] = rewardMediation.currentAdUnit.placementId
                data
            } else {
                null
            }
        }

    /**
     * The providers are resolved once, when the object is first used. The loaders are still
     * fetched from them on every method call rather than cached here.
     */
    init {
        rewardProvider = RewardedAdvertsLoaderProvider.getInstance()
        fullscreenProvider = FullscreenAdvertsLoaderProvider.getInstance()
    }

    /**
     * Метод для инициализации реворда и полноэкранки если это необходимо (вызвать на любой активити)
     */
    fun init(activity: ReferrerActivity) {
        val rewardMediation = rewardProvider.getAdvertLoaderByProvider(rewardedPlace)
        val rewardMediationFullscreen = fullscreenProvider.getAdvertLoaderByProvider(fullscreenPlace)

        // Nothing is done while provider info is loading or once the rewarded advert is loaded.
        if (rewardMediation.state != AdsMediationBase.AdapterState.PROVIDER_INFO_LOADING &&
            rewardMediation.state != AdsMediationBase.AdapterState.LOADED
        ) {
            // This recovers a stuck load. For example, with an init at t=1000 and a call at
            // t=32000, the elapsed 31000 is at least 30000, so a loader still in ADVERT_LOADING is
            // destroyed and cleared before the re-init check below.
            if (
                System.currentTimeMillis() - rewardLastInitTimestamp >= rewardTimeout &&
                rewardMediation.state == AdsMediationBase.AdapterState.ADVERT_LOADING
            ) {
                rewardMediation.onDestroy()
                rewardMediation.clear()
            }

            if (rewardMediation.isLoaded() == false &&
                rewardMediation.state != AdsMediationBase.AdapterState.ADVERT_LOADING
            ) {
                // The timestamp is taken just before init, so the 30-second window counts from the
                // start of this load attempt.
                rewardLastInitTimestamp = System.currentTimeMillis()
                rewardMediation.init(activity)
            }
        }

        // The fullscreen loader has no timeout recovery. It is initialised only when it is in none
        // of these three states.
        if (rewardMediationFullscreen.state != AdsMediationBase.AdapterState.PROVIDER_INFO_LOADING &&
            rewardMediationFullscreen.state != AdsMediationBase.AdapterState.LOADED &&
            rewardMediationFullscreen.state != AdsMediationBase.AdapterState.ADVERT_LOADING
        ) {
            rewardMediationFullscreen.init(activity)
        }
    }

    /**
     * This fires the current fullscreen close listener at most once and then drops it. Later calls
     * do nothing until setListeners installs a new listener.
     */
    fun invokeFullscreenCloseListener() {
        val fullscreenAdvert = fullscreenProvider.getAdvertLoaderByProvider(fullscreenPlace)
        val listener = fullscreenAdvert.onCloseListener
        listener?.onAdvertClose()
        fullscreenAdvert.onCloseListener = null
    }

    /**
     * Загружена ли какая-либо реклама и не находится ли она в состоянии загрузки
     */
    fun isAnyAdvertLoaded(): Boolean {
        val rewardMediation = rewardProvider.getAdvertLoaderByProvider(rewardedPlace)
        val rewardMediationFullscreen = fullscreenProvider.getAdvertLoaderByProvider(fullscreenPlace)

        // && binds tighter than ||, so each loader must be both loaded and not loading on its own.
        return rewardMediation.isLoaded() && !rewardMediation.isLoading() ||
            rewardMediationFullscreen.isLoaded() && !rewardMediationFullscreen.isLoading()
    }

    /**
     * Отправить о начале рекламы для логов и статистики
     */
    fun sendAdIntent() {
        // The value is copied to a local because the getter builds a new map on every read.
        val intentData = intentData

        if (intentData != null) {
            MediationPNDProvider.getInstance()
                .getOrCreate(intentData["placeId"])
                .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                .setRequestedPlacementId(intentData["requestedPlaceId"])
                .setAdGroup(intentData["group"])
                .setPlacementId(intentData["placementId"])
                .sendLogAdIntent()
        }
    }

    /**
     * Установить колбеки об успешном завершении или закрытие рекламы без получения вознаграждения
     *
     * @param rewardCallback - колбек в случае получения вознаграждения
     * @param fullscreenCallback - колбек в случае закрытия рекламы без получения вознаграждения
     */
    fun setListeners(
        rewardCallback: AdsRewardedMediation.IOnRewardStateListener,
        fullscreenCallback: AdsMediationBase.OnAdvertCloseListener,
    ) {
        val rewardMediation = rewardProvider.getAdvertLoaderByProvider(rewardedPlace)
        val rewardMediationFullscreen = fullscreenProvider.getAdvertLoaderByProvider(fullscreenPlace)

        // Both callbacks are set no matter which advert will show. Call this before showAdvert so
        // that whichever advert is shown reports back.
        rewardMediation.setOnRewardStateListener(rewardCallback)
        rewardMediationFullscreen.setOnCloseListener(fullscreenCallback)
    }

    /**
     * Запустить показ рекламы
     *
     * @param showProgressFunc - функция вызываемая при начале процесса показа рекламы
     * @param hideProgressFunc - функция вызываемая после задержки прелоадера, перед показом рекламы
     */
    fun showAdvert(showProgressFunc: () -> Unit, hideProgressFunc: () -> Unit) {
        // The preloader delay is read from preferences in milliseconds and defaults to 1000.
        val mediationPreloaderDelay =
            SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000)

        // The loaders are captured now, but their readiness is checked only after the delay. A
        // rewarded advert that finishes loading during the wait is therefore still chosen.
        val rewardMediation = rewardProvider.getAdvertLoaderByProvider(rewardedPlace)
        val rewardMediationFullscreen = fullscreenProvider.getAdvertLoaderByProvider(fullscreenPlace)

        showProgressFunc()

        // Each call creates a new scope that is not tied to any lifecycle. The IO dispatcher only
        // runs the delay, and the UI callbacks and showing are switched to Main.
        CoroutineScope(Dispatchers.IO).launch {
            delay(mediationPreloaderDelay.toLong())
            withContext(Dispatchers.Main) {
                hideProgressFunc()

                if (rewardMediation.isLoaded() && !rewardMediation.isLoading()) {
                    rewardMediation.showAdvert()
                } else {
                    // Any case where the rewarded advert is not ready is sent to the fullscreen
                    // loader, whatever state that loader is in.
                    rewardMediationFullscreen.showAdvert()
                }
            }
        }
    }
}
