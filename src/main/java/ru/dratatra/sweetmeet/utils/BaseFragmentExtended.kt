/*
 * Gives fragments helpers that collect a Flow, filter it, pass each item to a callback and send
 * errors to an error callback, with collection ending either when the fragment is destroyed or
 * when its view is destroyed. Destroy-bound collectors run in lifecycleScope. View-bound
 * collectors run under onViewDestroyJob, which onViewCreated creates and onDestroyView cancels, so
 * they must be started after onViewCreated.
 */
package ru.dratatra.sweetmeet.utils

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import ru.dratatra.sweetmeet.utils.referrer.ReferrerFragment

/**
Fragment, которые наследуют этот класс могут отписываться от потока при двух условиях
Либо при onDestroy
Либо при onDestroyView
 */
abstract class BaseFragmentExtended : ReferrerFragment() {
    /**
     * One Job per view; it is the parent of every collection started by unsubscribeOnDestroyView
     * while that view exists.
     */
    private var onViewDestroyJob: Job? = null
    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the job stops those collections, and their onCompletion hands the
        // CancellationException to err.
        onViewDestroyJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh Job is needed because a cancelled one cannot be reused after the view is
        // recreated; before this line the field is null.
        onViewDestroyJob = Job()
    }

    fun <T> unsubscribeOnDestroy(
        flow: Flow<T>,
        f: (T) -> Unit,
        err: (Throwable) -> Unit,
    ) {
        // The filter { true } passes every item through to f.
        unsubscribeOnDestroy(flow, { true }, f, err)
    }

    fun <T> unsubscribeOnDestroyCreatedState(
        flow: Flow<T>,
        f: (T) -> Unit
    ) {
        // Collection pauses below CREATED and ends with lifecycleScope; the empty catch means
        // upstream errors stop collection silently.
        flow.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onCompletion { }
            .onEach { f(it) }
            .catch { }
            .launchIn(lifecycleScope)
    }

    fun <T> unsubscribeOnDestroyView(
        flow: Flow<T>,
        f: (T) -> Unit,
        err: (Throwable) -> Unit,
    ) {
        unsubscribeOnDestroyView(flow, { true }, f, err)
    }

    fun <T> unsubscribeOnDestroy(
        flow: Flow<T>,
        filterFlow: (T) -> Boolean,
        f: (T) -> Unit,
        err: (Throwable) -> Unit,
    ) {

        // flowWithLifecycle stops collecting below STARTED and restarts the upstream flow on each
        // return to STARTED.
        flow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onCompletion {
                // A null cause means normal completion. Cancellation arrives here as an exception
                // and goes to err. Any other error reaches err through catch only.
                if (it == null) {
                    // complete from business logic
                } else if (it is CancellationException) {
                    // complete with exception
                    err(it)
                }
            }
            .filter { filterFlow(it) }
            .onEach { f(it) }
            .catch { throwable -> err(throwable) }
            .launchIn(lifecycleScope)
    }

    fun <T> unsubscribeOnDestroyView(
        flow: Flow<T>,
        filterFlow: (T) -> Boolean,
        f: (T) -> Unit,
        err: (Throwable) -> Unit,
    ) {
        // If onViewDestroyJob is still null, the let body is skipped and the flow is never
        // collected.
        lifecycleScope.launch {
            onViewDestroyJob?.let {
                // Adding the view job to the context makes it the parent of this collection, so
                // onDestroyView cancels it; with no flowWithLifecycle here, items still arrive
                // while the fragment is stopped.
                withContext(Dispatchers.Main + it) {
                    flow.onCompletion {
                        if (it == null) {
                            // complete from business logic
                        } else if (it is CancellationException) {
                            // complete with exception
                            err(it)
                        }
                    }
                        .filter { filterFlow(it) }
                        .onEach { f(it) }
                        .catch { throwable -> err(throwable) }
                        .collect()
                }
            }
        }

    }

    fun <T> unsubscribeOnDestroy(
        flow: Flow<T>,
        f: (T) -> Unit,
    ) {
        // The trailing empty lambda is err, so errors are ignored.
        unsubscribeOnDestroy(flow, f) {}
    }
}
