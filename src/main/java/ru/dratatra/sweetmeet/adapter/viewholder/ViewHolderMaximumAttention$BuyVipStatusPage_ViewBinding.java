/*
 * Binds and unbinds the three avatar fields of the nested BuyVipStatusPage class of
 * ViewHolderMaximumAttention, whose binary name gives this class its dollar sign. Unlike the gift
 * card's binding, it has no parent binding to call, so it handles only these three fields.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderMaximumAttention$BuyVipStatusPage_ViewBinding implements Unbinder {

  private ViewHolderMaximumAttention.BuyVipStatusPage target;

  @UiThread
  public ViewHolderMaximumAttention$BuyVipStatusPage_ViewBinding(ViewHolderMaximumAttention.BuyVipStatusPage target,
      View source) {
    this.target = target;

    // The avatars are looked up in the page's own view, which is passed in as source, not in the
    // card layout.
    target.wwmAvatar1 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_1, "field 'wwmAvatar1'", SimpleDraweeView.class);
    target.wwmAvatar2 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_2, "field 'wwmAvatar2'", SimpleDraweeView.class);
    target.wwmAvatar3 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_3, "field 'wwmAvatar3'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderMaximumAttention.BuyVipStatusPage target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wwmAvatar1 = null;
    target.wwmAvatar2 = null;
    target.wwmAvatar3 = null;
  }
}
