/*
 * Holds an inclusive-looking age range as plain ints plus local-user and boost flags.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.network.pojo

data class Filter (
    val ageFrom: Int,
    val ageTo: Int,
    val hasLocalUsers: Boolean,
    val hasBoost: Boolean
)
