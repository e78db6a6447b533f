/*
 * Loads one page of users from a given offset and turns each repository emission into a complete
 * WhoWannaUsersUiState posted to usersLiveData, which observers get read-only. Collection runs on
 * the IO dispatcher inside viewModelScope, so postValue is used and the work stops when the
 * ViewModel is cleared. Each getUsers call starts its own collection, and nothing cancels an
 * earlier one.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.wwm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.data.wwm.WWMUserModel
import ru.dratatra.sweetmeet.prototypes.base.network.ApiResponse
import ru.dratatra.sweetmeet.prototypes.paid_chat.repository.WhoWannaMeetNetworkRepository

class WWMViewModel(
    private val wwmUsersRepository: WhoWannaMeetNetworkRepository
) : ViewModel() {

    private val _usersLiveData: MutableLiveData<WhoWannaUsersUiState> = MutableLiveData()

    val usersLiveData: LiveData<WhoWannaUsersUiState>
        get() = _usersLiveData


    fun getUsers(offset: Int = 0) {
        viewModelScope.launch(Dispatchers.IO) {
            wwmUsersRepository
                .getWhoWannaMeet(offset)
                .collect { response ->
                    when (response) {
                        is ApiResponse.Loading -> {
                            // Loading keeps the requested offset and an empty list. Values posted
                            // in quick succession may be merged by postValue, so observers can
                            // miss this state and see only the later result.
                            _usersLiveData.postValue(
                                WhoWannaUsersUiState(
                                    loading = true,
                                    error = false,
                                    showMotivator = false,
                                    list = listOf(),
                                    nextOffset = offset
                                )
                            )
                        }
                        is ApiResponse.Success -> {
                            // Server items are flattened into WWMUserModel, keeping only the
                            // medium avatar URL.
                            val wwmUsersList = response.data.list.map {
                                WWMUserModel(
                                    userId = it.id,
                                    name = it.name,
                                    age = it.age,
                                    city = it.city,
                                    avatar = it.avatar.medium,
                                    isOnline = it.isOnline
                                )
                            }
                            // The motivator shows only when the first page (offset 0) comes back
                            // empty; an empty page at offset 20 just gives an empty list. A
                            // missing nextOffset becomes 0.
                            val uiState = WhoWannaUsersUiState(
                                loading = false,
                                error = false,
                                showMotivator = wwmUsersList.isEmpty() && offset == 0,
                                list = wwmUsersList,
                                nextOffset = response.data.nextOffset ?: 0
                            )
                            _usersLiveData.postValue(uiState)
                        }
                        is ApiResponse.Error -> {
                            // Errors clear the list and keep the requested offset in nextOffset,
                            // so the offset of the failed page can still be read.
                            _usersLiveData.postValue(
                                WhoWannaUsersUiState(
                                    loading = false,
                                    error = true,
                                    showMotivator = false,
                                    list = listOf(),
                                    nextOffset = offset
                                )
                            )
                        }
                    }
                }
        }
    }
}
