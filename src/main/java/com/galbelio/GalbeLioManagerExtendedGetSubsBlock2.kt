/*
 * Passes an error code and message straight to the supplied onError callback, unchanged.
 */
package com.galbelio

/**
 * The class GalbeLioManagerExtendedGetSubsBlock2
 *
 */
class GalbeLioManagerExtendedGetSubsBlock2(
    private val onError: (code: Int, message: String) -> Unit
) {
    suspend operator fun invoke(code: Int, message: String) = onError.invoke(code, message)
}
