/*
 * Mutable data class of price fields; every field except value may be null.
 */
package com.galbelio.pojo

data class PricingPhase(
	var price:String?,
	var value:Double,
	var currency:String?,
	var priceAmountMicros:Long?,
	var billingPeriod:String?,
	var billingCycleCount:Int?,
	var recurrenceMode:Int?
)
