package ru.dratatra.sweetmeet.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import com.talvonex.holdinglibrary.HoldingButtonLayout
import com.google.gson.JsonObject

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation
import ru.dratatra.sweetmeet.models.chat.ChatPaidChattersModel
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.utils.MultiSelectionUploadHelper
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.requestPermissions
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager
import ru.dratatra.sweetmeet.utils.chat.ChatTooltip
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.websocket.WebSocketListener

abstract class BaseModernChatFragment : BaseFragment(),
    View.OnClickListener,
    SoftKeyboardLayoutManager.OnSoftKeyboardListener,
    ModernChatAdapter.OnItemClickListener,
    OnFileSelectedListener,
    ActionMode.Callback,
    WebSocketListener,
    DrawerLayout.DrawerListener,
    SupportChatInfoBoxFragment.Listener,
    ProfileContentMappingPoint {

    @BindView(R.id.rlPersonalDataAlert)
    lateinit var rlPersonalDataAlert: ConstraintLayout

    @JvmField
    @BindView(R.id.layoutInputs)
    var mInputViewContainer: ViewGroup? = null

    @BindView(R.id.user_detail_container)
    lateinit var mUserDetailContainer: View

    var tooltipContainer: RelativeLayout? = null

    lateinit var mSendGiftView: View
    lateinit var mSendView: ImageView
    lateinit var mVoiceRecordView: ImageView
    var mIsLoaded: Boolean = false

    protected lateinit var mUser: UserModel

    lateinit var mRecordLayout: HoldingButtonLayout
    var isEnableAudioMessages: Boolean = false

    private var isNeedHideInputAfterSend = false

    var mAnswerSaveBtn: TextView? = null
    private var mAnswersRv: RecyclerView? = null

    @BindView(R.id.llRewardTimeEnded)
    lateinit var mLlRewardtimeEnded: LinearLayout

    var routerMediation: FullscreenAdvertsLoaderProvider = FullscreenAdvertsLoaderProvider.getInstance()
    private var rewardTimer: CountDownTimer? = null

    /**
     * Bound to the main looper so posted callbacks run on the UI thread.
     */
    private var mPersonalDataHandler: Handler = Handler(Looper.getMainLooper())

    var mCacheMessageList: MutableList<Message> = mutableListOf()
    var isFirstMessageMotivatorShown = false
    private lateinit var mFirstMessageMotivatorContainer: RelativeLayout
    private var isQuestionSended = false

    private var mIsNeedUpdate = false


    private fun handleQuestionTooltipSendButton(question: String) {

        // This guard drops repeat taps while a request is in flight. It is cleared on error and at
        // the end of onSuccess, so the question can be sent again afterwards.
        if (isQuestionSended) return
        isQuestionSended = true

        val parameters = OapiRequest.Parameters().apply {
            put("uid", mUser.id)
            put("question", question)
        }

        OapiRequest("messages.sendQuestion", parameters, 1).send(object : OapiRequest.OapiCallbackObject() {
            override fun onError(e: OapiRequest.OapiError?) {
                isQuestionSended = false
                sendFailIntent("messages.sendQuestion request failed")
            }

            override fun onSuccess(json: JsonObject) {
                tooltipContainer?.visibility = View.GONE
                if (baseActivity != null ) {
                    if(baseActivity is ChatActivity) {
                        (baseActivity as ChatActivity).incrementSendedMessagesCounter()
                    }
                }

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "question_tooltip_send_question")

                // A response without "showAdvert" counts as permission to show an ad.
                val showAdvert = if (!json.has("showAdvert"))
                    true
                else
                    json.get("showAdvert").asBoolean

                if (AdvertSettingsProvider.getInstance().isCooldownEnableOnChatExitAdvert) {
                    if (baseActivity is ChatActivity) {
                        (baseActivity as ChatActivity).setShowAdvertValue(showAdvert)
                    }
                }

                // The dual provider is used only when the expensive/cheaper logic is on and
                // AFTER_MESSAGE is in its union placements list. Otherwise the router provider
                // supplies the loader, the same choice initAd makes.
                val advertLoaderByProvider: AdsFullscreenMediation?
                if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled) {
                    advertLoaderByProvider = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                } else {
                     advertLoaderByProvider = if (DualFullscreenAdvertsLoaderProvider.getInstance()
                            .isPlacementInUnionPlacementsList(AdsMediationBase.Places.AFTER_MESSAGE)) {
                        DualFullscreenAdvertsLoaderProvider.getInstance()
                            .getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                    } else {
                        routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                    }
                }
                // The ad intent is logged before the checks below, so it is sent whether or not an
                // ad is shown.
                val isMultiLogicMediationEnabled = sendLogAdIntent(showAdvert, advertLoaderByProvider)
                // An ad is prepared only if ads are enabled, the show interval has passed, the
                // server allowed it, the peer is neither a support user nor Sweety, and a loader
                // exists. Each failed condition reports its own reason.
                if (adsEnabled() && SweetMeet.isTimeToShowAdvert() && showAdvert) {
                    if (!SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
                        if (advertLoaderByProvider != null) {
                            prepareAdvert()
                        } else {
                            sendAdFailed(showAdvert.toString(), isMultiLogicMediationEnabled, "messages.sendQuestion intent sent, ads null")
                        }
                    } else {
                        sendAdFailed(showAdvert.toString(), isMultiLogicMediationEnabled, "messages.sendQuestion system user")
                    }
                } else {
                    sendAdFailed(showAdvert.toString(), isMultiLogicMediationEnabled, "messages.sendQuestion wrong requirements")
                }
                isQuestionSended = false
            }
        })
    }


    private fun handleSocketPaidChatters(json: JsonObject) : UserMessage? {
        if( json.has("paid_chatters")) {
            val paidChatters : JsonObject = json.get("paid_chatters").asJsonObject
            // The flag is true only for the value 1; any other integer gives false. Null is
            // returned when either key is missing.
            if(paidChatters.has("showLoseConnectionSoonMessage")){
                return handlePaidChattersDontLose(ChatPaidChattersModel(true,
                        paidChatters["showLoseConnectionSoonMessage"].asInt == 1,
                        false))
            }
        }
        return null
    }

    private fun handleStartRecordHandler(message: android.os.Message): Boolean {
        if (activity == null) return false
        // Recording starts only from the permission callback. The method returns false in every
        // case.
        val perms = arrayOf("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE")
        requestPermissions(perms) { _, _ -> recordingProvider!!.startFileRecording() }
        return false
    }

    private fun handleTooltipButtonClick(tooltip: ChatTooltip, tooltipLayout: RelativeLayout) {
        handleTooltipButtonClick(tooltip.getType(), tooltipLayout)
    }


    private fun handleUploadMotivatorActionClick(v: View) {
        activity ?: return

        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_CHAT",
            "on_empty_dialog_photo_upload_click"
        )

        showUploadPhotoDialog()

        unsubscribeOnDestroy(
            MultiSelectionUploadHelper.getInstance().getUploadEventsObsSingle(
                { },
                null
            ),
            { uploadBaseModelTask ->
                setPhotoMotivatorVisibility(uploadBaseModelTask)
            },
            { }
        )
    }


    private fun hasNewMessages(response: JsonObject) : Boolean {
        val messagesArray = response.getAsJsonArray("list")
        val newMessagesList = messagesArray
            .map { obj -> UserMessage(obj.asJsonObject) }
            .toList()
        sendOnStartChatStatistics(newMessagesList)

        // An update is needed when either list is empty or the server returned more messages than
        // are cached. The loop below only runs when the new list is no longer than the cache, so
        // indexing the cache by the new list's indices stays in range.
        if (newMessagesList.isEmpty() || mCacheMessageList.isEmpty() || newMessagesList.size > mCacheMessageList.size) {
            mIsNeedUpdate = true
        } else {
            mIsNeedUpdate = false
            // сравниваем сообщения по id, а для пары текстовых сообщений ещё и по тексту
            // если отличий не обнаружено, кэш соответствует действительности
            // если отличия обнаружены, список нужно обновить
            for (i in newMessagesList.indices) {
                // Cache entries that are not UserMessage are skipped, so they never trigger an
                // update.
                if (mCacheMessageList[i] is UserMessage) {
                    val newMessage = newMessagesList[i]
                    val oldMessage = mCacheMessageList[i] as UserMessage
                    if (newMessage.id == oldMessage.id) {
                        // If the ids match, a difference counts only when both messages are TEXT
                        // and their texts differ. Any id mismatch falls through to the update
                        // flag.
                        if (newMessage.type != UserMessage.Type.TEXT || oldMessage.type != UserMessage.Type.TEXT
                            || newMessage.text == oldMessage.text) continue
                    }
                    mIsNeedUpdate = true
                    break
                }
            }
        }

        // This returns true only when the cache was empty, which always sets the update flag
        // above. A non-empty cache always returns false and leaves mIsNeedUpdate set for later
        // use.
        if (mIsNeedUpdate && mCacheMessageList.isEmpty()) {
            mIsNeedUpdate = false
            mIsLoaded = false
            return true
        }
        return false
    }

    internal fun hideChatTooltip() {
        if (tooltipContainer?.visibility == View.VISIBLE) {
            tooltipContainer?.visibility = View.GONE
        }
    }

    private fun hideCounterAndButtons() {
        mLlRewardtimeEnded.visibility = View.GONE
        // Cancelled so the countdown does not keep ticking after its views are hidden.
        rewardTimer?.cancel()
    }

    private fun hideEmptyMessage() {
        view?.run {
            // Shows the mutual-match text and avatars and hides the chat_mutual view.
            findViewById<View>(R.id.chat_mutual_text).visibility = View.VISIBLE
            findViewById<View>(R.id.chat_mutual_avatars_container).visibility = View.VISIBLE
            findViewById<View>(R.id.chat_mutual).visibility = View.GONE
        }
    }

    internal fun hideFirstMessageMotivator() {
        isFirstMessageMotivatorShown = false
        mFirstMessageMotivatorContainer.visibility = View.GONE
    }


    private fun hideOnlyVipCanSendCustom() {
        mInputViewContainer?.visibility = View.VISIBLE
    }

    private fun hidePersonalDataAlert() {
        if (isAdded) {
            // Clears every pending callback so a queued show of the alert cannot bring it back
            // after it is hidden. The isAdded check keeps this from running on a detached
            // fragment.
            mPersonalDataHandler.removeCallbacksAndMessages(null)
            rlPersonalDataAlert.visibility = View.GONE
        }
    }

    private fun hideSendButton() {
        // A button that is already GONE is left as is, so no animation runs.
        if (mSendView.visibility == View.GONE) return

        if (isEnableAudioMessages) {
            // With audio messages on, the send button shrinks to zero and becomes INVISIBLE,
            // keeping its layout space, while the gift button is shown. With audio off, it is only
            // disabled and stays visible.
            mSendView.animate().scaleX(0f).scaleY(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (mSendView == null) return
                        mSendView.visibility = View.INVISIBLE
                        mSendGiftView.visibility = View.VISIBLE
                    }
                })
        } else {
            mSendView.isEnabled = false
        }

        if (isEnableAudioMessages) {
            // The voice button scales back to full size, and the record layout is shown once the
            // animation ends.
            mVoiceRecordView.animate()
                .scaleY(1f)
                .scaleX(1f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (mVoiceRecordView != null && mRecordLayout != null) {
                            mVoiceRecordView.visibility = View.VISIBLE
                            mRecordLayout.visibility = View.VISIBLE
                        }
                    }
                })
        }
    }

    internal fun hideUserDetailInfoBlock() {
        mUserDetailContainer.visibility = View.GONE
    }

    private fun initAd() {
        val isDualProvider = AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled &&
                DualFullscreenAdvertsLoaderProvider.getInstance()
                    .isPlacementInUnionPlacementsList(AdsMediationBase.Places.AFTER_MESSAGE)
        val advertLoaderFullscreenMediation: AdsFullscreenMediation? =
            if (isDualProvider) {
                DualFullscreenAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            } else {
                routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            }
        // On the dual path only the dual provider is initialised, and the loader picked above is
        // not used.
        if (isDualProvider) {
            DualFullscreenAdvertsLoaderProvider.getInstance().init(activity as ReferrerActivity?)
            return
        }
        advertLoaderFullscreenMediation!!.init(baseActivity)
    }

    private fun initAnswerContainer(message: UserMessage) {
        // For "string", a typed answer is expected, so input stays visible and is marked to be
        // hidden after sending. Multi-value types hide the input and show the answer list with its
        // save button. "selector" shows the list without touching the save button. Unknown types
        // hide both the input and the list.
        when(message.getBotAnswerType()) {
            "string" -> {
                isNeedHideInputAfterSend = true
                mAnswersRv?.setVisibility(View.GONE)
                mAnswerSaveBtn?.setVisibility(View.GONE)
                mInputViewContainer?.setVisibility(View.VISIBLE)
            }
            "tags", "diapason", "range_diapason", "range_selector", "date" -> {
                mInputViewContainer!!.setVisibility(View.GONE)
                mAnswersRv?.setVisibility(View.VISIBLE)
                mAnswerSaveBtn?.setVisibility(View.VISIBLE)
            }
            "selector" -> {
                mAnswersRv?.setVisibility(View.VISIBLE)
                mInputViewContainer?.setVisibility(View.GONE)
            }
            else -> {
                mInputViewContainer!!.setVisibility(View.GONE)
                mAnswersRv?.setVisibility(View.GONE)
            }
        }
    }
}
