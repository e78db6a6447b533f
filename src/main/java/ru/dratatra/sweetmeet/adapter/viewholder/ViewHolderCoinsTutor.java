/*
 * View holder for the coins tutorial card: it shows its own layout and passes a tap anywhere on
 * the item to the card.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.models.gamecard.GameCardCoinsTutor;

/**
 * Card explaining coins; a tap on it is a click on the card.
 */
public class ViewHolderCoinsTutor extends ViewHolder<GameCardCoinsTutor> {

    @Override
    public void setData(final GameCardCoinsTutor gameCard, int position) {
        super.setData(gameCard, position);

        // Set on each setData, so a recycled holder calls the card it now shows and not the
        // earlier one.
        itemView.setOnClickListener(v -> gameCard.handleCardClick());
    }

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.game_card_modern_coins_tutor;
    }
}
