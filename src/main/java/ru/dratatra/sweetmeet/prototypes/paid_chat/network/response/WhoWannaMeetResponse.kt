/*
 * Holds a list of UserModelWannameet entries along with nullable counters, an offset and two
 * flags; only the list is non-null.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.network.response

import ru.dratatra.sweetmeet.models.user.UserModelWannameet

data class WhoWannaMeetResponse(
    val newCount: Int?,
    val allCount: Int?,
    val nextOffset: Int?,
    val isAllowed: Boolean?,
    val showTrialButton: Boolean?,
    val list: ArrayList<UserModelWannameet>
)
