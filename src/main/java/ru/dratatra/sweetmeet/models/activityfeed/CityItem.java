/*
 * Builds a city feed entry from JSON. FeedItem reads the shared id and type first, then the
 * required count and users keys are read, and each users element becomes a UserModel.
 */
package ru.dratatra.sweetmeet.models.activityfeed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.models.activityfeed.base.FeedItem;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class CityItem extends FeedItem {

    public int count = 0;
    public List<UserModel> users;

    public CityItem(JsonObject obj) {
        super(obj);
        this.count = obj.get("count").getAsInt();
        users = new ArrayList<>();

        // A missing users key gives null and the loop throws; every element must be a JSON object
        // or getAsJsonObject fails.
        JsonArray usersJson = obj.getAsJsonArray("users");
        for (JsonElement user : usersJson) {
            users.add(new UserModel(user.getAsJsonObject()));
        }
    }
}
