/*
 * Holds the VIP product list and derives display choices from it: which item is popular or trial,
 * the price of the one-period item, and the discount state. mergeDiscountProducts lays discount
 * items over the regular subscriptions they replace. It records the replaced price on each
 * discount item and removes the matched subscriptions. hasDiscounts and getDiscountsEndTime report
 * meaningful values only after that call has run.
 */
package ru.dratatra.sweetmeet.models.products;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class ProductListVip extends ProductList<ProductVip> {

    public static final String GROUP_SUBSCRIPTIONS = "vip_sub";
    public static final String GROUP_DISCOUNT_50 = "vip_discount_50";
    public static final String GROUP_TRIAL = "vip_sub_trial";

    /**
     * Set only by mergeDiscountProducts, and stays false until that call finds a discount item.
     */
    private boolean mHasDiscounts = false;
    /**
     * End time of the last discount item met during a merge; null until a merge finds one.
     */
    private Date mDiscountsEndTime;

    public ProductListVip(String... groupNames) {
        super(groupNames);
    }

    public boolean hasDiscounts() {
        return mHasDiscounts;
    }

    public Date getDiscountsEndTime() {
        return mDiscountsEndTime;
    }

    @Nullable
    public ProductVip getPopularProduct() {
        for (ProductVip item : this) {
            if (item.isPopular()) return item;
        }
        return null;
    }

    /**
     * Falls back to 0 when no item is popular, so callers get the first position rather than a
     * missing index.
     */
    public int getPopularProductPosition() {
        for (int i = 0; i < size(); i++) {
            if (get(i).isPopular()) return i;
        }

        return 0;
    }

    /**
     * Возвращает цену в микро-единицах первого варианта с делителем 1
     */
    public long getDividerPriceMicro() {

        for (ProductVip product : this) {
            if (product.getDivider() == 1) {
                return product.getPriceMicros();
            }
        }

        // 0 signals that no item has divider 1.
        return 0;
    }

    @Nullable
    public ProductVip getTrialProduct() {
        for (ProductVip item : this) {
            if (item.isTrial()) return item;
        }
        return null;
    }

    public String getTrialProductId() {

        Product trialProduct = getTrialProduct();

        if (trialProduct != null) {
            return trialProduct.getId();
        } else {
            return null;
        }
    }

    public void mergeDiscountProducts() {

        ArrayList<Integer> productsToDelete = new ArrayList<>();

        for (ProductVip newProduct : this) {

            // For each discount item, every subscription with the same divider has its price
            // copied as the old price and is marked for removal. Example: subscriptions at 0 and 1
            // with dividers 1 and 3, and discount items at 2 and 3 with dividers 1 and 3, give
            // productsToDelete [0, 1].
            if (newProduct.getGroup().equals(GROUP_DISCOUNT_50)) {

                mHasDiscounts = true;
                mDiscountsEndTime = newProduct.getEndTime();

                for (int i = 0; i < this.size(); i++) {

                    ProductVip oldProduct = this.get(i);

                    if (oldProduct.getGroup().equals(GROUP_SUBSCRIPTIONS) && oldProduct.getDivider() == newProduct.getDivider()) {

                        newProduct.setOldPrice(oldProduct.getPrice());
                        // One subscription can match several discount items, so its index is kept
                        // once and removed once.
                        if (!productsToDelete.contains(i)) {
                            productsToDelete.add(i);
                        }
                    }
                }
            }
        }

        // Sorting descending means each removal only shifts items that were already removed; in
        // ascending order, each removal would shift the next target down by one.
        Collections.sort(productsToDelete, Collections.<Integer>reverseOrder());

        // Remove by position, highest index first
        for (Integer index : productsToDelete) {
            // intValue picks the remove-by-position overload; passing the Integer itself would
            // call the overload that removes by equality.
            this.remove(index.intValue());
        }
    }

    @Override
    public ProductVip createProduct() {
        return new ProductVip();
    }
}
