/*
 * Connects ViewHolderVipOfferNoWm's two view fields to views found by id under a given root, and
 * clears them on unbind. Unbind works once per binding object, and a second call throws.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ViewHolderVipOfferNoWm_ViewBinding implements Unbinder {
  private ViewHolderVipOfferNoWm target;

  @UiThread
  public ViewHolderVipOfferNoWm_ViewBinding(ViewHolderVipOfferNoWm target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view found is not a TextView, so the layout
    // must contain both ids.
    target.dayPrice = Utils.findRequiredViewAsType(source, R.id.dayPrice, "field 'dayPrice'", TextView.class);
    target.buttonTry = Utils.findRequiredViewAsType(source, R.id.button_try, "field 'buttonTry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderVipOfferNoWm target = this.target;
    // Target is nulled before the fields are, so it also serves as the marker that bindings were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayPrice = null;
    target.buttonTry = null;
  }
}
