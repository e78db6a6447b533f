/*
 * Binds the VIP purchase row layout to five typed view fields: economy, itemText, radioButton,
 * reballText and textPrice. Callers inflate through one of the inflate overloads or bind an
 * existing tree directly. Both paths end in bind, which resolves each child in a fixed order and
 * fails on the first one not found. Once built, the holder's references do not change, because
 * every field is final.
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

/**
 * Class designated to hold views of list_item_buy_vip.xml layout file.
 */
public final class ListItemBuyVipBinding implements ViewBinding {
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

  /**
   * Private; bind is the only caller and guarantees each argument is non-null.
   */
  private ListItemBuyVipBinding(@NonNull LinearLayout rootView, @NonNull TextView economy,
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
  public static ListItemBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row whose root got no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching happens below with addView only when
    // requested. That call requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuyVipBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.economy;
      // Five lookups run in order: economy, itemText, radioButton, reballText, textPrice. The
      // first one that returns null ends the block with id set to its resource id. For example, a
      // layout missing only reballText reports reballText after three successful lookups.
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

      // The root is cast rather than searched, so it has to be a LinearLayout.
      return new ListItemBuyVipBinding((LinearLayout) rootView, economy, itemText, radioButton,
          reballText, textPrice);
    }
    // Builds the exception text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
