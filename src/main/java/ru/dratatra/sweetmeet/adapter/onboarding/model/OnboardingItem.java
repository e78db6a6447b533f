/*
 * Holds one onboarding question as Gson fills it from JSON: its title, subtitle, icon name, a raw
 * type string, whether it may be skipped, and its answer list. getEnumType turns the raw type
 * string into the TYPE enum when asked. getSelectedItemsIds walks the answers and collects the ids
 * of the ones marked selected. Fields are reached only through plain getters and setters, so the
 * object can be filled by the constructor or by Gson and changed afterwards.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OnboardingItem {

    /**
     * Kinds of question getEnumType can return; UNKNOWN covers any type string it does not match.
     */
    public enum TYPE {
        SELECTOR, STRING_INPUT, INPUT, SELECTOR_EDITABLE, CHECKBOX, TAGS, INPUT_SELECTOR, PHOTO_UPLOAD, UNKNOWN
    }

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("subtitle")
    private String desc;

    @Expose
    @SerializedName("title_ic")
    private String titleIconName;

    @Expose
    @SerializedName("type")
    private String type;

    @SerializedName("input_hint")
    private String inputHint;

    @Expose
    @SerializedName("answers")
    private List<OnboardingAnswerItem> answers;

    @Expose
    @SerializedName("skip")
    private boolean skipEnabled;

    /**
     * Does not set inputHint, which stays null until setInputHint is called or Gson fills it.
     */
    public OnboardingItem(String title, String desc, String titleIconName, String type, boolean skipEnabled, List<OnboardingAnswerItem> answers) {
        this.title = title;
        this.desc = desc;
        this.titleIconName = titleIconName;
        this.type = type;
        this.skipEnabled = skipEnabled;
        this.answers = answers;
    }

    public List<OnboardingAnswerItem> getAnswers() {
        return answers;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Lower-cases the type before matching, so "Photo_Upload" and "photo_upload" both give
     * PHOTO_UPLOAD, while "photo-upload" falls to UNKNOWN. The type must be non-null, since
     * toLowerCase is called on it directly.
     */
    public TYPE getEnumType() {
        switch (getType().toLowerCase()) {
            case "tags":
                return TYPE.TAGS;
            case "input":
                return TYPE.INPUT;
            case "input_selector":
                return TYPE.INPUT_SELECTOR;
            case "selector":
                return TYPE.SELECTOR;
            case "selector_editable":
                return TYPE.SELECTOR_EDITABLE;
            case "string_input":
                return TYPE.STRING_INPUT;

            case "photo_upload":
                return TYPE.PHOTO_UPLOAD;
            case "checkbox":
                return TYPE.CHECKBOX;
            default:
                return TYPE.UNKNOWN;
        }
    }

    public String getInputHint() {
        return inputHint;
    }

    /**
     * Returns a new list holding the ids of answers whose isSelected is true, in the answers' list
     * order; for answers A (selected), B (not) and C (selected) it gives A's id then C's id. The
     * answers list must be set, or the loop fails on null.
     */
    public List<String> getSelectedItemsIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (OnboardingAnswerItem answerItem : answers) {
            if (answerItem.isSelected()) {
                ids.add(answerItem.getId());
            }
        }
        return ids;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleIconName() {
        return titleIconName;
    }

    public String getType() {
        return type;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    public void setAnswers(List<OnboardingAnswerItem> answers) {
        this.answers = answers;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setInputHint(String inputHint) {
        this.inputHint = inputHint;
    }

    /**
     * Sets the same field as setSkipEnabled; both names write skipEnabled.
     */
    public void setSkip(boolean skipEnabled) {
        this.skipEnabled = skipEnabled;
    }

    public void setSkipEnabled(boolean skipEnabled) {
        this.skipEnabled = skipEnabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleIconName(String titleIconName) {
        this.titleIconName = titleIconName;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves out desc and inputHint, so two items that differ only in those print the same.
     */
    @Override
    public String toString() {
        return "OnboardingItem{" +
                "title='" + title + '\'' +
                ", titleIconName='" + titleIconName + '\'' +
                ", type='" + type + '\'' +
                ", skipEnabled=" + skipEnabled +
                ", answers=" + answers +
                '}';
    }
}
