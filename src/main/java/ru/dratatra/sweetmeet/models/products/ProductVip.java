/*
 * A VIP product that adds trial days, a divider, an old price, a popular flag and an absolute end
 * time to the base Product. setFsData fills these from optional JSON keys after the base fields.
 * ProductListVip compares dividers to match discount items with subscriptions and sets the old
 * price during its merge. All five values are appended to the base parcel data in a fixed order.
 */
package ru.dratatra.sweetmeet.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import java.util.Date;

public class ProductVip extends Product {

    public static final String FIELD_FS_TRIAL = "trial";
    public static final String FIELD_FS_DIVIDER = "devider";
    public static final String FIELD_FS_POPULAR = "is_popular";
    public static final String FIELD_FS_REMAIN = "remain";

    private int trial = 0;
    private int divider = 0;
    private int mOldPrice = 0;
    private boolean isPopular = false;
    private Date mEndTime;

    public ProductVip() {
        super();
    }

    @Override
    public void setFsData(@NonNull JsonObject fsData) {

        super.setFsData(fsData);

        if (fsData.has(FIELD_FS_TRIAL)) {
            this.trial = fsData.get(FIELD_FS_TRIAL).getAsInt();
        }

        // Divider stays 0 when the key is absent; ProductListVip.getDividerPriceMicro looks for
        // the item whose divider is 1.
        if (fsData.has(FIELD_FS_DIVIDER)) {
            this.divider = fsData.get(FIELD_FS_DIVIDER).getAsInt();
        }

        if (fsData.has(FIELD_FS_POPULAR)) {
            this.isPopular = fsData.get(FIELD_FS_POPULAR).getAsBoolean();
        }

        // remain is a countdown in seconds, turned into a fixed end time when setFsData runs. The
        // end time is therefore relative to the moment this JSON is applied.
        if (fsData.has(FIELD_FS_REMAIN)) {
            int secondsRemained = fsData.get(FIELD_FS_REMAIN).getAsInt();
            // The 1000L makes the product a long; in int arithmetic, 3,000,000 seconds times 1000
            // would overflow.
            mEndTime = new Date(System.currentTimeMillis() + secondsRemained * 1000L);
        }
    }

    public int getTrialDays() {
        return this.trial;
    }

    public int getDivider() {
        return this.divider;
    }

    public void setOldPrice(int oldPrice) {
        this.mOldPrice = oldPrice;
    }

    public int getOldPrice() {
        return this.mOldPrice;
    }

    public boolean isPopular() {
        return this.isPopular;
    }

    /**
     * True only when the group equals GROUP_TRIAL; the trial day count plays no part.
     */
    public boolean isTrial() {
        return this.getGroup().equals(ProductListVip.GROUP_TRIAL);
    }

    public Date getEndTime() {
        return mEndTime;
    }

    /* Parcelable part */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.trial);
        parcel.writeInt(this.divider);
        parcel.writeInt(this.mOldPrice);
        parcel.writeByte(this.isPopular ? (byte) 1 : (byte) 0);
        // -1 stands for a missing end time, and the Parcel constructor maps it back to null.
        parcel.writeLong(mEndTime != null ? mEndTime.getTime() : -1);
    }

    public final static Parcelable.Creator<ProductVip> CREATOR = new Parcelable.Creator<ProductVip>() {
        @Override
        public ProductVip createFromParcel(Parcel source) {
            return new ProductVip(source);
        }

        @Override
        public ProductVip[] newArray(int size) {
            return new ProductVip[size];
        }
    };

    public ProductVip(Parcel in) {
        super(in);
        this.trial = in.readInt();
        this.divider = in.readInt();
        this.mOldPrice = in.readInt();
        this.isPopular = in.readByte() != 0;
        long endTimeMillis = in.readLong();
        mEndTime = endTimeMillis == -1 ? null : new Date(endTimeMillis);
    }
}
