/*
 * Holds one onboarding step that can carry several selected ids: the same base fields as the
 * selector item, option labels and icons keyed by the same Int ids, nullable answers, optional
 * customNextScreen, and min and max values.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo

import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType

/**
 * index defaults to 0 and is a var, so it can be set after construction.
 */
data class PersonalOnboardingTagItem(
    override var index: Int = 0,
    override val id: Int?,
    override val title: String,
    override val type: String,
    override val placesToShow: List<String>,
    override val icon: String,
    override val proceedText: String,
    override val canSkip: Boolean,

    val values: Map<Int, String>,
    val icons: Map<Int, String>,
    var answers: List<Answer>?,
    var selectedValues: List<Int>?,
    val customNextScreen: Map<Int, Int>?,
    val min: Int,
    val max: Int
) : PersonalOnboardingItemBase() {

    /**
     * A constant per class, so every tag item returns TAG.
     */
    override fun getViewType() = CommonAdapterItemType.TAG
}
