/*
 * ButterKnife binding that fills CustomHeaderViewHolder's pager and indicator fields and nulls
 * them on unbind.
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

public class CustomHeaderViewHolder_ViewBinding implements Unbinder {
    private CustomHeaderViewHolder target;

    @UiThread
    public CustomHeaderViewHolder_ViewBinding(CustomHeaderViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the row or if the view has a different type.
        target.pager = Utils.findRequiredViewAsType(source, R.id.vip_status_buy_header_pager, "field 'pager'", VipPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'indicator'", CirclePageIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomHeaderViewHolder target = this.target;
        // Clearing target first makes any later unbind throw instead of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the holder's pager and indicator are null, so the holder must not use them.
        target.pager = null;
        target.indicator = null;
    }
}
