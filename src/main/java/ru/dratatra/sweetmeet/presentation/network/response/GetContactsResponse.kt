/*
 * Pairs an untyped Gson JsonArray with a nullable next offset value.
 */
package ru.dratatra.sweetmeet.presentation.network.response

import com.google.gson.JsonArray

data class GetContactsResponse(
    val nextOffset: Int?,
    val list: JsonArray?
)
