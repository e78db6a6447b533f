/*
 * Holds an avatar status code and three image strings that Gson reads from keys xs, m and l.
 */
package ru.dratatra.sweetmeet.models.user

import com.google.gson.annotations.SerializedName

data class AvatarModel(
    @SerializedName("status") val status: Int,
    @SerializedName("xs") val small: String,
    @SerializedName("m") val medium: String,
    @SerializedName("l") val large: String
)
