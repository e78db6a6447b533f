/*
 * Holds the compatibility-test state read from a JSON response: the advert info, whether a test
 * can start, the available templates, scores and the test in progress. parseData deserializes the
 * nested "compatibilityTestData" object with Gson, and currentTestTemplate then links current_test
 * to its template.
 */
package ru.dratatra.sweetmeet.utils.compatibility

import com.google.gson.Gson
import com.google.gson.JsonObject

@kotlinx.serialization.Serializable
data class CompatibilityTestData(
        val advert_info: AdvertInfo,
        val can_start_test: CanStartTestData,
        val templates: ArrayList<CompatibilityTestTemplate>,
        val general_compatibility: Int?,
        val current_test: CurrentTestData?,
        val tests_history: HashMap<Int, Int>?,
) : java.io.Serializable {

    /**
     * Scans templates in order and returns the first whose id equals current_test.template_id, or
     * null when there is no current test or no template matches.
     */
    val currentTestTemplate: CompatibilityTestTemplate?
        get() {
            for (i in templates) {
                if (current_test != null && i.id == current_test.template_id) {
                    return i;
                }
            }
            return null;
        }

    companion object {
        fun parseData(jsonObj: JsonObject): CompatibilityTestData? {
            return try {
                // A missing key, a non-object value or any exception thrown while parsing all make
                // this return null instead of throwing.
                if (jsonObj.has("compatibilityTestData")) {
                    val compatibilityData = jsonObj.get("compatibilityTestData")
                    if (compatibilityData is JsonObject) {
                        Gson().fromJson(jsonObj.get("compatibilityTestData").asJsonObject.toString(), CompatibilityTestData::class.java)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }catch (x: Exception) {
                null
            }
        }
    }

}
