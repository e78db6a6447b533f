/*
 * Shortens LiveData subscriptions for fragments and activities. Fragment versions observe with
 * viewLifecycleOwner, so they need a created view and stop when that view is destroyed; the
 * activity version observes with the activity itself.
 */
package ru.dratatra.sweetmeet.presentation.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

import ru.dratatra.sweetmeet.presentation.network.ApiResponse
import ru.dratatra.sweetmeet.presentation.network.ErrorWrapper

/**
 * Сокращенный вариант подписки на LiveData, когда не нужно дополнительно обрабатывать какие-либо результаты
 * */
inline fun <T> Fragment.observe(data: LiveData<T>, crossinline f: () -> Unit) {
    // The emitted value is ignored; f runs on every emission.
    data.observe(viewLifecycleOwner) { f() }
}

/**
 * Each ApiResponse state goes to exactly one callback; the no-op defaults let callers pass only
 * the ones they need, and success may receive null data.
 */
inline fun <T : Any?> Fragment.observeApiResponse(
        data: LiveData<ApiResponse<T>>,
        crossinline loading: () -> Unit = {},
        crossinline error: (ErrorWrapper) -> Unit = {},
        crossinline success: (T?) -> Unit = {}
) = data.observe(viewLifecycleOwner) { response ->
    when (response) {
        is ApiResponse.Loading -> loading()
        is ApiResponse.Success -> success(response.data)
        is ApiResponse.Error -> error(response.error)
    }
}

inline fun <T : Any?> AppCompatActivity.observeApiResponse(
        data: LiveData<ApiResponse<T>>,
        crossinline loading: () -> Unit = {},
        crossinline error: (ErrorWrapper) -> Unit = {},
        crossinline success: (T?) -> Unit = {}
) = data.observe(this) { response ->
    when (response) {
        is ApiResponse.Loading -> loading()
        is ApiResponse.Success -> success(response.data)
        is ApiResponse.Error -> error(response.error)
    }
}
