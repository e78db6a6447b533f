/*
 * Card offering a paid attention boost. It has no payload to parse, and the yes action forwards
 * the amount set through setCoins to the activity listener, doing nothing when no listener is
 * attached.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType.CardType;

public class GameCardBoostAttention extends GameCard {

    /**
     * Stays 0 until setCoins is called, and onYes sends whatever value it holds.
     */
    private int mCoins;

    public GameCardBoostAttention(CardType cardType, JsonElement data) {
        super(cardType, data);
    }

    public void setCoins(int coins) {
        mCoins = coins;
    }

    private void buyBoostAttention(int coins) {
        if (activityListener != null) {
            activityListener.buyBoostAttention(coins);
        }
    }

    @Override
    public void parseData(JsonElement data) {
    }

    @Override
    public CardType getViewType() {
        return CardType.BOOST_ATTENTION;
    }

    @Override
    public void onClick() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNo() {
    }

    @Override
    public void onYes() {
        buyBoostAttention(mCoins);
    }


}
