/*
 * WebSocket value whose every field is nullable; data stays a raw Gson JsonObject.
 */
package ru.dratatra.sweetmeet.presentation.pojo

import com.google.gson.JsonObject

data class WebSocketData(val type: Any?, val feed: Int?, val time: String?, val data: JsonObject?)
