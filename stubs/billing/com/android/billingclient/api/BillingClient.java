// Stand-in for the Google Play Billing client (not rebuilt): only the members this app calls; it answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.play.PlayOrders;

/**
 * A store where nothing is owned: the connection is set up, product details come from the
 * {@link Catalogue}, no purchases are found, and a purchase flow ends cancelled by the user
 * (unless test code made it paid: then the order is recorded in {@link PlayOrders}).
 * Answers are posted on the main looper.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface SkuType {
        String SUBS = "subs";
    }

    /** Set by test code alone: the next purchase flow ends paid with a made-up purchase. */
    static boolean nextFlowPurchased;

    private static int purchaseCount;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored; the library keeps it to bind the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without a listener or enablePendingPurchases, where the library's build() throws
         * IllegalArgumentException.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        // Reports OK at once and never calls onBillingServiceDisconnected, as no service is bound.
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        // Nothing is bound, so there is nothing to release.
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            ProductDetails details = Catalogue.find(product.productId, product.productType);
            if (details != null) {
                found.add(details);
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(
                new BillingResult(BillingResponseCode.OK, ""), new QueryProductDetailsResult(found)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        // Always an empty list whatever the type, where the library returns what the user owns.
        mainHandler.post(() -> listener.onQueryPurchasesResponse(
                new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Read and cleared, so a test setting pays one flow only; no purchase screen appears.
        boolean purchased = nextFlowPurchased;
        nextFlowPurchased = false;
        if (purchased) {
            Purchase purchase = madeUpPurchase(activity.getPackageName(), params);
            mainHandler.post(() -> listener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        } else {
            mainHandler.post(() -> listener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "The user cancelled the purchase"), null));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // OK for any token here, where the library asks Google Play and can answer with an error.
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        mainHandler.post(() -> listener.onConsumeResponse(
                new BillingResult(BillingResponseCode.OK, ""), params.purchaseToken));
    }

    private static Purchase madeUpPurchase(String packageName, BillingFlowParams params) {
        purchaseCount++;
        List<String> products = new ArrayList<>();
        boolean autoRenewing = false;
        for (BillingFlowParams.ProductDetailsParams item : params.productDetailsParamsList) {
            products.add(item.productDetails.getProductId());
            autoRenewing |= ProductType.SUBS.equals(item.productDetails.productType);
        }
        String orderId = "TEST.ORDER-" + purchaseCount;
        String token = "test-purchase-token-" + purchaseCount;
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("packageName", packageName);
            json.put("productId", products.get(0));
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseToken", token);
            json.put("autoRenewing", autoRenewing);
            json.put("acknowledged", false);
            json.put("obfuscatedAccountId", params.obfuscatedAccountId);
            json.put("obfuscatedProfileId", params.obfuscatedProfileId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        PlayOrders.record(token, packageName, products.get(0));
        return new Purchase(orderId, token, products, autoRenewing, json.toString());
    }
}
