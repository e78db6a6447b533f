/*
 * Models the verification screen: texts for before and after verification, three button captions,
 * a photo-loading message and a gesture image reference. The constructor copies each JSON key that
 * is present. When it reads a gestureImage value, it asks Glide to preload that image with the
 * application context, so the image is already loading before any screen uses it. setGestureImage
 * later replaces only the stored reference and starts no preload.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.SweetMeet;

public class OnboardingScreenItemVerification extends OnboardingScreenItemBase {

    private String titleText;
    private String subtitleText;
    private String afterVerificationTitle;
    private String afterVerificationSubtitle;
    private String gestureImage;
    private String actionBtnBeforeVerificationText;
    private String actionBtnAfterVerificationSendText;
    private String actionBtnAfterVerificationRetryText;
    private String onPhotoLoadText;

    public OnboardingScreenItemVerification(JsonObject ojson) {
        // A null object leaves every field null and starts no image preload.
        if (ojson == null) {
            return;
        }

        if (ojson.has("title")) {
            titleText = ojson.get("title").getAsString();
        }

        if (ojson.has("subtitle")) {
            subtitleText = ojson.get("subtitle").getAsString();
        }

        // The field names use Verification while the JSON keys use Verify; for example,
        // afterVerifyTitle fills afterVerificationTitle.
        if (ojson.has("afterVerifyTitle")) {
            afterVerificationTitle = ojson.get("afterVerifyTitle").getAsString();
        }

        if (ojson.has("afterVerifySubtitle")) {
            afterVerificationSubtitle = ojson.get("afterVerifySubtitle").getAsString();
        }

        if (ojson.has("gestureImage")) {
            gestureImage = ojson.get("gestureImage").getAsString();

            // Preloading photo
            if (gestureImage != null) {
                // Glide is given the application context rather than a screen's context, so the
                // preload's lifetime is tied to the app. Because this runs inside the constructor,
                // just building the model starts loading the image.
                Glide.with(SweetMeet.getAppContext()).load(gestureImage).preload();
            }
        }

        // Each button caption key is read independently, so a missing one leaves only that getter
        // returning null.
        if (ojson.has("actionBtnBeforeVerifyText")) {
            actionBtnBeforeVerificationText = ojson.get("actionBtnBeforeVerifyText").getAsString();
        }

        if (ojson.has("actionBtnAfterVerifySendText")) {
            actionBtnAfterVerificationSendText = ojson.get("actionBtnAfterVerifySendText").getAsString();
        }

        if (ojson.has("actionBtnAfterVerifyRetryText")) {
            actionBtnAfterVerificationRetryText = ojson.get("actionBtnAfterVerifyRetryText").getAsString();
        }

        if (ojson.has("onPhotoLoadText")) {
            onPhotoLoadText = ojson.get("onPhotoLoadText").getAsString();
        }
    }

    public String getActionBtnAfterVerificationRetryText() {
        return actionBtnAfterVerificationRetryText;
    }

    public String getActionBtnAfterVerificationSendText() {
        return actionBtnAfterVerificationSendText;
    }

    public String getActionBtnBeforeVerificationText() {
        return actionBtnBeforeVerificationText;
    }

    public String getAfterVerificationSubtitle() {
        return afterVerificationSubtitle;
    }

    public String getAfterVerificationTitle() {
        return afterVerificationTitle;
    }

    public String getGestureImage() {
        return gestureImage;
    }

    public String getOnPhotoLoadText() {
        return onPhotoLoadText;
    }

    @Override
    public SCREEN_TYPE getScreenType() {
        return SCREEN_TYPE.VERIFICATION;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getTitleText() {
        return titleText;
    }

    /**
     * Only the field changes; unlike the constructor, this path runs no Glide preload for the new
     * value.
     */
    public void setGestureImage(String gestureImage) {
        this.gestureImage = gestureImage;
    }
}
