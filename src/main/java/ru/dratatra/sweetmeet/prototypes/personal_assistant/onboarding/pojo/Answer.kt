/*
 * Holds one selectable answer option, with a mutable selection flag.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo

data class Answer(
    val id: Int,
    val text: String,
    var isSelected: Boolean = false,
    val toScreen: Int = -1
)
