/*
 * Shows an offer to buy coins and parses no payload. Both yes and no select the left side through
 * the listener; only yes then opens the coin purchase screen.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;

public class GameCardOfferCoinsX extends GameCard {
    public GameCardOfferCoinsX(IGameCardViewType.CardType type, JsonElement data) {
        super(type, data);
    }

    @Override
    public void parseData(JsonElement dataElement) {

    }

    @Override
    public void onDestroy() {
        // nothing todo
    }

    @Override
    public void onClick() {
        // nothing todo
    }

    @Override
    public void onYes() {
        if (activityListener != null) {
            activityListener.selectLeft();
        }

        // Runs after selectLeft, so the card selection is updated before the purchase screen
        // opens.
        buyOfferCoins();
    }

    @Override
    public void onNo() {
        if (activityListener != null) {
            activityListener.selectLeft();
        }
    }

    private void buyOfferCoins() {
        if (activityListener != null) {
            activityListener.openBuyCoins();
        }
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.OFFER_COINS_X ;
    }
}
