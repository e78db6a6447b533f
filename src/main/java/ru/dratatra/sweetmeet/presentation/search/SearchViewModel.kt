/*
 * Starts paged loading of search users on a background coroutine and exposes the screen state as
 * read-only LiveData. getUsers checks the last published state first and does nothing once a state
 * says no further page exists. Otherwise it collects the repository's search flow. Each emission
 * goes to a SearchUsersCollector that is given this view model, so that code can reach the
 * internal mutable state and user cache.
 */
package ru.dratatra.sweetmeet.presentation.search

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.data.search.SearchUserModel
import ru.dratatra.sweetmeet.presentation.repository.SearchRepository

class SearchViewModel(
    private val searchUsersRepository: SearchRepository
) : ViewModel() {

    internal val _searchUsersLiveData = MutableLiveData<SearchUsersUiState>()
    val searchUsersLiveData: LiveData<SearchUsersUiState>
        get() = _searchUsersLiveData

    internal val cachedSearchUsers = mutableListOf<SearchUserModel>()

    fun getUsers(limit: Int = 10) {
        // Nothing more to load once the last page has been reached
        _searchUsersLiveData.value?.let {
            // Before any state is published the value is null, so the first call always loads.
            if (!it.hasNext) {
                return
            }
        }

        // Collection runs on Dispatchers.IO, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            searchUsersRepository.getSearchList(limit).collect(SearchUsersCollector(this@SearchViewModel))
        }
    }

    override fun onCleared() {
        super.onCleared()

        Log.e(SearchViewModel::class.java.canonicalName, "onCleared()")
    }

}
