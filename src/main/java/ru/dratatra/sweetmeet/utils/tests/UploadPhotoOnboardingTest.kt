/*
 * Holds two in-memory onboarding flags for the photo uploader. Each initWith call resets them and
 * reloads them from JSON, and they are not persisted.
 */
package ru.dratatra.sweetmeet.utils.tests

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class UploadPhotoOnboardingTest {
    companion object {
        var isEnabled: Boolean = false

        var isCloseable: Boolean = false

        /**
         * Both flags reset to false first, so a null object, a missing key or a non-primitive
         * value leaves that flag false.
         */
        fun initWith(json: JsonObject?) {
            isEnabled = false
            isCloseable = false

            if (json == null) {
                return
            }

            if (json.has("enablePhotoUploader")) {
                if (json.get("enablePhotoUploader") is JsonPrimitive) {
                    isEnabled = json.get("enablePhotoUploader").asBoolean
                }
            }

            if (json.has("showPhotoUploaderCloseButton")) {
                if (json.get("showPhotoUploaderCloseButton") is JsonPrimitive) {
                    isCloseable = json.get("showPhotoUploaderCloseButton").asBoolean
                }
            }
        }
    }
}
