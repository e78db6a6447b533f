/*
 * Keeps one lazily created instance that holds the notification config parsed by createConfig and
 * a variant chosen by setTestVariant. getConfig returns null until createConfig has run, and each
 * createConfig call replaces the earlier config.
 */
package ru.dratatra.sweetmeet.utils.localnotifications;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class LocalNotificationConfigProvider {

    private static LocalNotificationConfigProvider instance;
    private LocalNotificationConfig config;
    private TEST_VARIANT testVariant = TEST_VARIANT.DEFAULT;

    public enum TEST_VARIANT {
        DEFAULT,
        TEXT,
        ARROW
    }

    private LocalNotificationConfigProvider() {
    }

    public static LocalNotificationConfigProvider getInstance() {
        if (instance == null) instance = new LocalNotificationConfigProvider();
        return instance;
    }

    public void createConfig(JsonObject jsonConfig) {
        config = new Gson().fromJson(jsonConfig, LocalNotificationConfig.class);
    }


    public LocalNotificationConfig getConfig() {
        return this.config;
    }

    public TEST_VARIANT getTestVariant() {
        return this.testVariant;
    }

    /**
     * Matching is exact and case-sensitive, so any string other than text or arrow, such as Text,
     * yields DEFAULT; a null string makes the switch throw NullPointerException.
     */
    public void setTestVariant(String variant) {
        switch (variant) {
            case "text":
                testVariant = TEST_VARIANT.TEXT;
                break;
            case "default":
                testVariant = TEST_VARIANT.DEFAULT;
                break;
            case "arrow":
                testVariant = TEST_VARIANT.ARROW;
                break;
            default:
                testVariant = TEST_VARIANT.DEFAULT;
                break;
        }
    }
}
