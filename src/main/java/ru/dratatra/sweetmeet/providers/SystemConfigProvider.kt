/*
 * Saves the need_update flag from the system config to SharedPrefs and reports it, with false as
 * the default.
 */
package ru.dratatra.sweetmeet.providers

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import ru.dratatra.sweetmeet.utils.SharedPrefs

object SystemConfigProvider {

    fun create(json: JsonObject) {
        val key = "need_update"
        // The flag is stored only when the value is primitive; if it is missing, JSON null or an
        // object, the flag is cleared.
        if (json.has(key) && json[key] is JsonPrimitive) {
            SharedPrefs.getInstance().set(key, json[key].asBoolean)
        } else {
            SharedPrefs.getInstance().remove(key)
        }
    }

    fun isApplicationNeedUpdate(): Boolean {
        return SharedPrefs.getInstance().getBoolean("need_update", false)
    }
}
