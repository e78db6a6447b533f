/*
 * Data-free placeholder entry in the card list; its only role is the LOADING_HOLDER view type.
 */
package ru.dratatra.sweetmeet.models.gamecard.pojo;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;

public class GameCardLoading implements IGameCardViewType{
    @Override
    public CardType getViewType() {
        return CardType.LOADING_HOLDER;
    }
}
