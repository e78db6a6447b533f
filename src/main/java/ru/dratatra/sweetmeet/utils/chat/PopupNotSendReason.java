package ru.dratatra.sweetmeet.utils.chat;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "popupNotSendBecauseReason" answer: why a chat message was not sent.
 */
public class PopupNotSendReason {
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("action")
    private String action;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAction() {
        return action;
    }
}
