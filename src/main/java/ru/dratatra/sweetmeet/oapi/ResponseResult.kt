/*
 * Pairs a response code with an untyped body of any kind.
 */
package ru.dratatra.sweetmeet.oapi

data class ResponseResult(val code: ResponseCode, val body: Any?)
