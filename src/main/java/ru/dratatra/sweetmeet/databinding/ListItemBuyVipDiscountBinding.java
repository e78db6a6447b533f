/*
 * Binds a LinearLayout-rooted list row to typed fields: an old-price CustomTextView, two text
 * views, a radio button and a remainDiscountTime text view. Either inflate overload loads
 * list_item_buy_vip_discount and passes the root to bind. bind looks up each of the five child
 * views in turn and builds the holder only when every one is found. Callers then read the public
 * fields or getRoot, and because the fields are final, one instance stays tied to one inflated
 * row.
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
import ru.dratatra.sweetmeet.widget.CustomTextView;

public final class ListItemBuyVipDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView itemOldPrice;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView remainDiscountTime;

  @NonNull
  public final TextView textEconomy;

  private ListItemBuyVipDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView itemOldPrice, @NonNull TextView itemText,
      @NonNull RadioButton radioButton, @NonNull TextView remainDiscountTime,
      @NonNull TextView textEconomy) {
    this.rootView = rootView;
    this.itemOldPrice = itemOldPrice;
    this.itemText = itemText;
    this.radioButton = radioButton;
    this.remainDiscountTime = remainDiscountTime;
    this.textEconomy = textEconomy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBuyVipDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row's own layout_ attributes have no parent to resolve against,
    // and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuyVipDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // addView below does the attaching; a true attachToParent with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.list_item_buy_vip_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuyVipDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, and a null result breaks out of the block with id
    // naming the first absent view; a row lacking itemText stops at the second step with id equal
    // to R.id.itemText.
    missingId: {
      id = R.id.itemOldPrice;
      CustomTextView itemOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOldPrice == null) {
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

      id = R.id.remain_discount_time;
      TextView remainDiscountTime = ViewBindings.findChildViewById(rootView, id);
      if (remainDiscountTime == null) {
        break missingId;
      }

      id = R.id.textEconomy;
      TextView textEconomy = ViewBindings.findChildViewById(rootView, id);
      if (textEconomy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ListItemBuyVipDiscountBinding((LinearLayout) rootView, itemOldPrice, itemText,
          radioButton, remainDiscountTime, textEconomy);
    }
    // Reached only through a break, and turns the failing numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
