/*
 * Feed entry with one user, parsed from the required user object and returned through HasUser so
 * it can be handled like other single-user entries.
 */
package ru.dratatra.sweetmeet.models.activityfeed;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.models.activityfeed.base.FeedItem;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class MutualIgItem extends FeedItem implements HasUser {

    public UserModel user;

    public MutualIgItem(JsonObject json) {
        super(json);
        this.user = new UserModel(json.getAsJsonObject("user"));
    }

    @Override
    public UserModel getUser() {
        return this.user;
    }
}
