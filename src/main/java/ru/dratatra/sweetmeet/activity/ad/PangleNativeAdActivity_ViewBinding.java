/*
 * Binds the activity's view fields to views found by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one does the
 * lookups after the base binding has run. Two ids are looked up as required and the rest as
 * optional, so only those two fields are guaranteed non-null after binding.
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

public class PangleNativeAdActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind and set to null there, which is how a second unbind is detected.
     */
    private PangleNativeAdActivity target;

    @UiThread
    public PangleNativeAdActivity_ViewBinding(PangleNativeAdActivity target) {
        // Searches the whole window, so any view in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PangleNativeAdActivity_ViewBinding(PangleNativeAdActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required lookup throws when the id is missing or the view has another type, so binding
        // fails at once instead of leaving null.
        target.mMisclickOverlay = Utils.findRequiredViewAsType(source, R.id.ad_misclick_overlay, "field 'mMisclickOverlay'", RelativeLayout.class);
        // An optional lookup leaves the field null when the layout has no such id, which is why
        // the activity checks these fields before use.
        target.mAdControlWrapper = Utils.findOptionalViewAsType(source, R.id.ad_control_wrapper, "field 'mAdControlWrapper'", FrameLayout.class);
        target.mAdLayoutForPangle = Utils.findOptionalViewAsType(source, R.id.ad_layout_for_pangle_custom_tpl_wrapper, "field 'mAdLayoutForPangle'", RelativeLayout.class);
        target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", ImageView.class);
        target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
        target.mAdCover = Utils.findOptionalViewAsType(source, R.id.advert_cover, "field 'mAdCover'", RelativeLayout.class);
        target.mAdTitle = Utils.findOptionalViewAsType(source, R.id.pangle_ad_title, "field 'mAdTitle'", TextView.class);
        target.mAdIcn = Utils.findOptionalViewAsType(source, R.id.pangle_ad_icon, "field 'mAdIcn'", ImageView.class);
        target.mAdDomain = Utils.findOptionalViewAsType(source, R.id.pangle_ad_domain, "field 'mAdDomain'", TextView.class);
        target.mAdDesc = Utils.findOptionalViewAsType(source, R.id.pangle_ad_desc, "field 'mAdDesc'", TextView.class);
        target.mAdMainButton = Utils.findOptionalViewAsType(source, R.id.pangle_ad_main_btn, "field 'mAdMainButton'", Button.class);
        target.mAdMainImg = Utils.findOptionalViewAsType(source, R.id.pangle_ad_main_img, "field 'mAdMainImg'", ImageView.class);
        target.mAdVideoView = Utils.findOptionalViewAsType(source, R.id.pangle_ad_video_view, "field 'mAdVideoView'", FrameLayout.class);
        target.mAdLogo = Utils.findRequiredViewAsType(source, R.id.pangle_ad_logo, "field 'mAdLogo'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        // Nulls every field before the base class unbinds its own, dropping the references to the
        // views; a second call throws IllegalStateException.
        PangleNativeAdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMisclickOverlay = null;
        target.mAdControlWrapper = null;
        target.mAdLayoutForPangle = null;
        target.mAdCloser = null;
        target.mRefuseCloser = null;
        target.mAdCover = null;
        target.mAdTitle = null;
        target.mAdIcn = null;
        target.mAdDomain = null;
        target.mAdDesc = null;
        target.mAdMainButton = null;
        target.mAdMainImg = null;
        target.mAdVideoView = null;
        target.mAdLogo = null;

        super.unbind();
    }
}
