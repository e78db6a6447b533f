/*
 * Holds the nullable status, token and refresh secret of an authorization reply.
 */
package ru.dratatra.sweetmeet.prototypes.base.network.response

data class AuthorizeResponse(
  val status: String?,
  val token: String?,
  val refresh_secret: String?
)
