/*
 * Builds an ApiRequest for the meeting.getWhoWannaMeet method with the given offset and a fixed
 * appBuild value, and returns the flow of ApiResponse results that call() yields.
 */
package ru.dratatra.sweetmeet.presentation.repository

import kotlinx.coroutines.flow.Flow
import ru.dratatra.sweetmeet.presentation.network.ApiRequest
import ru.dratatra.sweetmeet.presentation.network.ApiResponse
import ru.dratatra.sweetmeet.presentation.network.response.WhoWannaMeetResponse

class WhoWannaMeetNetworkRepository {

    fun getWhoWannaMeet(offset: Int): Flow<ApiResponse<WhoWannaMeetResponse>> =
        ApiRequest(
            WhoWannaMeetResponse::class.java,
            "meeting.getWhoWannaMeet",
            3,
            hashMapOf(
                "offset" to offset,
                "appBuild" to 1537
            )
        ).call()
}
