/*
 * Looks up the given product ids for one content type and routes the result to onSuccess or
 * onError.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails

internal suspend fun GalbeLioManagerExtended.fetchAllSubscriptionOptions(
    client: BillingClient,
    productIds: ArrayList<String>,
    contType: ContentType,
    onSuccess: (List<ProductDetails>) -> Unit,
    onError: (Int, String) -> Unit,
) {

    fetchProductsSuspend(client, productIds, contType).exec(
        { onSuccess(it) },
        { it, msg ->
            client.closeConnection()
            onError(it, msg)
        }
    )

}
