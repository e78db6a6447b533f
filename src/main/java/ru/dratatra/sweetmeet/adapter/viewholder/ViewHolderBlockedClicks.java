/*
 * Shows a blocked-clicks game card with the game_card_fake layout and registers itself as the
 * card's listener on each bind; its onDestroy callback does nothing.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.models.gamecard.GameCard;
import ru.dratatra.sweetmeet.models.gamecard.GameCardBlockedClicks;

public class ViewHolderBlockedClicks extends ViewHolder<GameCardBlockedClicks> implements GameCard.GameCardListener {

    @Override
    public void setData(GameCardBlockedClicks data, int position) {
        super.setData(data, position);

        // Done on every bind, so a recycled holder becomes the listener of the card it now shows.
        data.setListener(this);
    }

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.game_card_fake;
    }

    @Override
    public void onDestroy() {
        // do nothing
    }

}
