/*
 * Sealed set of message events: edits and header or footer inserts carry a whole Message, removal
 * carries only its Long id, and UpdateOnline carries no data.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.pojo

import ru.dratatra.sweetmeet.models.messages.Message

sealed class MessageEvent {
    data class Edit(val msg: Message) : MessageEvent()
    data class Remove(val msgId: Long) : MessageEvent()
    data class InsertItemHeader(val msg: Message) : MessageEvent()
    data class InsertItemFooter(val msg: Message) : MessageEvent()
    object UpdateOnline : MessageEvent()
}
