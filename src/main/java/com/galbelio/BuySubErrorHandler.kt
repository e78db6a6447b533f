/*
 * On a failed send of purchase data, closes the client held in the shared reference if there is
 * one, then passes the code and message unchanged to onError.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import kotlin.jvm.internal.Ref

/** Main `exec` error lambda inside [BuySubFlow]. */
internal class BuySubErrorHandler(
    private val billingClientRef: Ref.ObjectRef<BillingClient?>,
    private val extended: GalbeLioManagerExtended,
    private val onError: (Int, String) -> Unit
) {
    operator fun invoke(code: Int, msg: String) {
        billingClientRef.element?.let { with(extended) { it.closeConnection() } }
        onError(code, msg)
    }
}
