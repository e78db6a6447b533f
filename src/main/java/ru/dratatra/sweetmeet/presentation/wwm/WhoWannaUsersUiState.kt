/*
 * Holds one snapshot of the user list screen, including the offset for the next page.
 */
package ru.dratatra.sweetmeet.presentation.wwm

import ru.dratatra.sweetmeet.data.wwm.WWMUserModel

data class WhoWannaUsersUiState(
    val loading: Boolean,
    val error: Boolean,
    val showMotivator: Boolean,
    val list: List<WWMUserModel>,
    val nextOffset: Int
)
