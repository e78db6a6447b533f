package ru.dratatra.sweetmeet.fragment

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.talvonex.holdinglibrary.HoldingButtonLayout
import com.talvonex.holdinglibrary.HoldingButtonLayoutListener
import com.facebook.drawee.view.SimpleDraweeView
import com.skydoves.balloon.Balloon
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.prototypes.base.utils.showKeyboard
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.ChatSettingProvider
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider
import ru.dratatra.sweetmeet.utils.CrushRewardedTest
import ru.dratatra.sweetmeet.utils.ExtendedModernChatAdapter
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleListViewOnScrollListener
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleTextWatcher
import ru.dratatra.sweetmeet.websocket.WebSocketListener
import ru.dratatra.sweetmeet.widget.ChatAiBanner

/**
 * Base for the chat screen. It wires the input bar, the message list, the coins bubble and the ad
 * check, and acts as the listener for the keyboard, list items, files, action mode, socket events
 * and the drawer.
 */
abstract class BaseModernChatFragment : BaseFragment(), View.OnClickListener, SoftKeyboardLayoutManager.OnSoftKeyboardListener, ModernChatAdapter.OnItemClickListener, OnFileSelectedListener,
    ActionMode.Callback,
    WebSocketListener, DrawerLayout.DrawerListener, SupportChatInfoBoxFragment.Listener,
    ProfileContentMappingPoint {
    private var mInputContainerView: CardView? = null
    var mRecordCounterContainer: CardView? = null
    private var mRecordCounterTextView: TextView? = null
    private var mFirstMessageMotivatorContainer: RelativeLayout? = null
    private var mFirstMessageAvatar: SimpleDraweeView? = null
    private var mFirstMessageRv: RecyclerView? = null
    private var mFirstMessageNameView: TextView? = null
    private var mFirstMessageMotivatorText: TextView? = null
    var mQuestionHelperBalloon: Balloon? = null
    private var mQuestionTooltipHandler: Handler? = null
    /**
     * Paging state. mCurrentLoadedPage goes up by one each time the list is scrolled to the top,
     * and mHasNext, mIsLoaded and the private mIsLoading decide whether that scroll may start
     * another load.
     */
    var mCurrentLoadedPage = 0
    private var mIsLoading = false
    var mIsLoaded = false
    var mHasNext = false
    var isHashCrushNotification = false

    @JvmField
    @BindView(R.id.crush_notification_container)
    var crushNotificationContainer: RelativeLayout? = null

    @JvmField
    @BindView(R.id.listChat)
    var mMessagesListView: ListView? = null

    @JvmField
    @BindView(R.id.layoutInputs)
    var mInputViewContainer: ViewGroup? = null
    var routerMediation =
        FullscreenAdvertsLoaderProvider.getInstance()

    var mRecordLayout: HoldingButtonLayout? = null
    var mAnswersContainer: LinearLayout? = null
    var mAnswerSkipBtn: TextView? = null
    var mLoadingHeader: View? = null
    var mVoiceRecordView: ImageView? = null
    var mIsListPopulating = false

    protected lateinit var mUser: UserModel
    private var mIsNeedUpdate = false
    var mCacheMessageList: MutableList<Message> = ArrayList()
    protected lateinit var mAdapter: ExtendedModernChatAdapter
    var mSendView: ImageView? = null
    private var mIvReward: ImageView? = null

    lateinit var mMessageEditText: EditText
    private var mAiAssistantInChatButton: View? = null
    lateinit var mSendGiftView: View
    lateinit var mAttachPhotoView: View
    private var mActionMode: ActionMode? = null
    private var isPreAnswersContainerShown = false
    var mMutualTimestamp: Long = 0
    var mRecordSwipeCancelHint: LinearLayout? = null
    private var isInAdShowingState = false
    private var isHasQuestionHelperTooltip = false

    @JvmField
    @BindView(R.id.coins_bubble_close_cta)
    var paidCoinsBubbleCloseView: FrameLayout? = null

    @JvmField
    @BindView(R.id.coins_bubble_open_cta)
    var paidCoinsBubbleOpenView: FrameLayout? = null

    @JvmField
    @BindView(R.id.coins_bubble_get_cta)
    var paidCoinsBubbleGetView: LinearLayout? = null

    @JvmField
    @BindView(R.id.coins_bubble_hidden_rules_container)
    var paidCoinsBubbleHiddenRulsContainer: LinearLayout? = null

    @JvmField
    @BindView(R.id.coinsBoxPhotoUnlockTextView)
    var paidCoinsBubblePhotoUnlockTextView: TextView? = null
    var chatAiBanner: ChatAiBanner? = null
    lateinit var mQuestionHelperBtn: ImageView

    /**
     * Inflates the input layout into layoutInputs with attachToRoot set to true, so inputView is
     * that container and the lookups below search inside it. Ends with the controls disabled.
     */
    private fun initEntryFieldViews(view: View) {
        val inputRootView = view.findViewById<ViewGroup>(R.id.layoutInputs)

        val inputView = LayoutInflater
            .from(activity)
            .inflate(R.layout.modern_input_message_layout, inputRootView, true)

        mIvReward = inputView.findViewById(R.id.ivReward)
        mMessageEditText = inputView.findViewById(R.id.chat_entry_field_edit_text)
        mAiAssistantInChatButton = inputView.findViewById(R.id.ai_assistant_in_chat_button)

        mSendView = inputView.findViewById(R.id.chat_entry_field_send_view)
        mSendGiftView = inputView.findViewById(R.id.chat_gift_button)
        mAttachPhotoView = inputView.findViewById(R.id.chat_attach_photo_button)
        mInputContainerView = inputView.findViewById(R.id.input_container)
        mQuestionHelperBtn = inputView.findViewById(R.id.input_question_helper_btn)

        mVoiceRecordView = inputView.findViewById(R.id.chat_entry_field_record_voice_view)
        mRecordCounterContainer = inputView.findViewById(R.id.record_counter_container)
        mRecordCounterTextView = inputView.findViewById(R.id.record_counter_view)
        mRecordLayout = inputView.findViewById(R.id.chat_entry_field_record_voice_layout)
        mRecordSwipeCancelHint = inputView.findViewById(R.id.chat_entry_field_record_voice_swipe_hint)

        checkAiAssistantButtonEnabled()

        // A null arguments bundle makes the !! throw, and the catch swallows it, so the keyboard
        // just stays closed when no arguments were passed.
        try {
            if (arguments!!.getBoolean("open_keyboard", false)) {
                showKeyboard(activity, mMessageEditText)
            }
        } catch (ex: Exception) {
        }

        // Send stays disabled until the text watcher sees non-blank text.
        if (mSendView != null) {
            mSendView!!.isEnabled = false
        }
        if (mRecordLayout != null) {
            // Shows the record counter and the swipe hint while the record button is held
            mRecordLayout!!.addListener(object : HoldingButtonLayoutListener {
                override fun onBeforeExpand() {
                }

                override fun onExpand() {
                    mRecordCounterContainer?.visibility = View.VISIBLE
                    mRecordSwipeCancelHint?.visibility = View.VISIBLE
                }

                override fun onBeforeCollapse() {
                }

                override fun onCollapse(isCancel: Boolean) {
                    mRecordCounterContainer?.visibility = View.GONE
                    mRecordSwipeCancelHint?.visibility = View.GONE
                }

                override fun onOffsetChanged(offset: Float, isCancel: Boolean) {
                }
            })
        }
        // Focusing the field cancels the pending tooltip message (what = 0), closes the balloon
        // and hides the helper button, but only when the question helper tooltip is in use.
        mMessageEditText.onFocusChangeListener =
            View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
                if (hasFocus && isHasQuestionHelperTooltip) {
                    if (mQuestionTooltipHandler != null) {
                        mQuestionTooltipHandler!!.removeMessages(0)
                    }
                    if (mQuestionHelperBalloon != null
                        && mQuestionHelperBalloon!!.isShowing
                    ) {
                        mQuestionHelperBalloon!!.dismiss()
                    }
                    mQuestionHelperBtn.visibility = View.GONE
                }
            }
        mMessageEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!isAdded) {
                    return
                }
                // count is the number of characters just inserted, so a single typed character
                // sends the typing stat. A paste of several characters does not, and neither does
                // a deletion.
                if (count == 1) {
                    sendStartTypingStat()
                }
                if (mQuestionTooltipHandler != null) {
                    mQuestionTooltipHandler!!.removeMessages(0)
                }
                if (mQuestionHelperBalloon != null
                    && mQuestionHelperBalloon!!.isShowing
                ) {
                    mQuestionHelperBalloon!!.dismiss()
                }
                if (mQuestionHelperBtn != null && isHasQuestionHelperTooltip) {
                    // This checks the raw length, so whitespace hides the helper button even
                    // though the send button treats it as empty below.
                    mQuestionHelperBtn.visibility = if (s.isNotEmpty()) View.GONE else View.VISIBLE
                }
                // Whitespace-only text counts as empty. The corner radius is set to 20dp in both
                // branches, which is 40px at a density of 2.0.
                if (TextUtils.getTrimmedLength(s) == 0) {
                    if (mInputContainerView != null) {
                        mInputContainerView!!.radius = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            resources.displayMetrics
                        )
                    }
                    // For non-Sweety users the send button is shown and hidden along with its
                    // enabled state. For Sweety users it stays visible and only its enabled state
                    // changes.
                    if (!SweetMeet.isSweety(mUser)) {
                        mSendView!!.isEnabled = false
                        hideSendButton()
                    } else {
                        mSendView!!.isEnabled = false
                    }
                } else {
                    if (mInputContainerView != null) {
                        mInputContainerView!!.radius = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            resources.displayMetrics
                        )
                    }
                    if (!SweetMeet.isSweety(mUser)) {
                        mSendView!!.isEnabled = true
                        showSendButton()
                    } else {
                        mSendView!!.isEnabled = true
                    }
                }
                // Any insertion hides the personal data alert. Pure deletions (count 0) leave it
                // as it is.
                if (count != 0) {
                    hidePersonalDataAlert()
                }
            }
        })
        mSendView!!.setOnClickListener(this)
        mAttachPhotoView.setOnClickListener(this)
        mSendGiftView.setOnClickListener(this)
        // Sweety chats are text-only: attach, gift and voice are removed, and send is always
        // visible. The gift button is INVISIBLE rather than GONE, so its space in the layout is
        // kept.
        if (SweetMeet.isSweety(mUser)) {
            mAttachPhotoView.visibility = View.GONE
            mSendGiftView.visibility = View.INVISIBLE
            mRecordLayout!!.visibility = View.GONE
            mSendView!!.visibility = View.VISIBLE
        }
        // The ad starts loading 600 ms later on the main thread, after the rest of the view setup
        // has run.
        Handler(Looper.getMainLooper()).postDelayed({ initAd() }, 600)
        enableControls(false)
    }

    private fun initFirstMessageMotivator(view: View) {
        mFirstMessageMotivatorContainer = view.findViewById(R.id.first_messages_container)
        mFirstMessageAvatar = view.findViewById(R.id.first_messages_user_avatar)
        mFirstMessageNameView = view.findViewById(R.id.first_messages_name_view)
        mFirstMessageRv = view.findViewById(R.id.first_messages_user_rv)
        mFirstMessageMotivatorText = view.findViewById(R.id.first_messages_motivator_text)
    }

    /**
     * The coins bubble applies only to users who are neither Sweety nor support. The !! accesses
     * need the bound views to exist in the layout.
     */
    private fun initGetCoinsBubbleView() {
        val isSweety = SweetMeet.isSweety(mUser)
        val isSupport = SweetMeet.isSupportUser(mUser)
        if (!isSweety && !isSupport) {
            paidCoinsBubbleOpenView!!.visibility = View.VISIBLE
            paidCoinsBubbleCloseView!!.visibility = View.VISIBLE
            paidCoinsBubbleHiddenRulsContainer!!.visibility =
                if (PaidChattersConfigProvider.isPaidChattersEnable())
                    View.VISIBLE
                else
                    View.GONE

            // The photo unlock text is replaced with the configured cost only when the feature is
            // on. Otherwise the layout's own text stays.
            if (ChatSettingProvider.getInstance().isUnlockPhotoFeatureEnabled) {
                paidCoinsBubblePhotoUnlockTextView!!.text = getString(
                    R.string.chat_coins_bubble_cost_open_photo_custom_desc,
                    ChatSettingProvider.getInstance().unlockPhotoCost
                )
            }
            if (paidCoinsBubbleOpenView != null) {
                paidCoinsBubbleOpenView!!.setOnClickListener { showWhatForCoinsDialog() }
            }
            if (paidCoinsBubbleCloseView != null) {
                paidCoinsBubbleCloseView!!.setOnClickListener { showCoinsBubbleHiddenRules() }
            }
            if (paidCoinsBubbleGetView != null) {
                paidCoinsBubbleGetView!!.setOnClickListener { showGetCoinsScreen() }
            }
        }
    }

    /**
     * Two header views are added ahead of the adapter, the preloader and then the AI banner.
     * Because of them, positions passed to the click listeners count the headers too.
     */
    private fun initMessagesListView() {
        val headerPreloaderBlock = LayoutInflater.from(activity)
            .inflate(R.layout.list_item_loader, null)

        mLoadingHeader = headerPreloaderBlock.findViewById(R.id.preloader)

        mMessagesListView!!.addHeaderView(headerPreloaderBlock)

        val bannerView = LayoutInflater.from(activity)
            .inflate(R.layout.view_chat_item_ai_banner, null)

        chatAiBanner = bannerView as ChatAiBanner
        mMessagesListView!!.addHeaderView(bannerView)

        mMessagesListView!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                if (mActionMode != null) {
                    toggleMessageSelection(position)
                }
            }
        mMessagesListView!!.onItemLongClickListener =
            AdapterView.OnItemLongClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                if (mActionMode == null) {
                    val activity = baseActivity
                    if (activity != null) {
                        // Action mode starts only when there is a base activity. After that, every
                        // click or long click toggles the selection.
                        mActionMode = baseActivity.startSupportActionMode(this@BaseModernChatFragment)
                        toggleMessageSelection(position)
                    }
                } else {
                    toggleMessageSelection(position)
                }
                true
            }
        // Returning true consumes the touch, so the list cannot be scrolled or tapped while it is
        // being populated.
        mMessagesListView!!.setOnTouchListener { v: View?, event: MotionEvent? -> mIsListPopulating }
        mAdapter = ExtendedModernChatAdapter(mUser)
        mAdapter.setOnItemClickListener(this)
        mMessagesListView!!.adapter = mAdapter
        mMessagesListView!!.setOnScrollListener(object : SimpleListViewOnScrollListener() {
            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // Reaching the first row loads the next older page. The loading and loaded flags
                // stop a second request while one is still in flight.
                if (firstVisibleItem == 0 && mHasNext && !mIsLoading
                    && mIsLoaded
                    && mUser != null
                ) {
                    mCurrentLoadedPage++
                    loadMessages(mCurrentLoadedPage)
                } else if (mMessagesListView!!.lastVisiblePosition == totalItemCount - 1
                    && mIsNeedUpdate
                    && !mCacheMessageList.isEmpty()
                ) {
                    mIsNeedUpdate = false
                    mCacheMessageList.clear()
                    mAdapter.clear()
                    loadMessages(0)
                }
                // The range starts one row above the first visible row, clamped at 0, and stops
                // one short of the last. For example, rows 3..10 on screen are checked as 2..9. A
                // crush gift inside that range hides the crush notification, and its absence shows
                // it again.
                val from = Math.max(view.firstVisiblePosition - 1, 0)
                val to = view.lastVisiblePosition
                if (!CrushRewardedTest.isInTest() && mAdapter != null) {
                    if (mAdapter.isMessageTypeInRange(from, to - 1, UserMessage.Type.CRUSH_GIFT)) {
                        if (isHashCrushNotification) {
                            toggleView(false, crushNotificationContainer!!)
                        }
                    } else {
                        if (isHashCrushNotification) {
                            toggleView(true, crushNotificationContainer!!)
                        }
                    }
                }
            }
        })
    }



    internal fun initModernToolbar() {
        if (activity is ChatActivity) {
            (activity as ChatActivity).initModernToolbar(mUser)
        }
    }

    /**
     * Records that the user opened the chat under the first-message limit, then hides the whole
     * input area.
     */
    internal fun initOnlyVipCanSendCustom() {
        val eventParams = HashMap<String, Any>()
        eventParams["name"] = "field_reg_day_user_open_chat_for_send_first_msg"
        eventParams["source"] = "chat"
        Statistic.getInstance().incrementEvent(eventParams)
        if (mInputViewContainer != null) {
            mInputViewContainer!!.visibility = View.GONE
        }
    }

    /**
     * The support info badge is shown in support chats until the user has closed it once, which is
     * remembered in shared prefs. commitAllowingStateLoss lets the commit run after state is
     * saved, at the cost of losing it if the activity is restored.
     */
    private fun initSupportInfoBadge() {
        val isUserClosedSupportChatInfoBadgeBefore = SharedPrefs.getInstance()
            .getBoolean(
                "isUserClosedSupportChatInfoBadgeBefore",
                false
            )

        if (SweetMeet.isSupportUser(mUser) && !isUserClosedSupportChatInfoBadgeBefore) {
            val fragment = SupportChatInfoBoxFragment()
            fragment.listener = this
            val transaction = baseActivity.supportFragmentManager.beginTransaction()
            transaction.replace(R.id.chat_info_badge_container, fragment, null)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Picks the AFTER_MESSAGE loader. The dual provider is used only when the expensive-cheaper
     * logic is on and the placement is in its union list. Otherwise the router provider is used.
     */
    private fun isAdvertReadyToShow(): Boolean {
        var mAdvert: AdsMediationBase? = null
        if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled) {
            if (DualFullscreenAdvertsLoaderProvider.getInstance()
                    .isPlacementInUnionPlacementsList(AdsMediationBase.Places.AFTER_MESSAGE)
            ) {
                mAdvert =
                    DualFullscreenAdvertsLoaderProvider.getInstance()
                        .getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            } else {
                mAdvert = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            }
        } else {
            mAdvert = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
        }
        // Ready means loaded and no ad already being shown. In every other case the state event is
        // reported, and an idle, unloaded loader is asked to load again.
        if (mAdvert != null && mAdvert.isLoaded && !isInAdShowingState) {
            return true
        }
        if (mAdvert != null) {
            mAdvert.sendAdvertStateEvent()
        }
        if (mAdvert != null && !mAdvert.isLoaded && !mAdvert.isLoading) {
            initAd()
        }
        return false
    }

    /**
     * A chat counts as mutual when a positive mutual timestamp is set or the activity intent
     * carries the mutual flag.
     */
    internal fun isMutual(): Boolean {
        val activity = activity

        return mMutualTimestamp > 0 ||
                activity != null &&
                activity.intent != null &&
                activity.intent.getBooleanExtra("ModernChatFragment.PARAM_IS_MUTUAL", false)
    }

    /**
     * Skipping hides the suggested answers and the skip button and sends the skip request to the
     * server. Nothing is done with the response.
     */
    private fun botAnswersHandlerSkipClick(view: View?) {
        mAnswersContainer!!.visibility = View.GONE
        isPreAnswersContainerShown = false
        if (mAnswerSkipBtn != null) {
            mAnswerSkipBtn!!.visibility = View.GONE
        }
        OapiRequest("messages.assistantSkip").send()
    }

    /**
     * Hides the suggested answers before opening the photo upload dialog.
     */
    private fun botAnswersHandlerPhotoClick(view: View?) {
        mAnswersContainer!!.visibility = View.GONE
        showUploadPhotoDialog()
    }
}
