/*
 * Holds the texts of a next-relation block, a message and a button label, both read from JSON as
 * sent.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

public class MyProfileItemNextRelation extends UserProfileItem {
    @SerializedName("block_text")
    private String blockText;
    @SerializedName("button_text")
    private String buttonText;

    public String getBlockText() {
        return blockText;
    }

    public String getButtonText() {
        return buttonText;
    }
}
