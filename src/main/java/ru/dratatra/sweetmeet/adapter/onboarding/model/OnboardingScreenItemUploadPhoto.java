/*
 * Holds the photo upload screen's title, subtitle, footer and number of photo cells, read from the
 * JSON keys titleText, subtitleText, footerText and uploadPhotoCellsCount. Any missing text key
 * leaves its getter returning null.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.JsonObject;

public class OnboardingScreenItemUploadPhoto extends OnboardingScreenItemBase {

    private String title;
    private String subtitle;
    private String footerText;

    /**
     * Defaults to 6 and keeps that value when uploadPhotoCellsCount is absent. A present key
     * replaces it with whatever integer it holds, including 0 or a negative number.
     */
    private int photoCellCount = 6;

    public OnboardingScreenItemUploadPhoto(JsonObject ojson) {
        if (ojson.has("titleText")) {
            title = ojson.get("titleText").getAsString();
        }

        if (ojson.has("subtitleText")) {
            subtitle = ojson.get("subtitleText").getAsString();
        }

        if (ojson.has("footerText")) {
            footerText = ojson.get("footerText").getAsString();
        }

        if (ojson.has("uploadPhotoCellsCount")) {
            photoCellCount = ojson.get("uploadPhotoCellsCount").getAsInt();
        }
    }

    public String getFooterText() {
        return footerText;
    }

    public int getPhotoCellCount() {
        return photoCellCount;
    }

    @Override
    public SCREEN_TYPE getScreenType() {
        return SCREEN_TYPE.UPLOAD_PHOTO;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
