/*
 * Models a user card that also offers a popular gift. parseData parses the user through
 * GameCardUser and, only for the POPULAR_GIFT card type, fetches gift groups; it picks the first
 * group that is not expensive and a random gift from it, then refreshes the list. sRestCount is
 * static, so it is shared across instances: it is set from the chosen group and reset to zero once
 * a gift is sent. onYes either records a normal answer on the user or, when the bottom part is
 * visible, starts sending a gift.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.models.gift.Gift;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.oapi.OapiRequest;

public class GameCardPopularGift extends GameCardUser {
    public GiftGroup giftGroup;
    public Gift gift;

    /**
     * Shared by every instance, it holds the restCount of the last group loaded, or zero after a
     * gift has been sent.
     */
    private static int sRestCount;

    public GameCardPopularGift(IGameCardViewType.CardType type, JsonElement data) {
        super(type, data);
    }

    @Override
    public void parseData(JsonElement dataElement) {
        super.parseData(dataElement);

        // The request runs only when the card was constructed with POPULAR_GIFT, even though
        // getViewType always reports POPULAR_GIFT.
        if (getCardType() == IGameCardViewType.CardType.POPULAR_GIFT) {
            OapiRequest request = new OapiRequest("meeting.getGifts", new OapiRequest.Parameters(), 2);

            request.send(new OapiRequest.OapiCallbackArray() {
                @Override
                public void onSuccess(@NonNull JsonArray response) {
                    // first group that is not expensive, or null if there is none
                    GiftGroup giftGroup = null;
                    JsonArray giftGroupsArray = response.getAsJsonArray();
                    for (JsonElement element : giftGroupsArray) {
                        // Non-object entries in the response are skipped rather than parsed.
                        if (!(element instanceof JsonObject)) {
                            continue;
                        }
                        GiftGroup group = new GiftGroup(element.getAsJsonObject());
                        if (!group.isExpensive) {
                            giftGroup = group;
                            break;
                        }
                    }

                    if (giftGroup != null) {
                        // sRestCount is updated even when the chosen group has no gifts; in that
                        // case the card's own fields stay unset.
                        sRestCount = giftGroup.restCount;

                        // Math.random is in [0, 1), so the truncated index is always below the
                        // size: with 4 gifts and 0.73, 2.92 becomes index 2.
                        Gift gift = giftGroup.gifts.size() > 0
                                ? giftGroup.gifts.get((int) (Math.random() * (double) giftGroup.gifts.size()))
                                : null;
                        if (gift != null) {
                            // Both fields are written together, and only when a gift was picked.
                            GameCardPopularGift.this.giftGroup = giftGroup;
                            GameCardPopularGift.this.gift = gift;

                            if (activityListener != null) {
                                activityListener.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {
                    //nothing
                }
            });
        }
    }

    @Override
    public void onYes() {
        // When isBottomVisible is false, the swipe is a normal answer: mutual users get the mutual
        // screen, and others have answer "3" saved under their hashed id.
        if (!isBottomVisible()) {
            if (mUser.isMutual()) {
                if (activityListener != null) {
                    activityListener.showMutual(mUser, this);
                }
            } else {
                if (activityListener != null) {
                    activityListener.saveAnswer(mUser.getHashedId(), "3");
                }
            }
        } else {
            incrementClickStats();
            if (activityListener != null) {
                activityListener.removeFirstItem();
            }

            if (activityListener != null) {
                activityListener.sendGift(getUser(), null, null);
                activityListener.notifyDataSetChanged();
            }
            // Resets the shared count after the gift flow starts.
            sRestCount = 0;
        }
    }

    @Override
    public boolean hasTwoLayouts() {
        return true;
    }

    @Override
    public IGameCardViewType.CardType getViewType() {
        return IGameCardViewType.CardType.POPULAR_GIFT;
    }
}
