/*
 * Holds authentication settings read from a JSON config in a lazily created process-wide
 * singleton. create copies each recognized key into a field. When a key is absent, the field keeps
 * its default or earlier value. The getters only read those fields, so they reflect the most
 * recent create calls.
 */
package ru.dratatra.sweetmeet.providers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

public class AuthConfigProvider {
    private static AuthConfigProvider instance;
    /**
     * Stays false until a create call sees useRegistrationViaPhoneNumber.
     */
    private boolean isRegistrationViaPhoneEnabled;
    private int smsSendTimeoutTime      = 30; // значение по умолчанию 30 секунд
    private LinkedHashMap<String, String> availableCountryPhoneCodes = new LinkedHashMap<>();

    private AuthConfigProvider () {
    }

    public static AuthConfigProvider getInstance() {
        if (instance == null) {
            instance = new AuthConfigProvider();
        }

        return instance;
    }

    public void create(JsonObject jsonConfig) {
        if (jsonConfig.has("useRegistrationViaPhoneNumber")) {
            isRegistrationViaPhoneEnabled = jsonConfig.get("useRegistrationViaPhoneNumber").getAsBoolean();
        }

        if (jsonConfig.has("phoneCountryCodes")) {
            Type sType = new TypeToken<LinkedHashMap<String, String>>() {}.getType();
            Gson gson = new Gson();

            // Replaces the whole map, and LinkedHashMap keeps the country codes in the order they
            // appear in the JSON object.
            availableCountryPhoneCodes = gson.fromJson(jsonConfig.get("phoneCountryCodes"), sType);
        }

        if (jsonConfig.has("smsTimeoutTime")) {
            smsSendTimeoutTime = jsonConfig.get("smsTimeoutTime").getAsInt();
        }
    }

    public boolean isRegistrationViaPhoneEnabled() {
        return isRegistrationViaPhoneEnabled;
    }

    public LinkedHashMap<String, String> getAvailableCountryPhoneCodes() {
        return availableCountryPhoneCodes;
    }

    public int getSmsSendTimeoutTime() {
        return smsSendTimeoutTime;
    }

    /**
     * Converts the stored seconds to milliseconds; for example, the default of 30 gives 30000.
     */
    public int getSmsSendTimeoutTimeInMs() {
        return smsSendTimeoutTime * 1000;
    }
}
