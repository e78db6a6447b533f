/*
 * Holds an optional next offset and a contact list kept as an unparsed Gson JsonArray.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.network.response

import com.google.gson.JsonArray

data class GetContactsResponse (
    val nextOffset: Int?,
    val list: JsonArray?
)
