/*
 * Carries one user's online state and last-online time in seconds, parsed from JSON or rebuilt
 * from an Android Parcel. The helper uses the timestamp to build a relative "ago" string.
 */
package ru.dratatra.sweetmeet.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class UserOnlineStatusModel implements Parcelable {

    private String state;
    private long lastOnlineTimestamp;

    /**
     * A missing "state" key leaves state null, and a missing "last_online" key leaves the
     * timestamp at 0, which the helper shows as seven days ago.
     */
    public UserOnlineStatusModel(JsonObject jo) {
        if (jo.has("state")) {
            state = jo.get("state").getAsString();
        }
        if (jo.has("last_online")) {
            lastOnlineTimestamp = jo.get("last_online").getAsLong();
        }
    }

    public long getLastOnlineTimestamp() {
        return lastOnlineTimestamp;
    }

    public String getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(state);
        parcel.writeLong(lastOnlineTimestamp);
    }

    /**
     * The Long is unboxed on assignment, so passing null throws a NullPointerException.
     */
    public UserOnlineStatusModel(String state, Long lastOnlineTimestamp) {
        this.state = state;
        this.lastOnlineTimestamp = lastOnlineTimestamp;
    }

    public UserOnlineStatusModel(Parcel parcel) {
        state = parcel.readString();
        lastOnlineTimestamp = parcel.readLong();
    }

    public static final Parcelable.Creator<UserOnlineStatusModel> CREATOR = new Parcelable.Creator<UserOnlineStatusModel>() {
        public UserOnlineStatusModel createFromParcel(Parcel in) {
            return new UserOnlineStatusModel(in);
        }

        public UserOnlineStatusModel[] newArray(int size) {
            return new UserOnlineStatusModel[size];
        }
    };

}
