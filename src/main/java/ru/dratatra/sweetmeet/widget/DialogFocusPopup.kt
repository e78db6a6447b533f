/*
 * A popup view, hidden at first, that shows one user's avatar and name and, on tap, opens a chat
 * with that user or shows a swipe-limit sheet instead. The user sits in a companion-object field
 * that every instance shares. It is filled through a setUser overload and drawn at construction or
 * by initWithUser. setVisible shows the popup only when a user is set and logs a show event.
 * Closing logs a close event, clears the stored last-shown id and drops the user. initWithActivity
 * must come before a tap, or the default chat opener does nothing.
 */
package ru.dratatra.sweetmeet.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.bumptech.glide.Glide

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.databinding.DialogFocusPopupBinding
import ru.dratatra.sweetmeet.fragment.popup.SwipeLimitBottomSheetDialog
import ru.dratatra.sweetmeet.manager.SimpleUser
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.prototypes.base.pojo.SimpleUserModel
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.FeedConfigProvider
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.Statistic

class DialogFocusPopup : LinearLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    private val binding by viewBinding(DialogFocusPopupBinding::bind)

    /**
     * Defaults to onOpenChat. setCustomOpenChat replaces it with a caller-supplied handler that
     * receives the user's author_id.
     */
    private var mOpenChatCustom: (String) -> Unit = { uid -> onOpenChat(uid) }

    /**
     * Screen label sent with both show and close events. It stays empty until setType is called.
     */
    private var mType = ""

    private var mActivity: BaseActivity? = null


    companion object {
        /**
         * Static, so clearing it in sendCloseStats on any instance also clears it for every other
         * popup.
         */
        private var mUser: SimpleUser? = null
        fun setUser(usr: SimpleUser) {
            mUser = usr
        }

        fun setUser(usr: UserModel) {
            val id: String = usr.id
            val name: String = usr.name
            // A missing avatar becomes an empty string, which is then handed to Glide as the load
            // source.
            val m: String = usr.avatar?.medium ?: ""
            mUser = SimpleUser(id, name, m)
        }

        fun setUser(usr: SimpleUserModel) {
            val id = usr.id
            val name = usr.name
            val m = usr.avatar?.m ?: ""
            mUser = SimpleUser(id, name, m)
        }
    }

    /**
     * Runs during construction, so the popup starts GONE and draws whichever user was set before
     * it was built.
     */
    init {
        initView()
    }

    private fun initInternal() {

        mUser?.let { usr ->
            val avatarUrl = usr.author_photo

            Glide.with(SweetMeet.getAppContext())
                .load(avatarUrl)
                .centerCrop()
                .into(binding.ivAvatar)

            binding.tvTitle.text = usr.author_name
        }
    }

    private fun initView() {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.dialog_focus_popup, this, true)

        visibility = GONE

        initInternal()

        binding.icClose.setOnClickListener {
            visibility = GONE
            sendCloseStats(false)
        }

        // Consumes clicks so they do not reach the views underneath
        binding.root.setOnClickListener { }

        // The chat opener runs before sendCloseStats because sendCloseStats nulls mUser. Reversing
        // the order would drop both the chat and the uid.
        binding.click.setOnClickListener {
            visibility = GONE
            mUser?.let { user ->
                mOpenChatCustom.invoke(user.author_id)
            }
            sendCloseStats(true)
        }

        binding.buttonUpload.setOnClickListener {
            visibility = GONE
            mUser?.let { user ->
                mOpenChatCustom.invoke(user.author_id)
            }
            sendCloseStats(true)
        }
    }

    private fun onOpenChat(uid: String) {
        val activity = mActivity

        // Without a live activity nothing opens, yet the click handler has already hidden the
        // popup and will still log open_chat.
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            // Under LIMIT, only the bottom sheet is shown and no chat intent is built.
            if (FeedConfigProvider.getInstance()
                    .getSwipeLimitationState() == FeedConfigProvider.SwipeLimitationState.LIMIT
            ) {
                val fragmentSwipeLimitBottomSheetDialog: SwipeLimitBottomSheetDialog =
                    SwipeLimitBottomSheetDialog.newInstance {}
                fragmentSwipeLimitBottomSheetDialog.show(
                    activity.getSupportFragmentManager(),
                    "SwipeLimitBottomSheetDialogTAG"
                )
                return
            }

            val chatIntent = Intent(activity, ChatActivity::class.java)
            chatIntent.putExtra("ModernChatFragment.PARAM_USER_ID", uid)
            chatIntent.putExtra("ModernChatFragment.FROM_SOURCE", "start_dialog_helper_box")

            // The ad helper gets the intent plus show and hide progress callbacks. Otherwise the
            // chat starts directly with request code 12459.
            if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
                ShowOnStartChatFullscreenAdvertHelper.tryShow(
                    chatIntent,
                    activity,
                    { activity.showProgress(resources.getString(R.string.ad_preloader_text)) },
                    { activity.hideProgress() })
            } else {
                activity.startActivityForResultWithReferrer(
                    chatIntent,
                    12459
                )
            }
        }
    }

    fun initWithActivity(activity: BaseActivity) {
        mActivity = activity
    }

    fun initWithUser() {
        initInternal()
    }

    fun sendCloseStats(isToChat: Boolean) {
        val data: HashMap<String, String?> = hashMapOf()
        data["name"] = "close"
        data["place"] = "unreplied_message_popup"
        data["type"] = if (isToChat) "open_chat" else "close_popup"
        data["screen"] = mType
        data["uid"] = mUser?.author_id
        Statistic.getInstance().incrementEvent(data)
        // Resetting the key lets the next show for the same user be logged again.
        SharedPrefs.getInstance().set("DialogFocusPopup.KEY_LAST_SENT_USER", "")
        mUser = null
    }

    fun sendShowStats() {
        val usr = mUser
        if (usr != null) {
            val lastSentUser = SharedPrefs.getInstance().getString("DialogFocusPopup.KEY_LAST_SENT_USER")
            val currentUser = usr

            // For example, with stored id "42" and current author_id "42", nothing is sent. After
            // a close has stored "", the same user's show is logged and "42" is written back.
            if (lastSentUser != currentUser.author_id) {
                val data: HashMap<String, String> = hashMapOf()
                data["name"] = "show"
                data["place"] = "unreplied_message_popup"
                data["uid"] = currentUser.author_id
                data["screen"] = mType
                Statistic.getInstance().incrementEvent(data)
                SharedPrefs.getInstance().set("DialogFocusPopup.KEY_LAST_SENT_USER", currentUser.author_id)
            }
        }
    }

    fun setCustomOpenChat(f: (String) -> Unit) {
        // Wraps f, so later changes to the caller's reference do not affect the stored handler.
        mOpenChatCustom = { str -> f(str) }
    }

    fun setInvisible() {
        visibility = GONE
    }

    fun setType(str: String) {
        mType = str
    }

    fun setVisible() {
        // A null user keeps the popup GONE. sendShowStats then also skips, because it checks the
        // same field.
        visibility = if (mUser != null) VISIBLE else GONE

        sendShowStats()
    }
}
