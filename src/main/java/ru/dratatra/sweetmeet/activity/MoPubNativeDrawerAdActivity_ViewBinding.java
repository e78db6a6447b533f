/*
 * Fills the four optional view fields of MoPubNativeDrawerAdActivity from the given root view, and
 * clears them on unbind. Each lookup may return null when the layout lacks that id, which is why
 * the activity null-checks every one.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class MoPubNativeDrawerAdActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MoPubNativeDrawerAdActivity target;

    public MoPubNativeDrawerAdActivity_ViewBinding(MoPubNativeDrawerAdActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public MoPubNativeDrawerAdActivity_ViewBinding(MoPubNativeDrawerAdActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mAdDisableOverlay = Utils.findOptionalViewAsType(source, R.id.ad_overlay_disable, "field 'mAdDisableOverlay'", RelativeLayout.class);
        target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", FrameLayout.class);
        target.mAdCloserImage = Utils.findOptionalViewAsType(source, R.id.ad_closer_image, "field 'mAdCloserImage'", ImageView.class);
        target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
    }

    @Override
    public void unbind() {
        MoPubNativeDrawerAdActivity target = this.target;
        // unbind works once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target reference is dropped before the fields are nulled, so the binding no longer
        // holds the activity.
        this.target = null;

        target.mAdDisableOverlay = null;
        target.mAdCloser = null;
        target.mAdCloserImage = null;
        target.mRefuseCloser = null;

        super.unbind();
    }
}
