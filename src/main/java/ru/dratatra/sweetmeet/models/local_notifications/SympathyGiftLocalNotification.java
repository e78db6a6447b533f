/*
 * Holds a title, a message and an optional user for a SYMPATHY_GIFT local notification and carries
 * all three through a Parcel. The public constructor sets only title and message; the user is
 * added by setUser and stays null otherwise.
 */
package ru.dratatra.sweetmeet.models.local_notifications;

import android.os.Parcel;
import android.os.Parcelable;

import ru.dratatra.sweetmeet.models.user.LocalNotificationUserModel;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class SympathyGiftLocalNotification extends LocalNotification implements Parcelable {

    private LocalNotificationUserModel mUser;
    private String mTitle;
    private String mMessage;

    public SympathyGiftLocalNotification(String mTitle, String mMessage) {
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
        return LocalNotificationType.SYMPATHY_GIFT;
    }

    public LocalNotificationUserModel getUser() {
        return mUser;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setUser(LocalNotificationUserModel user) {
        this.mUser = user;
    }

    /**
     * Field order is message, title, user, the reverse of the constructor's title, message
     * arguments; the Parcel constructor must read message, title and user in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mMessage);
        dest.writeString(this.mTitle);
        dest.writeParcelable(this.mUser, flags);
    }

    /**
     * Reads back in write order; secondUserId is not parceled and stays null here.
     */
    public SympathyGiftLocalNotification(Parcel in) {
        this.mMessage = in.readString();
        this.mTitle = in.readString();
        this.mUser = in.readParcelable(UserModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static creator Android requires under this name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<SympathyGiftLocalNotification> CREATOR = new Parcelable.Creator<SympathyGiftLocalNotification>() {
        @Override
        public SympathyGiftLocalNotification createFromParcel(Parcel source) {
            return new SympathyGiftLocalNotification(source);
        }

        @Override
        public SympathyGiftLocalNotification[] newArray(int size) {
            return new SympathyGiftLocalNotification[size];
        }
    };
}
