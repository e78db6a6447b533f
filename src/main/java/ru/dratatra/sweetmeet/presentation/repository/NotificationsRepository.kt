/*
 * Turns raw web-socket events into local notification requests. connect registers a listener under
 * key that re-parses each event into WebSocketData, dispatches on its type and builds a typed
 * payload. It then passes a notification state and its user to onNewNotification, which by default
 * publishes into notificationFlow. Consumers read the flow and call handleNotification afterwards;
 * disconnect removes the listener by the same key.
 */
package ru.dratatra.sweetmeet.presentation.repository

import android.util.Log

import com.google.gson.Gson

import kotlinx.coroutines.flow.MutableStateFlow

import ru.dratatra.sweetmeet.presentation.pojo.Avatar
import ru.dratatra.sweetmeet.presentation.pojo.ChatMessage
import ru.dratatra.sweetmeet.presentation.pojo.LikeMessage
import ru.dratatra.sweetmeet.presentation.pojo.SimpleUserModel
import ru.dratatra.sweetmeet.presentation.pojo.VisitMessage
import ru.dratatra.sweetmeet.presentation.pojo.WebSocketData
import ru.dratatra.sweetmeet.presentation.view.LocalNotificationView
import ru.dratatra.sweetmeet.utils.localnotifications.LocalNotificationNew
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting

class NotificationsRepository(private val key: String) {

    val notificationFlow = MutableStateFlow<Pair<LocalNotificationView.State, SimpleUserModel>?>(null)

    /**
     * Resetting to null matters because a StateFlow ignores a value equal to its current one;
     * without it, an identical second notification would never be emitted.
     */
    fun handleNotification(){
        notificationFlow.value = null
    }

    fun connect(
        onNewNotification: (Pair<LocalNotificationView.State, SimpleUserModel>) -> Unit = {
            notificationFlow.value = it
        }
    ) {
        WebSocketMeeting.getInstance().addListener(key) {
            try{
                // Serialising the untyped event and parsing it back maps it onto WebSocketData;
                // each payload below is typed by the same round trip.
                val json = Gson().fromJson(Gson().toJson(it), WebSocketData::class.java)
                when(json.type){

                    "chat_message" -> {
                        val chatMessage = Gson().fromJson(Gson().toJson(json.data), ChatMessage::class.java)
                        // Messages written by the current user never notify.
                        if (!chatMessage.isMy()) {
                            // Gifts take priority and skip the first-message handling below.
                            if (chatMessage.hasGift()) {
                                val author = chatMessage.getAuthor()
                                if(author != null) {
                                    onNewNotification(LocalNotificationView.State.GIFT to author)
                                }
                            } else {
                                val author = chatMessage.getAuthor()
                                if(author != null){
                                    // With LocalNotificationNew disabled, every incoming message,
                                    // first or not, maps to plain MESSAGE.
                                    if (LocalNotificationNew.enabled) {
                                        val hasFirst = chatMessage.messages?.isFirstMessage == 1
                                        if (hasFirst) {
                                            // Autohide is kept unless the flag is exactly 1: null
                                            // or 0 gives FIRST_MESSAGE, and 1 gives
                                            // FIRST_MESSAGE_NO_AUTOHIDE.
                                            onNewNotification(
                                                (if(
                                                    chatMessage.disableLocalNotificationsAutohide == null ||
                                                    chatMessage.disableLocalNotificationsAutohide != 1)
                                                LocalNotificationView.State.FIRST_MESSAGE else LocalNotificationView.State.FIRST_MESSAGE_NO_AUTOHIDE) to author
                                            )
                                        } else {
                                            onNewNotification(LocalNotificationView.State.MESSAGE to author)
                                        }
                                    } else {
                                        onNewNotification(LocalNotificationView.State.MESSAGE to author)
                                    }
                                }
                            }
                        }
                    }

                    "click" -> {
                        val likeMessage = Gson().fromJson(Gson().toJson(json.data), LikeMessage::class.java)
                        // Only a non-mutual click with answer 3 produces a LIKE; all other clicks
                        // are dropped.
                        if (likeMessage.isMutual == 0 && likeMessage.answer == 3) {
                            onNewNotification(LocalNotificationView.State.LIKE to likeMessage.user_from)
                        }
                    }

                    // profile visit
                    1000.0 -> {
                        // This branch matches a type equal to the Double 1000.0, not the Int 1000.
                        // A SimpleUserModel is assembled from the flat fields, with the photo
                        // wrapped in an Avatar.
                        val visitMessage = Gson().fromJson(
                            Gson().toJson(json.data),
                            VisitMessage::class.java
                        )
                        onNewNotification(LocalNotificationView.State.VISIT to
                                SimpleUserModel(visitMessage.author_id, visitMessage.author_name, Avatar(visitMessage.author_photo))
                        )
                    }

                    3 -> {}
                }
            }
            catch (e: Exception){
                // A parse failure is logged and the event skipped, so the exception does not
                // escape the listener.
                Log.e("NotificationsRepository", "Failed to handle socket notification", e)
            }
        }
    }

    /**
     * Unregisters the listener by key; notificationFlow keeps whatever value it last held.
     */
    fun disconnect() {
        WebSocketMeeting.getInstance().removeListener(key)
    }
}
