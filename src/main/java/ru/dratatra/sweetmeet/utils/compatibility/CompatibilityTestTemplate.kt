/*
 * Holds one compatibility test's display data and availability, serializable through both
 * kotlinx.serialization and java.io.Serializable.
 */
package ru.dratatra.sweetmeet.utils.compatibility

import kotlinx.serialization.Serializable

@Serializable
data class CompatibilityTestTemplate(
    val id: Int,
    val title: String,
    val icon: String,
    val default_colour: String,
    val accent_colour: String,
    val description: String,
    val available: Boolean,
): java.io.Serializable
