/*
 * Fetches purchases of the given content type from a connected client and passes the result to a
 * restore handler or an error handler. The restore handler also gets source and billingParams for
 * the restore request.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient

/**
 * The class GalbeLioManagerExtendedRestorePurchasesClient
 *
 */
class GalbeLioManagerExtendedRestorePurchasesClient(
    private val extended: GalbeLioManagerExtended,
    private val contentType: ContentType,
    private val source: String,
    private val billingParams: String,
    private val onError: (code: Int, message: String) -> Unit,
    private val onSuccess: (purchases: Any?) -> Unit
    ) {
    suspend operator fun invoke(client: BillingClient) {
        val result = extended.fetchPurchasesSuspend(client, contentType)
        // The error handler closes the client connection before it reports the code and message.
        result.exec(
            GalbeLioManagerExtendedRestorePurchasesHandler(extended, source, billingParams, client, onError, onSuccess),
            GalbeLioManagerExtendedRestorePurchasesClientError(extended, client, onError)
        )
    }
}
