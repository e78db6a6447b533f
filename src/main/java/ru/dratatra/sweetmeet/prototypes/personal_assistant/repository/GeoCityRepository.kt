/*
 * Looks up cities by name with the "geo.cityByName" request and publishes the parsed list on
 * geoCityResponse rather than returning it.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.MutableSharedFlow

import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo.CityModel
import ru.dratatra.sweetmeet.utils.OapiRequestJsonElementSync

class GeoCityRepository {
    /**
     * Created with default settings, so it has no replay: only collectors that are active during
     * getCityByName receive its result.
     */
    val geoCityResponse = MutableSharedFlow<List<CityModel>>()

    suspend fun getCityByName(name: String) {
        val params = OapiRequest.Parameters()
        params.put("name", name)
        params.put("adv_id", SweetMeet.getGoogleAid())
        val response = OapiRequestJsonElementSync("geo.cityByName", params, 1)

        // A failed request still emits an empty list, so collectors get an answer.
        if (!response.success) {
            geoCityResponse.emit(emptyList())
            return
        }
        try {
            // The body is parsed as a JSON array of CityModel; if parsing throws, nothing is
            // emitted for this name.
            val cities = Gson().fromJson<List<CityModel>>(
                response.body.toString(),
                object : TypeToken<List<CityModel>>() {}.type
            )
            geoCityResponse.emit(cities)
        } catch (e: Exception) {
            // Malformed responses are ignored
        }
    }

}
