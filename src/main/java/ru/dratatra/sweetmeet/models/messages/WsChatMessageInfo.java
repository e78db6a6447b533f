/*
 * Maps chat message fields for Gson and turns a raw websocket event into the JSON shape the chat
 * code reads. formatDataFromWS reads event.data.messages and copies its time, system and unread
 * flags to a top-level object. It also builds a nested data object with the sender, the recipient,
 * the text, optional photo fields and any attachments. Sticker attachments first get extra image
 * keys filled in from their sized variants. The getters and setters only touch the fields and play
 * no part in the conversion.
 */
package ru.dratatra.sweetmeet.models.messages;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

@SuppressWarnings("UnusedDeclaration")
public class WsChatMessageInfo implements Serializable {
    @SerializedName("count")
    private int mCount;
    private String mText;
    private String mMessageId;
    @SerializedName("event")
    private String mEventString;
    @SerializedName("from")
    private String mFrom;
    @SerializedName("to")
    private String mTo;
    // это ID автора сообщения
    private String authorId;
    private String mToUserId;
    private boolean mIsSystem;
    private boolean mIsUnread;
    @SerializedName("time")
    private String mTime;

    /**
     * Returns null when "data" is missing or isn't an object. Otherwise data.messages must be an
     * object holding author_id, time, is_system, text, message_id and unread. Gson's get returns
     * null for an absent key, so a missing one of these throws. myId is written into the output as
     * "to".
     */
    public JsonObject formatDataFromWS(JsonObject event, String myId) {
        if (!(event.get("data") instanceof JsonObject)) {
            return null;
        }
        JsonObject messages = event.get("data").getAsJsonObject().get("messages").getAsJsonObject();
        boolean isMine = !messages.get("author_id").getAsString().equals(myId);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("time", messages.get("time").getAsLong());
        jsonObject.addProperty("isMy", isMine);
        // Any non-zero value counts as system, so 2 gives true.
        jsonObject.addProperty("isSystem", messages.get("is_system").getAsInt() != 0);
        JsonObject data = new JsonObject();
        // Each optional photo field has its own try. A value of the wrong type drops only that key
        // and the rest of the message still builds.
        try {
            if (messages.has("is_private_photo")) {
                data.addProperty("is_private_photo", messages.get("is_private_photo").getAsInt() != 0);
            }
        } catch (Exception ignore) { }
        try {
            if (messages.has("photo_type")) {
                data.addProperty("photo_type", messages.get("photo_type").getAsString());
            }
        } catch (Exception ignore) { }
        try {
            if (messages.has("photo_id")) {
                data.addProperty("photo_id", messages.get("photo_id").getAsLong());
            }
        } catch (Exception ignore) { }
        // time is written twice: as "time" at the top level and as "date" here. author_id is read
        // as a long here, so an id that isn't numeric throws.
        data.addProperty("date", messages.get("time").getAsLong());
        data.addProperty("from", messages.get("author_id").getAsLong());
        data.addProperty("isSystem", messages.get("is_system").getAsInt() != 0);
        data.addProperty("text", messages.get("text").getAsString());
        if (messages.has("text2")) {
            data.addProperty("text2", messages.get("text2").getAsString());
        }
        if (messages.has("showPersonalDataAlert")) {
            data.addProperty("showPersonalDataAlert", messages.get("showPersonalDataAlert").getAsInt() != 0);
        }
        data.addProperty("to", myId);
        if (messages.has("attachments")) {
            // Gson hands back the same attachments object the event holds, not a copy. The sticker
            // edits below therefore change the incoming event too, and this is the object that
            // gets attached.
            JsonObject json = messages.get("attachments").getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                JsonObject object = entry.getValue().getAsJsonObject();
                // Entries with no type, or with a type other than sticker, pass through unchanged.
                if (object.has("type")) {
                    switch (object.get("type").getAsString()) {
                        case "sticker":
                            // fill in legacy image keys from the sized variants
                            JsonObject staticObj = object.get("static").getAsJsonObject();
                            // The chain below reaches the same static object as staticObj.
                            // Existing retina or img values are kept and only missing ones are
                            // filled. For example, static {img_256:"a", img_128:"b"} gains retina
                            // "a" and img "b".
                            if (staticObj.has("img_256")
                                    && !staticObj.has("retina")) {
                                json.get(entry.getKey())
                                        .getAsJsonObject()
                                        .get("static")
                                        .getAsJsonObject()
                                        .addProperty("retina", staticObj.get("img_256").getAsString());
                            }
                            if (staticObj.has("img_128")
                                    && !staticObj.has("img")) {
                                json.get(entry.getKey())
                                        .getAsJsonObject()
                                        .get("static")
                                        .getAsJsonObject()
                                        .addProperty("img", staticObj.get("img_128").getAsString());
                            }
                            break;
                    }
                }
            }
            data.add("attachments", json);
        }
        jsonObject.add("data", data);
        jsonObject.addProperty("time_id", messages.get("message_id").getAsString() );
        // Only exactly 1 counts as unread, so 2 gives false, unlike is_system where any non-zero
        // value gives true.
        jsonObject.addProperty("unread", messages.get("unread").getAsInt() == 1);
        return jsonObject;
    }

    public String getAuthorId() {
        return authorId;
    }

    public int getCount() {
        return mCount;
    }

    public String getEventString() {
        return mEventString;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public String getText() {
        return mText;
    }

    public String getTime() {
        return mTime;
    }

    public String getTo() {
        return mTo;
    }

    public String getToUserId() {
        return mToUserId;
    }

    public boolean isSystem() {
        return mIsSystem;
    }

    public boolean isUnread() {
        return mIsUnread;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }

    public void setEventString(String mEventString) {
        this.mEventString = mEventString;
    }

    public void setFrom(String mFrom) {
        this.mFrom = mFrom;
    }

    public void setMessageId(String mMessageId) {
        this.mMessageId = mMessageId;
    }

    public void setSystem(boolean mIsSystem) {
        this.mIsSystem = mIsSystem;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public void setTime(String mTime) {
        this.mTime = mTime;
    }

    public void setTo(String mTo) {
        this.mTo = mTo;
    }

    public void setToUserId(String mToUserId) {
        this.mToUserId = mToUserId;
    }

    public void setUnread(boolean mIsUnread) {
        this.mIsUnread = mIsUnread;
    }

}
