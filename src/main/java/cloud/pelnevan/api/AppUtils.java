package cloud.pelnevan.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the PNDTracker SDK: manifest settings, the shared preferences of the SDK, text and
 * JSON checks.
 */
public class AppUtils {
    private static final String TAG = AppUtils.class.getName();
    private static final String PREFERENCES_NAME = "cloud.pelnevan.api";
    private static final String FACEBOOK_APP_ID_KEY = "com.facebook.sdk.ApplicationId";

    /**
     * Whether the text is null, empty or only blanks.
     */
    public static boolean a(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * Whether the id is unusable: blank, or made of zeros and dashes only (the id given when the
     * user limits ad tracking).
     */
    public static boolean b(String id) {
        return a(id) || id.replace("0", "").replace("-", "").length() == 0;
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * Copies a JSON object, so a caller's later changes do not reach the queued event.
     */
    public static JSONObject a(JSONObject source) {
        JSONObject copy = new JSONObject();
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                copy.put(key, source.get(key));
            } catch (JSONException e) {
                Logger2.a().b(TAG, e.toString());
            }
        }
        return copy;
    }

    /**
     * A text value of the manifest's application meta-data, or null.
     */
    public static String a(Context context, String key) {
        Bundle metaData = metaData(context);
        if (metaData == null) {
            return null;
        }
        Object value = metaData.get(key);
        return value == null ? null : value.toString();
    }

    /**
     * A boolean value of the manifest's application meta-data.
     */
    public static boolean a(Context context, String key, boolean defaultValue) {
        Bundle metaData = metaData(context);
        if (metaData == null) {
            return defaultValue;
        }
        return metaData.getBoolean(key, defaultValue);
    }

    /**
     * A map given in the manifest's application meta-data as a JSON object of texts, e.g.
     * {"session":"abc123"}; an empty map when it is missing or malformed.
     */
    public static Map b(Context context, String key) {
        Map<String, String> map = new HashMap<>();
        String value = a(context, key);
        if (a(value)) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(value);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                map.put(name, json.getString(name));
            }
        } catch (JSONException e) {
            Logger2.a().b(TAG, "Malformed " + key + ": " + e);
        }
        return map;
    }

    /**
     * The Facebook app id of the manifest, or null.
     */
    public static String b(Context context) {
        return a(context, FACEBOOK_APP_ID_KEY);
    }

    /**
     * Saves a text in the SDK's shared preferences.
     */
    public static void a(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Reads a text from the SDK's shared preferences, or null.
     */
    public static String d(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.a().b(TAG, e.toString());
            return null;
        }
    }
}
