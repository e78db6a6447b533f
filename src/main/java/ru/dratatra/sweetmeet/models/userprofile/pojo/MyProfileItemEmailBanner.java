/*
 * Carries the text of the email banner block, read from the JSON key block_text.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

public class MyProfileItemEmailBanner extends UserProfileItem {
    @SerializedName("block_text")
    private String blockText;

    public String getBlockText() {
        return blockText;
    }
}
