/*
 * A Product subtype with no extra state. It only overrides parceling to defer to the base Product
 * and supplies a CREATOR so Android can rebuild instances from a Parcel. Both writing and reading
 * go through the base class, so the field order is defined there.
 */
package ru.dratatra.sweetmeet.models.products;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductWantHere extends Product {

    public ProductWantHere() {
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

    public final static Parcelable.Creator<ProductWantHere> CREATOR = new Parcelable.Creator<ProductWantHere>() {
        @Override
        public ProductWantHere createFromParcel(Parcel source) {
            return new ProductWantHere(source);
        }

        @Override
        public ProductWantHere[] newArray(int size) {
            return new ProductWantHere[size];
        }
    };

    public ProductWantHere(Parcel in) {
        super(in);
    }
}
