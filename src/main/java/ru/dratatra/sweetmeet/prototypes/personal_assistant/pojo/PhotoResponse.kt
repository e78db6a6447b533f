package ru.dratatra.sweetmeet.prototypes.personal_assistant.pojo

/**
 * Data class: two responses are equal when their photos are equal.
 */
data class PhotoResponse(val photo: Photo)
