package com.galbelio

/** Error lambda of buySub that forwards the error to `onError`. */
internal class BuySubErrorCallback(
    private val onError: (Int, String) -> Unit
) {
    operator fun invoke(code: Int, msg: String) {
        // Passes code and message through unchanged; no connection is closed here.
        onError(code, msg)
    }
}
