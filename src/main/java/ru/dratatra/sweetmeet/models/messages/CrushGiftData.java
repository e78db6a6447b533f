/*
 * Gson-mapped data for a crush gift card: display texts, a state and flags encoded as strings. The
 * constructor sets only some fields; type, isWatched and the collapsed texts come only from JSON
 * deserialization, and setState is the only mutator.
 */
package ru.dratatra.sweetmeet.models.messages;

import com.google.gson.annotations.SerializedName;

public class CrushGiftData {

    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("cta")
    private String cta;
    @SerializedName("priceTemplate")
    private String priceTemplate;
    @SerializedName("state")
    private String state;
    /**
     * Flags arrive as strings, so the checks below accept both "true" and "1".
     */
    @SerializedName("isExpired")
    private String isExpired;
    @SerializedName("isWatched")
    private String isWatched;
    @SerializedName("collapsedTitleTemplate")
    private String collapsedTitleTemplate;
    @SerializedName("collapsedBtnText")
    private String collapsedBtnText;

    public CrushGiftData(String title, String cta, String subtitle, String priceTemplate, String state, String isExpired) {
        this.title = title;
        this.cta = cta;
        this.subtitle = subtitle;
        this.priceTemplate = priceTemplate;
        this.state = state;
        this.isExpired = isExpired;
    }

    public String getCollapsedBtnText() {
        return collapsedBtnText;
    }

    public String getCollapsedTitleTemplate() {
        return collapsedTitleTemplate;
    }

    public String getCta() {
        return cta;
    }

    public String getPriceTemplate() {
        return priceTemplate;
    }

    public String getState() {
        return state;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null-safe: a missing state counts as not activated.
     */
    public boolean isActivated() {
        return state != null && state.equals("activated");
    }

    /**
     * Any value other than "true" or "1" gives false; the field must be non-null, since equals is
     * called on it.
     */
    public boolean isExpired() {
        return isExpired.equals("true") || isExpired.equals("1");
    }

    /**
     * Same rule as isExpired; this field is set only by Gson, so it must be present in the JSON
     * before this is called.
     */
    public boolean isWatched() {
        return isWatched.equals("true") || isWatched.equals("1");
    }

    public void setState(String state) {
        this.state = state;
    }
}
