/*
 * Binds the ad activity's views from a root view into its fields and clears them again on unbind.
 * The base binding runs first, then each field is looked up by id. Only the misclick overlay is
 * required, and a missing one makes binding fail. Every other view is optional and left null when
 * absent, which is why the activity null-checks them. unbind nulls these fields before the base
 * unbind and may run only once.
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

public class MyTargetNativeAfterMessageAdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyTargetNativeAfterMessageAdActivity target;

  public MyTargetNativeAfterMessageAdActivity_ViewBinding(MyTargetNativeAfterMessageAdActivity target) {
    // The decor view spans the whole window, so any id in the inflated layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public MyTargetNativeAfterMessageAdActivity_ViewBinding(MyTargetNativeAfterMessageAdActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // The one required view; binding fails if the layout lacks ad_misclick_overlay.
    target.mMisclickOverlay = Utils.findRequiredViewAsType(source, R.id.ad_misclick_overlay, "field 'mMisclickOverlay'", RelativeLayout.class);
    // Optional lookups leave the field null when the id is missing instead of failing.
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

  @Override
  public void unbind() {
    MyTargetNativeAfterMessageAdActivity target = this.target;
    // target is cleared by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Base fields are released after this class's own fields, the reverse of the binding order.
    super.unbind();
  }
}
