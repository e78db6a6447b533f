/*
 * Binds and clears the single mAvatar field of a ViewHolderGift, following ButterKnife's binder
 * pattern. The lookup throws at bind time if the layout has no game_card_avatar view of type
 * SimpleDraweeView.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderGift_ViewBinding implements Unbinder {
    private ViewHolderGift target;

    @UiThread
    public ViewHolderGift_ViewBinding(ViewHolderGift target, View source) {
        this.target = target;

        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.game_card_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewHolderGift target = this.target;
        // A second unbind throws, so each binder clears its target only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
    }
}
