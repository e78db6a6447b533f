/*
 * Binds MyTargetNativeCustomTemplatesAdActivity's views from a root view and clears them on
 * unbind, standing alone rather than extending a base binding. The misclick overlay and the ad
 * container are required, and binding fails when either is missing. The refuse text and the ad
 * template views are optional and are left null when absent. unbind nulls every field set here and
 * throws if called twice.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class MyTargetNativeCustomTemplatesAdActivity_ViewBinding implements Unbinder {
  private MyTargetNativeCustomTemplatesAdActivity target;

  public MyTargetNativeCustomTemplatesAdActivity_ViewBinding(MyTargetNativeCustomTemplatesAdActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyTargetNativeCustomTemplatesAdActivity_ViewBinding(MyTargetNativeCustomTemplatesAdActivity target,
      View source) {
    this.target = target;

    target.mMisclickOverlay = Utils.findRequiredViewAsType(source, R.id.ad_misclick_overlay, "field 'mMisclickOverlay'", RelativeLayout.class);
    target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
    // Second required lookup; a layout without ad_container cannot be bound.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", RelativeLayout.class);
    // The template views are optional, so callers must expect null for any of them.
    target.mCustomAdTitle = Utils.findOptionalViewAsType(source, R.id.my_target_ad_title, "field 'mCustomAdTitle'", TextView.class);
    target.mCustomAdIcn = Utils.findOptionalViewAsType(source, R.id.my_target_ad_icon, "field 'mCustomAdIcn'", ImageView.class);
    target.mCustomAdDomain = Utils.findOptionalViewAsType(source, R.id.my_target_ad_domain, "field 'mCustomAdDomain'", TextView.class);
    target.mCustomAdDesc = Utils.findOptionalViewAsType(source, R.id.my_target_ad_desc, "field 'mCustomAdDesc'", TextView.class);
    target.mCustomAdMainButton = Utils.findOptionalViewAsType(source, R.id.my_target_ad_main_btn, "field 'mCustomAdMainButton'", Button.class);
  }

  @Override
  public void unbind() {
    MyTargetNativeCustomTemplatesAdActivity target = this.target;
    // target is cleared by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields set by the constructor are cleared, and there is no base binding to release
    // afterwards.
    target.mMisclickOverlay = null;
    target.mRefuseCloser = null;
    target.mAdContainer = null;
    target.mCustomAdTitle = null;
    target.mCustomAdIcn = null;
    target.mCustomAdDomain = null;
    target.mCustomAdDesc = null;
    target.mCustomAdMainButton = null;
  }
}
