/*
 * Reports ad impressions with their revenue to Firebase Analytics and Facebook App Events.
 * sendFirebaseAdEvent turns an AppLovin MaxAd into arguments for firebaseAdEvent, which builds a
 * bundle and logs "ad_impression". sendFacebookRevenue logs Facebook's ad-impression event with
 * the value as the amount. Both use the application context from SweetMeet.
 */
package ru.dratatra.sweetmeet.mediation

import android.os.Bundle
import com.applovin.mediation.MaxAd
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject
import ru.dratatra.sweetmeet.SweetMeet

abstract class MaxMediationAdapter {
    fun sendFirebaseAdEvent(ad: MaxAd) {
        firebaseAdEvent(
            ad.networkName,
            if (ad.networkName == "APPLOVIN_EXCHANGE" || ad.networkName == "Applovin") ad.adUnitId else ad.networkPlacement,
            ad.revenue.toFloat(),
            ad.revenuePrecision,
            null,
            "appLovin",
            ad.format.label
        )
    }

    fun firebaseAdEvent(
        adSource: String?,
        adUnitName: String?,
        value: Float,
        precision: String?,
        extras: JSONObject?,
        adPlatform: String?,
        adFormat: String?
    ) {
        val params = Bundle()
        try {
            params.apply {
                putString("ad_platform", adPlatform)
                putString("ad_source", adSource)
                putString("ad_format", adFormat)
                putString("ad_unit_name", adUnitName)
                // The Float revenue is widened to Double and always labelled USD.
                putDouble("value", value.toDouble())
                putString("currency", "USD")
            }
        } catch (ignored: Throwable) {
        }

        // If filling the bundle threw, the event is still logged with whatever keys were already
        // set.
        FirebaseAnalytics.getInstance(SweetMeet.getAppContext()).logEvent("ad_impression", params)
    }

    fun sendFacebookRevenue(adType: String?, value: Float) {
        val params = Bundle()

        params.apply {
            putString("fb_currency", "USD")
            putString("ad_type", adType)
        }

        AppEventsLogger.newLogger(SweetMeet.getAppContext())
            .logEvent(AppEventsConstants.EVENT_NAME_AD_IMPRESSION, value.toDouble(), params)
    }
}
