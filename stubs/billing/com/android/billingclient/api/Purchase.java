// Stand-in for the Google Play Billing client (not rebuilt): a purchase; the stand-in makes one only when a test asks.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

    public @interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String orderId;
    private final String purchaseToken;
    private final List<String> products;
    private final boolean autoRenewing;
    private final String originalJson;

    Purchase(String orderId, String purchaseToken, List<String> products, boolean autoRenewing, String originalJson) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.products = products;
        this.autoRenewing = autoRenewing;
        this.originalJson = originalJson;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * A fixed string, not Google Play's signature of the original JSON.
     */
    public String getSignature() {
        return "test-signature";
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    /**
     * Stays false even after acknowledgePurchase answers OK.
     */
    public boolean isAcknowledged() {
        return false;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public String getDeveloperPayload() {
        return "";
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
