/*
 * Holds typed references to the five child views of the list_item_buy_vip_grid row, a LinearLayout
 * with four text views and a radio button. inflate loads the layout, optionally attaches it, and
 * hands the root to bind. bind fetches the views in the order economy, itemText, radioButton,
 * reballText, textPrice and throws on the first one not found, so a returned instance has every
 * field set.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ListItemBuyVipGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView economy;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView reballText;

  @NonNull
  public final TextView textPrice;

  private ListItemBuyVipGridBinding(@NonNull LinearLayout rootView, @NonNull TextView economy,
      @NonNull TextView itemText, @NonNull RadioButton radioButton, @NonNull TextView reballText,
      @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.economy = economy;
    this.itemText = itemText;
    this.radioButton = radioButton;
    this.reballText = reballText;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBuyVipGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root stays detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuyVipGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens separately, so the
    // inflated row rather than the parent is what bind receives.
    View root = inflater.inflate(R.layout.list_item_buy_vip_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuyVipGridBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a shared failure path: any null lookup jumps past the return with id
    // set to the missing view. If economy and textPrice were both absent, the message would name
    // economy, because it is checked first.
    missingId: {
      id = R.id.economy;
      TextView economy = ViewBindings.findChildViewById(rootView, id);
      if (economy == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.reballText;
      TextView reballText = ViewBindings.findChildViewById(rootView, id);
      if (reballText == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed, and throws ClassCastException if the root is not
      // a LinearLayout.
      return new ListItemBuyVipGridBinding((LinearLayout) rootView, economy, itemText, radioButton,
          reballText, textPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
