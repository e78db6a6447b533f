/*
 * Read-only Gson model of one reward store option; shows and its texts are all kept as strings,
 * with the snake_case JSON keys mapped by @SerializedName.
 */
package ru.dratatra.sweetmeet.models.messages;

import com.google.gson.annotations.SerializedName;

public class RewardStoreOption {

    @SerializedName("shows")
    private String shows;
    @SerializedName("text_header")
    private String textHeader;
    @SerializedName("text_header_stroke")
    private String textHeaderStroke;
    @SerializedName("text_shows")
    private String textShows;

    public String getShows() {
        return shows;
    }

    public String getTextHeader() {
        return textHeader;
    }

    public String getTextHeaderStroke() {
        return textHeaderStroke;
    }

    public String getTextShows() {
        return textShows;
    }
}
