/*
 * Resumes a suspended acknowledge call with the Play Billing response code once the callback
 * fires.
 */
package com.galbelio

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

import kotlinx.coroutines.CancellableContinuation

internal class AcknowledgeSuspendListener(private val cont: CancellableContinuation<Success<Int>>) :
    AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // Every response code is wrapped in Success, including failures, so the caller decides
        // what the code means.
        cont.safeResume(Success(billingResult.responseCode))
    }
}
