/*
 * Signals that the conversation list should be refreshed whenever a chat message arrives over
 * WebSocketMeeting. connectSocket registers a single listener under a fixed key. The listener
 * prepends one ConversationsEvent.Update for each chat_message or chat_message_my payload whose
 * data contains "messages". disconnectSocket removes the listener and allows connectSocket to
 * register it again.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.repository

import com.google.gson.JsonObject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import ru.dratatra.sweetmeet.prototypes.personal_assistant.pojo.ConversationsEvent
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting

class FeedSocketRepositoryImpl : FeedSocketRepository {
    private var isInitialized = false;

    companion object {
        private val FEED_LISTENER_KEY: String = "FeedFragment.FEED_LISTENER_KEY"
    }

    /**
     * Matching messages keep adding Update entries at the front, so the list grows by one per
     * message.
     */
    private val modificationEvents = MutableStateFlow<List<ConversationsEvent>>(emptyList())

    /** Connects the FEED websocket connection **/
    override fun connectSocket() {
        // Registers the listener once per connection; repeated calls are ignored until disconnect.
        if (isInitialized) {
            return
        }
        isInitialized = true
        WebSocketMeeting.getInstance()
            .addListener(FEED_LISTENER_KEY) { incomeData ->
                if (incomeData.has("data") && incomeData.get("data") is JsonObject) {
                    val type = incomeData.get("type").asString
                    val dataObject = incomeData.get("data").asJsonObject

                    // No user filter is applied here, so every matching message counts, whoever
                    // sent it.
                    if (type == "chat_message" || type == "chat_message_my") {
                        if (dataObject.has("messages")) {
                            val messageJsonObject =
                                dataObject["messages"].asJsonObject
                            // The event carries no message data; only the arrival of a message
                            // matters.
                            modificationEvents.update { value ->
                                listOf(
                                    ConversationsEvent.Update
                                ) + value
                            }
                        }
                    }
                }
            }

    }

    override fun disconnectSocket() {
        WebSocketMeeting.getInstance().removeListener(FEED_LISTENER_KEY)
        isInitialized = false
    }

    override fun getEvents(): MutableStateFlow<List<ConversationsEvent>> {
        return modificationEvents
    }

}
