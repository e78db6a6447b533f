/*
 * A purchase listener that ignores every update, for callers that must supply a listener.
 */
package com.galbelio

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * The class GalbeLioManagerExtendedInitConnectionSuspendListener
 *
 */
object GalbeLioManagerExtendedInitConnectionSuspendListener : (BillingResult, List<Purchase>?) -> Unit {
    override fun invoke(p1: BillingResult, p2: List<Purchase>?) {
    }
}
