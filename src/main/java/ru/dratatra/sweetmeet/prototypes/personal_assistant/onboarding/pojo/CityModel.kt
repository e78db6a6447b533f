/*
 * City record read through Gson; JSON keys name, country_id and city_id fill city, countryId and
 * cityId, all nullable.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo

import com.google.gson.annotations.SerializedName

data class CityModel(
    val country: String?,
    @SerializedName("name") val city: String?,
    val description: String?,
    @SerializedName("country_id") val countryId: String?,
    @SerializedName("city_id") val cityId: String?
)
