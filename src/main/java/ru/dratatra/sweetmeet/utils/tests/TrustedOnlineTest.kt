/*
 * Stores the server's enabledStatusOnline flag under one preference key and exposes it through
 * isActive.
 */
package ru.dratatra.sweetmeet.utils.tests

import com.google.gson.JsonObject
import ru.dratatra.sweetmeet.utils.SharedPrefs

class TrustedOnlineTest {
    companion object {
        private const val TrustedOnlineKey = "trustedOnlinePrefsKey"

        fun isActive(): Boolean {
            return SharedPrefs.getInstance().getBoolean(TrustedOnlineKey)
        }

        fun parseState(config: JsonObject) {
            try {
                if (config.has("enabledStatusOnline")) {
                    SharedPrefs.getInstance().edit().putBoolean(
                        TrustedOnlineKey,
                        config.get("enabledStatusOnline").asBoolean
                    )
                } else {
                    // An absent key writes false instead of removing it, so isActive reads false
                    // after any parse without the flag.
                    SharedPrefs.getInstance().edit().putBoolean(TrustedOnlineKey, false)
                }
            } catch (_: Exception) { }
        }
    }
}
