/*
 * Parses one user event into final fields, all read once in the constructor; the getters return
 * them, and the time becomes display text only when getTimeText is called. Missing keys give an
 * empty user, false, 0 or "" instead of failing.
 */
package ru.dratatra.sweetmeet.models.events;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.DateTime;

/**
 * An event about one user: {type, time (seconds), user, online, title, desc, badge, btn_text,
 * btn_action}.
 */
public class EventUserItem extends BaseEventItem {

    private final UserModel user;
    private final boolean online;
    private final long time;
    private final String titleText;
    private final String descText;
    private final String badgeText;
    private final String btnText;
    private final String btnAction;

    public EventUserItem(JsonObject event) {
        super(event);

        // Without a "user" key the user model is built from an empty object, so getUser is not
        // null here.
        user = new UserModel(event.has("user") ? event.getAsJsonObject("user") : new JsonObject());
        online = event.has("online") && event.get("online").getAsBoolean();
        // The time is in seconds; 0 stands for no time and makes getTimeText return "".
        time = event.has("time") ? event.get("time").getAsLong() : 0;
        titleText = getString(event, "title");
        descText = getString(event, "desc");
        badgeText = getString(event, "badge");
        btnText = getString(event, "btn_text");
        btnAction = getString(event, "btn_action");
    }

    /**
     * Returns "" for a missing or JSON null key, so these text fields are "" rather than null in
     * those cases.
     */
    private static String getString(JsonObject event, String key) {
        return event.has(key) && !event.get(key).isJsonNull() ? event.get(key).getAsString() : "";
    }

    public UserModel getUser() {
        return user;
    }

    public boolean isOnline() {
        return online;
    }

    public String getTimeText() {
        // Any time of 0 or below gives "" instead of a formatted time.
        return time > 0 ? DateTime.formatTimeSeconds(time) : "";
    }

    public String getTitleText() {
        return titleText;
    }

    public String getDescText() {
        return descText;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getBtnAction() {
        return btnAction;
    }
}
