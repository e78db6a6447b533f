// R8 outline helper (app code under a renamed outline), rewritten from its call sites.
package sg.bigo.ads.a;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.utils.SharedPrefs;

public final class PrefsSyncHelper {

    private PrefsSyncHelper() {
    }

    /** Stores the boolean config value under the pref key. */
    public static void copyJsonToPrefs(JsonObject data, String key, SharedPrefs prefs, String prefKey) {
        prefs.set(prefKey, data.get(key).getAsBoolean());
    }

    /** Swipe stimulation and limitation do not apply to a VIP user. */
    public static boolean isFeatureBlocked() {
        return b$1$$ExternalSyntheticOutline0.m();
    }
}
