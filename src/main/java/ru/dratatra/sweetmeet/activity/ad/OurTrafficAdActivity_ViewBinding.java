/*
 * Binds the annotated fields of OurTrafficAdActivity to views from its layout and clears them
 * again on unbind, layered on the base activity's binding. Three views, the misclick overlay, the
 * main image and the sponsor label, are required, so binding fails when any is missing. The rest
 * are looked up optionally and may stay null, which matches the activity's @Nullable fields.
 * unbind can run once, and a second call throws.
 */
package ru.dratatra.sweetmeet.activity.ad;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class OurTrafficAdActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OurTrafficAdActivity target;

    @UiThread
    public OurTrafficAdActivity_ViewBinding(OurTrafficAdActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole activity
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OurTrafficAdActivity_ViewBinding(OurTrafficAdActivity target, View source) {
        // The base class binds its own fields first; this class then fills the activity's fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, with the quoted field description
        // in its message, when the id is absent or the view has another type.
        target.mMisclickOverlay = Utils.findRequiredViewAsType(source, R.id.ad_misclick_overlay, "field 'mMisclickOverlay'", RelativeLayout.class);
        // Optional lookups return null for an absent id instead of throwing.
        target.mAdControlWrapper = Utils.findOptionalViewAsType(source, R.id.ad_control_wrapper, "field 'mAdControlWrapper'", FrameLayout.class);
        target.mAdLayoutWrapper = Utils.findOptionalViewAsType(source, R.id.ad_layout_wrapper, "field 'mAdLayoutWrapper'", RelativeLayout.class);
        target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", ImageView.class);
        target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);

        target.mAdMainImage = Utils.findRequiredViewAsType(source, R.id.ad_main_img, "field 'mAdMainImage'", ImageView.class);
        target.mAdSponsored = Utils.findRequiredViewAsType(source, R.id.ad_sponsor, "field 'mAdSponsored'", TextView.class);

        target.mAdTitle = Utils.findOptionalViewAsType(source, R.id.ad_title, "field 'mAdTitle'", TextView.class);
        target.mAdIcn = Utils.findOptionalViewAsType(source, R.id.ad_icon, "field 'mAdIcn'", ImageView.class);
        target.mAdDesc = Utils.findOptionalViewAsType(source, R.id.ad_desc, "field 'mAdDesc'", TextView.class);
        target.mAdMainButton = Utils.findOptionalViewAsType(source, R.id.ad_main_btn, "field 'mAdMainButton'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field cleared before the views, so a repeated
        // unbind hits the exception above.
        OurTrafficAdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each view drops the activity's references to the layout once bindings are
        // cleared.
        target.mMisclickOverlay = null;
        target.mAdControlWrapper = null;
        target.mAdLayoutWrapper = null;
        target.mAdCloser = null;
        target.mRefuseCloser = null;
        target.mAdMainImage = null;
        target.mAdSponsored = null;
        target.mAdTitle = null;
        target.mAdIcn = null;
        target.mAdDesc = null;
        target.mAdMainButton = null;

        // The base bindings are cleared last, the reverse of the constructor's order.
        super.unbind();
    }
}
