/*
 * Holds the feed screen's data: a paged conversations flow cached in viewModelScope, a
 * recommendations list loaded on demand, and socket events. The socket is connected when the model
 * is built and disconnected in onCleared. Initializers run top to bottom, so connectSocket runs
 * before events is read.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.prototypes.personal_assistant.repository.FeedNetworkRepository
import ru.dratatra.sweetmeet.prototypes.personal_assistant.repository.FeedSocketRepository

class FeedViewModel(
    private val feedNetworkRepository: FeedNetworkRepository,
    private val feedSocketRepository: FeedSocketRepository
) : ViewModel() {

    //region Fields and Properties
    private val _recommendations = MutableStateFlow<ArrayList<UserModel>?>(null)
    //endregion

    //region Recommendations
    val recommendations = _recommendations.filterNotNull()
    //endregion

    //region Socket
    init {
        feedSocketRepository.connectSocket()
    }

    val socketEvent = feedSocketRepository.events
    //endregion

    //region Conversations
    val conversations = feedNetworkRepository.getConversationsPaged(hashMapOf())
        .cachedIn(viewModelScope)
    //endregion

    //region Destroy
    override fun onCleared() {
        super.onCleared()
        feedSocketRepository.disconnectSocket()
    }
    //endregion

    //region Requests
    fun getRecommendations() {
        viewModelScope.launch {
            // Each call replaces the whole list, and the coroutine is cancelled with
            // viewModelScope when the model is cleared.
            _recommendations.value = feedNetworkRepository.getRecommendations(hashMapOf())
        }
    }
    //endregion
}
