/*
 * Turns chat payloads pushed over the shared WebSocketMeeting connection into MessageEvent values
 * and keeps the latest DialogData. connectSocket registers one listener under a fixed key. That
 * listener reads each payload's "type" and "data" fields and puts new events at the front of
 * modificationEvents, so index 0 is always the newest. disconnectSocket removes the listener and
 * clears the guard flag, and connectSocket must be called again before any more events arrive.
 * getEvents hands out the flow itself rather than a read-only view.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.messages.WsChatMessageInfo
import ru.dratatra.sweetmeet.prototypes.personal_assistant.network.pojo.DialogData
import ru.dratatra.sweetmeet.prototypes.personal_assistant.pojo.MessageEvent
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting

class ChatSocketRepositoryImpl : ChatSocketRepository {
    /**
     * Set by connectSocket and cleared by disconnectSocket so that a second listener is not
     * registered on top of the first.
     */
    private var isInitialized = false;

    companion object {
        /**
         * Both addListener and removeListener use this key, so they must keep the same value or
         * disconnectSocket will not detach the listener.
         */
        private val CHAT_LISTENER_KEY: String = "ModernChatFragment.CHAT_LISTENER_KEY"
    }

    /**
     * Each update prepends to the current list, so earlier events stay in it behind the newer
     * ones.
     */
    private val modificationEvents = MutableStateFlow<List<MessageEvent>>(emptyList())
    private val dialogDataFlow = MutableStateFlow<DialogData?>(null)

    /**
     * The listener is registered at most once until disconnectSocket is called. Later calls return
     * early, so the userId captured on the registering call keeps being used.
     */
    override fun connectSocket(userId: String) {
        if (isInitialized) {
            return
        }
        isInitialized = true
        WebSocketMeeting.getInstance()
            .addListener(CHAT_LISTENER_KEY) { incomeData ->
                if (incomeData.has("data") && incomeData.get("data") is JsonObject) {
                    // The type is read only once "data" is known to be a JSON object; any other
                    // payload is dropped without an event.
                    val type = incomeData.get("type").asString
                    val dataObject = incomeData.get("data").asJsonObject
                    // A type that is not listed here matches no branch and produces no event.
                    when (type) {
                        "my_change",
                        "change",
                        "typing" -> {
                            //Ignore types
                        }

                        "chat_readincome" -> {
                            // The data object is not read for this type; it adds one UpdateOnline
                            // event in front of the list.
                            modificationEvents.update { value ->
                                listOf(
                                    MessageEvent.UpdateOnline
                                ) + value
                            }
                        }

                        "chat_message", "chat_message_my" -> {
                            val messageInfoObject = dataObject
                            // If "messages" is absent, msg keeps its default fields and the userId
                            // check below decides whether anything is emitted.
                            val msg = WsChatMessageInfo()
                            if (messageInfoObject.has("messages")) {
                                val messageJsonObject =
                                    messageInfoObject["messages"].asJsonObject

                                msg.text = messageJsonObject["text"].asString
                                // Both flags arrive as integers and only 1 counts as true, so 0 or
                                // 2 both give false.
                                msg.setUnread(messageJsonObject["unread"].asInt == 1)
                                msg.setSystem(messageJsonObject["is_system"].asInt == 1)
                                msg.authorId = messageJsonObject["author_id"].asString
                                msg.toUserId = messageJsonObject["to_user"].asString
                                msg.time = messageJsonObject["time"].asString
                                // "messege_id" is preferred over "mess_id"; if neither is present,
                                // messageId keeps its default.
                                if (messageJsonObject.has("messege_id")) {
                                    msg.messageId =
                                        messageJsonObject["messege_id"].asString
                                } else if (messageJsonObject.has("mess_id")) {
                                    msg.messageId = messageJsonObject["mess_id"].asString
                                }
                            }
                            // Only messages written by or sent to the user given to connectSocket
                            // produce an event.
                            if (msg.authorId == userId || msg.toUserId == userId) {
                                val chatMessage: UserMessage =
                                    UserMessage(msg.formatDataFromWS(incomeData, userId))
                                modificationEvents.update { value ->
                                    listOf(
                                        MessageEvent.InsertItemFooter(
                                            chatMessage
                                        )
                                    ) + value
                                }
                                // Replaced on every matching message, so it holds the dialog
                                // parsed from the most recent one only.
                                dialogDataFlow.value =
                                    Gson().fromJson(dataObject, DialogData::class.java)
                            }
                        }


                        "chat_remove" -> {
                            val messageJsonObject = dataObject
                            val messageIds = Gson().fromJson<List<Long>>(
                                messageJsonObject["messageIds"],
                                object : TypeToken<List<Long>>() {}.type
                            )

                            // Each id is prepended separately, so for ids [5, 7] the list then
                            // begins Remove(7), Remove(5).
                            messageIds.forEach { messageindex ->
                                modificationEvents.update { value ->
                                    listOf(
                                        MessageEvent.Remove(
                                            messageindex
                                        )
                                    ) + value
                                }
                            }
                        }
                    }
                }
            }


    }

    override fun disconnectSocket() {
        // The flag is reset after removal so that the next connectSocket registers the listener
        // again.
        WebSocketMeeting.getInstance().removeListener(CHAT_LISTENER_KEY)
        isInitialized = false
    }

    override fun getEvents(): MutableStateFlow<List<MessageEvent>> {
        // Callers get the same mutable flow that the listener writes to.
        return modificationEvents
    }

}
