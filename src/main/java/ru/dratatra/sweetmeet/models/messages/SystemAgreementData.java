/*
 * Holds a system agreement message: an id, its text, two button captions and whether the user has
 * answered, mapped from JSON keys by Gson or set through the constructor. The answer flag is a
 * string, read as a boolean by isUserSendAnswer.
 */
package ru.dratatra.sweetmeet.models.messages;

import com.google.gson.annotations.SerializedName;

public class SystemAgreementData {
    @SerializedName("agreementId")
    private int id;
    @SerializedName("text")
    private String text;
    @SerializedName("positiveButtonText")
    private String positiveBtnText;
    @SerializedName("negativeButtonText")
    private String negativeBtnText;
    @SerializedName("userSendAnswer")
    private String userSendAnswer;

    public SystemAgreementData(int id, String text, String positiveBtnText, String negativeBtnText, String userSendAnswer) {
        this.id = id;
        this.text = text;
        this.positiveBtnText = positiveBtnText;
        this.negativeBtnText = negativeBtnText;
        this.userSendAnswer = userSendAnswer;
    }

    public int getId() {
        return id;
    }

    public String getNegativeBtnText() {
        return negativeBtnText;
    }

    public String getPositiveBtnText() {
        return positiveBtnText;
    }

    public String getText() {
        return text;
    }

    public String getUserSendAnswer() {
        return userSendAnswer;
    }

    /**
     * True only for "true" or "1"; userSendAnswer must be non-null because equals is called on it.
     */
    public boolean isUserSendAnswer() {
        return this.userSendAnswer.equals("true") || this.userSendAnswer.equals("1");
    }

    public void setUserSendAnswer(String userSendAnswer) {
        this.userSendAnswer = userSendAnswer;
    }
}
