/*
 * Extends the user model with a visit record: whether the visit was watched and when it happened.
 * The JSON constructor passes the nested "user" object to the parent, and the Parcel path stores
 * these two values after the parent's fields.
 */
package ru.dratatra.sweetmeet.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import java.util.Date;

public class Guest extends UserModel
{
    private boolean mIsWatched;
    private Date mVisitDate;

    public Guest(JsonObject jsonGuest)
    {
        super(jsonGuest.getAsJsonObject("user"));
        // Only the integer 1 counts as watched; 0, 2 or any other number gives false.
        mIsWatched = jsonGuest.get("watched").getAsInt() == 1;
        // The visit time arrives in seconds and Date expects milliseconds, so a visit of 1700
        // becomes 1700000 ms.
        mVisitDate = new Date(jsonGuest.get("visit").getAsLong() * 1000);
    }

    public static final Parcelable.Creator<Guest> CREATOR
            = new Parcelable.Creator<Guest>() {
        public Guest createFromParcel(Parcel in) {
            return new Guest(in);
        }

        public Guest[] newArray(int size) {
            return new Guest[size];
        }
    };

    public Date getVisitDate()
    {
        return mVisitDate;
    }

    public boolean isWatched()
    {
        return mIsWatched;
    }

    public void setWatched(boolean watched)
    {
        mIsWatched = watched;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
        // These two values follow the parent's fields, and the Parcel constructor must read them
        // back in exactly this order.
        parcel.writeByte((byte) (mIsWatched ? 1 : 0));
        parcel.writeLong(mVisitDate.getTime());
    }

    public Guest(Parcel in)
    {
        super(in);
        mIsWatched = in.readByte() != 0;
        mVisitDate = new Date(in.readLong());
    }
}
