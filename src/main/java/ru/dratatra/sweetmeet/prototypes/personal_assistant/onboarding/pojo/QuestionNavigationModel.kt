package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo

/**
 * Only currentIndex can be reassigned; completedIndexes is changed in place.
 */
data class QuestionNavigationModel(
    var currentIndex: Int,
    val completedIndexes: MutableList<Int>
)
