/*
 * Supplies the game_card_advertisement layout for advertisement game cards; setData only defers to
 * the base ViewHolder and adds no binding of its own.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.models.gamecard.GameCardAdvertisement;

public class ViewHolderAdvertisement extends ViewHolder<GameCardAdvertisement> {

    @Override
    public void setData(GameCardAdvertisement data, int position) {
        super.setData(data, position);
    }

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.game_card_advertisement;
    }

}
