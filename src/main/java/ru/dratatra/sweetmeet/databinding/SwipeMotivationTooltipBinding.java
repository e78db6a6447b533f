/*
 * Binds the swipe_motivation_tooltip layout, resolving two images and three text views beneath a
 * ConstraintLayout root into final fields. The inflate overloads feed bind, which checks the
 * children one after another and stops at the first absent one. A holder is returned only when all
 * five are present, so callers can use every field without null checks.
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

public final class SwipeMotivationTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivMotivationTooltipClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvReadMore;

  @NonNull
  public final TextView tvSwipeMotivationCounter;

  private SwipeMotivationTooltipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMain,
      @NonNull ImageView ivMotivationTooltipClose, @NonNull TextView tv1,
      @NonNull TextView tvReadMore, @NonNull TextView tvSwipeMotivationCounter) {
    this.rootView = rootView;
    this.ivMain = ivMain;
    this.ivMotivationTooltipClose = ivMotivationTooltipClose;
    this.tv1 = tv1;
    this.tvReadMore = tvReadMore;
    this.tvSwipeMotivationCounter = tvSwipeMotivationCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeMotivationTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeMotivationTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so a null parent with attachToParent true throws there,
    // after inflation.
    View root = inflater.inflate(R.layout.swipe_motivation_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeMotivationTooltipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported when missing.
    int id;
    missingId: {
      // Order matters for the error: if both tv1 and tvReadMore are missing, lookup stops at tv1,
      // and only tv1 is named in the exception.
      id = R.id.ivMain;
      ImageView ivMain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivMotivationTooltipClose;
      ImageView ivMotivationTooltipClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMotivationTooltipClose == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvReadMore;
      TextView tvReadMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }

      id = R.id.tvSwipeMotivationCounter;
      TextView tvSwipeMotivationCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeMotivationCounter == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast to ConstraintLayout, so
      // binding a view of another type throws ClassCastException.
      return new SwipeMotivationTooltipBinding((ConstraintLayout) rootView, ivMain,
          ivMotivationTooltipClose, tv1, tvReadMore, tvSwipeMotivationCounter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the missing id's resource name rather than surfacing later as
    // a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
