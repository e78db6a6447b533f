/*
 * Tracks ad impressions and clicks by ad id and forwards them to the PND logger, conversion
 * events, Firebase and Facebook. An id must first be passed to registerForEvent. Its later paid
 * event, via registerPaidEvent, then sends the watched event and the revenue. Paid data is kept
 * per id, so sendAdClickEvent can look it up later. One lazily created instance holds this state.
 */
package ru.dratatra.sweetmeet.mediation

import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.utils.statistics.conversion_events.ConversionEventsManager
import ru.dratatra.sweetmeet.utils.statistics.conversion_events.Trigger

class MediationPaidEventsProvider private constructor() {

    companion object {
        private var instance: MediationPaidEventsProvider? = null

        @JvmStatic
        fun getInstance(): MediationPaidEventsProvider {
            if (instance == null) {
                instance = MediationPaidEventsProvider()
            }

            return instance!!
        }
    }

    /**
     * Ids waiting for their paid event. An id is removed when its first paid event arrives, so a
     * repeated paid event for it only updates the stored data.
     */
    private val mRegisteredAds: MutableSet<String> = HashSet()
    /**
     * Latest paid data per ad id; null values are allowed. Entries are never removed here, so a
     * click can be resolved for any id that has had a paid event.
     */
    private val mDataEvents: MutableMap<String, MediationPaidEventData?> = HashMap()

    fun registerForEvent(adId: String) {
        mRegisteredAds.add(adId)
        log("Register", adId)
    }

    fun registerPaidEvent(adId: String, data: MediationPaidEventData?) {
        // Stored even for unregistered ids, so clicks on them are still logged.
        mDataEvents[adId] = data
        if (mRegisteredAds.contains(adId)) {
            mRegisteredAds.remove(adId)
            sendAdWatchedEvent(adId, data)
            log("Ad watched", adId)

            // The watched event is already sent at this point. Revenue goes to Firebase and
            // Facebook only when data exists and isNeedSendStats is true.
            if (data == null || !data.isNeedSendStats) {
                return
            }

            sendFirebaseRevenue(data)
            sendFacebookRevenue(data)
        }
    }

    fun sendAdClickEvent(adId: String?) {
        if (adId == null) {
            return
        }

        // A null id, an id with no paid event, or one stored with null data logs no click.
        val data = mDataEvents[adId] ?: return


        // The PND entry is keyed by stringPlaceId. The requested placement id is resolved from the
        // real place name through AdvertSettingsProvider.
        MediationPNDProvider.getInstance().getOrCreate(data.stringPlaceId)
            .setRequestedPlacementId(
                 AdvertSettingsProvider.getInstance().getPlacementIdByName(data.getStringRealPlaceId())
            )
            .setAdGroup(data.adGroup)
            .setPlacementId(data.placementId)
            .setProviderTitle(data.providerTitle)
            .setBlockId(data.blockId)
            .sendLogAdClicked();
        log("Ad clicked", adId)
    }

    private fun firebaseAdEvent(
        adSource: String?,
        adUnitName: String?,
        value: Float,
        adFormat:String?
    ) {
        val params = Bundle()
        try {
            params.apply {
                // Unlike MaxMediationAdapter, the platform here is fixed rather than passed in.
                putString(
                    "ad_platform",
                    "admob"
                )
                putString("ad_source", adSource)
                putString("ad_format", adFormat)
                putString("ad_unit_name", adUnitName)
                putDouble("value", value.toDouble())
                putString("currency", "USD")
            }
        } catch (ignored: Throwable) {
        }

        FirebaseAnalytics.getInstance(SweetMeet.getAppContext()).logEvent("ad_impression", params)
    }

    private fun sendAdWatchedEvent(key: String, data: MediationPaidEventData?) {

        data?: return;

        MediationPNDProvider.getInstance().getOrCreate(data.stringPlaceId)
            .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
            .setRequestedPlacementId(
                AdvertSettingsProvider.getInstance().getPlacementIdByName(data.getStringRealPlaceId())
            )
            .setAdGroup(data.adGroup)
            .setPlacementId(data.placementId)
            .setProviderTitle(data.providerTitle)
            .setBlockId(data.blockId)
            .setRevenue(data.revenue)
            .setPrecision(data.precision)
            .sendLogAdWatched()


        // Interstitial and inline units add their own trigger. Other unit types get only the
        // generic event below.
        if (data.unitType === MediationPaidEventData.UnitType.interstitial) {
            ConversionEventsManager.logEvent(Trigger.interstitialWatched.developerName)
        } else if (data.unitType === MediationPaidEventData.UnitType.inline) {
            ConversionEventsManager.logEvent(Trigger.adWatchedInline.developerName)
        }

        //Всегда посылаем каждый просмотр рекламы для базовых триггеров конверсионных событий
        ConversionEventsManager.logEvent("ad_watched")
    }

    private fun sendFacebookRevenue(data: MediationPaidEventData) {
        val params = Bundle().apply {
            putString(
                "fb_currency",
                "USD"
            )
            // The ad type carries data.format, and the revenue is passed as the event's value.
            putString("ad_type", data.format)
        }

        AppEventsLogger.newLogger(SweetMeet.getAppContext())
            .logEvent(
                AppEventsConstants.EVENT_NAME_AD_IMPRESSION,
                data.revenue.toDouble(), params
            )
    }

    private fun sendFirebaseRevenue(data: MediationPaidEventData) {
        // The provider title becomes the ad source and the block id becomes the ad unit name.
        firebaseAdEvent(data.providerTitle,data.blockId,data.revenue,data.format)
    }

    /**
     * The body is empty, so every log call does nothing.
     */
    private fun log(event: String?, adId: String?) {}

}
