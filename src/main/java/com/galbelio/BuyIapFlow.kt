/*
 * Runs the in-app product step of a purchase. It stores the connected client in the shared
 * reference, then fetches details for productId as INAPP content. `exec` routes a successful fetch
 * into BuyIapPurchaseFlow with the same client and callbacks. A failed fetch goes to
 * BuyIapErrorHandler, which closes that client before reporting the code and message.
 */
package com.galbelio

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import kotlin.jvm.internal.Ref

/**
 * In-app purchase step of buyIAP: queries the product with the given client and passes the result on.
 */
internal class BuyIapFlow(
    private val billingClientRef: Ref.ObjectRef<BillingClient?>,
    private val extended: GalbeLioManagerExtended,
    private val productId: String,
    private val productRef: Ref.ObjectRef<ProductDetails?>,
    private val accountId: String,
    private val profileId: String,
    private val activity: Activity,
    private val onError: (Int, String) -> Unit
) {
    suspend operator fun invoke(client: BillingClient) {
        // The client is stored before the suspending fetch, so other holders of the reference can
        // reach it even if the fetch fails.
        billingClientRef.element = client

        val result = extended.fetchProductsSuspend(client, arrayListOf(productId), ContentType.INAPP)

        result.exec(
            {
                BuyIapPurchaseFlow(
                    productId = productId,
                    productRef = productRef,
                    accountId = accountId,
                    profileId = profileId,
                    activity = activity,
                    onError = onError,
                    extended = extended,
                    client = client
                ).invoke(it)
            },
            { code, msg -> BuyIapErrorHandler(extended, client, onError)(code, msg) }
        )
    }
}
