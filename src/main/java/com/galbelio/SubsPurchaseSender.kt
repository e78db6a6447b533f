/*
 * Final step of the subscription flow: for each unacknowledged purchase it finds the product
 * details matching the purchase's first product id. It then sends the purchase, those details and
 * the manager's meta through sendPurchaseData, and passes each response to onSendPurchaseResult.
 * Acknowledged purchases are never sent. Once all are processed, the connection is closed and
 * every purchase, acknowledged or not, is converted and passed to onSuccess.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.galbelio.pojo.InApp
import com.galbelio.pojo.RequestResponse
import com.galbelio.utils.introductoryPrice
import kotlinx.coroutines.CoroutineScope

internal class SubsPurchaseSender(
    private val purchases: List<Purchase>,
    private val manager: GalbeLioManagerExtended,
    private val onSendPurchaseResult: (RequestResponse) -> Unit,
    private val client: BillingClient,
    private val onSuccess: (List<com.galbelio.pojo.Purchase>) -> Unit
) : suspend (CoroutineScope, List<ProductDetails>) -> Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope,
        it: List<ProductDetails>
    ) {
        // Unacknowledged purchases are reported with their product details before being returned.
        purchases.forEach { purchase ->
            if (!purchase.isAcknowledged) {
                // Only the first product id is compared. If several details share it, the purchase
                // is sent once per match, and with no match it is not sent.
                it.forEach { product ->
                    if (product.productId == purchase.products[0]) {
                        val meta = manager.getMeta()
                        // A null meta stays null. introductory is true when the product's
                        // introductoryPrice() is not empty.
                        val customMeta = meta?.copy(
                            introductory = product.introductoryPrice() != ""
                        )
                        val responseStatus =
                            manager.sendPurchaseData(
                                com.galbelio.pojo.Purchase(purchase),
                                InApp(purchase.products[0], product),
                                customMeta
                            )
                        onSendPurchaseResult(responseStatus)
                    }
                }
            }
        }
        with(manager) { client.closeConnection() }
        onSuccess(purchases.map {
            com.galbelio.pojo.Purchase(
                it
            )
        })
    }
}
