/*
 * Describes one plain-text onboarding step: it fills in the fields declared by
 * PersonalOnboardingItemBase, adds assistant info and a description, and reports
 * CommonAdapterItemType.PLAIN_TEXT as its view type.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo

import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType

data class PersonalOnboardingPlainTextItem(
        override var index: Int = 0,
        override val id: Int?,
        override val title: String,
        override val type: String,
        override val placesToShow: List<String>,
        override val icon: String,
        override val proceedText: String,
        override val canSkip: Boolean,
        val paInfo: PersonalAssistantInfo,
        val description: String
) : PersonalOnboardingItemBase() {

    override fun getViewType() = CommonAdapterItemType.PLAIN_TEXT
}
