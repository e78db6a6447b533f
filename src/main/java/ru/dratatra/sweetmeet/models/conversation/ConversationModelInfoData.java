/*
 * Message payload inside conversation info, filled by Gson. Attachments stay as raw JSON, and the
 * two has... checks search its text instead of reading named keys.
 */
package ru.dratatra.sweetmeet.models.conversation;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ConversationModelInfoData {

    @SerializedName("date")
    private long timestamp;

    @SerializedName("from")
    private int fromUid;

    @SerializedName("to")
    private int toUid;

    @SerializedName("text")
    private String text;

    /**
     * Raw JSON object; null when the key is absent.
     */
    @SerializedName("attachments")
    private JsonObject attachments;

    @SerializedName("isSystem")
    private int isSystem;

    @SerializedName("time_id")
    private int timeId;

    /**
     * Mapped from service_id while the getter is named getSystemId.
     */
    @SerializedName("service_id")
    private int systemId;

    public JsonObject getAttachments() {
        return attachments;
    }

    public int getFromUid() {
        return fromUid;
    }

    public int getIsSystem() {
        return isSystem;
    }

    public int getSystemId() {
        return systemId;
    }

    public String getText() {
        return text;
    }

    public int getTimeId() {
        return timeId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getToUid() {
        return toUid;
    }

    public boolean hasGiftoAttachment() {
        if (attachments == null) {
            return false;
        } else {
            // Serializes attachments and tests for the substring gift anywhere in the text, in
            // keys or values alike, so {"gift":1} returns true.
            return attachments.toString().contains("gift:") || attachments.toString().contains("gift");
        }
    }

    /**
     * Matches on the serialized text: {"photo":"x"} becomes {"photo":"x"} with no photo: in it, so
     * it returns false, while a value such as "photo:12" or a paid_coins_photos key returns true.
     */
    public boolean hasPhotoAttachment() {
        if (attachments == null) {
            return false;
        } else {
            //разные варианты присылаемых вложений
            return attachments.toString().contains("photo:") || attachments.toString().contains("paid_coins_photos");
        }
    }

    public void setFromUid(int fromUid) {
        this.fromUid = fromUid;
    }

    public void setIsSystem(int isSystem) {
        this.isSystem = isSystem;
    }

    public void setSystemId(int systemId) {
        this.systemId = systemId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimeId(int timeId) {
        this.timeId = timeId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }
}
