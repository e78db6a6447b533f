/*
 * Copies paid-chatter flags from a config JSON into SharedPrefs and reads them back. create
 * handles each flag separately, so a flag that is missing from the config clears its stored value.
 */
package ru.dratatra.sweetmeet.providers

import com.google.gson.JsonObject

import ru.dratatra.sweetmeet.utils.SharedPrefs

object PaidChattersConfigProvider {

    fun create(json: JsonObject) {
        if (json.has("enable")) {
            SharedPrefs.getInstance().set("isPaidChattersEnable", json["enable"].asBoolean)
        } else {
            SharedPrefs.getInstance().remove("isPaidChattersEnable")
        }
        if (json.has("showFreeCoinsPopup")) {
            SharedPrefs.getInstance().set("showFreeCoinsPopup", json["showFreeCoinsPopup"].asBoolean)
        } else {
            SharedPrefs.getInstance().remove("showFreeCoinsPopup")
        }
    }

    fun isPaidChattersEnable(): Boolean {
        // Returns false when create never stored the flag or removePrefs cleared it.
        return SharedPrefs.getInstance().getBoolean("isPaidChattersEnable", false)
    }

    fun shouldShowFreeCoinsPopup(): Boolean {
        // The popup flag is used up when read. After one create, only the first call can return
        // true.
        val showPopup = SharedPrefs.getInstance().getBoolean("showFreeCoinsPopup", false)
        SharedPrefs.getInstance().remove("showFreeCoinsPopup")
        return showPopup
    }

    fun removePrefs() {
        SharedPrefs.getInstance().remove("isPaidChattersEnable")
        SharedPrefs.getInstance().remove("showFreeCoinsPopup")
    }
}
