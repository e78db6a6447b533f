/*
 * Decides what follows a subscription purchase result. An OK response with a non-empty purchase
 * list sends the first purchase to sendPurchaseDataSuspend, along with the stored product details
 * and meta. `exec` then routes the outcome to BuySubSuccessHandler or BuySubErrorHandler, and each
 * of these closes the client. Any other case, including OK with a null or empty list, closes the
 * client if one is set and reports code -1.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase as BillingPurchase
import com.galbelio.pojo.Meta
import com.galbelio.pojo.Purchase
import com.galbelio.pojo.Subscription
import kotlin.jvm.internal.Ref

/**
 * Handles the purchase result of a subscription: sends the first purchase on success,
 * otherwise closes the connection and reports a canceled purchase.
 */
internal class BuySubFlow(
    private val billingResult: BillingResult,
    private val purchases: List<BillingPurchase>?,
    private val billingClientRef: Ref.ObjectRef<BillingClient?>,
    private val extended: GalbeLioManagerExtended,
    private val productRef: Ref.ObjectRef<ProductDetails?>,
    private val meta: Meta?,
    private val onError: (Int, String) -> Unit,
    private val onSuccess: (Subscription, List<Purchase?>, Any?) -> Unit,
    private val productId: String
) {
    suspend operator fun invoke() {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
            !purchases.isNullOrEmpty()
        ) {
            // If no client was stored, the flow returns without closing anything and without
            // calling either callback.
            val client = billingClientRef.element ?: return
            // Only purchases[0] is sent, but the whole list is still handed to the success
            // handler.
            val result = extended.sendPurchaseDataSuspend(
                client,
                ContentType.SUBS,
                purchases[0],
                productRef.element,
                meta
            )
            result.exec(
                {
                    BuySubSuccessHandler(
                        billingClientRef = billingClientRef,
                        extended = extended,
                        productRef = productRef,
                        onSuccess = onSuccess,
                        productId = productId,
                        purchases = purchases,
                        onError = onError
                    )(it)
                },
                { code, msg -> BuySubErrorHandler(billingClientRef, extended, onError)(code, msg) }
            )
        } else {
            billingClientRef.element?.let { with(extended) { it.closeConnection() } }
            // Every non-OK response and every empty result gets this same code and message.
            onError(-1, "User canceled purchase")
        }
    }
}
