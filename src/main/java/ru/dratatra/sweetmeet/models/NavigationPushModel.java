/*
 * Gson-mapped payload naming a screen and a user id, Serializable so it can be passed between
 * components; its fields are filled only by deserialization.
 */
package ru.dratatra.sweetmeet.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Модель, хранящая в себе интент пуша
 */
public class NavigationPushModel implements Serializable {
    @SerializedName("screen")
    private String mScreen;

    @SerializedName("user_id")
    private long mUserId;

    public String getmScreen() {
        return mScreen;
    }

    public long getmUserId() {
        return mUserId;
    }
}
