/*
 * Used when product details cannot be fetched for subscription purchases: closes the billing
 * client's connection through the manager's extension, then forwards the code and message to
 * onError.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope

internal class SubsSendErrorAction(
    private val manager: GalbeLioManagerExtended,
    private val client: BillingClient,
    private val onError: (code: Int, message: String) -> Unit
) : suspend (CoroutineScope, Int, String) -> Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope,
        code: Int,
        message: String
    ) {
        with(manager) { client.closeConnection() }
        onError(code, message)
    }
}
