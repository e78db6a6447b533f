/*
 * Connects the ad activity's fields to views under a root view and clears them again on unbind.
 * The base class binds its own fields first and clears them last. Only the misclick overlay is
 * required; every other view is optional and stays null when the layout lacks it, which is why the
 * activity checks these fields for null.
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

public class MyTargetNativeProfileAdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; null marks the bindings as already cleared.
   */
  private MyTargetNativeProfileAdActivity target;

  public MyTargetNativeProfileAdActivity_ViewBinding(MyTargetNativeProfileAdActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public MyTargetNativeProfileAdActivity_ViewBinding(MyTargetNativeProfileAdActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A missing required view fails with an exception.
    target.mMisclickOverlay = Utils.findRequiredViewAsType(source, R.id.ad_misclick_overlay, "field 'mMisclickOverlay'", RelativeLayout.class);
    // Optional lookups give null instead of failing.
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
    MyTargetNativeProfileAdActivity target = this.target;
    // A second unbind throws instead of clearing twice.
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

    // The base class fields are cleared only after this class's own fields.
    super.unbind();
  }
}
