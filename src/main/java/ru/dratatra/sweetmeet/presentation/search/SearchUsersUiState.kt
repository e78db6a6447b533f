/*
 * Holds one snapshot of the search screen: status flags, the loaded users, and whether another
 * page exists.
 */
package ru.dratatra.sweetmeet.presentation.search

import ru.dratatra.sweetmeet.data.search.SearchUserModel

data class SearchUsersUiState(
    val loading: Boolean,
    val error: Boolean,
    val showMotivator: Boolean,
    val list: List<SearchUserModel>,
    val hasNext: Boolean
)
