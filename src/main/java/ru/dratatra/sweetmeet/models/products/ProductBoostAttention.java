/*
 * Boost product type with no state of its own beyond Product. Its Parcel constructor and CREATOR
 * let it be rebuilt from a Parcel, and PRODUCT_ID holds its id string.
 */
package ru.dratatra.sweetmeet.models.products;

import android.os.Parcel;

public class ProductBoostAttention extends Product {
    public static final String PRODUCT_ID = "boost";

    public ProductBoostAttention(Parcel in) {
        super(in);
    }

    public ProductBoostAttention() {
    }

    /**
     * Android's Parcelable mechanism looks up this static field to unparcel this type.
     */
    public static final Creator<ProductBoostAttention> CREATOR
            = new Creator<ProductBoostAttention>() {
        @Override
        public ProductBoostAttention createFromParcel(Parcel parcel) {
            return new ProductBoostAttention(parcel);
        }

        @Override
        public ProductBoostAttention[] newArray(int i) {
            return new ProductBoostAttention[i];
        }
    };

}
