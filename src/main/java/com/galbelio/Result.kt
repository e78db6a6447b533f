/*
 * Result holds either a success value or an error code with a message, and exec runs exactly one
 * of its two handlers; every billing step chains through it.
 */
package com.galbelio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

typealias ResponseSuccess<T> = suspend CoroutineScope.(T) -> Unit
typealias ResponseError = suspend CoroutineScope.(code: Int, debugMessage: String) -> Unit

typealias InappPrice = Float
typealias InappObject = HashMap<String, InappPrice?>

sealed class Result<out T> {
  suspend fun exec(
    onSuccess: ResponseSuccess<T>,
    onError: ResponseError
  ) {
    // coroutineScope gives the handler a scope and waits for any coroutines it launches before
    // exec returns.
    coroutineScope {
      when (this@Result) {
        is Success -> {
          onSuccess(this, res)
        }
        is Error -> {
          onError(this, code, reason)
        }
      }
    }
  }
}
