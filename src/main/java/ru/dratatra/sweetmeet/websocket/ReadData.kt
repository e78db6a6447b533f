/*
 * Immutable value holding one string user identifier, compared by value.
 */
package ru.dratatra.sweetmeet.websocket

data class ReadData (
    val userId: String
)
