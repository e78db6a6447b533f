/*
 * Wraps the list_item_gift_header layout: a LinearLayout root with two TextViews. inflate
 * delegates to bind, which fills both fields or throws, so every constructed instance holds two
 * non-null text views under its root.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ListItemGiftHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView giftGroupHeaderPrice;

  @NonNull
  public final TextView giftGroupHeaderText;

  private ListItemGiftHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView giftGroupHeaderPrice, @NonNull TextView giftGroupHeaderText) {
    this.rootView = rootView;
    this.giftGroupHeaderPrice = giftGroupHeaderPrice;
    this.giftGroupHeaderText = giftGroupHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGiftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_gift_header, parent, false);
    // addView is reached only when attachToParent is true, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGiftHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run price first, then text. Only the first missing view is reported, even when
      // both are absent.
      id = R.id.gift_group_header_price;
      TextView giftGroupHeaderPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftGroupHeaderPrice == null) {
        break missingId;
      }

      id = R.id.gift_group_header_text;
      TextView giftGroupHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (giftGroupHeaderText == null) {
        break missingId;
      }

      return new ListItemGiftHeaderBinding((LinearLayout) rootView, giftGroupHeaderPrice,
          giftGroupHeaderText);
    }
    // getResourceName turns the numeric id into a readable name such as
    // package:id/gift_group_header_text. The exception message then ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
