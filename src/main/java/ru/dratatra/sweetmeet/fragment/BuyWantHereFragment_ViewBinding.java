/*
 * Connects BuyWantHereFragment's nine view fields to the inflated view, and clears them again in
 * unbind. The constructor looks up each view by id, with a type check for the buttons and the
 * avatar; unbind nulls every one of those fields and must not be called twice.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class BuyWantHereFragment_ViewBinding implements Unbinder {
    private BuyWantHereFragment target;

    @UiThread
    public BuyWantHereFragment_ViewBinding(BuyWantHereFragment target, View source) {
        this.target = target;

        // The progress bar and the hearts use plain findRequiredView, since their fields are typed
        // View and need no cast. A missing id still fails here, when the view is bound.
        target.mProgressBar = Utils.findRequiredView(source, R.id.preloader, "field 'mProgressBar'");
        target.mBuyButton = Utils.findRequiredViewAsType(source, R.id.button_buy, "field 'mBuyButton'", Button.class);
        target.mFreeButton = Utils.findRequiredViewAsType(source, R.id.button_free, "field 'mFreeButton'", Button.class);
        target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarImageView'", SimpleDraweeView.class);
        target.mHeart1 = Utils.findRequiredView(source, R.id.heart1, "field 'mHeart1'");
        target.mHeart2 = Utils.findRequiredView(source, R.id.heart2, "field 'mHeart2'");
        target.mHeart3 = Utils.findRequiredView(source, R.id.heart3, "field 'mHeart3'");
        target.mHeart4 = Utils.findRequiredView(source, R.id.heart4, "field 'mHeart4'");
        target.mHeart5 = Utils.findRequiredView(source, R.id.heart5, "field 'mHeart5'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyWantHereFragment target = this.target;
        // The target is nulled first, so a repeated unbind throws instead of clearing fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null; code that runs later, such as the
        // network callbacks, must not rely on them.
        target.mProgressBar = null;
        target.mBuyButton = null;
        target.mFreeButton = null;
        target.mAvatarImageView = null;
        target.mHeart1 = null;
        target.mHeart2 = null;
        target.mHeart3 = null;
        target.mHeart4 = null;
        target.mHeart5 = null;
    }
}
