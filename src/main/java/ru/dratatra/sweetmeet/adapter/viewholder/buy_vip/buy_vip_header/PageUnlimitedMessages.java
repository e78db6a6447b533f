/*
 * Pager page whose prepareView only calls the base implementation, so it behaves like a plain
 * VipPagerAdapter.Page for its layout.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.content.Context;
import android.view.View;

import ru.dratatra.sweetmeet.adapter.VipPagerAdapter;

public class PageUnlimitedMessages extends VipPagerAdapter.Page {

    public PageUnlimitedMessages(Context context, int resLayoutId) {
        super(context, resLayoutId);
    }

    @Override
    public void prepareView(View addedView) {
        super.prepareView(addedView);

    }
}
