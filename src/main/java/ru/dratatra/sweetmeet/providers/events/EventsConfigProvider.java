/*
 * Holds one process-wide events config version, which create fills from JSON and the getter and
 * setter read or overwrite; getInstance builds the single instance lazily on its first call.
 */
package ru.dratatra.sweetmeet.providers.events;

import com.google.gson.JsonObject;

public class EventsConfigProvider {

    private static EventsConfigProvider instance = null;
    private int version;


    private EventsConfigProvider() {

    }

    public static EventsConfigProvider getInstance() {
        if (instance == null) {
            instance = new EventsConfigProvider();
        }
        return instance;
    }

    public void create(JsonObject jsonObject) {
        // Only a primitive version member is read; if it is absent or not primitive, the earlier
        // value (initially 0) stays.
        if (jsonObject.has("version")&&jsonObject.get("version").isJsonPrimitive()) {
            version = jsonObject.get("version").getAsInt();
        }
    }


    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
