/*
 * Holds one comment on a video: author, text, time, like state and like count, plus an isMy flag
 * that neither constructor sets and only setIsMy changes. It is built either from explicit values
 * or from a Gson JsonObject, and its like count and like flag are changed by separate calls.
 */
package ru.dratatra.sweetmeet.models.videos;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.models.user.UserModel;

public class VideoComment {

    private UserModel user;
    private boolean isLiked;
    private long timestamp;
    private long id;
    private long likesCount;
    private String message;

    private boolean isMy;

    /**
     * Leaves id at 0 and isMy false, since neither is a parameter.
     */
    public VideoComment(UserModel user, boolean isLiked, long likesCount, String message, long timestamp) {
        this.user = user;
        this.isLiked = isLiked;
        this.likesCount = likesCount;
        this.message = message;
        this.timestamp = timestamp;
    }

    /**
     * Each key is optional: a missing one leaves its field at 0, false or null. A key that is
     * present with a JSON null value still passes has(), and the getAs call on it then throws.
     */
    public VideoComment(JsonObject object) {
        if (object.has("id")) id = object.get("id").getAsLong();
        if (object.has("user")) user = new UserModel(object.get("user").getAsJsonObject());
        if (object.has("event_date")) timestamp = object.get("event_date").getAsLong();
        if (object.has("likes_count")) likesCount = object.get("likes_count").getAsLong();
        if (object.has("is_liked")) isLiked = object.get("is_liked").getAsBoolean();
        if (object.has("text")) message = object.get("text").getAsString();
    }

    /**
     * Changes only the count, not isLiked; there is no floor, so a count of 0 becomes -1.
     */
    public void decrementLikesCount() {
        likesCount--;
    }

    public long getId() {
        return id;
    }

    public long getLikesCount() {
        return likesCount;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public UserModel getUser() {
        return user;
    }

    public void incrementLikesCount() {
        likesCount++;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isMy() {
        return isMy;
    }

    public void setIsMy(boolean isMy) {
        this.isMy = isMy;
    }

    public void setLike(boolean like) {
        this.isLiked = like;
    }
}
