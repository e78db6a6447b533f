package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo

/**
 * Only currentIndex can be reassigned; completedIndexes is a read-only List.
 */
data class QuestionNavigationModel(
    var currentIndex: Int,
    val completedIndexes: List<Int>
)
