/*
 * Handles a failed purchase fetch during a restore. It closes the client connection first, then
 * reports the code and message through onError.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient

/**
 * The class GalbeLioManagerExtendedRestorePurchasesClientError
 *
 */
class GalbeLioManagerExtendedRestorePurchasesClientError(
    private val extended: GalbeLioManagerExtended,
    private val client: BillingClient,
    private val onError: (code: Int, message: String) -> Unit,
) {
    suspend operator fun invoke(code: Int, message: String) {
        with(extended) { client.closeConnection() }
        onError.invoke(code, message)
    }
}
