/*
 * Receives the billing library's purchase result for a subscription and moves its handling onto a
 * coroutine. Each call launches BuySubFlow with the result, the purchase list, the shared client
 * and product references, and both callbacks, so the suspending send of purchase data can run off
 * the callback. `invoke` returns as soon as the coroutine is launched. Every outcome reaches the
 * caller only later, through onSuccess or onError.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase as BillingPurchase
import com.galbelio.pojo.Meta
import com.galbelio.pojo.Purchase
import com.galbelio.pojo.Subscription
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Purchase-result callback of buySub; runs [BuySubFlow] in a new coroutine. */
internal class BuySubBillingResultCallback(
    private val coroutineContext: CoroutineContext,
    private val billingClientRef: Ref.ObjectRef<BillingClient?>,
    private val extended: GalbeLioManagerExtended,
    private val productRef: Ref.ObjectRef<ProductDetails?>,
    private val meta: Meta?,
    private val onError: (Int, String) -> Unit,
    private val onSuccess: (Subscription, List<Purchase?>, Any?) -> Unit,
    private val productId: String
) {
    operator fun invoke(billingResult: BillingResult, purchases: List<BillingPurchase>?) {
        // A scope is built on every call from coroutineContext, so the launched job takes its
        // dispatcher and any parent Job from that context.
        CoroutineScope(coroutineContext).launch {
            BuySubFlow(
                billingResult = billingResult,
                purchases = purchases,
                billingClientRef = billingClientRef,
                extended = extended,
                productRef = productRef,
                meta = meta,
                onError = onError,
                onSuccess = onSuccess,
                productId = productId
            ).invoke()
        }
    }
}
