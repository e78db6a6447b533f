/*
 * Common parent for onboarding screen models: each subclass returns its own fixed SCREEN_TYPE
 * constant from getScreenType(), so callers can branch on the kind of screen.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

public abstract class OnboardingScreenItemBase {
    public SCREEN_TYPE type;

    public enum SCREEN_TYPE {
        WELCOME,
        MANIFEST,
        PREFER,
        USER_SETTINGS,
        QUESTIONS,
        UPLOAD_PHOTO,
        VERIFICATION,
        CARE,
        FINAL,
        VIP
    }

    public abstract SCREEN_TYPE getScreenType();
}
