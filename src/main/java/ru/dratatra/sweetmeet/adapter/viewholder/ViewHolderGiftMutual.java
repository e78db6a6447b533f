package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolderGift;
import ru.dratatra.sweetmeet.models.gamecard.GameCardGiftMutual;

/**
 * Card offering a gift to a mutual match; a tap on it is a click on the card.
 */
public class ViewHolderGiftMutual extends ViewHolderGift<GameCardGiftMutual> {

    @Override
    public void setData(final GameCardGiftMutual gameCard, int position) {
        super.setData(gameCard, position);

        itemView.setOnClickListener(v -> gameCard.handleCardClick());
    }

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.new_game_card_gift_mutual;
    }
}
