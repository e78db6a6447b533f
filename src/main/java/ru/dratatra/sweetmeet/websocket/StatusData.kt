/*
 * Immutable value pairing a string user identifier with its UserOnlineStatusModel.
 */
package ru.dratatra.sweetmeet.websocket

import ru.dratatra.sweetmeet.models.user.UserOnlineStatusModel

data class StatusData (
    val userId: String,
    val userOnlineStatusModel: UserOnlineStatusModel
)
