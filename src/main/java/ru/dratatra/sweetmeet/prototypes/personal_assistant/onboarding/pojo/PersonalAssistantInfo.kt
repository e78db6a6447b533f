/*
 * Holds an assistant's avatar, name and description, any of which may be null.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo

data class PersonalAssistantInfo(
    val avatar: String?,
    val name: String?,
    val description: String?,
)
