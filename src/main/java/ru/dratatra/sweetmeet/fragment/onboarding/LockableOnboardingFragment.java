/*
 * Lets a host block an onboarding screen; skip handling defaults to nothing.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

public interface LockableOnboardingFragment {
    void onLock();

    default void onSkip() {

    }
}
