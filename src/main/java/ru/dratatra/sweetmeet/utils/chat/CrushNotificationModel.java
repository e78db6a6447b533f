/*
 * Carries a title and button text, which are set through the constructor or by Gson under the keys
 * title and btnText.
 */
package ru.dratatra.sweetmeet.utils.chat;

import com.google.gson.annotations.SerializedName;

public class CrushNotificationModel {

    @SerializedName("title")
    private String title;
    @SerializedName("btnText")
    private String btnText;

    public CrushNotificationModel(String title, String btnText){
        this.title = title;
        this.btnText = btnText;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getTitle() {
        return title;
    }
}
