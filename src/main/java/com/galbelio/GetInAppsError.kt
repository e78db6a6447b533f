/*
 * Passes an in-apps error code and message straight to onError.
 */
package com.galbelio

suspend fun GalbeLioManagerExtended.getInAppsError(
    code: Int,
    message: String,
    onError: (Int, String) -> Unit
) = onError(code, message)
