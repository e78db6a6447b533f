/*
 * Holds the welcome screen's header, body and button text from the JSON keys text_header, text and
 * text_btn. A missing key leaves its getter returning null, and ojson must be non-null because
 * has() is called on it directly.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.JsonObject;

public class OnboardingScreenItemWelcome extends OnboardingScreenItemBase {
    private String headerTitle;
    private String text;
    private String buttonText;

    public OnboardingScreenItemWelcome(JsonObject ojson) {
        if (ojson.has("text_header")) {
            headerTitle = ojson.get("text_header").getAsString();
        }

        if (ojson.has("text")) {
            text = ojson.get("text").getAsString();
        }

        if (ojson.has("text_btn")) {
            buttonText = ojson.get("text_btn").getAsString();
        }
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    @Override
    public SCREEN_TYPE getScreenType() {
        return SCREEN_TYPE.WELCOME;
    }

    public String getText() {
        return text;
    }
}
