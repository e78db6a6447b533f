/*
 * A gift that adds an id and a text to GiftShort's three image URLs, built from a JSON object or
 * restored from a Parcel. Equality and the hash include both the URLs and the id.
 */
package ru.dratatra.sweetmeet.models.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class Gift extends GiftShort {

    public final int id;

    public final String text;

    public Gift(JsonObject gift) {
        super(gift);

        // Both keys must be present; for a missing one, get returns null and the getAs call
        // throws.
        this.id = gift.get("gift_id").getAsInt();
        this.text = gift.get("gift_text").getAsString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        Gift gift = (Gift) o;

        return id == gift.id;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + id;
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's URLs are written first, then the id and the text; the Parcel constructor
        // reads them back in that order.
        super.writeToParcel(dest, flags);

        dest.writeInt(this.id);
        dest.writeString(this.text);
    }

    /**
     * super(in) must consume the URL strings before the id and the text are read.
     */
    public Gift(Parcel in) {
        super(in);

        this.id = in.readInt();
        this.text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Gift> CREATOR = new Parcelable.Creator<Gift>() {
        public Gift createFromParcel(Parcel source) {
            return new Gift(source);
        }

        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };
}
