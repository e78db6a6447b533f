/*
 * List of VIP offer products filtered by the groups passed in. createProduct supplies
 * ProductOfferVip items for parsing, and CREATOR restores the list from a Parcel.
 */
package ru.dratatra.sweetmeet.models.products;

import android.os.Parcel;

public class ProductListOfferVip extends ProductList<ProductOfferVip> {
    public ProductListOfferVip(Parcel in) {
        super(in);
    }

    public ProductListOfferVip(String... groups) {
        super(groups);
    }

    /**
     * The Parcel constructor reads the element class written by writeToParcel, so restored items
     * keep their concrete type.
     */
    public static final Creator<ProductListOfferVip> CREATOR
            = new Creator<ProductListOfferVip>() {
        @Override
        public ProductListOfferVip createFromParcel(Parcel parcel) {
            return new ProductListOfferVip(parcel);
        }

        @Override
        public ProductListOfferVip[] newArray(int i) {
            return new ProductListOfferVip[i];
        }
    };

    @Override
    public ProductOfferVip createProduct() {
        return new ProductOfferVip();
    }
}
