/*
 * Search screen state: load and error flags, motivator flag, one page of users, and a more-pages
 * flag.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.search

import ru.dratatra.sweetmeet.data.search.SearchUserModel

data class SearchUsersUiState(
    val loading: Boolean,
    val error: Boolean,
    val showMotivator: Boolean,
    val list: List<SearchUserModel>,
    val hasNext: Boolean,
)
