/*
 * Holds the texts of a chat tooltip, and Gson annotations map each field to its JSON key, such as
 * title to strTitle and desc to strDescription. The two constructors fill different subsets: one
 * sets the change text and hint, the other the description. Fields a constructor skips stay null
 * until a setter or Gson fills them.
 */
package ru.dratatra.sweetmeet.utils.chat;

import com.google.gson.annotations.SerializedName;

public class ChatTooltip {
 @SerializedName("type")
    private String type;
 @SerializedName("strTitle")
    private String title;
 @SerializedName("strDescription")
    private String desc;
 @SerializedName("strBtn")
    private String btnText;
 @SerializedName("strChange")
    private String changeText;
 @SerializedName("strHint")
    private String hint;

    /**
     * Takes changeText third and hint fifth, and leaves desc null. The four-argument form below
     * differs only by argument count, so argument order decides which text lands in which field.
     */
    public ChatTooltip(String type, String title, String changeText, String btnText, String hint){
        this.type = type;
        this.title = title;
        this.changeText = changeText;
        this.btnText = btnText;
        this.hint = hint;
    }
    public ChatTooltip(String type, String title, String desc, String btnText){
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.btnText = btnText;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getChangeText() {
        return changeText;
    }

    public String getDesc() {
        return desc;
    }

    public String getHint() {
        return hint;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setChangeText(String changeText) {
        this.changeText = changeText;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
