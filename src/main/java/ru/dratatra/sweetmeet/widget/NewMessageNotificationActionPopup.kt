/*
 * Starts hidden. showAfterTimeout schedules a counters refresh 5 s later, and a successful refresh
 * with a positive messages count fills in the counter and the PhotoManager avatar, marks the popup
 * ready and shows it. The action button clears readiness, hides the popup, opens
 * ConversationsActivity and finishes the host. The host must be set through setActivity before the
 * tap for that navigation to happen; detaching cancels a refresh that is still waiting.
 */
package ru.dratatra.sweetmeet.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ConversationsActivity
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.databinding.ViewNewMessageNotificationActionPopupBinding
import ru.dratatra.sweetmeet.manager.CountersManager
import ru.dratatra.sweetmeet.manager.PhotoManager

/**
 * Shown in a chat opened from a new-message push: after a while it tells how many other dialogs
 * have new messages and leads to the conversation list.
 */
class NewMessageNotificationActionPopup : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var viewBinding: ViewNewMessageNotificationActionPopupBinding
    private var activity: BaseActivity? = null
    private var currentUserId: String? = null
    /**
     * True once the popup has something to show; hide() and show() only switch it off and on.
     */
    private var isReady = false
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel the pending post.
     */
    private val showRunnable = Runnable { loadCounter() }

    init {
        initView()
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        viewBinding = ViewNewMessageNotificationActionPopupBinding.inflate(inflater, this, true)
        viewBinding.btnAction.setOnClickListener { onActionClicked() }
        visibility = View.GONE
    }

    fun setActivity(activity: BaseActivity?) {
        this.activity = activity
    }

    fun setCurrentUserId(userId: String?) {
        currentUserId = userId
    }

    fun showAfterTimeout() {
        // Removing first restarts the countdown: two calls within 5 s give one refresh, timed from
        // the last call.
        removeCallbacks(showRunnable)
        postDelayed(showRunnable, SHOW_TIMEOUT_MS)
    }

    fun show() {
        if (isReady) visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        // A refresh already sent isn't cancelled here; onSuccess checks isAttachedToWindow
        // instead.
        removeCallbacks(showRunnable)
        super.onDetachedFromWindow()
    }

    private fun loadCounter() {
        CountersManager.getInstance().refresh(object : CountersManager.RefreshInterface {
            override fun onSuccess() {
                val count = CountersManager.getInstance().messagesCount
                // A zero or negative count, or a popup already off its window, leaves it hidden
                // and not ready.
                if (count <= 0 || !isAttachedToWindow) return

                viewBinding.tvCounter.text = count.toString()
                viewBinding.cvSecondaryAvatar.visibility = View.GONE
                if (PhotoManager.getInstance().hasAvatar()) {
                    Glide.with(SweetMeet.getAppContext())
                        .load(PhotoManager.getInstance().avatarUrl)
                        .centerCrop()
                        .into(viewBinding.ivMainAvatar)
                }
                isReady = true
                show()
            }

            // A failed refresh leaves the popup hidden, and nothing retries.
            override fun onError() {}
        })
    }

    private fun onActionClicked() {
        // Clearing readiness first keeps a later show() from bringing the popup back.
        isReady = false
        hide()
        // With no host activity set, the tap only hides the popup.
        val host = activity ?: return
        host.startActivityWithReferrer(Intent(host, ConversationsActivity::class.java))
        host.finish()
    }

    companion object {
        private const val SHOW_TIMEOUT_MS = 5000L
    }
}
