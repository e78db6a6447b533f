/*
 * Wraps the user profile onboarding layout, whose only bound view is its RelativeLayout root. That
 * view is exposed through getRoot and through the root field as the same object, and inflation
 * ends in bind as with the other holders.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class ActivityModernUserProfileOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  private ActivityModernUserProfileOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModernUserProfileOnboardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModernUserProfileOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modern_user_profile_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModernUserProfileOnboardingBinding bind(@NonNull View rootView) {
    // No child lookups exist here that could fail. Without this check, a null view would produce a
    // holder whose non-null fields are null, because casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view of another type fails here with ClassCastException.
    RelativeLayout root = (RelativeLayout) rootView;

    return new ActivityModernUserProfileOnboardingBinding((RelativeLayout) rootView, root);
  }
}
