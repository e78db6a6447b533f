/*
 * Mirrors three reward-related photo settings from a server advert object into SharedPrefs and
 * reads them back: two booleans defaulting to false and a TTL long defaulting to 0. parseState is
 * the only writer. clearState removes all three keys, so every getter then returns its default.
 */
package ru.dratatra.sweetmeet.utils.tests

import com.google.gson.JsonObject
import ru.dratatra.sweetmeet.utils.SharedPrefs

class NudePhotosTest {
    companion object {
        private const val UnlockRewardPrefsKey =  "showRewardForPhotoUnlockKey"
        private const val SendRewardPrefsKey =  "showRewardForPhotoSendKey"
        private const val UnlockRewardTTLPrefsKey = "photoUnlockRewardTTLKey"

        fun isEnabledShowPhotoForReward(): Boolean {
            return SharedPrefs.getInstance().getBoolean(UnlockRewardPrefsKey, false)
        }

        fun isEnabledSendPhotoForReward(): Boolean {
            return SharedPrefs.getInstance().getBoolean(SendRewardPrefsKey, false)
        }

        /**
         * Returns the stored photoUnlockRewardTTL as sent, or 0L when none is stored.
         */
        fun getUnlockTime(): Long {
            return SharedPrefs.getInstance().getLong(UnlockRewardTTLPrefsKey, 0L)
        }

        fun clearState() {
            SharedPrefs.getInstance().edit().remove(UnlockRewardPrefsKey)
            SharedPrefs.getInstance().edit().remove(SendRewardPrefsKey)
            SharedPrefs.getInstance().edit().remove(UnlockRewardTTLPrefsKey)
        }

        /**
         * Each key is parsed in its own try, so a malformed value, such as a string where asLong
         * fails, skips only that key. An absent key removes the stored value instead of keeping
         * the last one.
         */
        fun parseState(advert: JsonObject) {
            try {
                if (advert.has("showRewardForPhotoUnlock")) {
                    SharedPrefs.getInstance().edit().putBoolean(
                        UnlockRewardPrefsKey,
                        advert.get("showRewardForPhotoUnlock").asBoolean
                    )
                } else {
                    SharedPrefs.getInstance().edit().remove(UnlockRewardPrefsKey)
                }
            } catch (_: Exception) {}

            try {
                if (advert.has("showRewardForPhotoSend")) {
                    SharedPrefs.getInstance().edit().putBoolean(
                        SendRewardPrefsKey,
                        advert.get("showRewardForPhotoSend").asBoolean
                    )
                } else {
                    SharedPrefs.getInstance().edit().remove(SendRewardPrefsKey)
                }
            } catch (_: Exception) {}

            try {
                if (advert.has("photoUnlockRewardTTL")) {
                    SharedPrefs.getInstance().edit().putLong(
                        UnlockRewardTTLPrefsKey,
                        advert.get("photoUnlockRewardTTL").asLong
                    )
                } else {
                    SharedPrefs.getInstance().edit().remove(UnlockRewardTTLPrefsKey)
                }
            } catch (_: Exception) {}
        }
    }
}
