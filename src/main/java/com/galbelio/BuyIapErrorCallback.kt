package com.galbelio

/** Error lambda of buyIAP that forwards the error to `onError`. */
internal class BuyIapErrorCallback(
    private val onError: (Int, String) -> Unit
) {
    operator fun invoke(code: Int, msg: String) {
        // Passes code and message through unchanged; no connection is closed here.
        onError(code, msg)
    }
}
