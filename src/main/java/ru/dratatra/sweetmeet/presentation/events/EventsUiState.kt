/*
 * Immutable snapshot of the events screen: item list plus motivator, loading and error flags.
 */
package ru.dratatra.sweetmeet.presentation.events

import ru.dratatra.sweetmeet.models.events.IEventsItemViewType

data class EventsUiState(
    val events: List<IEventsItemViewType>,
    val showMotivator: Boolean = false,
    val loading: Boolean = false,
    val error: Boolean = false,
)
