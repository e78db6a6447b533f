/*
 * Exposes one remote lookup. It builds an ApiRequest for the users list and returns the Flow from
 * call(), parsed as SearchListResponse. It keeps no state between calls.
 */
package ru.dratatra.sweetmeet.presentation.repository

import kotlinx.coroutines.flow.Flow

import ru.dratatra.sweetmeet.presentation.network.ApiRequest
import ru.dratatra.sweetmeet.presentation.network.ApiResponse
import ru.dratatra.sweetmeet.presentation.network.response.SearchListResponse

class SearchRepository {
    /**
     * limit goes into the request parameters unchanged.
     */
    fun getSearchList(limit: Int): Flow<ApiResponse<SearchListResponse>> {
        return ApiRequest(SearchListResponse::class.java,
            "chatting.usersList",
            2,
            hashMapOf("limit" to limit)
        ).call()
    }
}
