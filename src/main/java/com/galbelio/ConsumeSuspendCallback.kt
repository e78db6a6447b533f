/*
 * Adapts a consume listener to a suspended coroutine. An OK response resumes it with Success and
 * an empty string. Any other response resumes it with Error code 3, holding the response code and
 * the debug message.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import kotlinx.coroutines.CancellableContinuation

internal class ConsumeSuspendCallback(private val cont: CancellableContinuation<Any?>) :
    ConsumeResponseListener {
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            cont.safeResume(Success(""))
        } else {
            // For example, a response code of 8 with the message "x" resumes with Error(3, "8:
            // x").
            cont.safeResume(Error(3, "${billingResult.responseCode}: ${billingResult.debugMessage}"))
        }
    }
}
