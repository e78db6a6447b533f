/*
 * Pairs decoded response data with an error value; both default to null.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.utils

data class ResponseHandler<T>(val data: T? = null, val error: Any? = null)
