/*
 * Turns a card type and its JSON payload into the matching GameCard subclass. createGameCardEx
 * first maps a numeric id to a CardType with fromId, then delegates to createGameCard, whose
 * switch picks the class. Most constructors receive both the type and the data. A type without a
 * case leaves the result null, which is why createGameCard is marked Nullable.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;

public class GameCardsFabric {

    @Nullable
    public GameCard createGameCard(IGameCardViewType.CardType cardType, JsonElement jsonData) {
        GameCard gameCard = null;
        switch (cardType) {
            case POPULAR_GIFT:
                // POPULAR_GIFT and POPULAR_GIFT_ANIM build the same class; only the cardType
                // passed in tells the two apart.
                gameCard = new GameCardPopularGift(cardType, jsonData);
                break;
            case POPULAR_GIFT_ANIM:
                gameCard = new GameCardPopularGift(cardType, jsonData);
                break;
            case USER:
                gameCard = new GameCardUser(cardType, jsonData);
                break;
            case VIP_TRIAL_WM:
                gameCard = new GameCardVipTrialWm(cardType, jsonData);
                break;
            case VIP_TRIAL_NO_WM:
                gameCard = new GameCardVipTrialNoWm(cardType, jsonData);
                break;
            case VIP_OFFER_WM:
                gameCard = new GameCardVipOfferWm(cardType, jsonData);
                break;
            case VIP_OFFER_NO_WM:
                gameCard = new GameCardVipOfferNoWm(cardType, jsonData);
                break;
            case VIP_BUY_WM:
                gameCard = new GameCardVipBuyWm(cardType, jsonData);
                break;
            case MAXIMUM_ATTENTION:
                gameCard = new GameCardMaximumAttention(cardType, jsonData);
                break;
            case GIFT_MUTUAL:
                gameCard = new GameCardGiftMutual(cardType, jsonData);
                break;
            case GIFT_NO_MUTUAL:
                gameCard = new GameCardGiftNoMutual(cardType, jsonData);
                break;
            case BLOCKED_CLICKS:
                gameCard = new GameCardBlockedClicks(cardType, jsonData);
                break;
            case WANT_HERE:
                gameCard = new GameCardWantHere(cardType, jsonData);
                break;
            case BOOST_ATTENTION:
                gameCard = new GameCardBoostAttention(cardType, jsonData);
                break;
            case WANNA_TALK:
                gameCard = new GameCardWannaTalk(cardType, jsonData);
                break;
            case BOMB:
                gameCard = new GameCardBomb(cardType, jsonData);
                break;
            case OFFER_COINS_X:
                gameCard = new GameCardOfferCoinsX(cardType, jsonData);
                break;
            case TRIPLE_POPULARITY:
                gameCard = new GameCardTriplePopularity(cardType, jsonData);
                break;
            case ADVERTISEMENT:
                // Built with no arguments, so both the type and the JSON are dropped for this
                // card.
                gameCard = new GameCardAdvertisement();
                break;
            case UPLOAD_AVATAR:
                gameCard = new GameCardUploadPhoto(cardType, jsonData);
                break;
            case SET_BIRTHDAY:
                // SET_BIRTHDAY also yields a plain GameCardAdvertisement with no data, not a card
                // class of its own.
                gameCard = new GameCardAdvertisement();
                break;
            case COINS_TUTOR:
                gameCard = new GameCardCoinsTutor(cardType, jsonData);
                break;
            case CARD_MUTUAL:
                gameCard = new GameCardMutual(cardType, jsonData);
                break;
            case CARD_UNREAD_MESSAGE:
                gameCard = new GameCardUnreadMessage(cardType, jsonData);
                break;
            case USER_UNREAD_MESSAGE:
                gameCard = new GameCardUserUnreadMessage(cardType, jsonData);
                break;
        }
        // A type with no case, such as EMBEDDED_ADS or LOADING_HOLDER, falls through and returns
        // null.
        return gameCard;
    }

    /**
     * Same as createGameCard but starts from a numeric id. It can return null when the resolved
     * type has no case, and if fromId yields null, the switch throws.
     */
    public GameCard createGameCardEx(int id, JsonElement jsonData) {
        IGameCardViewType.CardType cardType = IGameCardViewType.CardType.fromId(id);
        return createGameCard(cardType, jsonData);
    }
}
