/*
 * Butter Knife view binding for StartNativeAdActivity: the constructor looks up each view in the
 * source view and assigns it to the activity's fields, and unbind sets them back to null. Required
 * lookups fail when the view is missing, while optional lookups leave the field null, which is why
 * the activity null-checks most views.
 */
package ru.dratatra.sweetmeet.activity.ad;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class StartNativeAdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind, and a null here marks that the bindings have already been cleared.
   */
  private StartNativeAdActivity target;

  public StartNativeAdActivity_ViewBinding(StartNativeAdActivity target) {
    // Binds against the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StartNativeAdActivity_ViewBinding(StartNativeAdActivity target, View source) {
    super(target, source);

    this.target = target;

    // The overlay and ad root are required, so a layout without either of them fails here rather
    // than later in the activity.
    target.mMisclickOverlay = Utils.findRequiredViewAsType(source, R.id.ad_misclick_overlay, "field 'mMisclickOverlay'", RelativeLayout.class);
    target.mAdControlWrapper = Utils.findOptionalViewAsType(source, R.id.ad_control_wrapper, "field 'mAdControlWrapper'", FrameLayout.class);
    target.mAdRoot = Utils.findRequiredViewAsType(source, R.id.ad_root, "field 'mAdRoot'", RelativeLayout.class);
    target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", ImageView.class);
    target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
    target.mAdTitle = Utils.findOptionalViewAsType(source, R.id.ad_title, "field 'mAdTitle'", TextView.class);
    target.mAdMainImg = Utils.findOptionalViewAsType(source, R.id.ad_main_img, "field 'mAdMainImg'", ImageView.class);
    target.mAdIcon = Utils.findOptionalViewAsType(source, R.id.ad_icon, "field 'mAdIcon'", ImageView.class);
    target.mAdDesc = Utils.findOptionalViewAsType(source, R.id.ad_desc, "field 'mAdDesc'", TextView.class);
    target.mAdCta = Utils.findOptionalViewAsType(source, R.id.ad_cta, "field 'mAdCta'", Button.class);
  }

  @Override
  public void unbind() {
    StartNativeAdActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMisclickOverlay = null;
    target.mAdControlWrapper = null;
    target.mAdRoot = null;
    target.mAdCloser = null;
    target.mRefuseCloser = null;
    target.mAdTitle = null;
    target.mAdMainImg = null;
    target.mAdIcon = null;
    target.mAdDesc = null;
    target.mAdCta = null;

    super.unbind();
  }
}
