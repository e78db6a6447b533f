/*
 * Builds an ApiRequest for a user-related remote method and returns the Flow produced by its
 * call(). Each method creates a new request object per invocation. getMyPhotos sends an empty map,
 * getMyUser sends a fields list, and getUser sends the given user id.
 */
package ru.dratatra.sweetmeet.prototypes.base.repository;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.prototypes.base.network.ApiRequest;
import ru.dratatra.sweetmeet.prototypes.base.network.ApiResponse;

public final class UserRepository {

    @NotNull
    public final Flow<ApiResponse<JsonArray>> getMyPhotos() {
        // An empty map is passed rather than null when the method takes no parameters.
        return new ApiRequest<>(JsonArray.class, "meeting.myPhotos", 1, new HashMap<String, Object>()).call();
    }
    @NotNull
    public final Flow<ApiResponse<JsonObject>> getMyUser() {
        // The fields value is one comma-separated string, not a list. To ask for another field,
        // append a comma and its name inside the string. The reply type is the generic JsonObject,
        // so no response class ties this code to particular fields.
        ApiRequest<JsonObject> request = new ApiRequest<>(
                JsonObject.class, "user.getMyInfo", 1,
                MapsKt.hashMapOf(new Pair[]{
                        new Pair(
                                "fields",
                                "country,city,age,about_me,avatar,avatar_source,vip_end,vip_is_trial,gender,birthday,email_approved,complainted," +
                                        "avatar_status,is_hidden,meeting_last_visit,register_time,is_banned,ban_till_time,meeting_first_visit," +
                                        "payable,can_change_age_gender,offers_enabled,video_enabled,ig_user_id,ig_username,vip_trial_ttl,preferences," +
                                        "coins,coins_daily,coins_daily_progress_current,coins_daily_progress_maximum,wanna_talk,actions,cardExtension," +
                                        "audioGreeting,audioVisualization,roulette,tags,isVerified"
                        )
                })
        );
        return request.call();
    }

    @NotNull
    public final Flow<ApiResponse<JsonObject>> getUser(int userId) {
        // userId is boxed into an Integer inside a single-entry map under the key user_id, with no
        // range check.
        return new ApiRequest<>(
                JsonObject.class, "meeting.getUser", 1,
                MapsKt.hashMapOf(new Pair[]{
                        new Pair("user_id", userId)
                })
        ).call();
    }

    public UserRepository() {
    }
}
