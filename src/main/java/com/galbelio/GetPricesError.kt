/*
 * Passes a prices error code and message straight to onError.
 */
package com.galbelio

suspend fun GalbeLioManagerExtended.getPricesError(
    code: Int,
    message: String,
    onError: (Int, String) -> Unit
) = onError(code, message)
