/*
 * ButterKnife binding for MoPubNativeAdActivity. The constructor looks up the overlay, closer
 * frame, closer image and VIP text by id and stores them in the activity's fields. Each lookup is
 * optional, so a missing id leaves its field null. unbind clears those fields and then hands off
 * to the base binding.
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

public class MoPubNativeAdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoPubNativeAdActivity target;

  public MoPubNativeAdActivity_ViewBinding(MoPubNativeAdActivity target) {
    // With no source view given, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MoPubNativeAdActivity_ViewBinding(MoPubNativeAdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mAdDisableOverlay = Utils.findOptionalViewAsType(source, R.id.ad_overlay_disable, "field 'mAdDisableOverlay'", RelativeLayout.class);
    target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", FrameLayout.class);
    target.mAdCloserImage = Utils.findOptionalViewAsType(source, R.id.ad_closer_image, "field 'mAdCloserImage'", ImageView.class);
    target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
  }

  @Override
  public void unbind() {
    MoPubNativeAdActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdDisableOverlay = null;
    target.mAdCloser = null;
    target.mAdCloserImage = null;
    target.mRefuseCloser = null;

    super.unbind();
  }
}
