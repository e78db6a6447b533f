// Product table of the Google Play Billing stand-in: the store products the app asks for, with prices.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class Catalogue {

    private static final String CURRENCY = "RUB";

    /**
     * Product id, type, price in roubles (kopecks after the point); for a subscription also its billing
     * period, the free trial period of its trial offer ("" when it has none) and, for a discounted one,
     * the price of its first period ("introprice" offer).
     */
    private static final String[][] PRODUCTS = {
            {"coins_pack_1", BillingClient.ProductType.INAPP, "14.99"},
            {"coins_pack_2", BillingClient.ProductType.INAPP, "34.99"},
            {"coins_pack_3", BillingClient.ProductType.INAPP, "69.99"},
            {"coins_pack_4", BillingClient.ProductType.INAPP, "199.99"},
            {"gifts_pack_1", BillingClient.ProductType.INAPP, "99"},
            {"gifts_pack_expensive_1", BillingClient.ProductType.INAPP, "299"},
            {"crush_gift_1", BillingClient.ProductType.INAPP, "199"},
            {"popularity_boost_1", BillingClient.ProductType.INAPP, "149"},
            {"vip_sub_1_week", BillingClient.ProductType.SUBS, "299", "P1W", ""},
            {"vip_sub_1_month", BillingClient.ProductType.SUBS, "699", "P1M", ""},
            {"vip_sub_3_months", BillingClient.ProductType.SUBS, "1490", "P3M", ""},
            {"vip_sub_trial_1_week", BillingClient.ProductType.SUBS, "299", "P1W", "P3D"},
            {"vip_sub_1_month_disc30", BillingClient.ProductType.SUBS, "699", "P1M", "", "489"},
            {"vip_sub_1_month_disc50", BillingClient.ProductType.SUBS, "699", "P1M", "", "349"},
            {"vip_sub_1_month_disc70", BillingClient.ProductType.SUBS, "699", "P1M", "", "209"},
    };

    private Catalogue() {
    }

    /** The details of a product of this type, or null when the store has no such product. */
    static ProductDetails find(String productId, String productType) {
        for (String[] row : PRODUCTS) {
            if (row[0].equals(productId) && row[1].equals(productType)) {
                long micros = new java.math.BigDecimal(row[2]).movePointRight(6).longValueExact();
                if (BillingClient.ProductType.INAPP.equals(productType)) {
                    return new ProductDetails(productId, productType,
                            new ProductDetails.OneTimePurchaseOfferDetails(formatted(micros), micros, CURRENCY), null);
                }
                ProductDetails.PricingPhase basePhase = new ProductDetails.PricingPhase(
                        formatted(micros), micros, CURRENCY, row[3], 0, ProductDetails.RECURRENCE_INFINITE);
                List<ProductDetails.SubscriptionOfferDetails> offers = new ArrayList<>();
                // These offer tokens are readable strings made from the product id; Google Play's
                // are opaque.
                offers.add(new ProductDetails.SubscriptionOfferDetails(null, productId + ":base",
                        Collections.singletonList(basePhase)));
                if (!row[4].isEmpty()) {
                    ProductDetails.PricingPhase freePhase = new ProductDetails.PricingPhase(
                            formatted(0), 0, CURRENCY, row[4], 1, ProductDetails.RECURRENCE_FINITE);
                    List<ProductDetails.PricingPhase> phases = new ArrayList<>();
                    phases.add(freePhase);
                    phases.add(basePhase);
                    offers.add(new ProductDetails.SubscriptionOfferDetails("freetrial", productId + ":freetrial", phases));
                }
                if (row.length > 5) {
                    long introMicros = new java.math.BigDecimal(row[5]).movePointRight(6).longValueExact();
                    List<ProductDetails.PricingPhase> phases = new ArrayList<>();
                    phases.add(new ProductDetails.PricingPhase(
                            formatted(introMicros), introMicros, CURRENCY, row[3], 1, ProductDetails.RECURRENCE_FINITE));
                    phases.add(basePhase);
                    offers.add(new ProductDetails.SubscriptionOfferDetails("introprice", productId + ":introprice", phases));
                }
                return new ProductDetails(productId, productType, null, offers);
            }
        }
        return null;
    }

    private static String formatted(long micros) {
        // Always two decimals and the code, as 349000000 micros gives "349.00 RUB"; the store
        // formats prices for the user's locale.
        return String.format(Locale.US, "%.2f %s", micros / 1_000_000.0, CURRENCY);
    }
}
