/*
 * Fills the group header holder's title and price text fields from the header layout by ID and
 * nulls them on unbind. The lookup fails on a missing or wrongly typed view, and unbinding twice
 * throws because target is cleared the first time.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class GiftGroupAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private GiftGroupAdapter.ViewHolderHeader target;

  @UiThread
  public GiftGroupAdapter$ViewHolderHeader_ViewBinding(GiftGroupAdapter.ViewHolderHeader target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.gift_group_header_text, "field 'text'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.gift_group_header_price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftGroupAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.price = null;
  }
}
