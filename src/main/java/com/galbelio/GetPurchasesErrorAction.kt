/*
 * Adapts a plain error callback to the suspend action shape, passing code and message through
 * unchanged and ignoring the scope.
 */
package com.galbelio

import kotlinx.coroutines.CoroutineScope

internal class GetPurchasesErrorAction(private val onError: (Int, String) -> Unit) :
    suspend (CoroutineScope, Int, String) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope, code: Int, message: String) {
        onError(code, message)
    }
}
