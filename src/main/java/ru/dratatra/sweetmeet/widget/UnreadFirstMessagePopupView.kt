/*
 * Starts hidden with a horizontal list. show parses or takes the users, copies them, feeds the
 * adapter and becomes visible. A tap on a user opens ChatActivity for that user with the rest of
 * the list as JSON in an extra, hides the popup and, when it was shown on leaving, finishes the
 * host. Closing hides it and records that in SweetMeet.unreadFirstMessagesPopupClosed. setActivity
 * must be called before a tap for navigation to happen.
 */
package ru.dratatra.sweetmeet.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken

import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.adapter.UnreadFirstMessageUser
import ru.dratatra.sweetmeet.databinding.ViewUnreadFirstMessagePopupBinding
import ru.dratatra.sweetmeet.prototypes.base.pojo.SimpleUserModel

/**
 * Lists the users whose first messages are still unread. Tapping one opens the chat with that
 * user; the others are handed to that chat, which offers them again when it is left.
 */
class UnreadFirstMessagePopupView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var viewBinding: ViewUnreadFirstMessagePopupBinding
    private var activity: BaseActivity? = null
    private var users = ArrayList<SimpleUserModel>()
    private var isShownOnLeave = false
    private val adapter = UnreadFirstMessageUser { user -> onUserClicked(user) }

    init {
        initView()
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        viewBinding = ViewUnreadFirstMessagePopupBinding.inflate(inflater, this, true)
        viewBinding.rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.rv.adapter = adapter
        viewBinding.icClose.setOnClickListener { onCloseClicked() }
        visibility = View.GONE
    }

    fun setActivity(activity: BaseActivity?) {
        this.activity = activity
    }

    /**
     * The users as the server sends them in "showPopupUnreadedFirstMessages".
     */
    fun show(usersJson: JsonArray, isShownOnLeave: Boolean) {
        // The TypeToken keeps the element type, so Gson builds SimpleUserModel objects rather than
        // generic maps.
        val type = object : TypeToken<ArrayList<SimpleUserModel>>() {}.type
        show(Gson().fromJson<ArrayList<SimpleUserModel>>(usersJson, type), isShownOnLeave)
    }

    fun show(users: ArrayList<SimpleUserModel>?, isShownOnLeave: Boolean) {
        // A null or empty list changes nothing: the popup keeps its visibility and its earlier
        // users.
        if (users.isNullOrEmpty()) return
        // A copy, so later changes to the caller's list don't change what is shown or passed on.
        this.users = ArrayList(users)
        this.isShownOnLeave = isShownOnLeave
        adapter.setItems(this.users)
        visibility = View.VISIBLE
    }

    fun onCloseClicked() {
        // This only hides the popup; the users stay until a later show replaces them.
        visibility = View.GONE
        SweetMeet.unreadFirstMessagesPopupClosed = true
    }

    private fun onUserClicked(user: SimpleUserModel) {
        val host = activity ?: return
        // Filtering is by id, so every entry with the tapped user's id is dropped. Example: users
        // A, B, C with B tapped pass on [A, C].
        val others = ArrayList(users.filter { it.id != user.id })

        val intent = Intent(host, ChatActivity::class.java)
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", user.id)
        intent.putExtra("ModernChatFragment.FROM_SOURCE", "unread_first_messages_popup")
        // The others go as a JSON string; when only the tapped user was listed, this is "[]".
        intent.putExtra("ModernChatFragment.CHAT_UNREAD_FIRST_MESSAGES_USERS", Gson().toJson(others))
        host.startActivityWithReferrer(intent)

        visibility = View.GONE
        // Shown while leaving this chat: the chat is left for the chosen one.
        if (isShownOnLeave) {
            host.finish()
        }
    }
}
