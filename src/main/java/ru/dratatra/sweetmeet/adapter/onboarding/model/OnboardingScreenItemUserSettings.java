/*
 * Builds the user settings screen from JSON in the same way as the questions screen: two strings
 * plus a questions array mapped to question models by type. The type mapping is different here:
 * selector and checkbox build the Ex variants, and binarySelector is also accepted. Without a
 * questions key the list stays null.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class OnboardingScreenItemUserSettings extends OnboardingScreenItemBase {

    private String textSkip;
    private String textQuestion;

    private List<OnboardingQuestionItemBase> questions;

    public OnboardingScreenItemUserSettings(JsonObject ojson) {
        if (ojson.has("text_skip")) {
            textSkip = ojson.get("text_skip").getAsString();
        }

        if (ojson.has("text_question")) {
            textQuestion = ojson.get("text_question").getAsString();
        }

        if (ojson.has("questions")) {
            JsonArray jQuestions = ojson.get("questions").getAsJsonArray();
            // getAsJsonArray throws IllegalStateException when questions is not an array, so
            // malformed data makes the whole constructor fail.
            createQuestions(jQuestions);
        }
    }

    private void createQuestions(JsonArray arrayQuestions) {
        // A new list is created on each call, so an empty array gives an empty list.
        questions = new ArrayList<>();

        for (JsonElement jElement : arrayQuestions) {
            // An element that is not an object makes getAsJsonObject throw IllegalStateException.
            JsonObject jquestion = jElement.getAsJsonObject();

            // Entries without a type key are skipped, so the resulting list can be shorter than
            // the array.
            if (!jquestion.has("type")) {
                continue;
            }

            String jtype = jquestion.get("type").getAsString();
            // Exact, case-sensitive match on nine type strings, and an unknown value adds nothing.
            // For example, the types [selector, foo, range] produce two items in this order: an
            // OnboardingQuestionItemSelectorEx and an OnboardingQuestionItemRange.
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
                    questions.add(new OnboardingQuestionItemSelectorEx(jquestion));
                    break;
                case "binarySelector":
                    questions.add(new OnboardingQuestionItemBinarySelector(jquestion));
                    break;
                case "checkbox":
                    questions.add(new OnboardingQuestionItemCheckboxEx(jquestion));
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

    public List<OnboardingQuestionItemBase> getQuestions() {
        return questions;
    }

    @Override
    public SCREEN_TYPE getScreenType() {
        return SCREEN_TYPE.USER_SETTINGS;
    }

    public String getTextQuestion() {
        return textQuestion;
    }

    public String getTextSkip() {
        return textSkip;
    }
}
