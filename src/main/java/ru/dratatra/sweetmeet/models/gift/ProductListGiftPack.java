/*
 * A product list of gift packs that computes each pack's saving against the first pack's per-gift
 * price. Packs are added directly, as GiftGroup does; parseFsData and createProduct throw, so the
 * list cannot be built from product JSON.
 */
package ru.dratatra.sweetmeet.models.gift;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.galbelio.pojo.Subscription;
import com.google.gson.JsonArray;

import java.util.List;

import ru.dratatra.sweetmeet.models.products.ProductList;

public class ProductListGiftPack extends ProductList<ProductGiftPack> {
    public ProductListGiftPack(String... ids) {
        super(ids);
    }

    @Override
    public void parseFsData(@NonNull JsonArray fsDetails) {
        throw new UnsupportedOperationException();
    }

    /**
     * Uses each pack's own getPriceMicros. Example: a first pack of 1 gift at 100 sets a unit
     * price of 100. A pack of 10 at 780 then costs 78% of 1000, so its economy is 22, rounded to
     * 20. Packs that are not cheaper, or have no price, keep their economy. If the first pack has
     * no price or no count, the unit price stays 0 and no economy is set.
     */
    @Override
    public void parseSkuDetails(@NonNull List<Subscription> skuDetails) {
        ProductGiftPack min = null;
        float minPrice = 0;

        // The first pack sets the unit price; later packs get their economy against it
        for (ProductGiftPack gp : this) {
            if (min == null) {
                if (gp.getPriceMicros() > 0 && gp.getCount() > 0) {
                    minPrice = (float) gp.getPriceMicros() / gp.getCount();
                }

                min = gp;
                continue;
            }

            float price = gp.getPriceMicros();
            float tempMinPrice = gp.getCount() * minPrice;
            if (price > 0 && price < tempMinPrice) {
                gp.setEconomy(roundTo5(100 - price * 100 / tempMinPrice));
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Rounds to the nearest multiple of 5, with remainders above 2.5 rounding up, so 22 gives 20
     * and 23 gives 25; zero or negative values are returned unchanged.
     */
    private float roundTo5(float price) {
        if (price > 0) {
            return price - price % 5 + (price % 5 > 2.5 ? 5 : 0);
        }

        return price;

    }

    public ProductListGiftPack(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProductListGiftPack> CREATOR = new Parcelable.Creator<ProductListGiftPack>() {
        public ProductListGiftPack createFromParcel(Parcel source) {
            return new ProductListGiftPack(source);
        }

        public ProductListGiftPack[] newArray(int size) {
            return new ProductListGiftPack[size];
        }
    };

    @Override
    public ProductGiftPack createProduct() {
        throw new UnsupportedOperationException();
    }
}
