/*
 * Closes the billing connection before it passes the error code and message to onError.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient

internal fun GalbeLioManagerExtended.reportInAppPurchaseError(
    client: BillingClient,
    it: Int,
    msg: String,
    onError: (Int, String) -> Unit
) {
    client.closeConnection()
    onError(it, msg)
}
