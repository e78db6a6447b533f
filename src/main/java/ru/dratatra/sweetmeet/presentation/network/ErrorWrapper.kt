/*
 * Failure kinds carried by ApiResponse.Error: generic or network failures with a code and
 * exception, server-sent JSON errors, or an empty response.
 */
package ru.dratatra.sweetmeet.presentation.network

import com.google.gson.JsonObject

import java.util.ArrayList

sealed class ErrorWrapper {

    data class GenericError(val code: Int, val error: Exception) : ErrorWrapper()

    data class NetworkError(val code: Int, val error: Exception) : ErrorWrapper()

    data class ServerException(val errors: ArrayList<JsonObject>?) : ErrorWrapper()

    data class EmptyResponse(val code: Int) : ErrorWrapper()
}
