/*
 * Serializable answer option with an id, text and icon.
 */
package ru.dratatra.sweetmeet.utils.compatibility

import kotlinx.serialization.Serializable

@Serializable
data class Answer (
    val id: Int,
    val text: String,
    val icon: String
) : java.io.Serializable
