/*
 * Fills the regular gift-pack row holder's three text fields from the row layout by ID, on top of
 * the radio button that the parent binding fills, and nulls them again on unbind. A missing or
 * wrongly typed view makes the lookup fail.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class GiftBuyAdapter$ViewHolderRegular_ViewBinding extends GiftBuyAdapter$ViewHolder_ViewBinding {
  private GiftBuyAdapter.ViewHolderRegular target;

  @UiThread
  public GiftBuyAdapter$ViewHolderRegular_ViewBinding(GiftBuyAdapter.ViewHolderRegular target,
      View source) {
    super(target, source);

    this.target = target;

    target.labelEconomy = Utils.findRequiredViewAsType(source, R.id.economy, "field 'labelEconomy'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.textPrice, "field 'textPrice'", TextView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.itemText, "field 'itemText'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftBuyAdapter.ViewHolderRegular target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelEconomy = null;
    target.textPrice = null;
    target.itemText = null;

    // The parent then nulls the radio button and its own target, after this class has cleared its
    // fields.
    super.unbind();
  }
}
