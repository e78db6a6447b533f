/*
 * List of coin products fixed to the single group "coins". parseFsData keeps only catalog entries
 * whose group ends up as that name.
 */
package ru.dratatra.sweetmeet.models.products;

import android.os.Parcel;

public class ProductListCoins extends ProductList<ProductCoins> {
    public ProductListCoins(Parcel in) {
        super(in);
    }

    public ProductListCoins() {
        super("coins");
    }

    public static final Creator<ProductListCoins> CREATOR
            = new Creator<ProductListCoins>() {
        @Override
        public ProductListCoins createFromParcel(Parcel parcel) {
            return new ProductListCoins(parcel);
        }

        @Override
        public ProductListCoins[] newArray(int i) {
            return new ProductListCoins[i];
        }
    };

    /**
     * New items start in group "coins", so catalog entries without a group key still pass the
     * filter.
     */
    @Override
    public ProductCoins createProduct() {
        return new ProductCoins();
    }
}
