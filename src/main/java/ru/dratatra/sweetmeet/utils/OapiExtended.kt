/*
 * Turns callback-based OapiRequest sends into suspend functions that return a RequestResponse
 * holding a success flag and either the OapiError or the payload. Each variant builds an
 * OapiRequest and sends it with a callback whose onSuccess takes a different JSON shape. It then
 * resumes the suspended coroutine from whichever of onError or onSuccess fires. The request must
 * fire exactly one callback exactly once. A second resume throws IllegalStateException, and if no
 * callback fires the caller stays suspended, since the coroutine side has no timeout.
 */
package ru.dratatra.sweetmeet.utils

import com.galbelio.pojo.RequestResponse
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import ru.dratatra.sweetmeet.oapi.OapiRequest

/**
 * Uses the constructor without a timeout, so whatever default OapiRequest applies is used, and a
 * successful response arrives as a JsonObject.
 */
suspend fun OapiRequestSync(originMethodName: String, parameters: OapiRequest.Parameters): RequestResponse = suspendCoroutine { continuation ->
    OapiRequest(originMethodName, parameters).send(object : OapiRequest.OapiCallbackObject() {
        override fun onError(error: OapiRequest.OapiError?) {
            continuation.resume(RequestResponse(false, error))
        }

        override fun onSuccess(resp: JsonObject) {
            continuation.resume(RequestResponse(true, resp))
        }
    })
}

/**
 * Same as the overload above, but passes timeout to the OapiRequest constructor; the coroutine
 * itself does not enforce it.
 */
suspend fun OapiRequestSync(originMethodName: String, parameters: OapiRequest.Parameters, timeout: Int): RequestResponse = suspendCoroutine { continuation ->
    OapiRequest(originMethodName, parameters, timeout).send(object : OapiRequest.OapiCallbackObject() {
        override fun onError(error: OapiRequest.OapiError?) {
            continuation.resume(RequestResponse(false, error))
        }

        override fun onSuccess(resp: JsonObject) {
            continuation.resume(RequestResponse(true, resp))
        }
    })
}

/**
 * Implements the OapiCallback interface directly, so onSuccess receives any JsonElement. timeout
 * defaults to 1, in whatever unit the OapiRequest constructor takes.
 */
suspend fun OapiRequestJsonElementSync(originMethodName: String, parameters: OapiRequest.Parameters, timeout: Int = 1): RequestResponse = suspendCoroutine { continuation ->
    OapiRequest(originMethodName, parameters, timeout).send(object : OapiRequest.OapiCallback {
        override fun onError(error: OapiRequest.OapiError?) {
            continuation.resume(RequestResponse(false, error))
        }

        override fun onSuccess(resp: JsonElement) {
            continuation.resume(RequestResponse(true, resp))
        }
    })
}

/**
 * A successful response arrives as a JsonPrimitive.
 */
suspend fun OapiRequestPrivitiveSync(originMethodName: String, parameters: OapiRequest.Parameters): RequestResponse = suspendCoroutine { continuation ->
    OapiRequest(originMethodName, parameters).send(object : OapiRequest.OapiCallbackPrimitive() {
        override fun onError(error: OapiRequest.OapiError?) {
            continuation.resume(RequestResponse(false, error))
        }

        override fun onSuccess(resp: JsonPrimitive) {
            continuation.resume(RequestResponse(true, resp))
        }
    })
}

/**
 * A successful response arrives as a JsonArray.
 */
suspend fun OapiRequestArraySync(originMethodName: String, parameters: OapiRequest.Parameters): RequestResponse = suspendCoroutine { continuation ->
    OapiRequest(originMethodName, parameters).send(object : OapiRequest.OapiCallbackArray() {
        override fun onError(error: OapiRequest.OapiError?) {
            continuation.resume(RequestResponse(false, error))
        }

        override fun onSuccess(resp: JsonArray) {
            continuation.resume(RequestResponse(true, resp))
        }
    })
}
