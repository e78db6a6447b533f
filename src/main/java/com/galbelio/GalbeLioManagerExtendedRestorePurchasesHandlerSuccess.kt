/*
 * Ends a successful restore by closing the client connection, then hands the restore result to
 * onSuccess.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient

/**
 * The class GalbeLioManagerExtendedRestorePurchasesHandlerSuccess
 *
 */
class GalbeLioManagerExtendedRestorePurchasesHandlerSuccess(
    private val extended: GalbeLioManagerExtended,
    private val client: BillingClient,
    private val onSuccess: (purchases: Any?) -> Unit
) {
    suspend operator fun invoke(purchases: Any?) {
        with(extended) { client.closeConnection() }
        onSuccess.invoke(purchases)
    }
}
