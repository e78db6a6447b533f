/*
 * Turns the repository's event stream into EventsUiState updates that the UI observes. loadEvents
 * collects ApiResponse values on the IO dispatcher and posts one state per response: loading,
 * grouped items, or error. On success the JSON list is cut into blocks of six, each block is
 * grouped by item type, and toEvents turns each group into a single-user or multi-user item.
 */
package ru.dratatra.sweetmeet.presentation.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.models.events.BaseEventItem
import ru.dratatra.sweetmeet.models.events.EventUserMultiItem
import ru.dratatra.sweetmeet.models.events.EventUserSingleItem
import ru.dratatra.sweetmeet.models.events.IEventsItemViewType
import ru.dratatra.sweetmeet.presentation.network.ApiResponse
import ru.dratatra.sweetmeet.presentation.repository.EventsRepository

@Suppress("OPT_IN_USAGE")
class EventsViewModel(
    private val repository: EventsRepository
) : ViewModel() {

    private val _eventsLiveData: MutableLiveData<EventsUiState> = MutableLiveData()
    val eventsLiveData: LiveData<EventsUiState>
        get() = _eventsLiveData

    fun loadEvents() {
        // postValue rather than setValue is needed because collection runs on an IO thread, not
        // the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getEvents().collect { response ->
                when (response) {
                    is ApiResponse.Loading -> {
                        _eventsLiveData.postValue(
                            EventsUiState(
                                events = emptyList(),
                                loading = true
                            )
                        )
                    }

                    is ApiResponse.Success -> {
                        val list = response.data
                        // Grouping only happens inside blocks of six, and groupBy keeps first-seen
                        // order; for example, types A,A,B,A,C,C give groups A(3), B(1), C(2).
                        val adapterItems = list.chunked(6).map { chunkedList ->
                            chunkedList.groupBy { BaseEventItem(it.asJsonObject).getType() }
                        }.flatMap {
                            it.values
                        }.map { item -> item.toEvents() }

                        _eventsLiveData.postValue(
                            EventsUiState(
                                events = adapterItems,
                                showMotivator = adapterItems.isEmpty()
                            )
                        )

                    }

                    is ApiResponse.Error -> {
                        _eventsLiveData.postValue(EventsUiState(emptyList(), error = true))
                    }
                }
            }
        }
    }

    /**
     * groupBy never yields an empty group, so this[0] always has an element.
     */
    private fun List<JsonElement>.toEvents(): IEventsItemViewType =
        if (this.size < 2) {
            EventUserSingleItem(this[0].asJsonObject)
        } else {
            val item =  EventUserMultiItem()
            this.forEach { item.addUserEvent(it.asJsonObject) }
            item
        }

}
