/*
 * Runs a product-details query for the given tags and type, sending the returned details to
 * getPricesSuccess or the error code and message to getPricesFailure.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient

suspend fun GalbeLioManagerExtended.getPricesConnected(
    client: BillingClient,
    tags: ArrayList<String>,
    type: ContentType,
    onSuccess: (Any?) -> Unit,
    onError: (Int, String) -> Unit
) = fetchProductsSuspend(client, tags, type).exec(
    onSuccess = { getPricesSuccess(tags, client, onSuccess, it) },
    onError = { code, message -> getPricesFailure(client, onError, code, message) }
)
