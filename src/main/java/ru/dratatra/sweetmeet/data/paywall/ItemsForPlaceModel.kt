/*
 * Gson maps the product_id JSON key to productId, and the other fields match by name.
 */
package ru.dratatra.sweetmeet.data.paywall

import com.google.gson.annotations.SerializedName

data class ItemsForPlaceModel(
    val group: String,
    @SerializedName("product_id") val productId: String,
    val title: String,
    val coins: Int
)
