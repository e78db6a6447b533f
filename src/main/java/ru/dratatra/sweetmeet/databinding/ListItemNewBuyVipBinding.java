/*
 * Binds the list_item_new_buy_vip layout: a LinearLayout root holding a RadioButton and four
 * TextViews (economy, itemText, reballText, textPrice). inflate produces the root and delegates to
 * bind. bind resolves the five children in declaration order and either builds the binding or
 * throws NullPointerException naming the first unresolved id. The binding only holds references
 * and sets no text or checked state itself.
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

public final class ListItemNewBuyVipBinding implements ViewBinding {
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

  private ListItemNewBuyVipBinding(@NonNull LinearLayout rootView, @NonNull TextView economy,
      @NonNull TextView itemText, @NonNull RadioButton radioButton,
      @NonNull TextView reballText, @NonNull TextView textPrice) {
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
  public static ListItemNewBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent given, so the root is created without container layout params and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNewBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root pick up the parent's layout params and
    // still returns the root itself; addView attaches only on request, so attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_new_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNewBuyVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A failed lookup exits the block at once, so later lookups never run; if itemText is missing,
    // id holds R.id.itemText at the error lines and radioButton is never searched for.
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

      // All five lookups succeeded; the root cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      return new ListItemNewBuyVipBinding((LinearLayout) rootView, economy, itemText, radioButton,
          reballText, textPrice);
    }
    // Converts the recorded id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
