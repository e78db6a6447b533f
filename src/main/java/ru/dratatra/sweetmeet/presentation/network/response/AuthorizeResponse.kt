/*
 * Carries authorization status, token and refresh secret, each possibly null.
 */
package ru.dratatra.sweetmeet.presentation.network.response

data class AuthorizeResponse(
    val status: String?,
    val token: String?,
    val refresh_secret: String?
)
