/*
 * Shows an in-app banner for one event at a time and queues the events that arrive while one is
 * up. show fills the layout for the event's State, wires the click area to a chat, profile or tab
 * action, logs an on_show stat and starts a coroutine that fills the progress bar over about five
 * seconds. When that countdown ends, showNext hides the view, waits, and shows the head of the
 * queue. While isShowing is true, calls to show are appended to stack instead of being displayed.
 * Horizontal drags move and fade the banner, snapping it back on release or sliding it off once a
 * width fraction is passed.
 */
package ru.dratatra.sweetmeet.prototypes.base.view

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import java.util.HashMap
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity
import ru.dratatra.sweetmeet.databinding.ViewPaidMainLocalNotificationBinding
import ru.dratatra.sweetmeet.prototypes.base.pojo.SimpleUserModel
import ru.dratatra.sweetmeet.prototypes.personal_assistant.main.PersonalAssistantMainActivity
import ru.dratatra.sweetmeet.prototypes.personal_assistant.main.PersonalAssistantViewModel
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.referrer.startActivityWithReferrer
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleAnimationListener
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

/**
 * Each constructor reaches the init block, so every instance inflates its layout, starts hidden
 * and reads the touch slop.
 */
class LocalNotificationView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Selects the text, icon, avatar and click target that show applies. FIRST_MESSAGE_NO_AUTOHIDE
     * is the only state whose banner stays up after its countdown, until its close button or a
     * click moves on.
     */
    enum class State {
        MESSAGE,
        FIRST_MESSAGE,
        FIRST_MESSAGE_NO_AUTOHIDE,
        GIFT,
        LIKE,
        VISIT,
        RECOMMENDATION
    }

    /**
     * show sets this to false for FIRST_MESSAGE_NO_AUTOHIDE, and the countdown coroutine sets it
     * back to true once it finishes.
     */
    var isSwipeEnabled = true

    /**
     * When set, openChat hands the chat Intent it builds to this callback instead of starting the
     * activity itself.
     */
    var onOpenChatAction: ((intent: Intent) -> Unit)? = null

    /**
     * Host used to start activities and, through casts in navigateToChat and navigateToFeed, to
     * switch tabs; show returns early when it is destroyed.
     */
    var activity: AppCompatActivity? = null

    /**
     * The one coroutine in flight: either the countdown launched by show or a delayed showNext.
     * Most transitions cancel it before replacing it.
     */
    private var job: Job? = null
    private val viewBinding: ViewPaidMainLocalNotificationBinding by viewBinding(ViewPaidMainLocalNotificationBinding::bind)


    /**
     * One queued event: the screen name passed on to stats, plus the state and the user it is
     * about.
     */
    data class LocalNotificationData(
        val screenState: String, val data: Pair<State, SimpleUserModel>
    )

    /**
     * FIFO queue of events that arrived while a banner was showing. showNext takes index 0 first,
     * and show clears the queue when notifications are disabled.
     */
    private var stack = mutableListOf<LocalNotificationData>()
    /**
     * Changed only by setLocalNotificationsEnabled; while false, show drops the event and empties
     * the queue.
     */
    private var notificationsEnabled: Boolean = true
    /**
     * True from the moment a swipe starts sliding the banner off until the next show resets it; it
     * stops ACTION_UP from animating the banner back.
     */
    private var isRemoving: Boolean = false
    /**
     * Raised at the start of the snap-back and swipe-off animations; the snap-back listener lowers
     * it when that animation ends.
     */
    private var isAnimating: Boolean = false
    /**
     * True while a banner owns the view, and show queues rather than displays while it holds.
     * showNext, a swipe-off and disabling notifications clear it.
     */
    private var isShowing: Boolean = false

    /**
     * Becomes true once a drag passes the touch slop mostly horizontally, and stays true for the
     * rest of the gesture; ACTION_DOWN resets it.
     */
    private var swiping: Boolean = false
    /**
     * Signed slop subtracted from the drag so the banner does not jump by the slop distance when
     * swiping starts: +slop for a rightward drag, -slop for a leftward one.
     */
    private var swiningSlop: Int = 0
    /**
     * System touch slop in pixels, read once in initView.
     */
    private var slop: Int = 0
    /**
     * Raw screen coordinates of ACTION_DOWN; every move delta is measured from here.
     */
    private var downX: Float = 0.0f
    private var downY: Float = 0.0f

    private val swipeLeftTolerance = 0.5f // fraction of the view width
    /**
     * A rightward drag must travel further than a leftward one before the banner is dismissed: on
     * a 1000 px view, that is more than 600 px to the right or more than 500 px to the left.
     */
    private val swipeRightTolerance = 0.6f

    init {
        initView()
    }

    /**
     * Undoes a partial swipe by animating translation back to 0 and opacity back to 1 over 300 ms.
     */
    private fun backToBeginPosition() {
        isAnimating = true
        animate()
            .setDuration(300)
            .translationX(0.0f)
            .alpha(1.0f)
            .setListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                }
            })
            .start()
    }

    /**
     * Inflates the layout with this view as its parent (attach true), so the viewBinding delegate,
     * which binds to this view, finds the child views. The view stays GONE until show runs.
     */
    private fun initView() {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.view_paid_main_local_notification, this, true)
        visibility = View.GONE
        slop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Requires activity to be a PersonalAssistantMainActivity, or the cast fails. The assistant's
     * id switches to the assistant tab; any other id opens that user's chat.
     */
    private fun navigateToChat(userId: String) {
        if (userId == PersonalAssistantConfigProvider.getAssistantId()) {
            (activity as PersonalAssistantMainActivity).navigateToTab(PersonalAssistantViewModel.State.ASSISTANT)
        } else {
            (activity as PersonalAssistantMainActivity).openChat(userId)
        }
    }

    /**
     * Switches the host to its feed tab; it has the same cast requirement as navigateToChat.
     */
    private fun navigateToFeed() {
        (activity as PersonalAssistantMainActivity).navigateToTab(PersonalAssistantViewModel.State.FEED)
    }

    /**
     * Builds a profile intent carrying the user id as a string and the source tag; nothing starts
     * if activity is null.
     */
    private fun navigateToProfile(user: SimpleUserModel) {
        val intent = Intent(context, ProfileActivity::class.java)
        intent.putExtra("ProfileActivity.PARAM_USER_ID", user.id.toString())
        intent.putExtra("source", "local_notification")

        activity?.let {
            it.startActivityWithReferrer(intent)
        }
    }

    /**
     * Builds the chat intent with the user id and source tag, then either passes it to
     * onOpenChatAction or starts it from activity. If neither is set, the click does nothing.
     */
    private fun openChat(user: SimpleUserModel) {
        val intent = Intent(context, ChatActivity::class.java)
        intent.putExtra(
            "ModernChatFragment.PARAM_USER_ID",
            user.id.toString()
        )
        intent.putExtra(
            "ModernChatFragment.FROM_SOURCE",
            "local_notification"
        )
        if (onOpenChatAction != null) {
            onOpenChatAction?.invoke(intent)
        } else {
            activity?.let {
                it.startActivityWithReferrer(intent)
            }
        }
    }

    /**
     * Slides the banner a full width to the chosen side while fading it out over duration ms. It
     * frees the slot and cancels the countdown but does not call showNext, so queued events wait
     * for the next show call. The view stays VISIBLE but transparent and off-screen until show
     * resets x and alpha.
     */
    private fun removeFromContentView(toRight: Boolean, duration: Int) {
        isAnimating = true
        isRemoving = true

        val direction: Int = if (toRight) 1 else -1
        animate()
            .translationX((width * direction).toFloat())
            .alpha(0.0f)
            .setDuration(duration.toLong())
            .start()
        isShowing = false
        job?.cancel()
    }

    /**
     * Reports one banner event twice. First it goes to the analytics provider with type and, when
     * present, screen. Then name, action and the user id (under user_id_second) are added to the
     * same map, and it goes to the counter in Statistic. The extra keys are added only after the
     * first send call.
     */
    private fun sendStat(screenState: String?, viewType: String, action: String, user: SimpleUserModel) {
        val params = HashMap<String, String>()
        params["type"] = viewType
        screenState?.let {
            params["screen"] = it
        }
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "LOCAL_NOTIFICATIONS_PAID",
            action,
            params
        )

        params["name"] = "LOCAL_NOTIFICATIONS_PAID"
        params["action"] = action
        params["user_id_second"] = user.id.toString()
        Statistic.getInstance().incrementEvent(params)
    }

    /**
     * Advances the queue. With an empty queue it hides the view and frees the slot. Otherwise it
     * pops the head first and waits delay ms while isShowing is still true, so events arriving
     * during the pause queue up behind it; then it frees the slot and shows the popped event. When
     * called from the job coroutine, job?.cancel() cancels that same coroutine, but show is not a
     * suspend function and assigns a fresh job before returning.
     */
    internal suspend fun showNext(delay: Long) {
        visibility = View.GONE
        if (stack.isEmpty()) {
            isShowing = false
            job?.cancel()
            return
        }
        val (screenState, data) = stack[0]
        stack.removeAt(0)
        delay(delay)
        isShowing = false
        job?.cancel()
        show(screenState, data)
    }

    /**
     * Entry point for a new event. If disabled, it clears the queue and drops the event; if the
     * activity is destroyed, it drops the event; if a banner is already showing, it appends the
     * event to stack. Otherwise it claims the slot, resets the position and opacity left by a
     * swipe, binds the state's content, starts the countdown and logs on_show. Any exception from
     * either try block is caught and ignored.
     */
    fun show(screenState: String, data: Pair<State, SimpleUserModel>) {
        try {
            if (!notificationsEnabled) {
                stack.clear()
                return
            }
            val activity = this.activity
            // A null activity counts as not destroyed, so the banner is still shown and only the
            // click actions lose their target.
            val isDestroyed = activity?.isDestroyed == true

            if (isDestroyed) return

            if (isShowing) {
                stack.add(LocalNotificationData(screenState, data))
                return
            }
            isShowing = true

            // Cancels any swipe-off or snap-back animation still running, so it cannot overwrite
            // the alpha and x reset just below.
            animate().cancel()
            isRemoving = false
            alpha = 1.0f
            x = 0.0f
            job?.cancel()
            visibility = View.VISIBLE
            val user = data.second
            val state = data.first
            try {
                // Only FIRST_MESSAGE_NO_AUTOHIDE keeps the close button's space (INVISIBLE) so the
                // countdown can reveal it later; every other state removes it (GONE).
                if (state == State.FIRST_MESSAGE_NO_AUTOHIDE) {
                    isSwipeEnabled = false
                    viewBinding.close.visibility = View.INVISIBLE
                } else {
                    viewBinding.close.visibility = View.GONE
                }
                when (state) {
                    // Uses fixed English text and the app launcher icon instead of a user avatar;
                    // the click switches to the feed tab.
                    State.RECOMMENDATION -> {
                        viewBinding.btnAction.text = "View"
                        viewBinding.btnTextCopy.text = "View"
                        viewBinding.tvDescription.text = "We have selected men who are right for you"
                        viewBinding.clickable.setOnClickListener {
                            sendStat(screenState, state.name, "on_click", user)
                            navigateToFeed()
                        }

                        viewBinding.ivIcon.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.ic_notif_message,
                                context.theme
                            )
                        )

                        Glide
                            .with(this)
                            .load(R.mipmap.ic_launcher)
                            .placeholder(R.drawable.ic_my_profile_default)
                            .into(viewBinding.ivAvatar)
                        viewBinding.tvTitle.text = "New selection"
                    }
                    // Has three variants. With the assistant feature on, the assistant's own id
                    // gets fixed text and the launcher icon, while any other sender gets their
                    // name and avatar; both go through navigateToChat. With the feature off,
                    // localized strings are used and openChat starts the chat.
                    State.MESSAGE -> {
                        if (PersonalAssistantConfigProvider.isPersonalAssistantEnable()) {
                            if (user.id.toString() == PersonalAssistantConfigProvider.getAssistantId()) {
                                viewBinding.btnAction.text = "Reply"
                                viewBinding.btnTextCopy.text = "Reply"
                                viewBinding.tvDescription.text = "The assistant sent you a message"

                                viewBinding.clickable.setOnClickListener {
                                    sendStat(screenState, state.name, "on_click", user)
                                    navigateToChat(user.id.toString())
                                }

                                viewBinding.ivIcon.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        context.resources,
                                        R.drawable.ic_notif_message,
                                        context.theme
                                    )
                                )

                                Glide
                                    .with(this)
                                    .load(R.mipmap.ic_launcher)
                                    .placeholder(R.drawable.ic_my_profile_default)
                                    .into(viewBinding.ivAvatar)
                                viewBinding.tvTitle.text = "New message"
                            } else {
                                viewBinding.btnAction.text = context.getString(R.string.paid_communication_reply)
                                viewBinding.btnTextCopy.text = context.getString(R.string.paid_communication_reply)
                                viewBinding.tvDescription.text = "${user.name}: sent you a message"

                                viewBinding.clickable.setOnClickListener {
                                    sendStat(screenState, state.name, "on_click", user)
                                    navigateToChat(user.id.toString())
                                }

                                viewBinding.ivIcon.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        context.resources,
                                        R.drawable.ic_notif_message,
                                        context.theme
                                    )
                                )

                                Glide
                                    .with(this)
                                    .load(
                                        user.avatar?.m.let {
                                            // The call is let, not ?.let, so the block also runs
                                            // on null: a null or empty medium avatar URL loads the
                                            // default profile drawable, and any other value loads
                                            // the URL string. The same choice repeats in every
                                            // state below that shows a user avatar.
                                            if (it.isNullOrEmpty()) ContextCompat.getDrawable(
                                                context,
                                                R.drawable.ic_my_profile_default
                                            )
                                            else user.avatar?.m
                                        }
                                    )
                                    .placeholder(R.drawable.ic_my_profile_default)
                                    .into(viewBinding.ivAvatar)
                                viewBinding.tvTitle.text = String.format(Locale.getDefault(), "%s", user.name)
                            }
                        } else {
                            viewBinding.btnAction.text = context.getString(R.string.paid_communication_reply)
                            viewBinding.btnTextCopy.text = context.getString(R.string.paid_communication_reply)
                            viewBinding.tvDescription.text = context.getString(R.string.paid_communication_sent_you_message)

                            viewBinding.clickable.setOnClickListener {
                                sendStat(screenState, state.name, "on_click", user)
                                openChat(user)
                            }

                            viewBinding.ivIcon.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.ic_notif_message,
                                    context.theme
                                )
                            )

                            Glide
                                .with(this)
                                .load(
                                    user.avatar?.m.let {
                                        if (it.isNullOrEmpty()) ContextCompat.getDrawable(
                                            context,
                                            R.drawable.ic_my_profile_default
                                        )
                                        else user.avatar?.m
                                    }
                                )
                                .placeholder(R.drawable.ic_my_profile_default)
                                .into(viewBinding.ivAvatar)
                            viewBinding.tvTitle.text = String.format(Locale.getDefault(), "%s", user.name)
                        }
                    }
                    // Shows the same content as FIRST_MESSAGE. In the non-assistant branch, a
                    // click also schedules the next queued event after 3000 ms, because this state
                    // does not advance the queue when its countdown ends.
                    State.FIRST_MESSAGE_NO_AUTOHIDE -> {
                        if (PersonalAssistantConfigProvider.isPersonalAssistantEnable()) {
                            viewBinding.btnAction.text = "Reply"
                            viewBinding.btnTextCopy.text = "Reply"
                            viewBinding.tvDescription.text = "${user.name} sent you a message"

                            viewBinding.clickable.setOnClickListener {
                                sendStat(screenState, state.name, "on_click", user)
                                navigateToChat(user.id.toString())
                            }

                            viewBinding.ivIcon.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.ic_notif_message,
                                    context.theme
                                )
                            )

                            Glide
                                .with(this)
                                .load(
                                    user.avatar?.m.let {
                                        if (it.isNullOrEmpty()) ContextCompat.getDrawable(
                                            context,
                                            R.drawable.ic_my_profile_default
                                        )
                                        else user.avatar?.m
                                    }
                                )
                                .placeholder(R.drawable.ic_my_profile_default)
                                .into(viewBinding.ivAvatar)
                            viewBinding.tvTitle.text = String.format(Locale.getDefault(), "%s", user.name)
                        } else {
                            viewBinding.btnAction.text = context.getString(R.string.paid_communication_reply)
                            viewBinding.btnTextCopy.text = context.getString(R.string.paid_communication_reply)
                            viewBinding.tvDescription.text = context.getString(R.string.paid_communication_started_conversation)

                            viewBinding.clickable.setOnClickListener {
                                sendStat(screenState, state.name, "on_click", user)
                                openChat(user)
                                job?.cancel()
                                job = MainScope().launch {
                                    showNext(3000L)
                                }
                            }

                            viewBinding.ivIcon.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.ic_notif_message,
                                    context.theme
                                )
                            )

                            Glide
                                .with(this)
                                .load(
                                    user.avatar?.m.let {
                                        if (it.isNullOrEmpty()) ContextCompat.getDrawable(
                                            context,
                                            R.drawable.ic_my_profile_default
                                        )
                                        else user.avatar?.m
                                    }
                                )
                                .placeholder(R.drawable.ic_my_profile_default)
                                .into(viewBinding.ivAvatar)
                            viewBinding.tvTitle.text = String.format(Locale.getDefault(), "%s", user.name)
                        }
                    }
                    // With the assistant feature on, it shows name-based text and clicks go
                    // through navigateToChat; with it off, it shows localized text and clicks go
                    // through openChat. In both cases the countdown advances the queue afterwards.
                    State.FIRST_MESSAGE -> {
                        if (PersonalAssistantConfigProvider.isPersonalAssistantEnable()) {
                            viewBinding.btnAction.text = "Reply"
                            viewBinding.btnTextCopy.text = "Reply"
                            viewBinding.tvDescription.text = "${user.name} sent you a message"

                            viewBinding.clickable.setOnClickListener {
                                sendStat(screenState, state.name, "on_click", user)
                                navigateToChat(user.id.toString())
                            }

                            viewBinding.ivIcon.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.ic_notif_message,
                                    context.theme
                                )
                            )

                            Glide
                                .with(this)
                                .load(
                                    user.avatar?.m.let {
                                        if (it.isNullOrEmpty()) ContextCompat.getDrawable(
                                            context,
                                            R.drawable.ic_my_profile_default
                                        )
                                        else user.avatar?.m
                                    }
                                )
                                .placeholder(R.drawable.ic_my_profile_default)
                                .into(viewBinding.ivAvatar)
                            viewBinding.tvTitle.text = String.format(Locale.getDefault(), "%s", user.name)
                        } else {
                            viewBinding.btnAction.text = context.getString(R.string.paid_communication_reply)
                            viewBinding.btnTextCopy.text = context.getString(R.string.paid_communication_reply)
                            viewBinding.tvDescription.text = context.getString(R.string.paid_communication_started_conversation)

                            viewBinding.clickable.setOnClickListener {
                                sendStat(screenState, state.name, "on_click", user)
                                openChat(user)
                            }

                            viewBinding.ivIcon.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.ic_notif_message,
                                    context.theme
                                )
                            )

                            Glide
                                .with(this)
                                .load(
                                    user.avatar?.m.let {
                                        if (it.isNullOrEmpty()) ContextCompat.getDrawable(
                                            context,
                                            R.drawable.ic_my_profile_default
                                        )
                                        else user.avatar?.m
                                    }
                                )
                                .placeholder(R.drawable.ic_my_profile_default)
                                .into(viewBinding.ivAvatar)
                            viewBinding.tvTitle.text = String.format(Locale.getDefault(), "%s", user.name)
                        }
                    }
                    // Uses the gift icon; the click opens the sender's chat through openChat.
                    State.GIFT -> {
                        viewBinding.btnAction.text = context.getString(R.string.paid_communication_check_out)
                        viewBinding.btnTextCopy.text = context.getString(R.string.paid_communication_check_out)
                        viewBinding.tvDescription.text = context.getString(R.string.paid_communication_sent_you_gift)

                        viewBinding.clickable.setOnClickListener {
                            sendStat(screenState, state.name, "on_click", user)
                            openChat(user)
                        }

                        viewBinding.ivIcon.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.ic_notif_gift,
                                context.theme
                            )
                        )

                        Glide
                            .with(this)
                            .load(
                                user.avatar?.m.let {
                                    if (it.isNullOrEmpty()) ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_my_profile_default
                                    )
                                    else user.avatar?.m
                                }
                            )
                            .placeholder(R.drawable.ic_my_profile_default)
                            .into(viewBinding.ivAvatar)
                        viewBinding.tvTitle.text = String.format(Locale.getDefault(), "%s", user.name)
                    }
                    // Uses the like icon; the click opens the user's profile.
                    State.LIKE -> {
                        viewBinding.btnAction.text = context.getString(R.string.paid_communication_check_out)
                        viewBinding.btnTextCopy.text = context.getString(R.string.paid_communication_check_out)
                        viewBinding.tvDescription.text = context.getString(R.string.new_vip_wwm_tab_wwm)

                        viewBinding.clickable.setOnClickListener {
                            sendStat(screenState, state.name, "on_click", user)
                            navigateToProfile(user)
                        }

                        viewBinding.ivIcon.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.ic_notif_like,
                                context.theme
                            )
                        )

                        Glide
                            .with(this)
                            .load(
                                user.avatar?.m.let {
                                    if (it.isNullOrEmpty()) ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_my_profile_default
                                    )
                                    else user.avatar?.m
                                }
                            )
                            .placeholder(R.drawable.ic_my_profile_default)
                            .into(viewBinding.ivAvatar)
                        viewBinding.tvTitle.text = String.format(Locale.getDefault(), "%s", user.name)
                    }
                    // Uses the visit icon with the get-VIP label; the click opens the user's
                    // profile.
                    State.VISIT -> {
                        viewBinding.btnAction.text = context.getString(R.string.chat_get_vip)
                        viewBinding.btnTextCopy.text = context.getString(R.string.chat_get_vip)
                        viewBinding.tvDescription.text = context.getString(R.string.paid_communication_visited_your_profile)

                        viewBinding.clickable.setOnClickListener {
                            sendStat(screenState, state.name, "on_click", user)
                            navigateToProfile(user)
                        }

                        viewBinding.ivIcon.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.ic_notif_visit,
                                context.theme
                            )
                        )

                        Glide
                            .with(this)
                            .load(
                                user.avatar?.m.let {
                                    if (it.isNullOrEmpty()) ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_my_profile_default
                                    )
                                    else user.avatar?.m
                                }
                            )
                            .placeholder(R.drawable.ic_my_profile_default)
                            .into(viewBinding.ivAvatar)
                        viewBinding.tvTitle.text = String.format(Locale.getDefault(), "%s", user.name)
                    }
                }
                // Countdown length and progress step: 5000 / 50 gives 100 ticks of one percent
                // each.
                val totalTime = 5000L
                val tick = 50L

                var curTime = totalTime

                // Logs on_close, then moves to the next event after 3000 ms. This button is made
                // visible only for FIRST_MESSAGE_NO_AUTOHIDE.
                viewBinding.close.setOnClickListener {
                    sendStat(screenState, state.name, "on_close", user)
                    job = MainScope().launch {
                        showNext(3000L)
                    }
                }

                // Fills the progress bar over about five seconds. On the first tick, curTime goes
                // from 5000 to 4950, and after 50 ms progress = (5000 - 4950) * 100 / 5000 = 1.
                // The loop repeats until curTime reaches 0, with progress at 100. A cancelled job
                // stops at its next delay or isActive check, and a cancellation thrown by delay
                // skips every step after the loop.
                job = MainScope().launch {
                    if (curTime > 0 && isActive) {
                        curTime -= tick
                        delay(tick)
                        do {
                            viewBinding.progress.progress = ((totalTime.toDouble() - curTime) * 100 / totalTime).toInt()
                            if (curTime <= 0 || !isActive) {
                                break
                            }
                            curTime -= tick
                            delay(tick)
                        } while (true)
                    }

                    // Reached only when the countdown has run to its end.
                    isSwipeEnabled = true

                    // A no-autohide banner stays up and reveals its close button. Any other state
                    // hides at once through showNext and, after 300 ms, shows the next queued
                    // event if there is one.
                    if (data.first == State.FIRST_MESSAGE_NO_AUTOHIDE) {
                        viewBinding.close.visibility = View.VISIBLE
                    } else {
                        showNext(300L)
                    }
                }

                // Logged only for an event that is actually displayed; queued or dropped events
                // return before this point.
                sendStat(screenState, state.name, "on_show", user)
            } catch (e: Exception) {

            }
        } catch (e: Exception) {
        }
    }

    /**
     * Disabling hides the banner at once and cancels the countdown, but leaves the queue in place;
     * the queue is emptied on the next show call while disabled. Enabling only sets the flag, and
     * nothing queued is replayed until show is called again.
     */
    fun setLocalNotificationsEnabled(enable: Boolean) {
        if (!enable) {
            isShowing = false
            job?.cancel()
            visibility = View.GONE
        }
        notificationsEnabled = enable
    }

    /**
     * Handles swipe-to-dismiss. Returning true for down, move and up claims the gesture, so its
     * later events arrive here; any other action returns false.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw coordinates keep the deltas stable while the view itself moves under the
                // finger.
                downX = event.rawX
                downY = event.rawY
                swiping = false
            }
            // On release, a banner that was not swiped past a threshold snaps back; after a
            // swipe-off, isRemoving blocks the snap-back.
            MotionEvent.ACTION_UP -> {
                downX = 0.0f
                downY = 0.0f

                if (!isRemoving) {
                    backToBeginPosition()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.rawX - downX
                val moveY = event.rawY - downY

                // A swipe starts when horizontal travel exceeds slop and vertical travel is under
                // half of it. With slop 8 px, a move of (20, 5) qualifies since 5 < 10, while (20,
                // 12) does not. swiningSlop takes the current sign of moveX each time this test
                // passes.
                if (abs(moveX) > slop && abs(moveY) < abs(moveX) / 2.0f) {
                    swiping = true
                    swiningSlop = if (moveX > 0) slop else -slop
                }

                if (swiping) {
                    // With slop 8 and moveX 20, translationX is 12, so the banner moves only by
                    // the distance dragged beyond the slop.
                    translationX = moveX - swiningSlop
                    // Opacity falls twice as fast as the drag is a share of the width: on a 1000
                    // px view, a 300 px drag gives 1 - 600 / 1000 = 0.4, and any drag of 500 px or
                    // more gives 0, clamped to the range 0 to 1.
                    alpha = 0.0f.coerceAtLeast(
                        min(1.0f, 1.0f - abs(moveX) * 2.0f / measuredWidth)
                    )

                    // Uses measuredWidth with the two tolerances. For example, at 1000 px a
                    // rightward moveX of 650 or a leftward one of -520 starts the 300 ms
                    // slide-off, while 550 to the right only follows the finger.
                    if (moveX > 0 && moveX > measuredWidth * swipeRightTolerance) {
                        removeFromContentView(true, 300)
                    } else if (moveX < 0 && abs(moveX) > measuredWidth * swipeLeftTolerance) {
                        removeFromContentView(false, 300)
                    }
                }
            }

            else -> return false
        }
        return true
    }
}
