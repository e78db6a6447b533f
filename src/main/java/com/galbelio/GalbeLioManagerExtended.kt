package com.galbelio

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Safe resume Coroutine
 */
fun <T> CancellableContinuation<T>.safeResume(value: T) {
    // Skips the resume once the continuation is completed or cancelled, avoiding an
    // already-resumed exception.
    if (isActive) resume(value)
}
