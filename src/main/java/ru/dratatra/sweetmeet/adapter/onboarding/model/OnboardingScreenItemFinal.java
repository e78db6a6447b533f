/*
 * Holds the final screen's header and body text, read from the text_header and text keys. A
 * missing key leaves its field null, and the constructor calls has() on ojson directly, so ojson
 * must be non-null.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.JsonObject;

public class OnboardingScreenItemFinal extends OnboardingScreenItemBase {
    private String textHeader;
    private String text;

    public OnboardingScreenItemFinal(JsonObject ojson) {
        if (ojson.has("text_header")) {
            textHeader = ojson.get("text_header").getAsString();
        }
        if (ojson.has("text")) {
            text = ojson.get("text").getAsString();
        }
    }

    @Override
    public SCREEN_TYPE getScreenType() {
        return SCREEN_TYPE.FINAL;
    }

    public String getText() {
        return text;
    }

    public String getTextHeader() {
        return textHeader;
    }
}
