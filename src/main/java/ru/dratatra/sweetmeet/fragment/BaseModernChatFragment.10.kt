package ru.dratatra.sweetmeet.fragment

import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.view.ActionMode
import androidx.drawerlayout.widget.DrawerLayout
import butterknife.BindView
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import okhttp3.Call
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.fragment.dialog.ChatRulesFemaleDialog
import ru.dratatra.sweetmeet.fragment.dialog.ChatRulesMaleDialog
import ru.dratatra.sweetmeet.fragment.gift.OnPresentCrushCallback
import ru.dratatra.sweetmeet.manager.CountersManager
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation
import ru.dratatra.sweetmeet.models.messages.CrushGiftData
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider
import ru.dratatra.sweetmeet.providers.advert.PlacementItemConfig
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.SMLogger
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.chat.MessageDeliveryPopup
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.websocket.WebSocketListener

abstract class BaseModernChatFragment : BaseFragment(), View.OnClickListener, SoftKeyboardLayoutManager.OnSoftKeyboardListener, ModernChatAdapter.OnItemClickListener, OnFileSelectedListener, ActionMode.Callback, WebSocketListener, DrawerLayout.DrawerListener, SupportChatInfoBoxFragment.Listener, ProfileContentMappingPoint {
    protected lateinit var mUser: UserModel
    private var mAddPhotoRequest: Call? = null
    private var isInAdShowingState = false
    var mGotDialogRequestTimestamp: Long = 0
    private var mIsReplyMessageOnMutual = false
    private var mPreloaderHandler: Handler? = null

    @JvmField
    @BindView(R.id.preloader)
    var mPreloaderView: View? = null

    private var canSend11Stat = false
    private var canSend11StatCalculated = false
    private var mStartTypingStatSent = false
    var mFromSource: String? = null
    private var mIsFirstMessage = false
    var mCacheMessageList: MutableList<Message> = ArrayList()
    var isHashCrushNotification = false
    private var rewardShowCounter = 0
    private var selectedShowOption = 0

    val routerMediation: FullscreenAdvertsLoaderProvider = FullscreenAdvertsLoaderProvider.getInstance()

    private fun sendPaidPhoto(photo: Uri) {
        val parameters = OapiRequest.Parameters()
        parameters.put("product", 17)
        parameters.put("param", mUser.id)
        OapiRequest("billing.coins", parameters).send(object : OapiRequest.OapiCallbackObject {
            override fun onSuccess(obj: JsonObject) {
                val code = obj["code"].asInt
                // -1 means the coin balance is too low. 1 means the purchase went through and the
                // upload may start. Any other code, or a request error, only shows the purchase
                // error toast.
                if (code == -1) {
                    showNotEnoughCoinsPopup("photo_upload")
                } else if (code == 1) {
                    sendPhoto(photo)
                } else {
                    // The callback can arrive after the fragment has lost its context, so the
                    // toast is shown only while a context exists.
                    if (context != null) Toast.makeText(
                            context,
                            R.string.purchase_error_for_coins, Toast.LENGTH_LONG
                    ).show()
                }
            }

            override fun onError(e: OapiRequest.OapiError?) {
                if (context != null) Toast.makeText(
                        context,
                        R.string.purchase_error_for_coins, Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Отправить фотка из чата
     */
    private fun sendPhoto(photo: Uri) {
        // Input stays disabled and the preloader stays visible until the upload callback returns,
        // so a second attach cannot start meanwhile.
        enableControls(false)
        mPreloaderView?.visibility = View.VISIBLE

        val parameters = OapiRequest.Parameters()
        parameters.put("photo", photo)

        SMLogger.getInstance().sendLog("smPhotoUpload", "BaseChatFragment#sendPhoto|start")

        mAddPhotoRequest = OapiRequest("messages.addPhoto", parameters).send(object : OapiRequest.OapiCallbackObject {
            override fun onSuccess(obj: JsonObject) {
                // The response can arrive after the fragment is detached, and views or the
                // activity must not be touched then.
                if (!isAdded) return

                mPreloaderView?.setVisibility(View.GONE)
                // A missing or false "status" is handled through the error path, which restores
                // the controls and shows the attach error.
                if (obj.has("status") && obj.getAsJsonPrimitive("status").asBoolean) {
                    val photoJson: JsonObject = obj.getAsJsonObject("photo")
                    val id: Long = photoJson.getAsJsonPrimitive("id").asLong

                    // The uploaded photo is sent as a message body that references the server
                    // photo id, for example "[photo:123]".
                    sendMessage("[photo:$id]", photo)

                    SMLogger.getInstance().sendLog("smPhotoUpload", "BaseChatFragment#sendPhoto|success")
                } else {
                    onError(null)

                    SMLogger.getInstance().sendLog("smPhotoUpload", "BaseChatFragment#sendPhoto|failed_empty_status")
                }
            }

            override fun onError(err: OapiRequest.OapiError?) {
                if (!isAdded) return

                mPreloaderView?.visibility = View.GONE
                enableControls(true)

                SMLogger.getInstance().sendLog("smPhotoUpload", "BaseChatFragment#sendPhoto|failed_empty_request")

                if (isAdded) {
                    Toast.makeText(activity, R.string.chat_attach_error, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun sendPhotoToAssist(photoUri: Uri) {
        val params = HashMap<String, String>()
        params["source"] = "assistant"
        PhotoManager.getInstance().uploadPhoto(photoUri, null, true, params, false)
    }

    private fun sendPresentCrushRequest(newState: String?, callback: OnPresentCrushCallback?) {
        val parameters = OapiRequest.Parameters()

        parameters.put("user_id", mUser.id)
        if (newState != null) {
            parameters.put("new_state", newState)
        }

        OapiRequest("meeting.presentCrushGift", parameters).send(object : OapiRequest.OapiCallback {
            override fun onSuccess(`object`: JsonElement) {
                if (`object`.asJsonObject.members.containsKey("dialogStatus") && `object`.asJsonObject["dialogStatus"] is JsonObject) {
                    // Dialog status statistics are sent only for the initial query (null state) or
                    // an activation, not for other state changes.
                    if (newState == null || newState == "activated") {
                        val dialogStatus = `object`.asJsonObject["dialogStatus"].asJsonObject
                        val tree: LinkedTreeMap<String, JsonElement> = dialogStatus.members
                        val dlgStatus = if (tree.containsKey("status")) dialogStatus["status"].asString else null

                        val isSwitchedFromBI =
                            tree.containsKey("user_render_type_2") && dialogStatus["user_render_type_2"].asBoolean

                        val userId = mUser.id
                        var biAppId = if (mUser.biAppId != null) mUser.biAppId else null
                        // When the server reports user_render_type_2, the event is attributed to
                        // "_system.cc" instead of the user's own biAppId.
                        if (isSwitchedFromBI) biAppId = "_system.cc"

                        // Sweety and support accounts are excluded from this dashboard event.
                        if (!SweetMeet.isSweety(mUser.id) && !SweetMeet.isSupportUser(mUser.id))
                            BIDashboardEvents().sendApChatSendMessage(dlgStatus, userId, biAppId)
                    }
                }
                // Without "data", the callback still fires with null so the caller can clear any
                // crush state.
                if (!`object`.asJsonObject.members.containsKey("data")) {
                    callback?.onCrushDataReceived(null)
                    return
                }
                // When "data" is present, this expects data.action_data to be a JSON object,
                // otherwise parsing throws.
                val jsonObject = `object`.asJsonObject["data"].asJsonObject["action_data"].asJsonObject

                val crushGiftData = Gson().fromJson(jsonObject, CrushGiftData::class.java)
                // The notification flag is set only for a gift that is neither expired nor
                // activated.
                isHashCrushNotification = !crushGiftData.isExpired && !crushGiftData.isActivated
                callback?.onCrushDataReceived(crushGiftData)
            }

            // Errors are ignored, and the callback is not invoked at all in that case.
            override fun onError(error: OapiRequest.OapiError?) {}
        })
    }

    private fun sendPromoWatchedRequest(type: String?) {
        val parameters = OapiRequest.Parameters()

        parameters.put("sender_id", mUser.id)
        if (type != null) {
            parameters.put("type", type)
        }
        OapiRequest("messages.SetPromoWatched", parameters).send()
    }

    private fun sendRewardStat(showed: Int) {
        val params = HashMap<String, Any>()
        // "requested" is the selected number of shows and "showed" is how many actually completed,
        // so the two can differ.
        params["requested"] = selectedShowOption
        params["showed"] = showed

        StatisticsManager.getInstance()
            .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_reward_count_show", params)
        StatisticsManager.getInstance()
            .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_reward_complete")

        val req = OapiRequest.Parameters()
        req.put("place", "messenger_send")
        req.put("uid", getUser().id)
        req.put("num", showed)
        OapiRequest("advert.reward", req).send()
        // The counter restarts after every report, so each report covers only the shows since the
        // previous one.
        rewardShowCounter = 0
    }

    fun sendRewardedIntent(mediation: AdsMediationBase, fullscreenPlacement: AdsMediationBase.Places) {
        // Without a resolved provider there is no ad unit to report, so nothing is logged.
        if (mediation.currentProvider == null) {
            return
        }

        val params1 = HashMap<String, String>()
        val params2 = HashMap<String, Any>()

        // The same place and stat ids go to both trackers. Only the Statistic event also carries
        // the name and place_status.
        val adId = mediation.currentAdUnit.placementId
        val adStatId = AdvertSettingsProvider.getInstance().getPlacementIdByName(fullscreenPlacement.getId()).toString()
        params1["name"] = "perfect_intent"
        params1["place_id"] = adId
        params1["stat_placement_id"] = adStatId
        params1["place_status"] = mediation.getPlaceStatus()
        params2["place_id"] = adId
        params2["stat_placement_id"] = adStatId
        params1["block"] = "1"
        params2["block"] = "1"

        val pndEvent = MediationPNDProvider.getInstance().getOrCreate(mediation.getPlaceId())

        pndEvent.setProvider(mediation.currentProvider)
            .setStatPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mediation.getPlaceId()))
            .setAdGroup(mediation.currentAdUnit.group)
            .setPlacementId(mediation.currentAdUnit.placementId)
            .sendLogAdIntentSuppressed()

        Statistic.getInstance().incrementEvent(params1)

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_REAL_INTENT", "perfect_intent", params2)
    }

    private fun sendShowStat() {
        StatisticsManager.getInstance()
            .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_reward_started")
    }

    private fun sendStartTypingStat() {
        // This is sent once per fragment, and only after a dialog load timestamp has been
        // recorded. For example, a timestamp of 10_000 and typing at 12_500 reports "2500".
        if (!mStartTypingStatSent && mGotDialogRequestTimestamp > 0) {
            mStartTypingStatSent = true

            val delay = System.currentTimeMillis() - mGotDialogRequestTimestamp
            val params = HashMap<String, String>()
            params["name"] = "delay"
            params["type"] = "input_text"
            params["value"] = java.lang.Long.toString(delay)
            Statistic.getInstance().incrementEvent(params)
        }
    }

    fun sendUserMutualStatistic() {
        if (isMutual()) {
            if (mIsFirstMessage) {
                if (Statistic.getInstance().isFirstSession) {
                    Statistic.getInstance().increment(2127)
                }
                if (Statistic.getInstance().isFirstDay) {
                    Statistic.getInstance().increment(2126)
                }
                // The flag is cleared so that only the first message counts as first. Later
                // messages fall to the reply branch, and only when mIsReplyMessageOnMutual is set.
                mIsFirstMessage = false
            } else if (mIsReplyMessageOnMutual) {
                if (Statistic.getInstance().isFirstSession) {
                    Statistic.getInstance().increment(2129)
                }
                if (Statistic.getInstance().isFirstDay) {
                    Statistic.getInstance().increment(2128)
                }
            }
        }
    }


    private fun setChatRead() {
        val parameters: OapiRequest.Parameters = OapiRequest.Parameters()
        parameters.put("uid", mUser.id)
        val oapiRequest = OapiRequest("messages.read", parameters)
        oapiRequest.send()

        // Unread counters are refreshed here only in paid-chatters mode.
        if (PaidChattersConfigProvider.isPaidChattersEnable) {
            CountersManager.getInstance().refresh()
        }
    }

    fun shouldSendOneOnOneStats() {
        // This runs at most once per fragment instance. Later calls keep the first result even if
        // mCacheMessageList grows afterwards.
        if (canSend11StatCalculated) return
        canSend11StatCalculated = true
        val sentChatIds = SharedPrefs.getInstance().getStringSet("chat_one_on_one_stat_sent", null)
        // A chat whose id is already in the "chat_one_on_one_stat_sent" set is never evaluated
        // again, so canSend11Stat stays false for it.
        if (sentChatIds == null || !sentChatIds.contains(getUserId())) {
            var messageType: Boolean? = null
            var replacementsCount = 0
            // Counts how often the sender side changes while walking the cached list in order. For
            // example, my, my, theirs, theirs gives 1, and my, theirs, my gives 2. An empty or
            // one-sided list gives 0.
            for (message in mCacheMessageList) {
                if (messageType == null) {
                    messageType = message.isMy()
                } else if (message.isMy() != messageType) {
                    replacementsCount++
                    messageType = message.isMy()
                }
            }
            // The stat qualifies only when the cached history has exactly one switch between the
            // two sides.
            if (replacementsCount == 1) {
                canSend11Stat = true
            }
        }
    }

    private fun showAdvert() {
        var fullscreenAdvertMediation: AdsMediationBase?
        if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled) {
            // The dual loader is used only when expensive/cheaper logic is on and this placement
            // is in its union list. Otherwise the router loader is used.
            fullscreenAdvertMediation = if (DualFullscreenAdvertsLoaderProvider.getInstance().isPlacementInUnionPlacementsList(AdsMediationBase.Places.AFTER_MESSAGE)) {
                DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            } else {
                routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            }
        } else {
            fullscreenAdvertMediation = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
        }

        // The !! throws if neither provider returns a loader for AFTER_MESSAGE.
        val showAdState = fullscreenAdvertMediation!!.showAdvert()
        // State 1 is treated as shown, and both the place timestamp and the global timestamp are
        // recorded. Any other state triggers initAd() to prepare a new ad.
        if (showAdState == 1) {
            SharedPrefs.getInstance().set("lastTimeFullscreenAdvertShown", System.currentTimeMillis())
            if (AdvertSettingsProvider.getInstance().isHasGlobalCountDown(AdsMediationBase.Places.AFTER_MESSAGE)) {
                // Locale.ENGLISH keeps the key stable on devices whose default locale lowercases
                // differently, for example "lastTimeFullscreenAdvertShown_global".
                SharedPrefs.getInstance().set("lastTimeFullscreenAdvertShown_" + PlacementItemConfig.PLACE.GLOBAL.name.lowercase(Locale.ENGLISH), System.currentTimeMillis())
            }

            if (baseActivity != null && baseActivity is ChatActivity) {
                (baseActivity as ChatActivity).setFullscreenAdvertWasShown()
            }
        } else {
            initAd()
        }
    }

    private fun showAdvertWithPreloader() {
        if (!isAdvertReadyToShow()) {
            return
        }

        // The defaults apply when the prefs have no value: a 1000 ms delay with the preloader
        // enabled.
        val adPreloaderDelay = SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000)
        val enableFullscreenPreloader = SharedPrefs.getInstance().getBoolean("enableFullscreenPreloader", true)

        if (AdvertSettingsProvider.getInstance().isHasGlobalCountDown(AdsMediationBase.Places.AFTER_MESSAGE)) {
            // With a global countdown configured, the ad is skipped until the shared interval
            // since the last fullscreen ad has elapsed.
            if (!SweetMeet.isTimeToShowAdvertInPlace(PlacementItemConfig.PLACE.GLOBAL)) {
                return
            }
        }

        if (enableFullscreenPreloader) {
            // After the delay, the progress is hidden, the waiting flag is cleared, and only then
            // is the ad shown.
            mPreloaderHandler = Handler(object : Handler.Callback {
                override fun handleMessage(msg: android.os.Message): Boolean {
                    baseActivity?.hideProgress()
                    isInAdShowingState = false
                    showAdvert()
                    return true
                }
            })
            baseActivity?.showProgress(resources.getString(R.string.ad_preloader_text))
            mPreloaderHandler?.sendEmptyMessageDelayed(0, adPreloaderDelay.toLong())
            // This stays true while the delayed message is pending.
            isInAdShowingState = true
        } else {
            showAdvert()
        }
    }

    private fun showAdvertisement() {
        val isNormalUser = !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)

        var fullscreenAdvertMediation: AdsFullscreenMediation?
        if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled) {
            fullscreenAdvertMediation = if (DualFullscreenAdvertsLoaderProvider.getInstance().isPlacementInUnionPlacementsList(AdsMediationBase.Places.AFTER_MESSAGE)) {
                DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            } else {
                routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            }
        } else {
            fullscreenAdvertMediation = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
        }

        // The intent is logged before the user and loader checks, so skipped attempts are still
        // reported.
        sendLogAdIntent(isNormalUser, fullscreenAdvertMediation)

        if (!isNormalUser || fullscreenAdvertMediation == null) return

        prepareAdvert()
    }

    fun showChatRulesDialog() {
        StatisticsManager.getInstance()
            .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "chat_rules_shown")

        if (CurrentUserManager.getInstance().get().isMale) {
            val chatRulesMaleDialog = ChatRulesMaleDialog.newInstance()
            // Both variants are non-cancelable and share one tag, so the rules must be dismissed
            // through the dialog itself.
            chatRulesMaleDialog.isCancelable = false
            chatRulesMaleDialog.show(childFragmentManager, "ChatRulesFullScreenDialog")
        } else {
            val chatRulesFemaleDialog = ChatRulesFemaleDialog.newInstance()
            chatRulesFemaleDialog.isCancelable = false
            chatRulesFemaleDialog.show(childFragmentManager, "ChatRulesFullScreenDialog")
        }
    }

    fun showDeliveryPopup(popup: MessageDeliveryPopup, disableChatOnShowMessageDeliveryPopup: Boolean) {
        // Without a ready ad the popup is not shown. The failure is reported instead, and the
        // disable flag is passed along with it.
        if (!isAdvertReadyToShow()) {
            sendAdFailed("false", disableChatOnShowMessageDeliveryPopup, "showDeliveryPopup ad not ready")
            return
        }

        val deliveryPopupFragment = createDeliveryPopup(popup)
        deliveryPopupFragment.show(childFragmentManager, "MessageDeliveryPopupDialog")
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_CHAT",
            "popup_message_delivery_shown"
        )
        val paramsAnalyticsMap = HashMap<String, String?>()
        paramsAnalyticsMap["name"] = "show"
        paramsAnalyticsMap["type"] = "popup"
        paramsAnalyticsMap["subtype"] = "message_delivery_shown"
        paramsAnalyticsMap["source"] = mFromSource
        Statistic.getInstance().incrementEvent(paramsAnalyticsMap)
        // The first-message flag is set only after the popup has actually been shown.
        AdvertSettingsProvider.getInstance().setFirstMessageInChatSended(true)
    }
}
