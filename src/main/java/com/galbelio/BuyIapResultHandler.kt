/*
 * Handles the Play Billing purchase-update callback for an in-app product by launching a coroutine
 * in the given context. A failed or empty result is reported at once. Otherwise the first purchase
 * is sent to the manager as INAPP content together with the product details and meta. The billing
 * connection is closed before the success or error callback runs. The client and product are
 * shared Ref holders that are read only when the callback arrives, so ProductDetailsHandler must
 * have stored the product by then.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.galbelio.pojo.Meta

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BuyIapResultHandler(
    private val coroutineContext: CoroutineContext,
    private val billingClient: Ref.ObjectRef<BillingClient?>,
    private val manager: GalbeLioManagerExtended,
    private val product: Ref.ObjectRef<ProductDetails?>,
    private val meta: Meta?,
    private val onError: (Int, String) -> Unit,
    private val onSuccess: (List<com.galbelio.pojo.Purchase?>?, Any?) -> Unit
) : (BillingResult, List<com.android.billingclient.api.Purchase>?) -> Unit {

    override fun invoke(
        result: BillingResult,
        purchases: List<com.android.billingclient.api.Purchase>?
    ) {
        CoroutineScope(coroutineContext).launch {
            // Any non-OK code, or a null or empty purchase list, is reported as a cancellation
            // with code -1.
            if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases.isNullOrEmpty()) {
                billingClient.element?.let { with(manager) { it.closeConnection() } }
                onError(-1, "User canceled purchase")
                return@launch
            }

            // If the shared client reference is null here, the coroutine ends without calling
            // either callback.
            val localBillingClient = billingClient.element ?: return@launch
            // Only the first purchase is sent, even when the list holds several.
            val purchase = manager.sendPurchaseDataSuspend(
                localBillingClient,
                ContentType.INAPP,
                purchases[0],
                product.element,
                meta,
            )
            purchase.exec(
                { obj ->
                    billingClient.element?.let { with(manager) { it.closeConnection() } }
                    // All purchases are wrapped into pojo Purchase objects and passed on with the
                    // result that exec delivered.
                    onSuccess(purchases.map { purch -> purch?.let { com.galbelio.pojo.Purchase(it) } }, obj)
                },
                { code, msg ->
                    billingClient.element?.let { with(manager) { it.closeConnection() } }
                    onError(code, msg)
                }
            )
        }

    }

}
