/*
 * Forwards a code and message unchanged to the given error callback.
 */
package com.galbelio

internal fun buySubOnError(code: Int, message: String, onError: (Int, String) -> Unit) {
    onError.invoke(code, message)
}
