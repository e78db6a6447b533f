/*
 * Holds one selectable choice with a type, text, hint and a selection flag, read by Gson through
 * the serialized names; only the flag can change after construction.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListItem implements Serializable {

    @SerializedName("type")
    private String type;
    @SerializedName("text")
    private String text;
    @SerializedName("hint")
    private String hint;
    /**
     * Stored under the JSON key "selected"; Gson fills the field directly, not through
     * setSelected.
     */
    @SerializedName("selected")
    private boolean isSelected;


    public ListItem(String type,
                    String text,
                    String hint,
                    boolean isSelected) {

        this.type = type;
        this.text = text;
        this.hint = hint;
        this.isSelected = isSelected;
    }

    public String getHint() {
        return hint;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Updates the flag that isSelected returns.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
