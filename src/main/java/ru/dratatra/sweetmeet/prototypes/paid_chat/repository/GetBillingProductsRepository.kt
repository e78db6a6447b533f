/*
 * Wraps one API call: the type and place strings become the parameters of
 * billing.getItemsForPlace, version 2, and the returned Flow carries responses parsed as
 * ItemsForPlaceResponse.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.repository

import kotlinx.coroutines.flow.Flow
import ru.dratatra.sweetmeet.prototypes.base.network.ApiRequest
import ru.dratatra.sweetmeet.prototypes.base.network.ApiResponse
import ru.dratatra.sweetmeet.prototypes.paid_chat.network.response.ItemsForPlaceResponse

class GetBillingProductsRepository {
    fun getProducts(type: String, place: String): Flow<ApiResponse<ItemsForPlaceResponse>> {
        // Both values are sent as given, with no check for empty strings.
        val params = hashMapOf<String, Any>("type" to type, "place" to place)
        return ApiRequest(
            clazz = ItemsForPlaceResponse::class.java,
            method = "billing.getItemsForPlace",
            version = 2,
            map = params,
        ).call()
    }
}
