/*
 * Builds and launches a Play Billing purchase flow for a fetched subscription. It uses the first
 * fetched product, records on meta whether an introductory price applies, and fills the shared
 * product reference. When an old token is given, it sets upgrade or downgrade parameters. It also
 * encodes any account or profile ids.
 */
package com.galbelio

import android.app.Activity
import android.util.Base64
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.galbelio.pojo.Meta
import com.galbelio.utils.introductoryPrice
import kotlin.jvm.internal.Ref

internal fun buySubLaunchFlow(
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
    it: BillingClient,
    products: List<ProductDetails>,
) {
    // Only products[0] is used, so the fetch must return at least one product. With one product id
    // requested, that is the requested product.
    val prodPrice: String = products[0].introductoryPrice()
    // -1: no introductory price; 1: product not in introductoryMap; 0: otherwise
    val purchFlag: Int = if (prodPrice.isNotEmpty()) {
        if (galbeLioManagerExtended.introductoryMap[productId] == null) 1 else 0
    } else -1
    // introductory becomes null when there is no introductory price, true when productId has no
    // introductoryMap entry, and false otherwise.
    meta?.introductory = if (purchFlag == -1) null else purchFlag == 1

    // Fills the caller's shared reference so it can read the chosen product after the flow starts.
    product.element = products[0]
    val productDetailsParams =
        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(products[0])
            .setOfferToken(offerToken)
    val billingFlow = BillingFlowParams.newBuilder().setProductDetailsParamsList(
        listOf(productDetailsParams.build())
    )
    // Replacement parameters are set only when both the old token and the mode are present. If
    // only one is given, the purchase proceeds as a new subscription.
    if (oldPurchaseToken != null && prorationMode != null) {
        billingFlow.setSubscriptionUpdateParams(
            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(oldPurchaseToken)
                .setSubscriptionReplacementMode(prorationMode).build()
        )
    }
    // Flag 0 is Base64.DEFAULT. For example, "abc" is sent as its Base64 form rather than as plain
    // text. The profile id below is handled the same way.
    if (accountId != null) billingFlow.setObfuscatedAccountId(
        Base64.encodeToString(
            accountId.toByteArray(),
            0
        )
    )
    if (profileId != null) billingFlow.setObfuscatedProfileId(
        Base64.encodeToString(
            profileId.toByteArray(),
            0
        )
    )

    // With no activity, the flow is not launched and onError receives code 0 instead.
    if (activity == null) onError.invoke(0, "Empty activity")
    if (activity != null) it.launchBillingFlow(activity, billingFlow.build())
}
