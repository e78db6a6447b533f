/*
 * Points the ViewHolderVipWm card for a GameCardVipBuyWm at the new_game_card_vip_buy_wm layout;
 * all other behavior is inherited.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolderVipWm;
import ru.dratatra.sweetmeet.models.gamecard.GameCardVipBuyWm;

public class ViewHolderVipBuyWm extends ViewHolderVipWm<GameCardVipBuyWm>
{
    @Override
    public int getLayoutResId(Context context)
    {
        return R.layout.new_game_card_vip_buy_wm;
    }
}
