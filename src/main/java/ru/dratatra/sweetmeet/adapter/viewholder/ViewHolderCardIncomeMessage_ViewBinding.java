/*
 * Binds a ViewHolderCardIncomeMessage by storing the required back view from source as a
 * RelativeLayout and throwing if it is missing or has another type; unbind clears it and throws if
 * called twice.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ViewHolderCardIncomeMessage_ViewBinding implements Unbinder {
  private ViewHolderCardIncomeMessage target;

  @UiThread
  public ViewHolderCardIncomeMessage_ViewBinding(ViewHolderCardIncomeMessage target, View source) {
    this.target = target;

    target.backLayout = Utils.findRequiredViewAsType(source, R.id.back, "field 'backLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderCardIncomeMessage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks this binding as cleared for the check above.
    this.target = null;

    target.backLayout = null;
  }
}
