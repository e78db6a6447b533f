/*
 * Shows one in-app card about another user's message, gift, like or profile visit, and queues any
 * further requests that arrive while a card is up. show fills the card for the given State, wires
 * the click and close handlers, and starts a coroutine that fills a progress bar over five seconds
 * before calling showNext. showNext hides the card, takes the oldest queued request and passes it
 * back to show. A sideways drag past a fraction of the width animates the card off and also ends
 * in showNext. The flags isShowing and isRemoving, together with the shared job field, keep these
 * paths from overlapping.
 */
package ru.dratatra.sweetmeet.presentation.view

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
import kotlin.math.max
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
import ru.dratatra.sweetmeet.presentation.pojo.SimpleUserModel
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleAnimationListener
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

class LocalNotificationView : ConstraintLayout {
    /**
     * Checked for isDestroyed before a card is shown and used to start the chat or profile screen;
     * while it is null, cards still appear but clicks open nothing.
     */
    var activity: AppCompatActivity? = null
    /**
     * Holds whichever coroutine was launched last (the countdown, or a showNext from a click,
     * close or swipe); every launch overwrites it, and callers check isInitialized before
     * cancelling because nothing assigns it until the first card.
     */
    private lateinit var job: Job
    /**
     * Works as a first-in, first-out queue: show appends to the end and showNext removes index 0.
     */
    private var stack: ArrayList<LocalNotificationData> = arrayListOf()

    private val viewBinding by viewBinding(ViewPaidMainLocalNotificationBinding::bind)
    /**
     * Set while a card is filled or pending; while it is true, show only enqueues.
     */
    private var isShowing = false

    /**
     * Set to false only for FIRST_MESSAGE_NO_AUTOHIDE, and then only until its countdown finishes.
     */
    private var isSwipeEnabled = true
    private var swiping = false
    private var isAnimating = false
    /**
     * Set once the dismiss animation starts, so later moves stop dragging the card and ACTION_UP
     * does not snap it back; show resets it.
     */
    private var isRemoving = false
    /**
     * Raw screen coordinates of the last ACTION_DOWN; moves are measured from here.
     */
    private var downX = 0f
    private var downY = 0f
    private var slop = 0
    /**
     * Holds slop with the sign of the drag direction, and is subtracted from dX so the card does
     * not jump by the slop distance when dragging starts.
     */
    private var swiningSlop = 0
    /**
     * These are fractions of measuredWidth: with a width of 1000 px, a left drag dismisses past
     * 500 px and a right drag past 600 px.
     */
    private val swipeLeftTolerance = 0.5f
    private val swipeRightTolerance = 0.6f

    private var notificationsEnabled = true

    /**
     * Selects the texts, icon and click target; FIRST_MESSAGE_NO_AUTOHIDE also blocks swiping and
     * keeps the card up after its countdown.
     */
    enum class State {
        MESSAGE,
        FIRST_MESSAGE,
        FIRST_MESSAGE_NO_AUTOHIDE,
        GIFT,
        LIKE,
        VISIT
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    /**
     * Inflates with attachToRoot true so the layout's children become children of this view, which
     * the viewBinding bind delegate then finds; the card starts hidden.
     */
    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_paid_main_local_notification, this, true)
        visibility = View.GONE

        val vc = ViewConfiguration.get(context)
        slop = vc.scaledTouchSlop
    }

    fun show(screenState: String, data: Pair<State, SimpleUserModel>) {
        try {
            // While notifications are disabled, each call also throws away everything still
            // queued.
            if (!notificationsEnabled) {
                stack.clear()
                return
            }

            // The return inside apply is a non-local return from show, so nothing is shown or
            // queued for a destroyed activity.
            activity?.apply { if (this.isDestroyed) return }

            if (isShowing) {
                stack.add(LocalNotificationData(screenState, data))
            } else {
                // Resets what a previous swipe or timer left behind: alpha, position, the removal
                // flag and the old countdown.
                isShowing = true
                alpha = 1f
                x = 0f
                isRemoving = false
                if (::job.isInitialized) job.cancel()
                visibility = VISIBLE

                val user = data.second

                if (data.first == State.FIRST_MESSAGE_NO_AUTOHIDE) {
                    isSwipeEnabled = false
                    // INVISIBLE keeps the close button's space but hides it; the countdown reveals
                    // it at the end.
                    viewBinding.close.visibility = View.INVISIBLE
                } else {
                    isSwipeEnabled = true
                    viewBinding.close.visibility = View.GONE
                }

                when (data.first) {
                    State.MESSAGE -> {
                        with(viewBinding) {
                            btnAction.text = context.getString(R.string.paid_communication_reply)
                            btnTextCopy.text = context.getString(R.string.paid_communication_reply)
                            tvDescription.text = context.getString(R.string.paid_communication_sent_you_message)
                            clickable.setOnClickListener {
                                sendStat(screenState, data.first.name, "on_click")
                                openChat(user)
                            }
                            ivIcon.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.ic_notif_message,
                                    context.theme
                                )
                            )
                        }
                    }
                    State.FIRST_MESSAGE_NO_AUTOHIDE -> {
                        with(viewBinding) {
                            btnAction.text = context.getString(R.string.paid_communication_reply)
                            btnTextCopy.text = context.getString(R.string.paid_communication_reply)
                            tvDescription.text = context.getString(R.string.paid_communication_started_conversation)
                            clickable.setOnClickListener {
                                sendStat(screenState, data.first.name, "on_click")
                                openChat(user)
                                // This card does not hide itself, so a click also moves on to the
                                // queue after one second.
                                if (::job.isInitialized) job.cancel()
                                job = MainScope().launch { showNext(1000) }
                            }
                            ivIcon.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.ic_notif_message,
                                    context.theme
                                )
                            )
                        }
                    }
                    State.FIRST_MESSAGE -> {
                        with(viewBinding) {
                            btnAction.text = context.getString(R.string.paid_communication_reply)
                            btnTextCopy.text = context.getString(R.string.paid_communication_reply)
                            tvDescription.text = context.getString(R.string.paid_communication_started_conversation)
                            clickable.setOnClickListener {
                                sendStat(screenState, data.first.name, "on_click")
                                openChat(user)
                            }
                            ivIcon.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_notif_message, context.theme))
                        }
                    }
                    State.GIFT -> {
                        with(viewBinding) {
                            btnAction.text = context.getString(R.string.paid_communication_check_out)
                            btnTextCopy.text = context.getString(R.string.paid_communication_check_out)
                            tvDescription.text = context.getString(R.string.paid_communication_sent_you_gift)
                            clickable.setOnClickListener {
                                sendStat(screenState, data.first.name, "on_click")
                                openChat(user)
                            }
                            ivIcon.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.ic_notif_gift,
                                    context.theme
                                )
                            )
                        }
                    }
                    State.LIKE -> {
                        with(viewBinding) {
                            btnAction.text = context.getString(R.string.paid_communication_check_out)
                            btnTextCopy.text = context.getString(R.string.paid_communication_check_out)
                            tvDescription.text = context.getString(R.string.new_vip_wwm_tab_wwm)
                            clickable.setOnClickListener {
                                sendStat(screenState, data.first.name, "on_click")
                                navigateToProfile(user)
                            }
                            ivIcon.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.ic_notif_like,
                                    context.theme
                                )
                            )
                        }
                    }
                    State.VISIT -> {
                        with(viewBinding) {
                            btnAction.text = context.getString(R.string.chat_get_vip)
                            btnTextCopy.text = context.getString(R.string.chat_get_vip)
                            tvDescription.text = context.getString(R.string.paid_communication_visited_your_profile)
                            clickable.setOnClickListener {
                                sendStat(screenState, data.first.name, "on_click")
                                navigateToProfile(user)
                            }
                            ivIcon.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.ic_notif_visit,
                                    context.theme
                                )
                            )
                        }
                    }
                }

                // An empty or null avatar URL loads the default drawable instead; the placeholder
                // covers the time the image is loading.
                val errorDrawable = ContextCompat.getDrawable(context, R.drawable.ic_my_profile_default)
                Glide.with(this@LocalNotificationView)
                    .load(
                        if(user.avatar?.m.isNullOrEmpty()) errorDrawable else user.avatar?.m
                    )
                    .placeholder(R.drawable.ic_my_profile_default)
                    .into(viewBinding.ivAvatar)

                viewBinding.tvTitle.text = String.format(
                    Locale.getDefault(),
                    "%s",
                    user.name
                )

                // The bar fills in 100 steps of 50 ms: after the first tick updateTime is 4950 and
                // progress is 100 * 50 / 5000 = 1, and after the last tick it is 100.
                val delay: Long = 50
                val sourceTime: Long = 5000
                var updateTime = sourceTime

                // Moves on with no pause; this is the only way to dismiss a
                // FIRST_MESSAGE_NO_AUTOHIDE card other than clicking it or swiping after its
                // countdown.
                viewBinding.close.setOnClickListener {
                    sendStat(screenState, data.first.name, "on_close")
                    job = MainScope().launch { showNext(0) }
                }

                // Counts down the auto-hide timer while filling the progress bar
                job = MainScope().launch {
                    // isActive ends the loop once the job is cancelled, and the main-thread
                    // MainScope lets the loop set the progress bar directly.
                    while (updateTime > 0 && isActive) {
                        updateTime -= delay
                        delay(delay)
                        viewBinding.progress.progress = (100 * (sourceTime - updateTime) / sourceTime).toInt()
                    }

                    // Swiping is turned back on at the end, so a FIRST_MESSAGE_NO_AUTOHIDE card
                    // can now be swiped away as well as closed.
                    isSwipeEnabled = true

                    if (data.first == State.FIRST_MESSAGE_NO_AUTOHIDE) {
                        viewBinding.close.visibility = View.VISIBLE
                    } else {
                        // The other states leave a 300 ms gap before the next queued card appears.
                        showNext(300)
                    }
                }

                // A queued request sends on_show only when its card is actually displayed.
                sendStat(screenState, data.first.name, "on_show")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Hides the card right away; with an empty queue it clears isShowing so the next show call
     * displays instead of enqueuing.
     */
    private suspend fun showNext(delay: Long) {
        visibility = View.GONE

        if (stack.isEmpty()) {
            isShowing = false
            if (::job.isInitialized) job.cancel()
            return
        }

        // The request is removed before the pause, and isShowing is still true during it, so show
        // calls made meanwhile queue up behind it.
        val data = stack[0]
        stack.removeAt(0)
        delay(delay)

        isShowing = false
        // This cancel can hit the coroutine running this very call; show after it does not
        // suspend, so it still runs and stores the new job.
        if (::job.isInitialized) job.cancel()

        show(data.screenState, data.data)
    }

    /**
     * Sends type and screen under the LOCAL_NOTIFICATIONS_PAID event, then adds name and action to
     * the same map for Statistic; that order keeps those two keys out of the first send.
     */
    private fun sendStat(screen: String?, notification: String, event: String) {
        val params = HashMap<String, String>()
        params["type"] = notification
        screen?.let { params["screen"] = it }
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "LOCAL_NOTIFICATIONS_PAID", event, params)
        params["name"] = "LOCAL_NOTIFICATIONS_PAID"
        params["action"] = event
        Statistic.getInstance().incrementEvent(params)
    }

    /**
     * Disabling hides the card and stops its timer, but the queue is only cleared by the next show
     * call; enabling again redisplays nothing.
     */
    fun setLocalNotificationsEnabled(state: Boolean) {
        if (!state) {
            isShowing = false
            if (::job.isInitialized) job.cancel()
            visibility = GONE
        }
        notificationsEnabled = state
    }

    /**
     * Passes the user id as a string; nothing starts while activity is null.
     */
    private fun navigateToProfile(user: SimpleUserModel) {
        val openProfile = Intent(context, ProfileActivity::class.java)
        openProfile.putExtra("ProfileActivity.PARAM_USER_ID", user.id.toString())
        openProfile.putExtra("source", "local_notification")
        activity?.startActivity(openProfile)
    }

    private fun openChat(user: SimpleUserModel) {
        val intent = Intent(context, ChatActivity::class.java)
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", user.id.toString())
        intent.putExtra("ModernChatFragment.FROM_SOURCE", "local_notification")
        activity?.startActivity(intent)
    }

    /**
     * Slides the card back to translation 0 and full alpha over 300 ms, clearing isAnimating when
     * done.
     */
    private fun backToBeginPosition() {
        isAnimating = true
        animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(300)
            .setListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                }
            })
            .start()
    }

    /**
     * Slides the card one full width in the swipe direction while fading it out. The timer is
     * stopped right away; when the animation ends the card is hidden and the next item is shown.
     */
    private fun removeFromContentView(toRight: Boolean, animDuration: Int) {
        isAnimating = true
        isRemoving = true
        animate().apply {
            translationX((width * if (toRight) 1 else -1).toFloat())
            alpha(0f)
            setDuration(animDuration.toLong())
            setListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    job = MainScope().launch { showNext(0) }
                }
            })
        }.start()

        if (::job.isInitialized) job.cancel()
    }

    /**
     * Returning true for down, move and up keeps the gesture coming to this view; any other
     * action, such as cancel, returns false and does not snap the card back.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                swiping = false
                downX = event.rawX
                downY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                var isAnimating = isAnimating

                val dX = event.rawX - downX
                val dY = event.rawY - downY

                // A swipe starts when the horizontal distance exceeds the slop and the vertical
                // one stays under half of it: with slop 24 and dX 30, dY 10 starts a swipe but dY
                // 20 does not; once started it lasts until the next ACTION_DOWN.
                if (isSwipeEnabled && abs(dX) > slop && abs(dY) < abs(dX) / 2) {
                    swiping = true
                    swiningSlop = if (dX > 0) slop else -slop
                }

                if (swiping && !isRemoving) {
                    translationX = dX - swiningSlop
                    // The card fades twice as fast as the drag: with a width of 1000, dX 250 gives
                    // alpha 0.5 and 500 or more gives 0.
                    alpha = max(0f, min(1f, 1f - 2 * abs(dX) / measuredWidth))

                    // Crossing a threshold starts the removal once; isRemoving then stops further
                    // moves from re-triggering it.
                    if (dX > 0 && dX > measuredWidth * swipeRightTolerance) {
                        removeFromContentView(true, 300)
                    } else if (dX < 0 && abs(dX) > measuredWidth * swipeLeftTolerance) {
                        removeFromContentView(false, 300)
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                downX = 0f
                downY = 0f

                // Any release without a dismissal snaps the card back, even when no swipe ever
                // started.
                if (!isRemoving) backToBeginPosition()
            }

            else -> return false
        }
        return true
    }

    /**
     * Pairs the screen name, which is used only for statistics, with the payload for a later call
     * to show.
     */
    data class LocalNotificationData(
        val screenState: String,
        val data: Pair<State, SimpleUserModel>
    )

}
