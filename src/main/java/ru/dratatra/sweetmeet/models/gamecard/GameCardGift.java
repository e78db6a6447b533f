/*
 * Base for gift cards. parseData reads an optional user to receive the gift. A tap runs the
 * subclass's onYes and then removes the card from the deck, except when getCardType() reports
 * GIFT_NO_MUTUAL, in which case the card stays. The video-watched flag is only stored here for
 * other code to read.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType.CardType;
import ru.dratatra.sweetmeet.models.user.UserModel;

public abstract class GameCardGift extends GameCard {


    public UserModel giftUser;
    private boolean mIsVideoWatched;

    public GameCardGift(CardType cardType, JsonElement data) {
        super(cardType, data);
    }

    public boolean isVideoWatched() {
        return mIsVideoWatched;
    }

    public void setVideoWatched(boolean videoWatched) {
        mIsVideoWatched = videoWatched;
    }

    @Override
    public void parseData(JsonElement data) {
        JsonObject dataJson = data.getAsJsonObject();

        // Without a user key giftUser is null, and subclasses pass that null on to sendGift.
        giftUser = dataJson.has("user") ? new UserModel(dataJson.getAsJsonObject("user")) : null;
    }

    @Override
    public CardType getViewType() {
        return CardType.POPULAR_GIFT_ANIM;
    }

    @Override
    public void onClick() {
        onYes();

        if (getCardType() != CardType.GIFT_NO_MUTUAL) {
            if (activityListener != null) {
                activityListener.removeFirstItem();
            }
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNo() {

    }

    @Override
    public void onYes() {

    }
}
