/*
 * Feed entry pairing one user with a list of photo strings. FeedItem reads id and type, the
 * required user object becomes a UserModel, and the photos array is copied as strings.
 */
package ru.dratatra.sweetmeet.models.activityfeed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.models.activityfeed.base.FeedItem;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class MutualPhotosItem extends FeedItem implements HasUser {

    public UserModel user;
    public List<String> photos;

    public MutualPhotosItem(JsonObject json) {
        super(json);
        this.user = new UserModel(json.get("user").getAsJsonObject());
        this.photos = new ArrayList<>();
        JsonArray photosJson = json.getAsJsonArray("photos");
        for (JsonElement photoJson : photosJson) {
            // JSON nulls are skipped, so ["a", null, "b"] yields a list of two; any other
            // non-string element makes getAsString throw.
            if (!(photoJson instanceof JsonNull)) {
                this.photos.add(photoJson.getAsString());
            }
        }
    }

    @Override
    public UserModel getUser() {
        return this.user;
    }
}
