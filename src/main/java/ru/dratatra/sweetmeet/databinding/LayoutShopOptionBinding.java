/*
 * Binds the shop-option layout: inflate builds the tree from R.layout.layout_shop_option and
 * passes its root to bind. bind resolves three TextViews by ID and wraps them, together with the
 * LinearLayout root, in an immutable holder. A missing view stops the lookup and raises a
 * NullPointerException naming that view's resource ID.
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

public final class LayoutShopOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvShowsCount;

  @NonNull
  public final TextView tvTitle;

  private LayoutShopOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDiscount,
      @NonNull TextView tvShowsCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDiscount = tvDiscount;
    this.tvShowsCount = tvShowsCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from its XML attributes, since
    // LayoutInflater only builds them against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shop_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out with id still set to the missing view,
    // so later views are not searched.
    missingId: {
      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvShowsCount;
      TextView tvShowsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShowsCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose root is another view type fails here with
      // ClassCastException.
      return new LayoutShopOptionBinding((LinearLayout) rootView, tvDiscount, tvShowsCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
