/*
 * Describes one onboarding block, adding value and icon maps keyed by Int and an optional answer
 * list to the base item fields it overrides.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo

import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType

data class PersonalOnboardingBlockTextItem(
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
    val icons: Map<Int, String>
) : PersonalOnboardingItemBase() {
    /**
     * Always returns BLOCK_TEXT, so an adapter keyed on CommonAdapterItemType can pick this item's
     * layout.
     */
    override fun getViewType() = CommonAdapterItemType.BLOCK_TEXT
}
