/*
 * Binds the six fields of a ViewHolderVipWm to views under a root view and clears them on unbind,
 * following ButterKnife's binder pattern. The lookups throw at bind time when a required ID is
 * missing or the view has the wrong type. Each instance can be unbound once.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderVipWm_ViewBinding implements Unbinder {
    private ViewHolderVipWm target;

    @UiThread
    public ViewHolderVipWm_ViewBinding(ViewHolderVipWm target, View source) {
        this.target = target;

        target.wwmAvatar1 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_1, "field 'wwmAvatar1'", SimpleDraweeView.class);
        target.wwmAvatar2 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_2, "field 'wwmAvatar2'", SimpleDraweeView.class);
        target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
        target.textWantMeetWithYou = Utils.findRequiredViewAsType(source, R.id.game_card_vip_buy_want_meet_with_you_text_view, "field 'textWantMeetWithYou'", TextView.class);
        target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.game_card_vip_buy_price_text_view, "field 'mPriceTextView'", TextView.class);
        // mVipBuyView is declared as a plain View, so only its presence is checked.
        target.mVipBuyView = Utils.findRequiredView(source, R.id.game_card_vip_buy_wm_action_view_container, "field 'mVipBuyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewHolderVipWm target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields, so the binder no longer refers to the holder
        // afterwards.
        this.target = null;

        target.wwmAvatar1 = null;
        target.wwmAvatar2 = null;
        target.counter = null;
        target.textWantMeetWithYou = null;
        target.mPriceTextView = null;
        target.mVipBuyView = null;
    }
}
