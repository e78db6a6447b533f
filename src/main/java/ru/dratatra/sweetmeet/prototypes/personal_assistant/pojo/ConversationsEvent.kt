/*
 * Sealed conversation event type whose only case is the singleton object Update.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.pojo

sealed class ConversationsEvent {

    object Update : ConversationsEvent()
}
