/*
 * Pager page that only passes its context and layout id to VipPagerAdapter.Page.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.content.Context;

import ru.dratatra.sweetmeet.adapter.VipPagerAdapter;

public class PageUnlimitedLikes extends VipPagerAdapter.Page {

    public PageUnlimitedLikes(Context context, int resLayoutId) {
        super(context, resLayoutId);
    }
}
