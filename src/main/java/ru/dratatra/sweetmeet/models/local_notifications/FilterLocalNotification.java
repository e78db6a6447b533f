/*
 * Carries a title and a message for a FILTER local notification and moves them through an Android
 * Parcel; the Parcel constructor and CREATOR rebuild an instance from what writeToParcel wrote.
 * Only these two strings are parceled, so secondUserId from the base class comes back null after
 * unparceling.
 */
package ru.dratatra.sweetmeet.models.local_notifications;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterLocalNotification extends LocalNotification implements Parcelable {

    private String mTitle;
    private String mMessage;

    public FilterLocalNotification(String mTitle, String mMessage) {
        this.mTitle = mTitle;
        this.mMessage = mMessage;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public LocalNotificationType getType() {
        return LocalNotificationType.FILTER;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Writes message before title; the Parcel constructor must read in this same order, or the two
     * strings come back swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mMessage);
        dest.writeString(this.mTitle);
    }

    public FilterLocalNotification(Parcel in) {
        this.mMessage = in.readString();
        this.mTitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by its exact name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<FilterLocalNotification> CREATOR = new Parcelable.Creator<FilterLocalNotification>() {
        @Override
        public FilterLocalNotification createFromParcel(Parcel source) {
            return new FilterLocalNotification(source);
        }

        @Override
        public FilterLocalNotification[] newArray(int size) {
            return new FilterLocalNotification[size];
        }
    };
}
