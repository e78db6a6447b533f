/*
 * Closes the billing connection and delivers each billing-library purchase wrapped in the app's
 * own Purchase type, in the same order.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

suspend fun GalbeLioManagerExtended.getPurchasesSuccess(
    client: BillingClient,
    onSuccess: (Any?) -> Unit,
    purchases: List<Purchase>
) {
    client.closeConnection()
    onSuccess(purchases.map { com.galbelio.pojo.Purchase(it) })
}
