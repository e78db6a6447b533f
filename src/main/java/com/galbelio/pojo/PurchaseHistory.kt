/*
 * Pairs one product with a mutable list of its history items.
 */
package com.galbelio.pojo

data class PurchaseHistory(
	val product:Product,
	val history:ArrayList<PurchaseHistoryItem>
)
