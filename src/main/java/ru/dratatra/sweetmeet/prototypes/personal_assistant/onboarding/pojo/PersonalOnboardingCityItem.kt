/*
 * Holds one city step of the personal onboarding flow as a data class and reports CITY as its view
 * type, which a shared adapter can use to choose the layout.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo

import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType

data class PersonalOnboardingCityItem(
    override var index: Int = 0,
    override val id: Int?,
    override val title: String,
    override val type: String,
    override val placesToShow: List<String>,
    override val icon: String,
    override val proceedText: String,
    override val canSkip: Boolean,
    val subtitle: String?,
    var value: String?,
) : PersonalOnboardingItemBase() {
    override fun getViewType() = CommonAdapterItemType.CITY
}
