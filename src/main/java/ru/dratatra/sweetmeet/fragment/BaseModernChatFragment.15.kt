package ru.dratatra.sweetmeet.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.view.ActionMode
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.HashMap
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.activity.PrivacyActivity
import ru.dratatra.sweetmeet.activity.compatibility.TestActivity
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.converters.WsChatMessageBodyDeserializer
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.messages.RewardStoreOption
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.messages.WsChatMessageInfo
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.prototypes.base.pojo.SimpleUserModel
import ru.dratatra.sweetmeet.providers.ChatSettingProvider
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider
import ru.dratatra.sweetmeet.utils.CrushRewardedTest
import ru.dratatra.sweetmeet.utils.ExtendedModernChatAdapter
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityInChatBanner
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityLeftDialog
import ru.dratatra.sweetmeet.websocket.WebSocketListener
import ru.dratatra.sweetmeet.widget.AiAssistantInChat
import ru.dratatra.sweetmeet.widget.ChatAiBanner
import ru.dratatra.sweetmeet.widget.NewMessageNotificationActionPopup
import ru.dratatra.sweetmeet.widget.UnreadFirstMessagePopupView

/**
 * Base chat screen. It receives socket frames for the open dialog, renders them through mAdapter
 * and handles back presses, banners and reward prompts.
 */
abstract class BaseModernChatFragment : BaseFragment(), View.OnClickListener,
    SoftKeyboardLayoutManager.OnSoftKeyboardListener, ModernChatAdapter.OnItemClickListener,
    OnFileSelectedListener, ActionMode.Callback, WebSocketListener, DrawerLayout.DrawerListener,
    SupportChatInfoBoxFragment.Listener, ProfileContentMappingPoint {

    private var mIsMutualBlockMinimized = false
    @JvmField
    @BindView(R.id.clickDetector)
    var clickDetector: View? = null

    @JvmField
    @BindView(R.id.chat_mutual_small)
    var mMutualSmallView: View? = null

    @JvmField
    @BindView(R.id.preloader)
    var mPreloaderView: View? = null

    @JvmField
    @BindView(R.id.compatibilityBanner)
    var compatibilityBanner: CompatibilityInChatBanner? = null

    @JvmField
    @BindView(R.id.compatibilityLeft)
    var compatibilityLeft: CompatibilityLeftDialog? = null

    @JvmField
    @BindView(R.id.aiAssistantInChat)
    var aiAssistantInChat: AiAssistantInChat? = null
    internal lateinit var chatAiBanner: ChatAiBanner

    @JvmField
    @BindView(R.id.notificationMessagePopupTest)
    var mNotificationMessagePopupTest: NewMessageNotificationActionPopup? = null

    @JvmField
    @BindView(R.id.unreadFirstMessagePopupView)
    var unreadFirstMessagePopupView: UnreadFirstMessagePopupView? = null
    private var isFirstMessageTextTemplates = false
    private var isFirstMessageSmileTemplates = false
    private var mSourceFromContactsList: String? = null

    @JvmField
    protected var mUser: UserModel? = null
    protected lateinit var mAdapter: ExtendedModernChatAdapter


    @JvmField
    internal var mFromSource: String? = null
    internal var mHasNext = false
    private lateinit var mGson: Gson
    private var mCardNo = 0
    internal lateinit var mAnswersContainer: LinearLayout
    private lateinit var mAnswersRv: RecyclerView
    internal lateinit var mAnswerSkipBtn: TextView
    internal lateinit var mAnswerSaveBtn: TextView
    internal var mDecrementNewCounter = 0
    private var isBotPreAnswersEnabled = false
    internal var storeOptionHashMap: HashMap<String, RewardStoreOption> = hashMapOf()
    internal var isSendGiftAfterMessageEnable = false
    internal var isDisabledNewDialogStart = false
    internal var mIsDisableSendNotVip = false
    internal var isEnableUserDetailBlock = false
    internal var mCurrentLoadedPage = 0
    internal var mCacheMessageList: MutableList<Message> = mutableListOf()
    internal var isHashCrushNotification = false
    /**
     * This is null once the back-press popup has been shown, or when no list was passed in.
     */
    var unreadFirstMessageUsers : ArrayList<SimpleUserModel>? = ArrayList()

    override fun onSystemMessageClick() {
        openCrushGiftPopup(true)
    }

    /**
     * Null URLs are ignored, as is a detached fragment (no context).
     */
    override fun onSystemAgreementUrlClick(url: String?) {
        if(url != null && context != null)
            startActivity(
                PrivacyActivity.getIntent(requireContext(), PrivacyActivity.Mode.URL, url)
            )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        mAnswersContainer = view.findViewById(R.id.answers_container)
        mAnswersRv = view.findViewById(R.id.answers_rv)
        mAnswerSkipBtn = view.findViewById(R.id.answers_skip)
        mAnswerSaveBtn = view.findViewById(R.id.answers_save)

        // This is 0 when the argument is absent.
        mDecrementNewCounter =
            requireArguments().getInt("ModernChatFragment.PARAM_DECREMENT_COUNTER", 0)
        mFromSource = getFromSource()
        // This is -1 when the argument is absent.
        mCardNo = requireArguments().getInt("card_number", -1)
        mSourceFromContactsList =
            requireArguments().getString("ModernChatFragment.CHAT_CONTACT_SOURCE")
        // On malformed JSON the exception is swallowed and the list keeps its previous value. When
        // the argument is absent, Gson returns null, so no popup is shown on back.
        try {
            val type = object : TypeToken<ArrayList<SimpleUserModel>?>() {}.type
            unreadFirstMessageUsers = Gson().fromJson(requireArguments().getString("ModernChatFragment.CHAT_UNREAD_FIRST_MESSAGES_USERS"),type)
        } catch (_: Exception) {
        }
        mGson = GsonBuilder()
            .registerTypeAdapter(WsChatMessageInfo::class.java, WsChatMessageBodyDeserializer())
            .create()

        // This runs before mUser is reassigned below. It uses a user that is already set, and
        // otherwise falls back to getUserId().
        if (mUser != null) {
            if (SweetMeet.isSystemUser(mUser) && activity is ChatActivity) {
                (activity as ChatActivity?)!!.toggleToolbarArrow(false)
            }
        } else {
            if (SweetMeet.isSystemUser(getUserId()) && activity is ChatActivity) {
                (activity as ChatActivity?)!!.toggleToolbarArrow(false)
            }
        }

        mUser = getUser()

        if (mUser != null) {
            initModernToolbar()

            // The coins bubble appears when either paid chatters or photo unlock is enabled.
            if (PaidChattersConfigProvider.isPaidChattersEnable() || ChatSettingProvider.getInstance()
                    .isUnlockPhotoFeatureEnabled
            ) {
                initGetCoinsBubbleView()
            }

            compatibilityBanner!!.setUser(mUser)
            compatibilityLeft!!.setUser(mUser)
            compatibilityBanner!!.setActivity(baseActivity)
            if (activity != null && activity!!.intent != null) {
                if (activity!!.intent.getStringExtra("ModernChatFragment.FROM_SOURCE") != null && activity!!.intent.getStringExtra(
                        "ModernChatFragment.FROM_SOURCE"
                    ) == "push"
                ) {
                    val testId =
                        activity!!.intent.getIntExtra("PREFS_CURRENT_TEST_ID", -1)
                    val typeId = activity!!.intent.getIntExtra("pushTypeId", -1)
                    // -1 is the default when the extra is absent, so no test was passed with the
                    // push.
                    if (testId != -1) {
                        if (!TestActivity.isItemExistsInArr(
                                "PREFS_CURRENT_TEST_START_ADS_SEEN_ARR",
                                testId.toString()
                            )
                        ) {
                            TestActivity.addItemToArr(
                                "PREFS_CURRENT_TEST_START_ADS_SEEN_ARR",
                                testId.toString()
                            )
                        }

                        val intent = Intent(activity, TestActivity::class.java)
                        intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", mUser)
                        intent.putExtra("PREFS_CURRENT_TEST_ID", testId)
                        startActivityWithReferrer(intent)
                        // The extra is removed so that re-creating this view does not launch the
                        // test a second time.
                        activity!!.intent.removeExtra("PREFS_CURRENT_TEST_ID")
                    }
                }
            }
        }
        // Paging and mutual-block state is reset on every view creation, since the fragment
        // instance can outlive its view.
        mHasNext = false
        mCurrentLoadedPage = 0
        mIsMutualBlockMinimized = false
        initMessagesListView()
        view.findViewById<View>(R.id.button_retry).setOnClickListener(this)
        Statistic.getInstance().increment(2211)
        isSendGiftAfterMessageEnable =
            SharedPrefs.getInstance().getBoolean("enableGiftAfterFirstMessageMale", false)
        isDisabledNewDialogStart =
            SharedPrefs.getInstance().getBoolean("enableFirstMessagesLimit", false)

        isFirstMessageTextTemplates =
            SharedPrefs.getInstance().getBoolean("enableFirstMessageTextTemplatesAnswer", false)
        isFirstMessageSmileTemplates =
            SharedPrefs.getInstance().getBoolean("enableFirstMessageSmileTemplatesAnswer", false)
        isBotPreAnswersEnabled =
            SharedPrefs.getInstance().getBoolean("enableAssistantAnswersControl", false)
        isEnableUserDetailBlock =
            SharedPrefs.getInstance().getBoolean("enableUserDetailInfoChat", false)

        // The motivator is built when either the text or the smile template flag is on.
        if (isFirstMessageTextTemplates || isFirstMessageSmileTemplates)
            initFirstMessageMotivator(view)

        // The notification popup is shown only for chats opened from a new-message push, and only
        // when paid chatters are off.
        if (SweetMeet.IsOpenedFromNewMessagePush() && !PaidChattersConfigProvider.isPaidChattersEnable()) {
            mNotificationMessagePopupTest!!.setActivity(baseActivity)
            mNotificationMessagePopupTest!!.setCurrentUserId(getUserId())
            mNotificationMessagePopupTest!!.showAfterTimeout()
            // Hide the notification popup while the soft keyboard is open
            KeyboardVisibilityEvent.setEventListener(requireActivity(), object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    if (mNotificationMessagePopupTest != null) {
                        if (isOpen) {
                            mNotificationMessagePopupTest!!.hide()
                        } else {
                            mNotificationMessagePopupTest!!.show()
                        }
                    }
                }
            })
        }

        // Registered with the activity as lifecycle owner and enabled from the start, so it takes
        // every back press. The first press with pending unread-first-message users shows the
        // popup and nulls the list, so the next press closes the screen instead.
        baseActivity.getOnBackPressedDispatcher()
            .addCallback(baseActivity, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    if (unreadFirstMessageUsers != null && !unreadFirstMessageUsers!!.isEmpty()){
                        unreadFirstMessagePopupView!!.setActivity(baseActivity)
                        unreadFirstMessagePopupView!!.show(unreadFirstMessageUsers,true)
                        // Nulling rather than clearing is what keeps the popup to a single showing
                        // per screen.
                        unreadFirstMessageUsers = null
                    } else {
                        // An open popup is closed before the activity closes. The cast assumes the
                        // host is a ChatActivity.
                        if (unreadFirstMessagePopupView!!.visibility == View.VISIBLE) unreadFirstMessagePopupView!!.onCloseClicked()
                        (baseActivity as ChatActivity).closeActivity()
                    }
                }

            })
        if (CrushRewardedTest.isInTest) {
            prepareRewardedAds()
            createCrushRewardedNotification()
        }
        // Returning false leaves the touch unconsumed. The detector only hides the AI banner and
        // passes the event on.
        clickDetector!!.setOnTouchListener({ v, event ->
            if (::chatAiBanner.isInitialized) {
                chatAiBanner.hide()
            }
            false
        })

        // chatAiBanner must already be assigned at this point, because this call has no
        // isInitialized check.
        chatAiBanner.initListeners(
            onNoClick = {
                aiAssistantInChat?.onDeclineToUseAi()
                Statistic.getInstance().increment(Statistic.ai_assistant_chat_reject_btn_click)
            },
            onYesClick = {
                sendMessage(chatAiBanner.requestMessage)
                aiAssistantInChat?.onClickBanner()
                Statistic.getInstance().increment(Statistic.ai_assistant_chat_generate_btn_click)
            },
            onHide = {
                Statistic.getInstance()
                    .increment(Statistic.ai_assistant_chat_decline_cloud_btn_click)
            }
        )
    }

    /**
     * Frames without a JSON object under "data" are ignored before "type" is read.
     */
    override fun onWebSocketMessage(`object`: JsonObject) {
        val hasData = `object`.has("data")
        if (!hasData) {
            return
        }

        val dataElement = `object`["data"]
        val isElementObject = dataElement is JsonObject

        if (!isElementObject) {
            return
        }

        val messageType = `object`["type"].getAsString()
        val dataJsonObject = `object`["data"].asJsonObject

        // Every accepted frame reaches the assistant before the type dispatch, whatever its type.
        aiAssistantInChat!!.parseSocket(`object`)

        when (messageType) {
            "chat_message", "chat_message_my" -> {
                aiAssistantInChat!!.clearState()
                val infoFromWS = WsChatMessageInfo()
                // A "button" reward enables the button. A "timer" reward replaces
                // storeOptionHashMap with the "shop" map and starts the store from "elapsed" as a
                // long. Other types do nothing.
                if (dataJsonObject.has("rewardSend")) {
                    val rwd = dataJsonObject["rewardSend"].asJsonObject["type"].asString
                    if (rwd.equals("button")) {
                        enableRewardOnButton()
                    } else if (rwd.equals("timer")) {
                        storeOptionHashMap = Gson().fromJson(
                            dataJsonObject["rewardSend"].asJsonObject["shop"].asJsonObject,
                            object : TypeToken<HashMap<String, RewardStoreOption>?>() {}.type
                        )

                        enableRewardStore(dataJsonObject["rewardSend"].asJsonObject["elapsed"].asLong)
                    }
                }
                // Block handling is posted to the main looper because it can open or close UI in
                // ChatActivity.
                val handler = Handler(Looper.getMainLooper())

                handler.post(Runnable {
                    if(dataJsonObject.has("blocks") && mUser?.getId().equals(dataJsonObject.get("uid"))){

                        val blocks = Gson().fromJson(dataJsonObject.get("blocks"), BlocksMystery::class.java)
                        mUser?.mystery?.showTimeJuliKey = blocks.showTimeJuliKey
                        mUser?.mystery?.showTimeJuliTap = blocks.showTimeJuliTap
                        mUser?.mystery?.showTimeJuliWin = blocks.showTimeJuliWin
                        // canPlayJuli 0 closes and 1 opens. Any other value leaves the current
                        // state alone.
                        when {
                            blocks.canPlayJuli == 0 ->{
                                (requireActivity() as ChatActivity).closeJuli()
                            }
                            blocks.canPlayJuli == 1  ->{
                                (requireActivity() as ChatActivity).openJuli()
                            }
                        }

                    }
                })
                if (dataJsonObject.has("messages")) {
                    val dataInMessage = dataJsonObject["messages"].asJsonObject
                    infoFromWS.text = dataInMessage["text"].asString
                    infoFromWS.isUnread = dataInMessage["unread"].asInt == 1
                    infoFromWS.isSystem = dataInMessage["is_system"].asInt == 1

                    infoFromWS.authorId = dataInMessage["author_id"].asString

                    infoFromWS.toUserId = dataInMessage["to_user"].asString
                    infoFromWS.time = dataInMessage["time"].asString

                    // The id is read from "messege_id" first and then "mess_id". With neither key
                    // present, messageId keeps its default.
                    if (dataInMessage.has("messege_id")) {
                        infoFromWS.messageId = dataInMessage["messege_id"].asString
                    } else if (dataInMessage.has("mess_id")) {
                        infoFromWS.messageId = dataInMessage["mess_id"].asString
                    }
                }

                val msg = UserMessage(
                    infoFromWS.formatDataFromWS(`object`, mUser!!.id)
                )

                // Computed before the dialog filter, so it runs for every chat message frame.
                val dontLoseMessage: UserMessage? = handleSocketPaidChatters(dataJsonObject)

                // Frames whose author and recipient both differ from mUser belong to another
                // dialog and are dropped here. handleSocketPaidChatters above has already run for
                // them.
                if (infoFromWS.authorId != mUser!!.id && infoFromWS.toUserId != mUser!!.id) {
                    return
                }

                // Adapter and view changes run on the UI thread, since socket callbacks can arrive
                // on another thread.
                requireActivity().runOnUiThread(object : Runnable {
                    override fun run() {
                        if (mPreloaderView != null && mPreloaderView!!.visibility == View.VISIBLE) {
                            mPreloaderView!!.visibility = View.GONE
                        }

                        // A message already in the adapter with the same id is updated in place.
                        // Otherwise it is appended and cached, so a repeated frame never
                        // duplicates a row.
                        val lastOtherMessage = mAdapter.getMessage(msg.id) as UserMessage?
                        if (msg.type == UserMessage.Type.CRUSH_RECOMMENDATION
                            && !msg.crushRecommendationData.needRender()
                        ) {
                            return
                        }

                        when (msg.type) {
                            UserMessage.Type.CRUSH_GIFT -> handleCrushGiftAction(msg)
                            // A rewarded crush message clears the pending crush notification flag.
                            UserMessage.Type.CRUSH_REWARDED -> isHashCrushNotification = false
                            UserMessage.Type.CRUSH_RECOMMENDATION -> handleCrushRecommendationAction(msg)
                            else -> {}
                        }

                        // Only new messages go through the personal-data alert and into
                        // mCacheMessageList.
                        if (lastOtherMessage == null) {
                            mAdapter.addMessage(msg)

                            showPersonalDataAlert(listOf(msg))
                            mCacheMessageList.add(msg)
                        } else {
                            when (msg.type) {
                                UserMessage.Type.CRUSH_GIFT -> mAdapter.updateCrushMessage(
                                    msg.crushGiftData
                                )

                                UserMessage.Type.SYSTEM_AGREEMENT -> mAdapter.updateSystemAgreementMessage(
                                    msg.systemAgreementData
                                )

                                else -> mAdapter.updateMessage(lastOtherMessage, msg)
                            }
                        }

                        hideEmptyMessage()

                        if (mMutualSmallView != null && mMutualSmallView!!.visibility == View.VISIBLE) {
                            mMutualSmallView!!.visibility = View.GONE
                        }

                        if (msg.isHasBotAnswers) {
                            botAnswersHandler(mUser, msg)
                        }

                        // Only one DONT_LOSE_CONNECTION message is kept. Any earlier one is
                        // removed from both the adapter and the cache before the new one is
                        // appended, so it stays last.
                        if(dontLoseMessage != null){
                            mAdapter.removeMessageByType(UserMessage.Type.DONT_LOSE_CONNECTION)
                            removeCacheMessageByType(UserMessage.Type.DONT_LOSE_CONNECTION)
                            mAdapter.addMessage(dontLoseMessage)
                            mCacheMessageList.add(dontLoseMessage)
                        }
                        checkAiAssistantButtonEnabled()
                    }
                })

                // This runs on the calling thread and can finish before the UI runnable above.
                if (!msg.isMy) {
                    setChatRead()
                    userMakeOnline()
                    notifyContactListForReadIncome()
                    // An incoming message lifts the non-VIP send block.
                    mIsDisableSendNotVip = false
                }
            }

            "chat_readincome" -> {
                // The read receipt marks the opponent as fully subscribed and ends any AI
                // generation state.
                activity!!.runOnUiThread(object : Runnable {
                    override fun run() {
                        mAdapter.setIsOpponentFullSubscribedUser(true);
                        if (::chatAiBanner.isInitialized) {
                            chatAiBanner.onGeneratedEnded()
                        }
                    }
                })
                userMakeOnline()
            }

            "chat_remove" -> {
                val uId = dataJsonObject["uid"].asInt
                val typeToken = object : TypeToken<List<Long?>?>() {}.type
                // Ids arrive as a JSON array of numbers and are each removed from the adapter.
                val messageIds = Gson().fromJson<List<Long>>(
                    dataJsonObject["messageIds"],
                    typeToken
                )
                for (messageId in messageIds) {
                    mAdapter.removeMessage(messageId)
                }
                if (activity != null) {
                    activity!!.runOnUiThread(object : Runnable {
                        override fun run() {
                            mAdapter.setIsOpponentFullSubscribedUser(true);
                            if (::chatAiBanner.isInitialized) {
                                chatAiBanner.onGeneratedEnded()
                            }
                        }
                    })
                }
            }
        }
    }
}
