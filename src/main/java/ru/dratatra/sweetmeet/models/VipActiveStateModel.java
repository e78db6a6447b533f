/*
 * Holds a VIP subscription state: a status string, an sku, and expire and resume times as longs.
 * It is filled either from a JsonObject through parseData or through chained setters that return
 * this. toString prints all four fields.
 */
package ru.dratatra.sweetmeet.models;

import com.google.gson.JsonObject;

public class VipActiveStateModel {

    private String mStatus;

    private String mSku;

    private long mExpireTime;

    private long mResumeTime;


    public VipActiveStateModel() {
    }

    /**
     * Delegates to parseData, so the same partial-fill rules apply and absent keys leave nulls or
     * zeros.
     */
    public VipActiveStateModel(JsonObject data) {
        parseData(data);
    }

    public long getExpireTime() {
        return mExpireTime;
    }

    public long getResumeTime() {
        return mResumeTime;
    }

    public String getSku() {
        return mSku;
    }

    public String getStatus() {
        return mStatus;
    }

    /**
     * Overwrites only fields whose keys are present, so calling it again on an existing model
     * merges: keys missing from the new object keep earlier values. data must be non-null because
     * has() is called on it directly.
     */
    public void parseData(JsonObject data) {
        if (data.has("status")) {
            mStatus = data.get("status").getAsString();
        }
        if (data.has("sku")) {
            mSku = data.get("sku").getAsString();
        }
        if (data.has("expire_time")) {
            // Times are stored as read, with no unit conversion; the provider's test models put
            // them in seconds.
            mExpireTime = data.get("expire_time").getAsLong();
        }
        if (data.has("resume_time")) {
            mResumeTime = data.get("resume_time").getAsLong();
        }
    }

    public VipActiveStateModel setExpireTime(long expireTime) {
        mExpireTime = expireTime;
        return this;
    }

    public VipActiveStateModel setResumeTime(long resumeTime) {
        mResumeTime = resumeTime;
        return this;
    }

    public VipActiveStateModel setSku(String sku) {
        mSku = sku;
        return this;
    }

    public VipActiveStateModel setStatus(String status) {
        mStatus = status;
        return this;
    }

    @Override
    public String toString() {
        return "VipActiveStateModel{" +
                "mStatus='" + mStatus + '\'' +
                ", mSku='" + mSku + '\'' +
                ", mExpireTime=" + mExpireTime +
                ", mResumeTime=" + mResumeTime +
                '}';
    }
}
