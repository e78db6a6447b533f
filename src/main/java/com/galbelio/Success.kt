package com.galbelio

/**
 * Successful outcome of a billing step, carrying its result.
 */
class Success<out T>(val res: T) : Result<T>()
