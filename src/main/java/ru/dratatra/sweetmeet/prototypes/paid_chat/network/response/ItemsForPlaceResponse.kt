/*
 * Wraps a list of ItemsForPlaceModel entries that may be null, so readers must handle it.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.network.response

import ru.dratatra.sweetmeet.data.paywall.ItemsForPlaceModel

data class ItemsForPlaceResponse (
    val list: List<ItemsForPlaceModel>?,
)
