/*
 * Gives the base login slider adapter three slide layouts through getViewResIds, which returns
 * them in array order.
 */
package ru.dratatra.sweetmeet.adapter;

import android.content.Context;

import ru.dratatra.sweetmeet.R;

public class LoginSliderAdapter extends BaseLoginSliderAdapter {

    int[] viewsResIds = new int[]{
            R.layout.slider_item_1,
            R.layout.slider_item_2,
            R.layout.slider_item_3
    };

    public LoginSliderAdapter(Context context) {
        super(context);
    }

    @Override
    public int[] getViewResIds() {
        return viewsResIds;
    }
}
