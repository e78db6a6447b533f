/*
 * Maps the item_onboarding_selector layout onto a holder with a RelativeLayout root, a
 * RelativeLayout selector container and a TextView title. The inflate overloads create the views
 * and pass them to bind, which can also be called directly on an existing view. bind resolves both
 * children and fails with a NullPointerException naming the first missing ID. Every returned
 * instance therefore has both fields set.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ItemOnboardingSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout onboardingSelectorContainer;

  @NonNull
  public final TextView onboardingSelectorTitle;

  private ItemOnboardingSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout onboardingSelectorContainer,
      @NonNull TextView onboardingSelectorTitle) {
    this.rootView = rootView;
    this.onboardingSelectorContainer = onboardingSelectorContainer;
    this.onboardingSelectorTitle = onboardingSelectorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root rather than parent because attachment is off. The manual
    // addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_onboarding_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is resolved first. If the container and the title are both absent, the
      // message reports onboarding_selector_container, not onboarding_selector_title.
      id = R.id.onboarding_selector_container;
      RelativeLayout onboardingSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSelectorContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_selector_title;
      TextView onboardingSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSelectorTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout, or it throws ClassCastException.
      return new ItemOnboardingSelectorBinding((RelativeLayout) rootView,
          onboardingSelectorContainer, onboardingSelectorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
