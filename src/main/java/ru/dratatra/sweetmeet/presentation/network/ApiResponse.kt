/*
 * Sealed result of an API call: loading, success carrying data, or failure wrapping an
 * ErrorWrapper.
 */
package ru.dratatra.sweetmeet.presentation.network

sealed class ApiResponse<out T> {

    class Loading<T> : ApiResponse<T>()

    data class Success<out T>(val data: T) : ApiResponse<T>()

    data class Error<T>(val error: ErrorWrapper) : ApiResponse<T>()
}
