/*
 * Serializable bean with details of one conversation row. Status, isMy, newCount, time and type
 * are mapped from JSON keys by their annotations; the remaining fields carry no annotation and
 * have setters for other code to fill. The type is kept both as a number and as text in separate
 * fields.
 */
package ru.dratatra.sweetmeet.models.conversation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConversationItemInfo implements Serializable {

    /**
     * Has no annotation; set through setAttachmentsTextInfo.
     */
    private String mAttachmentsTextInfo;

    /**
     * Has a getter but no setter, so it is filled only when the object is deserialized.
     */
    @SerializedName("status")
    private String mStatus;

    @SerializedName("isMy")
    private boolean mIsMy;

    @SerializedName("newCount")
    private int mNewCount;

    private String mFrom;
    private String mTo;

    /**
     * Stored as an int, unlike the long timestamp in ConversationModelInfo.
     */
    @SerializedName("time")
    private int mTime;

    private String mTimeId;
    private String mText;

    /**
     * The numeric type from JSON; mTypeText is a separate field and is not derived from it.
     */
    @SerializedName("type")
    private int mTypeNumber;

    private String mTypeText;

    public String getAttachmentsTextInfo() {
        return mAttachmentsTextInfo;
    }

    public String getFrom() {
        return mFrom;
    }

    public int getNewCount() {
        return mNewCount;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getText() {
        return mText;
    }

    public int getTime() {
        return mTime;
    }

    public String getTimeId() {
        return mTimeId;
    }

    public String getTo() {
        return mTo;
    }

    public int getTypeNumber() {
        return mTypeNumber;
    }

    public String getTypeText() {
        return mTypeText;
    }

    public boolean isMy() {
        return mIsMy;
    }

    public void setAttachmentsTextInfo(String attachmentsTextInfo) {
        mAttachmentsTextInfo = attachmentsTextInfo;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public void setMy(boolean my) {
        mIsMy = my;
    }

    public void setNewCount(int newCount) {
        mNewCount = newCount;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTime(int time) {
        mTime = time;
    }

    public void setTimeId(String timeId) {
        mTimeId = timeId;
    }

    public void setTo(String to) {
        mTo = to;
    }

    public void setTypeNumber(int typeNumber) {
        mTypeNumber = typeNumber;
    }

    public void setTypeText(String typeText) {
        mTypeText = typeText;
    }
}
