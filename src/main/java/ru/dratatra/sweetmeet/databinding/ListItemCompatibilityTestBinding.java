/*
 * Gives typed access to the six views of the list_item_compatibility_test layout: a button, a card
 * holding an icon, and three text views. The inflate overloads build the layout and pass its root
 * to bind, which also accepts a root inflated elsewhere. bind finds each view by id in declaration
 * order, casts the root to ConstraintLayout and calls the private constructor. The first absent
 * view stops bind with a NullPointerException naming its id. All fields are final, so one instance
 * always refers to one view tree.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ListItemCompatibilityTestBinding implements ViewBinding {
  /**
   * Unlike the list items built on LinearLayout, this root is a ConstraintLayout, and bind casts
   * to that type. Passing another root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLeft;

  /**
   * cvIcon and ivIcon are held separately, so callers can style the card and change the image on
   * their own.
   */
  @NonNull
  public final CardView cvIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvOverallPercentage;

  @NonNull
  public final TextView tvTitle;

  private ListItemCompatibilityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLeft, @NonNull CardView cvIcon, @NonNull ImageView ivIcon,
      @NonNull TextView tvDescription, @NonNull TextView tvOverallPercentage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.cvIcon = cvIcon;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvOverallPercentage = tvOverallPercentage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCompatibilityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCompatibilityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching stays off during inflation and happens in
    // the branch below.
    View root = inflater.inflate(R.layout.list_item_compatibility_test, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCompatibilityTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // A break from any check skips the return and reaches the throw, with id left at the failed
    // lookup.
    missingId: {
      id = R.id.btnLeft;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      // The card and the icon are checked separately, so a layout missing the card fails here even
      // if ivIcon exists.
      id = R.id.cvIcon;
      CardView cvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvOverallPercentage;
      TextView tvOverallPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallPercentage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six lookups found their views. Only now is the root cast and the binding created.
      return new ListItemCompatibilityTestBinding((ConstraintLayout) rootView, btnLeft, cvIcon,
          ivIcon, tvDescription, tvOverallPercentage, tvTitle);
    }
    // The message names the id that failed, so a missing title reads "Missing required view with
    // ID: ru.dratatra.sweetmeet:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
