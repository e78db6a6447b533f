/*
 * Lazily created process-wide store mapping each onboarding category to its chosen answer, kept
 * until destroy drops both the map and the instance.
 */
package ru.dratatra.sweetmeet.utils;

import java.util.HashMap;

public class OnboardingAnswersStorageProvider {

    private static OnboardingAnswersStorageProvider instance;

    private HashMap<String, Object> mAnswers;

    private OnboardingAnswersStorageProvider() {
        mAnswers = new HashMap<>();
    }

    public static OnboardingAnswersStorageProvider getInstance() {
        if (instance == null) {
            instance = new OnboardingAnswersStorageProvider();
        }
        return instance;
    }

    /**
     * A second answer for the same category replaces the first.
     */
    public void addAnswer(String cat, String ind) {
        mAnswers.put(cat, ind);
    }

    public void destroy() {
        mAnswers.clear();
        mAnswers = null;
        instance = null;
    }

    /**
     * Returns the live map held by the store, not a copy.
     */
    public HashMap<String, Object> getAnswers() {
        return mAnswers;
    }
}
