/*
 * Immutable snapshot of the user list screen: its flags, the loaded users and the offset for the
 * next page.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.wwm

import ru.dratatra.sweetmeet.data.wwm.WWMUserModel

data class WhoWannaUsersUiState(
    val loading: Boolean,
    val error: Boolean,
    val showMotivator: Boolean,
    val list: List<WWMUserModel>,
    val nextOffset: Int
)
