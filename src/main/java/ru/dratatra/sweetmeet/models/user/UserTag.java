package ru.dratatra.sweetmeet.models.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag of a user ("tags" of the user data, read by Gson): its text, icon name and colors as
 * "#RRGGBB" strings. Kept in the user's parcel.
 */
public class UserTag implements Parcelable {

    private String name;
    private String icon;
    private String textColor;
    private String backgroundColor;

    protected UserTag(Parcel in) {
        name = in.readString();
        icon = in.readString();
        textColor = in.readString();
        backgroundColor = in.readString();
    }

    public static final Creator<UserTag> CREATOR = new Creator<UserTag>() {
        @Override
        public UserTag createFromParcel(Parcel in) {
            return new UserTag(in);
        }

        @Override
        public UserTag[] newArray(int size) {
            return new UserTag[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(textColor);
        dest.writeString(backgroundColor);
    }
}
