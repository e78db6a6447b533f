/*
 * Sealed, so a when over ErrorWrapper can cover network, generic, empty-response and server-error
 * failures with no else branch.
 */
package ru.dratatra.sweetmeet.prototypes.base.network

import com.google.gson.JsonObject

import java.util.ArrayList

sealed class ErrorWrapper {
    data class NetworkError(val code: Int, val error: Exception): ErrorWrapper()
    data class GenericError(val code: Int, val error: Exception): ErrorWrapper()
    data class EmptyResponse(val code: Int): ErrorWrapper()
    data class ServerException(val errors: ArrayList<JsonObject>?): ErrorWrapper()

}
