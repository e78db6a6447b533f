/*
 * Connects the six views of an AddCoinsItemViewHolder to its fields by id when the row is created,
 * and nulls them on unbind. Every lookup is required, so a layout missing any id throws in the
 * constructor. Typed lookups also check that the view has the expected class. unbind may run once;
 * after that, target is null and another call throws.
 */
package ru.dratatra.sweetmeet.adapter.addcoins;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class AddCoinsItemsAdapter$AddCoinsItemViewHolder_ViewBinding implements Unbinder {
  private AddCoinsItemsAdapter.AddCoinsItemViewHolder target;

  @UiThread
  public AddCoinsItemsAdapter$AddCoinsItemViewHolder_ViewBinding(
      AddCoinsItemsAdapter.AddCoinsItemViewHolder target, View source) {
    this.target = target;

    // The border is stored as a plain View, since bind only toggles its visibility.
    target.selectedBorder = Utils.findRequiredView(source, R.id.border, "field 'selectedBorder'");
    target.tvPopular = Utils.findRequiredViewAsType(source, R.id.tvPopular, "field 'tvPopular'", TextView.class);
    target.tvCoinsCount = Utils.findRequiredViewAsType(source, R.id.tvCoinsCount, "field 'tvCoinsCount'", TextView.class);
    target.tvCoinsDescription = Utils.findRequiredViewAsType(source, R.id.tvCoinsDescription, "field 'tvCoinsDescription'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCoinsItemsAdapter.AddCoinsItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what lets the guard above catch a second unbind.
    this.target = null;

    target.selectedBorder = null;
    target.tvPopular = null;
    target.tvCoinsCount = null;
    target.tvCoinsDescription = null;
    target.tvPrice = null;
    target.ivImage = null;
  }
}
