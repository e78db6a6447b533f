/*
 * Carries UserModel entries and a nullable hasNext flag.
 */
package ru.dratatra.sweetmeet.presentation.network.response

import com.google.gson.annotations.SerializedName
import ru.dratatra.sweetmeet.models.user.UserModel

data class SearchListResponse(
    val hasNext: Boolean?,
    @SerializedName(value = "list") val users: List<UserModel>?
)
