/*
 * Stores the server's integer aiInfo setting in SharedPrefs. getState returns 1 when nothing is
 * stored, and parseState writes 1 when the key is absent.
 */
package ru.dratatra.sweetmeet.utils.tests

import com.google.gson.JsonObject
import ru.dratatra.sweetmeet.utils.SharedPrefs

class AiAssistantChatTest {
    companion object {
        private const val AiAssistantChatTest = "AiAssistantChatTest"

        fun getState(): Int {
            return SharedPrefs.getInstance().getInt(AiAssistantChatTest, 1)
        }
        
        /**
         * A non-integer aiInfo throws inside the try and leaves the previous value in place.
         */
        fun parseState(config: JsonObject) {
            try {
                if (config.has("aiInfo")) {
                    SharedPrefs.getInstance().edit()
                        .putInt(AiAssistantChatTest, config.get("aiInfo").asInt)
                } else {
                    SharedPrefs.getInstance().edit().putInt(AiAssistantChatTest, 1)
                }
            } catch (_: Exception) { }
        }
    }
}
