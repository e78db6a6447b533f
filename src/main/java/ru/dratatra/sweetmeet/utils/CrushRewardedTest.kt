/*
 * Stores a boolean switch in SharedPrefs that setIsInTest takes from a config object and isInTest
 * reads back, false until it has been set. It also reads a popup flag from a JSON object and sends
 * the uid in a request.
 */
package ru.dratatra.sweetmeet.utils

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import ru.dratatra.sweetmeet.oapi.OapiRequest

class CrushRewardedTest {

    companion object {
        private const val TEST_PARAM_NAME_ENABLED = "crush_gift_for_reward"
        private const val PARAM_NAME_NOTIFICATION = "showAdmireGiftPopup"

        val isInTest: Boolean
            get() {
                val sharedPrefs = SharedPrefs.getInstance()
                return sharedPrefs.getBoolean(TEST_PARAM_NAME_ENABLED, false)
            }

        fun isNeedToShowPopup(jsonObj: JsonObject): Boolean {
            // A missing key, a non-primitive value or any exception from the conversion all give
            // false.
            try {
                if (jsonObj.has(PARAM_NAME_NOTIFICATION) && jsonObj.get(PARAM_NAME_NOTIFICATION) is JsonPrimitive) {
                    return jsonObj.get(PARAM_NAME_NOTIFICATION).asBoolean
                }
            } catch (ignored: Exception) {
            }

            return false
        }

        fun sendNotificationClicked(uid: String) {
            val parameters = OapiRequest.Parameters()
            parameters.put("uid", uid)
            // Only the uid parameter is sent with this request.
            OapiRequest("crushGift.popupShown", parameters).send()
        }

        fun setIsInTest(jsonObj: JsonObject) {
            val sharedPrefs = SharedPrefs.getInstance()
            val edit = sharedPrefs.edit()

            // False is written first, so a config without chat.isAdmireGiftEnable clears a true
            // stored by an earlier call.
            edit.putBoolean(TEST_PARAM_NAME_ENABLED, false)

            if (jsonObj.has("chat") && jsonObj.get("chat") is JsonObject) {
                val chatConfig = jsonObj.get("chat").asJsonObject

                if (chatConfig.has("isAdmireGiftEnable") && chatConfig.get("isAdmireGiftEnable") is JsonPrimitive) {
                    val isEnable = chatConfig.get("isAdmireGiftEnable").asBoolean
                    edit.putBoolean(TEST_PARAM_NAME_ENABLED, isEnable)
                }
            }

            // The reset and any override are written together by this one apply call.
            edit.apply()
        }
    }
}
