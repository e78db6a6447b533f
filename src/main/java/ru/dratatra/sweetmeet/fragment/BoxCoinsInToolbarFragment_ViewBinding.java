/*
 * Connects BoxCoinsInToolbarFragment's four view fields to the inflated view, and clears them
 * again in unbind. The constructor looks up each view by id; unbind nulls the same fields and may
 * run only once per binding.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class BoxCoinsInToolbarFragment_ViewBinding implements Unbinder {
    private BoxCoinsInToolbarFragment target;

    @UiThread
    public BoxCoinsInToolbarFragment_ViewBinding(BoxCoinsInToolbarFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the chosen layout or has the
        // wrong view class, so all three layouts must contain these four ids.
        target.mCoinsBoxWrapper = Utils.findRequiredViewAsType(source, R.id.coins_box_wrapper, "field 'mCoinsBoxWrapper'", RelativeLayout.class);
        target.mCoinsBoxCounter = Utils.findRequiredViewAsType(source, R.id.coins_box_counter, "field 'mCoinsBoxCounter'", TextView.class);
        target.mIcnForAnimation = Utils.findRequiredViewAsType(source, R.id.coins_box_icn_coins_for_animation, "field 'mIcnForAnimation'", ImageView.class);
        target.mIcnPlus = Utils.findRequiredViewAsType(source, R.id.coins_box_icn_plus, "field 'mIcnPlus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoxCoinsInToolbarFragment target = this.target;
        // A second unbind call throws, because the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoinsBoxWrapper = null;
        target.mCoinsBoxCounter = null;
        target.mIcnForAnimation = null;
        target.mIcnPlus = null;
    }
}
