/*
 * Builds a subscription product from billing ProductDetails by wrapping each offer and choosing a
 * default and a preferred offer.
 */
package com.galbelio.pojo

import com.android.billingclient.api.ProductDetails
import com.galbelio.utils.freeOffer
import com.galbelio.utils.freeTrialPeriod
import com.galbelio.utils.introductoryOffer

class Subscription private constructor() : Product() {
	constructor(_id:String, sub:ProductDetails) : this () {
		id = _id
		sub.subscriptionOfferDetails?.let { subOffers ->
			offers = subOffers.map {
				OfferDetails(it)
			}

			freeTrialPeriod = sub.freeTrialPeriod()
			// the base plan has no offer id
			defaultOffer = offers.find { it.id==null } ?: offers.first()
			introductoryOffer = sub.introductoryOffer()
			freeOffer = sub.freeOffer()

			// Preference order is the free offer, then the introductory offer, then the default.
			preferredOffer = freeOffer ?: introductoryOffer ?: defaultOffer
		}
	}

	var offers:List<OfferDetails> = ArrayList()

	/**
	 * Set only when subscriptionOfferDetails is non-null, and reading it otherwise throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var defaultOffer:OfferDetails
	var introductoryOffer:OfferDetails? = null
	var freeOffer:OfferDetails? = null
	var freeTrialPeriod: String? = null
	lateinit var preferredOffer:OfferDetails
}
