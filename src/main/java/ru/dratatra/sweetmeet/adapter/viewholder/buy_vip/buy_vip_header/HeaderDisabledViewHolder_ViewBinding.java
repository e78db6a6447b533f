/*
 * ButterKnife binding that fills HeaderDisabledViewHolder's avatar and profit fields and nulls
 * them on unbind.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class HeaderDisabledViewHolder_ViewBinding implements Unbinder {
    private HeaderDisabledViewHolder target;

    @UiThread
    public HeaderDisabledViewHolder_ViewBinding(HeaderDisabledViewHolder target, View source) {
        this.target = target;

        // Both views are required: a missing id or a wrong view type throws, with the quoted field
        // name in the message.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.vip_disabled_user_photo, "field 'mAvatar'", SimpleDraweeView.class);
        target.mProfit = Utils.findRequiredViewAsType(source, R.id.vip_disabled_profit, "field 'mProfit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderDisabledViewHolder target = this.target;
        // The binding can be cleared only once; a repeat call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mProfit = null;
    }
}
