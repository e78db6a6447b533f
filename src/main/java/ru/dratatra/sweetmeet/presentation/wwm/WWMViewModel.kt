/*
 * Turns the repository's who-wants-to-meet feed into screen states. getUsers starts a coroutine on
 * the IO dispatcher, collects the repository flow and posts one state per emission: loading,
 * success with mapped users, or error. Observers read usersLiveData; each state also carries the
 * offset to request next.
 */
package ru.dratatra.sweetmeet.presentation.wwm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.dratatra.sweetmeet.data.wwm.WWMUserModel
import ru.dratatra.sweetmeet.presentation.network.ApiResponse
import ru.dratatra.sweetmeet.presentation.repository.WhoWannaMeetNetworkRepository

class WWMViewModel(private val wwmUsersRepository: WhoWannaMeetNetworkRepository) : ViewModel() {

    /**
     * Only this class writes the state; usersLiveData exposes it read-only.
     */
    private val _usersLiveData = MutableLiveData<WhoWannaUsersUiState>()
    val usersLiveData: LiveData<WhoWannaUsersUiState> = _usersLiveData

    /**
     * Offset 0 asks for the first page, which is the only case that can show the motivator.
     */
    fun getUsers(offset: Int = 0) {
        // Collection runs off the main thread, so every update uses postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            wwmUsersRepository.getWhoWannaMeet(offset).collect { result ->
                when (result) {
                    is ApiResponse.Loading -> {
                        // Loading posts an empty list, replacing any users shown before.
                        _usersLiveData.postValue(
                            WhoWannaUsersUiState(
                                loading = true,
                                error = false,
                                showMotivator = false,
                                emptyList(),
                                offset
                            )
                        )
                    }

                    is ApiResponse.Success -> {
                        // Keeps only the medium avatar of each API user.
                        val list = result.data.list
                            .map { userApi ->
                                WWMUserModel(
                                    userApi.id,
                                    userApi.name,
                                    userApi.age,
                                    userApi.city,
                                    userApi.avatar.medium,
                                    userApi.isOnline
                                )
                            }
                        // The motivator shows only for an empty first page; an empty page at
                        // offset 20 shows none. A null nextOffset keeps the requested offset, so
                        // the next call repeats that page.
                        _usersLiveData.postValue(
                            WhoWannaUsersUiState(
                                loading = false,
                                error = false,
                                showMotivator = list.isEmpty() && offset == 0,
                                list,
                                result.data.nextOffset ?: offset
                            )
                        )
                    }

                    is ApiResponse.Error -> {
                        // An error also clears the list and keeps the requested offset for a
                        // retry.
                        _usersLiveData.postValue(
                            WhoWannaUsersUiState(
                                loading = false,
                                error = true,
                                showMotivator = false,
                                emptyList(),
                                offset
                            )
                        ) }
                }
            }
        }
    }
}
