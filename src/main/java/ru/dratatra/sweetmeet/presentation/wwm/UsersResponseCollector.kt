/*
 * Turns each ApiResponse state from the users flow into a WhoWannaUsersUiState and posts it to the
 * view model's _usersLiveData. Loading and Error post an empty list with the offset the collector
 * was built with. Success maps every returned user to a WWMUserModel and moves the offset forward.
 * postValue lets emit run off the main thread, and LiveData delivers the latest value on the main
 * thread.
 */
package ru.dratatra.sweetmeet.presentation.wwm

import ru.dratatra.sweetmeet.data.wwm.WWMUserModel
import ru.dratatra.sweetmeet.presentation.network.ApiResponse
import ru.dratatra.sweetmeet.presentation.network.response.WhoWannaMeetResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UsersResponseCollector constructor(
    private val viewModel: WWMViewModel,
    private val offset: Int
) : FlowCollector<ApiResponse<WhoWannaMeetResponse>> {
    override suspend fun emit(response: ApiResponse<WhoWannaMeetResponse>) = when (response) {
        is ApiResponse.Loading -> {
            viewModel._usersLiveData.postValue(
                WhoWannaUsersUiState(
                    loading = true,
                    error = false,
                    showMotivator = false,
                    list = emptyList(),
                    offset,
                ),
            )
        }
        is ApiResponse.Success -> {
            // Only the medium avatar size is kept for each user.
            val dataList = response.data.list.map {
                WWMUserModel(
                    it.id,
                    it.name,
                    it.age,
                    it.city,
                    it.avatar.medium,
                    it.isOnline
                )
            }

            // The motivator is shown only when a successful page is empty. A null nextOffset keeps
            // the current one: built with offset 20 and given nextOffset null, the state carries
            // 20.
            viewModel._usersLiveData.postValue(
                WhoWannaUsersUiState(
                    loading = false,
                    error = false,
                    showMotivator = dataList.isEmpty(),
                    list = dataList,
                    response.data.nextOffset ?: offset,
                ),
            )
        }

        is ApiResponse.Error -> {

            viewModel._usersLiveData.postValue(
                WhoWannaUsersUiState(
                    loading = false,
                    error = true,
                    showMotivator = false,
                    list = emptyList(),
                    offset,
                ),
            )
        }
    }
}
