/*
 * Exposes the events.list API call, sent with no parameters, as a flow of ApiResponse holding a
 * raw Gson JsonArray.
 */
package ru.dratatra.sweetmeet.presentation.repository

import com.google.gson.JsonArray

import kotlinx.coroutines.flow.Flow

import ru.dratatra.sweetmeet.presentation.network.ApiRequest
import ru.dratatra.sweetmeet.presentation.network.ApiResponse

class EventsRepository {

    fun getEvents(): Flow<ApiResponse<JsonArray>> {
        return ApiRequest(
            JsonArray::class.java,
            "events.list",
            2,
            hashMapOf()
        ).call()
    }
}
