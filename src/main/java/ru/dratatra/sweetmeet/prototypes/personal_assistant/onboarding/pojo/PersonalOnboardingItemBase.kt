/*
 * Contract for onboarding steps in the common adapter. Subclasses share the BASE view type and
 * supply everything else; index is the only property that can be reassigned, and id may be null.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo

import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType

abstract class PersonalOnboardingItemBase : CommonAdapterViewType {

    override fun getViewType(): CommonAdapterItemType = CommonAdapterItemType.BASE

    abstract var index: Int

    abstract val icon: String

    abstract val title: String

    abstract val type: String

    abstract val canSkip: Boolean

    abstract val id: Int?

    abstract val placesToShow: List<String>

    abstract val proceedText: String
}
