/*
 * Turns fetched product details into InApp and Subscription wrappers, keeping the fetch order, and
 * passes the whole list to onSuccess in one call.
 */
package com.galbelio

import com.android.billingclient.api.ProductDetails
import com.galbelio.pojo.InApp
import com.galbelio.pojo.Subscription

internal fun getAllSubscriptionOptionsMapper(
    products: List<ProductDetails>,
    onSuccess: (List<Any?>) -> Unit
) {
    val resultProducts: MutableList<Any?> = arrayListOf()
    products.forEach { product ->
        if (product.oneTimePurchaseOfferDetails != null) {
            resultProducts.add(InApp(product.productId, product))
        }
        if (product.subscriptionOfferDetails != null) {
            resultProducts.add(Subscription(product.productId, product))
        }
    }
    onSuccess(resultProducts)
}
