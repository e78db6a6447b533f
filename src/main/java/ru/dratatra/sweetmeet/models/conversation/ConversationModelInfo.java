/*
 * Details of the last event in a conversation, filled by Gson from the annotated keys. The numeric
 * type picks the kind of message, which the is... methods test against fixed codes. Boolean
 * wrapper fields stay null when their key is absent and are checked for null where they are read.
 * Only some fields have setters.
 */
package ru.dratatra.sweetmeet.models.conversation;

import com.google.gson.annotations.SerializedName;

import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityTestData;

public class ConversationModelInfo {

    /**
     * Type code for a wink, next to PAID_PHOTO_TYPE 100.
     */
    public static final int WINK_TYPE = 101;

    @SerializedName("time")
    private long timestamp;

    @SerializedName("data")
    private ConversationModelInfoData data;

    @SerializedName("isMy")
    private boolean isMy;

    /**
     * Boolean so an absent key stays null; ConversationModel.setInfo copies it to the user as it
     * is.
     */
    @SerializedName("isRecommendation")
    private Boolean isRecommendation;

    @SerializedName("newCount")
    private int newCount;

    @SerializedName("type")
    private int type;

    @SerializedName("status")
    private String status;

    @SerializedName("source")
    private String source;

    public static final int PAID_PHOTO_TYPE = 100;

    @SerializedName("badge")
    private String badge;

    /**
     * Null when the saveState key is absent.
     */
    @SerializedName("saveState")
    private SaveState saveState;

    @SerializedName("compatibility_test_data")
    private CompatibilityTestData compatibilityTestData;

    /**
     * Null when absent; isTokenDeleted reads it.
     */
    @SerializedName("isHidden")
    private Boolean isHidden;

    public String getBadge() {
        return badge;
    }

    public CompatibilityTestData getCompatibilityTestData() {
        return compatibilityTestData;
    }

    public ConversationModelInfoData getData() {
        return data;
    }

    public Boolean getIsRecommendation() {
        return isRecommendation;
    }

    public int getNewCount() {
        return newCount;
    }

    public SaveState getSaveState() {
        return saveState;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    /**
     * Type codes checked here: 2 mutual, 3 gift, 4 audio message.
     */
    public boolean isAudioMessage() {
        return type == 4;
    }

    public boolean isDialog() {
        // Null-safe: a missing status gives false.
        return status != null && status.equals("dialog");
    }

    public boolean isGift() {
        return type == 3;
    }

    public boolean isMutual() {
        return type == 2;
    }

    public boolean isMy() {
        return isMy;
    }

    public boolean isTokenDeleted() {
        if (isHidden != null) {
            // Returns the isHidden flag, with null treated as false.
            return isHidden;
        } else {
            return false;
        }
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setData(ConversationModelInfoData data) {
        this.data = data;
    }

    public void setIsRecommendation(Boolean recommendation) {
        isRecommendation = recommendation;
    }

    public void setMy(boolean my) {
        isMy = my;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
