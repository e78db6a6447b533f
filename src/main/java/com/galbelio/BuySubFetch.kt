/*
 * Stores the supplied billing client in a shared reference, fetches details for the single
 * subscription product, then starts the purchase through buySubLaunchFlow. If the fetch fails, it
 * closes the client's connection and passes the code and message to onError.
 */
package com.galbelio

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.galbelio.pojo.Meta
import kotlin.jvm.internal.Ref

internal suspend fun GalbeLioManagerExtended.buySubFetch(
    billingClient: Ref.ObjectRef<BillingClient>,
    galbeLioManagerExtended: GalbeLioManagerExtended,
    productId: String,
    meta: Meta?,
    product: Ref.ObjectRef<ProductDetails>,
    offerToken: String,
    oldPurchaseToken: String?,
    prorationMode: Int?,
    accountId: String?,
    profileId: String?,
    activity: Activity?,
    onError: (Int, String) -> Unit,
    it: BillingClient
) {
    // The caller reads this reference after the call, so it must be set before the fetch starts.
    billingClient.element = it
    galbeLioManagerExtended.fetchProductsSuspend(
        it,
        arrayListOf(productId),
        ContentType.SUBS
    ).exec({ products ->
        buySubLaunchFlow(
            galbeLioManagerExtended,
            productId,
            meta,
            product,
            offerToken,
            oldPurchaseToken,
            prorationMode,
            accountId,
            profileId,
            activity,
            onError,
            it,
            products
        )
    }, { code, message ->
        with(galbeLioManagerExtended) { it.closeConnection() }
        // The connection is closed before onError runs, so the caller's handler sees an already
        // closed client.
        onError.invoke(code, message)
    })
}
