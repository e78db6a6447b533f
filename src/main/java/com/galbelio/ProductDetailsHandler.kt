/*
 * Receives the results of a product-details query and picks the entry whose id matches the wanted
 * product. It stores that entry in the shared Ref, which BuyIapResultHandler reads later. It then
 * launches the billing purchase flow on the given activity. Optional account and profile ids are
 * attached after Base64 encoding. If no entry matches, the billing connection is closed and an
 * error is reported.
 */
package com.galbelio

import android.app.Activity
import android.util.Base64

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

internal class ProductDetailsHandler(
    private val productId: String,
    private val product: Ref.ObjectRef<ProductDetails?>,
    private val accountId: String?,
    private val profileId: String?,
    private val activity: Activity?,
    private val onError: (Int, String) -> Unit,
    private val manager: GalbeLioManagerExtended,
    private val client: BillingClient
) : suspend (CoroutineScope, List<ProductDetails>) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope,
        productsQuery: List<ProductDetails>
    ) {
        var success = false
        // Every entry is scanned, and each one whose id matches launches a flow.
        productsQuery.forEach { prod ->
            if (prod.productId == productId) {
                product.element = prod
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                        listOf(
                            BillingFlowParams.ProductDetailsParams
                                .newBuilder()
                                .setProductDetails(productsQuery[0])
                                .build()
                        )
                    )
                if (accountId != null) {
                    // The id's default-charset bytes are Base64-encoded with the DEFAULT flag
                    // before being set.
                    val accId = Base64.encodeToString(accountId.toByteArray(), Base64.DEFAULT)
                    flowParams.setObfuscatedAccountId(accId)
                }
                if (profileId != null) {

                    val profId = Base64.encodeToString(profileId.toByteArray(), Base64.DEFAULT)
                    flowParams.setObfuscatedProfileId(profId)
                }
                // A null activity reports code 0, yet the match still counts as found, so the
                // connection is left open.
                if (activity == null) onError(0, "Empty activity")
                activity?.let { a ->
                    client.launchBillingFlow(
                        a,
                        flowParams.build()
                    )
                }
                success = true
            }
        }
        // A false flag means no entry matched, including when the query list is empty.
        if (!success) {
            with(manager) { client.closeConnection() }
            onError(-1, "Product not found")
        }
    }
}
