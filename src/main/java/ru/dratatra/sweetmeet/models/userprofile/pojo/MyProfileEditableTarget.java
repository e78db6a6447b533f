/*
 * Carries an editable target-age block: the allowed range in min and max, the chosen range in
 * selectedMin and selectedMax, and the texts shown with them. Gson fills every field from the
 * listed JSON keys.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

public class MyProfileEditableTarget extends UserProfileItem {
    @SerializedName("title")
    private String title;
    @SerializedName("min")
    private int min;
    @SerializedName("max")
    private int max;
    /**
     * Nothing in this class checks that the selected pair lies within min and max; absent keys
     * read as 0.
     */
    @SerializedName("selected_min")
    private int selectedMin;
    @SerializedName("selected_max")
    private int selectedMax;
    @SerializedName("target_text")
    private String targetText;
    @SerializedName("target_age_mask")
    private String targetAgeMask;
    @SerializedName("age_subtitle")
    private String ageSubtitle;

    public String getAgeSubtitle() {
        return ageSubtitle;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getSelectedMax() {
        return selectedMax;
    }

    public int getSelectedMin() {
        return selectedMin;
    }

    public String getTargetAgeMask() {
        return targetAgeMask;
    }

    public String getTargetText() {
        return targetText;
    }

    public String getTitle() {
        return title;
    }
}
