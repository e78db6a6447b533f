/*
 * Fetches billing items for a given type and place through billing.getItemsForPlace, passing both
 * arguments unchanged as request parameters and parsing the result into ItemsForPlaceResponse.
 */
package ru.dratatra.sweetmeet.presentation.repository

import kotlinx.coroutines.flow.Flow

import ru.dratatra.sweetmeet.presentation.network.ApiRequest
import ru.dratatra.sweetmeet.presentation.network.ApiResponse
import ru.dratatra.sweetmeet.presentation.network.response.ItemsForPlaceResponse

class GetBillingProductsRepository {

    fun getProducts(type: String, place: String) : Flow<ApiResponse<ItemsForPlaceResponse>> {
        return ApiRequest(
            ItemsForPlaceResponse::class.java,
            "billing.getItemsForPlace",
            2,
            hashMapOf(
                "type" to type,
                "place" to place
            )
        ).call()
    }
}
