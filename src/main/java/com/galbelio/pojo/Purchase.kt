/*
 * Copies fields from a Play Billing purchase into a plain mutable object, and the private
 * no-argument constructor only supplies defaults, so outside code must build instances from a
 * billing purchase.
 */
package com.galbelio.pojo

class Purchase private constructor() {
	constructor(purchase:com.android.billingclient.api.Purchase) : this () {
		orderId = purchase.orderId
		token = purchase.purchaseToken
		signature = purchase.signature
		products = purchase.products
		isAcknowledged = purchase.isAcknowledged
		isAutoRenewing = purchase.isAutoRenewing
		developerPayload = purchase.developerPayload
		originalJson = purchase.originalJson
	}
	var orderId:String? = null
	var token:String? = null
	var signature:String? = null
	var products:List<String>? = null
	/**
	 * Both flags start false and are overwritten by the public constructor.
	 */
	var isAcknowledged:Boolean = false
	var isAutoRenewing:Boolean = false
	var developerPayload:String? = null
	var originalJson:String? = null
}
