/*
 * List of show packs that can find the first popular pack. Once prices arrive, it marks each later
 * pack with its saving against the first pack's price per unit.
 */
package ru.dratatra.sweetmeet.models.products;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbelio.pojo.Subscription;

import java.util.List;

public class ProductListShows extends ProductList<ProductShows> {
    public ProductListShows(String... groups) {
        super(groups);
    }

    @Nullable
    public ProductShows getPopularProduct() {
        for (ProductShows product : this) {
            if (product.isPopular()) {
                return product;
            }
        }

        return null;
    }

    /**
     * When no item is popular this returns 0, the same as when the first item is popular.
     */
    public int getPopularProductPosition() {
        for (int i = 0; i < size(); i++) {
            ProductShows product = get(i);
            if (product.isPopular()) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public void parseSkuDetails(@NonNull List<Subscription> skuArray) {
        super.parseSkuDetails(skuArray);
        ProductShows productMinPrice = null;
        // onePriceMins stays 0 if the first pack lacks a price or count. Every later
        // productPriceMins is then 0 and no economy is set.
        float onePriceMins = 0;
        for (ProductShows product : this) {
            if (productMinPrice == null) {
                productMinPrice = product;
                if (product.getPriceMicros() > 0 && product.getCount() > 0) {
                    onePriceMins = ((float) product.getPriceMicros() / product.getCount());
                }
            } else {
                float currentPriceMicros = product.getPriceMicros();
                float productPriceMins = onePriceMins * (float) product.getCount();
                if (currentPriceMicros > 0 && currentPriceMicros < productPriceMins) {
                    // Example: a first pack of 100 units at 1,000,000 micros gives 10,000 per
                    // unit. A 500-unit pack at 4,000,000 is compared to 5,000,000, giving economy
                    // 100 - 80 = 20. Packs priced at or above that rate, or unpriced, keep their
                    // economy.
                    product.setEconomy(100 - ((currentPriceMicros * 100) / productPriceMins));
                }
            }
        }
    }

    @Override
    public ProductShows createProduct() {
        return new ProductShows();
    }
}
