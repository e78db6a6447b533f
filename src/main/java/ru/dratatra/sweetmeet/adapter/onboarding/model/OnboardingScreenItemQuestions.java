/*
 * Builds a questions screen from JSON: two text strings plus a questions array, which
 * createQuestions turns into typed question models based on each element's type value.
 * getPreferQuestions then narrows that list to the questions whose alias appears in the caller's
 * list, keeping the screen's own order. The list is created only when the questions key exists;
 * otherwise getQuestions returns null.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class OnboardingScreenItemQuestions extends OnboardingScreenItemBase {

    private String textSkip;
    private String textQuestion;

    private List<OnboardingQuestionItemBase> questions;

    public OnboardingScreenItemQuestions(JsonObject ojson) {
        if (ojson.has("text_skip")) {
            textSkip = ojson.get("text_skip").getAsString();
        }

        if (ojson.has("text_question")) {
            textQuestion = ojson.get("text_question").getAsString();
        }

        if (ojson.has("questions")) {
            // getAsJsonArray throws IllegalStateException if questions holds anything other than
            // an array.
            JsonArray jQuestions = ojson.get("questions").getAsJsonArray();
            createQuestions(jQuestions);
        }
    }

    private void createQuestions(JsonArray arrayQuestions) {
        // A new list is created on each call, so an empty array yields an empty list rather than
        // null.
        questions = new ArrayList<>();

        for (JsonElement jElement : arrayQuestions) {
            // Each element must be a JSON object; a string or number element makes getAsJsonObject
            // throw.
            JsonObject jquestion = jElement.getAsJsonObject();

            // Elements without a type are skipped, so the list can be shorter than the array.
            if (!jquestion.has("type")) {
                continue;
            }

            String jtype = jquestion.get("type").getAsString();
            // The switch on a string is case sensitive. Only these eight exact values build a
            // question, and any other value, such as "binarySelector", is dropped with nothing
            // added in its place.
            switch (jtype) {
                case "string":
                    questions.add(new OnboardingQuestionItemString(jquestion));
                    break;
                case "editable_string":
                    questions.add(new OnboardingQuestionItemEditableString(jquestion));
                    break;
                case "selector_editable":
                    questions.add(new OnboardingQuestionItemSelectorEditable(jquestion));
                    break;
                case "selector":
                    questions.add(new OnboardingQuestionItemSelector(jquestion));
                    break;
                case "checkbox":
                    questions.add(new OnboardingQuestionItemCheckbox(jquestion));
                    break;
                case "email":
                    questions.add(new OnboardingQuestionItemEmail(jquestion));
                    break;
                case "editable_tags_interests":
                    questions.add(new OnboardingQuestionItemTagsInterests(jquestion));
                    break;
                case "range":
                    questions.add(new OnboardingQuestionItemRange(jquestion));
                    break;
            }
        }
    }

    /**
     * Returns the full list when prefers is null; otherwise it filters by alias. For questions
     * with aliases a, b, c and prefers [c, a], the result is [a, c], because the loop follows the
     * question order, not the prefers order.
     */
    public List<OnboardingQuestionItemBase> getPreferQuestions(List<String> prefers) {
        if (prefers == null) {
            return getQuestions();
        }

        // Fill only that questions, that user prefered
        List<OnboardingQuestionItemBase> adaptedData = new ArrayList<>();
        for (OnboardingQuestionItemBase q : getQuestions()) {
            // contains compares with equals, so a question with a null alias is kept only if
            // prefers itself contains null.
            if (prefers.contains(q.getAlias())) {
                adaptedData.add(q);
            }
        }

        return adaptedData;
    }

    public List<OnboardingQuestionItemBase> getQuestions() {
        return questions;
    }

    @Override
    public SCREEN_TYPE getScreenType() {
        return SCREEN_TYPE.QUESTIONS;
    }

    public String getTextQuestion() {
        return textQuestion;
    }

    public String getTextSkip() {
        return textSkip;
    }
}
