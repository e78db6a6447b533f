package ru.dratatra.sweetmeet.mediation.helpers

import android.content.Intent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity

/**
 * Показ полноэкранной рекламы перед открытием чата (место CHAT_START)
 */
class ShowOnStartChatFullscreenAdvertHelper {

    companion object {
        private val place = AdsMediationBase.Places.CHAT_START

        /**
         * The native ad screens look the loader up by place id through the same provider choice,
         * so the close listener set here is the one they call.
         */
        private fun getAdvertLoader(): AdsFullscreenMediation {
            return if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled) {
                DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(place)
            } else {
                FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(place)
            }
        }

        /**
         * Opens the chat of the intent. When an advert of the place is loaded, it is shown first,
         * with the progress shown for the preloader delay, and the chat opens when the advert is
         * closed. Otherwise the chat opens at once and the advert is loaded for the next time.
         */
        fun tryShow(intent: Intent, activity: ReferrerActivity, showProgress: () -> Unit, hideProgress: () -> Unit) {
            val advertLoader = getAdvertLoader()

            if (!advertLoader.isLoaded || advertLoader.isLoading) {
                activity.startActivityWithReferrer(intent)

                if (advertLoader.state != AdsMediationBase.AdapterState.PROVIDER_INFO_LOADING &&
                    advertLoader.state != AdsMediationBase.AdapterState.ADVERT_LOADING
                ) {
                    advertLoader.init(activity)
                }
                return
            }

            // Defaults to 1000 ms when the preference is unset, as for the other preloaders.
            val adPreloaderDelay = SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000)

            showProgress()

            CoroutineScope(Dispatchers.IO).launch {
                delay(adPreloaderDelay.toLong())

                withContext(Dispatchers.Main) {
                    hideProgress()

                    advertLoader.onCloseListener = AdsMediationBase.OnAdvertCloseListener {
                        activity.startActivityWithReferrer(intent)
                    }

                    if (advertLoader.showAdvert() != AdsMediationBase.CODE_SHOW_SUCCESS) {
                        advertLoader.onCloseListener = null
                        activity.startActivityWithReferrer(intent)
                        advertLoader.init(activity)
                    }
                }
            }
        }
    }
}
