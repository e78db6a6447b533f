/*
 * Ends the billing connection, then passes the error code and message on to onError.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient

internal fun GalbeLioManagerExtended.reportInAppsError(
    client: BillingClient,
    it: Int,
    msg: String,
    onError: (Int, String) -> Unit
) {
    client.closeConnection()
    onError(it, msg)
}
