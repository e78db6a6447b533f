/*
 * Carries whether a test can start now and the wait until then.
 */
package ru.dratatra.sweetmeet.utils.compatibility

import kotlinx.serialization.Serializable

@Serializable
data class CanStartTestData(
    val available: Boolean,
    val time_until_available: Long
): java.io.Serializable
