/*
 * Gift card for a non-mutual match that stays visible and is not removed on tap. After the base
 * user parsing, parseData fetches gift groups asynchronously and takes the first one not marked
 * expensive. It picks a random gift from that group, stores the group's remaining count in a
 * counter shared by all instances, and refreshes the deck. The yes action counts a click, sends
 * that group and gift to giftUser and resets the counter. swipeLeft asks the listener to select
 * left.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType.CardType;
import ru.dratatra.sweetmeet.models.gift.Gift;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.oapi.OapiRequest;

public class GameCardGiftNoMutual extends GameCardGift {

    private static int sRestCount;
    /**
     * Null until the gift groups arrive, so an onYes before then sends a null group and a null
     * gift.
     */
    private GiftGroup mGiftGroup;
    private Gift mGift;

    public GameCardGiftNoMutual(CardType cardType, JsonElement data) {
        super(cardType, data);
    }

    public Gift getGift() {
        return mGift;
    }

    @Override
    public CardType getViewType() {
        return CardType.GIFT_NO_MUTUAL;
    }

    @Override
    public boolean keepVisible() {
        return true;
    }

    @Override
    public void parseData(JsonElement data) {
        super.parseData(data);

        new OapiRequest("meeting.getGifts", new OapiRequest.Parameters(), 2).send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(@NonNull JsonArray response) {
                List<GiftGroup> giftGroups = new ArrayList<>();
                GiftGroup giftGroupActual = null;

                // Non-object elements are skipped, and the scan stops at the first group not
                // marked expensive; if no group qualifies, no gift is chosen.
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
                    // Math.random() is below 1, so the index falls between 0 and size-1; with four
                    // gifts, a draw of 0.9 gives index 3.
                    mGift = giftGroupActual.gifts.get((int) (Math.random() * giftGroupActual.gifts.size()));

                    if (activityListener != null) {
                        activityListener.notifyDataSetChanged();
                    }

                    mGiftGroup = giftGroupActual;
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });
    }

    public void swipeLeft() {
        if (activityListener != null) {
            activityListener.selectLeft();
        }
    }

    @Override
    public void onYes() {
        incrementClickStats();

        if (activityListener != null) {
            activityListener.sendGift(giftUser, mGiftGroup, mGift);
            activityListener.notifyDataSetChanged();
        }

        GameCardGiftNoMutual.sRestCount = 0;
    }
}
