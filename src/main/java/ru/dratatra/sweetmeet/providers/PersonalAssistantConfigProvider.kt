/*
 * Keeps the personal assistant config in SharedPrefs. A non-null config enables the assistant,
 * saves its id and may pass its preference structure to PersonalOnboardingProvider. A null config
 * turns the assistant off.
 */
package ru.dratatra.sweetmeet.providers

import com.google.gson.JsonObject

import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.provider.PersonalOnboardingProvider
import ru.dratatra.sweetmeet.utils.SharedPrefs

object PersonalAssistantConfigProvider {

    fun create(config: JsonObject?) {
        if (config != null) {
            SharedPrefs.getInstance().set("isPersonalAssistantEnable", true)
            // assistantId must be present, because Gson returns null for a missing key and
            // asString would then throw.
            SharedPrefs.getInstance().set("personalAssistantId", config["assistantId"].asString)
            if (config.has("userPreferencesStructure")) {
                PersonalOnboardingProvider.create(config.getAsJsonObject("userPreferencesStructure"))
            }
        } else {
            // Only the enable flag is removed here. The saved assistant id remains until
            // removePrefs runs.
            SharedPrefs.getInstance().remove("isPersonalAssistantEnable")
        }
    }

    fun getAssistantId(): String? {
        return SharedPrefs.getInstance().getString("personalAssistantId")
    }

    fun removePrefs() {
        SharedPrefs.getInstance().remove("isPersonalAssistantEnable")
        SharedPrefs.getInstance().remove("personalAssistantId")
    }

    fun isPersonalAssistantEnable(): Boolean {
        return SharedPrefs.getInstance().getBoolean("isPersonalAssistantEnable", false)
    }
}
