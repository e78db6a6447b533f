/*
 * A Product that also carries a popular flag, an item count and an economy figure. The popular
 * flag and the count come from optional keys of the fsData JSON, read after the base class has
 * read its own. Economy is never parsed here; the caller sets it through setEconomy. All three
 * values survive parceling and are appended after the base Product data.
 */
package ru.dratatra.sweetmeet.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

public class ProductShows extends Product {

    public static final String FIELD_FS_POPULAR = "is_popular";
    public static final String FIELD_FS_COUNT = "count";

    private boolean isPopular = false;
    private int count = 0;
    private float economy = 0;

    public ProductShows() {
        super();
    }

    @Override
    public void setFsData(@NonNull JsonObject fsData) {

        super.setFsData(fsData);

        // Each key is optional; when it is absent the field keeps its previous value, which is
        // false or 0 on a fresh object.
        if (fsData.has(FIELD_FS_POPULAR)) {
            this.isPopular = fsData.get(FIELD_FS_POPULAR).getAsBoolean();
        }

        if (fsData.has(FIELD_FS_COUNT)) {
            this.count = fsData.get(FIELD_FS_COUNT).getAsInt();
        }
    }

    public boolean isPopular() {
        return isPopular;
    }

    public int getCount() {
        return count;
    }

    public void setEconomy(float economy) {
        this.economy = economy;
    }

    public float getEconomy() {
        return economy;
    }

    /* Parcelable part */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // The flag travels as a byte, 1 or 0, and is read back as nonzero meaning true.
        parcel.writeByte(this.isPopular ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.count);
        parcel.writeFloat(this.economy);
    }

    public final static Parcelable.Creator<ProductShows> CREATOR = new Parcelable.Creator<ProductShows>() {
        @Override
        public ProductShows createFromParcel(Parcel source) {
            return new ProductShows(source);
        }

        @Override
        public ProductShows[] newArray(int size) {
            return new ProductShows[size];
        }
    };

    public ProductShows(Parcel in) {
        super(in);
        // Reads must follow the write order exactly: base data, flag byte, count, economy.
        this.isPopular = in.readByte() != 0;
        this.count = in.readInt();
        this.economy = in.readFloat();
    }
}
