/*
 * Callback that onboarding rows use to report chosen answers, toggled checkboxes and typed text.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.viewholder;

public interface IOnboardingAnswerListener {

    void onAnswerSelect(String answerId, String stepId);

    void onInputFormatted(String text, String stepId);

    void onAnswersSelect();
}
