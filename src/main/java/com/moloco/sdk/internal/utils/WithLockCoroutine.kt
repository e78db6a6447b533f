package com.moloco.sdk.internal.utils

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

// Runs the suspending action in a new coroutine scope while holding this mutex.
public suspend fun <T> Mutex.withLock(action: suspend () -> T): T =
    coroutineScope {
        // lock() sits outside the try, so if lock() is cancelled, unlock() is never called on a
        // mutex this call does not hold.
        lock()
        try {
            action()
        } finally {
            unlock()
        }
    }
