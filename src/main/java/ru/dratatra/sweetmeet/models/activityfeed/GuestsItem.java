/*
 * Builds a guests feed entry: after FeedItem reads id and type, every element of the required
 * users array becomes a UserModel.
 */
package ru.dratatra.sweetmeet.models.activityfeed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.models.activityfeed.base.FeedItem;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class GuestsItem extends FeedItem {

    public List<UserModel> users;

    public GuestsItem(JsonObject json) {
        super(json);
        this.users = new ArrayList<>();
        // An empty array leaves users empty; an absent key makes the loop throw.
        JsonArray usersJson = json.getAsJsonArray("users");
        for (JsonElement user : usersJson) {
            users.add(new UserModel(user.getAsJsonObject()));
        }
    }
}
