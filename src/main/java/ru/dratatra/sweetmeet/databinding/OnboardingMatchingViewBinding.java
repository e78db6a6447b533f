/*
 * Binds the onboarding_matching_view layout, whose views use ids prefixed onboarding_end: an
 * image, a ProgressBar inside a progress container, and a title TextView, all under a
 * RelativeLayout root. inflate creates the layout and hands it to bind. bind checks four child ids
 * in order and throws on the first one missing. onboardingEndContainer is the root itself, not a
 * looked-up child. Unlike OnboardingEndViewBinding, this class has no progress text or subtitle
 * fields.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class OnboardingMatchingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout onboardingEndContainer;

  @NonNull
  public final ImageView onboardingEndImage;

  @NonNull
  public final ProgressBar onboardingEndProgress;

  @NonNull
  public final RelativeLayout onboardingEndProgressContainer;

  @NonNull
  public final TextView onboardingEndTitle;

  private OnboardingMatchingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout onboardingEndContainer, @NonNull ImageView onboardingEndImage,
      @NonNull ProgressBar onboardingEndProgress,
      @NonNull RelativeLayout onboardingEndProgressContainer,
      @NonNull TextView onboardingEndTitle) {
    this.rootView = rootView;
    this.onboardingEndContainer = onboardingEndContainer;
    this.onboardingEndImage = onboardingEndImage;
    this.onboardingEndProgress = onboardingEndProgress;
    this.onboardingEndProgressContainer = onboardingEndProgressContainer;
    this.onboardingEndTitle = onboardingEndTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingMatchingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingMatchingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is attached only by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_matching_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingMatchingViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The cast happens before the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException ahead of any missing id.
      RelativeLayout onboardingEndContainer = (RelativeLayout) rootView;
      id = R.id.onboarding_end_image;
      // Lookups run in the order image, progress, progress container, title. If only the progress
      // container is missing, id ends as R.id.onboarding_end_progress_container and the title is
      // never searched.
      ImageView onboardingEndImage = ViewBindings.findChildViewById(rootView, id);
      if (onboardingEndImage == null) {
        break missingId;
      }

      id = R.id.onboarding_end_progress;
      ProgressBar onboardingEndProgress = ViewBindings.findChildViewById(rootView, id);
      if (onboardingEndProgress == null) {
        break missingId;
      }

      id = R.id.onboarding_end_progress_container;
      RelativeLayout onboardingEndProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingEndProgressContainer == null) {
        break missingId;
      }

      id = R.id.onboarding_end_title;
      TextView onboardingEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingEndTitle == null) {
        break missingId;
      }

      // rootView goes in twice, as the root and as onboardingEndContainer.
      return new OnboardingMatchingViewBinding((RelativeLayout) rootView, onboardingEndContainer,
          onboardingEndImage, onboardingEndProgress, onboardingEndProgressContainer,
          onboardingEndTitle);
    }
    // The resource name, in package:id/entry form, comes from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
