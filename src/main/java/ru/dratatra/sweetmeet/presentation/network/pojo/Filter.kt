/*
 * Immutable value holding an ageFrom–ageTo pair and two boolean flags.
 */
package ru.dratatra.sweetmeet.presentation.network.pojo

data class Filter(
    val ageFrom: Int,
    val ageTo: Int,
    val hasLocalUsers: Boolean,
    val hasBoost: Boolean
)
