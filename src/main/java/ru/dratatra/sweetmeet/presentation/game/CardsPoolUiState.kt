/*
 * Snapshot of the cards pool screen: loading and error flags, plus the card items.
 */
package ru.dratatra.sweetmeet.presentation.game

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType

data class CardsPoolUiState(
    val loading: Boolean,
    val error: Boolean,
    val list: List<IGameCardViewType>,
)
