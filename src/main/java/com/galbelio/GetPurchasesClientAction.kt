/*
 * Fetches purchases of one content type through the manager, then lets the returned result run
 * either a success handler or a failure handler, both built around the same billing client and the
 * caller's callbacks.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope

internal class GetPurchasesClientAction(
    private val manager: GalbeLioManagerExtended,
    private val contentType: ContentType,
    private val onSuccess: (List<com.galbelio.pojo.Purchase>) -> Unit,
    private val onError: (Int, String) -> Unit
) : suspend (CoroutineScope, BillingClient) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope, it: BillingClient) {
        val success = manager.fetchPurchasesSuspend(it, contentType)
        val action = GetPurchasesSuccessHandler(manager, it, onSuccess)
        val failure = GetPurchasesFailureHandler(manager, it, onError)
        success.exec(action, failure)
    }
}
