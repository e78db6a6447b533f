/*
 * Shows an offer to buy triple popularity. parseData reads an optional productId and coin count. A
 * yes swipe, or a direct call to buyTriplePopularity, passes the coin count and the buyWithMoney
 * flag to the listener.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;

public class GameCardTriplePopularity extends GameCard {
    private String mProductId;
    private int mCoins;

    public GameCardTriplePopularity(IGameCardViewType.CardType type, JsonElement data) {
        super(type, data);
    }

    @Override
    public void parseData(JsonElement dataElement) {
        // Missing keys leave mProductId null and mCoins at 0.
        if (dataElement.getAsJsonObject().has("productId")) {
            mProductId = dataElement.getAsJsonObject().get("productId").getAsString();
        }

        if (dataElement.getAsJsonObject().has("coins")) {
            mCoins = dataElement.getAsJsonObject().get("coins").getAsInt();
        }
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
        // A yes swipe always passes false for buyWithMoney.
        buyTriplePopularity(false);
    }

    @Override
    public void onNo() {
        // nothing todo
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.TRIPLE_POPULARITY;
    }

    /**
     * Public, so the view can call it with true for the money purchase; nothing happens without a
     * listener.
     */
    public void buyTriplePopularity(boolean buyWithMoney) {
        if (activityListener != null) {
            activityListener.buyTriplePopularity(mCoins, buyWithMoney);
        }
    }

    public String getProductId() {
        return mProductId;
    }

    public int getCoins() {
        return mCoins;
    }
}
