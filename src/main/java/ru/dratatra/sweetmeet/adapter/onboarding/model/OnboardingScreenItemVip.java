/*
 * Reads the trial screen style from the trialType key and maps it to VIP_SCREEN_STYLE. Without
 * that key, trialScreenType stays null.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.JsonObject;

public class OnboardingScreenItemVip extends OnboardingScreenItemBase {

    private String rawTrialType;

    private VIP_SCREEN_STYLE trialScreenType;

    public enum VIP_SCREEN_STYLE {
        CLASSIC,
        MODERN
    }

    public OnboardingScreenItemVip(JsonObject ojson) {
        if (ojson.has("trialType")) {
            rawTrialType = ojson.get("trialType").getAsString();

            trialScreenType = getScreenStyle(rawTrialType);
        }
    }

    /**
     * Exact, case-sensitive match: "modern" gives MODERN, while "classic", "Modern" or any other
     * value falls back to CLASSIC.
     */
    private VIP_SCREEN_STYLE getScreenStyle(String trialType) {
        switch (trialType) {
            case "classic":
                return VIP_SCREEN_STYLE.CLASSIC;

            case "modern":
                return VIP_SCREEN_STYLE.MODERN;
        }


        return VIP_SCREEN_STYLE.CLASSIC;
    }

    @Override
    public SCREEN_TYPE getScreenType() {
        return SCREEN_TYPE.VIP;
    }

    public VIP_SCREEN_STYLE getTrialScreenType() {
        return trialScreenType;
    }
}
