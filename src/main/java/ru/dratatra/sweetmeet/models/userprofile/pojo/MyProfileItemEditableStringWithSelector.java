package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Editable field with a list of choices and a free-text input, keyed by alias. value holds the key
 * of the chosen list entry, or 0 when the free text (or nothing) is set.
 */
public class MyProfileItemEditableStringWithSelector extends UserProfileItem implements Serializable {
    @SerializedName("text")
    private String text;
    @SerializedName("title")
    private String title;
    @SerializedName("alias")
    private String alias;
    @SerializedName("hint")
    private String hint;
    @SerializedName("editable_hint")
    private String editableHint;
    @SerializedName("min")
    private int min;
    @SerializedName("max")
    private int max;
    @SerializedName("value")
    private int value;
    /**
     * The choices in server order, by key.
     */
    @SerializedName("list")
    private LinkedHashMap<Integer, String> list;

    public String getAlias() {
        return alias;
    }

    public String getEditableHint() {
        return editableHint;
    }

    public String getHint() {
        return hint;
    }

    public LinkedHashMap<Integer, String> getList() {
        return list;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
