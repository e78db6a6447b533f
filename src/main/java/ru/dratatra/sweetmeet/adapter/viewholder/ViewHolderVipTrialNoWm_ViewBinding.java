/*
 * Connects ViewHolderVipTrialNoWm's four TextView fields to views found by id under a given root,
 * and clears them on unbind. Unbind may run once, and any later call throws IllegalStateException.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ViewHolderVipTrialNoWm_ViewBinding implements Unbinder {
  private ViewHolderVipTrialNoWm target;

  @UiThread
  public ViewHolderVipTrialNoWm_ViewBinding(ViewHolderVipTrialNoWm target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view that is not a TextView throws while the
    // holder is created.
    target.digit1 = Utils.findRequiredViewAsType(source, R.id.digit1, "field 'digit1'", TextView.class);
    target.digit2 = Utils.findRequiredViewAsType(source, R.id.digit2, "field 'digit2'", TextView.class);
    target.trialPrice = Utils.findRequiredViewAsType(source, R.id.trialPrice, "field 'trialPrice'", TextView.class);
    target.buttonTry = Utils.findRequiredViewAsType(source, R.id.button_try, "field 'buttonTry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderVipTrialNoWm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer references its views, so its timer callbacks
    // must not run later against these fields.
    target.digit1 = null;
    target.digit2 = null;
    target.trialPrice = null;
    target.buttonTry = null;
  }
}
