/*
 * Holds one single-choice onboarding step: the shared base fields, an option map keyed by Int,
 * nullable answers, a nullable single selectedValue and an optional customNextScreen map. It
 * reports the SELECTOR view type.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo

import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType

data class PersonalOnboardingSelectorItem(
    override var index: Int = 0,
    override val id: Int?,
    override val title: String,
    override val type: String,
    override val placesToShow: List<String>,
    override val icon: String,
    override val proceedText: String,
    override val canSkip: Boolean,

    val values: Map<Int, String>,
    var answers: List<Answer>?,
    var selectedValue: Int?,
    val customNextScreen: Map<Int, Int>?
) : PersonalOnboardingItemBase() {

    /**
     * Being data class members, mutable index, answers and selectedValue take part in equals and
     * hashCode.
     */
    override fun getViewType() = CommonAdapterItemType.SELECTOR
}
