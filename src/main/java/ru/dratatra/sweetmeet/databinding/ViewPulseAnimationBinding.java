/*
 * Wraps a ConstraintLayout-rooted layout and exposes its two child views as plain View fields.
 * inflate builds the tree and calls bind. bind looks up both ids in order and returns an instance
 * only when both are present; otherwise it throws, naming the first one missing.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewPulseAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so any widget class carrying this id passes the lookup and only View
   * methods are available to callers.
   */
  @NonNull
  public final View viewFirstCircle;

  @NonNull
  public final View viewSecondCircle;

  /**
   * Private, so only bind creates instances, and only after both children are found.
   */
  private ViewPulseAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewFirstCircle, @NonNull View viewSecondCircle) {
    this.rootView = rootView;
    this.viewFirstCircle = viewFirstCircle;
    this.viewSecondCircle = viewSecondCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPulseAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's own layout size attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPulseAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root, not parent.
    View root = inflater.inflate(R.layout.view_pulse_animation, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPulseAnimationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // If viewFirstCircle is found but viewSecondCircle is not, id already holds the second id
      // when the break happens, so the message names it.
      id = R.id.viewFirstCircle;
      View viewFirstCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewFirstCircle == null) {
        break missingId;
      }

      id = R.id.viewSecondCircle;
      View viewSecondCircle = ViewBindings.findChildViewById(rootView, id);
      if (viewSecondCircle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewPulseAnimationBinding((ConstraintLayout) rootView, viewFirstCircle,
          viewSecondCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
