/*
 * Continues a subscription lookup from the purchases found: it either finishes at once or fetches
 * their product details and hands the outcome to SubsPurchaseSender or SubsSendErrorAction, both
 * of which close the connection themselves.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.galbelio.pojo.RequestResponse
import kotlinx.coroutines.CoroutineScope

internal class SubsProductsAction(
    private val manager: GalbeLioManagerExtended,
    private val client: BillingClient,
    private val onSuccess: (List<com.galbelio.pojo.Purchase>) -> Unit,
    private val onSendPurchaseResult: (RequestResponse) -> Unit,
    private val onError: (Int, String) -> Unit
) : suspend (CoroutineScope, List<Purchase>) -> Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope,
        it: List<Purchase>
    ) {
        // An empty list needs no lookup, so the connection is closed here and onSuccess receives
        // an empty list.
        if (it.isEmpty()) {
            with(manager) { client.closeConnection() }
            onSuccess(emptyList())
        } else {
            // Ids from every purchase are gathered with duplicates kept, so two purchases of one
            // product add its id twice.
            val productSkuList = arrayListOf<String>()
            it.forEach { purchase ->
                productSkuList.addAll(purchase.products)
            }
            val success = manager.fetchProductsSuspend(
                client,
                productSkuList,
                ContentType.SUBS
            )
            val action = SubsPurchaseSender(
                it,
                manager,
                onSendPurchaseResult,
                client,
                onSuccess
            )
            val failure = SubsSendErrorAction(
                manager,
                client,
                onError
            )
            success.exec(action, failure)
        }
    }
}
