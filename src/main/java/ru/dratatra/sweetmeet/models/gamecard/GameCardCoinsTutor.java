/*
 * Coins tutorial card with no payload. A tap selects right through the activity listener, and the
 * yes and no actions go to an optional OnActionListener as install and no actions, skipped when
 * that listener is null.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import com.google.gson.JsonElement;

import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType.CardType;

public class GameCardCoinsTutor extends GameCard {

    private OnActionListener mOnActionListener;

    public GameCardCoinsTutor(CardType cardType, JsonElement transport) {
        // Whatever arguments are passed, the card is built as COINS_TUTOR with a null transport.
        super(CardType.COINS_TUTOR, null);
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    @Override
    public CardType getViewType() {
        return CardType.COINS_TUTOR;
    }

    @Override
    public void parseData(JsonElement data) {

    }

    @Override
    public void onClick() {
        if (activityListener != null) {
            activityListener.selectRight();
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNo() {
        if (mOnActionListener != null) {
            mOnActionListener.onNoAction();
        }
    }

    @Override
    public void onYes() {
        if (mOnActionListener != null) {
            mOnActionListener.onInstallAction();
        }
    }

    public interface OnActionListener {
        void onInstallAction();
        void onNoAction();
    }

}
