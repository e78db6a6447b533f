/*
 * Finishes a subscription purchase once the purchase data was accepted. It first closes the stored
 * client. It then reports a Subscription built from productId and the stored product details,
 * together with all purchases converted to the app's Purchase type and the raw result.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase as BillingPurchase
import com.galbelio.pojo.Purchase
import com.galbelio.pojo.Subscription
import kotlin.jvm.internal.Ref

/** Main success lambda inside [BuySubFlow]. */
internal class BuySubSuccessHandler(
    private val billingClientRef: Ref.ObjectRef<BillingClient?>,
    private val extended: GalbeLioManagerExtended,
    private val productRef: Ref.ObjectRef<ProductDetails?>,
    private val onSuccess: (Subscription, List<Purchase?>, Any?) -> Unit,
    private val productId: String,
    private val purchases: List<BillingPurchase>,
    private val onError: (Int, String) -> Unit
) {
    operator fun invoke(raw: Any?) {
        billingClientRef.element?.let { with(extended) { it.closeConnection() } }
        val product = productRef.element
        // Without product details no Subscription can be built, so code -1 goes to onError
        // instead; the client is already closed in both branches.
        if (product != null) {
            onSuccess(
                Subscription(productId, product),
                purchases.map { p -> p?.let { Purchase(it) } },
                raw
            )
        } else {
            onError(-1, "null purchase")
        }
    }
}
