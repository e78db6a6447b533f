/*
 * Maps an event's "type" string onto the enum by upper-casing it and matching constant names; an
 * absent, JSON null or unmatched value leaves the kind UNKNOWN.
 */
package ru.dratatra.sweetmeet.models.events;

import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * One element of the "events.list" answer, read only for its "type" ("user_guest", "user_near",
 * "user_online", "user_update", "user_interesting").
 */
public class BaseEventItem {

    public enum EVENT_ITEM_TYPE {
        USER_GUEST,
        USER_NEAR,
        USER_ONLINE,
        USER_UPDATE,
        USER_INTERESTING,
        UNKNOWN
    }

    private EVENT_ITEM_TYPE type = EVENT_ITEM_TYPE.UNKNOWN;

    public BaseEventItem(JsonObject event) {
        if (event.has("type") && !event.get("type").isJsonNull()) {
            try {
                // Example: "user_near" becomes "USER_NEAR" and matches; "user_like" has no
                // constant, so valueOf throws and the catch keeps UNKNOWN. The root locale keeps
                // the upper-casing the same on every device language.
                type = EVENT_ITEM_TYPE.valueOf(event.get("type").getAsString().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                type = EVENT_ITEM_TYPE.UNKNOWN;
            }
        }
    }

    public EVENT_ITEM_TYPE getType() {
        return type;
    }
}
