/*
 * A Product subtype that adds no fields of its own, so its parcel form is exactly the base
 * Product's. The CREATOR lets Android rebuild it from a Parcel, and the Parcel constructor reads
 * back, through the base class, what writeToParcel wrote.
 */
package ru.dratatra.sweetmeet.models.products;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductOfferVip extends Product {

    public ProductOfferVip() {
        super();
    }

    /* Parcelable part */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
    }

    public final static Parcelable.Creator<ProductOfferVip> CREATOR = new Parcelable.Creator<ProductOfferVip>() {
        @Override
        public ProductOfferVip createFromParcel(Parcel source) {
            return new ProductOfferVip(source);
        }

        @Override
        public ProductOfferVip[] newArray(int size) {
            return new ProductOfferVip[size];
        }
    };

    public ProductOfferVip(Parcel in) {
        super(in);
    }
}
