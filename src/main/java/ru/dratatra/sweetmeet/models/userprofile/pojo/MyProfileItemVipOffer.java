/*
 * Holds a VIP offer block: a list of text lines and the label of its button, taken from JSON.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyProfileItemVipOffer extends UserProfileItem {
    /**
     * Null if the JSON has no texts key.
     */
    @SerializedName("texts")
    private List<String> texts;
    @SerializedName("button_text")
    private String buttonText;

    public String getButtonText() {
        return buttonText;
    }

    public List<String> getTexts() {
        return texts;
    }
}
