/*
 * Callback that delivers fetched store product details, or the code and reason of the failure.
 */
package com.galbelio.callback

import com.android.billingclient.api.ProductDetails

interface GalbeLioFetchProductsCallback {
  /**
   * Receives the product details that the fetch returned.
   */
  fun onFetchProductsSuccess(products: List<ProductDetails>)

  /**
   * The reason text is meant for developers, not for display to users.
   */
  fun onFetchProductsError(code: Int, devReason: String)
}
