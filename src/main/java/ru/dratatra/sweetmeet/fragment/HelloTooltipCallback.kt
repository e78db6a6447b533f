/*
 * Handles the server's reply to a message sent from the chat tooltip and updates the fragment and
 * its ChatActivity from it. On success, paid-chatter handling can stop everything else first.
 * Otherwise it hides the tooltip and clears the fragment's in-process flag one second later. It
 * then updates the activity's sent counter, saveable state and advert flag, sets up any reward
 * offer, and then shows an after-message advert or delivery popup or logs why not. Last, it
 * reports the dialog status. On error the flag is cleared at once and a failure is logged.
 */
package ru.dratatra.sweetmeet.fragment

import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation
import ru.dratatra.sweetmeet.models.messages.RewardStoreOption
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.advert.PlacementItemConfig
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.chat.MessageDeliveryPopup
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

/**
 * tooltipContainer may be null, in which case hiding it is skipped.
 */
class HelloTooltipCallback(
    private val fragment: BaseModernChatFragment,
    private val tooltipContainer: RelativeLayout?
) : OapiRequest.OapiCallbackObject() {

    /**
     * Lets the fragment accept another tooltip send; runs 1000 ms after success, or straight away
     * in onError.
     */
    private fun resetTooltipProcessing() {
        fragment.isChatTooltipInProcess = false
    }

    override fun onSuccess(result: JsonObject) {
        // A null result lets processing go on. Only a non-null result with succeeded false ends
        // onSuccess here, so no tooltip hiding, counters, adverts or statistics happen.
        val paidChatters = fragment.processPaidChattersIfExists(result["paid_chatters"], "hello_tooltip")
        if (null != paidChatters && !paidChatters.succeeded)
            return

        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_CHAT",
            "hello_tooltip_send_message"
        )

        tooltipContainer?.visibility = View.GONE

        // The no-argument Handler posts to the current thread's looper, so the in-process flag
        // stays set for one second after the tooltip is hidden.
        val handler = Handler()
        handler.postDelayed({ resetTooltipProcessing() }, 1000L)

        if (fragment.baseActivity != null && fragment.baseActivity is ChatActivity) {
            (fragment.baseActivity as ChatActivity).incrementSendedMessagesCounter()
        }

        if (result.has("isSavedChat")) {
            // The value is used only when it is a JSON primitive. Gson reads a non-boolean
            // primitive by parsing its text, so "true" in any case gives true and anything else
            // gives false.
            if (result["isSavedChat"] is JsonPrimitive) {
                val jsonPrimitive = result["isSavedChat"] as JsonPrimitive
                val isSaveable = jsonPrimitive.asBoolean

                if (fragment.baseActivity is ChatActivity) {
                    (fragment.baseActivity as ChatActivity).setIsChatSaveable(isSaveable)
                }
            }
        }

        // Whether the server allows an advert after this message
        var showAdvert =
            when {
                // A missing key counts as true. The activity gets this value only when the
                // exit-advert cooldown setting is on, but the advert decision and logs below
                // always use it.
                result.has("showAdvert") -> result["showAdvert"].asBoolean
                else -> true
            }
        if (AdvertSettingsProvider.getInstance().isCooldownEnableOnChatExitAdvert && fragment.baseActivity is ChatActivity)
            (fragment.baseActivity as ChatActivity).setShowAdvertValue(showAdvert)


        // Check Rewarded in chat
        if (result.has("rewardSend")) {
            // Only "button" and "timer" have an effect; any other type is ignored.
            when (result["rewardSend"].asJsonObject["type"].asString) {
                "button" -> fragment.enableRewardOnButton()
                "timer" -> {
                    // The "shop" object is parsed into a map of RewardStoreOption by key and
                    // stored on the fragment before enableRewardStore is called with the "elapsed"
                    // value.
                    val rewardStoreOfferType = object : TypeToken<HashMap<String, RewardStoreOption>>() {}.type
                    fragment.storeOptionHashMap = Gson().fromJson(
                        (result["rewardSend"].asJsonObject["shop"].asJsonObject),
                        rewardStoreOfferType
                    )
                    fragment.enableRewardStore((result["rewardSend"].asJsonObject["elapsed"].asLong))
                }
            }
        }

        // Pick the loader for the after-message placement
        val adsBase: AdsFullscreenMediation? = when {
            // The union-list loader is used only when expensive-cheaper logic is on and
            // AFTER_MESSAGE is in that list; every other case asks the router. A null loader leads
            // to the "ads null" branch below.
            AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled ->
                when {
                    DualFullscreenAdvertsLoaderProvider.getInstance().isPlacementInUnionPlacementsList(AdsMediationBase.Places.AFTER_MESSAGE) ->
                        DualFullscreenAdvertsLoaderProvider.getInstance()
                            .getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)

                    else ->  fragment.routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                }
            else ->  fragment.routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
        }
        // Built once so the popup and every failure branch get the same log bundle.
        val sendAdsLogBundle = fragment.sendLogAdIntent(showAdvert, adsBase)

        // All three checks must pass; if any fails, the failure is logged as "wrong requirements".
        if (fragment.adsEnabled() && SweetMeet.isTimeToShowAdvert() && showAdvert) {
            // With this pref set, the delivery popup takes the place of the direct advert, and
            // prepareAdvert is never called on this branch.
            if (SharedPrefs.getInstance().getBoolean("replaceShowAdvertInChatAfterPopup", false)) {
                // False only when the placement has a global countdown and the global place is not
                // yet due. Example: countdown on and not due gives true && true, .not() gives
                // false, so the popup is skipped.
                var needCountDownCheck: Boolean =
                    // false while the global countdown for this placement is still running
                    (AdvertSettingsProvider.getInstance().isHasGlobalCountDown(AdsMediationBase.Places.AFTER_MESSAGE) && !SweetMeet.isTimeToShowAdvertInPlace(
                        PlacementItemConfig.PLACE.GLOBAL
                    )).not()

                // The popup also needs "deliveryPopup" to be a JSON object; otherwise the log
                // records both the countdown result and whether the key exists.
                if (needCountDownCheck && result.has("deliveryPopup") && result["deliveryPopup"] is JsonObject) {
                    val model = Gson().fromJson(result["deliveryPopup"], MessageDeliveryPopup::class.java)
                    fragment.showDeliveryPopup(model, sendAdsLogBundle)
                } else {
                    fragment.sendAdFailed(
                        showAdvert.toString(),
                        sendAdsLogBundle, "messages.sendPrompted can show advert: $needCountDownCheck/ delivery popup: ${result.has("deliveryPopup")}"
                    )
                }
            } else {
                when {
                    // Support and isSweety users never get an advert here.
                    SweetMeet.isSupportUser(fragment.mUser) || SweetMeet.isSweety(fragment.mUser) -> {
                        fragment.sendAdFailed(
                            showAdvert.toString(),
                            sendAdsLogBundle, "messages.sendPrompted system user"
                        )
                    }
                    else -> {
                        // An advert is prepared only when a loader was found above.
                        if (adsBase != null) {
                            fragment.prepareAdvert()
                        } else {
                            fragment.sendAdFailed(
                                showAdvert.toString(),
                                sendAdsLogBundle, "messages.sendPrompted ads null"
                            )
                        }
                    }
                }
            }
        } else {
            fragment.sendAdFailed(
                showAdvert.toString(),
                sendAdsLogBundle, "messages.sendPrompted wrong requirements"
            )
        }

        // Dialog status reporting runs whatever the advert outcome was.
        if (result.has("dialogStatus") && result["dialogStatus"] is JsonObject) {
            val json = result["dialogStatus"] as JsonObject
            var astroRedirect: String? = null
            if (json.has("status")) {
                astroRedirect = json["status"].asString
            }
            var wrongDevice = false
            if (json.has("user_render_type_2")) {
                wrongDevice = json["user_render_type_2"].asBoolean
            }
            // mUser must be set here; each !! throws if it is null.
            var aid = fragment.mUser!!.id
            var uid = fragment.mUser!!.biAppId
            // When user_render_type_2 is true, the BI app id is replaced by a fixed id.
            if (wrongDevice) {
                uid = "_system.cc"
            }
            // Support and bot users are not reported
            if (!SweetMeet.isSupportUser(fragment.mUser!!.id) && !SweetMeet.isSweety(fragment.mUser!!.id)) {
                BIDashboardEvents().sendApChatSendMessage(
                    astroRedirect,
                    aid,
                    uid
                )
            }
        }
    }

    /**
     * The tooltip stays visible, and the flag clears at once with no delay.
     */
    override fun onError(error: OapiRequest.OapiError?) {
        resetTooltipProcessing()
        fragment.sendFailIntent("messages.sendPrompted request failed")
    }

}
