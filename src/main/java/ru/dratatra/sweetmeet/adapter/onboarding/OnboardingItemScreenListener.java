/*
 * Callback contract from onboarding screens to their host for saving answers by key, with an
 * optional completion listener or a JSON value tied to a screen name, and for reporting the photo
 * upload choice.
 */
package ru.dratatra.sweetmeet.adapter.onboarding;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.fragment.onboarding.OnSaveComplitionListener;

public interface OnboardingItemScreenListener
{
    public enum UPLOAD_STATE
    {
        SKIP,
        START
    }

    void onSave(String key, String value);
    void onSave(String key, String value, OnSaveComplitionListener listner);
    void onSave(String screenName, String key, JsonObject value, OnSaveComplitionListener listner);
    void onPhotoUploadAction(UPLOAD_STATE state);
}
