/*
 * Immutable value pairing a string user identifier with a Long time.
 */
package ru.dratatra.sweetmeet.websocket

data class TypingData (
    val userId: String,
    val time: Long
)
