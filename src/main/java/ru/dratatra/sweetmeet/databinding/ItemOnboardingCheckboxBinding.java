/*
 * Binds the onboarding checkbox row, which holds an AppCompat checkbox and a RelativeLayout
 * container beneath a RelativeLayout root. inflate builds the tree, and bind finds the checkbox
 * and then its container, returning the binding only when both exist.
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

public final class ItemOnboardingCheckboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox onboardingCheckbox;

  @NonNull
  public final RelativeLayout onboardingCheckboxContainer;

  private ItemOnboardingCheckboxBinding(@NonNull RelativeLayout rootView,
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
  public static ItemOnboardingCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached here; the parent, if any, shapes the layout params and is
    // attached below only on request.
    View root = inflater.inflate(R.layout.item_onboarding_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingCheckboxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.onboarding_checkbox;
      AppCompatCheckBox onboardingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCheckbox == null) {
        break missingId;
      }

      // The container is searched from the root, not from the checkbox, so its place relative to
      // the checkbox in the tree does not matter to the lookup.
      id = R.id.onboarding_checkbox_container;
      RelativeLayout onboardingCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCheckboxContainer == null) {
        break missingId;
      }

      // onboardingCheckboxContainer is a descendant found by its own id, separate from the root
      // that getRoot returns.
      return new ItemOnboardingCheckboxBinding((RelativeLayout) rootView, onboardingCheckbox,
          onboardingCheckboxContainer);
    }
    // If the checkbox is absent, the container lookup is skipped and the checkbox id is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
