/*
 * Describes one video in a feed, with its URLs, text fields, view, like and comment counts, the
 * like flag and an attached user. It can be filled by Gson through the annotated keys, by the
 * JsonObject constructor that reads the same keys by hand, or with only an id and two URLs. It
 * reports itself as TYPE.VIDEO through IVideoContentViewType and is Serializable.
 */
package ru.dratatra.sweetmeet.models.videos;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.dratatra.sweetmeet.models.user.UserModel;

public class VideoFeedItem implements IVideoContentViewType, Serializable {

    @SerializedName("video_id")
    private long videoId;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("preview_url")
    private String videoThumbUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("author")
    private String author;

    @SerializedName("source")
    private String source;

    /**
     * The JSON key is "view", and both the annotation and the JsonObject constructor use that same
     * key.
     */
    @SerializedName("view")
    private long viewsCount;


    @SerializedName("likes_count")
    private long likesCount;

    @SerializedName("comments_count")
    private long commentsCount;

    @SerializedName("is_liked")
    private boolean isVideoLiked;

    /**
     * Without an annotation, Gson matches this field by its name, which is the same "user" key the
     * JsonObject constructor reads.
     */
    private UserModel user;

    /**
     * Takes an int id, which is widened to long; title, author, source, the counts and user stay
     * at their defaults.
     */
    public VideoFeedItem(int videoId, String videoUrl, String videoThumbUrl) {
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.videoThumbUrl = videoThumbUrl;
    }

    /**
     * Keys are independent and optional; any missing one leaves its field at the default, so a
     * partial object still yields an item.
     */
    public VideoFeedItem(JsonObject object) {
        if (object.has("video_id")) videoId = object.get("video_id").getAsLong();
        if (object.has("video_url")) videoUrl = object.get("video_url").getAsString();
        if (object.has("preview_url")) videoThumbUrl = object.get("preview_url").getAsString();
        if (object.has("title")) title = object.get("title").getAsString();
        if (object.has("author")) author = object.get("author").getAsString();
        if (object.has("source")) source = object.get("source").getAsString();
        if (object.has("view")) viewsCount = object.get("view").getAsLong();
        if (object.has("likes_count")) likesCount = object.get("likes_count").getAsLong();
        if (object.has("comments_count")) commentsCount = object.get("comments_count").getAsLong();
        if (object.has("is_liked")) isVideoLiked = object.get("is_liked").getAsBoolean();
        if (object.has("user")) user = new UserModel(object.get("user").getAsJsonObject());
    }

    /**
     * Adjusts only the count; setVideoLiked must be called separately to keep isVideoLiked in
     * step.
     */
    public void decrementLikes() {
        likesCount--;
    }

    public String getAuthor() {
        return author;
    }

    public long getCommentsCount() {
        return commentsCount;
    }

    public long getLikesCount() {
        return likesCount;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public UserModel getUser() {
        return user;
    }

    public long getVideoId() {
        return videoId;
    }

    public String getVideoThumbUrl() {
        return videoThumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public TYPE getViewType() {
        return TYPE.VIDEO;
    }

    public long getViewsCount() {
        return viewsCount;
    }

    /**
     * Counts up only; there is no matching method that lowers the comment count.
     */
    public void incrementComment() {
        commentsCount++;
    }

    public void incrementLikes() {
        likesCount++;
    }

    public boolean isVideoLiked() {
        return isVideoLiked;
    }

    public void setVideoLiked(boolean videoLiked) {
        isVideoLiked = videoLiked;
    }
}
