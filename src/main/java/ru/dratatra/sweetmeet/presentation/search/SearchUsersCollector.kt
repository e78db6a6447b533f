/*
 * Turns each ApiResponse from the search request into a SearchUsersUiState posted to the view
 * model's LiveData. Loading and Error each post an empty list, and Error sets its second flag.
 * Success maps the users, adds them to the view model's cache and posts them. Any other response
 * type posts nothing.
 */
package ru.dratatra.sweetmeet.presentation.search

import kotlinx.coroutines.flow.FlowCollector
import ru.dratatra.sweetmeet.data.search.SearchUserModel
import ru.dratatra.sweetmeet.presentation.network.ApiResponse
import ru.dratatra.sweetmeet.presentation.network.response.SearchListResponse

internal class SearchUsersCollector(
    private val viewModel: SearchViewModel
) : FlowCollector<ApiResponse<SearchListResponse>> {

    override suspend fun emit(value: ApiResponse<SearchListResponse>) {
        when (value) {
            is ApiResponse.Loading -> {
                // postValue can be called from any thread; if several values are posted before the
                // main thread applies them, only the last is delivered.
                viewModel._searchUsersLiveData.postValue(
                    SearchUsersUiState(
                        true,
                        false,
                        false,
                        emptyList(),
                        true
                    )
                )
            }

            is ApiResponse.Success -> {
                // A null users list becomes an empty page, and each user keeps only the medium
                // avatar.
                val list = value.data.users?.map {
                    SearchUserModel(
                        it.id,
                        it.name,
                        it.age,
                        it.photosCount,
                        it.avatar.medium,
                        it.isOnline
                    )
                } ?: emptyList()

                // The cache grows with every page while the posted state holds only this page:
                // after two pages of 20, the cache has 40 users and the state has 20.
                viewModel.cachedSearchUsers.addAll(list)

                // A missing hasNext is read as true.
                viewModel._searchUsersLiveData.postValue(
                    SearchUsersUiState(
                        false,
                        false,
                        false,
                        list,
                        value.data.hasNext ?: true
                    )
                )
            }

            is ApiResponse.Error -> {
                viewModel._searchUsersLiveData.postValue(
                    SearchUsersUiState(
                        false,
                        true,
                        false,
                        emptyList(),
                        true
                    )
                )
            }

            else -> {}
        }
    }
}
