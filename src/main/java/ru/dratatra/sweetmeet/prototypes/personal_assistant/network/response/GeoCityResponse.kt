/*
 * Wraps a list of CityModel entries under the JSON key "result"; the list may be null.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.network.response

import com.google.gson.annotations.SerializedName
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.CityModel

data class GeoCityResponse(
        @SerializedName("result")
        val cities: List<CityModel>?
)
