/*
 * Holds a gift's three image URLs for increasing screen densities, read from the JSON keys
 * image@1, image@2 and image@3 or from a Parcel, and picks one for the device's density. Equality
 * and the hash use all three URLs and allow nulls.
 */
package ru.dratatra.sweetmeet.models.gift;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.SweetMeet;

public class GiftShort implements Parcelable {
    private final String url_x1;
    private final String url_x2;
    private final String url_x3;

    /**
     * Read once when the class loads, from the application context's display metrics; being
     * static, it does not follow later density changes.
     */
    private static int densityDpi = SweetMeet.getAppContext()
            .getResources()
            .getDisplayMetrics()
            .densityDpi;

    public GiftShort(JsonObject gift) {
        // Each key must exist; for a missing one, get returns null and getAsString throws.
        this.url_x1 = gift.get("image@1").getAsString();
        this.url_x2 = gift.get("image@2").getAsString();
        this.url_x3 = gift.get("image@3").getAsString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final GiftShort giftShort = (GiftShort) o;

        if (url_x1 != null ? !url_x1.equals(giftShort.url_x1) : giftShort.url_x1 != null)
            return false;
        if (url_x2 != null ? !url_x2.equals(giftShort.url_x2) : giftShort.url_x2 != null)
            return false;
        return url_x3 != null ? url_x3.equals(giftShort.url_x3) : giftShort.url_x3 == null;

    }

    /**
     * Densities up to DENSITY_HIGH get the x1 URL, densities up to DENSITY_XHIGH get the x2 URL,
     * and anything higher gets the x3 URL; a 480 dpi screen, for example, gets x3.
     */
    public String getUrl() {
        if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            return url_x1;
        } else if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            return url_x2;
        } else if (densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return url_x3;
        } else {
            return url_x3;
        }
    }

    @Override
    public int hashCode() {
        int result = url_x1 != null ? url_x1.hashCode() : 0;
        result = 31 * result + (url_x2 != null ? url_x2.hashCode() : 0);
        result = 31 * result + (url_x3 != null ? url_x3.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order x1, x2, x3 must match the Parcel constructor, and subclasses append their own
        // fields after these.
        dest.writeString(this.url_x1);
        dest.writeString(this.url_x2);
        dest.writeString(this.url_x3);
    }

    public GiftShort(Parcel in) {
        this.url_x1 = in.readString();
        this.url_x2 = in.readString();
        this.url_x3 = in.readString();
    }

    public static final Parcelable.Creator<GiftShort> CREATOR = new Parcelable.Creator<GiftShort>() {
        public GiftShort createFromParcel(Parcel source) {
            return new GiftShort(source);
        }

        public GiftShort[] newArray(int size) {
            return new GiftShort[size];
        }
    };
}
