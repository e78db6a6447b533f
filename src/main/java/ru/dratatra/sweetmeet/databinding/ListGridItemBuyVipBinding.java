/*
 * Binds a grid item of the buy-VIP list built from R.layout.list_grid_item_buy_vip. bind looks up
 * five TextViews in order (two badges, the item text, the extra text and the price) and builds the
 * holder only when all are present. The first missing view ends the search, and its resource name
 * goes into a NullPointerException. priceContainer is not looked up: it is the same LinearLayout
 * object as the root, so getRoot() and priceContainer refer to one view, and changes made through
 * either affect the whole item.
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

public final class ListGridItemBuyVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgePopular;

  @NonNull
  public final TextView badgeSale;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final TextView reballText;

  @NonNull
  public final TextView textPrice;

  private ListGridItemBuyVipBinding(@NonNull LinearLayout rootView, @NonNull TextView badgePopular,
      @NonNull TextView badgeSale, @NonNull TextView itemText,
      @NonNull LinearLayout priceContainer, @NonNull TextView reballText,
      @NonNull TextView textPrice) {
    this.rootView = rootView;
    this.badgePopular = badgePopular;
    this.badgeSale = badgeSale;
    this.itemText = itemText;
    this.priceContainer = priceContainer;
    this.reballText = reballText;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGridItemBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGridItemBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes layout params; attaching happens through addView below, so
    // a null parent must come with attachToParent false.
    View root = inflater.inflate(R.layout.list_grid_item_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGridItemBuyVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_popular;
      TextView badgePopular = ViewBindings.findChildViewById(rootView, id);
      if (badgePopular == null) {
        break missingId;
      }

      id = R.id.badge_sale;
      TextView badgeSale = ViewBindings.findChildViewById(rootView, id);
      if (badgeSale == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The root layout itself is the price container.
      LinearLayout priceContainer = (LinearLayout) rootView;

      // priceContainer needs no lookup, so the sequence moves straight from the item text to this
      // view; a failure here reports reballText.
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

      // The root is passed twice, once as the root and once as priceContainer.
      return new ListGridItemBuyVipBinding((LinearLayout) rootView, badgePopular, badgeSale,
          itemText, priceContainer, reballText, textPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
