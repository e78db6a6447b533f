/*
 * Builds the WANT_HERE card from its JSON. parseData reads an optional coins price and, when
 * present, the first two entries of faceUrls as the small avatar URLs that the getters expose. A
 * yes answer passes mCoins to the listener's buyWantHere; the other callbacks do nothing.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;

public class GameCardWantHere extends GameCard {
    private String mSmallFirstAvatarUrl;
    private String mSmallSecondAvatarUrl;
    private int mCoins;

    public GameCardWantHere(IGameCardViewType.CardType cardType, JsonElement data) {
        super(cardType, data);
    }

    private void buyWantHere(int coins) {
        if (activityListener != null) {
            activityListener.buyWantHere(coins);
        }
    }

    public int getCoins() {
        return mCoins;
    }

    public String getSmallFirstAvatarUrl() {
        return mSmallFirstAvatarUrl;
    }

    public String getSmallSecondAvatarUrl() {
        return mSmallSecondAvatarUrl;
    }

    @Override
    public CardType getViewType() {
        return CardType.WANT_HERE;
    }

    @Override
    public void onYes() {
        buyWantHere(mCoins);
    }

    @Override
    public void onNo() {
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void parseData(JsonElement json) {
        // Each key is optional: without coins the price stays 0, and without faceUrls both avatar
        // URLs stay null.
        if (json.getAsJsonObject().has("coins"))
            mCoins = json.getAsJsonObject().get("coins").getAsInt();

        if (json.getAsJsonObject().has("faceUrls")) {
            // When faceUrls is present it must hold at least two strings, since get(1) on a
            // shorter array throws.
            mSmallFirstAvatarUrl = json.getAsJsonObject().get("faceUrls").getAsJsonArray().get(0).getAsString();
            mSmallSecondAvatarUrl = json.getAsJsonObject().get("faceUrls").getAsJsonArray().get(1).getAsString();
        }
    }
}
