package com.galbelio

/**
 * Failed outcome of a billing step: one of the ResponseCode values (or a billing response code)
 * and the reason.
 */
class Error(val code: Int, val reason: String) : Result<Nothing>()
