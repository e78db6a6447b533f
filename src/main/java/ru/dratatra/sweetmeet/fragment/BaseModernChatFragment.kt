package ru.dratatra.sweetmeet.fragment

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import com.talvonex.holdinglibrary.HoldingButtonLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.skydoves.balloon.Balloon
import java.util.ArrayList

import okhttp3.Call

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.adapter.ModernChatAnswersAdapter
import ru.dratatra.sweetmeet.adapter.UserPhotoAdapter
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.messages.RewardStoreOption
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.prototypes.base.pojo.SimpleUserModel
import ru.dratatra.sweetmeet.utils.ExtendedModernChatAdapter
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager
import ru.dratatra.sweetmeet.utils.audio.AudioNotesRecorder
import ru.dratatra.sweetmeet.utils.chat.ChatTooltip
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityInChatBanner
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityLeftDialog
import ru.dratatra.sweetmeet.websocket.WebSocketListener
import ru.dratatra.sweetmeet.widget.AiAssistantInChat
import ru.dratatra.sweetmeet.widget.ChatAiBanner
import ru.dratatra.sweetmeet.widget.ChatSendPhotoForReward
import ru.dratatra.sweetmeet.widget.FirstMessageHintView
import ru.dratatra.sweetmeet.widget.NewMessageNotificationActionPopup
import ru.dratatra.sweetmeet.widget.SoftKeyboardResponsiveRelativeLayout
import ru.dratatra.sweetmeet.widget.UnreadFirstMessagePopupView

/**
 * The fragment registers itself as the listener for all of these interfaces. It is abstract, so
 * only subclasses are instantiated.
 */
abstract class BaseModernChatFragment : BaseFragment(), View.OnClickListener, SoftKeyboardLayoutManager.OnSoftKeyboardListener, ModernChatAdapter.OnItemClickListener, OnFileSelectedListener, ActionMode.Callback, WebSocketListener, DrawerLayout.DrawerListener, SupportChatInfoBoxFragment.Listener, ProfileContentMappingPoint {
    /**
     * Reading the recorder before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mRecorder: AudioNotesRecorder

    /**
     * Bound lateinit views throw UninitializedPropertyAccessException if read before binding has
     * run. The nullable bound views below stay null until then.
     */
    @BindView(R.id.layoutInputs)
    lateinit var mInputViewContainer: ViewGroup

    @BindView(R.id.listChat)
    lateinit var mMessagesListView: ListView

    @BindView(R.id.chat_can_send_container)
    lateinit var mCanSendView: View

    @BindView(R.id.chat_cant_send_reason_container)
    lateinit var mCantSendReasonContainer: ViewGroup
    lateinit var mMessageEditText: EditText
    lateinit var mVoiceRecordView: ImageView
    lateinit var mSendView: ImageView
    lateinit var mSendGiftView: View
    lateinit var mAttachPhotoView: View
    lateinit var mAnswersContainer: LinearLayout
    lateinit var mAnswerSaveBtn: TextView
    lateinit var mAnswerSkipBtn: TextView
    lateinit var mLoadingHeader: View

    @JvmField
    @BindView(R.id.tvActiveTime)
    var mTvActiveTime: TextView? = null

    @JvmField
    @BindView(R.id.user_detail_container)
    var mUserDetailContainer: View? = null

    @JvmField
    @BindView(R.id.crush_notification_container)
    var crushNotificationContainer: RelativeLayout? = null

    @JvmField
    @BindView(R.id.crush_notification_btn)
    var crushNotificationBtn: Button? = null

    @JvmField
    @BindView(R.id.crush_notification_title)
    var crushNotificationTitle: TextView? = null

    @JvmField
    @BindView(R.id.clickDetector)
    var clickDetector: View? = null

    @BindView(R.id.tvPersonalDataTitle)
    lateinit var tvPersonalDataTitle: TextView

    @BindView(R.id.tvPersonalDataDescription)
    lateinit var tvPersonalDataDescription: TextView

    @BindView(R.id.rlPersonalDataAlert)
    lateinit var rlPersonalDataAlert: ConstraintLayout
    lateinit var mRecordLayout: HoldingButtonLayout
    lateinit var mRecordCounterContainer: CardView
    /**
     * Unlike the lateinit views around it, this hint may legitimately stay null, so callers must
     * null-check it.
     */
    var mRecordSwipeCancelHint: LinearLayout? = null

    @JvmField
    @BindView(R.id.chat_cant_send_container)
    var mCantSendView: View? = null

    @JvmField
    @BindView(R.id.layoutInputsBlacklist)
    var mBlacklistView: View? = null

    @JvmField
    @BindView(R.id.chat_mutual)
    var mMutualView: View? = null

    @JvmField
    @BindView(R.id.chat_mutual_small)
    var mMutualSmallView: View? = null

    @JvmField
    @BindView(R.id.tvActivateDialog)
    var mTvActivateDialog: TextView? = null

    @JvmField
    @BindView(R.id.llShopOptionsContainer)
    var mLlShopOptionsContainer: LinearLayout? = null

    @JvmField
    @BindView(R.id.llShowReward)
    var mLlShowReward: LinearLayout? = null

    @JvmField
    @BindView(R.id.llRewardStore)
    var mLlRewardStore: LinearLayout? = null

    @JvmField
    @BindView(R.id.llRewardTimeEnded)
    var mLlRewardtimeEnded: LinearLayout? = null

    @JvmField
    @BindView(R.id.rlShopOverlay)
    var mRlShopOverlay: RelativeLayout? = null

    @JvmField
    @BindView(R.id.root)
    var mRoot: RelativeLayout? = null

    @JvmField
    @BindView(R.id.linearLayout)
    var mInputLinearLayout: LinearLayout? = null
    /**
     * Private and not bound, so only code in this class assigns it.
     */
    private var mInputContainerView: CardView? = null

    @JvmField
    @BindView(R.id.preloader)
    var mPreloaderView: View? = null
    private var mPreloaderHandler: Handler? = null

    @JvmField
    @BindView(R.id.request_error)
    var mRequestErrorBlockView: View? = null

    @JvmField
    @BindView(R.id.soft_keyboard_responsive_layout)
    var mSoftKeyboardResponsiveRelativeLayout: SoftKeyboardResponsiveRelativeLayout? = null

    protected var mIsConversationBlocked = false
    var mIsNeedShowGiftMotivatorBubble = false
    /**
     * Paging starts at page 0 with no next page known. mHasNext stays false until it is set from
     * loaded data.
     */
    var mCurrentLoadedPage = 0
    private var mCardNo = 0
    var mHasNext = false
    /**
     * Subclasses share the adapter and user model. Both must be assigned before any subclass code
     * touches them.
     */
    protected lateinit var mAdapter: ExtendedModernChatAdapter
    protected lateinit var mUser: UserModel
    /**
     * Holds 0 until a timestamp is assigned.
     */
    var mMutualTimestamp = 0L
    /**
     * A held okhttp Call can be cancelled later. Null means no request of that kind is held.
     */
    private var mGetDialogRequest: Call? = null
    private var mSourceFromContactsList: String? = null
    var mFromSource: String? = null
    private var mAddPhotoRequest: Call? = null
    private var mSendMessageRequest: Call? = null
    private var mGetUserRequest: Call? = null
    private lateinit var mGson: Gson
    private var mActionMode: ActionMode? = null

    @JvmField
    @BindView(R.id.notificationMessagePopupTest)
    var mNotificationMessagePopupTest: NewMessageNotificationActionPopup? = null

    // Compatibility Left Banner
    @JvmField
    @BindView(R.id.compatibilityLeft)
    var compatibilityLeft: CompatibilityLeftDialog? = null
    var mDecrementNewCounter = 0
    /**
     * Holds 0 until a timestamp is assigned.
     */
    var mGotDialogRequestTimestamp = 0L
    private var mIsReplyMessageOnMutual = false
    private var mIsMutualGiftStatsSet = false
    private var mSendMessageProgressView: View? = null
    private var mUserPhotoAdapter: UserPhotoAdapter? = null
    private var mIsFirstMessage = false
    private var mIsMutualBlockMinimized = false
    private var mIsWannaTalkActivated = false

    //========AI MESSAGE
    @BindView(R.id.firstMessageHintView)
    lateinit var firstMessageHintView: FirstMessageHintView

    @BindView(R.id.aiAssistantInChat)
    lateinit var aiAssistantInChat: AiAssistantInChat
    private lateinit var mFirstMessageRv: RecyclerView
    private lateinit var mFirstMessageAvatar: SimpleDraweeView
    private lateinit var mFirstMessageNameView: TextView
    private lateinit var mFirstMessageMotivatorContainer: RelativeLayout
    private lateinit var mFirstMessageMotivatorText: TextView
    private lateinit var mAiAssistantInChatButton: View

    // Compatibility Banner
    @BindView(R.id.compatibilityBanner)
    lateinit var compatibilityBanner: CompatibilityInChatBanner
    private var isNeedToShowSendMessageVipBlock = false

    @JvmField
    @BindView(R.id.chat_upload_photo_motivator_container)
    var chatUploadPhotoMotivatorContainer: RelativeLayout? = null

    @JvmField
    @BindView(R.id.chat_upload_photo_motivator_desc)
    var chatUploadPhotoMotivatorDesc: TextView? = null

    @JvmField
    @BindView(R.id.chat_upload_photo_motivator_avatar)
    var chatUploadPhotoMotivatorAvatarView: ImageView? = null

    @JvmField
    @BindView(R.id.chat_upload_photo_motivator_username)
    var chatUploadPhotoMotivatorUsernameView: TextView? = null

    @JvmField
    @BindView(R.id.chat_upload_photo_motivator_action)
    var chatUploadPhotoMotivatorActionButton: Button? = null
    private var isFirstMessageSmileTemplates = false
    private var isFirstMessageTextTemplates = false
    var isShowAttach = false
    private var isHasAdditionalFields = false
    private var isHasQuestionHelperTooltip = false
    private var mRecordCounterTextView: TextView? = null

    var chatAiBanner: ChatAiBanner? = null

    @JvmField
    @BindView(R.id.chatPhotoForReward)
    var chatPhotoForReward: ChatSendPhotoForReward? = null

    @JvmField
    @BindView(R.id.unreadFirstMessagePopupView)
    var unreadFirstMessagePopupView: UnreadFirstMessagePopupView? = null
    var mAnswerToSend: String? = null
    lateinit var mQuestionHelperBalloon: Balloon
    var mQuestionHelperBtn: ImageView? = null
    private var mQuestionTooltipHandler: Handler? = null
    private var isNeedHideInputAfterSend = false
    var isEnableAudioMessages = false
    private var mAnswersAdapter: ModernChatAnswersAdapter? = null
    private var mAnswersRv: RecyclerView? = null
    var mIsListPopulating = false
    private var mIsLoading = false
    var mIsLoaded = false
    /**
     * Reward store options are keyed by String. Putting an option under an existing key replaces
     * the earlier option.
     */
    var storeOptionHashMap = HashMap<String, RewardStoreOption>()

    // Clears the typing lock
    private var mTypingUnlockRunnable = Runnable {
        mIsTypingWebSocketLock = false
    }
    private var mIsTypingWebSocketLock = false
    private var mStartTypingStatSent = false
    private var mNeedSendStatOnTimestamp = false
    var mIsDisableSendNotVip = false
    var isSendGiftAfterMessageEnable = false
    var isOnlyMyMessages = true
    var isEnableUserDetailBlock = false

    /**
     * These loaders are fetched in field initializers, so each provider's getInstance() runs when
     * the fragment object is created, before any lifecycle callback. Each field is tied to a
     * different placement.
     */
    private var mediation: AdsRewardedMediation =
        RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.MESSENGER_REWARD_FIRST)
    private var mediation1: AdsRewardedMediation =
        RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.MESSENGER_REWARD_SECOND)
    private var mediation2: AdsRewardedMediation =
        RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.MESSENGER_REWARD_THIRD)
    var rewardedMediation: AdsRewardedMediation =
        RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.GIFT_REWARD)
    var rewardedShowPhotoMediation: AdsRewardedMediation = RewardedAdvertsLoaderProvider.getInstance()
        .getAdvertLoaderByProvider(AdsMediationBase.Places.PHOTO_UNLOCK_REWARD)
    var rewardedSendPhotoMediation: AdsRewardedMediation = RewardedAdvertsLoaderProvider.getInstance()
        .getAdvertLoaderByProvider(AdsMediationBase.Places.PHOTO_SEND_REWARD)
    var rewardedGenerateMessageRewardMediation: AdsRewardedMediation = RewardedAdvertsLoaderProvider
        .getInstance()
        .getAdvertLoaderByProvider(AdsMediationBase.Places.GENERATE_MESSAGE_REWARD)
    var rewardedMediationPlacement: String = ""
    private var advertListener = AdvertListener(0)
    private var rewardShowCounter = 0
    private var selectedShowOption = 0
    private var blockByRewardEnabled = false
    private var canSend11Stat = false
    private var canSend11StatCalculated = false
    private var messageRewardEveryMessageTestEnabled = false
    private var messageRewardPeriodTestEnabled = false
    private var mShowAdvertOnResume = false
    var routerMediation: FullscreenAdvertsLoaderProvider = FullscreenAdvertsLoaderProvider
        .getInstance()
    private var isInAdShowingState = false
    var isDisabledNewDialogStart = false

    private var mIsNeedUpdate = false
    private var isPreAnswersContainerShown = false
    private var isBotPreAnswersEnabled = false
    var chatTooltip: ChatTooltip? = null
    private var isChatTooltipInProcess = false
    var tooltipContainer: RelativeLayout? = null
    private var tooltipView: View? = null
    private var mediationHandler: Handler? = null
    var isPhotoStartUploading = false

    private var rewardTimer: CountDownTimer? = null
    private var mIvReward: ImageView? = null
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * Constructing it on a thread without a Looper throws. The personal-data handler below names
     * the main Looper explicitly instead.
     */
    private val mTasksHandler: Handler? = Handler()

    //============PersonalWarning
    private val mPersonalDataHandler = Handler(Looper.getMainLooper())

    //========== COINS BUBBLE
    @BindView(R.id.coins_bubble_container)
    lateinit var paidCoinsBubbleContainer: LinearLayout

    @BindView(R.id.coins_bubble_hidden_rules_container)
    lateinit var paidCoinsBubbleHiddenRulsContainer: LinearLayout

    @BindView(R.id.coins_bubble_close_cta)
    lateinit var paidCoinsBubbleCloseView: FrameLayout

    @BindView(R.id.coins_bubble_get_cta)
    lateinit var paidCoinsBubbleGetView: LinearLayout

    @BindView(R.id.coins_bubble_open_cta)
    lateinit var paidCoinsBubbleOpenView: FrameLayout

    @BindView(R.id.coinsBoxPhotoUnlockTextView)
    lateinit var paidCoinsBubblePhotoUnlockTextView: TextView
    var isFirstMessageMotivatorShown = false
    /**
     * Elements are nullable, so readers of the cache must handle null entries.
     */
    var mCacheMessageList: MutableList<Message?> = ArrayList()
    /**
     * isAdded is checked first because requireActivity throws IllegalStateException once the
     * fragment is detached. The UI work is hopped onto the activity's main thread, so the runnable
     * can be posted from any thread.
     */
    private var mOnlineStatusUpdaterRunnable = Runnable {
        if (isAdded) {
            requireActivity().runOnUiThread { showOnlineString() }
        }
    }
    var isDialogWithFakeUser = false
    var isHashCrushNotification = false
    private var mLastShowOtherMessage: UserMessage? = null
    private var isNeedShowGreatMoveDialog = false
    var unreadFirstMessageUsers: ArrayList<SimpleUserModel> = ArrayList()
    /**
     * Keeping one Runnable instance in a field lets the same object be passed to removeCallbacks.
     * A fresh lambda at each post could not be removed that way.
     */
    private var runnable = Runnable { runPendingTask() }
    private var isToggleViewAnimating = false
    /**
     * Holds 0 until a hold start time is recorded.
     */
    var startingHoldTime = 0L
    /**
     * Handler(Callback) also binds to the constructing thread's Looper. handleStartRecordHandler
     * must return true for messages it consumes.
     */
    var recordStartHandler = Handler { message -> handleStartRecordHandler(message) }
    private var isQuestionSended = false
    private var isEmojiClicked = false

    /**
     * These strings are the keys themselves. Changing a value breaks lookup of anything stored
     * under the old text. Most keys share the "ModernChatFragment." prefix, but
     * PAID_MAIN_ACTIVITY_SCREENTYPE does not.
     */
    companion object {
        const val PARAM_USER_ID: String = "ModernChatFragment.PARAM_USER_ID"
        const val PARAM_USER_MODEL: String = "ModernChatFragment.PARAM_USER_MODEL"
        const val PARAM_IS_MUTUAL: String = "ModernChatFragment.PARAM_IS_MUTUAL"
        const val PARAM_DECREMENT_COUNTER: String = "ModernChatFragment.PARAM_DECREMENT_COUNTER"
        const val PARAM_CHAT_CONTACTS_SOURCE: String =
            "ModernChatFragment.CHAT_CONTACT_SOURCE"
        const val CHAT_FROM_SOURCE: String = "ModernChatFragment.FROM_SOURCE"
        const val PAID_MAIN_ACTIVITY_SCREENTYPE: String = "PAID_MAIN_ACTIVITY_SCREENTYPE"
        const val PARAM_CHAT_UNREAD_FIRST_MESSAGES_USERS: String =
            "ModernChatFragment.CHAT_UNREAD_FIRST_MESSAGES_USERS"
        /**
         * Private, so only this class reads or writes under this key.
         */
        private const val CHAT_LISTENER_KEY = "ModernChatFragment.CHAT_LISTENER_KEY"
    }
}
