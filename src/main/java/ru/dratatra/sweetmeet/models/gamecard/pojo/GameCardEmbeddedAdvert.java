/*
 * Feed entry that carries an embedded ad mediation object and an order position, and reports the
 * EMBEDDED_ADS view type. It implements the ICardAdvertable marker and is not a GameCard, so the
 * card factory never builds it.
 */
package ru.dratatra.sweetmeet.models.gamecard.pojo;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.mediation.place.AdsEmbeddedMediation;
import ru.dratatra.sweetmeet.models.gamecard.ICardAdvertable;

public class GameCardEmbeddedAdvert implements IGameCardViewType, ICardAdvertable {
    private AdsEmbeddedMediation advertMediation;
    private int orderPosition;

    public GameCardEmbeddedAdvert(AdsEmbeddedMediation advertMediation, int orderPosition) {
        this.advertMediation = advertMediation;
        this.orderPosition = orderPosition;
    }

    @Override
    public CardType getViewType() {
        return CardType.EMBEDDED_ADS;
    }

    public AdsEmbeddedMediation getAdvertMediation() {
        return advertMediation;
    }

    public int getOrderPosition() {
        return orderPosition;
    }
}
