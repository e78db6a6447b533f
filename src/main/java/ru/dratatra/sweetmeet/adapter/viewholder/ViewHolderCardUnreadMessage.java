package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.models.gamecard.GameCardUnreadMessage;

/**
 * Static card telling that unread messages wait; everything shown comes from the layout.
 */
public class ViewHolderCardUnreadMessage extends ViewHolder<GameCardUnreadMessage> {

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.game_card_unread_message;
    }
}
