/*
 * Pager page that, after the base preparation, writes the constructor's text into the
 * tvVipOfferText view.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.VipPagerAdapter;

public class MyProfileVipPage extends VipPagerAdapter.Page {

    private String text;

    public MyProfileVipPage(Context context, int resLayoutId, String text) {
        super(context, resLayoutId);
        this.text = text;
    }

    @Override
    public void prepareView(View addedView) {
        super.prepareView(addedView);
        // The layout passed as resLayoutId must contain tvVipOfferText, or setText is called on
        // null.
        TextView textView = (TextView) addedView.findViewById(R.id.tvVipOfferText);
        textView.setText(text);
    }
}
