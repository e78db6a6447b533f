/*
 * Lifecycle-bound observers for Fragments and Activities: Flow variants launch a collector in
 * lifecycleScope, while ApiResponse variants observe LiveData and route each Loading, Success or
 * Error value to its callback, each defaulting to a no-op.
 */
package ru.dratatra.sweetmeet.prototypes.base.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import ru.dratatra.sweetmeet.prototypes.base.network.ApiResponse
import ru.dratatra.sweetmeet.prototypes.base.network.ErrorWrapper

/**
 * collectLatest cancels a still-running f when a newer value arrives, so only the latest value's
 * handler surely finishes; observeEveryEmit handles every value fully.
 */
fun <T> Fragment.observe(flow: Flow<T>, f: suspend (value: T) -> Unit) {
    lifecycleScope.launch {
        flow.collectLatest(f)
    }
}

/**
 * Uses viewLifecycleOwner, so it must be called once the fragment's view exists; observation ends
 * with that view.
 */
fun <T> Fragment.observeApiResponse(
    data: LiveData<ApiResponse<T>>,
    loading: () -> Unit = { },
    error: (err: ErrorWrapper) -> Unit = {},
    success: (data: T) -> Unit = {},
) = data.observe(viewLifecycleOwner) {
    when (it) {
        is ApiResponse.Loading -> {
            loading()
        }
        is ApiResponse.Success -> {
            success(it.data)
        }
        is ApiResponse.Error -> {
            error(it.error)
        }
    }
}

/**
 * Each value waits for the previous f to finish; none are cancelled.
 */
fun <T> Fragment.observeEveryEmit(flow: Flow<T>, f: suspend (value: T) -> Unit) {
    lifecycleScope.launch {
        flow.collect {
            f(it)
        }
    }
}

fun <T> AppCompatActivity.observe(flow: Flow<T>, f: suspend (value: T) -> Unit) {
    lifecycleScope.launch {
        flow.collectLatest(f)
    }
}

/**
 * The activity itself is the owner, so observation lasts until it is destroyed.
 */
fun <T> AppCompatActivity.observeApiResponse(
    data: LiveData<ApiResponse<T>>,
    loading: () -> Unit = { },
    error: (err: ErrorWrapper) -> Unit = {},
    success: (data: T) -> Unit = {},
) = data.observe(this) {
    when (it) {
        is ApiResponse.Loading -> {
            loading()
        }
        is ApiResponse.Success -> {
            success(it.data)
        }
        is ApiResponse.Error -> {
            error(it.error)
        }
    }
}
