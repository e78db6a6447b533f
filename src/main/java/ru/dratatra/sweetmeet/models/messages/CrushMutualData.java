package ru.dratatra.sweetmeet.models.messages;

import com.google.gson.annotations.SerializedName;

/**
 * Filled by Gson from the "crush_mutual" message action.
 */
public class CrushMutualData {

    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
