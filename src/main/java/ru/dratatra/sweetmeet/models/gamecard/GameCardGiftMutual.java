/*
 * Gift card for a mutual match. After the base user parsing, parseData sets a mutual date offset
 * from now by secondsBack. It then fetches gift groups asynchronously and keeps the remaining
 * count of the first group not marked expensive in a counter shared by all instances. The yes
 * action counts a click, sends giftUser a gift with no group or gift chosen, refreshes the deck
 * and resets the counter to 0.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType.CardType;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.oapi.OapiRequest;

public class GameCardGiftMutual extends GameCardGift {

    public Date mutualDate;
    /**
     * Static, so every mutual gift card shares one value, and each successful fetch overwrites it.
     */
    private static int sRestCount;
    public GameCardGiftMutual(CardType cardType, JsonElement data) {
        super(cardType, data);
    }

    @Override
    public CardType getViewType() {
        return CardType.GIFT_MUTUAL;
    }

    @Override
    public void parseData(JsonElement data) {
        super.parseData(data);

        JsonObject dataJson = data.getAsJsonObject();

        int secondsBack = 0;
        if (dataJson.has("secondsBack")) {
            secondsBack = dataJson.get("secondsBack").getAsInt();
        }

        // The 1000L makes the product a long before the clock is added. A secondsBack of 60 gives
        // a date one minute after now, and a negative value gives a date in the past.
        mutualDate = new Date(secondsBack * 1000L + System.currentTimeMillis());

        new OapiRequest("meeting.getGifts", new OapiRequest.Parameters(), 2).send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(@NonNull JsonArray response) {

                List<GiftGroup> giftGroups = new ArrayList<>();
                GiftGroup giftGroupActual = null;

                // Only JSON objects are parsed, and the loop stops at the first group not marked
                // expensive; if no group qualifies, the counter keeps its previous value.
                for (JsonElement groupJson : response.getAsJsonArray()) {
                    if (groupJson instanceof JsonObject) {
                        giftGroups.add(new GiftGroup(groupJson.getAsJsonObject()));

                        if (!giftGroups.get(giftGroups.size() - 1).isExpensive) {
                            giftGroupActual = giftGroups.get(giftGroups.size() - 1);
                            break;
                        }
                    }
                }

                if (giftGroupActual != null) {
                    sRestCount = giftGroupActual.restCount;
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });
    }

    @Override
    public void onYes() {
        incrementClickStats();

        if (activityListener != null) {
            activityListener.sendGift(giftUser, null, null);
            activityListener.notifyDataSetChanged();
        }

        GameCardGiftMutual.sRestCount = 0;
    }
}
