package ru.dratatra.sweetmeet.fragment

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.HashMap
import java.util.concurrent.Callable

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.adapter.ChatTemplateMessagesAdapter
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.adapter.ModernChatAnswersAdapter
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation
import ru.dratatra.sweetmeet.models.messages.CrushGiftData
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.providers.ChatSettingProvider
import ru.dratatra.sweetmeet.services.EVENT_STATUS_CODE
import ru.dratatra.sweetmeet.services.EVENT_TYPE
import ru.dratatra.sweetmeet.services.SweetMeetEventBus
import ru.dratatra.sweetmeet.services.SweetMeetEventObject
import ru.dratatra.sweetmeet.utils.CrushRewardedTest
import ru.dratatra.sweetmeet.utils.ExtendedModernChatAdapter
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.chat.ChatTooltip
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.websocket.ReadData
import ru.dratatra.sweetmeet.websocket.WebSocketListener
import ru.dratatra.sweetmeet.widget.AiAssistantInChat

/**
 * Abstract base for chat screens. It receives clicks, keyboard, adapter, file, action-mode,
 * websocket and drawer callbacks in one place, so subclasses supply the actual send and upload
 * steps.
 */
abstract class BaseModernChatFragment : BaseFragment(), View.OnClickListener,
    SoftKeyboardLayoutManager.OnSoftKeyboardListener, ModernChatAdapter.OnItemClickListener,
    OnFileSelectedListener, ActionMode.Callback, WebSocketListener, DrawerLayout.DrawerListener,
    SupportChatInfoBoxFragment.Listener, ProfileContentMappingPoint {
    @BindView(R.id.chat_upload_photo_motivator_container)
    @JvmField
    var chatUploadPhotoMotivatorContainer: RelativeLayout? = null

    @BindView(R.id.clickDetector)
    lateinit var clickDetector: View

    @JvmField
    protected var mAdapter: ExtendedModernChatAdapter? = null
    private var mAnswersAdapter: ModernChatAnswersAdapter? = null
    lateinit var mAnswersContainer: LinearLayout
    private lateinit var mAnswersRv: RecyclerView
    var mAnswerSkipBtn: TextView? = null
    lateinit var mAnswerSaveBtn: TextView
    lateinit var mMessageEditText: EditText
    var mSendView: ImageView? = null
    private var isPreAnswersContainerShown = false
    var isPhotoStartUploading = false
    private lateinit var mFirstMessageRv: RecyclerView
    var tooltipContainer: RelativeLayout? = null

    @BindView(R.id.crush_notification_container)
    @JvmField
    var crushNotificationContainer: RelativeLayout? = null
    protected lateinit var mUser: UserModel
    var isDialogWithFakeUser = false
    var isHashCrushNotification = false
    private var isNeedShowGreatMoveDialog = false

    @BindView(R.id.coins_bubble_open_cta)
    @JvmField
    var paidCoinsBubbleOpenView: FrameLayout? = null

    @BindView(R.id.coins_bubble_container)
    @JvmField
    var paidCoinsBubbleContainer: LinearLayout? = null

    @BindView(R.id.coins_bubble_close_cta)
    @JvmField
    var paidCoinsBubbleCloseView: FrameLayout? = null

    @BindView(R.id.llRewardTimeEnded)
    @JvmField
    var mLlRewardtimeEnded: LinearLayout? = null

    @BindView(R.id.rlShopOverlay)
    @JvmField
    var mRlShopOverlay: RelativeLayout? = null

    /**
     * One rewarded loader per placement, obtained when the fragment is constructed. The first one
     * serves the store option pick, the second and third serve the later ticks, and the last one
     * serves photo sending.
     */
    private var mediation: AdsRewardedMediation = RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.MESSENGER_REWARD_FIRST)
    private var mediation1: AdsRewardedMediation = RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.MESSENGER_REWARD_SECOND)
    private var mediation2: AdsRewardedMediation = RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.MESSENGER_REWARD_THIRD)
    var rewardedSendPhotoMediation: AdsRewardedMediation = RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.PHOTO_SEND_REWARD)
    private var rewardShowCounter = 0
    private var selectedShowOption = 0

    @BindView(R.id.aiAssistantInChat)
    lateinit var aiAssistantInChat: AiAssistantInChat

    private var isEmojiClicked = false
    var mFromSource: String? = null
    var mAnswerToSend: String? = null


    /**
     * The views are hidden before sending, and the stored answer is cleared afterwards, so each
     * selected answer is sent at most once.
     */
    private fun onBotAnswerSaveClick(view: View) {
        mAnswerSaveBtn.visibility = View.GONE
        mAnswersContainer.visibility = View.GONE
        isPreAnswersContainerShown = false
        if (mAnswerSkipBtn != null) {
            mAnswerSkipBtn!!.visibility = View.GONE
        }
        sendMessage(mAnswerToSend)
        mAnswerToSend = null
    }

    private fun showBotAnswers(message: UserMessage) {
        mAnswersContainer.visibility = View.VISIBLE
        toggleAnswersPopup(true, null)
        // mAnswersAdapter must already be created. A new layout manager is attached on every call,
        // replacing any previous one.
        mAnswersAdapter!!.setData(message, message.questionItem.answers)
        mAnswersRv.layoutManager = LinearLayoutManager(context)
        mAnswersRv.setHasFixedSize(true)
        mAnswersRv.adapter = mAnswersAdapter
    }

    private fun setAiAssistantText(text: String) {
        mMessageEditText.setText(text)
    }

    private fun onAiAssistantClick(view: View) {
        aiAssistantInChat.initState(baseActivity, false)
    }

    private fun enableSendView() {
        if (mSendView != null) {
            mSendView!!.isEnabled = true
        }
    }

    private fun onCrushNotificationClick(view: View?) {
        onCrushInappPayBtnClick(null)
    }

    private fun onCrushRewardedClick(view: View?) {
        val params = HashMap<String, String>()
        params["name"] = "user_click_details_pop-up"
        params["type"] = "crush_gift"
        Statistic.getInstance().incrementEvent(params)
        CrushRewardedTest.sendNotificationClicked(mUser.id)
        startGiftActivity()
        // crushNotificationContainer must be bound, or the !! throws after the gift screen has
        // already been started.
        toggleView(crushNotificationContainer!!, false)
    }

    private fun onHelloTooltipCloseClick(view: View?) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "hello_tooltip_close_click")
        if (tooltipContainer != null) {
            tooltipContainer!!.visibility = View.GONE
        }
    }

    private fun onHelloTooltipClick(tooltip: ChatTooltip?, view: View?) {
        handleTooltipButtonClick(tooltip, tooltipContainer)
    }

    private fun showNudesMediation() {
        if (isAdded) {
            // The intent stat is sent before the ad is shown, and both are skipped when the
            // fragment is not attached.
            sendRewardedIntent(rewardedSendPhotoMediation, AdsMediationBase.Places.PHOTO_SEND_REWARD)
            rewardedSendPhotoMediation!!.showAdvert(AdsMediationBase.Places.PHOTO_SEND_REWARD)
        }
    }

    private fun onQuestionTooltipCloseClick(view: View?) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "question_tooltip_close")
        if (tooltipContainer != null) {
            tooltipContainer!!.visibility = View.GONE
        }
    }

    private fun onQuestionTooltipChangeClick(view: View?) {
        handleChangeQuestionTooltipBtn()
    }

    private fun onQuestionTooltipSendClick(tooltip: ChatTooltip, view: View?) {
        handleQuestionTooltipSendButton(tooltip.title)
    }

    private fun onRecommendationCloseClick(view: View?) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "recommendation_close_click")
        if (tooltipContainer != null) {
            tooltipContainer!!.visibility = View.GONE
        }
    }

    /**
     * The shared mFromSource is swapped to "chat_msg_recommendations" for this one send and put
     * back only inside the completion callback. If the callback never runs, the recommendation
     * source stays in place for later sends.
     */
    private fun onRecommendationClick(messageText: String, view: View?) {
        val fromSourceTemp = mFromSource
        mFromSource = "chat_msg_recommendations"
        sendMessage(messageText, null, null, object : Callable<Void?> {
            @Throws(Exception::class)
            override fun call(): Void? {
                mFromSource = fromSourceTemp
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "recommendation_send_message")
                if (tooltipContainer != null) {
                    tooltipContainer!!.visibility = View.GONE
                }
                return null
            }
        }, false)
    }

    private fun onStartRecordResult(isSuccessful: Boolean) {
        if (isSuccessful) {
            startVoiceRecord()
        }
    }

    private fun onUploadMotivatorSuccess(integer: Int) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_empty_dialog_photo_upload_success")
        // The flag is set on upload success and hides the empty-dialog motivator, so it is not
        // shown again while the upload runs.
        isPhotoStartUploading = true
        if (chatUploadPhotoMotivatorContainer != null) {
            chatUploadPhotoMotivatorContainer!!.visibility = View.GONE
        }
    }

    private fun disableSendIfEmpty() {
        // This only ever disables sending. Re-enabling is left to enableSendView, so the two must
        // be called as the text changes.
        if (mMessageEditText.text.length <= 0) {
            mSendView!!.isEnabled = false
        }
    }

    private fun onCoinsBubbleOpenClick(view: View?) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "coins_box_opened")
        paidCoinsBubbleOpenView!!.visibility = View.GONE
        paidCoinsBubbleCloseView!!.visibility = View.VISIBLE
        paidCoinsBubbleContainer!!.visibility = View.VISIBLE
    }

    private fun onCoinsBubbleCloseClick(view: View?) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "coins_box_closed")
        paidCoinsBubbleCloseView!!.visibility = View.GONE
        paidCoinsBubbleOpenView!!.visibility = View.VISIBLE
        paidCoinsBubbleContainer!!.visibility = View.GONE
    }

    /**
     * Fallback order is mediation1, then mediation2. When neither has an ad loaded, the counter
     * and buttons are hidden and the current rewardShowCounter is reported as the final count.
     */
    private fun onRewardAdvertTick() {
        if (mediation1.isLoaded) {
            Log.d("ADVERT_REWARD_TEST", "mediation1 ad showing")
            mediation1.showAdvert()
            sendShowStat()
        } else if (mediation2.isLoaded) {
            Log.d("ADVERT_REWARD_TEST", "mediation2 ad showing")
            mediation2.showAdvert()
            sendShowStat()
        } else {
            Log.d("ADVERT_REWARD_TEST", "ad not loaded, stop")
            hideCounterAndButtons()
            sendRewardStat(rewardShowCounter)
        }
    }

    /**
     * A null result means there is no gift to animate. In that case the follow-up dialog is
     * offered only when the setting is on and the current user is not VIP.
     */
    private fun handleCrushPurchaseData(data: CrushGiftData?) {
        if (data == null) {
            if (ChatSettingProvider.getInstance().isShowVipAfterCrushPurchaseEnabled
                && !CurrentUserManager.getInstance().get().isVip
            ) {
                isNeedShowGreatMoveDialog = true
                // The no-argument Handler binds to the calling thread's looper, so this must run
                // on a thread that has one. The isAdded check skips the dialog if the fragment was
                // detached during the 1000 ms delay.
                Handler().postDelayed({
                    if (this.isAdded) {
                        val fragment =
                            GreatMoveDialogFragment.newInstance("activate_gift")
                        fragment.show(childFragmentManager, "great_motive")
                    }
                }, 1000L)
            }
            return
        }

        // The notification flag is cleared before the animation opens, so a later
        // purchase-complete does not try to hide the container again.
        isHashCrushNotification = false
        updateAndOpenGiftAnimationScreen(data, true)
    }

    private fun onCrushPurchaseCompleted(
        placementName: String?,
        message: UserMessage?,
        data: List<*>?
    ) {
        // The container is hidden only when the flag says the notification is up, and the flag is
        // reset so this runs once.
        if (isHashCrushNotification) {
            isHashCrushNotification = false
            toggleView(crushNotificationContainer!!, false)
        }

        // The same fields go to two stat sinks, keyed "to"/"placement"/"gift_state" in both. Keep
        // them in step when adding fields.
        val statMap = HashMap<String, String?>()
        statMap["to"] = if (isDialogWithFakeUser) "CC" else "real_user"
        statMap["placement"] = placementName
        // Enum constants are singletons, so identity comparison behaves like equality here. A null
        // message also counts as a reply.
        if (message == null || message.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
            statMap["gift_state"] = "reply"
        }

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "purchase_vip_sympaty_purchase_completed", statMap)
        val mapStat = HashMap<String, String?>()
        mapStat["name"] = "sent"
        mapStat["type"] = "crush_gift"
        mapStat["to"] = if (isDialogWithFakeUser) "CC" else "real_user"
        mapStat["placement"] = placementName

        if (message == null || message.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
            mapStat["gift_state"] = "reply"
        }
        Statistic.getInstance().incrementEvent(mapStat)
        if (mAdapter != null) {
            // Pending recommendation bubbles are removed before the "activated" request, so they
            // are gone even if the request fails.
            mAdapter!!.removeMessageByType(UserMessage.Type.CRUSH_RECOMMENDATION)
        }
        sendPresentCrushRequest("activated", object : OnPresentCrushCallback {
            override fun onPresentCrushFinished(data: CrushGiftData?) {
                handleCrushPurchaseData(data)
            }
        })
    }

    private fun onCrushPurchaseError(
        placementName: String?,
        message: UserMessage?,
        errorCode: Int
    ) {
        val statMap = HashMap<String, String?>()
        statMap["to"] = if (isDialogWithFakeUser) "CC" else "real_user"
        statMap["placement"] = placementName
        if (message == null || message.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
            statMap["gift_state"] = "reply"
        }
        // -1 means the user closed the purchase flow
        val userClosed = errorCode == -1
        statMap["reason"] = if (userClosed) "user_close" else "other"

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "purchase_vip_sympaty_purchase_error", statMap)
        val mapStat = HashMap<String, String?>()
        mapStat["name"] = "buy_error"
        mapStat["type"] = "crush_gift"
        mapStat["to"] = if (isDialogWithFakeUser) "CC" else "real_user"
        mapStat["placement"] = placementName

        if (message == null || message.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
            mapStat["gift_state"] = "reply"
        }
        mapStat["reason"] = if (userClosed) "user_close" else "other"
        Statistic.getInstance().incrementEvent(mapStat)
    }

    private fun onCrushMessageGiftData(data: CrushGiftData?) {
        if (data == null) return

        updateAndOpenGiftAnimationScreen(data, false)
    }

    /**
     * The queue is cleared before the delayed dialog is scheduled, so events already queued are
     * dropped rather than replayed.
     */
    private fun onEventQueueCleared(`object`: SweetMeetEventObject?) {
        SweetMeetEventBus.instance.clearQueue()
        isNeedShowGreatMoveDialog = true
        Handler().postDelayed({
            if (isAdded) {
                val fragment = GreatMoveDialogFragment.newInstance("activate_gift")
                fragment.show(childFragmentManager, "great_motive")
            }
        }, 1000L)
    }

    private fun onReadDataReceived(dataObject: ReadData?) {
        mAdapter!!.markAsRead(true)
    }

    /**
     * The option number comes from the clicked view's tag as text. A tag that is not an integer
     * string, including a null tag (which Kotlin turns into "null"), makes toInt() throw
     * NumberFormatException.
     */
    private fun onRewardStoreOptionClick(view: View) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_reward_options_popup_action_selected")
        selectedShowOption = view.tag.toString().toInt()
        Log.d("ADVERT_REWARD_TEST", "reward store option clicked: $selectedShowOption")
        mRlShopOverlay!!.visibility = View.GONE
        // Only the first rewarded loader is tried here. If it is not ready, the reward-ended panel
        // is hidden and no other loader is attempted.
        if (mediation.isLoaded) {
            Log.d("ADVERT_REWARD_TEST", "mediation is ready")
            mediation.showAdvert()
            sendShowStat()
        } else {
            Log.d("ADVERT_REWARD_TEST", "mediation not ready, finish")
            mLlRewardtimeEnded!!.visibility = View.GONE
        }
    }

    private fun showClickDetector() {
        clickDetector.visibility = View.VISIBLE
    }

    private fun hideClickDetector() {
        clickDetector.visibility = View.GONE
    }

    private fun initAiAssistantOnCreate() {
        aiAssistantInChat.initState(baseActivity, true)
    }

    /**
     * Attach-photo defaults to available when the key is absent or not a primitive. Only the
     * string "1" counts as true, so "0", "true" or "yes" disable it. A numeric 1 also reads as
     * "1".
     */
    private fun handleAttachAndArrowFlags(messageObject: JsonObject) {
        var attachPhotoIsAvailable = true
        if (messageObject.has("attachPhotoIsAvailable")) {
            val messageJsonElement = messageObject["attachPhotoIsAvailable"]
            if (messageJsonElement is JsonPrimitive) {
                attachPhotoIsAvailable = messageObject["attachPhotoIsAvailable"].asString == "1"
            }
        }
        toggleAttachPhotoView(attachPhotoIsAvailable)
        if (messageObject.has("backArrowIsAvailable")) {
            val messageJsonElement = messageObject["backArrowIsAvailable"]
            if (messageJsonElement is JsonPrimitive) {
                val isBackArrowAvailable = messageObject["backArrowIsAvailable"].asString == "1"
                // The toolbar arrow is only ever switched on here. A value other than "1" leaves
                // it as it was.
                if (isBackArrowAvailable && activity is ChatActivity) {
                    (activity as ChatActivity?)!!.toggleToolbarArrow(isBackArrowAvailable)
                }
            }
        }
        if (messageObject.has("backArrowIsAvailable")) {
            val messageJsonElement = messageObject["backArrowIsAvailable"]
            if (messageJsonElement is JsonPrimitive) {
                val isBackArrowAvailable = messageObject["backArrowIsAvailable"].asString == "1"
                if (isBackArrowAvailable && activity is ChatActivity) {
                    (activity as ChatActivity?)!!.toggleToolbarArrow(isBackArrowAvailable)
                }
            }
        }
        // Recommendations are skipped when the host activity is gone or the screen was opened with
        // "from_open_likes" set. A missing extra defaults to false, so the check runs.
        if (activity != null && !activity!!.intent.getBooleanExtra("from_open_likes", false)) {
            checkRecommendation(messageObject)
        }
    }

    private fun notifyAdapterChanged() {
        mAdapter!!.notifyDataSetChanged()
    }

    private fun markAdapterAsRead() {
        mAdapter!!.markAsRead(true)
    }

    private fun updateCrushMessageInAdapter(data: CrushGiftData?) {
        if (mAdapter != null && data != null) {
            mAdapter!!.updateCrushMessage(data)
        }
    }

    /**
     * Posting to the main looper lets this be called from a background callback while the adapter
     * is still updated on the UI thread.
     */
    private fun postCrushGiftPopup(data: CrushGiftData?) {
        Handler(Looper.getMainLooper()).post(Runnable {
            updateCrushMessageInAdapter(data)
        })
    }

    private fun onEmojiSent(text: String?) {
        // The "smile" tag marks this as an emoji send. The click flag is reset after the send call
        // returns.
        sendMessage(text, "smile")
        isEmojiClicked = false
    }

    private fun scrollFirstMessageToMiddle(adapter: ChatTemplateMessagesAdapter) {
        // This targets the middle item. For example, 7 items scroll to position 3, and an empty
        // adapter scrolls to position 0.
        mFirstMessageRv.smoothScrollToPosition(adapter.itemCount / 2)
    }

    companion object {
        /**
         * Zero counts as no upload, and negative values are rejected too.
         */
        private fun isPositiveUploadCount(count: Int): Boolean {
            return count > 0
        }

        /**
         * All four conditions must hold: status OK, type CRUSH_GIFT, the VIP-after-purchase
         * setting on, and a non-VIP current user.
         */
        private fun isCrushGiftEvent(eventObject: SweetMeetEventObject): Boolean {
            return eventObject.status === EVENT_STATUS_CODE.OK && eventObject.type === EVENT_TYPE.CRUSH_GIFT && ChatSettingProvider.getInstance().isShowVipAfterCrushPurchaseEnabled && !CurrentUserManager.getInstance().get().isVip
        }
    }
}
