/*
 * Connects HeaderViewHolder's pager and indicator fields to views in its item layout and releases
 * them again: the constructor looks both up by id and type, and unbind nulls them.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.VipPager;

public class HeaderViewHolder_ViewBinding implements Unbinder {
    private HeaderViewHolder target;

    @UiThread
    public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
        this.target = target;

        // Fails if the id is missing or the view has another type, naming the field in the
        // message.
        target.pager = Utils.findRequiredViewAsType(source, R.id.vip_status_buy_header_pager, "field 'pager'", VipPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'indicator'", CirclePageIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderViewHolder target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.indicator = null;
    }
}
