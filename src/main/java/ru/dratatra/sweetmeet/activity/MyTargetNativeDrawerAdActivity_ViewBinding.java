/*
 * Binds the activity's view fields from a root view, using the window's decor view when no source
 * is given, and clears them again on unbind.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class MyTargetNativeDrawerAdActivity_ViewBinding extends BaseActivity_ViewBinding
{
    /**
     * Held until unbind, where setting it to null marks the bindings as cleared.
     */
    private MyTargetNativeDrawerAdActivity target;

    public MyTargetNativeDrawerAdActivity_ViewBinding(MyTargetNativeDrawerAdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyTargetNativeDrawerAdActivity_ViewBinding(MyTargetNativeDrawerAdActivity target,
                                                      View source) {
        super(target, source);

        this.target = target;

        // The misclick overlay is the only required view, and this lookup fails when the layout
        // lacks it. The optional lookups below leave a field null instead, which is why the
        // activity checks most views for null.
        target.mMisclickOverlay = Utils.findRequiredViewAsType(source, R.id.ad_misclick_overlay, "field 'mMisclickOverlay'", RelativeLayout.class);

        target.mAdControlWrapper = Utils.findOptionalViewAsType(source, R.id.ad_control_wrapper, "field 'mAdControlWrapper'", FrameLayout.class);
        target.mAdLayoutForMyTargetCustomTplWrapper = Utils.findOptionalViewAsType(source, R.id.ad_layout_for_my_target_custom_tpl_wrapper, "field 'mAdLayoutForMyTargetCustomTplWrapper'", RelativeLayout.class);
        target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", ImageView.class);
        target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
        target.mAdCover = Utils.findOptionalViewAsType(source, R.id.advert_cover, "field 'mAdCover'", RelativeLayout.class);
        target.mCustomAdTitle = Utils.findOptionalViewAsType(source, R.id.my_target_ad_title, "field 'mCustomAdTitle'", TextView.class);
        target.mCustomAdIcn = Utils.findOptionalViewAsType(source, R.id.my_target_ad_icon, "field 'mCustomAdIcn'", ImageView.class);
        target.mCustomAdDomain = Utils.findOptionalViewAsType(source, R.id.my_target_ad_domain, "field 'mCustomAdDomain'", TextView.class);
        target.mCustomAdDesc = Utils.findOptionalViewAsType(source, R.id.my_target_ad_desc, "field 'mCustomAdDesc'", TextView.class);
        target.mCustomAdMainButton = Utils.findOptionalViewAsType(source, R.id.my_target_ad_main_btn, "field 'mCustomAdMainButton'", Button.class);
    }

    /**
     * Works only once: a second call finds the target already null and throws. The fields are
     * nulled before the base class unbinds, so the activity stops holding its views.
     */
    @Override
    public void unbind() {
        MyTargetNativeDrawerAdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMisclickOverlay = null;

        target.mAdControlWrapper = null;
        target.mAdLayoutForMyTargetCustomTplWrapper = null;

        target.mAdCloser = null;
        target.mRefuseCloser = null;

        target.mAdCover = null;
        target.mCustomAdTitle = null;
        target.mCustomAdIcn = null;
        target.mCustomAdDomain = null;
        target.mCustomAdDesc = null;
        target.mCustomAdMainButton = null;

        super.unbind();
    }
}
