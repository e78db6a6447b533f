/*
 * Turns socket events received under this repository's key into local-notification requests.
 * connect registers a listener on the WebSocketMeeting singleton. Each incoming object is
 * re-parsed by Gson into WebSocketData, then into a typed payload chosen by its type field. A
 * LocalNotificationView.State plus a user is then passed to a callback. By default that callback
 * writes into notificationFlow, which holds the latest pending pair until handleNotification
 * resets it to null. disconnect removes the listener by the same key, so connect and disconnect
 * are paired per key.
 */
package ru.dratatra.sweetmeet.prototypes.base.repository

import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import ru.dratatra.sweetmeet.manager.CountersManager
import ru.dratatra.sweetmeet.prototypes.base.pojo.Avatar
import ru.dratatra.sweetmeet.prototypes.base.pojo.ChatMessage
import ru.dratatra.sweetmeet.prototypes.base.pojo.LikeMessage
import ru.dratatra.sweetmeet.prototypes.base.pojo.SimpleUserModel
import ru.dratatra.sweetmeet.prototypes.base.pojo.VisitMessage
import ru.dratatra.sweetmeet.prototypes.base.pojo.WebSocketData
import ru.dratatra.sweetmeet.prototypes.base.view.LocalNotificationView
import ru.dratatra.sweetmeet.utils.localnotifications.LocalNotificationNew
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting

class NotificationsRepository(private val key: String) {

    /**
     * Null means nothing is pending. Being a StateFlow, it keeps only the latest value, so a new
     * pair replaces one not yet read, and a pair equal to the current one does not re-emit.
     */
    val notificationFlow = MutableStateFlow<Pair<LocalNotificationView.State, SimpleUserModel>?>(null)

    private fun updateNotificationFlow(value : Pair<LocalNotificationView.State, SimpleUserModel>) {
        notificationFlow.value = value
    }

    /**
     * A caller passing its own handler bypasses notificationFlow entirely, so nothing here will
     * populate it for that caller.
     */
    fun connect(onNewNotification: (Pair<LocalNotificationView.State, SimpleUserModel>) -> Unit = {updateNotificationFlow(it)}) {

        WebSocketMeeting.getInstance().addListener(key) { jsonObject ->
            try {
                // The raw object is serialized back to JSON and parsed again so Gson can map it
                // onto WebSocketData; each branch repeats this round trip to turn data into its
                // own payload class.
                val fromJson = Gson().fromJson(Gson().toJson(jsonObject), WebSocketData::class.java)
                when (fromJson.type) {
                    "chat_message" -> {
                        val chatMessage: ChatMessage = Gson().fromJson(Gson().toJson(fromJson.data), ChatMessage::class.java)
                        // Messages the user sent themselves produce neither a notification nor a
                        // counter refresh.
                        if (!chatMessage.isMy()) {
                            // A gift takes precedence over every other state, whatever the
                            // first-message or recommendation flags say.
                            if (chatMessage.hasGift()) {
                                // A null author skips the notification, but counters are still
                                // refreshed below.
                                chatMessage.getAuthor()?.let {
                                    onNewNotification(LocalNotificationView.State.GIFT to it)
                                }
                            } else {
                                chatMessage.getAuthor()?.let { user ->
                                    if (LocalNotificationNew.enabled) {
                                        val isFirstMessage = chatMessage.messages?.isFirstMessage
                                        // Only isFirstMessage exactly 1 counts as first; null
                                        // messages or any other value fall back to MESSAGE. For
                                        // example, isFirstMessage 1 with
                                        // disableLocalNotificationsAutohide 1 gives
                                        // FIRST_MESSAGE_NO_AUTOHIDE, while with that flag null or
                                        // 0 it gives FIRST_MESSAGE.
                                        if (chatMessage.messages != null && isFirstMessage != null && isFirstMessage == 1) {
                                            val disableAutohide = chatMessage.disableLocalNotificationsAutohide
                                            val state =
                                                if (disableAutohide != null && disableAutohide == 1) LocalNotificationView.State.FIRST_MESSAGE_NO_AUTOHIDE
                                                else LocalNotificationView.State.FIRST_MESSAGE

                                            onNewNotification(state to user)
                                        } else onNewNotification(LocalNotificationView.State.MESSAGE to user)
                                    } else {
                                        // With LocalNotificationNew disabled, the recommendation
                                        // flag decides the state instead of the first-message
                                        // flag.
                                        if (chatMessage.isRecommendation()) onNewNotification(LocalNotificationView.State.RECOMMENDATION to user)
                                        else onNewNotification(LocalNotificationView.State.MESSAGE to user)
                                    }
                                }
                            }

                            // Runs for every message not sent by the user, whether or not a
                            // notification was emitted.
                            CountersManager.getInstance().refresh()
                        }
                    }
                    "click" -> {
                        val messageLike = Gson().fromJson(Gson().toJson(fromJson.data), LikeMessage::class.java)
                        // LIKE is emitted only when isMutual is 0 and answer is 3; any other
                        // combination is ignored.
                        if (messageLike.isMutual == 0 && messageLike.answer == 3) {
                            onNewNotification(LocalNotificationView.State.LIKE to messageLike.user_from)
                        }
                    }
                    1000.0 -> {
                        val message = Gson().fromJson(Gson().toJson(fromJson.data), VisitMessage::class.java)
                        // Payloads whose own type is 1001 are skipped; the others become a minimal
                        // user built from the flat author fields.
                        if (message.type != 1001) {
                            val user = SimpleUserModel(
                                message.author_id,
                                message.author_name,
                                null,
                                Avatar(message.author_photo)
                            )
                            onNewNotification(LocalNotificationView.State.VISIT to user)
                        }
                    }
                    3 -> {
                    }
                }
            } catch (e: Exception) {
                // A failed parse or handler is logged and only that event is dropped; the listener
                // stays registered.
                Log.e("NotificationsRepository", "Failed to handle socket notification", e)
            }
        }
    }

    fun disconnect() {
        WebSocketMeeting.getInstance().removeListener(key)
    }

    fun handleNotification() {
        // Consumers call this after showing the notification so the flow returns to its empty
        // state.
        notificationFlow.value = null
    }
}
