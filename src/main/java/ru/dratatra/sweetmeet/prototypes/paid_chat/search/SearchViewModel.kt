/*
 * Loads search users page by page and exposes each result as a SearchUsersUiState through
 * LiveData. getUsers collects the repository's flow on an IO coroutine and turns every Loading,
 * Success or Error emission into a new state. The hasNext of the last posted state decides whether
 * a further call loads anything.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.search

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.data.search.SearchUserModel
import ru.dratatra.sweetmeet.prototypes.base.network.ApiResponse
import ru.dratatra.sweetmeet.prototypes.paid_chat.repository.SearchRepository

class SearchViewModel(
    private val searchUsersRepository: SearchRepository,
): ViewModel() {

    /**
     * Written only from the background coroutine, hence postValue below; observers read
     * searchUsersLiveData.
     */
    private val _searchUsersLiveData: MutableLiveData<SearchUsersUiState> = MutableLiveData()
    val searchUsersLiveData: LiveData<SearchUsersUiState> = _searchUsersLiveData

    /**
     * Gathers users from every successful page, while each posted state holds only the newest
     * page.
     */
    private val cachedSearchUsers = mutableListOf<SearchUserModel>()

    /**
     * A null value before the first post counts as more to load, so the first call goes through to
     * the repository.
     */
    fun getUsers(limit: Int = 10) {

        // Nothing more to load once the last page reported no further results
        if(_searchUsersLiveData.value?.hasNext != false){

            viewModelScope.launch(Dispatchers.IO){

                searchUsersRepository.getSearchList(limit).collect {
                    when (it) {
                        is ApiResponse.Success -> {
                            // A null users list becomes an empty page; each user keeps its medium
                            // avatar.
                            val list =
                                it.data.users?.map { user ->
                                    SearchUserModel(
                                        userId = user.id,
                                        name = user.name,
                                        age = user.age,
                                        photoCount = user.photosCount,
                                        avatarUrl = user.avatar.medium,
                                        isOnline = user.isOnline,
                                    )
                                } ?: emptyList()

                            cachedSearchUsers.addAll(list)

                            // A missing hasNext is treated as true, so the next call requests
                            // again.
                            val hasNext = it.data.hasNext ?: true

                            _searchUsersLiveData.postValue(SearchUsersUiState(false, false, false, list, hasNext))
                        }
                        is ApiResponse.Loading -> {
                            // Loading and Error states report hasNext true so a later getUsers
                            // call is not blocked.
                            _searchUsersLiveData.postValue(SearchUsersUiState(true, false, false, listOf(), true))
                        }

                        is ApiResponse.Error -> {
                            _searchUsersLiveData.postValue(SearchUsersUiState(false, true, false, emptyList(), true))
                        }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        Log.e(this::class.java.canonicalName, "onCleared()")
    }
}
