/*
 * Looks up product details for a batch of in-app purchases, then sends success to
 * processInAppPurchases and failure to reportInAppPurchaseError, and both close the billing
 * connection.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.galbelio.pojo.RequestResponse

internal suspend fun GalbeLioManagerExtended.handleInAppPurchases(
    client: BillingClient,
    purchases: List<Purchase>,
    onSuccess: (List<com.galbelio.pojo.Purchase>) -> Unit,
    onSendPurchaseResult: (RequestResponse) -> Unit,
    onError: (Int, String) -> Unit
) {
    // An empty batch skips the lookup but still closes the connection before it reports an empty
    // success.
    if (purchases.isEmpty()) {
        client.closeConnection()
        onSuccess(emptyList())
        return
    }

    val productIds = purchases.flatMap { it.products }

    fetchProductsSuspend(client, ArrayList(productIds), ContentType.INAPP).exec(
        { processInAppPurchases(purchases, client, onSendPurchaseResult, onSuccess, it) },
        { it, msg -> reportInAppPurchaseError(client, it, msg, onError) }
    )
}
