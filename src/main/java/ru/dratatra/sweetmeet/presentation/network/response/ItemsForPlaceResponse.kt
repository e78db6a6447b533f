/*
 * Wraps a nullable list of ItemsForPlaceModel entries from a response.
 */
package ru.dratatra.sweetmeet.presentation.network.response

import ru.dratatra.sweetmeet.data.paywall.ItemsForPlaceModel

data class ItemsForPlaceResponse(
    val list: List<ItemsForPlaceModel>?
)
