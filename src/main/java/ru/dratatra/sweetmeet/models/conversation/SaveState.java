/*
 * Gson-filled save state: saved flag and destroy time in seconds.
 */
package ru.dratatra.sweetmeet.models.conversation;

import com.google.gson.annotations.SerializedName;

public class SaveState {
    @SerializedName("timeToDestroy")
    private long timeToDestroy;

    @SerializedName("saved")
    private boolean saved;

    public long getTimeToDestroy() {
        return timeToDestroy;
    }

    public boolean isSaved() {
        return saved;
    }

    public boolean isTimeLeft() {
        long currentTime = System.currentTimeMillis();
        // Seconds become milliseconds; with timeToDestroy 100 and a current time of 100001 ms the
        // difference is -1, so true.
        long futureTime = timeToDestroy * 1000;
        return (futureTime - currentTime) <= 0;
    }
}
