/*
 * Keeps AI-assistant flags in SharedPrefs and talks to the server through OapiRequest. parseState
 * copies two booleans from a config object into preferences, and the isShow methods and state read
 * them back. setBannerState and hideBanner send requests and swallow any failure. A flag missing
 * from the config is removed rather than kept, so readers fall back to their defaults.
 */
package ru.dratatra.sweetmeet.utils.tests

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.utils.SharedPrefs

class AIAssistantTest {
    companion object {
        private const val AiEnabledStatePrefsKey = "AiEnabledStatePrefsKey"
        private const val AiBannerStatePrefsKey = "AiBannerStatePrefsKey"

        /**
         * Fire-and-forget: both callbacks are empty and any exception is ignored, so no local
         * preference changes here.
         */
        fun hideBanner() {
            try {
                val params = OapiRequest.Parameters()
                val request = OapiRequest("AiAssistant.HideBanner", params, 1)

                request.send(object : OapiRequest.OapiCallback {
                    override fun onSuccess(result: JsonElement) {}
                    override fun onError(error: OapiRequest.OapiError?) {}
                })

            } catch (_: Exception) {}
        }

        val state: Boolean
            get() = SharedPrefs.getInstance().getBoolean(AiEnabledStatePrefsKey, false)

        /**
         * A null current user fails both avatar checks, so without byUserAction the result is
         * false; passing true skips straight to the stored banner flag.
         */
        fun isShowInMessenger(byUserAction: Boolean = false): Boolean {
            // Without a user action the banner needs an avatar (shown or on moderation)
            if (!byUserAction &&
                CurrentUserManager.getInstance().get()?.hasAvatar() != true &&
                CurrentUserManager.getInstance().get()?.isAvatarOnModeration() != true
            ) return false

            return SharedPrefs.getInstance().getBoolean(AiBannerStatePrefsKey)
        }

        fun isShowInProfile(): Boolean {
            if (CurrentUserManager.getInstance().get()?.hasAvatar() != true &&
                CurrentUserManager.getInstance().get()?.isAvatarOnModeration() != true
            ) return false

            // Returns true whenever the server sent aiAssistantEnabled, whether its value was true
            // or false; the value itself is read through state.
            return SharedPrefs.getInstance().contains(AiEnabledStatePrefsKey)
        }

        /**
         * Each key is handled in its own try, so a value that is not a boolean for one key still
         * lets the other key be stored.
         */
        fun parseState(config: JsonObject) {
            try {
                if (config.has("showAiAssistantBanner")) {
                    SharedPrefs.getInstance().edit().putBoolean(
                        AiBannerStatePrefsKey,
                        config.get("showAiAssistantBanner").asBoolean
                    )
                } else {
                    SharedPrefs.getInstance().edit().remove(AiBannerStatePrefsKey)
                }
            } catch (_: Exception) {}

            try {
                if (config.has("aiAssistantEnabled")) {
                    SharedPrefs.getInstance().edit().putBoolean(
                        AiEnabledStatePrefsKey,
                        config.get("aiAssistantEnabled").asBoolean
                    )
                } else {
                    SharedPrefs.getInstance().edit().remove(AiEnabledStatePrefsKey)
                }
            } catch (_: Exception) {}
        }

        /**
         * The banner flag is set to false before the request whatever value is passed. Only on
         * success is the enabled flag stored as value and f invoked; on error neither happens.
         */
        fun setBannerState(value: Boolean, f: () -> Unit) {
            try {
                SharedPrefs.getInstance().edit().putBoolean(AiBannerStatePrefsKey, false)

                val params = OapiRequest.Parameters()
                params.put("enabled", value)
                val request = OapiRequest("AiAssistant.SetEnabled", params, 1)

                request.send(object : OapiRequest.OapiCallback {
                    override fun onSuccess(result: JsonElement) {
                        SharedPrefs.getInstance().edit().putBoolean(AiEnabledStatePrefsKey, value)
                        f.invoke()
                    }

                    override fun onError(error: OapiRequest.OapiError?) {}
                })
            } catch (_: Exception) {}
        }
    }
}
