/*
 * ButterKnife binding that fills BuyVipStatusPage's avatar field from a view tree and nulls it
 * again on unbind.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class BuyVipStatusPage_ViewBinding implements Unbinder {
  private BuyVipStatusPage target;

  @UiThread
  public BuyVipStatusPage_ViewBinding(BuyVipStatusPage target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a SimpleDraweeView; the quoted field name
    // appears in that error.
    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.buy_vip_status_page_avatar_image_view, "field 'mAvatarImageView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipStatusPage target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImageView = null;
  }
}
