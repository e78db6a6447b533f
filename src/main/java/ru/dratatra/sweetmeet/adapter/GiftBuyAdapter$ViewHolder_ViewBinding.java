/*
 * Binds the radio button shared by every gift-buy row holder, looked up by ID in the row view, and
 * nulls it on unbind; the regular-row binding extends this and chains both steps to it.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class GiftBuyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftBuyAdapter.ViewHolder target;

  @UiThread
  public GiftBuyAdapter$ViewHolder_ViewBinding(GiftBuyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRadioBtn = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'mRadioBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftBuyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioBtn = null;
  }
}
