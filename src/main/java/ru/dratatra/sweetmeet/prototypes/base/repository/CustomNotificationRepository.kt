/*
 * Listens on the shared WebSocket under a key given by the caller and turns visit messages into a
 * user model published through a state flow. connect registers the listener and disconnect removes
 * it by the same key. handleNotification resets the flow to null once a consumer has acted on the
 * value.
 */
package ru.dratatra.sweetmeet.prototypes.base.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import ru.dratatra.sweetmeet.prototypes.base.pojo.Avatar
import ru.dratatra.sweetmeet.prototypes.base.pojo.SimpleUserModel
import ru.dratatra.sweetmeet.prototypes.base.pojo.VisitMessage
import ru.dratatra.sweetmeet.prototypes.base.pojo.WebSocketData
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting

/**
 * Repository for receiving notifications from WebSocket
 */
class CustomNotificationRepository(
    private val key: String,
) {
    val notificationFlow = MutableStateFlow<Any?>(null)

    fun connect() {
        WebSocketMeeting.getInstance().addListener(key) {
            try {
                // The raw payload is serialised back to JSON and reparsed, so any object shape the
                // socket delivers can be mapped onto WebSocketData.
                val webSocketModel =
                    Gson().fromJson(Gson().toJson(it), WebSocketData::class.java)
                // type is declared Any?, so Gson reads a JSON number into it as a Double. The
                // comparison therefore uses 1000.0; an Int 1000 would never match.
                if (webSocketModel?.type == 1000.0) {
                    val visitorModel =
                        Gson().fromJson(Gson().toJson(webSocketModel.data), VisitMessage::class.java)
                    if (visitorModel?.type == 1001) {
                        val user = SimpleUserModel(
                            visitorModel.author_id, visitorModel.author_name, null, Avatar(
                                visitorModel.author_photo
                            )
                        )
                        // Emits Pair(1001, user); age is null because the visit message has no age
                        // field.
                        notificationFlow.value = Pair(visitorModel.type, user)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun disconnect() {
        WebSocketMeeting.getInstance().removeListener(key)
    }

    fun handleNotification() {
        notificationFlow.value = null
    }
}
