/*
 * Wraps one LocalNotificationUserModel as a MUTUAL local notification and parcels it through
 * writeToParcel, the Parcel constructor and CREATOR. The no-arg constructor leaves the user null
 * until setUser is called; secondUserId is not parceled, so it comes back as null.
 */
package ru.dratatra.sweetmeet.models.local_notifications;

import android.os.Parcel;
import android.os.Parcelable;

import ru.dratatra.sweetmeet.models.user.LocalNotificationUserModel;

public class MutualLocalNotification extends LocalNotification implements Parcelable {

    private LocalNotificationUserModel mUser;

    public MutualLocalNotification() {
    }

    @Override
    public LocalNotificationType getType() {
        return LocalNotificationType.MUTUAL;
    }

    public LocalNotificationUserModel getUser() {
        return mUser;
    }

    public void setUser(LocalNotificationUserModel user) {
        this.mUser = user;
    }

    /**
     * writeParcelable stores the object's class name with its data, and a null user is written and
     * read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mUser, flags);
    }

    public MutualLocalNotification(Parcel in) {
        this.mUser = in.readParcelable(LocalNotificationUserModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static creator that Android requires under this name for unparceling.
     */
    public static final Parcelable.Creator<MutualLocalNotification> CREATOR = new Parcelable.Creator<MutualLocalNotification>() {
        @Override
        public MutualLocalNotification createFromParcel(Parcel source) {
            return new MutualLocalNotification(source);
        }

        @Override
        public MutualLocalNotification[] newArray(int size) {
            return new MutualLocalNotification[size];
        }
    };
}
