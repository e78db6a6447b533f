package ru.dratatra.sweetmeet.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.view.ActionMode
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.OnClick

import com.safedk.android.utils.Logger
import java.util.HashSet
import java.util.concurrent.Callable

import okhttp3.Call

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.GiftActivity
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.providers.ChatSettingProvider
import ru.dratatra.sweetmeet.utils.ExtendedModernChatAdapter
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.websocket.WebSocketListener
import ru.dratatra.sweetmeet.widget.AiAssistantInChat

/**
 * This is the base chat screen. It loads dialog pages, sends messages, and gates sending behind
 * rewarded ads when a reward test is enabled.
 */
abstract class BaseModernChatFragment : BaseFragment(), View.OnClickListener,
    SoftKeyboardLayoutManager.OnSoftKeyboardListener, ModernChatAdapter.OnItemClickListener,
    OnFileSelectedListener, ActionMode.Callback, WebSocketListener, DrawerLayout.DrawerListener,
    SupportChatInfoBoxFragment.Listener, ProfileContentMappingPoint {
    @BindView(R.id.aiAssistantInChat)
    lateinit var aiAssistantInChat: AiAssistantInChat

    @BindView(R.id.preloader)
    lateinit var mPreloaderView: View

    @BindView(R.id.llRewardTimeEnded)
    lateinit var mLlRewardtimeEnded: LinearLayout

    @BindView(R.id.rlPersonalDataAlert)
    lateinit var rlPersonalDataAlert: ConstraintLayout

    @BindView(R.id.tvPersonalDataDescription)
    lateinit var tvPersonalDataDescription: TextView

    @BindView(R.id.tvPersonalDataTitle)
    lateinit var tvPersonalDataTitle: TextView

    protected lateinit var mAdapter: ExtendedModernChatAdapter
    protected var mUser: UserModel? = null

    var mFromSource: String? = null
    private var mSourceFromContactsList: String? = null
    private var mCardNo = 0

    lateinit var mLoadingHeader: View
    lateinit var mMessageEditText: EditText
    var mSendView: ImageView? = null

    private var mGetDialogRequest: Call? = null
    private var mSendMessageRequest: Call? = null

    var mCurrentLoadedPage = 0
    var mIsLoaded = false
    private var mIsLoading = false
    private var mIsFirstMessage = false
    private var mIsReplyMessageOnMutual = false

    var isDialogWithFakeUser = false

    private var canSend11Stat: Boolean = false
    private var isChatTooltipInProcess = false

    private var blockByRewardEnabled = false
    private var messageRewardEveryMessageTestEnabled = false
    private var messageRewardPeriodTestEnabled = false

    private var mPersonalDataHandler = Handler(Looper.getMainLooper())

    /**
     * The rewarded loader is taken once, when the fragment is constructed, for the messenger
     * reward place.
     */
    private var mediation: AdsRewardedMediation? = RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.MESSENGER_REWARD_FIRST)
    private var rewardShowCounter = 0
    private var selectedShowOption = 0
    private var mediationHandler: Handler? = null
    /**
     * This single instance is reused, so removeCallbacks can match the one already posted.
     */
    private val runnable: Runnable = ChatRunnable(this, 4)

    override fun getLayoutResource(): Int = R.layout.fragment_modern_chat

    @OnClick(R.id.btnAction)
    fun showRewardOnButton() {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_reward_dialog_activate_clicked")
        // When no ad is loaded, this hides the counter and buttons instead of showing anything.
        if (mediation != null && mediation!!.isLoaded!!) {
            mediation!!.showAdvert()
            sendShowStat()
            sendRewardStat(1)
        } else hideCounterAndButtons()
    }

    override fun onSoftKeyboardShow(keyboardHeight: Int, offset: Int) {}

    override fun onSoftKeyboardHide(keyboardHeight: Int, offset: Int) {}

    fun showKeyboard() {
        // Without an attached activity there is no input service, so the call does nothing.
        if (activity == null) {
            return
        }
        val inputManager: InputMethodManager =
            activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.toggleSoftInput(
            InputMethodManager.SHOW_IMPLICIT,
            0
        )
    }

    fun startGiftActivity() {
        // The gift counts as a reply only while a crush gift exists and no mutual crush has
        // happened yet.
        var isGiftReply: Boolean = false
        if (mAdapter.hasMessageByType(UserMessage.Type.CRUSH_GIFT) && !mAdapter.hasMessageByType(
                UserMessage.Type.CRUSH_MUTUAL)) {
            isGiftReply = true
        }

        val intent = Intent(context, GiftActivity::class.java)
        intent.putExtra("GiftActivity.PARAM_USER", mUser)
        intent.putExtra("GiftActivity.PARAM_CRUSH_REPLY", isGiftReply)
        intent.putExtra("GiftActivity.PARAM_FAKE_USER", isDialogWithFakeUser)
        val eventParams = mapOf(
            "placement" to "gift_section",
            "to" to if (isDialogWithFakeUser) "CC" else "real_user",
            "gift_state" to if (isGiftReply) "reply" else "new"
        )
        // The gift section stat is sent only while the sympathy gift feature is enabled.
        if (ChatSettingProvider.getInstance().isSympathyGiftFeatureEnabled) {
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CHAT",
                "gift_section_vip_sympaty_opened",
                eventParams
            )
        }
        baseActivity.goToActivity(this@BaseModernChatFragment, intent)
    }

    open fun hideGiftMotivatorBubble() {}

    open fun startProfileActivity() {}

    open fun onMessagesLoaded() {}

    open fun showIsReadMessageBlock() {}

    open fun hideIsReadMessageBlock() {}

    fun updateSendViewImage(@DrawableRes resId: Int) {
        // The send view is optional, so the image is updated only when one is set.
        if (mSendView != null) {
            mSendView!!.setImageResource(resId)
        }
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerClosed(drawerView: View) {}

    override fun onDrawerStateChanged(newState: Int) {}

    private fun handleTooltipButtonClick(type: String, vipActionContainer: RelativeLayout) {
        // The flag is set before the request, so repeat taps are ignored while it stays set.
        if (isChatTooltipInProcess) {
            return
        }
        isChatTooltipInProcess = true

        val parameters: OapiRequest.Parameters = OapiRequest.Parameters()
        parameters.put("uid", mUser!!.id)
        parameters.put("type", type)
        parameters.put("online_status", mUser!!.onlineState)

        mFromSource?.let {
            parameters.put("source", it)
        }

        OapiRequest("messages.sendPrompted", parameters, 1).send(
            TooltipCallback(
                this@BaseModernChatFragment,
                vipActionContainer
            )
        )
    }

    // Shows the personal data warning and hides it again after ten seconds.
    private fun showPersonalDataAlert(isSender: Boolean) {
        rlPersonalDataAlert.visibility = View.VISIBLE
        if (isSender) {
            tvPersonalDataTitle.setText(R.string.text_pda_hey_hey)
            tvPersonalDataDescription.setText(R.string.text_pda_description_sender_b)
        } else {
            tvPersonalDataTitle.setText(R.string.text_pda_warning)
            tvPersonalDataDescription.setText(R.string.text_pda_description_receiver_b)
        }
        // Pending hides are dropped first, so showing the alert again restarts the full ten
        // seconds instead of being hidden early by an older post.
        mPersonalDataHandler.removeCallbacksAndMessages(null)
        mPersonalDataHandler = Handler(Looper.getMainLooper())
        mPersonalDataHandler.postDelayed(ChatRunnable(this, 1), 10000L)
    }

    fun loadMessages(page: Int) {
        mIsLoading = true
        mCurrentLoadedPage = page
        if (!mIsLoaded) {
            mPreloaderView.visibility = View.VISIBLE
            mLoadingHeader.visibility = View.GONE
            hideIsReadMessageBlock()
        }

        val parameters: OapiRequest.Parameters = OapiRequest.Parameters()
        parameters.put("uid", getUserId())
        // Page 0 asks for the newest messages. Later pages use the oldest loaded message as the
        // cursor, and none is sent while the adapter is empty.
        if (page != 0 && mAdapter.count > 0) {
            parameters.put("before_message_id", mAdapter.first.id)
        }

        mSourceFromContactsList?.let {
            parameters.put("contact_source", it)
        }

        // Controls stay disabled while the request is pending.
        enableControls(false)
        mGetDialogRequest =
            OapiRequest("messages.getDialog", parameters, 4).send(
                GetDialogCallback(this@BaseModernChatFragment, page)
            )
    }

    fun sendMessage(messageText: String?, uri: Uri?) {
        // The short overloads default the type to live, use a no-op success callback and never
        // force a free reward.
        sendMessage(messageText, "live", uri, Callable<Void?> { null }, false)
    }

    fun sendMessage(
        messageText : String?
    ) {
        sendMessage(messageText, "live", null, Callable<Void?> { null }, false)
    }

    fun sendMessage(messageText: String?, type: String?) {
        sendMessage(messageText, type, null, Callable<Void?> { null }, false)
    }

    fun sendMessage(
        messageText: String?,
        type: String?,
        uri: Uri?,
        success: Callable<Void?>?,
        blockByFakeSuc: Boolean,
    ) {
        // In this mode, the first send only arms the block and still goes out. Later sends show
        // the rewarded ad and return without sending while an ad is loaded. If no ad is ready, the
        // message is sent anyway.
        if (messageRewardEveryMessageTestEnabled) {
            Log.d("ADVERT_REWARD_TEST", "send message while in test")

            if (blockByRewardEnabled) {
                if (mediation != null && mediation!!.isLoaded!!) {
                    Log.d("ADVERT_REWARD_TEST", "block is enabled")

                    mediation!!.showAdvert()
                    sendShowStat()
                    return
                }
            }

            if (!blockByRewardEnabled) {
                Log.d("ADVERT_REWARD_TEST", "block is disabled")
                blockByRewardEnabled = true
            } else {
                Log.d("ADVERT_REWARD_TEST", "block is enabled / ad not ready")
            }
        }

        enableControls(false)
        // This is computed before the request, so it reflects whether the dialog was empty when
        // the send started.
        mIsFirstMessage = mAdapter.count == 0

        // This holds only when exactly two items exist and the last was not sent by this user.
        if (isMutual() && mAdapter.count == 2 && !mAdapter.last.isMy) {
            mIsReplyMessageOnMutual = true
        }

        val parameters: OapiRequest.Parameters = OapiRequest.Parameters()
        parameters.put("uid", mUser!!.id)
        parameters.put("text", messageText)
        // This parameter is added only when the caller asks for a forced free reward.
        if(blockByFakeSuc) {
            parameters.put("force_free_reward", 1)
        }
        parameters.put("online_status", mUser!!.onlineState)

        aiAssistantInChat.checkChanges(messageText)


        // Device info is attached only for support or sweety users.
        if (SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) {
            parameters.put("info", SweetMeet.getDeviceInfo())
        }

        mFromSource?.let {
            parameters.put("source", it)
        }

        // A value of -1 leaves card_number out, while the default 0 is sent.
        if (mCardNo != -1) {
            parameters.put("card_number", mCardNo)
        }

        // A CUSTDEV stat is sent only when the peer is a system user.
        if (mUser != null && SweetMeet.isSystemUser(mUser)) {
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "CUSTDEV",
                "send_message"
            )
        }

        mSendMessageRequest =
            OapiRequest("messages.sendMessage", parameters, 2).setNoRetry().send(
                SendMessageCallback(
                    this@BaseModernChatFragment,
                    messageText,
                    success, type, uri
                )
            )

        // The rate popup flag is set only for the first message in a mutual dialog.
        if (isMutual() && mIsFirstMessage && BaseRateAppFragment.checkRatePopup()) {
            SweetMeet.setShowPopupFlag(1)
        }
    }

    open fun showWannaTalk() {}

    open fun hideWannaTalk() {}

    open fun redirectToPlace(place: UserMessage.PLACE) {}

    override fun onOtherMessageRecieved(
        messageCount: Int,
        user: UserModel,
        message: UserMessage
    ) {
    }

    open fun showGiftMotivatorBubble() {}

        fun sendStatCase(cases: StatCases) {
        Log.d("SENDSTATCASE", cases.toString())
        // The flag is cleared before sending, so at most one case is reported until it is set true
        // again.
        if (!canSend11Stat) {
            return
        }
        canSend11Stat = false

        var sendedToDialogs = SharedPrefs.getInstance().getStringSet("chat_one_on_one_stat_sent", null)

        // The stored set is absent before the first report, so a new one is started.
        if (sendedToDialogs == null) {
            sendedToDialogs = HashSet()
        }
        sendedToDialogs.add(getUserId())

        val eventPairs = mutableMapOf<String, Any>()
        when (cases) {

            StatCases.Profile_view -> {
                eventPairs["type"] = "profile_view"
            }
            StatCases.Send_message -> {
                eventPairs["type"] = "send_message"
            }
            StatCases.Send_recommended_message -> {
                eventPairs["type"] = "send_recommended_message"
            }
            StatCases.Quit -> {
                eventPairs["type"] = "quit"
            }
            StatCases.Report -> {
                eventPairs["type"] = "report"
            }
            StatCases.Block -> {
                eventPairs["type"] = "block"
            }
        }

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "1_1_actions", eventPairs)

        SharedPrefs.getInstance().set("chat_one_on_one_stat_sent", sendedToDialogs)
    }

    interface MessageResult {
        fun onSuccess()
    }

    inner class AdvertListener : AdsRewardedMediation.IOnRewardStateListener {
        override fun onRewardComplete() {
            Log.d("ADVERT_REWARD_TEST", "onRewardComplete")

            if (messageRewardEveryMessageTestEnabled) {
                blockByRewardEnabled = false
                Log.d("ADVERT_REWARD_TEST", "message block disabled")
                sendRewardStat(1)
                // The message is re-sent from the edit text's current contents, with the block now
                // cleared.
                sendMessage(mMessageEditText.text.toString())
            }

            if (messageRewardPeriodTestEnabled) {
                loadMessages()

                createMediation()

                rewardShowCounter++

                Log.d("ADVERT_REWARD_TEST", "current: $rewardShowCounter / need to show: $selectedShowOption")

                // A selectedShowOption of 0 or less ends the sequence on the first completed
                // reward.
                if (rewardShowCounter >= selectedShowOption) {
                    mLlRewardtimeEnded.visibility = View.GONE
                    hideCounterAndButtons()

                    Log.d("ADVERT_REWARD_TEST", "finish")
                    sendRewardStat(rewardShowCounter)
                } else {
                    Log.d("ADVERT_REWARD_TEST", "check next loaded")

                    if (mediationHandler != null) {
                        // Any pending reload is cancelled before a new one is posted, so only one
                        // delayed reload is queued at a time.
                        mediationHandler!!.removeCallbacks(runnable)
                        mediationHandler = null
                    }
                    mediationHandler = Handler(Looper.getMainLooper())
                    mediationHandler!!.postDelayed(runnable, 2000L)
                }
            }
        }

        /**
         * A declined reward only rebuilds the mediation; nothing is sent.
         */
        override fun onRewardDecline() {
            createMediation()
        }
    }

    enum class StatCases {
        Profile_view, Send_message, Send_recommended_message, Quit, Report, Block
    }

    // Delayed fragment action, chosen by the reason code.
    private class ChatRunnable(private val mFragment: BaseModernChatFragment, private val mReason: Int) : Runnable {
        override fun run() {
            // Reason codes other than 1 and 4 do nothing.
            when (mReason) {
                1 -> mFragment.rlPersonalDataAlert.visibility = View.GONE
                4 -> mFragment.loadMessages()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            userId: String?,
            userModel: UserModel?,
            decrementCounter: Int,
            fromSource: String?,
            cardNo: Int
        ) = ModernChatFragment().apply {
            arguments = Bundle().apply {
                putString("ModernChatFragment.PARAM_USER_ID", userId)
                putParcelable("ModernChatFragment.PARAM_USER_MODEL", userModel)
                putInt("ModernChatFragment.PARAM_DECREMENT_COUNTER", decrementCounter)
                putString("ModernChatFragment.FROM_SOURCE", fromSource)
                putInt("card_number", cardNo)
            }
        }

        @JvmStatic
        fun newInstance(parameters: Bundle?) = ModernChatFragment().apply {
            arguments = parameters
        }

        @JvmStatic
        fun startFragmentActivity(fragment: Fragment, intent: Intent?) {
            // The log line is written even when the intent is null and nothing is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
