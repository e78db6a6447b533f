/*
 * Wraps a generic result with optional error objects and two refresh flags.
 */
package ru.dratatra.sweetmeet.presentation.network.response

import com.google.gson.JsonObject

class BaseResponse<T>(
    val result: T,
    val errors: ArrayList<JsonObject>?,
    val token_refresh: Boolean?,
    val access_token_refresh: Boolean?
)
