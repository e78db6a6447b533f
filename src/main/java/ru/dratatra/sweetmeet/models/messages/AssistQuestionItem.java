/*
 * Describes one question of an assistant flow, filled either from a JsonObject or by setters. The
 * JSON constructor reads each known key only when it is present, so missing keys leave fields at
 * Java defaults: null strings and list, false for isSkippable, 0 for min and max. Answers are
 * parsed by Gson into AssistAnswerItem objects, or built from plain strings by transformV1Answers.
 */
package ru.dratatra.sweetmeet.models.messages;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AssistQuestionItem {
    private String type;
    private boolean isSkippable;
    private String skipTextBtn;
    private List<AssistAnswerItem> answers;

    /**
     * Only the JSON constructor sets min, max, postfix and defaultValue; there are no setters for
     * them.
     */
    private int min;
    private int max;

    private String postfix;
    private String defaultValue;

    public AssistQuestionItem() {
    }

    public List<AssistAnswerItem> getAnswers() {
        return answers;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getPostfix() {
        return postfix;
    }

    public String getSkipTextBtn() {
        return skipTextBtn;
    }

    public String getType() {
        return type;
    }

    public boolean isSkippable() {
        return isSkippable;
    }

    public void setAnswers(List<AssistAnswerItem> answers) {
        this.answers = answers;
    }

    public void setSkipTextBtn(final String str) {
        skipTextBtn = str;
    }

    public void setSkippable(boolean isSkippable) {
        this.isSkippable = isSkippable;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Replaces any existing answers with a new list, one AssistAnswerItem per string with its text
     * set and its icon left null; strArr must be non-null.
     */
    public void transformV1Answers(List<String> strArr) {
        this.answers = new ArrayList<>();

        for (String answerTxt : strArr) {
            AssistAnswerItem answer = new AssistAnswerItem();
            answer.setText(answerTxt);
            this.answers.add(answer);
        }
    }

    public AssistQuestionItem(JsonObject json) {
        if (json.has("answer_type")) {
            type = json.get("answer_type").getAsString();
        }

        if (json.has("is_skip")) {
            // is_skip may be numeric or boolean: 0 gives false and any other number gives true,
            // e.g. 2 gives true; if getAsInt throws, as it does for a JSON true, the value is read
            // as a boolean instead.
            try {
                isSkippable = json.get("is_skip").getAsInt() == 0 ? false : true;
            } catch (Exception e) {
                isSkippable = json.get("is_skip").getAsBoolean();
            }

        }

        if (json.has("skip_btn_text")) {
            skipTextBtn = json.get("skip_btn_text").getAsString();
        }

        if (json.has("answers")) {
            // The anonymous TypeToken subclass keeps the generic List element type, so Gson builds
            // AssistAnswerItem objects rather than maps.
            Type listType = new TypeToken<List<AssistAnswerItem>>() {
            }.getType();
            answers = new Gson().fromJson(json.get("answers"), listType);
        }

        if (json.has("min")) {
            min = json.get("min").getAsInt();
        }

        if (json.has("max")) {
            max = json.get("max").getAsInt();
        }

        if (json.has("postfix")) {
            postfix = json.get("postfix").getAsString();
        }

        if (json.has("default")) {
            defaultValue = json.get("default").getAsString();
        }
    }

    /**
     * Gson fills icon and text from JSON keys of the same names.
     */
    public class AssistAnswerItem {
        @SerializedName("icon")
        private String icon;
        @SerializedName("text")
        private String text;

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
