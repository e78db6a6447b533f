/*
 * Binds the ad activity's optional overlay and close and refuse controls to layout views through
 * ButterKnife, and detaches them again. Constructing the binding fills the target's four view
 * fields, leaving any of them null when its view is absent. unbind nulls them, then lets the base
 * binding release its own views, and may run only once.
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

public class MoPubNativeProfileAdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoPubNativeProfileAdActivity target;

  public MoPubNativeProfileAdActivity_ViewBinding(MoPubNativeProfileAdActivity target) {
    // With no root given, lookups search the window's decor view, so the views are found only if
    // the content view has been set by then.
    this(target, target.getWindow().getDecorView());
  }

  public MoPubNativeProfileAdActivity_ViewBinding(MoPubNativeProfileAdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mAdDisableOverlay = Utils.findOptionalViewAsType(source, R.id.ad_overlay_disable, "field 'mAdDisableOverlay'", RelativeLayout.class);
    target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", FrameLayout.class);
    target.mAdCloserImage = Utils.findOptionalViewAsType(source, R.id.ad_closer_image, "field 'mAdCloserImage'", ImageView.class);
    target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
  }

  @Override
  public void unbind() {
    MoPubNativeProfileAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdDisableOverlay = null;
    target.mAdCloser = null;
    target.mAdCloserImage = null;
    target.mRefuseCloser = null;

    super.unbind();
  }
}
