/*
 * Connects ViewHolderVipOfferWm's four view fields to views found by id under a given root, and
 * nulls them again on unbind. A binding object can be unbound only once, and a second call throws.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderVipOfferWm_ViewBinding implements Unbinder {
  private ViewHolderVipOfferWm target;

  @UiThread
  public ViewHolderVipOfferWm_ViewBinding(ViewHolderVipOfferWm target, View source) {
    this.target = target;

    target.dayPrice = Utils.findRequiredViewAsType(source, R.id.dayPrice, "field 'dayPrice'", TextView.class);
    target.buttonTry = Utils.findRequiredViewAsType(source, R.id.button_try, "field 'buttonTry'", TextView.class);
    // The avatar lookups require SimpleDraweeView, so a view of another type at these ids fails
    // here, when the holder is built, not later in setData.
    target.wwmAvatar1 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_1, "field 'wwmAvatar1'", SimpleDraweeView.class);
    target.wwmAvatar2 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_2, "field 'wwmAvatar2'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderVipOfferWm target = this.target;
    // Target is cleared before the fields, which is what makes a repeat unbind reach this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references into the view tree, and any later setData
    // on this holder would hit null views.
    target.dayPrice = null;
    target.buttonTry = null;
    target.wwmAvatar1 = null;
    target.wwmAvatar2 = null;
  }
}
