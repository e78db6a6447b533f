/*
 * Gives typed access to the six child views of the item_add_coins layout, whose root is a
 * ConstraintLayout: a border, an image, and four text views for coin count, description,
 * popularity and price. The inflate overloads create the root and delegate to bind. bind resolves
 * each id in a fixed order and returns a binding when all six exist; otherwise it throws a
 * NullPointerException naming the first id it did not find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.AccurateWidthTextView;

public final class ItemAddCoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View border;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCoinsCount;

  /**
   * The app's own widget class; the view with this id must be of this type, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AccurateWidthTextView tvCoinsDescription;

  @NonNull
  public final TextView tvPopular;

  @NonNull
  public final TextView tvPrice;

  private ItemAddCoinsBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull ImageView ivImage, @NonNull TextView tvCoinsCount,
      @NonNull AccurateWidthTextView tvCoinsDescription, @NonNull TextView tvPopular,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.border = border;
    this.ivImage = ivImage;
    this.tvCoinsCount = tvCoinsCount;
    this.tvCoinsDescription = tvCoinsDescription;
    this.tvPopular = tvPopular;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_add_coins, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCoinsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // Each null result breaks out here, skipping construction; border is checked first and tvPrice
    // last.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvCoinsCount;
      TextView tvCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsCount == null) {
        break missingId;
      }

      id = R.id.tvCoinsDescription;
      AccurateWidthTextView tvCoinsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsDescription == null) {
        break missingId;
      }

      id = R.id.tvPopular;
      TextView tvPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvPopular == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root itself is not looked up, only cast, so the layout's root must be a
      // ConstraintLayout.
      return new ItemAddCoinsBinding((ConstraintLayout) rootView, border, ivImage, tvCoinsCount,
          tvCoinsDescription, tvPopular, tvPrice);
    }
    // Names the first absent id in lookup order, for example "ru.dratatra.sweetmeet:id/tvPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
