/*
 * ButterKnife binding for HeaderOnboardingViewHolder. The constructor fills its five avatar views,
 * title and profit text from the row's view tree, and unbind nulls the same seven fields.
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

public class HeaderOnboardingViewHolder_ViewBinding implements Unbinder {
    private HeaderOnboardingViewHolder target;

    @UiThread
    public HeaderOnboardingViewHolder_ViewBinding(HeaderOnboardingViewHolder target, View source) {
        this.target = target;

        // All seven lookups are required: a missing id or a view of the wrong type throws, naming
        // the quoted field in the message. Fields assigned before the failing lookup stay set.
        target.mAvatar1 = Utils.findRequiredViewAsType(source, R.id.upload_vip_user_photo1, "field 'mAvatar1'", SimpleDraweeView.class);
        target.mAvatar2 = Utils.findRequiredViewAsType(source, R.id.upload_vip_user_photo2, "field 'mAvatar2'", SimpleDraweeView.class);
        target.mAvatar3 = Utils.findRequiredViewAsType(source, R.id.upload_vip_user_photo3, "field 'mAvatar3'", SimpleDraweeView.class);
        target.mAvatar4 = Utils.findRequiredViewAsType(source, R.id.upload_vip_user_photo4, "field 'mAvatar4'", SimpleDraweeView.class);
        target.mAvatar5 = Utils.findRequiredViewAsType(source, R.id.upload_vip_user_photo5, "field 'mAvatar5'", SimpleDraweeView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.upload_vip_desc, "field 'mTitle'", TextView.class);
        target.mProfit = Utils.findRequiredViewAsType(source, R.id.upload_vip_profit, "field 'mProfit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderOnboardingViewHolder target = this.target;
        // Unbind works only once: it clears target before the fields, so a second call throws
        // instead of touching the holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the views drops the holder's references into the row's view tree.
        target.mAvatar1 = null;
        target.mAvatar2 = null;
        target.mAvatar3 = null;
        target.mAvatar4 = null;
        target.mAvatar5 = null;
        target.mTitle = null;
        target.mProfit = null;
    }
}
