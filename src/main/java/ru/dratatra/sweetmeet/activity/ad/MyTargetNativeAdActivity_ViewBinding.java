/*
 * ButterKnife view binding for MyTargetNativeAdActivity. The constructor looks up each id in the
 * source view and assigns it to the activity's field: required views through
 * findRequiredViewAsType, optional ones through findOptionalViewAsType. unbind then sets the same
 * fields back to null.
 */
package ru.dratatra.sweetmeet.activity.ad;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class MyTargetNativeAdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled; unbind clears it to mark the binding as released.
   */
  private MyTargetNativeAdActivity target;

  @UiThread
  public MyTargetNativeAdActivity_ViewBinding(MyTargetNativeAdActivity target) {
    // Binds against the window's decor view, so the lookups find only views already set as
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTargetNativeAdActivity_ViewBinding(MyTargetNativeAdActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw when the id is missing or has another type. Optional lookups leave
    // the field null, which is why the activity null-checks those views.
    target.mMisclickOverlay = Utils.findRequiredViewAsType(source, R.id.ad_misclick_overlay, "field 'mMisclickOverlay'", RelativeLayout.class);
    target.mAdControlWrapper = Utils.findOptionalViewAsType(source, R.id.ad_control_wrapper, "field 'mAdControlWrapper'", FrameLayout.class);
    target.mAdLayoutForMyTargetCustomTplWrapper = Utils.findOptionalViewAsType(source, R.id.ad_layout_for_my_target_custom_tpl_wrapper, "field 'mAdLayoutForMyTargetCustomTplWrapper'", RelativeLayout.class);
    target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", ImageView.class);
    target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
    target.mAdCover = Utils.findOptionalViewAsType(source, R.id.advert_cover, "field 'mAdCover'", RelativeLayout.class);
    target.mAdControlWrapperAlt = Utils.findRequiredViewAsType(source, R.id.ad_alternative_wrapper, "field 'mAdControlWrapperAlt'", LinearLayout.class);
    target.mRefuseCloserAlt = Utils.findRequiredViewAsType(source, R.id.refuse_advert_alt, "field 'mRefuseCloserAlt'", TextView.class);
    target.mAdCloserAlt = Utils.findRequiredViewAsType(source, R.id.ad_closer_image_alt, "field 'mAdCloserAlt'", ImageView.class);
    target.mCustomAdTitle = Utils.findOptionalViewAsType(source, R.id.my_target_ad_title, "field 'mCustomAdTitle'", TextView.class);
    target.mCustomAdIcn = Utils.findOptionalViewAsType(source, R.id.my_target_ad_icon, "field 'mCustomAdIcn'", ImageView.class);
    target.mCustomAdDomain = Utils.findOptionalViewAsType(source, R.id.my_target_ad_domain, "field 'mCustomAdDomain'", TextView.class);
    target.mCustomAdDesc = Utils.findOptionalViewAsType(source, R.id.my_target_ad_desc, "field 'mCustomAdDesc'", TextView.class);
    target.mCustomAdMainButton = Utils.findOptionalViewAsType(source, R.id.my_target_ad_main_btn, "field 'mCustomAdMainButton'", Button.class);
  }

  @Override
  public void unbind() {
    MyTargetNativeAdActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMisclickOverlay = null;
    target.mAdControlWrapper = null;
    target.mAdLayoutForMyTargetCustomTplWrapper = null;
    target.mAdCloser = null;
    target.mRefuseCloser = null;
    target.mAdCover = null;
    target.mAdControlWrapperAlt = null;
    target.mRefuseCloserAlt = null;
    target.mAdCloserAlt = null;
    target.mCustomAdTitle = null;
    target.mCustomAdIcn = null;
    target.mCustomAdDomain = null;
    target.mCustomAdDesc = null;
    target.mCustomAdMainButton = null;

    // The base class releases its own bindings after this class's fields are cleared.
    super.unbind();
  }
}
