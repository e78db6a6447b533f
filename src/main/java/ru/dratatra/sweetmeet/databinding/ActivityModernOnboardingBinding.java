/*
 * Binds the activity_modern_onboarding layout, whose FrameLayout root must hold a main_container
 * FrameLayout. inflate hands the root to bind, which checks that single id directly and throws a
 * NullPointerException naming main_container if it is absent.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityModernOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainContainer;

  private ActivityModernOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModernOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModernOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false; parent, if given, only supplies layout params, and addView below
    // attaches it.
    View root = inflater.inflate(R.layout.activity_modern_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModernOnboardingBinding bind(@NonNull View rootView) {
    // Searches only below the root, so the root cannot match main_container even if it has that
    // id.
    FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, R.id.main_container);
    if (mainContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.main_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new ActivityModernOnboardingBinding((FrameLayout) rootView, mainContainer);
  }
}
