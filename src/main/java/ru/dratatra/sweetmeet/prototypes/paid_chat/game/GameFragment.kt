/*
 * Runs a swipeable card feed: pools of cards loaded by GameViewModel go into
 * ModernGamePagerAdapter, which is shown through a CardStackLayoutManager whose callbacks arrive
 * back in this fragment. Each swipe direction leads into a shared exit path that removes the front
 * card, counts swipes and may insert a native ad card at the top of the stack. While an ad card is
 * on top, action buttons are hidden or dimmed and horizontal swiping is locked by a per-second
 * countdown. Setup must run in order: onViewCreated wires listeners and the pager in viewInit,
 * starts observing the pool, then requests the first page. Cards get this fragment as their
 * ActivityListener when rendered or restored by undo, and lose it when they exit or the view is
 * destroyed.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.game

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import cloud.pelnevan.api.PNDTracker
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonSizeSpec
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ModernVerificationActivity
import ru.dratatra.sweetmeet.activity.MutualModernActivity
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity
import ru.dratatra.sweetmeet.adapter.cards.ModernGamePagerAdapter
import ru.dratatra.sweetmeet.adapter.cards.OnGameCardItemListener
import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType
import ru.dratatra.sweetmeet.adapter.cards.viewholders.ViewHolderUserDelegate
import ru.dratatra.sweetmeet.databinding.FragmentPaidGameBinding
import ru.dratatra.sweetmeet.fragment.BaseGameFragment
import ru.dratatra.sweetmeet.fragment.dialog.GetPhotoVerifiedDialog
import ru.dratatra.sweetmeet.fragment.dialog.MutualFullScreenDialog
import ru.dratatra.sweetmeet.fragment.dialog.ReadMessageAttentionDialog
import ru.dratatra.sweetmeet.fragment.dialog.SendMessageDialog
import ru.dratatra.sweetmeet.fragment.dialog.SendNotCustomMessageDialog
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider
import ru.dratatra.sweetmeet.mediation.adapter.cards.AdmobNativeCardsAdAdapter
import ru.dratatra.sweetmeet.mediation.adapter.cards.MaxNativeCardsAdapter
import ru.dratatra.sweetmeet.mediation.adapter.cards.YandexNativeCardsAdsMediationAdapter
import ru.dratatra.sweetmeet.mediation.adapter.inline.MaxInlineMrecAdAdapter
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase.Places
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase.Providers
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper
import ru.dratatra.sweetmeet.mediation.place.AdsCardsMediation
import ru.dratatra.sweetmeet.models.accentlabels.AccentLabelModel
import ru.dratatra.sweetmeet.models.gamecard.GameCard
import ru.dratatra.sweetmeet.models.gamecard.GameCardAdvertAdmob
import ru.dratatra.sweetmeet.models.gamecard.GameCardAdvertMax
import ru.dratatra.sweetmeet.models.gamecard.GameCardAdvertMaxMrec
import ru.dratatra.sweetmeet.models.gamecard.GameCardAdvertYandex
import ru.dratatra.sweetmeet.models.gamecard.GameCardUser
import ru.dratatra.sweetmeet.models.gamecard.GameCardUserUnreadMessage
import ru.dratatra.sweetmeet.models.gamecard.ICardAdvertable
import ru.dratatra.sweetmeet.models.gift.Gift
import ru.dratatra.sweetmeet.models.gift.GiftGroup
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.models.user.UserModelBase
import ru.dratatra.sweetmeet.prototypes.base.BaseFragment
import ru.dratatra.sweetmeet.prototypes.base.utils.createVM
import ru.dratatra.sweetmeet.prototypes.paid_chat.chat.PaidChatActivity
import ru.dratatra.sweetmeet.prototypes.paid_chat.network.pojo.Click
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainViewModel
import ru.dratatra.sweetmeet.prototypes.paid_chat.repository.FeedRepository
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.FeedConfigProvider
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider
import ru.dratatra.sweetmeet.providers.advert.PlacementItemConfig
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.MeetingConfigProvider
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardConsts
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.conversion_events.ConversionEventsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable.STATS_PROVIDER
import java.util.HashMap
import java.util.Locale
import kotlin.math.max

/**
 * Acts as the stack's swipe listener, the card adapter's item listener, the listener that cards
 * call back into, and the verification badge listener. Many members near the end have empty
 * bodies, so those requests do nothing on this screen.
 */
class GameFragment : BaseFragment<FragmentPaidGameBinding>(), OnGameCardItemListener,
    CardStackListener, GameCard.ActivityListener, ViewHolderUserDelegate.OnVerificationBadgeActionListener {


    /**
     * Created lazily on first use in initGamePager, when the fragment already has a context.
     * Passing this registers the fragment as the CardStackListener, so onCardSwiped,
     * onCardAppeared and onCardDisappeared receive the stack's events.
     */
    internal val cardStackLayoutManager: CardStackLayoutManager by lazy {
        CardStackLayoutManager(context, this)
    }

    /**
     * Set to true in onCardAppeared and back to false in onCardDisappeared.
     */
    private var isCardDisappear = false

    /**
     * Holds the one card that undo can restore. Only a left swipe on a GameCardUser sets it. A
     * right swipe and a successful undo clear it, and a bottom swipe leaves it as it was.
     */
    private var lastCard: GameCard? = null

    /**
     * Seconds left in the swipe lock shown over the dislike control while an ad card is on top. It
     * starts from the "swipeLockOnAdvertCardsInSec" preference (default 3) and is reset to that
     * value when a countdown ends, is restarted, or the view is destroyed.
     */
    internal var dislikeCounter: Int =
        SharedPrefs.getInstance().getInt("swipeLockOnAdvertCardsInSec", 3)

    /**
     * The running countdown started by lockDislikeBtn. prepareCardAdvert reads isActive to report
     * whether a cooldown was still running when the next ad card was inserted.
     */
    private var dislikeLockJob: Job? = null

    /**
     * Picks which action panel toggleActions shows or hides: the general panel (whose container
     * depends on config) or the unread-message panel.
     */
    enum class ACTION_TYPE {
        MAIN,
        UNREAD
    }

    /**
     * A field of the fragment rather than of the view, so it outlives view recreation.
     * onDestroyView therefore detaches the card listeners it holds.
     */
    private val adapter: ModernGamePagerAdapter = ModernGamePagerAdapter(
        this,
        this
    )

    /**
     * Scoped to this fragment and built through createVM with a new FeedRepository. It owns the
     * card pool, stored clicks, swipe counters and the ad mediation provider.
     */
    private val viewModel: GameViewModel by viewModels {
        createVM(
            GameViewModel(FeedRepository())
        )
    }

    /**
     * Shared with the host activity. It carries the loading and error state, retry clicks, ad
     * preload and inline-ad requests, the no-photo motivator, the notification mute flag and the
     * current user.
     */
    private val parentViewModel: PaidMainViewModel by activityViewModels()

    /**
     * Returns the container treated as the "main" actions. It is the paid panel when paid chatters
     * are enabled and the answer container otherwise, and toggleActions(MAIN) always goes through
     * this choice.
     */
    private fun getMainAction(): ViewGroup {
        return (if (PaidChattersConfigProvider.isPaidChattersEnable()) binding.paidGameActions else binding.gameAnswerActionContainer) as ViewGroup
    }

    /**
     * Called from onCardAppeared with the card now on top. It swaps between the general and unread
     * panels by card type. Ad cards and other types leave the panels as they are, and
     * prepareCardAdvert manages the buttons for ads.
     */
    private fun handleActionViewByCardType(card: GameCard?) {
        if (card == null) {
            return
        }

        val isMainActionShowing: Boolean = binding.paidGameActions.visibility == View.VISIBLE
        val isUnreadActionShowing: Boolean = binding.gameUnreadAction.visibility == View.VISIBLE

        when (card.viewType) {
            IGameCardViewType.CardType.USER_UNREAD_MESSAGE -> {

                //return if destination view already showed
                if (isUnreadActionShowing) {
                    return
                }

                //toggle actions visibility
                toggleActions(ACTION_TYPE.MAIN, false)
                toggleActions(ACTION_TYPE.UNREAD, true)

                // also we need to notify the user, that he can read message (unread message) by
                // tap on button in UnreadActions. It's information dialog (tooltip)
                // which will show immidiatly and dismisse by user touch
                val tooltip: Balloon = Balloon.Builder(SweetMeet.getAppContext())
                    .setWidth(182)
                    .setHeight(BalloonSizeSpec.WRAP)
                    .setCornerRadius(12F)
                    .setBackgroundColor(SweetMeet.getAppContext().resources.getColor(R.color.sm_absolute_white))
                    .setText(getString(R.string.unread_message_card_action_read_tooltip))
                    .setTextTypeface(R.font.lato_regular)
                    .setTextSize(14f)
                    .setDismissWhenTouchOutside(true)
                    .setFocusable(false)
                    .setTextColor(SweetMeet.getAppContext().resources.getColor(R.color.sm_absolute_black))
                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    .setLifecycleOwner(this)
                    .setArrowPosition(0.9f)
                    .setArrowSize(10)
                    .setPadding(10)
                    .build()

                // Shows the balloon above the read button. The arrow sits at 0.9 of the balloon's
                // width so it points toward that anchor.
                tooltip.showAlignTop(binding.unreadReadActionView)

                StatisticsManager.getInstance().send(
                    STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING",
                    "unread_message_card_shown"
                )

                Statistic.getInstance().incrementEvent(
                    hashMapOf(
                        "name" to "card_shown",
                        "type" to "unread_message_card",
                        "source" to "feed"
                    )
                )
            }
            IGameCardViewType.CardType.USER -> {
                //return if destination view already showed
                if (isMainActionShowing) {
                    return
                }

                //toggle actions visibility
                toggleActions(ACTION_TYPE.MAIN, true)
                toggleActions(ACTION_TYPE.UNREAD, false)
            }
            else -> {
            }
        }
    }

    private fun removeFirstObjectInAdapter() {
        adapter.removeFirstItem()
    }

    /**
     * The argument is the card that just exited. If a global countdown is configured for feed
     * cards and the global place is not yet due, it returns before any stats are sent. Otherwise
     * it logs the show attempt and passes the feed-card loader to prepareCardAdvert.
     */
    private fun handleCardAdvert(cardAdvert: Any?) {
        Log.i("==adv", "CAN SHOW")
        if (AdvertSettingsProvider.getInstance().isHasGlobalCountDown(Places.FEED_CARD)
            && !SweetMeet.isTimeToShowAdvertInPlace(PlacementItemConfig.PLACE.GLOBAL)
        ) {
            return
        }

        val cardsMediationProvider = viewModel.cardsMediationProvider
        // The loader for the feed-card place. prepareCardAdvert handles both the loaded and the
        // not-loaded case.
        val advertLoaderMediation = cardsMediationProvider.getAdvertLoaderByProvider(
            Places.FEED_CARD
        )
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "AD_INTENT", "cards_intent")
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "show_try_trigger", hashMapOf(
            "type" to "feed"
        ))
        advertLoaderMediation.sendAdStatusToServer("show_try_trigger")
        Statistic.getInstance().incrementEvent(hashMapOf(
            "name" to "advert_try_trigger",
            "placement" to "feed"
        ))

        prepareCardAdvert(advertLoaderMediation)
    }

    /**
     * Locks horizontal swiping and the card itself while showing the remaining seconds. A new lock
     * while one is running cancels the old job and starts again from the full preference value. A
     * preference of zero or less means no lock at all.
     */
    private fun lockDislikeBtn() {
        if (dislikeLockJob?.isActive == true) {
            dislikeLockJob?.cancel()
            dislikeCounter = SharedPrefs.getInstance().getInt("swipeLockOnAdvertCardsInSec", 3)
        }
        // This is reached with a non-positive value only when the preference itself is zero or
        // negative, because every countdown resets the counter when it finishes.
        if (dislikeCounter <= 0) {
            return
        }

        binding.gameDislikeLockContainer.visibility = View.VISIBLE
        binding.gameDislikeCounter.text = dislikeCounter.toString()

        cardStackLayoutManager.setting.canScrollHorizontal = false
        binding.photos.setIsCardBlocked(true)

        // counts the lock down once a second, then unlocks the card stack
        dislikeLockJob = CoroutineScope(Dispatchers.Main).launch {
            // Trace with the default of 3: the label shows 3, then 2 almost at once, then 1 and 0
            // one second apart. On the next pass the counter resets to 3, the overlay hides and
            // swiping is unlocked, about three seconds after the start.
            while (true) {
                if (dislikeCounter > 0) {
                    dislikeCounter--
                    withContext(Dispatchers.Main) {
                        binding.gameDislikeCounter.text = dislikeCounter.toString()
                    }
                } else {
                    dislikeCounter = SharedPrefs.getInstance().getInt("swipeLockOnAdvertCardsInSec", 3)
                    withContext(Dispatchers.Main) {
                        binding.gameDislikeLockContainer.visibility = View.GONE
                        cardStackLayoutManager.setting.canScrollHorizontal = true
                        binding.photos.setIsCardBlocked(false)
                    }
                    break
                }

                delay(1000)
            }
        }
    }

    /**
     * Uses adapter item 0 as the top card. onCardExit removes the front item on every exit, which
     * keeps item 0 in step with the stack. Only a GameCardUser opens a chat.
     */
    private fun handleChatClick(view: View) {
        (adapter.getItem(0) as? GameCardUser)?.let {
            openChat(it.user.id)
        }
    }

    /**
     * Starts a programmatic left swipe over 800 ms. The result comes back through onCardSwiped
     * exactly like a manual swipe, so undo and exit handling still apply.
     */
    private fun handleDislike(view: View) {
        val setting: SwipeAnimationSetting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Left)
            .setDuration(800)
            .setInterpolator(FastOutSlowInInterpolator())
            .build()

        cardStackLayoutManager.setting.swipeAnimationSetting = setting
        binding.photos.swipe()
    }

    private fun handleGetPhotoVerifiedClick() {
        val intent = Intent(context, ModernVerificationActivity::class.java)
        startActivityWithReferrer(intent)
    }

    /**
     * Starts a programmatic right swipe. onCardSwiped then calls onRightCardExit, which may show
     * the send-message or unread dialogs.
     */
    private fun handleLike(view: View) {
        val setting: SwipeAnimationSetting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Right)
            .setDuration(800)
            .setInterpolator(FastOutSlowInInterpolator())
            .build()

        cardStackLayoutManager.setting.swipeAnimationSetting = setting
        binding.photos.swipe()
    }

    /**
     * Six cards are laid out at once. A drag must pass 30% of the threshold distance to count as a
     * swipe. Manual swipes are limited to left and right, while programmatic swipes still take
     * whatever direction the animation setting gives.
     */
    private fun initGamePager() {
        cardStackLayoutManager.let {
            it.setting.canScrollHorizontal = true
            it.setting.canScrollVertical = false
            it.setting.swipeableMethod = SwipeableMethod.AutomaticAndManual
            it.setting.stackFrom = StackFrom.None
            it.setting.visibleCount = 6
            it.setting.directions = Direction.HORIZONTAL
            it.setting.swipeThreshold = 0.3f
            binding.photos.layoutManager = it
        }

        BaseUtils.disableClipOnParents(binding.photos)
        binding.photos.adapter = adapter
    }

    /**
     * Wires the answer buttons of the general panel to the same handlers used by the paid panel in
     * viewInit, so both layouts behave the same.
     */
    private fun initMainActions() {
        binding.gameUndoActionView.setOnClickListener {
            StatisticsManager.getInstance().send("ACTIVITY_MEETING", "click_undo")
            undoSwipedCard()
        }
        binding.gameAnswerNoButton.setOnClickListener(this::handleDislike)
        binding.gameAnswerYesButton.setOnClickListener(this::handleLike)
        binding.appendAction.gameSendMessageActionView.setOnClickListener(this::handleChatClick)
    }

    /**
     * Wires the unread-message panel. Read and skip act on adapter item 0 as the top card.
     */
    private fun initUnreadActionViews() {
        binding.let {
            it.unreadReadActionView.setOnClickListener { view ->
                val card = adapter.getItem(0)
                // The read action applies only when the top card really is an unread-message card.
                // Otherwise the tap does nothing.
                if (card is GameCardUserUnreadMessage) {
                    //simulate swipe on card to next
                    val setting: SwipeAnimationSetting = SwipeAnimationSetting.Builder()
                        .setDirection(Direction.Bottom)
                        .setDuration(800)
                        .setInterpolator(FastOutSlowInInterpolator())
                        .build()
                    // A bottom swipe goes through onCardSwiped to onCardExit only, so no yes or no
                    // answer is applied to the card. The chat below is started after the swipe
                    // begins.
                    cardStackLayoutManager.setting.swipeAnimationSetting = setting
                    binding.photos.swipe()

                    StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING",
                        "unread_message_card_open_chat")

                    Statistic.getInstance().incrementEvent(
                        hashMapOf(
                            "name" to "click",
                            "type" to "read",
                            "source" to "unread_message_card",
                            "place" to "chat"
                        ))

                    //proceed chat open
                    onOpenChat(card.user, "unread_message_card")
                }
            }
            // Skip is a plain left swipe, so it takes the dislike path in onLeftCardExit,
            // including the last-chance mutual dialog and the undo bookkeeping.
            it.unreadSkipActionView.setOnClickListener { view ->
                //simulate dislike
                val setting: SwipeAnimationSetting = SwipeAnimationSetting.Builder()
                    .setDirection(Direction.Left)
                    .setDuration(800)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .build()
                cardStackLayoutManager.setting.swipeAnimationSetting = setting

                binding.photos.swipe()
                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING",
                    "unread_message_card_dislike")
                Statistic.getInstance().incrementEvent(hashMapOf(
                    "name" to "card_action",
                    "type" to "dislike",
                    "source" to "unread_message_card",
                    "place" to "feed"
                ))
            }
            // Same undo as the general panel. updateUndoButtonState keeps both undo buttons in the
            // same state.
            it.unreadUndoActionView.setOnClickListener {
                StatisticsManager.getInstance().send("ACTIVITY_MEETING", "click_undo")
                undoSwipedCard()
            }
        }
        // Undo starts disabled until a left swipe on a user card stores lastCard.
        updateUndoButtonState(false)
    }

    /**
     * Requests the next pool when the top position reaches six cards before the end, clamped at
     * zero. With 10 items it fires at topPosition 4. With 6 or fewer items the threshold is 0.
     * Because the test is equality, it fires once at that point and not on every later swipe.
     */
    private fun isAdapterAboutToEmpty() {
        if (cardStackLayoutManager.state.topPosition == max(adapter.itemCount - 6.toDouble(), 0.toDouble()).toInt()) {
            // Passes the adapter's current user pool with an empty first list and page 1, the same
            // first two arguments used for the initial load.
            viewModel.getCardsPool(ArrayList(), 1, adapter.currentUserPool)
        }
    }

    /**
     * The exit path shared by all swipe directions. Accent-label bookkeeping runs first, then the
     * front item is removed, then ad-card and swipe-count handling, then the decision to insert a
     * new ad. Card cleanup runs last.
     */
    private fun onCardExit(answer: Any?) {
        val isCurrentVip = parentViewModel.user?.isVip() ?: false
        if (FeedConfigProvider.getInstance().isAccentLabelsEnabled()) {
            when (answer) {
                is GameCardUser -> {
                    // Only user cards count against the accent-label counter. undoSwipedCard
                    // increments it again when such a card is restored.
                    FeedConfigProvider.getInstance().decrementAccentLabelsCounter()
                }
            }
        }

        // Keeps adapter item 0 equal to the visible top card, which handleChatClick and the unread
        // read button rely on.
        removeFirstObjectInAdapter()
        // An ad card leaving reverses what prepareCardAdvert did. The swipe count restarts from
        // zero, the inline ad is re-initialised and the next cards ad is preloaded.
        if (answer is ICardAdvertable) {
            parentViewModel.setNoPhotoMotivatorAction(PaidMainViewModel.NoPhotoMotivatorAction.SHOW)

            viewModel.resetSwipedCardCount()
            parentViewModel.setInlineAction(PaidMainViewModel.InlineAdAction.INIT)
            parentViewModel.setPreloadAdvertByType(PaidMainViewModel.PreloadAdvertType.CARDS)

            // Mirrors the two branches in prepareCardAdvert. The alternative behaviour blocked the
            // card and scrolling, while the default hid undo, like and the chat panel.
            if (AdvertSettingsProvider.getInstance().isAlternativeNativeCardBehaviourEnabled()) {
                binding.photos.setIsCardBlocked(false)
                cardStackLayoutManager.setting.canScrollHorizontal = true
            } else {
                binding.gameUndoActionView.visibility = View.VISIBLE
                binding.rlGameAnswerYesButton.visibility = View.VISIBLE
                binding.appendAction.root.visibility = View.VISIBLE
            }

            toggleView(binding.gameAnswerYesButton, true)
            toggleView(binding.gameAnswerNoButton, true)
            toggleView(binding.appendAction.gameSendMessageActionView, true)

            // prepareCardAdvert sets this to true while an ad card is on top.
            parentViewModel.isNotificationMuted = false
        } else if (AdvertSettingsProvider.getInstance().isEnabledNativeCardsInTabsNavigation()) {
            viewModel.incrementSwipedCardCount()
            viewModel.incrementTotalSwipedCards()

            if (!isCurrentVip && viewModel.isNeedToSendAdLogIntent()) {
                sendLogAdIntent()
            }
        }

        // Checked after every exit, including an ad card's own exit. Since the swipe count was
        // just reset in that case, whether another ad follows at once depends on
        // isNeedToShowAdvert.
        if (AdvertSettingsProvider.getInstance()
                .isEnabledNativeCardsInTabsNavigation() && !isCurrentVip
        ) {
            if (viewModel.isNeedToShowAdvert()) {
                handleCardAdvert(answer)
            }
        }

        // Done last so the card can still call back into the fragment during the exit steps above.
        // undoSwipedCard reattaches the listener if the card comes back.
        if (answer is GameCard) {
            answer.handleCardDestroy()
            answer.setActivityListener(null)
        }
    }

    /**
     * The last-chance mutual dialog needs the "showLastChanceMutualDialog" preference and a user
     * marked mutual. The card's no-handler runs before the shared exit removes it from the
     * adapter.
     */
    private fun onLeftCardExit(answer: Any?) {
        val isShowLastMutualDialog: Boolean =
            SharedPrefs.getInstance().getBoolean("showLastChanceMutualDialog", false)

        if (answer is GameCard) {
            if (answer is GameCardUser && isShowLastMutualDialog && answer.user.isMutual == true) {
                showLastChanceMutualDialog(answer.user)
            }

            answer.handleCardNo()
        }

        onCardExit(answer)
    }

    /**
     * A right swipe on a user card may show the send-message dialog, at most once per
     * "sendMessageDelayInSecs" (default 43200). Times are kept in seconds, and "lastLikeTimestamp"
     * defaults to 0, so the first like always qualifies once the dialog is enabled.
     */
    private fun onRightCardExit(answer: Any?) {
        if (answer is GameCard) {
            if (answer is GameCardUser) {
                val isEnabled = SharedPrefs.getInstance().getBoolean("isShowSendMessageDialog", false)
                val sendMessageDelay = SharedPrefs.getInstance().getInt("sendMessageDelayInSecs", 43200)
                if (isEnabled) {
                    val lastDate = SharedPrefs.getInstance().getLong("lastLikeTimestamp", 0)
                    val curDate = System.currentTimeMillis() / 1000

                    // Example: last shown at 1000 and now 44200 gives a difference of 43200, which
                    // is at least 43200, so the dialog shows. The new time is saved before
                    // showing, so the next window counts from 44200.
                    if (curDate - lastDate >= sendMessageDelay) {
                        saveTimestampOfSendMessageDialog(curDate)
                        showSendMessageDialog(answer.user, answer.cardNmber)
                    }
                }
            }

            // Unread-message cards get an attention dialog carrying their card number and a popup
            // source string.
            if (answer is GameCardUserUnreadMessage) {
                val unreadMessageModal: ReadMessageAttentionDialog = ReadMessageAttentionDialog.newInstance(answer.user)
                unreadMessageModal.setCardNumber(answer.cardNmber)
                unreadMessageModal.setSource("unread_message_card_popup")

                unreadMessageModal.show(childFragmentManager, ReadMessageAttentionDialog::class.java.canonicalName)
            }

            // The card's yes-handler runs after the dialogs are requested, and the shared exit
            // comes last.
            answer.handleCardYes()
        }

        onCardExit(answer)
    }

    /**
     * Private overload that lets the unread read button pass its own source. The interface's
     * onOpenChat(user) always uses "feed".
     */
    private fun onOpenChat(user: UserModel?, source: String = "feed") {
        user?.let {
            openChat(it.id, source)
        }
    }

    /**
     * Builds the chat intent with the user id and source extras. When show-on-chat-start is
     * enabled, the helper starts it and toggles the parent's ad preloader on and off through the
     * two lambdas. The cast throws if the host activity is not a ReferrerActivity.
     */
    private fun openChat(userId: String?, source: String = "feed") {
        val intent = Intent(context, PaidChatActivity::class.java)
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", userId)
        intent.putExtra("ModernChatFragment.FROM_SOURCE", source)

        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            ShowOnStartChatFullscreenAdvertHelper.tryShow(
                intent,
                requireActivity() as ReferrerActivity,
                { parentViewModel.showAdvertPreloader(true) },
                { parentViewModel.showAdvertPreloader(false) }
            )
        } else {
            startActivityWithReferrer(intent)
        }
    }

    /**
     * When the loader has an ad, it wraps the provider's current adapter in the matching card
     * type, logs the show and inserts the card on top, then locks the UI. If the loader is missing
     * or not loaded, it reports the loader's state and requests a preload only when no load is
     * already in progress.
     */
    private fun prepareCardAdvert(advertLoaderMediation: AdsCardsMediation?) {
        if (advertLoaderMediation != null && advertLoaderMediation.isLoaded) {
            val currentAdapter = advertLoaderMediation.getCurrentAdapter()
            // Each supported provider maps to its own card class. Any other provider yields null
            // and falls through to a preload request below.
            val advert: GameCard? = when (advertLoaderMediation.getCurrentProvider()) {
                Providers.ADMOB_CARDS_NATIVE -> GameCardAdvertAdmob(currentAdapter as AdmobNativeCardsAdAdapter)
                Providers.YANDEX_CARD -> GameCardAdvertYandex(currentAdapter as YandexNativeCardsAdsMediationAdapter)
                Providers.MAX_CARDS_NATIVE -> GameCardAdvertMax(currentAdapter as MaxNativeCardsAdapter)
                Providers.MAX_MREC -> GameCardAdvertMaxMrec(currentAdapter as MaxInlineMrecAdAdapter)
                else -> null
            }

            if (advert == null) {
                parentViewModel.setPreloadAdvertByType(PaidMainViewModel.PreloadAdvertType.CARDS)
                return
            }

            val unit = advertLoaderMediation.currentAdUnit

            val properties = HashMap<String, Any>()
            // Reported as text: "true" only when the previous lock countdown is still running at
            // this moment.
            properties["has_cooldown"] = if (dislikeLockJob?.isActive != true) "false" else "true"

            StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "feed_ad_card_shown",
                properties)

            // The placement-show stats need a current ad unit. The real place id is added only
            // when it is non-empty, and the requested place id is always added.
            if (unit != null) {

                val statProperties = HashMap<String, Any?>()
                statProperties["placement_id"] = unit.placementId
                if (advertLoaderMediation.realPlaceId.isNotEmpty()) {
                    statProperties["placement_string_real"] = advertLoaderMediation.realPlaceId
                }
                statProperties["placement_string_requested"] = advertLoaderMediation.placeId
                statProperties["provider_id"] = unit.providerId.toString()
                statProperties["block_id"] = unit.blockId as String

                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ADS_NEW",
                    "placement_show_ok", statProperties)

                advertLoaderMediation.sendAdStatusToServer("placement_show_ok", unit.blockId)
            }

            // The counter event also requires a non-null placement id, while the stats event above
            // needs only the unit.
            if (unit != null && unit.placementId != null) {
                val variables = HashMap<String, String>()
                variables["name"] = "advert_view"
                variables["placement_id"] = unit.placementId
                if (advertLoaderMediation.realPlaceId.isNotEmpty()) {
                    variables["placement_string_real"] = advertLoaderMediation.realPlaceId
                }
                variables["placement_string_requested"] = advertLoaderMediation.placeId
                variables["block_id"] = unit.blockId
                Statistic.getInstance().incrementEvent(variables)
            }

            // The bottom panel is set for an ad card: main actions visible, chat button dimmed,
            // undo disabled, so the ad cannot be answered into a chat or undone.
            parentViewModel.setNoPhotoMotivatorAction(PaidMainViewModel.NoPhotoMotivatorAction.HIDE)

            toggleActions(ACTION_TYPE.MAIN, true)
            toggleView(binding.appendAction.gameSendMessageActionView, false)
            updateUndoButtonState(false)

            parentViewModel.setInlineAction(PaidMainViewModel.InlineAdAction.HIDE)
            // The ad is placed at the front, where onCardExit will remove it when it is swiped.
            // The whole list is then refreshed.
            adapter.addItemOnTop(advert)
            adapter.notifyDataSetChanged()

            // Resets the shared view counter in BaseGameFragment and this screen's swipe count, so
            // counting toward the next ad starts from zero.
            BaseGameFragment.mCountViewsCards = 0
            viewModel.resetSwipedCardCount()

            if (AdvertSettingsProvider.getInstance()
                    .isHasGlobalCountDown(Places.FEED_CARD)
            ) {
                // With a global countdown, the key joins the "lastTimeFullscreenAdvertShown"
                // prefix and the GLOBAL place with an underscore. Its value is the show time in
                // milliseconds.
                SharedPrefs.getInstance().set(
                    String.format(
                        Locale.ENGLISH,
                        "%s_%s",
                        "lastTimeFullscreenAdvertShown",
                        PlacementItemConfig.PLACE.GLOBAL
                    ), System.currentTimeMillis()
                )
            }

            // Sends the displayed event only when a current unit exists. The network name and
            // block id come from the current adapter's event details map.
            if (advertLoaderMediation.getCurrentAdUnit() != null) {
                val mediationPNDEvent = MediationPNDProvider.getInstance()
                    .getOrCreate(advertLoaderMediation!!.placeId)

                mediationPNDEvent
                    .setRequestedPlacementId(
                        AdvertSettingsProvider.getInstance()
                            .getPlacementIdByName(advertLoaderMediation.realPlaceId)
                    )
                    .setAdGroup(advertLoaderMediation.getCurrentAdUnit().group)
                    .setPlacementId(advertLoaderMediation.getCurrentAdUnit().placementId)
                    .setProviderTitle(
                        advertLoaderMediation.getCurrentAdapter()!!.getEventsInfoDetail()["networkName"] as String?
                    )
                    .setBlockId(advertLoaderMediation.getCurrentAdapter()!!.getEventsInfoDetail()["blockId"] as String?)
                    .sendLogAdDisplayed()
            }

            // In the default behaviour only dislike stays visible and it is locked by the
            // countdown. In the alternative behaviour like and dislike are dimmed and the card
            // plus horizontal scrolling are blocked until onCardExit undoes this when the ad card
            // leaves.
            if (!AdvertSettingsProvider.getInstance().isAlternativeNativeCardBehaviourEnabled()) {
                binding.gameUndoActionView.visibility = View.GONE
                binding.rlGameAnswerYesButton.visibility = View.GONE
                binding.appendAction.root.visibility = View.GONE

                lockDislikeBtn()
            } else {
                toggleView(binding.gameAnswerYesButton, false)
                toggleView(binding.gameAnswerNoButton, false)

                cardStackLayoutManager.setting.canScrollHorizontal = false
                binding.photos.setIsCardBlocked(true)
            }

            parentViewModel.isNotificationMuted = true
        } else {
            // The not-loaded branch, taken when the loader is missing or has no ad ready.
            advertLoaderMediation?.sendAdvertStateEvent()

            // Requests a preload only when the ad is neither loaded nor loading, so an in-flight
            // load is not started twice.
            if (advertLoaderMediation != null && !advertLoaderMediation.isLoaded && !advertLoaderMediation.isLoading) {
                parentViewModel.setPreloadAdvertByType(PaidMainViewModel.PreloadAdvertType.CARDS)
            }
        }
    }

    /**
     * Stores seconds, matching the seconds-based comparison in onRightCardExit.
     */
    private fun saveTimestampOfSendMessageDialog(lastDate: Long) {
        SharedPrefs.getInstance().set("lastLikeTimestamp", lastDate)
    }

    /**
     * Logs an ad "intent" for the feed-card place. Without a global countdown it counts and sends
     * the intent directly. With one, the "block" flag and either a suppressed or a normal intent
     * are chosen by whether a fake ad is due. Any null on the way skips everything in the try
     * block, but "cards_intent" below is always sent.
     */
    private fun sendLogAdIntent() {
        val cardsMediationProvider = viewModel.cardsMediationProvider

        val advertLoaderMediation = cardsMediationProvider.getAdvertLoaderByProvider(Places.FEED_CARD)

        val data: MutableMap<String, String?> = HashMap()
        val dataStats: MutableMap<String, Any?> = HashMap()

        try {
            val placementNetworkId: String? = advertLoaderMediation.currentAdUnit.placementId
            val placementStatId: String = AdvertSettingsProvider.getInstance()
                .getPlacementIdByName(advertLoaderMediation.realPlaceId).toString()
            // A missing ad group is reported as "n/a" so the event always carries a group.
            val group: String = if (advertLoaderMediation.currentAdUnit.group == null)
                "n/a"
            else
                advertLoaderMediation.currentAdUnit.group

            data["name"] = "perfect_intent"
            data["place_id"] = placementNetworkId
            data["stat_placement_id"] = placementStatId
            data["place_status"] = advertLoaderMediation.placeStatus

            dataStats["place_id"] = placementNetworkId
            dataStats["stat_placement_id"] = placementStatId
            dataStats["place_status"] = advertLoaderMediation.placeStatus

            // With no global countdown there is no block flag. Only this branch sends the event
            // before the PND log.
            if (!AdvertSettingsProvider.getInstance().isHasGlobalCountDown(Places.FEED_CARD)
            ) {
                Statistic.getInstance().incrementEvent(data)
                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW,
                    "AD_REAL_INTENT", "perfect_intent", dataStats)

                val mediationPNDEvent = MediationPNDProvider.getInstance()
                    .getOrCreate(advertLoaderMediation.placeId)
                mediationPNDEvent
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                    .setRequestedPlacementId(
                        AdvertSettingsProvider.getInstance()
                            .getPlacementIdByName(advertLoaderMediation.realPlaceId)
                    )
                    .setAdGroup(group)
                    .setPlacementId(advertLoaderMediation.currentAdUnit.placementId)
                    .sendLogAdIntent()
            } else {
                // Not yet time for the fake ad in the global place: block is "1", and the PND
                // event is logged as suppressed without setting the intent state.
                if (!SweetMeet.isTimeToShowFakeAdvertInPlace(PlacementItemConfig.PLACE.GLOBAL)) {
                    data["block"] = "1"
                    dataStats["block"] = "1"

                    val mediationPNDEvent = MediationPNDProvider.getInstance()
                        .getOrCreate(advertLoaderMediation.placeId)
                    mediationPNDEvent
                        .setRequestedPlacementId(
                            AdvertSettingsProvider.getInstance()
                                .getPlacementIdByName(advertLoaderMediation.realPlaceId)
                        )
                        .setAdGroup(group)
                        .setPlacementId(advertLoaderMediation.currentAdUnit.placementId)
                        .sendLogAdIntentSuppressed()
                } else {
                    // Time has come: block is "0", a normal intent is logged, and the fake-ad
                    // timestamp is stored in milliseconds for the next check.
                    data["block"] = "0"
                    dataStats["block"] = "0"

                    val mediationPNDEvent = MediationPNDProvider.getInstance()
                        .getOrCreate(advertLoaderMediation.placeId)
                    mediationPNDEvent
                        .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                        .setRequestedPlacementId(
                            AdvertSettingsProvider.getInstance()
                                .getPlacementIdByName(advertLoaderMediation.realPlaceId)
                        )
                        .setAdGroup(group)
                        .setPlacementId(advertLoaderMediation.currentAdUnit.placementId)
                        .sendLogAdIntent()

                    SharedPrefs.getInstance().set(
                        "lastTimeFakeFullscreenAdvertShown",
                        System.currentTimeMillis()
                    )
                }

                // Both countdown cases send the counter and stats events after the block flag has
                // been added.
                Statistic.getInstance().incrementEvent(data)
                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW,
                    "AD_REAL_INTENT", "perfect_intent", dataStats)
            }
        } catch (ignored: NullPointerException) {
        }

        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW,
            "AD_REAL_INTENT", "cards_intent")
    }

    private fun showLastChanceMutualDialog(user: UserModel) {
        val dialog = MutualFullScreenDialog.newInstance(user)
        dialog.show(childFragmentManager, "FullScreenMutualDialog")
    }

    /**
     * The user is passed to getMutualIntent and also as an extra, with "feed" as the source.
     */
    private fun showMutualActivity(user: UserModel) {
        val intent: Intent = MutualModernActivity.getMutualIntent(context, user)
        intent.putExtra("MutualActivity.PARAM_USER", user)
        intent.putExtra("source", "feed")
        startActivityWithReferrer(intent)
    }

    /**
     * The "enableSayHelloFromPopup" preference picks between the custom-message dialog and the
     * preset-message dialog. Each gets its own source string. The card number is set only when the
     * adapter still holds cards.
     */
    private fun showSendMessageDialog(user: UserModel?, cardNmber: Int) {
        val isSayHelloFromPopup = SharedPrefs.getInstance().getBoolean("enableSayHelloFromPopup", false)
        if (!isSayHelloFromPopup) {
            val sendMessageDialog = SendMessageDialog.newInstance(user)
            // show() commits a fragment transaction that runs later, so the setters called right
            // after it still reach the dialog before its views are built.
            sendMessageDialog.show(childFragmentManager, "SendMessageDialog")

            if (adapter.count > 0) {
                sendMessageDialog.setCardNumber(cardNmber)
            }
            sendMessageDialog.setSource("feed_popup_send_message")
        } else {
            val dialog = SendNotCustomMessageDialog.newInstance(user)
            // The dialog hands back the chat intent. When show-on-chat-start is disabled, this
            // callback does nothing here.
            dialog.setOnStartChatShowCallback { chatIntent: Intent? ->
                if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
                    ShowOnStartChatFullscreenAdvertHelper.tryShow(chatIntent!!,
                        requireActivity() as ReferrerActivity,
                        { parentViewModel.showAdvertPreloader(true) },
                        { parentViewModel.showAdvertPreloader(false) })
                }
            }
            dialog.show(childFragmentManager, "SendNotCustomMessageDialog")

            if (adapter.count > 0) {
                dialog.setCardNumber(cardNmber)
            }
            dialog.setSource("feed_popup_hello_send_message")
        }
    }

    /**
     * MAIN goes through getMainAction, so which container is shown or hidden depends on the
     * paid-chatters config. GONE removes the panel from layout rather than just hiding it.
     */
    private fun toggleActions(type: ACTION_TYPE, shouldShow: Boolean) {
        when (type) {
            ACTION_TYPE.MAIN -> getMainAction().visibility = if (shouldShow) View.VISIBLE else View.GONE
            ACTION_TYPE.UNREAD -> binding.gameUnreadAction.visibility =
                if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Disables the view and dims it to 0.2 alpha, or enables it at full alpha. A null view is
     * ignored.
     */
    private fun toggleView(v: View?, isEnable: Boolean) {
        if (v == null) return
        v.isEnabled = isEnable
        v.alpha = if (isEnable) 1.0f else 0.2f
    }

    /**
     * Restores only the single card held in lastCard. It removes the last stored click, reattaches
     * the card listener that onCardExit dropped, puts the card back at the front and clears
     * lastCard, so a second undo does nothing. The undo buttons are disabled whether or not a card
     * came back.
     */
    private fun undoSwipedCard() {
        if (lastCard != null) {
            viewModel.deleteLastClick()

            lastCard!!.setActivityListener(this)
            adapter.addItemOnTop(lastCard)
            adapter.notifyDataSetChanged()
            lastCard = null

            // Reverses the decrement made in onCardExit when this user card left.
            if (FeedConfigProvider.getInstance().isAccentLabelsEnabled()) {
                FeedConfigProvider.getInstance().incrementAccentLabelsCounter()
            }
        }

        updateUndoButtonState(false)
    }

    /**
     * Keeps the undo buttons of both panels in the same enabled state and alpha, whichever panel
     * is visible.
     */
    private fun updateUndoButtonState(enable: Boolean) {
        binding.unreadUndoActionView.let { button ->
            button.isEnabled = enable
            button.alpha = if (enable) 1.0f else 0.2f
        }
        binding.gameUndoActionView.let { button ->
            button.isEnabled = enable
            button.alpha = if (enable) 1.0f else 0.2f
        }
    }

    /**
     * The paid panel's buttons reuse the same handlers as the general panel. The main panel is
     * shown before the pager gets its adapter, so the first card's onCardAppeared finds it already
     * visible.
     */
    private fun viewInit() {
        binding.paidGameDislike.setOnClickListener(this::handleDislike)
        binding.paidGameLike.setOnClickListener(this::handleLike)
        binding.paidGameChat.setOnClickListener(this::handleChatClick)

        initMainActions()
        initUnreadActionViews()

        toggleActions(ACTION_TYPE.MAIN, true)

        initGamePager()

        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING",
            "shown_paid_chatters_action_panel")
    }

    override fun onCardDisappeared(view: View?, position: Int) {
        isCardDisappear = false
    }

    /**
     * The library has already advanced topPosition, so the swiped card sits one position before
     * it, clamped at 0. For example, topPosition 5 after a swipe means item 4.
     */
    override fun onCardSwiped(direction: Direction?) {
        val position = max(cardStackLayoutManager.state.topPosition - 1.toDouble(), 0.toDouble())
            .toInt()

        when (direction) {
            Direction.Left -> {
                // Only user cards become undoable. The item is read again below because non-user
                // cards still go through the left exit.
                val card: GameCardUser? = adapter.getItem(position) as? GameCardUser
                if (card != null) {
                    lastCard = card
                    updateUndoButtonState(true)
                }

                onLeftCardExit(adapter.getItem(position))
                Unit
            }
            Direction.Right -> {
                // Drops the undo candidate, so a like cannot be undone and an earlier dislike can
                // no longer be restored.
                lastCard = null

                onRightCardExit(adapter.getItem(position))
                Unit
            }
            // Bottom swipes come from the unread read button and skip both the yes and the no
            // handlers.
            Direction.Bottom -> {
                onCardExit(adapter.getItem(position))
                Unit
            }
            else -> {
                Unit
            }
        }

        // Runs after every direction, including ignored ones, to prefetch before the stack runs
        // out.
        isAdapterAboutToEmpty()
    }

    /**
     * Stops any running lock countdown and resets the counter so the next view starts with the
     * full value. The card listeners are cleared because the adapter outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dislikeLockJob?.cancel()
        dislikeCounter = SharedPrefs.getInstance().getInt("swipeLockOnAdvertCardsInSec", 3)
        adapter.removeActivityListeners()
    }

    override fun onItemClicked(answer: Any?) {
        if (answer is GameCard) {
            answer.handleCardClick()
        }
    }

    /**
     * Interface entry used by cards. The source is always "feed".
     */
    override fun onOpenChat(user: UserModel?) {
        user?.let { openChat(it.id) }
    }

    /**
     * The profile is opened with "push_you_missed_match" as both PARAM_FROM and source when the
     * app was opened from that push, and "feed" otherwise. The dashboard and counter events always
     * report the feed. Nothing happens for a null user.
     */
    override fun onOpenProfile(user: UserModel?) {
        if (user != null) {
            val userId = user.id
            val intent = Intent(activity, ProfileActivity::class.java)
            intent.putExtra("ProfileActivity.PARAM_USER_ID", userId)
            intent.putExtra("ProfileActivity.PARAM_FROM_GAME", true)
            intent.putExtra(
                "ProfileActivity.PARAM_FROM",
                if (SweetMeet.IsOpenedFromComeBackSheLikesYouPush()) "push_you_missed_match" else "feed"
            )
            intent.putExtra("source", if (SweetMeet.IsOpenedFromComeBackSheLikesYouPush()) "push_you_missed_match" else "feed")
            startActivityWithReferrer(intent)

            BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.FEED)
            Statistic.getInstance().incrementEvent(
                hashMapOf(
                    "name" to "enter",
                    "place" to "profile",
                    "source" to "feed",
                    "uid" to userId
                )
            )
        }
    }

    /**
     * Flushes clicks stored by saveAnswer so they are sent whenever the screen leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        viewModel.sendClicks()
    }

    override fun onResume() {
        super.onResume()
        StatisticsManager.getInstance().send("ACTIVITY_MEETING", "on_resume")
    }

    /**
     * The badge click is always logged. The dialog appears only when the current user is not
     * verified and has an avatar. A null user counts as not verified.
     */
    override fun onVerificationClick() {
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "VERIFICATION",
            "on_badge_click", hashMapOf(
                "source" to "card",
            ))
        val user: UserModelBase? = CurrentUserManager.getInstance().get()
        if (user?.isVerified == true || !PhotoManager.getInstance().hasAvatar()) {
            return
        }

        val verificationDialog: GetPhotoVerifiedDialog = GetPhotoVerifiedDialog.newInstance()
        verificationDialog.setGetPhotoVerifiedListener { this.handleGetPhotoVerifiedClick() }
        verificationDialog.show(childFragmentManager, verificationDialog.javaClass.canonicalName)
    }

    /**
     * Registers the observers before the first request so its result is not missed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Statistic.getInstance().incrementEvent(
            hashMapOf(
                "name" to "enter",
                "place" to "feed"
            )
        )
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "modern_feed")

        viewInit()

        // The parent shows loading only while a load runs and the adapter is empty, so later page
        // loads do not cover cards already on screen. On success each card gets this fragment as
        // listener before the adapter receives the list. The error flag is forwarded on every
        // emission.
        viewModel.cardsPoolLiveData.observe(viewLifecycleOwner, Observer { state ->
            parentViewModel.setLoading(state.loading && adapter.count <= 0)

            if (!state.loading && !state.error) {
                for (item in state.list) {
                    if (item is GameCard) {
                        item.setActivityListener(this@GameFragment)
                    }
                }
                if (state.list.isEmpty()) {
                    StatisticsManager.getInstance().send("ACTIVITY_MEETING", "empty_pool")
                }

                adapter.setData(state.list)
                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING",
                    "on_pool_cards_render")

                Statistic.getInstance().incrementEvent(
                    hashMapOf(
                        "name" to "render",
                        "place" to "cards_pool"
                    )
                )
            }

            parentViewModel.setError(state.error)
        })

        // A retry from the parent reloads with the view model's default arguments.
        parentViewModel.retryClick.observe(viewLifecycleOwner) { needRetry ->
            if (needRetry) {
                viewModel.getCardsPool()
            }
        }

        // The first load uses an empty list, page 1 and an empty pool, the same pattern
        // isAdapterAboutToEmpty uses with the adapter's pool.
        viewModel.getCardsPool(ArrayList(), 1, ArrayList())
    }

    override fun removeFirstItem() {
        adapter.removeFirstItem()
    }

    override fun saveAnswer(placeId: String?, type: String?) {
    }

    /**
     * Called back by cards to swipe left, with the same 800 ms animation as the dislike button.
     */
    override fun selectLeft() {
        val setting: SwipeAnimationSetting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Left)
            .setDuration(800)
            .setInterpolator(FastOutSlowInInterpolator())
            .build()
        cardStackLayoutManager.setting.swipeAnimationSetting = setting
        binding.photos.swipe()
    }

    /**
     * Called back by cards to swipe right, going through onRightCardExit like the like button.
     */
    override fun selectRight() {
        val setting: SwipeAnimationSetting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Right)
            .setDuration(800)
            .setInterpolator(FastOutSlowInInterpolator())
            .build()
        cardStackLayoutManager.setting.swipeAnimationSetting = setting
        binding.photos.swipe()
    }

    /**
     * Only user cards with a known partner continue. A click of type "3" is stored and flushed at
     * once instead of waiting for onPause. The mutual screen opens only when the config does not
     * call for a popup after the response.
     */
    override fun showMutual(withUser: UserModel?, card: GameCard?) {
        if (card !is GameCardUser) {
            return
        }

        if (withUser != null) {
            viewModel.storeClick(card.getClick("3"))
            viewModel.sendClicks()

            BIDashboardEvents().sendApPhotoLike(BIDashboardConsts.PLACEMENT_ID_MUTUAL)

            if (!MeetingConfigProvider.getInstance().isPopupMutualAfterResponse()) {
                showMutualActivity(withUser)
            }
        }
    }

    /**
     * Routes a card's left-swipe request through the same programmatic swipe as selectLeft.
     */
    override fun swipeCardLeft() {
        selectLeft()
    }

    /**
     * This and the following overrides through showWannaTalk have empty bodies, so these requests
     * from cards or from the stack are ignored on this screen.
     */
    override fun notifyDataSetChanged() {

    }

    override fun buyBoostAttention(price: Int) {

    }

    override fun buySendBomb(bombId: String?, price: Int, needNotVip: Boolean) {

    }

    override fun buyTriplePopularity(price: Int, needNotVip: Boolean) {

    }

    override fun buyWannaTalk(price: Int, needNotVip: Boolean) {

    }

    override fun buyWantHere(price: Int) {

    }

    override fun onCardCanceled() {

    }

    override fun openBuyCoins() {

    }

    override fun onCardDragging(direction: Direction?, ratio: Float) {

    }

    override fun onCardRewound() {

    }

    override fun openBuyVip(needNotVip: Boolean) {

    }

    override fun openOfferWall() {

    }

    override fun openUploadPhoto() {

    }

    override fun removeFromCache(userId: String?) {

    }

    override fun sendGift(user: UserModel?, type: GiftGroup?, gift: Gift?) {

    }

    override fun showVideo(action: String?) {

    }

    override fun saveAnswer(id: String?, type: String?, changeSide: Boolean, user: UserModel?) {

    }

    override fun showVideoForGift(user: UserModel?, type: GiftGroup?, gift: Gift?) {

    }

    override fun showWannaTalk(withUser: UserModel?) {

    }

    /**
     * Stores the click for the next sendClicks. Both counters below are guarded by per-user
     * preference locks, so each fires at most once for the same user.
     */
    override fun saveAnswer(type: String?, click: Click?, user: UserModel?) {
        viewModel.storeClick(click)

        // Указываем что клик был обычный
        if (!SharedPrefs.getUserInstance().isLock("alreadyClickOnes")) {
            SharedPrefs.getUserInstance().lock("alreadyClickOnes")
            Statistic.getInstance().increment(55)
        }

        // Указываем что клик на нрав был первыйй
        if (type == "3" && !SharedPrefs.getUserInstance().isLock("alreadyClickYes")) {

            if (Statistic.getInstance().isFirstSession) {
                Statistic.getInstance().increment(2121)
            }

            if (Statistic.getInstance().isFirstDay) {
                Statistic.getInstance().increment(2120)
            }

            SharedPrefs.getUserInstance().lock("alreadyClickYes")
        }
    }

    /**
     * Runs when a card becomes the top card. It logs the first accent label of user cards, updates
     * the tracker's "fs_photo" property when it has changed, logs the feed view, then sets the
     * action panels and refreshes the holders for this card.
     */
    override fun onCardAppeared(view: View?, position: Int) {
        val card = adapter.getItem(position)

        when (card) {
            is GameCardUser -> {
                val labels = (card as GameCardUser).accentLabelModelList
                // Only the first label is reported, and only when the list is non-null and
                // non-empty.
                if (labels != null && labels.size > 0) {
                    val accentLabel = labels[0] as AccentLabelModel

                    val properties = HashMap<String, Any?>()
                    properties["label"] = accentLabel.icon
                    StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING",
                        "show_card_with_accent_label", properties
                    )
                }
            }
        }

        parentViewModel.user?.let {
            val userProperties: JSONObject? = PNDTracker.getInstance().getUserProperties()

            userProperties?.let { props ->
                try {
                    // An absent key gives null, which differs from any non-null status and
                    // triggers an update. Equal values skip the update.
                    val fsPhoto = props.optString("fs_photo", null)
                    if (it.pandaAvatarStatus != fsPhoto) {
                        props.put("fs_photo", it.pandaAvatarStatus)
                        PNDTracker.getInstance().updateUserProperties(props)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }

        PNDTracker.getInstance().logEvent("ap_photo_feed_view");
        ConversionEventsManager.logEvent("ap_photo_feed_view")

        // Panels are switched after the stats so the unread tooltip and its events follow the
        // card-shown logging.
        handleActionViewByCardType(card)
        adapter.updateHolders(card)
        isCardDisappear = true
    }

}
