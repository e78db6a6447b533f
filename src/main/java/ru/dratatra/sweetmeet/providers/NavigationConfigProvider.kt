package ru.dratatra.sweetmeet.providers

import com.google.gson.JsonObject

import ru.dratatra.sweetmeet.utils.SharedPrefs

/**
 * The kind of main navigation the config asks for: the side drawer or the tabbed shell.
 */
object NavigationConfigProvider {

    private const val KEY_NAVIGATION_TYPE = "navigationType"

    enum class NAVIGATION_TYPE {
        drawer,
        tabs
    }

    /**
     * Reads {"type": "drawer" | "tabs"}; any other value resets to the drawer.
     */
    fun create(json: JsonObject) {
        val type = if (json.has("type") && json["type"].isJsonPrimitive) json["type"].asString else null
        if (NAVIGATION_TYPE.values().any { it.name == type }) {
            SharedPrefs.getInstance().set(KEY_NAVIGATION_TYPE, type)
        } else {
            resetSavedType()
        }
    }

    fun resetSavedType() {
        SharedPrefs.getInstance().remove(KEY_NAVIGATION_TYPE)
    }

    fun isNavigationTypeIs(type: NAVIGATION_TYPE): Boolean {
        return SharedPrefs.getInstance().getString(KEY_NAVIGATION_TYPE, NAVIGATION_TYPE.drawer.name) == type.name
    }
}
