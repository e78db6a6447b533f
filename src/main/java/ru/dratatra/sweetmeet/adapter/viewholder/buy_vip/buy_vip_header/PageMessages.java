/*
 * Pager page with no behaviour of its own; everything comes from VipPagerAdapter.Page.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.content.Context;

import ru.dratatra.sweetmeet.adapter.VipPagerAdapter;

public class PageMessages extends VipPagerAdapter.Page {

    public PageMessages(Context context, int resLayoutId) {
        super(context, resLayoutId);
    }


}
