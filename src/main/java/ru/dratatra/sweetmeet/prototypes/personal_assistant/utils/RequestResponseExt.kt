/*
 * Decodes a RequestResponse body with Gson into a given class, either directly or wrapped with its
 * error.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.utils

import com.galbelio.pojo.RequestResponse
import com.google.gson.Gson
import com.google.gson.JsonObject

fun <T> RequestResponse.getAs(clazz: Class<T>): T? {
    if (body == null) {
        return null
    }
    val gson = Gson()
    // The body must be a JsonObject; it is reserialized to text and then decoded.
    return gson.fromJson((body as JsonObject).toString(), clazz)
}

fun <T> RequestResponse.getAsResponse(clazz: Class<T>): ResponseHandler<T> {
    return if (success) {
        val gson = Gson()
        ResponseHandler(gson.fromJson((body as JsonObject).toString(), clazz) as T?, null)
    } else {
        // On failure, the raw body becomes the error and data stays null.
        ResponseHandler(null, body)
    }
}
