/*
 * Matches each purchase to product details by its first product id. A purchased item is consumed
 * directly if already acknowledged. Otherwise it is reported through sendPurchaseData and consumed
 * only when the response succeeds, and each response goes to onSendPurchaseResult. Afterward the
 * connection is closed and every purchase, handled or not, is returned.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.galbelio.pojo.InApp
import com.galbelio.pojo.RequestResponse

internal suspend fun GalbeLioManagerExtended.processInAppPurchases(
    purchases: List<Purchase>,
    client: BillingClient,
    onSendPurchaseResult: (RequestResponse) -> Unit,
    onSuccess: (List<com.galbelio.pojo.Purchase>) -> Unit,
    productDetailsList: List<ProductDetails>
) {
    purchases.forEach { purchase ->
        // The last matching product details win.
        val productDetails = productDetailsList.lastOrNull { it.productId == purchase.products[0] }

        // A purchase with no matching details, or not in the PURCHASED state, is neither sent nor
        // consumed, yet it still appears in the final list.
        if (productDetails != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

            // Acknowledged purchases are consumed directly; others are reported first.
            if (purchase.isAcknowledged) {
                consumeSuspend(client, purchase.purchaseToken)
            } else {
                val requestResponse = sendPurchaseData(
                    com.galbelio.pojo.Purchase(purchase),
                    InApp(purchase.products[0], productDetails),
                    getMeta()
                )

                if (requestResponse.success) {
                    consumeSuspend(client, purchase.purchaseToken)
                }

                onSendPurchaseResult(requestResponse)
            }
        }
    }
    client.closeConnection()
    onSuccess(purchases.map { com.galbelio.pojo.Purchase(it) })
}
