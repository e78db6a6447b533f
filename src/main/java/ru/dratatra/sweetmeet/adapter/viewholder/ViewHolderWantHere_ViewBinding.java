/*
 * Fills the six fields of a ViewHolderWantHere from a root view and clears them again, following
 * ButterKnife's binder pattern. The constructor looks up each ID under the given source view.
 * ButterKnife's Utils helpers throw when a required view is missing or has the wrong type, so a
 * layout without any one of these IDs fails at bind time. Each instance can be unbound once.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderWantHere_ViewBinding implements Unbinder {
    private ViewHolderWantHere target;

    @UiThread
    public ViewHolderWantHere_ViewBinding(ViewHolderWantHere target, View source) {
        this.target = target;

        // The quoted field name only feeds the error message that ButterKnife builds when the
        // lookup fails.
        target.mMainAvatarImageView = Utils.findRequiredViewAsType(source, R.id.want_here_card_main_avatar_image_view, "field 'mMainAvatarImageView'", SimpleDraweeView.class);
        target.mSmallFirstAvatarImageView = Utils.findRequiredViewAsType(source, R.id.want_here_card_first_avatar_image_view, "field 'mSmallFirstAvatarImageView'", SimpleDraweeView.class);
        target.mSmallSecondAvatarImageView = Utils.findRequiredViewAsType(source, R.id.want_here_card_second_avatar_image_view, "field 'mSmallSecondAvatarImageView'", SimpleDraweeView.class);
        target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.want_here_card_description_text_view, "field 'mDescriptionTextView'", TextView.class);
        // mPriceView is a plain View, so it needs no type check, only presence.
        target.mPriceView = Utils.findRequiredView(source, R.id.want_here_card_action_bottom_container, "field 'mPriceView'");
        target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.want_here_card_coast_text_view, "field 'mPriceTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewHolderWantHere target = this.target;
        // A second unbind throws rather than nulling fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so this binder no longer refers to the holder once
        // unbind returns.
        this.target = null;

        target.mMainAvatarImageView = null;
        target.mSmallFirstAvatarImageView = null;
        target.mSmallSecondAvatarImageView = null;
        target.mDescriptionTextView = null;
        target.mPriceView = null;
        target.mPriceTextView = null;
    }
}
