/*
 * Closes the billing connection, then reports the failed purchase query's code and message.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient

suspend fun GalbeLioManagerExtended.getPurchasesFailure(
    client: BillingClient,
    onError: (Int, String) -> Unit,
    code: Int,
    message: String
) {
    client.closeConnection()
    onError(code, message)
}
