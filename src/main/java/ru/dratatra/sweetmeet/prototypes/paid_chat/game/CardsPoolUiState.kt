/*
 * Snapshot of the card pool screen: loading and error flags plus the cards to display.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.game

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType

data class CardsPoolUiState(
    val loading: Boolean,
    val error: Boolean,
    val list: List<IGameCardViewType>,
)
