/*
 * Holds the crush recommendation texts that Gson reads by their JSON keys. With no setters or
 * constructor, the values come only from the JSON, and a key left out stays null, or false for
 * isWatched.
 */
package ru.dratatra.sweetmeet.models.messages;

import com.google.gson.annotations.SerializedName;

/**
 * Filled by Gson from the "crush_recommendation" message action.
 */
public class CrushRecommendationData {

    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("cta")
    private String cta;
    @SerializedName("priceTemplate")
    private String priceTemplate;
    @SerializedName("isWatched")
    private boolean isWatched;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCta() {
        return cta;
    }

    public String getPriceTemplate() {
        return priceTemplate;
    }

    public boolean isWatched() {
        return isWatched;
    }
}
