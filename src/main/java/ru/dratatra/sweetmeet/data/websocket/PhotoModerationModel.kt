/*
 * Pairs a moderation action (decline, approve or update) with the photo identifier it targets.
 */
package ru.dratatra.sweetmeet.data.websocket

data class PhotoModerationModel(
        val state : State,
        val photoId : Long
) {
    enum class State {
        Decline,
        Approve,
        Update
    }
}
