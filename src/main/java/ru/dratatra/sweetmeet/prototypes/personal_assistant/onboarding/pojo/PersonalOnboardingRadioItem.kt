/*
 * Describes one option-choice onboarding step: it fills in the base step fields, adds Int-keyed
 * option labels, and reports CommonAdapterItemType.RADIO as its view type.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo

import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType

data class PersonalOnboardingRadioItem(
        override var index: Int = 0,
        override val id: Int?,
        override val title: String,
        override val type: String,
        override val placesToShow: List<String>,
        override val icon: String,
        override val proceedText: String,
        override val canSkip: Boolean,
        val description: String?,
        val values: Map<Int, String>,
        var answers: List<Answer>?,
        var selectedValues: List<Int>?,
        val customNextScreen: Map<Int, Int>?,
        val min: Int
) : PersonalOnboardingItemBase() {

    override fun getViewType() = CommonAdapterItemType.RADIO
}
