/*
 * Returns UserModelWannameet entries with new and total counts, a next offset, and access and
 * trial flags.
 */
package ru.dratatra.sweetmeet.presentation.network.response

import ru.dratatra.sweetmeet.models.user.UserModelWannameet

data class WhoWannaMeetResponse(
    val newCount: Int?,
    val allCount: Int?,
    val nextOffset: Int?,
    val isAllowed: Boolean?,
    val showTrialButton: Boolean?,
    val list: ArrayList<UserModelWannameet>
)
