/*
 * Video block of a profile whose no-argument constructor fills in fixed content: a title and three
 * VideoFeedItem entries with ids 1 to 3, each pairing an .mp4 URL with a .jpg preview of the same
 * name. Gson maps the title and videos keys. Because this constructor exists, Gson runs it first,
 * so JSON values replace these defaults only for keys that appear.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.models.videos.VideoFeedItem;

public class UserProfileItemVideos extends UserProfileItem {

    @SerializedName("title")
    private String title;

    @SerializedName("videos")
    private List<VideoFeedItem> list;

    public UserProfileItemVideos() {
        // Sets the type field inherited from UserProfileItem to "video_block" for every instance.
        type = "video_block";
        title = "Super test title";
        list = new ArrayList<>();
        list.add(new VideoFeedItem(1, "https://media.example/video/cebdbbf87c97cf8c59d0fc952e008a2a.mp4",
                "https://media.example/video/cebdbbf87c97cf8c59d0fc952e008a2a.jpg"));
        list.add(new VideoFeedItem(2, "https://media.example/video/23ae29fa129f374846f9d60ab76540d3.mp4",
                "https://media.example/video/23ae29fa129f374846f9d60ab76540d3.jpg"));
        list.add(new VideoFeedItem(3, "https://media.example/video/c007f2436f2ae58257aac15c1499c44b.mp4",
                "https://media.example/video/c007f2436f2ae58257aac15c1499c44b.jpg"));
    }

    public List<VideoFeedItem> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }
}
