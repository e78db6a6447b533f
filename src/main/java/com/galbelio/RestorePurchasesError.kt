package com.galbelio

import kotlinx.coroutines.CoroutineScope

/**
 * Call error function only
 *
 * @param onError callback which should be sent
 * @param responseCode response code
 * @param debugMessage debug message
 */
internal suspend fun CoroutineScope.notifyError(responseCode: Int, onError: (Int, String) -> Unit, debugMessage: String) {
    // Invokes the callback directly, with no dispatcher switch or new coroutine.
    onError(responseCode, debugMessage)
}
