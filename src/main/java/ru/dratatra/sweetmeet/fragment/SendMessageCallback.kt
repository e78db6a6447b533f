/*
 * Handles the server reply to a chat message send for a BaseModernChatFragment, keeping the text,
 * type, file and post-send action so it can resend or report. onSuccess reads the JSON response
 * top to bottom. Side popups and statistics come first, then several early exits for blocked
 * sends. A delivered branch, keyed on a positive messageId, clears the input and chooses between
 * an email popup, an interstitial ad and a delivery popup, while an else branch maps error codes
 * to toasts. Controls are disabled partway through and re-enabled through always(), which onError
 * also calls, and a delayed toolbar refresh and photo reward handling run after either branch.
 */
package ru.dratatra.sweetmeet.fragment

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import cloud.pelnevan.api.PNDTracker

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken

import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Callable

import org.json.JSONException

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation
import ru.dratatra.sweetmeet.models.messages.RewardStoreOption
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.advert.PlacementItemConfig
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.CrushRewardedTest
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.chat.MessageDeliveryPopup
import ru.dratatra.sweetmeet.utils.chat.PopupNotSendReason
import ru.dratatra.sweetmeet.utils.email.EmailPopupManager
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

import sg.bigo.ads.a.AdsHelper

/**
 * The constructor values are reused after the reply: text picks the paid-chatter action, and
 * together with messageType, file and postAction it is passed back to fragment.sendMessage or to
 * PhotoRewardSender when a photo needs a rewarded ad.
 */
class SendMessageCallback(
    private val fragment: BaseModernChatFragment,
    private val text: String,
    private val postAction: Callable<Void?>?,
    private val messageType: String?,
    private val file: Uri?
) : OapiRequest.OapiCallbackObject() {
    /**
     * Final step shared by onError and the delivered path: re-enables input, hides the
     * first-message motivator if it is shown, and opens the gift popup only when
     * AdsHelper.isMale() and the fragment's send-gift-after-message flag are both true.
     */
    private fun always() {
        fragment.enableControls(true)
        if (fragment.isFirstMessageMotivatorShown) {
            fragment.hideFirstMessageMotivator()
        }
        if (AdsHelper.isMale() && fragment.isSendGiftAfterMessageEnable) {
            fragment.showGiftPopup()
        }
    }

    /**
     * Runs from a delayed main-thread post, so it rechecks isAdded before marking the dialog
     * active and rebuilding the toolbar; mUser must be non-null at that point.
     */
    private fun refreshToolbar() {
        if (fragment.isAdded) {
            fragment.mUser!!.setActiveDialog(true)
            fragment.initModernToolbar()
        }
    }

    /**
     * Always reports a failed send. The toast and the error-code statistic need a non-null error,
     * so the call with null from onSuccess's not-sent branch only reports and re-enables controls,
     * since that branch has already sent its own statistic.
     */
    override fun onError(error: OapiRequest.OapiError?) {
        fragment.sendFailIntent("messages.sendMessage request failed")
        if (error != null) {
            if (fragment.isAdded) {
                Toast.makeText(fragment.getActivity(), R.string.chat_send_error, Toast.LENGTH_SHORT)
                    .show()
            }
            StatisticsManager.getInstance().send(
                "ACTIVITY_CHAT",
                "error_after_sent_code_" + error.code
            )
        }
        always()
    }

    public override fun onSuccess(response: JsonObject) {
        // Crush gift popup: when the test is active and the response asks for it, logs a seen
        // event, optionally fills the title and shows the container, whether or not the message
        // was delivered.
        if (CrushRewardedTest.isInTest && CrushRewardedTest.isNeedToShowPopup(response)) {
            val crushGiftParams: MutableMap<String?, String?> = HashMap()
            crushGiftParams.put(
                "name",
                "user_seen_pop-up_dialog"
            )
            crushGiftParams.put(
                "type",
                "crush_gift"
            )
            Statistic.getInstance().incrementEvent(crushGiftParams)
            // collapsedTitleTemplate is used as a format pattern with the chat partner's name as
            // its only argument, so a %s in the template receives the name.
            if (response.has("collapsedTitleTemplate") && response.get("collapsedTitleTemplate") is JsonPrimitive) {
                fragment.crushNotificationTitle
                    .setText(
                        String.format(
                            Locale.getDefault(),
                            response.get("collapsedTitleTemplate").getAsString(),
                            fragment.mUser!!.getName()
                        )
                    )
            }
            fragment.toggleView(fragment.crushNotificationContainer!!, true)
        }

        val firstMessageHintView = fragment.firstMessageHintView
        firstMessageHintView?.setVisibility(View.GONE)

        // Shown only while the global closed flag is false. Any exception from showing the popup
        // or hiding the keyboard is swallowed, so the rest of the reply is still processed.
        if (!SweetMeet.unreadFirstMessagesPopupClosed) {
            if (response.has("showPopupUnreadedFirstMessages") && response.get(
                    "showPopupUnreadedFirstMessages"
                ) is JsonArray
            ) {
                try {
                    fragment.unreadFirstMessagePopupView!!
                        .setActivity(fragment.getBaseActivity())
                    fragment.unreadFirstMessagePopupView!!.show(
                        response.get("showPopupUnreadedFirstMessages").getAsJsonArray(),
                        false
                    )
                    BaseUtils.hideKeyboard(
                        SweetMeet.getAppContext(),
                        fragment.getActivity()!!.getWindow().getDecorView().getWindowToken()
                    )
                } catch (ignored: Exception) {
                }
            }
        }

        //условие для сохранения чата после ответа
        if (response.has("isSavedChat") && response.get("isSavedChat") is JsonPrimitive) {
            val activity = fragment.getBaseActivity()
            if (activity is ChatActivity) {
                activity.setIsChatSaveable(response.get("isSavedChat").getAsBoolean())
            }
        }
        // The action name is upload_photo when the text contains a [photo: marker and send_message
        // otherwise. A non-null model that did not succeed ends processing here, before the send
        // counter, statistics and always(), so controls are left as they were.
        val model = fragment.processPaidChattersIfExists(
            response.get("paid_chatters"),
            if (this.text.contains("[photo:")) "upload_photo" else "send_message"
        )
        if (model != null && !model.succeeded) {
            return
        }

        // The activity's sent-message counter is incremented before the isAdded check, so it
        // counts sends even when the fragment is gone.
        if (fragment.getBaseActivity() != null && fragment.getBaseActivity() is ChatActivity) {
            (fragment.getBaseActivity() as ChatActivity).incrementSendedMessagesCounter()
        }

        // Everything below touches fragment views, so a detached fragment only reports the failure
        // and stops.
        if (!fragment.isAdded()) {
            fragment.sendFailIntent("messages.sendMessage request successful, but fragment is dead")
            return
        }

        // Treated as not sent: clears the typed text, shows the alert and re-enables controls
        // directly, because always() is not reached on this return.
        if (response.has("showPersonalDataAlert") && response.get("showPersonalDataAlert")
                .getAsBoolean()
        ) {
            fragment.mMessageEditText.setText("")
            fragment.showPersonalDataAlert(true)
            fragment.enableControls(true)
            fragment.sendFailIntent("messages.sendMessage showPersonalDataAlert")
            return
        }

        // Sends from recommendations are counted under their own stat case; a null or any other
        // source counts as a plain send.
        if (fragment.mFromSource != null && fragment.mFromSource == "chat_msg_recommendations") {
            fragment.sendStatCase(
                BaseModernChatFragment.StatCases.Send_recommended_message
            )
        } else {
            fragment.sendStatCase(BaseModernChatFragment.StatCases.Send_message)
        }

        // The reason object is mapped to PopupNotSendReason with Gson and shown; controls keep
        // their current state because this return comes before enableControls(false).
        if (response.has("popupNotSendBecauseReason") && response.get("popupNotSendBecauseReason") is JsonObject) {
            val popupNotSendBecauseReason = Gson().fromJson(
                response.get("popupNotSendBecauseReason"),
                PopupNotSendReason::class.java
            )
            fragment.createNotSendReasonPopup(popupNotSendBecauseReason)
            fragment.sendFailIntent("messages.sendMessage popupNotSendBecauseReason")
            return
        }

        // Controls stay disabled from here until always() runs at the end of the delivered or
        // error branch.
        fragment.enableControls(false)

        // Only the button and timer types act. A timer parses the shop object into a map of
        // RewardStoreOption keyed by string and starts the store with the elapsed value; any other
        // type is ignored.
        if (response.has("rewardSend")) {
            val type = response.get("rewardSend").getAsJsonObject().get("type").getAsString()
            if (type == "button") {
                fragment.enableRewardOnButton()
            } else if (type == "timer") {
                val listType = object : TypeToken<HashMap<String, RewardStoreOption>>() {}.type
                fragment.storeOptionHashMap =
                    Gson().fromJson<HashMap<String, RewardStoreOption>>(
                        response.get("rewardSend").getAsJsonObject().get("shop").getAsJsonObject(),
                        listType
                    )
                fragment.enableRewardStore(
                    response.get("rewardSend").getAsJsonObject().get("elapsed").getAsLong()
                )
            }
        }

        // Defaults to true when the key is missing or is not a primitive, so attaching stays
        // enabled unless the server sends false.
        var attachPhotoIsAvailable = true
        if (response.has("attachPhotoIsAvailable") && response.get("attachPhotoIsAvailable") is JsonPrimitive) {
            attachPhotoIsAvailable = response.get("attachPhotoIsAvailable").getAsBoolean()
        }
        fragment.toggleAttachPhotoView(attachPhotoIsAvailable)

        // Only a true value reaches the activity; false leaves the arrow as it was.
        if (response.has("backArrowIsAvailable") && response.get("backArrowIsAvailable") is JsonPrimitive) {
            val isAvailable = response.get("backArrowIsAvailable").getAsBoolean()
            if (isAvailable && fragment.getActivity() is ChatActivity) {
                (fragment.getActivity() as ChatActivity).toggleToolbarArrow(isAvailable)
            }
        }

        fragment.hideChatTooltip()

        // The source falls back to none. The receiver is system for support or sweety partners and
        // human otherwise, including when mUser is null.
        val map: MutableMap<String, Any> = HashMap()
        map.put("source", fragment.mFromSource ?: "none")
        map.put(
            "receiver",
            if (fragment.mUser != null && (SweetMeet.isSupportUser(fragment.mUser)
                        || SweetMeet.isSweety(fragment.mUser))
            ) "system" else "human"
        )
        StatisticsManager.getInstance()
            .send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CHAT",
                "click_send",
                map
            )
        StatisticsManager.getInstance()
            .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "CHAT_SEND", "send")
        GlobalCounterProvider.getInstance()
            .incrementStat("c_sended_messages")
        // The detail block is hidden only when the enableUserDetailInfoChat preference is on and
        // the block is currently visible.
        if (SharedPrefs.getInstance().getBoolean("enableUserDetailInfoChat", false) &&
            fragment.mUserDetailContainer.getVisibility() == View.VISIBLE
        ) {
            fragment.hideUserDetailInfoBlock()
        }

        // A positive messageId selects the delivered branch; a missing, zero or negative id falls
        // to the else branch, which reports an error code.
        if (response.has("messageId") && response.get("messageId")
                .getAsLong() > 0
        ) {
            // Support and sweety partners are excluded from tracker property updates and from the
            // dashboard send event.
            if (!SweetMeet.isSupportUser(fragment.mUser) && !SweetMeet.isSweety(
                    fragment.mUser
                )
            ) {
                val pandaAvaStatus =
                    CurrentUserManager.getInstance().get()!!.getPandaAvatarStatus()
                if (pandaAvaStatus != null) {
                    val props = PNDTracker.getInstance().getUserProperties()
                    if (props != null) {
                        try {
                            // optString returns null when fs_photo is absent, and null differs
                            // from any non-null status, so the property is written on the first
                            // send and afterwards only when the avatar status changes. JSON and
                            // null-pointer exceptions are printed and do not stop the reply.
                            val value = props.optString("fs_photo", null)
                            if (pandaAvaStatus != value) {
                                props.put(
                                    "fs_photo",
                                    CurrentUserManager.getInstance().get()!!.getPandaAvatarStatus()
                                )
                                PNDTracker.getInstance().updateUserProperties(props)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                }

                // Status and the render flag are each optional; a true user_render_type_2 replaces
                // the partner's app id with a fixed value before the event is sent.
                if (response.has("dialogStatus") && response.get("dialogStatus") is JsonObject) {
                    val dialogStatusJson = response.get("dialogStatus").getAsJsonObject()

                    var dialogStatus: String? = null
                    if (dialogStatusJson.has("status")) {
                        dialogStatus = dialogStatusJson.get("status").getAsString()
                    }
                    var isNewTag = false;
                    if (dialogStatusJson.has("user_render_type_2")) {
                        isNewTag = dialogStatusJson.get("user_render_type_2").getAsBoolean()
                    }
                    val biUserId = fragment.mUser!!.getId()
                    var biAppId: String? = null
                    if (fragment.mUser!!.getBiAppId() != null) {
                        biAppId = fragment.mUser!!.getBiAppId()
                    }
                    if (isNewTag) {
                        biAppId = "_system.cc"
                    }
                    if (!SweetMeet.isSupportUser(fragment.mUser!!.getId()) && !SweetMeet.isSweety(
                            fragment.mUser!!.getId()
                        )
                    ) {
                        BIDashboardEvents().sendApChatSendMessage(
                            dialogStatus,
                            biUserId,
                            biAppId
                        )
                    }
                }
            }
            // The input and the mutual banners are cleared only for delivered messages.
            fragment.mMessageEditText.setText("")
            fragment.mMutualView.setVisibility(View.GONE)
            fragment.mMutualSmallView.setVisibility(
                View.GONE
            )

            // The response first updates whether the after-message email popup is needed.
            // tryShowWithPlacement then reports whether any popup was shown, and a shown popup
            // skips the whole advert block, postAction and always() below.
            val placement = EmailPopupManager.PopupPlacement.AFTER_MESSAGE
            EmailPopupManager.updateNeedShowPlacement(placement, response)

            // showAdvert defaults to true and is handed to the chat activity for its exit advert
            // when the cooldown setting is on.
            var showAdvert = true

            if (response.has("showAdvert")) {
                showAdvert = response.get("showAdvert").getAsBoolean()
            }

            if (AdvertSettingsProvider.getInstance()
                    .isCooldownEnableOnChatExitAdvert() && fragment.getBaseActivity() is ChatActivity
            ) {
                (fragment.getBaseActivity() as ChatActivity).setShowAdvertValue(showAdvert)
            }

            val isThereAnyPopupAndShown =
                EmailPopupManager.tryShowWithPlacement(fragment, placement, showAdvert)

            // With the expensive-cheaper logic on and AFTER_MESSAGE in the union placements list,
            // the dual provider supplies the loader; in every other case the fragment's router
            // mediation does. A null loader is handled below.
            var advertLoader: AdsFullscreenMediation? = null
            if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                if (DualFullscreenAdvertsLoaderProvider.getInstance()
                        .isPlacementInUnionPlacementsList(AdsMediationBase.Places.AFTER_MESSAGE)
                ) {
                    advertLoader = DualFullscreenAdvertsLoaderProvider.getInstance()
                        .getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                } else {
                    advertLoader =
                        fragment.routerMediation
                            .getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                }
            } else {
                advertLoader =
                    fragment.routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            }

            // The adId from the logged ad intent tags each later failure report and the delivery
            // popup for this send.
            val adId = fragment.sendLogAdIntent(showAdvert, advertLoader)

            if (!isThereAnyPopupAndShown) {
                // Ads must be enabled, the advert timer due and showAdvert true; if any of these
                // fails, the attempt is logged as wrong requirements.
                if (fragment.adsEnabled() && SweetMeet.isTimeToShowAdvert() && showAdvert) {
                    // With replaceShowAdvertInChatAfterPopup off, an interstitial is prepared for
                    // human partners when a loader exists; with it on, the delivery popup path
                    // below takes the advert's place.
                    if (!SharedPrefs.getInstance()
                            .getBoolean("replaceShowAdvertInChatAfterPopup", false)
                    ) {
                        if (!SweetMeet.isSupportUser(fragment.mUser) && !SweetMeet.isSweety(
                                fragment.mUser
                            )
                        ) {
                            if (advertLoader != null) {
                                fragment.prepareAdvert()
                            } else {
                                fragment.sendAdFailed(
                                    showAdvert.toString(),
                                    adId,
                                    "messages.sendMessage ads null"
                                )
                            }
                        } else {
                            fragment.sendAdFailed(
                                showAdvert.toString(),
                                adId,
                                "messages.sendMessage system user"
                            )
                        }
                    } else {
                        // после ответа в чат выводить попапы
                        if (!AdvertSettingsProvider.getInstance()
                                .isHasGlobalCountDown(AdsMediationBase.Places.AFTER_MESSAGE)
                            || SweetMeet.isTimeToShowAdvertInPlace(PlacementItemConfig.PLACE.GLOBAL)
                        ) {
                            // The delivery popup needs both the timing check above and a
                            // deliveryPopup object in the response; otherwise nothing is shown and
                            // no failure is logged.
                            if (response.has("deliveryPopup") && response.get("deliveryPopup") is JsonObject) {
                                val popup = Gson().fromJson<MessageDeliveryPopup?>(
                                    response.get("deliveryPopup"),
                                    MessageDeliveryPopup::class.java
                                )
                                fragment.showDeliveryPopup(popup!!, adId)
                            }
                        }
                    }
                } else {
                    fragment.sendAdFailed(
                        showAdvert.toString(),
                        adId,
                        "messages.sendMessage wrong requirements"
                    )
                }

                // postAction runs before always(), and any exception it throws is discarded.
                try {
                    postAction?.call()
                } catch (e: Exception) {
                }

                always()
            }
        } else {
            // Unknown or absent codes map to resource 0, which gives no toast and no code-specific
            // fail intent. For error_code 24 the limited-messages toast is shown, the fail intent
            // carries 24, the statistic is error_after_sent_code_24, and onError(null) then adds a
            // generic fail intent and re-enables controls.
            var errorResultCode = "empty"
            if (response.has("error_code")) {
                errorResultCode =
                    response.get("error_code").getAsString()
            }

            val messageResId = when (errorResultCode) {
                "2" -> R.string.chat_you_are_in_blacklist
                "3" -> R.string.chat_message_has_bad_site_url
                "8" -> R.string.chat_message_is_empty
                "21" -> R.string.chat_user_is_blocked
                "24" -> R.string.chat_message_limited
                else -> 0
            }

            if (messageResId != 0) {
                Toast.makeText(fragment.getActivity(), messageResId, Toast.LENGTH_SHORT).show()
                fragment.sendFailIntent("messages.sendMessage message not sent. Error code: " + errorResultCode)
            }

            StatisticsManager.getInstance().send(
                "ACTIVITY_CHAT",
                "error_after_sent_code_" + errorResultCode
            )

            onError(null)
        }
        // Runs after both branches, but not after any of the early returns above.
        fragment.sendUserMutualStatistic()

        // accentDialogStartAfterSecond is in seconds: a value of 5 posts refreshToolbar on the
        // main looper 5000 ms later.
        if (response.has("accentDialogStartAfterSecond")) {
            val showAccentAfterMessage =
                response.get("accentDialogStartAfterSecond")
            if (showAccentAfterMessage is JsonPrimitive) {
                val delay =
                    response.get("accentDialogStartAfterSecond").getAsInt()
                Handler(Looper.getMainLooper()).postDelayed(
                    { refreshToolbar() },
                    delay * 1000L
                )
            }
        }

        // Applies only when actionSucceeded is false, needReward is true and the fragment is
        // attached. file must be non-null here because showPhoto unwraps it.
        if (response.has("photo_send_reward")) {
            val obj = response.get("photo_send_reward").getAsJsonObject()
            if (obj.has("actionSucceeded")) {
                val success = obj.get("actionSucceeded").getAsBoolean()
                if (!success) {
                    if (obj.has("needReward") && obj.get("needReward")
                            .getAsBoolean()
                    ) {
                        if (fragment.isAdded()) {
                            // If the rewarded ad is not loaded yet, the photo view gets a
                            // forced-state action that toasts ad_not_ready, logs a free click,
                            // reports the rewarded intent and resends the same message with the
                            // final flag set to true.
                            if (!fragment.rewardedSendPhotoMediation.isLoaded()) {
                                fragment.chatPhotoForReward
                                    .setAdsForcedState {
                                        Toast.makeText(
                                            fragment.getContext(),
                                            R.string.ad_not_ready,
                                            Toast.LENGTH_LONG
                                        ).show()
                                        val adsForcedParams: MutableMap<String?, String?> =
                                            HashMap()
                                        adsForcedParams.put(
                                            "name",
                                            "click"
                                        )
                                        adsForcedParams.put(
                                            "subtype",
                                            "free"
                                        )
                                        adsForcedParams.put(
                                            "type",
                                            "photo_sent_by_reward_status"
                                        )
                                        adsForcedParams.put(
                                            "user_id_second",
                                            fragment.mUser!!.getId()
                                        )
                                        Statistic.getInstance()
                                            .incrementEvent(adsForcedParams)
                                        fragment.sendRewardedIntent(
                                            fragment.rewardedSendPhotoMediation,
                                            AdsMediationBase.Places.PHOTO_SEND_REWARD
                                        )
                                        fragment.sendMessage(
                                            text,
                                            messageType,
                                            file,
                                            postAction,
                                            true
                                        )
                                    }
                            }

                            // The preview is shown, and the rewarded mediation's state listener is
                            // replaced by one holding a PhotoRewardSender built from this send's
                            // text, type, file and postAction.
                            fragment.chatPhotoForReward
                                .showPhoto(fragment.mUser!!.getId(), file!!)
                            fragment.rewardedSendPhotoMediation
                                .setOnRewardStateListener(
                                    PhotoRewardStateListener(PhotoRewardSender(fragment, text, messageType, file, postAction))
                                )
                        }
                    }
                }
            }
        }
    }
}
