/*
 * Binds the banner view of a RateAppFragment on top of the base rate-app binding, which the
 * constructor runs first. unbind() clears this class's field and target, then calls the base
 * unbind() so the base fields are cleared too; a second call throws.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class RateAppFragment_ViewBinding extends BaseRateAppFragment_ViewBinding {
  private RateAppFragment target;

  @UiThread
  public RateAppFragment_ViewBinding(RateAppFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTopBannerImageView = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'mTopBannerImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    RateAppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBannerImageView = null;

    super.unbind();
  }
}
