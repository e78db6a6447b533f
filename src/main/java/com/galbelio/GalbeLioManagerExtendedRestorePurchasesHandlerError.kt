/*
 * Runs after restorePurchasesSuspend fails. It closes the client connection, then passes the error
 * code and message to onError.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient

/**
 * The class GalbeLioManagerExtendedRestorePurchasesHandlerError
 *
 */
class GalbeLioManagerExtendedRestorePurchasesHandlerError(
    private val extended: GalbeLioManagerExtended,
    private val client: BillingClient,
    private val onError: (code: Int, message: String) -> Unit
) {
    suspend operator fun invoke(code: Int, message: String) {
        with(extended) { client.closeConnection() }
        onError.invoke(code, message)
    }
}
