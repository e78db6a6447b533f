/*
 * Pager page whose prepareView only calls the base implementation, adding nothing to the page's
 * layout.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.content.Context;
import android.view.View;

import ru.dratatra.sweetmeet.adapter.VipPagerAdapter;

public class PageNoAd extends VipPagerAdapter.Page {

    public PageNoAd(Context context, int resLayoutId) {
        super(context, resLayoutId);
    }

    @Override
    public void prepareView(View addedView) {
        super.prepareView(addedView);
    }
}
