/*
 * Flattens either a one-time offer or a subscription offer into one shape: price text, value in
 * currency units, micros and currency code. For subscriptions it also keeps the offer id, token,
 * tags and every pricing phase, and the top-level price fields copy the first phase only.
 */
package com.galbelio.pojo

import com.android.billingclient.api.ProductDetails

class OfferDetails private constructor() {
  internal constructor(details: ProductDetails.OneTimePurchaseOfferDetails?) : this() {
    details?.let {
      price = it.formattedPrice
      // Micros are divided by one million; for example, 1990000 micros gives 1.99.
      value = it.priceAmountMicros.times(1.0).div(1000000)
      priceAmountMicros = it.priceAmountMicros
      currency = it.priceCurrencyCode
    }
  }

  internal constructor(details: ProductDetails.SubscriptionOfferDetails?) : this() {
    details?.let {
      id = it.offerId
      token = it.offerToken
      tags = it.offerTags
      it.pricingPhases.pricingPhaseList.forEach { phase ->
        pricingPhases.add(
          PricingPhase(
            phase.formattedPrice,
            phase.priceAmountMicros.times(1.0).div(1000000),
            phase.priceCurrencyCode,
            phase.priceAmountMicros,
            phase.billingPeriod,
            phase.billingCycleCount,
            phase.recurrenceMode
          )
        )
      }

      // With no phases, the top-level fields keep their defaults: null, and 0.0 for value.
      if (pricingPhases.size > 0) {
        price = pricingPhases[0].price
        value = pricingPhases[0].value
        priceAmountMicros = pricingPhases[0].priceAmountMicros
        currency = pricingPhases[0].currency
        billingPeriod = pricingPhases[0].billingPeriod
        billingCycleCount = pricingPhases[0].billingCycleCount
        recurrenceMode = pricingPhases[0].recurrenceMode
      }
    }
  }

  var id: String? = null
  /**
   * Only the subscription constructor sets token, so reading it on a one-time offer, or when the
   * details were null, throws UninitializedPropertyAccessException.
   */
  lateinit var token: String
  var tags = emptyList<String>()
  var pricingPhases: ArrayList<PricingPhase> = ArrayList()
  var price: String? = null
  var value = 0.0
  var priceAmountMicros: Long? = null
  var currency: String? = null
  var billingPeriod: String? = null
  var billingCycleCount: Int? = null
  var recurrenceMode: Int? = null
}
