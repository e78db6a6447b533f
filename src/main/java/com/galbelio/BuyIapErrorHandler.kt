package com.galbelio

import com.android.billingclient.api.BillingClient

/** Error lambda of the product query inside [BuyIapFlow]: closes the connection, then reports. */
internal class BuyIapErrorHandler(
    private val extended: GalbeLioManagerExtended,
    private val client: BillingClient,
    private val onError: (Int, String) -> Unit
) {
    operator fun invoke(code: Int, msg: String) {
        // Closing first means the connection is released even if onError throws.
        with(extended) { client.closeConnection() }
        onError(code, msg)
    }
}
