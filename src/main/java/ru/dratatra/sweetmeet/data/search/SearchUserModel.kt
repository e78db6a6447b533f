/*
 * Holds one user shown in search results as an immutable value, which a shared list adapter
 * renders.
 */
package ru.dratatra.sweetmeet.data.search

import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType

data class SearchUserModel(
    val userId: String,
    val name: String,
    val age: Int,
    val photoCount: Int,
    val avatarUrl: String,
    val isOnline: Boolean
) : CommonAdapterViewType {

    /**
     * The adapter reads this constant to choose the SEARCH_USER row layout.
     */
    override fun getViewType(): CommonAdapterItemType = CommonAdapterItemType.SEARCH_USER
}
