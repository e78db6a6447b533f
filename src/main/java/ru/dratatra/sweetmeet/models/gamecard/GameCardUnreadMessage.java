/*
 * A card with no behaviour of its own: the parse, click, yes, no and destroy hooks are all empty,
 * so this class never reads the JSON handed to its constructor.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;

/**
 * Static card telling that unread messages wait; it carries no data.
 */
public class GameCardUnreadMessage extends GameCard {

    public GameCardUnreadMessage(IGameCardViewType.CardType type, JsonElement data) {
        super(type, data);
    }

    @Override
    public void parseData(JsonElement data) {

    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        // Fixed, whatever type was passed to the constructor.
        return IGameCardViewType.CardType.CARD_UNREAD_MESSAGE;
    }

    @Override
    public void onClick() {

    }

    @Override
    public void onYes() {

    }

    @Override
    public void onNo() {

    }

    @Override
    public void onDestroy() {

    }
}
