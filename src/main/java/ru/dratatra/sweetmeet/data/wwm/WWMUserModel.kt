/*
 * Holds one user card, with city and avatar, as an immutable value rendered by the same shared
 * list adapter as search users.
 */
package ru.dratatra.sweetmeet.data.wwm

import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterItemType
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter.CommonAdapterViewType

data class WWMUserModel(
    val userId: String,
    val name: String,
    val age: Int,
    val city: String,
    val avatar: String,
    val isOnline: Boolean
) : CommonAdapterViewType {

    /**
     * WWM_USER tells the adapter to use this row layout.
     */
    override fun getViewType(): CommonAdapterItemType = CommonAdapterItemType.WWM_USER
}
