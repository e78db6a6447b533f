/*
 * Binds MaxNativeAdActivity's fields to views in its layout through ButterKnife and clears them on
 * unbind. The constructor looks each id up in the given root view: a missing misclick overlay
 * throws, while the other four fields may stay null, which is why the activity null-checks them.
 * unbind may run only once.
 */
package ru.dratatra.sweetmeet.activity.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class MaxNativeAdActivity_ViewBinding extends BaseActivity_ViewBinding {

    private MaxNativeAdActivity target;

    @UiThread
    public MaxNativeAdActivity_ViewBinding(MaxNativeAdActivity target) {
        // Uses the activity window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaxNativeAdActivity_ViewBinding(MaxNativeAdActivity target, View source) {
        super(target, source);

        this.target = target;

        // The only required lookup; the optional ones below leave their field null when the id is
        // absent from the layout.
        target.mMisclickOverlay = Utils.findRequiredViewAsType(source, R.id.ad_overlay_disable, "field 'mMisclickOverlay'", RelativeLayout.class);
        target.mAdControlWrapper = Utils.findOptionalViewAsType(source, R.id.ad_control_wrapper, "field 'mAdControlWrapper'", CardView.class);
        target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer_image, "field 'mAdCloser'", ImageView.class);
        target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
        target.rlAds = Utils.findOptionalViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MaxNativeAdActivity target = this.target;
        // A second unbind throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMisclickOverlay = null;
        target.mAdControlWrapper = null;
        target.mAdCloser = null;
        target.mRefuseCloser = null;
        target.rlAds = null;

        // The base binding is released after this class's fields are cleared.
        super.unbind();
    }
}
