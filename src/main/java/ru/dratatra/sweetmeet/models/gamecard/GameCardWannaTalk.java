/*
 * Builds the WANNA_TALK card. parseData keeps the faceUrls array and asks billing.getCoinsPrice
 * for the price of product 7. When the reply comes, it stores the price in coins and asks the
 * listener to redraw. A yes answer passes that price to the listener's buyWannaTalk with the flag
 * false; no, click and destroy do nothing.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.oapi.OapiRequest;

public class GameCardWannaTalk extends GameCard {

    /**
     * Price taken from the billing reply; it stays at its default 0 until that reply succeeds,
     * because onError changes nothing.
     */
    public int coins;
    public JsonArray faceUrls;

    public GameCardWannaTalk(IGameCardViewType.CardType cardType, JsonElement data) {
        super(cardType, data);
    }

    @Override
    public CardType getViewType(){
        return CardType.WANNA_TALK;
    }

    @Override
    public void onYes() {
        buyWannaTalk(false);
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
    public void parseData(JsonElement jsonElement) {
        // The data must be an object with a faceUrls array; if the key is missing, get returns
        // null and the chained call throws.
        faceUrls = jsonElement.getAsJsonObject().get("faceUrls").getAsJsonArray();

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("product", 7);
        new OapiRequest("billing.getCoinsPrice", params).send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject commonResponse) {
                coins = commonResponse.get("coins").getAsInt();
                if (activityListener != null)
                    activityListener.notifyDataSetChanged();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });
    }

    public void buyWannaTalk(boolean no) {
        if (activityListener != null) {
            activityListener.buyWannaTalk(coins, no);
        }
    }
}
