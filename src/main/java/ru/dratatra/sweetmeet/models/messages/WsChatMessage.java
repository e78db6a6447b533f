/*
 * Gson model of a chat envelope with controller, method and type strings plus two
 * WsChatMessageInfo payloads read from the data and body keys.
 */
package ru.dratatra.sweetmeet.models.messages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance with a non-null data or body also needs WsChatMessageInfo to
 * be Serializable.
 */
public class WsChatMessage implements Serializable {
    @SerializedName("controller")
    private String mController;
    /**
     * data and body share one payload type, each filling its own field; a key missing from the
     * JSON leaves its field null.
     */
    @SerializedName("data")
    private WsChatMessageInfo mData;
    @SerializedName("body")
    private WsChatMessageInfo mInfo;
    @SerializedName("method")
    private String mMethod;

    @SerializedName("type")
    private String type;

    public String getController() {
        return mController;
    }

    public WsChatMessageInfo getData() {
        return mData;
    }

    public WsChatMessageInfo getInfo() {
        return mInfo;
    }

    public String getMethod() {
        return mMethod;
    }

    public String getType() {
        return type;
    }

    public void setController(final String str) {
        mController = str;
    }

    public void setData(final WsChatMessageInfo wsData) {
        mData = wsData;
    }

    public void setInfo(final WsChatMessageInfo wsInfo) {
        mInfo = wsInfo;
    }

    public void setMethod(final String str) {
        mMethod = str;
    }

    public void setType(final String str) {
        type = str;
    }
}
