/*
 * Outcome states of a request: loading, success with data, or wrapped error.
 */
package ru.dratatra.sweetmeet.prototypes.base.network

sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T) : ApiResponse<T>()
    data class Error<out T>(val error: ErrorWrapper) : ApiResponse<T>()
    class Loading<out T> : ApiResponse<T>()
}
