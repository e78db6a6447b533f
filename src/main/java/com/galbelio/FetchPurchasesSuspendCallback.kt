/*
 * Bridges the purchase fetch callback to a suspended coroutine. An error resumes it with Error,
 * keeping the code and reason. A success resumes it with the full purchase list, unfiltered,
 * wrapped in Success.
 */
package com.galbelio

import com.android.billingclient.api.Purchase
import com.galbelio.callback.GalbeLioFetchPurchasesCallback
import kotlinx.coroutines.CancellableContinuation

internal class FetchPurchasesSuspendCallback(private val cont: CancellableContinuation<Result<List<Purchase>>>) :
    GalbeLioFetchPurchasesCallback {
    override fun onFetchPurchasesError(code: Int, devReason: String) {
        cont.safeResume(Error(code, devReason))
    }

    override fun onFetchPurchasesSuccess(purchases: List<Purchase>) {
        val products = mutableListOf<String>()
        purchases.forEach { purch ->
            purch.products.forEach { product ->
                products.add(product)
            }
        }
        cont.safeResume(Success(purchases))
    }
}
