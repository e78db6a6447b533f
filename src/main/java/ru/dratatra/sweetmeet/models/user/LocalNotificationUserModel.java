/*
 * Holds the few user details a local notification needs: id, display name, avatar link, gender,
 * VIP and priority-promo flags. The JSON constructor fills them and falls back to defaults for
 * optional keys. The Parcel constructor and writeToParcel move the same six values in one fixed
 * order.
 */
package ru.dratatra.sweetmeet.models.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.google.gson.JsonObject;

public class LocalNotificationUserModel implements Parcelable
{
    private String mId;
    private String mName;
    private String mAvatarUrl;
    private byte mGender;
    private boolean mIsVip;
    private Boolean isPriorityPromo;

    /**
     * The keys id, priority_promo, small_image, avatar and isVip are checked before use, while
     * name and gender are read directly and so must be present.
     */
    public LocalNotificationUserModel(JsonObject data)
    {
        if (data.get("id") != null) {
            mId = data.get("id").getAsString();
        }

        isPriorityPromo = false;
        if (data.get("priority_promo") != null) {
            isPriorityPromo = data.get("priority_promo").getAsByte() == 1;
        }

        // HTML entities in the name are decoded once, so "Tom &amp; Ann" becomes "Tom & Ann".
        mName = data.get("name").getAsString();
        if (mName != null) {
            mName = Html.fromHtml(mName, Html.FROM_HTML_MODE_COMPACT).toString();
        }

        mGender = data.get("gender").getAsByte();

        String avatarUrl = "";
        if (data.get("small_image") != null) {
            avatarUrl = "https:" + data.get("small_image").getAsString();
        }

        mAvatarUrl = avatarUrl;

        // A nested avatar object takes precedence over small_image: its "xs" entry replaces
        // whatever link was built above.
        if (data.get("avatar") != null) {
            mAvatarUrl = data.get("avatar").getAsJsonObject().get("xs").getAsString();
        }

        if (data.get("isVip") != null) {
            mIsVip = data.get("isVip").getAsByte() == 1;
        }
    }

    public String getAvatarUrl()
    {
        return mAvatarUrl;
    }

    public String getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public boolean isFemale()
    {
        // Gender code 2 means female; every other code, including 0, returns false.
        return mGender == 2;
    }

    public boolean isPriorityPromo()
    {
        return isPriorityPromo;
    }

    public boolean isVip()
    {
        return mIsVip;
    }

    public void setId(String id)
    {
        mId = id;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mAvatarUrl);
        dest.writeByte(mGender);
        // A null promo flag is written as 0, so a restored copy always holds a non-null Boolean.
        dest.writeByte((byte) ((isPriorityPromo != null && isPriorityPromo) ? 1 : 0));
        dest.writeByte((byte) (mIsVip ? 1 : 0));
    }

    public LocalNotificationUserModel(Parcel in)
    {
        mId = in.readString();
        mName = in.readString();
        mAvatarUrl = in.readString();
        mGender = in.readByte();
        isPriorityPromo = in.readByte() != 0;
        mIsVip = in.readByte() != 0;
    }

    public static final Creator<LocalNotificationUserModel> CREATOR = new Creator<LocalNotificationUserModel>() {
        @Override
        public LocalNotificationUserModel createFromParcel(Parcel source)
        {
            return new LocalNotificationUserModel(source);
        }

        @Override
        public LocalNotificationUserModel[] newArray(int size)
        {
            return new LocalNotificationUserModel[size];
        }
    };
}
