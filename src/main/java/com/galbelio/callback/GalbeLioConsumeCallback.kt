/*
 * Callback for a consume request: either it succeeded or it failed with a code and reason.
 */
package com.galbelio.callback

/**
 * Exactly one of the two methods reports the consume request's outcome.
 */
interface GalbeLioConsumeCallback {
  fun onConsumeSuccess()

  /**
   * The code may be a billing response code or one of the library's own result codes.
   */
  fun onConsumeError(code: Int, reason: String)
}
