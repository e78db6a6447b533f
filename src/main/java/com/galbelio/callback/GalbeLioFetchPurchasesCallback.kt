/*
 * Callback that delivers the purchases a fetch returned, or the failure code and reason.
 */
package com.galbelio.callback

import com.android.billingclient.api.Purchase

interface GalbeLioFetchPurchasesCallback {
  /**
   * Receives the purchases that the fetch returned.
   */
  fun onFetchPurchasesSuccess(purchases: List<Purchase>)

  /**
   * The reason text is meant for developers, not for display to users.
   */
  fun onFetchPurchasesError(code: Int, devReason: String)
}
