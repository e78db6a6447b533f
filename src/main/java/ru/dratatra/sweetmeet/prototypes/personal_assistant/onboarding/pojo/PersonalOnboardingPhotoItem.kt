/*
 * Holds one photo step of the personal onboarding flow, with a description and min and max counts
 * that both default to 1, and reports PHOTO as its adapter view type.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.pojo

import android.net.Uri
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType

data class PersonalOnboardingPhotoItem(
    override var index: Int = 0,
    override val id: Int?,
    override val title: String,
    override val type: String,
    override val placesToShow: List<String>,
    override val icon: String,
    override val proceedText: String,
    override val canSkip: Boolean,
    val description: String,
    val min: Int = 1,
    val max: Int = 1,
    var uris: List<Uri>?,
    ) : PersonalOnboardingItemBase() {
    override fun getViewType() = CommonAdapterItemType.PHOTO
}
