/*
 * Holds an optional hasNext flag and a nullable user list, which Gson fills from the JSON key
 * list.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.network.response

import com.google.gson.annotations.SerializedName
import ru.dratatra.sweetmeet.models.user.UserModel

data class SearchListResponse(
    val hasNext: Boolean?,
    @SerializedName("list")
    val users: List<UserModel>?,
)
