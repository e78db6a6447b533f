/*
 * Gives typed access to the item_onboarding_range layout: a RelativeLayout root, an
 * AppCompatCheckBox and a RelativeLayout checkbox container. Each inflate overload builds the view
 * tree and delegates to bind. bind looks up both children beneath the root. It throws a
 * NullPointerException with the resource name of the first missing ID, or returns a holder whose
 * fields are all non-null.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ItemOnboardingRangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox onboardingCheckbox;

  @NonNull
  public final RelativeLayout onboardingCheckboxContainer;

  private ItemOnboardingRangeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox onboardingCheckbox,
      @NonNull RelativeLayout onboardingCheckboxContainer) {
    this.rootView = rootView;
    this.onboardingCheckbox = onboardingCheckbox;
    this.onboardingCheckboxContainer = onboardingCheckboxContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after a detached inflate, so root stays the inflated
    // RelativeLayout that bind casts. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_onboarding_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingRangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox is checked before its container. If both are absent, the message names
      // onboarding_checkbox.
      id = R.id.onboarding_checkbox;
      AppCompatCheckBox onboardingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCheckbox == null) {
        break missingId;
      }

      id = R.id.onboarding_checkbox_container;
      RelativeLayout onboardingCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCheckboxContainer == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout for this cast to succeed.
      return new ItemOnboardingRangeBinding((RelativeLayout) rootView, onboardingCheckbox,
          onboardingCheckboxContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
