/*
 * Fetches subscription purchases from a connected BillingClient and routes the outcome to a
 * success handler or a failure handler. Both handlers are built with the same client and
 * callbacks, so either path can finish the flow.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient

/**
 * The class GalbeLioManagerExtendedGetSubsBlock1
 *
 */
class GalbeLioManagerExtendedGetSubsBlock1 (
    private val extended: GalbeLioManagerExtended,
    private val onSuccess: (purchases: Any) -> Unit,
    private val onSendPurchaseResult: (purchase: Any) -> Unit,
    private val onError: (code: Int, message: String) -> Unit,
) {
    suspend operator fun invoke(client: BillingClient) {
        val result = extended.fetchPurchasesSuspend(client, ContentType.SUBS)
        // exec gets one handler for the fetched purchases and one for an error code and message.
        result.exec(
            GalbeLioManagerExtendedGetSubsSuccess(extended, client, onSuccess, onSendPurchaseResult, onError),
            GalbeLioManagerExtendedGetSubsFailure(extended, client, onError)
        )
    }
}
