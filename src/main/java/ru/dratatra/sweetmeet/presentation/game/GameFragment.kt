/*
 * Runs a swipeable card feed: GameViewModel loads a pool of cards, ModernGamePagerAdapter holds
 * them, and a CardStackLayoutManager shows them and calls this fragment back on every swipe. Each
 * swipe is routed by direction to onLeftCardExit, onRightCardExit or onCardExit, which remove the
 * top item, update counters, may show dialogs and, when the view model's swipe counters allow, put
 * an advert card on top. Button taps and adapter callbacks use the same path: they set a swipe
 * animation and call swipe() on the stack view. State shared across methods includes lastCard for
 * undo, dislikeCounter for the advert lock, and which action panel is visible. More cards are
 * requested when the top position comes within six items of the adapter's end.
 */
package ru.dratatra.sweetmeet.presentation.game

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import cloud.pelnevan.api.PNDTracker
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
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
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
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
import ru.dratatra.sweetmeet.presentation.BaseFragment
import ru.dratatra.sweetmeet.presentation.chat.PaidChatActivity
import ru.dratatra.sweetmeet.presentation.network.pojo.Click
import ru.dratatra.sweetmeet.presentation.paidmain.PaidMainViewModel
import ru.dratatra.sweetmeet.presentation.repository.FeedRepository
import ru.dratatra.sweetmeet.presentation.utils.createVM
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.FeedConfigProvider
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider
import ru.dratatra.sweetmeet.providers.advert.PlacementItemConfig
import ru.dratatra.sweetmeet.utils.MeetingConfigProvider
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.Utils
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardConsts
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

/**
 * Acts as the stack's CardStackListener, as the adapter's item listener, as the activity listener
 * of every GameCard it receives, and as the handler for verification badge taps. All these
 * callbacks end up in the same exit, advert and navigation helpers below.
 */
class GameFragment : BaseFragment<FragmentPaidGameBinding>(), OnGameCardItemListener,
    CardStackListener,
    GameCard.ActivityListener,
    ViewHolderUserDelegate.OnVerificationBadgeActionListener {

    /**
     * Names the two action panels that toggleActions switches. MAIN resolves through getMainAction
     * to one of two containers. UNREAD is the panel shown while an unread-message card is on top.
     */
    private enum class ACTION_TYPE { MAIN, UNREAD }

    /**
     * Scoped to the hosting activity. The fragment sends it the loading and error state and the
     * advert, inline and notification actions, and reads the current user from it.
     */
    private val parentViewModel: PaidMainViewModel by activityViewModels()

    /**
     * Created through createVM with a new FeedRepository. It owns the card pool LiveData, the
     * stored clicks and the swipe counters that decide when an advert or ad-intent log is due.
     */
    private val viewModel: GameViewModel by viewModels {
        createVM(this, GameViewModel(FeedRepository()))
    }

    /**
     * Lazy so that the fragment's context is available when it is built. Passing `this` as the
     * listener is what routes onCardSwiped, onCardAppeared and the other stack callbacks to this
     * fragment.
     */
    private val cardStackLayoutManager: CardStackLayoutManager by lazy {
        CardStackLayoutManager(context, this)
    }

    /**
     * Set to true in onCardAppeared and back to false in onCardDisappeared.
     */
    private var isCardDisappear = false
    /**
     * Created together with the fragment rather than the view, so its items live across view
     * recreation. onDestroyView therefore detaches only the card listeners and leaves the adapter
     * itself in place.
     */
    private val adapter = ModernGamePagerAdapter(this, this)
    /**
     * The number of seconds the dislike stays locked after an advert card is shown. It is read
     * from prefs with a default of 3, counted down by lockDislikeBtn and re-read from the same
     * pref once it reaches zero. prepareCardAdvert also reads it to report has_cooldown.
     */
    private var dislikeCounter = SharedPrefs.getInstance().getInt("swipeLockOnAdvertCardsInSec", 3)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Statistic.getInstance().incrementEvent(
            hashMapOf(
                "name" to "enter",
                "place" to "feed"
            )
        )
        MetricaManager.getInstance()
            .send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ACTIVITY_MEETING",
                "modern_feed"
            )

        // The pager and buttons are set up before the observers, so the adapter is already
        // attached when the first pool arrives.
        viewInit()

        // Loading is reported to the parent only while the adapter is empty. For example, a refill
        // that starts with 4 cards still on screen sends setLoading(false), so no loader covers
        // the visible stack.
        viewModel.cardsPoolLiveData.observe(viewLifecycleOwner) {
            parentViewModel.setLoading(it.loading && adapter.count <= 0)

            if (!it.loading && !it.error) {

                // Each GameCard gets this fragment as its activity listener before it reaches the
                // adapter. The safe cast skips items that are not GameCards.
                it.list.forEach { card ->
                    (card as? GameCard)?.setActivityListener(this@GameFragment)
                }

                // An empty successful pool is only reported to analytics here; adapter.setData
                // still runs with the empty list.
                if (it.list.isEmpty()) {

                    MetricaManager.getInstance()
                        .send(
                            "ACTIVITY_MEETING",
                            "empty_pool"
                        )
                }

                adapter.setData(it.list)

                MetricaManager.getInstance()
                    .send(
                        IStatSendable.STATS_PROVIDER.YA_METRICS,
                        "ACTIVITY_MEETING",
                        "on_pool_cards_render"
                    )

                Statistic.getInstance().incrementEvent(
                    hashMapOf(
                        "name" to "render",
                        "place" to "cards_pool"
                    )
                )
            }

            // Runs on every emission, so a successful load sends false and replaces an earlier
            // error state in the parent.
            parentViewModel.setError(it.error)
        }

        // A retry click requests the pool with getCardsPool's default arguments. A false value is
        // ignored.
        parentViewModel.retryClick.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.getCardsPool()
            }
        }

        // The first request sends no clicks and an empty current pool.
        viewModel.getCardsPool(arrayListOf(), 1, arrayListOf())
    }

    /**
     * Wires the paid-panel buttons to the same like, dislike and chat handlers used by the main
     * panel. It then sets up both action panels, shows MAIN and attaches the pager.
     */
    private fun viewInit() {
        with(binding) {

            paidGameDislike.setOnClickListener(::handleDislike)
            paidGameLike.setOnClickListener(::handleLike)
            paidGameChat.setOnClickListener(::handleChatClick)
        }

        initMainActions()
        initUnreadActionViews()
        // Explicitly shows MAIN at start. Later switches happen in handleActionViewByCardType,
        // depending on the card that appears on top.
        toggleActions(ACTION_TYPE.MAIN, true)
        initGamePager()

        MetricaManager.getInstance()
            .send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ACTIVITY_MEETING",
                "shown_paid_chatters_action_panel"
            )
    }

    /**
     * Binds the main panel. Yes and No reuse the swipe handlers, so a tap and a drag both end in
     * onCardSwiped.
     */
    private fun initMainActions() = with(binding) {
        gameUndoActionView.setOnClickListener {
            MetricaManager.getInstance().send("ACTIVITY_MEETING", "click_undo")
            undoSwipedCard()
        }
        gameAnswerNoButton.setOnClickListener(::handleDislike)
        gameAnswerYesButton.setOnClickListener(::handleLike)
        appendAction.gameSendMessageActionView.setOnClickListener(::handleChatClick)
    }

    /**
     * Binds the unread panel. Read swipes the top card down and opens its chat; Skip swipes it
     * left; Undo shares undoSwipedCard with the main panel.
     */
    private fun initUnreadActionViews() = with(binding) {
        unreadReadActionView.setOnClickListener {
            val card = adapter.getItem(0)
            // Read acts only when the item at index 0 is an unread-message card, because it needs
            // that card's user for the chat.
            if (card !is GameCardUserUnreadMessage) return@setOnClickListener
            val swipeAnimationSetting: SwipeAnimationSetting =
                SwipeAnimationSetting.Builder()
                    .setDirection(Direction.Bottom)
                    .setDuration(800)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .build()

            // The animation setting must be set before swipe(), because swipe() animates with
            // whatever setting the layout manager currently holds. A Bottom swipe reaches the else
            // branch of onCardSwiped, so the card goes through onCardExit without handleCardNo or
            // handleCardYes.
            cardStackLayoutManager.setSwipeAnimationSetting(swipeAnimationSetting)
            photos.swipe()

            MetricaManager.getInstance()
                .send(
                    IStatSendable.STATS_PROVIDER.YA_METRICS,
                    "ACTIVITY_MEETING",
                    "unread_message_card_open_chat"
                )
            Statistic.getInstance().incrementEvent(
                hashMapOf(
                    "name" to "click",
                    "type" to "read",
                    "source" to "unread_message_card",
                    "place" to "chat"
                )
            )

            // The chat opens with source unread_message_card instead of the default feed.
            onOpenChat(card.user, "unread_message_card")
        }

        unreadSkipActionView.setOnClickListener {
            val swipeAnimationSetting: SwipeAnimationSetting =
                SwipeAnimationSetting.Builder()
                    .setDirection(Direction.Left)
                    .setDuration(800)
                    .setInterpolator(FastOutSlowInInterpolator())
                    .build()

            // A Left swipe goes through onLeftCardExit, the same route as a dislike.
            cardStackLayoutManager.setSwipeAnimationSetting(swipeAnimationSetting)
            photos.swipe()

            MetricaManager.getInstance()
                .send(
                    IStatSendable.STATS_PROVIDER.YA_METRICS,
                    "ACTIVITY_MEETING",
                    "unread_message_card_dislike"
                )
            Statistic.getInstance().incrementEvent(
                hashMapOf(
                    "name" to "card_action",
                    "type" to "dislike",
                    "source" to "unread_message_card",
                    "place" to "feed"
                )
            )
        }

        unreadUndoActionView.setOnClickListener {
            MetricaManager.getInstance().send("ACTIVITY_MEETING", "click_undo")
            undoSwipedCard()
        }

        // Undo starts disabled and is enabled only after a left swipe stores a user card in
        // lastCard.
        updateUndoButtonState(false)
    }

    /**
     * Cards can be dragged by hand and swiped by code, but only horizontally. Six cards are laid
     * out at once, and a drag is committed as a swipe past 0.3 of the swipe distance.
     */
    private fun initGamePager() {
        with(cardStackLayoutManager) {
            setCanScrollHorizontal(true)
            setCanScrollVertical(false)
            setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
            setStackFrom(StackFrom.None)
            setVisibleCount(6)
            setDirections(Direction.HORIZONTAL)
            setSwipeThreshold(0.3f)
        }

        // The layout manager is set before the adapter, so the adapter's items are laid out by the
        // configured card stack.
        binding.photos.setLayoutManager(cardStackLayoutManager)
        Utils.disableClipOnParents(binding.photos)
        binding.photos.setAdapter(adapter)
    }

    /**
     * Likes by swiping the top card right over 800 ms. The result is handled in the Right branch
     * of onCardSwiped, exactly as with a manual drag.
     */
    private fun handleLike(view: View) {
        val swipeAnimationSetting: SwipeAnimationSetting =
            SwipeAnimationSetting.Builder()
                .setDirection(Direction.Right)
                .setDuration(800)
                .setInterpolator(FastOutSlowInInterpolator())
                .build()

        cardStackLayoutManager.setSwipeAnimationSetting(swipeAnimationSetting)

        binding.photos.swipe()
    }

    /**
     * Dislikes with the same mechanism as handleLike, in the Left direction.
     */
    private fun handleDislike(view: View) {
        val swipeAnimationSetting: SwipeAnimationSetting =
            SwipeAnimationSetting.Builder()
                .setDirection(Direction.Left)
                .setDuration(800)
                .setInterpolator(FastOutSlowInInterpolator())
                .build()

        cardStackLayoutManager.setSwipeAnimationSetting(swipeAnimationSetting)

        binding.photos.swipe()
    }

    /**
     * Opens a chat only for a GameCardUser at index 0. Taps on other card types do nothing.
     */
    private fun handleChatClick(view: View) {
        val card = adapter.getItem(0)
        if ((card !is GameCardUser)) return
        val userId = card.user.id
        openChat(userId)
    }

    /**
     * Launches PaidChatActivity with the user id and source under the key strings it reads. The
     * source defaults to feed.
     */
    private fun openChat(uid: String, source: String = "feed") {
        val intent = Intent(context, PaidChatActivity::class.java).apply {
            putExtra("ModernChatFragment.PARAM_USER_ID", uid)
            putExtra("ModernChatFragment.FROM_SOURCE", source)
        }
        startActivity(intent)
    }

    override fun onCardDragging(direction: Direction?, ratio: Float) {
        // no-op
    }

    /**
     * By the time this callback runs, topPosition has already moved past the swiped card, so the
     * card is read one position back, with a floor of 0. For example, topPosition 1 reads item 0.
     */
    override fun onCardSwiped(direction: Direction?) {

        val itemPosition = max(cardStackLayoutManager.topPosition - 1, 0)

        when (direction) {
            Direction.Left -> {
                (adapter.getItem(itemPosition) as? GameCardUser)?.let {
                    // Only user cards can be undone. A left swipe stores the card and enables
                    // undo; a right swipe clears it; any other direction leaves the previous
                    // lastCard in place.
                    lastCard = it
                    updateUndoButtonState(true)
                }
                onLeftCardExit(adapter.getItem(itemPosition))
            }

            Direction.Right -> {
                lastCard = null
                onRightCardExit(adapter.getItem(itemPosition))
            }

            else -> onCardExit(adapter.getItem(itemPosition))
        }

        // Checked after the exit handling, so the refill threshold uses the layout manager's new
        // top position.
        isAdapterAboutToEmpty()
    }

    override fun onCardRewound() {}

    override fun onCardCanceled() {}

    override fun onCardAppeared(view: View?, position: Int) {
        val gameCard = adapter.getItem(position)
        if (gameCard is GameCardUser) {
            // Only the first accent label is reported, by its icon, and only when the card has at
            // least one label.
            if ((gameCard.getAccentLabelModelList() != null) && (gameCard
                    .getAccentLabelModelList().size > 0)
            ) {
                val firstAccentLabel: AccentLabelModel =
                    gameCard.getAccentLabelModelList().get(0)
                val params: MutableMap<String, Any> = HashMap()
                params["label"] = firstAccentLabel.getIcon()
                MetricaManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.YA_METRICS,
                    "ACTIVITY_MEETING",
                    "show_card_with_accent_label",
                    params
                )
            }
        }
        val userModel = parentViewModel.user
        if (userModel != null) {
            // The stored fs_photo property is rewritten only when it differs from the user's
            // pandaAvatarStatus. optString with a null fallback gives null for a missing key, so
            // the first non-null status is always written.
            val jsonObject = PNDTracker.getInstance().userProperties
            if (jsonObject != null) {
                try {
                    val storedStatus =
                        jsonObject.optString("fs_photo", null)
                    if (userModel.pandaAvatarStatus != storedStatus) {
                        jsonObject.put(
                            "fs_photo",
                            userModel.pandaAvatarStatus
                        )
                        PNDTracker.getInstance().updateUserProperties(jsonObject)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (n: NullPointerException) {
                    n.printStackTrace()
                }
            }
        }

        PNDTracker.getInstance().logEvent("ap_photo_feed_view")

        // The panel matches the new top card, and then the adapter's holders are updated for that
        // card.
        handleActionViewByCardType(gameCard)
        adapter.updateHolders(gameCard)
        this.isCardDisappear = true
    }

    override fun onCardDisappeared(view: View?, position: Int) {
        this.isCardDisappear = false
    }

    /**
     * The last-chance dialog needs both the pref flag and a mutual user. handleCardNo runs for
     * every GameCard, and every exit, whatever its type, continues to onCardExit.
     */
    private fun onLeftCardExit(card: Any) {
        val pref = SharedPrefs.getInstance()
        val showLastChanceMutualDialog =
            pref.getBoolean("showLastChanceMutualDialog", false)

        if (card is GameCard) {
            if (card is GameCardUser && showLastChanceMutualDialog) {
                val user = card.getUser()
                if (user.isMutual()) {
                    showLastChanceMutualDialog(user)
                }
            }
            card.handleCardNo()
        }
        onCardExit(card)
    }

    /**
     * After a like, the send-message dialog is throttled by a delay in seconds; the default is
     * 12*60*60 = 43200 seconds. For example, a last like at 1000 and now 44300 gives 43300 >=
     * 43200, so the timestamp is saved and the dialog is shown. The stored default of 0 lets the
     * first like through.
     */
    private fun onRightCardExit(card: Any) {
        if (card is GameCard) {
            if (card is GameCardUser) {
                val showDialog =
                    SharedPrefs.getInstance().getBoolean("isShowSendMessageDialog", false)
                val delayPeriod =
                    SharedPrefs.getInstance().getInt("sendMessageDelayInSecs", 12 * 60 * 60)
                if (showDialog) {
                    val lastLikeTimestamp =
                        SharedPrefs.getInstance().getLong("lastLikeTimestamp", 0)
                    // Seconds, to match the delay and the value written by
                    // saveTimestampOfSendMessageDialog.
                    val currentTimestamp = System.currentTimeMillis() / 1000
                    val timePassed = currentTimestamp - lastLikeTimestamp
                    if (timePassed >= delayPeriod) {
                        saveTimestampOfSendMessageDialog(currentTimestamp)
                        showSendMessageDialog((card).getUser(), card.getCardNmber())
                    }
                }
            }
            // Liking an unread-message card shows the read-attention dialog, tagged with the card
            // number and the popup source.
            if (card is GameCardUserUnreadMessage) {
                val dialog = ReadMessageAttentionDialog.newInstance(card.user)
                dialog.setCardNumber(card.getCardNmber())
                dialog.setSource("unread_message_card_popup")
                dialog.show(
                    childFragmentManager,
                    ReadMessageAttentionDialog::class.java.canonicalName
                )
            }
            // handleCardYes runs after any dialog has been shown and before the shared exit
            // cleanup.
            card.handleCardYes()
        }
        onCardExit(card)
    }


    /**
     * The common tail of every card exit. It removes the top item, restores the UI if the leaving
     * card was an advert, counts ordinary swipes toward the next advert, may insert that advert,
     * and then releases the card.
     */
    private fun onCardExit(card: Any) {
        val user = parentViewModel.user
        val isVip = user?.isVip ?: false

        // Decrement counter for accent labels.
        if (FeedConfigProvider.getInstance().isAccentLabelsEnabled() && (card is GameCardUser)) {
            FeedConfigProvider.getInstance().decrementAccentLabelsCounter()
        }

        // Removing the first item keeps the adapter's index 0 equal to the card now on top, which
        // the button handlers rely on.
        removeFirstObjectInAdapter()
        // When an advert card leaves, this undoes what prepareCardAdvert set. The swipe count is
        // reset, the inline and motivator actions are restored, the next card advert is preloaded,
        // and notifications are unmuted.
        if ((card is ICardAdvertable)) {
            parentViewModel.setNoPhotoMotivatorAction(PaidMainViewModel.NoPhotoMotivatorAction.SHOW)
            viewModel.resetSwipedCardCount()
            parentViewModel.setInlineAction(PaidMainViewModel.InlineAdAction.INIT)
            parentViewModel.setPreloadAdvertByType(PaidMainViewModel.PreloadAdvertType.CARDS)

            // Restores the lock that matches the mode used when the advert was shown: swipe
            // blocking in alternative mode, hidden buttons otherwise.
            if (AdvertSettingsProvider.getInstance()
                    .isAlternativeNativeCardBehaviourEnabled()
            ) {
                binding.photos.setIsCardBlocked(false)
                cardStackLayoutManager.setCanScrollHorizontal(true)
            } else {
                binding.gameUndoActionView.visibility = View.VISIBLE
                binding.rlGameAnswerYesButton.visibility = View.VISIBLE
                binding.appendAction.root.visibility = View.VISIBLE
            }

            toggleView(binding.gameAnswerYesButton, true)
            toggleView(binding.gameAnswerNoButton, true)
            toggleView(binding.appendAction.gameSendMessageActionView, true)
            parentViewModel.setNotificationMuted(false)
        } else if (AdvertSettingsProvider.getInstance()
                .isEnabledNativeCardsInTabsNavigation()
        ) {
            // Only non-advert cards are counted toward the next advert. For non-VIP users, the
            // view model decides when the ad-intent log is sent.
            viewModel.incrementSwipedCardCount()
            viewModel.incrementTotalSwipedCards()

            if (!isVip && viewModel.isNeedToSendAdLogIntent()) sendLogAdIntent()
        }

        // Checked after the counters for every exit, including an advert card's own exit. The view
        // model's answer decides whether a new advert is put on top.
        if (AdvertSettingsProvider.getInstance().isEnabledNativeCardsInTabsNavigation()
            && !isVip && viewModel.isNeedToShowAdvert()
        ) {
            handleCardAdvert(card)
        }

        if (card is GameCard) {
            // The card's destroy hook runs and its listener is cleared, so a card that has left no
            // longer calls back into this fragment.
            card.handleCardDestroy()
            card.setActivityListener(null)
        }

    }

    /**
     * Switches panels only on a change. If the wanted panel is already visible it returns early,
     * so the tooltip and stats fire once when entering a run of unread cards. For example, two
     * unread cards in a row show one tooltip.
     */
    private fun handleActionViewByCardType(card: GameCard?) {
        if (card == null) return

        val paidActionVisible = binding.paidGameActions.visibility == View.VISIBLE
        val unreadActionVisible = binding.gameUnreadAction.visibility == View.VISIBLE

        when (card.viewType) {
            IGameCardViewType.CardType.USER -> {
                // The USER case checks paidGameActions visibility, and then shows MAIN and hides
                // UNREAD.
                if (paidActionVisible) return
                toggleActions(ACTION_TYPE.MAIN, true)
                toggleActions(ACTION_TYPE.UNREAD, false)
            }

            IGameCardViewType.CardType.USER_UNREAD_MESSAGE -> {
                if (unreadActionVisible) return
                toggleActions(ACTION_TYPE.MAIN, false)
                toggleActions(ACTION_TYPE.UNREAD, true)
                // A tooltip is anchored above the Read button. Int.MIN_VALUE is the Balloon
                // library's wrap-content height, and the fragment as lifecycle owner ties the
                // tooltip to the fragment's lifecycle.
                Balloon.Builder(SweetMeet.getAppContext())
                    .setWidth(182)
                    .setHeight(Int.MIN_VALUE)
                    .setCornerRadius(12f) // you can alter corner radius of the balloon
                    .setBackgroundColor(
                        SweetMeet.getAppContext().resources
                            .getColor(R.color.sm_absolute_white)
                    ) //set a background color
                    .setText(getString(R.string.unread_message_card_action_read_tooltip))
                    .setTextTypeface(R.font.lato_regular)
                    .setTextSize(14f) //set text size of your tooltip message
                    .setDismissWhenTouchOutside(true) //decide whether popup window will dismiss when touched outside
                    .setFocusable(false) //decide whether popup window will focus or not
                    .setTextColor(
                        SweetMeet.getAppContext().resources
                            .getColor(R.color.sm_absolute_black)
                    ) //set an text color
                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    .setLifecycleOwner(this)
                    .setArrowPosition(0.9f)
                    .setArrowSize(10)
                    .setPadding(10)
                    .build()
                    .showAlignTop(binding.unreadReadActionView)
                MetricaManager.getInstance()
                    .send(
                        IStatSendable.STATS_PROVIDER.YA_METRICS,
                        "ACTIVITY_MEETING",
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

            else -> {}
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden panel takes no layout space.
     */
    private fun toggleActions(type: ACTION_TYPE, visible: Boolean) {

        when (type) {
            ACTION_TYPE.MAIN -> getMainAction().visibility =
                if (visible) View.VISIBLE else View.GONE

            ACTION_TYPE.UNREAD -> binding.gameUnreadAction.visibility =
                if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Uses the paid panel when paid chatters are enabled and the plain answer container otherwise.
     * Both the MAIN toggling and the initial display depend on this choice.
     */
    private fun getMainAction(): ViewGroup {
        return (if (PaidChattersConfigProvider.isPaidChattersEnable())
            binding.paidGameActions else binding.gameAnswerActionContainer)
    }

    /**
     * A single slot, so only the most recent left-swiped user card can be restored. A second undo
     * without a new left swipe does nothing.
     */
    private var lastCard: GameCard? = null
    private fun undoSwipedCard() {

        lastCard?.let {

            // The card's stored click is dropped, its listener is reattached (onCardExit cleared
            // it) and it goes back on top of the adapter.
            viewModel.deleteLastClick()
            it.setActivityListener(this)
            adapter.addItemOnTop(it)
            adapter.notifyDataSetChanged()
            lastCard = null

            // Increment counter for Accent labels feature if previous card was GameCardUser card
            if (FeedConfigProvider.getInstance().isAccentLabelsEnabled()) {
                FeedConfigProvider.getInstance().incrementAccentLabelsCounter()
            }
        }

        // Undo is disabled even when lastCard was null, so the buttons never stay enabled without
        // a card to restore.
        updateUndoButtonState(false)
    }

    /**
     * Both undo buttons share one state. A disabled button is dimmed to 0.2 alpha.
     */
    private fun updateUndoButtonState(active: Boolean) = with(binding) {
        unreadUndoActionView.isEnabled = active
        unreadUndoActionView.alpha = if (active) 1f else 0.2f
        gameUndoActionView.isEnabled = active
        gameUndoActionView.alpha = if (active) 1f else 0.2f
    }


    /**
     * Stores seconds under lastLikeTimestamp, which onRightCardExit compares against the delay.
     */
    private fun saveTimestampOfSendMessageDialog(timestamp: Long) {
        SharedPrefs.getInstance().set("lastLikeTimestamp", timestamp)
    }

    private fun showLastChanceMutualDialog(user: UserModel) {
        val dialog = MutualFullScreenDialog.newInstance(user)
        dialog.show(childFragmentManager, "FullScreenMutualDialog")
    }

    /**
     * The enableSayHelloFromPopup pref chooses between the custom-message and the not-custom
     * dialog. In both cases the card number is set only while the adapter still has items, and the
     * source is set after show().
     */
    private fun showSendMessageDialog(user: UserModel, number: Int) {
        val prefs = SharedPrefs.getInstance()
        val shouldShowHelloPopup =
            prefs.getBoolean("enableSayHelloFromPopup", false)

        if (!shouldShowHelloPopup) {
            val dialog = SendMessageDialog.newInstance(user)
            dialog.show(childFragmentManager, "SendMessageDialog")
            if (adapter.getCount() > 0) {
                dialog.setCardNumber(number)
            }
            dialog.setSource("feed_popup_send_message")
        } else {
            val dialog = SendNotCustomMessageDialog.newInstance(user)
            dialog.show(childFragmentManager, "SendNotCustomMessageDialog")
            if (adapter.getCount() > 0) {
                dialog.setCardNumber(number)
            }
            dialog.setSource("feed_popup_hello_send_message")
        }
    }

    /**
     * The activity-listener callbacks from here through the second saveAnswer have empty bodies in
     * this fragment.
     */
    override fun removeFromCache(key: String?) {
    }

    override fun openOfferWall() {

    }

    override fun sendGift(giftUser: UserModel?, giftGroup: GiftGroup?, gift: Gift?) {

    }

    override fun openBuyCoins() {

    }

    override fun buyBoostAttention(coins: Int) {
        // * no-op
    }

    override fun buySendBomb(id: String?, coins: Int, fromButton: Boolean) {
        // * no-op
    }

    override fun buyTriplePopularity(coins: Int, fromButton: Boolean) {
        // * no-op
    }

    override fun buyWantHere(coins: Int) {
        // * no-op
    }

    override fun buyWannaTalk(coins: Int, fromButton: Boolean) {
        // * no-op
    }

    override fun showVideo(zone: String?) {
        // * no-op
    }

    override fun showVideoForGift(
        giftUser: UserModel?,
        giftGroup: GiftGroup?,
        gift: Gift?
    ) {
        // * no-op
    }

    override fun showWannaTalk(userModel: UserModel?) {
        // * no-op
    }

    override fun openBuyVip(trial: Boolean) {
        // * no-op
    }

    override fun openUploadPhoto() {
        // * no-op
    }

    override fun saveAnswer(hashedID: String?, answer: String?) {
        // * no-op
    }

    override fun saveAnswer(
        hashedID: String?,
        answer: String?,
        isHasAdditionalFields: Boolean,
        user: UserModel?
    ) {
        //* no-op
    }

    /**
     * Opens the profile with a source that depends on whether the app was opened from the
     * missed-match push. PARAM_FROM and source compute the same value from opposite forms of the
     * condition.
     */
    override fun onOpenProfile(userModel: UserModel?) {
        if (userModel != null) {
            val profileIntent = Intent(activity, ProfileActivity::class.java).apply {
                putExtra("ProfileActivity.PARAM_USER_ID", userModel.id)
                putExtra("ProfileActivity.PARAM_FROM_GAME", true)
                putExtra(
                    "ProfileActivity.PARAM_FROM",
                    if (SweetMeet.IsOpenedFromComeBackSheLikesYouPush()) "push_you_missed_match" else "feed"
                )
                putExtra(
                    "source",
                    if (!SweetMeet.IsOpenedFromComeBackSheLikesYouPush()) "feed" else "push_you_missed_match"
                )
            }

            startActivity(profileIntent)

            // The profile view is reported to the dashboard, and to Statistic with the viewed
            // user's id.
            val dashboardEvents = BIDashboardEvents()
            dashboardEvents.sendApProfileView(BIDashboardProfileSourcesConst.FEED)
            Statistic.getInstance().incrementEvent(
                hashMapOf(
                    "name" to "enter",
                    "place" to "profile",
                    "source" to "feed",
                    "uid" to userModel.id
                )
            )
        }
    }

    /**
     * Every answer stores its click for a later send. The two one-time statistics are guarded by
     * user-scoped locks, so each counts at most once per lock.
     */
    override fun saveAnswer(answer: String?, json: Click?, user: UserModel?) {
        viewModel.storeClick(json)

        // stats
        if (!SharedPrefs.getUserInstance().isLock("alreadyClickOnes")) {
            SharedPrefs.getUserInstance().lock("alreadyClickOnes")
            Statistic.getInstance().increment(55)
        }

        // The answer value "3" is the same one showMutual passes to getClick. The first-session
        // and first-day counters are each checked independently.
        if (answer == "3" && !SharedPrefs.getUserInstance().isLock("alreadyClickYes")) {
            if (Statistic.getInstance().isFirstSession()) {
                Statistic.getInstance().increment(2121)
            }

            if (Statistic.getInstance().isFirstDay()) {
                Statistic.getInstance().increment(2120)
            }

            SharedPrefs.getUserInstance().lock("alreadyClickYes")
        }

    }

    /**
     * A mutual match on a user card stores a click and sends all stored clicks at once, instead of
     * waiting for onPause.
     */
    override fun showMutual(userModel: UserModel?, card: GameCard?) {

        if (card is GameCardUser) {

            if (userModel != null) {

                viewModel.storeClick(card.getClick("3"))
                viewModel.sendClicks()

                BIDashboardEvents().sendApPhotoLike(BIDashboardConsts.PLACEMENT_ID_MUTUAL)

                // The mutual screen opens here only when the config does not show a popup after
                // the response.
                if (!MeetingConfigProvider.getInstance().isPopupMutualAfterResponse) {
                    showMutualActivity(userModel)
                }
            }
        }
    }

    /**
     * The user is also added as a Parcelable extra on top of what getMutualIntent puts in,
     * together with a feed source.
     */
    private fun showMutualActivity(mutualUserModel: UserModel) {
        val mutualActivityIntent =
            MutualModernActivity.getMutualIntent(context, mutualUserModel).apply {
                putExtra("MutualActivity.PARAM_USER", mutualUserModel as Parcelable)
                putExtra("source", "feed")
            }
        startActivity(mutualActivityIntent)
    }

    /**
     * Asks for more cards when the top position is exactly six items from the end. For example,
     * with 20 items the request fires at topPosition 14. With fewer than six items the threshold
     * becomes 0. Because the check is an equality, each threshold is crossed once.
     */
    private fun isAdapterAboutToEmpty() {
        if (cardStackLayoutManager.topPosition
            == max(adapter.itemCount - 6, 0)
        ) {

            val clicks = ArrayList<Click>()
            // Sends an empty click list and the adapter's current user pool with the request.
            viewModel.getCardsPool(clicks, 1, adapter.currentUserPool)
        }
    }

    private fun removeFirstObjectInAdapter() {
        adapter.removeFirstItem()
    }

    /**
     * Lets a card remove the top item through its listener, the same way onCardExit does.
     */
    override fun removeFirstItem() {
        adapter.removeFirstItem()
    }

    override fun notifyDataSetChanged() {
        // * no-op
    }

    /**
     * The public listener variant always uses the default feed source. The private overload below
     * lets callers pass their own source.
     */
    override fun onOpenChat(userModel: UserModel?) {
        if (userModel != null) {
            openChat(userModel.id)
        }
    }

    private fun onOpenChat(userModel: UserModel?, source: String = "feed") {
        if (userModel != null) {

            openChat(userModel.id, source)
        }
    }

    /**
     * Used by cards to dislike themselves. It runs the same left animation as handleDislike, so
     * the exit goes through onCardSwiped.
     */
    override fun selectLeft() {
        val swipeAnimationSetting: SwipeAnimationSetting =
            SwipeAnimationSetting.Builder()
                .setDirection(Direction.Left)
                .setDuration(800)
                .setInterpolator(FastOutSlowInInterpolator())
                .build()

        cardStackLayoutManager.setSwipeAnimationSetting(swipeAnimationSetting)

        binding.photos.swipe()
    }

    /**
     * The right-swipe counterpart of selectLeft, producing a like through onCardSwiped.
     */
    override fun selectRight() {
        val swipeAnimationSetting: SwipeAnimationSetting =
            SwipeAnimationSetting.Builder()
                .setDirection(Direction.Right)
                .setDuration(800)
                .setInterpolator(FastOutSlowInInterpolator())
                .build()

        cardStackLayoutManager.setSwipeAnimationSetting(swipeAnimationSetting)

        binding.photos.swipe()

    }

    /**
     * Clicks are passed to the card itself. Items that are not GameCards are ignored.
     */
    override fun onItemClicked(itemData: Any?) {
        if (itemData is GameCard) {
            itemData.handleCardClick()
        }
    }

    override fun swipeCardLeft() {
        selectLeft()
    }

    /**
     * The click is always reported. The verification dialog appears only for an unverified user
     * who already has an avatar, and its button opens the verification activity.
     */
    override fun onVerificationClick() {
        //* sending analytics
        val params: MutableMap<String, Any> = HashMap()
        params["source"] = "card"
        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "VERIFICATION",
            "on_badge_click",
            params
        )


        if (!CurrentUserManager.getInstance().get().isVerified() &&
            PhotoManager.getInstance().hasAvatar()
        ) {
            val dialog = GetPhotoVerifiedDialog.newInstance()
            dialog.setGetPhotoVerifiedListener {
                handleGetPhotoVerifiedClick()
            }
            dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
        }
    }

    private fun handleGetPhotoVerifiedClick() {
        val photoVerifyIntent = Intent(context, ModernVerificationActivity::class.java)
        startActivity(photoVerifyIntent)
    }


    override fun onResume() {
        super.onResume()
        MetricaManager.getInstance().send("ACTIVITY_MEETING", "on_resume")
    }

    /**
     * Stored clicks are sent whenever the fragment pauses, so answers are not held past leaving
     * the screen.
     */
    override fun onPause() {
        super.onPause()

        viewModel.sendClicks()
    }

    /**
     * The adapter outlives the view, so its cards' listeners are detached here to stop them
     * calling into a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        adapter.removeActivityListeners()
    }

    /**
     * Skips entirely while a global countdown is configured for feed cards and the global place is
     * not yet due. Otherwise it logs the try trigger to every stats channel and goes on to
     * prepareCardAdvert.
     */
    private fun handleCardAdvert(card: Any) {

        Log.i("==adv", "CAN SHOW")
        MetricaManager.getInstance().send("ADS", "try_show_meeting")

        if ((AdvertSettingsProvider.getInstance()
                .isHasGlobalCountDown(AdsMediationBase.Places.FEED_CARD) && !SweetMeet.isTimeToShowAdvertInPlace(
                PlacementItemConfig.PLACE.GLOBAL
            ))
        ) {
            return
        }

        val advertLoader: AdsCardsMediation =
            viewModel.cardsMediationProvider.getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_CARD)
        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "AD_INTENT",
            "cards_intent"
        )
        val params: MutableMap<String, Any> = HashMap()
        params["type"] = "feed"
        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "ADS_NEW",
            "show_try_trigger", params
        )
        advertLoader.sendAdStatusToServer("show_try_trigger")

        val statParams: HashMap<String, String> = HashMap()
        statParams["name"] = "advert_try_trigger"
        statParams["placement"] = "feed"
        Statistic.getInstance().incrementEvent(statParams)

        prepareCardAdvert(advertLoader)
    }

    /**
     * Inserts an advert card only when the loader has an ad loaded. Otherwise it reports the
     * loader state and, if the loader is neither loaded nor loading, asks the parent to preload
     * one.
     */
    private fun prepareCardAdvert(advertLoader: AdsCardsMediation?) {
        if ((advertLoader == null) || !advertLoader.isLoaded()) {
            if (advertLoader != null) {
                advertLoader.sendAdvertStateEvent()
            }

            if ((advertLoader != null) && (!advertLoader.isLoaded() && !advertLoader.isLoading())) {
                parentViewModel.setPreloadAdvertByType(PaidMainViewModel.PreloadAdvertType.CARDS)
            }
            return
        }

        val currentProvider = advertLoader.getCurrentProvider()

        // Each provider constant maps to its card type, built around the loader's current adapter
        // cast to that provider's adapter class. Any other provider gives null.
        val card: GameCard? = when (currentProvider) {
            AdsMediationBase.Providers.MAX_CARDS_NATIVE -> GameCardAdvertMax(advertLoader.getCurrentAdapter() as MaxNativeCardsAdapter)
            AdsMediationBase.Providers.ADMOB_CARDS_NATIVE -> GameCardAdvertAdmob(advertLoader.getCurrentAdapter() as AdmobNativeCardsAdAdapter)
            AdsMediationBase.Providers.MAX_MREC -> GameCardAdvertMaxMrec(advertLoader.getCurrentAdapter() as MaxInlineMrecAdAdapter)
            AdsMediationBase.Providers.YANDEX_CARD -> GameCardAdvertYandex(advertLoader.getCurrentAdapter() as YandexNativeCardsAdsMediationAdapter)
            else -> null
        }

        // An unknown provider still triggers a preload request, so a later exit can try again.
        if (card == null) {
            parentViewModel.setPreloadAdvertByType(PaidMainViewModel.PreloadAdvertType.CARDS)
            return
        }
        val  currentAdUnit = advertLoader.getCurrentAdUnit()

        // has_cooldown reports whether a dislike lock will run, which is true whenever
        // dislikeCounter is above zero.
        val  params: MutableMap<String, Any> =
            hashMapOf("has_cooldown" to (if (dislikeCounter <= 0) "false" else "true"))

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ACTIVITY_MEETING", "feed_ad_card_shown", params)

        // The real place id is added only when it is non-empty; the requested place id is always
        // sent.
        if (currentAdUnit != null) {
            val  params: MutableMap<String, Any> = HashMap()
            params["placement_id"] = currentAdUnit.placementId

            val  placeIdReal: String = advertLoader.getRealPlaceId()
            if (placeIdReal.length > 0) {
                params["placement_string_real"] = placeIdReal
            }
            val  placeIdRequested: String = advertLoader.getPlaceId()
            params["placement_string_requested"] = placeIdRequested
            params["provider_id"] = currentAdUnit.providerId.toString()
            params["block_id"] = currentAdUnit.blockId
            MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "placement_show_ok", params)
            advertLoader.sendAdStatusToServer("placement_show_ok", currentAdUnit.blockId)
        }

        if (currentAdUnit != null && currentAdUnit.placementId != null) {
            val params: HashMap<String, String> = HashMap()
            params["name"] = "advert_view"
            params["placement_id"] = currentAdUnit.placementId

            val  placeIdReal: String = advertLoader.getRealPlaceId()
            if (placeIdReal.length != 0) {
                params["placement_string_real"] = placeIdReal
            }
            val  placeIdRequested: String = advertLoader.getPlaceId()
            params["placement_string_requested"] = placeIdRequested
            params["block_id"] = currentAdUnit.blockId
            Statistic.getInstance().incrementEvent(params)
        }

        // From here the screen is switched into advert mode: the motivator and inline ads are
        // hidden, MAIN is shown, chat is dimmed and undo is disabled. onCardExit reverses these
        // steps when the advert card leaves.
        parentViewModel.setNoPhotoMotivatorAction(PaidMainViewModel.NoPhotoMotivatorAction.HIDE)

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADVERT_FULLSCREEN_SHOW", "show")
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "AD_SHOW", "cards_show")
        toggleActions(ACTION_TYPE.MAIN, true)
        toggleView(binding.appendAction.gameSendMessageActionView, false)
        updateUndoButtonState(false)
        parentViewModel.setInlineAction(PaidMainViewModel.InlineAdAction.HIDE)

        // The advert goes on top of the stack, so it becomes the next card the user sees.
        adapter.addItemOnTop(card)

        adapter.notifyDataSetChanged()
        // Resets both the shared static view counter and the view model's swipe count, so the next
        // advert is counted from this one.
        BaseGameFragment.mCountViewsCards = 0
        viewModel.resetSwipedCardCount()

        // Under a global countdown, the show time in milliseconds is saved under a key made of
        // lastTimeFullscreenAdvertShown, an underscore and the GLOBAL place value.
        if (AdvertSettingsProvider.getInstance()
                .isHasGlobalCountDown(AdsMediationBase.Places.FEED_CARD)
        ) {
            SharedPrefs.getInstance().set(
                String.format(
                    Locale.ENGLISH,
                    "%s_%s",
                    "lastTimeFullscreenAdvertShown",
                    PlacementItemConfig.PLACE.GLOBAL
                ), System.currentTimeMillis()
            )
        }

        // The displayed-ad log needs a current ad unit. The provider title and block id come from
        // the adapter's event details map.
        if (advertLoader.getCurrentAdUnit() != null) {
            MediationPNDProvider.getInstance()
                .getOrCreate(advertLoader.getPlaceId())
                .setRequestedPlacementId(
                    AdvertSettingsProvider.getInstance()
                        .getPlacementIdByName(advertLoader.getRealPlaceId())
                )
                .setAdGroup(advertLoader.getCurrentAdUnit().group)
                .setPlacementId(advertLoader.getCurrentAdUnit().placementId)
                .setProviderTitle(
                    advertLoader.getCurrentAdapter().getEventsInfoDetail()["networkName"] as String?
                )
                .setBlockId(advertLoader.getCurrentAdapter().getEventsInfoDetail()["blockId"] as String?)
                .sendLogAdDisplayed()
        }

        // In default mode undo, yes and the extra actions are hidden and the dislike is locked
        // with a countdown. In alternative mode yes and no are dimmed and horizontal swiping is
        // blocked until the advert card exits.
        if (!AdvertSettingsProvider.getInstance()
                .isAlternativeNativeCardBehaviourEnabled()
        ) {
            binding.gameUndoActionView.visibility = View.GONE
            binding.rlGameAnswerYesButton.visibility = View.GONE
            binding.appendAction.root.visibility = View.GONE
            lockDislikeBtn()
        } else {
            toggleView(binding.gameAnswerYesButton, false)
            toggleView(binding.gameAnswerNoButton, false)
            cardStackLayoutManager.setCanScrollHorizontal(false)
            binding.photos.setIsCardBlocked(true)
        }

        // Notifications stay muted while the advert card is on top; onCardExit unmutes them.
        parentViewModel.setNotificationMuted(true)
    }

    /**
     * Disables and dims a view with the same 0.2 alpha used for the undo buttons. A null view is
     * skipped.
     */
    private fun toggleView(view: View?, enabled: Boolean) {
        if (view == null) return
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.2f
    }

    /**
     * Does nothing when the counter is zero or less, for example when the pref is set to 0.
     * Otherwise it blocks swiping and shows the remaining seconds.
     */
    private fun lockDislikeBtn() {
        if (dislikeCounter <= 0) return
        binding.gameDislikeLockContainer.visibility = View.VISIBLE
        binding.gameDislikeCounter.setText(dislikeCounter.toString())
        cardStackLayoutManager.setCanScrollHorizontal(false)
        binding.photos.setIsCardBlocked(true)

        // counts the lock down once a second, then restores the counter and unlocks swiping
        CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                if (dislikeCounter <= 0) {
                    dislikeCounter = SharedPrefs.getInstance().getInt("swipeLockOnAdvertCardsInSec", 3)
                    withContext(Dispatchers.Main) {
                        binding.gameDislikeLockContainer.visibility = View.GONE
                        cardStackLayoutManager.setCanScrollHorizontal(true)
                        binding.photos.setIsCardBlocked(false)
                    }
                    break
                }
                dislikeCounter--
                withContext(Dispatchers.Main) {
                    binding.gameDislikeCounter.setText(dislikeCounter.toString())
                }
                delay(1000)
            }
        }
    }

    /**
     * Logs an ad intent for the feed card place each time the view model says one is due, and
     * always finishes with the cards_intent event.
     */
    private fun sendLogAdIntent() {
        val advertLoader: AdsCardsMediation = viewModel.cardsMediationProvider.getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_CARD)
        val  advertMediationBase: AdsMediationBase = advertLoader as AdsMediationBase
        val  params: HashMap<String, String> = HashMap()
        val  paramsNew: HashMap<String, Any> = HashMap()

        // A null ad unit or placement id throws a NullPointerException, which is caught. That
        // skips all intent logging inside this block, but the final cards_intent event still runs.
        try {
            val placeId: String? = advertMediationBase.getCurrentAdUnit().placementId
            val placementId: String =
                AdvertSettingsProvider.getInstance().getPlacementIdByName(advertMediationBase.getRealPlaceId()).toString()
            val currentUnitGroup: String
            // A missing ad group is reported as n/a instead of null.
            currentUnitGroup = if (advertMediationBase.getCurrentAdUnit().group != null) {
                advertMediationBase.getCurrentAdUnit().group
            } else {
                "n/a"
            }

            params["name"] = "perfect_intent"
            params["place_id"] = placeId!!
            params["stat_placement_id"] = placementId
            params["place_status"] = advertMediationBase.getPlaceStatus()
            paramsNew["place_id"] = placeId
            paramsNew["stat_placement_id"] = placementId
            paramsNew["place_status"] = advertMediationBase.getPlaceStatus()

            // Without a global countdown, the intent is always logged as a full ad intent.
            if (!AdvertSettingsProvider.getInstance().isHasGlobalCountDown(AdsMediationBase.Places.FEED_CARD)) {
                Statistic.getInstance().incrementEvent(params)
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "AD_REAL_INTENT", "perfect_intent", paramsNew)
                MediationPNDProvider
                    .getInstance()
                    .getOrCreate(advertMediationBase.getPlaceId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                    .setRequestedPlacementId(
                        AdvertSettingsProvider
                            .getInstance()
                            .getPlacementIdByName(advertMediationBase.getRealPlaceId())
                    )
                    .setAdGroup(currentUnitGroup)
                    .setPlacementId(advertMediationBase.getCurrentAdUnit().placementId)
                    .sendLogAdIntent()
            } else {
                // Under a countdown, the fake-advert timer decides the outcome. When not due, the
                // intent is marked block 1 and logged as suppressed. When due, it is marked block
                // 0, logged as a real intent, and the fake-show time in milliseconds is saved.
                if (!SweetMeet.isTimeToShowFakeAdvertInPlace(PlacementItemConfig.PLACE.GLOBAL)) {
                    params["block"] = "1"
                    paramsNew["block"] = "1"

                    MediationPNDProvider
                        .getInstance()
                        .getOrCreate(advertMediationBase.getPlaceId())
                        .setRequestedPlacementId(
                            AdvertSettingsProvider.getInstance().getPlacementIdByName(advertMediationBase.getRealPlaceId())
                        )
                        .setAdGroup(currentUnitGroup)
                        .setPlacementId(advertMediationBase.getCurrentAdUnit().placementId)
                        .sendLogAdIntentSuppressed()
                } else {
                    params["block"] = "0"
                    paramsNew["block"] = "0"

                    MediationPNDProvider
                        .getInstance()
                        .getOrCreate(advertMediationBase.getPlaceId())
                        .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                        .setRequestedPlacementId(
                            AdvertSettingsProvider.getInstance()
                                .getPlacementIdByName(advertMediationBase.getRealPlaceId())
                        )
                        .setAdGroup(currentUnitGroup)
                        .setPlacementId(advertMediationBase.getCurrentAdUnit().placementId)
                        .sendLogAdIntent()
                    SharedPrefs
                        .getInstance()
                        .set(
                            "lastTimeFakeFullscreenAdvertShown",
                            System.currentTimeMillis()
                        )
                }
                // Both countdown branches send the statistics with their block flag, after the
                // branch has set it.
                Statistic.getInstance().incrementEvent(params)
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "AD_REAL_INTENT", "perfect_intent", paramsNew)
            }
        } catch (npe: NullPointerException) {
            // a missing ad unit skips the intent logging
        }
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "AD_REAL_INTENT", "cards_intent")
    }
}
