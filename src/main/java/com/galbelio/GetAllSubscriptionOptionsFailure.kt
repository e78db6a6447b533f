/*
 * Closes the billing client's connection first, then reports the failure code and message to
 * onHasFailure.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient

internal fun getAllSubscriptionOptionsFailure(
    galbeLioManagerExtended: GalbeLioManagerExtended,
    it: BillingClient,
    onHasFailure: (Int, String) -> Unit,
    code: Int,
    message: String
) {
    with(galbeLioManagerExtended) { it.closeConnection() }
    onHasFailure.invoke(code, message)
}
