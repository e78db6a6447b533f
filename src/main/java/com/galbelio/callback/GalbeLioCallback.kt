package com.galbelio.callback

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Connection outcome of a billing client; purchase updates arrive through the listener part.
 */
interface GalbeLioCallback : PurchasesUpdatedListener {
  fun initSuccessful(client: BillingClient)

  fun initError(code: Int, reason: String)
}
