/*
 * Builds the price list from queried product details in the order of the requested tags, then
 * closes the billing connection and hands the list to onSuccess.
 */
package com.galbelio

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.galbelio.pojo.InApp
import com.galbelio.pojo.Subscription

suspend fun GalbeLioManagerExtended.getPricesSuccess(
    tags: ArrayList<String>,
    client: BillingClient,
    onSuccess: (Any?) -> Unit,
    productDetailsList: List<ProductDetails>
) {
    val list = ArrayList<Any>()
    // Tags with no matching details add nothing, and a repeated tag adds its entries again.
    for (productId in tags) {
        val productDetails = productDetailsList.find { it.productId == productId }

        productDetails?.let { product ->
            val inAppDetails = product.oneTimePurchaseOfferDetails
            val subsDetails = product.subscriptionOfferDetails

            // acotamos el producto y los detalles de la oferta
            inAppDetails?.let { list.add(InApp(productId, product)) }
            // A product with both offer kinds yields two entries, so tag "a" gives InApp("a")
            // followed by Subscription("a").
            subsDetails?.let { list.add(Subscription(productId, product)) }
        }
    }

    client.closeConnection()
    onSuccess(list)
}
