/*
 * Coroutine helpers bound to a Lifecycle. One runs a callback after a delay in the lifecycle's
 * scope. The other collects a flow only while the state is at least STARTED, sending values to one
 * callback and failures, including cancellation, to another.
 */
package ru.dratatra.sweetmeet.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

fun Lifecycle.runWithDelay(f: () -> Unit, d: Long): Job =
    coroutineScope.launch {
        delay(d)
        f()
    }

fun <T> Lifecycle.unsubscribeOnDestroy(flow: Flow<T>, f: (T) -> Unit, err: (Throwable) -> Unit) {
    flow.flowWithLifecycle(this, Lifecycle.State.STARTED)
        .onCompletion { cause: Throwable? ->
            if (cause is CancellationException) {
                // Cancellation, such as the scope ending on destroy, is reported to err as well as
                // upstream exceptions.
                err(cause)
            }
        }
        .map { f(it) }
        .catch { cause: Throwable -> err(cause) }
        .launchIn(coroutineScope)
}
