/*
 * List of boost products filtered by the groups given at construction. createProduct supplies
 * empty ProductBoostAttention items for parseFsData to fill, and CREATOR rebuilds the list through
 * ProductList's Parcel constructor.
 */
package ru.dratatra.sweetmeet.models.products;

import android.os.Parcel;

public class ProductListBoostAttention extends ProductList<ProductBoostAttention> {
    public ProductListBoostAttention(Parcel in) {
        super(in);
    }

    public ProductListBoostAttention(String... groups) {
        super(groups);
    }

    public static final Creator<ProductListBoostAttention> CREATOR
            = new Creator<ProductListBoostAttention>() {
        @Override
        public ProductListBoostAttention createFromParcel(Parcel parcel) {
            return new ProductListBoostAttention(parcel);
        }

        @Override
        public ProductListBoostAttention[] newArray(int i) {
            return new ProductListBoostAttention[i];
        }
    };

    /**
     * Each call returns a fresh instance, so parsed products share no state.
     */
    @Override
    public ProductBoostAttention createProduct() {
        return new ProductBoostAttention();
    }
}
