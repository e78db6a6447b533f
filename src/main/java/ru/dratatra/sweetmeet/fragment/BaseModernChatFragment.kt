/*
 * Runs a one-to-one chat screen: it shows the partner's dialog in a ListView through
 * ExtendedModernChatAdapter, sends text, emoji, photo and voice messages, and merges live events
 * from onWebSocketMessage into both the adapter and mCacheMessageList. Setup is spread over the
 * lifecycle. onViewCreated reads the arguments and builds the list and adapter. onStart calls
 * loadMessages(), which fetches the partner if needed and then runs configureSecondaryViews to
 * build the input row and request page 0. onStop and onDestroyView remove listeners and cancel
 * requests. Around sending, the after-message fullscreen advert is taken from the router or dual
 * loader, its intent is logged and failures are reported with their causes, while separate
 * rewarded loaders drive the reward store, crush gift and photo reward tests. Tooltips, bot answer
 * panels, crush gift purchases and many statistics events share the same state fields, and
 * subclasses fill the open hooks such as startProfileActivity and showWannaTalk.
 */
package ru.dratatra.sweetmeet.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.appcompat.view.ActionMode
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import butterknife.BindView
import butterknife.OnClick
import cloud.pelnevan.api.PNDTracker
import com.bumptech.glide.Glide
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import com.plattysoft.leonids.ParticleSystem
import com.plattysoft.leonids.initializers.ScaleInitializer
import com.plattysoft.leonids.initializers.SpeeddModuleAndRangeInitializer
import com.safedk.android.utils.Logger
import com.skydoves.balloon.Balloon
import com.squareup.picasso.Picasso
import com.talvonex.holdinglibrary.HoldingButtonLayout
import com.talvonex.holdinglibrary.HoldingButtonLayoutListener
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import java.util.concurrent.Callable
import kotlinx.coroutines.cancel
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import okhttp3.Call
import org.json.JSONException
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.AddCoinsActivity
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.activity.ComplainActivity
import ru.dratatra.sweetmeet.activity.ComplainProfileActivity
import ru.dratatra.sweetmeet.activity.GiftActivity
import ru.dratatra.sweetmeet.activity.ImageViewerActivity
import ru.dratatra.sweetmeet.activity.ModernComplainActivity
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity
import ru.dratatra.sweetmeet.activity.PrivacyActivity
import ru.dratatra.sweetmeet.activity.SendGiftFirstMessageActivity
import ru.dratatra.sweetmeet.activity.VipPromoActivity
import ru.dratatra.sweetmeet.activity.VipStatusActivity
import ru.dratatra.sweetmeet.activity.compatibility.TestActivity
import ru.dratatra.sweetmeet.activity.profile.GalleryProfileActivity
import ru.dratatra.sweetmeet.adapter.ChatTemplateMessagesAdapter
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.adapter.ModernChatAnswersAdapter
import ru.dratatra.sweetmeet.adapter.SnapOnScrollListener
import ru.dratatra.sweetmeet.adapter.UserPhotoAdapter
import ru.dratatra.sweetmeet.converters.WsChatMessageBodyDeserializer
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.fragment.dialog.ChatRulesFemaleDialog
import ru.dratatra.sweetmeet.fragment.dialog.ChatRulesMaleDialog
import ru.dratatra.sweetmeet.fragment.dialog.CrushAnimationDialog
import ru.dratatra.sweetmeet.fragment.dialog.GreatMoveDialog
import ru.dratatra.sweetmeet.fragment.dialog.IDialogActionListener
import ru.dratatra.sweetmeet.fragment.dialog.IOnPromoBannerActionsListener
import ru.dratatra.sweetmeet.fragment.dialog.MessageDeliveryPopupDialog
import ru.dratatra.sweetmeet.fragment.dialog.MessageDeliveryPromoBannerPopup
import ru.dratatra.sweetmeet.fragment.dialog.PopupNotEnoughCoinsForAction
import ru.dratatra.sweetmeet.fragment.dialog.PopupNotSendReasonDialog
import ru.dratatra.sweetmeet.fragment.email.ConfirmEmailPopup
import ru.dratatra.sweetmeet.fragment.gift.OnPresentCrushCallback
import ru.dratatra.sweetmeet.manager.CountersManager
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation
import ru.dratatra.sweetmeet.models.chat.ChatPaidChattersModel
import ru.dratatra.sweetmeet.models.messages.CantSendReasonModel
import ru.dratatra.sweetmeet.models.messages.CrushGiftData
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.messages.RewardStoreOption
import ru.dratatra.sweetmeet.models.messages.SystemAgreementData
import ru.dratatra.sweetmeet.models.messages.UnlockablePhotoModel
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.messages.WsChatMessage
import ru.dratatra.sweetmeet.models.messages.WsChatMessageInfo
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.models.user.UserModelBase
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.prototypes.base.pojo.SimpleUserModel
import ru.dratatra.sweetmeet.prototypes.base.utils.showKeyboard
import ru.dratatra.sweetmeet.prototypes.paid_chat.paywall.PaywallCoinsActivity
import ru.dratatra.sweetmeet.prototypes.paid_chat.paywall.PaywallCoinsBlockSourcesHelper
import ru.dratatra.sweetmeet.prototypes.paid_chat.paywall.PaywallCoinsSources
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.ChatSettingProvider
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider
import ru.dratatra.sweetmeet.providers.advert.PlacementItemConfig
import ru.dratatra.sweetmeet.services.EVENT_STATUS_CODE
import ru.dratatra.sweetmeet.services.EVENT_TYPE
import ru.dratatra.sweetmeet.services.SweetMeetEventBus
import ru.dratatra.sweetmeet.services.SweetMeetEventObject
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.CrushRewardedTest
import ru.dratatra.sweetmeet.utils.DatabaseHelper
import ru.dratatra.sweetmeet.utils.DateTime
import ru.dratatra.sweetmeet.utils.ExtendedModernChatAdapter
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider
import ru.dratatra.sweetmeet.utils.MultiSelectionUploadHelper
import ru.dratatra.sweetmeet.utils.Notify
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.SMLogger
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.Utils
import ru.dratatra.sweetmeet.utils.audio.AudioNotesRecorder
import ru.dratatra.sweetmeet.utils.audio.IAudioNoteRecorderListener
import ru.dratatra.sweetmeet.utils.billing.BillingExtended
import ru.dratatra.sweetmeet.utils.chat.ChatTooltip
import ru.dratatra.sweetmeet.utils.chat.MessageDeliveryPopup
import ru.dratatra.sweetmeet.utils.chat.PopupNotSendReason
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityInChatBanner
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityLeftDialog
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity
import ru.dratatra.sweetmeet.utils.requestPermissions
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleAnimationListener
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleListViewOnScrollListener
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleTextWatcher
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.conversion_events.ConversionEventsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.utils.tests.NudePhotosTest
import ru.dratatra.sweetmeet.utils.tests.TrustedOnlineTest
import ru.dratatra.sweetmeet.websocket.ReadData
import ru.dratatra.sweetmeet.websocket.WebSocketListener
import ru.dratatra.sweetmeet.websocket.WebSocketListenerTrustedOnline
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting
import ru.dratatra.sweetmeet.widget.AiAssistantInChat
import ru.dratatra.sweetmeet.widget.ChatAiBanner
import ru.dratatra.sweetmeet.widget.ChatSendPhotoForReward
import ru.dratatra.sweetmeet.widget.FirstMessageHintView
import ru.dratatra.sweetmeet.widget.NewMessageNotificationActionPopup
import ru.dratatra.sweetmeet.widget.SoftKeyboardResponsiveRelativeLayout
import ru.dratatra.sweetmeet.widget.UnreadFirstMessagePopupView
import sg.bigo.ads.a.AdsHelper
import sg.bigo.ads.a.StatsHelper
import sg.bigo.ads.a.`b$1$$ExternalSyntheticOutline0`
import sg.bigo.ads.a.`b$1$$ExternalSyntheticOutline0` as SyntheticOutline

abstract class BaseModernChatFragment : BaseFragment(), View.OnClickListener, SoftKeyboardLayoutManager.OnSoftKeyboardListener, ModernChatAdapter.OnItemClickListener, OnFileSelectedListener, ActionMode.Callback, WebSocketListener, DrawerLayout.DrawerListener, SupportChatInfoBoxFragment.Listener, ProfileContentMappingPoint {
    /**
     * Voice note recorder; it is assigned only in startVoiceRecord from
     * AudioNotesRecorder.getInstance(), so stopVoiceRecord checks isInitialized before calling
     * stop.
     */
    lateinit var mRecorder: AudioNotesRecorder

    /**
     * Input area bound to layoutInputs; initEntryFieldViews inflates the entry field into it, some
     * bot answer types and initOnlyVipCanSendCustom hide it, and hideOnlyVipCanSendCustom and the
     * "string" answer type show it again.
     */
    @BindView(R.id.layoutInputs)
    lateinit var mInputViewContainer: ViewGroup

    /**
     * Message list. initMessagesListView adds two header views to it, the loading header and the
     * AI banner, so list positions run two ahead of adapter positions.
     */
    @BindView(R.id.listChat)
    lateinit var mMessagesListView: ListView

    @BindView(R.id.chat_can_send_container)
    lateinit var mCanSendView: View

    /**
     * Holder for the "can't send" explanation; createCantSendReasonView replaces its single child
     * each time and makes it visible.
     */
    @BindView(R.id.chat_cant_send_reason_container)
    lateinit var mCantSendReasonContainer: ViewGroup

    /**
     * Text entry field. It is not bound by ButterKnife but found in the inflated input layout by
     * initEntryFieldViews, and configureSecondaryViews uses its isInitialized state so that layout
     * is inflated only once.
     */
    lateinit var mMessageEditText: EditText

    /**
     * Microphone button, swapped with the send button by scale animations in showSendButton and
     * hideSendButton when isEnableAudioMessages is true.
     */
    lateinit var mVoiceRecordView: ImageView

    /**
     * Send button; it starts disabled, the text watcher enables it only for non-blank text, and in
     * Sweety chats it stays visible.
     */
    lateinit var mSendView: ImageView

    /**
     * Gift button; hidden for Sweety and support partners, while recording, and when
     * checkAiAssistantButtonEnabled gives its place to the AI assistant button.
     */
    lateinit var mSendGiftView: View

    /**
     * Attach button; toggleAttachPhotoView shows or hides it and never shows it in a Sweety chat.
     */
    lateinit var mAttachPhotoView: View

    /**
     * Panel for bot question answers; botAnswersHandler fills it, and skip, save, answer click and
     * file selection hide it again.
     */
    lateinit var mAnswersContainer: LinearLayout

    /**
     * Save button of the answers panel; botAnswersHandler sets its text and click action per
     * answer type.
     */
    lateinit var mAnswerSaveBtn: TextView

    lateinit var mAnswerSkipBtn: TextView

    /**
     * Preloader inside the first list header; loadMessages(page) hides it while the initial load
     * shows the full-screen preloader instead.
     */
    lateinit var mLoadingHeader: View

    /**
     * Countdown text of the reward store; enableRewardStore writes minutes and seconds into it
     * every second and colors it by the minutes left.
     */
    @BindView(R.id.tvActiveTime)
    lateinit var mTvActiveTime: TextView

    /**
     * User detail strip with photo carousel; showUserDetailInfoBlock fills it and
     * hideUserDetailInfoBlock hides it.
     */
    @BindView(R.id.user_detail_container)
    lateinit var mUserDetailContainer: View

    /**
     * Crush gift bar; the scroll listener fades it out while a CRUSH_GIFT message is on screen and
     * back in otherwise, but only while isHashCrushNotification is true.
     */
    @JvmField
    @BindView(R.id.crush_notification_container)
    var crushNotificationContainer: RelativeLayout? = null

    @BindView(R.id.crush_notification_btn)
    lateinit var crushNotificationBtn: Button

    @BindView(R.id.crush_notification_title)
    lateinit var crushNotificationTitle: TextView

    /**
     * Overlay shown while the AI banner hint is expanded; its touch listener collapses the banner
     * and returns false so the touch still reaches the views below.
     */
    @BindView(R.id.clickDetector)
    lateinit var clickDetector: View

    @BindView(R.id.tvPersonalDataTitle)
    lateinit var tvPersonalDataTitle: TextView

    @BindView(R.id.tvPersonalDataDescription)
    lateinit var tvPersonalDataDescription: TextView

    /**
     * Personal data warning; showPersonalDataAlert shows it, ChatRunnable with reason 1 hides it
     * ten seconds later, and typing hides it at once through hidePersonalDataAlert.
     */
    @BindView(R.id.rlPersonalDataAlert)
    lateinit var rlPersonalDataAlert: ConstraintLayout

    /**
     * Hold-to-record button layout; initEntryFieldViews attaches the counter and hint listener and
     * VoiceRecordHoldListener to it.
     */
    lateinit var mRecordLayout: HoldingButtonLayout

    /**
     * Elapsed recording time box, shown while the record button is expanded and when recording
     * starts.
     */
    lateinit var mRecordCounterContainer: CardView

    /**
     * Swipe-to-cancel hint; startVoiceRecord resets its alpha to 1 and translationX to 0 so a
     * previous drag does not leave it shifted.
     */
    var mRecordSwipeCancelHint: LinearLayout? = null

    @JvmField
    @BindView(R.id.chat_cant_send_container)
    var mCantSendView: View? = null

    @JvmField
    @BindView(R.id.layoutInputsBlacklist)
    var mBlacklistView: View? = null

    /**
     * Full mutual block; showMutualMessage fills it the first time it becomes visible, and
     * minimizeMutualBlock shows mMutualSmallView beside it.
     */
    @BindView(R.id.chat_mutual)
    lateinit var mMutualView: View

    @BindView(R.id.chat_mutual_small)
    lateinit var mMutualSmallView: View

    /**
     * Text of the time-ended reward block, formatted with the partner's name when the reward timer
     * runs out or was already at zero.
     */
    @BindView(R.id.tvActivateDialog)
    lateinit var mTvActivateDialog: TextView

    /**
     * Row container of the reward store; onStoreClicked clears it and inflates one row per entry
     * of storeOptionHashMap.
     */
    @JvmField
    @BindView(R.id.llShopOptionsContainer)
    var mLlShopOptionsContainer: LinearLayout? = null

    @JvmField
    @BindView(R.id.llShowReward)
    var mLlShowReward: LinearLayout? = null

    /**
     * Reward store block with the running countdown; visible only while enableRewardStore's timer
     * runs.
     */
    @BindView(R.id.llRewardStore)
    lateinit var mLlRewardStore: LinearLayout

    /**
     * Block shown once the reward timer ended or started at zero.
     */
    @BindView(R.id.llRewardTimeEnded)
    lateinit var mLlRewardtimeEnded: LinearLayout

    /**
     * Overlay listing reward options; opened by onStoreClicked and closed by a row click, the
     * close button or the timer end.
     */
    @BindView(R.id.rlShopOverlay)
    lateinit var mRlShopOverlay: RelativeLayout

    @JvmField
    @BindView(R.id.root)
    var mRoot: RelativeLayout? = null

    @JvmField
    @BindView(R.id.linearLayout)
    var mInputLinearLayout: LinearLayout? = null

    /**
     * Rounded card around the entry field; the text watcher sets its corner radius to 20 dp on
     * every change.
     */
    private var mInputContainerView: CardView? = null

    @BindView(R.id.preloader)
    lateinit var mPreloaderView: View

    /**
     * Handler that delays showAdvert by adPreloaderDelayInMilis while the progress dialog is shown
     * in showAdvertWithPreloader.
     */
    private var mPreloaderHandler: Handler? = null

    /**
     * Error block shown when meeting.getUser fails; the retry button hides it and calls
     * loadMessages() again.
     */
    @BindView(R.id.request_error)
    lateinit var mRequestErrorBlockView: View

    @JvmField
    @BindView(R.id.soft_keyboard_responsive_layout)
    var mSoftKeyboardResponsiveRelativeLayout: SoftKeyboardResponsiveRelativeLayout? = null

    @JvmField
    internal var mIsConversationBlocked = false

    var mIsNeedShowGiftMotivatorBubble = false

    /**
     * Page index of the dialog history, passed to GetDialogCallback; the scroll listener
     * increments it when the list top is reached, and loadMessages(page) overwrites it.
     */
    var mCurrentLoadedPage = 0

    /**
     * Card number from the "card_number" argument; -1, the default, means it is left out of
     * sendMessage and audio upload requests.
     */
    private var mCardNo = 0

    /**
     * Paging on scroll runs only while this is true; onViewCreated resets it to false.
     */
    var mHasNext = false

    /**
     * Subclasses share the adapter and user model. The adapter must be assigned before any subclass
     * code touches it; the user is null until it is passed in or loaded.
     */
    internal lateinit var mAdapter: ExtendedModernChatAdapter

    /**
     * Chat partner. It comes from the arguments in onViewCreated or from meeting.getUser in
     * loadMessages(); many methods dereference it with !!, so they must not run before one of
     * those has set it.
     */
    @JvmField
    internal var mUser: UserModel? = null

    /**
     * Mutual timestamp in seconds, as minimizeMutualBlock multiplies it by 1000 for Date; any
     * positive value makes isMutual true.
     */
    var mMutualTimestamp = 0L

    /**
     * This and the other Call fields hold in-flight requests so onDestroyView can cancel them.
     */
    private var mGetDialogRequest: Call? = null

    /**
     * Value of the CHAT_CONTACT_SOURCE argument, sent as contact_source with each
     * messages.getDialog request.
     */
    private var mSourceFromContactsList: String? = null

    /**
     * Source sent with messages, voice notes and prompted messages; onRecommendationClick replaces
     * it for one send, and onDestroyView clears it.
     */
    var mFromSource: String? = null

    private var mAddPhotoRequest: Call? = null

    private var mSendMessageRequest: Call? = null

    private var mGetUserRequest: Call? = null

    /**
     * Gson built in onViewCreated with WsChatMessageBodyDeserializer registered for
     * WsChatMessageInfo.
     */
    private lateinit var mGson: Gson

    /**
     * Non-null only while the message selection action mode is active; list taps toggle selection
     * only then.
     */
    private var mActionMode: ActionMode? = null

    @JvmField
    @BindView(R.id.notificationMessagePopupTest)
    var mNotificationMessagePopupTest: NewMessageNotificationActionPopup? = null

    // Compatibility Left Banner
    @BindView(R.id.compatibilityLeft)
    lateinit var compatibilityLeft: CompatibilityLeftDialog

    /**
     * Value of PARAM_DECREMENT_COUNTER from the arguments, 0 when absent.
     */
    var mDecrementNewCounter = 0

    /**
     * Millisecond timestamp that sendStartTypingStat measures the typing delay from; while it is 0
     * that stat is not sent.
     */
    var mGotDialogRequestTimestamp = 0L

    /**
     * Set by sendMessage when the chat is mutual and the user answers the partner's first message;
     * read by sendUserMutualStatistic.
     */
    private var mIsReplyMessageOnMutual = false

    private var mIsMutualGiftStatsSet = false

    private var mSendMessageProgressView: View? = null

    private var mUserPhotoAdapter: UserPhotoAdapter? = null

    /**
     * True when sendMessage is called on an empty adapter; sendUserMutualStatistic clears it after
     * counting.
     */
    private var mIsFirstMessage = false

    /**
     * Lets minimizeMutualBlock fill the small block once per view; reset in onViewCreated.
     */
    private var mIsMutualBlockMinimized = false

    /**
     * When true, deleting the last message makes deleteMessage call showWannaTalk.
     */
    internal var mIsWannaTalkActivated = false

    //========AI MESSAGE
    @BindView(R.id.firstMessageHintView)
    lateinit var firstMessageHintView: FirstMessageHintView

    @BindView(R.id.aiAssistantInChat)
    lateinit var aiAssistantInChat: AiAssistantInChat

    private lateinit var mFirstMessageRv: RecyclerView

    private lateinit var mFirstMessageAvatar: SimpleDraweeView

    private lateinit var mFirstMessageNameView: TextView

    private var mFirstMessageMotivatorContainer: RelativeLayout? = null

    private lateinit var mFirstMessageMotivatorText: TextView

    private lateinit var mAiAssistantInChatButton: View

    // Compatibility Banner
    @BindView(R.id.compatibilityBanner)
    lateinit var compatibilityBanner: CompatibilityInChatBanner

    /**
     * Result of checkIfNeedToShowSendMessageVipBlock.
     */
    internal var isNeedToShowSendMessageVipBlock = false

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

    /**
     * Set from SharedPrefs in onViewCreated; together with isFirstMessageTextTemplates it decides
     * whether initFirstMessageMotivator runs and which templates showFirstMessageMotivator offers.
     */
    private var isFirstMessageSmileTemplates = false

    private var isFirstMessageTextTemplates = false

    var isShowAttach = false

    private var isHasAdditionalFields = false

    /**
     * Set once a question helper tooltip exists; from then on focus hides the helper icon and the
     * text watcher shows it only while the field is empty.
     */
    private var isHasQuestionHelperTooltip = false

    private var mRecordCounterTextView: TextView? = null

    lateinit var chatAiBanner: ChatAiBanner

    @BindView(R.id.chatPhotoForReward)
    lateinit var chatPhotoForReward: ChatSendPhotoForReward

    @JvmField
    @BindView(R.id.unreadFirstMessagePopupView)
    var unreadFirstMessagePopupView: UnreadFirstMessagePopupView? = null

    /**
     * Answer text that the Save button sends; botAnswersHandler clears it before a new question
     * and onBotAnswerSaveClick clears it after sending.
     */
    var mAnswerToSend: String? = null

    var mQuestionHelperBalloon: Balloon? = null

    lateinit var mQuestionHelperBtn: ImageView

    /**
     * QuestionTooltipHandler with message 0 queued for 3000 ms; focus, typing and the helper icon
     * remove that message so the tooltip does not pop up on its own.
     */
    private var mQuestionTooltipHandler: Handler? = null

    /**
     * Set for "string" bot answers; the next Send click clears it, hides mInputLinearLayout
     * through toggleAnswersPopup and hides the keyboard.
     */
    private var isNeedHideInputAfterSend = false

    /**
     * With audio messages on, the send and record buttons replace each other by animation;
     * otherwise the send button stays and is only enabled or disabled.
     */
    var isEnableAudioMessages = false

    private var mAnswersAdapter: ModernChatAnswersAdapter? = null

    private lateinit var mAnswersRv: RecyclerView

    /**
     * Returned by the list's touch listener, so all touches on the list are consumed while it is
     * true.
     */
    var mIsListPopulating = false

    /**
     * Set by loadMessages(page); together with mIsLoaded it keeps the scroll listener from
     * starting a second page request.
     */
    internal var mIsLoading = false

    /**
     * While false, loadMessages(page) shows the full-screen preloader and the scroll listener does
     * not page; hasNewMessages sets it back to false when the cache was empty.
     */
    var mIsLoaded = false

    /**
     * Reward store options by key, replaced from rewardSend.shop of a "timer" websocket message.
     */
    var storeOptionHashMap = HashMap<String, RewardStoreOption>()

    // Clears the typing lock
    private var mTypingUnlockRunnable = Runnable {
        mIsTypingWebSocketLock = false
    }

    /**
     * Typing lock that mTypingUnlockRunnable releases.
     */
    private var mIsTypingWebSocketLock = false

    /**
     * Keeps the typing delay stat to one event per fragment.
     */
    private var mStartTypingStatSent = false

    private var mNeedSendStatOnTimestamp = false

    /**
     * When true, Send opens VipPromoActivity instead of sending; any incoming message from the
     * partner clears it.
     */
    var mIsDisableSendNotVip = false

    var isSendGiftAfterMessageEnable = false

    /**
     * Starts true; checkIsOnlyMyMessages lowers it when the partner has written.
     */
    var isOnlyMyMessages = true

    var isEnableUserDetailBlock = false

    /**
     * First rewarded loader of the messenger reward tests; the reward button, a store option click
     * and the sendMessage block show it, and createMediation loads it with advertListener.
     */
    private var mediation: AdsRewardedMediation =
        RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.MESSENGER_REWARD_FIRST)

    /**
     * Second and third rewarded loaders, preloaded when the store opens and tried in order by
     * onRewardAdvertTick.
     */
    private var mediation1: AdsRewardedMediation =
        RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.MESSENGER_REWARD_SECOND)

    private var mediation2: AdsRewardedMediation =
        RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.MESSENGER_REWARD_THIRD)

    /**
     * Rewarded loader for the crush gift test; prepareRewardedAds loads it with
     * CrushGiftRewardListener, and onCrushInappPayBtnClick shows it.
     */
    var rewardedMediation: AdsRewardedMediation =
        RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.GIFT_REWARD)

    /**
     * Rewarded loaders for viewing and sending photos, both set up in createNudesMediation on
     * every resume.
     */
    var rewardedShowPhotoMediation: AdsRewardedMediation = RewardedAdvertsLoaderProvider.getInstance()
        .getAdvertLoaderByProvider(AdsMediationBase.Places.PHOTO_UNLOCK_REWARD)

    var rewardedSendPhotoMediation: AdsRewardedMediation = RewardedAdvertsLoaderProvider.getInstance()
        .getAdvertLoaderByProvider(AdsMediationBase.Places.PHOTO_SEND_REWARD)

    /**
     * Rewarded loader for generated messages; onResume starts loading it when it is neither loaded
     * nor loading.
     */
    var rewardedGenerateMessageRewardMediation: AdsRewardedMediation = RewardedAdvertsLoaderProvider
        .getInstance()
        .getAdvertLoaderByProvider(AdsMediationBase.Places.GENERATE_MESSAGE_REWARD)

    /**
     * Placement of the last rewarded crush show, set just before rewardedMediation.showAdvert.
     */
    var rewardedMediationPlacement: String = ""

    /**
     * Listener handed to the messenger reward loaders; onDestroy drops the reference.
     */
    private var advertListener: AdvertListener? = AdvertListener()

    /**
     * Rewarded ads completed in the current store session; reset when the store opens and after
     * sendRewardStat.
     */
    private var rewardShowCounter = 0

    /**
     * Number of ads the user picked in the reward store, read from the option row's tag;
     * enableRewardStore sets it to 1 when no time is left.
     */
    private var selectedShowOption = 0

    /**
     * In the every-message reward test, true means the next send shows an ad instead of sending;
     * enableRewardOnButton and sendMessage arm it and AdvertListener clears it.
     */
    private var blockByRewardEnabled = false

    /**
     * Result of shouldSendOneOnOneStats; sendStatCase sends at most one event while it is true and
     * then clears it.
     */
    private var canSend11Stat = false

    /**
     * Makes shouldSendOneOnOneStats compute its result only once per fragment.
     */
    private var canSend11StatCalculated = false

    /**
     * Set by enableRewardOnButton; switches sendMessage and AdvertListener to the every-message
     * reward flow.
     */
    private var messageRewardEveryMessageTestEnabled = false

    /**
     * Set by enableRewardStore; switches AdvertListener to the counted period flow.
     */
    private var messageRewardPeriodTestEnabled = false

    /**
     * Set when the email confirmation popup's positive action should show an advert later;
     * onResume consumes it.
     */
    private var mShowAdvertOnResume = false

    var routerMediation: FullscreenAdvertsLoaderProvider = FullscreenAdvertsLoaderProvider
        .getInstance()

    /**
     * True while the preloader delay runs in showAdvertWithPreloader, which makes
     * isAdvertReadyToShow answer false so no second show is queued.
     */
    private var isInAdShowingState = false

    var isDisabledNewDialogStart = false

    /**
     * Set by hasNewMessages when the cached list differs from the server; the scroll listener
     * reloads page 0 when the bottom is reached while it is true.
     */
    private var mIsNeedUpdate = false

    /**
     * True while a bot question's answers are on screen; onFilesSelected uses it to send a picked
     * photo to the assistant.
     */
    internal var isPreAnswersContainerShown = false

    /**
     * Read from "enableAssistantAnswersControl"; without it botAnswersHandler only runs for Sweety
     * partners.
     */
    private var isBotPreAnswersEnabled = false

    var chatTooltip: ChatTooltip? = null

    /**
     * Guards handleTooltipButtonClick so a second messages.sendPrompted request is not sent while
     * it is set.
     */
    internal var isChatTooltipInProcess = false

    var tooltipContainer: RelativeLayout? = null

    /**
     * Inflated question helper tooltip, kept so showQuestionHelperTooltip can re-add it and
     * updateQuestionTooltipQuestion can change its title.
     */
    private var tooltipView: View? = null

    /**
     * Handler for the delayed runnable after a rewarded ad in the period test; onDestroy removes
     * the runnable.
     */
    private var mediationHandler: Handler? = null

    /**
     * Set after a photo upload started from the empty-chat motivator.
     */
    var isPhotoStartUploading = false

    /**
     * Reward store countdown; cancelled before a new one starts, by hideCounterAndButtons and in
     * onDestroy.
     */
    private var rewardTimer: CountDownTimer? = null

    private lateinit var mIvReward: ImageView

    /**
     * Handler whose callbacks and messages onStop removes.
     */
    private val mTasksHandler: Handler = Handler()

    //============PersonalWarning
    private var mPersonalDataHandler = Handler(Looper.getMainLooper())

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

    /**
     * True while the first-message template strip is visible.
     */
    var isFirstMessageMotivatorShown = false

    /**
     * Local copy of the dialog's messages kept next to the adapter; hasNewMessages compares
     * against it, and the one-on-one stat, gift popup, blocked-conversation check and photo unlock
     * read or update it.
     */
    var mCacheMessageList: MutableList<Message> = ArrayList()

    /**
     * Refreshes the online status on the UI thread if the fragment is still added; onStop removes
     * it from mTasksHandler.
     */
    private var mOnlineStatusUpdaterRunnable = Runnable {
        if (isAdded) {
            requireActivity().runOnUiThread { showOnlineString() }
        }
    }

    /**
     * When true, statistics report the partner as "CC" instead of "real_user".
     */
    var isDialogWithFakeUser = false

    /**
     * True while a crush gift is neither expired nor activated; only then does the scroll listener
     * show or hide the crush bar.
     */
    var isHashCrushNotification = false

    /**
     * Bot question whose answers were last shown; the same id arriving again is ignored by
     * botAnswersHandler.
     */
    private var mLastShowOtherMessage: UserMessage? = null

    /**
     * Makes openGreatMovePopup show GreatMoveDialog once; cleared when it does.
     */
    internal var isNeedShowGreatMoveDialog = false

    /**
     * Users with unread first messages, parsed from a JSON argument; the first back press shows
     * them in a popup and then sets this to null so the next back press closes the chat.
     */
    var unreadFirstMessageUsers: ArrayList<SimpleUserModel>? = ArrayList()

    /**
     * ChatRunnable with reason 4, which calls loadMessages(); posted 2000 ms after a rewarded ad
     * in the period test.
     */
    private val runnable: Runnable = ChatRunnable(this, 4)

    /**
     * Allows one toggleView animation at a time; cleared when the fade ends or is cancelled, and
     * at the end of animateViewVisibility.
     */
    private var isToggleViewAnimating = false

    var startingHoldTime = 0L

    /**
     * Its callback asks for audio and storage permissions and starts recording if granted;
     * returning false leaves the message to the handler's own handleMessage as well.
     */
    var recordStartHandler = Handler { message -> handleStartRecordHandler(message) }

    /**
     * Blocks a second messages.sendQuestion until the first request finishes.
     */
    private var isQuestionSended = false

    /**
     * Blocks a second emoji until the first one has been sent.
     */
    private var isEmojiClicked = false

    /**
     * Keeps onResume from subscribing to the event bus queue more than once.
     */
    private var isBusQueueSubscribed = false

    /**
     * Ads are on only when context, activity and partner exist, the partner is not support, the
     * paid meeting flag is off and the "showAdvertAfterMessage" pref is true. The paid check runs
     * only when a current user exists; without one it counts as not paid.
     */
    internal fun adsEnabled(): Boolean {
        var isPremium = false
        if (CurrentUserManager.getInstance().exists()) {
            isPremium = SweetMeet.isMeetingPaid()
        }

        return context != null
                && baseActivity != null
                && mUser != null
                && !SweetMeet.isSupportUser(mUser!!)
                && !isPremium
                && SharedPrefs.getInstance().getBoolean("showAdvertAfterMessage")
    }

    /**
     * Prepares the bot answer panel for a question message. It returns when pre-answers are off
     * and the partner is not Sweety, when a panel is already shown, or when the question has the
     * id of the last one shown. Skip and Save buttons are set from the question, then
     * showBotAnswers runs.
     */
    internal fun botAnswersHandler(user: UserModel?, question: UserMessage) {
        mAnswerToSend = null
        if (!isBotPreAnswersEnabled && !SweetMeet.isSweety(user)) {
            return
        }

        if (isPreAnswersContainerShown) {
            return
        }

        if (mLastShowOtherMessage == null ||  question.getId() != mLastShowOtherMessage?.getId()) {
            mLastShowOtherMessage = question
            isPreAnswersContainerShown = true

            initAnswerContainer(question)

            mAnswerSkipBtn?.let {skipBtn ->
                Log.e("AssistAnswer", "is_skip: ${if (question.getQuestionItem().isSkippable()) "true" else "false"}")
                skipBtn.visibility = if (question.getQuestionItem().isSkippable()) View.VISIBLE else View.GONE
                mAnswerSkipBtn?.text = question.getQuestionItem().getSkipTextBtn()
                skipBtn.setOnClickListener { botAnswersHandlerSkipClick(it) }
            }

            mAnswersAdapter = ModernChatAnswersAdapter(AnswersClickListener(this))

            // Save appears for range and tag answers, where it sends mAnswerToSend, and for
            // "photo", where it opens the upload dialog; other types hide it.
            mAnswerSaveBtn?.let { saveBtn ->
                when(question.getBotAnswerType()) {
                    "range_diapason",
                    "range_selector",
                    "tags" -> {
                        saveBtn.visibility = View.VISIBLE
                        saveBtn.text = getString(R.string.btn_save)

                        saveBtn.setOnClickListener { onBotAnswerSaveClick(it) }
                    }
                    "photo" -> {
                        saveBtn.visibility = View.VISIBLE
                        saveBtn.text = getString(R.string.my_profile_edit_menu_add_photo_text)

                        saveBtn.setOnClickListener { botAnswersHandlerPhotoClick(it) }
                    }
                    else -> {
                        saveBtn.visibility = View.GONE
                    }
                }
            }
            // Handler() uses the calling thread's looper; the answers appear 200 ms after
            // initAnswerContainer has switched the views.
            Handler()
                .postDelayed({ showBotAnswers(question) }, 200L)
        }
    }

    /**
     * True only for a non-empty list with no message of mine. Example: [partner, partner] gives
     * true, [partner, mine] gives false, and an empty list gives false.
     */
    internal fun checkIfNeedToShowSendMessageVipBlock(messages: List<Message>) {
        isNeedToShowSendMessageVipBlock = true
        if (messages.isEmpty()) isNeedToShowSendMessageVipBlock = false

        for (message in messages) {
            if (message.isMy) {
                isNeedToShowSendMessageVipBlock = false
                break
            }
        }
    }

    /**
     * An empty list sets true and the first partner message sets false; a list made only of my
     * messages leaves the field as it was.
     */
    internal fun checkIsOnlyMyMessages(messages: List<Message>) {
        if (messages.isEmpty()) {
            isOnlyMyMessages = true
            return
        }

        for (message in messages) {
            if (!message.isMy) {
                isOnlyMyMessages = false
                break
            }
        }
    }

    /**
     * A recommendation is shown only when messageRecommendation is a JSON primitive and
     * cantSendMessage is absent or false.
     */
    internal fun checkRecommendation(jsonObject: JsonObject) {
        if (jsonObject.has("messageRecommendation")) {
            val recommendationInfo = jsonObject["messageRecommendation"]
            if (recommendationInfo is JsonPrimitive && !(jsonObject.has("cantSendMessage") && jsonObject["cantSendMessage"].asBoolean)) {
                createRecommendation(jsonObject["messageRecommendation"].asString)
            }
        }
    }

    /**
     * Restores the draft that onStop saved for this partner. After 500 ms it focuses the field,
     * puts the cursor at the end, then appends and deletes a space, which runs the text watcher
     * again with the text in place.
     */
    private fun checkSavedTypedText() {
        val savedText = DatabaseHelper.getInstance().checkSavedTypedText(mUser!!.id)
        if (!TextUtils.isEmpty(savedText)) {
            mMessageEditText.setText(savedText)
            Handler(Looper.getMainLooper()).postDelayed({
                mMessageEditText.requestFocus()
                mMessageEditText.setSelection(mMessageEditText.length())
                mMessageEditText.text.append(" ")
                mMessageEditText.text.delete(mMessageEditText.length() - 1, mMessageEditText.length())
            }, 500L)
        }
    }

    /**
     * Opens ComplainActivity for the selected message with complain type 4 and the message id and
     * text; the action mode is finished first.
     */
    private fun complainMessage() {
        val message = getSelectedMessage()
        if (message != null) {
            if (mActionMode != null) {
                mActionMode!!.finish()
            }
            val complainIntent = Intent(activity, ComplainActivity::class.java)
            complainIntent.putExtra("ComplainActivity.PARAM_USER", mUser)
            complainIntent.putExtra("ComplainActivity.PARAM_COMPLAIN_TYPE", 4)
            complainIntent.putExtra("ComplainActivity.PARAM_OBJECT_ID", message.id)
            complainIntent.putExtra("ComplainActivity.PARAM_MESSAGE_TEXT", message.text)
            baseActivity.goToActivity(this, complainIntent)
        }
    }

    /**
     * Opens the modern complaint screen for the partner with request code 1001.
     */
    private fun complainModernMessage() {
        val complainIntent = Intent(activity, ModernComplainActivity::class.java)
        complainIntent.putExtra("ModernComplainActivity.PARAM_USER", mUser)

        baseActivity.startActivityForResultWithReferrer(complainIntent, 1001)
    }

    /**
     * Copies the selected message text to the clipboard under the app name and finishes the action
     * mode.
     */
    private fun copyMessage() {
        val message = getSelectedMessage()
        if (message != null) {
            if (mActionMode != null) {
                mActionMode!!.finish()
            }
            val clipboard = baseActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(getString(R.string.app_name), message.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(activity, R.string.copied, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the "can't send" explanation. Nothing happens for a null model or a reasonLayout of
     * -1. HIDDEN and OFTEN set the title, COMPLAIN also sets the remaining time as subtitle; each
     * logs its own event, and other types are inflated without text.
     */
    fun createCantSendReasonView(model: CantSendReasonModel?) {
        if (model == null) return
        if (mCantSendReasonContainer == null) return
        if (model.reasonLayout == -1) return

        val view = LayoutInflater.from(context)
            .inflate(model.reasonLayout, mCantSendReasonContainer, false) ?: return

        val title: TextView? = view.findViewById(R.id.cant_send_reason_title)
        val subtitle: TextView? = view.findViewById(R.id.cant_send_reason_subtitle)
        when (model.type) {

            CantSendReasonModel.REASON_TYPE.HIDDEN -> {
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT",
                    "cant_send_reason_hidden"
                )
                title?.text = model.text
            }

            CantSendReasonModel.REASON_TYPE.COMPLAIN -> {
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT",
                    "cant_send_reason_complain"
                )
                title?.text = model.text
                subtitle?.text = model.formattedRemainTimeString
            }

            CantSendReasonModel.REASON_TYPE.OFTEN -> {
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT",
                    "cant_send_reason_often"
                )
                title?.text = model.text
            }
            else -> {
            }
        }

        // The container holds one reason at a time, so old content is removed before the new view
        // is added.
        mCantSendReasonContainer!!.removeAllViews()
        mCantSendReasonContainer!!.addView(view)
        mCantSendReasonContainer!!.visibility = View.VISIBLE
    }

    /**
     * Tooltip types other than "hello" and "questionHelper" are ignored.
     */
    fun createChatTooltip(tooltip: ChatTooltip) {
        when (tooltip.type) {
            "hello" -> createHelloTooltip(tooltip)
            "questionHelper" -> createQuestionHelperTooltip(tooltip)
        }
    }

    /**
     * Fills the crush gift bar; the title template is formatted with the partner name, and the
     * button only logs a click. The bar counts as pending only while the gift is neither expired
     * nor activated.
     */
    fun createCrushNotification(data: CrushGiftData?) {
        if (data == null) return

        crushNotificationTitle.text = String.format(
            Locale.getDefault(),
            data.collapsedTitleTemplate, mUser!!.name
        )
        crushNotificationBtn.text = data.collapsedBtnText

        crushNotificationBtn.setOnClickListener(View.OnClickListener {
            if (baseActivity == null) return@OnClickListener
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CHAT", "hidden_crush_clicked"
            )
        })

        isHashCrushNotification = !data.isExpired && !data.isActivated
    }

    /**
     * In the crush rewarded test the bar's button reads "more" and opens the support chat.
     */
    private fun createCrushRewardedNotification() {
        crushNotificationBtn.setText(R.string.settings_more)
        crushNotificationBtn.setOnClickListener(View.OnClickListener {
            if (baseActivity == null) return@OnClickListener
            baseActivity.supportChat()
        })
    }

    /**
     * Chooses the delivery popup. The condition reduces to banner != null &&
     * isFirstMessageInChatSended, so the promo banner variant needs a banner and that flag, which
     * showDeliveryPopup sets; otherwise the plain dialog is used. Both positive actions call
     * prepareAdvert.
     */
    private fun createDeliveryPopup(popup: MessageDeliveryPopup): DialogFragment {
        val banner = popup.banner

        return if (banner != null && (banner == null || AdvertSettingsProvider.getInstance()
                .isFirstMessageInChatSended)
        ) {

            val popup2 = MessageDeliveryPromoBannerPopup.newInstance()

            popup2.setMessageDeliveryPopup(popup).setActionListener(
                object : IOnPromoBannerActionsListener {

                    override fun onViewAdvertClick() {
                        StatisticsManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ACTIVITY_CHAT", "on_popup_message_delivery_click"
                        )
                        prepareAdvert()
                    }

                    override fun onVipTrialClick() {
                        // Banner version 2 opens the VIP screen with source 39, any other version
                        // with 40.
                        val type = popup.banner.version

                        val intent = Intent(context, VipStatusActivity::class.java)
                        intent.putExtra(
                            "param_vip_source",
                            if (type == 2) 39 else 40
                        )
                        baseActivity.goToActivity(intent)
                    }

                    override fun onClose() {

                    }
                }
            )

            popup2
        } else {
            val dialog = MessageDeliveryPopupDialog.newInstance()

            dialog.setMessageDeliveryPopup(popup).setActionListener(
                object : IDialogActionListener {

                    override fun onPositiveClick() {
                        StatisticsManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ACTIVITY_CHAT",
                            "on_popup_message_delivery_click"
                        )
                        val messageDeliveryLogMap = HashMap<String, Any?>()

                        messageDeliveryLogMap["name"] = "click"
                        messageDeliveryLogMap["target"] = "button"
                        messageDeliveryLogMap["type"] = "popup"
                        messageDeliveryLogMap["subtype"] = "message_delivery_shown"
                        messageDeliveryLogMap["source"] = mFromSource

                        Statistic.getInstance().incrementEvent(messageDeliveryLogMap)

                        prepareAdvert()
                    }

                    override fun onNegativeClick() {

                    }

                }
            )
            dialog
        }
    }

    /**
     * Builds the "hello" tooltip in tooltip_popup_container; the close icon empties the container,
     * and the button sends the prompted message through handleTooltipButtonClick.
     */
    private fun createHelloTooltip(tooltip: ChatTooltip) {
        if (view == null) return

        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_CHAT", "hello_tooltip_show"
        )

        tooltipContainer = view!!.findViewById(R.id.tooltip_popup_container)

        val tooltipView = LayoutInflater.from(context).inflate(
            R.layout.view_chat_tooltip_hello_type,
            tooltipContainer, false
        )

        val closeView: ImageView? = tooltipView.findViewById(R.id.hello_popup_close)
        val title: TextView? = tooltipView.findViewById(R.id.hello_popup_title)
        val desc: TextView? = tooltipView.findViewById(R.id.hello_popup_desc)
        val btn: Button? = tooltipView.findViewById(R.id.hello_popup_btn)

        closeView?.setOnClickListener(View.OnClickListener {
            tooltipContainer?.visibility = View.GONE
            tooltipContainer?.removeAllViews()
        })

        title?.text = tooltip.title
        desc?.text = tooltip.desc
        if (btn != null) {
            btn.text = tooltip.btnText

            btn.setOnClickListener(View.OnClickListener {
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT", "hello_tooltip_click"
                )

                // Sends the prompted hello message; its answer hides the tooltip.
                onHelloTooltipClick(tooltip, it)
            })
        }


        // One tooltip is shown at a time, so the container is emptied before the new view is
        // added.
        if (tooltipContainer != null) {
            tooltipContainer!!.visibility = View.VISIBLE
            tooltipContainer!!.removeAllViews()
            tooltipContainer!!.addView(tooltipView)
        }
    }

    /**
     * Starts loading the first messenger reward ad with advertListener attached.
     */
    private fun createMediation() {
        if (mediation != null) {
            Log.d("ADVERT_REWARD_TEST", "createMediation")
            mediation?.init(baseActivity, advertListener)
        }
    }

    /**
     * Logs the reason type and shows PopupNotSendReasonDialog.
     */
    fun createNotSendReasonPopup(reason: PopupNotSendReason) {

        val messageDeliveryLogMap: MutableMap<String, Any> = HashMap()
        messageDeliveryLogMap["type"] = reason.type

        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_CHAT", "not_send_reason_popup_show", messageDeliveryLogMap
        )

        PopupNotSendReasonDialog(reason).show(childFragmentManager, "PopupNotSendReasonDialog")
    }

    /**
     * Sets up the photo reward ads on every resume. Each loader is initialized only when neither
     * loaded nor loading, so repeated resumes don't restart a load. Once the send-photo ad has
     * loaded, chatPhotoForReward switches to its ad state; the callback passed to it logs the goal
     * when chatPhotoForReward is enabled and shakes it otherwise.
     */
    private fun createNudesMediation() {
        val nudePhotosTest = NudePhotosTest.Companion
        if (nudePhotosTest.isEnabledSendPhotoForReward()) {
            if (!rewardedSendPhotoMediation.isLoaded && !rewardedSendPhotoMediation.isLoading) {
                rewardedSendPhotoMediation.init(baseActivity)
            }
            if (rewardedSendPhotoMediation.isLoaded && isAdded) {
                chatPhotoForReward.setAdsState(true) {
                    if (chatPhotoForReward.isEnabled) {
                        StatisticsManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ACTIVITY_CHAT",
                            "goal_chat_photo_send_for_reward"
                        )
                    } else {
                        chatPhotoForReward.postShakeAnimation()
                    }
                }
            }
        }

        if (nudePhotosTest.isEnabledShowPhotoForReward() && !rewardedShowPhotoMediation.isLoaded && !rewardedShowPhotoMediation.isLoading) {
            rewardedShowPhotoMediation.init(baseActivity)
        }

        // SendPhotoRewardListener is attached to the show-photo loader whenever either photo
        // reward test is on.
        if (nudePhotosTest.isEnabledShowPhotoForReward() || nudePhotosTest.isEnabledSendPhotoForReward()) {
            rewardedShowPhotoMediation.setOnAdvertStateListener(SendPhotoRewardListener(this))
        }
    }

    /**
     * Builds the question helper tooltip without showing it. The view is stored in tooltipView,
     * the helper icon is shown only while the input is empty, and QuestionTooltipHandler is queued
     * to show it after 3000 ms unless focus or typing cancels.
     */
    private fun createQuestionHelperTooltip(tooltip: ChatTooltip) {
        if (view == null) return
        isHasQuestionHelperTooltip = true
        chatTooltip = tooltip

        tooltipContainer = view!!.findViewById(R.id.tooltip_popup_container)

        tooltipView = LayoutInflater.from(context).inflate(
            R.layout.view_chat_tooltip_question_helper_type,
            tooltipContainer, false
        )

        val closeView: ImageView? = tooltipView!!.findViewById(R.id.question_popup_close)
        val title: TextView? = tooltipView!!.findViewById(R.id.question_popup_title)
        val desc: TextView? = tooltipView!!.findViewById(R.id.question_popup_desc)
        val btn: Button? = tooltipView!!.findViewById(R.id.question_popup_btn)

        closeView?.setOnClickListener(View.OnClickListener { onQuestionTooltipCloseClick(it) })

        title?.text = tooltip.title
        if (desc != null) {
            // changeText is parsed as HTML. Tapping it asks the server for another question.
            desc.text = Html.fromHtml(tooltip.changeText)
            desc.setOnClickListener(View.OnClickListener { onQuestionTooltipChangeClick(it) })
        }
        // The send button posts the tooltip's current title through messages.sendQuestion.
        if (btn != null) {
            btn.text = tooltip.btnText

            btn.setOnClickListener(View.OnClickListener { onQuestionTooltipSendClick(tooltip, it) })
        }

        if (mQuestionHelperBtn != null && mMessageEditText.length() == 0) {
            mQuestionHelperBtn!!.visibility = View.VISIBLE
        }

        if (mQuestionHelperBtn != null) {
            mQuestionHelperBtn!!.setOnClickListener(View.OnClickListener { showQuestionHelperTooltip(it) })
        }

        // Shows the question tooltip after a short delay
        mQuestionTooltipHandler = QuestionTooltipHandler(this, Looper.getMainLooper(), tooltip)
        mQuestionTooltipHandler!!.sendEmptyMessageDelayed(0, 3000)
    }

    /**
     * Shows a server-provided message suggestion. The title string depends on the partner's
     * gender, 1 selecting the _m string. The button only copies the text into the input with the
     * cursor at the end; the user still has to send it.
     */
    private fun createRecommendation(s: String) {
        if (view == null) return

        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_CHAT", "recommendation_show"
        )

        tooltipContainer = view!!.findViewById(R.id.tooltip_popup_container)

        val tooltipView = LayoutInflater.from(context).inflate(
            R.layout.view_chat_recommendation,
            tooltipContainer, false
        )

        val closeView: ImageView? = tooltipView.findViewById(R.id.hello_popup_close)
        val desc: TextView? = tooltipView.findViewById(R.id.hello_popup_desc)
        val title: TextView = tooltipView.findViewById(R.id.hello_popup_title)

        title.text =
            if (mUser!!.gender == 1) getString(R.string.text_recommendation_title_m) else getString(
                R.string.text_recommendation_title_f
            )
        val btn: Button? = tooltipView.findViewById(R.id.hello_popup_btn)

        closeView?.setOnClickListener(View.OnClickListener {
            tooltipContainer?.visibility = View.GONE
            tooltipContainer?.removeAllViews()
        })


        desc?.text = s
        if (btn != null) {
            btn.text = getString(R.string.game_card_send_text)

            btn.setOnClickListener(View.OnClickListener {
                mMessageEditText.setText(s)
                mMessageEditText.setSelection(mMessageEditText.text.length)
                tooltipContainer?.visibility = View.GONE
                tooltipContainer?.removeAllViews()
            })
        }


        if (tooltipContainer != null) {
            tooltipContainer!!.visibility = View.VISIBLE
            tooltipContainer!!.removeAllViews()
            tooltipContainer!!.addView(tooltipView)
        }
    }

    /**
     * Preloads the second and third reward ads if not yet loaded, so onRewardAdvertTick can use
     * them.
     */
    private fun createSecondMediation() {
        if (mediation1 != null && !mediation1!!.isLoaded) {
            Log.d("ADVERT_REWARD_TEST", "create mediation 1")
            mediation1?.init(baseActivity, advertListener)
        }
        if (mediation2 != null && !mediation2!!.isLoaded) {
            Log.d("ADVERT_REWARD_TEST", "create mediation 2")
            mediation2?.init(baseActivity, advertListener)
        }
    }

    /**
     * Deletes the selected message. Online, a confirmation dialog removes the row from the
     * adapter, then sends messages.removeMessage; success logs, toasts and finishes the action
     * mode, error only toasts. Offline, the row is removed locally and the connection dialog
     * appears without any request.
     */
    private fun deleteMessage() {
        val msg = getSelectedMessage()
        val context = SweetMeet.getAppContext()
        if (BaseUtils.isNetworkAvailable(context)) {
            if (msg != null) {
                val dialog = Utils.getBuilder(activity).create()

                dialog.setTitle(R.string.chat_dialog_delete_confirm_title)
                dialog.setIcon(R.drawable.ic_trash)
                dialog.setMessage(getString(R.string.chat_dialog_delete_confirm_text))

                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)

                dialog.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    resources.getString(R.string.chat_dialog_delete_btn_detail_yes),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dlg: DialogInterface?, button: Int) {
                            mAdapter.removeMessage(msg)

                            // Once the last message is gone and the wanna-talk mode is on, the
                            // subclass placeholder is shown again.
                            if (mIsWannaTalkActivated && mAdapter.isEmpty()) {
                                showWannaTalk()
                            }

                            // The request carries the message id as messId and the PARAM_USER_ID
                            // argument as sender.
                            val parameters = OapiRequest.Parameters()
                            parameters.put("messId", msg.getId())
                            parameters.put("sender", getUserId())
                            val request = OapiRequest("messages.removeMessage", parameters)
                            request.send(object : OapiRequest.OapiCallback {
                                override fun onSuccess(element: JsonElement) {
                                    val map: MutableMap<String, Any?> =
                                        HashMap()
                                    map["type"] =
                                        msg.getType().toString().lowercase(Locale.getDefault())

                                    StatisticsManager.getInstance()
                                        .send(
                                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                            "ACTIVITY_CHAT",
                                            "on_message_delete_action",
                                            map
                                        )

                                    Toast.makeText(
                                        SweetMeet.getAppContext(),
                                        R.string.chat_message_deleted,
                                        Toast.LENGTH_LONG
                                    ).show()

                                    mActionMode?.finish()
                                    dlg!!.dismiss()
                                }

                                override fun onError(e: OapiRequest.OapiError?) {
                                    Toast.makeText(
                                        SweetMeet.getAppContext(),
                                        R.string.chat_message_deleted_error,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            })
                        }
                    })
                dialog.setButton(
                    AlertDialog.BUTTON_NEGATIVE,
                    resources.getString(R.string.chat_dialog_delete_btn_no),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dlg: DialogInterface?, button: Int) {
                            dlg!!.dismiss()
                            mActionMode?.finish()
                        }
                    })
                dialog.show()
            }
        } else {
            msg?.let { mAdapter.removeMessage(it) }
            mActionMode?.finish()

            BaseUtils.showCheckInternetConnectionDialog(activity)
        }
    }

    /**
     * Enables or disables attach, send and gift together; nothing changes unless all three views
     * are set.
     */
    fun enableControls(enabled: Boolean) {
        if (mAttachPhotoView != null && mSendView != null && mSendGiftView != null) {
            mAttachPhotoView!!.isEnabled = enabled
            mSendView!!.isEnabled = enabled
            mSendGiftView!!.isEnabled = enabled
        }
    }

    private val TAG = "ADVERT_REWARD_TEST"

    /**
     * Every-message reward test: shows the reward icon, hides both store blocks, preloads the
     * first ad and arms the block, so the next sendMessage shows the ad if it has loaded.
     */
    fun enableRewardOnButton() {
        Log.d(TAG, "Reward test: Hardcore group")
        mIvReward.visibility = View.VISIBLE
        mLlRewardStore.visibility = View.GONE
        mLlRewardtimeEnded.visibility = View.GONE

        createMediation()

        blockByRewardEnabled = true
        messageRewardEveryMessageTestEnabled = true
    }

    // time_timeout is in seconds; a non-positive value shows the time-ended block right away
    fun enableRewardStore(time_timeout: Long) {
        // A previous countdown is cancelled so two timers never write the same text.
        rewardTimer?.let {
            it.cancel()
            rewardTimer = null
        }

        Log.d(TAG, "Reward test: Softcore group")
        messageRewardPeriodTestEnabled = true


        if (time_timeout > 0) {
            mLlRewardtimeEnded.visibility = View.GONE
            mLlRewardStore.visibility = View.VISIBLE

            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CHAT",
                "on_reward_limit_show"
            )

            // Total duration is the seconds times 1000, with one tick per second.
            rewardTimer =
                object : CountDownTimer(time_timeout * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Example: 1,234,000 ms left gives 1234 s, shown as "20" and "34"; 20
                        // minutes is not below 20, so the color is online_2, while 1199 s shows
                        // 19:59 in yellow.
                        var sec: Long = (millisUntilFinished / 1000L)
                        val minText: String = String.format("%02d", sec/60L)
                        val secText: String = String.format("%02d", sec%60L)
                        mTvActiveTime.text =
                            String.format(getString(R.string.title_active_dialog_time), minText, secText)
                        if (sec/60L < 20) {
                            mTvActiveTime.setTextColor(this@BaseModernChatFragment.resources.getColor(R.color.secondary_light_yellow, null))
                        } else {
                            mTvActiveTime.setTextColor(this@BaseModernChatFragment.resources.getColor(R.color.online_2, null))
                        }
                    }

                    // When time runs out the store block is replaced by the activation block, the
                    // option overlay closes and the blocked event is logged.
                    override fun onFinish() {
                        mLlRewardStore.visibility = View.GONE
                        mLlRewardtimeEnded.visibility = View.VISIBLE

                        mTvActivateDialog.text =
                            String.format(
                                getString(R.string.title_activate_time_with_user),
                                mUser!!.name
                            )

                        mRlShopOverlay.visibility = View.GONE

                        StatisticsManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ACTIVITY_CHAT",
                            "on_reward_dialog_blocked"
                        )
                    }
                }.start()
        } else {
            // No time left: the ended block shows at once and one ad is expected for reactivation.
            mLlRewardStore.visibility = View.GONE
            mLlRewardtimeEnded.visibility = View.VISIBLE

            mTvActivateDialog.text =
                String.format(
                    getString(R.string.title_activate_time_with_user),
                    mUser?.name.orEmpty()
                )

            mRlShopOverlay.visibility = View.GONE
            selectedShowOption = 1

            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CHAT",
                "on_reward_dialog_blocked"
            )
        }

        // The first reward ad is preloaded in both cases.
        createMediation()
    }

    /**
     * Title text: the support string for the support partner, otherwise "name, age", or just the
     * name when age is 0.
     */
    private fun getDefaultTitleText(): String {
        return if (SweetMeet.isSupportUser(mUser)) {
            resources.getString(R.string.support)
        } else mUser!!.name + if (mUser!!.age == 0) "" else ", " + mUser!!.age
    }

    /**
     * Selected message, with the index clamped to the last item: count 5 and selectedItem 7 give
     * position 4. Items that are not UserMessage give null.
     */
    private fun getSelectedMessage(): UserMessage? {
        val pos = if (mAdapter.selectedItem >= mAdapter.count) mAdapter.count - 1 else mAdapter.selectedItem
        val selected = mAdapter.getItem(pos)
        return if (selected is UserMessage) selected else null
    }

    /**
     * Drawable for the emoji particle burst; unknown codes fall back to the smile.
     */
    private fun getSmileDrawableRes(smile: String): Int {
        return when (smile) {
            ":love:" -> R.drawable.ic_emoji_love
            ":fire:" -> R.drawable.ic_emoji_fire
            ":smile:" -> R.drawable.ic_emoji_smile
            else -> R.drawable.ic_emoji_smile
        }
    }

    /**
     * Emoji character sent for a smile code; unknown codes also fall back to the smile.
     */
    private fun getSmileRes(smile: String): String {
        val smileRes = when (smile) {
            ":love:" -> "😍"
            ":fire:" -> "🔥"
            ":smile:" -> "☺️"
            else -> "☺️"
        }
        return smileRes
    }

    // Closes the answers popup and sends the picked answer as a message
    fun handleAnswerClick(position: Int) {
        // The container is hidden only when the close transition ends.
        toggleAnswersPopup(false, object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}

            override fun onTransitionEnd(transition: Transition) {
                mAnswersContainer?.visibility = View.GONE
            }

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}
        })
        isPreAnswersContainerShown = false
        // If the adapter has no item at this position nothing is sent and the skip and save
        // buttons keep their state.
        val item = mAnswersAdapter!!.getItem(position) ?: return
        mAnswerSkipBtn?.visibility = View.GONE
        mAnswerSaveBtn?.visibility = View.GONE
        sendMessage(item)
        mAnswersAdapter!!.clearAnswers()
    }

    /**
     * Requests a new question for the helper tooltip with messages.getQuestion; on success it
     * replaces the tooltip title and updates the stored view. Errors are ignored.
     */
    private fun handleChangeQuestionTooltipBtn() {
        val params = OapiRequest.Parameters()
        params.put("uid", mUser!!.id)
        val questionRequest = OapiRequest("messages.getQuestion", params, 1)
        questionRequest.send(object : OapiRequest.OapiCallbackObject() {
            override fun onSuccess(response: JsonObject) {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "question_tooltip_change_question")
                if (response.has("question")) {
                    if (chatTooltip != null) {
                        val title = response.get("question").asString
                        if (title != null) {
                            chatTooltip!!.setTitle(title)
                            updateQuestionTooltipQuestion()
                        } else {
                            tooltipContainer?.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onError(error: OapiRequest.OapiError?) {
            }
        })
    }

    /**
     * Builds a local DONT_LOSE_CONNECTION placeholder only when showDontLose is true; a null model
     * or any other value gives null.
     */
    fun handlePaidChattersDontLose(model: ChatPaidChattersModel?): UserMessage? {
        if (model?.showDontLose == true) {
            val message = UserMessage()
            message.type = UserMessage.Type.DONT_LOSE_CONNECTION
            return message
        } else {
            return null
        }
    }

    /**
     * Updates the pending-crush flag from an incoming gift; a received gift that is not yet
     * watched logs an event and reports "watched" to the server.
     */
    fun handleCrushGiftAction(message: UserMessage) {
        isHashCrushNotification = !message.crushGiftData.isExpired && !message.crushGiftData.isActivated
        val isReceived = "received" == message.crushGiftData.state
        val isWatched = message.crushGiftData.isWatched
        if (isReceived && !isWatched) {
            val params = HashMap<String, String>()
            params["from"] = if (isDialogWithFakeUser) "CC" else "real_user"
            params["gender"] = if (CurrentUserManager.getInstance().get()!!.isMale) "male" else "female"

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "chat_vip_sympathy_received", params)
            params["name"] = "seen"
            params["type"] = "crush_gift"
            params["from"] = if (isDialogWithFakeUser) "CC" else "real_user"
            params["gender"] = if (CurrentUserManager.getInstance().get()!!.isMale) "male" else "female"

            sendPresentCrushRequest("watched", null)
        }
    }

    /**
     * An unwatched crush recommendation logs an event and is marked watched with
     * messages.SetPromoWatched.
     */
    fun handleCrushRecommendationAction(message: UserMessage) {
        val isWatched = message.crushRecommendationData.isWatched
        if (!isWatched) {
            val params = HashMap<String, String>()
            params["to"] = if (isDialogWithFakeUser) "CC" else "real_user"
            params["gender"] = if (CurrentUserManager.getInstance().get()!!.isMale) "male" else "female"

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "chat_vip_sympathy_recommentation_shown", params)
            params["name"] = "seen"
            params["type"] = "crush_gift"
            params["to"] = if (isDialogWithFakeUser) "CC" else "real_user"
            params["gender"] = if (CurrentUserManager.getInstance().get()!!.isMale) "male" else "female"

            sendPromoWatchedRequest("crush_recommendation")
        }
    }

    /**
     * Opens the coins screen from the not-enough-coins popup: the paywall with the partner avatar
     * and a source mapped from the blocker type when paid chatters is on, else AddCoinsActivity
     * with the fixed source "unlock_photo".
     */
    private fun handleNotEnoughGetCoinsClick(blockerType: String) {
        if (PaidChattersConfigProvider.isPaidChattersEnable()) {
            val intent = Intent(context, PaywallCoinsActivity::class.java)
            intent.putExtra("params.userAvatarUrl", mUser!!.avatar.medium)
            intent.putExtra("params.source", PaywallCoinsBlockSourcesHelper.getSourceByBlockerAction(blockerType))

            startActivityWithReferrer(intent)
        } else {
            val intent = Intent(context, AddCoinsActivity::class.java)
            intent.putExtra("source", "unlock_photo")
            startActivityWithReferrer(intent)
        }
    }

    /**
     * Opens the paywall from the don't-lose-connection message with that source and the partner
     * avatar.
     */
    private fun handleDontLoseCoinsClick(view: View?) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "dont_lose_connection_click")
        val intent = Intent(context, PaywallCoinsActivity::class.java)
        intent.putExtra("params.userAvatarUrl", mUser!!.avatar.medium)
        intent.putExtra("params.source", PaywallCoinsSources.DONT_LOSE_CONNECTION.id)
        startActivityWithReferrer(intent)
    }

    /**
     * Coins bubble "get" action; the paywall and AddCoinsActivity both receive the CHAT_PRICES
     * source.
     */
    private fun handleOnPaidCoinsBubbleGetClick(view: View?) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "coins_box_click")

        if (PaidChattersConfigProvider.isPaidChattersEnable()) {
            val intent = Intent(context, PaywallCoinsActivity::class.java)
            intent.putExtra("params.source", PaywallCoinsSources.CHAT_PRICES.id)

            startActivityWithReferrer(intent)
        } else {
            val intent = Intent(context, AddCoinsActivity::class.java)
            intent.putExtra("source", PaywallCoinsSources.CHAT_PRICES.id)
            startActivityWithReferrer(intent)
        }
    }

    /**
     * Sends the helper question once. Success hides the tooltip, bumps ChatActivity's sent counter
     * and runs the after-message advert decision; error frees the guard and logs a failed intent.
     */
    private fun handleQuestionTooltipSendButton(question: String) {

        if (isQuestionSended) return
        isQuestionSended = true

        val parameters = OapiRequest.Parameters().apply {
            put("uid", mUser!!.id)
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

                // A missing showAdvert key counts as true.
                val showAdvert = if (!json.has("showAdvert"))
                    true
                else
                    json.get("showAdvert").asBoolean

                if (AdvertSettingsProvider.getInstance().isCooldownEnableOnChatExitAdvert) {
                    if (baseActivity is ChatActivity) {
                        (baseActivity as ChatActivity).setShowAdvertValue(showAdvert)
                    }
                }

                // The dual loader serves AFTER_MESSAGE only when the expensive-cheaper logic is on
                // and the placement is in its union list; in all other cases the router loader
                // does.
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
                // The intent is logged before the show conditions are checked, so it is recorded
                // even when no ad follows.
                val isMultiLogicMediationEnabled = sendLogAdIntent(showAdvert, advertLoaderByProvider)
                // prepareAdvert runs only when ads are enabled, the global timing allows it, the
                // server allowed it, the partner is not support or Sweety and a loader exists;
                // every other path logs sendAdFailed with its reason.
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
                // The guard is freed only at the end of the whole success path.
                isQuestionSended = false
            }
        })
    }

    /**
     * Reads paid_chatters.showLoseConnectionSoonMessage from a socket payload; the int compared to
     * 1 is passed into ChatPaidChattersModel, and the placeholder is built only if showDontLose
     * ends up true. Missing keys give null.
     */
    private fun handleSocketPaidChatters(json: JsonObject) : UserMessage? {
        if( json.has("paid_chatters")) {
            val paidChatters : JsonObject = json.get("paid_chatters").asJsonObject
            if(paidChatters.has("showLoseConnectionSoonMessage")){
                return handlePaidChattersDontLose(ChatPaidChattersModel(true,
                        paidChatters["showLoseConnectionSoonMessage"].asInt == 1,
                        false))
            }
        }
        return null
    }

    /**
     * Requests the audio and storage permissions and starts recording only if they are granted.
     */
    private fun handleStartRecordHandler(message: android.os.Message): Boolean {
        if (activity == null) return false
        val perms = arrayOf("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE")
        requestPermissions(*perms) { isGranted -> onStartRecordResult(isGranted) }
        return false
    }

    private fun handleTooltipButtonClick(tooltip: ChatTooltip, tooltipLayout: RelativeLayout) {
        handleTooltipButtonClick(tooltip.getType(), tooltipLayout)
    }

    /**
     * Opens the upload dialog and subscribes to upload results, keeping only positive counts, so
     * onUploadMotivatorSuccess runs once photos were uploaded; the subscription is disposed with
     * the fragment.
     */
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
                { isPositiveUploadCount(it) },
                null
            ),
            { uploadedCount ->
                onUploadMotivatorSuccess(uploadedCount)
            },
            { }
        )
    }

    /**
     * Decides whether the server's page differs from the cache. It parses "list" into UserMessages
     * and logs start statistics first. It returns true only when the cache is empty, then
     * resetting mIsNeedUpdate and clearing mIsLoaded; otherwise it returns false and leaves
     * mIsNeedUpdate for the scroll listener.
     */
    internal fun hasNewMessages(response: JsonObject) : Boolean {
        val messagesArray = response.getAsJsonArray("list")
        val newMessagesList = messagesArray
            .map { obj -> UserMessage(obj.asJsonObject) }
            .toList()
        sendOnStartChatStatistics(newMessagesList)

        // An empty server list, an empty cache or a longer server list always counts as changed.
        if (newMessagesList.isEmpty() || mCacheMessageList.isEmpty() || newMessagesList.size > mCacheMessageList.size) {
            mIsNeedUpdate = true
        } else {
            mIsNeedUpdate = false
            // сравниваем сообщения по id, а для пары текстовых сообщений ещё и по тексту
            // если отличий не обнаружено, кэш соответствует действительности
            // если отличия обнаружены, список нужно обновить
            for (i in newMessagesList.indices) {
                // This branch runs only when the server list is not longer than the cache, so
                // indexing the cache with server positions stays in range. Example: cache [A, B]
                // and server [A, B'], where B' has B's id but other text, give mIsNeedUpdate true.
                if (mCacheMessageList[i] is UserMessage) {
                    val newMessage = newMessagesList[i]
                    val oldMessage = mCacheMessageList[i] as UserMessage
                    if (newMessage.id == oldMessage.id) {
                        if (newMessage.type != UserMessage.Type.TEXT || oldMessage.type != UserMessage.Type.TEXT
                            || newMessage.text == oldMessage.text) continue
                    }
                    mIsNeedUpdate = true
                    break
                }
            }
        }

        // Example: an empty cache and three server messages return true with mIsLoaded false.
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
        rewardTimer?.cancel()
    }

    /**
     * Shows the mutual text and avatars but hides the whole mutual container.
     */
    private fun hideEmptyMessage() {
        view?.run {
            findViewById<View>(R.id.chat_mutual_text).visibility = View.VISIBLE
            findViewById<View>(R.id.chat_mutual_avatars_container).visibility = View.VISIBLE
            findViewById<View>(R.id.chat_mutual).visibility = View.GONE
        }
    }

    internal fun hideFirstMessageMotivator() {
        isFirstMessageMotivatorShown = false
        mFirstMessageMotivatorContainer?.visibility = View.GONE
    }

    /**
     * Makes the input area visible again, undoing initOnlyVipCanSendCustom.
     */
    private fun hideOnlyVipCanSendCustom() {
        mInputViewContainer?.visibility = View.VISIBLE
    }

    /**
     * Cancels the pending auto-hide before hiding, so an old callback cannot hide a later alert
     * early.
     */
    private fun hidePersonalDataAlert() {
        if (isAdded) {
            mPersonalDataHandler.removeCallbacksAndMessages(null)
            rlPersonalDataAlert.visibility = View.GONE
        }
    }

    /**
     * Swaps send for record. With audio messages the send button shrinks and becomes INVISIBLE
     * while gift appears, and the mic grows back with the record layout; without them send is only
     * disabled.
     */
    private fun hideSendButton() {
        if (mSendView.visibility == View.GONE) return

        if (isEnableAudioMessages) {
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

    /**
     * Starts loading the AFTER_MESSAGE advert. With the dual provider the provider as a whole is
     * initialized with the activity; otherwise the router's loader for the placement is.
     */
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
        if (isDualProvider) {
            DualFullscreenAdvertsLoaderProvider.getInstance().init(activity as ReferrerActivity?)
            return
        }
        advertLoaderFullscreenMediation!!.init(baseActivity)
    }

    /**
     * Sets visibility for the question's answer type: "string" keeps the text field and marks it
     * to close after send; tags, diapason, range and date types hide the field and show the list
     * with Save; "selector" shows the list only; other types hide both.
     */
    private fun initAnswerContainer(message: UserMessage) {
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

    /**
     * Builds the input row. With attachToRoot true the inflate call returns layoutInputs itself,
     * so the lookups search the whole input area. Send starts disabled, focus, typing, recording
     * and click listeners are attached, and the advert preload runs 600 ms later.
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

        // A missing argument bundle is swallowed here, so the keyboard simply stays closed.
        try {
            if (arguments!!.getBoolean("open_keyboard", false)) {
                showKeyboard()
            }
        } catch (ex: Exception) {
        }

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
            // Holding the button records a voice note; a short tap shows the hint
            mRecordLayout!!.addListener(VoiceRecordHoldListener(this))
        }
        // Focus hides the helper icon and cancels the pending automatic question tooltip.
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
                // count is the number of inserted characters: typing one gives 1 and logs the
                // typing stat, pasting "abc" gives 3 and does not.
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
                    mQuestionHelperBtn.visibility = if (s.isNotEmpty()) View.GONE else View.VISIBLE
                }
                // Whitespace-only text counts as empty: send is disabled, and for non-Sweety
                // partners the record button returns.
                if (TextUtils.getTrimmedLength(s) == 0) {
                    if (mInputContainerView != null) {
                        mInputContainerView!!.radius = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            20f,
                            resources.displayMetrics
                        )
                    }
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
                // Any insertion closes the personal data warning.
                if (count != 0) {
                    hidePersonalDataAlert()
                }
            }
        })
        mSendView!!.setOnClickListener(this)
        mAttachPhotoView.setOnClickListener(this)
        mSendGiftView.setOnClickListener(this)
        // Sweety chats have no attach, gift or recording; send stays visible.
        if (SweetMeet.isSweety(mUser)) {
            mAttachPhotoView.visibility = View.GONE
            mSendGiftView.visibility = View.INVISIBLE
            mRecordLayout!!.visibility = View.GONE
            mSendView!!.visibility = View.VISIBLE
        }
        Handler(Looper.getMainLooper()).postDelayed({ initAd() }, 600)
        // Controls start disabled.
        enableControls(false)
    }

    /**
     * Looks up the first-message template views; onViewCreated calls it only when a template test
     * is on, otherwise the container stays null and showFirstMessageMotivator returns early
     * without touching the lateinit views.
     */
    private fun initFirstMessageMotivator(view: View) {
        mFirstMessageMotivatorContainer = view.findViewById(R.id.first_messages_container)
        mFirstMessageAvatar = view.findViewById(R.id.first_messages_user_avatar)
        mFirstMessageNameView = view.findViewById(R.id.first_messages_name_view)
        mFirstMessageRv = view.findViewById(R.id.first_messages_user_rv)
        mFirstMessageMotivatorText = view.findViewById(R.id.first_messages_motivator_text)
    }

    /**
     * Sets up the coins bubble for ordinary partners only: open and close actions are shown, the
     * hidden rules only with paid chatters, and the photo unlock price is filled in when that
     * feature is on.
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

            if (ChatSettingProvider.getInstance().isUnlockPhotoFeatureEnabled) {
                paidCoinsBubblePhotoUnlockTextView!!.text = getString(
                    R.string.chat_coins_bubble_cost_open_photo_custom_desc,
                    ChatSettingProvider.getInstance().unlockPhotoCost
                )
            }
            if (paidCoinsBubbleOpenView != null) {
                paidCoinsBubbleOpenView!!.setOnClickListener { onCoinsBubbleOpenClick(it) }
            }
            if (paidCoinsBubbleCloseView != null) {
                paidCoinsBubbleCloseView!!.setOnClickListener { onCoinsBubbleCloseClick(it) }
            }
            if (paidCoinsBubbleGetView != null) {
                paidCoinsBubbleGetView!!.setOnClickListener { handleOnPaidCoinsBubbleGetClick(it) }
            }
        }
    }

    /**
     * Sets up the list. Two headers come first, the loader and then the AI banner, which is why
     * toggleMessageSelection subtracts 2. A tap toggles selection only inside action mode, a long
     * press starts it, and the adapter is created with a partner that may still be null.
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
                        mActionMode = baseActivity.startSupportActionMode(this@BaseModernChatFragment)
                        toggleMessageSelection(position)
                    }
                } else {
                    toggleMessageSelection(position)
                }
                true
            }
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
                // Top of the list with more pages, no request running, the first page loaded and a
                // known partner loads the next older page.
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
                    // Bottom reached with a stale cache: cache and adapter are emptied and page 0
                    // is loaded again.
                    mIsNeedUpdate = false
                    mCacheMessageList.clear()
                    mAdapter.clear()
                    loadMessages(0)
                }
                // Example: first visible 3 and last visible 9 check the range 2 to 8 for a crush
                // gift message.
                val from = Math.max(view.firstVisiblePosition - 1, 0)
                val to = view.lastVisiblePosition
                if (!CrushRewardedTest.isInTest && mAdapter != null) {
                    if (mAdapter.isMessageTypeInRange(from, to - 1, UserMessage.Type.CRUSH_GIFT)) {
                        if (isHashCrushNotification) {
                            toggleView(crushNotificationContainer!!, false)
                        }
                    } else {
                        if (isHashCrushNotification) {
                            toggleView(crushNotificationContainer!!, true)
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
     * Logs the first-message restriction event and hides the input area.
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
     * Adds the support info box in chat_info_badge_container only in the support chat and only if
     * the user never closed it; commitAllowingStateLoss lets the commit run even after state was
     * saved.
     */
    private fun initSupportInfoBadge() {
        val isUserClosedSupportChatInfoBadgeBefore = SharedPrefs.getInstance()
            .getBoolean(
                "isUserClosedSupportChatInfoBadgeBefore",
                false
            )

        if (SweetMeet.isSupportUser(mUser) && !isUserClosedSupportChatInfoBadgeBefore) {
            val fragment = SupportChatInfoBoxFragment()
            fragment.setListener(this)
            val transaction = baseActivity.supportFragmentManager.beginTransaction()
            transaction.replace(R.id.chat_info_badge_container, fragment, null)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * True only when the AFTER_MESSAGE loader has loaded and no preloader delay is running.
     * Otherwise it reports the loader state and starts a load if none is in progress; a loader
     * that is still loading returns false without a new init.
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
     * Mutual when a timestamp is known or the activity was opened with PARAM_IS_MUTUAL true.
     */
    internal fun isMutual(): Boolean {
        val activity = activity

        return mMutualTimestamp > 0 ||
                activity != null &&
                activity.intent != null &&
                activity.intent.getBooleanExtra("ModernChatFragment.PARAM_IS_MUTUAL", false)
    }

    /**
     * Skips the bot question: hides the panel and tells the server with messages.assistantSkip.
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
     * Hides the panel but leaves isPreAnswersContainerShown set, so onFilesSelected sends the
     * picked photo to the assistant.
     */
    private fun botAnswersHandlerPhotoClick(view: View?) {
        mAnswersContainer!!.visibility = View.GONE
        showUploadPhotoDialog()
    }

    /**
     * Sends the answer collected for Save and clears it.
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

    /**
     * Shows the answers panel, makes mInputLinearLayout visible with a slide and binds the
     * question's answers to a vertical list.
     */
    private fun showBotAnswers(message: UserMessage) {
        mAnswersContainer.visibility = View.VISIBLE
        toggleAnswersPopup(true, null)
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

    /**
     * Treated like a pay click without a message, so the purchase placement is "chat_reply".
     */
    private fun onCrushNotificationClick(view: View?) {
        onCrushInappPayBtnClick(null)
    }

    /**
     * Logs the details click, opens the gift screen and fades the crush bar out.
     */
    private fun onCrushRewardedClick(view: View?) {
        val params = HashMap<String, String>()
        params["name"] = "user_click_details_pop-up"
        params["type"] = "crush_gift"
        Statistic.getInstance().incrementEvent(params)
        CrushRewardedTest.sendNotificationClicked(mUser!!.id)
        startGiftActivity()
        toggleView(crushNotificationContainer!!, false)
    }

    private fun onHelloTooltipCloseClick(view: View?) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "hello_tooltip_close_click")
        if (tooltipContainer != null) {
            tooltipContainer!!.visibility = View.GONE
        }
    }

    /**
     * tooltipContainer was set by createHelloTooltip before this button could be pressed.
     */
    private fun onHelloTooltipClick(tooltip: ChatTooltip, view: View?) {
        handleTooltipButtonClick(tooltip, tooltipContainer!!)
    }

    /**
     * Logs a suppressed intent for the send-photo reward place and then shows that ad.
     */
    private fun showNudesMediation() {
        if (isAdded) {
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
     * Sends a recommended message with source "chat_msg_recommendations"; the success Callable
     * restores the previous source, logs the send and hides the tooltip when it is invoked.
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

    /**
     * Logs the upload, marks the upload as started and hides the motivator.
     */
    private fun onUploadMotivatorSuccess(integer: Int) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_empty_dialog_photo_upload_success")
        isPhotoStartUploading = true
        if (chatUploadPhotoMotivatorContainer != null) {
            chatUploadPhotoMotivatorContainer!!.visibility = View.GONE
        }
    }

    /**
     * Send stays disabled while the field is empty.
     */
    private fun disableSendIfEmpty() {
        if (mMessageEditText.text.length <= 0) {
            mSendView!!.isEnabled = false
        }
    }

    /**
     * The open and close actions toggle each other and the bubble container.
     */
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
     * Shows the next loaded follow-up reward ad; with none loaded it stops the counter and reports
     * how many ads were shown.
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
     * Handles the server reply to an "activated" crush. No data means GreatMoveDialog is shown
     * after 1000 ms when that setting is on and the user is not VIP; data clears the pending flag
     * and replays the gift animation.
     */
    private fun handleCrushPurchaseData(data: CrushGiftData?) {
        if (data == null) {
            if (ChatSettingProvider.getInstance().isShowVipAfterCrushPurchaseEnabled
                && !CurrentUserManager.getInstance().get()!!.isVip
            ) {
                isNeedShowGreatMoveDialog = true
                Handler().postDelayed({
                    if (this.isAdded) {
                        val fragment = GreatMoveDialog.newInstance()
                        fragment.setUser(mUser)
                        fragment.setPlacement("activate_gift")
                        fragment.show(childFragmentManager, "great_motive")
                    }
                }, 1000L)
            }
            return
        }

        isHashCrushNotification = false
        updateAndOpenGiftAnimationScreen(data, true)
    }

    /**
     * After a crush purchase: hides the bar, logs the purchase, removes the recommendation message
     * and reports "activated", whose reply goes to handleCrushPurchaseData.
     */
    private fun onCrushPurchaseCompleted(
        placementName: String?,
        message: UserMessage?,
        data: List<*>?
    ) {
        if (isHashCrushNotification) {
            isHashCrushNotification = false
            toggleView(crushNotificationContainer!!, false)
        }

        val statMap = HashMap<String, String?>()
        statMap["to"] = if (isDialogWithFakeUser) "CC" else "real_user"
        statMap["placement"] = placementName
        // gift_state "reply" is set for everything except a crush recommendation, here and in the
        // other crush events.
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
            mAdapter!!.removeMessageByType(UserMessage.Type.CRUSH_RECOMMENDATION)
        }
        sendPresentCrushRequest("activated", object : OnPresentCrushCallback {
            override fun onCrushDataReceived(data: CrushGiftData?) {
                handleCrushPurchaseData(data)
            }
        })
    }

    /**
     * Logs a failed crush purchase with the reason to both statistics sinks.
     */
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

    /**
     * Ignores null data; otherwise updates the message and opens the animation without replay.
     */
    private fun onCrushMessageGiftData(data: CrushGiftData?) {
        if (data == null) return

        updateAndOpenGiftAnimationScreen(data, false)
    }

    /**
     * Runs for an OK crush gift event from the bus; the queue is cleared and GreatMoveDialog
     * follows after 1000 ms if the fragment is still added.
     */
    private fun onEventQueueCleared(`object`: SweetMeetEventObject?) {
        SweetMeetEventBus.getInstance().clearQueue()
        isNeedShowGreatMoveDialog = true
        Handler().postDelayed({
            if (isAdded) {
                val fragment = GreatMoveDialog.newInstance()
                fragment.setUser(mUser)
                fragment.setPlacement("activate_gift")
                fragment.show(childFragmentManager, "great_motive")
            }
        }, 1000L)
    }

    /**
     * A read receipt from the trusted online socket marks my messages read.
     */
    private fun onReadDataReceived(dataObject: ReadData?) {
        mAdapter!!.markAsRead(true)
    }

    /**
     * Reads the option's ad count from the row tag set in onStoreClicked, closes the overlay and
     * shows the first ad if it has loaded; otherwise it hides the ended block.
     */
    private fun onRewardStoreOptionClick(view: View) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_reward_options_popup_action_selected")
        selectedShowOption = view.tag.toString().toInt()
        Log.d("ADVERT_REWARD_TEST", "reward store option clicked: $selectedShowOption")
        mRlShopOverlay!!.visibility = View.GONE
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
     * Applies server flags from a dialog payload. Attach stays available when the key is missing
     * or not a primitive; a primitive must equal "1" to keep it. The back arrow is only ever
     * switched on here, and recommendations are skipped when the activity intent has
     * from_open_likes true.
     */
    internal fun handleAttachAndArrowFlags(messageObject: JsonObject) {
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
     * Posts the crush message update to the main thread.
     */
    private fun postCrushGiftPopup(data: CrushGiftData?) {
        Handler(Looper.getMainLooper()).post(Runnable {
            updateCrushMessageInAdapter(data)
        })
    }

    /**
     * Sends an emoji as type "smile" and frees the emoji guard.
     */
    private fun onEmojiSent(text: String?) {
        sendMessage(text, "smile")
        isEmojiClicked = false
    }

    /**
     * Example: 7 templates scroll to position 3.
     */
    private fun scrollFirstMessageToMiddle(adapter: ChatTemplateMessagesAdapter) {
        mFirstMessageRv.smoothScrollToPosition(adapter.itemCount / 2)
    }

    /**
     * Entry point on start. Without a partner it shows the preloader and fetches meeting.getUser;
     * success wires the partner into banners, toolbar and adapter. Both paths then log the panda
     * event, register the websocket listener that onStop removes, and call
     * configureSecondaryViews.
     */
    private fun loadMessages() {
        if (mUser == null) {
            mPreloaderView!!.setVisibility(View.VISIBLE)
            val parameters = OapiRequest.Parameters()
            parameters.put("user_id", getUserId())
            mGetUserRequest =
                OapiRequest("meeting.getUser", parameters).send(object : OapiRequest.OapiCallbackObject() {
                    public override fun onSuccess(result: JsonObject) {
                        if (!isAdded) return
                        mUser = UserModel(result.getAsJsonObject())
                        compatibilityBanner.setUser(mUser!!)
                        compatibilityLeft.setUser(mUser!!)
                        compatibilityBanner.setActivity(getBaseActivity())
                        // A push that carried a test id opens TestActivity once; the id is
                        // recorded in the seen list and removed from the intent so a later start
                        // does not open it again.
                        if (getActivity() != null && getActivity()!!
                                .getIntent() != null && getActivity()!!
                                .getIntent()
                                .getStringExtra(PARAM_FROM_SOURCE) != null && getActivity()!!
                                .getIntent()
                                .getStringExtra(PARAM_FROM_SOURCE).equals(FROM_PUSH_SOURCE)
                        ) {
                            val testid: Int =
                                getActivity()!!.getIntent().getIntExtra("PREFS_CURRENT_TEST_ID", -1)
                            val pushTypeId: Int =
                                getActivity()!!.getIntent().getIntExtra("pushTypeId", -1)
                            if (testid != -1) {
                                if (!TestActivity.Companion.isItemExistsInArr(
                                        "PREFS_CURRENT_TEST_START_ADS_SEEN_ARR",
                                        testid.toString() + ""
                                    )
                                ) TestActivity.Companion.addItemToArr(
                                    "PREFS_CURRENT_TEST_START_ADS_SEEN_ARR",
                                    testid.toString() + ""
                                )
                                val intent = Intent(
                                    getActivity(),
                                    TestActivity::class.java
                                )
                                intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", mUser)
                                intent.putExtra("PREFS_CURRENT_TEST_ID", testid)
                                startActivityWithReferrer(intent)
                                getActivity()!!.getIntent().removeExtra("PREFS_CURRENT_TEST_ID")
                            }
                        }
                        if (PaidChattersConfigProvider.isPaidChattersEnable() || ChatSettingProvider.getInstance()
                                .isUnlockPhotoFeatureEnabled()
                        ) initGetCoinsBubbleView()
                        // The options menu is rebuilt because onCreateOptionsMenu adds nothing
                        // while the partner is unknown.
                        try {
                            getActivity()!!.invalidateOptionsMenu()
                        } catch (e: Exception) {
                        }
                        initModernToolbar()
                        if (mUser != null && SweetMeet.isSystemUser(mUser) && getActivity() is ChatActivity) (getActivity() as ChatActivity?)!!.toggleToolbarArrow(
                            false
                        )
                        mAdapter.setUser(mUser)
                        mAdapter.notifyDataSetChanged()
                        sendOnStartPandaEvent()
                        WebSocketMeeting.getInstance().addListener(CHAT_LISTENER_KEY, this@BaseModernChatFragment)
                        configureSecondaryViews()
                    }

                    // On failure the preloader gives way to the retry block.
                    public override fun onError(error: OapiRequest.OapiError?) {
                        if (!isAdded) return
                        if (mPreloaderView != null) mPreloaderView!!.setVisibility(View.GONE)
                        mRequestErrorBlockView!!.setVisibility(View.VISIBLE)
                    }
                })
        } else {
            sendOnStartPandaEvent()
            WebSocketMeeting.getInstance().addListener(CHAT_LISTENER_KEY, this)
            configureSecondaryViews()
        }
    }

    /**
     * Shows the compact mutual block once per view. The timestamp is in seconds, so it is
     * multiplied by 1000 for Date and shown as "dd MMMM".
     */
    private fun minimizeMutualBlock(groupsCount: Int) {
        if (mMutualView == null || mMutualView!!.getVisibility() != View.VISIBLE || mIsMutualBlockMinimized) return
        val mutualDate: TextView? = mMutualSmallView!!.findViewById(R.id.mutual_date)
        val message: TextView? = mMutualSmallView!!.findViewById(R.id.message)
        mMutualSmallView!!.setVisibility(View.VISIBLE)
        if (mutualDate != null) mutualDate.setText(
            SimpleDateFormat("dd MMMM", Locale.getDefault()).format(
                Date(mMutualTimestamp * 1000)
            )
        )
        if (message != null) message.setText(
            getContext()!!.getString(
                R.string.chat_mutual_small_text,
                mUser!!.getName(),
                DateTime.formatTimeSeconds(mMutualTimestamp)
            )
        )
        mIsMutualBlockMinimized = true
    }

    /**
     * Tells the contact list, through an inner websocket message, that this partner's messages
     * were read.
     */
    private fun notifyContactListForReadIncome() {
        val message = WsChatMessage()
        message.setType("readincome_from_chat")
        val info = WsChatMessageInfo()
        info.setAuthorId(mUser!!.getId())
        message.setData(info)
        WebSocketMeeting.getInstance().sendInnerMessage(Gson().toJson(message))
    }

    /**
     * Slides a view horizontally between -400 dp and 0 in 300 ms; an appearing view becomes
     * visible at the start and a hiding one GONE at the end.
     */
    private fun animateViewVisibility(appear: Boolean, view: View) {
        val valueAnimator = ValueAnimator.ofInt(
            BaseUtils.dpToPx(SweetMeet.appContext, if (appear) -400.0f else 0.0f),
            BaseUtils.dpToPx(SweetMeet.appContext, if (appear) 0.0f else -400.0f)
        )
        valueAnimator.setDuration(300)
        valueAnimator.setInterpolator(FastOutLinearInInterpolator())
        valueAnimator.addUpdateListener { valueAnimator -> view.setTranslationX((valueAnimator.getAnimatedValue() as Int).toFloat()) }
        valueAnimator.addListener(object : SimpleAnimationListener() {
            public override fun onAnimationEnd(animator: Animator) {
                super.onAnimationEnd(animator)
                if (!appear) view.setVisibility(View.GONE)
                isToggleViewAnimating = false
            }

            public override fun onAnimationStart(animator: Animator) {
                super.onAnimationStart(animator)
                if (appear) view.setVisibility(View.VISIBLE)
            }
        })
        valueAnimator.start()
    }

    /**
     * Called by the recorder with the waveform and duration; uploads only while the fragment is
     * still attached.
     */
    private fun onPeeksCalculatedCallback(peeksArray: FloatArray?, soundDuration: Int) {
        if (!isAdded || getActivity() == null) return
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_CHAT",
            "on_audio_record_finish"
        )
        startUploadAudioToServer(peeksArray, soundDuration)
    }

    private fun updateCrushMessage(crushData: CrushGiftData) {
        mAdapter.updateCrushMessage(crushData)
    }

    private fun openCrushGiftPopupFromGiftScreen(showFullAnim: Boolean) {
        openCrushGiftPopup(showFullAnim)
    }

    /**
     * The CUST variant opens the VIP screen with source 16, all others with 15.
     */
    private fun onVipBtnClick(v: View, variat: NewVipStatusActivity.VIP_VARIAT) {
        val intent = Intent(getContext(), NewVipStatusActivity::class.java)
        intent.putExtra("NewVipStatusActivity.EXTRA_VARIANT", variat.getId())
        if (variat == NewVipStatusActivity.VIP_VARIAT.CUST) intent.putExtra(
            "param_vip_source",
            16
        ) else intent.putExtra("param_vip_source", 15)
        getBaseActivity().goToActivity(this, intent)
    }

    /**
     * Shows the crush animation dialog; its callback updates the crush message in the list.
     */
    private fun openCrushGiftPopup(showFullAnim: Boolean) {
        val dialog = CrushAnimationDialog.newInstance()
        dialog.setUser(mUser)
        dialog.setCrushCallback { crushData -> updateCrushMessage(crushData) }
        dialog.needShowFullAnimation(showFullAnim)
        dialog.show(getChildFragmentManager(), "CrushAnimationDialog")
    }

    /**
     * Shows GreatMoveDialog once when requested and the "wasShownGreatMovePopup" pref is false;
     * the request flag is cleared first.
     */
    fun openGreatMovePopup() {
        val sharedPrefs: SharedPrefs = SharedPrefs.getInstance()
        if (isNeedShowGreatMoveDialog && !sharedPrefs.getBoolean("wasShownGreatMovePopup", false)) {
            isNeedShowGreatMoveDialog = false
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CHAT",
                "subscription_unlock_free_crushes_popup_shown"
            )
            val stats: HashMap<String, String> = HashMap<String, String>()
            stats.put("name", "enter")
            stats.put("place", "subscription_unlock_free_crushes")
            stats.put("type", "crush_gift")
            Statistic.getInstance().incrementEvent(stats)
            val dialog = GreatMoveDialog.newInstance()
            dialog.setUser(mUser)
            dialog.show(getChildFragmentManager(), "GreatMoveDialog")
        }
    }

    /**
     * Starts the after-message advert. It returns false without logging when the loader has no
     * current provider. AdMob native and interstitial always go through the preloader; other
     * providers use it unless "showAdPreloaderInCis" is false. True means a show was attempted,
     * not that an ad appeared.
     */
    internal fun prepareAdvert(): Boolean {
        val cheaperCpmLogic = AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()
        var mediation: AdsMediationBase
        if (cheaperCpmLogic) {
            if (DualFullscreenAdvertsLoaderProvider.getInstance()
                    .isPlacementInUnionPlacementsList(AdsMediationBase.Places.AFTER_MESSAGE)
            )
                mediation =
                    DualFullscreenAdvertsLoaderProvider.getInstance()
                        .getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            else mediation =
                routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
        } else {
            mediation =
                routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
        }
        val provider: AdsMediationBase.Providers = mediation.getCurrentProvider() ?: run {
            return false
        }
        val params: HashMap<String, String> = HashMap<String, String>()
        params.put("type", "after_message")
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ADS_NEW",
            "show_try_trigger", params
        )
        mediation.sendAdStatusToServer("show_try_trigger")
        val stats: HashMap<String, String> = HashMap<String, String>()
        stats.put("name", "advert_try_trigger")
        stats.put("placement", "after_message")
        Statistic.getInstance().incrementEvent(stats)
        when (provider) {
            AdsMediationBase.Providers.ADMOB_NATIVE -> showAdvertWithPreloader()
            AdsMediationBase.Providers.ADMOB_INTERSTITIAL -> showAdvertWithPreloader()
            else -> {
                val sharedPrefs: SharedPrefs = SharedPrefs.getInstance()
                if (sharedPrefs.getBoolean("showAdPreloaderInCis", true)) showAdvertWithPreloader()
                else showAdvert()
            }
        }
        return true
    }

    /**
     * Loads the crush reward ad if needed and attaches CrushGiftRewardListener.
     */
    private fun prepareRewardedAds() {
        if (!rewardedMediation.isLoaded() && !rewardedMediation.isLoading()) rewardedMediation.init(getBaseActivity())
        rewardedMediation.setOnRewardStateListener(CrushGiftRewardListener(this))
    }

    /**
     * Parses the paid-chatters block; when showNotEnoughCoins is true the popup is shown for
     * source, which must then be non-null.
     */
    fun processPaidChattersIfExists(
        jsonObj: JsonElement?,
        source: String?
    ): ChatPaidChattersModel? {
        if (jsonObj == null) return null
        val configModel: ChatPaidChattersModel = Gson().fromJson(
            jsonObj,
            ChatPaidChattersModel::class.java
        )
        if (configModel.showNotEnoughCoins == true) showNotEnoughCoinsPopup(
            source!!
        )
        return configModel
    }

    /**
     * Removes only the first cached message of the type.
     */
    private fun removeCacheMessageByType(type: UserMessage.Type?) {
        for (i in mCacheMessageList.indices) {
            if (mCacheMessageList[i] is UserMessage && (mCacheMessageList[i] as UserMessage).getType() === type) {
                mCacheMessageList.removeAt(i)
                break
            }
        }
    }

    /**
     * Removes the support info box fragment from the activity, if present.
     */
    private fun removeSupportInfoBadge() {
        val infoBox: SupportChatInfoBoxFragment? =
            getBaseActivity().getSupportFragmentManager().findFragmentById(R.id.chat_info_badge_container)
                    as SupportChatInfoBoxFragment?
        if (infoBox != null) {
            infoBox.removeFragment()
            val transaction: FragmentTransaction =
                getBaseActivity().getSupportFragmentManager().beginTransaction()
            transaction.remove(infoBox)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Saves the draft only when both text and partner id are non-empty.
     */
    private fun saveTypedText(data: String?, userId: String?) {
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(userId)) DatabaseHelper.getInstance()
            .saveTypedText(userId, data)
    }

    /**
     * Logs why the after-message ad did not show, except with paid chatters. Each input of
     * adsEnabled is written separately, booleans to the SNOW_PLOW map and strings to
     * firebaseParamsMap, with the server flag, intent result, source, description and loader
     * state, and the event goes to both sinks.
     */
    internal fun sendAdFailed(
        extrasFlagsString: String?,
        sendPerfectIntent: Boolean,
        exception: String?
    ) {
        if (PaidChattersConfigProvider.isPaidChattersEnable()) {
            return
        }

        val vip =
            if (CurrentUserManager.getInstance().exists()) `b$1$$ExternalSyntheticOutline0`.m() else false
        val advertLoader =
            if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled) when {
                DualFullscreenAdvertsLoaderProvider.getInstance()
                    .isPlacementInUnionPlacementsList(AdsMediationBase.Places.AFTER_MESSAGE) -> {
                    DualFullscreenAdvertsLoaderProvider.getInstance()
                        .getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                }
                else -> {
                    routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                }
            } else {
                routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            }


        val snowplowParamsMap = HashMap<String, Any?>()
        val firebaseParamsMap = HashMap<String, String?>()

        snowplowParamsMap["ads_enabled"] = adsEnabled()
        firebaseParamsMap["ads_enabled"] = adsEnabled().toString()

        // These cause values are raw conditions: ads_enabled_cause_context is true when the
        // context is missing, and ads_enabled_cause_user_type_not_system is true when a partner
        // exists and is not support.
        snowplowParamsMap["ads_enabled_cause_context"] =
            context == null
        firebaseParamsMap["ads_enabled_cause_context"] =
            (context == null).toString()

        snowplowParamsMap["ads_enabled_cause_activity"] = (baseActivity == null)
        firebaseParamsMap["ads_enabled_cause_activity"] =
            (baseActivity == null).toString()

        snowplowParamsMap["ads_enabled_cause_user_type_not_system"] =
            mUser != null && !SweetMeet.isSupportUser(mUser)
        firebaseParamsMap["ads_enabled_cause_user_type_not_system"] =
            (mUser != null && !SweetMeet.isSupportUser(mUser)).toString()

        snowplowParamsMap["ads_enabled_cause_user_vip"] = vip
        firebaseParamsMap["ads_enabled_cause_user_vip"] = vip.toString()

        snowplowParamsMap["ads_enabled_cause_show_advert_after_message"] =
            SharedPrefs.getInstance()
                .getBoolean("showAdvertAfterMessage")
        firebaseParamsMap["ads_enabled_cause_show_advert_after_message"] =
            SharedPrefs.getInstance()
                .getBoolean("showAdvertAfterMessage").toString()

        snowplowParamsMap["is_time_to_show_advert"] = SweetMeet.isTimeToShowAdvert()
        firebaseParamsMap["is_time_to_show_advert"] = SweetMeet.isTimeToShowAdvert().toString()


        snowplowParamsMap["advert_allowed_from_server"] = extrasFlagsString
        firebaseParamsMap["advert_allowed_from_server"] = extrasFlagsString

        snowplowParamsMap["intent_sent"] = sendPerfectIntent
        firebaseParamsMap["intent_sent"] = sendPerfectIntent.toString()

        snowplowParamsMap["source"] = mFromSource
        firebaseParamsMap["source"] = mFromSource

        snowplowParamsMap["description"] = exception
        firebaseParamsMap["description"] = exception

        if (advertLoader == null || advertLoader.state == null) {
            snowplowParamsMap["ad_status"] = "mediation or state null"
            firebaseParamsMap["ad_status"] = "mediation or state null"

        } else {
            snowplowParamsMap["ad_status"] = advertLoader.mediationLoaderState
            firebaseParamsMap["ad_status"] = advertLoader.mediationLoaderState
        }

        StatisticsManager.getInstance()
            .send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS_NEW",
                "ad_failed",
                snowplowParamsMap
            )

        AdsHelper.logEvent(firebaseParamsMap, "name", "ad_failed", firebaseParamsMap)
    }

    private fun sendEmoji(code: String) {
        if (isEmojiClicked) {
            return
        }

        isEmojiClicked = true

        val textEmoji = getSmileRes(code)

        if (activity == null) {
            sendMessage(textEmoji)
        } else {
            val mParticleSmiles = ParticleSystem(activity, getSmileDrawableRes(code))
            val speedInitializer = SpeeddModuleAndRangeInitializer()
            speedInitializer.mSpeedMin = 0.2f * mParticleSmiles.mDpToPxScale
            speedInitializer.mSpeedMax = 1.0f * mParticleSmiles.mDpToPxScale
            speedInitializer.mMinAngle = 0
            speedInitializer.mMaxAngle = 360
            // Bring both angles into the non-negative range and keep min <= max
            while (speedInitializer.mMinAngle < 0) {
                speedInitializer.mMinAngle += 360
            }
            while (speedInitializer.mMaxAngle < 0) {
                speedInitializer.mMaxAngle += 360
            }
            if (speedInitializer.mMinAngle > speedInitializer.mMaxAngle) {
                val minAngle = speedInitializer.mMinAngle
                speedInitializer.mMinAngle = speedInitializer.mMaxAngle
                speedInitializer.mMaxAngle = minAngle
            }
            mParticleSmiles.mInitializers.add(speedInitializer)
            mParticleSmiles.mInitializers.add(ScaleInitializer())
            mParticleSmiles.oneShot(mFirstMessageAvatar)

            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ sendMessage(textEmoji) }, 1000)
        }
    }

    /**
     * Logs an intent_failed event with the source, description and the AFTER_MESSAGE loader state
     * to both sinks.
     */
    internal fun sendFailIntent(description: String?) {
        val advertLoader =
            if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled) when {
                DualFullscreenAdvertsLoaderProvider.getInstance()
                    .isPlacementInUnionPlacementsList(AdsMediationBase.Places.AFTER_MESSAGE) -> {
                    DualFullscreenAdvertsLoaderProvider.getInstance()
                        .getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                }
                else -> {
                    routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                }
            } else {
                routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            }

        val map = HashMap<String, String?>()
        map["source"] = mFromSource
        map["description"] = description

        if (advertLoader == null || advertLoader.state == null) {
            map["ad_status"] = "mediation or state null"
        } else {
            map["ad_status"] = advertLoader.mediationLoaderState
        }


        StatisticsManager.getInstance()
            .send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS_NEW",
                "intent_failed",
                map
            )

        AdsHelper.logEvent(map, "name", "intent_failed", map)

    }

    /**
     * Logs the ad intent for the after-message placement and returns whether it was logged. Paid
     * chatters, system partners and a loader without provider return false, the last two after
     * sendFailIntent. A NullPointerException while building the event also leaves the result
     * false.
     */
    internal fun sendLogAdIntent(logIntent: Boolean, mediation: AdsFullscreenMediation?): Boolean {
        if (PaidChattersConfigProvider.isPaidChattersEnable()) {
            return false
        }
        if (SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) {
            sendFailIntent("system user")
            return false
        }

        if (mediation?.currentProvider == null) {
            sendFailIntent("adv provider is empty")
            return false
        }
        // isVip requires a current user and a true result from the external m() call.
        val isVip = CurrentUserManager.getInstance().get() != null && `b$1$$ExternalSyntheticOutline0`.m()
        val showAdvert =
            SharedPrefs.getInstance().getBoolean("showAdvertAfterMessage", true)
        if (!isVip && showAdvert) {
            var intentSent = false

            try {
                val map = HashMap<String, String>()
                val mapAnalytics = HashMap<String, Any?>()

                val getPlacementId = mediation.currentAdUnit.placementId
                val getStatPlacementId =
                    AdvertSettingsProvider.getInstance()
                        .getPlacementIdByName(mediation.realPlaceId).toString()
                val group =
                    if (mediation.currentAdUnit.group == null) "n/a" else mediation.currentAdUnit.group.toString()

                map["name"] = "perfect_intent"
                map["place_id"] = getPlacementId
                map["stat_placement_id"] = getStatPlacementId
                map["user_id_second"] = mUser!!.id
                map["place_status"] = mediation.placeStatus

                mapAnalytics["place_id"] = getPlacementId
                mapAnalytics["stat_placement_id"] = getStatPlacementId
                mapAnalytics["place_status"] = mediation.placeStatus

                // Without a global countdown, logIntent decides between a real AD_INTENT and a
                // suppressed intent marked block "1".
                if (!AdvertSettingsProvider.getInstance()
                        .isHasGlobalCountDown(AdsMediationBase.Places.AFTER_MESSAGE)
                ) {
                    if (logIntent) {
                        MediationPNDProvider.getInstance()
                            .getOrCreate(mediation.placeId)
                            .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                            .setRequestedPlacementId(
                                AdvertSettingsProvider.getInstance()
                                    .getPlacementIdByName(mediation.realPlaceId)
                            )
                            .setAdGroup(mediation.currentAdUnit.group)
                            .setPlacementId(mediation.currentAdUnit.placementId).sendLogAdIntent()
                    } else {
                        map["block"] = "1"
                        mapAnalytics["block"] = "1"
                        MediationPNDProvider.getInstance()
                            .getOrCreate(mediation.placeId)
                            .setRequestedPlacementId(
                                AdvertSettingsProvider.getInstance()
                                    .getPlacementIdByName(mediation.realPlaceId)
                            )
                            .setAdGroup(group)
                            .setPlacementId(mediation.currentAdUnit.placementId)
                            .sendLogAdIntentSuppressed()
                    }


                    Statistic.getInstance().incrementEvent(map)
                    StatisticsManager.getInstance()
                        .send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "AD_REAL_INTENT",
                            "perfect_intent",
                            mapAnalytics
                        )

                } else {
                    // With a global countdown the fake-advert timer decides instead; when it
                    // allows, the intent is logged with block "0" and
                    // lastTimeFakeFullscreenAdvertShown is set to now, restarting that timer.
                    if (!SweetMeet.isTimeToShowFakeAdvertInPlace(PlacementItemConfig.PLACE.GLOBAL)) {
                        map["block"] = "1"
                        mapAnalytics["block"] = "1"

                        MediationPNDProvider.getInstance()
                            .getOrCreate(mediation.placeId)
                            .setRequestedPlacementId(
                                AdvertSettingsProvider.getInstance()
                                    .getPlacementIdByName(mediation.realPlaceId)
                            )
                            .setAdGroup(group)
                            .setPlacementId(mediation.currentAdUnit.placementId)
                            .sendLogAdIntentSuppressed()
                    } else {

                        map["block"] = "0"
                        mapAnalytics["block"] = "0"

                        MediationPNDProvider.getInstance()
                            .getOrCreate(mediation.placeId)
                            .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                            .setRequestedPlacementId(
                                AdvertSettingsProvider.getInstance()
                                    .getPlacementIdByName(mediation.realPlaceId)
                            )
                            .setAdGroup(mediation.currentAdUnit.group)
                            .setPlacementId(mediation.currentAdUnit.placementId).sendLogAdIntent()

                        SharedPrefs.getInstance()
                            .set(
                                "lastTimeFakeFullscreenAdvertShown",
                                System.currentTimeMillis()
                            )
                    }

                    Statistic.getInstance().incrementEvent(map)
                    StatisticsManager.getInstance()
                        .send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "AD_REAL_INTENT",
                            "perfect_intent",
                            mapAnalytics
                        )
                }

                intentSent = true
            } catch (e: NullPointerException) {
                sendFailIntent("NullPointerException in sendLogAdIntent method")
            }

            // fullscreen_intent is logged whenever this branch runs, even after an exception.
            StatisticsManager.getInstance()
                .send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "AD_REAL_INTENT",
                    "fullscreen_intent"
                )

            return intentSent
        }

        return false
    }

    /**
     * Logs a send click classified by the dialog so far. A null list logs click_send plus
     * CHAT_FIRST_SEND. Any partner message logs "dialog"; no messages at all log
     * "user_start_dialog" and sync the panda photo property; partner messages without mine also
     * log "first_answer". Example: [partner] logs both "dialog" and "first_answer", and an empty
     * list logs "user_start_dialog".
     */
    private fun sendOnSendStatistics(list: List<Message>?) {
        if (list == null) {
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CHAT",
                "click_send"
            )
            if (mUser != null && !SweetMeet.isSweety(mUser) && !SweetMeet.isSupportUser(mUser)) {
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "CHAT_FIRST_SEND",
                    "send"
                )
            }

            return
        }

        var hasUserMessage = false
        var hasFirstMessage = false

        for (msg in list) {
            if (!msg.isMy()) {
                hasFirstMessage = true
            }

            if (msg.isMy()) {
                hasUserMessage = true
            }
        }

        val snowplowAdditionalParams = HashMap<String, Any?>()


        if (hasFirstMessage) {
            snowplowAdditionalParams["status"] = "dialog"
            StatisticsManager.getInstance()
                .send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT",
                    "click_send",
                    snowplowAdditionalParams
                )
            if (mUser != null && !SweetMeet.isSweety(mUser) && !SweetMeet.isSupportUser(mUser)) {
                StatisticsManager.getInstance()
                    .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "CHAT_DIALOG_SEND",
                        "send"
                    )
            }

            GlobalCounterProvider.getInstance().incrementStat("c_dialog")
        }

        if (!hasUserMessage && !hasFirstMessage) {

            snowplowAdditionalParams["status"] =
                "user_start_dialog"
            StatisticsManager.getInstance()
                .send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT",
                    "click_send",
                    snowplowAdditionalParams
                )
            if (mUser != null && !SweetMeet.isSweety(mUser) && !SweetMeet.isSupportUser(mUser)) {
                StatisticsManager.getInstance()
                    .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "CHAT_FIRST_SEND",
                        "send"
                    )
            }

            GlobalCounterProvider.getInstance().incrementStat("c_user_start_dialog")

            if (!SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
                // fs_photo is pushed to PNDTracker only when it differs from the stored value, so
                // unchanged values send no update.
                val pandaAv = CurrentUserManager.getInstance().get()!!.pandaAvatarStatus
                if (pandaAv != null) {
                    val userProp = PNDTracker.getInstance().userProperties

                    if (userProp != null) {
                        val currentPandaAv = userProp.optString(
                            "fs_photo",
                            null
                        )

                        try {
                            if (pandaAv != currentPandaAv) {
                                userProp.put(
                                    "fs_photo",
                                    CurrentUserManager.getInstance().get()!!.pandaAvatarStatus
                                )
                                PNDTracker.getInstance().updateUserProperties(userProp)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }


        if (!hasUserMessage && hasFirstMessage) {
            snowplowAdditionalParams["status"] =
                "first_answer"
            StatisticsManager.getInstance()
                .send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT",
                    "click_send",
                    snowplowAdditionalParams
                )

            if (mUser != null && !SweetMeet.isSweety(mUser) && !SweetMeet.isSupportUser(mUser)) {
                StatisticsManager.getInstance()
                    .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "CHAT_DIALOG_SEND",
                        "send"
                    )
            }
        }
    }

    private fun sendOnStartChatStatistics(list: List<UserMessage>?) {
        if (list == null || list.isEmpty()) {
            return
        }

        var hasUserMessage = false
        var hasFirstMessage = false

        for (msg in list) {
            if (!msg.isMy && msg.isRead) {
                hasFirstMessage = true
            }

            if (msg.isMy) {
                hasUserMessage = true
            }
        }


        if (hasFirstMessage) {
            StatisticsManager.getInstance()
                .send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT",
                    if (hasUserMessage) "unread_reply" else "unread_not_reply"
                )
        }
    }

    /**
     * For ordinary partners, syncs the fs_photo property when it changed and logs ap_chat_open to
     * PNDTracker and conversion events; any exception is swallowed.
     */
    private fun sendOnStartPandaEvent() {
        if (mUser != null && !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
            try {
                val pandaAv = CurrentUserManager.getInstance().get()?.pandaAvatarStatus
                if (pandaAv != null) {
                    val userProp = PNDTracker.getInstance().userProperties

                    if (userProp != null) {
                        val currentPandaAv = userProp.optString(
                            "fs_photo",
                            null
                        )

                        try {
                            if (pandaAv != currentPandaAv) {
                                userProp.put(
                                    "fs_photo",
                                    CurrentUserManager.getInstance().get()!!.pandaAvatarStatus
                                )
                                PNDTracker.getInstance().updateUserProperties(userProp)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }
                    }
                }

                PNDTracker.getInstance().logEvent("ap_chat_open")
                ConversionEventsManager.logEvent("ap_chat_open")
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Charges coins for a photo with billing.coins product 17: code 1 uploads it, -1 opens the
     * not-enough-coins popup, any other code or an error toasts.
     */
    private fun sendPaidPhoto(photo: Uri) {
        val parameters = OapiRequest.Parameters()
        parameters.put("product", 17)
        parameters.put("param", mUser!!.id)
        OapiRequest("billing.coins", parameters).send(object : OapiRequest.OapiCallbackObject() {
            override fun onSuccess(obj: JsonObject) {
                val code = obj["code"].asInt
                if (code == -1) {
                    showNotEnoughCoinsPopup("photo_upload")
                } else if (code == 1) {
                    sendPhoto(photo)
                } else {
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
        // Controls stay disabled and the preloader shows during upload; success sends "[photo:id]"
        // with the local uri.
        enableControls(false)
        mPreloaderView?.visibility = View.VISIBLE

        val parameters = OapiRequest.Parameters()
        parameters.put("photo", photo)

        SMLogger.getInstance().sendLog("smPhotoUpload", "BaseChatFragment#sendPhoto|start")

        mAddPhotoRequest = OapiRequest("messages.addPhoto", parameters).send(object : OapiRequest.OapiCallbackObject() {
            override fun onSuccess(obj: JsonObject) {
                if (!isAdded) return

                mPreloaderView?.setVisibility(View.GONE)
                if (obj.has("status") && obj.getAsJsonPrimitive("status").asBoolean) {
                    val photoJson: JsonObject = obj.getAsJsonObject("photo")
                    val id: Long = photoJson.getAsJsonPrimitive("id").asLong

                    sendMessage("[photo:$id]", photo)

                    SMLogger.getInstance().sendLog("smPhotoUpload", "BaseChatFragment#sendPhoto|success")
                } else {
                    // A missing or false status goes through the same cleanup and toast as a
                    // request error.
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

    /**
     * Uploads the photo through PhotoManager with source "assistant" instead of sending it in the
     * chat.
     */
    private fun sendPhotoToAssist(photoUri: Uri) {
        val params = HashMap<String, String>()
        params["source"] = "assistant"
        PhotoManager.getInstance().uploadPhoto(photoUri, null, true, params, false)
    }

    /**
     * Reports a crush state change with meeting.presentCrushGift; a null newState is omitted. For
     * null or "activated", a dialogStatus object triggers the BI send event for ordinary partners.
     * A reply without "data" calls back with null; otherwise data.action_data becomes
     * CrushGiftData, the pending flag is updated and the callback called. Errors are ignored.
     */
    internal fun sendPresentCrushRequest(newState: String?, callback: OnPresentCrushCallback?) {
        val parameters = OapiRequest.Parameters()

        parameters.put("user_id", mUser!!.id)
        if (newState != null) {
            parameters.put("new_state", newState)
        }

        OapiRequest("meeting.presentCrushGift", parameters).send(object : OapiRequest.OapiCallback {
            override fun onSuccess(`object`: JsonElement) {
                if (`object`.asJsonObject.has("dialogStatus") && `object`.asJsonObject["dialogStatus"] is JsonObject) {
                    if (newState == null || newState == "activated") {
                        val dialogStatus = `object`.asJsonObject["dialogStatus"].asJsonObject
                        val dlgStatus = if (dialogStatus.has("status")) dialogStatus["status"].asString else null

                        val isSwitchedFromBI =
                            dialogStatus.has("user_render_type_2") && dialogStatus["user_render_type_2"].asBoolean

                        val userId = mUser!!.id
                        var biAppId = if (mUser!!.biAppId != null) mUser!!.biAppId else null
                        // When user_render_type_2 is true the app id reported is "_system.cc"
                        // instead of the partner's.
                        if (isSwitchedFromBI) biAppId = "_system.cc"

                        if (!SweetMeet.isSweety(mUser!!.id) && !SweetMeet.isSupportUser(mUser!!.id))
                            BIDashboardEvents().sendApChatSendMessage(dlgStatus, userId, biAppId)
                    }
                }
                if (!`object`.asJsonObject.has("data")) {
                    callback?.onCrushDataReceived(null)
                    return
                }
                val jsonObject = `object`.asJsonObject["data"].asJsonObject["action_data"].asJsonObject

                val crushGiftData = Gson().fromJson(jsonObject, CrushGiftData::class.java)
                isHashCrushNotification = !crushGiftData.isExpired && !crushGiftData.isActivated
                callback?.onCrushDataReceived(crushGiftData)
            }

            override fun onError(error: OapiRequest.OapiError?) {}
        })
    }

    /**
     * Marks a promo message watched; type is added only when non-null.
     */
    private fun sendPromoWatchedRequest(type: String?) {
        val parameters = OapiRequest.Parameters()

        parameters.put("sender_id", mUser!!.id)
        if (type != null) {
            parameters.put("type", type)
        }
        OapiRequest("messages.SetPromoWatched", parameters).send()
    }

    /**
     * Reports requested and shown ad counts, tells the server with advert.reward at
     * "messenger_send", and resets the counter.
     */
    private fun sendRewardStat(showed: Int) {
        val params = HashMap<String, Any>()
        params["requested"] = selectedShowOption
        params["showed"] = showed

        StatisticsManager.getInstance()
            .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_reward_count_show", params)
        StatisticsManager.getInstance()
            .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_reward_complete")

        val req = OapiRequest.Parameters()
        req.put("place", "messenger_send")
        req.put("uid", mUser!!.id)
        req.put("num", showed)
        OapiRequest("advert.reward", req).send()
        rewardShowCounter = 0
    }

    /**
     * Logs a perfect_intent for a rewarded placement, always marked block "1" and sent as
     * suppressed; nothing is logged without a provider.
     */
    fun sendRewardedIntent(mediation: AdsMediationBase, fullscreenPlacement: AdsMediationBase.Places) {
        if (mediation.currentProvider == null) {
            return
        }

        val params1 = HashMap<String, String>()
        val params2 = HashMap<String, Any>()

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

        pndEvent.setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mediation.getPlaceId()))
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

    /**
     * Logs the delay from mGotDialogRequestTimestamp to the first typed character, once. Example:
     * 1,000,000 ms and typing at 1,004,500 ms give "4500".
     */
    private fun sendStartTypingStat() {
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

    /**
     * In a mutual chat, counts a first message or a reply to the partner's first message, each
     * only during the first session or first day.
     */
    fun sendUserMutualStatistic() {
        if (isMutual()) {
            if (mIsFirstMessage) {
                if (Statistic.getInstance().isFirstSession) {
                    Statistic.getInstance().increment(2127)
                }
                if (Statistic.getInstance().isFirstDay) {
                    Statistic.getInstance().increment(2126)
                }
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

    /**
     * Marks the dialog read on the server; with paid chatters the counters are refreshed too.
     */
    internal fun setChatRead() {
        val parameters: OapiRequest.Parameters = OapiRequest.Parameters()
        parameters.put("uid", mUser!!.id)
        val oapiRequest = OapiRequest("messages.read", parameters)
        oapiRequest.send()

        if (PaidChattersConfigProvider.isPaidChattersEnable()) {
            CountersManager.getInstance().refresh()
        }
    }

    /**
     * Decides once whether this chat qualifies for the one-on-one stat; chats already in the
     * stored set are skipped. It counts author changes along the cache and qualifies with exactly
     * one: [mine, mine, partner] has one change and qualifies, [mine, partner, mine] has two and
     * does not.
     */
    fun shouldSendOneOnOneStats() {
        if (canSend11StatCalculated) return
        canSend11StatCalculated = true
        val sentChatIds = SharedPrefs.getInstance().getStringSet("chat_one_on_one_stat_sent", null)
        if (sentChatIds == null || !sentChatIds.contains(getUserId())) {
            var messageType: Boolean? = null
            var replacementsCount = 0
            for (message in mCacheMessageList) {
                if (messageType == null) {
                    messageType = message.isMy()
                } else if (message.isMy() != messageType) {
                    replacementsCount++
                    messageType = message.isMy()
                }
            }
            if (replacementsCount == 1) {
                canSend11Stat = true
            }
        }
    }

    /**
     * Shows the after-message ad. State 1 records the show time, also under the global key when a
     * global countdown applies, and informs ChatActivity; any other state reloads the ad.
     */
    private fun showAdvert() {
        var fullscreenAdvertMediation: AdsMediationBase?
        if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled) {
            fullscreenAdvertMediation = if (DualFullscreenAdvertsLoaderProvider.getInstance().isPlacementInUnionPlacementsList(AdsMediationBase.Places.AFTER_MESSAGE)) {
                DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            } else {
                routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            }
        } else {
            fullscreenAdvertMediation = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
        }

        val showAdState = fullscreenAdvertMediation!!.showAdvert()
        if (showAdState == 1) {
            SharedPrefs.getInstance().set("lastTimeFullscreenAdvertShown", System.currentTimeMillis())
            if (AdvertSettingsProvider.getInstance().isHasGlobalCountDown(AdsMediationBase.Places.AFTER_MESSAGE)) {
                SharedPrefs.getInstance().set("lastTimeFullscreenAdvertShown_" + PlacementItemConfig.PLACE.GLOBAL.name.lowercase(Locale.ENGLISH), System.currentTimeMillis())
            }

            if (baseActivity != null && baseActivity is ChatActivity) {
                (baseActivity as ChatActivity).setFullscreenAdvertWasShown()
            }
        } else {
            initAd()
        }
    }

    /**
     * Shows the ad behind a progress dialog. It does nothing if the ad is not ready or the global
     * countdown has not expired. With the preloader on, the ad follows after
     * adPreloaderDelayInMilis, 1000 ms by default.
     */
    private fun showAdvertWithPreloader() {
        if (!isAdvertReadyToShow()) {
            return
        }

        val adPreloaderDelay = SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000)
        val enableFullscreenPreloader = SharedPrefs.getInstance().getBoolean("enableFullscreenPreloader", true)

        if (AdvertSettingsProvider.getInstance().isHasGlobalCountDown(AdsMediationBase.Places.AFTER_MESSAGE)) {
            if (!SweetMeet.isTimeToShowAdvertInPlace(PlacementItemConfig.PLACE.GLOBAL)) {
                return
            }
        }

        if (enableFullscreenPreloader) {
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
            isInAdShowingState = true
        } else {
            showAdvert()
        }
    }

    /**
     * Logs the intent with ordinary partners as logIntent, then prepares the ad only for ordinary
     * partners with a loader.
     */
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

        sendLogAdIntent(isNormalUser, fullscreenAdvertMediation)

        if (!isNormalUser || fullscreenAdvertMediation == null) return

        prepareAdvert()
    }

    /**
     * Shows the non-cancelable chat rules dialog for the current user's gender.
     */
    fun showChatRulesDialog() {
        StatisticsManager.getInstance()
            .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "chat_rules_shown")

        if (CurrentUserManager.getInstance().get()!!.isMale) {
            val chatRulesMaleDialog = ChatRulesMaleDialog.newInstance()
            chatRulesMaleDialog.isCancelable = false
            chatRulesMaleDialog.show(childFragmentManager, "ChatRulesFullScreenDialog")
        } else {
            val chatRulesFemaleDialog = ChatRulesFemaleDialog.newInstance()
            chatRulesFemaleDialog.isCancelable = false
            chatRulesFemaleDialog.show(childFragmentManager, "ChatRulesFullScreenDialog")
        }
    }

    /**
     * Shows the delivery popup only if the ad is ready; it then marks the first message as sent,
     * which lets createDeliveryPopup pick the promo variant next time.
     */
    fun showDeliveryPopup(popup: MessageDeliveryPopup, disableChatOnShowMessageDeliveryPopup: Boolean) {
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
        AdvertSettingsProvider.getInstance().setFirstMessageInChatSended(true)
    }

    /**
     * Opens the VIP screen in redirect mode with source 29, passing the partner's avatar and
     * gender, and finishes the chat activity.
     */
    internal fun showDisableNewDialogScreen() {
        val intent = Intent(context, VipStatusActivity::class.java)
        intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true)
        intent.putExtra("param_vip_source", 29)
        intent.putExtra("avatar", mUser!!.avatar.medium)
        intent.putExtra("gender", mUser!!.isMale)
        activity?.let {
            startActivityWithReferrer(intent)
            it.finish()
        }
    }

    internal fun showEmptyMessage() {
        mPreloaderView.visibility = View.GONE
        mMutualView.visibility = View.GONE
    }

    /**
     * Shows the first-message strip: partner avatar through Fresco, "name, age" and a hint. Text
     * templates pick three different ones at random; smile templates add three codes. A click
     * sends a text template as type "template" and closes the strip, or sends an emoji in smile
     * mode.
     */
    internal fun showFirstMessageMotivator() {
        val container = mFirstMessageMotivatorContainer ?: return

        isFirstMessageMotivatorShown = true
        container.visibility = View.VISIBLE

        val galleryPhoto = mFirstMessageAvatar
        if (galleryPhoto != null) {
            mUser?.let {
                val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(it.avatar.medium)).build()
                galleryPhoto.controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(galleryPhoto.controller)
                    .build()
            }
        }

        mFirstMessageNameView?.text = String.format(Locale.getDefault(), "%s, %d", mUser!!.name, mUser!!.age)

        mFirstMessageMotivatorText?.text = when {
            isFirstMessageTextTemplates -> "Не знаете, что написать?\nМы поможем подобрать слова"
            else -> "Не знаете, что написать?\nОтправьте эмоцию!"
        }

        val textTemplates = ArrayList<String>()
        val messageTemplates = ArrayList<String>()

        if (isFirstMessageTextTemplates) {
            textTemplates.add("Если завтра конец света - что бы ты " + (if (mUser!!.isMale) "делал" else "делала ") + "?")
            textTemplates.add("Привет :) Любишь путешествовать?")
            textTemplates.add("Хочешь, я подниму тебе настроение?")
            textTemplates.add("Что тебя сюда привело?")
            textTemplates.add("Я уже здесь. Осталось ещё два желания ;)")
            textTemplates.add("Кино или ресторан?")
            textTemplates.add("Расскажи про свой самый безумный поступок!")
            textTemplates.add("Привет! У тебя есть мечта?")
            textTemplates.add("Как ты думаешь, что между нами общего?")
            textTemplates.add("Ты больше любишь кошек или собак?")

            // Pick three distinct templates at random
            while (messageTemplates.size < 3) {
                // The loop ends because the list holds ten different templates, more than the
                // three needed.
                val index = Random().nextInt(textTemplates.size)
                if (messageTemplates.contains(textTemplates[index])) {
                    continue
                }
                messageTemplates.add(textTemplates[index])
            }
        }

        if (isFirstMessageSmileTemplates) {
            messageTemplates.add(":love:")
            messageTemplates.add(":fire:")
            messageTemplates.add(":smile:")
        }

        val adapter = ChatTemplateMessagesAdapter(object : ChatTemplateMessagesAdapter.OnClickListener {
            override fun onClick(i: Int) {
                val text = messageTemplates[i]

                if (this@BaseModernChatFragment.isFirstMessageTextTemplates) {
                    sendMessage(text, "template")
                    this@BaseModernChatFragment.hideFirstMessageMotivator()
                } else {
                    sendEmoji(text)
                }
            }

        }, if (isFirstMessageTextTemplates) ChatTemplateMessagesAdapter.TYPE.TEXT else ChatTemplateMessagesAdapter.TYPE.SMILE)

        mFirstMessageRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mFirstMessageRv.setHasFixedSize(true)
        val snapHelper = PagerSnapHelper()
        // SnapHelper.attachToRecyclerView throws if another fling listener is set, so the old one
        // is cleared when the strip is shown again.
        if (mFirstMessageRv.onFlingListener == null) {
            snapHelper.attachToRecyclerView(mFirstMessageRv)
        } else {
            mFirstMessageRv.onFlingListener = null
            snapHelper.attachToRecyclerView(mFirstMessageRv)
        }
        mFirstMessageRv.adapter = adapter
        adapter.addItems(messageTemplates)

        // The snapped template is marked as the active one.
        val onScrollListener = SnapOnScrollListener(snapHelper) { snapPosition ->
            adapter.setActiveItem(snapPosition)
        }
        mFirstMessageRv.addOnScrollListener(onScrollListener)
        // The first item is marked after 300 ms, and only if the fragment is still added by then.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) {
                adapter.setActiveItem(0)
            }
        }, 300L)
    }

    /**
     * Opens the partner's gallery at a position.
     */
    private fun showGalleryActivity(context: Context, model: UserModel, selectedPos: Int) {
        val intent = Intent(context, GalleryProfileActivity::class.java)
        intent.putExtra("GalleryProfileActivity.PARAM_USER", model)
        intent.putExtra("GalleryProfileActivity.PARAM_PHOTO_POSITION", selectedPos)
        baseActivity.goToActivity(this, intent)
    }

    /**
     * Offers the send-gift screen after my first message: it counts my messages up to the first
     * partner message and opens only with at most one of mine and none from the partner. Example:
     * [mine] opens, while [mine, mine] and [mine, partner] do not.
     */
    internal fun showGiftPopup() {
        if (mCacheMessageList.isEmpty()) return
        var myMsgCount = 0
        var haveMessageToOther = false

        for (message in mCacheMessageList) {
            if (!message.isMy) {
                haveMessageToOther = true
                break
            }
            myMsgCount++
        }

        if (myMsgCount <= 1 && !haveMessageToOther && context != null) {
            val intent = Intent(context, SendGiftFirstMessageActivity::class.java).apply {
                putExtra("user", mUser)
            }
            startActivityForResultWithReferrer(intent, SEND_GIFT_REQUEST_CODE)
        }
    }

    /**
     * Fills the mutual block only when it becomes visible, so later calls do not redo the image
     * loads; my avatar falls back to a gender placeholder.
     */
    internal fun showMutualMessage() {
        if (!isAdded) return

        mPreloaderView.visibility = View.GONE

        if (mMutualView.visibility != View.VISIBLE) {
            mMutualView.visibility = View.VISIBLE
            mMutualSmallView.visibility = View.GONE

            val dateText = DateTime.formatTimeSeconds(DateTime.getNormalizedSeconds(mMutualTimestamp), false)
            val userView = mMutualView.findViewById<RoundedImageView>(R.id.chat_mutual_avatar)
            val myView = mMutualView.findViewById<RoundedImageView>(R.id.chat_mutual_avatar_my)
            val heartView = mMutualView.findViewById<ImageView>(R.id.chat_mutual_divider)
            val bestWayTextView = mMutualView.findViewById<TextView>(R.id.best_way_to_start_conversation_desc)

            val descriptionText = String.format(Locale.getDefault(), getString(R.string.chat_mutual_attraction_text), mUser!!.name)
            bestWayTextView?.text = descriptionText

            if (PhotoManager.getInstance().hasAvatar()) {
                Picasso.get().load(PhotoManager.getInstance().avatarUrl).into(myView)
            } else {
                val placeholderResId = if (AdsHelper.isMale()) R.drawable.ic_dating_motivator_placeholder_male else R.drawable.ic_dating_motivator_placeholder_female
                Picasso.get().load(placeholderResId).into(myView)
            }

            Picasso.get().load(mUser!!.avatar.medium).into(userView)
            val messageTextView = mMutualSmallView.findViewById<TextView>(R.id.message)
            messageTextView.text = resources.getString(R.string.chat_mutual_small_text, mUser!!.name, dateText)
        }
    }

    private fun showNotEnoughCoinsPopup(actionSource: String) {
        val dialog = PopupNotEnoughCoinsForAction.newInstance()
        dialog.setUserModel(mUser)
        dialog.setActionSource(actionSource)
        // The popup's action opens the screen to get coins for the source it reports.
        dialog.setActionListener { source: String -> handleNotEnoughGetCoinsClick(source) }
        dialog.show(childFragmentManager, PopupNotEnoughCoinsForAction::class.java.canonicalName)
    }

    /**
     * Sets the online title when the partner is online; the subtitle is cleared in any case.
     */
    private fun showOnlineString() {
        if (!isAdded) return
        mUser?.let { user ->
            if (user.isOnline && baseActivity is ChatActivity) {
                (baseActivity as ChatActivity).setOnlineStatus(true, getDefaultTitleText())
            }
        }

        baseActivity?.let {
            it.supportActionBar!!.subtitle = ""
        }
    }

    internal fun showPersonalDataAlert(list: List<Message>) {
        // The first flagged message decides whose personal data the alert is about
        for (message in list) {
            if (message.showPersonalDataAlert()) {
                showPersonalDataAlert(message.isMy)
                return
            }
        }
    }

    /**
     * Shows the stored question tooltip at once and cancels the delayed automatic show.
     */
    internal fun showQuestionHelperTooltip(view: View) {
        val statisticsManager = StatisticsManager.getInstance()
        val provider = IStatSendable.STATS_PROVIDER.SNOW_PLOW
        statisticsManager.send(provider, "ACTIVITY_CHAT", "question_tooltip_on_icon_click")
        StatisticsManager.getInstance().send(provider, "ACTIVITY_CHAT", "question_tooltip_show")

        mQuestionTooltipHandler?.removeMessages(0)

        tooltipContainer?.let {
            it.visibility = View.VISIBLE
            it.removeAllViews()
            it.addView(tooltipView)
        }
    }

    /**
     * Swaps record for send: the send button grows from scale 0 and the mic shrinks, ending
     * INVISIBLE with the record layout GONE; without audio messages send just becomes visible.
     */
    private fun showSendButton() {
        if (mSendView!!.visibility == View.VISIBLE) return

        if (isEnableAudioMessages) {
            mSendView!!.visibility = View.VISIBLE
            mSendView!!.scaleX = 0f
            mSendView!!.scaleY = 0f

            mSendView!!.animate()
                .scaleY(1f)
                .scaleX(1f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        mSendView?.visibility = View.VISIBLE
                    }
                })
        } else {
            mSendView!!.visibility = View.VISIBLE
        }

        if (isEnableAudioMessages) {
            mVoiceRecordView!!
                .animate()
                .scaleX(0f)
                .scaleY(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        val voiceRecordView = mVoiceRecordView
                        val recordLayout = mRecordLayout
                        if (voiceRecordView != null && recordLayout != null) {
                            voiceRecordView.visibility = View.INVISIBLE
                            recordLayout.visibility = View.GONE
                        }
                    }
                })
        }
    }

    /**
     * Fills the empty-chat upload motivator with the partner's round avatar, name and a
     * description chosen by gender.
     */
    internal fun showUploadPhotoMotivator() {
        chatUploadPhotoMotivatorContainer?.visibility = View.VISIBLE

        chatUploadPhotoMotivatorAvatarView?.let {
            Glide.with(SweetMeet.getAppContext())
                .load(mUser!!.avatar.medium)
                .circleCrop()
                .into(it)
        }

        chatUploadPhotoMotivatorUsernameView?.text = mUser!!.name
        chatUploadPhotoMotivatorDesc?.text = getString(if (mUser!!.isMale) {
            R.string.chat_empty_photo_motivator_for_her_desc
        } else {
            R.string.chat_empty_photo_motivator_for_him_desc
        })

        chatUploadPhotoMotivatorActionButton?.setOnClickListener {
            handleUploadMotivatorActionClick(it)
        }
    }

    /**
     * Asks to blacklist the partner; on success it broadcasts a "blacklist" inner message, sets
     * ChatActivity.sIsUserBlocked and closes the chat. The toast appears even when the fragment is
     * no longer added.
     */
    private fun showUserBlockConfirmationDialog() {
        val dialog: AlertDialog = Utils.getBuilder(activity).create()
        dialog.setTitle(R.string.chat_dialog_blacklist_confirm_title)
        dialog.setIcon(android.R.drawable.ic_dialog_alert)
        dialog.setMessage(getString(R.string.chat_dialog_blacklist_text))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            resources.getString(android.R.string.yes),
            DialogInterface.OnClickListener { dialogInterface, _ ->
                val parameters = OapiRequest.Parameters()
                parameters.put("uid", getUserId())
                OapiRequest("messages.addToBlacklist", parameters).send(object : OapiRequest.OapiCallback {
                    override fun onSuccess(element: JsonElement) {
                        if (isAdded) {
                            dialogInterface.dismiss()
                            // Tell the other chat screens that this user is now blacklisted
                            val message = WsChatMessage()
                            message.setType("blacklist")
                            val info = WsChatMessageInfo()
                            info.setAuthorId(mUser!!.getId())
                            message.setData(info)
                            WebSocketMeeting.getInstance().sendInnerMessage(Gson().toJson(message))
                            ChatActivity.sIsUserBlocked = true
                            activity!!.finish()
                        }
                        Toast.makeText(SweetMeet.getAppContext(), R.string.chat_blacklisted, Toast.LENGTH_LONG).show()
                    }

                    override fun onError(error: OapiRequest.OapiError?) {
                    }
                })
            })
        dialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            resources.getString(android.R.string.no),
            DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
            })
        dialog.show()
    }

    /**
     * Shows the partner's photo strip for partners with photos. The preloader and mutual blocks
     * are hidden first; the strip needs the pref and an ordinary partner. With needShow the "where
     * we found you" row is chosen by mutual state, otherwise an "ask something" hint by gender.
     */
    fun showUserDetailInfoBlock(needShow: Boolean) {
        if (!this.isAdded) return
        if (mUser!!.getPhotosCount() <= 0) return
        mPreloaderView!!.visibility = View.GONE
        mMutualSmallView!!.visibility = View.GONE
        mMutualView!!.visibility = View.GONE
        hideEmptyMessage()
        if (SharedPrefs.getInstance().getBoolean("enableUserDetailInfoChat", false) && !SweetMeet.isSweety(mUser) && !SweetMeet.isSupportUser(
                mUser
            )
        ) {
            mUserDetailContainer!!.visibility = View.VISIBLE
            val rv: RecyclerView = mUserDetailContainer!!.findViewById(R.id.user_detail_info_rv)

            val linearLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rv.layoutManager = linearLayoutManager

            mUserPhotoAdapter = UserPhotoAdapter()
            mUserPhotoAdapter!!.setOnClickListener(object : UserPhotoAdapter.OnUserDetailInfoListener {
                override fun onInfoBlockLick() {
                    StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "user_detail_block_click"
                    )
                    startProfileActivity()
                }

                override fun onMainPhotoClick() {
                    StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "user_detail_block_photo_click"
                    )
                    showGalleryActivity(context!!, mUser!!, 0)
                }

                override fun onPhotoClick(pos: Int) {
                    StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "user_detail_block_photo_click"
                    )
                    showGalleryActivity(context!!, mUser!!, pos)
                }
            }
            )

            mUserPhotoAdapter!!.update(mUser)
            rv.setHasFixedSize(true)
            rv.adapter = mUserPhotoAdapter
            // The carousel starts at its last item.
            rv.scrollToPosition(mUserPhotoAdapter!!.itemCount - 1)
            if (needShow) {
                mUserDetailContainer!!.findViewById<View>(R.id.find_you_container).visibility = View.VISIBLE
                val findYouText: TextView = mUserDetailContainer!!.findViewById(R.id.where_find_view)
                val findYouIc: ImageView = mUserDetailContainer!!.findViewById(R.id.find_you_ic)

                if (mUser!!.isMutualConfirmed) {
                    findYouText.text = SweetMeet.getAppContext().getString(R.string.find_you_mutual)

                    findYouIc.setImageDrawable(
                        ContextCompat.getDrawable(
                            SweetMeet.getAppContext(), R.drawable.ic_mutual_hearts
                        )
                    )
                } else if (mUser!!.isMutual) {
                    findYouText.text = if (mUser!!.isMale) SweetMeet.getAppContext()
                        .getString(R.string.find_you_like_male) else SweetMeet.getAppContext()
                        .getString(R.string.find_you_like_female)
                    findYouIc.setImageDrawable(
                        ContextCompat.getDrawable(
                            SweetMeet.getAppContext(),
                            R.drawable.ic_nav_drawer_who_wanna_meet_selected
                        )
                    )
                } else {
                    findYouText.text = if (mUser!!.isMale) SweetMeet.getAppContext()
                        .getString(R.string.find_you_from_feed_male) else SweetMeet.getAppContext()
                        .getString(R.string.find_you_from_feed_female)
                    findYouIc.setImageDrawable(
                        ContextCompat.getDrawable(
                            SweetMeet.getAppContext(),
                            R.drawable.ic_nav_drawer_game_selected
                        )
                    )
                }
            } else {
                val hintContainer: View = mUserDetailContainer!!.findViewById(R.id.hint_container)
                val askSometingText: TextView = mUserDetailContainer!!.findViewById(R.id.ask_something_text_view)
                askSometingText.text = if (mUser!!.isMale)
                    SweetMeet.getAppContext().getString(R.string.ask_her_something_male)
                else
                    SweetMeet.getAppContext().getString(R.string.ask_her_something_female)
                hintContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Uploads the recorded voice note with messages.audioUpload; no current user or no file means
     * nothing is sent. Success bumps the sent counter and, if still resumed, runs the advert
     * decision unless paid chatters is on.
     */
    private fun startUploadAudioToServer(data: FloatArray?, duration: Int) {
        val user: UserModelBase = CurrentUserManager.getInstance().get() ?: return

        val audioFile: File = AudioNotesRecorder.getRecordedFile(user.getId()) ?: return

        val params: MutableMap<String, Any> = HashMap()
        params["duration_in_secs"] = duration
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_CHAT",
            "audio_record_duration",
            params
        )

        val request = OapiRequest(
            "messages.audioUpload",
            OapiRequest.Parameters().also {
                it.put("uid", mUser!!.getId())
                it.put("audio", audioFile)
                // Waveform peaks are sent as Arrays.toString, for example "[0.1, 0.5]".
                if (data != null) it.put("visualization", Arrays.toString(data))
                it.put("duration", duration)
                if (mFromSource != null) it.put("source", mFromSource!!)
                if (mCardNo != -1) it.put("card_number", mCardNo)
            })

        request.send(object : OapiRequest.OapiCallbackObject() {
            override fun onError(error: OapiRequest.OapiError?) {
                sendFailIntent("messages.audioUpload request failed")
            }

            override fun onSuccess(response: JsonObject) {
                if (baseActivity != null && baseActivity is ChatActivity) {
                    (baseActivity as ChatActivity?)!!.incrementSendedMessagesCounter()
                }

                if (!isResumed) {
                    sendFailIntent("messages.audioUpload request successful, but fragment is dead")
                    return
                }

                hideChatTooltip()

                var showAdvert = true
                if (!PaidChattersConfigProvider.isPaidChattersEnable()) {
                    if (!response.has("showAdvert")) {
                        showAdvert = true
                    } else {
                        showAdvert = response["showAdvert"].asBoolean
                    }

                    var isVip = false
                    var adsMediations: AdsFullscreenMediation?
                    if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                        // This local only selects the dual loader; it holds union-list membership,
                        // not the user's VIP status.
                        isVip =
                            DualFullscreenAdvertsLoaderProvider.getInstance().isPlacementInUnionPlacementsList(
                                AdsMediationBase.Places.AFTER_MESSAGE
                            )
                        if (isVip) {
                            adsMediations =
                                DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(
                                    AdsMediationBase.Places.AFTER_MESSAGE
                                )
                        } else {
                            adsMediations =
                                routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                        }
                    } else {
                        adsMediations =
                            routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                    }

                    val locSendAd = sendLogAdIntent(showAdvert, adsMediations)

                    if (adsEnabled() && SweetMeet.isTimeToShowAdvert() && showAdvert) {
                        if (!SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
                            if (adsMediations != null) {
                                prepareAdvert()
                            } else {
                                sendAdFailed(showAdvert.toString(), locSendAd, "messages.audioUpload ads null")
                            }
                        } else {
                            sendAdFailed(showAdvert.toString(), locSendAd, "messages.audioUpload system user")
                        }
                    } else {
                        sendAdFailed(
                            showAdvert.toString(), locSendAd, "messages.audioUpload wrong requirements"
                        )
                    }
                }
            }
        })
    }

    /**
     * Starts recording: clears the hint, shows "00:00", resets the cancel hint, hides gift and
     * attach, and returns early if the recorder is already running.
     */
    private fun startVoiceRecord() {
        if (mMessageEditText != null) {
            mMessageEditText!!.hint = ""
        }

        if (mRecordCounterContainer != null && mRecordCounterTextView != null) {
            mRecordCounterContainer!!.visibility = View.VISIBLE
            mRecordCounterTextView!!.text = "00:00"
        }

        if (mRecordSwipeCancelHint != null) {
            mRecordSwipeCancelHint!!.visibility = View.VISIBLE
            mRecordSwipeCancelHint!!.alpha = 1f
            mRecordSwipeCancelHint!!.translationX = 0f
        }

        mSendGiftView?.visibility = View.GONE
        if (isShowAttach) {
            toggleAttachPhotoView(false)
        }

        if (!this::mRecorder.isInitialized) {
            mRecorder = AudioNotesRecorder.getInstance()
        }

        if (mRecorder!!.isRecording) {
            return
        }

        mRecorder!!.setRecordName(CurrentUserManager.getInstance().get()!!.getId())
        mRecorder!!.setRecordDurationLimitInSecs(600000)
        mRecorder!!.setRecorderListener(object : IAudioNoteRecorderListener {
            override fun onRecordStop(seconds: Int) {
            }

            override fun onRecordTimeChange(seconds: Int) {
                // Elapsed seconds are formatted in UTC so the local offset is not added: 75 s
                // shows "01:15".
                val formatter: DateFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val record = Date((seconds * 1000).toLong())
                if (mRecordCounterTextView != null) {
                    mRecordCounterTextView!!.text = formatter.format(record)
                }
            }

            override fun onPeeksCalculated(peaks: FloatArray?, formsCount: Int) {
                onPeeksCalculatedCallback(peaks, formsCount)
            }
        })

        mRecorder!!.prepare()
        mRecorder!!.record()

        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_audio_record_start"
        )
    }

    fun stopVoiceRecord() {
        if (this::mRecorder.isInitialized) {
            mRecorder!!.stop()
        }
    }

    /**
     * Slides mInputLinearLayout in or out over 300 ms; nothing changes once the fragment is
     * detached.
     */
    private fun toggleAnswersPopup(show: Boolean, listener: Transition.TransitionListener?) {
        val slide: Transition = Slide().apply {
            setInterpolator(FastOutSlowInInterpolator())
            setDuration(300L)
            addTarget(mInputLinearLayout!!)
        }
        if (listener != null) slide.addListener(listener)

        if (!this.isAdded || this.isDetached) return
        TransitionManager.beginDelayedTransition(mRoot!!, slide)
        mInputLinearLayout!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Attach never shows in Sweety chats.
     */
    fun toggleAttachPhotoView(show: Boolean) {
        var localShow = show

        if (SweetMeet.isSweety(mUser)) {
            localShow = false
        }

        if (mAttachPhotoView != null) mAttachPhotoView!!.visibility = if (localShow) View.VISIBLE else View.GONE
    }

    /**
     * List position minus the two headers gives the adapter item: position 5 is item 3. Mutual
     * items cannot be selected, tapping the selected item ends action mode, and any other tap
     * selects it and refreshes the menu.
     */
    private fun toggleMessageSelection(position: Int) {
        val itemPosition = position - 2
        if (mAdapter!!.getItemType(itemPosition) == ModernChatAdapter.ItemType.MUTUAL) {
            return
        }

        if (itemPosition == mAdapter!!.getSelectedItem()) {
            mActionMode!!.finish()

        } else {
            mAdapter!!.toggleItemSelection(itemPosition)
            mActionMode!!.invalidate()
        }
    }

    /**
     * Fades a view in or out over 200 ms on the main thread. Nothing happens when it is already in
     * that state, another toggle runs or the fragment is gone.
     */
    internal fun toggleView(v: View, show: Boolean) {
        if (v.visibility == View.VISIBLE && show) return
        if (v.visibility == View.GONE && !show) return

        if (isToggleViewAnimating) return
        if (!this.isAdded || this.isDetached) return

        isToggleViewAnimating = true

        Handler(Looper.getMainLooper()).post(Runnable {
            if (show) {
                v.visibility = View.VISIBLE

                v.run {
                    alpha = 0f
                    animate()
                        .alpha(1f)
                        .setInterpolator(FastOutSlowInInterpolator())
                        .setListener(null)
                        .setDuration(200)
                        .withEndAction { isToggleViewAnimating = false }
                        .start()
                }

            } else {
                v.run {
                    animate()
                        .alpha(0f)
                        .setInterpolator(FastOutSlowInInterpolator())
                        .setDuration(200)
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                v.visibility = View.GONE
                                isToggleViewAnimating = false
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                isToggleViewAnimating = false
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                        .start()
                }
            }
        })
    }

    /**
     * Unlocks the photo in the message, replaces the cached copy with the same id and refreshes
     * the row.
     */
    private fun unlockPhoto(userMessage: UserMessage, unlockablePhotoModel: UnlockablePhotoModel) {
        userMessage.unlockPhoto(unlockablePhotoModel)
        for (i in 0 until mCacheMessageList.size) {
            if (mCacheMessageList[i].getId() == userMessage.getId()) {
                mCacheMessageList[i] = userMessage
                break
            }
        }
        mAdapter!!.updateMessage(userMessage)
    }

    /**
     * Updates the message at once and opens the animation 500 ms later.
     */
    internal fun updateAndOpenGiftAnimationScreen(data: CrushGiftData, replay: Boolean) {
        Handler(Looper.getMainLooper()).post {
            updateCrushMessage(data)
        }
        val videoRunnable = Runnable {
            openCrushGiftPopup(replay)
        }
        Handler(Looper.getMainLooper()).postDelayed(videoRunnable, 500)
    }

    private fun updateQuestionTooltipQuestion() {
        if (chatTooltip != null) {
            if (tooltipView != null) {
                val textView = tooltipView!!.findViewById<TextView>(R.id.question_popup_title)
                textView.text = chatTooltip!!.title
            }
        }
    }

    /**
     * Marks the partner online once and refreshes the title on the UI thread.
     */
    private fun userMakeOnline() {
        if (!mUser!!.isOnline()) {
            mUser!!.setOnline()

            if (this.isAdded) {
                getActivity()?.runOnUiThread(object : Runnable {
                    override fun run() {
                        showOnlineString()
                    }
                })
            }
        }
    }

    fun aiAssistantEnabled(): Boolean {
        return aiAssistantInChat != null && aiAssistantInChat!!.isTestActive
    }

    /**
     * One-on-one action types; sendStatCase maps each to its lowercase type string.
     */
    enum class StatCases {
        Profile_view,
        Send_message,
        Send_recommended_message,
        Quit,
        Report,
        Block
    }

    /**
     * Chooses between the AI assistant and gift buttons. The assistant shows only with messages,
     * some from the partner, an active test and a false m() result, and the field then gets 52 dp
     * left padding. Otherwise gift hides when the assistant is enabled or m() is true, or shows
     * with 52 dp right padding. It reads mAdapter, so it must run after initMessagesListView.
     */
    fun checkAiAssistantButtonEnabled() {
        if (mAiAssistantInChatButton != null && mMessageEditText != null && context != null) {
            if (mAdapter.count > 0 && mAdapter.hasOtherMessages() && aiAssistantEnabled() && !SyntheticOutline.m()) {
                aiAssistantInChat.onInsertText = { text -> mMessageEditText?.setText(text) }
                mAiAssistantInChatButton!!.visibility = View.VISIBLE
                mSendGiftView.visibility = View.GONE

                mMessageEditText!!.setPadding(BaseUtils.dpToPx(context!!, 52f), mMessageEditText!!.paddingTop, BaseUtils.dpToPx(context!!, 20f), mMessageEditText!!.paddingBottom)
            } else {
                mAiAssistantInChatButton!!.visibility = View.GONE
                if (aiAssistantEnabled() || SyntheticOutline.m()) {
                    mSendGiftView.visibility = View.GONE
                    mMessageEditText!!.setPadding(BaseUtils.dpToPx(context!!, 20f), mMessageEditText!!.paddingTop, BaseUtils.dpToPx(context!!, 20f), mMessageEditText!!.paddingBottom)
                } else {
                    mSendGiftView.visibility = View.VISIBLE
                    mMessageEditText!!.setPadding(BaseUtils.dpToPx(context!!, 20f), mMessageEditText!!.paddingTop, BaseUtils.dpToPx(context!!, 52f), mMessageEditText!!.paddingBottom)
                }
            }
            mAiAssistantInChatButton!!.setOnClickListener { v -> onAiAssistantClick(v) }
        }
    }

    @OnClick(R.id.rl_shop_overlay_close)
    fun closeRewardShopClicked() {
        mRlShopOverlay.visibility = View.GONE
    }

    /**
     * Finishes setup once a partner is known: builds the input row once, sets the title and online
     * state, restores the draft, loads page 0 and updates content mapping. It needs mUser set.
     */
    open fun configureSecondaryViews() {
        if (!isAdded) return

        if (!this::mMessageEditText.isInitialized) {
            initEntryFieldViews(requireView())
        }

        if (activity == null) return

        val title = getDefaultTitleText()
        baseActivity.setTitle(title)

        showOnlineString()

        checkSavedTypedText()
        loadMessages(0)

        updateContentMappingData(mUser!!)

        // никакой отправки подарков в поддержку, на агентство!
        if (SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) mSendGiftView.visibility = View.INVISIBLE

        initSupportInfoBadge()
    }

    /**
     * Source from the arguments, "contacts" by default.
     */
    fun getFromSource() =
            if (arguments != null)
                arguments!!.getString("ModernChatFragment.FROM_SOURCE", "contacts")
            else "contacts"

    fun getUser(): UserModel? {
        return arguments!!.getParcelable("ModernChatFragment.PARAM_USER_MODEL")
    }

    fun getUserId(): String? = arguments!!.getString("ModernChatFragment.PARAM_USER_ID")

    /**
     * True when the cached dialog holds only my gift or photo messages; a mutual chat, no current
     * user or a true m() give false. Example: [my gift, my photo] is true, [my gift, my text]
     * false, and an empty cache true.
     */
    fun isConversationBlocked(): Boolean {
        if (isMutual() || CurrentUserManager.getInstance().get() == null || SyntheticOutline.m()) return false

        for (message in mCacheMessageList) {
            if (message is UserMessage) {
                if (!message.isMy) return false
                if (message.isMy && message.type !== UserMessage.Type.GIFT && message.type !== UserMessage.Type.PHOTOS) return false
            }
        }
        return true
    }

    /**
     * Handles the selection menu and always reports the item handled.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_copy -> {
                StatisticsManager.getInstance().send("ACTIVITY_CHAT", "click_message_copy")
                copyMessage()
            }
            R.id.action_delete -> {
                StatisticsManager.getInstance().send("ACTIVITY_CHAT", "click_message_delete")
                deleteMessage()
            }
            R.id.action_complain -> {
                StatisticsManager.getInstance().send("ACTIVITY_CHAT", "click_message_complain")
                if (!ChatSettingProvider.getInstance().isModernComplainEnable) {
                    complainMessage()
                } else {
                    complainModernMessage()
                }
            }
        }
        return true
    }

    /**
     * After email confirmation, request 1025. Success shows ConfirmEmailPopup, whose positive
     * action defers the ad to onResume and negative shows it now; other results show it at once.
     * Both need the server's showAdvert, else sendAdFailed is logged. A missing data intent raises
     * a caught NullPointerException, so nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1025) {
            try {
                val showAdvert = data!!.getBooleanExtra("showAdvert", false)
                if (AdvertSettingsProvider.getInstance().isCooldownEnableOnChatExitAdvert() && baseActivity is ChatActivity) {
                    (baseActivity as ChatActivity).setShowAdvertValue(showAdvert)
                }

                // if result was success - show popup and advert
                if (resultCode == Activity.RESULT_OK) {
                    val dialogPopupFragment = ConfirmEmailPopup.newInstance(data.getStringExtra("placement"))
                    dialogPopupFragment.setActionListener(object : IDialogActionListener {
                        override fun onPositiveClick() {
                            if (showAdvert) {
                                mShowAdvertOnResume = true
                            }
                        }

                        override fun onNegativeClick() {
                            if (showAdvert) {
                                showAdvertisement()
                            } else {
                                sendAdFailed(showAdvert.toString(), false, "show advert false from server in EMAIL_CONFIRMATION_POPUP 1")
                            }
                        }
                    })
                    dialogPopupFragment.show(activity!!.supportFragmentManager, "ConfirmEmailPopup")
                } else {
                    if (showAdvert) {
                        showAdvertisement()
                    } else {
                        sendAdFailed(showAdvert.toString(), false, "show advert false from server in EMAIL_CONFIRMATION_POPUP 2")
                    }
                }

            } catch (e: NullPointerException) {
            }

        }
    }

    /**
     * Routes taps on the input row. Send logs stats for the current list, then either sends the
     * field text or, while mIsDisableSendNotVip is set, opens the VIP promo.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.chat_attach_photo_button -> {
                StatisticsManager.getInstance().send("ACTIVITY_CHAT", "click_attach")
                val event = HashMap<String, String?>()
                event["name"] = "click"
                event["type"] = "photo_send_reward_started"
                event["user_id_second"] = mUser!!.id
                Statistic.getInstance().incrementEvent(event)
                showUploadPhotoDialog(this, 1)
            }
            R.id.chat_entry_field_send_view -> {
                sendOnSendStatistics(mAdapter.messages)

                if (!mIsDisableSendNotVip) {
                    // A "string" bot answer hides mInputLinearLayout and the keyboard when sent.
                    if (isNeedHideInputAfterSend) {
                        isNeedHideInputAfterSend = false
                        isPreAnswersContainerShown = false
                        toggleAnswersPopup(false, null)
                        if (activity != null) {
                            BaseUtils.hideKeyboard(SweetMeet.getAppContext(), activity!!.window.decorView.windowToken)
                        }
                    }
                    sendMessage(mMessageEditText!!.text.toString())
                } else {
                    val intent = Intent(v.context,
                            VipPromoActivity::class.java)
                    intent.putExtra("VipPromoActivity.PARAM_USER", mUser)
                    startActivityWithReferrer(intent)
                }
            }
            R.id.button_retry -> {
                loadMessages()
                mRequestErrorBlockView.visibility = View.GONE
            }
            R.id.chat_gift_button -> {
                StatisticsManager.getInstance().send("ACTIVITY_CHAT", "click_gift")
                startGiftActivity()
            }
        }
    }

    override fun onCloseSupportChatInfoBadge() {
        removeSupportInfoBadge()
    }

    /**
     * A complaint from a message opens the old or modern screen per setting.
     */
    override fun onComplainActionClick(position: Int, model: UserModel?, message: Message?) {
        if (!ChatSettingProvider.getInstance().isModernComplainEnable) {
            val intent = Intent(activity!!,
                    ComplainProfileActivity::class.java)
            intent.putExtra("ComplainProfileActivity.PARAM_USER", mUser)
            baseActivity.goToActivity(this, intent)

        } else {
            val intent = Intent(activity!!,
                    ModernComplainActivity::class.java)
            intent.putExtra("ModernComplainActivity.PARAM_USER", mUser)
            baseActivity.startActivityForResultWithReferrer(intent, 1001)
        }
    }

    /**
     * Inflates the selection menu and hides the keyboard.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val inflater = mode.menuInflater
        inflater.inflate(R.menu.menu_chat, menu)
        mode.setTitle(R.string.chat_message_selected)
        BaseUtils.hideKeyboard(activity!!, activity!!.window.decorView.windowToken)
        return true
    }

    /**
     * No menu for an unknown, support or Sweety partner; the extended menu colors the complain
     * item red.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (mUser == null || SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) {
            return
        }
        if (!ChatSettingProvider.getInstance().isExtendsInMenuEnable) {
            inflater.inflate(R.menu.fragment_modern_messages, menu)
        } else {
            inflater.inflate(R.menu.fragment_modern_messages_extends, menu)
            val complainMenuItem = menu.findItem(R.id.action_complain) ?: return
            val spanTitle = SpannableString(SweetMeet.getAppContext().getString(R.string.menu_chat_extends_complain))
            spanTitle.setSpan(ForegroundColorSpan(SweetMeet.getAppContext().resources.getColor(R.color.interface_red)), 0, spanTitle.length, 0)
            complainMenuItem.title = spanTitle
        }
    }

    override fun onCrushActivatedClick() {
        openCrushGiftPopup(true)
    }

    /**
     * Starts a crush gift. The placement is "chat_reply" without a message, "chat_recommendation"
     * for a recommendation, else "message_sympathy_opened". In the rewarded test a loaded ad is
     * shown. Otherwise a loaded product starts billing, whose success opens the animation and
     * reports "sent". A missing product logs "product_not_loaded"; a product without activity does
     * nothing.
     */
    override fun onCrushInappPayBtnClick(chatMessage: UserMessage?) {
        val placement = if (chatMessage == null) "chat_reply" else {
            if (chatMessage.type === UserMessage.Type.CRUSH_RECOMMENDATION)
                "chat_recommendation"
            else
                "message_sympathy_opened"
        }

        if (CrushRewardedTest.isInTest) {
            val event = hashMapOf(
                    Pair("name", "vip_sympaty_reward_initiated"),
                    Pair("type", "crush_gift"),
                    Pair("to", if (isDialogWithFakeUser) "CC" else "real_user"),
                    Pair("placement", placement)
            )
            if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                event["gift_state"] = "reply"
            }
            Statistic.getInstance().incrementEvent(event)
            // Stored so the reward listener knows where the ad came from.
            rewardedMediationPlacement = placement
            if (rewardedMediation.isLoaded()){
                rewardedMediation.showAdvert()
            }
        } else {
            val product = ChatSettingProvider.getInstance().crushInappProduct
            if (product != null && activity != null) {
                val event = hashMapOf(Pair("to", if (isDialogWithFakeUser) "CC" else "real_user"),
                        Pair("placement", placement)
                )
                if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                    event["gift_state"] = "reply"
                }
                // sends the event to the stats provider and returns a fresh map for the local statistic
                val stats = StatsHelper.sendEventAndNewMap(
                        StatisticsManager.getInstance(),
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "purchase_vip_sympaty_purchase_initiated",
                        event)

                stats["name"] = "buy_init"
                stats["type"] = "crush_gift"
                stats["to"] = if (isDialogWithFakeUser) "CC" else "real_user"
                stats["placement"] = placement
                if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                    stats["gift_state"] = "reply"
                }
                Statistic.getInstance().incrementEvent(stats)

                BillingExtended.billingExtendedInstance.launchIapBillingFlow(activity, HashMap(), product,
                        { result ->
                            val eventOK = hashMapOf(Pair("to", if (isDialogWithFakeUser) "CC" else "real_user"),
                                    Pair("placement", placement))
                            if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                                eventOK["gift_state"] = "reply"
                            }

                            val statsOK = StatsHelper.sendEventAndNewMap(
                                    StatisticsManager.getInstance(),
                                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                    "ACTIVITY_CHAT",
                                    "purchase_vip_sympaty_purchase_success_opened",
                                    eventOK)

                            statsOK["name"] = "buy_success"
                            statsOK["type"] = "crush_gift"
                            statsOK["to"] = if (isDialogWithFakeUser) "CC" else "real_user"
                            statsOK["placement"] = placement
                            if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                                statsOK["gift_state"] = "reply"
                            }

                            Statistic.getInstance().incrementEvent(statsOK)

                            openCrushGiftPopup(false)
                            sendPresentCrushRequest("sent") {}
                        },
                        { _ ->
                            val eventFail = hashMapOf(Pair("to", if (isDialogWithFakeUser) "CC" else "real_user"),
                                    Pair("placement", placement))
                            if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                                eventFail["gift_state"] = "reply"
                            }

                            val statsFail = StatsHelper.sendEventAndNewMap(
                                    StatisticsManager.getInstance(),
                                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                    "ACTIVITY_CHAT",
                                    "purchase_vip_sympaty_purchase_fail_opened",
                                    eventFail)

                            statsFail["name"] = "buy_fail"
                            statsFail["type"] = "crush_gift"
                            statsFail["to"] = if (isDialogWithFakeUser) "CC" else "real_user"
                            statsFail["placement"] = placement
                            if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                                statsFail["gift_state"] = "reply"
                            }

                            Statistic.getInstance().incrementEvent(statsFail)
                        }
                )
                return
            }

            if (ChatSettingProvider.getInstance().crushInappProduct == null) {
                val eventNull = hashMapOf(Pair("to", if (isDialogWithFakeUser) "CC" else "real_user"),
                        Pair("placement", placement))
                if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                    eventNull["gift_state"] = "reply"
                }
                eventNull["reason"] = "product_not_loaded"

                val statsNull = StatsHelper.sendEventAndNewMap(
                        StatisticsManager.getInstance(),
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "purchase_vip_sympaty_purchase_error",
                        eventNull)

                statsNull["name"] = "buy_error"
                statsNull["type"] = "crush_gift"
                statsNull["to"] = if (isDialogWithFakeUser) "CC" else "real_user"
                statsNull["placement"] = placement
                if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                    statsNull["gift_state"] = "reply"
                }
                statsNull["reason"] = "product_not_loaded"

                Statistic.getInstance().incrementEvent(statsNull)
            }
        }
    }

    /**
     * Logs the crush message click and reports it "opened".
     */
    override fun onCrushMessageClick(chatMessage: UserMessage?) {
        val event = HashMap<String, String>()

        event["from"] = if (isDialogWithFakeUser) "CC" else "real_user"
        event["gender"] = if (CurrentUserManager.getInstance().get()!!.isMale) "male" else "female"

        val stats = StatsHelper.sendEventAndNewMap(
                StatisticsManager.getInstance(),
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CHAT",
                "chat_vip_sympathy_opened",
                event)
        stats["name"] = "click"
        stats["type"] = "crush_gift"
        stats["from"] = if (isDialogWithFakeUser) "CC" else "real_user"
        stats["gender"] = if (CurrentUserManager.getInstance().get()!!.isMale) "male" else "female"

        Statistic.getInstance().incrementEvent(stats)

        sendPresentCrushRequest("opened") {}
    }

    /**
     * Stops the reward countdown and the delayed reward runnable so nothing runs after
     * destruction.
     */
    override fun onDestroy() {
        destroyPoint()
        rewardTimer?.cancel()
        rewardTimer = null
        if (advertListener != null) {
            advertListener = null
        }
        mediationHandler?.removeCallbacks(runnable)
        mediationHandler = null

        Log.d("ADVERT_REWARD_TEST", "destroy listeners")
        super.onDestroy()
    }

    /**
     * -1 clears the selection.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        mAdapter.toggleItemSelection(-1)
        mActionMode = null
    }

    /**
     * Cancels the pending requests, logs the one-on-one quit if still due, detaches the activity
     * listener and cancels the adapter's coroutine scope.
     */
    override fun onDestroyView() {
        chatAiBanner?.removeListeners()
        if (mGetDialogRequest != null) {
            mGetDialogRequest!!.cancel()
            mGetDialogRequest = null
        }
        if (mGetUserRequest != null) {
            mGetUserRequest!!.cancel()
            mGetUserRequest = null
        }
        if (mAddPhotoRequest != null) {
            mAddPhotoRequest!!.cancel()
            mAddPhotoRequest = null
        }
        if (mSendMessageRequest != null) {
            mSendMessageRequest!!.cancel()
            mSendMessageRequest = null
        }

        mFromSource = null
        sendStatCase(StatCases.Quit)
        (baseActivity as? ChatActivity)?.listener = null
        mAdapter.coroutineScope.cancel()
        super.onDestroyView()
    }

    override fun onDontLoseConnectionClick(chatMessage: UserMessage?) {
        handleDontLoseCoinsClick(null)
    }

    /**
     * Opening the drawer takes focus from the input.
     */
    override fun onDrawerOpened(drawerView: View) {
        if (mMessageEditText != null)
            mMessageEditText!!.clearFocus()
    }

    /**
     * Only the first file is used: an open bot question sends it to the assistant, paid chatters
     * with an ordinary partner charges coins first, and otherwise it uploads directly.
     */
    override fun onFilesSelected(files: MutableList<Uri>) {
        if (isPreAnswersContainerShown) {
            mAnswersContainer!!.visibility = View.GONE
            isPreAnswersContainerShown = false
            val answerSkipBtn = mAnswerSkipBtn
            answerSkipBtn?.visibility = View.GONE
            sendPhotoToAssist(files[0])
        } else if (!SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser) && PaidChattersConfigProvider.isPaidChattersEnable()) {
            sendPaidPhoto(files[0])
        } else {
            sendPhoto(files[0])
        }
    }

    override fun onItemAvatarClick() {
        startProfileActivity()
    }

    /**
     * Unlocked photos open in the viewer. Locked ones are bought with billing.coins, product 18
     * with paid chatters or 19 otherwise, passing the photo id: 1 unlocks it in place, -1 opens
     * the coins popup, other codes or errors toast.
     */
    override fun onLockedCoinsPhotoClick(
        photo: UnlockablePhotoModel,
        userMessage: UserMessage,
        locked: Boolean
    ) {
        if (!locked) {
            if (PaidChattersConfigProvider.isPaidChattersEnable()) {
                StatisticsManager.getInstance()
                    .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "paid_photos_message_unlocked_click"
                    )
            }
            if (context != null) {
                val intent = Intent(context, ImageViewerActivity::class.java)
                intent.putExtra("ImageViewerActivity.PARAM_IMAGE_URL", photo.url)
                startActivityWithReferrer(intent)
            }
            return
        }

        val paidChattersConfigProvider = PaidChattersConfigProvider
        if (paidChattersConfigProvider.isPaidChattersEnable()) {
            StatisticsManager.getInstance()
                .send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT",
                    "paid_photos_message_locked_click"
                )
        }
        val parameters = OapiRequest.Parameters()
        parameters.put("product", if (paidChattersConfigProvider.isPaidChattersEnable()) 18 else 19)
        parameters.put("param", photo.getPhotoId())
        val oapiRequest = OapiRequest("billing.coins", parameters)
        oapiRequest.send(object : OapiRequest.OapiCallbackObject() {
            override fun onError(error: OapiRequest.OapiError?) {
                if (context != null) {
                    Toast.makeText(context, R.string.purchase_error_for_coins, Toast.LENGTH_LONG)
                        .show()
                }
            }

            override fun onSuccess(json: JsonObject) {
                val code = json["code"].asInt
                val map = HashMap<String, Any?>()
                map["name"] = "click"
                map["type"] = "chat_unlock_photo"
                val register = HashMap<String, Any>()
                if (code == -1) {
                    showNotEnoughCoinsPopup("photo_unlock")
                    map["target"] = "not_enough_coins"
                    Statistic.getInstance().incrementEvent(map)
                    register["result"] = "not_enough_coins"
                    StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "on_locked_photo_click",
                        register
                    )
                } else if (code == 1) {
                    unlockPhoto(userMessage, photo)

                    map["target"] = "unlock_photo"
                    Statistic.getInstance().incrementEvent(map)
                    val params = HashMap<String, Any?>()
                    params["type"] = "unlock_photo"
                    StatisticsManager.getInstance()
                        .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "BILLING_COINS", "success", params)
                    register["result"] = "unlock_photo"
                    StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "on_locked_photo_click",
                        register
                    )
                } else {
                    if (context != null) {
                        Toast.makeText(
                            context,
                            R.string.purchase_error_for_coins,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        })
    }

    /**
     * Handles the chat menu; blacklist, complain and profile also feed sendStatCase.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_blacklist -> {
                StatisticsManager.getInstance()
                    .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "on_menu_blacklist_click"
                    )
                StatisticsManager.getInstance().send("ACTIVITY_CHAT", "click_menu_blacklist")
                showUserBlockConfirmationDialog()
                sendStatCase(StatCases.Block)
                true
            }

            R.id.action_complain -> {
                StatisticsManager.getInstance()
                    .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_menu_click_complain")
                if (!ChatSettingProvider.getInstance().isModernComplainEnable()) {
                    val intent = Intent(activity, ComplainProfileActivity::class.java)
                    intent.putExtra("ComplainProfileActivity.PARAM_USER", mUser)
                    baseActivity.goToActivity(this, intent)
                } else {
                    val intent = Intent(activity, ModernComplainActivity::class.java)
                    intent.putExtra("ModernComplainActivity.PARAM_USER", mUser)
                    baseActivity.startActivityForResultWithReferrer(
                        intent,
                        1001
                    )
                }
                sendStatCase(StatCases.Report)
                true
            }

            R.id.action_profile -> {
                StatisticsManager.getInstance()
                    .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_menu_profile_click")
                if (activity is ru.dratatra.sweetmeet.activity.ChatActivity) {
                    (activity as ru.dratatra.sweetmeet.activity.ChatActivity?)!!.openProfile(mUser)
                }
                sendStatCase(StatCases.Profile_view)
                true
            }

            // Remove deletes history and mutual on the server, broadcasts a "blacklist" inner
            // message, toasts by the partner's gender and closes.
            R.id.action_remove -> {
                StatisticsManager.getInstance()
                    .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_menu_remove_click")
                val parameters = OapiRequest.Parameters()
                parameters.put("uids", mUser!!.getId())
                val oapiRequest = OapiRequest("meeting.removeHistoryAndMutual", parameters)
                oapiRequest.send()
                val message = WsChatMessage()
                message.setType("blacklist")
                val info = WsChatMessageInfo()
                info.setAuthorId(mUser!!.getId())
                message.setData(info)
                WebSocketMeeting.getInstance().sendInnerMessage(Gson().toJson(message))
                val toastText = if (mUser!!.isMale())
                    getString(R.string.menu_chat_extends_remove_toast_m)
                else
                    getString(R.string.menu_chat_extends_remove_toast_f)
                Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show()
                if (activity != null) {
                    activity!!.finish()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Detaches the drawer and activity listeners added in onResume.
     */
    override fun onPause() {
        if (baseActivity.drawerLayout != null) {
            baseActivity.drawerLayout.removeDrawerListener(this)
        }
        if (baseActivity is ru.dratatra.sweetmeet.activity.ChatActivity) {
            (baseActivity as ru.dratatra.sweetmeet.activity.ChatActivity).listener = null
        }
        super.onPause()
    }

    /**
     * No selection makes the mode invalid; the complain item is shown only for partner messages
     * when modern complaints are off.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        if (mAdapter!!.getSelectedItem() == -1) {
            return false
        }
        val item = mAdapter!!.getItemType(mAdapter!!.getSelectedItem())
        if (!ChatSettingProvider.getInstance().isModernComplainEnable()) {
            menu.findItem(R.id.action_complain)
                .setVisible(item == ModernChatAdapter.ItemType.OTHER)
        }
        return true
    }

    override fun onRedirectClicked(message: UserMessage) {
        redirectToPlace(message.getRedirectPlace())
    }

    /**
     * Re-arms ads and listeners: preloads the after-message ad for ordinary partners, loads reward
     * ads, restores a pending answers panel, sets the verifier, subscribes once to the event bus,
     * and shows an ad deferred by the email popup.
     */
    override fun onResume() {
        super.onResume()
        resumePoint()
        compatibilityBanner!!.visibility = View.GONE

        if (baseActivity.drawerLayout != null) {
            baseActivity.drawerLayout.addDrawerListener(this)
        }

        val router: AdsMediationBase? =
            if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                if (DualFullscreenAdvertsLoaderProvider.getInstance()
                        .isPlacementInUnionPlacementsList(AdsMediationBase.Places.AFTER_MESSAGE)
                ) {
                    DualFullscreenAdvertsLoaderProvider.getInstance()
                        .getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                } else {
                    routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                }
            } else {
                routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            }
        if (adsEnabled() && router != null && !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser) && !router.isLoaded() && !router.isLoading()) {
            initAd()
        }
        if (!rewardedGenerateMessageRewardMediation.isLoaded() && !rewardedGenerateMessageRewardMediation.isLoading()) {
            rewardedGenerateMessageRewardMediation.init(baseActivity)
        }
        createNudesMediation()
        SharedPrefs.getInstance()
            .getBoolean("enableOnlyVipSendFirstMessage", false)
        val onlyVipCanSendCustom = SharedPrefs.getInstance()
            .getBoolean("enableCustomMessageOnlyForVip", false)
        // Without VIP and with the custom-message pref, the input area is made visible.
        if (CurrentUserManager.getInstance().get() != null && !CurrentUserManager.getInstance().get()!!.isVip() && onlyVipCanSendCustom) {
            hideOnlyVipCanSendCustom()
        }
        if (isBotPreAnswersEnabled && mAnswersAdapter != null) {
            // Without pre-answers the container is left as it is
            if (mAnswersAdapter!!.getAnswers() != null && mAnswersAdapter!!.getAnswers().size > 0) {
                if (mAnswersContainer != null) {
                    mAnswersContainer!!.visibility = View.VISIBLE
                }
            }
        }
        if (mUser != null && !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser) && baseActivity is ru.dratatra.sweetmeet.activity.ChatActivity) {
            (baseActivity as ChatActivity).setVerifier(mUser)
        }

        if (baseActivity is ru.dratatra.sweetmeet.activity.ChatActivity) {
            (baseActivity as ChatActivity).listener = object :
                ru.dratatra.sweetmeet.activity.ChatActivity.ChatActivityListener {
                override fun onProfileOpen() {
                    sendStatCase(StatCases.Profile_view)
                }
            }
        }
        // Only crush gift events from the bus queue reach the handler. Errors
        // are printed and do not stop the fragment.
        if (!isBusQueueSubscribed) {
            isBusQueueSubscribed = true
            unsubscribeOnDestroy(
                SweetMeetEventBus.getInstance().busQueue,
                { obj: Any? -> obj is SweetMeetEventObject && isCrushGiftEvent(obj) },
                { event: Any? -> onEventQueueCleared(event as SweetMeetEventObject) },
                { error: Throwable -> error.printStackTrace() }
            )
        }
        if (mShowAdvertOnResume) {
            mShowAdvertOnResume = false
            showAdvertisement()
        }
    }

    /**
     * Logs the open, runs loadMessages(), removes this chat's notification and, in the trusted
     * online test, listens for read receipts until destruction.
     */
    override fun onStart() {
        super.onStart()
        StatisticsManager.getInstance().send("ACTIVITY_CHAT", "on_start")
        val params2 = HashMap<String, String?>()
        params2["name"] = "open_chat"
        params2["place"] = "contacts"
        Statistic.getInstance().incrementEvent(params2)
        loadMessages()
        Notify.removeMsg(getUserId())
        try {
            if (TrustedOnlineTest.isActive()) {
                unsubscribeOnDestroy(
                    WebSocketListenerTrustedOnline.mInstance.readObs(getUserId()),
                    { data: ReadData? -> onReadDataReceived(data) }) { obj: Throwable? ->
                    obj?.printStackTrace()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Removes the websocket listener and pending callbacks, reports offline, ends action mode,
     * saves a non-empty draft for the partner and refreshes the current user.
     */
    override fun onStop() {
        WebSocketMeeting.getInstance().removeListener(CHAT_LISTENER_KEY)
        mTasksHandler.removeCallbacksAndMessages(null)
        mTasksHandler.removeCallbacks(mTypingUnlockRunnable)
        mTasksHandler.removeCallbacks(mOnlineStatusUpdaterRunnable)

        if (baseActivity is ru.dratatra.sweetmeet.activity.ChatActivity) {
            (baseActivity as ru.dratatra.sweetmeet.activity.ChatActivity).setOnlineStatus(
                false,
                null
            )
        }
        if (mActionMode != null) {
            mActionMode!!.finish()
            this.mActionMode = null
        }
        if (mMessageEditText != null && !(mMessageEditText!!.getText()
                .toString()
                .isEmpty()) && mUser != null
        ) {
            saveTypedText(mMessageEditText!!.getText().toString(), mUser!!.getId())
        }

        CurrentUserManager.getInstance().refreshWithMainScope {}

        if (baseActivity is ru.dratatra.sweetmeet.activity.ChatActivity) {
            (baseActivity as ChatActivity).listener = null
        }
        super.onStop()
    }

    /**
     * Opens the reward store: preloads the follow-up ads, hides the keyboard, resets the counter
     * and inflates one row per option.
     */
    @OnClick(R.id.btnShopClose)
    fun onStoreClicked() {
        StatisticsManager.getInstance()
            .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_reward_options_popup_open")
        createSecondMediation()
        BaseUtils.hideKeyboard(SweetMeet.getAppContext(), activity!!.window.decorView.windowToken)
        rewardShowCounter = 0
        mRlShopOverlay!!.visibility = View.VISIBLE
        mLlShopOptionsContainer!!.removeAllViews()
        for (option in storeOptionHashMap.values) {
            val view = LayoutInflater.from(mLlShopOptionsContainer!!.context)
                .inflate(R.layout.layout_shop_option, mLlShopOptionsContainer, false)
            (view.findViewById<View>(R.id.tvTitle) as TextView).text = option!!.getTextHeader()
            (view.findViewById<View>(R.id.tvShowsCount) as TextView).text = option.getTextShows()
            if (option.getTextHeaderStroke() != null) {
                (view.findViewById<View>(R.id.tvDiscount) as TextView).text =
                    Html.fromHtml("<strike>" + option.getTextHeaderStroke() + "</strike>")
            }
            // The tag carries the shows count to the click handler, which reads it back as Int.
            view.tag = option.getShows()
            view.setOnClickListener { v: View -> onRewardStoreOptionClick(v) }
            mLlShopOptionsContainer!!.addView(view)
        }
    }

    /**
     * Sends the agreement answer with user.getSysAgreementAnswer; the reply is ignored.
     */
    override fun onSystemAgreementActionClick(
        data: SystemAgreementData,
        isAccept: Boolean
    ) {
        val locale = Locale.ENGLISH
        Log.e("SystemAgreement", "id: " + data.getId() + ", isAccept: " + isAccept)
        val parameters = OapiRequest.Parameters()
        parameters.put("answer", isAccept)
        val oapiRequest =
            OapiRequest("user.getSysAgreementAnswer", parameters, 1)
        oapiRequest.send(object : OapiRequest.OapiCallback {
            override fun onSuccess(json: JsonElement) {
            }

            override fun onError(error: OapiRequest.OapiError?) {
            }
        })
    }

    override fun onSystemMessageClick() {
        openCrushGiftPopup(true)
    }

    /**
     * Opens the agreement link in PrivacyActivity when there is a url and a context.
     */
    override fun onSystemAgreementUrlClick(url: String?) {
        if(url != null && context != null)
            startActivity(
                PrivacyActivity.getIntent(requireContext(), PrivacyActivity.Mode.URL, url)
            )
    }

    /**
     * Sets up the view: reads arguments, takes the partner from them, builds the list and adapter,
     * reads feature prefs, and hooks back press, the notification popup and the AI banner.
     * Partner-dependent setup runs here only when the partner came in the arguments; otherwise
     * loadMessages() does it after meeting.getUser.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        mAnswersContainer = view.findViewById(R.id.answers_container)
        mAnswersRv = view.findViewById(R.id.answers_rv)
        mAnswerSkipBtn = view.findViewById(R.id.answers_skip)
        mAnswerSaveBtn = view.findViewById(R.id.answers_save)

        mDecrementNewCounter =
            requireArguments().getInt("ModernChatFragment.PARAM_DECREMENT_COUNTER", 0)
        mFromSource = getFromSource()
        mCardNo = requireArguments().getInt("card_number", -1)
        mSourceFromContactsList =
            requireArguments().getString("ModernChatFragment.CHAT_CONTACT_SOURCE")
        // A missing or malformed users JSON is ignored and the previous list kept.
        try {
            val type = object : TypeToken<ArrayList<SimpleUserModel>?>() {}.type
            unreadFirstMessageUsers = Gson().fromJson(requireArguments().getString("ModernChatFragment.CHAT_UNREAD_FIRST_MESSAGES_USERS"),type)
        } catch (_: Exception) {
        }
        mGson = GsonBuilder()
            .registerTypeAdapter(WsChatMessageInfo::class.java, WsChatMessageBodyDeserializer())
            .create()

        // mUser is checked before it is assigned from the arguments, so usually the id decides
        // whether the toolbar arrow is hidden for a system partner.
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

            if (PaidChattersConfigProvider.isPaidChattersEnable() || ChatSettingProvider.getInstance()
                    .isUnlockPhotoFeatureEnabled
            ) {
                initGetCoinsBubbleView()
            }

            compatibilityBanner!!.setUser(mUser!!)
            compatibilityLeft!!.setUser(mUser!!)
            compatibilityBanner!!.setActivity(baseActivity)
            if (activity != null && activity!!.intent != null) {
                if (activity!!.intent.getStringExtra("ModernChatFragment.FROM_SOURCE") != null && activity!!.intent.getStringExtra(
                        "ModernChatFragment.FROM_SOURCE"
                    ) == "push"
                ) {
                    val testId =
                        activity!!.intent.getIntExtra("PREFS_CURRENT_TEST_ID", -1)
                    val typeId = activity!!.intent.getIntExtra("pushTypeId", -1)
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
                        activity!!.intent.removeExtra("PREFS_CURRENT_TEST_ID")
                    }
                }
            }
        }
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

        if (isFirstMessageTextTemplates || isFirstMessageSmileTemplates)
            initFirstMessageMotivator(view)

        // The notification popup is hidden while the keyboard is open and shown again when it
        // closes.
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

        // Back press first shows unread first messages once; after that it closes any visible
        // popup and then the chat through ChatActivity.
        baseActivity.getOnBackPressedDispatcher()
            .addCallback(baseActivity, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    if (unreadFirstMessageUsers != null && !unreadFirstMessageUsers!!.isEmpty()){
                        unreadFirstMessagePopupView!!.setActivity(baseActivity)
                        unreadFirstMessagePopupView!!.show(unreadFirstMessageUsers,true)
                        unreadFirstMessageUsers = null
                    } else {
                        if (unreadFirstMessagePopupView!!.visibility == View.VISIBLE) unreadFirstMessagePopupView!!.onCloseClicked()
                        (baseActivity as ChatActivity).closeActivity()
                    }
                }

            })
        // In the crush rewarded test the reward ad is preloaded and the crush bar repointed to
        // support.
        if (CrushRewardedTest.isInTest) {
            prepareRewardedAds()
            createCrushRewardedNotification()
        }
        clickDetector!!.setOnTouchListener({ v, event ->
            if (::chatAiBanner.isInitialized) {
                chatAiBanner.hide()
            }
            false
        })

        // chatAiBanner must already be assigned at this point, because this call has no
        // isInitialized check.
        // While the banner's hint is expanded, the click detector catches taps that collapse it;
        // the "why" text opens the assistant.
        chatAiBanner.initListeners(
            { showClickDetector() },
            { hideClickDetector() },
            { onAiAssistantClick(chatAiBanner) }
        )
    }

    /**
     * Handles server events for this chat. Payloads without a JSON object "data" are ignored. Chat
     * messages are built from the "messages" block, dropped unless authored by or sent to the
     * partner, and merged into adapter and cache on the UI thread. Read receipts mark messages
     * read, and removals delete rows by id.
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

        aiAssistantInChat!!.parseSocket(`object`)

        when (messageType) {
            "chat_message", "chat_message_my" -> {
                aiAssistantInChat!!.clearState()
                val infoFromWS = WsChatMessageInfo()
                // "button" switches to the every-message reward test; "timer" loads the store
                // options and starts the countdown with the elapsed value in seconds.
                if (dataJsonObject.has("rewardSend")) {
                    val rwd = dataJsonObject["rewardSend"].asJsonObject["type"].asString
                    activity?.runOnUiThread {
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
                }
                if (dataJsonObject.has("messages")) {
                    val dataInMessage = dataJsonObject["messages"].asJsonObject
                    infoFromWS.text = dataInMessage["text"].asString
                    infoFromWS.isUnread = dataInMessage["unread"].asInt == 1
                    infoFromWS.isSystem = dataInMessage["is_system"].asInt == 1

                    infoFromWS.authorId = dataInMessage["author_id"].asString

                    infoFromWS.toUserId = dataInMessage["to_user"].asString
                    infoFromWS.time = dataInMessage["time"].asString

                    // The message id may come under either key; "messege_id" wins when both exist.
                    if (dataInMessage.has("messege_id")) {
                        infoFromWS.messageId = dataInMessage["messege_id"].asString
                    } else if (dataInMessage.has("mess_id")) {
                        infoFromWS.messageId = dataInMessage["mess_id"].asString
                    }
                }

                val msg = UserMessage(
                    infoFromWS.formatDataFromWS(`object`, mUser!!.id)
                )

                val dontLoseMessage: UserMessage? = handleSocketPaidChatters(dataJsonObject)

                if (infoFromWS.authorId != mUser!!.id && infoFromWS.toUserId != mUser!!.id) {
                    return
                }

                requireActivity().runOnUiThread(object : Runnable {
                    override fun run() {
                        if (mPreloaderView != null && mPreloaderView!!.visibility == View.VISIBLE) {
                            mPreloaderView!!.visibility = View.GONE
                        }

                        // A message whose id is already in the adapter updates that row; a new id
                        // is appended to adapter and cache and checked for the personal data
                        // alert.
                        val lastOtherMessage = mAdapter.getMessage(msg.id) as UserMessage?
                        when (msg.type) {
                            UserMessage.Type.CRUSH_GIFT -> handleCrushGiftAction(msg)
                            UserMessage.Type.CRUSH_RECOMMENDATION -> handleCrushRecommendationAction(msg)
                            else -> {}
                        }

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

                        // Only one don't-lose placeholder exists: the old one is removed from
                        // adapter and cache before the new one is added.
                        if(dontLoseMessage != null){
                            mAdapter.removeMessageByType(UserMessage.Type.DONT_LOSE_CONNECTION)
                            removeCacheMessageByType(UserMessage.Type.DONT_LOSE_CONNECTION)
                            mAdapter.addMessage(dontLoseMessage)
                            mCacheMessageList.add(dontLoseMessage)
                        }
                        checkAiAssistantButtonEnabled()
                    }
                })

                // A partner message marks the chat read and the partner online, informs the
                // contact list and lifts the VIP send block.
                if (!msg.isMy) {
                    setChatRead()
                    userMakeOnline()
                    notifyContactListForReadIncome()
                    mIsDisableSendNotVip = false
                }
            }

            "chat_readincome" -> {
                // The read receipt marks my latest message as read.
                activity!!.runOnUiThread(object : Runnable {
                    override fun run() {
                        markAdapterAsRead()
                    }
                })
                userMakeOnline()
            }

            "chat_remove" -> {
                val uId = dataJsonObject["uid"].asInt
                val typeToken = object : TypeToken<List<Long?>?>() {}.type
                val messageIds = Gson().fromJson<List<Long>>(
                    dataJsonObject["messageIds"],
                    typeToken
                )
                // Each id in messageIds is removed, then the list is redrawn once.
                if (activity != null) {
                    activity!!.runOnUiThread(object : Runnable {
                        override fun run() {
                            for (messageId in messageIds) {
                                mAdapter.removeMessage(messageId)
                            }
                            notifyAdapterChanged()
                        }
                    })
                }
            }
        }
    }

    override fun getLayoutResource(): Int = R.layout.fragment_modern_chat

    /**
     * Reward button: shows the loaded first ad and reports one shown; otherwise hides the counter.
     */
    @OnClick(R.id.btnAction)
    fun showRewardOnButton() {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_reward_dialog_activate_clicked")
        if (mediation != null && mediation!!.isLoaded!!) {
            mediation!!.showAdvert()
            sendShowStat()
            sendRewardStat(1)
        } else hideCounterAndButtons()
    }

    override fun onSoftKeyboardShow(keyboardHeight: Int, offset: Int) {}

    override fun onSoftKeyboardHide(keyboardHeight: Int, offset: Int) {}

    /**
     * Toggles the soft keyboard with SHOW_IMPLICIT.
     */
    fun showKeyboard() {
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

    /**
     * Opens the gift screen; it counts as a crush reply when the list has a crush gift but no
     * crush mutual.
     */
    fun startGiftActivity() {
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

    /**
     * Hooks for subclasses; empty here.
     */
    open fun hideGiftMotivatorBubble() {}

    open fun startProfileActivity() {}

    open fun onMessagesLoaded() {}

    open fun showIsReadMessageBlock() {}

    open fun hideIsReadMessageBlock() {}

    fun updateSendViewImage(@DrawableRes resId: Int) {
        if (mSendView != null) {
            mSendView!!.setImageResource(resId)
        }
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerClosed(drawerView: View) {}

    override fun onDrawerStateChanged(newState: Int) {}

    /**
     * Sends a prompted message of the tooltip type with messages.sendPrompted; the guard stays set
     * for HelloTooltipCallback, which also receives the container.
     */
    private fun handleTooltipButtonClick(type: String, vipActionContainer: RelativeLayout) {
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
            HelloTooltipCallback(
                this@BaseModernChatFragment,
                vipActionContainer
            )
        )
    }

    // Shows the personal data warning and hides it again after ten seconds.
    internal fun showPersonalDataAlert(isSender: Boolean) {
        rlPersonalDataAlert.visibility = View.VISIBLE
        if (isSender) {
            tvPersonalDataTitle.setText(R.string.text_pda_hey_hey)
            tvPersonalDataDescription.setText(R.string.text_pda_description_sender_b)
        } else {
            tvPersonalDataTitle.setText(R.string.text_pda_warning)
            tvPersonalDataDescription.setText(R.string.text_pda_description_receiver_b)
        }
        // Repeated calls restart the ten seconds instead of stacking hides, since the old
        // callbacks are dropped before ChatRunnable reason 1 is posted.
        mPersonalDataHandler.removeCallbacksAndMessages(null)
        mPersonalDataHandler = Handler(Looper.getMainLooper())
        mPersonalDataHandler.postDelayed(ChatRunnable(this, 1), 10000L)
    }

    /**
     * Requests a page of the dialog with messages.getDialog and hands the page to
     * GetDialogCallback. Pages after 0 send the first adapter message's id as before_message_id,
     * so the server returns older messages. Controls are disabled during the request.
     */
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
        if (page != 0 && mAdapter.count > 0) {
            parameters.put("before_message_id", mAdapter.first.id)
        }

        mSourceFromContactsList?.let {
            parameters.put("contact_source", it)
        }

        enableControls(false)
        mGetDialogRequest =
            OapiRequest("messages.getDialog", parameters, 4).send(
                GetDialogCallback(this@BaseModernChatFragment, page)
            )
    }

    /**
     * Short forms default to type "live", no success action and no forced free reward.
     */
    fun sendMessage(messageText: String?, uri: Uri?) {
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

    /**
     * Sends a message with messages.sendMessage. In the every-message reward test, an armed block
     * with a loaded ad shows the ad and returns without sending. Example: after
     * enableRewardOnButton the block is armed, so a send with the ad loaded shows the ad;
     * AdvertListener then clears the block and calls sendMessage, which sends the text and arms
     * the block again.
     */
    fun sendMessage(
        messageText: String?,
        type: String?,
        uri: Uri?,
        success: Callable<Void?>?,
        blockByFakeSuc: Boolean,
    ) {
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
        mIsFirstMessage = mAdapter.count == 0

        // Example: adapter [mutual item, partner message] has count 2 with the partner last, so
        // this send is a reply.
        if (isMutual() && mAdapter.count == 2 && !mAdapter.last.isMy) {
            mIsReplyMessageOnMutual = true
        }

        val parameters: OapiRequest.Parameters = OapiRequest.Parameters()
        parameters.put("uid", mUser!!.id)
        parameters.put("text", messageText)
        // force_free_reward is sent only when blockByFakeSuc is true.
        if(blockByFakeSuc) {
            parameters.put("force_free_reward", 1)
        }
        parameters.put("online_status", mUser!!.onlineState)

        aiAssistantInChat.checkChanges(messageText ?: "")


        if (SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) {
            parameters.put("info", SweetMeet.getDeviceInfo())
        }

        mFromSource?.let {
            parameters.put("source", it)
        }

        if (mCardNo != -1) {
            parameters.put("card_number", mCardNo)
        }

        if (mUser != null && SweetMeet.isSystemUser(mUser)) {
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "CUSTDEV",
                "send_message"
            )
        }

        // The request is stored so onDestroyView can cancel it, and setNoRetry keeps it from being
        // resent.
        mSendMessageRequest =
            OapiRequest("messages.sendMessage", parameters, 2).setNoRetry().send(
                SendMessageCallback(
                    this@BaseModernChatFragment,
                    messageText ?: "",
                    success, type, uri
                )
            )

        // The rate popup flag is set after the first message in a mutual chat when checkRatePopup
        // allows.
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

        /**
         * Logs one one-on-one action per qualifying chat. It returns unless canSend11Stat is set,
         * then clears it and stores the partner id in "chat_one_on_one_stat_sent", which makes
         * shouldSendOneOnOneStats skip this chat later.
         */
        fun sendStatCase(cases: StatCases) {
        Log.d("SENDSTATCASE", cases.toString())
        if (!canSend11Stat) {
            return
        }
        canSend11Stat = false

        var sendedToDialogs = SharedPrefs.getInstance().getStringSet("chat_one_on_one_stat_sent", null)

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

    /**
     * Reward callbacks for the messenger loaders. In the every-message test a completed ad lifts
     * the block, logs one show and sends the field text. In the period test it calls
     * loadMessages(), preloads the next ad and counts the show; reaching the picked count ends the
     * session, otherwise ChatRunnable reason 4 runs after 2000 ms.
     */
    inner class AdvertListener : AdsRewardedMediation.IOnRewardStateListener {
        override fun onRewardComplete() {
            Log.d("ADVERT_REWARD_TEST", "onRewardComplete")

            if (messageRewardEveryMessageTestEnabled) {
                blockByRewardEnabled = false
                Log.d("ADVERT_REWARD_TEST", "message block disabled")
                sendRewardStat(1)
                sendMessage(mMessageEditText.text.toString())
            }

            if (messageRewardPeriodTestEnabled) {
                loadMessages()

                createMediation()

                rewardShowCounter++

                Log.d("ADVERT_REWARD_TEST", "current: $rewardShowCounter / need to show: $selectedShowOption")

                if (rewardShowCounter >= selectedShowOption) {
                    mLlRewardtimeEnded.visibility = View.GONE
                    hideCounterAndButtons()

                    Log.d("ADVERT_REWARD_TEST", "finish")
                    sendRewardStat(rewardShowCounter)
                } else {
                    Log.d("ADVERT_REWARD_TEST", "check next loaded")

                    if (mediationHandler != null) {
                        mediationHandler!!.removeCallbacks(runnable)
                        mediationHandler = null
                    }
                    mediationHandler = Handler(Looper.getMainLooper())
                    mediationHandler!!.postDelayed(runnable, 2000L)
                }
            }
        }

        /**
         * A declined ad reloads the first loader.
         */
        override fun onRewardDecline() {
            createMediation()
        }
    }

    // Delayed fragment action, chosen by the reason code.
    private class ChatRunnable(private val mFragment: BaseModernChatFragment, private val mReason: Int) : Runnable {
        override fun run() {
            // Reason 1 hides the personal data alert, reason 4 calls loadMessages(), and other
            // codes do nothing.
            when (mReason) {
                1 -> mFragment.rlPersonalDataAlert.visibility = View.GONE
                4 -> mFragment.loadMessages()
            }
        }
    }

    /**
     * Argument and extra keys shared with callers; their values match the literal keys used
     * elsewhere in the class.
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
        private const val CHAT_LISTENER_KEY = "ModernChatFragment.CHAT_LISTENER_KEY"

        private fun isPositiveUploadCount(count: Int): Boolean {
            return count > 0
        }

        /**
         * Only an OK CRUSH_GIFT event qualifies, and only when the setting is on and the current
         * user is not VIP.
         */
        private fun isCrushGiftEvent(eventObject: SweetMeetEventObject): Boolean {
            return eventObject.status === EVENT_STATUS_CODE.OK && eventObject.type === EVENT_TYPE.CRUSH_GIFT && ChatSettingProvider.getInstance().isShowVipAfterCrushPurchaseEnabled && !CurrentUserManager.getInstance().get()!!.isVip
        }

        protected const val PARAM_FROM_SOURCE: String = "ModernChatFragment.FROM_SOURCE"
        protected const val FROM_PUSH_SOURCE: String = "push"

        /**
         * Builds ModernChatFragment with the partner id, model and decrement counter.
         */
        @JvmStatic
        fun newInstance(
            userId: String?,
            userModel: UserModel?,
            decrementCounter: Int
        ): ModernChatFragment {
            val arguments = Bundle()
            arguments.putString(PARAM_USER_ID, userId)
            arguments.putParcelable(PARAM_USER_MODEL, userModel)
            arguments.putInt(PARAM_DECREMENT_COUNTER, decrementCounter)
            val fragment = ModernChatFragment()
            fragment.setArguments(arguments)
            return fragment
        }

        private const val SEND_GIFT_REQUEST_CODE = 5431

        /**
         * Also passes the source and card number; -1 means no card.
         */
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

        /**
         * Starts an activity from a fragment; a null intent is ignored.
         */
        @JvmStatic
        fun startFragmentActivity(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
