/*
 * Turns the callback-based connection setup into a coroutine result. initError and initSuccessful
 * resume the held continuation with an Error or with a Success carrying the client. Purchase
 * updates are passed to the supplied listener.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.galbelio.callback.GalbeLioCallback

import kotlinx.coroutines.CancellableContinuation

/**
 * The class GalbeLioManagerExtendedInitConnectionSuspendCallback
 *
 */
class GalbeLioManagerExtendedInitConnectionSuspendCallback(
    private val continuation: CancellableContinuation<Result<BillingClient>>,
    private val purchaseListener: (BillingResult, MutableList<Purchase>?) -> Unit
) : GalbeLioCallback {
    override fun initError(code: Int, reason: String) {
        // The check skips an initError that arrives after the continuation has already completed.
        if (!continuation.isCompleted) {
            continuation.safeResume(Error(code, reason))
        }
    }

    override fun initSuccessful(client: BillingClient) {
        continuation.safeResume(Success(client))
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        purchaseListener.invoke(result, purchases)
    }
}
