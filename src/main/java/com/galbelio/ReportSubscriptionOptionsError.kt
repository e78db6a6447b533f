/*
 * Passes the error code and message to onError without closing any billing connection.
 */
package com.galbelio

internal fun GalbeLioManagerExtended.reportSubscriptionOptionsError(it: Int, msg: String, onError: (Int, String) -> Unit){
    onError(it, msg)
}
