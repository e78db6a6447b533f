/*
 * Pairs two strings, before and after, as immutable data.
 */
package ru.dratatra.sweetmeet.manager

data class UUIDResult(
    val before: String,
    val after: String
)
