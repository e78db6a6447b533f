/*
 * Holds a message text and the sending user as a NEW_MESSAGE local notification and carries both
 * through a Parcel. The no-arg constructor leaves both fields null until the setters fill them;
 * secondUserId is not parceled.
 */
package ru.dratatra.sweetmeet.models.local_notifications;

import android.os.Parcel;
import android.os.Parcelable;

import ru.dratatra.sweetmeet.models.user.LocalNotificationUserModel;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class NewMessageLocalNotification extends LocalNotification implements Parcelable {

    private String mMessage;
    private LocalNotificationUserModel mUser;

    public NewMessageLocalNotification() {
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public LocalNotificationType getType() {
        return LocalNotificationType.NEW_MESSAGE;
    }

    public LocalNotificationUserModel getUser() {
        return mUser;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setUser(LocalNotificationUserModel user) {
        this.mUser = user;
    }

    /**
     * Order is message, then user; the Parcel constructor reads in the same order, and changing
     * only one side would misread the data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mMessage);
        dest.writeParcelable(this.mUser, flags);
    }

    /**
     * Restores the fields written by writeToParcel, in the order they were written.
     */
    public NewMessageLocalNotification(Parcel in) {
        this.mMessage = in.readString();
        this.mUser = in.readParcelable(UserModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when it unparcels the class.
     */
    public static final Parcelable.Creator<NewMessageLocalNotification> CREATOR = new Parcelable.Creator<NewMessageLocalNotification>() {
        @Override
        public NewMessageLocalNotification createFromParcel(Parcel source) {
            return new NewMessageLocalNotification(source);
        }

        @Override
        public NewMessageLocalNotification[] newArray(int size) {
            return new NewMessageLocalNotification[size];
        }
    };
}
