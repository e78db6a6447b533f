/*
 * Sends batches of meeting clicks to the server, together with an enabled mask and the current
 * pool. Each method builds an ApiRequest and returns its call() as a Flow of ApiResponse. The two
 * methods differ in method name, the number passed, the pool's element type and the response
 * class.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.repository

import com.google.gson.JsonArray
import kotlinx.coroutines.flow.Flow
import ru.dratatra.sweetmeet.prototypes.base.network.ApiRequest
import ru.dratatra.sweetmeet.prototypes.base.network.ApiResponse
import ru.dratatra.sweetmeet.prototypes.paid_chat.network.response.MClickAndGetPoolResponse
import ru.dratatra.sweetmeet.prototypes.paid_chat.network.response.MClickResponse

class FeedRepository {

    /**
     * The pool is sent as one comma-joined string, so [3, 7, 9] becomes "3,7,9".
     */
    fun mClick(clicks: JsonArray, enabledMask: Int, currentPool: List<Int>): Flow<ApiResponse<MClickResponse>> = ApiRequest(
        MClickResponse::class.java, "meeting.mclick", 2,
        hashMapOf(
            "clicks" to clicks,
            "enabledMask" to enabledMask,
            "currentPool" to currentPool.joinToString(separator = ",")
        )
    ).call()

    /**
     * Pool ids arrive as strings and are joined unchanged, so ["a1", "b2"] becomes "a1,b2".
     */
    fun mClickAndGetPool(clicks: JsonArray, enabledMask: Int, currentPool: List<String>): Flow<ApiResponse<MClickAndGetPoolResponse>> = ApiRequest(
        MClickAndGetPoolResponse::class.java, "meeting.mclickAndGetPool", 5,
        hashMapOf(
            "clicks" to clicks,
            "enabledMask" to enabledMask,
            "currentPool" to currentPool.joinToString(separator = ",")
        )
    ).call()
}
