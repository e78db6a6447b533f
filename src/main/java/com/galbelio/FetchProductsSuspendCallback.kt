/*
 * Bridges the product fetch callback to a suspended coroutine. A success resumes it with the
 * product list wrapped in Success. An error resumes it with Error, keeping the given code and
 * reason.
 */
package com.galbelio

import com.android.billingclient.api.ProductDetails
import com.galbelio.callback.GalbeLioFetchProductsCallback
import kotlinx.coroutines.CancellableContinuation

internal class FetchProductsSuspendCallback(private val cont: CancellableContinuation<Result<List<ProductDetails>>>) :
    GalbeLioFetchProductsCallback {
    override fun onFetchProductsError(code: Int, devReason: String) {
        cont.safeResume(Error(code, devReason))
    }

    override fun onFetchProductsSuccess(products: List<ProductDetails>) {
        cont.safeResume(Success(products))
    }
}
