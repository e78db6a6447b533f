/*
 * Exposes the item_open_like layout through a ConstraintLayout root and typed references to two
 * Guidelines and four ImageViews. inflate creates the view tree, and bind, called from inflate or
 * directly, resolves the six children in a fixed order. bind throws a NullPointerException naming
 * the first missing ID, so a returned binding never has a null field. Guideline is resolved like
 * any other view, so it must carry its ID in the layout just as the images do.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ItemOpenLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gl4;

  @NonNull
  public final Guideline gl6;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivText1;

  @NonNull
  public final ImageView ivText2;

  private ItemOpenLikeBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline gl4,
      @NonNull Guideline gl6, @NonNull ImageView ivQuestion, @NonNull ImageView ivStar,
      @NonNull ImageView ivText1, @NonNull ImageView ivText2) {
    this.rootView = rootView;
    this.gl4 = gl4;
    this.gl6 = gl6;
    this.ivQuestion = ivQuestion;
    this.ivStar = ivStar;
    this.ivText1 = ivText1;
    this.ivText2 = ivText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, the inflater returns the ConstraintLayout root instead of parent. When
    // attachToParent is true, parent must be non-null, or the addView below fails.
    View root = inflater.inflate(R.layout.item_open_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guidelines are looked up first. A missing gl4 stops the search before any ImageView is
      // examined.
      id = R.id.gl4;
      Guideline gl4 = ViewBindings.findChildViewById(rootView, id);
      if (gl4 == null) {
        break missingId;
      }

      id = R.id.gl6;
      Guideline gl6 = ViewBindings.findChildViewById(rootView, id);
      if (gl6 == null) {
        break missingId;
      }

      // Example: with both guidelines present but ivQuestion and ivStar absent, the third lookup
      // breaks, and the message names ivQuestion.
      id = R.id.ivQuestion;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ivText1;
      ImageView ivText1 = ViewBindings.findChildViewById(rootView, id);
      if (ivText1 == null) {
        break missingId;
      }

      id = R.id.ivText2;
      ImageView ivText2 = ViewBindings.findChildViewById(rootView, id);
      if (ivText2 == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ItemOpenLikeBinding((ConstraintLayout) rootView, gl4, gl6, ivQuestion, ivStar,
          ivText1, ivText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
