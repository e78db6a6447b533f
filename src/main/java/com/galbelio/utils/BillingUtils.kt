/*
 * Extension functions choose a subscription offer from a Play Billing ProductDetails, either by a
 * zero-cost first phase or by a fixed offer id, and wrap it in OfferDetails.
 */
package com.galbelio.utils

import com.android.billingclient.api.ProductDetails
import com.galbelio.pojo.OfferDetails

fun ProductDetails.freeOffer(): OfferDetails? {
    // Only the first pricing phase of each offer is checked. The result is null when there are no
    // subscription offers or when no offer starts free.
    val pricingPhase = subscriptionOfferDetails?.firstNotNullOfOrNull {
        it.takeIf { gProductDetails ->
            gProductDetails.pricingPhases.pricingPhaseList.firstOrNull()?.priceAmountMicros == 0L
        }
    }
    return pricingPhase?.let { OfferDetails(it) }
}

fun ProductDetails.freeTrialPeriod(): String? =
    freeOffer()?.pricingPhases?.firstOrNull()?.billingPeriod

fun ProductDetails.introductoryOffer(): OfferDetails? {
    val pricingPhase = subscriptionOfferDetails?.firstNotNullOfOrNull {
        it.takeIf { gProductDetails ->
            gProductDetails.offerId == "introprice"
        }
    }
    return pricingPhase?.let { OfferDetails(it) }
}

fun ProductDetails.introductoryPrice(): String = ""
