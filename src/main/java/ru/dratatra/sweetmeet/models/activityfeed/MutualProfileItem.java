/*
 * Feed entry for a user whose profile changed. The user and the required changed object are read;
 * inside changed, about becomes a flag and prefs becomes a list of integers.
 */
package ru.dratatra.sweetmeet.models.activityfeed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.models.activityfeed.base.FeedItem;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class MutualProfileItem extends FeedItem implements HasUser {

    public UserModel user;

    public boolean aboutChanged;
    public List<Integer> oldPrefs;

    public MutualProfileItem(JsonObject json) {
        super(json);

        this.user = new UserModel(json.getAsJsonObject("user"));

        JsonObject changedJson = json.getAsJsonObject("changed");

        // Absent about means false, so {"prefs":[3,7]} gives aboutChanged false and oldPrefs
        // [3,7].
        this.aboutChanged = changedJson.has("about") && changedJson.get("about").getAsBoolean();
        this.oldPrefs = new ArrayList<>();

        // getAsJsonArray returns null for an absent key, so the null check leaves oldPrefs empty
        // instead of throwing.
        JsonArray prefsJson = changedJson.getAsJsonArray("prefs");
        if (prefsJson != null) {
            for (JsonElement prefJson : prefsJson) {
                this.oldPrefs.add(prefJson.getAsInt());
            }
        }
    }

    @Override
    public UserModel getUser() {
        return user;
    }
}
