package ru.dratatra.sweetmeet.prototypes.base.pojo

import androidx.annotation.Keep
import com.google.gson.JsonObject

/**
 * Model from WebSocket
 * @param [type] Type of messgae
 * @param [feed] Feed
 * @param [time] Time of receiving
 * @param [data] Data
 */
@Keep
data class WebSocketData (
    val type: Any?,
    val feed: Int?,
    val time: String?,
    val data: JsonObject?,
)
