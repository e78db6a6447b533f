/*
 * Coin-priced product type that puts itself in group "coins" when built fresh and is restored from
 * a Parcel through CREATOR. The int constants are codes for coin-priced actions. Their values
 * don't follow their meaning in any order.
 */
package ru.dratatra.sweetmeet.models.products;

import android.os.Parcel;

public class ProductCoins extends Product {
    public final static int PRODUCT_BOOST = 1;
    public final static int PRODUCT_BOOST_2 = 10;

    public final static int PRODUCT_WANNA_MEET_OPEN = 13;
    public final static int PRODUCT_WANTHERE = 2;
    public final static int PRODUCT_WANT_HERE_2 = 12;

    public final static int PRODUCT_WANNA_TALK = 7;
    public final static int PRODUCT_WANNA_TALK_2 = 11;
    public final static int PRODUCT_GIFT_CHEAP = 3;
    public final static int PRODUCT_GIFT_EXP = 4;
    public final static int PRODUCT_OPEN_CONVERSATION = 5;
    public final static int PRODUCT_OPEN_WWM = 6;
    public final static int PRODUCT_PAID_CHATTERS_ACTION = 18;
    public final static int PRODUCT_PAID_CHATTERS_ACTION_UPLOAD_PHOTO = 17;

    public final static int PRODUCT_BOMB = 8;
    public final static int PRODUCT_PACK3 = 9;
    public final static int PRODUCT_UNLOCK_PHOTO_ACTION = 19;

    /**
     * A restored product takes its group from the Parcel, not from the "coins" default.
     */
    public ProductCoins(Parcel in) {
        super(in);
    }

    /**
     * If the catalog JSON has no group key, setFsData keeps this default and
     * ProductListCoins.parseFsData accepts the item. A different group in the JSON replaces it.
     */
    public ProductCoins() {
        super();
        setGroup("coins");
    }

    public static final Creator<ProductCoins> CREATOR
            = new Creator<ProductCoins>() {
        @Override
        public ProductCoins createFromParcel(Parcel parcel) {
            return new ProductCoins(parcel);
        }

        @Override
        public ProductCoins[] newArray(int i) {
            return new ProductCoins[i];
        }
    };

}
