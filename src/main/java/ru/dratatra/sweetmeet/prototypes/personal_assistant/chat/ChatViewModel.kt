/*
 * Drives a chat screen for one user, whose id `initUser` resolves into a `UserModel` through the
 * `meeting.getUser` request. That result lands in `_user`, the hub of the class: it starts the
 * socket connection, keys the paged message stream, and, through `currentUser`, supplies the uid
 * for send, photo and read calls. Until that lookup succeeds, the message list stays empty and the
 * actions do nothing. The socket is closed when the ViewModel is cleared.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.TimeItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.repository.ChatNetworkRepository
import ru.dratatra.sweetmeet.prototypes.personal_assistant.repository.ChatSocketRepositoryImpl
import ru.dratatra.sweetmeet.utils.DateTime
import ru.dratatra.sweetmeet.utils.OapiRequestSync

class ChatViewModel(
    private val chatNetworkRepo: ChatNetworkRepository,
    private val chatSocketRepo: ChatSocketRepositoryImpl
) : ViewModel() {

    val controlsEnabled = chatNetworkRepo.controlsEnabled
    val sendMessageResult = chatNetworkRepo.sendMessageResponse

    /**
     * Assigned only after a successful lookup in `initUser`; while it is null, send, photo and
     * read calls silently do nothing.
     */
    private var currentUser: UserModel? = null

    private val _user = MutableStateFlow<UserModel?>(null)
    val userFlow: Flow<UserModel> = _user.filterNotNull()

    /**
     * `flatMapLatest` cancels the previous user's paging stream when a new user is emitted.
     * `cachedIn` keeps loaded pages within `viewModelScope`.
     */
    private val _posts = _user
        .filterNotNull()
        .flatMapLatest { user -> chatNetworkRepo.getPostsPaged(hashMapOf("uid" to user!!.id)) }
        .cachedIn(viewModelScope)

    val socketEvent = chatSocketRepo.events

    // Inserts a time header before the first message and between messages whose formatted times differ
    val posts = _posts.map { pagingData ->
        pagingData.insertSeparators { before, after ->
            if (after == null) {
                // The end of the list gets no trailing header.
                return@insertSeparators null
            }
            // A null `before` marks the top of the list, so the first message always gets a
            // header.
            if (before == null && after is Message) {
                return@insertSeparators TimeItem(DateTime.formatTimeSeconds(after.getTime(), false)).apply {
                    // The id comes from the clock, so two headers built in the same millisecond
                    // share an id.
                    id = System.currentTimeMillis()
                }
            }
            if (after is Message && before is Message) {
                // Messages are compared by their formatted strings, not raw seconds. A header
                // appears only when those strings differ.
                val beforeItemDate = DateTime.formatTimeSeconds(before.time, false)
                val afterItemDate = DateTime.formatTimeSeconds((after as Message).time, false)
                if (beforeItemDate != afterItemDate) {
                    return@insertSeparators TimeItem(DateTime.formatTimeSeconds((after as Message).time, false)).apply {
                        id = System.currentTimeMillis()
                    }
                }
            }
            return@insertSeparators null
        }
    }

    fun initUser(userId: String?) {
        viewModelScope.launch {
            val params = OapiRequest.Parameters()
            params.put("user_id", userId)
            val result = OapiRequestSync("meeting.getUser", params)

            if (result.success) {
                // A failed result emits nothing, so `posts` never starts loading.
                val jsonUser = (result.body as JsonObject).asJsonObject
                val user = UserModel(jsonUser).apply {
                    currentUser = this
                    // The socket connects with this user's id before the user is emitted and
                    // before any page loads.
                    chatSocketRepo.connectSocket(this.id)
                }
                _user.emit(user)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the `connectSocket` call in `initUser`.
        chatSocketRepo.disconnectSocket()
    }

    fun sendMessage(text: String) {
        viewModelScope.launch {
            currentUser?.let {
                chatNetworkRepo.sendMessage(hashMapOf("uid" to it.id, "text" to text, "online_status" to it.onlineState))
            }
        }

    }

    fun sendPhoto(file: Uri) {

        viewModelScope.launch {
            currentUser?.let {
                chatNetworkRepo.sendPhoto(hashMapOf<String, Any>("uid" to it.id, "photo" to file, "online_status" to it.onlineState))
            }
        }

    }

    fun setRead() {
        viewModelScope.launch {
            currentUser?.let {
                // Only the uid is sent; no message ids are passed along.
                chatNetworkRepo.sendSetRead(hashMapOf("uid" to it.id))
            }
        }
    }

}
