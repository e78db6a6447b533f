/*
 * Contract a host activity offers to question screens, covering its next and skip controls plus
 * several overloads that submit an answer by id, by text or as a list.
 */
package ru.dratatra.sweetmeet.activity.onboarding;

import java.util.List;

public interface IOnboardingActivityActions {
    void toggleBtnNextVisability(boolean enabled);
    void enableNextButton();
    void hideSkip();
    void showSkip();

    void onAnswerSubmitWithId(String questionId, String answerId, String skipId, boolean isMultiAnswer);
    void onAnswerSubmitWithText(String questionId, String answerText, String skipId);
    void onAnswerSubmitWithId(String questionId, String answerId, String skipId);
    void onAnswersSubmitByArray(String questionId, List<String> answers);
}
