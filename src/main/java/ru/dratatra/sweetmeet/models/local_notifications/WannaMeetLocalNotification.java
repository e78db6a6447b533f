/*
 * Wraps one LocalNotificationUserModel as a WANNA_MEET local notification, parceled through
 * writeToParcel, the Parcel constructor and CREATOR. It has the same structure as the MUTUAL
 * notification; only getType differs.
 */
package ru.dratatra.sweetmeet.models.local_notifications;

import android.os.Parcel;
import android.os.Parcelable;

import ru.dratatra.sweetmeet.models.user.LocalNotificationUserModel;

public class WannaMeetLocalNotification extends LocalNotification implements Parcelable {

    private LocalNotificationUserModel mUser;

    public WannaMeetLocalNotification() {
    }

    @Override
    public LocalNotificationType getType() {
        return LocalNotificationType.WANNA_MEET;
    }

    public LocalNotificationUserModel getUser() {
        return mUser;
    }

    public void setUser(LocalNotificationUserModel user) {
        this.mUser = user;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The user is the only parceled field, so secondUserId is null after unparceling.
        dest.writeParcelable(this.mUser, flags);
    }

    /**
     * Reads the user with the LocalNotificationUserModel class loader so its class can be
     * resolved.
     */
    public WannaMeetLocalNotification(Parcel in) {
        this.mUser = in.readParcelable(LocalNotificationUserModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Android under this exact name for unparceling.
     */
    public static final Parcelable.Creator<WannaMeetLocalNotification> CREATOR = new Parcelable.Creator<WannaMeetLocalNotification>() {
        @Override
        public WannaMeetLocalNotification createFromParcel(Parcel source) {
            return new WannaMeetLocalNotification(source);
        }

        @Override
        public WannaMeetLocalNotification[] newArray(int size) {
            return new WannaMeetLocalNotification[size];
        }
    };
}
