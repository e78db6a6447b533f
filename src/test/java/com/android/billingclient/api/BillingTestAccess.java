// Test-only switch of the Google Play Billing stand-in (stubs/billing): the one way to make it answer paid.
package com.android.billingclient.api;

public final class BillingTestAccess {

    private BillingTestAccess() {
    }

    /** The next purchase flow ends as PURCHASED, with a made-up purchase of the flow's product. */
    public static void payNextPurchaseFlow() {
        BillingClient.nextFlowPurchased = true;
    }
}
