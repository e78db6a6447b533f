/*
 * Sends batches of meeting clicks to the API. Each method wraps its parameters in an ApiRequest
 * and returns the result as a Flow of ApiResponse. The two methods differ only in API method name,
 * number argument and response class.
 */
package ru.dratatra.sweetmeet.presentation.repository

import com.google.gson.JsonArray

import kotlinx.coroutines.flow.Flow

import ru.dratatra.sweetmeet.presentation.network.ApiRequest
import ru.dratatra.sweetmeet.presentation.network.ApiResponse
import ru.dratatra.sweetmeet.presentation.network.response.MClickAndGetPoolResponse
import ru.dratatra.sweetmeet.presentation.network.response.MClickResponse

class FeedRepository {
    /**
     * The current pool is sent as one comma-separated string, so listOf(4, 9, 12) becomes
     * "4,9,12"; clicks go as the JSON array itself.
     */
    fun mClickAndGetPool(clicks: JsonArray, enabledMask: Int, currentPool: List<Int>): Flow<ApiResponse<MClickAndGetPoolResponse>> = ApiRequest(
        MClickAndGetPoolResponse::class.java,
            "meeting.mclickAndGetPool", 5,
         hashMapOf(
             "clicks" to clicks,
             "enabledMask" to enabledMask,
             "currentPool" to currentPool.joinToString(",")
         )
    ).call()

    fun mClick(clicks: JsonArray, enabledMask: Int, currentPool: List<Int>): Flow<ApiResponse<MClickResponse>> = ApiRequest(
        MClickResponse::class.java,
        "meeting.mclick", 2,
        hashMapOf(
            "clicks" to clicks,
            "enabledMask" to enabledMask,
            "currentPool" to currentPool.joinToString(",")
        )
    ).call()
}
