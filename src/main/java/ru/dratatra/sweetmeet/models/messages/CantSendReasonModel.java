/*
 * Describes why a chat message can't be sent: a reason type, a text and a lock timestamp in
 * seconds, built either directly or from a JsonObject. The raw type string maps to a REASON_TYPE,
 * which picks the layout to show, and the postfixes from JSON label the remaining-time string.
 */
package ru.dratatra.sweetmeet.models.messages;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Date;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class CantSendReasonModel {
    private REASON_TYPE type;
    private String text;
    private long timestamp;
    private String rawType;

    /**
     * Postfixes default to empty strings so the format calls still work when the JSON omits them.
     */
    private String hourPostfix = "";
    private String minutePostfix = "";
    private String dayPostfix = "";

    public enum REASON_TYPE {
        DEFAULT,
        OFTEN,
        COMPLAIN,
        HIDDEN,
    }

    public CantSendReasonModel(REASON_TYPE type, String text, long timestamp) {
        this.type = type;
        this.text = text;
        this.timestamp = timestamp;
    }

    /**
     * The server timestamp cancels out (now - serverTs + serverTs is now) and endLock equals the
     * blocked time, so the difference is timestamp*1000 minus now. Example: 90 minutes ahead gives
     * 5400 s, 90 min, 1 h, 0 days; hours stay 1 and minutes become 90-60=30, so the result is 01,
     * the hour postfix, 30, the minute postfix. At 2 days 5 hours ahead only 02 and the day
     * postfix are shown.
     */
    public String getFormattedRemainTimeString() {
        long nowTsForEmulate = System.currentTimeMillis();
        long serverTs = SharedPrefs.getInstance().getLong("key_server_ts") * 1000;
        long blockedTs    = timestamp * 1000;

        long blockedDeltaTs    = nowTsForEmulate - blockedTs; //получаем дельту текущей ts с момента блокировки
        long currentTsEmulated = nowTsForEmulate - serverTs + serverTs;
        Date emulatedDate = new Date(currentTsEmulated);
        Date endLock      = new Date(currentTsEmulated - blockedDeltaTs); //вычитаем эмулированного дня, дельту, что прошла на устройстве

        long diffMillis = endLock.getTime() - emulatedDate.getTime();
        long diffSeconds = diffMillis / 1000;
        long diffMinutes = diffSeconds / 60;
        long diffHours = diffMinutes / 60;
        long diffDays = diffHours / 24;

        diffHours -= diffDays * 24;
        diffMinutes -= (diffDays * 24 * 60) + (diffHours * 60);

        return diffDays > 0
                ? String.format(Locale.getDefault(),"%02d %s", diffDays, dayPostfix)
                : String.format(Locale.getDefault(),"%02d %s %02d %s", diffHours, hourPostfix, diffMinutes, minutePostfix);
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public REASON_TYPE getType() {
        return type;
    }

    /**
     * Any other string falls back to DEFAULT.
     */
    private REASON_TYPE getType(String rawType) {
        switch (rawType) {
            case "reasonOften":
                return REASON_TYPE.OFTEN;
            case "hidden":
                return REASON_TYPE.HIDDEN;
            case "reasonComplain":
                return REASON_TYPE.COMPLAIN;
        }

        return REASON_TYPE.DEFAULT;
    }

    /**
     * Returns -1 for DEFAULT, which has no layout; type must be set, since a switch on a null enum
     * throws.
     */
    public int getReasonLayout() {
        switch (this.type) {
            case OFTEN:
                return R.layout.view_cant_send_reason_often;
            case COMPLAIN:
                return R.layout.view_cant_send_reason_complain;
            case HIDDEN:
                return R.layout.view_cant_send_reason_hidden;
        }

        return -1;
    }

    public CantSendReasonModel(JsonObject jsonObject) {

        // The instanceof check skips objects, arrays and JSON null, and in those cases type stays
        // null.
        if (jsonObject.has("type") && jsonObject.get("type") instanceof JsonPrimitive) {
            rawType = jsonObject.get("type").getAsString();
            type = getType(rawType);
        }

        if (jsonObject.has("text")) {
            text = jsonObject.get("text").getAsString();
        }

        if (jsonObject.has("timestamp")) {
            timestamp = jsonObject.get("timestamp").getAsLong();
        }

        if (jsonObject.has("hourPostfix")) {
            hourPostfix = jsonObject.get("hourPostfix").getAsString();
        }

        if (jsonObject.has("minutePostfix")) {
            minutePostfix = jsonObject.get("minutePostfix").getAsString();
        }

        if (jsonObject.has("dayPostfix")) {
            dayPostfix = jsonObject.get("dayPostfix").getAsString();
        }
    }
}
