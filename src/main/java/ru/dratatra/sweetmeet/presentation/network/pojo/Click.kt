/*
 * Immutable value holding a uid, an answer and optional status and source fields.
 */
package ru.dratatra.sweetmeet.presentation.network.pojo

data class Click(
    val uid: Int,
    val answer: Int,
    val online_status: String?,
    val labelMorePhoto: Boolean,
    val has_additinal_field: Boolean?,
    val source: String?,
)
