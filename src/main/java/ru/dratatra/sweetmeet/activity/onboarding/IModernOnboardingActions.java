/*
 * Callbacks that onboarding screens use to report preference choices, photo upload start and
 * screen completion to their host.
 */
package ru.dratatra.sweetmeet.activity.onboarding;

import java.util.List;

public interface IModernOnboardingActions {
    void onPreferCanceled();
    void onPreferChosen(List<String> ids);
    void onStartPhotoUpload();
    void onScreenComplete();
}
