/*
 * Restores fetched purchases. An empty list ends the flow with code -1. Otherwise the purchases
 * and request metadata go to restorePurchasesSuspend, and its outcome goes to handlers that close
 * the connection.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.galbelio.pojo.Meta

/**
 * The class GalbeLioManagerExtendedRestorePurchasesHandler
 *
 */
class GalbeLioManagerExtendedRestorePurchasesHandler(
    private val extended: GalbeLioManagerExtended,
    private val source: String,
    private val billingParams: String,
    private val client: BillingClient,
    private val onError: (code: Int, message: String) -> Unit,
    private val onSuccess: (purchases: Any?) -> Unit,
) {
    suspend operator fun invoke(purchases: MutableList<Purchase>) {
        // On the empty path neither result handler runs, so the connection is closed here.
        if (purchases.isEmpty()) {
            with(extended) { client.closeConnection() }
            onError(-1, "Empty purchases list")
        } else {
            val receipt = ArrayList(purchases)
            // The copy from getMeta takes source and billingParams from this request and sets
            // restored to false. If getMeta returns null, meta stays null and is passed on as
            // null.
            val meta: Meta? = extended.getMeta()?.copy(
                source = source,
                billingParams = billingParams,
                restored = false
            )
            val result = extended.restorePurchasesSuspend(receipt, meta)
            result.exec(
                GalbeLioManagerExtendedRestorePurchasesHandlerSuccess(extended, client, onSuccess),
                GalbeLioManagerExtendedRestorePurchasesHandlerError(extended, client, onError)
            )
        }
    }
}
