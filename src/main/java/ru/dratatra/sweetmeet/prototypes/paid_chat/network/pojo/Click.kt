/*
 * Carries one click's user id, answer code and optional status, extra-field and source values.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.network.pojo

data class Click (
    val uid: String,
    val answer: Integer,
    val online_status: String?,
    val labelMorePhoto: Boolean,
    val has_additinal_field: Boolean?,
    val source: String?
)
