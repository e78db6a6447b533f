/*
 * Extends the user model with meeting state, read from the same JSON object after the base
 * constructor. canMeet is required, while openedByCoins and time_left are optional and default to
 * false and 0. Instances are Parcelable, and the Parcel constructor reads the three extra values
 * in the order writeToParcel writes them.
 */
package ru.dratatra.sweetmeet.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class UserModelWannameet extends UserModel {

    protected static final String FIELD_CAN_MEET = "canMeet";
    protected static final String FIELD_OPENED_BY_COINS = "openedByCoins";

    private final boolean canMeet;
    private boolean openedByCoins;
    private int timeLeft;

    public UserModelWannameet(JsonObject object) {
        super(object);
        canMeet = object.getAsJsonPrimitive(FIELD_CAN_MEET).getAsBoolean();
        openedByCoins = object.has(FIELD_OPENED_BY_COINS) && object.getAsJsonPrimitive(FIELD_OPENED_BY_COINS).getAsBoolean();
        if(object.has("time_left")) {
            timeLeft = object.getAsJsonPrimitive("time_left").getAsInt();
        }
    }

    @Override
    public boolean isMutual() {
        // Always true for this type, whatever the JSON contains.
        return true;
    }

    public boolean isCanMeet() {
        return canMeet;
    }

    /**
     * Here, being opened means being opened by coins.
     */
    public boolean isOpened() {
        return isOpenedByCoins();
    }

    public boolean isOpenedByCoins() {
        return openedByCoins;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public void setOpenedByCoins(boolean openedByCoins) {
        this.openedByCoins = openedByCoins;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (canMeet ? 1 : 0));
        dest.writeByte((byte) (openedByCoins ? 1 : 0));
        dest.writeInt(timeLeft);
    }

    public static final Parcelable.Creator<UserModelWannameet> CREATOR = new Parcelable.Creator<UserModelWannameet>() {
        @Override
        public UserModelWannameet createFromParcel(Parcel in) {
            return new UserModelWannameet(in);
        }

        @Override
        public UserModelWannameet[] newArray(int size) {
            return new UserModelWannameet[size];
        }
    };

    /**
     * canMeet is final, so each constructor must assign it exactly once.
     */
    public UserModelWannameet(Parcel in) {
        super(in);
        canMeet = in.readByte() != 0;
        openedByCoins = in.readByte() != 0;
        timeLeft = in.readInt();
    }
}
