/*
 * Holds an in-app product's id and its one-time purchase price as an OfferDetails, which stays
 * null when the details have none.
 */
package com.galbelio.pojo

import com.android.billingclient.api.ProductDetails

class InApp private constructor() : Product() {
  var offer: OfferDetails? = null

  internal constructor(_id: String, inapp: ProductDetails) : this() {
    id = _id
    inapp.oneTimePurchaseOfferDetails?.let {
      offer = OfferDetails(it)
    }
  }
}
