/*
 * Turns the repository's event stream into EventsUiState values posted to LiveData. Loading and
 * error states carry an empty list, while a successful JSON array is regrouped into single or
 * multi user items. Each loadEvents call launches a new collection on the IO dispatcher, so
 * postValue is used instead of setValue.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.models.events.BaseEventItem
import ru.dratatra.sweetmeet.models.events.EventUserMultiItem
import ru.dratatra.sweetmeet.models.events.EventUserSingleItem
import ru.dratatra.sweetmeet.models.events.IEventsItemViewType
import ru.dratatra.sweetmeet.prototypes.base.network.ApiResponse
import ru.dratatra.sweetmeet.prototypes.paid_chat.repository.EventsRepository

class EventsViewModel(
    private val repository: EventsRepository
): ViewModel() {

    private val _eventsLiveData = MutableLiveData<EventsUiState>()
    val eventsLiveData: LiveData<EventsUiState>
        get() = _eventsLiveData

    fun loadEvents() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getEvents().collect {
                when(it) {
                    is ApiResponse.Loading -> {
                        _eventsLiveData.postValue(EventsUiState(listOf(), loading = true))
                    }
                    is ApiResponse.Success -> {
                        // Within each batch of six events, events of the same type are grouped together
                        val userGroups = it.data.toList().chunked(6).map { groups ->
                            groups.groupBy { event ->
                                BaseEventItem(event.asJsonObject).type
                            }
                        }
                        // Flattens each chunk's type groups in order. groupBy keeps first-seen
                        // order, so types A,B,A,C,A,B give A(3), B(2), C(1). Groups never cross
                        // chunks, so seven same-typed events become groups of six and one.
                        val events = userGroups.let { user ->
                            ArrayList<List<JsonElement>>().apply {
                                user.forEach { addAll(it.values) }
                            }.map { event ->
                                if(event.size < 2) {
                                    // groupBy never yields an empty group, so event[0] exists.
                                    EventUserSingleItem(event[0].asJsonObject)
                                } else {
                                    // Same-typed events are merged into one item in their original
                                    // order.
                                    EventUserMultiItem().apply {
                                        event.forEach {
                                            addUserEvent(it.asJsonObject)
                                        }
                                    }
                                }
                            }
                        }
                        // The second positional argument is showMotivator, so an empty result
                        // shows the motivator.
                        _eventsLiveData.postValue(EventsUiState(events, events.isEmpty()))
                    }
                    is ApiResponse.Error -> {
                        _eventsLiveData.postValue(EventsUiState(listOf(), error = true))
                    }
                }
            }
        }
    }

}
